/*
 * Hands the application to PluginManager when the process starts, before Android creates any
 * activity.
 */
package com.telveto.cocosnativeboilerplate.cocos;

import android.app.Application;

import com.telveto.pm.PluginManager;

public class AppApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PluginManager.getInstance().onApplicationCreate(this);
    }
}
