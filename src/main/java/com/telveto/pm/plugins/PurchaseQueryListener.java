/*
 * Handles a purchases query for one product. On an OK response it finds that product's purchase in
 * the list through the plugin, consumes it by its token, and answers with the plugin's serialised
 * form of it. A failed query or consume answers with the billing debug message, and a missing
 * purchase answers with an error naming the product id. The listener uses the plugin's billing
 * client directly for the consume step.
 */
package com.telveto.pm.plugins;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.telveto.pm.PluginResult;

import java.util.List;

/**
 * Consumes the owned purchase of one product and answers it serialised.
 */
public class PurchaseQueryListener implements PurchasesResponseListener {
    private final GooglePlayInAppPurchasePlugin _plugin;
    private final String _productId;
    private final PluginResult _result;

    public PurchaseQueryListener(GooglePlayInAppPurchasePlugin plugin, String productId, PluginResult result) {
        _plugin = plugin;
        _productId = productId;
        _result = result;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            _result.error(billingResult.getDebugMessage());
            return;
        }
        final Purchase purchase = _plugin.getPurchaseByProductId(list, _productId);
        if (purchase == null) {
            _result.error("Purchase not found with: " + _productId);
            return;
        }
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        // The answer is sent from the consume callback, so this query callback returns before the
        // result arrives.
        _plugin._billingClient.consumeAsync(params, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult consumeResult, String purchaseToken) {
                if (consumeResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Serialises the purchase captured from the query, because the consume
                    // callback only gives back a token.
                    _result.success(_plugin.serializePurchase(purchase));
                } else {
                    _result.error(consumeResult.getDebugMessage());
                }
            }
        });
    }
}
