// Stand-in for Play Billing's client: a local store whose catalogue is empty and whose purchases stay unpaid unless a test says otherwise.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_NOT_OWNED = 8;
    }

    private static Context sApplication;
    private static final List<SkuDetails> sCatalogue = new ArrayList<>();
    private static final List<Purchase> sOwned = new ArrayList<>();
    private static int sNextPurchaseState = Purchase.PurchaseState.UNSPECIFIED_STATE;
    private static int sOrders;

    private final PurchasesUpdatedListener _listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        _listener = listener;
    }

    public static void addProduct(String sku, String title, String description, String currencyCode, long priceMicros) {
        sCatalogue.add(new SkuDetails(sku, title, description, currencyCode, priceMicros));
    }

    public static void payNextPurchase(int purchaseState) {
        sNextPurchaseState = purchaseState;
    }

    /**
     * A new application context, as each Robolectric test brings, empties the catalogue and the
     * owned purchases; Play Billing keeps no such local store.
     */
    public static Builder newBuilder(Context context) {
        if (context.getApplicationContext() != sApplication) {
            sApplication = context.getApplicationContext();
            sCatalogue.clear();
            sOwned.clear();
            sNextPurchaseState = Purchase.PurchaseState.UNSPECIFIED_STATE;
        }
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener _listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            _listener = listener;
            return this;
        }

        /**
         * Play Billing turns on support for pending purchases here; this stub ignores the call.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(_listener);
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        // Reports OK at once, whereas Play Billing first binds to the Play Store service.
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails product : sCatalogue) {
            if (params.getSkusList().contains(product.getSku())) found.add(product);
        }
        listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found);
    }

    /**
     * Answers through the listener before returning and returns nothing; Play Billing returns a
     * BillingResult and shows the purchase screen.
     */
    public void launchBillingFlow(Activity activity, BillingFlowParams params) {
        SkuDetails product = params.getSkuDetails();
        if (product == null) {
            _listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "No product details given"), null);
        } else if (sNextPurchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
            _listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "Not paid: " + product.getSku()), null);
        } else {
            Purchase purchase = new Purchase("GPA." + (++sOrders), product.getSku(), sNextPurchaseState);
            sNextPurchaseState = Purchase.PurchaseState.UNSPECIFIED_STATE;
            sOwned.add(purchase);
            _listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
        }
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), new ArrayList<>(sOwned));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        for (Purchase purchase : sOwned) {
            if (purchase.getPurchaseToken().equals(params.getPurchaseToken()) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                sOwned.remove(purchase);
                listener.onConsumeResponse(new BillingResult(BillingResponseCode.OK, ""), params.getPurchaseToken());
                return;
            }
        }
        listener.onConsumeResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Not owned: " + params.getPurchaseToken()), params.getPurchaseToken());
    }
}
