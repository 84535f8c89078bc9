// Stand-in for myTarget's privacy settings: logs the user consent it is given.
package com.my.target.common;

import android.util.Log;

public class MyTargetPrivacy {
    public static void setUserConsent(boolean userConsent) {
        Log.i("MyTargetPrivacy", "setUserConsent " + userConsent);
    }
}
