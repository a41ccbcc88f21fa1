// Stand-in for Play Billing 2.x's SkuDetailsResponseListener: told the (always empty) product list.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
