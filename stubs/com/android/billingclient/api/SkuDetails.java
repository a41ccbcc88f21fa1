// Stand-in for Play Billing 2.x's SkuDetails: a product's price; the stand-in store lists none.
package com.android.billingclient.api;

public final class SkuDetails {
    private final String price;

    SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
