// Stand-in for Glide (com.bumptech.glide.request): a pending load; get() blocks until it ends.
package com.bumptech.glide.request;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * This is a class here, while Glide's FutureTarget is an interface.
 */
public class FutureTarget extends FutureTask<Bitmap> {

    public FutureTarget(Callable<Bitmap> load) {
        super(load);
    }
}
