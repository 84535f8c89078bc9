// Stand-in for the Facebook SDK's graph response (obfuscated name): an error or a JSON object.
package com.facebook;

import org.json.JSONObject;

public class q {
    private final JSONObject _object;
    private final i _error;

    q(JSONObject object, i error) {
        _object = object;
        _error = error;
    }

    public i b() {
        return _error;
    }

    public JSONObject c() {
        return _object;
    }
}
