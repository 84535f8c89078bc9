// Stand-in for Play Billing's consume parameters.
package com.android.billingclient.api;

public class ConsumeParams {
    private final String _purchaseToken;

    private ConsumeParams(String purchaseToken) {
        _purchaseToken = purchaseToken;
    }

    String getPurchaseToken() {
        return _purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String _purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            _purchaseToken = purchaseToken;
            return this;
        }

        /**
         * Builds without a token here; Play Billing throws when none is set.
         */
        public ConsumeParams build() {
            return new ConsumeParams(_purchaseToken);
        }
    }
}
