// Stand-in for the ad service (not the real SDK): only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Called on the caller's thread before initialize returns; the real SDK reports completion
        // later.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }

    public static void initialize(Context context, String applicationId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new Rewarded();
    }

    /**
     * A load always succeeds; show() opens the ad over the screen, and the rest (played to its end,
     * one reward, closed) is posted to the main thread.
     */
    private static final class Rewarded implements RewardedVideoAd {
        private RewardedVideoAdListener listener;
        private boolean loaded;

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void loadAd(String adUnitId, AdRequest request) {
            loaded = true;
            if (listener != null) {
                // Reported inside loadAd itself, so the listener hears of the load before loadAd
                // returns; the real SDK reports later.
                listener.onRewardedVideoAdLoaded();
            }
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public void show() {
            if (!loaded) {
                return;
            }
            loaded = false;
            if (listener == null) {
                return;
            }
            listener.onRewardedVideoAdOpened();
            final RewardedVideoAdListener viewer = listener;
            new Handler(Looper.getMainLooper()).post(() -> {
                viewer.onRewardedVideoStarted();
                viewer.onRewardedVideoCompleted();
                viewer.onRewarded(new RewardItem() {
                });
                viewer.onRewardedVideoAdClosed();
            });
        }
    }
}
