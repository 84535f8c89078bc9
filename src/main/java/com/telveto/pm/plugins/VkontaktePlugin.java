/*
 * Exposes VK login, logout and API requests to the plugin bridge. login answers success at once
 * when com.vk.api.sdk.a.j() returns true. Otherwise it stores the result in _loginPluginResult,
 * turns the requested permission names into matching scope values and hands off to the SDK.
 * onActivityResult answers that stored result through an inline callback, with an error or with
 * the user id, and then clears it. request builds an SDK call from the method name and the
 * parameters and answers from its callback.
 */
package com.telveto.pm.plugins;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.telveto.pm.Plugin;
import com.telveto.pm.PluginOption;
import com.telveto.pm.PluginResult;
import com.vk.api.sdk.c;
import com.vk.api.sdk.p.b;
import com.vk.api.sdk.p.f_2;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class VkontaktePlugin extends Plugin {
    /**
     * Non-null only while a login waits for its activity result.
     */
    private PluginResult _loginPluginResult;

    public void init(PluginOption option, PluginResult result) throws Exception {
        result.success();
    }

    public void login(PluginOption option, PluginResult result) throws Exception {
        if (com.vk.api.sdk.a.j()) {
            result.success();
        } else {
            _loginPluginResult = result;
            List<String> permissions = option.getArrayString("permissions");
            Set<f_2> scopes = new HashSet<>();
            for (f_2 scope : f_2.values()) {
                // Matches on each scope's lower-cased name: a scope whose toString is ABC is
                // picked only by the permission "abc". Names with no matching scope are dropped.
                if (permissions.contains(scope.toString().toLowerCase())) {
                    scopes.add(scope);
                }
            }
            com.vk.api.sdk.a.k(getActivity(), scopes);
        }
    }

    public void logout(PluginOption option, PluginResult result) {
        com.vk.api.sdk.a.l();
        result.success();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results that arrive with no pending login are ignored.
        if (_loginPluginResult != null) {
            com.vk.api.sdk.a.m(requestCode, resultCode, data, new b() {
                @Override
                public void a(int errorCode) {
                    _loginPluginResult.error();
                    // Cleared after answering, so a later activity result cannot answer the same
                    // login again.
                    _loginPluginResult = null;
                }
                @Override
                public void b(@NonNull com.vk.api.sdk.p.a authResult) {
                    JSONObject result = new JSONObject();
                    try {
                        result.put("userId", authResult.d());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    _loginPluginResult.success(result);
                    _loginPluginResult = null;
                }
            });
        }
    }

    public void request(PluginOption option, final PluginResult result) throws Exception {
        final com.vk.api.sdk.t.b call = new com.vk.api.sdk.t.b<>(option.getString("method"), com.vk.api.sdk.a.e());
        Map<String, String> rawParams = option.getObjectString("params");
        for (String key : rawParams.keySet()) {
            String value = rawParams.get(key);
            if (value != null) {
                // Each value is split on commas, so "1,2,3" becomes three strings; null values are
                // skipped.
                call.d(key, value.split(","));
            }
        }
        com.vk.api.sdk.a.a(call, new c<JSONObject>() {
            @Override
            public void b(@NonNull Exception e) {
                result.error(e);
            }
            @Override
            public void a(JSONObject jsonObject) {
                result.success(jsonObject);
            }
        });
    }
}
