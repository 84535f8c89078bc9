package com.telveto.pm.plugins;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.telveto.pm.PluginResult;

import org.json.JSONObject;

/**
 * Keeps the result of one load or show call and the revenue paid for the ad, in the keys that
 * AdHolder.setAdRevenue writes.
 */
public abstract class AppLovinMaxBaseAdListener implements MaxAdRevenueListener
{
    protected PluginResult _pluginResult;
    protected JSONObject _adRevenue = new JSONObject();

    public AppLovinMaxBaseAdListener(PluginResult pluginResult) {
        _pluginResult = pluginResult;
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {
        try
        {
            // MAX reports revenue in US dollars.
            _adRevenue
                .put("amount", maxAd.getRevenue())
                .put("currency", "USD")
                .put("precision", maxAd.getRevenuePrecision())
                .put("adUnitId", maxAd.getAdUnitId())
                .put("network", maxAd.getNetworkName());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
