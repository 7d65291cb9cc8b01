/*
 * MyBillingManager calls onPurchaseSuccess once per purchase and onPurchaseError once per failed
 * update.
 */
package com.dornedor.undertale.shimeji.purchase;

/**
 * Receives the outcome of a purchase flow.
 */
public interface MyBillingCallback {
    void onPurchaseSuccess(String productId);

    void onPurchaseError();
}
