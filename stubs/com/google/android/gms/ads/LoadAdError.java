// Stand-in for the Google Mobile Ads load error.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** The error of a load whose ad unit id is empty. */
    public static LoadAdError emptyAdUnitId() {
        // The real LoadAdError has no such factory.
        return new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid request: the ad unit id is empty");
    }
}
