// Stand-in for the IronSource B4A code module: the SDK counts as started when an app key was given.
package com.frostcodes.ironsource;

import anywheresoftware.b4a.BA;

public class ironsource {
    private static String appKey = "";
    private static boolean initialized;

    public static String _initialize(BA ba, String appKey) {
        ironsource.appKey = appKey == null ? "" : appKey;
        return "";
    }

    public static String _initializeironsource(BA ba) {
        initialized = !appKey.isEmpty();
        BA.Log(initialized ? "IronSource initialized" : "IronSource not initialized: the app key is empty");
        return "";
    }

    public static boolean _isinitialized(BA ba) {
        return initialized;
    }

    public static String _onpause(BA ba) {
        BA.Log("IronSource paused");
        return "";
    }

    public static String _onresume(BA ba) {
        BA.Log("IronSource resumed");
        return "";
    }
}
