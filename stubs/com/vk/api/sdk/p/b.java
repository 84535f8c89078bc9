// Stand-in for the VK SDK's authorisation callback.
package com.vk.api.sdk.p;

public interface b {
    void a(int errorCode);

    void b(a result);
}
