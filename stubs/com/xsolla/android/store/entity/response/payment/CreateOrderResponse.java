// Stand-in for Xsolla Store's created order: its payment token.
package com.xsolla.android.store.entity.response.payment;

public class CreateOrderResponse {
    private final String _token;

    public CreateOrderResponse(String token) {
        _token = token;
    }

    public String getToken() {
        return _token;
    }
}
