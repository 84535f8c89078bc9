// Stand-in for Play Billing's product details.
package com.android.billingclient.api;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;

public class SkuDetails {
    private final String _sku;
    private final String _title;
    private final String _description;
    private final String _currencyCode;
    private final long _priceMicros;

    SkuDetails(String sku, String title, String description, String currencyCode, long priceMicros) {
        _sku = sku;
        _title = title;
        _description = description;
        _currencyCode = currencyCode;
        _priceMicros = priceMicros;
    }

    public String getSku() {
        return _sku;
    }

    public String getTitle() {
        return _title;
    }

    public String getDescription() {
        return _description;
    }

    public String getPriceCurrencyCode() {
        return _currencyCode;
    }

    /**
     * Play supplies this text; here it is formatted in the default locale, so 990000 USD micros
     * gives $0.99 under en-US.
     */
    public String getPrice() {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setCurrency(Currency.getInstance(_currencyCode));
        return format.format(BigDecimal.valueOf(_priceMicros, 6));
    }

    public long getPriceAmountMicros() {
        return _priceMicros;
    }
}
