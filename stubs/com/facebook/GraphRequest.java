// Stand-in for the Facebook SDK's graph request: answers a JSON object built from its path and parameters.
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

public class GraphRequest {
    public interface b {
        void b(q response);
    }

    private final AccessToken _token;
    private final String _path;
    private final b _callback;
    private Bundle _parameters = new Bundle();

    private GraphRequest(AccessToken token, String path, b callback) {
        _token = token;
        _path = path;
        _callback = callback;
    }

    public static GraphRequest A(AccessToken token, String path, b callback) {
        return new GraphRequest(token, path, callback);
    }

    public void G(Bundle parameters) {
        _parameters = parameters;
    }

    /**
     * This makes no network request: it answers at once with a JSON object of the path, the
     * token's user id and the parameters, instead of the data the Facebook graph returns.
     */
    public void j() {
        if (_path == null || _path.isEmpty()) {
            _callback.b(new q(null, new i("No graph path")));
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("path", _path);
            object.put("userId", _token.q());
            for (String key : _parameters.keySet()) {
                object.put(key, JSONObject.wrap(_parameters.get(key)));
            }
            _callback.b(new q(object, null));
        } catch (Exception e) {
            _callback.b(new q(null, new i(e.getMessage())));
        }
    }
}
