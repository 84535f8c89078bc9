// Stand-in for Xsolla Payments: the payment screen is an activity started for result, whose result intent carries the status.
package com.xsolla.android.payments;

import android.content.Context;
import android.content.Intent;

import com.xsolla.android.inventory.XInventory;
import com.xsolla.android.payments.data.AccessToken;
import com.xsolla.android.store.XStore;

public class XPayments {
    private static final String ACTION_PAY = "com.xsolla.android.payments.PAY";
    private static final String EXTRA_TOKEN = "token";
    private static final String EXTRA_SANDBOX = "sandbox";
    private static final String EXTRA_STATUS = "status";

    public enum Status { COMPLETED, CANCELLED, UNKNOWN }

    public static IntentBuilder createIntentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * Xsolla's XPayments has no such call: here the order token from the intent is settled at once
     * and its SKU added to the inventory, and an unknown or already paid token gives UNKNOWN.
     */
    public static Intent pay(Intent paymentIntent) {
        String sku = XStore.payOrder(paymentIntent.getStringExtra(EXTRA_TOKEN));
        if (sku == null) {
            return new Intent().putExtra(EXTRA_STATUS, Status.UNKNOWN.name());
        }
        XInventory.add(sku);
        return new Intent().putExtra(EXTRA_STATUS, Status.COMPLETED.name());
    }

    public static class IntentBuilder {
        private final Context _context;
        private AccessToken _accessToken;
        private boolean _isSandbox;

        IntentBuilder(Context context) {
            _context = context;
        }

        public IntentBuilder accessToken(AccessToken accessToken) {
            _accessToken = accessToken;
            return this;
        }

        /**
         * The sandbox flag goes on the intent, but pay never reads it.
         */
        public IntentBuilder isSandbox(boolean isSandbox) {
            _isSandbox = isSandbox;
            return this;
        }

        public Intent build() {
            return new Intent(ACTION_PAY)
                    .setPackage(_context.getPackageName())
                    .putExtra(EXTRA_TOKEN, _accessToken.getToken())
                    .putExtra(EXTRA_SANDBOX, _isSandbox);
        }
    }

    public static class Result {
        private final Status _status;

        private Result(Status status) {
            _status = status;
        }

        public static Result fromResultIntent(Intent data) {
            String status = data == null ? null : data.getStringExtra(EXTRA_STATUS);
            return new Result(status == null ? Status.UNKNOWN : Status.valueOf(status));
        }

        public Status getStatus() {
            return _status;
        }
    }
}
