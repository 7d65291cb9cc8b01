package com.dornedor.undertale.shimeji.ads;

import com.unity3d.mediation.RewardedAd;

/**
 * This wraps a caller's reward listener, and on failure it retries once with a Unity rewarded ad.
 */
public class AdsManager$3 implements RewardAdListener {
    public final RewardAdListener listener;
    public final AdsManager manager;

    public AdsManager$3(AdsManager adsManager, RewardAdListener rewardAdListener) {
        this.manager = adsManager;
        this.listener = rewardAdListener;
    }

    public void onAdClosed() {
        this.listener.onAdClosed();
        String tag = this.manager.tag;
    }

    // fall back to a Unity rewarded ad
    public void onAdFailed() {
        AdsManager adsManager = this.manager;
        String tag = adsManager.tag;
        UnityAdsManager unityAdsManager = adsManager.unityAdsManager;
        // All three callbacks are forwarded unchanged to the original listener.
        RewardAdListener forwardingListener = new RewardAdListener() {
            public void onAdClosed() {
                listener.onAdClosed();
            }

            public void onAdFailed() {
                listener.onAdFailed();
            }

            public void onUserRewarded() {
                listener.onUserRewarded();
            }
        };
        // A new RewardedAd is created each time, replacing any earlier one.
        unityAdsManager.rewardedAd = new RewardedAd(unityAdsManager.activity, unityAdsManager.rewardedPlacementId);
        unityAdsManager.rewardedAd.load(new UnityAdsManager$4(unityAdsManager, forwardingListener));
    }

    public void onUserRewarded() {
        String tag = this.manager.tag;
        this.listener.onUserRewarded();
    }
}
