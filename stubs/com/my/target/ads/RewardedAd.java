// Stand-in for myTarget's rewarded ad: loads for a slot id above 0 (else no ad); a show displays, rewards, then dismisses; an ad shows once.
package com.my.target.ads;

import android.content.Context;

public class RewardedAd {
    private final int slotId;
    private RewardedAdListener listener;
    private boolean loaded;

    public interface RewardedAdListener {
        void onLoad(RewardedAd ad);

        void onNoAd(String reason, RewardedAd ad);

        void onClick(RewardedAd ad);

        void onDisplay(RewardedAd ad);

        void onDismiss(RewardedAd ad);

        void onReward(Reward reward, RewardedAd ad);
    }

    public RewardedAd(int slotId, Context context) {
        this.slotId = slotId;
    }

    public void setListener(RewardedAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (slotId < 1) {
            listener.onNoAd("No ad for slot " + slotId, this);
            return;
        }
        loaded = true;
        listener.onLoad(this);
    }

    public void show() {
        if (!loaded) {
            listener.onNoAd("No loaded ad for slot " + slotId, this);
            return;
        }
        loaded = false;
        listener.onDisplay(this);
        listener.onReward(new Reward(), this);
        listener.onDismiss(this);
    }
}
