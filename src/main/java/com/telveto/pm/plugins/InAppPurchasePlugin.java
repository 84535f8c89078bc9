/*
 * Declares the five in-app purchase calls that a store plugin implements, each taking the call's
 * options and the result to answer, and each allowed to throw.
 */
package com.telveto.pm.plugins;

import com.telveto.pm.Plugin;
import com.telveto.pm.PluginOption;
import com.telveto.pm.PluginResult;

public abstract class InAppPurchasePlugin extends Plugin {

    public abstract void init(PluginOption option, PluginResult result) throws Exception;

    public abstract void getProducts(PluginOption option, PluginResult result) throws Exception;

    public abstract void purchase(PluginOption option, PluginResult result) throws Exception;

    public abstract void getPurchases(PluginOption option, PluginResult result) throws Exception;

    public abstract void consume(PluginOption option, PluginResult result) throws Exception;
}
