// Stand-in for myTarget's interstitial: loads for a slot id above 0 (else no ad); a show displays, completes the video, then dismisses; an ad shows once.
package com.my.target.ads;

import android.content.Context;

public class InterstitialAd {
    private final int slotId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public interface InterstitialAdListener {
        void onLoad(InterstitialAd ad);

        void onNoAd(String reason, InterstitialAd ad);

        void onClick(InterstitialAd ad);

        void onDisplay(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);

        void onVideoCompleted(InterstitialAd ad);
    }

    public InterstitialAd(int slotId, Context context) {
        this.slotId = slotId;
    }

    public void setListener(InterstitialAdListener listener) {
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
        listener.onVideoCompleted(this);
        listener.onDismiss(this);
    }
}
