// Stand-in for Glide (com.bumptech.glide): loads a resource id, a Bitmap, an asset, a URL or a file
// into an ImageView or a future.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class RequestBuilder {
    private static final String ASSET = "file:///android_asset/";
    private final Context context;
    private Object model;
    private RequestOptions options = new RequestOptions();

    RequestBuilder(Context context) {
        this.context = context;
    }

    public RequestBuilder load(Integer resId) {
        model = resId;
        return this;
    }

    public RequestBuilder load(Bitmap bitmap) {
        model = bitmap;
        return this;
    }

    public RequestBuilder load(String url) {
        model = url;
        return this;
    }

    public RequestBuilder apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    /** A null model empties the view; a failed load leaves it as is. A URL is fetched off the main thread. */
    public void into(ImageView view) {
        if (model == null) {
            view.setImageDrawable(null);
            return;
        }
        if (options.crop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Anything but an http or https URL is decoded on the calling thread, whereas Glide
        // decodes every load in the background and caches the result.
        if (!isUrl(model)) {
            try {
                view.setImageBitmap(load());
            } catch (IOException ignored) {
            }
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        // An earlier request into the same view is not cancelled here, unlike Glide.
        new Thread(() -> {
            try {
                Bitmap bitmap = load();
                main.post(() -> view.setImageBitmap(bitmap));
            } catch (IOException ignored) {
            }
        }).start();
    }

    /** Loads on another thread; get() waits for the Bitmap or throws ExecutionException. */
    public FutureTarget submit() {
        FutureTarget target = new FutureTarget(this::load);
        new Thread(target).start();
        return target;
    }

    private static boolean isUrl(Object model) {
        return model instanceof String && ((String) model).matches("https?://.*");
    }

    private Bitmap load() throws IOException {
        Bitmap bitmap = null;
        if (model instanceof Bitmap) {
            bitmap = (Bitmap) model;
        } else if (model instanceof Integer) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), (Integer) model);
        } else if (model instanceof String) {
            try (InputStream in = open((String) model)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        }
        if (bitmap == null) {
            throw new IOException("Cannot load " + model);
        }
        return options.transform(bitmap);
    }

    /** Opens an asset ("file:///android_asset/<path>"), a URL (through HttpURLConnection) or a file. */
    private InputStream open(String path) throws IOException {
        if (path.startsWith(ASSET)) {
            return context.getAssets().open(path.substring(ASSET.length()));
        }
        return isUrl(path) ? new URL(path).openStream() : new FileInputStream(path);
    }
}
