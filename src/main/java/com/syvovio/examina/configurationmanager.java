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

        versionName = Common.Application.getVersionName();
        versionCode = Common.Application.getVersionCode();
        flagEnabled = false;
        itemList = new List();
        accentColor = xui.Color_RGB((int) 6, (int) 214, (int) 160);

        basePrefix = main.decryptToString(new byte[] {}, 936637);
        firstPrefixedText = basePrefix + main.decryptToString(new byte[] {}, 511777);
        secondPrefixedText = basePrefix + main.decryptToString(new byte[] {}, 268001);
        thirdPrefixedText = basePrefix + main.decryptToString(new byte[] {}, 814473);
        fourthPrefixedText = basePrefix + main.decryptToString(new byte[] {}, 429008);
        configText3 = main.decryptToString(new byte[] {}, 10919);
        configText4 = main.decryptToString(new byte[] {}, 295554);

        String part1 = main.decryptToString(new byte[] {}, 843542);
        String part2 = main.decryptToString(new byte[] {}, 683547);
        String part3 = Common.SmartStringFormatter("", Common.Application.getLabelName());
        String part4 = main.decryptToString(new byte[] {}, 983929);
        String part5 = main.decryptToString(new byte[] {}, 268006);
        String part6 = main.decryptToString(new byte[] {}, 123903);
        String part7 = Common.SmartStringFormatter("", Common.Application.getPackageName());
        String part8 = main.decryptToString(new byte[] {}, 215708);
        String part9 = main.decryptToString(new byte[] {}, 96183);

        appDescriptor = part1 + part2 + part3 + part4 + part5 + part6 + part7 + part8 + part9;

        configText6 = main.decryptToString(new byte[] {}, 504442);
        configText7 = main.decryptToString(new byte[] {}, 582605);

        configText8 = main.decryptToString(new byte[] {}, 109755);

        configText9 = main.decryptToString(new byte[] {}, 720329);
        configText10 = main.decryptToString(new byte[] {}, 587743);
        configText11 = main.decryptToString(new byte[] {}, 781563);
        configText12 = main.decryptToString(new byte[] {}, 167176);
        configText13 = main.decryptToString(new byte[] {}, 725810);
        configText14 = main.decryptToString(new byte[] {}, 456265);
        configText15 = main.decryptToString(new byte[] {}, 562676);
        configText16 = main.decryptToString(new byte[] {}, 820203);

        return "";
    }

    public static String resetItemList(BA _ba) throws Exception {
        itemList.Initialize();
        return "";
    }

    public static B4XViewWrapper.XUI xui = null;
    public static RuntimePermissions runtimePermissions = null;
    public static String storageDirectory = "";
    public static String versionName = "";
    public static int versionCode = 0;
    public static boolean flagEnabled = false;
    public static List itemList = null;
    public static Object accentColor = null;

    public static String basePrefix = "";
    public static String firstPrefixedText = "";
    public static String secondPrefixedText = "";
    public static String thirdPrefixedText = "";
    public static String fourthPrefixedText = "";

    public static String configText3 = "";
    public static String configText4 = "";
    public static String appDescriptor = "";
    public static String configText6 = "";
    public static String configText7 = "";
    public static String configText8 = "";
    public static String configText9 = "";
    public static String configText10 = "";
    public static String configText11 = "";
    public static String configText12 = "";
    public static String configText13 = "";
    public static String configText14 = "";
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
