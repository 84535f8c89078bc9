// Stand-in for Xsolla Inventory's listing callback.
package com.xsolla.android.inventory.callback;

import com.xsolla.android.inventory.entity.response.InventoryResponse;

public interface GetInventoryCallback {
    void onSuccess(InventoryResponse response);

    void onError(Throwable throwable, String errorMessage);
}
