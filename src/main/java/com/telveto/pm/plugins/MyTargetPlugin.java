/*
 * Wraps the myTarget interstitial and rewarded ad formats for the plugin bridge. The plugin keeps
 * one ad object per format: each is loaded first, then shown, and the load and show calls each
 * attach a fresh listener that owns that call's PluginResult. A listener answers success on load
 * and error when no ad is available. On dismissal it answers success only if the video completed
 * or a reward arrived during that showing. The setters pass tracking and consent flags to the SDK
 * and answer success at once.
 */
package com.telveto.pm.plugins;

import androidx.annotation.NonNull;

import com.my.target.ads.InterstitialAd;
import com.my.target.ads.Reward;
import com.my.target.ads.RewardedAd;
import com.my.target.common.MyTargetConfig;
import com.my.target.common.MyTargetManager;
import com.my.target.common.MyTargetPrivacy;
import com.telveto.pm.Plugin;
import com.telveto.pm.PluginOption;
import com.telveto.pm.PluginResult;

import org.cocos2dx.lib.Cocos2dxHelper;

public class MyTargetPlugin extends Plugin {

    /**
     * Replaced by each loadInterstitial and null until the first load, in which case
     * showInterstitial reports error.
     */
    private InterstitialAd _interstitialAd;
    private RewardedAd _rewardedAd;

    public void init(PluginOption option, PluginResult result) {
        result.success();
    }

    public void loadInterstitial(PluginOption option, PluginResult result) throws Exception {
        int slotId = option.getInteger("slotId");
        _interstitialAd = new InterstitialAd(slotId, Cocos2dxHelper.getActivity());
        // This listener answers the load call's result through onLoad or onNoAd.
        _interstitialAd.setListener(new InterstitialListener(result));
        _interstitialAd.load();
    }

    public void loadRewarded(PluginOption option, PluginResult result) throws Exception {
        int slotId = option.getInteger("slotId");
        _rewardedAd = new RewardedAd(slotId, Cocos2dxHelper.getActivity());
        _rewardedAd.setListener(new RewardedListener(result));
        _rewardedAd.load();
    }

    public void setTrackingLocation(PluginOption option, PluginResult result) throws Exception {
        // tracking falls back to false when the option is absent.
        MyTargetConfig config = new MyTargetConfig.Builder().withTrackingLocation(option.getBoolean("tracking", false)).build();
        MyTargetManager.setSdkConfig(config);
        result.success();
    }

    public void setUserConsent(PluginOption option, PluginResult result) throws Exception {
        final boolean hasConsent = option.getBoolean("consent");
        MyTargetPrivacy.setUserConsent(hasConsent);
        result.success();
    }

    public void showInterstitial(PluginOption option, PluginResult result) throws Exception {
        if (_interstitialAd != null) {
            // Swapping the listener sends the dismiss callback to this show call's result instead
            // of the load call's.
            _interstitialAd.setListener(new InterstitialListener(result));
            _interstitialAd.show();
        } else {
            result.error();
        }
    }

    public void showRewarded(PluginOption option, PluginResult result) {
        if (_rewardedAd != null) {
            _rewardedAd.setListener(new RewardedListener(result));
            _rewardedAd.show();
        } else {
            result.error();
        }
    }

    /**
     * Each listener carries one PluginResult, and rewarded starts false for every new listener, so
     * each showing needs its own completed video.
     */
    private class InterstitialListener implements InterstitialAd.InterstitialAdListener {
        private boolean rewarded = false;
        private PluginResult pluginResult;

        public InterstitialListener(PluginResult pluginResult) {
            this.pluginResult = pluginResult;
        }

        @Override
        public void onClick(@NonNull InterstitialAd interstitialAd) {
        }

        @Override
        public void onDismiss(@NonNull InterstitialAd interstitialAd) {
            // Dismissed before the video completed, the show call reports error.
            if (rewarded) {
                this.pluginResult.success();
            } else {
                this.pluginResult.error();
            }
        }

        @Override
        public void onDisplay(@NonNull InterstitialAd interstitialAd) {
        }

        @Override
        public void onLoad(@NonNull InterstitialAd interstitialAd) {
            this.pluginResult.success();
        }

        @Override
        public void onNoAd(@NonNull String reason, @NonNull InterstitialAd interstitialAd) {
            this.pluginResult.error();
        }

        @Override
        public void onVideoCompleted(@NonNull InterstitialAd interstitialAd) {
            // Marks the showing as earned; the flag is read only at dismissal.
            rewarded = true;
        }
    }

    /**
     * Follows the same protocol as InterstitialListener, except that onReward sets the flag.
     */
    private class RewardedListener implements RewardedAd.RewardedAdListener {
        private boolean rewarded = false;
        private PluginResult pluginResult;

        public RewardedListener(PluginResult pluginResult) {
            this.pluginResult = pluginResult;
        }

        @Override
        public void onClick(@NonNull RewardedAd rewardedAd) {
        }

        @Override
        public void onDismiss(@NonNull RewardedAd rewardedAd) {
            if (rewarded) {
                this.pluginResult.success();
            } else {
                this.pluginResult.error();
            }
        }

        @Override
        public void onDisplay(@NonNull RewardedAd rewardedAd) {
        }

        @Override
        public void onLoad(@NonNull RewardedAd rewardedAd) {
            this.pluginResult.success();
        }

        @Override
        public void onNoAd(@NonNull String reason, @NonNull RewardedAd rewardedAd) {
            this.pluginResult.error();
        }

        @Override
        public void onReward(@NonNull Reward reward, @NonNull RewardedAd rewardedAd) {
            rewarded = true;
        }
    }
}
