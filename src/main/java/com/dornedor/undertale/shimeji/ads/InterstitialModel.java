/*
 * Holds one interstitial ad with its show flag, last show time and loading state.
 */
package com.dornedor.undertale.shimeji.ads;

import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class InterstitialModel {
    public boolean canShow = true;
    public PublisherInterstitialAd interstitialAd;
    public long lastShowTime = 0;
    public boolean loading = false;
}
