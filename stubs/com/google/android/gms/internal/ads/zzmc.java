// Stand-in for Google Mobile Ads (AdMob): run when initialization completes; logs it.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public class zzmc implements Runnable {
    public zzmc(zzmb manager, Context context) {
    }

    public void run() {
        Log.i("Ads", "Mobile ads initialized");
    }
}
