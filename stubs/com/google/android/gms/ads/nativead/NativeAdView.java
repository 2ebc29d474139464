// Stand-in for the Google Mobile Ads native ad view: a frame whose registered asset views report ad clicks.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;

    public NativeAdView(Context context) {
        super(context);
    }

    /**
     * Only headline, body and call-to-action views can be registered, whereas the real view also
     * takes icon, media and other asset views.
     */
    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    /** Binds the ad to the views registered so far: a click on one of them is an ad click. */
    public void setNativeAd(final NativeAd ad) {
        View.OnClickListener click = v -> ad.clicked();
        for (View v : new View[] {headlineView, bodyView, callToActionView})
            if (v != null)
                v.setOnClickListener(click);
    }
}
