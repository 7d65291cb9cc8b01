/*
 * Stateless static helpers that wrap BitmapFactory and Android system services, each taking what
 * it needs as an argument.
 */
package com.dornedor.undertale.shimeji.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * The app's own helpers: bitmap decoding, network state and the device's country.
 */
public final class AppUtil {
    public static Bitmap decodeBitmap(byte[] bytes) {
        // Decodes the whole array. BitmapFactory returns null for bytes it cannot read as an
        // image, and a null array throws on bytes.length.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as not connected.
        return info != null && info.isConnected();
    }

    /**
     * The lower-case country code of the network, else of the SIM, else of the device's locale.
     */
    public static String getCountryCode(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = manager.getNetworkCountryIso();
        // A null or zero-length result moves on to the next source: first the SIM, then the
        // locale.
        if (country == null || country.length() == 0) {
            country = manager.getSimCountryIso();
        }
        if (country == null || country.length() == 0) {
            country = Locale.getDefault().getCountry();
        }
        // Locale.ROOT keeps the lower-casing independent of the device language, so "US" becomes
        // "us". If all three sources are empty, the result is empty.
        return country.toLowerCase(Locale.ROOT);
    }
}
