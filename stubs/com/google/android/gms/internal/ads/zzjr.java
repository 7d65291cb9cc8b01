// Stand-in for Google Mobile Ads (AdMob): the client API; a(context, remote, task) runs the task.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzjr {
    public static zzlj a(Context context, boolean remote, zzjw task) {
        return task.a();
    }
}
