package com.dornedor.undertale.shimeji.purchase;

import android.app.Activity;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the billing client and the subscription details, starts purchases and reports their
 * outcome to every registered callback.
 */
public class MyBillingManager implements PurchasesUpdatedListener {
    public static MyBillingManager instance;
    public BillingClientImpl billingClient;
    public List<MyBillingCallback> callbacks = new ArrayList<>();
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
            if (responseCode == BillingClientImpl.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    callback.onPurchaseSuccess(purchase.getSku());
                }
            } else {
                callback.onPurchaseError();
            }
        }
    }
}
