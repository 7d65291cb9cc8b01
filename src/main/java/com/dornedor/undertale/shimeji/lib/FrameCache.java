/*
 * Keeps one frame map per mascot id for the life of the process. get reads the database only on a
 * miss, and every later caller gets the same map object, so all views of one mascot share it.
 */
package com.dornedor.undertale.shimeji.lib;

import android.graphics.Bitmap;

import com.dornedor.undertale.shimeji.data.helper.DBProxy;
import com.dornedor.undertale.shimeji.lib.mascot.MascotView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Frames of each mascot (row position -> bitmap) by mascot id. DataLoadTask fills it; a miss reads
 * the database and keeps the result.
 */
public class FrameCache {
    public static final Map<Integer, HashMap<Integer, Bitmap>> frames = new ConcurrentHashMap<>();

    public static HashMap<Integer, Bitmap> get(int mascotId) {
        HashMap<Integer, Bitmap> bitmaps = frames.get(mascotId);
        if (bitmaps == null) {
            // Loads only the row positions that MascotView plays, nine in all.
            bitmaps = DBProxy.getInstance().getBitmaps(mascotId, MascotView.positions());
            frames.put(mascotId, bitmaps);
        }
        return bitmaps;
    }
}
