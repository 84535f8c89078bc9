// Stand-in for AppLovin MAX's rewarded ad: one per ad unit id and activity; loads for a non-empty id; a show displays, pays, rewards, then hides; an ad shows once.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private final String adUnitId;
    private final Activity activity;
    private MaxRewardedAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;

    private MaxRewardedAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd instance = INSTANCES.get(adUnitId);
        if (instance == null || instance.activity != activity) {
            instance = new MaxRewardedAd(adUnitId, activity);
            INSTANCES.put(adUnitId, instance);
        }
        return instance;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        if (adUnitId == null || adUnitId.isEmpty()) {
            listener.onAdLoadFailed(adUnitId, new MaxError("Invalid ad unit id"));
            return;
        }
        ad = new MaxAd(adUnitId);
        listener.onAdLoaded(ad);
    }

    public boolean isReady() {
        return ad != null;
    }

    /**
     * In this stub a show runs every callback in one call, in the order shown below, instead of as
     * the ad plays. The revenue listener must be set first or this throws, while in AppLovin MAX
     * it is optional.
     */
    public void showAd() {
        if (ad == null) {
            listener.onAdDisplayFailed(null, new MaxError("Ad not ready"));
            return;
        }
        MaxAd shown = ad;
        ad = null;
        listener.onAdDisplayed(shown);
        revenueListener.onAdRevenuePaid(shown);
        listener.onRewardedVideoStarted(shown);
        listener.onRewardedVideoCompleted(shown);
        listener.onUserRewarded(shown, new MaxReward());
        listener.onAdHidden(shown);
    }
}
