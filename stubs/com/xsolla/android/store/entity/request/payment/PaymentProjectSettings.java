// Stand-in for Xsolla Store's payment-screen settings (the defaults).
package com.xsolla.android.store.entity.request.payment;

public class PaymentProjectSettings {
}
