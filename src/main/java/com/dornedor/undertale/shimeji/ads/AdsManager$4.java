package com.dornedor.undertale.shimeji.ads;

/**
 * Every callback passes straight through, and the AdsManager argument is not kept.
 */
public class AdsManager$4 implements RewardAdListener {
    public final RewardAdListener listener;

    public AdsManager$4(AdsManager adsManager, RewardAdListener rewardAdListener) {
        this.listener = rewardAdListener;
    }

    public void onAdClosed() {
        this.listener.onAdClosed();
    }

    public void onAdFailed() {
        this.listener.onAdFailed();
    }

    public void onUserRewarded() {
        this.listener.onUserRewarded();
    }
}
