// Stand-in for the Facebook SDK's exception type (obfuscated name).
package com.facebook;

public class i extends RuntimeException {
    public i(String message) {
        super(message);
    }
}
