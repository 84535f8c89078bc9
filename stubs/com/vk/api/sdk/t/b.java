// Stand-in for the VK SDK's API call: a method, the API version and its parameters.
package com.vk.api.sdk.t;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class b<T> {
    private final String _method;
    private final String _version;
    private final Map<String, Object> _params = new HashMap<>();

    public b(String method, String version) {
        _method = method;
        _version = version;
    }

    public void d(String key, String[] values) {
        _params.put(key, new JSONArray(Arrays.asList(values)));
    }

    public JSONObject json() {
        Map<String, Object> json = new HashMap<>();
        json.put("method", _method);
        json.put("v", _version);
        json.put("params", new JSONObject(_params));
        return new JSONObject(json);
    }
}
