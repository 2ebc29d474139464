/*
 * Static helpers for other modules, each called with the caller's BA. They strip URL schemes,
 * check strings for null or empty through the string utility module, convert scalar values to
 * strings with a fallback, and style the status bar by calling the activity window's Android
 * methods through JavaObject reflection. _process_globals creates the shared Phone object.
 */
package com.syvovio.examina;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;

import com.frostcodes.ironsource.ironsource;
import com.frostcodes.ironsource.isadunit;
import com.frostcodes.ironsource.isbannersize;

import syvovio.cuppy.framework.cfconfigs;
import syvovio.cuppy.framework.cfdatageneratorutility;
import syvovio.cuppy.framework.cfdatatypeutility;
import syvovio.cuppy.framework.cffileutility;
import syvovio.cuppy.framework.cfstringutility;

public class utils{
private static utils mostCurrent = new utils();

        public Common __c = null;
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
public vuesharedstaticdata _vuesharedstaticdata = null;
public b4xbridgeddata _b4xbridgeddata = null;
public configurationmanager _configurationmanager = null;
public downloadservice _downloadservice = null;
public firebasemessaging _firebasemessaging = null;
public largefilehttputilsservice _largefilehttputilsservice = null;
public questionsandcomments _questionsandcomments = null;
public httputils2service _httputilsservice = null;
public base64encodedecodeimage _base64encodedecodeimage = null;
public dbutils _dbutils = null;
public static anywheresoftware.b4a.phone.Phone _phone = null;
public static String  _process_globals() throws Exception{
_phone = new anywheresoftware.b4a.phone.Phone();
return "";
}
public static String  _stripurlscheme(anywheresoftware.b4a.BA _ba,String _url) throws Exception{
_url = _url.replace("http://","").replace("https://","");
return _url;
}
public static boolean  _isnotnullorempty(anywheresoftware.b4a.BA _ba,String _txt) throws Exception{
// Yields True only when the text passes both checks: null gives False, "" gives False, "abc" gives
// True.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._stringutils._isnull(_ba,_txt))) { 
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._stringutils._isempty(_ba,_txt))) { 
return anywheresoftware.b4a.keywords.Common.True;
 }
 }
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _applystatusbarstyle(anywheresoftware.b4a.BA _ba,int _colorint,boolean _istextdark) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _w = null;
anywheresoftware.b4j.object.JavaObject _o = null;
// Below API 21 the window has no status bar color call, so the whole styling is skipped and the
// method just returns "".
if (Phone.getSdkVersion()>=21) { 
_jo = new anywheresoftware.b4j.object.JavaObject();
// The caller's activity BA: only an activity has a window.
_jo.InitializeContext(_ba);
_w = new anywheresoftware.b4j.object.JavaObject();
_w = _jo.RunMethodJO("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
// The status bar color only applies when the window draws system bar backgrounds and the
// translucent status flag is off.
_w.RunMethod("addFlags",new Object[]{(Object)(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)});
_w.RunMethod("clearFlags",new Object[]{(Object)(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)});
_w.RunMethod("setStatusBarColor",new Object[]{(Object)(_colorint)});
_o = new anywheresoftware.b4j.object.JavaObject();
_o = _w.RunMethodJO("getDecorView",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_w = _jo.RunMethodJO("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
// False (light text) resets every system UI flag to 0. True (dark text) ORs the bit onto the
// current flags and keeps the rest.
if (anywheresoftware.b4a.keywords.Common.Not(_istextdark)) { 
_o.RunMethod("setSystemUiVisibility",new Object[]{(Object)(0)});
 }else {
_o.RunMethod("setSystemUiVisibility",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.Bit.Or(android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR,(int)(BA.ObjectToNumber(_o.RunMethod("getSystemUiVisibility",(Object[])(anywheresoftware.b4a.keywords.Common.Null))))))});
 };
 };
return "";
}
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * What counts as scalar is decided by the data type utility. A scalar value such as 5 returns "5";
 * any other value, such as a map, returns the fallback unchanged.
 */
public static String  _toscalarstringor(anywheresoftware.b4a.BA _ba,Object _value,String _fallback) throws Exception{
if (mostCurrent._cfdatatypeutils._isscalar(_ba,_value)) { 
return BA.ObjectToString(_value);
 }
return _fallback;
}
}
