// Stand-in for the Google Mobile Ads rewarded interstitial: loads and is shown like a rewarded ad.
package com.google.android.gms.ads.rewardedinterstitial;

import android.content.Context;

import anywheresoftware.b4a.BA;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * It extends RewardedAd here, whereas the real RewardedInterstitialAd is a separate class.
 */
public class RewardedInterstitialAd extends com.google.android.gms.ads.rewarded.RewardedAd {
    private static final long NETWORK_DELAY_MS = 100;

    public static void load(Context context, final String adUnitId, AdRequest request,
            final RewardedInterstitialAdLoadCallback callback) {
        BA.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty())
                callback.onAdFailedToLoad(LoadAdError.emptyAdUnitId());
            else
                callback.onAdLoaded(new RewardedInterstitialAd());
        }, NETWORK_DELAY_MS);
    }
}
