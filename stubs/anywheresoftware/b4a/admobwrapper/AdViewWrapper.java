// Stand-in for the B4A AdMob wrapper: a plain "Ad" banner view, interstitials, SDK start-up and ad requests.
package anywheresoftware.b4a.admobwrapper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

public class AdViewWrapper extends ViewWrapper<View> {
    public static final Object SIZE_IAB_MRECT = AdSize.MEDIUM_RECTANGLE;
    private static final long NETWORK_DELAY_MS = 100;

    private String adUnitId;
    private boolean paused;
    /** A load result that arrived while paused; delivered on Resume. */
    private Runnable heldResult;

    /** The banner: "Ad" in white on an indigo rounded shape, sized to adSize. */
    public void Initialize2(BA ba, String eventName, String adUnitId, Object adSize) {
        Context context = ba.activityContext();
        AdSize size = (AdSize) adSize;
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setGravity(Gravity.CENTER);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(0xFF3949AB);
        shape.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        view.setBackground(shape);
        view.setLayoutParams(new ViewGroup.LayoutParams(size.getWidthInPixels(context), size.getHeightInPixels(context)));
        setObject(view);
        innerInitialize(ba, eventName);
        this.adUnitId = adUnitId;
        paused = false;
        heldResult = null;
    }

    /** Raises eventname_receivead, or eventname_failedtoreceivead(error) for an empty ad unit id. */
    public void LoadAd() {
        // No ad is requested over the network here. After a fixed 100 ms the outcome depends only
        // on whether the ad unit id is empty, whereas a real load can also fail for network or
        // no-fill reasons.
        final BA eventBA = ba;
        final String ev = eventName;
        final View sender = getObject();
        final boolean ok = hasAdUnitId(adUnitId);
        final Runnable result = () -> {
            if (ok)
                eventBA.raiseEvent(sender, ev + "_receivead");
            else
                eventBA.raiseEvent(sender, ev + "_failedtoreceivead", LoadAdError.emptyAdUnitId().toString());
        };
        BA.post(() -> {
            if (paused)
                heldResult = result;
            else
                result.run();
        }, NETWORK_DELAY_MS);
    }

    public void Pause() {
        paused = true;
    }

    public void Resume() {
        paused = false;
        if (heldResult != null) {
            BA.post(heldResult, 0);
            heldResult = null;
        }
    }

    public Object getParent() {
        return getObject().getParent();
    }

    static boolean hasAdUnitId(String adUnitId) {
        return adUnitId != null && !adUnitId.isEmpty();
    }

    public static class InterstitialAdWrapper {
        private BA ba;
        private String eventName;
        private String adUnitId;
        private boolean ready;

        public void Initialize(BA ba, String eventName, String adUnitId) {
            this.ba = ba;
            this.eventName = eventName.toLowerCase(BA.cul);
            this.adUnitId = adUnitId;
            ready = false;
        }

        public boolean IsInitialized() {
            return ba != null;
        }

        /** Raises eventname_receivead (then ready), or eventname_failedtoreceivead(error). */
        public void LoadAd(final BA ba) {
            final boolean ok = hasAdUnitId(adUnitId);
            BA.post(() -> {
                if (ok) {
                    ready = true;
                    ba.raiseEvent(this, eventName + "_receivead");
                } else {
                    ba.raiseEvent(this, eventName + "_failedtoreceivead", LoadAdError.emptyAdUnitId().toString());
                }
            }, NETWORK_DELAY_MS);
        }

        public boolean getReady() {
            return ready;
        }

        /** A shown interstitial closes at once: eventname_adclosed follows. */
        public void Show(final BA ba) {
            if (!ready) {
                BA.Log("Interstitial ad is not ready");
                return;
            }
            // A real interstitial stays full screen until the user closes it; here nothing is
            // shown, and adclosed follows 100 ms after Show.
            ready = false;
            BA.Log("Interstitial ad shown (" + adUnitId + ")");
            BA.post(() -> ba.raiseEvent(this, eventName + "_adclosed"), NETWORK_DELAY_MS);
        }
    }

    public static class MobileAdsWrapper {
        /** Starts the SDK; mobileads_ready is raised on ba with the returned object as sender. */
        public Object Initialize(final BA ba) {
            // Only the ready event is posted; unlike the real wrapper, the Google Mobile Ads SDK
            // is never started.
            final Object sender = new Object();
            BA.post(() -> ba.raiseEvent(sender, "mobileads_ready"), NETWORK_DELAY_MS);
            return sender;
        }
    }

    public static class AdRequestBuilderWrapper extends AbsObjectWrapper<AdRequest.Builder> {
        public void Initialize() {
            setObject(new AdRequest.Builder());
        }
    }
}
