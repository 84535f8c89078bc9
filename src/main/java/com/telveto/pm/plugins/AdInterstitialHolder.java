package com.telveto.pm.plugins;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Holds a loaded interstitial ad and records its revenue when the ad reports a paid event, reading
 * the unit ID and adapter name from the ad and its response info.
 */
public class AdInterstitialHolder extends AdHolder<InterstitialAd>
{
    public AdInterstitialHolder(InterstitialAd ad){
        super(ad);

        // Registered at construction, so revenue is captured for the whole life of the holder;
        // getAdRevenue stays empty until a paid event arrives.
        _ad.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                setAdRevenue(adValue);
            }
        });
    }

    @Override
    protected String getAdUnitId() {
        return _ad.getAdUnitId();
    }

    @Override
    protected String getMediationAdapterClassName()
    {
        return _ad.getResponseInfo().getMediationAdapterClassName();
    }
}
