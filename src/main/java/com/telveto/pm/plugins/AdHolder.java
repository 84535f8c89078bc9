package com.telveto.pm.plugins;

import com.google.android.gms.ads.AdValue;

import org.json.JSONObject;

/**
 * Wraps one loaded ad and collects its paid-event revenue as JSON. Subclasses call setAdRevenue
 * from their paid-event listener and supply the ad unit ID and mediation adapter name.
 */
public abstract class AdHolder<T>
{
    protected T _ad;
    protected JSONObject _adRevenue = new JSONObject();

    public AdHolder(T ad)
    {
        _ad = ad;
    }

    public T getAd()
    {
        return _ad;
    }

    public JSONObject getAdRevenue()
    {
        return _adRevenue;
    }

    protected abstract String getAdUnitId();
    protected abstract String getMediationAdapterClassName();

    protected void setAdRevenue(AdValue adValue)
    {
        try
        {
            // Micros are divided by one million, so 1500000 micros gives amount 1.5. put
            // overwrites keys, so a later paid event replaces the earlier values instead of adding
            // to them.
            _adRevenue
                .put("amount", adValue.getValueMicros() / 1E6d)
                .put("currency", adValue.getCurrencyCode())
                .put("precision", adValue.getPrecisionType())
                .put("adUnitId", getAdUnitId())
                .put("network", getMediationAdapterClassName());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
