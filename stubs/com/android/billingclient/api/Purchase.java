// Stand-in for Play Billing's purchase.
package com.android.billingclient.api;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class Purchase {

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private final String _orderId;
    private final String _sku;
    private final int _purchaseState;
    private final String _purchaseToken = UUID.randomUUID().toString();
    private final String _originalJson;

    Purchase(String orderId, String sku, int purchaseState) {
        _orderId = orderId;
        _sku = sku;
        _purchaseState = purchaseState;
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("orderId", orderId);
        json.put("productId", sku);
        json.put("purchaseState", purchaseState);
        json.put("purchaseToken", _purchaseToken);
        _originalJson = new JSONObject(json).toString();
    }

    public String getOrderId() {
        return _orderId;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(Collections.singletonList(_sku));
    }

    public int getPurchaseState() {
        return _purchaseState;
    }

    public String getPurchaseToken() {
        return _purchaseToken;
    }

    public String getOriginalJson() {
        return _originalJson;
    }

    /**
     * Play Billing gives an RSA signature of the JSON made with the app's Play key; here it is
     * only the Base64 SHA-256 digest of that JSON.
     */
    public String getSignature() {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(_originalJson.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
