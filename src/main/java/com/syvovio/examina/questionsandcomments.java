/*
 * Hosts a full-screen web page for questions and comments and connects it to native features and
 * ads. The startup parameters in _startupparams are posted into _webview1 by a self-submitting
 * HTML form. The page calls back through the "B4X" JavaScript interface, and native code pushes
 * data to it with b4xvue._sendtowebview. The lifecycle methods at the top follow the B4A pattern:
 * onCreate waits for the first layout, then the globals and activity_create run, and resume and
 * pause events are routed through processBA. Banner, interstitial and rewarded ads from two
 * networks start only after the consent flow, and their availability flags reach the page inside
 * the device info map.
 */
package com.syvovio.examina;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.frostcodes.ironsource.ironsource;
import com.frostcodes.ironsource.ironsourceinterstitialad;
import com.frostcodes.ironsource.ironsourcerewardedvideoad;
import com.frostcodes.ironsource.isadunit;
import com.frostcodes.ironsource.isbannersize;

import de.donmanfred.CCTwrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import syvovio.cuppy.framework.cfconfigs;
import syvovio.cuppy.framework.cfdatageneratorutility;
import syvovio.cuppy.framework.cfdatatypeutility;
import syvovio.cuppy.framework.cffileutility;
import syvovio.cuppy.framework.cfstringutility;

import uk.co.martinpearman.b4a.webviewextras.WebViewExtras;
import uk.co.martinpearman.b4a.webviewsettings.WebViewSettings;

/**
 * Static fields live for the whole process and survive activity recreation, while _globals
 * rebuilds the instance fields for every new instance. Static subs reach the current instance
 * through mostCurrent.
 */
public class questionsandcomments extends Activity implements B4AActivity {
    /**
     * Whoever starts the activity must initialize and fill this map, because _process_globals only
     * creates an uninitialized Map. _activity_create finishes at once when it is not initialized,
     * and _loadhtmlpage posts its compact JSON.
     */
    public static Map _startupparams;
    /**
     * False until _activity_create has configured the web view.
     */
    public static boolean _webviewready;
    /**
     * Availability of a rewarded ad from the ads helper; copied into the device info map so the
     * page can decide whether to offer a reward.
     */
    public static boolean _rewardedadavailable;
    /**
     * Availability of a rewarded ad from the second network; set by its availability event and
     * sent with the device info map.
     */
    public static boolean _ironsourcerewardedavailable;
    public static B4XViewWrapper.XUI _xui;
    /**
     * Activity height read right after the layout loads. _ime_heightchanged compares new heights
     * against it, so 1920 against 1920 means the keyboard is closed.
     */
    public static int _activityheight;
    /**
     * Gets calls from the page first; _callb4xuisub_async falls back to subs of this activity only
     * when this object has no sub of that name.
     */
    public static b4xvuebridgedsubs _bridgesubs;
    /**
     * True while the keyboard is hidden; banner placement in
     * ResumableSub_AddBottomBannerAdsToLayout stops early while it is false.
     */
    public static boolean _imekeyboardclosed;
    /**
     * Set by Ad_ReceiveAd and cleared on failure; the banner is placed only while this is true and
     * the retry timer is disabled.
     */
    public static boolean _bannerloaded;
    /**
     * Each retry timer is enabled only by a failure path and disables itself on its first tick, so
     * one failure leads to one delayed reload.
     */
    public static Timer _bannerretrytimer;
    /**
     * Holds "native" (the AdSize object), "width" and "height" in pixels; _getadaptivebannersize
     * fills it before the banner is created, and banner layout reads it.
     */
    public static Map _banneradsize;
    public static Timer _interstitialretrytimer;
    public static Timer _rewardedretrytimer;
    /**
     * URL of the last finished page, empty until the first page finishes; _webview1_pagefinished
     * relies on that, and error reports include it.
     */
    public static String _lastloadedurl = "";
    public static Phone _phone;
    public static RuntimePermissions _runtimepermissions;
    /**
     * Set once WaitForLayout sees a non-zero width, which stops further polling; each onCreate
     * resets it.
     */
    static boolean afterFirstLayout;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    public static final boolean fullScreen = true;
    public static final boolean includeTitle = false;
    /**
     * True until the first activity_create in this process has been raised, and passed to it as
     * the first-time flag.
     */
    static boolean isFirst = true;
    /**
     * The instance that receives events now; null between onPause and onResume unless dontPause is
     * set.
     */
    public static questionsandcomments mostCurrent;
    /**
     * Weak reference to an instance paused without finishing, so the next onCreate can finish it
     * and only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide event dispatcher created by the first onCreate; every sub, timer and ad event
     * here is raised through it.
     */
    public static BA processBA;
    private static boolean processGlobalsRun;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached on the first key event so subExists runs once per instance; null means not yet
     * checked, and onKeyUpSubExist below works the same way.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public WebViewWrapper _webview1 = null;
    public WebViewExtras _webviewextras = null;
    public WebViewSettings _webviewsettings = null;
    public IME _ime = null;
    public Phone.PhoneIntents _phoneintents = null;
    public com.syvovio.frost.admob.helpers.adshelperfromstarter _ads = null;
    public AdViewWrapper _admobadview = null;
    public AdViewWrapper.InterstitialAdWrapper _interstitialad1 = null;
    public ironsourceinterstitialad _ironsourceinterstitialad1 = null;
    public ironsourcerewardedvideoad _ironsourcerewardedvideoad1 = null;
    public LabelWrapper _pagetitle = null;
    public LabelWrapper _label1 = null;
    public ButtonWrapper _button1 = null;
    public PanelWrapper _pagepanel = null;
    public PanelWrapper _navpanel = null;
    public LabelWrapper _label2 = null;
    public cfstringutility _stringutils = null;
    public cfconfigs _configs = null;
    public cffileutility _fileutils = null;
    public cfdatatypeutility _datatypeutils = null;
    public cfdatageneratorutility _datagenerator = null;
    public ironsource _ironsource = null;
    public isadunit _adunit = null;
    public isbannersize _bannersize = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public mainapp _mainapp = null;
    public b4xvue _b4xvue = null;
    public starter _starter = null;
    public vuesharedstaticdata _vuesharedstaticdata = null;
    public b4xbridgeddata _b4xbridgeddata = null;
    public configurationmanager _configurationmanager = null;
    public downloadservice _downloadservice = null;
    public firebasemessaging _firebasemessaging = null;
    public largefilehttputilsservice _largefilehttputilsservice = null;
    public utils _utils = null;
    public httputils2service _httputils2service = null;
    public base64encodedecodeimage _base64encodedecodeimage = null;
    public dbutils _dbutils = null;

    /**
     * Creates processBA for the first instance in the process, or else finishes a leftover
     * instance held in previousOne. The window is made full screen without a title before
     * setContentView, because requestFeature must come before content is set. The real creation
     * work waits for afterFirstLayout, which WaitForLayout runs once the layout has a size.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        if (processBA == null) {
            (processBA = new BA(getApplicationContext(), null, null, "com.syvovio.examina",
                    "com.syvovio.examina.questionsandcomments")).loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
            WeakReference<Activity> previous = previousOne;
            if (previous != null) {
                Activity activity = previous.get();
                if (activity != null && activity != this) {
                    BA.LogInfo("Killing previous instance (questionsandcomments).");
                    activity.finish();
                }
            }
        }
        // Stays marked paused until afterFirstLayout has raised activity_create, so events are not
        // treated as coming from a running activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Clears the shared weak reference until afterFirstLayout creates the new activityBA.
        processBA.sharedProcessBA.activityBA = null;
        setContentView(this.layout = new BALayout(this));
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The starter helper receives waitForLayout; when it returns true, the layout check is
        // posted here after 5 ms, otherwise the helper is left to run it.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Runs once per instance after the first layout. It builds activityBA, runs the process
     * globals (through main) and the globals, raises activity_create with isFirst, and then
     * resumes the activity, so activity_create sees views that have their real size.
     */
    private void afterFirstLayout() {
        // A newer instance may have become current before the layout pass finished; in that case
        // this one does nothing.
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, processBA, "com.syvovio.examina",
                "com.syvovio.examina.questionsandcomments");
        processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Only in shell mode do these events hand creation over to the shell; in a normal run the
        // block is skipped.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "com.syvovio.examina.questionsandcomments",
                    processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // The order matters: process globals must exist before activity_create reads
        // _startupparams and the timers, and globals create the view wrappers that LoadLayout
        // fills.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (questionsandcomments) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create may finish the activity or another instance may take over, so resume is
        // raised only if this one is still current.
        if (this != mostCurrent) {
            return;
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (questionsandcomments) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called by reflection and only on API 11 or later, so that menu items added during
        // activity_create are shown.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Items collect here while menus are built; onCreateOptionsMenu later turns them into real
     * menu entries.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    /**
     * Enables the action bar home button only when an activity_actionbarhomeclick sub exists. A
     * hook that returns true takes over the whole menu. Otherwise each stored item becomes a
     * MenuItem with its icon, shown in the bar with flag 1 (show if room) when addToBar is set,
     * and raising <eventname>_click. Returns false when no items exist, so no menu is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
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
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    /**
     * The home button raises activity_actionbarhomeclick and consumes the click; other items are
     * handled by their own click listeners.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    /**
     * Raised only when a matching sub exists.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * This class is passed as the target to CallSubDelayed and to the ad helpers, so their events
     * come back to the static subs here.
     */
    public static Class<?> getObject() {
        return questionsandcomments.class;
    }

    /**
     * A hook may consume the key first. With an activity_keypress sub, Back on API 18 or later is
     * answered true at once and handled on a later message by HandleKeyDelayed, while other keys
     * are handled immediately. Without the sub, default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyCodes.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            if (new HandleKeyDelayed().runDirectly(keyCode))
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * activity_keyup consumes the key when it returns true or returns nothing (null); only an
     * explicit false passes the key on.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Replaces the stored intent so later getIntent calls see the newest one.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    /**
     * Ignored before the first layout (no _activity) and for instances that are no longer current.
     * Open message boxes are dismissed and activity_pause is raised with whether the activity is
     * finishing. Unless dontPause is set, the process is marked paused and mostCurrent cleared,
     * and an instance that is not finishing is remembered in previousOne.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (questionsandcomments) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (questionsandcomments) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    /**
     * Clearing previousOne stops the next onCreate from finishing an instance that is already
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * Becomes current again. The resume event is posted rather than raised, and only once
     * activityBA exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is null while the activity is still waiting for its first layout
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * processBA gets the full result first; the hook receives only the request and result codes,
     * not the data intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Raises one activity_permissionresult event per permission, with a boolean that is true when
     * the grant result is 0 (PERMISSION_GRANTED).
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * Process globals belong to the main class, which is found by name from the package and called
     * by reflection; any failure is rethrown unchecked, so creation stops.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Finishes at once, loading nothing, when _startupparams is not initialized. Otherwise it
     * loads the layout, records the full height for keyboard detection and styles the bars. It
     * then sets up keyboard height events and configures the web view: hardware layer, file
     * access, autoplay, storage, no zoom and no saved form data. Finally it exposes the "B4X"
     * JavaScript interface, clears the cache, starts b4xvue, posts the start page and starts the
     * consent and ad flow.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        if (Common.Not(_startupparams.IsInitialized())) {
            Common.LogImpl("618808835", "Questions & comment activity is missing a valid startup parameter", Colors.Red);
            mostCurrent._activity.Finish();
            return "";
        }
        Common.LogImpl("618808844", BA.ObjectToString(_startupparams), 0);
        mostCurrent._activity.LoadLayout("QuestionsAndComments", mostCurrent.activityBA);
        // Measured before any keyboard or banner changes the height, so it serves as the reference
        // for _ime_heightchanged.
        _activityheight = mostCurrent._activity.getHeight();
        mostCurrent._pagetitle.setText(BA.ObjectToCharSequence(B4AApplication.getLabelName()));
        configurationmanager._resetitemlist(mostCurrent.activityBA);
        _bridgesubs._initialize(processBA);
        // Button1 stays hidden; its click only resends the device info map.
        mostCurrent._button1.setVisible(false);
        ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._webview1.getObject()))
                .RunMethod("setLayerType", new Object[] {android.view.View.LAYER_TYPE_HARDWARE, Common.Null});
        _webviewready = true;
        mostCurrent._webview1.setColor(Colors.White);
        mostCurrent._label1.setTextColor(Colors.White);
        mostCurrent._label2.setTextColor(Colors.White);
        mostCurrent._pagetitle.setTextColor(Colors.White);
        mostCurrent._navpanel.setColor(Colors.RGB(0, 201, 149));
        utils._applystatusbarstyle(mostCurrent.activityBA, Colors.RGB(0, 201, 149), true);
        if (Common.Not(_webviewready)) {
            mostCurrent._webview1.setColor(Colors.White);
            utils._applystatusbarstyle(mostCurrent.activityBA,
                    (int) BA.ObjectToNumber(configurationmanager._accentcolor), true);
        }
        // The event prefix "IME" routes height changes to _ime_heightchanged.
        mostCurrent._ime.Initialize("IME");
        mostCurrent._ime.AddHeightChangedEvent(mostCurrent.activityBA);
        WebViewExtras.addWebChromeClient(mostCurrent.activityBA, mostCurrent._webview1.getObject(), "WebViewExtras1");
        WebViewSettings.setAllowFileAccess(mostCurrent._webview1.getObject(), true);
        mostCurrent._webviewsettings.setMediaPlaybackRequiresUserGesture(mostCurrent._webview1.getObject(), false);
        WebViewSettings.setDatabaseEnabled(mostCurrent._webview1.getObject(), true);
        WebViewSettings.setDOMStorageEnabled(mostCurrent._webview1.getObject(), true);
        WebViewSettings.setGeolocationEnabled(mostCurrent._webview1.getObject(), true);
        WebViewSettings.setJavaScriptCanOpenWindowsAutomatically(mostCurrent._webview1.getObject(), true);
        WebViewSettings.setSaveFormData(mostCurrent._webview1.getObject(), false);
        WebViewSettings.setSavePassword(mostCurrent._webview1.getObject(), false);
        WebViewSettings.setSupportZoom(mostCurrent._webview1.getObject(), false);
        WebViewSettings.setUseWideViewPort(mostCurrent._webview1.getObject(), false);
        WebViewSettings.setDatabasePath(mostCurrent._webview1.getObject(), "");
        // Pages call subs of this activity through the object named B4X, as _webview1_pagefinished
        // does.
        WebViewExtras.addJavascriptInterface(mostCurrent.activityBA, mostCurrent._webview1.getObject(), "B4X");
        // Passing true also clears cached files on disk, so each creation fetches fresh content.
        WebViewExtras.clearCache(mostCurrent._webview1.getObject(), true);
        b4xvue._initialize(mostCurrent.activityBA);
        // The page load starts before the ads, so the skeleton is showing while consent is
        // checked.
        _loadhtmlpage();
        _checkconsentandaddads();
        return "";
    }

    /**
     * With web history, Back goes back one page and shows a cancelable dialog that
     * _webview1_pagefinished hides, and returning true keeps the activity open. Returning false
     * lets HandleKeyDelayed finish the activity on Back.
     */
    public static boolean _activity_keypress(int _keycode) throws Exception {
        if (_keycode == KeyCodes.KEYCODE_BACK && _cangoback()) {
            mostCurrent._webview1.Back();
            Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence("Loading..."), true);
            return true;
        }
        return false;
    }

    /**
     * Each ad network is paused only if it was set up, since consent may not have finished yet.
     */
    public static String _activity_pause(boolean _userclosed) throws Exception {
        if (ironsource._isinitialized(mostCurrent.activityBA)) {
            ironsource._onpause(mostCurrent.activityBA);
        }
        if (mostCurrent._admobadview.IsInitialized()) {
            mostCurrent._admobadview.Pause();
        }
        return "";
    }

    /**
     * Hides the keyboard and marks it closed so the banner may be placed again. It then resumes
     * both ad networks and, if the banner exists, schedules AddBottomBannerAdsToLayout on a later
     * message.
     */
    public static String _activity_resume() throws Exception {
        mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
        _imekeyboardclosed = true;
        if (ironsource._isinitialized(mostCurrent.activityBA)) {
            ironsource._onresume(mostCurrent.activityBA);
        }
        if (mostCurrent._ironsourceinterstitialad1.IsInitialized()) {
            mostCurrent._ironsourceinterstitialad1._onresume();
        }
        if (mostCurrent._ironsourcerewardedvideoad1.IsInitialized()) {
            mostCurrent._ironsourcerewardedvideoad1._onresume();
        }
        if (mostCurrent._admobadview.IsInitialized()) {
            mostCurrent._admobadview.Resume();
            Common.CallSubDelayed(processBA, getObject(), "AddBottomBannerAdsToLayout");
        }
        return "";
    }

    /**
     * Removes the banner, gives the page panel the full screen, marks the banner not loaded and
     * starts the retry timer, whose tick reloads it once.
     */
    public static String _ad_failedtoreceivead(String _error) throws Exception {
        if (mostCurrent._admobadview.IsInitialized()) {
            mostCurrent._admobadview.setVisible(false);
            mostCurrent._admobadview.RemoveView();
            mostCurrent._pagepanel.SetLayout(0, 0, Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        }
        _bannerloaded = false;
        _bannerretrytimer.setEnabled(true);
        return "";
    }

    /**
     * The banner joins the layout only now, after an ad has been received.
     */
    public static String _ad_receivead() throws Exception {
        Common.LogImpl("619726337", "Ad_ReceiveAd", Colors.Green);
        _bannerloaded = true;
        _addbottombanneradstolayout();
        return "";
    }

    /**
     * Starts the resumable sub, which runs until its first Sleep and continues on later messages.
     */
    public static void _addbottombanneradstolayout() throws Exception {
        ResumableSub_AddBottomBannerAdsToLayout rsub = new ResumableSub_AddBottomBannerAdsToLayout(null);
        rsub.resume(processBA, null);
    }

    /**
     * Builds the map pushed to the page as b4xExportedData. versionName holds the id from
     * _getpendingupdateid, while mainAppVersionName holds the package version name. platformType
     * comes from whichever platform check is true, "android" on this platform. debugMode is always
     * false, and appRootDirPath is a file URI for the app_resources folder from
     * GetSafeDirDefaultExternal.
     */
    public static Map _builddeviceinfo() throws Exception {
        Map _m = new Map();
        _m.Initialize();
        _m.Put("packageName", B4AApplication.getPackageName());
        _m.Put("versionCode", B4AApplication.getVersionCode());
        _m.Put("mainAppVersionName", B4AApplication.getVersionName());
        _m.Put("versionName", starter._appresourcesloader._getpendingupdateid());
        _m.Put("admobRewardedAdsAvailable", _rewardedadavailable);
        _m.Put("ironSourceRewardedAdsAvailable", _ironsourcerewardedavailable);
        if (B4XViewWrapper.XUI.getIsB4A()) {
            _m.Put("platformType", "android");
        }
        if (B4XViewWrapper.XUI.getIsB4i()) {
            _m.Put("platformType", "ios");
        }
        if (B4XViewWrapper.XUI.getIsB4J()) {
            _m.Put("platformType", "desktop");
        }
        _m.Put("debugMode", false);
        _m.Put("appRootDirPath",
                B4XViewWrapper.XUI.FileUri(_runtimepermissions.GetSafeDirDefaultExternal("app_resources"), ""));
        _m.Put("manufacturer", Phone.getManufacturer());
        _m.Put("model", Phone.getModel());
        _m.Put("product", Phone.getProduct());
        _m.Put("sdkVersion", Phone.getSdkVersion());
        return _m;
    }

    /**
     * Serializes the map from _builddeviceinfo to a JSON string.
     */
    public static String _getdeviceinfojson() throws Exception {
        JSONParser.JSONGenerator _g = new JSONParser.JSONGenerator();
        _g.Initialize(_builddeviceinfo());
        return _g.ToString();
    }

    /**
     * Disables itself first, so each failure causes a single reload; the next failure enables it
     * again.
     */
    public static String _banneradfailedretrytimer_tick() throws Exception {
        _bannerretrytimer.setEnabled(false);
        if (mostCurrent._admobadview.IsInitialized()) {
            mostCurrent._admobadview.LoadAd();
        }
        return "";
    }

    /**
     * Resends the current device info and ad availability to the page.
     */
    public static String _button1_click() throws Exception {
        _refresh_b4xexporteddata();
        return "";
    }

    /**
     * Called from the page with a sub name and an argument string. If _bridgesubs has the sub, it
     * gets a web view prototype plus the argument when the argument is not empty. Otherwise the
     * sub of that name on this activity is called, again with the argument only when it is not
     * empty. All calls are delayed to a later message and the result is always true, so the page
     * never waits for the sub.
     */
    public static Object _callb4xuisub_async(String _eventname, String _argument) throws Exception {
        if (Common.SubExists(processBA, _bridgesubs, _eventname)) {
            if (_argument.length() == 0) {
                Common.CallSubDelayed2(processBA, _bridgesubs, _eventname,
                        _bridgesubs._createwebviewprototype(mostCurrent._webview1, mostCurrent._webviewextras));
            } else {
                Common.CallSubDelayed3(processBA, _bridgesubs, _eventname,
                        _bridgesubs._createwebviewprototype(mostCurrent._webview1, mostCurrent._webviewextras),
                        _argument);
            }
            return true;
        }
        if (_argument.length() == 0) {
            Common.CallSubDelayed(processBA, getObject(), _eventname);
        } else {
            Common.CallSubDelayed2(processBA, getObject(), _eventname, _argument);
        }
        return true;
    }

    /**
     * Calls canGoBack on the native WebView through JavaObject; _cangoforward does the same for
     * canGoForward.
     */
    public static boolean _cangoback() throws Exception {
        JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                mostCurrent._webview1.getObject());
        return BA.ObjectToBoolean(_jo.RunMethod("canGoBack", (Object[]) Common.Null));
    }

    public static boolean _cangoforward() throws Exception {
        JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                mostCurrent._webview1.getObject());
        return BA.ObjectToBoolean(_jo.RunMethod("canGoForward", (Object[]) Common.Null));
    }

    /**
     * Started at the end of _activity_create; ads are created only when it reaches
     * _initadsafterconsent.
     */
    public static void _checkconsentandaddads() throws Exception {
        ResumableSub_CheckConsentAndAddAds rsub = new ResumableSub_CheckConsentAndAddAds(null);
        rsub.resume(processBA, null);
    }

    public static String _close_activity() throws Exception {
        mostCurrent._activity.Finish();
        return "";
    }

    /**
     * Returns a map with the native anchored adaptive AdSize and its width and height in pixels.
     * The full width in pixels is divided by the device scale to get dips, so 1080 px at scale 3
     * gives 360. The pixel sizes are read back from the AdSize, so AddBottomBannerAdsToLayout
     * works in the same units as PerYToCurrent.
     */
    public static Map _getadaptivebannersize() throws Exception {
        JavaObject _context = new JavaObject();
        _context.InitializeContext(processBA);
        JavaObject _adsizeclass = new JavaObject();
        double _width = Common.PerXToCurrent(100.0F, mostCurrent.activityBA);
        double _scale = Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale;
        // banner width in dips
        JavaObject _adsize = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                _adsizeclass.InitializeStatic("com.google.android.gms.ads.AdSize")
                        .RunMethod("getCurrentOrientationAnchoredAdaptiveBannerAdSize",
                                new Object[] {_context.getObject(), (int) (_width / _scale)}));
        return Common.createMap(new Object[] {"native", _adsize.getObject(), "width",
                _adsize.RunMethod("getWidthInPixels", new Object[] {_context.getObject()}), "height",
                _adsize.RunMethod("getHeightInPixels", new Object[] {_context.getObject()})});
    }

    /**
     * Runs for every new instance before activity_create. It creates fresh wrappers, which
     * LoadLayout binds to views of the same names, and resets the banner and keyboard flags, so a
     * recreated activity starts with no banner placed.
     */
    public static String _globals() throws Exception {
        _activityheight = 0;
        mostCurrent._webview1 = new WebViewWrapper();
        mostCurrent._webviewextras = new WebViewExtras();
        mostCurrent._webviewsettings = new WebViewSettings();
        mostCurrent._ime = new IME();
        mostCurrent._phoneintents = new Phone.PhoneIntents();
        mostCurrent._ads = new com.syvovio.frost.admob.helpers.adshelperfromstarter();
        mostCurrent._admobadview = new AdViewWrapper();
        _bannerloaded = false;
        mostCurrent._interstitialad1 = new AdViewWrapper.InterstitialAdWrapper();
        mostCurrent._ironsourceinterstitialad1 = new ironsourceinterstitialad();
        mostCurrent._ironsourcerewardedvideoad1 = new ironsourcerewardedvideoad();
        _imekeyboardclosed = true;
        mostCurrent._pagetitle = new LabelWrapper();
        mostCurrent._label1 = new LabelWrapper();
        mostCurrent._button1 = new ButtonWrapper();
        mostCurrent._pagepanel = new PanelWrapper();
        mostCurrent._navpanel = new PanelWrapper();
        mostCurrent._label2 = new LabelWrapper();
        return "";
    }

    /**
     * Keyboard shown or hidden; ResumableSub_IME_HeightChanged does the work with the new and old
     * heights.
     */
    public static void _ime_heightchanged(int _newheight, int _oldheight) throws Exception {
        ResumableSub_IME_HeightChanged rsub = new ResumableSub_IME_HeightChanged(null, _newheight, _oldheight);
        rsub.resume(processBA, null);
    }

    /**
     * Loads the next AdMob interstitial one message after the closed event.
     */
    public static void _interstitialad1_adclosed() throws Exception {
        ResumableSub_InterstitialAd1_AdClosed rsub = new ResumableSub_InterstitialAd1_AdClosed(null);
        rsub.resume(processBA, null);
    }

    /**
     * Only starts the retry timer; the tick reloads the ad.
     */
    public static String _interstitialad1_failedtoreceivead(String _error) throws Exception {
        _interstitialretrytimer.setEnabled(true);
        return "";
    }

    public static String _interstitialad1failedretrytimer_tick() throws Exception {
        _interstitialretrytimer.setEnabled(false);
        if (mostCurrent._interstitialad1.IsInitialized()) {
            mostCurrent._interstitialad1.LoadAd(mostCurrent.activityBA);
        }
        return "";
    }

    /**
     * Loads a local page whose hidden form posts to the download URL. It sends the compact JSON of
     * _startupparams as the b4x field and the download URL plus all-categories.php as next_url.
     * The form is submitted at once, and 20 skeleton cards are added to the body while the server
     * answers.
     */
    public static String _loadhtmlpage() throws Exception {
        String _nexturl = configurationmanager._downloadurl + "all-categories.php";
        // posts the startup parameters to the download url and shows a skeleton while loading
        mostCurrent._webview1.LoadHtml("\n<html>\n<head>\n\n<style>\nbody{\npadding: 20px;\nbackground: white;\n}\n\n.skeleton {\n  animation: skeleton-loading 1s linear infinite alternate;\n}\n\n@keyframes skeleton-loading {\n  0% {\n    background-color: hsl(200, 20%, 80%);\n  }\n  100% {\n    background-color: hsl(200, 20%, 95%);\n  }\n}\n\n.skeleton-text {\n  width: 100%;\n  height: 0.7rem;\n  margin-bottom: 0.5rem;\n  border-radius: 0.25rem;\n}\n\n.skeleton-text__body {\n  width: 75%;\n}\n\n.skeleton-footer {\n  width: 30%;\n}\n</style>\n</head>\n\n<body>\n\n<form action='"
                + Common.SmartStringFormatter("", configurationmanager._downloadurl)
                + "' method='post' name='frm1'>\n<input Type='hidden' name='b4x' id='b4x'>\n<input Type='hidden' name='next_url' value='"
                + Common.SmartStringFormatter("", _nexturl)
                + "'>\n</form>\n</body>\n\n<script>\n// Below Is needed To escape all quotes from JS data types\ndocument.getElementById('b4x').value = JSON.stringify("
                + Common.SmartStringFormatter("",
                        ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                                _startupparams.getObject())).ToCompactString())
                + ")\ndocument.frm1.submit()\n\n\nlet skeletonHtml = ''\n\nfor (let i = 0; i < 20; i++) {\nskeletonHtml += `\n <div class=\"card\">\n  <div class=\"card__header\">\n    <div>\n      <img class=\"card__header header__img skeleton\" id=\"logo-img\" alt=\"\" />\n    </div>\n    <h3 class=\"card__header header__title\" id=\"card-title\">\n      <div class=\"skeleton skeleton-text\"></div>\n      <div class=\"skeleton skeleton-text\"></div>\n    </h3>\n  </div>\n\n  <div class=\"card__body\">\n    <div class=\"card__body body__text\" id=\"card-details\">\n      <div class=\"skeleton skeleton-text skeleton-text__body\"></div>\n    </div>\n\n    <div class=\"card__body body__img\">\n      <img class=\"skeleton\" alt=\"\" id=\"cover-img\" />\n    </div>\n  </div>\n\n  <div class=\"card__footer\" id=\"card-footer\">\n    <div class=\"skeleton skeleton-text skeleton-footer\"></div>\n  </div>\n  \n  </div>`\n  }\n\ndocument.body.innerHTML += skeletonHtml\n</script>\n\n</body>\n</html>\n");
        Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence("Loading..."), true);
        return "";
    }

    /**
     * The second network's interstitial is reloaded straight after it closes, fails to load or
     * fails to show, with no delay, so one is ready for the next show call.
     */
    public static String _ironsourceinterstitialad1_interstitialadclosed() throws Exception {
        Common.LogImpl("620054017", "QuestionsAndComments: IronSourceInterstitialAd1_InterstitialAdClosed", 0);
        mostCurrent._ironsourceinterstitialad1._loadad();
        return "";
    }

    public static String _ironsourceinterstitialad1_interstitialadloadfailed(String _errormsg) throws Exception {
        Common.LogImpl("620119553", "QuestionsAndComments: IronSourceInterstitialAd1_InterstitialAdLoadFailed", 0);
        Common.LogImpl("620119554", _errormsg, 0);
        mostCurrent._ironsourceinterstitialad1._loadad();
        return "";
    }

    public static String _ironsourceinterstitialad1_interstitialadshowfailed(String _errormsg) throws Exception {
        Common.LogImpl("620185089", "QuestionsAndComments: IronSourceInterstitialAd1_InterstitialAdShowFailed", 0);
        Common.LogImpl("620185090", _errormsg, 0);
        mostCurrent._ironsourceinterstitialad1._loadad();
        return "";
    }

    public static String _ironsourcerewardedvideoad1_rewardedvideoadclosed() throws Exception {
        Common.LogImpl("620316161", "QuestionsAndComments: IronSourceRewardedVideoAd1_RewardedVideoAdClosed", 0);
        return "";
    }

    public static String _ironsourcerewardedvideoad1_rewardedvideoadended() throws Exception {
        Common.LogImpl("620643841", "QuestionsAndComments: IronSourceRewardedVideoAd1_RewardedVideoAdEnded", 0);
        return "";
    }

    public static String _ironsourcerewardedvideoad1_rewardedvideoadopened() throws Exception {
        Common.LogImpl("620250625", "QuestionsAndComments: IronSourceRewardedVideoAd1_RewardedVideoAdOpened", 0);
        return "";
    }

    /**
     * Tells the page to grant the reward by sending rewardedVideoAdRewarded with no data.
     */
    public static String _ironsourcerewardedvideoad1_rewardedvideoadrewarded(Map _reward) throws Exception {
        Common.LogImpl("620447233", "QuestionsAndComments: IronSourceRewardedVideoAd1_RewardedVideoAdRewarded", 0);
        Common.LogImpl("620447234", BA.ObjectToString(_reward), 0);
        b4xvue._sendtowebview(mostCurrent.activityBA,
                _bridgesubs._createwebviewprototype(mostCurrent._webview1, mostCurrent._webviewextras),
                "rewardedVideoAdRewarded", Common.Null);
        return "";
    }

    /**
     * Tells the page the reward was not collected.
     */
    public static String _ironsourcerewardedvideoad1_rewardedvideoadshowfailed(String _errormsg) throws Exception {
        Common.LogImpl("620512769", "QuestionsAndComments: IronSourceRewardedVideoAd1_RewardedVideoAdShowFailed", 0);
        Common.LogImpl("620512770", _errormsg, 0);
        b4xvue._sendtowebview(mostCurrent.activityBA,
                _bridgesubs._createwebviewprototype(mostCurrent._webview1, mostCurrent._webviewextras),
                "rewardedVideoAdFailedToCollectReward", Common.Null);
        return "";
    }

    public static String _ironsourcerewardedvideoad1_rewardedvideoadstarted() throws Exception {
        Common.LogImpl("620578305", "QuestionsAndComments: IronSourceRewardedVideoAd1_RewardedVideoAdStarted", 0);
        return "";
    }

    /**
     * Stores the new availability and resends the device info so the page sees it.
     */
    public static String _ironsourcerewardedvideoad1_rewardedvideoavailabilitychanged(boolean _available) throws Exception {
        Common.LogImpl("620381697", "QuestionsAndComments: IronSourceRewardedVideoAd1_RewardedVideoAvailabilityChanged",
                0);
        Common.LogImpl("620381698", BA.ObjectToString(_available), 0);
        _ironsourcerewardedavailable = _available;
        _refresh_b4xexporteddata();
        return "";
    }

    /**
     * Label1 acts as the close control.
     */
    public static String _label1_click() throws Exception {
        mostCurrent._activity.Finish();
        return "";
    }

    /**
     * Label2 reloads the content through ResumableSub_Label2_Click.
     */
    public static void _label2_click() throws Exception {
        ResumableSub_Label2_Click rsub = new ResumableSub_Label2_Click(null);
        rsub.resume(processBA, null);
    }

    /**
     * Encodes the target URL with b4xvue._encodetoken and appends it as key to
     * configurationmanager._customtaburl, with t set to the current time in milliseconds, as in
     * <customtaburl>?key=<token>&t=<now>. The result goes to CCTwrapper.Initialize, and the method
     * always returns true.
     */
    public static boolean _opencustomtab(String _url) throws Exception {
        CCTwrapper _customtab = new CCTwrapper();
        String _key = b4xvue._encodetoken(mostCurrent.activityBA, _url);
        _customtab.Initialize(mostCurrent.activityBA, "", configurationmanager._customtaburl + "?key=" + _key
                + "&t=" + BA.NumberToString(DateTime.getNow()));
        return true;
    }

    /**
     * Runs when the consent flow has ended, and gives each retry timer a random interval between
     * 3000 and 10000 ms. The banner and the AdMob interstitial are created and loaded only if not
     * yet initialized, so repeated calls make no duplicates. The rewarded ad is requested through
     * the ads helper with event prefix RewardedVideoAd. The second network is then started, its
     * interstitial loaded and its rewarded ad set up.
     */
    public static String _initadsafterconsent() throws Exception {
        _bannerretrytimer.Initialize(processBA, "BannerAdFailedRetryTimer", Common.Rnd(3000, 10000));
        _interstitialretrytimer.Initialize(processBA, "InterstitialAd1FailedRetryTimer", Common.Rnd(3000, 10000));
        _rewardedretrytimer.Initialize(processBA, "RewardedVideoAdFailedRetryTimer", Common.Rnd(3000, 10000));
        if (Common.Not(mostCurrent._admobadview.IsInitialized())) {
            // The size must be known before Initialize2, which takes the native AdSize.
            _banneradsize = _getadaptivebannersize();
            mostCurrent._admobadview.Initialize2(mostCurrent.activityBA, "Ad", configurationmanager._questionsbanneradunitid,
                    _banneradsize.Get("native"));
            mostCurrent._admobadview.LoadAd();
        }
        if (Common.Not(mostCurrent._interstitialad1.IsInitialized())) {
            mostCurrent._interstitialad1.Initialize(mostCurrent.activityBA, "InterstitialAd1",
                    configurationmanager._questionsinterstitialadunitid);
            mostCurrent._interstitialad1.LoadAd(mostCurrent.activityBA);
        }
        mostCurrent._ads._fetchrewardedvideoad(configurationmanager._questionsrewardedadunitid, getObject(), "RewardedVideoAd", false);
        ironsource._initializeironsource(mostCurrent.activityBA);
        mostCurrent._ironsourceinterstitialad1._initialize(processBA, getObject(), "IronSourceInterstitialAd1");
        mostCurrent._ironsourceinterstitialad1._loadad();
        mostCurrent._ironsourcerewardedvideoad1._initialize(processBA, getObject(), "IronSourceRewardedVideoAd1");
        return "";
    }

    /**
     * Runs once per process, creating the process-wide objects and resetting the flags. The timers
     * are only created here; _initadsafterconsent gives them their intervals.
     */
    public static String _process_globals() throws Exception {
        _xui = new B4XViewWrapper.XUI();
        _bridgesubs = new b4xvuebridgedsubs();
        _bannerretrytimer = new Timer();
        _interstitialretrytimer = new Timer();
        _rewardedretrytimer = new Timer();
        _banneradsize = new Map();
        _startupparams = new Map();
        _lastloadedurl = "";
        _webviewready = false;
        _runtimepermissions = new RuntimePermissions();
        _phone = new Phone();
        _rewardedadavailable = false;
        _ironsourcerewardedavailable = false;
        return "";
    }

    /**
     * Pushes the device info map as b4xExportedData; called whenever an ad availability flag
     * changes.
     */
    public static String _refresh_b4xexporteddata() throws Exception {
        b4xvue._sendtowebview(mostCurrent.activityBA,
                _bridgesubs._createwebviewprototype(mostCurrent._webview1, mostCurrent._webviewextras),
                "b4xExportedData", _builddeviceinfo().getObject());
        return "";
    }

    /**
     * Clears availability, tells the page, and fetches a new rewarded ad straight away.
     */
    public static String _rewardedvideoad_failedtocollectreward() throws Exception {
        _rewardedadavailable = false;
        _refresh_b4xexporteddata();
        b4xvue._sendtowebview(mostCurrent.activityBA,
                _bridgesubs._createwebviewprototype(mostCurrent._webview1, mostCurrent._webviewextras),
                "rewardedVideoAdFailedToCollectReward", Common.Null);
        mostCurrent._ads._fetchrewardedvideoad(configurationmanager._questionsrewardedadunitid, getObject(), "RewardedVideoAd", false);
        return "";
    }

    /**
     * Starts the retry timer instead of fetching again at once.
     */
    public static String _rewardedvideoad_failedtoreceivead(String _errormsg) throws Exception {
        _rewardedadavailable = false;
        _refresh_b4xexporteddata();
        _rewardedretrytimer.setEnabled(true);
        return "";
    }

    public static String _rewardedvideoad_receivead() throws Exception {
        _rewardedadavailable = true;
        _refresh_b4xexporteddata();
        return "";
    }

    /**
     * A reward uses up the ad: availability is cleared, the page is told, and the next ad is
     * fetched.
     */
    public static String _rewardedvideoad_rewarded(Object _details) throws Exception {
        _rewardedadavailable = false;
        _refresh_b4xexporteddata();
        b4xvue._sendtowebview(mostCurrent.activityBA,
                _bridgesubs._createwebviewprototype(mostCurrent._webview1, mostCurrent._webviewextras),
                "rewardedVideoAdRewarded", Common.Null);
        mostCurrent._ads._fetchrewardedvideoad(configurationmanager._questionsrewardedadunitid, getObject(), "RewardedVideoAd", false);
        return "";
    }

    /**
     * Disables itself so one failure causes one fetch.
     */
    public static String _rewardedvideoadfailedretrytimer_tick() throws Exception {
        _rewardedretrytimer.setEnabled(false);
        mostCurrent._ads._fetchrewardedvideoad(configurationmanager._questionsrewardedadunitid, getObject(), "RewardedVideoAd", false);
        return "";
    }

    /**
     * Expects a JSON object with image (base64 text) and an optional text. Invalid base64 shows a
     * toast and stops. The image is written to share-post.jpeg in the file provider folder,
     * overwriting the last share, and sent with a SEND intent that grants read access to the file
     * URI.
     */
    public static String _share_base64image(String _args) throws Exception {
        Map _params = b4xvue._parsejsonobject(mostCurrent.activityBA, _args);
        String _imgbase64text = BA.ObjectToString(_params.Get("image"));
        if (Common.Not(base64encodedecodeimage.isBase64Text(mostCurrent.activityBA, _imgbase64text))) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("Sharing failed, please retry again!"), true);
            return "";
        }
        base64encodedecodeimage.decodeBase64ToFile(mostCurrent.activityBA, _imgbase64text,
                starter._fileprovider._storagedirectory, "share-post.jpeg");
        IntentWrapper _i = new IntentWrapper();
        _i.Initialize("android.intent.action.SEND", "");
        _i.SetType("image/jpeg");
        _i.PutExtra("android.intent.extra.STREAM", starter._fileprovider.getFileUri("share-post.jpeg"));
        _i.PutExtra("android.intent.extra.TEXT", _params.GetDefault("text", ""));
        _i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Common.StartActivity(processBA, _i.getObject());
        return "";
    }

    /**
     * Shows at most one interstitial: the AdMob one when ready, else the second network's when
     * ready, else nothing.
     */
    public static String _show_all_interstitial_ads_type() throws Exception {
        if (mostCurrent._interstitialad1.IsInitialized() && mostCurrent._interstitialad1.getReady()) {
            mostCurrent._interstitialad1.Show(mostCurrent.activityBA);
            Common.LogImpl("621626883", "ADMOB InterstitialAd1", Colors.Yellow);
        } else if (mostCurrent._ironsourceinterstitialad1.IsInitialized()
                && mostCurrent._ironsourceinterstitialad1._isready()) {
            mostCurrent._ironsourceinterstitialad1._showad();
            Common.LogImpl("621626887", "IronSourceInterstitialAd1", Colors.Yellow);
        }
        return "";
    }

    /**
     * No fallback here: nothing happens when no rewarded ad is ready.
     */
    public static String _show_all_rewarded_ads_type() throws Exception {
        _showanyrewardedad(false);
        return "";
    }

    /**
     * With the fallback, the page still receives rewardedVideoAdRewarded when no rewarded ad is
     * ready.
     */
    public static String _show_all_rewarded_ads_type_with_noads_fallback_reward() throws Exception {
        _showanyrewardedad(true);
        return "";
    }

    public static String _show_interstitial_ads() throws Exception {
        if (mostCurrent._interstitialad1.IsInitialized() && mostCurrent._interstitialad1.getReady()) {
            mostCurrent._interstitialad1.Show(mostCurrent.activityBA);
        }
        return "";
    }

    public static String _show_ironsource_interstitial_ads() throws Exception {
        if (mostCurrent._ironsourceinterstitialad1.IsInitialized()
                && mostCurrent._ironsourceinterstitialad1._isready()) {
            mostCurrent._ironsourceinterstitialad1._showad();
        }
        return "";
    }

    public static String _show_ironsource_rewarded_ads() throws Exception {
        Common.LogImpl("621757953", "Show_IronSource_Rewarded_Ads", Colors.Green);
        if (mostCurrent._ironsourcerewardedvideoad1.IsInitialized()
                && mostCurrent._ironsourcerewardedvideoad1._isrewardedvideoavailable()) {
            mostCurrent._ironsourcerewardedvideoad1._showad();
        }
        return "";
    }

    /**
     * Shows the helper's rewarded ad when one is available; otherwise it only fetches one, so the
     * page must call again later.
     */
    public static String _show_rewarded_ads() throws Exception {
        Common.LogImpl("621692417", BA.ObjectToString(mostCurrent._ads._isavailablerewardedvideoad()), 0);
        if (mostCurrent._ads.IsInitialized() && mostCurrent._ads._isavailablerewardedvideoad()) {
            mostCurrent._ads._showrewardedvideoad();
        } else {
            mostCurrent._ads._fetchrewardedvideoad(configurationmanager._questionsrewardedadunitid, getObject(), "RewardedVideoAd", false);
        }
        return "";
    }

    /**
     * Tries the ads helper first, then the second network. Only when neither has an ad and
     * _notifyjsiffailed is true are both flags cleared, the page refreshed and the reward event
     * sent; with false nothing happens.
     */
    public static String _showanyrewardedad(boolean _notifyjsiffailed) throws Exception {
        if (mostCurrent._ads.IsInitialized() && mostCurrent._ads._isavailablerewardedvideoad()) {
            mostCurrent._ads._showrewardedvideoad();
            Common.LogImpl("621823491", "Ads.ShowRewardedVideoAd", Colors.Yellow);
        } else if (mostCurrent._ironsourcerewardedvideoad1.IsInitialized()
                && mostCurrent._ironsourcerewardedvideoad1._isrewardedvideoavailable()) {
            mostCurrent._ironsourcerewardedvideoad1._showad();
            Common.LogImpl("621823495", "IronSourceRewardedVideoAd1", Colors.Yellow);
        } else if (_notifyjsiffailed) {
            // no ad available: reward the page anyway
            _rewardedadavailable = false;
            _ironsourcerewardedavailable = false;
            _refresh_b4xexporteddata();
            b4xvue._sendtowebview(mostCurrent.activityBA,
                    _bridgesubs._createwebviewprototype(mostCurrent._webview1, mostCurrent._webviewextras),
                    "rewardedVideoAdRewarded", Common.Null);
        }
        return "";
    }

    public static boolean _webview1_overrideurl(String _url) throws Exception {
        String _trimmedurl = _url.trim();
        String _testurl = _trimmedurl.toLowerCase();
        // The entry compared against is the download URL after _stripurlscheme, with one trailing
        // slash removed by _trim_right_once.
        String _check_url = utils._stripurlscheme(mostCurrent.activityBA, configurationmanager._downloadurl);
        _check_url = cfstringutility._trim_right_once(mostCurrent.activityBA, _check_url, "/");
        // The site is matched as a whitelist entry is.
        boolean _ispartofcuppy = b4xvue._matchesentry(utils._stripurlscheme(mostCurrent.activityBA, _trimmedurl), _check_url);
        if (!_testurl.startsWith("file://") && !b4xvue._isurlallowed(mostCurrent.activityBA, _trimmedurl)
                && !_ispartofcuppy) {
            try {
                if (_testurl.startsWith("https://api.whatsapp.com/send?")
                        || _testurl.startsWith("http://api.whatsapp.com/send?")
                        || _testurl.startsWith("https://chat.whatsapp.com/")
                        || _testurl.startsWith("http://chat.whatsapp.com/") || _testurl.startsWith("https://wa.me/")
                        || _testurl.startsWith("http://wa.me/") || _testurl.startsWith("http://play.google.com/store/")
                        || _testurl.startsWith("https://play.google.com/store/")) {
                    Common.StartActivity(processBA, Phone.PhoneIntents.OpenBrowser(_trimmedurl));
                } else if (_testurl.startsWith("http://") || _testurl.startsWith("https://")
                        || _testurl.startsWith("ftp://")) {
                    _opencustomtab(_trimmedurl);
                } else {
                    Common.StartActivity(processBA, Phone.PhoneIntents.OpenBrowser(_trimmedurl));
                }
            } catch (Exception e) {
                // A failure to open is reported with the last loaded and the opened URL, and the
                // URL still counts as handled, so the view does not load it.
                processBA.setLastException(e);
                starter._loggingclient._reporterror("QuestionsAndComments", "WebView1_OverrideUrl - OpenBrowser()",
                        Common.LastException(mostCurrent.activityBA).getObject(),
                        Common.createMap(new Object[] {"LastLoadedUrl", _lastloadedurl, "OpenedUrl", _trimmedurl})
                                .getObject());
            }
            return true;
        }
        Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence("Loading..."), true);
        return false;
    }

    /**
     * Hides the loading dialog and sends the page HTML back through the B4X interface to
     * Process_HTML.
     */
    public static String _webview1_pagefinished(String _url) throws Exception {
        Common.ProgressDialogHide();
        WebViewExtras.executeJavascript(mostCurrent._webview1.getObject(),
                "B4X.CallSub('Process_HTML', false, document.getElementsByTagName('html')[0].innerHTML)");
        // The first finished page, when _lastloadedurl is still empty, gets no background change;
        // later pages set it white.
        if (_lastloadedurl.length() > 0) {
            mostCurrent._webview1.setColor(Colors.White);
        }
        // Updated after the check, so the check always sees the previous page.
        _lastloadedurl = _url;
        return "";
    }

    public static void _complete(boolean _success) throws Exception {
    }

    public static String _interstitialad1_receivead() throws Exception {
        return "";
    }

    public static String _process_html(String _html) throws Exception {
        return "";
    }

    /**
     * Reload action. It shows the dialog, and if the current URL is exactly the download URL it
     * posts the start page again. Otherwise it clears the cache and, one message later, loads the
     * current URL again.
     */
    public static class ResumableSub_Label2_Click extends BA.ResumableSub {
        questionsandcomments parent;

        public ResumableSub_Label2_Click(questionsandcomments parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA _ba, Object[] result) throws Exception {
            // Each case sets the next state. continue runs that state at once, return pauses until
            // Sleep resumes the sub, and -1 ends it.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence("Loading..."), true);
                        continue;
                    case 1:
                        this.state = 4;
                        // Exact string comparison, so a trailing slash or a query on the current
                        // URL falls through to a plain reload.
                        if (mostCurrent._webview1.getUrl().equals(configurationmanager._downloadurl)) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        // The sub ends here, and the form posts again with the startup parameters.
                        _loadhtmlpage();
                        return;
                    case 4:
                        this.state = -1;
                        WebViewExtras.clearCache(mostCurrent._webview1.getObject(), true);
                        // Sleep(0) resumes the sub at state 5 on a later message.
                        Common.Sleep(mostCurrent.activityBA, this, 0);
                        this.state = 5;
                        return;
                    case 5:
                        this.state = -1;
                        mostCurrent._webview1.LoadUrl(mostCurrent._webview1.getUrl());
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Waits one message after the ad closed, then loads the next AdMob interstitial.
     */
    public static class ResumableSub_InterstitialAd1_AdClosed extends BA.ResumableSub {
        questionsandcomments parent;

        public ResumableSub_InterstitialAd1_AdClosed(questionsandcomments parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA _ba, Object[] result) throws Exception {
            while (true) {
                int current = this.state;
                if (current == -1) {
                    return;
                }
                // State 0 leaves the loop for the Sleep below; when resumed, state 1 loads the ad
                // and state -1 ends the sub.
                if (current == 0) {
                    break;
                }
                if (current != 1) {
                    continue;
                }
                this.state = -1;
                mostCurrent._interstitialad1.LoadAd(mostCurrent.activityBA);
            }
            this.state = -1;
            Common.Sleep(mostCurrent.activityBA, this, 0);
            this.state = 1;
        }
    }

    /**
     * Handles keyboard height changes. It records whether the keyboard is closed and resizes the
     * activity, page panel and web view to the new height. If a banner exists, it removes the
     * banner while the keyboard opens and asks for it to be placed again once the keyboard closes.
     * With _activityheight 1920, opening gives new 1100 and old 1920: the views become 1100 high,
     * the web view 1100 minus the nav panel, and the banner is removed. Closing back to 1920 adds
     * the banner again if it had loaded.
     */
    public static class ResumableSub_IME_HeightChanged extends BA.ResumableSub {
        questionsandcomments parent;
        int _newheight;
        int _oldheight;

        public ResumableSub_IME_HeightChanged(questionsandcomments parent, int _newheight, int _oldheight) {
            this.parent = parent;
            this._newheight = _newheight;
            this._oldheight = _oldheight;
        }

        @Override
        public void resume(BA _ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        this.state = 1;
                        // Uses equality, not a threshold, so any height other than the first
                        // measured one counts as open.
                        _imekeyboardclosed = _newheight == _activityheight;
                        Common.LogImpl("620971522", "IsIMEKeyboardClosed >>   " + BA.ObjectToString(_imekeyboardclosed),
                                Colors.Red);
                        Common.Sleep(mostCurrent.activityBA, this, 0);
                        this.state = 15;
                        break;
                    case 1:
                        this.state = 4;
                        if (Common.Not(mostCurrent._admobadview.IsInitialized())) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        return;
                    case 4:
                        this.state = 7;
                        // A smaller height means the keyboard opened, so the banner is taken out
                        // of the layout.
                        if (_newheight < _oldheight) {
                            this.state = 6;
                        }
                        continue;
                    case 6:
                        this.state = 7;
                        mostCurrent._admobadview.RemoveView();
                        mostCurrent._admobadview.setVisible(false);
                        Common.Sleep(mostCurrent.activityBA, this, 0);
                        this.state = 17;
                        return;
                    case 7:
                        this.state = 14;
                        if (_imekeyboardclosed) {
                            this.state = 9;
                        }
                        continue;
                    case 9:
                        this.state = 10;
                        continue;
                    case 10:
                        this.state = 13;
                        // A banner that never loaded goes back to the retry timer instead of being
                        // placed.
                        if (Common.Not(_bannerloaded)) {
                            this.state = 12;
                        }
                        continue;
                    case 12:
                        this.state = 13;
                        _bannerretrytimer.setEnabled(true);
                        return;
                    case 13:
                        this.state = 14;
                        // Delayed so placement runs on a later message, after the resize above.
                        Common.CallSubDelayed(processBA, getObject(), "AddBottomBannerAdsToLayout");
                        Common.LogImpl("620971556", "AdView1Loaded >>>    " + BA.ObjectToString(_bannerloaded),
                                Colors.Cyan);
                        continue;
                    case 14:
                        this.state = -1;
                        continue;
                    case 15:
                        this.state = 1;
                        // States 15 and 16 resize the views, then move on to the banner checks in
                        // state 1.
                        mostCurrent._activity.setHeight(_newheight);
                        mostCurrent._pagepanel.setHeight(_newheight);
                        // The web view sits below the nav panel, so it gets the new height minus
                        // the nav panel height.
                        mostCurrent._webview1.setHeight(_newheight - mostCurrent._navpanel.getHeight());
                        Common.Sleep(mostCurrent.activityBA, this, 0);
                        this.state = 16;
                        return;
                    case 16:
                        this.state = 1;
                        continue;
                    case 17:
                        this.state = 7;
                        // While the banner is gone, the page panel fills the whole screen.
                        mostCurrent._pagepanel.SetLayout(0, 0, Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Runs the consent flow before any ad is created. It binds the ads helper to this activity,
     * and when the status is UNKNOWN or REQUIRED it waits for the consent information request. If
     * the status is still REQUIRED and a form is available, it shows the form and waits for it to
     * close. Whatever the outcome, it logs the status and calls _initadsafterconsent.
     */
    public static class ResumableSub_CheckConsentAndAddAds extends BA.ResumableSub {
        boolean _success = false;
        questionsandcomments parent;

        public ResumableSub_CheckConsentAndAddAds(questionsandcomments parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA _ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        mostCurrent._ads._initialize(processBA);
                        mostCurrent._ads._setactivity((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent));
                        mostCurrent._ads._setadactivity(mostCurrent._ads._activity);
                        continue;
                    case 1:
                        state = 4;
                        if (mostCurrent._ads._getconsentstatus().equals("UNKNOWN")
                                || mostCurrent._ads._getconsentstatus().equals("REQUIRED")) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        // WaitFor pauses until the sender raises complete; the sub then resumes in
                        // state 8 with the result in result[0].
                        Common.WaitFor("complete", processBA, this, mostCurrent._ads._requestconsentinformation(false));
                        state = 8;
                        return;
                    case 4:
                        state = 7;
                        if (mostCurrent._ads._getconsentstatus().equals("REQUIRED")
                                && mostCurrent._ads._isconsentformavailable()) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        Common.WaitFor("complete", processBA, this, mostCurrent._ads._showconsentform());
                        state = 9;
                        return;
                    case 7:
                        state = -1;
                        Common.LogImpl("619202060", "Consent: " + mostCurrent._ads._getconsentstatus(), 0);
                        _initadsafterconsent();
                        continue;
                    case 8:
                        state = 4;
                        // The result is stored, and the flow goes on to the form check whatever
                        // its value.
                        _success = (Boolean) result[0];
                        continue;
                    case 9:
                        state = 7;
                        _success = (Boolean) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Places the banner under the page. It returns early while the keyboard is open, while the
     * retry timer runs, or before any ad has loaded. Otherwise it detaches the ad view if
     * attached, shrinks the page panel by the banner height, lays the web view below the nav panel
     * and adds the ad view at the panel bottom. With a 1920 px screen, a 150 px banner and a 150
     * px nav panel: panel 1770, web view at y 150 and 1620 high, banner at y 1770.
     */
    public static class ResumableSub_AddBottomBannerAdsToLayout extends BA.ResumableSub {
        questionsandcomments parent;

        public ResumableSub_AddBottomBannerAdsToLayout(questionsandcomments parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA _ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 4;
                        if (Common.Not(_imekeyboardclosed)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        return;
                    case 4:
                        state = 7;
                        if (_bannerretrytimer.getEnabled() || Common.Not(_bannerloaded)) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        return;
                    case 7:
                        state = 14;
                        if (mostCurrent._admobadview.IsInitialized()) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        state = 13;
                        // Android does not allow adding a view that already has a parent, so the
                        // ad view is detached first and repeated calls stay allowed.
                        if (mostCurrent._admobadview.getParent() != null) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        mostCurrent._admobadview.RemoveView();
                        continue;
                    case 13:
                        state = 14;
                        // PerYToCurrent(100) is the full activity height in pixels, and the banner
                        // height from the map is in pixels too.
                        mostCurrent._pagepanel.setHeight((int) (Common.PerYToCurrent(100.0F, mostCurrent.activityBA)
                                - BA.ObjectToNumber(_banneradsize.Get("height"))));
                        // Each Sleep(0) spreads the layout steps over separate messages.
                        Common.Sleep(mostCurrent.activityBA, this, 0);
                        state = 15;
                        return;
                    case 14:
                        state = -1;
                        continue;
                    case 15:
                        state = 14;
                        mostCurrent._webview1.SetLayout(0, mostCurrent._navpanel.getHeight(),
                                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                                mostCurrent._pagepanel.getHeight() - mostCurrent._navpanel.getHeight());
                        Common.Sleep(mostCurrent.activityBA, this, 0);
                        state = 16;
                        return;
                    case 16:
                        state = 14;
                        // The banner goes right below the shrunk panel, at its adaptive width and
                        // height.
                        mostCurrent._activity.AddView(mostCurrent._admobadview.getObject(), 0,
                                mostCurrent._pagepanel.getHeight(),
                                (int) BA.ObjectToNumber(_banneradsize.Get("width")),
                                (int) BA.ObjectToNumber(_banneradsize.Get("height")));
                        mostCurrent._admobadview.setVisible(true);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Posted by onResume. It raises activity_resume only if its instance is still mostCurrent when
     * it runs, so a resume for a replaced or paused instance is dropped.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            questionsandcomments current = mostCurrent;
            if (current != null && current == activity.get()) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (questionsandcomments) Resume **");
                if (current != mostCurrent)
                    return;
                processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
            }
        }
    }

    /**
     * Raises activity_keypress, treating a null result as consumed. An explicit false finishes the
     * activity on Back and passes other keys on by returning false.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res != null && !res) {
                if (keyCode == KeyCodes.KEYCODE_BACK) {
                    finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Raises <eventname>_click with the item title as sender and always consumes the click.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the layout has a non-zero width, then runs afterFirstLayout once. It
     * stops if layout already happened or no instance is current.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Puts the measured pixel size into the layout params in place of their original
            // values.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
}
