// Stand-in for Google Mobile Ads (AdMob): the task that makes the settings object.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzjw {
    public zzjw(zzjr api, Context context) {
    }

    zzlj a() {
        return new zzlj();
    }
}
