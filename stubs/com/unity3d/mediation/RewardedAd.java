// Stand-in for Unity Mediation: a rewarded ad.
// A load succeeds unless UnityMediation.failLoads; show reports shown, the reward, then closed.
package com.unity3d.mediation;

import android.app.Activity;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;

public class RewardedAd {
    private boolean loaded;

    public RewardedAd(Activity activity, String placementId) {
    }

    public void load(IRewardedAdLoadListener listener) {
        // Calls the listener before load returns and ignores the placement id, unlike Unity
        // Mediation, which reports the outcome later after a network request.
        if (UnityMediation.failLoads) {
            listener.onRewardedFailedLoad(this, LoadError.NO_FILL, "No fill");
            return;
        }
        loaded = true;
        listener.onRewardedLoaded(this);
    }

    public void show(IRewardedAdShowListener listener) {
        if (!loaded) {
            listener.onRewardedFailedShow(this, ShowError.AD_NOT_LOADED, "Ad not loaded");
            return;
        }
        loaded = false;
        listener.onRewardedShowed(this);
        listener.onUserRewarded(this, new IReward() {
        });
        listener.onRewardedClosed(this);
    }
}
