// Stand-in for Play Billing 2.x's PurchaseHistoryRecord: only the type the history listener names; there is never a record.
package com.android.billingclient.api;

public final class PurchaseHistoryRecord {
    private PurchaseHistoryRecord() {
    }
}
