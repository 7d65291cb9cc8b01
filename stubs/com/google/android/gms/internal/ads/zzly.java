// Stand-in for Google Mobile Ads (AdMob): a PublisherAdView's banner loader; g(request) loads one.
package com.google.android.gms.internal.ads;

import android.widget.TextView;

public class zzly {
    private final TextView view;

    public zzly(TextView view) {
        this.view = view;
    }

    public void g(zzlw request) {
        if (!zzlw.failLoads) {
            view.setText("Ad");
        }
    }
}
