// Stand-in for the Google Mobile Ads native ad loader.
package com.google.android.gms.ads;

import android.content.Context;

import anywheresoftware.b4a.BA;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private static final long NETWORK_DELAY_MS = 100;

    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    AdLoader(String adUnitId, NativeAd.OnNativeAdLoadedListener nativeListener, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    /** Posts the result: a native ad to the native listener, then onAdLoaded; or onAdFailedToLoad. */
    public void loadAd(AdRequest request) {
        BA.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (adListener != null)
                    adListener.onAdFailedToLoad(LoadAdError.emptyAdUnitId());
                return;
            }
            // Every non-empty unit id gets this same fixed-text ad after 100 ms and no network
            // request is made, while the real loader fetches an ad from the ad server or fails
            // with a no-fill or network error.
            NativeAd ad = new NativeAd("Stand-in native ad", "A native ad served for unit " + adUnitId + ".",
                    "Learn more", adListener);
            if (nativeListener != null)
                nativeListener.onNativeAdLoaded(ad);
            if (adListener != null)
                adListener.onAdLoaded();
        }, NETWORK_DELAY_MS);
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adUnitId, nativeListener, adListener);
        }
    }
}
