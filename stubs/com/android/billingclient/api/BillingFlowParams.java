// Stand-in for Play Billing's purchase flow parameters.
package com.android.billingclient.api;

public class BillingFlowParams {
    private final SkuDetails _skuDetails;

    private BillingFlowParams(SkuDetails skuDetails) {
        _skuDetails = skuDetails;
    }

    SkuDetails getSkuDetails() {
        return _skuDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private SkuDetails _skuDetails;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            _skuDetails = skuDetails;
            return this;
        }

        /**
         * Builds without SkuDetails; Play Billing's build throws when none are given.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(_skuDetails);
        }
    }
}
