/*
 * A static bridge between native code and the bundled web app shown in a WebView. _process_globals
 * creates the shared XUI, resource loader and StringUtils, and _initialize must come after it to
 * initialize that loader so its app_resources path is ready for _loadappresource. _isurlallowed
 * strips the scheme and checks the URL against the configured whitelist, delegating the prefix and
 * boundary tests to _matchesentry and _endsatboundary. _sendtowebview pushes data to the page
 * through a JavaScript router, using _tojsonstring to serialize it. _parsejsonarray,
 * _parsejsonobject and _jsonarraytotext turn JSON text back into collections or words.
 */
package com.syvovio.examina;

import anywheresoftware.b4a.BA;

public class b4xvue {
private static b4xvue mostCurrent = new b4xvue();
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Created in _process_globals; its path is set only once _initialize has run.
 */
public static com.syvovio.examina.appresourcesloader _appresourcesloader = null;
public static anywheresoftware.b4a.objects.StringUtils _stringutils = null;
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
public com.syvovio.examina.starter _starter = null;
public com.syvovio.examina.vuesharedstaticdata _vuesharedstaticdata = null;
public com.syvovio.examina.b4xbridgeddata _b4xbridgeddata = null;
public com.syvovio.examina.configurationmanager _configurationmanager = null;
public com.syvovio.examina.downloadservice _downloadservice = null;
public com.syvovio.examina.firebasemessaging _firebasemessaging = null;
public com.syvovio.examina.largefilehttputilsservice _largefilehttputilsservice = null;
public com.syvovio.examina.questionsandcomments _questionsandcomments = null;
public com.syvovio.examina.utils _utils = null;
public com.syvovio.examina.httputils2service _httputils2service = null;
public com.syvovio.examina.base64encodedecodeimage _base64image = null;
public com.syvovio.examina.dbutils _dbutils = null;
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
public static String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
// Passes the process BA when the given BA has one, and the given BA otherwise.
_appresourcesloader._initialize(_ba.processBA != null ? _ba.processBA : _ba);
return "";
}
// Every URL is allowed while the flag is set; otherwise the URL must start with a whitelisted prefix that ends at a host or path boundary.
public static boolean  _isurlallowed(anywheresoftware.b4a.BA _ba,String _url) throws Exception{
if (com.syvovio.examina.configurationmanager._flagenabled) { 
return anywheresoftware.b4a.keywords.Common.True;
}
// Lowercasing once makes both the scheme check and the prefix match ignore case.
String _sanitizedurl = _url.toLowerCase();
if (_sanitizedurl.startsWith("http://")) {
_sanitizedurl = _sanitizedurl.substring(7);
} else if (_sanitizedurl.startsWith("https://")) {
_sanitizedurl = _sanitizedurl.substring(8);
}
final anywheresoftware.b4a.BA.IterableList _whitelist = com.syvovio.examina.configurationmanager._itemlist;
final int _whitelistsize = _whitelist.getSize();
for (int _index = 0; _index < _whitelistsize; _index++) {
// Each entry is trimmed and lowercased on every call, so spacing and case in the whitelist do not
// matter.
String _entry = BA.ObjectToString(_whitelist.Get(_index)).toLowerCase().trim();
if (_matchesentry(_sanitizedurl, _entry)) { 
return anywheresoftware.b4a.keywords.Common.True;
}
}
return anywheresoftware.b4a.keywords.Common.False;
}
/** The URL, without its scheme, starts with the entry and ends there at a host or path boundary. */
static boolean _matchesentry(String _url, String _entry) {
// The empty-entry test is needed because startsWith with an empty entry would accept every URL.
return _entry.length() > 0 && _url.startsWith(_entry) && _endsatboundary(_url, _entry);
}
private static boolean _endsatboundary(String _url, String _entry) {
// The boundary check is skipped when the entry contains a slash, ends in one of / : ? #, or is the
// whole URL; for example, entry example.com/ matches example.com/x at once.
if (_entry.indexOf('/') >= 0 || "/:?#".indexOf(_entry.charAt(_entry.length() - 1)) >= 0 || _url.length() == _entry.length()) {
return true;
}
// A colon must start a port: in example.com:x@other.org the host is other.org.
if (_url.charAt(_entry.length()) == ':') {
// After the colon only digits may follow, optionally followed by a path, query or fragment:
// example.com:8080/a passes and example.com:80x fails.
return _url.substring(_entry.length() + 1).matches("(?s)\\d*([/?#].*)?");
}
// Otherwise the next character must be /, ? or #, so entry example.com accepts example.com/x but
// rejects example.community.
return "/?#".indexOf(_url.charAt(_entry.length())) >= 0;
}
public static String  _loadappresource(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.WebViewWrapper _webview,String _filename) throws Exception{
// Builds a file URI inside app_resources, so it relies on _initialize having set the loader's
// path.
_webview.LoadUrl(_xui.FileUri(_appresourcesloader._appresourcespath,_filename));
return "";
}
public static String  _loadfileuri(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.WebViewWrapper _webview,String _path,String _filename) throws Exception{
_webview.LoadUrl(_xui.FileUri(_path,_filename));
return "";
}
/**
 * Appends a space after every element, so ["a","b"] gives "a b "; blank input gives an empty
 * string.
 */
public static String  _jsonarraytotext(anywheresoftware.b4a.BA _ba,String _jsonarray) throws Exception{
anywheresoftware.b4a.objects.collections.List _array = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _words = null;
int _i = 0;
_array = new anywheresoftware.b4a.objects.collections.List();
_array = _parsejsonarray(_ba,_jsonarray);
final int _last = _array.getSize()-1;
_words = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_words.Initialize();
for (_i = 0; _i <= _last; _i++) {
_words.Append(BA.ObjectToString(_array.Get(_i))).Append(" ");
}
return _words.ToString();
}
/**
 * Must run before _initialize, which uses the loader created here.
 */
public static String  _process_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_appresourcesloader = new com.syvovio.examina.appresourcesloader();
_stringutils = new anywheresoftware.b4a.objects.StringUtils();
return "";
}
public static anywheresoftware.b4a.objects.collections.List  _parsejsonarray(anywheresoftware.b4a.BA _ba,String _jsonarray) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _list1 = null;
// Blank input returns an empty initialized list, so the parser never sees it.
if (anywheresoftware.b4a.keywords.Common.Not(_jsonarray.trim().equals(""))) { 
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_jsonarray);
return _parser.NextArray();
 }
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1.Initialize();
return _list1;
}
public static anywheresoftware.b4a.objects.collections.Map  _parsejsonobject(anywheresoftware.b4a.BA _ba,String _jsonobject) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
if (anywheresoftware.b4a.keywords.Common.Not(_jsonobject.trim().equals(""))) { 
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_jsonobject);
return _parser.NextObject();
 }
// Blank input returns an empty map.
return anywheresoftware.b4a.keywords.Common.createMap(new Object[0]);
}
// Wraps the ROT13 of the Base64 token between 16 and 9 random characters.
public static String  _encodetoken(anywheresoftware.b4a.BA _ba,String _token) throws Exception{
String _randomprefix = "";
String _randomsuffix = "";
_randomprefix = mostCurrent._stringutility._generaterandomstring(_ba,(int) (16));
_randomsuffix = mostCurrent._stringutility._generaterandomstring(_ba,(int) (9));
// The token is trimmed and turned into UTF-8 bytes before Base64, so surrounding whitespace is
// never encoded.
return _randomprefix+mostCurrent._stringutility._str_rot13(_ba,_stringutils.EncodeBase64(_token.trim().getBytes("UTF8")))+_randomsuffix;
}
public static String  _sendtowebview(anywheresoftware.b4a.BA _ba,com.syvovio.examina.b4xvuebridgedsubs._webviewprototype _widget,String _eventname,Object _message) throws Exception{
// The JavaScript checks for b4xToJsDataRouter first, so nothing runs if the page has not defined
// it. The event name goes inside single quotes, and the message goes in as a JSON array literal.
_widget.WebViewExtras1.executeJavascript((_widget.WebView1.getObject()),"if (typeof b4xToJsDataRouter === 'function') { window.b4xToJsDataRouter('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_eventname))+"', "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tojsonstring(_ba,_message)))+") }");
return "";
}
// Serializes the message as the single element of a JSON array.
public static String  _tojsonstring(anywheresoftware.b4a.BA _ba,Object _message) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongen = null;
anywheresoftware.b4a.objects.collections.List _list1 = null;
_jsongen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1.Initialize();
// Wrapping the value in a list lets a plain string or number be serialized too, because
// Initialize2 takes a list; "hi" becomes ["hi"].
_list1.Add(_message);
_jsongen.Initialize2(_list1);
return _jsongen.ToString();
}
}
