// Stand-in for Play Billing 2.x's SkuDetailsParams: the builder of a product query.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class SkuDetailsParams {
    final List<String> skusList;

    private SkuDetailsParams(List<String> skusList) {
        this.skusList = skusList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<String> skusList = Collections.emptyList();

        private Builder() {
        }

        public Builder setSkusList(List<String> skusList) {
            this.skusList = skusList;
            return this;
        }

        /**
         * The type is ignored here, whereas the real params keep it for the query.
         */
        public Builder setType(String type) {
            return this;
        }

        public SkuDetailsParams build() {
            return new SkuDetailsParams(skusList);
        }
    }
}
