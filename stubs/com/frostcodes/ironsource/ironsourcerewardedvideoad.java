// Stand-in for the IronSource B4A rewarded-video class: available when IronSource started, rewards at once when shown.
package com.frostcodes.ironsource;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

public class ironsourcerewardedvideoad {
    private static final long NETWORK_DELAY_MS = 100;

    private BA ba;
    private Object callbackModule;
    private String eventName;
    private boolean available;

    /** Posts eventname_RewardedVideoAvailabilityChanged(available). */
    public String _initialize(BA ba, Object callbackModule, String eventName) {
        this.ba = ba;
        this.callbackModule = callbackModule;
        this.eventName = eventName;
        available = false;
        BA.post(() -> {
            available = ironsource._isinitialized(ba);
            Common.CallSubDelayed2(ba, callbackModule, eventName + "_RewardedVideoAvailabilityChanged", available);
        }, NETWORK_DELAY_MS);
        return "";
    }

    public boolean IsInitialized() {
        return ba != null;
    }

    public boolean _isrewardedvideoavailable() {
        return available;
    }

    /** Opened, Started, Ended, Rewarded(placement map), Closed, then AvailabilityChanged(false); else ShowFailed. */
    public String _showad() {
        if (!available) {
            BA.post(() -> Common.CallSubDelayed2(ba, callbackModule, eventName + "_RewardedVideoAdShowFailed",
                    "No rewarded video is available"), NETWORK_DELAY_MS);
            return "";
        }
        available = false;
        BA.post(() -> {
            Map reward = new Map();
            reward.Initialize();
            reward.Put("PlacementName", "DefaultRewardedVideo");
            reward.Put("RewardName", "Virtual Item");
            reward.Put("RewardAmount", 1);
            Common.CallSubDelayed(ba, callbackModule, eventName + "_RewardedVideoAdOpened");
            Common.CallSubDelayed(ba, callbackModule, eventName + "_RewardedVideoAdStarted");
            Common.CallSubDelayed(ba, callbackModule, eventName + "_RewardedVideoAdEnded");
            Common.CallSubDelayed2(ba, callbackModule, eventName + "_RewardedVideoAdRewarded", reward);
            Common.CallSubDelayed(ba, callbackModule, eventName + "_RewardedVideoAdClosed");
            Common.CallSubDelayed2(ba, callbackModule, eventName + "_RewardedVideoAvailabilityChanged", false);
        }, NETWORK_DELAY_MS);
        return "";
    }

    public String _onresume() {
        BA.Log("IronSource rewarded video resumed");
        return "";
    }
}
