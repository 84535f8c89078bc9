// Stand-in for Xsolla Store's item-page callback.
package com.xsolla.android.store.callbacks;

import com.xsolla.android.store.entity.response.items.VirtualItemsResponse;

public interface GetVirtualItemsCallback {
    void onSuccess(VirtualItemsResponse response);

    void onError(Throwable throwable, String errorMessage);
}
