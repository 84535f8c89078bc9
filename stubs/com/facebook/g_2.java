// Stand-in for the Facebook SDK's callback type (obfuscated name).
package com.facebook;

public interface g_2<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(i error);
}
