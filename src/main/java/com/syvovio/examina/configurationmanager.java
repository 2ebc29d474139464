/*
 * Holds the app-wide configuration as static fields that the rest of the program reads directly.
 * _process_globals fills every value once. Most strings come from main.decryptToString, called
 * with a byte array and an integer key, and some are combined with application metadata such as
 * the version, label and package name. Until _process_globals runs, the fields keep their declared
 * defaults (empty strings, 0, false, null). _resetitemlist assumes _process_globals has already
 * created the list.
 */
package com.syvovio.examina;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

import com.frostcodes.ironsource.ironsource;
import com.frostcodes.ironsource.isadunit;
import com.frostcodes.ironsource.isbannersize;

import syvovio.cuppy.framework.cfconfigs;
import syvovio.cuppy.framework.cfdatageneratorutility;
import syvovio.cuppy.framework.cfdatatypeutility;
import syvovio.cuppy.framework.cffileutility;
import syvovio.cuppy.framework.cfstringutility;

public class configurationmanager {
    /**
     * Module instance created at class load; the code here does not use it.
     */
    private static configurationmanager mostCurrent = new configurationmanager();

    public static Object getObject() {
        // Code modules expose no wrapped object, so this accessor always throws.
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Must run before any field of this module is read, because every value below is assigned only
     * here.
     */
    public static String _process_globals() throws Exception {
        xui = new B4XViewWrapper.XUI();
        runtimePermissions = new anywheresoftware.b4a.objects.RuntimePermissions();
        // The storage path is a subfolder, named by a decoded string, inside the app's default
        // external directory that needs no storage permission.
        storageDirectory = Common.File.Combine(runtimePermissions.GetSafeDirDefaultExternal(""),
                main.decryptToString(new byte[] {}, 772364));

        // Version name and code are read from the installed package at startup, so they always
        // match the running build.
        _versionname = Common.Application.getVersionName();
        versionCode = Common.Application.getVersionCode();
        _flagenabled = false;
        // A new, uninitialized list object; _resetitemlist initializes it before use.
        _itemlist = new List();
        // The accent color is opaque RGB (6, 214, 160), built through XUI so it is valid on every
        // B4X platform.
        _accentcolor = xui.Color_RGB(6, 214, 160);

        basePrefix = main.decryptToString(new byte[] {}, 936637);
        // The API, custom tab, download and more-apps URLs all share basePrefix, so changing that
        // one value moves all four together.
        _apiurl = basePrefix + main.decryptToString(new byte[] {}, 511777);
        _customtaburl = basePrefix + main.decryptToString(new byte[] {}, 268001);
        _downloadurl = basePrefix + main.decryptToString(new byte[] {}, 814473);
        _moreappsurl = basePrefix + main.decryptToString(new byte[] {}, 429008);
        _databasefilename = main.decryptToString(new byte[] {}, 10919);
        _archivepassword = main.decryptToString(new byte[] {}, 295554);

        // The share text is assembled from decoded fragments. The app's label and package name are
        // inserted at runtime, so the message follows the installed app.
        _sharemessage = main.decryptToString(new byte[] {}, 843542)
                + main.decryptToString(new byte[] {}, 683547)
                + Common.SmartStringFormatter("", Common.Application.getLabelName())
                + main.decryptToString(new byte[] {}, 983929)
                + main.decryptToString(new byte[] {}, 268006)
                + main.decryptToString(new byte[] {}, 123903)
                + Common.SmartStringFormatter("", Common.Application.getPackageName())
                + main.decryptToString(new byte[] {}, 215708)
                + main.decryptToString(new byte[] {}, 96183);

        // Ad unit identifiers and the SDK app key are all kept here as plain static strings, so
        // the ad code reads them from one place.
        _banneradunitid = main.decryptToString(new byte[] {}, 504442);
        _interstitialadunitid = main.decryptToString(new byte[] {}, 582605);

        _rewardedadunitid = main.decryptToString(new byte[] {}, 109755);

        _ironsourceappkey = main.decryptToString(new byte[] {}, 720329);
        _exitnativeadunitid = main.decryptToString(new byte[] {}, 587743);
        _exitbanneradunitid = main.decryptToString(new byte[] {}, 781563);
        _questionsbanneradunitid = main.decryptToString(new byte[] {}, 167176);
        _questionsinterstitialadunitid = main.decryptToString(new byte[] {}, 725810);
        _questionsrewardedadunitid = main.decryptToString(new byte[] {}, 456265);
        configText15 = main.decryptToString(new byte[] {}, 562676);
        configText16 = main.decryptToString(new byte[] {}, 820203);

        return "";
    }

    public static String _resetitemlist(BA _ba) throws Exception {
        // Reinitializing clears any items in place. This throws if called before _process_globals
        // has created _itemlist.
        _itemlist.Initialize();
        return "";
    }

    /**
     * Static state shared by the whole app; it lives as long as the process and is set only in
     * _process_globals.
     */
    public static B4XViewWrapper.XUI xui = null;
    public static RuntimePermissions runtimePermissions = null;
    public static String storageDirectory = "";
    public static String _versionname = "";
    public static int versionCode = 0;
    /**
     * Starts as false and is set to false again in _process_globals; nothing in this module turns
     * it on.
     */
    public static boolean _flagenabled = false;
    public static List _itemlist = null;
    /**
     * Typed Object because XUI returns the color as a boxed int.
     */
    public static Object _accentcolor = null;

    public static String basePrefix = "";
    public static String _apiurl = "";
    public static String _customtaburl = "";
    public static String _downloadurl = "";
    public static String _moreappsurl = "";

    public static String _databasefilename = "";
    public static String _archivepassword = "";
    public static String _sharemessage = "";
    public static String _banneradunitid = "";
    public static String _interstitialadunitid = "";
    public static String _rewardedadunitid = "";
    public static String _ironsourceappkey = "";
    public static String _exitnativeadunitid = "";
    public static String _exitbanneradunitid = "";
    public static String _questionsbanneradunitid = "";
    public static String _questionsinterstitialadunitid = "";
    public static String _questionsrewardedadunitid = "";
    public static String configText15 = "";
    public static String configText16 = "";
    /**
     * References to the other modules of the program; this class never assigns or reads them.
     */
    public Common __c = null;
    public cfstringutility stringUtility = null;
    public cfconfigs configs = null;
    public cffileutility fileUtility = null;
    public cfdatatypeutility dataTypeUtility = null;
    public cfdatageneratorutility dataGeneratorUtility = null;
    public ironsource ironSource = null;
    public isadunit adUnit = null;
    public isbannersize bannerSize = null;
    public dateutils dateUtils = null;
    public main mainModule = null;
    public mainapp mainApp = null;
    public b4xvue b4xVue = null;
    public starter starter = null;
    public vuesharedstaticdata vueSharedStaticData = null;
    public b4xbridgeddata b4xBridgedData = null;
    public downloadservice downloadService = null;
    public firebasemessaging firebaseMessaging = null;
    public largefilehttputilsservice largeFileHttpUtilsService = null;
    public questionsandcomments questionsAndComments = null;
    public utils utils = null;
    public httputils2service httpUtils2Service = null;
    public base64encodedecodeimage base64Image = null;
    public dbutils dbUtils = null;
}
