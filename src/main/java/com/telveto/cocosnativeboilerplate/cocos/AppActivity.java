/*
 * Forwards the Cocos2d-x activity's create, pause, resume and activity-result callbacks to the
 * shared PluginManager, each only after the base class has done its own handling.
 */
package com.telveto.cocosnativeboilerplate.cocos;

import android.content.Intent;
import android.os.Bundle;

import com.telveto.pm.PluginManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the Cocos2d-x setup is done before plugins receive this
        // activity.
        PluginManager.getInstance().onActivityCreate(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PluginManager.getInstance().onActivityPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PluginManager.getInstance().onActivityResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PluginManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
