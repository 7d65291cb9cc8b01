// Stand-in for Google Mobile Ads (AdMob): a rewarded ad.
// A load succeeds unless zzlw.failLoads; show reports the reward, then closed.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class zzahm {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public zzahm(Context context) {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, zzlw request) {
        loaded = !zzlw.failLoads;
        if (loaded) {
            listener.onRewardedVideoAdLoaded();
        } else {
            listener.onRewardedVideoAdFailedToLoad(3);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Displays nothing and reports the reward and the close at once, on the calling thread.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            listener.onRewarded();
            listener.onRewardedVideoAdClosed();
        }
    }
}
