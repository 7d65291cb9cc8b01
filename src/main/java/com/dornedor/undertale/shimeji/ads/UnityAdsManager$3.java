package com.dornedor.undertale.shimeji.ads;

import com.unity3d.mediation.IInterstitialAdLoadListener;
import com.unity3d.mediation.IInterstitialAdShowListener;
import com.unity3d.mediation.InterstitialAd;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;

/**
 * The interstitial is shown as soon as it loads, and a load failure ends the flow with no retry.
 */
public class UnityAdsManager$3 implements IInterstitialAdLoadListener {
    public final UnityAdsManager manager;

    public UnityAdsManager$3(UnityAdsManager unityAdsManager) {
        this.manager = unityAdsManager;
    }

    public void onInterstitialFailedLoad(InterstitialAd interstitialAd, LoadError loadError, String message) {
        String tag = this.manager.tag;
    }

    public void onInterstitialLoaded(InterstitialAd interstitialAd) {
        String tag = this.manager.tag;
        // Show events only read the tag, so no caller learns when the ad closes or fails to show.
        interstitialAd.show(new IInterstitialAdShowListener() {
            public void onInterstitialClicked(InterstitialAd interstitialAd) {
                String tag = UnityAdsManager$3.this.manager.tag;
            }

            public void onInterstitialClosed(InterstitialAd interstitialAd) {
                String tag = UnityAdsManager$3.this.manager.tag;
            }

            public void onInterstitialFailedShow(InterstitialAd interstitialAd, ShowError showError, String message) {
                String tag = UnityAdsManager$3.this.manager.tag;
            }

            public void onInterstitialShowed(InterstitialAd interstitialAd) {
                String tag = UnityAdsManager$3.this.manager.tag;
            }
        });
    }
}
