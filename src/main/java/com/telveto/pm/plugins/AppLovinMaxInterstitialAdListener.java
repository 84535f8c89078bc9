/*
 * Answers an interstitial's load and show through its PluginResult. A load ends in success with no
 * data, a failed load or display answers the error message, and a hidden ad answers the revenue
 * object that onAdRevenuePaid filled in.
 */
package com.telveto.pm.plugins;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.telveto.pm.PluginResult;

/**
 * A new instance is made for each load or show, so each call's result is answered once.
 */
public class AppLovinMaxInterstitialAdListener extends AppLovinMaxBaseAdListener implements MaxAdListener
{
    public AppLovinMaxInterstitialAdListener(PluginResult pluginResult) {
        super(pluginResult);
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        _pluginResult.error(maxError.getMessage());
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {

    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        // If no revenue was reported before the ad was hidden, the answer is an empty object.
        _pluginResult.success(_adRevenue);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        _pluginResult.error(maxError.getMessage());
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        _pluginResult.success();
    }
}
