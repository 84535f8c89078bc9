package com.telveto.pm.plugins;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Holds a loaded rewarded ad, records revenue from its paid events, and carries a flag marking
 * whether the user earned the reward during the showing.
 */
public class AdRewardedHolder extends AdHolder<RewardedAd>
{
    /**
     * Starts false and becomes true only through setUserEarnedReward; AdMobPlugin builds a new
     * holder on each successful load, so each one starts unrewarded.
     */
    private boolean _isUserEarnedReward = false;

    public AdRewardedHolder(RewardedAd ad) {
        super(ad);

        // Attached at construction so revenue paid during the show is already recorded when the
        // dismissal callback reads it.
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
    public String getMediationAdapterClassName()
    {
        return _ad.getResponseInfo().getMediationAdapterClassName();
    }

    public boolean isUserEarnedReward()
    {
        return _isUserEarnedReward;
    }

    public void setUserEarnedReward(boolean userEarnedReward)
    {
        _isUserEarnedReward = userEarnedReward;
    }
}
