/*
 * Loads one popup ad and one rewarded ad at a time and shows them when they are ready. Both ad
 * models are static, so every manager instance shares them and their loading flags. A load is
 * skipped while another is in flight, and the ad listener clears the flag whether the load
 * succeeds or fails. Showing an ad swaps the load listener for one that reports back to the
 * caller, and closing the ad starts the next load.
 */
package com.dornedor.undertale.shimeji.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.internal.ads.zzahm;
import com.google.android.gms.internal.ads.zzlw;
import com.google.android.gms.internal.ads.zzlx;

/**
 * Loads AdMob popups and rewarded ads into their models and shows them.
 */
public class AdmobAdsManager {
    public static String popupUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String rewardUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Static, so a load started from one activity's manager is seen by another's.
     */
    public static InterstitialModel popupAd = new InterstitialModel();
    public static RewardModel rewardAd = new RewardModel();
    public Activity activity;

    public AdmobAdsManager(Activity activity) {
        this.activity = activity;
    }

    public void loadPopup(String unitId) {
        // loading stays true from the start of a load until the listener reports loaded or failed,
        // so repeat calls in between do nothing.
        final InterstitialModel model = popupAd;
        if (model.loading) {
            return;
        }
        model.loading = true;
        // Each load makes a fresh ad object, which replaces any earlier one the model held.
        model.interstitialAd = new PublisherInterstitialAd(activity);
        model.interstitialAd.setAdUnitId(unitId);
        model.interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                model.loading = false;
            }

            public void onAdFailedToLoad(int errorCode) {
                model.loading = false;
            }
        });
        model.interstitialAd.loadAd(new zzlw(new zzlx()));
    }

    public void loadReward(String unitId) {
        final RewardModel model = rewardAd;
        if (model.loading) {
            return;
        }
        model.loading = true;
        model.rewardAd = new zzahm(activity);
        // This load-time listener carries no RewardAdListener; loadRewardedAd puts in one with the
        // caller's listener before the ad is shown.
        model.rewardAd.setRewardedVideoAdListener(new RewardListener(model, null));
        model.rewardAd.loadAd(unitId, new zzlw(new zzlx()));
    }

    public void showPopupAd(InterstitialModel model, final PopupAdsListener listener) {
        // When nothing is loaded yet, this fails at once through the listener, so listener must
        // not be null.
        if (model == null || model.interstitialAd == null || !model.interstitialAd.isLoaded()) {
            listener.onAdFailed();
            return;
        }
        // Replaces the load listener. On close it reports back and loads the next popup, which
        // goes ahead because loading was cleared when this ad loaded.
        model.interstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                listener.onAdClosed();
                loadPopup(popupUnitId);
            }
        });
        // Wall-clock milliseconds of the latest show.
        model.lastShowTime = System.currentTimeMillis();
        model.interstitialAd.show();
    }

    /**
     * Shows the rewarded ad that loadReward already loaded and never loads one itself; it reports
     * onAdFailed when none is ready.
     */
    public void loadRewardedAd(RewardAdListener listener) {
        RewardModel model = rewardAd;
        if (model.rewardAd == null || !model.rewardAd.isLoaded()) {
            listener.onAdFailed();
            return;
        }
        model.rewardAd.setRewardedVideoAdListener(new RewardListener(model, listener));
        model.lastShowTime = System.currentTimeMillis();
        model.rewardAd.show();
    }

    /**
     * Ends a reward load in its model and passes a shown ad's reward and close on to the listener.
     */
    public class RewardListener implements RewardedVideoAdListener {
        public final RewardModel model;
        public final RewardAdListener listener;

        public RewardListener(RewardModel model, RewardAdListener listener) {
            this.model = model;
            this.listener = listener;
        }

        public void onRewardedVideoAdLoaded() {
            model.loading = false;
        }

        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            model.loading = false;
        }

        public void onRewarded() {
            listener.onUserRewarded();
        }

        public void onRewardedVideoAdClosed() {
            listener.onAdClosed();
            // Every close starts the next reward load, so a new ad is on its way after each show.
            loadReward(rewardUnitId);
        }
    }
}
