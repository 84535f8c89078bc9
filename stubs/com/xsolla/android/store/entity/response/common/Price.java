// Stand-in for Xsolla Store's item price: the amount as text and its currency.
package com.xsolla.android.store.entity.response.common;

import java.math.BigDecimal;

public class Price {
    private final String _amount;
    private final String _currencyId;

    public Price(String amount, String currencyId) {
        _amount = amount;
        _currencyId = currencyId;
    }

    public String getAmountRaw() {
        return _amount;
    }

    public BigDecimal getAmountDecimal() {
        return new BigDecimal(_amount);
    }

    public String getCurrencyId() {
        return _currencyId;
    }
}
