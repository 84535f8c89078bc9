// Stand-in for Play Billing's product-details query.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    private final List<String> _skusList;

    private SkuDetailsParams(List<String> skusList) {
        _skusList = skusList;
    }

    List<String> getSkusList() {
        return _skusList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private List<String> _skusList;

        public Builder setSkusList(List<String> skusList) {
            _skusList = skusList;
            return this;
        }

        /**
         * Ignored here; Play Billing queries only products of this type.
         */
        public Builder setType(String type) {
            return this;
        }

        public SkuDetailsParams build() {
            return new SkuDetailsParams(_skusList);
        }
    }
}
