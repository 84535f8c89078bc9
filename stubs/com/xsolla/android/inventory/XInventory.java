// Stand-in for Xsolla Inventory: the items owned after completed payments, consumed one unit at a time.
package com.xsolla.android.inventory;

import com.xsolla.android.inventory.callback.ConsumeItemCallback;
import com.xsolla.android.inventory.callback.GetInventoryCallback;
import com.xsolla.android.inventory.entity.response.InventoryResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class XInventory {
    private static String sToken;
    private static final Map<String, Long> sOwned = new LinkedHashMap<>();

    public static void init(int projectId, String token) {
        sToken = token;
        sOwned.clear();
    }

    public static void add(String sku) {
        sOwned.merge(sku, 1L, Long::sum);
    }

    public static void getInventory(GetInventoryCallback callback) {
        if (sToken == null) {
            callback.onError(null, "Not logged in");
            return;
        }
        List<InventoryResponse.Item> items = new ArrayList<>();
        for (String sku : sOwned.keySet()) {
            items.add(new InventoryResponse.Item(sku));
        }
        callback.onSuccess(new InventoryResponse(items));
    }

    /**
     * The instanceId is ignored and units are taken by SKU count alone, while Xsolla uses
     * instanceId to pick one non-stackable item.
     */
    public static void consumeItem(String sku, long quantity, String instanceId, ConsumeItemCallback callback) {
        Long owned = sOwned.get(sku);
        if (sToken == null || owned == null || owned < quantity) {
            callback.onError(null, "Not owned: " + sku);
            return;
        }
        if (owned == quantity) {
            sOwned.remove(sku);
        } else {
            sOwned.put(sku, owned - quantity);
        }
        callback.onSuccess();
    }
}
