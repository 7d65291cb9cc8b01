/*
 * Lazily created singleton holding the app's SharedPreferences and an Editor for them, with
 * readers for the coin and spin counts.
 */
package com.dornedor.undertale.shimeji.util;

import android.content.SharedPreferences;

/**
 * Holds the app's preferences. App.onCreate sets both fields before anything reads them.
 */
public class SharedPreferenceUtil {
    public static SharedPreferenceUtil instance;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;

    public static SharedPreferenceUtil getInstance() {
        if (instance == null) {
            // The new instance has no preferences attached, so reading coins or spins before the
            // fields are set throws a NullPointerException.
            instance = new SharedPreferenceUtil();
        }
        return instance;
    }

    public int getCoins() {
        // A missing key reads as 0, so a fresh install starts with no coins; getSpins works the
        // same way.
        return sharedPreferences.getInt("coins", 0);
    }

    public int getSpins() {
        return sharedPreferences.getInt("spins", 0);
    }
}
