// Stand-in for Google Mobile Ads (AdMob): an ad request.
package com.google.android.gms.internal.ads;

public class zzlw {
    /** Test hook: while set, every AdMob load (banner, interstitial, rewarded) fails. */
    public static boolean failLoads;

    public zzlw(zzlx builder) {
    }
}
