// Stand-in for Glide (com.bumptech.glide.request): target size and crop of a load.
package com.bumptech.glide.request;

import android.graphics.Bitmap;

public class RequestOptions {
    public int width;
    public int height;
    public boolean crop;

    public RequestOptions override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public RequestOptions centerCrop() {
        crop = true;
        return this;
    }

    /** Scales to fit width x height (to fill and crop the middle with centerCrop); unchanged without override. */
    public Bitmap transform(Bitmap bitmap) {
        if (width <= 0 || height <= 0) {
            return bitmap;
        }
        float sx = (float) width / bitmap.getWidth();
        float sy = (float) height / bitmap.getHeight();
        float scale = crop ? Math.max(sx, sy) : Math.min(sx, sy);
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        if (!crop) {
            return scaled;
        }
        int w = Math.min(width, scaled.getWidth());
        int h = Math.min(height, scaled.getHeight());
        return Bitmap.createBitmap(scaled, (scaled.getWidth() - w) / 2, (scaled.getHeight() - h) / 2, w, h);
    }
}
