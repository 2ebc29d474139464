// Stand-in for the Google Mobile Ads ad listener: every callback does nothing unless overridden.
package com.google.android.gms.ads;

/**
 * Lacks onAdOpened and onAdImpression, which the real AdListener has.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }
}
