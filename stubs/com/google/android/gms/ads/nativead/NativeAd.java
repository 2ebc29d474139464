// Stand-in for the Google Mobile Ads native ad: a headline, a body and a call to action, no images or video.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdListener;

import java.util.ArrayList;
import java.util.List;

public class NativeAd {
    private String headline;
    private String body;
    private String callToAction;
    private final AdListener listener;

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    /** listener (may be null) hears the clicks on the ad's views. */
    public NativeAd(String headline, String body, String callToAction, AdListener listener) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.listener = listener;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public com.google.android.gms.ads.MediaContent getMediaContent() {
        return new com.google.android.gms.ads.MediaContent();
    }

    /**
     * Images, icon, star rating, price, store and advertiser are always empty or null, whereas the
     * real ad fills them when the served ad has them.
     */
    public List<Object> getImages() {
        return new ArrayList<Object>();
    }

    public Object getIcon() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    void clicked() {
        if (listener != null)
            listener.onAdClicked();
    }

    /** Releases the ad's content. */
    public void destroy() {
        headline = null;
        body = null;
        callToAction = null;
    }
}
