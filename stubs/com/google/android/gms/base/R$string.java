// Stand-in for Google Play services (base): N0(msg, e) logs an error.
package com.google.android.gms.base;

import android.util.Log;

public class R$string {
    public static void N0(String message, Throwable e) {
        Log.e("Ads", message, e);
    }
}
