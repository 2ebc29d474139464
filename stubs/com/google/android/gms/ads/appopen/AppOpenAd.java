// Stand-in for the Google Mobile Ads app-open ad: loads after a short delay, and a shown ad closes at once.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import anywheresoftware.b4a.BA;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    public static final int APP_OPEN_AD_ORIENTATION_LANDSCAPE = 2;
    private static final long NETWORK_DELAY_MS = 100;

    private FullScreenContentCallback fullScreenContentCallback;

    AppOpenAd() {
    }

    public static void load(Context context, final String adUnitId, AdRequest request, int orientation,
            final AppOpenAdLoadCallback callback) {
        BA.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty())
                callback.onAdFailedToLoad(LoadAdError.emptyAdUnitId());
            else
                callback.onAdLoaded(new AppOpenAd());
        }, NETWORK_DELAY_MS);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /** Posts: shown, then dismissed. */
    public void show(Activity activity) {
        final FullScreenContentCallback callback = fullScreenContentCallback;
        // No screen appears and shown and dismissed fire back to back after 100 ms, whereas the
        // real ad stays up until the user closes it.
        BA.post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        }, NETWORK_DELAY_MS);
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
