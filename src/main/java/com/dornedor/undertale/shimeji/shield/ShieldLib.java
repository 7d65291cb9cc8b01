/*
 * Keeps static strings for other code to set or read, and computes a fingerprint of the app's
 * signing certificates.
 */
package com.dornedor.undertale.shimeji.shield;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * Values the app keeps hidden. This build does not hold them, so each stays empty and the config
 * url built from domain reaches no server.
 */
public class ShieldLib {
    public static String firstValue;
    public static String secondValue;
    public static String thirdValue;
    public static String fourthValue;
    public static String domain = "";

    public static String a() {
        return "";
    }

    public static String b() {
        return "";
    }

    public static String c() {
        return "";
    }

    public static String d() {
        return "";
    }

    /**
     * SHA-1 of the package's signing certificates in hex, or null when they can't be read.
     */
    public static String getSignature(Context context) {
        try {
            // GET_SIGNATURES returns the certificates the package is signed with.
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            StringBuilder hex = new StringBuilder();
            for (Signature signature : signatures) {
                // One SHA-1 per certificate, appended in order: a single certificate gives 40 hex
                // characters, and two give 80.
                for (byte b : MessageDigest.getInstance("SHA-1").digest(signature.toByteArray())) {
                    // Two uppercase hex digits per byte; for example, 10 becomes 0A.
                    hex.append(String.format("%02X", b));
                }
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, such as the package not being found, gives null rather than a partial
            // string.
            return null;
        }
    }
}
