/*
 * A static helper module that gives other modules the internal cache folder and coloured logging.
 * Its subs take a BA argument to match the module calling convention, and they return strings
 * where they have nothing else to return.
 */
package com.syvovio.examina;

public class b4xbridgeddata {
private static b4xbridgeddata mostCurrent = new b4xbridgeddata();
public anywheresoftware.b4a.keywords.Common __c = null;
public syvovio.cuppy.framework.cfstringutility _stringutility = null;
public syvovio.cuppy.framework.cfconfigs _configs = null;
public syvovio.cuppy.framework.cffileutility _fileutility = null;
public syvovio.cuppy.framework.cfdatatypeutility _datatypeutility = null;
public syvovio.cuppy.framework.cfdatageneratorutility _datagenutility = null;
public com.frostcodes.ironsource.ironsource _ironsource = null;
public com.frostcodes.ironsource.isadunit _isadunit = null;
public com.frostcodes.ironsource.isbannersize _isbannersize = null;
public b4a.example.dateutils _dateutils = null;
public com.syvovio.examina.main _main = null;
public com.syvovio.examina.mainapp _mainapp = null;
public com.syvovio.examina.b4xvue _b4xvue = null;
public com.syvovio.examina.starter _starter = null;
public com.syvovio.examina.vuesharedstaticdata _vuesharedstaticdata = null;
public com.syvovio.examina.configurationmanager _configurationmanager = null;
public com.syvovio.examina.downloadservice _downloadservice = null;
public com.syvovio.examina.firebasemessaging _firebasemessaging = null;
public com.syvovio.examina.largefilehttputilsservice _largefilehttputilsservice = null;
public com.syvovio.examina.questionsandcomments _questionsandcomments = null;
public com.syvovio.examina.utils _utils = null;
public com.syvovio.examina.httputils2service _httputils2service = null;
public com.syvovio.examina.base64encodedecodeimage _base64image = null;
public com.syvovio.examina.dbutils _dbutils = null;
/**
 * Ignores the BA and returns the runtime's internal cache folder; appresourcesloader copies
 * files.zip there before unpacking it.
 */
public static String  _file_dirinternalcache(anywheresoftware.b4a.BA _ba) throws Exception{
return anywheresoftware.b4a.keywords.Common.File.getDirInternalCache();
}
/**
 * Always throws, because a code module has no instance to hand out as an object.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
/**
 * Passes the text and colour to LogImpl under a fixed tag string, then returns an empty string.
 */
public static String  _log_color(anywheresoftware.b4a.BA _ba,String _text,int _color) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("615663106",_text,_color);
return "";
}
/**
 * There is no process-wide state to set up, so it only returns the empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
