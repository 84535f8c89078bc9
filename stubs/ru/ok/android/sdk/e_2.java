// Stand-in for the Odnoklassniki SDK's listener.
package ru.ok.android.sdk;

import org.json.JSONObject;

public interface e_2 {
    void a(JSONObject json);

    void onError(String error);
}
