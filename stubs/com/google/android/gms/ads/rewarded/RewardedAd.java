// Stand-in for the Google Mobile Ads rewarded ad: loads after a short delay, and a show rewards at once.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import anywheresoftware.b4a.BA;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private static final long NETWORK_DELAY_MS = 100;

    private FullScreenContentCallback fullScreenContentCallback;

    protected RewardedAd() {
    }

    public static void load(Context context, final String adUnitId, AdRequest request,
            final RewardedAdLoadCallback callback) {
        BA.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty())
                callback.onAdFailedToLoad(LoadAdError.emptyAdUnitId());
            else
                callback.onAdLoaded(new RewardedAd());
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
            // Every show earns a fixed reward of 1 "reward" with no ad shown, whereas the real
            // reward's type and amount come from the ad unit's settings.
            listener.onUserEarnedReward(new RewardItem(1, "reward"));
            if (callback != null)
                callback.onAdDismissedFullScreenContent();
        }, NETWORK_DELAY_MS);
    }
}
