/*
 * Popup ad callbacks: one for a close and one for a failure.
 */
package com.dornedor.undertale.shimeji.ads;

public interface PopupAdsListener {
    void onAdClosed();

    void onAdFailed();
}
