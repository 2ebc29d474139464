/*
 * Holds process-wide values shared with the Vue-based UI and reports app and device details as a
 * map or a JSON string. _process_globals creates the XUI and Phone objects that _getappinfo reads
 * and resets the rewarded-ads flag, so it must run before either getter. _getappinfojson builds a
 * new map on each call and serializes it, so the values reflect state at call time.
 */
package com.syvovio.examina;

import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import com.frostcodes.ironsource.ironsource;
import com.frostcodes.ironsource.isadunit;
import com.frostcodes.ironsource.isbannersize;

import syvovio.cuppy.framework.cfconfigs;
import syvovio.cuppy.framework.cfdatageneratorutility;
import syvovio.cuppy.framework.cfdatatypeutility;
import syvovio.cuppy.framework.cffileutility;
import syvovio.cuppy.framework.cfstringutility;

public class vuesharedstaticdata{
private static vuesharedstaticdata mostCurrent = new vuesharedstaticdata();

        public Common __c = null;
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public cfstringutility _stringutils = null;
public cfconfigs _cfconfigs = null;
public cffileutility _cffileutils = null;
public cfdatatypeutility _cfdatatypeutils = null;
public cfdatageneratorutility _cfdatageneratorutils = null;
public ironsource _ironsource = null;
public isadunit _isadunit = null;
public isbannersize _isbannersize = null;
public dateutils _dateutils = null;
public main _main = null;
public mainapp _mainapp = null;
public b4xvue _b4xvue = null;
public starter _starterservice = null;
public b4xbridgeddata _b4xbridgeddata = null;
public configurationmanager _configurationmanager = null;
public downloadservice _downloadservice = null;
public firebasemessaging _firebasemessaging = null;
public largefilehttputilsservice _largefilehttputilsservice = null;
public questionsandcomments _questionsandcomments = null;
public utils _appUtils = null;
public httputils2service _httpUtilsService = null;
public base64encodedecodeimage _base64Image = null;
public dbutils _dbutils = null;
public static anywheresoftware.b4a.phone.Phone _phone = null;
/**
 * Reported by _getappinfo as canShowRewardedTemporarilyUnlockAppAds at its value when the map is
 * built.
 */
public static boolean _canshowrewardedtemporarilyunlockappads = false;
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_phone = new anywheresoftware.b4a.phone.Phone();
_canshowrewardedtemporarilyunlockappads = false;
return "";
}
public static anywheresoftware.b4a.objects.collections.Map  _getappinfo(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.collections.Map _info = null;
_info = new anywheresoftware.b4a.objects.collections.Map();
_info.Initialize();
_info.Put((Object)("packageName"),(Object)(anywheresoftware.b4a.keywords.Common.Application.getPackageName()));
_info.Put((Object)("versionCode"),(Object)(anywheresoftware.b4a.keywords.Common.Application.getVersionCode()));
_info.Put((Object)("mainAppVersionName"),(Object)(anywheresoftware.b4a.keywords.Common.Application.getVersionName()));
// The versionName key carries the loader's pending update id; the package version name is under
// mainAppVersionName. The loader is a static field, so the lookup does not depend on
// _starterservice being set.
_info.Put((Object)("versionName"),(Object)(mostCurrent._starterservice._appresourcesloader /*com.syvovio.examina.appresourcesloader*/ ._getpendingupdateid()));
_info.Put((Object)("canShowRewardedTemporarilyUnlockAppAds"),(Object)(_canshowrewardedtemporarilyunlockappads));
// The three checks are independent: the last true one sets platformType, and if none is true the
// key is absent.
if (_xui.getIsB4A()) { 
_info.Put((Object)("platformType"),(Object)("android"));};
if (_xui.getIsB4i()) { 
_info.Put((Object)("platformType"),(Object)("ios"));};
if (_xui.getIsB4J()) { 
_info.Put((Object)("platformType"),(Object)("desktop"));};
// Always reported as false.
_info.Put((Object)("debugMode"),(Object)(anywheresoftware.b4a.keywords.Common.False));
// Example: a default folder D gives "D/app_resources".
_info.Put((Object)("appRootDirPath"),(Object)(anywheresoftware.b4a.keywords.Common.File.Combine(_xui.getDefaultFolder(),"app_resources")));
_info.Put((Object)("manufacturer"),(Object)(_phone.getManufacturer()));
_info.Put((Object)("model"),(Object)(_phone.getModel()));
_info.Put((Object)("product"),(Object)(_phone.getProduct()));
_info.Put((Object)("sdkVersion"),(Object)(_phone.getSdkVersion()));
return _info;
}
public static String  _getappinfojson(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
// Serializes the map as a JSON object; numbers and booleans keep their JSON types and strings are
// quoted.
_json.Initialize(_getappinfo(_ba));
return _json.ToString();
}
}
