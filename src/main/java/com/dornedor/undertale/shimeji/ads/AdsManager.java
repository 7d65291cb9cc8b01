/*
 * Decides whether ads may run and keeps a time gap between popups. It sends each popup to AdMob or
 * Unity, and wraps callers' listeners so a failed AdMob popup or reward is retried through Unity
 * instead of being reported. State lives in public fields, and the popup interval and the disabled
 * flag go through SharedPreferenceUtil, which must already be bound.
 */
package com.dornedor.undertale.shimeji.ads;

import android.util.Log;

import com.dornedor.undertale.shimeji.util.SharedPreferenceUtil;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.internal.ads.zzlw;
import com.google.android.gms.internal.ads.zzlx;
import com.unity3d.mediation.RewardedAd;

import java.util.Objects;

public class AdsManager {
    public static AdsManager instance;
    public boolean adsEnabled = true;
    public AdmobAdsManager admobAdsManager;
    public long lastPopupTime = 0L;
    public UnityAdsManager unityAdsManager;
    public final String tag = AdsManager.class.getSimpleName();
    public boolean useAdmob = true;

    /**
     * Created on the first call; every later call returns that same object.
     */
    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    /**
     * Turns ads off in memory and stores false under ad_enable. commit writes synchronously, so
     * the value is saved when this returns.
     */
    public void disableAds() {
        adsEnabled = false;
        SharedPreferenceUtil preferenceUtil = SharedPreferenceUtil.getInstance();
        boolean enabled = adsEnabled;
        preferenceUtil.editor.putBoolean("ad_enable", enabled);
        preferenceUtil.editor.commit();
    }

    /**
     * When ads are on, builds a fresh request and hands it to the view. Any exception, including a
     * null admobAdsManager, is swallowed, so no request is sent and the caller is not told.
     */
    public void loadAd(PublisherAdView publisherAdView) {
        try {
            if (adsEnabled) {
                Objects.requireNonNull(admobAdsManager);
                zzlx builder = new zzlx();
                zzlw request = new zzlw(builder);
                publisherAdView.b.g(request);
            }
        } catch (Exception e) {
        }
    }

    /**
     * While canShowPopup is false nothing happens, not even a callback. On the AdMob path the
     * caller hears about a close, but an AdMob failure goes to Unity without reaching the caller.
     */
    public void showPopup(final PopupAdsListener popupAdsListener) {
        try {
            if (canShowPopup()) {
                if (useAdmob) {
                    admobAdsManager.showPopupAd(AdmobAdsManager.popupAd, new PopupAdsListener() {
                        public void onAdClosed() {
                            popupAdsListener.onAdClosed();
                        }

                        // fall back to Unity when AdMob fails
                        public void onAdFailed() {
                            unityAdsManager.showInterstitial();
                        }
                    });
                } else {
                    unityAdsManager.showInterstitial();
                }
                // The time is stamped when the show starts, whatever the outcome, so even a failed
                // ad starts the gap.
                lastPopupTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
            popupAdsListener.onAdFailed();
        }
    }

    /**
     * Example: with ad_time unset the gap is 30 × 1000 = 30000 ms. lastPopupTime starts at 0, so
     * the first call passes when ads are on, and a call 20000 ms after the last popup returns
     * false.
     */
    public final boolean canShowPopup() {
        long currentTimeMillis = System.currentTimeMillis();
        Log.d(tag, "canShowPopup: " + SharedPreferenceUtil.getInstance().sharedPreferences.getLong("ad_time", 30L) * 1000L + " " + (currentTimeMillis - lastPopupTime));
        return adsEnabled && currentTimeMillis - lastPopupTime >= SharedPreferenceUtil.getInstance().sharedPreferences.getLong("ad_time", 30L) * 1000L;
    }

    /**
     * Wraps a caller's reward listener so that an AdMob failure is retried as a Unity rewarded ad,
     * whose outcome goes back to the same caller.
     */
    public static class RewardFallbackListener implements RewardAdListener {
        public final RewardAdListener listener;
        public final AdsManager manager;

        public RewardFallbackListener(AdsManager adsManager, RewardAdListener rewardAdListener) {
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
            // Each fallback builds a new RewardedAd from the Unity manager's activity and rewarded
            // placement and stores it there, replacing any earlier one.
            unityAdsManager.rewardedAd = new RewardedAd(unityAdsManager.activity, unityAdsManager.rewardedPlacementId);
            unityAdsManager.rewardedAd.load(new UnityAdsManager.RewardedLoadListener(unityAdsManager, forwardingListener));
        }

        public void onUserRewarded() {
            String tag = this.manager.tag;
            this.listener.onUserRewarded();
        }
    }

    /**
     * Passes every callback straight to the wrapped listener; the manager argument is not kept.
     */
    public static class RewardForwardingListener implements RewardAdListener {
        public final RewardAdListener listener;

        public RewardForwardingListener(AdsManager adsManager, RewardAdListener rewardAdListener) {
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
}
