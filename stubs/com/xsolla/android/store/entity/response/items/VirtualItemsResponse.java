// Stand-in for Xsolla Store's page of virtual items.
package com.xsolla.android.store.entity.response.items;

import com.xsolla.android.store.entity.response.common.Price;

import java.util.List;

public class VirtualItemsResponse {
    private final List<Item> _items;

    public VirtualItemsResponse(List<Item> items) {
        _items = items;
    }

    public List<Item> getItems() {
        return _items;
    }

    /**
     * Has only SKU, name, description and price, while Xsolla's virtual items carry more, such as
     * an image URL and groups.
     */
    public static class Item {
        private final String _sku;
        private final String _name;
        private final String _description;
        private final Price _price;

        public Item(String sku, String name, String description, Price price) {
            _sku = sku;
            _name = name;
            _description = description;
            _price = price;
        }

        public String getSku() {
            return _sku;
        }

        public String getName() {
            return _name;
        }

        public String getDescription() {
            return _description;
        }

        public Price getPrice() {
            return _price;
        }
    }
}
