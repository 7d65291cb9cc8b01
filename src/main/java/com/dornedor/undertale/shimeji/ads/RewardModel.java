/*
 * Holds one rewarded ad with its show flag, loading state and last show time.
 */
package com.dornedor.undertale.shimeji.ads;

import com.google.android.gms.internal.ads.zzahm;

public class RewardModel {
    public boolean canShow = true;
    public boolean loading = false;
    public long lastShowTime = 0;
    public zzahm rewardAd;
}
