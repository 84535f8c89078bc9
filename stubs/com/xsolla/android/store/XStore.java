// Stand-in for Xsolla Store: a local catalogue (empty unless a test fills it) listed in pages, and orders with a token each.
package com.xsolla.android.store;

import com.xsolla.android.store.callbacks.CreateOrderCallback;
import com.xsolla.android.store.callbacks.GetVirtualItemsCallback;
import com.xsolla.android.store.entity.request.payment.PaymentOptions;
import com.xsolla.android.store.entity.response.common.Price;
import com.xsolla.android.store.entity.response.items.VirtualItemsResponse;
import com.xsolla.android.store.entity.response.payment.CreateOrderResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class XStore {
    private static String sToken;
    private static final List<VirtualItemsResponse.Item> sCatalogue = new ArrayList<>();
    private static final Map<String, String> sOrders = new HashMap<>();

    /**
     * The projectId is ignored, and each init empties both the catalogue and the open orders.
     */
    public static void init(int projectId, String token) {
        sToken = token;
        sCatalogue.clear();
        sOrders.clear();
    }

    public static void addItem(String sku, String name, String description, String amount, String currencyId) {
        sCatalogue.add(new VirtualItemsResponse.Item(sku, name, description, new Price(amount, currencyId)));
    }

    public static String payOrder(String token) {
        return sOrders.remove(token);
    }

    public static void getVirtualItems(GetVirtualItemsCallback callback, int limit) {
        getVirtualItems(callback, limit, 0);
    }

    public static void getVirtualItems(GetVirtualItemsCallback callback, int limit, int offset) {
        if (sToken == null) {
            callback.onError(null, "Not logged in");
            return;
        }
        int from = Math.min(offset, sCatalogue.size());
        int to = Math.min(offset + limit, sCatalogue.size());
        callback.onSuccess(new VirtualItemsResponse(new ArrayList<>(sCatalogue.subList(from, to))));
    }

    /**
     * The options are ignored, and the order is only a random UUID token mapped to the SKU, made
     * locally rather than by Xsolla's servers.
     */
    public static void createOrderByItemSku(CreateOrderCallback callback, String sku, PaymentOptions options) {
        if (sToken == null) {
            callback.onError(null, "Not logged in");
            return;
        }
        for (VirtualItemsResponse.Item item : sCatalogue) {
            if (item.getSku().equals(sku)) {
                String token = UUID.randomUUID().toString();
                sOrders.put(token, sku);
                callback.onSuccess(new CreateOrderResponse(token));
                return;
            }
        }
        callback.onError(null, "Item not found: " + sku);
    }
}
