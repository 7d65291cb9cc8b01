// Stand-in for Google Mobile Ads (AdMob): the ad request builder.
package com.google.android.gms.internal.ads;

public class zzlx {
}
