package com.telveto.pm.plugins;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.telveto.pm.PluginResult;

/**
 * Answers one PluginResult with the outcome of a MAX rewarded ad load or show: load success or
 * failure, display failure, or, on hide, success with the collected revenue only if a reward was
 * granted. _pluginResult and _adRevenue are inherited from the base listener.
 */
public class AppLovinMaxRewardedAdListener extends AppLovinMaxBaseAdListener implements MaxRewardedAdListener
{
    /**
     * The plugin makes a new listener for each show, so the flag starts false for every showing.
     */
    private boolean _isUserRewarded = false;

    public AppLovinMaxRewardedAdListener(PluginResult pluginResult) {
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
        // Hiding the ad before onUserRewarded has fired reports an error with no message.
        if (_isUserRewarded)
        {
            _pluginResult.success(_adRevenue);
        }
        else
        {
            _pluginResult.error();
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        _pluginResult.error(maxError.getMessage());
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        _pluginResult.success();
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd maxAd) {

    }

    @Override
    public void onRewardedVideoStarted(MaxAd maxAd) {

    }

    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        _isUserRewarded = true;
    }
}
