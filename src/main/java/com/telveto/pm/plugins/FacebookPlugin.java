/*
 * Bridges plugin calls to the Facebook SDK. init creates the callback manager and event logger,
 * and the game request, login and share methods register their result callbacks against that
 * manager. onActivityResult forwards activity results to the same manager. Both fields are
 * assigned only in init, so it must run before the methods that use them. Each callback answers
 * the caller once: success with data, a bare error on cancel, or the SDK error object.
 */
package com.telveto.pm.plugins;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.appevents.g_2;
import com.facebook.e_2;
import com.facebook.i;
import com.facebook.l;
import com.facebook.login.h;
import com.facebook.q;
import com.facebook.share.b.a;
import com.facebook.share.b.b;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.telveto.pm.Plugin;
import com.telveto.pm.PluginOption;
import com.telveto.pm.PluginResult;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class FacebookPlugin extends Plugin {

    /**
     * Every dialog and login callback is registered against this field, and onActivityResult
     * forwards to it.
     */
    private e_2 _callbackManager;
    /**
     * logEvent dereferences this field without a check, so it relies on init having run its setup
     * block.
     */
    private g_2 _eventLogger;

    /**
     * Result shape used by login: {"userId": ..., "permissions": [...]}, built from token.q() and
     * token.n().
     */
    private JSONObject serializeAccessToken(AccessToken token) throws Exception {
        JSONObject data = new JSONObject();
        data.put("userId", token.q());
        data.put("permissions", new JSONArray(token.n()));

        return data;
    }

    public void gameRequest(PluginOption option, final PluginResult result) throws Exception {
        a dialog = new a(getActivity());
        // On success the caller gets {"requestId": ..., "recipients": [...]}; a cancel becomes a
        // bare result.error(), and SDK errors are passed through as the error object.
        dialog.i(_callbackManager, new com.facebook.g_2<a.d_2>() {

            @Override
            public void onSuccess(a.d_2 requestResult) {
                try {
                    JSONObject data = new JSONObject();
                    data.put("requestId", requestResult.a());
                    data.put("recipients", new JSONArray(requestResult.b()));

                    result.success(data);
                } catch (Exception e) {
                    result.error(e);
                }
            }

            @Override
            public void onCancel() {
                result.error();
            }

            @Override
            public void onError(i error) {
                result.error(error);
            }
        });

        GameRequestContent.c builder = new GameRequestContent.c();
        builder.l(option.getString("message"));
        // Recipients default to an empty list when the option is absent.
        builder.n(option.getArrayString("recipients", new ArrayList<String>()));
        if (option.has("actionType")) {
            // valueOf needs the exact enum constant name; an unknown name throws
            // IllegalArgumentException out of gameRequest before dialog.k is reached.
            builder.k(GameRequestContent.b.valueOf(option.getString("actionType", null)));
        }
        if (option.has("objectId")) {
            builder.m(option.getString("objectId"));
        }

        dialog.k(builder.j());
    }

    public void graphRequest(PluginOption option, final PluginResult result) throws Exception {
        // The request is attempted only when AccessToken.d() is non-null; otherwise the call fails
        // at once with a bare error.
        if (AccessToken.d() != null) {
            GraphRequest request = GraphRequest.A(AccessToken.d(), option.getString("path"), new GraphRequest.b() {

                @Override
                public void b(q response) {
                    // A null response.b() counts as success and the caller receives response.c()
                    // unchanged; otherwise the error's string form is sent.
                    if (response.b() == null) {
                        result.success(response.c());
                    } else {
                        result.error(response.b().toString());
                    }
                }
            });

            // The "params" bundle is attached before request.j() is called.
            request.G(option.getBundle("params"));
            request.j();
        } else {
            result.error();
        }
    }

    public void init(PluginOption option, PluginResult result) throws Exception {
        // When l.w() returns true the block is skipped and both fields keep what they held, which
        // is null if no earlier init ran it; result.success() is sent either way.
        if (!l.w()) {
            _callbackManager = e_2.a.a();
            _eventLogger = g_2.c(getApplication());

            l.H(true);
            l.d();
            l.I(true);
            l.F(true);
        }

        result.success();
    }

    public void logEvent(PluginOption option, PluginResult result) throws Exception {
        String event = option.getString("event");
        Bundle params = option.getBundle("params");

        _eventLogger.b(event, params);
        result.success();
    }

    public void login(PluginOption option, final PluginResult result) throws Exception {
        AccessToken token = AccessToken.d();
        // An existing token is returned without calling the login methods; only when
        // AccessToken.d() is null is a callback registered on _callbackManager and h.f().n called
        // with the requested permissions.
        if (token != null) {
            result.success(serializeAccessToken(token));
        } else {
            // Duplicate permission names collapse in the HashSet, so ["email", "email"] becomes
            // one entry.
            HashSet<String> permissions = new HashSet<>(option.getArrayString("permissions", new ArrayList<String>()));
            h.f().s(_callbackManager, new com.facebook.g_2<com.facebook.login.i>() {
                @Override
                public void onSuccess(com.facebook.login.i loginResult) {
                    try {
                        result.success(serializeAccessToken(loginResult.a()));
                    } catch (Exception e) {
                        result.error(e);
                    }
                }

                @Override
                public void onCancel() {
                    result.error();
                }

                @Override
                public void onError(i error) {
                    result.error(error);
                }
            });

            h.f().n(getActivity(), permissions);
        }
    }

    public void logout(PluginOption option, PluginResult result) throws Exception {
        // h.f().o() is called only when a token is present; result.success() is sent either way.
        if (AccessToken.d() != null) {
            h.f().o();
        }

        result.success();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The manager is null until init has run, and the guard keeps early activity results from
        // throwing.
        if (_callbackManager != null) {
            _callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void shareLink(PluginOption option, final PluginResult result) throws Exception {
        b dialog = new b(getActivity());
        dialog.i(_callbackManager, new com.facebook.g_2<com.facebook.share.a>() {

            @Override
            public void onSuccess(com.facebook.share.a shareResult) {
                result.success();
            }

            @Override
            public void onCancel() {
                result.error();
            }

            @Override
            public void onError(i error) {
                result.error(error);
            }
        });

        ShareLinkContent.b builder = new ShareLinkContent.b();
        builder.h(Uri.parse(option.getString("url")));

        ShareLinkContent content = builder.r();
        // When dialog.b(content) returns false, the content is never passed to dialog.k and the
        // caller gets a bare error.
        if (dialog.b(content)) {
            dialog.k(content);
        } else {
            result.error();
        }
    }
}
