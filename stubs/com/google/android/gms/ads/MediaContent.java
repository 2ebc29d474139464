// Stand-in for the Google Mobile Ads media content of a native ad: still content, no video.
package com.google.android.gms.ads;

public class MediaContent {
    public Object getVideoController() {
        return null;
    }
}
