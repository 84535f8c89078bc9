/*
 * Bridges Google Play Billing to the plugin's PluginOption/PluginResult calls for one-time (INAPP)
 * products. init builds the BillingClient and must run first: consume, getProducts and
 * getPurchases answer error() while the client is null. getProducts caches the returned SkuDetails
 * in _products, and purchase looks its product up in that cache, so products must be fetched
 * before a purchase starts. purchase parks its product id and result in _purchasePluginResult; the
 * billing library later calls onPurchasesUpdated on this object, which answers that stored result
 * and clears it. Products and purchases reach the caller as JSONObject maps built by the two
 * serialize helpers.
 */
package com.telveto.pm.plugins;

import android.util.Pair;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.telveto.pm.PluginOption;
import com.telveto.pm.PluginResult;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GooglePlayInAppPurchasePlugin extends InAppPurchasePlugin implements PurchasesUpdatedListener {
    /**
     * Set by init; the query methods check it for null before use.
     */
    BillingClient _billingClient;
    /**
     * Holds the list from the last successful getProducts, replaced whole on each OK response and
     * read by getProductById.
     */
    private List<SkuDetails> _products;
    /**
     * The pending purchase: the requested product id paired with the caller's result. It holds at
     * most one request and is non-null only between purchase and the onPurchasesUpdated that
     * answers it.
     */
    private Pair<String, PluginResult> _purchasePluginResult;

    /**
     * Scans the cached products by SKU and returns null when getProducts has not yet succeeded or
     * the id was not in its list.
     */
    private SkuDetails getProductById(String productId) {
        if (_products != null) {
            for (SkuDetails product : _products) {
                if (product.getSku().equals(productId)) return product;
            }
        }
        return null;
    }

    /**
     * A purchase can carry several SKUs, so membership is tested with contains rather than
     * equality. A null list or no match gives null.
     */
    final Purchase getPurchaseByProductId(List<Purchase> purchases, String productId) {
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getSkus().contains(productId)) return purchase;
            }
        }
        return null;
    }

    /**
     * title and name both carry getTitle(). price is the formatted display string, while
     * priceMicros is the amount times one million, so 0.99 becomes 990000.
     */
    private JSONObject serializeProduct(SkuDetails product) {
        JSONObject productData = new JSONObject();
        try {
            productData.put("productId", product.getSku());
            productData.put("title", product.getTitle());
            productData.put("name", product.getTitle());
            productData.put("description", product.getDescription());
            productData.put("currencyCode", product.getPriceCurrencyCode());
            productData.put("price", product.getPrice());
            productData.put("priceMicros", product.getPriceAmountMicros());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return productData;
    }

    /**
     * productId takes only the first SKU of the purchase. receipt is the raw purchase JSON and
     * signature is its signature, both as the billing library returns them.
     */
    final JSONObject serializePurchase(Purchase purchase) {
        JSONObject purchaseData = new JSONObject();
        try {
            purchaseData.put("transactionId", purchase.getOrderId());
            purchaseData.put("productId", purchase.getSkus().get(0));
            purchaseData.put("signature", purchase.getSignature());
            purchaseData.put("receipt", purchase.getOriginalJson());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return purchaseData;
    }

    @Override
    public void consume(PluginOption option, final PluginResult result) throws Exception {
        if (_billingClient != null) {
            final String productId = option.getString("productId");
            // Finding and consuming the purchase continue in PurchaseQueryListener, which receives
            // this plugin, the id and the result.
            _billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchaseQueryListener(this, productId, result));
        } else {
            result.error();
        }
    }

    @Override
    public void getProducts(final PluginOption option, final PluginResult result) throws Exception {
        final SkuDetailsParams.Builder skuBuilder = SkuDetailsParams.newBuilder()
                .setSkusList(option.getArrayString("productIds"))
                .setType(BillingClient.SkuType.INAPP);
        if (_billingClient != null) {
            _billingClient.querySkuDetailsAsync(skuBuilder.build(), new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                // Only an OK code with a non-null list counts as success; any other response
                // reports the library's debug message.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                    // Caching here is what lets purchase find its SkuDetails later; a failed query
                    // leaves the previous cache in place.
                    _products = list;
                    final JSONArray productsData = new JSONArray();
                    for (SkuDetails product : _products) {
                        productsData.put(serializeProduct(product));
                    }
                    result.success(productsData);
                } else {
                    result.error(billingResult.getDebugMessage());
                }
                }
            });
        } else {
            result.error();
        }
    }

    @Override
    public void getPurchases(PluginOption option, final PluginResult result) throws Exception {
        if (_billingClient != null) {
            _billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                        final JSONArray purchasesData = new JSONArray();
                        for (Purchase purchase : list) {
                            // Pending purchases, which enablePendingPurchases in init allows, are
                            // left out; only PURCHASED ones are returned.
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                purchasesData.put(serializePurchase(purchase));
                            }
                        }
                        result.success(purchasesData);
                    } else {
                        result.error(billingResult.getDebugMessage());
                    }
                }
            });
        } else {
            result.error();
        }
    }

    @Override
    public void init(PluginOption option, final PluginResult result) throws Exception {
        BillingClient.Builder builder = BillingClient.newBuilder(getActivity());
        // Registers this object for purchase updates, which is how onPurchasesUpdated receives the
        // outcome of launchBillingFlow.
        builder.setListener(this);
        builder.enablePendingPurchases();
        _billingClient = builder.build();
        // result is answered only when setup finishes. The disconnect callback is empty, so no
        // reconnect is attempted here.
        _billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    result.success();
                } else {
                    result.error(billingResult.getDebugMessage());
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Updates that arrive with no pending purchase request are ignored.
        if (_purchasePluginResult != null) {
            final String productId = _purchasePluginResult.first;
            final PluginResult result = _purchasePluginResult.second;
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (final Purchase purchase : purchases) {
                    // Success goes to the first purchase that matches the requested id and is
                    // already PURCHASED, and the loop stops there.
                    if (purchase.getSkus().contains(productId) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        result.success(serializePurchase(purchase));
                        break;
                    }
                }
            } else {
                result.error(billingResult.getDebugMessage());
            }
            // Cleared on every path, so the next purchase starts without a stale request.
            _purchasePluginResult = null;
        }
    }

    @Override
    public void purchase(PluginOption option, PluginResult result) throws Exception {
        final String productId = option.getString("productId");
        // Read from the _products cache that getProducts fills.
        final SkuDetails selectedProduct = getProductById(productId);
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSkuDetails(selectedProduct);
        // An earlier purchase still waiting gets an error before its result is replaced.
        if (_purchasePluginResult != null) _purchasePluginResult.second.error();
        _purchasePluginResult = new Pair<>(productId, result);
        _billingClient.launchBillingFlow(getActivity(), builder.build());
    }
}
