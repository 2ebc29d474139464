// Stand-in for the IronSource B4A interstitial class: ready when IronSource started, closes at once when shown.
package com.frostcodes.ironsource;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class ironsourceinterstitialad {
    private static final long NETWORK_DELAY_MS = 100;

    private BA ba;
    private Object callbackModule;
    private String eventName;
    private boolean ready;

    public String _initialize(BA ba, Object callbackModule, String eventName) {
        this.ba = ba;
        this.callbackModule = callbackModule;
        this.eventName = eventName;
        ready = false;
        return "";
    }

    public boolean IsInitialized() {
        return ba != null;
    }

    /** Posts eventname_InterstitialAdReady, or eventname_InterstitialAdLoadFailed(error) when IronSource did not start. */
    public String _loadad() {
        BA.post(() -> {
            if (ironsource._isinitialized(ba)) {
                ready = true;
                Common.CallSubDelayed(ba, callbackModule, eventName + "_InterstitialAdReady");
            } else {
                Common.CallSubDelayed2(ba, callbackModule, eventName + "_InterstitialAdLoadFailed",
                        "IronSource is not initialized");
            }
        }, NETWORK_DELAY_MS);
        return "";
    }

    public boolean _isready() {
        return ready;
    }

    public String _showad() {
        if (ready) {
            ready = false;
            BA.Log("IronSource interstitial shown");
            BA.post(() -> Common.CallSubDelayed(ba, callbackModule, eventName + "_InterstitialAdClosed"),
                    NETWORK_DELAY_MS);
        } else {
            BA.post(() -> Common.CallSubDelayed2(ba, callbackModule, eventName + "_InterstitialAdShowFailed",
                    "No interstitial ad is ready"), NETWORK_DELAY_MS);
        }
        return "";
    }

    public String _onresume() {
        BA.Log("IronSource interstitial resumed");
        return "";
    }
}
