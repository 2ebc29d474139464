/*
 * Runs the app's main screen as a single web view inside the B4A activity lifecycle. Android
 * callbacks such as create, resume, pause, key and menu events are raised as named events on the
 * process-wide BA, and loadHtSubs maps those names to the static underscore subs below. Creation
 * waits for the first real layout, then builds the activity BA, runs the globals, raises
 * activity_create and then activity_resume. activity_create loads the layout, configures the web
 * view and loads the local app resources before the index page. Ads are set up only after a
 * consent check, and banner placement depends on flags shared with the keyboard, exit-dialog and
 * retry-timer handlers. Flows that wait are resumable subs: switch-based state machines whose
 * resume() runs again after a Sleep or WaitFor.
 */
package com.syvovio.examina;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import com.syvovio.frost.admob.helpers.frostadmobexitads;

import de.donmanfred.CCTwrapper;

import java.lang.ref.WeakReference;

/**
 * Only one live instance is tracked, through mostCurrent, and nearly every static sub reads its
 * views and helpers from that instance, so those subs assume an activity has been created and not
 * paused away.
 */
public class mainapp extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set; posted
	 * runnables compare against it so that work queued for a stale instance is dropped.
	 */
	public static mainapp mostCurrent;
	/**
	 * Reset to false in each onCreate so that WaitForLayout calls afterFirstLayout exactly once
	 * for that instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed to that
	 * event as FirstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process and reused by every later instance; it holds the event dispatch
	 * table and the paused state.
	 */
	public static BA processBA;
	/**
	 * Built only after the first layout, so it is still null during creation; onResume relies on
	 * that null to skip its own resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; a later onCreate finishes it so
     * that two instances never stay alive at once.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;
    public static appresourcesloader appResourcesLoader;
    public static String startupUrl = "";
    public static boolean isFirstLaunch;
    /**
     * Full activity height captured in activity_create; the keyboard handler treats the keyboard
     * as closed only when the new height equals this value.
     */
    public static int activityHeight;
    public static b4xvuebridgedsubs bridgeSubs;
    /**
     * Starts true, becomes false while the keyboard shrinks the activity, and blocks the banner
     * from being placed while it is false.
     */
    public static boolean imeKeyboardClosed;
    /**
     * Updated by the page through _set_canquitapp; when false, the back key asks the page to close
     * its popups instead of leaving.
     */
    public static boolean canQuitApp;
    /**
     * Last starting intent that was handled; activity_resume compares against it so that a
     * notification click is handled once per new intent.
     */
    public static anywheresoftware.b4a.objects.IntentWrapper startIntent;
    public static boolean bannerAdLoaded;
    /**
     * The retry timers are one-shot by convention: every tick handler disables its timer before
     * reloading, so each failure leads to exactly one retry.
     */
    public static anywheresoftware.b4a.objects.Timer bannerRetryTimer;
    /**
     * Empty until the first page finishes loading; used as a first-page marker and included in
     * error reports.
     */
    public static String lastLoadedUrl = "";
    /**
     * Map with keys native, width and height built by _buildbanneradsize; width and height are in
     * pixels.
     */
    public static anywheresoftware.b4a.objects.collections.Map bannerAdSize;
    /**
     * Set on the first permission check so the notification prompt is attempted at most once per
     * process.
     */
    public static boolean notificationPermissionRequested;
    public static anywheresoftware.b4a.objects.Timer interstitialRetryTimer;
    public static anywheresoftware.b4a.objects.Timer rewardedRetryTimer;
    /**
     * Lazily cached result of subExists; null means the check has not run yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The views and wrappers from _webview1 to inAppReview are recreated for each instance in
 * _globals; LoadLayout then binds the designer views to the matching view fields.
 */
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public uk.co.martinpearman.b4a.webviewextras.WebViewExtras webViewExtras = null;
public uk.co.martinpearman.b4a.webviewsettings.WebViewSettings webViewSettings = null;
public anywheresoftware.b4a.objects.IME ime = null;
public anywheresoftware.b4a.phone.Phone phone = null;
public anywheresoftware.b4a.phone.Phone.PhoneIntents phoneIntents = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public com.syvovio.frost.admob.helpers.adshelperfromstarter adsHelper = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper bannerAd = null;
public frostadmobexitads exitAd = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper interstitialAd = null;
public com.frostcodes.ironsource.ironsourceinterstitialad ironSourceInterstitialAd = null;
public com.pendrush.inappreview.wrapper.InaAppReviewWrapper inAppReview = null;
public syvovio.cuppy.framework.cfstringutility stringUtils = null;
public syvovio.cuppy.framework.cfconfigs configs = null;
public syvovio.cuppy.framework.cffileutility fileUtils = null;
public syvovio.cuppy.framework.cfdatatypeutility dataTypeUtils = null;
public syvovio.cuppy.framework.cfdatageneratorutility dataGeneratorUtils = null;
public com.frostcodes.ironsource.ironsource ironSource = null;
public com.frostcodes.ironsource.isadunit adUnit = null;
public com.frostcodes.ironsource.isbannersize bannerSize = null;
public b4a.example.dateutils dateUtils = null;
public com.syvovio.examina.main main = null;
public com.syvovio.examina.b4xvue b4xVue = null;
public com.syvovio.examina.starter starter = null;
public com.syvovio.examina.vuesharedstaticdata vueSharedStaticData = null;
public com.syvovio.examina.b4xbridgeddata b4xBridgedData = null;
public com.syvovio.examina.configurationmanager configurationManager = null;
public com.syvovio.examina.downloadservice downloadService = null;
public com.syvovio.examina.firebasemessaging firebaseMessaging = null;
public com.syvovio.examina.largefilehttputilsservice largeFileHttpUtilsService = null;
public com.syvovio.examina.questionsandcomments questionsAndComments = null;
public com.syvovio.examina.utils utils = null;
public com.syvovio.examina.httputils2service httpUtils2Service = null;
public com.syvovio.examina.base64encodedecodeimage base64Image = null;
public com.syvovio.examina.dbutils dbUtils = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in the process builds processBA, registers this class's subs and
		// records the display density used for scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.syvovio.examina", "com.syvovio.examina.mainapp");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A new instance finishes an older instance that paused without finishing, so that
			// only the newest one stays live.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (mainapp).");
				p.finish();
			}
		}
        // The BA stays paused until afterFirstLayout or ResumeMessage clears the flag, so that
        // events are not delivered to a half-built activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features have to be requested before setContentView, because Android rejects
		// requestFeature once content has been added.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		
        // Drops the weak link to the previous instance's BA until afterFirstLayout registers the
        // new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here only when startFromActivity returns true; wl is also
        // handed to the helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width, then fixes the layout params to the
	 * measured pixel size and runs afterFirstLayout once; it stops early if that step has already
	 * run or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Ordering matters here: the activity BA and wrapper must exist before the globals run, and
	 * the globals must run before activity_create, because _activity_create uses the fields that
	 * _globals creates.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.syvovio.examina", "com.syvovio.examina.mainapp");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter for views created in this activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.syvovio.examina.mainapp", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Looks up initializeProcessGlobals on the package's main class by reflection; any failure
        // is rethrown unchecked, which aborts creation.
        initializeProcessGlobals();
        initializeGlobals();
        
        BA.LogInfo("** Activity (mainapp) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can lead to a pause that clears mostCurrent, and in that case resume is
		// skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mainapp) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Invoked through reflection on API 11 and later, so that onCreateOptionsMenu runs again
        // with any items added during create; failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Items are kept in insertion order and turned into real menu entries only in
	 * onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, which places the item on the
				        // action bar when there is space for it.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Always returns true, so the menu is shown whatever the hook does.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when the sub exists, which avoids dispatch work on every focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return mainapp.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result means the sub consumed the key. When a back press returns false,
		 * the activity is finished here instead, so, for example, returning false on back always
		 * closes the screen. A false result for any other key reports the key as unhandled.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes GetStartingIntent return the new intent, which activity_resume then
		// compares with startIntent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (mainapp) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (mainapp) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, mostCurrent and the running state are kept, so the event was raised
        // without actually pausing.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears previousOne so that a destroyed instance is never finished a second time by a
		// later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On the first start afterFirstLayout raises resume itself, so posting it here as well
        // would deliver it twice.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly and runs only when that instance is still current, rechecking
     * after the log because raiseEvent targets current._activity.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            mainapp current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (mainapp) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to processBA with its data, while the hook receives only the request and
		// result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raising globals runs _globals, which recreates this instance's views and wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Raises one activity_permissionresult per permission; a grant code of 0 (PERMISSION_GRANTED)
    // is reported as true. The loop indexes grantResults by the permissions length.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
            
}

public static void initializeProcessGlobals() {
    
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

/**
 * Runs with the activity BA ready. On the first create, LoadAllAppResources loads the index page
 * after the resources; on later creates the page is loaded directly further down. Ad setup is
 * deferred with CallSubDelayed so that it runs after create returns.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
JavaObject _jo = null;
mainapp.mostCurrent._activity.LoadLayout("MainAppLayout",mostCurrent.activityBA);
isFirstLaunch = _firsttime;
// Recorded before any keyboard can appear, so it serves as the height that IME_HeightChanged
// compares against.
activityHeight = mainapp.mostCurrent._activity.getHeight();
mainapp.mostCurrent.configurationManager._resetitemlist(mainapp.mostCurrent.activityBA);
bridgeSubs._initialize(processBA);
mainapp.mostCurrent.inAppReview.Initialize(mainapp.mostCurrent.activityBA,"InAppReview",false);
mainapp.mostCurrent._button1.setVisible(false);
_jo = new JavaObject();
// The wrapper does not expose setLayerType, so the native WebView is reached through JavaObject to
// request a hardware layer with a null paint.
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mainapp.mostCurrent._webview1.getObject());
_jo.RunMethod("setLayerType",new Object[]{(Object)(View.LAYER_TYPE_HARDWARE),Common.Null});
mainapp.mostCurrent._webview1.setColor((int) (BA.ObjectToNumber(mainapp.mostCurrent.configurationManager._accentcolor)));
mainapp.mostCurrent.utils._applystatusbarstyle(mainapp.mostCurrent.activityBA,Colors.RGB(0,201,149),true);
mainapp.mostCurrent.ime.Initialize("IME");
mainapp.mostCurrent.ime.AddHeightChangedEvent(mainapp.mostCurrent.activityBA);
// The loader is static and is initialized only once per process, so later creates reuse its state.
if (Common.Not(appResourcesLoader.IsInitialized())) { 
appResourcesLoader._initialize(processBA);
}
mainapp.mostCurrent.b4xVue._initialize(mainapp.mostCurrent.activityBA);
if (_firsttime) { 
_loadallappresources();
}
// The chrome client raises events under the WebViewExtras1 prefix.
mainapp.mostCurrent.webViewExtras.addWebChromeClient(mainapp.mostCurrent.activityBA,mainapp.mostCurrent._webview1.getObject(),"WebViewExtras1");
mainapp.mostCurrent.webViewSettings.setAllowFileAccess(mainapp.mostCurrent._webview1.getObject(),anywheresoftware.b4a.keywords.Common.True);
mainapp.mostCurrent.webViewSettings.setMediaPlaybackRequiresUserGesture(mainapp.mostCurrent._webview1.getObject(),anywheresoftware.b4a.keywords.Common.False);
mainapp.mostCurrent.webViewSettings.setDatabaseEnabled(mainapp.mostCurrent._webview1.getObject(),anywheresoftware.b4a.keywords.Common.True);
mainapp.mostCurrent.webViewSettings.setDOMStorageEnabled(mainapp.mostCurrent._webview1.getObject(),anywheresoftware.b4a.keywords.Common.True);
mainapp.mostCurrent.webViewSettings.setGeolocationEnabled(mainapp.mostCurrent._webview1.getObject(),anywheresoftware.b4a.keywords.Common.True);
mainapp.mostCurrent.webViewSettings.setJavaScriptCanOpenWindowsAutomatically(mainapp.mostCurrent._webview1.getObject(),anywheresoftware.b4a.keywords.Common.True);
mainapp.mostCurrent.webViewSettings.setSaveFormData(mainapp.mostCurrent._webview1.getObject(),anywheresoftware.b4a.keywords.Common.False);
mainapp.mostCurrent.webViewSettings.setSavePassword(mainapp.mostCurrent._webview1.getObject(),anywheresoftware.b4a.keywords.Common.False);
mainapp.mostCurrent.webViewSettings.setSupportZoom(mainapp.mostCurrent._webview1.getObject(),anywheresoftware.b4a.keywords.Common.False);
mainapp.mostCurrent.webViewSettings.setUseWideViewPort(mainapp.mostCurrent._webview1.getObject(),anywheresoftware.b4a.keywords.Common.False);
mainapp.mostCurrent.webViewSettings.setDatabasePath(mainapp.mostCurrent._webview1.getObject(),BA.ObjectToString(""));
// Exposes the activity's BA to page scripts under the name B4X. WebView makes injected objects
// visible only from the next page load, so this has to precede the index page load.
mainapp.mostCurrent.webViewExtras.addJavascriptInterface(mainapp.mostCurrent.activityBA,mainapp.mostCurrent._webview1.getObject(),"B4X");
if (Common.Not(_firsttime)) { 
_loadindexpage(false);
}
// The exit ad raises events with the ExitAd prefix and takes its unit ids from
// configurationManager right after initialization.
mainapp.mostCurrent.exitAd._initialize(mainapp.mostCurrent.activityBA,mainapp.getObject(),"ExitAd",mainapp.mostCurrent._activity);
mainapp.mostCurrent.exitAd._admob_exit_native_ad_id = mainapp.mostCurrent.configurationManager._exitnativeadunitid;
mainapp.mostCurrent.exitAd._admob_exit_banner_ad_id = mainapp.mostCurrent.configurationManager._exitbanneradunitid;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,mainapp.getObject(),"CheckConsentAndAddAds");
return "";
}
/**
 * The back key tries web history first; then, when the page has set canQuitApp to false, it asks
 * the page to close its popups; otherwise the exit ad decides. For example, with empty history and
 * canQuitApp true, a false result from _handlebackkey makes HandleKeyDelayed finish the activity.
 * Other keys return false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
if (_cangoback()) { 
mainapp.mostCurrent._webview1.Back();
return true;
}
if (Common.Not(canQuitApp)) { 
mainapp.mostCurrent.b4xVue._sendtowebview(mainapp.mostCurrent.activityBA,bridgeSubs._createwebviewprototype(mainapp.mostCurrent._webview1,mainapp.mostCurrent.webViewExtras),"closePagePopups",Common.Null);
return true;
}
return mainapp.mostCurrent.exitAd._handlebackkey(_keycode);
}
return false;
}
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Each ad component is paused only when it is initialized, because ads exist only after the
 * consent flow has finished.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (mainapp.mostCurrent.exitAd.IsInitialized()) { 
mainapp.mostCurrent.exitAd._onpause();
}
if (mainapp.mostCurrent.ironSource._isinitialized(mainapp.mostCurrent.activityBA)) { 
mainapp.mostCurrent.ironSource._onpause(mainapp.mostCurrent.activityBA);
}
if (mainapp.mostCurrent.bannerAd.IsInitialized()) { 
mainapp.mostCurrent.bannerAd.Pause();
}
return "";
}
/**
 * Hides the keyboard and sets the closed flag so that the banner can be reattached, then defers
 * the reattachment until this event returns.
 */
public static String  _activity_resume() throws Exception{
mainapp.mostCurrent.ime.HideKeyboard(mainapp.mostCurrent.activityBA);
imeKeyboardClosed = true;
if (mainapp.mostCurrent.exitAd.IsInitialized()) { 
mainapp.mostCurrent.exitAd._onresume();
}
if (mainapp.mostCurrent.ironSource._isinitialized(mainapp.mostCurrent.activityBA)) { 
mainapp.mostCurrent.ironSource._onresume(mainapp.mostCurrent.activityBA);
}
if (mainapp.mostCurrent.ironSourceInterstitialAd.IsInitialized()) { 
mainapp.mostCurrent.ironSourceInterstitialAd._onresume();
}
if (mainapp.mostCurrent.bannerAd.IsInitialized()) { 
mainapp.mostCurrent.bannerAd.Resume();
Common.CallSubDelayed(processBA,mainapp.getObject(),"AddBottomBannerAdsToLayout");
}
// Only a starting intent that differs from the last one handled triggers notification handling; it
// is stored first so the same intent is not handled again on the next resume.
if (Common.Not(mainapp.mostCurrent._activity.GetStartingIntent().equals(startIntent))) { 
startIntent = mainapp.mostCurrent._activity.GetStartingIntent();
Common.CallSubDelayed(processBA,mainapp.getObject(),"HandleFcmNotificationClicked");
}
return "";
}
/**
 * Detaches the banner, gives the web view the full screen again and arms one retry; clearing
 * bannerAdLoaded makes AddBottomBannerAdsToLayout give up until a reload succeeds.
 */
public static String  _ad_failedtoreceivead(String _error) throws Exception{
if (mainapp.mostCurrent.bannerAd.IsInitialized()) { 
mainapp.mostCurrent.bannerAd.setVisible(false);
mainapp.mostCurrent.bannerAd.RemoveView();
mainapp.mostCurrent._webview1.SetLayout((int) (0),(int) (0),Common.PerXToCurrent((float) (100),mainapp.mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mainapp.mostCurrent.activityBA));
}
bannerAdLoaded = false;
bannerRetryTimer.setEnabled(true);
return "";
}
public static String  _ad_receivead() throws Exception{
bannerAdLoaded = true;
_addbottombanneradstolayout();
return "";
}
/**
 * Exits without placing the banner while the keyboard is open, the exit dialog is visible, a retry
 * is pending, the ad is not loaded or the banner is not initialized. Otherwise it docks the banner
 * at the bottom and shortens the web view by the banner height. For example, with 100%y at 2000 px
 * and a banner height of 150, the banner top is 1850 and the web view height is 1850.
 */
public static void  _addbottombanneradstolayout() throws Exception{
ResumableSub_AddBottomBannerAdsToLayout rsub = new ResumableSub_AddBottomBannerAdsToLayout(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_AddBottomBannerAdsToLayout extends BA.ResumableSub {
public ResumableSub_AddBottomBannerAdsToLayout(com.syvovio.examina.mainapp parent) {
this.parent = parent;
}
com.syvovio.examina.mainapp parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
// the banner is not shown while the soft keyboard is open
this.state = 4;
// Returning at states 3, 6 and 9 ends the sub, because nothing resumes it afterwards.
if (Common.Not(mainapp.imeKeyboardClosed)) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
return;

case 4:
this.state = 7;
if (mainapp.mostCurrent.exitAd._isexitdialogvisible()) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
return;

case 7:
this.state = 10;
if (mainapp.bannerRetryTimer.getEnabled() || Common.Not(mainapp.bannerAdLoaded)) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
return;

case 10:
this.state = 17;
if (mainapp.mostCurrent.bannerAd.IsInitialized()) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
break;

case 13:
this.state = 16;
// Android refuses to add a view that already has a parent, so any earlier attachment is removed
// first.
if (mainapp.mostCurrent.bannerAd.getParent() != null) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
mainapp.mostCurrent.bannerAd.RemoveView();
break;

case 16:
this.state = 17;
mainapp.mostCurrent._activity.AddView(mainapp.mostCurrent.bannerAd.getObject(),(int) (0),(int) (Common.PerYToCurrent((float) (100),mainapp.mostCurrent.activityBA)-BA.ObjectToNumber(mainapp.bannerAdSize.Get("height"))),(int) (BA.ObjectToNumber(mainapp.bannerAdSize.Get("width"))),(int) (BA.ObjectToNumber(mainapp.bannerAdSize.Get("height"))));
// Sleep(0) lets the view addition be processed before the sub resumes at state 18 to resize the
// web view.
Common.Sleep(mainapp.mostCurrent.activityBA,this,(int) (0));
this.state = 18;
return;

case 17:
this.state = -1;
break;

case 18:
this.state = 17;
mainapp.mostCurrent._webview1.SetLayout((int) (0),(int) (0),Common.PerXToCurrent((float) (100),mainapp.mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (100),mainapp.mostCurrent.activityBA)-BA.ObjectToNumber(mainapp.bannerAdSize.Get("height"))));
mainapp.mostCurrent.bannerAd.setVisible(true);
break;

default:
break;
            }
        }
    }
}
public static String  _askfor_inappreview() throws Exception{
// The in-app review is launched only on SDK versions above 21; on older versions nothing happens.
if (mainapp.mostCurrent.phone.getSdkVersion()>21) { 
mainapp.mostCurrent.inAppReview.LaunchReview();
}
return "";
}
public static String  _banneradfailedretrytimer_tick() throws Exception{
// Disabling the timer first makes it one-shot, so one failure leads to one reload.
bannerRetryTimer.setEnabled(false);
if (mainapp.mostCurrent.bannerAd.IsInitialized()) { 
mainapp.mostCurrent.bannerAd.LoadAd();
}
return "";
}
public static String  _button1_click() throws Exception{
return "";
}
// Dispatches a call from the web page either to the bridged subs or to this activity.
public static Object  _callb4xuisub_async(String _methodname,String _jsondata) throws Exception{
// A bridged sub receives a web-view prototype as its first argument, plus the JSON when that is
// nonempty. Otherwise this activity's sub of the same name gets the JSON or no argument. An empty
// string always picks the form without the JSON, and the method reports true even when no sub of
// that name exists.
if (Common.SubExists(mainapp.processBA,bridgeSubs,_methodname)) { 
if (_jsondata.length()==0) { 
Common.CallSubDelayed2(processBA,bridgeSubs,_methodname,bridgeSubs._createwebviewprototype(mainapp.mostCurrent._webview1,mainapp.mostCurrent.webViewExtras));
}else {
Common.CallSubDelayed3(processBA,bridgeSubs,_methodname,bridgeSubs._createwebviewprototype(mainapp.mostCurrent._webview1,mainapp.mostCurrent.webViewExtras),_jsondata);
}
return (Object)(true);
}
if (_jsondata.length()==0) { 
Common.CallSubDelayed(processBA,mainapp.getObject(),_methodname);
}else {
Common.CallSubDelayed2(processBA,mainapp.getObject(),_methodname,(Object)(_jsondata));
}
return (Object)(true);
}
/**
 * Calls the native WebView.canGoBack through JavaObject, which the wrapper does not expose.
 */
public static boolean  _cangoback() throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._webview1.getObject());
return BA.ObjectToBoolean(_jo.RunMethod("canGoBack",(Object[])(Common.Null)));
}
public static boolean  _cangoforward() throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._webview1.getObject());
return BA.ObjectToBoolean(_jo.RunMethod("canGoForward",(Object[])(Common.Null)));
}
/**
 * Initializes the ads helper on this activity. When consent status is UNKNOWN or REQUIRED it waits
 * for consent information; it shows the form when consent is still REQUIRED and a form is
 * available. The timer and ad setup in state 7 then runs on every path.
 */
public static void  _checkconsentandaddads() throws Exception{
ResumableSub_CheckConsentAndAddAds rsub = new ResumableSub_CheckConsentAndAddAds(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_CheckConsentAndAddAds extends BA.ResumableSub {
public ResumableSub_CheckConsentAndAddAds(com.syvovio.examina.mainapp parent) {
this.parent = parent;
}
com.syvovio.examina.mainapp parent;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mainapp.mostCurrent.adsHelper._initialize(processBA);
mainapp.mostCurrent.adsHelper._setactivity((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mainapp.mostCurrent));
mainapp.mostCurrent.adsHelper._setadactivity(mainapp.mostCurrent.adsHelper._activity);
break;

case 1:
this.state = 4;
if (mainapp.mostCurrent.adsHelper._getconsentstatus().equals("UNKNOWN") || mainapp.mostCurrent.adsHelper._getconsentstatus().equals("REQUIRED")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Waits for the complete event from the returned object, resuming in state 8 with the boolean in
// result[0].
Common.WaitFor("complete", processBA, this, mainapp.mostCurrent.adsHelper._requestconsentinformation(false));
this.state = 8;
return;

case 8:
this.state = 4;
_success = (Boolean) result[0];
break;

case 4:
this.state = 7;
if (mainapp.mostCurrent.adsHelper._getconsentstatus().equals("REQUIRED") && mainapp.mostCurrent.adsHelper._isconsentformavailable()) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
Common.WaitFor("complete", processBA, this, mainapp.mostCurrent.adsHelper._showconsentform());
this.state = 9;
return;

case 9:
this.state = 7;
_success = (Boolean) result[0];
break;

case 7:
this.state = -1;
// Each retry timer gets its own random interval between 3 and 10 seconds and stays disabled until
// a failure handler enables it.
mainapp.bannerRetryTimer.Initialize(processBA,"BannerAdFailedRetryTimer",Common.Rnd(3000,10000));
mainapp.interstitialRetryTimer.Initialize(processBA,"InterstitialAd1FailedRetryTimer",Common.Rnd(3000,10000));
mainapp.rewardedRetryTimer.Initialize(processBA,"RewardedVideoAdFailedRetryTimer",Common.Rnd(3000,10000));
// The size is built before Initialize2 because the banner needs the native AdSize object from the
// map.
mainapp.bannerAdSize = _buildbanneradsize();
mainapp.mostCurrent.bannerAd.Initialize2(mainapp.mostCurrent.activityBA,"Ad",mainapp.mostCurrent.configurationManager._banneradunitid,mainapp.bannerAdSize.Get("native"));
mainapp.mostCurrent.bannerAd.LoadAd();
mainapp.mostCurrent.exitAd._refreshexitad();
mainapp.mostCurrent.interstitialAd.Initialize(mainapp.mostCurrent.activityBA,"InterstitialAd1",mainapp.mostCurrent.configurationManager._interstitialadunitid);
mainapp.mostCurrent.interstitialAd.LoadAd(mainapp.mostCurrent.activityBA);
mainapp.mostCurrent.adsHelper._fetchrewardedvideoad(mainapp.mostCurrent.configurationManager._rewardedadunitid,mainapp.getObject(),"RewardedVideoAd",false);
mainapp.mostCurrent.ironSource._initializeironsource(mainapp.mostCurrent.activityBA);
mainapp.mostCurrent.ironSourceInterstitialAd._initialize(processBA,mainapp.getObject(),"IronSourceInterstitialAd1");
mainapp.mostCurrent.ironSourceInterstitialAd._loadad();
break;

default:
break;
            }
        }
    }
}
/**
 * Returns a wrapper so that callers can Wait For the result. It returns false if a request was
 * already made in this process, and true on SDK or target SDK below 33 or when notifications are
 * already enabled. Otherwise it asks for POST_NOTIFICATIONS and returns whether it was granted.
 */
public static Common.ResumableSubWrapper  _checkandrequestnotificationpermission() throws Exception{
ResumableSub_CheckAndRequestNotificationPermission rsub = new ResumableSub_CheckAndRequestNotificationPermission(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_CheckAndRequestNotificationPermission extends BA.ResumableSub {
public ResumableSub_CheckAndRequestNotificationPermission(com.syvovio.examina.mainapp parent) {
this.parent = parent;
}
com.syvovio.examina.mainapp parent;
Phone _p = null;
JavaObject _ctxt = null;
int _targetsdkversion = 0;
JavaObject _notificationsmanager = null;
boolean _notificationsenabled = false;
RuntimePermissions _rp = null;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
if (mainapp.notificationPermissionRequested) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
Common.ReturnFromResumableSub(this,false);
return;

case 5:
this.state = 6;
// The flag is set before the SDK checks, so any second call returns false even on devices that
// never show a prompt.
mainapp.notificationPermissionRequested = true;
break;

case 6:
this.state = 7;
_p = new Phone();
break;

case 7:
this.state = 12;
if (Phone.getSdkVersion()<33) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
Common.ReturnFromResumableSub(this,true);
return;

case 12:
this.state = 13;
_ctxt = new JavaObject();
_ctxt.InitializeContext(processBA);
// The app's targetSdkVersion is read from ApplicationInfo, because the runtime prompt applies only
// when both the device and the target are at API 33 or later.
_targetsdkversion = (int) (BA.ObjectToNumber(_ctxt.RunMethodJO("getApplicationInfo",(Object[])(Common.Null)).GetField("targetSdkVersion")));
break;

case 13:
this.state = 18;
if (_targetsdkversion<33) { 
this.state = 15;
}
break;

case 15:
this.state = 18;
Common.ReturnFromResumableSub(this,true);
return;

case 18:
this.state = 19;
_notificationsmanager = new JavaObject();
// "notification" is the NotificationManager service name; areNotificationsEnabled reports whether
// the user has blocked notifications.
_notificationsmanager = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _ctxt.RunMethod("getSystemService",new Object[]{(Object)("notification")}));
_notificationsenabled = BA.ObjectToBoolean(_notificationsmanager.RunMethod("areNotificationsEnabled",(Object[])(Common.Null)));
break;

case 19:
this.state = 24;
if (_notificationsenabled) { 
this.state = 21;
}
break;

case 21:
this.state = 24;
Common.ReturnFromResumableSub(this,true);
return;

case 24:
this.state = -1;
_rp = new RuntimePermissions();
_rp.CheckAndRequest(processBA,"android.permission.POST_NOTIFICATIONS");
// Waits for the activity_permissionresult event raised in onRequestPermissionsResult, where
// result[0] is the permission name and result[1] is the grant flag.
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 25;
return;

case 25:
this.state = -1;
_permission = (String) result[0];
_result = (Boolean) result[1];
Common.LogImpl("6524307",_permission+": "+BA.ObjectToString(_result),0);
Common.ReturnFromResumableSub(this,_result);
return;

default:
break;
            }
        }
    }
}
public static void  _complete(boolean success) throws Exception{
}
public static String  _exitad_beforeopen(boolean _show) throws Exception{
// The banner is hidden only when the exit dialog is about to be shown.
if (_show) { 
mainapp.mostCurrent.bannerAd.setVisible(false);
}
return "";
}
public static String  _exitad_closed() throws Exception{
// Placing the banner again goes through the same checks, so it reappears only if the other
// conditions allow it.
_addbottombanneradstolayout();
return "";
}
/**
 * Requests an anchored adaptive banner for the screen width in dp, which is 100%x in pixels
 * divided by the scale. For example, 1080 px at a scale of 2.75 gives 392 dp after truncation. The
 * pixel width and height are then read back from the size.
 */
public static Map  _buildbanneradsize() throws Exception{
JavaObject _contextjo = null;
JavaObject _adsizejo = null;
_contextjo = new JavaObject();
_contextjo.InitializeContext(processBA);
_adsizejo = new JavaObject();
_adsizejo = _adsizejo.InitializeStatic("com.google.android.gms.ads.AdSize");
_adsizejo = (JavaObject) (AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _adsizejo.RunMethod("getCurrentOrientationAnchoredAdaptiveBannerAdSize",new Object[]{(Object)(_contextjo.getObject()),(int) (Common.PerXToCurrent((float) (100),mainapp.mostCurrent.activityBA)/(double)Common.GetDeviceLayoutValues(mainapp.mostCurrent.activityBA).Scale)})));
return Common.createMap(new Object[] {(Object)("native"),(Object)(_adsizejo.getObject()),(Object)("width"),_adsizejo.RunMethod("getWidthInPixels",new Object[]{(Object)(_contextjo.getObject())}),(Object)("height"),_adsizejo.RunMethod("getHeightInPixels",new Object[]{(Object)(_contextjo.getObject())})});
}
/**
 * Runs on every activity creation, not only the first, so the listed statics are reset along with
 * the new instance's wrappers.
 */
public static String  _globals() throws Exception{
activityHeight = 0;
mainapp.mostCurrent._webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
mainapp.mostCurrent.webViewExtras = new uk.co.martinpearman.b4a.webviewextras.WebViewExtras();
mainapp.mostCurrent.webViewSettings = new uk.co.martinpearman.b4a.webviewsettings.WebViewSettings();
mainapp.mostCurrent.ime = new anywheresoftware.b4a.objects.IME();
mainapp.mostCurrent.phone = new anywheresoftware.b4a.phone.Phone();
mainapp.mostCurrent.phoneIntents = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
mainapp.mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mainapp.mostCurrent.adsHelper = new com.syvovio.frost.admob.helpers.adshelperfromstarter();
mainapp.mostCurrent.bannerAd = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
bannerAdLoaded = false;
mainapp.mostCurrent.exitAd = new frostadmobexitads();
mainapp.mostCurrent.interstitialAd = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
mainapp.mostCurrent.ironSourceInterstitialAd = new com.frostcodes.ironsource.ironsourceinterstitialad();
imeKeyboardClosed = true;
mainapp.mostCurrent.inAppReview = new com.pendrush.inappreview.wrapper.InaAppReviewWrapper();
canQuitApp = true;
return "";
}
/**
 * Matches against a lowercased copy but passes on the trimmed URL with its original case. The
 * fixed messaging, video and store hosts open externally, other http, https and ftp URLs go to a
 * custom tab, and any other scheme such as mailto: goes to an external intent. Failures are
 * reported with both URLs instead of being rethrown.
 */
public static String  _handle_webview_overrideurl(String _url) throws Exception{
String _lowerurl = "";
_url = _url.trim();
_lowerurl = _url.toLowerCase();
try {
if ((_lowerurl.startsWith("https://api.whatsapp.com/send?")) || (_lowerurl.startsWith("http://api.whatsapp.com/send?")) || (_lowerurl.startsWith("https://chat.whatsapp.com/")) || (_lowerurl.startsWith("http://chat.whatsapp.com/")) || (_lowerurl.startsWith("https://wa.me/")) || (_lowerurl.startsWith("http://wa.me/")) || (_lowerurl.startsWith("https://t.me/")) || (_lowerurl.startsWith("http://t.me/")) || (_lowerurl.startsWith("https://telegram.me/")) || (_lowerurl.startsWith("http://telegram.me/")) || (_lowerurl.startsWith("https://web.telegram.org/")) || (_lowerurl.startsWith("http://web.telegram.org/")) || (_lowerurl.startsWith("https://youtube.com/")) || (_lowerurl.startsWith("http://youtube.com/")) || (_lowerurl.startsWith("https://www.youtube.com/")) || (_lowerurl.startsWith("http://www.youtube.com/")) || (_lowerurl.startsWith("https://m.youtube.com/")) || (_lowerurl.startsWith("http://m.youtube.com/")) || (_lowerurl.startsWith("https://youtu.be/")) || (_lowerurl.startsWith("http://youtu.be/")) || (_lowerurl.startsWith("http://play.google.com/store/")) || (_lowerurl.startsWith("https://play.google.com/store/"))) { 
Common.StartActivity(processBA,(Object)(mainapp.mostCurrent.phoneIntents.OpenBrowser(_url)));
}else if(_lowerurl.startsWith("http://") || _lowerurl.startsWith("https://") || _lowerurl.startsWith("ftp://")) { 
_openinternalurl(_url);
}else {
Common.StartActivity(processBA,(Object)(mainapp.mostCurrent.phoneIntents.OpenBrowser(_url)));
}
} 
       catch (Exception e) {
			processBA.setLastException(e);
mainapp.mostCurrent.starter._loggingclient._reporterror("MainApp","Handle_WebView_OverrideUrl - OpenBrowser()",Common.LastException(mostCurrent.activityBA).getObject(),Common.createMap(new Object[] {(Object)("LastLoadedUrl"),(Object)(lastLoadedUrl),(Object)("OpenedUrl"),(Object)(_url)}).getObject());
}
return "";
}
public static String  _handlefcmnotificationclicked() throws Exception{
String _id = "";
// The tag prefix is matched case-insensitively, but the remainder is cut from the original string,
// so a tag of FM_OPEN_LINK_Abc passes Abc on.
if (startIntent.HasExtra("Notification_Tag")) { 
_id = BA.ObjectToString(startIntent.GetExtra("Notification_Tag"));
if (_id.toLowerCase().startsWith("fm_open_link_")) { 
_opencustomtab(_id.substring("fm_open_link_".length()));
}
}
return "";
}
/**
 * Treats the keyboard as closed only when the new height equals activityHeight, then resizes the
 * activity and web view after a yield. For example, with activityHeight 2000, an opening keyboard
 * reporting 1200 removes the banner, and a later report of 2000 re-adds it.
 */
public static void  _ime_heightchanged(int _newheight,int _oldheight) throws Exception{
ResumableSub_IME_HeightChanged rsub = new ResumableSub_IME_HeightChanged(null,_newheight,_oldheight);
rsub.resume(processBA, null);
}
public static class ResumableSub_IME_HeightChanged extends BA.ResumableSub {
public ResumableSub_IME_HeightChanged(com.syvovio.examina.mainapp parent,int _newheight,int _oldheight) {
this.parent = parent;
this._newheight = _newheight;
this._oldheight = _oldheight;
}
com.syvovio.examina.mainapp parent;
int _newheight;
int _oldheight;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mainapp.imeKeyboardClosed = _newheight==mainapp.activityHeight;
Common.LogImpl("62359298","IsIMEKeyboardClosed >>   "+BA.ObjectToString(mainapp.imeKeyboardClosed),Colors.Red);
Common.Sleep(mainapp.mostCurrent.activityBA,this,(int) (0));
this.state = 15;
return;

case 15:
this.state = 1;
mainapp.mostCurrent._activity.setHeight(_newheight);
mainapp.mostCurrent._webview1.setHeight(_newheight);
Common.Sleep(mainapp.mostCurrent.activityBA,this,(int) (0));
this.state = 16;
return;

case 16:
this.state = 1;
break;

case 1:
this.state = 4;
if (Common.Not(mainapp.mostCurrent.bannerAd.IsInitialized())) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
return;

case 4:
this.state = 7;
// A shrinking height means the keyboard is opening, so the banner is removed and the web view
// takes the whole current area.
if (_newheight<_oldheight) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
mainapp.mostCurrent.bannerAd.RemoveView();
mainapp.mostCurrent.bannerAd.setVisible(false);
Common.Sleep(mainapp.mostCurrent.activityBA,this,(int) (0));
this.state = 17;
return;

case 17:
this.state = 7;
mainapp.mostCurrent._webview1.SetLayout((int) (0),(int) (0),Common.PerXToCurrent((float) (100),mainapp.mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mainapp.mostCurrent.activityBA));
break;

case 7:
this.state = 14;
if (mainapp.imeKeyboardClosed) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
break;

case 10:
this.state = 13;
if (Common.Not(mainapp.bannerAdLoaded)) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
mainapp.bannerRetryTimer.setEnabled(true);
// Returning after arming the retry skips the re-add here; the tick reloads the ad and
// _ad_receivead places it.
return;

case 13:
this.state = 14;
Common.CallSubDelayed(processBA,mainapp.getObject(),"AddBottomBannerAdsToLayout");
Common.LogImpl("62359331","AdView1Loaded >>>    "+BA.ObjectToString(mainapp.bannerAdLoaded),Colors.Cyan);
break;

case 14:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
public static void  _interstitialad1_adclosed() throws Exception{
ResumableSub_InterstitialAd1_AdClosed rsub = new ResumableSub_InterstitialAd1_AdClosed(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_InterstitialAd1_AdClosed extends BA.ResumableSub {
public ResumableSub_InterstitialAd1_AdClosed(com.syvovio.examina.mainapp parent) {
this.parent = parent;
}
com.syvovio.examina.mainapp parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// Yields once before preloading the next interstitial after one has closed.
this.state = -1;
Common.Sleep(mainapp.mostCurrent.activityBA,this,(int) (0));
this.state = 1;
return;

case 1:
this.state = -1;
mainapp.mostCurrent.interstitialAd.LoadAd(mainapp.mostCurrent.activityBA);
break;

default:
break;
            }
        }
    }
}
public static String  _interstitialad1_failedtoreceivead(String _error) throws Exception{
// Arms a single reload through the one-shot retry timer.
interstitialRetryTimer.setEnabled(true);
return "";
}
public static String  _interstitialad1_receivead() throws Exception{
return "";
}
public static String  _interstitialad1failedretrytimer_tick() throws Exception{
interstitialRetryTimer.setEnabled(false);
if (mainapp.mostCurrent.interstitialAd.IsInitialized()) { 
mainapp.mostCurrent.interstitialAd.LoadAd(mainapp.mostCurrent.activityBA);
}
return "";
}
public static String  _ironsourceinterstitialad1_interstitialadclosed() throws Exception{
Common.LogImpl("61966081","MainApp: IronSourceInterstitialAd1_InterstitialAdClosed",0);
// Preloads the next interstitial as soon as the current one closes.
mainapp.mostCurrent.ironSourceInterstitialAd._loadad();
return "";
}
public static String  _ironsourceinterstitialad1_interstitialadready() throws Exception{
return "";
}
public static void  _ironsourceinterstitialad1_interstitialadloadfailed(String _error) throws Exception{
ResumableSub_IronSourceInterstitialAd1_InterstitialAdLoadFailed rsub = new ResumableSub_IronSourceInterstitialAd1_InterstitialAdLoadFailed(null,_error);
rsub.resume(processBA, null);
}
public static class ResumableSub_IronSourceInterstitialAd1_InterstitialAdLoadFailed extends BA.ResumableSub {
public ResumableSub_IronSourceInterstitialAd1_InterstitialAdLoadFailed(com.syvovio.examina.mainapp parent,String _error) {
this.parent = parent;
this._error = _error;
}
com.syvovio.examina.mainapp parent;
String _error;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// Waits 25 seconds before a single reload, so each failure schedules exactly one new attempt.
Common.Sleep(mainapp.mostCurrent.activityBA,this,(int) (25000));
this.state = 1;
return;

case 1:
this.state = -1;
mainapp.mostCurrent.ironSourceInterstitialAd._loadad();
break;

default:
break;
            }
        }
    }
}
public static void  _ironsourceinterstitialad1_interstitialadshowfailed(String _error) throws Exception{
ResumableSub_IronSourceInterstitialAd1_InterstitialAdShowFailed rsub = new ResumableSub_IronSourceInterstitialAd1_InterstitialAdShowFailed(null,_error);
rsub.resume(processBA, null);
}
public static class ResumableSub_IronSourceInterstitialAd1_InterstitialAdShowFailed extends BA.ResumableSub {
public ResumableSub_IronSourceInterstitialAd1_InterstitialAdShowFailed(com.syvovio.examina.mainapp parent,String _error) {
this.parent = parent;
this._error = _error;
}
com.syvovio.examina.mainapp parent;
String _error;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// Uses the same 25-second single retry as a failed load.
Common.Sleep(mainapp.mostCurrent.activityBA,this,(int) (25000));
this.state = 1;
return;

case 1:
this.state = -1;
mainapp.mostCurrent.ironSourceInterstitialAd._loadad();
break;

default:
break;
            }
        }
    }
}
public static void  _loadallappresources() throws Exception{
ResumableSub_LoadAllAppResources rsub = new ResumableSub_LoadAllAppResources(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_LoadAllAppResources extends BA.ResumableSub {
public ResumableSub_LoadAllAppResources(com.syvovio.examina.mainapp parent) {
this.parent = parent;
}
com.syvovio.examina.mainapp parent;
boolean _appresourcesloaded = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
// The bundled zip is loaded and awaited only when no update is pending; the starter resources and
// the index page load on every path, always after the zip step.
if (Common.Not(mainapp.appResourcesLoader._haspendingupdate())) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.WaitFor("complete", processBA, this, mainapp.appResourcesLoader._loadzipfile());
this.state = 5;
return;

case 5:
this.state = 4;
_appresourcesloaded = (Boolean) result[0];
break;

case 4:
this.state = -1;
mainapp.mostCurrent.starter._loadstarterresources();
_loadindexpage(mainapp.isFirstLaunch);
break;

default:
break;
            }
        }
    }
}
public static String  _loadindexpage(boolean _launchpage) throws Exception{
// Always loads index.html through b4xVue.
mainapp.mostCurrent.b4xVue._loadappresource(mainapp.mostCurrent.activityBA,mainapp.mostCurrent._webview1,"index.html");
return "";
}
public static String  _openinternalurl(String _url) throws Exception{
CCTwrapper _cct = null;
_cct = new CCTwrapper();
// The custom tab URL is the configured base plus an encoded token of the target and the current
// time in milliseconds. For example, base B, token T and time 123456 give B?key=T&t=123456, so
// every call produces a different URL.
_cct.Initialize(mainapp.mostCurrent.activityBA,"",mainapp.mostCurrent.configurationManager._customtaburl+"?key="+mainapp.mostCurrent.b4xVue._encodetoken(mainapp.mostCurrent.activityBA,_url)+"&t="+BA.NumberToString(DateTime.getNow()));
return "";
}
public static void  _open_chromecustomtabwithparams(String _json) throws Exception{
ResumableSub_Open_ChromeCustomTabWithParams rsub = new ResumableSub_Open_ChromeCustomTabWithParams(null,_json);
rsub.resume(processBA, null);
}
public static class ResumableSub_Open_ChromeCustomTabWithParams extends BA.ResumableSub {
public ResumableSub_Open_ChromeCustomTabWithParams(com.syvovio.examina.mainapp parent,String _json) {
this.parent = parent;
this._json = _json;
}
com.syvovio.examina.mainapp parent;
String _json;
Map _data = null;
boolean _canshowadsbeforeopen = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_data = new Map();
_data = mainapp.mostCurrent.b4xVue._parsejsonobject(mainapp.mostCurrent.activityBA,_json);
// showAdsBeforeOpen defaults to false when the JSON omits it; when true, a progress dialog covers
// an interstitial attempt for 1.5 seconds before the URL opens.
_canshowadsbeforeopen = BA.ObjectToBoolean(_data.GetDefault((Object)("showAdsBeforeOpen"),(Object)(false)));
break;

case 1:
this.state = 4;
if (_canshowadsbeforeopen) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.ProgressDialogShow(mainapp.mostCurrent.activityBA,BA.ObjectToCharSequence("Loading..."));
_show_all_interstitial_ads_type();
Common.Sleep(mainapp.mostCurrent.activityBA,this,(int) (1500));
this.state = 5;
return;

case 5:
this.state = 4;
Common.ProgressDialogHide();
break;

case 4:
this.state = -1;
_opencustomtab(BA.ObjectToString(_data.Get((Object)("url"))));
break;

default:
break;
            }
        }
    }
}
public static void  _open_questionsandcomments(String _json) throws Exception{
ResumableSub_Open_QuestionsAndComments rsub = new ResumableSub_Open_QuestionsAndComments(null,_json);
rsub.resume(processBA, null);
}
public static class ResumableSub_Open_QuestionsAndComments extends BA.ResumableSub {
public ResumableSub_Open_QuestionsAndComments(com.syvovio.examina.mainapp parent,String _json) {
this.parent = parent;
this._json = _json;
}
com.syvovio.examina.mainapp parent;
String _json;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// Shows the interstitial if one is ready, yields once, then stores the parsed parameters on the
// target module before starting it so that the new screen can read them.
_show_interstitial_ads();
Common.Sleep(mainapp.mostCurrent.activityBA,this,(int) (0));
this.state = 1;
return;

case 1:
this.state = -1;
mainapp.mostCurrent.questionsAndComments._startupparams = mainapp.mostCurrent.b4xVue._parsejsonobject(mainapp.mostCurrent.activityBA,_json);
Common.StartActivity(processBA,(Object)(mainapp.mostCurrent.questionsAndComments.getObject()));
break;

default:
break;
            }
        }
    }
}
public static String  _opencustomtab(String _url) throws Exception{
// Routes through the same URL classification, so only plain web URLs on hosts outside the fixed
// list end up in a custom tab.
_handle_webview_overrideurl(_url);
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process, so the loader, bridge, timers and startIntent survive activity
// recreation.
appResourcesLoader = new com.syvovio.examina.appresourcesloader();
bridgeSubs = new com.syvovio.examina.b4xvuebridgedsubs();
bannerRetryTimer = new anywheresoftware.b4a.objects.Timer();
interstitialRetryTimer = new anywheresoftware.b4a.objects.Timer();
rewardedRetryTimer = new anywheresoftware.b4a.objects.Timer();
startupUrl = "";
lastLoadedUrl = "";
bannerAdSize = new anywheresoftware.b4a.objects.collections.Map();
isFirstLaunch = false;
startIntent = new anywheresoftware.b4a.objects.IntentWrapper();
notificationPermissionRequested = false;
return "";
}
public static String  _refresh_b4xexporteddata() throws Exception{
// Pushes the shared app info map to the page as b4xExportedData so that the page sees the current
// rewarded-ad flag.
mainapp.mostCurrent.b4xVue._sendtowebview(mainapp.mostCurrent.activityBA,bridgeSubs._createwebviewprototype(mainapp.mostCurrent._webview1,mainapp.mostCurrent.webViewExtras),"b4xExportedData",mainapp.mostCurrent.vueSharedStaticData._getappinfo(mainapp.mostCurrent.activityBA).getObject());
return "";
}
public static String  _rewardedvideoad_failedtocollectreward() throws Exception{
// The rewarded-unlock flag tracks whether an ad is ready; each change is pushed to the page, and
// the next ad is fetched at once.
mainapp.mostCurrent.vueSharedStaticData._canshowrewardedtemporarilyunlockappads = false;
_refresh_b4xexporteddata();
mainapp.mostCurrent.b4xVue._sendtowebview(mainapp.mostCurrent.activityBA,bridgeSubs._createwebviewprototype(mainapp.mostCurrent._webview1,mainapp.mostCurrent.webViewExtras),"rewardedVideoAdFailedToCollectReward",Common.Null);
mainapp.mostCurrent.adsHelper._fetchrewardedvideoad(mainapp.mostCurrent.configurationManager._rewardedadunitid,mainapp.getObject(),"RewardedVideoAd",false);
return "";
}
public static String  _rewardedvideoad_failedtoreceivead(String _error) throws Exception{
mainapp.mostCurrent.vueSharedStaticData._canshowrewardedtemporarilyunlockappads = false;
_refresh_b4xexporteddata();
// Marks the ad unavailable for the page and arms one delayed fetch.
rewardedRetryTimer.setEnabled(true);
return "";
}
public static String  _rewardedvideoad_receivead() throws Exception{
// A ready rewarded ad lets the page offer the unlock.
mainapp.mostCurrent.vueSharedStaticData._canshowrewardedtemporarilyunlockappads = true;
_refresh_b4xexporteddata();
return "";
}
public static String  _rewardedvideoad_rewarded(Object _rewardamount) throws Exception{
// After a reward the flag is cleared, the page is told, and a fresh ad is requested.
mainapp.mostCurrent.vueSharedStaticData._canshowrewardedtemporarilyunlockappads = false;
_refresh_b4xexporteddata();
mainapp.mostCurrent.b4xVue._sendtowebview(mainapp.mostCurrent.activityBA,bridgeSubs._createwebviewprototype(mainapp.mostCurrent._webview1,mainapp.mostCurrent.webViewExtras),"rewardedVideoAdRewarded",Common.Null);
mainapp.mostCurrent.adsHelper._fetchrewardedvideoad(mainapp.mostCurrent.configurationManager._rewardedadunitid,mainapp.getObject(),"RewardedVideoAd",false);
return "";
}
public static String  _rewardedvideoadfailedretrytimer_tick() throws Exception{
// One-shot retry: the timer is disabled, then one fetch is made.
rewardedRetryTimer.setEnabled(false);
mainapp.mostCurrent.adsHelper._fetchrewardedvideoad(mainapp.mostCurrent.configurationManager._rewardedadunitid,mainapp.getObject(),"RewardedVideoAd",false);
return "";
}
public static String  _set_canquitapp(String _json) throws Exception{
// Expects a JSON array whose first element is compared case-insensitively with yes, so ["YES"]
// gives true and ["no"] gives false; an empty array fails at Get(0).
canQuitApp = BA.ObjectToString(mainapp.mostCurrent.b4xVue._parsejsonarray(mainapp.mostCurrent.activityBA,_json).Get((int) (0))).toLowerCase().equals("yes");
return "";
}
public static String  _show_all_interstitial_ads_type() throws Exception{
// The AdMob interstitial is preferred and IronSource is the fallback; at most one is shown, and
// none is shown when neither is ready.
if (mainapp.mostCurrent.interstitialAd.IsInitialized() && mainapp.mostCurrent.interstitialAd.getReady()) { 
mainapp.mostCurrent.interstitialAd.Show(mainapp.mostCurrent.activityBA);
Common.LogImpl("63080195","ADMOB InterstitialAd1",Colors.Yellow);
}else if (mainapp.mostCurrent.ironSourceInterstitialAd.IsInitialized() && mainapp.mostCurrent.ironSourceInterstitialAd._isready()) { 
mainapp.mostCurrent.ironSourceInterstitialAd._showad();
Common.LogImpl("63080199","IronSourceInterstitialAd1",Colors.Yellow);
}
return "";
}
public static String  _show_interstitial_ads() throws Exception{
// Only the AdMob interstitial is tried, and nothing happens when it is not ready.
if (mainapp.mostCurrent.interstitialAd.IsInitialized() && mainapp.mostCurrent.interstitialAd.getReady()) { 
mainapp.mostCurrent.interstitialAd.Show(mainapp.mostCurrent.activityBA);
}
return "";
}
public static String  _show_ironsource_interstitial_ads() throws Exception{
// Only the IronSource interstitial is tried, and only when it is ready.
if (mostCurrent.ironSourceInterstitialAd.IsInitialized() && mostCurrent.ironSourceInterstitialAd._isready()) { 
mostCurrent.ironSourceInterstitialAd._showad();
}
return "";
}
public static String  _show_rewarded_temporarily_unlock_app_ads() throws Exception{
Common.LogImpl("63145729","Ads.isAvailableRewardedVideoAd",Colors.Yellow);
Common.LogImpl("63145730",BA.ObjectToString(mainapp.mostCurrent.adsHelper._isavailablerewardedvideoad()),0);
// Shows the rewarded ad when it is available; otherwise it starts a fetch, so the next request can
// succeed.
if (mainapp.mostCurrent.adsHelper.IsInitialized() && mainapp.mostCurrent.adsHelper._isavailablerewardedvideoad()) { 
mainapp.mostCurrent.adsHelper._showrewardedvideoad();
}else {
mainapp.mostCurrent.adsHelper._fetchrewardedvideoad(mainapp.mostCurrent.configurationManager._rewardedadunitid,mainapp.getObject(),"RewardedVideoAd",false);
}
return "";
}
public static boolean  _webview1_overrideurl(String _url) throws Exception{
if (Common.Not(_url.trim().toLowerCase().startsWith("file://")) && Common.Not(mainapp.mostCurrent.b4xVue._isurlallowed(mainapp.mostCurrent.activityBA,_url.trim()))) { 
_handle_webview_overrideurl(_url.trim());
return true;
}
return false;
}
public static String  _webview1_pagefinished(String _url) throws Exception{
// The white background is applied on the first finished page, while lastLoadedUrl is still empty,
// and on the root route ending in #/.
if (lastLoadedUrl.length()==0 || _url.endsWith("#/")) { 
mainapp.mostCurrent._webview1.setColor(Colors.White);
}
if (_url.endsWith("#/SetupPage")) { 
mainapp.mostCurrent.utils._applystatusbarstyle(mainapp.mostCurrent.activityBA,Colors.RGB(30,98,98),true);
}
if (_url.endsWith("#/Dashboard")) { 
mainapp.mostCurrent.utils._applystatusbarstyle(mainapp.mostCurrent.activityBA,Colors.RGB(0,201,149),true);
// Reaching the dashboard offers the rate-app popup and starts the notification check, which
// prompts at most once per process.
bridgeSubs._show_rateapppopupinplaystore(bridgeSubs._createwebviewprototype(mainapp.mostCurrent._webview1,mainapp.mostCurrent.webViewExtras));
_checkandrequestnotificationpermission();
}
// Updated last, so that the first-page check above still sees the previous URL.
lastLoadedUrl = _url;
return "";
}
}
