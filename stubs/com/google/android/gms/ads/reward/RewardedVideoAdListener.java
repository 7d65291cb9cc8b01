// Stand-in for Google Mobile Ads (AdMob): what a rewarded ad reports.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    /**
     * Takes no reward item here, unlike the SDK's onRewarded.
     */
    void onRewarded();

    void onRewardedVideoAdClosed();
}
