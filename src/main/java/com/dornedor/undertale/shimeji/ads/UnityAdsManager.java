package com.dornedor.undertale.shimeji.ads;

import android.app.Activity;

import com.android.tools.r8.a;
import com.unity3d.mediation.InterstitialAd;
import com.unity3d.mediation.RewardedAd;

/**
 * The ids start as empty strings and are passed on unchanged when ads are built.
 */
public class UnityAdsManager {
    public Activity activity;
    public InterstitialAd interstitialAd;
    public String gameId = "";
    public String interstitialPlacementId = "";
    public RewardedAd rewardedAd;
    public String rewardedPlacementId = "";
    public final String tag = UnityAdsManager.class.getSimpleName();

    public void showInterstitial() {
        // Each call builds a new interstitial and shows it only after loading completes.
        this.interstitialAd = new InterstitialAd(this.activity, this.interstitialPlacementId);
        // the state text is built but not logged
        a.j("unity-showPopup: ").append(this.interstitialAd.getAdState()).toString();
        this.interstitialAd.load(new UnityAdsManager$3(this));
    }
}
