// Stand-in for AppLovin MAX's interstitial: loads for a non-empty ad unit id; a show displays, pays, then hides; an ad shows once; destroy drops the ad and its listeners.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /**
     * Unlike AppLovin MAX, which loads over the network and answers later, this stub calls the
     * listener at once, and an id is valid here whenever it is non-empty.
     */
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

    public void showAd() {
        if (ad == null) {
            listener.onAdDisplayFailed(null, new MaxError("Ad not ready"));
            return;
        }
        MaxAd shown = ad;
        ad = null;
        listener.onAdDisplayed(shown);
        // The revenue listener is called without a null check, so a show without
        // setRevenueListener throws here, while in AppLovin MAX the revenue listener is optional;
        // the revenue is the id's length divided by ten, so a ten-character id pays 1.0.
        revenueListener.onAdRevenuePaid(shown);
        listener.onAdHidden(shown);
    }

    public void destroy() {
        ad = null;
        listener = null;
        revenueListener = null;
    }
}
