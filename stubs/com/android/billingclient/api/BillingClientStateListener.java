// Stand-in for Play Billing 2.x's BillingClientStateListener: told when the stand-in connection is set up.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
