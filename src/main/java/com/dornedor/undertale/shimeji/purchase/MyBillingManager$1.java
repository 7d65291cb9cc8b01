package com.dornedor.undertale.shimeji.purchase;

import com.dornedor.undertale.shimeji.ads.AdsManager;
import com.dornedor.undertale.shimeji.util.SharedPreferenceUtil;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.SkuDetails;

import java.util.Arrays;
import java.util.List;

/**
 * Once billing is set up, fills the subscription details and stores whether a subscription is
 * active ("vip"), turning ads off when one is.
 */
public class MyBillingManager$1 implements BillingClientStateListener {
    public final MyBillingManager manager;

    public MyBillingManager$1(MyBillingManager myBillingManager) {
        this.manager = myBillingManager;
    }

    public void onBillingSetupFinished(int responseCode) {
        if (responseCode != BillingClientImpl.OK) {
            return;
        }
        List<String> skus = Arrays.asList("vip_1", "vip_3", "vip_6", "vip_12");
        manager.billingClient.querySkuDetailsAsync(skus, (code, details) -> {
            for (SkuDetails skuDetails : details) {
                manager.skuDetailsMap.put(skuDetails.getSku(), skuDetails);
            }
        });
        // The store lists only active subscriptions, so none left means VIP has ended.
        boolean vip = !manager.billingClient.queryPurchases().isEmpty();
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance();
        prefs.editor.putBoolean("vip", vip);
        prefs.editor.commit();
        // An active subscription turns ads off, as a purchase does.
        if (vip) {
            AdsManager.getInstance().disableAds();
        }
    }
}
