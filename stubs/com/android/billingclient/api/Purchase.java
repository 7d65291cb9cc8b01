// Stand-in for Play Billing: an owned purchase.
package com.android.billingclient.api;

/**
 * Holds only the sku, while Play Billing's purchase also carries a purchase token.
 */
public class Purchase {
    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
