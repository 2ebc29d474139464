/*
 * Bootstraps the app's process-wide B4A runtime from an Android service and hosts the startup
 * routines. onCreate builds processBA once, runs main's initializeProcessGlobals, registers this
 * class's subs and raises service_create. That event runs ResumableSub_Service_Create, which
 * initializes the resource loader, logging client, file provider and ironsource, waits for mobile
 * ads to be ready, then queues the messaging topic subscription. onStartCommand passes each start
 * to handleStart, either through StarterHelper or later from a queued runnable that re-raises
 * service_create first. LoadStarterResources waits on LoadSqliteDatabase, which opens the shared
 * static _sqldb from the app resources folder and completes with True or False.
 */
package com.syvovio.examina;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.ServiceHelper;

import b4a.example.dateutils;

import syvovio.cuppy.framework.cfconfigs;
import syvovio.cuppy.framework.cfdatageneratorutility;
import syvovio.cuppy.framework.cfdatatypeutility;
import syvovio.cuppy.framework.cffileutility;
import syvovio.cuppy.framework.cfstringutility;

public class starter extends android.app.Service{
	/**
	 * Forwards any broadcast it receives to the starter service, attaching the received intent as
	 * the "b4a_internal_intent" extra.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (starter) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, starter.class);
			// With a null intent the service is still started, just without the extra.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, BA.class);
		}

	}
    /**
     * Set to the newest instance in onCreate; static subs such as _service_start reach the
     * instance's ServiceHelper through it.
     */
    static starter mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in the process builds the runtime; a later onCreate reuses
        // processBA and skips the reflection and sub registration, but still gets a new
        // ServiceHelper below.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.syvovio.examina", "com.syvovio.examina.starter");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Looks up the main class by the runtime package name and invokes its static
                // initializeProcessGlobals; any failure is rethrown unchecked and aborts onCreate.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Registers this class's methods so raiseEvent and the htSubs lookup in handleStart
            // can find handlers like service_create and service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.syvovio.examina.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        // Runs runnables queued through addWaitForLayout, such as the deferred start in
        // onStartCommand.
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy callback is routed through onStartCommand with flags and startId of 0.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When StarterHelper.onStartCommand returns true nothing more happens here and the passed
    	// runnable is the route to handleStart. Otherwise a runnable is queued that raises
    	// service_create again before handleStart, then removes its own wait entry.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system does not recreate this service after killing it unless a new start request
		// arrives.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
    	super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
        
    }
    /**
     * Raises service_start only if such a sub was registered; with no sub the start is just
     * logged. A sub taking a parameter gets the intent wrapped by handleStartIntent, which applies
     * here because _service_start takes an IntentWrapper.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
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
		// Does not raise service_destroy, so _service_destroy is not reached from this callback.
		BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.sql.SQL _sqldb = null;
public cfstringutility _stringutils = null;
public static com.syvovio.examina.appresourcesloader _appresourcesloader = null;
public cfconfigs _cfconfigs = null;
public cffileutility _cffileutils = null;
public static com.syvovio.examina.loggingapiclient _loggingclient = null;
public static com.syvovio.examina.fileprovider _fileprovider = null;
public dateutils _dateutils = null;
public cfdatatypeutility _cfdatatypeutils = null;
public cfdatageneratorutility _cfdatageneratorutils = null;
public com.syvovio.examina.main _main = null;
public com.syvovio.examina.mainapp _mainapp = null;
public com.syvovio.examina.b4xvue _b4xvue = null;
public com.syvovio.examina.vuesharedstaticdata _vuesharedstaticdata = null;
public com.syvovio.examina.b4xbridgeddata _b4xbridgeddata = null;
public com.syvovio.examina.configurationmanager _configurationmanager = null;
public com.syvovio.examina.downloadservice _downloadservice = null;
public com.syvovio.examina.firebasemessaging _firebasemessaging = null;
public com.syvovio.examina.largefilehttputilsservice _largefilehttputilsservice = null;
public com.syvovio.examina.questionsandcomments _questionsandcomments = null;
public com.syvovio.examina.utils _utils = null;
public com.syvovio.examina.httputils2service _httputilsservice = null;
public com.syvovio.examina.base64encodedecodeimage _base64encodedecodeimage = null;
public com.syvovio.examina.dbutils _dbutils = null;
public com.frostcodes.ironsource.ironsource _ironsource = null;
public com.frostcodes.ironsource.isadunit _isadunit = null;
public com.frostcodes.ironsource.isbannersize _isbannersize = null;
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public static anywheresoftware.b4a.admobwrapper.AdViewWrapper.MobileAdsWrapper _mobileads = null;
/**
 * Creates the static objects that Service_Create initializes and waits on; it must have run before
 * service_create is raised.
 */
public static String  _process_globals() throws Exception{
_sqldb = new anywheresoftware.b4a.sql.SQL();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_loggingclient = new com.syvovio.examina.loggingapiclient();
_appresourcesloader = new com.syvovio.examina.appresourcesloader();
_fileprovider = new com.syvovio.examina.fileprovider();
_mobileads = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.MobileAdsWrapper();
return "";
}
public static void  _service_create() throws Exception{
// parent is null: every field read through it is static, which Java resolves without
// dereferencing, and instance fields are reached through the static mostCurrent.
ResumableSub_Service_Create rsub = new ResumableSub_Service_Create(null);
rsub.resume(processBA, null);
}
// Initializes the app modules, waits for MobileAds and then subscribes to the messaging topics.
public static class ResumableSub_Service_Create extends BA.ResumableSub {
public ResumableSub_Service_Create(com.syvovio.examina.starter parent) {
this.parent = parent;
}
com.syvovio.examina.starter parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State 0 does the setup and suspends in WaitFor with state 1; the next resume enters case 1,
    // and -1 ends the loop.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
parent._appresourcesloader._initialize(processBA);
parent._loggingclient._initialize(processBA);
parent._fileprovider._initialize(processBA);
parent.mostCurrent._ironsource._initialize(processBA,parent.mostCurrent._configurationmanager._ironsourceappkey);
// Returns here and resumes at case 1 once the mobileads_ready event fires, so the topic
// subscription waits for mobile ads.
anywheresoftware.b4a.keywords.Common.WaitFor("mobileads_ready", processBA, this, parent._mobileads.Initialize(processBA));
this.state = 1;
return;
case 1:
this.state = -1;
// Queues SubscribeToTopics on the firebasemessaging service instead of calling it now.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA, parent.mostCurrent._firebasemessaging.getObject(), "SubscribeToTopics");
break;

            }
        }
    }
}
/**
 * Returns True for every error without handling it here.
 */
public static boolean  _application_error(B4AException _error,String _stacktrace) throws Exception{
return true;
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Leaves the automatic foreground mode that ServiceHelper may use for background starts.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
public static void  _mobileads_ready() throws Exception{
}
// Handler of the "complete" event awaited by LoadStarterResources.
public static void  _complete(boolean _result) throws Exception{
}
public static Common.ResumableSubWrapper  _loadsqlitedatabase() throws Exception{
ResumableSub_LoadSqliteDatabase rsub = new ResumableSub_LoadSqliteDatabase(null);
rsub.resume(processBA, null);
// Wraps the sub so a caller can WaitFor its "complete" event; resume has already run before the
// wrapper is returned.
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Opens the SQLite database; completes with False when the database file is missing.
public static class ResumableSub_LoadSqliteDatabase extends BA.ResumableSub {
public ResumableSub_LoadSqliteDatabase(com.syvovio.examina.starter parent) {
this.parent = parent;
}
com.syvovio.examina.starter parent;
String _sqlfiledir = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
// Initializes the resource loader on demand, so the database path below can be built even if
// Service_Create has not run yet.
if (anywheresoftware.b4a.keywords.Common.Not(parent._appresourcesloader.IsInitialized())) {
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._appresourcesloader._initialize(processBA);
break;

case 4:
this.state = 5;
// Example: a resources path P gives the folder "P/img/exam/answer".
_sqlfiledir = anywheresoftware.b4a.keywords.Common.File.Combine(parent._appresourcesloader._appresourcespath,"img/exam/answer");
break;

case 5:
this.state = 10;
// A missing database file goes to case 7, completing with False and leaving _sqldb unopened.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_sqlfiledir,parent.mostCurrent._configurationmanager._databasefilename))) { 
this.state = 7;
}
break;

case 7:
this.state = 10;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 10:
this.state = -1;
// The False create flag opens only an existing file; existence was checked in case 5.
parent._sqldb.Initialize(_sqlfiledir,parent.mostCurrent._configurationmanager._databasefilename,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

            }
        }
    }
}
public static void  _loadstarterresources() throws Exception{
ResumableSub_LoadStarterResources rsub = new ResumableSub_LoadStarterResources(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_LoadStarterResources extends BA.ResumableSub {
public ResumableSub_LoadStarterResources(com.syvovio.examina.starter parent) {
this.parent = parent;
}
com.syvovio.examina.starter parent;
boolean _sqldbloaded = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// Suspends until LoadSqliteDatabase raises complete, then resumes at case 1 with its value in
// result.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _loadsqlitedatabase());
this.state = 1;
return;
case 1:
this.state = -1;
// result[0] is the value passed to ReturnFromResumableSub: False when the file was missing, True
// after the database was opened.
_sqldbloaded = (boolean) result[0];
break;

            }
        }
    }
}
}
