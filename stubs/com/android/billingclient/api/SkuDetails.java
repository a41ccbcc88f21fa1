// Stand-in for Play Billing 2.x's SkuDetails: a product the stand-in store lists, unpriced, so its id stands for its price.
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    /**
     * Returns the product id, unlike Play Billing, which gives the formatted price.
     */
    public String getPrice() {
        return sku;
    }
}
