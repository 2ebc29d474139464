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
    private static configurationmanager mostCurrent = new configurationmanager();

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    public static String _process_globals() throws Exception {
        xui = new B4XViewWrapper.XUI();
        runtimePermissions = new anywheresoftware.b4a.objects.RuntimePermissions();
        storageDirectory = Common.File.Combine(runtimePermissions.GetSafeDirDefaultExternal(""),
                main.decryptToString(new byte[] {}, 772364));

        _versionname = Common.Application.getVersionName();
        versionCode = Common.Application.getVersionCode();
        _flagenabled = false;
        _itemlist = new List();
        _accentcolor = xui.Color_RGB((int) 6, (int) 214, (int) 160);

        basePrefix = main.decryptToString(new byte[] {}, 936637);
        _apiurl = basePrefix + main.decryptToString(new byte[] {}, 511777);
        _customtaburl = basePrefix + main.decryptToString(new byte[] {}, 268001);
        _downloadurl = basePrefix + main.decryptToString(new byte[] {}, 814473);
        _moreappsurl = basePrefix + main.decryptToString(new byte[] {}, 429008);
        _databasefilename = main.decryptToString(new byte[] {}, 10919);
        _configtext4 = main.decryptToString(new byte[] {}, 295554);

        String part1 = main.decryptToString(new byte[] {}, 843542);
        String part2 = main.decryptToString(new byte[] {}, 683547);
        String part3 = Common.SmartStringFormatter("", Common.Application.getLabelName());
        String part4 = main.decryptToString(new byte[] {}, 983929);
        String part5 = main.decryptToString(new byte[] {}, 268006);
        String part6 = main.decryptToString(new byte[] {}, 123903);
        String part7 = Common.SmartStringFormatter("", Common.Application.getPackageName());
        String part8 = main.decryptToString(new byte[] {}, 215708);
        String part9 = main.decryptToString(new byte[] {}, 96183);

        _sharemessage = part1 + part2 + part3 + part4 + part5 + part6 + part7 + part8 + part9;

        _configtext6 = main.decryptToString(new byte[] {}, 504442);
        _configtext7 = main.decryptToString(new byte[] {}, 582605);

        _configtext8 = main.decryptToString(new byte[] {}, 109755);

        _ironsourceappkey = main.decryptToString(new byte[] {}, 720329);
        _configtext10 = main.decryptToString(new byte[] {}, 587743);
        _configtext11 = main.decryptToString(new byte[] {}, 781563);
        _configtext12 = main.decryptToString(new byte[] {}, 167176);
        _configtext13 = main.decryptToString(new byte[] {}, 725810);
        _configtext14 = main.decryptToString(new byte[] {}, 456265);
        configText15 = main.decryptToString(new byte[] {}, 562676);
        configText16 = main.decryptToString(new byte[] {}, 820203);

        return "";
    }

    public static String _resetitemlist(BA _ba) throws Exception {
        _itemlist.Initialize();
        return "";
    }

    public static B4XViewWrapper.XUI xui = null;
    public static RuntimePermissions runtimePermissions = null;
    public static String storageDirectory = "";
    public static String _versionname = "";
    public static int versionCode = 0;
    public static boolean _flagenabled = false;
    public static List _itemlist = null;
    public static Object _accentcolor = null;

    public static String basePrefix = "";
    public static String _apiurl = "";
    public static String _customtaburl = "";
    public static String _downloadurl = "";
    public static String _moreappsurl = "";

    public static String _databasefilename = "";
    public static String _configtext4 = "";
    public static String _sharemessage = "";
    public static String _configtext6 = "";
    public static String _configtext7 = "";
    public static String _configtext8 = "";
    public static String _ironsourceappkey = "";
    public static String _configtext10 = "";
    public static String _configtext11 = "";
    public static String _configtext12 = "";
    public static String _configtext13 = "";
    public static String _configtext14 = "";
    public static String configText15 = "";
    public static String configText16 = "";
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
