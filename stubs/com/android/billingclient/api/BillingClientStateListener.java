// Stand-in for Play Billing: reports when billing is set up.
package com.android.billingclient.api;

/**
 * Has no disconnect callback, unlike Play Billing's listener.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(int responseCode);
}
