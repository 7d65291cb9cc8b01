/*
 * Runs through the active mascot rows on a background thread and calls FrameCache.get for each one
 * only to fill the cache; a repeated mascot id is a cache hit. When all rows are done,
 * onPostExecute calls the listener once on the main thread.
 */
package com.dornedor.undertale.shimeji.server.data;

import android.content.Context;
import android.os.AsyncTask;

import com.dornedor.undertale.shimeji.data.helper.DBProxy;
import com.dornedor.undertale.shimeji.data.model.ActiveShimeji;
import com.dornedor.undertale.shimeji.lib.FrameCache;

/**
 * Preloads the frames of the active mascots into FrameCache, where ShimejiService draws from.
 */
public class DataLoadTask extends AsyncTask<Void, Void, Void> {
    public Listener listener;

    public interface Listener {
        void onDataLoaded();
    }

    public DataLoadTask(Context context, Listener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        for (ActiveShimeji activeShimeji : DBProxy.getInstance().getActiveShimejiList()) {
            FrameCache.get(activeShimeji.mascotId);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        listener.onDataLoaded();
    }
}
