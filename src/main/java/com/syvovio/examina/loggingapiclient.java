/*
 * Reports errors to a remote API as JSON over HTTP. _initialize must be called first: it sets up
 * the runtime context and the single httpjob, named "ErrorHttpJob", that carries every report with
 * this object as its target. _reporterror wraps the caller's error details together with the app
 * info from vuesharedstaticdata and sends them through that job to the configured API URL. When a
 * request finishes, the job calls back through callSub into _jobdone, which hands the job its
 * result processing.
 */
package com.syvovio.examina;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;

import com.frostcodes.ironsource.ironsource;
import com.frostcodes.ironsource.isadunit;
import com.frostcodes.ironsource.isbannersize;

import syvovio.cuppy.framework.cfconfigs;
import syvovio.cuppy.framework.cfdatageneratorutility;
import syvovio.cuppy.framework.cfdatatypeutility;
import syvovio.cuppy.framework.cffileutility;
import syvovio.cuppy.framework.cfstringutility;

public class loggingapiclient extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static and shared by all instances: the first instance loads the sub table and later ones
     * reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // The context is built only once per instance, so repeated initialization keeps the same
        // one.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.syvovio.examina.loggingapiclient");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either branch runs _class_globals, which creates _httpjob before _initialize uses it.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.syvovio.examina.loggingapiclient.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public com.syvovio.examina.httpjob _httpjob = null;
public cfstringutility _stringutils = null;
public cfconfigs _configs = null;
public cffileutility _fileutils = null;
public cfdatatypeutility _datatypeutils = null;
public cfdatageneratorutility _datageneratorutils = null;
public ironsource _ironsource = null;
public isadunit _adunit = null;
public isbannersize _bannersize = null;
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
public String  _class_globals() throws Exception{
_httpjob = new com.syvovio.examina.httpjob();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// innerInitialize must run first because the job is initialized with this object's context;
// passing this makes the object the job's target, whose JobDone is answered by callSub.
_httpjob._initialize /*String*/ (ba,"ErrorHttpJob",this);
return "";
}
/**
 * Runs once per finished request and lets the job process its own result.
 */
public String  _jobdone(com.syvovio.examina.httpjob _job1) throws Exception{
_job1._processresult /*String*/ ();
return "";
}
/**
 * The body sent has the shape {"e":{"error":{componentName, functionName, error,
 * additionalInfo},"others":{"errorLocation":"b4x","phoneData":{...}}}}; for example, reporting
 * ("Main", "Load", "timeout", null) puts "Main", "Load", "timeout" and null under those four keys.
 */
public String  _reporterror(String _componentname,String _functionname,Object _error,Object _additionalinfo) throws Exception{
anywheresoftware.b4a.objects.collections.Map _errorobj = null;
anywheresoftware.b4a.objects.collections.Map _logobj = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _loggerjsongenerator = null;
_errorobj = new anywheresoftware.b4a.objects.collections.Map();
_errorobj.Initialize();
_errorobj.Put((Object)("componentName"),(Object)(_componentname));
_errorobj.Put((Object)("functionName"),(Object)(_functionname));
_errorobj.Put((Object)("error"),_error);
_errorobj.Put((Object)("additionalInfo"),_additionalinfo);
// the error is sent together with the device data
_logobj = anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("error"),(Object)(_errorobj.getObject()),(Object)("others"),(Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("errorLocation"),(Object)("b4x"),(Object)("phoneData"),(Object)(_vuesharedstaticdata._getappinfo /*anywheresoftware.b4a.objects.collections.Map*/ (getActivityBA())).getObject()}).getObject())});
_loggerjsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_loggerjsongenerator.Initialize(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("e"),(Object)(_logobj.getObject())}));
// The current time in milliseconds is appended as the t query parameter, so reports sent at
// different moments go to different URLs.
_httpjob._send /*String*/ (_configurationmanager._apiurl /*String*/ +"?t="+BA.NumberToString(DateTime.getNow()),_loggerjsongenerator.ToString());
return "";
}
/**
 * The sender is stored before dispatch; only JobDone is handled, and any other name returns
 * SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "JOBDONE"))
	return _jobdone((com.syvovio.examina.httpjob) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
