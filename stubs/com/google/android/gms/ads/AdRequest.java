// Stand-in for the Google Mobile Ads ad request (no targeting options are used).
package com.google.android.gms.ads;

public class AdRequest {
    /** Error code of a load with an empty ad unit id. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
