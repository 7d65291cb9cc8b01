// Stand-in for Google Mobile Ads (AdMob): the settings manager.
// b() the instance, b the lock, c the settings.
package com.google.android.gms.internal.ads;

public class zzmb {
    public static final Object b = new Object();
    private static zzmb a;
    public zzlj c;

    public static zzmb b() {
        synchronized (b) {
            if (a == null) {
                a = new zzmb();
            }
            return a;
        }
    }
}
