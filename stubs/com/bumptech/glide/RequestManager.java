// Stand-in for Glide (com.bumptech.glide): starts requests for one context.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder asBitmap() {
        return new RequestBuilder(context);
    }

    /**
     * Loads as a Bitmap, whereas Glide's load makes a Drawable request.
     */
    public RequestBuilder load(Integer resId) {
        return asBitmap().load(resId);
    }

    public RequestBuilder load(Bitmap bitmap) {
        return asBitmap().load(bitmap);
    }

    public RequestBuilder load(String url) {
        return asBitmap().load(url);
    }
}
