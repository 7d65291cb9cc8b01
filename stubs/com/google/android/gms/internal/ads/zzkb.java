// Stand-in for Google Mobile Ads (AdMob): c() gives the client API.
package com.google.android.gms.internal.ads;

public class zzkb {
    public static zzjr c() {
        return new zzjr();
    }
}
