package com.telveto.pm.plugins;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.safedk.android.internal.special.SpecialsBridge;
import com.telveto.pm.Plugin;
import com.telveto.pm.PluginOption;
import com.telveto.pm.PluginResult;

import java.util.Map;

/**
 * Loads and shows one interstitial and one rewarded ad at a time through the Google Mobile Ads SDK
 * and answers each call through its PluginResult. A load clears the held ad, and the load callback
 * stores a new holder. Show methods register a full-screen callback before showing and clear the
 * holder when the ad is dismissed or fails, so each loaded ad is shown once. The isLoaded methods
 * report only whether a holder is present. init broadcasts the consent flag locally before
 * starting the SDK.
 */
public class AdMobPlugin extends Plugin {
    // 事件
    public static String EVENT_INIT = "AdMobPluginEventInit";

    private AdInterstitialHolder _interstitialAd;
    private AdRewardedHolder _rewardedAd;

    /**
     * 初始化
     */
    public void init(PluginOption option, final PluginResult result) throws Exception {
        // 发送初始化事件
        Intent evt = new Intent(AdMobPlugin.EVENT_INIT);
        // Consent defaults to true when the option is absent.
        evt.putExtra("consent", option.getBoolean("consent", true));
        // sendBroadcastSync delivers to the registered local receivers before returning, so they
        // can act on consent before MobileAds.initialize runs.
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcastSync(evt);

        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                AdapterStatus adapterStatus = statusMap.get("com.google.android.gms.ads.MobileAds");

                // Only an explicit NOT_READY for this adapter key fails; a missing entry counts as
                // success.
                if (adapterStatus != null && adapterStatus.getInitializationState() == AdapterStatus.State.NOT_READY) {
                    result.error();
                } else {
                    result.success();
                }

            }
        });
    }

    public void isInterstitialLoaded(PluginOption option, PluginResult result) {
        if (_interstitialAd != null) {
            result.success();
        } else {
            result.error();
        }
    }

    public void isRewardLoaded(PluginOption option, PluginResult result) {
        if (_rewardedAd != null) {
            result.success();
        } else  {
            result.error();
        }
    }

    /**
     * 加载插屏广告
     */
    public void loadInterstitial(PluginOption option, final PluginResult result) throws Exception {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Cleared first so isInterstitialLoaded reports false while the request is pending and
        // after a failed load.
        _interstitialAd = null;

        InterstitialAd.load(getActivity(), option.getString("idInterstitial"), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Each success callback replaces whatever holder is stored, so with two
                        // overlapping loads the later-arriving ad wins.
                        _interstitialAd = new AdInterstitialHolder(interstitialAd);
                        result.success();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        result.error(loadAdError.getMessage());
                    }
                });
    }

    /**
     * 加载激励广告
     */
    public void loadRewarded(PluginOption option, final PluginResult result) throws Exception
    {
        AdRequest adRequest = new AdRequest.Builder().build();

        _rewardedAd = null;
        RewardedAd.load(getActivity(), option.getString("idVideo"), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                _rewardedAd = new AdRewardedHolder(rewardedAd);
                result.success();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                result.error(loadAdError.getMessage());
            }
        });
    }

    /**
     * 显示插屏广告
     */
    public void showInterstitial(PluginOption option, final PluginResult result)
    {
        if (_interstitialAd == null)
        {
            result.error("Interstitial Ad not loaded");
            return;
        }

        // The callback is set on each show, so it answers this call's result with the revenue
        // collected so far.
        _interstitialAd.getAd().setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Revenue is read before the field is cleared; swapping these two lines would
                // dereference null.
                result.success(_interstitialAd.getAdRevenue());
                _interstitialAd = null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                _interstitialAd = null;
                result.error("Error: " + adError.getCode());
            }
        });

        // The ad is shown through SpecialsBridge.interstitialAdShow, passing the held ad and the
        // current Activity.
        SpecialsBridge.interstitialAdShow(_interstitialAd.getAd(), getActivity());
    }

    public void showMediationDebugger(PluginOption option, final PluginResult result) {
        // The inspector opens with the Application as context; its closed listener reports the
        // inspector error message or success.
        MobileAds.openAdInspector(getApplication(), new OnAdInspectorClosedListener()
        {
            @Override
            public void onAdInspectorClosed(@Nullable AdInspectorError adInspectorError)
            {
                if(adInspectorError != null){
                    result.error(adInspectorError.getMessage());
                } else {
                    result.success();
                }
            }
        });
    }

    public void showRewarded(PluginOption option, final PluginResult result) throws Exception
    {
        if (_rewardedAd == null)
        {
            result.error("Rewarded Ad not loaded");
            return;
        }

        _rewardedAd.getAd().setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The reward flag is set by the listener passed at show time; a dismissal before
                // it fires gives an error instead of revenue.
                if (_rewardedAd.isUserEarnedReward()) {
                    result.success(_rewardedAd.getAdRevenue());
                } else {
                    result.error("Rewarded Ad closed without rewarding");
                }
                // Cleared only after the flag and revenue are read, since both come from this
                // holder.
                _rewardedAd = null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                _rewardedAd = null;
                result.error("Error: " + adError.getCode());
            }
        });

        // The earned-reward listener marks the same holder that the dismissal callback later
        // checks.
        SpecialsBridge.rewardedAdShow(_rewardedAd.getAd(), getActivity(), new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                _rewardedAd.setUserEarnedReward(true);
            }
        });
    }
}
