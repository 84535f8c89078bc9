// Stand-in for SafeDK's show bridge: logs the show and forwards it to the ad's own show.
package com.safedk.android.internal.special;

import android.app.Activity;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.safedk.android.utils.Logger;

public class SpecialsBridge {
    public static void interstitialAdShow(InterstitialAd ad, Activity activity) {
        Logger.d("interstitialAdShow " + ad.getAdUnitId());
        ad.show(activity);
    }

    public static void rewardedAdShow(RewardedAd ad, Activity activity, OnUserEarnedRewardListener listener) {
        Logger.d("rewardedAdShow " + ad.getAdUnitId());
        ad.show(activity, listener);
    }
}
