// Stand-in for the Google Mobile Ads rewarded interstitial: loads after a short delay, and a show rewards at once.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import anywheresoftware.b4a.BA;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardedInterstitialAd {
    private static final long NETWORK_DELAY_MS = 100;

    private FullScreenContentCallback fullScreenContentCallback;

    RewardedInterstitialAd() {
    }

    public static void load(Context context, final String adUnitId, AdRequest request,
            final RewardedInterstitialAdLoadCallback callback) {
        BA.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty())
                callback.onAdFailedToLoad(LoadAdError.emptyAdUnitId());
            else
                callback.onAdLoaded(new RewardedInterstitialAd());
        }, NETWORK_DELAY_MS);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /** Posts: shown, then the reward, then dismissed. */
    public void show(Activity activity, final OnUserEarnedRewardListener listener) {
        final FullScreenContentCallback callback = fullScreenContentCallback;
        BA.post(() -> {
            if (callback != null)
                callback.onAdShowedFullScreenContent();
            listener.onUserEarnedReward(new RewardItem(1, "reward"));
            if (callback != null)
                callback.onAdDismissedFullScreenContent();
        }, NETWORK_DELAY_MS);
    }
}
