/*
 * Runs the iap plugin against the Play Billing classes under stubs. Products are put into
 * BillingClient's catalogue, and a purchase succeeds only after payNextPurchase has set a state.
 * Consume removes a purchase from the client's owned list. Each test starts a fresh app before any
 * plugin call.
 */
package com.telveto.pm.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.telveto.pm.App;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayInAppPurchasePluginTest {

    @Before
    public void start() {
        App.start();
    }

    /**
     * Products are added only after init, because the stub's newBuilder clears its catalogue
     * whenever it sees a new application context. The getProducts call then asks for both ids, so
     * the later calls in each test follow a query that covered them.
     */
    private void initWithProducts() {
        assertTrue(App.exec("iap", "init", "{}").endsWith(", true, null);"));
        BillingClient.addProduct("gems", "Gems", "100 gems", "USD", 990000);
        BillingClient.addProduct("coins", "Coins", "A bag", "EUR", 1990000);
        App.exec("iap", "getProducts", "{\"productIds\":[\"gems\",\"coins\"]}");
    }

    @Test
    public void initConnectsAndAnswersTheRequestedProducts() throws Exception {
        initWithProducts();
        // Only ids that are both requested and in the catalogue come back, so "none" is dropped
        // and gems is the single entry.
        JSONArray products = App.list(App.exec("iap", "getProducts", "{\"productIds\":[\"gems\",\"none\"]}"));
        assertEquals(1, products.length());
        JSONObject gems = products.getJSONObject(0);
        // The price text comes from SkuDetails.getPrice, where 990000 micros is 0.990000 USD and
        // is shown as $0.99.
        assertEquals("gems Gems 100 gems USD $0.99 990000", gems.getString("productId") + " " + gems.getString("title") + " "
                + gems.getString("description") + " " + gems.getString("currencyCode") + " " + gems.getString("price") + " " + gems.getLong("priceMicros"));
    }

    @Test
    public void purchaseAnswersOnlyWhenPaidAndListsOnlyPurchased() throws Exception {
        initWithProducts();
        // No state was set with payNextPurchase, so the client answers USER_CANCELED with "Not
        // paid: gems", and that message reaches the answer.
        assertTrue(App.exec("iap", "purchase", "{\"productId\":\"gems\"}").endsWith(", false, \"Not paid: gems\");"));

        BillingClient.payNextPurchase(Purchase.PurchaseState.PENDING);
        // A PENDING purchase produces no answer yet, so exec returns null, although the client
        // still adds it to its owned list.
        assertNull(App.exec("iap", "purchase", "{\"productId\":\"coins\"}"));
        BillingClient.payNextPurchase(Purchase.PurchaseState.PURCHASED);
        // payNextPurchase applies to one purchase only, since launchBillingFlow resets the state
        // after using it.
        JSONObject bought = App.data(App.exec("iap", "purchase", "{\"productId\":\"gems\"}"));
        assertEquals("gems", bought.getString("productId"));
        // The receipt is itself JSON and holds the product id.
        assertEquals("gems", new JSONObject(bought.getString("receipt")).getString("productId"));

        JSONArray owned = App.list(App.exec("iap", "getPurchases", "{}"));
        // The client owns both the pending coins and the paid gems, but only the paid purchase is
        // listed.
        assertEquals(1, owned.length());
        assertEquals(bought.getString("transactionId"), owned.getJSONObject(0).getString("transactionId"));
    }

    @Test
    public void consumesAnOwnedProductOnce() throws Exception {
        initWithProducts();
        BillingClient.payNextPurchase(Purchase.PurchaseState.PURCHASED);
        App.exec("iap", "purchase", "{\"productId\":\"gems\"}");

        assertEquals("gems", App.data(App.exec("iap", "consume", "{\"productId\":\"gems\"}")).getString("productId"));
        assertEquals(0, App.list(App.exec("iap", "getPurchases", "{}")).length());
        // The first consume emptied the owned list, so the second answers "Purchase not found
        // with: gems" and not the client's "Not owned" message.
        assertTrue(App.exec("iap", "consume", "{\"productId\":\"gems\"}").endsWith(", false, \"Purchase not found with: gems\");"));
    }

    @Test
    public void callsBeforeInitAnswerErrors() {
        for (String method : new String[] {"getProducts", "purchase", "getPurchases", "consume"}) {
            // Without init, each method must answer failure. One argument object serves all four
            // methods by holding both productId and productIds.
            assertTrue(method, App.exec("iap", method, "{\"productId\":\"gems\",\"productIds\":[\"gems\"]}").contains(", false, "));
        }
    }
}
