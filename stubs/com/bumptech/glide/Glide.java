// Stand-in for Glide (com.bumptech.glide): the entry point.
package com.bumptech.glide;

import android.content.Context;

public class Glide {

    /**
     * Makes a new manager on every call, unlike Glide, which reuses one per context.
     */
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
