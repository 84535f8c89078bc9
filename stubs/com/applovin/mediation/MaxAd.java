// Stand-in for AppLovin MAX's ad: its revenue in US dollars is computed from the ad unit id.
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public double getRevenue() {
        return adUnitId.length() / 10.0;
    }

    public String getRevenuePrecision() {
        return "estimated";
    }

    public String getNetworkName() {
        return "AppLovin";
    }
}
