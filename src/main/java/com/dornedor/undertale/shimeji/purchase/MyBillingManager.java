/*
 * One instance is shared through getInstance. billingClient must be set, and connected with a
 * SetupListener, before purchase runs. Setup fills skuDetailsMap for four subscriptions and stores
 * the "vip" flag. The client's purchase updates reach onPurchasesUpdated, which passes them to
 * every registered callback.
 */
package com.dornedor.undertale.shimeji.purchase;

import android.app.Activity;

import com.dornedor.undertale.shimeji.ads.AdsManager;
import com.dornedor.undertale.shimeji.util.SharedPreferenceUtil;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the billing client and the subscription details, starts purchases and reports their
 * outcome to every registered callback.
 */
public class MyBillingManager implements PurchasesUpdatedListener {
    /**
     * Created on the first getInstance call and kept for the process.
     */
    public static MyBillingManager instance;
    public BillingClientImpl billingClient;
    public List<MyBillingCallback> callbacks = new ArrayList<>();
    /**
     * SkuDetails by product id, which purchase takes; only SetupListener fills it.
     */
    public Map<String, SkuDetails> skuDetailsMap = new HashMap<>();

    public static MyBillingManager getInstance() {
        if (instance == null) {
            instance = new MyBillingManager();
        }
        return instance;
    }

    public void purchase(Activity activity, SkuDetails skuDetails) {
        billingClient.launchBillingFlow(activity, skuDetails);
    }

    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // A copy, since a callback may unregister itself.
        for (MyBillingCallback callback : new ArrayList<>(callbacks)) {
            // For example, two callbacks and an OK update with one purchase give each callback one
            // onPurchaseSuccess. A non-OK code or a null list gives each callback one
            // onPurchaseError.
            if (responseCode == BillingClientImpl.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    callback.onPurchaseSuccess(purchase.getSku());
                }
            } else {
                callback.onPurchaseError();
            }
        }
    }

    /**
     * Once billing is set up, fills the subscription details and stores whether a subscription is
     * active ("vip"), turning ads off when one is.
     */
    public static class SetupListener implements BillingClientStateListener {
        public final MyBillingManager manager;

        public SetupListener(MyBillingManager myBillingManager) {
            this.manager = myBillingManager;
        }

        public void onBillingSetupFinished(int responseCode) {
            if (responseCode != BillingClientImpl.OK) {
                return;
            }
            // The four subscription product ids whose details are queried.
            List<String> skus = Arrays.asList("vip_1", "vip_3", "vip_6", "vip_12");
            // The results arrive later, so skuDetailsMap may still be empty when the vip flag
            // below is stored.
            manager.billingClient.querySkuDetailsAsync(skus, (code, details) -> {
                for (SkuDetails skuDetails : details) {
                    manager.skuDetailsMap.put(skuDetails.getSku(), skuDetails);
                }
            });
            // The store lists only active subscriptions, so none left means VIP has ended.
            boolean vip = !manager.billingClient.queryPurchases().isEmpty();
            SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance();
            // false is stored too, so an ended subscription clears the flag; this code turns ads
            // off but never turns them back on.
            prefs.editor.putBoolean("vip", vip);
            prefs.editor.commit();
            // An active subscription turns ads off, as a purchase does.
            if (vip) {
                AdsManager.getInstance().disableAds();
            }
        }
    }
}
