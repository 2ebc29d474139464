// Stand-in for the Google Mobile Ads rewarded interstitial: shown like a rewarded ad (nothing here loads one).
package com.google.android.gms.ads.rewardedinterstitial;

public class RewardedInterstitialAd extends com.google.android.gms.ads.rewarded.RewardedAd {
}
