// Stand-in for Unity Mediation: sends diagnostics and events to a tracking URL.
package com.unity3d.mediation.tracking;

import java.io.IOException;

import okhttp3.Response;

public interface EventSender {
    Response sendDiagnostic(byte[] payload, String trackingUrl, long timeout) throws IOException;

    void sendEvent(byte[] payload, String trackingUrl, SendCallback callback);

    interface SendCallback {
        void onSuccess();

        void onFailure(Exception e);
    }
}
