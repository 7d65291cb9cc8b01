/*
 * Rewarded ad callbacks: close, failure, and the user earning the reward.
 */
package com.dornedor.undertale.shimeji.ads;

public interface RewardAdListener {
    void onAdClosed();

    void onAdFailed();

    void onUserRewarded();
}
