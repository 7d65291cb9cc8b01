package com.dornedor.undertale.shimeji.ads;

import com.unity3d.mediation.IReward;
import com.unity3d.mediation.IRewardedAdLoadListener;
import com.unity3d.mediation.IRewardedAdShowListener;
import com.unity3d.mediation.RewardedAd;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;

/**
 * The rewarded ad is shown as soon as it loads, and a load failure, close, show failure and reward
 * are forwarded to the listener.
 */
public class UnityAdsManager$4 implements IRewardedAdLoadListener {
    public final RewardAdListener listener;
    public final UnityAdsManager manager;

    public UnityAdsManager$4(UnityAdsManager unityAdsManager, RewardAdListener rewardAdListener) {
        this.manager = unityAdsManager;
        this.listener = rewardAdListener;
    }

    /**
     * A load failure is handed on to the listener as a failed ad.
     */
    public void onRewardedFailedLoad(RewardedAd rewardedAd, LoadError loadError, String message) {
        String tag = this.manager.tag;
        listener.onAdFailed();
    }

    public void onRewardedLoaded(RewardedAd rewardedAd) {
        String tag = this.manager.tag;
        rewardedAd.show(new IRewardedAdShowListener() {
            public void onRewardedClicked(RewardedAd rewardedAd) {
                String tag = UnityAdsManager$4.this.manager.tag;
            }

            public void onRewardedClosed(RewardedAd rewardedAd) {
                String tag = UnityAdsManager$4.this.manager.tag;
                listener.onAdClosed();
            }

            public void onRewardedFailedShow(RewardedAd rewardedAd, ShowError showError, String message) {
                String tag = UnityAdsManager$4.this.manager.tag;
                listener.onAdFailed();
            }

            public void onRewardedShowed(RewardedAd rewardedAd) {
                String tag = UnityAdsManager$4.this.manager.tag;
            }

            // A reward is signalled apart from close, and callers receive both in the order the
            // SDK sends them.
            public void onUserRewarded(RewardedAd rewardedAd, IReward iReward) {
                String tag = UnityAdsManager$4.this.manager.tag;
                listener.onUserRewarded();
            }
        });
    }
}
