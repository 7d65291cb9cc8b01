// Stand-in for Unity Mediation: an interstitial.
// A load succeeds unless UnityMediation.failLoads; show reports shown, then closed.
package com.unity3d.mediation;

import android.app.Activity;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;

public class InterstitialAd {
    private String state = "UNLOADED";

    public InterstitialAd(Activity activity, String placementId) {
    }

    public String getAdState() {
        return state;
    }

    public void load(IInterstitialAdLoadListener listener) {
        // Calls the listener before load returns and ignores the placement id, unlike Unity
        // Mediation, which reports the outcome later after a network request.
        if (UnityMediation.failLoads) {
            listener.onInterstitialFailedLoad(this, LoadError.NO_FILL, "No fill");
            return;
        }
        state = "LOADED";
        listener.onInterstitialLoaded(this);
    }

    public void show(IInterstitialAdShowListener listener) {
        if (!state.equals("LOADED")) {
            listener.onInterstitialFailedShow(this, ShowError.AD_NOT_LOADED, "Ad not loaded");
            return;
        }
        state = "SHOWED";
        listener.onInterstitialShowed(this);
        listener.onInterstitialClosed(this);
    }
}
