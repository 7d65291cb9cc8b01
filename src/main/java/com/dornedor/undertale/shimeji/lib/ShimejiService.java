/*
 * Adds one overlay window for each active-mascot row when started with the "com.start.shimeji"
 * action, and keeps each view in mascotViews so it can be removed later. show builds the config
 * from the mascot's lock values, adds the window and starts the ticks. A tap deletes the row and
 * calls remove, and onDestroy stops and removes every view.
 */
package com.dornedor.undertale.shimeji.lib;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.dornedor.undertale.shimeji.data.helper.DBProxy;
import com.dornedor.undertale.shimeji.data.model.ActiveShimeji;
import com.dornedor.undertale.shimeji.data.model.Shimeji;
import com.dornedor.undertale.shimeji.lib.mascot.MascotConfig;
import com.dornedor.undertale.shimeji.lib.mascot.MascotView;

import java.util.HashMap;

/**
 * Shows every active mascot walking along the bottom of the screen, each in its own overlay window.
 * A tap on a mascot removes it for good.
 */
public class ShimejiService extends Service {
    // Shown mascots by active_id
    public final HashMap<Integer, MascotView> mascotViews = new HashMap<>();

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents without this action add nothing, and the mascots already shown stay.
        if (intent != null && "com.start.shimeji".equals(intent.getAction())) {
            for (ActiveShimeji activeShimeji : DBProxy.getInstance().getActiveShimejiList()) {
                // A repeat start adds only rows not yet shown, so it makes no duplicates.
                if (!mascotViews.containsKey(activeShimeji.activeId)) {
                    show(activeShimeji);
                }
            }
        }
        // If the process is killed, the system restarts the service and delivers the last intent
        // again, which redraws the mascots.
        return START_REDELIVER_INTENT;
    }

    public void show(final ActiveShimeji activeShimeji) {
        Shimeji shimeji = DBProxy.getInstance().getShimeji(activeShimeji.mascotId);
        MascotConfig mascotConfig = new MascotConfig();
        // A missing mascot row leaves both specials locked.
        mascotConfig.unlockedSpecial = shimeji != null && shimeji.specialLock == 0;
        mascotConfig.unlockedSpecial2 = shimeji != null && shimeji.special2Lock == 0;

        MascotView mascotView = new MascotView(this);
        mascotView.setShimeji(activeShimeji, mascotConfig, FrameCache.get(activeShimeji.mascotId));
        mascotView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is deleted first, so a later start won't bring the mascot back.
                DBProxy.getInstance().deleteActiveShimeji(activeShimeji);
                remove(activeShimeji.activeId);
            }
        });
        // Unlike the detail window, this one has no FLAG_NOT_TOUCHABLE, so taps reach the click
        // listener.
        windowManager().addView(mascotView, MascotView.windowParams(Gravity.BOTTOM));
        mascotViews.put(activeShimeji.activeId, mascotView);
        mascotView.start();
    }

    public void remove(int activeId) {
        // Removing an id that isn't shown does nothing.
        MascotView mascotView = mascotViews.remove(activeId);
        if (mascotView != null) {
            mascotView.stop();
            windowManager().removeView(mascotView);
        }
    }

    public WindowManager windowManager() {
        return (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public void onDestroy() {
        for (MascotView mascotView : mascotViews.values()) {
            mascotView.stop();
            windowManager().removeView(mascotView);
        }
        mascotViews.clear();
        super.onDestroy();
    }
}
