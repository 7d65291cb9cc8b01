// Stand-in for Unity Mediation: reports an OkHttp call's outcome to a SendCallback.
package com.unity3d.mediation.tracking;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CallbackAdapter implements Callback {
    private final EventSender.SendCallback callback;

    public CallbackAdapter(EventSender.SendCallback callback) {
        this.callback = callback;
    }

    public void onFailure(Call call, IOException e) {
        callback.onFailure(e);
    }

    public void onResponse(Call call, Response response) {
        try (response) {
            if (response.isSuccessful()) {
                callback.onSuccess();
            } else {
                callback.onFailure(new IOException("HTTP " + response.code()));
            }
        }
    }
}
