/*
 * Tests the xsolla plugin. Init logs in with the device's ANDROID_ID, and getProducts reads from a
 * 150-item store. Purchase starts a payment activity with request code 1000 and answers only when
 * that activity returns a completed payment. Consume then removes the owned item, and failures
 * answer false or an error message.
 */
package com.telveto.pm.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.telveto.cocosnativeboilerplate.cocos.AppActivity;
import com.telveto.pm.App;
import com.xsolla.android.payments.XPayments;
import com.xsolla.android.store.XStore;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class XsollaInAppPurchasePluginTest {
    /**
     * The activity started before each test; pay delivers payment results to it.
     */
    private AppActivity _activity;

    @Before
    public void init() {
        _activity = App.start();
        // The id has to be set before init, since init's device login must report it as device-7.
        Settings.Secure.putString(_activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        assertTrue(App.exec("xsolla", "init", "{}").endsWith(", true, null);"));
        // The store gets 150 items. The getProducts test looks for item120 among them, so every
        // page of the listing has to be read.
        for (int i = 0; i < 150; i++) {
            XStore.addItem("item" + i, "Item " + i, "Thing " + i, "1.99", "USD");
        }
    }

    /**
     * Starts a purchase, which must not answer yet and must launch an activity with request code
     * 1000. That activity then receives resultCode, with XPayments.pay's data for the started
     * intent when paid is true and no data otherwise. Returns the answer this produced.
     */
    private String pay(String productId, String properties, int resultCode, boolean paid) {
        assertNull(App.exec("xsolla", "purchase", "{\"productId\":\"" + productId + "\",\"properties\":" + properties + "}"));
        ShadowActivity.IntentForResult started = shadowOf(_activity).getNextStartedActivityForResult();
        assertEquals(1000, started.requestCode);
        shadowOf(_activity).receiveResult(started.intent, resultCode, paid ? XPayments.pay(started.intent) : null);
        return App.answer();
    }

    @Test
    public void initLogsInByDeviceId() {
        // The first XLogin log line must name the ANDROID_ID set in init.
        assertEquals("device login device-7 in project 00000000-0000-0000-0000-000000000000", ShadowLog.getLogsForTag("XLogin").get(0).msg);
    }

    @Test
    public void getProductsCollectsEveryPageAndAnswersTheRequestedIds() throws Exception {
        JSONArray products = App.list(App.exec("xsolla", "getProducts", "{\"productIds\":[\"item3\",\"item120\",\"none\"]}"));
        // Of the three ids, "none" is not in the store, so two products come back, with item120
        // second.
        assertEquals(2, products.length());
        assertEquals("item120", products.getJSONObject(1).getString("productId"));
        // The price "1.99" becomes 1990000 micros, that is 1.99 × 1,000,000.
        assertEquals(1990000, products.getJSONObject(1).getLong("priceMicros"));
        assertEquals("USD", products.getJSONObject(1).getString("currencyCode"));
    }

    @Test
    public void purchaseAnswersOnlyACompletedPaymentThenConsumes() throws Exception {
        App.exec("xsolla", "getProducts", "{\"productIds\":[\"item1\"]}");
        // The properties may mix numbers, booleans and strings, and the paid purchase answers its
        // product id.
        assertEquals("item1", App.data(pay("item1", "{\"level\":3,\"vip\":true,\"from\":\"shop\"}", Activity.RESULT_OK, true)).getString("productId"));
        assertEquals("item1", App.list(App.exec("xsolla", "getPurchases", "{}")).getJSONObject(0).getString("productId"));

        assertEquals("item1", App.data(App.exec("xsolla", "consume", "{\"productId\":\"item1\"}")).getString("productId"));
        assertEquals(0, App.list(App.exec("xsolla", "getPurchases", "{}")).length());
    }

    @Test
    public void unpaidOrBadPurchasesAndConsumingWhatIsNotOwnedAnswerErrors() {
        // A cancelled payment and an OK result without payment data both answer failure with null
        // data.
        assertTrue(pay("item1", "{}", Activity.RESULT_CANCELED, false).endsWith(", false, null);"));
        assertTrue(pay("item1", "{}", Activity.RESULT_OK, false).endsWith(", false, null);"));
        // A list-valued property is rejected, and the error names the property.
        assertTrue(App.exec("xsolla", "purchase", "{\"productId\":\"item1\",\"properties\":{\"list\":[1]}}").contains("Can't set property list"));
        // Nothing was bought in this test, so consume answers "Not owned: item1".
        assertTrue(App.exec("xsolla", "consume", "{\"productId\":\"item1\"}").endsWith(", false, \"Not owned: item1\");"));
    }
}
