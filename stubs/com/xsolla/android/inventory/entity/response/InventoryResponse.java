// Stand-in for Xsolla Inventory's listing of owned items.
package com.xsolla.android.inventory.entity.response;

import java.util.List;

public class InventoryResponse {
    private final List<Item> _items;

    public InventoryResponse(List<Item> items) {
        _items = items;
    }

    public List<Item> getItems() {
        return _items;
    }

    /**
     * Holds only the SKU, though Xsolla's inventory items also report a quantity.
     */
    public static class Item {
        private final String _sku;

        public Item(String sku) {
            _sku = sku;
        }

        public String getSku() {
            return _sku;
        }
    }
}
