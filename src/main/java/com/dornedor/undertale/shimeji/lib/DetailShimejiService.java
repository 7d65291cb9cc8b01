/*
 * Keeps at most one mascot view, in a window that takes no touches, for a screen that binds to
 * this service. The bound screen calls drawShimeji to add or refresh the view, pauseDrawing to
 * stop and hide it, and updateSpeed to change its pace. onDestroy stops the ticks and removes the
 * window.
 */
package com.dornedor.undertale.shimeji.lib;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.dornedor.undertale.shimeji.data.model.ActiveShimeji;
import com.dornedor.undertale.shimeji.lib.mascot.MascotConfig;
import com.dornedor.undertale.shimeji.lib.mascot.MascotView;

/**
 * Draws the previewed mascot walking over the detail scene, in an overlay window over the top part
 * of the screen.
 */
public class DetailShimejiService extends Service {
    public final IBinder binder = new LocalBinder();
    public MascotView mascotView;

    /**
     * Binding from the same process hands back this service object, so callers invoke its methods
     * directly.
     */
    public class LocalBinder extends Binder {
        public DetailShimejiService getService() {
            return DetailShimejiService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Adds the window the first time, then redraws it with the new size, speed and config. Without a
     * mascot (the detail screen got none) nothing is drawn.
     */
    public void drawShimeji(ActiveShimeji activeShimeji, MascotConfig mascotConfig) {
        if (activeShimeji == null) {
            return;
        }
        // Only the first call creates and adds the view; later calls reuse the same window, whose
        // parameters are never changed again.
        boolean add = mascotView == null;
        if (add) {
            mascotView = new MascotView(this);
        }
        mascotView.setShimeji(activeShimeji, mascotConfig, FrameCache.get(activeShimeji.mascotId));
        if (add) {
            // The mascot stands on a line a third down the screen and takes no touches
            WindowManager.LayoutParams params = MascotView.windowParams(Gravity.TOP);
            // For example, a display 1920 pixels tall gives a 640-pixel window, and the view draws
            // the mascot on that window's bottom edge.
            params.height = getResources().getDisplayMetrics().heightPixels / 3;
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            windowManager().addView(mascotView, params);
        }
        // Undoes pauseDrawing. start drops any pending tick first, so repeated calls don't speed
        // the walk up.
        mascotView.setVisibility(View.VISIBLE);
        mascotView.start();
    }

    public void pauseDrawing() {
        if (mascotView != null) {
            mascotView.stop();
            mascotView.setVisibility(View.INVISIBLE);
        }
    }

    public void updateSpeed(ActiveShimeji activeShimeji) {
        if (mascotView != null) {
            // The new pace applies from the next tick on.
            mascotView.setSpeed(activeShimeji.speed);
        }
    }

    public WindowManager windowManager() {
        return (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public void onDestroy() {
        // The ticks stop before the window goes, so none runs on a view that is no longer shown.
        if (mascotView != null) {
            mascotView.stop();
            windowManager().removeView(mascotView);
            mascotView = null;
        }
        super.onDestroy();
    }
}
