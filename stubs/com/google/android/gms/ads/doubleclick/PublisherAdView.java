// Stand-in for Google Mobile Ads (AdMob): a banner view; once a banner loads it shows it has an ad.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.gms.internal.ads.zzly;

/**
 * This is a TextView here, while the SDK's banner view is a ViewGroup.
 */
public class PublisherAdView extends TextView {
    public final zzly b = new zzly(this);

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
