/*
 * Bridges the plugin's in-app purchase calls to the Xsolla login, store, inventory and payments
 * libraries, reporting each outcome through the PluginResult passed in. init must run first: it
 * signs in by device ID, and only once a token arrives does it set up the store and inventory that
 * the other calls use. getProducts pages through all virtual items, keeps those whose SKU was
 * requested and caches each one's currency, which purchase later reads to build the order's
 * payment options. purchase creates an order, opens the payment screen for a result and keeps a
 * PaymentHandler so that onActivityResult can answer the right caller. getPurchases and consume
 * work on the inventory and describe each purchase only by its SKU.
 */
package com.telveto.pm.plugins;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.safedk.android.utils.Logger;
import com.telveto.pm.PluginOption;
import com.telveto.pm.PluginResult;
import com.xsolla.android.inventory.XInventory;
import com.xsolla.android.inventory.callback.ConsumeItemCallback;
import com.xsolla.android.inventory.callback.GetInventoryCallback;
import com.xsolla.android.inventory.entity.response.InventoryResponse;
import com.xsolla.android.login.LoginConfig;
import com.xsolla.android.login.XLogin;
import com.xsolla.android.login.callback.AuthViaDeviceIdCallback;
import com.xsolla.android.payments.XPayments;
import com.xsolla.android.payments.data.AccessToken;
import com.xsolla.android.store.XStore;
import com.xsolla.android.store.callbacks.CreateOrderCallback;
import com.xsolla.android.store.callbacks.GetVirtualItemsCallback;
import com.xsolla.android.store.entity.request.payment.CustomParameters;
import com.xsolla.android.store.entity.request.payment.PaymentOptions;
import com.xsolla.android.store.entity.request.payment.PaymentProjectSettings;
import com.xsolla.android.store.entity.response.common.Price;
import com.xsolla.android.store.entity.response.items.VirtualItemsResponse;
import com.xsolla.android.store.entity.response.payment.CreateOrderResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class XsollaInAppPurchasePlugin extends InAppPurchasePlugin {

    /**
     * Tags the payment screen launch so onActivityResult can tell its result apart from other
     * activities' results.
     */
    private static final int PAYMENT_REQUEST_CODE = 1000;
    /**
     * Read from app metadata in init and passed both to the order's payment options and to the
     * payment screen intent.
     */
    private Boolean _isSandbox = false;
    /**
     * Holds the one payment awaiting a result; a newer successful order replaces it, and
     * onActivityResult clears it once answered.
     */
    private PaymentHandler _paymentHandler = null;
    /**
     * SKU to currency ID, filled by getProducts and read by purchase; a SKU never listed by
     * getProducts has no entry.
     */
    private final Map<String,String> _productCurrency = new HashMap<String,String>();

    /**
     * Pairs the caller's PluginResult with the purchase JSON to send back once the payment screen
     * returns.
     */
    private static class PaymentHandler {
        private PluginResult callback = null;
        private JSONObject purchase = null;

        public PaymentHandler(PluginResult result, JSONObject purchase) {
            this.callback = result;
            this.purchase = purchase;
        }

        /**
         * Only COMPLETED reports success with the stored purchase; CANCELLED, UNKNOWN and any
         * other status all report an error with no message.
         */
        public void handleResult(XPayments.Result result) {
            switch (result.getStatus()) {
                case COMPLETED: {
                    this.callback.success(this.purchase);
                } break;
                case CANCELLED: {
                    this.callback.error();
                } break;
                case UNKNOWN: {
                    this.callback.error();
                } break;
                default: {
                    this.callback.error();
                } break;
            }
        }
    }

    /**
     * Returns null for a SKU that getProducts has not returned with a price.
     */
    private String _getCurrency(String productId) {
        return this._productCurrency.get(productId);
    }

    /**
     * Gives only the language code of the device locale, such as "en", without the country.
     */
    private String _getLocale() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Turns the purchase's extra properties into Xsolla custom parameters; an empty map yields
     * null so no parameters are sent.
     */
    private CustomParameters _getCustomParameters(Map<String,Object> obj) throws Exception {
        if (obj.size() <= 0) {
            return null;
        }

        CustomParameters.Builder builder = new CustomParameters.Builder();

        // Each value must be a String, Number or Boolean, for example {"level": 5, "vip": true}
        // becomes one Number and one Boolean parameter.
        for (Map.Entry<String, Object> entry : obj.entrySet()) {
            if (entry.getValue() instanceof String) {
                builder.addParam(entry.getKey(), new CustomParameters.Value.String((String) entry.getValue()));
            }
            else if (entry.getValue() instanceof Number) {
                builder.addParam(entry.getKey(), new CustomParameters.Value.Number((Number)entry.getValue()));
            }
            else if (entry.getValue() instanceof Boolean) {
                builder.addParam(entry.getKey(), new CustomParameters.Value.Boolean((Boolean)entry.getValue()));
            }
            else {
                // Any other value type aborts the purchase before an order is created.
                throw new Exception("Can't set property " + entry.getKey() + " with value " + entry.getValue().toString());
            }
        }

        return builder.build();
    }

    @Override
    public void init(PluginOption option, final PluginResult result) throws Exception {
        // Sandbox defaults to false when the metadata key is absent.
        this._isSandbox = this.getApplicationMetaData().getBoolean("com.telveto.pm.XSOLLA_SANDBOX", false);

        LoginConfig loginConfig = new LoginConfig.JwtBuilder()
                .setProjectId(this.getApplicationMetaData().getString("com.telveto.pm.XSOLLA_APP_LOGIN_ID"))
                .build();
        XLogin.init(this.getActivity(), loginConfig);

        // The store and inventory are initialised only inside this callback, so calls made before
        // it succeeds have no token to use.
        XLogin.authenticateViaDeviceId(new AuthViaDeviceIdCallback() {
            @Override
            public void onError(@Nullable Throwable throwable, @Nullable String errorMessage) {
                result.error(errorMessage);
            }

            @Override
            public void onSuccess() {
                String token = XLogin.getToken();
                // A successful sign-in without a token is still reported as an error, and the
                // store stays uninitialised.
                if (token != null)
                {
                    int appId = getApplicationMetaData().getInt("com.telveto.pm.XSOLLA_APP_ID");
                    XStore.init(appId, token);
                    XInventory.init(appId, token);
                    result.success();
                }
                else {
                    result.error();
                }
            }
        }, false);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code, or arriving when no payment is pending, are ignored.
        if (requestCode == PAYMENT_REQUEST_CODE && this._paymentHandler != null) {
            this._paymentHandler.handleResult(XPayments.Result.fromResultIntent(data));
            // Cleared so a repeated or late result cannot report the same purchase twice.
            this._paymentHandler = null;
        }
    }

    @Override
    public void purchase(PluginOption option, final PluginResult result) throws Exception {
        final String productId = option.getString("productId");
        Map<String,Object> customProperties = option.getObject("properties");

        // Currency comes from the getProducts cache, so getProducts should run for this SKU first;
        // the order is then created by SKU.
        PaymentOptions paymentOptions = new PaymentOptions(_getCurrency(productId), _getLocale(), this._isSandbox, new PaymentProjectSettings(), _getCustomParameters(customProperties));
        XStore.createOrderByItemSku(new CreateOrderCallback() {
            @Override
            public void onError(Throwable throwable, String errorMessage) {
                result.error(errorMessage);
            }

            @Override
            public void onSuccess(CreateOrderResponse createOrderResponse) {
                // Stored before the payment screen starts so the handler exists when its result
                // comes back.
                _paymentHandler = new PaymentHandler(result, _serializePurchase(productId));

                Intent intent = XPayments.createIntentBuilder(getActivity())
                        .accessToken(new AccessToken(createOrderResponse.getToken()))
                        .isSandbox(_isSandbox)
                        .build();
                // Launches the payment screen; the outcome arrives in onActivityResult under
                // PAYMENT_REQUEST_CODE.
                safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(getActivity(), intent, PAYMENT_REQUEST_CODE);
            }
        }, productId, paymentOptions);
    }

    @Override
    public void getProducts(PluginOption option, final PluginResult result) throws Exception {
        // Held as a set for quick membership tests; duplicate requested IDs collapse into one.
        final Set<String> productIds = new HashSet<>(option.getArrayString("productIds"));

        // The first page is requested with only the page size; PagedItemsCallback fetches any
        // later pages with offsets.
        XStore.getVirtualItems(new PagedItemsCallback(new ItemsCallback() {
            @Override
            public void onSuccess(List<VirtualItemsResponse.Item> items) {
                JSONArray data = new JSONArray();

                for (VirtualItemsResponse.Item item: items) {
                    // Items whose SKU was not requested are dropped, and requested SKUs missing
                    // from the store are simply absent from the result.
                    if (productIds.contains(item.getSku())) {
                        Price price = item.getPrice();
                        if (price != null) {
                            // Items without a price are still returned but get no cached currency.
                            _productCurrency.put(item.getSku(), price.getCurrencyId());
                        }
                        data.put(_serializeProduct(item));
                    }
                }

                result.success(data);
            }

            @Override
            public void onError(@Nullable Throwable throwable, @Nullable String errorMessage) {
                result.error(errorMessage);
            }
        }),
            PagedItemsCallback.PAGE_LIMIT
        );
    }

    @Override
    public void getPurchases(PluginOption option, final PluginResult result) throws Exception {
        XInventory.getInventory(new GetInventoryCallback() {
            @Override
            public void onError(@Nullable Throwable throwable, @Nullable String errorMessage) {
                result.error(errorMessage);
            }

            @Override
            public void onSuccess(@NonNull InventoryResponse inventoryResponse) {
                JSONArray data = new JSONArray();

                // Each owned item becomes one entry holding only its SKU, with no quantity.
                for (InventoryResponse.Item item : inventoryResponse.getItems()) {
                    data.put(_serializePurchase(item.getSku()));
                }

                result.success(data);
            }
        });
    }

    @Override
    public void consume(PluginOption option, final PluginResult result) throws Exception {
        final String productId = option.getString("productId");

        // Consumes exactly one unit of the given SKU and reports success with that SKU.
        XInventory.consumeItem(productId, 1L, null, new ConsumeItemCallback() {
            @Override
            public void onError(@Nullable Throwable throwable, @Nullable String errorMessage) {
                result.error(errorMessage);
            }

            @Override
            public void onSuccess() {
                result.success(_serializePurchase(productId));
            }
        });
    }

    /**
     * Lets getProducts receive the full item list once, after all pages have been gathered.
     */
    private interface ItemsCallback {
        void onSuccess(List<VirtualItemsResponse.Item> items);
        void onError(@Nullable Throwable throwable, @Nullable String errorMessage);
    }

    // Collects all virtual items page by page; a short page marks the end.
    private static class PagedItemsCallback implements GetVirtualItemsCallback {

        private final ItemsCallback listener;
        /**
         * Shared across every page's callback so items accumulate in one list.
         */
        private final List<VirtualItemsResponse.Item> items;

        static final int PAGE_LIMIT = 100;

        PagedItemsCallback(ItemsCallback listener) {
            this.items = new ArrayList<>();
            this.listener = listener;
        }

        @Override
        public void onError(@Nullable Throwable throwable, @Nullable String errorMessage) {
            this.listener.onError(throwable, errorMessage);
        }

        /**
         * For 250 items: offset 0 returns 100, offset 100 returns 100, offset 200 returns 50, and
         * since 50 is below 100 the listener gets all 250. For exactly 200 items a third request
         * at offset 200 returns 0 and ends the loop.
         */
        @Override
        public void onSuccess(@NonNull VirtualItemsResponse response) {
            this.items.addAll(response.getItems());
            if (response.getItems().size() < PAGE_LIMIT) {
                listener.onSuccess(this.items);
            }
            else {
                // The next offset equals the number of items gathered so far, and the new callback
                // reuses the same list and listener.
                XStore.getVirtualItems(new PagedItemsCallback(listener, this.items), PAGE_LIMIT, this.items.size());
            }
        }

        /**
         * Used only for follow-up pages so they append to the list started by the first callback.
         */
        private PagedItemsCallback(ItemsCallback listener, List<VirtualItemsResponse.Item> items) {
            this.listener = listener;
            this.items = items;
        }
    }

    /**
     * Builds the product JSON; title and name both carry the item name, and price fields appear
     * only when the item has a price.
     */
    private JSONObject _serializeProduct(VirtualItemsResponse.Item item) {
        JSONObject data = new JSONObject();
        try {
            data.put("productId", item.getSku());
            data.put("title", item.getName());
            data.put("name", item.getName());
            data.put("description", item.getDescription());

            Price price = item.getPrice();
            if (price != null) {
                data.put("currencyCode", price.getCurrencyId());
                data.put("price", price.getAmountRaw());
                // priceMicros scales the decimal amount by one million, so 1.99 becomes 1990000;
                // longValue drops any smaller fraction.
                data.put("priceMicros", price.getAmountDecimal().multiply(BigDecimal.valueOf(1000 * 1000L)).longValue());
            }
        }
        catch(Exception e) {
            // A failed put is only printed, and the partly filled object is still returned.
            e.printStackTrace();
        }
        return data;
    }

    /**
     * The purchase JSON carries only productId, for purchase, getPurchases and consume alike.
     */
    private JSONObject _serializePurchase(String productId) {
        JSONObject data = new JSONObject();
        try {
            data.put("productId", productId);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Logs the call, then starts the activity for a result; a null intent starts nothing, so no
     * result arrives for it.
     */
    public static void safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if(intent != null){activity.startActivityForResult(intent, requestCode);}
    }
}
