package com.telveto.pm.plugins;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.telveto.pm.Plugin;
import com.telveto.pm.PluginOption;
import com.telveto.pm.PluginResult;

/**
 * Loads and shows one interstitial and one rewarded ad through the AppLovin MAX SDK. Each load
 * installs a listener bound to that call's PluginResult. Each show installs a new listener, as
 * both ad listener and revenue listener, bound to the show call's result, so load and show
 * outcomes go to the right caller. init broadcasts the consent flag locally, selects the "max"
 * mediation provider and completes when the SDK reports initialization.
 */
public class AppLovinMaxPlugin extends Plugin
{
	// 事件
	public static String EVENT_INIT = "AppLovinMaxPluginEventInit";

	// 插屏广告
	private MaxInterstitialAd _interstitialAd;


	// 激励视频广告
	private MaxRewardedAd _rewardedAd;

	// <editor-fold desc="Public">

	/**
	 * 初始化
	 */
	public void init(PluginOption option, final PluginResult result) throws Exception
	{
		// 发送初始化事件
		Intent evt = new Intent(AppLovinMaxPlugin.EVENT_INIT);
		// Consent defaults to true when the option is absent.
		evt.putExtra("consent", option.getBoolean("consent", true));
		LocalBroadcastManager.getInstance(getActivity()).sendBroadcastSync(evt);

		AppLovinSdk.getInstance(getActivity()).setMediationProvider("max");
		AppLovinSdk.initializeSdk(getActivity(), new AppLovinSdk.SdkInitializationListener()
		{
			@Override
			public void onSdkInitialized(AppLovinSdkConfiguration configuration)
			{
				// Success is reported whatever the configuration holds; the configuration is not
				// inspected.
				result.success();
			}
		});
	}

	/**
	 * 加载插屏广告
	 */
	public void loadInterstitialAd(PluginOption option, PluginResult result) throws Exception
	{
		String adUnitId = option.getString("adUnitId");

		// A new instance is created for each load, and the previous one is destroyed. Its listener
		// answers this call's result with the load outcome.
		if (_interstitialAd != null)
		{
			_interstitialAd.destroy();
		}
		_interstitialAd = new MaxInterstitialAd(adUnitId, getActivity());
		_interstitialAd.setListener(new AppLovinMaxInterstitialAdListener(result));

		_interstitialAd.loadAd();
	}

	/**
	 * 加载激励广告
	 */
	public void loadRewardedAd(PluginOption option, PluginResult result) throws Exception
	{
		String adUnitId = option.getString("adUnitId");

		// The rewarded ad comes from MaxRewardedAd.getInstance and the previous one is never
		// destroyed; setListener points its callbacks at this call's result.
		_rewardedAd = MaxRewardedAd.getInstance(adUnitId, getActivity());
		_rewardedAd.setListener(new AppLovinMaxRewardedAdListener(result));

		_rewardedAd.loadAd();
	}

	/**
	 * 显示插屏广告
	 */
	public void showInterstitialAd(PluginOption option, PluginResult result) throws Exception
	{
		// isReady rejects a show before any load has finished or after a failed load; both cases
		// answer with an error that carries no message.
		if (_interstitialAd != null && _interstitialAd.isReady())
		{
			AppLovinMaxInterstitialAdListener l = new AppLovinMaxInterstitialAdListener(result);
			_interstitialAd.setRevenueListener(l);
			_interstitialAd.setListener(l);
			_interstitialAd.showAd();
		}
		else
		{
			result.error();
		}
	}

	/**
	 * 打开调试界面
	 */
	public void showMediationDebugger(PluginOption option, PluginResult result) throws Exception
	{
		// Success is reported right after the debugger is opened, not when it closes.
		AppLovinSdk.getInstance(getActivity()).showMediationDebugger();

		result.success();
	}

	/**
	 * 显示激励广告
	 */
	public void showRewardedAd(PluginOption option, PluginResult result) throws Exception
	{
		if (_rewardedAd != null && _rewardedAd.isReady())
		{
			AppLovinMaxRewardedAdListener l = new AppLovinMaxRewardedAdListener(result);
			_rewardedAd.setRevenueListener(l);
			_rewardedAd.setListener(l);
			_rewardedAd.showAd();
		}
		else
		{
			result.error();
		}
	}

	// </editor-fold>

}
