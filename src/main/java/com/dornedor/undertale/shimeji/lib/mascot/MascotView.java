/*
 * Runs a self-reposting tick on the main looper every pace milliseconds. Each tick calls next,
 * which either moves the window a step along the screen or switches between the walk and a
 * special. It then invalidates the view, so onDraw paints the current frame scaled and facing the
 * way it walks. setShimeji must come before start, and the view must be in a window before walk
 * can move it; until then only x changes.
 */
package com.dornedor.undertale.shimeji.lib.mascot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dornedor.undertale.shimeji.data.model.ActiveShimeji;

import java.util.HashMap;
import java.util.HashSet;

/**
 * One mascot in its own overlay window: it walks along the screen width, turning at the edges, and
 * now and then plays an unlocked special. Each tick moves the window and shows the next frame.
 */
public class MascotView extends View {
    // Frame plan (row positions): the walk, then the two specials; 38 and 41 are their first frames.
    public static final int[] WALK = {0, 1, 2};
    public static final int[] SPECIAL = {38, 39, 40};
    public static final int[] SPECIAL2 = {41, 42, 43};
    // Walk ticks between two specials.
    public static final int SPECIAL_EVERY = 20;

    /**
     * Holds the map that setShimeji was given, not a copy; a position with no bitmap draws
     * nothing.
     */
    public HashMap<Integer, Bitmap> frames = new HashMap<>();
    public MascotConfig config = new MascotConfig();
    // Drawing scale (ActiveShimeji.size) and milliseconds between two ticks (from ActiveShimeji.speed).
    public float scale = 1;
    public long pace = 150;
    /**
     * Window x offset in pixels from the left edge; left gives the walking direction.
     */
    public int x;
    public boolean left;
    public int[] motion = WALK;
    /**
     * Index into motion; walked counts walk ticks only, and it paces the specials.
     */
    public int step;
    public int walked;

    /**
     * Ticks run on the main thread, where the view and its window may be changed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            next();
            // The tick reposts itself, so one start keeps it going until stop. pace is read on
            // each post, so setSpeed applies from the next tick.
            handler.postDelayed(this, pace);
        }
    };

    public MascotView(Context context) {
        super(context);
    }

    public static HashSet<Integer> positions() {
        // Collects the nine positions of the three plans, for FrameCache to load.
        HashSet<Integer> positions = new HashSet<>();
        for (int[] motion : new int[][]{WALK, SPECIAL, SPECIAL2}) {
            for (int position : motion) {
                positions.add(position);
            }
        }
        return positions;
    }

    /**
     * Window parameters for a mascot window, at the left edge of the given vertical gravity.
     */
    public static WindowManager.LayoutParams windowParams(int gravity) {
        // Not focusable, so key input stays with the app underneath; translucent, so transparent
        // pixels show through.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                // Overlay windows before API 26 use the phone type.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // LEFT makes params.x an offset from the left edge, which walk sets.
        params.gravity = gravity | Gravity.LEFT;
        return params;
    }

    public void setShimeji(ActiveShimeji activeShimeji, MascotConfig mascotConfig, HashMap<Integer, Bitmap> bitmaps) {
        frames = bitmaps;
        config = mascotConfig;
        // For example, a size of 1.5 draws frames 1.5 times larger and walks 6 pixels a tick.
        scale = (float) activeShimeji.size;
        setSpeed(activeShimeji.speed);
        // The measured size depends on the frames and the scale, so layout is redone.
        requestLayout();
        invalidate();
    }

    public void setSpeed(double speed) {
        // Speed 1 gives 150 ms, 2 gives 75 ms and 0.5 gives 300 ms. A speed of 0 gives infinity,
        // which the cast turns into Long.MAX_VALUE.
        pace = (long) (150 / speed);
    }

    public void start() {
        // Drops any pending tick first, so calling start twice still leaves one tick chain.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, pace);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    public void next() {
        // Every plan has three frames, so step cycles through 0, 1 and 2.
        step = (step + 1) % motion.length;
        if (motion != WALK) {
            // A special plays once, then the walk goes on
            if (step == 0) {
                // That tick shows WALK[0] and does not move.
                motion = WALK;
            }
        } else if (++walked % SPECIAL_EVERY == 0 && (config.unlockedSpecial || config.unlockedSpecial2)) {
            // With both specials unlocked, walked 20 plays SPECIAL, 40 plays SPECIAL2 and 60 plays
            // SPECIAL again. With only the second unlocked, every twentieth walk tick plays
            // SPECIAL2. The tick that starts a special does not move.
            boolean second = config.unlockedSpecial2
                    && (!config.unlockedSpecial || walked % (2 * SPECIAL_EVERY) == 0);
            motion = second ? SPECIAL2 : SPECIAL;
            // step has already advanced above, so it is reset to show the special's first frame.
            step = 0;
        } else {
            walk();
        }
        invalidate();
    }

    public void walk() {
        // Largest x that keeps the whole view on screen; for example, a 1080-pixel screen and a
        // 120-pixel view give 960.
        int max = getResources().getDisplayMetrics().widthPixels - getWidth();
        // The float sum is cast back to int, so x 10 at scale 1.5 becomes 16.
        x += (left ? -4 : 4) * scale;
        // Reaching either edge clamps x and turns the mascot around.
        if (x <= 0) {
            x = 0;
            left = false;
        } else if (x >= max) {
            x = max;
            left = true;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        // Before addView there are no window parameters, and updateViewLayout needs the view
        // attached.
        if (params instanceof WindowManager.LayoutParams && isAttachedToWindow()) {
            ((WindowManager.LayoutParams) params).x = x;
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(this, params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size comes from the first walk frame, so it stays the same as frames change; without
        // that frame it is 0 by 0.
        Bitmap bitmap = frames.get(WALK[0]);
        int width = bitmap == null ? 0 : Math.round(bitmap.getWidth() * scale);
        int height = bitmap == null ? 0 : Math.round(bitmap.getHeight() * scale);
        // resolveSize keeps an exact size that the window imposes, such as the detail window's
        // height.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = frames.get(motion[step]);
        if (bitmap == null) {
            return;
        }
        // Stands on the bottom edge; mirrored while going left
        canvas.translate(left ? bitmap.getWidth() * scale : 0, getHeight() - bitmap.getHeight() * scale);
        canvas.scale(left ? -scale : scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
    }
}
