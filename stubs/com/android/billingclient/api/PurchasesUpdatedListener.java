// Stand-in for Play Billing 2.x's PurchasesUpdatedListener: the stand-in never has purchase updates to report.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
