// Stand-in for Play Billing 2.x's PurchaseHistoryResponseListener: the interface the app implements; the app queries no history.
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList);
}
