/*
 * Connects plugin calls to the Odnoklassniki SDK object created in init. invite, posting and
 * suggest store a ResultListener in _okResultListener before handing control to the SDK, and login
 * does the same when its first call reports an error. onActivityResult then passes the activity
 * result and that listener to two SDK methods, so the caller's result is answered there. request,
 * and the first call made by login, answer their result directly through inline callbacks.
 */
package com.telveto.pm.plugins;

import android.content.Intent;

import com.telveto.pm.Plugin;
import com.telveto.pm.PluginOption;
import com.telveto.pm.PluginResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import ru.ok.android.sdk.c;
import ru.ok.android.sdk.e_2;
import ru.ok.android.sdk.f_2;

public class OdnoklassnikiPlugin extends Plugin {

    private c _odnoklassniki;
    /**
     * Holds the result of the latest call that is answered through onActivityResult. Each such
     * call replaces it, and nothing here clears it.
     */
    private ResultListener _okResultListener;
    private String _redirectUrl;

    public void init(PluginOption option, PluginResult result) throws Exception {
        _odnoklassniki = c.e(getActivity(), option.getString("appId"), option.getString("appKey"));
        _redirectUrl  = "okauth://ok" + option.getString("appId");
        result.success();
    }

    public void invite(PluginOption option, PluginResult result) throws Exception {
        _okResultListener = new ResultListener(result);
        _odnoklassniki.s(getActivity(), new HashMap<>(option.getObjectString()));
    }

    public void login(PluginOption option, final PluginResult result) throws Exception {
        // permissions falls back to an empty list when absent.
        final String[] permissions = option.getArrayString("permissions", new ArrayList()).toArray(new String[0]);
        _odnoklassniki.c(new e_2() { // first try to restore session
            @Override
            public void a(JSONObject json) {
            result.success(json);
            }
            @Override
            public void onError(String error) {
                // Set before the fallback call so that onActivityResult routes its outcome to this
                // login's result.
                _okResultListener = new ResultListener(result);
                _odnoklassniki.A(getActivity(), _redirectUrl, ru.ok.android.sdk.j.a.ANY, permissions);
            }
        });
    }

    public void logout(PluginOption option, PluginResult result) throws Exception {
        // The SDK call is skipped when init has not run; success is reported either way.
        if (_odnoklassniki != null) {
            _odnoklassniki.d();
        }
        result.success();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is forwarded until some call has stored a listener.
        if (_okResultListener != null) {
            _odnoklassniki.q(requestCode, resultCode, data, _okResultListener);
            _odnoklassniki.p(requestCode, resultCode, data, _okResultListener);
        }
    }

    public void posting(PluginOption option, PluginResult result) throws Exception {
        _okResultListener = new ResultListener(result);
        _odnoklassniki.v(getActivity(), option.getString("attachment"), false, new HashMap<>(option.getObjectString()));
    }

    public void request(PluginOption option, final PluginResult result) throws Exception {
        final String method = option.getString("method");
        // params stays null when the option has no params entry, and it is passed on as null.
        Map<String,String> params = null;
        if (option.has("params")) {
            params = option.getObjectString("params");
        }
        _odnoklassniki.z(method, params, f_2.b(), new e_2() {
            @Override
            public void a(JSONObject json) {
                result.success(json);
            }

            @Override
            public void onError(String error) {
                result.error(error);
            }
        });
    }

    public void suggest(PluginOption option, PluginResult result) throws Exception {
        _okResultListener = new ResultListener(result);
        _odnoklassniki.t(getActivity(), new HashMap<>(option.getObjectString()));
    }

    /**
     * Adapts the SDK callback to a PluginResult: a gives success with the JSON, and onError gives
     * error with the message.
     */
    private class ResultListener implements e_2 {
        private PluginResult result;

        ResultListener(PluginResult result) {
            this.result = result;
        }

        @Override
        public void a(JSONObject json) {
            this.result.success(json);
        }

        @Override
        public void onError(String error) {
            this.result.error(error);
        }
    }
}
