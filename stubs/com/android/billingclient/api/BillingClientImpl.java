// Stand-in for Play Billing: answers unpaid.
// Only a test's own call gives the catalog prices or lets a purchase go through.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClientImpl {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    /** Test hook: sku -> price text the catalog answers with; empty = no details. */
    public static final Map<String, String> prices = new HashMap<>();
    /** Test hook: when set, the next purchase flow goes through (then it is cleared). */
    public static boolean purchaseGoesThrough;
    /** Skus of the subscriptions owned and active. */
    public static final List<String> owned = new ArrayList<>();
    private final PurchasesUpdatedListener listener;

    /**
     * The pending and context arguments are ignored.
     */
    public BillingClientImpl(boolean pending, Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * Reports OK at once on the calling thread, whereas Play Billing connects to its service
     * asynchronously.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(OK);
    }

    public void querySkuDetailsAsync(List<String> skus, SkuDetailsResponseListener answer) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : skus) {
            if (prices.containsKey(sku)) {
                details.add(new SkuDetails(sku, prices.get(sku)));
            }
        }
        answer.onSkuDetailsResponse(OK, details);
    }

    public List<Purchase> queryPurchases() {
        List<Purchase> purchases = new ArrayList<>();
        for (String sku : owned) {
            purchases.add(new Purchase(sku));
        }
        return purchases;
    }

    public void launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        if (skuDetails == null || !purchaseGoesThrough) {
            listener.onPurchasesUpdated(USER_CANCELED, null);
            return;
        }
        purchaseGoesThrough = false;
        String sku = skuDetails.getSku();
        owned.add(sku);
        listener.onPurchasesUpdated(OK, Collections.singletonList(new Purchase(sku)));
    }
}
