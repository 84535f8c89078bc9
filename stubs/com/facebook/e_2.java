// Stand-in for the Facebook SDK's callback manager (obfuscated name): routes activity results to the callbacks registered for their request codes.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class e_2 {
    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    private final Map<Integer, Callback> _callbacks = new HashMap<>();

    public void register(int requestCode, Callback callback) {
        _callbacks.put(requestCode, callback);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = _callbacks.get(requestCode);
        if (callback != null) {
            callback.onActivityResult(resultCode, data);
        }
    }

    public static class a {
        public static e_2 a() {
            return new e_2();
        }
    }
}
