/*
 * Runs HTTP downloads whose bodies are streamed to files in the internal cache directory, one file
 * per job, named after its task id. _submitjob numbers each job from an incrementing counter,
 * keeps it in the static _jobs map and runs its request on the shared client, whose events arrive
 * at _hc_responsesuccess or _hc_responseerror. On success the body is copied asynchronously
 * through a counting stream stored on the job's tag, and _response_streamfinish reports the
 * outcome. Every path ends in _completejob, which takes the job out of the map and calls its
 * _complete. _service_create must run before any submit, because it sets the cache directory and
 * initializes the client and map.
 */
package com.syvovio.examina;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

import com.frostcodes.ironsource.ironsource;
import com.frostcodes.ironsource.isadunit;
import com.frostcodes.ironsource.isbannersize;

import syvovio.cuppy.framework.cfconfigs;
import syvovio.cuppy.framework.cfdatageneratorutility;
import syvovio.cuppy.framework.cfdatatypeutility;
import syvovio.cuppy.framework.cffileutility;
import syvovio.cuppy.framework.cfstringutility;

public class largefilehttputilsservice extends Service {
	/**
	 * Forwards every broadcast it receives to this service, carrying the original intent under the
	 * "b4a_internal_intent" extra when there is one.
	 */
	public static class largefilehttputilsservice_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (largefilehttputilsservice) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, largefilehttputilsservice.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
	/**
	 * Set in onCreate and cleared in onDestroy; _service_create reaches _b4xbridgeddata through
	 * it.
	 */
	static largefilehttputilsservice mostCurrent;
	/**
	 * Static, so it outlives service instances: it is built only when still null, and later
	 * onCreate calls only reattach it to the new instance.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return largefilehttputilsservice.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.syvovio.examina", "com.syvovio.examina.largefilehttputilsservice");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);		    
            }
            try {
                // Process globals are initialized by reflection on the package's main class; any
                // failure is rethrown unchecked, so the service fails to be created.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.syvovio.examina.largefilehttputilsservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
		// When this returns false, service_create is not raised here but by the waiting runnable
		// queued in onStartCommand, before that runnable handles the start.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (largefilehttputilsservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}

	@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy start callback reuses onStartCommand, passing zero for the flags and the
		// start id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }})) {
			// the starter service is not ready yet: create and start once layout is done
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (largefilehttputilsservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        // The hook runs on both paths, even when handling the start is deferred.
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		
        // The system does not recreate the service after killing it; it runs again only when
        // started again.
        return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
       super.onTaskRemoved(rootIntent);
       
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (largefilehttputilsservice) Start **");
    	// The number of parameters on the service_start sub decides whether the start intent is
    	// wrapped and passed; _service_start below takes one, so the wrapped intent is delivered.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
		if (true) {
			BA.LogInfo("** Service (largefilehttputilsservice) Destroy **");
		    // service_destroy is raised before the service reference and mostCurrent are cleared,
		    // so its handler can still use them.
		    processBA.raiseEvent(null, "service_destroy");
            processBA.service = null;
		    mostCurrent = null;
		    processBA.setActivityPaused(true);
            processBA.runHook("ondestroy", this, null);
		}
	}
@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4h.okhttp.OkHttpClientWrapper _httpclient = null;
// pending jobs, keyed by task id until their response completes
public static anywheresoftware.b4a.objects.collections.Map _jobs = null;
/**
 * Incremented before use, so the first job gets id 1; _process_globals resets it to 0.
 */
public static int _jobcounter = 0;
/**
 * Empty until _service_create sets it; response files are written here.
 */
public static String _cachedirectory = "";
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
public com.syvovio.examina.questionsandcomments _questionsandcomments = null;
public com.syvovio.examina.utils _utils = null;
public com.syvovio.examina.httputils2service _httputils2service = null;
public com.syvovio.examina.base64encodedecodeimage _base64encodedecodeimage = null;
public com.syvovio.examina.dbutils _dbutils = null;

/**
 * Marks the job stored under _id as succeeded or failed, records the error text (empty on success)
 * and calls its _complete with the same id.
 */
public static String  _completejob(int _id,boolean _success,String _error) throws Exception{
com.syvovio.examina.largefilehttpjob _j = null;
_j = new com.syvovio.examina.largefilehttpjob();
_j = (com.syvovio.examina.largefilehttpjob)(_jobs.Get((Object)(_id)));
// The job leaves the pending map before its completion handler runs, so the id is no longer
// pending when the handler sees it.
_jobs.Remove((Object)(_id));
_j._success = _success;
_j._error = _error;
_j._complete(_id);
return "";
}
/**
 * Releases the response if one was supplied, then fails the job with the error text; the status
 * code is not passed on.
 */
public static String  _hc_responseerror(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,String _error,int _statuscode,int _taskid) throws Exception{
if (_response!= null) { 
_response.Release();};
_completejob(_taskid,anywheresoftware.b4a.keywords.Common.False,_error);
return "";
}
public static String  _hc_responsesuccess(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
anywheresoftware.b4a.randomaccessfile.CountingStreams.CountingOutput _cout = null;
com.syvovio.examina.largefilehttpjob _j = null;
com.syvovio.examina.downloadservice._jobtag _tag = null;
_cout = new anywheresoftware.b4a.randomaccessfile.CountingStreams.CountingOutput();
// the body is written to a cache file named after the task id
_cout.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_cachedirectory,BA.NumberToString(_taskid),anywheresoftware.b4a.keywords.Common.False).getObject()));
_j = (com.syvovio.examina.largefilehttpjob)(_jobs.Get((Object)(_taskid)));
// The job's tag must be a downloadservice _jobtag, since the counting stream and total length are
// stored on it for progress reading.
_tag = (com.syvovio.examina.downloadservice._jobtag)(_j._tag);
_tag.CountingStream = _cout;
_tag.Total = (long)(_response.getContentLength());
if ((_tag.Data.url).equals("")) { 
_cout.Close();};
// Copies the body into the counting stream under the "response" event prefix; True closes the
// stream when done, and _response_streamfinish then receives the same task id.
_response.GetAsynchronously(processBA,"response",(java.io.OutputStream)(_cout.getObject()),anywheresoftware.b4a.keywords.Common.True,_taskid);
return "";
}
/**
 * Creates the client and map without initializing them; _service_create does that.
 */
public static String  _process_globals() throws Exception{
_httpclient = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
_jobs = new anywheresoftware.b4a.objects.collections.Map();
_cachedirectory = "";
_jobcounter = 0;
return "";
}
public static String  _response_streamfinish(boolean _success,int _taskid) throws Exception{
if (_success) { 
_completejob(_taskid,_success,"");
 }else {
// On failure the error text comes from the last exception raised in processBA.
_completejob(_taskid,_success,anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
 };
return "";
}
public static String  _service_create() throws Exception{
_cachedirectory = mostCurrent._b4xbridgeddata._file_dirinternalcache(processBA);
// The "hc" prefix routes the client's results to _hc_responsesuccess and _hc_responseerror.
_httpclient.Initialize("hc");
_jobs.Initialize();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
/**
 * Returns the id the job is stored under; for example, from a counter of 0 the first call stores
 * the job under 1, sends the request tagged 1 and returns 1, and the next returns 2.
 */
public static int  _submitjob(com.syvovio.examina.largefilehttpjob _j) throws Exception{
_jobcounter = (int) (_jobcounter+1);
_jobs.Put((Object)(_jobcounter),(Object)(_j));
// Credentials are sent only when both username and password are non-empty; a username with an
// empty password takes the plain Execute path.
if ((_j._username).equals("") == false && (_j._password).equals("") == false) { 
_httpclient.ExecuteCredentials(processBA,_j._getrequest(),_jobcounter,_j._username,_j._password);
 }else {
_httpclient.Execute(processBA,_j._getrequest(),_jobcounter);
 };
return _jobcounter;
}
}
