// Stand-in for the VK SDK's request callback.
package com.vk.api.sdk;

public interface c<T> {
    void a(T result);

    void b(Exception e);
}
