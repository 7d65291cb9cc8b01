package com.dornedor.undertale.shimeji.ads;

import com.unity3d.mediation.IInitializationListener;
import com.unity3d.mediation.errors.SdkInitializationError;

/**
 * Both initialization outcomes only read the tag, so a failure reaches no caller.
 */
public class UnityAdsManager$1 implements IInitializationListener {
    public final UnityAdsManager manager;

    public UnityAdsManager$1(UnityAdsManager unityAdsManager) {
        this.manager = unityAdsManager;
    }

    public void onInitializationComplete() {
        String tag = this.manager.tag;
    }

    public void onInitializationFailed(SdkInitializationError sdkInitializationError, String message) {
        String tag = this.manager.tag;
    }
}
