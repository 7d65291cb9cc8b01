// Stand-in for Unity Mediation: the SDK's log.
package com.unity3d.mediation.logger;

import android.util.Log;

public class Logger {
    public static void severe(String message) {
        Log.e("UnityMediation", message);
    }

    public static void warning(String message) {
        Log.w("UnityMediation", message);
    }

    public static void info(String message) {
        Log.i("UnityMediation", message);
    }
}
