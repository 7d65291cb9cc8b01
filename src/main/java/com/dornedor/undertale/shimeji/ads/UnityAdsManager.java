/*
 * Runs Unity mediation ads for an activity. Each request creates a fresh ad object, starts loading
 * it and shows it from the load callback, so there is no separate show step. Interstitials report
 * nothing back to the code that asked for them, while rewarded ads forward failure, close and
 * reward to a RewardAdListener. The activity and placement ids are public fields read at request
 * time, and the ids start empty.
 */
package com.dornedor.undertale.shimeji.ads;

import android.app.Activity;

import com.unity3d.mediation.IInitializationListener;
import com.unity3d.mediation.IInterstitialAdLoadListener;
import com.unity3d.mediation.IInterstitialAdShowListener;
import com.unity3d.mediation.IReward;
import com.unity3d.mediation.IRewardedAdLoadListener;
import com.unity3d.mediation.IRewardedAdShowListener;
import com.unity3d.mediation.InterstitialAd;
import com.unity3d.mediation.RewardedAd;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.SdkInitializationError;
import com.unity3d.mediation.errors.ShowError;

public class UnityAdsManager {
    /**
     * Read at each request, so the activity set at that moment is the one the new ad uses.
     */
    public Activity activity;
    public InterstitialAd interstitialAd;
    public String gameId = "";
    public String interstitialPlacementId = "";
    public RewardedAd rewardedAd;
    public String rewardedPlacementId = "";
    public final String tag = UnityAdsManager.class.getSimpleName();

    /**
     * Replaces interstitialAd with a new object on each call, dropping any earlier one. The caller
     * gets no result, and the ad is shown later by InterstitialLoadListener.
     */
    public void showInterstitial() {
        this.interstitialAd = new InterstitialAd(this.activity, this.interstitialPlacementId);
        // the state text is built but not logged
        new StringBuilder("unity-showPopup: ").append(this.interstitialAd.getAdState()).toString();
        this.interstitialAd.load(new InterstitialLoadListener(this));
    }

    /**
     * Both callbacks only read tag, so success or failure of initialization changes no state here.
     */
    public static class InitializationListener implements IInitializationListener {
        public final UnityAdsManager manager;

        public InitializationListener(UnityAdsManager unityAdsManager) {
            this.manager = unityAdsManager;
        }

        public void onInitializationComplete() {
            String tag = this.manager.tag;
        }

        public void onInitializationFailed(SdkInitializationError sdkInitializationError, String message) {
            String tag = this.manager.tag;
        }
    }

    public static class InterstitialLoadListener implements IInterstitialAdLoadListener {
        public final UnityAdsManager manager;

        public InterstitialLoadListener(UnityAdsManager unityAdsManager) {
            this.manager = unityAdsManager;
        }

        /**
         * A load failure ends the attempt silently; on AdsManager's AdMob fallback path this means
         * the popup caller hears nothing.
         */
        public void onInterstitialFailedLoad(InterstitialAd interstitialAd, LoadError loadError, String message) {
            String tag = this.manager.tag;
        }

        /**
         * Shows the ad as soon as it loads. Every show event only reads tag, so a click, a close
         * or a failed show has no effect here.
         */
        public void onInterstitialLoaded(InterstitialAd interstitialAd) {
            String tag = this.manager.tag;
            interstitialAd.show(new IInterstitialAdShowListener() {
                public void onInterstitialClicked(InterstitialAd interstitialAd) {
                    String tag = InterstitialLoadListener.this.manager.tag;
                }

                public void onInterstitialClosed(InterstitialAd interstitialAd) {
                    String tag = InterstitialLoadListener.this.manager.tag;
                }

                public void onInterstitialFailedShow(InterstitialAd interstitialAd, ShowError showError, String message) {
                    String tag = InterstitialLoadListener.this.manager.tag;
                }

                public void onInterstitialShowed(InterstitialAd interstitialAd) {
                    String tag = InterstitialLoadListener.this.manager.tag;
                }
            });
        }
    }

    /**
     * The rewarded ad is shown as soon as it loads, and a load failure, close, show failure and reward
     * are forwarded to the listener.
     */
    public static class RewardedLoadListener implements IRewardedAdLoadListener {
        public final RewardAdListener listener;
        public final UnityAdsManager manager;

        public RewardedLoadListener(UnityAdsManager unityAdsManager, RewardAdListener rewardAdListener) {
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

        /**
         * Because the show call sits inside the load callback, each successful load leads straight
         * to one show attempt on the loaded ad. Clicked and showed events only read tag.
         */
        public void onRewardedLoaded(RewardedAd rewardedAd) {
            String tag = this.manager.tag;
            rewardedAd.show(new IRewardedAdShowListener() {
                public void onRewardedClicked(RewardedAd rewardedAd) {
                    String tag = RewardedLoadListener.this.manager.tag;
                }

                public void onRewardedClosed(RewardedAd rewardedAd) {
                    String tag = RewardedLoadListener.this.manager.tag;
                    listener.onAdClosed();
                }

                public void onRewardedFailedShow(RewardedAd rewardedAd, ShowError showError, String message) {
                    String tag = RewardedLoadListener.this.manager.tag;
                    listener.onAdFailed();
                }

                public void onRewardedShowed(RewardedAd rewardedAd) {
                    String tag = RewardedLoadListener.this.manager.tag;
                }

                // Reward and close are forwarded independently, with no flag linking them, so the
                // listener gets each one as the SDK raises it.
                public void onUserRewarded(RewardedAd rewardedAd, IReward iReward) {
                    String tag = RewardedLoadListener.this.manager.tag;
                    listener.onUserRewarded();
                }
            });
        }
    }
}
