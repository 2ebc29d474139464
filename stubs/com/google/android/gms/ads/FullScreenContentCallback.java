// Stand-in for the Google Mobile Ads full-screen callback: every callback does nothing unless overridden.
package com.google.android.gms.ads;

/**
 * Lacks onAdClicked and onAdImpression, which the real callback has.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
