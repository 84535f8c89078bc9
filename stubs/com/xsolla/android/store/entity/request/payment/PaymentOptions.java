// Stand-in for Xsolla Store's order payment options.
package com.xsolla.android.store.entity.request.payment;

public class PaymentOptions {

    public PaymentOptions(String currency, String locale, boolean isSandbox, PaymentProjectSettings settings, CustomParameters customParameters) {
    }
}
