/*
 * Serves calls made from a web page hosted in a WebView, each carrying a _webviewprototype that
 * pairs the WebView with its extras object. The fetch subs take a JSON array of SQL query strings,
 * run them against starter._sqldb, shape the rows into lists and maps, and send them back to the
 * page with b4xvue._sendtowebview under a named event. The longer fetches and the rating prompt
 * are resumable subs: state machines whose fields keep their locals between resumes. Other subs
 * open the browser, share the app, or track app opens and ratings in files under the internal
 * directory. _initialize must run first, because it sets ba and resets _pendingappstart.
 */
package com.syvovio.examina;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

import uk.co.martinpearman.b4a.webviewextras.WebViewExtras;

public class b4xvuebridgedsubs extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance; it is filled from the first instance's class on first
     * initialization and reused after that.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Creates ba only once per instance, but the class_globals step below runs on every call,
        // so calling _initialize again resets _xui and _pendingappstart.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.syvovio.examina.b4xvuebridgedsubs");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode _class_globals is invoked by reflection; otherwise it is raised by name
        // through ba.
        if (BA.isShellModeRuntimeCheck(ba)) {this.getClass().getMethod("_class_globals", b4xvuebridgedsubs.class).invoke(this, new Object[] {null});}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
    /**
     * Value that every page-facing sub receives as _this; results are sent back through it to the
     * same WebView.
     */
    public static class _webviewprototype{
        public boolean IsInitialized;
        public WebViewWrapper WebView1;
        public WebViewExtras WebViewExtras1;
        /**
         * Fills both fields with new wrappers; _createwebviewprototype then replaces them with the
         * caller's objects.
         */
        public void Initialize() {
            IsInitialized = true;
            WebView1 = new WebViewWrapper();
            WebViewExtras1 = new WebViewExtras();
        }

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public anywheresoftware.b4a.keywords.Common __c = null;
public B4XViewWrapper.XUI _xui = null;
/**
 * Set to true by class_globals and cleared on the first run of the rating prompt, so the prompt
 * logic runs at most once per initialization.
 */
public boolean _pendingappstart = false;
public syvovio.cuppy.framework.cfstringutility _stringutility = null;
public syvovio.cuppy.framework.cfconfigs _configs = null;
public syvovio.cuppy.framework.cffileutility _fileutility = null;
public syvovio.cuppy.framework.cfdatatypeutility _datatypeutility = null;
public syvovio.cuppy.framework.cfdatageneratorutility _datageneratorutility = null;
public com.frostcodes.ironsource.ironsource _ironsource = null;
public com.frostcodes.ironsource.isadunit _isadunit = null;
public com.frostcodes.ironsource.isbannersize _isbannersize = null;
public b4a.example.dateutils _dateutils = null;
public com.syvovio.examina.main _main = null;
public com.syvovio.examina.mainapp _mainapp = null;
public com.syvovio.examina.b4xvue _b4xvue = null;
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
public com.syvovio.examina.base64encodedecodeimage _base64encodedecodeimage = null;
public com.syvovio.examina.dbutils _dbutils = null;
/**
 * The message arrives as JSON array text and is flattened by b4xvue._jsonarraytotext before it is
 * logged in blue.
 */
public String  _b4x_vuelog(b4xvuebridgedsubs._webviewprototype _this,String _message) throws Exception{
b4xbridgeddata._log_color(getActivityBA(),"B4XVueLog:  "+b4xvue._jsonarraytotext(getActivityBA(),_message),Common.Colors.Blue);
return "";
}
/**
 * Same as the plain log sub, but with a different prefix and in red.
 */
public String  _b4x_vuewarnlog(b4xvuebridgedsubs._webviewprototype _this,String _message) throws Exception{
b4xbridgeddata._log_color(getActivityBA(),"B4XVueWarnLog:  "+b4xvue._jsonarraytotext(getActivityBA(),_message),Common.Colors.Red);
return "";
}
public String  _class_globals() throws Exception{
_xui = new B4XViewWrapper.XUI();
_pendingappstart = true;
return "";
}
/**
 * Initialize runs first so IsInitialized is true, then the given WebView and extras replace the
 * placeholder wrappers.
 */
public b4xvuebridgedsubs._webviewprototype  _createwebviewprototype(WebViewWrapper _webview1,WebViewExtras _webviewextras1) throws Exception{
b4xvuebridgedsubs._webviewprototype _this = new b4xvuebridgedsubs._webviewprototype();
_this.Initialize();
_this.WebView1 = _webview1;
_this.WebViewExtras1 = _webviewextras1;
return _this;
}
/**
 * The call returns as soon as the sub first yields; the data reaches the page later as the
 * "availableExamDataFetched" event.
 */
public void  _fetch_availableexamdata(b4xvuebridgedsubs._webviewprototype _this,String _queryobj) throws Exception{
ResumableSub_Fetch_AvailableExamData rsub = new ResumableSub_Fetch_AvailableExamData(this,_this,_queryobj);
rsub.resume(ba, null);
}
public static class ResumableSub_Fetch_AvailableExamData extends BA.ResumableSub {
public ResumableSub_Fetch_AvailableExamData(com.syvovio.examina.b4xvuebridgedsubs parent,com.syvovio.examina.b4xvuebridgedsubs._webviewprototype _this,String _queryobj) {
this.parent = parent;
this._this = _this;
this._queryobj = _queryobj;
}
com.syvovio.examina.b4xvuebridgedsubs parent;
com.syvovio.examina.b4xvuebridgedsubs._webviewprototype _this;
String _queryobj;
/**
 * The fields below are the sub's locals, kept as fields so they survive the Sleep between resumes.
 */
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.objects.collections.List _data = null;
anywheresoftware.b4a.objects.collections.Map _queryresults = null;
int _queryid = 0;
int limit5;
int step5;
anywheresoftware.b4a.objects.collections.List _examyears = null;
int _i = 0;
int limit10;
int step10;

// Each case is one step of the resumable sub; state selects the next one.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_data = new anywheresoftware.b4a.objects.collections.List();
// Each element of the parsed array is one SQL statement, and its index becomes the key in the
// result map.
_data = b4xvue._parsejsonarray(parent.getActivityBA(),_queryobj);
_queryresults = new anywheresoftware.b4a.objects.collections.Map();
_queryresults.Initialize();
if (true) break;

case 1:
state = 8;
step5 = 1;
// The limit is size minus one, so an empty array fails the first loop test and goes straight to
// sending an empty map; three queries give ids 0, 1 and 2.
limit5 = (int) ((_data.getSize()-1));
_queryid = (int) (0) ;
state = 9;
if (true) break;
case 3:
state = 4;
_examyears = new anywheresoftware.b4a.objects.collections.List();
_examyears.Initialize();
// Runs the statement at index _queryid on the shared database from starter.
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), starter._sqldb.ExecQuery(BA.ObjectToString(_data.Get(_queryid)))));
// Sleep(0) yields to the message loop once per query; the sub resumes at state 11, which moves on
// to the row loop in state 4.
Common.Sleep(parent.getActivityBA(),this,0);
this.state = 11;
return;

case 4:
state = 7;
step10 = 1;
// Loop over rows 0 to rowCount minus one; an empty result skips straight to storing an empty list.
limit10 = (int) ((_cursor.getRowCount()-1));
_i = (int) (0) ;
state = 12;
if (true) break;
case 6:
state = 13;
_cursor.setPosition(_i);
// Each row adds its exam_year column as a string, in cursor order.
_examyears.Add((Object)(_cursor.GetString("exam_year")));
if (true) break;

case 7:
state = 10;
// Example: two queries give {0: [years of query 0], 1: [years of query 1]}; the cursor is closed
// before the next query opens a new one.
_queryresults.Put((Object)(_queryid),(Object)(_examyears.getObject()));
_cursor.Close();
if (true) break;

case 8:
state = -1;
_cursor.Close();
b4xvue._sendtowebview(parent.getActivityBA(),_this,"availableExamDataFetched",(Object)(_queryresults.getObject()));
if (true) break;

case 9:
state = 8;
// Loop test for the outer loop over queries; when it fails the state stays 8 and the results are
// sent.
if ((step5 > 0 && _queryid <= limit5) || (step5 < 0 && _queryid >= limit5)) this.state = 3;
if (true) break;

case 10:
state = 9;
// Advance to the next query; state 9 then rechecks the limit.
_queryid = ((int)(0 + _queryid + step5)) ;
if (true) break;

case 11:
state = 4;
if (true) break;

case 12:
state = 7;
if ((step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10)) this.state = 6;
if (true) break;

case 13:
state = 12;
_i = ((int)(0 + _i + step10)) ;
if (true) break;

            }
        }
    }
}
/**
 * Works like the exam-data fetch, but builds one map per question row and answers the page with
 * "examQuestionsFetched".
 */
public void  _fetch_examquestions(b4xvuebridgedsubs._webviewprototype _this,String _queryobj) throws Exception{
ResumableSub_Fetch_ExamQuestions rsub = new ResumableSub_Fetch_ExamQuestions(this,_this,_queryobj);
rsub.resume(ba, null);
}
public static class ResumableSub_Fetch_ExamQuestions extends BA.ResumableSub {
public ResumableSub_Fetch_ExamQuestions(com.syvovio.examina.b4xvuebridgedsubs parent,com.syvovio.examina.b4xvuebridgedsubs._webviewprototype _this,String _queryobj) {
this.parent = parent;
this._this = _this;
this._queryobj = _queryobj;
}
com.syvovio.examina.b4xvuebridgedsubs parent;
com.syvovio.examina.b4xvuebridgedsubs._webviewprototype _this;
String _queryobj;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.objects.collections.List _data = null;
anywheresoftware.b4a.objects.collections.Map _queryresults = null;
int _queryid = 0;
int limit5;
int step5;
anywheresoftware.b4a.objects.collections.List _currentresult = null;
int _i = 0;
int limit9;
int step9;
anywheresoftware.b4a.objects.collections.Map _currentdata = null;
anywheresoftware.b4a.objects.collections.List _questionoptions = null;

// Each case is one step of the resumable sub; state selects the next one.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_data = new anywheresoftware.b4a.objects.collections.List();
// The JSON array holds one SQL statement per element, and each statement's index is its key in
// _queryresults.
_data = b4xvue._parsejsonarray(parent.getActivityBA(),_queryobj);
_queryresults = new anywheresoftware.b4a.objects.collections.Map();
_queryresults.Initialize();
if (true) break;

case 1:
state = 30;
step5 = 1;
limit5 = (int) ((_data.getSize()-1));
_queryid = (int) (0) ;
state = 31;
if (true) break;
case 3:
state = 4;
_currentresult = new anywheresoftware.b4a.objects.collections.List();
_currentresult.Initialize();
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), starter._sqldb.ExecQuery(BA.ObjectToString(_data.Get(_queryid)))));
if (true) break;

case 4:
state = 29;
step9 = 1;
limit9 = (int) ((_cursor.getRowCount()-1));
_i = (int) (0) ;
state = 33;
if (true) break;
case 6:
state = 7;
// Yields once per row rather than per query, so large question sets do not hold the UI thread for
// the whole loop; it resumes at state 35.
anywheresoftware.b4a.keywords.Common.Sleep(parent.getActivityBA(),this,(int) (0));
this.state = 35;
return;
case 35:
this.state = 7;
_cursor.setPosition(_i);
_currentdata = new anywheresoftware.b4a.objects.collections.Map();
_currentdata.Initialize();
if (true) break;

case 7:
state = 12;
// When the row has non-empty content, the question becomes HTML: a muted paragraph with the
// content followed by the question text; otherwise it is the plain question column.
if (utils._isnotnullorempty(parent.getActivityBA(),_cursor.GetString("content"))) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
state = 12;
_currentdata.Put((Object)("question"),(Object)("\n\t\t\t\t<p class=\"cuv-text-muted cuv-mb-2\">"+Common.SmartStringFormatter("",(Object)(_cursor.GetString("content")))+" </p>\n\t\t\t\t "+Common.SmartStringFormatter("",(Object)(_cursor.GetString("question")))));
 if (true) break;

case 11:
state = 12;
_currentdata.Put((Object)("question"),(Object)(_cursor.GetString("question")));
 if (true) break;

case 12:
state = 13;
// These keys are the names the page reads, so renaming any of them changes the payload the page
// receives.
_currentdata.Put((Object)("id"),(Object)(_cursor.GetInt("question_id")));
// Photo, answer and explanation columns go through _toscalarstringor with an empty-string
// fallback.
_currentdata.Put((Object)("question_photo"),(Object)(utils._toscalarstringor(parent.getActivityBA(),_cursor.GetString("photo"),"")));
_currentdata.Put((Object)("answer_photo"),(Object)(utils._toscalarstringor(parent.getActivityBA(),_cursor.GetString("answer_photo"),"")));
_currentdata.Put((Object)("answer"),(Object)(utils._toscalarstringor(parent.getActivityBA(),_cursor.GetString("correct_answer"),"")));
_currentdata.Put((Object)("explaination"),(Object)(utils._toscalarstringor(parent.getActivityBA(),_cursor.GetString("explanation"),"")));
_questionoptions = new anywheresoftware.b4a.objects.collections.List();
_questionoptions.Initialize();
if (true) break;

case 13:
state = 16;
// Each of options a to e is added only when non-empty, in letter order, and keeps its letter; a
// row with only a, b and d filled yields three entries keyed a, b, d.
if (utils._isnotnullorempty(parent.getActivityBA(),_cursor.GetString("option_a"))) { 
this.state = 15;
}if (true) break;

case 15:
state = 16;
_questionoptions.Add((Object)(Common.createMap(new Object[] {(Object)("key"),(Object)("a"),(Object)("text"),(Object)(_cursor.GetString("option_a"))}).getObject()));
 if (true) break;

case 16:
state = 19;
if (utils._isnotnullorempty(parent.getActivityBA(),_cursor.GetString("option_b"))) { 
this.state = 18;
}if (true) break;

case 18:
state = 19;
_questionoptions.Add((Object)(Common.createMap(new Object[] {(Object)("key"),(Object)("b"),(Object)("text"),(Object)(_cursor.GetString("option_b"))}).getObject()));
 if (true) break;

case 19:
state = 22;
if (utils._isnotnullorempty(parent.getActivityBA(),_cursor.GetString("option_c"))) { 
this.state = 21;
}if (true) break;

case 21:
state = 22;
_questionoptions.Add((Object)(Common.createMap(new Object[] {(Object)("key"),(Object)("c"),(Object)("text"),(Object)(_cursor.GetString("option_c"))}).getObject()));
 if (true) break;

case 22:
state = 25;
if (utils._isnotnullorempty(parent.getActivityBA(),_cursor.GetString("option_d"))) { 
this.state = 24;
}if (true) break;

case 24:
state = 25;
_questionoptions.Add((Object)(Common.createMap(new Object[] {(Object)("key"),(Object)("d"),(Object)("text"),(Object)(_cursor.GetString("option_d"))}).getObject()));
 if (true) break;

case 25:
state = 28;
if (utils._isnotnullorempty(parent.getActivityBA(),_cursor.GetString("option_e"))) { 
this.state = 27;
}if (true) break;

case 27:
state = 28;
_questionoptions.Add((Object)(Common.createMap(new Object[] {(Object)("key"),(Object)("e"),(Object)("text"),(Object)(_cursor.GetString("option_e"))}).getObject()));
 if (true) break;

case 28:
state = 34;
// The option list is attached, and the finished question map is appended to the current query's
// list.
_currentdata.Put((Object)("options"),(Object)(_questionoptions.getObject()));
_currentresult.Add((Object)(_currentdata.getObject()));
 if (true) break;

case 29:
state = 32;
// The list for this query is stored under its integer index, and the cursor is closed before the
// next statement runs.
_queryresults.Put((Object)(_queryid),(Object)(_currentresult.getObject()));
_cursor.Close();
 if (true) break;

case 30:
state = -1;
_cursor.Close();
// Reached once all queries are done, or immediately for an empty array; the whole map is sent as
// one event.
b4xvue._sendtowebview(parent.getActivityBA(),_this,"examQuestionsFetched",(Object)(_queryresults.getObject()));
if (true) break;

case 31:
state = 30;
if ((step5 > 0 && _queryid <= limit5) || (step5 < 0 && _queryid >= limit5)) this.state = 3;
if (true) break;

case 32:
state = 31;
_queryid = ((int)(0 + _queryid + step5)) ;
if (true) break;

case 33:
state = 29;
// Row loop test; when it fails, state 29 stores the list for this query.
if ((step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9)) this.state = 6;
if (true) break;

case 34:
this.state = 33;
_i = ((int)(0 + _i + step9)) ;
 if (true) break;

            }
        }
    }
}
/**
 * Runs synchronously and only uses the first element of the parsed array. It groups cat_id values
 * under the lowercased exam_body, without duplicates; rows (WAEC,"1"), (waec,"1"), (NECO,"2") give
 * {waec:[1], neco:[2]}.
 */
public String  _fetch_examtypessubjects(b4xvuebridgedsubs._webviewprototype _this,String _queryobj) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.objects.collections.List _data = null;
anywheresoftware.b4a.objects.collections.Map _queryresults = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.List _currentresult = null;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_data = new anywheresoftware.b4a.objects.collections.List();
_data = b4xvue._parsejsonarray(getActivityBA(),_queryobj);
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), starter._sqldb.ExecQuery(BA.ObjectToString(_data.Get((int) (0))))));
_queryresults = new anywheresoftware.b4a.objects.collections.Map();
_queryresults.Initialize();
{
final int step7 = 1;
final int limit7 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_cursor.setPosition(_i);
_currentresult = new anywheresoftware.b4a.objects.collections.List();
// Lowercasing makes bodies that differ only in case share one key.
if (_queryresults.ContainsKey((Object)(_cursor.GetString("exam_body").toLowerCase()))) { 
_currentresult = (anywheresoftware.b4a.objects.collections.List) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), _queryresults.Get((Object)(_cursor.GetString("exam_body").toLowerCase()))));
 }else {
_currentresult.Initialize();
 };
// cat_id is parsed as a double and cast to int, so "3.0" becomes 3 and text that is not a number
// throws; IndexOf returning -1 means the id is not yet in the list.
if (_currentresult.IndexOf((Object)((int) Double.parseDouble(_cursor.GetString("cat_id"))))==-1) { 
_currentresult.Add((Object)((int) Double.parseDouble(_cursor.GetString("cat_id"))));
// Put stores the list under the body key, which a body seen for the first time needs.
_queryresults.Put((Object)(_cursor.GetString("exam_body").toLowerCase()),(Object)(_currentresult.getObject()));
 };
 }
};
_cursor.Close();
b4xvue._sendtowebview(getActivityBA(),_this,"examTypesSubjectsFetched",(Object)(_queryresults.getObject()));
return "";
}
/**
 * Must be called before any other sub, because the resumable subs resume on the ba set here.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * On failure, the exception is recorded as the last exception and reported through starter's
 * logging client under "MainApp" with this sub's name; the sub still returns "".
 */
public String  _moreappslink_clicked(com.syvovio.examina.b4xvuebridgedsubs._webviewprototype _this) throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _pi = null;
_pi = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
try {
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_pi.OpenBrowser(configurationmanager._moreappsurl)));
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
starter._loggingclient._reporterror("MainApp","MoreAppsLink_Clicked",anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getObject(),"");
 };
return "";
}
public String  _playstorerating_clicked(com.syvovio.examina.b4xvuebridgedsubs._webviewprototype _this) throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _pi = null;
_pi = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
try {
// The store page is built from the running app's package name; the toast is shown only if
// StartActivity did not throw.
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_pi.OpenBrowser("https://play.google.com/store/apps/details?id="+__c.Application.getPackageName())));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Thanks for rating our app."+__c.CRLF+"Please rate also on Playstore"),__c.True);
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
starter._loggingclient._reporterror("MainApp","PlayStoreRating_Clicked",anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getObject(),"");
 };
return "";
}
/**
 * Sends the trimmed share message as plain text through a chooser; errors are reported like the
 * link subs.
 */
public String  _share_app(com.syvovio.examina.b4xvuebridgedsubs._webviewprototype _this) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
try {
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_intent.Initialize(_intent.ACTION_SEND,"");
_intent.SetType("text/plain");
_intent.PutExtra("android.intent.extra.TEXT",(Object)(configurationmanager._sharemessage.trim()));
_intent.WrapAsIntentChooser("Share to...");
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_intent.getObject()));
 } 
       catch (Exception e8) {
			ba.setLastException(e8);
starter._loggingclient._reporterror("MainApp","Share_App",anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getObject(),"");
 };
return "";
}
/**
 * Returns a wrapper so the caller can wait for completion: the result is false when the prompt
 * logic is skipped and true when it runs to the end.
 */
public Common.ResumableSubWrapper  _show_rateapppopupinplaystore(com.syvovio.examina.b4xvuebridgedsubs._webviewprototype _this) throws Exception{
ResumableSub_Show_RateAppPopupInPlayStore rsub = new ResumableSub_Show_RateAppPopupInPlayStore(this,_this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Show_RateAppPopupInPlayStore extends BA.ResumableSub {
public ResumableSub_Show_RateAppPopupInPlayStore(com.syvovio.examina.b4xvuebridgedsubs parent,com.syvovio.examina.b4xvuebridgedsubs._webviewprototype _this) {
this.parent = parent;
this._this = _this;
}
com.syvovio.examina.b4xvuebridgedsubs parent;
com.syvovio.examina.b4xvuebridgedsubs._webviewprototype _this;
int _appopencount = 0;
int _result = 0;

// Each case is one step of the resumable sub; state selects the next one.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// A second call in the same session finds the flag already cleared and returns false at once.
if (Common.Not(parent._pendingappstart)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.ReturnFromResumableSub(this,false);
return;

case 4:
this.state = 5;
// Cleared before any file access, so even a first-run or failing path counts as this session's one
// attempt.
parent._pendingappstart = false;
_appopencount = (int) (1);
 if (true) break;

case 5:
this.state = 10;
// On the very first launch the counter file is missing: it is created with 1 and the sub returns
// false without prompting.
if (Common.Not(Common.File.Exists(Common.File.getDirInternal(),"track_opened_count"))) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
Common.File.WriteString(Common.File.getDirInternal(),"track_opened_count",BA.NumberToString(1));
Common.ReturnFromResumableSub(this,false);
return;

case 9:
this.state = 10;
// The stored counter is parsed as a double and truncated to int.
_appopencount = (int)(Double.parseDouble(Common.File.ReadString(Common.File.getDirInternal(),"track_opened_count")));
 if (true) break;

case 10:
this.state = 13;
// In-app review is requested through mainapp's AskFor_InAppReview for counts 2–14, 16–34, 36–54
// and 56–84; counts 15, 35, 55 and 85 match none of these ranges.
if (_appopencount==2 || (_appopencount>2 && _appopencount<15)) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
Common.CallSubDelayed(ba,(Object)(mainapp.getObject()),"AskFor_InAppReview");
 if (true) break;

case 13:
this.state = 16;
if ((_appopencount>15 && _appopencount<35)) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
Common.CallSubDelayed(ba,(Object)(mainapp.getObject()),"AskFor_InAppReview");
 if (true) break;

case 16:
this.state = 19;
if ((_appopencount>35 && _appopencount<55)) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
Common.CallSubDelayed(ba,(Object)(mainapp.getObject()),"AskFor_InAppReview");
 if (true) break;

case 19:
this.state = 22;
if ((_appopencount>55 && _appopencount<85)) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
Common.CallSubDelayed(ba,(Object)(mainapp.getObject()),"AskFor_InAppReview");
 if (true) break;

case 22:
this.state = 23;
Common.LogImpl("64194344","AppOpenCount::   "+BA.NumberToString(_appopencount),0);
if (true) break;

case 23:
this.state = 26;
// Once the rated marker exists or the count passes 100 the sub returns false before the increment,
// so the stored counter stops changing.
if ((Common.File.Exists(Common.File.getDirInternal(),"track_previously_rated")) || (_appopencount>100)) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
Common.ReturnFromResumableSub(this,false);
return;

case 26:
this.state = 27;
// Stores the next launch's count: reading 4 writes 5, while the checks below still use 4.
Common.File.WriteString(Common.File.getDirInternal(),"track_opened_count",BA.NumberToString((_appopencount+1)));
if (true) break;

case 27:
this.state = 34;
// The dialog is shown only on these exact pre-increment counts.
if (_appopencount==4 || _appopencount==15 || _appopencount==35 || _appopencount==55 || _appopencount==85 || _appopencount==95) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
// The dialog is asynchronous; WaitFor suspends until "msgbox_result" fires, then state 35 reads
// the button code from result[0].
Common.Msgbox2Async(BA.ObjectToCharSequence("If you like this app and think it is useful then please rate it to support us."),BA.ObjectToCharSequence("Like this App?"),"Rate Us","Cancel","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),ba,true);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 35;
return;
case 35:
this.state = 30;
_result = (Integer) result[0];
if (true) break;

case 30:
this.state = 33;
// Only the positive button marks the app as rated and sends the page to "/RateApp"; Cancel leaves
// the counter running.
if (_result==DialogResponse.POSITIVE) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
Common.File.WriteString(Common.File.getDirInternal(),"track_previously_rated",BA.ObjectToString(true));
b4xvue._sendtowebview(parent.getActivityBA(),_this,"routerOpen","/RateApp");
 if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
this.state = -1;
// Returns true whether or not the dialog was shown or accepted.
Common.ReturnFromResumableSub(this,true);
return;

            }
        }
    }
}
/**
 * Writes the same marker as accepting the dialog, so later prompt runs stop at the rated check.
 */
public String  _update_previouslyratedstatus(com.syvovio.examina.b4xvuebridgedsubs._webviewprototype _this) throws Exception{
__c.File.WriteString(__c.File.getDirInternal(),"track_previously_rated",BA.ObjectToString(__c.True));
return "";
}
/**
 * Its name matches the event awaited by the rating prompt; the body is empty, so the result is
 * handled where that wait resumes.
 */
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Stores the sender and reports every name as not handled here, leaving sub lookup to ba and its
 * htSubs table.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
