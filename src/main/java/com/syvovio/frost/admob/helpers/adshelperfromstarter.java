/*
 * Loads, shows and reports Google Mobile Ads app-open, rewarded and rewarded-interstitial ads, and
 * runs the User Messaging Platform consent flow, for a B4A program. Each fetch stores the caller's
 * module and event prefix, creates a load callback by reflection and starts a load. The nested
 * callback classes keep the loaded ad in their public ad field and raise events on the static
 * target set by setEventCallback. Those event subs forward each outcome with CallSubDelayed to
 * subs named from the caller's prefix plus a suffix such as "_ReceiveAd". A show takes the held
 * ad, attaches a full-screen callback, shows it on the ad activity and clears the field, and
 * dismissal reports back and can reload. _initialize must run before any fetch or consent call,
 * and the activity setters before the consent or show calls that use them.
 */
package com.syvovio.frost.admob.helpers;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

/**
 * Implements SubDelegator so BA can offer it a sub call before the normal lookup; callSub below
 * declines every such call.
 */
public class adshelperfromstarter extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub-name-to-Method map, static so it is built by reflection once per process and reused by
     * every later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only on the first call for this instance and fills htSubs only on the first
     * instance overall, then resets the fields through _class_globals.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.syvovio.frost.admob.helpers.adshelperfromstarter");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
             
        }
        // In shell mode _class_globals is invoked by reflection; otherwise it is raised as the
        // "class_globals" event through the same BA.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", com.syvovio.frost.admob.helpers.adshelperfromstarter.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
    /**
     * Stores the current time in milliseconds; _showopenad measures its minimum interval from this
     * value.
     */
    public String  _updateloadtime() throws Exception{
_loadtime = __c.DateTime.getNow();
return "";
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The six callback wrappers below hold nested-class instances: the load callbacks expose the held
 * ad in their "ad" field, the full-screen ones expose "isShowingAd". They stay uninitialized until
 * a fetch creates them.
 */
public anywheresoftware.b4j.object.JavaObject _openadcallback = null;
public anywheresoftware.b4j.object.JavaObject _openadfullscreencallback = null;
public anywheresoftware.b4j.object.JavaObject _rewardedinterstitialcallback = null;
public anywheresoftware.b4j.object.JavaObject _rewardedinterstitialfullscreencallback = null;
public anywheresoftware.b4j.object.JavaObject _rewardedvideocallback = null;
public anywheresoftware.b4j.object.JavaObject _rewardedvideofullscreencallback = null;
/**
 * Application context from _initialize, passed to every ad load and to getConsentInformation.
 */
public anywheresoftware.b4j.object.JavaObject _adcontext = null;
public anywheresoftware.b4j.object.JavaObject _activity = null;
public anywheresoftware.b4j.object.JavaObject _adactivity = null;
/**
 * Milliseconds since the epoch; 0 until _updateloadtime runs, so the first _showopenad interval
 * check passes for any number of minutes.
 */
public long _loadtime = 0L;
public anywheresoftware.b4j.object.JavaObject _consentinformation = null;
public anywheresoftware.b4j.object.JavaObject _consentdebugsettings = null;
/**
 * Wraps this instance so its own public Java methods can be called through RunMethod.
 */
public anywheresoftware.b4j.object.JavaObject _me = null;
/**
 * Target module for each ad type's forwarded events; set per type by the set*Callback methods or
 * all at once by _setcallbackmodule.
 */
public Object _callback_module_rewardedvideo = null;
public Object _callback_module_rewardedinterstitial = null;
public Object _callback_module_appopenad = null;
/**
 * Event prefixes; for prefix "Ads" the forwarded subs are Ads_ReceiveAd, Ads_Dismissed,
 * Ads_Rewarded and so on.
 */
public String _event_rewardedvideo = "";
public String _event_rewardedinterstitial = "";
public String _event_appopenad = "";
/**
 * The reload flags and unit ids below are saved by each fetch so a dismissal can repeat the same
 * fetch.
 */
public boolean _reloadondismissed_openad = false;
public boolean _reloadondismissed_rewardedinterstitial = false;
public boolean _reloadondismissed_rewardedvideo = false;
public String _adunitid_openad = "";
public String _adunitid_rewardedinterstitial = "";
public String _adunitid_rewardedvideo = "";
/**
 * Passed as the portrait flag when an app-open ad is reloaded after dismissal; the fetch loop
 * picks the portrait or landscape load from it.
 */
public boolean _isportrait = false;
public b4a.example.dateutils _dateutils = null;
public xuiviewsutils _xuiviewsutils = null;

/**
 * Replaces every field with a fresh, uninitialized wrapper or empty value, so IsInitialized checks
 * fail until a fetch or setter runs.
 */
public String  _class_globals() throws Exception{
_openadcallback = new anywheresoftware.b4j.object.JavaObject();
_openadfullscreencallback = new anywheresoftware.b4j.object.JavaObject();
_rewardedinterstitialcallback = new anywheresoftware.b4j.object.JavaObject();
_rewardedinterstitialfullscreencallback = new anywheresoftware.b4j.object.JavaObject();
_rewardedvideocallback = new anywheresoftware.b4j.object.JavaObject();
_rewardedvideofullscreencallback = new anywheresoftware.b4j.object.JavaObject();
_adcontext = new anywheresoftware.b4j.object.JavaObject();
_activity = new anywheresoftware.b4j.object.JavaObject();
_adactivity = new anywheresoftware.b4j.object.JavaObject();
_loadtime = 0L;
_consentinformation = new anywheresoftware.b4j.object.JavaObject();
_consentdebugsettings = new anywheresoftware.b4j.object.JavaObject();
_me = new anywheresoftware.b4j.object.JavaObject();
_callback_module_rewardedvideo = new Object();
_callback_module_rewardedinterstitial = new Object();
_callback_module_appopenad = new Object();
_event_rewardedvideo = "";
_event_rewardedinterstitial = "";
_event_appopenad = "";
_reloadondismissed_openad = false;
_reloadondismissed_rewardedinterstitial = false;
_reloadondismissed_rewardedvideo = false;
_adunitid_openad = "";
_adunitid_rewardedinterstitial = "";
_adunitid_rewardedvideo = "";
_isportrait = false;
return "";
}

/**
 * Raised by MyFullScreenContentCallback when the shown ad was an app-open ad.
 */
public String  _event_dismissed_openad(String _adtype) throws Exception{
__c.LogImpl("89830401","Event_Dismissed_OpenAd(AdType="+__c.SmartStringFormatter("",(Object)(_adtype))+")",Colors.Green);
// CallSubDelayed queues the call, so the caller's <prefix>_Closed sub runs after this sub and any
// reload below have finished.
__c.CallSubDelayed(ba,_callback_module_appopenad,_event_appopenad+"_Closed");
// Each reload calls _fetchopenad, which starts another FetchOpenAd loop; the earlier loop ends at
// its next pass.
if (_reloadondismissed_openad) {
_fetchopenad(_adunitid_openad,_callback_module_appopenad,_event_appopenad,_isportrait,_reloadondismissed_openad);
}
return "";
}

/**
 * Raised on dismissal of a rewarded video or rewarded interstitial. Example with prefix "Ads",
 * AdType "RewardedVideo" and rewarded false: Ads_Dismissed(False) and Ads_FailedToCollectReward
 * are queued, then the video is fetched again if its reload flag is set.
 */
public String  _event_dismissed_rewarded(boolean _rewarded,Object _rewarditem,String _adtype) throws Exception{
__c.LogImpl("89764865","Event_Dismissed(Rewarded="+__c.SmartStringFormatter("",(Object)(_rewarded))+", AdType="+__c.SmartStringFormatter("",(Object)(_adtype))+"); isAvailableRewardedInterstitialAd="+__c.SmartStringFormatter("",(Object)(_isavailablerewardedinterstitialad()))+", ReloadOnDismissed_RewardedVideo="+__c.SmartStringFormatter("",(Object)(_reloadondismissed_rewardedvideo))+", ReloadOnDismissed_RewardedInterstitial="+__c.SmartStringFormatter("",(Object)(_reloadondismissed_rewardedinterstitial)),Colors.Green);
// switchObjectToInt gives the index of the matching string, so an unknown AdType matches no case
// and only the rewarded check below runs.
switch (BA.switchObjectToInt(_adtype,"RewardedVideo","RewardedInterstitial")) {
case 0: {
__c.CallSubDelayed2(ba,_callback_module_rewardedvideo,_event_rewardedvideo+"_Dismissed",(Object)(_rewarded));
// Only the rewarded-video branch queues _FailedToCollectReward; the interstitial branch reports
// the missed reward solely through the Dismissed argument.
if (__c.Not(_rewarded)) {
__c.CallSubDelayed(ba,_callback_module_rewardedvideo,_event_rewardedvideo+"_FailedToCollectReward");
}
if (_reloadondismissed_rewardedvideo) {
_fetchrewardedvideoad(_adunitid_rewardedvideo,_callback_module_rewardedvideo,_event_rewardedvideo,_reloadondismissed_rewardedvideo);
}
break; }
case 1: {
__c.CallSubDelayed2(ba,_callback_module_rewardedinterstitial,_event_rewardedinterstitial+"_Dismissed",(Object)(_rewarded));
if (_reloadondismissed_rewardedinterstitial) {
_fetchrewardedinterstitialad(_adunitid_rewardedinterstitial,_callback_module_rewardedinterstitial,_event_rewardedinterstitial,_reloadondismissed_rewardedinterstitial);
}
break; }
}
// Runs after the Dismissed call was queued, so the caller's _Rewarded sub is queued behind its
// _Dismissed sub.
if (_rewarded) {
_event_rewarded(_rewarditem,_adtype);
}
return "";
}

/**
 * ErrorCode is the LoadAdError text built by the load callback; the AdType string picks the module
 * and prefix to notify.
 */
public String  _event_failedtoreceivead(String _errorcode,String _adtype) throws Exception{
__c.LogImpl("89568257","Event_FailedToReceiveAd ErrorCode="+_errorcode+" AdType="+_adtype,Colors.Yellow);
switch (BA.switchObjectToInt(_adtype,"OpenAd","RewardedVideo","RewardedInterstitial")) {
case 0: {
__c.CallSubDelayed2(ba,_callback_module_appopenad,_event_appopenad+"_FailedToReceiveAd",(Object)(_errorcode));
break; }
case 1: {
__c.CallSubDelayed2(ba,_callback_module_rewardedvideo,_event_rewardedvideo+"_FailedToReceiveAd",(Object)(_errorcode));
break; }
case 2: {
__c.CallSubDelayed2(ba,_callback_module_rewardedinterstitial,_event_rewardedinterstitial+"_FailedToReceiveAd",(Object)(_errorcode));
break; }
}
return "";
}

/**
 * Raised by each load callback's onAdLoaded with its type name; queues <prefix>_ReceiveAd for that
 * type's module.
 */
public String  _event_receivead(String _adtype) throws Exception{
__c.LogImpl("89633793","Event_ReceiveAd AdType="+_adtype,Colors.Yellow);
switch (BA.switchObjectToInt(_adtype,"OpenAd","RewardedVideo","RewardedInterstitial")) {
case 0: {
__c.CallSubDelayed(ba,_callback_module_appopenad,_event_appopenad+"_ReceiveAd");
break; }
case 1: {
__c.CallSubDelayed(ba,_callback_module_rewardedvideo,_event_rewardedvideo+"_ReceiveAd");
break; }
case 2: {
__c.CallSubDelayed(ba,_callback_module_rewardedinterstitial,_event_rewardedinterstitial+"_ReceiveAd");
break; }
}
return "";
}

/**
 * Queues <prefix>_Rewarded with the RewardItem for the matching type; called on rewarded dismissal
 * and from the two *_event subs.
 */
public String  _event_rewarded(Object _rewarditem,String _adtype) throws Exception{
switch (BA.switchObjectToInt(_adtype,"RewardedVideo","RewardedInterstitial")) {
case 0: {
__c.CallSubDelayed2(ba,_callback_module_rewardedvideo,_event_rewardedvideo+"_Rewarded",_rewarditem);
break; }
case 1: {
__c.CallSubDelayed2(ba,_callback_module_rewardedinterstitial,_event_rewardedinterstitial+"_Rewarded",_rewarditem);
break; }
}
return "";
}

/**
 * Starts the resumable fetch loop; its first resume runs until the first one-minute Sleep, so this
 * returns once that first pass has started a load or found an ad held.
 */
public void  _fetchopenad(String _appopenadunit,Object _callbackmodule,String _event,boolean _portrait,boolean _reloadondismissed) throws Exception{
ResumableSub_FetchOpenAd rsub = new ResumableSub_FetchOpenAd(this,_appopenadunit,_callbackmodule,_event,_portrait,_reloadondismissed);
rsub.resume(ba, null);
}

/**
 * Saves the reload flag and unit id before anything else so a dismissal can repeat this fetch with
 * the same values.
 */
public String  _fetchrewardedinterstitialad(String _adunitid,Object _callbackmodule,String _event,boolean _reloadondismissed) throws Exception{
_reloadondismissed_rewardedinterstitial = _reloadondismissed;
_adunitid_rewardedinterstitial = _adunitid;
setRewardedInterstitialCallback(_callbackmodule,_event);
JavaObject _rewardedinterstitialad = new JavaObject();
_rewardedinterstitialad.InitializeStatic("com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd");
// The callback class is looked up by name at run time, from this package plus
// "adshelperfromstarter$". Renaming or moving the nested class breaks this lookup without any
// compile error.
_rewardedinterstitialcallback.InitializeNewInstance("com.syvovio.frost.admob.helpers.adshelperfromstarter$MyRewardedInterstitialAdCallback",(Object[])(__c.Null));
// A new full-screen callback also resets isShowingAd to false for this ad type.
_rewardedinterstitialfullscreencallback.InitializeNewInstance("com.syvovio.frost.admob.helpers.adshelperfromstarter$MyFullScreenContentCallback",(Object[])(__c.Null));
// The callback was just created, so its ad field is null here and the load starts on each call;
// any rewarded interstitial held before is dropped with the old callback.
if (_rewardedinterstitialcallback.GetField("ad") == null) {
// The SDK reports the result to the callback's onAdLoaded or onAdFailedToLoad, which store the ad
// and raise the matching event.
_rewardedinterstitialad.RunMethod("load",new Object[]{_adcontext.getObject(),(Object)(_adunitid),createAdRequest(),_rewardedinterstitialcallback.getObject()});
}
return "";
}

/**
 * Same sequence as the rewarded interstitial fetch, using RewardedAd, MyRewardedAdCallback and the
 * rewarded-video fields.
 */
public String  _fetchrewardedvideoad(String _adunitid,Object _callbackmodule,String _event,boolean _reloadondismissed) throws Exception{
_reloadondismissed_rewardedvideo = _reloadondismissed;
_adunitid_rewardedvideo = _adunitid;
setRewardedVideoCallback(_callbackmodule,_event);
JavaObject _rewardedad = new JavaObject();
_rewardedad.InitializeStatic("com.google.android.gms.ads.rewarded.RewardedAd");
_rewardedvideocallback.InitializeNewInstance("com.syvovio.frost.admob.helpers.adshelperfromstarter$MyRewardedAdCallback",(Object[])(__c.Null));
_rewardedvideofullscreencallback.InitializeNewInstance("com.syvovio.frost.admob.helpers.adshelperfromstarter$MyFullScreenContentCallback",(Object[])(__c.Null));
if (_rewardedvideocallback.GetField("ad") == null) {
_rewardedad.RunMethod("load",new Object[]{_adcontext.getObject(),(Object)(_adunitid),createAdRequest(),_rewardedvideocallback.getObject()});
}
return "";
}

/**
 * Builds a default request through B4A's AdRequestBuilderWrapper, then calls build() on the
 * underlying builder so the plain SDK AdRequest is returned for the reflective load calls.
 */
public Object  createAdRequest() throws Exception{
AdViewWrapper.AdRequestBuilderWrapper _builder = new AdViewWrapper.AdRequestBuilderWrapper();
_builder.Initialize();
JavaObject _jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _builder.getObject());
return _jo.RunMethod("build",(Object[])(__c.Null));
}

/**
 * Reads from the ConsentInformation obtained in _initialize, so _initialize must have run.
 */
public boolean  _isconsentformavailable() throws Exception{
return BA.ObjectToBoolean(_consentinformation.RunMethod("isConsentFormAvailable",(Object[])(__c.Null)));
}

/**
 * Maps the SDK's integer status to a name, with any unmapped code giving "UNKNOWN"; for example 3
 * gives "OBTAINED" and 7 gives "UNKNOWN".
 */
public String  _getconsentstatus() throws Exception{
Map _statuses = new Map();
_statuses = __c.createMap(new Object[]{(Object)(1),(Object)("NOT_REQUIRED"),(Object)(2),(Object)("REQUIRED"),(Object)(3),(Object)("OBTAINED"),(Object)(0),(Object)("UNKNOWN")});
return BA.ObjectToString(_statuses.GetDefault((Object)((int) BA.ObjectToNumber(_consentinformation.RunMethod("getConsentStatus",(Object[])(__c.Null)))),(Object)("UNKNOWN")));
}

/**
 * Same lookup for consent type; 2 gives "PERSONALIZED" and any code not in the map gives
 * "UNKNOWN".
 */
public String  _getconsenttype() throws Exception{
Map _types = new Map();
_types = __c.createMap(new Object[]{(Object)(1),(Object)("NON_PERSONALIZED"),(Object)(2),(Object)("PERSONALIZED"),(Object)(0),(Object)("UNKNOWN")});
return BA.ObjectToString(_types.GetDefault((Object)((int) BA.ObjectToNumber(_consentinformation.RunMethod("getConsentType",(Object[])(__c.Null)))),(Object)("UNKNOWN")));
}

/**
 * innerInitialize must come first because InitializeContext and the later calls need the BA it
 * creates.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_adcontext.InitializeContext(ba);
JavaObject _usermessagingplatform = new JavaObject();
_usermessagingplatform.InitializeStatic("com.google.android.ump.UserMessagingPlatform");
_consentinformation = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _usermessagingplatform.RunMethod("getConsentInformation",new Object[]{_adcontext.getObject()}));
return "";
}

/**
 * True only when the interstitial load callback holds a non-null ad; any exception from reading
 * the field is stored as the last exception and yields false.
 */
public boolean  _isavailablerewardedinterstitialad() throws Exception{
try {
JavaObject _ad = new JavaObject();
_ad = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _rewardedinterstitialcallback.GetField("ad"));
return _ad.IsInitialized();
} catch (Exception e) {
ba.setLastException(e);
return false;
}
}

/**
 * Same check against the rewarded-video load callback's ad field.
 */
public boolean  _isavailablerewardedvideoad() throws Exception{
try {
JavaObject _ad = new JavaObject();
_ad = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _rewardedvideocallback.GetField("ad"));
return _ad.IsInitialized();
} catch (Exception e) {
ba.setLastException(e);
return false;
}
}

/**
 * Returns the resumable sub's wrapper so the caller can Wait For it; it completes with True on a
 * successful consent update and False otherwise.
 */
public Common.ResumableSubWrapper  _requestconsentinformation(boolean _tagforunderageofconsent) throws Exception{
ResumableSub_RequestConsentInformation rsub = new ResumableSub_RequestConsentInformation(this,_tagforunderageofconsent);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

/**
 * Clears the stored consent state in ConsentInformation, so the next status read reflects the
 * reset.
 */
public String  _resetconsentinformation() throws Exception{
__c.LogImpl("87995393","Consent information is being reset!",0);
_consentinformation.RunMethod("reset",(Object[])(__c.Null));
return "";
}

/**
 * Forwards the RewardItem in args[0] to _event_rewarded as a rewarded interstitial and returns
 * True.
 */
public Object  _rewardedinterstitialad_event(String _methodname,Object[] _args) throws Exception{
__c.LogImpl("89175041","RewardedInterstitialAd_Event "+_methodname,0);
_event_rewarded(_args[0],"RewardedInterstitial");
return (Object)(__c.True);
}

/**
 * Forwards the RewardItem in args[0] to _event_rewarded as a rewarded video and returns True.
 */
public Object  _rewardedvideoad_event(Object[] _args) throws Exception{
_event_rewarded(_args[0],"RewardedVideo");
return (Object)(__c.True);
}

/**
 * Points all three ad types at one module; a later fetch still overwrites its own type's module
 * through its set*Callback method.
 */
public String  _setcallbackmodule(Object _callbackmodule) throws Exception{
_callback_module_appopenad = _callbackmodule;
_callback_module_rewardedinterstitial = _callbackmodule;
_callback_module_rewardedvideo = _callbackmodule;
return "";
}

/**
 * Activity used by the consent form, the consent update and the debug settings builder; it must be
 * set before those calls.
 */
public String  _setactivity(JavaObject _newactivity) throws Exception{
_activity = _newactivity;
return "";
}

/**
 * Needs _setactivity first because the builder is created with that activity. The built
 * ConsentDebugSettings replaces the builder, and _requestconsentinformation applies it whenever
 * this wrapper is initialized.
 */
public String  _setconsentdebugparameters(String _testdevicehashedid,boolean _debuggeographyeea) throws Exception{
__c.LogImpl("88388609","Consent debug parameters are being set. Don't forget to remove before production.",0);
_consentdebugsettings.InitializeNewInstance("com.google.android.ump.ConsentDebugSettings$Builder",new Object[]{_activity.getObject()});
// 1 = EEA, 2 = not EEA
int _geography = _debuggeographyeea ? 1 : 2;
_consentdebugsettings.RunMethod("setDebugGeography",new Object[]{(Object)(_geography)});
_consentdebugsettings.RunMethod("addTestDeviceHashedId",new Object[]{(Object)(_testdevicehashedid)});
_consentdebugsettings = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _consentdebugsettings.RunMethod("build",(Object[])(__c.Null)));
return "";
}

/**
 * Activity passed to every ad show call; it must be set before any show.
 */
public String  _setadactivity(JavaObject _newadactivity) throws Exception{
_adactivity = _newadactivity;
return "";
}

/**
 * Registers this instance as the static event target for all nested callbacks, then stores the
 * app-open module and event prefix.
 */
public String  setOpenAdCallback(Object _callbackmodule,String _event) throws Exception{
_me = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
_me.RunMethod("setEventCallback",new Object[]{this});
_callback_module_appopenad = _callbackmodule;
_event_appopenad = _event;
return "";
}

/**
 * Same registration as setOpenAdCallback, storing the rewarded-interstitial module and prefix.
 */
public String  setRewardedInterstitialCallback(Object _callbackmodule,String _event) throws Exception{
_me = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
_me.RunMethod("setEventCallback",new Object[]{this});
_callback_module_rewardedinterstitial = _callbackmodule;
_event_rewardedinterstitial = _event;
return "";
}

/**
 * Same registration as setOpenAdCallback, storing the rewarded-video module and prefix.
 */
public String  setRewardedVideoCallback(Object _callbackmodule,String _event) throws Exception{
_me = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
_me.RunMethod("setEventCallback",new Object[]{this});
_callback_module_rewardedvideo = _callbackmodule;
_event_rewardedvideo = _event;
return "";
}

/**
 * Returns a wrapper to Wait For; it completes with True whether the form failed to load, was shown
 * and dismissed, or neither callback name matched.
 */
public Common.ResumableSubWrapper  _showconsentform() throws Exception{
ResumableSub_ShowConsentForm rsub = new ResumableSub_ShowConsentForm(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

/**
 * Example: with _loadtime 1,000,000 and 4 minutes, 4 × 60000 = 240,000, so the ad shows only once
 * the current time passes 1,240,000 and no app-open ad is on screen.
 */
public String  _showopenad(int _minutes) throws Exception{
if (_openadcallback.IsInitialized()) {
// only shows once the given number of minutes has passed since the stored load time
if (_loadtime + _minutes * 60000L < __c.DateTime.getNow() && __c.Not(BA.ObjectToBoolean(_openadfullscreencallback.GetField("isShowingAd")))) {
JavaObject _ad = new JavaObject();
_ad = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _openadcallback.GetField("ad"));
if (_ad.IsInitialized()) {
// The full-screen callback is attached before show so the shown, dismissed and showing-state
// updates reach it.
_ad.RunMethod("setFullScreenContentCallback",new Object[]{_openadfullscreencallback.getObject()});
_ad.RunMethod("show",new Object[]{_adactivity.getObject()});
_me = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
// Marks the static shown type so the dismissal raises event_dismissed_openad instead of the
// rewarded event.
_me.RunMethod("setLastRewardTypeToOpenAd",(Object[])(__c.Null));
// Clearing the held ad lets the fetch loop load a replacement on its next one-minute pass.
_openadcallback.SetField("ad",__c.Null);
}
}
}
return "";
}

/**
 * Shows only when the load callback exists and no rewarded interstitial is on screen, so a second
 * call during a show does nothing.
 */
public String  _showrewardedinterstitialad() throws Exception{
if (_rewardedinterstitialcallback.IsInitialized() && __c.Not(BA.ObjectToBoolean(_rewardedinterstitialfullscreencallback.GetField("isShowingAd")))) {
JavaObject _ad = new JavaObject();
_ad = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _rewardedinterstitialcallback.GetField("ad"));
if (_ad.IsInitialized()) {
_ad.RunMethod("setFullScreenContentCallback",new Object[]{_rewardedinterstitialfullscreencallback.getObject()});
_me = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
// The Java helper resets the static rewarded flag, marks the type as RewardedInterstitial and
// shows the ad with a reward listener.
_me.RunMethod("showRewardedInterstitialAd",new Object[]{_ad.getObject(),_adactivity.getObject(),(Object)("RewardedInterstitialAd_Event")});
// Clearing the field makes _isavailablerewardedinterstitialad false until another fetch loads an
// ad.
_rewardedinterstitialcallback.SetField("ad",__c.Null);
}
}
return "";
}

/**
 * Same guard as the interstitial show; here the ad field is cleared before the show and the event
 * target is set again just before showing.
 */
public String  _showrewardedvideoad() throws Exception{
if (_rewardedvideocallback.IsInitialized() && __c.Not(BA.ObjectToBoolean(_rewardedvideofullscreencallback.GetField("isShowingAd")))) {
JavaObject _ad = new JavaObject();
_ad = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _rewardedvideocallback.GetField("ad"));
if (_ad.IsInitialized()) {
_ad.RunMethod("setFullScreenContentCallback",new Object[]{_rewardedvideofullscreencallback.getObject()});
_rewardedvideocallback.SetField("ad",__c.Null);
_me = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
_me.RunMethod("setEventCallback",new Object[]{this});
_me.RunMethod("showRewardedVideoAd",new Object[]{_ad.getObject(),_adactivity.getObject(),(Object)("RewardedVideoAd_Event")});
}
}
return "";
}

/**
 * Has no body; the consent flows receive callback_event through Wait For inside their resumable
 * subs.
 */
public void  _callback_event(String _methodname,Object[] _args) throws Exception{
}

/**
 * Records the sender and returns SubNotFound, so BA resolves the call through its normal sub
 * lookup.
 */
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
        BA.senderHolder.set(_sender);
        return BA.SubDelegator.SubNotFound;
    }

/**
 * Load callback for app-open ads; its public ad field is polled by the fetch loop and read then
 * cleared by _showopenad.
 */
public static class MyAppOpenAdCallback extends com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback {
    public AppOpenAd ad;

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        // The ad is stored before the event is raised; the event runs on the B4A thread through
        // the static target.
        BA.Log("OpenAd received");
        this.ad = ad;
        target.getBA().raiseEventFromDifferentThread(target, null, 0, "event_receivead", false, new Object[] {
                        "OpenAd"
        });
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        BA.Log("Failed to load OpenAd: " + loadAdError);
        // The error's full text is passed as the ErrorCode argument, with the type name "OpenAd"
        // used to pick the receiver.
        target.getBA().raiseEventFromDifferentThread(target, null, 0, "event_failedtoreceivead", false, new Object[] {
                        loadAdError.toString(), "OpenAd"
        });
    }
}

/**
 * One instance per ad type, created by each fetch; isShowingAd guards the show methods, and the
 * static shown type decides which dismissal event is raised.
 */
public static class MyFullScreenContentCallback extends com.google.android.gms.ads.FullScreenContentCallback {
    public boolean isShowingAd;

    @Override
    public void onAdDismissedFullScreenContent() {
        // Logs the static shown type before it is cleared below.
        BA.Log("full screen content dismissed " + lastRewardShownType);

        // Cleared first so a show call made in response to the dismissal is not blocked.
        isShowingAd = false;
        // The dismissal of a rewarded video or rewarded interstitial is reported, with or without a
        // reward. The rewarded flag passed along tells whether this show earned it.
        if ("RewardedVideo".equals(lastRewardShownType) || "RewardedInterstitial".equals(lastRewardShownType)) {
            target.getBA().raiseEventFromDifferentThread(target, null, 0, "event_dismissed_rewarded", false, new Object[] {
                rewarded, lastRewardItem, lastRewardShownType
            });
        } else if ("OpenAd".equals(lastRewardShownType)) {
            target.getBA().raiseEventFromDifferentThread(target, null, 0, "event_dismissed_openad", false, new Object[] {
                lastRewardShownType
            });
        }

        // Resetting the type and flag means a later dismissal raises no event unless a new show
        // sets the type again.
        lastRewardShownType = "";
        rewarded = false;      
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Set when the SDK reports the ad on screen; the show methods refuse to show while it is
        // true.
        isShowingAd = true;
    }
}

/**
 * Load callback for rewarded videos; it raises event_receivead before storing the ad in its public
 * field.
 */
public static class MyRewardedAdCallback extends RewardedAdLoadCallback {
    public RewardedAd ad;
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        BA.Log("Failed to load RewardedVideoAd: " + loadAdError);
        target.getBA().raiseEventFromDifferentThread(target, null, 0, "event_failedtoreceivead", false, new Object[] {
                        loadAdError.toString(), "RewardedVideo"
        });
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        BA.Log("RewardedVideoAd received");
        target.getBA().raiseEventFromDifferentThread(target, null, 0, "event_receivead", false, new Object[] {
                        "RewardedVideo"
        });
        this.ad = ad;
    }
}

/**
 * Load callback for rewarded interstitials; same pattern as MyRewardedAdCallback with the type
 * name "RewardedInterstitial".
 */
public static class MyRewardedInterstitialAdCallback extends RewardedInterstitialAdLoadCallback {
    public RewardedInterstitialAd ad;
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        BA.Log("Failed to load RewardedInterstitialAd: " + loadAdError);
        target.getBA().raiseEventFromDifferentThread(target, null, 0, "event_failedtoreceivead", false, new Object[] {
                        loadAdError.toString(), "RewardedInterstitial"
        });
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd ad) {
        BA.Log("RewardedInterstitialAd received");
        target.getBA().raiseEventFromDifferentThread(target, null, 0, "event_receivead", false, new Object[] {
                        "RewardedInterstitial"
        });
        this.ad = ad;
    }
}

/**
 * These statics are shared by every instance, so the instance that last called setEventCallback
 * receives all ad events, and only one shown ad's type and reward are tracked at a time.
 */
static com.google.android.gms.ads.rewarded.RewardItem lastRewardItem;
/**
 * Set true by the reward listeners and passed to event_dismissed_rewarded, then reset to false
 * after each dismissal.
 */
static Boolean rewarded;
static String lastRewardShownType;
static B4AClass target;

/**
 * Called through _me from the set*Callback methods and _showrewardedvideoad with this instance as
 * the target.
 */
public void setEventCallback(B4AClass _target) {
    //This method is supposed to exist for setting which class is targeted to call subs in it.
    target = _target;
}

/**
 * Called through _me right after an app-open show so the shared full-screen callback logic can
 * route the dismissal.
 */
public void setLastRewardTypeToOpenAd() {
    lastRewardShownType = "OpenAd";
}

/**
 * Resets the reward flag and records the type before the show, so the later dismissal reports
 * whether this show earned a reward.
 */
public void showRewardedVideoAd(RewardedAd rewardedAd, Activity _activity, String _eventname) {
    rewarded = false;
    lastRewardShownType = "RewardedVideo";

    if (rewardedAd != null) {
        rewardedAd.show(_activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(
                    RewardItem rewardItem) {
                BA.Log("The user earned the reward.");
                // The flag and item are read by onAdDismissedFullScreenContent, which passes them
                // to event_dismissed_rewarded.
                rewarded = true;
                lastRewardItem = rewardItem;

                target.getBA().raiseEventFromDifferentThread(target, null, 0, "theEvent", false, new Object[] {
                    rewardItem
                });
            }
        });
    } else {
        BA.Log("The rewarded ad wasn't ready yet.");
    }
}

/**
 * Same flow as showRewardedVideoAd with the type recorded as RewardedInterstitial.
 */
public void showRewardedInterstitialAd(RewardedInterstitialAd rewardedAd, Activity _activity, String _eventname) {
    rewarded = false;
    lastRewardShownType = "RewardedInterstitial";

    if (rewardedAd != null) {
        rewardedAd.show(_activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(
                    RewardItem rewardItem) {
                BA.Log("The user earned the reward.");
                rewarded = true;
                lastRewardItem = rewardItem;

                target.getBA().raiseEventFromDifferentThread(target, null, 0, "theEvent", false, new Object[] {
                    rewardItem
                });
            }
        });
    } else {
        BA.Log("The rewarded ad wasn't ready yet.");
    }
}
/**
 * Loads the consent form, waits for the load result, shows the form on success and waits for its
 * dismissal, then completes with True; state numbers are the resume points between these waits.
 */
public static class ResumableSub_ShowConsentForm extends BA.ResumableSub {
public ResumableSub_ShowConsentForm(com.syvovio.frost.admob.helpers.adshelperfromstarter parent) {
this.parent = parent;
}
com.syvovio.frost.admob.helpers.adshelperfromstarter parent;
anywheresoftware.b4j.object.JavaObject _usermessagingplatform = null;
Object _callback1 = null;
Object _callback2 = null;
String _methodname = "";
Object[] _args = null;
anywheresoftware.b4j.object.JavaObject _formerror = null;
anywheresoftware.b4j.object.JavaObject _form = null;
Object _listener = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_usermessagingplatform = new anywheresoftware.b4j.object.JavaObject();
_usermessagingplatform.InitializeStatic("com.google.android.ump.UserMessagingPlatform");
// Each listener raises callback_event on the UI thread with the called interface method name and
// its arguments.
_callback1 = _usermessagingplatform.CreateEventFromUI(ba,"com.google.android.ump.UserMessagingPlatform$OnConsentFormLoadSuccessListener","callback",parent.__c.Null);
_callback2 = _usermessagingplatform.CreateEventFromUI(ba,"com.google.android.ump.UserMessagingPlatform$OnConsentFormLoadFailureListener","callback",parent.__c.Null);
// Uses the activity from _setactivity; the sub then parks until one of the two listeners fires.
_usermessagingplatform.RunMethod("loadConsentForm",new Object[]{(Object)(parent._activity.getObject()),_callback1,_callback2});
parent.__c.WaitFor("callback_event", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
// result[0] is the listener method name and result[1] its argument array, from which the form or
// error is read.
_methodname = (String) result[0];
_args = (Object[]) result[1];
break;

case 1:
this.state = 6;
// A method name matching neither branch goes straight to the final state, which still completes
// with True.
if (_methodname.equals("onConsentFormLoadFailure")) {
this.state = 3;
} else if (_methodname.equals("onConsentFormLoadSuccess")) {
this.state = 5;
}
break;

case 3:
this.state = 6;
_formerror = new anywheresoftware.b4j.object.JavaObject();
// args[0] is the FormError; its message and code are logged and the flow ends without showing a
// form.
_formerror = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _args[0]);
parent.__c.LogImpl("88454155",("onConsentFormLoadFailure: "+BA.ObjectToString(_formerror.RunMethod("getMessage",(Object[])(parent.__c.Null)))+", code: "+BA.ObjectToString(_formerror.RunMethod("getErrorCode",(Object[])(parent.__c.Null)))),0);
break;

case 5:
this.state = 6;
_form = new anywheresoftware.b4j.object.JavaObject();
// args[0] is the loaded ConsentForm; showing it with a dismissal listener leads to a second wait.
_form = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _args[0]);
_listener = _form.CreateEventFromUI(ba,"com.google.android.ump.ConsentForm$OnConsentFormDismissedListener",("callback"),parent.__c.Null);
_form.RunMethod("show",new Object[]{(Object)(parent._activity.getObject()),_listener});
parent.__c.WaitFor("callback_event", ba, this, null);
this.state = 8;
return;
case 8:
this.state = 6;
_methodname = (String) result[0];
_args = (Object[]) result[1];
parent.__c.LogImpl("88454161","consent form dismissed",0);
break;

case 6:
this.state = -1;
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));
return;
            }
        }
    }
}
/**
 * Builds consent request parameters, adds debug settings when present, requests a consent info
 * update and completes with True on success or False on failure or any other callback name.
 */
public static class ResumableSub_RequestConsentInformation extends BA.ResumableSub {
public ResumableSub_RequestConsentInformation(com.syvovio.frost.admob.helpers.adshelperfromstarter parent,boolean _tagforunderageofconsent) {
this.parent = parent;
this._tagforunderageofconsent = _tagforunderageofconsent;
}
com.syvovio.frost.admob.helpers.adshelperfromstarter parent;
boolean _tagforunderageofconsent;
anywheresoftware.b4j.object.JavaObject _consentrequestparameters = null;
Object _callback1 = null;
Object _callback2 = null;
String _methodname = "";
Object[] _args = null;
anywheresoftware.b4j.object.JavaObject _formerror = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_consentrequestparameters = new anywheresoftware.b4j.object.JavaObject();
_consentrequestparameters.InitializeNewInstance("com.google.android.ump.ConsentRequestParameters$Builder",(Object[])(parent.__c.Null));
// The caller's under-age flag is applied to the builder before build() is called in state 4.
_consentrequestparameters.RunMethod("setTagForUnderAgeOfConsent",new Object[]{(Object)(_tagforunderageofconsent)});
break;

case 1:
this.state = 4;
// The wrapper is uninitialized until _setconsentdebugparameters builds settings, so production
// calls skip the debug step.
if (parent._consentdebugsettings.IsInitialized()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_consentrequestparameters.RunMethod("setConsentDebugSettings",new Object[]{(Object)(parent._consentdebugsettings.getObject())});
break;

case 4:
this.state = 5;
_callback1 = parent._consentinformation.CreateEventFromUI(ba,"com.google.android.ump.ConsentInformation$OnConsentInfoUpdateSuccessListener",("callback"),parent.__c.Null);
_callback2 = parent._consentinformation.CreateEventFromUI(ba,"com.google.android.ump.ConsentInformation$OnConsentInfoUpdateFailureListener",("callback"),parent.__c.Null);
// Uses the activity from _setactivity and the ConsentInformation from _initialize; the sub waits
// for one of the two listeners.
parent._consentinformation.RunMethod("requestConsentInfoUpdate",new Object[]{parent._activity.getObject(),_consentrequestparameters.RunMethod("build",(Object[])(parent.__c.Null)),_callback1,_callback2});
parent.__c.WaitFor("callback_event", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 5;
_methodname = (String) result[0];
_args = (Object[]) result[1];
break;

case 5:
this.state = 10;
if (_methodname.equals("onConsentInfoUpdateFailure")) {
this.state = 7;
} else if (_methodname.equals("onConsentInfoUpdateSuccess")) {
this.state = 9;
}
break;

case 7:
this.state = 10;
_formerror = new anywheresoftware.b4j.object.JavaObject();
// args[0] is the FormError; its message and code are logged before completing with False.
_formerror = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _args[0]);
parent.__c.LogImpl("88323085",("onConsentInfoUpdateFailure: "+BA.ObjectToString(_formerror.RunMethod("getMessage",(Object[])(parent.__c.Null)))+", code: "+BA.ObjectToString(_formerror.RunMethod("getErrorCode",(Object[])(parent.__c.Null)))),0);
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.False));
return;

case 9:
this.state = 10;
parent.__c.LogImpl("88323088","onConsentInfoUpdateSuccess",0);
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));
return;

case 10:
this.state = -1;
// Reached only when the callback name matched neither listener method, completing with False.
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.False));
return;
            }
        }
    }
}
/**
 * This sub keeps checking for a held ad once a minute until a later fetch replaces the callback
 * it created; then it ends at state 1, and only the later fetch's loop goes on.
 */
public static class ResumableSub_FetchOpenAd extends BA.ResumableSub {
/**
 * Keeps the fetch arguments for the whole loop, so each pass loads with the same unit id and
 * orientation.
 */
public ResumableSub_FetchOpenAd(com.syvovio.frost.admob.helpers.adshelperfromstarter parent,String _appopenadunit,Object _callbackmodule,String _event,boolean _portrait,boolean _reloadondismissed) {
this.parent = parent;
this._appopenadunit = _appopenadunit;
this._callbackmodule = _callbackmodule;
this._event = _event;
this._portrait = _portrait;
this._reloadondismissed = _reloadondismissed;
}
com.syvovio.frost.admob.helpers.adshelperfromstarter parent;
String _appopenadunit;
Object _callbackmodule;
String _event;
boolean _portrait;
boolean _reloadondismissed;
anywheresoftware.b4j.object.JavaObject _appopenad = null;
/**
 * Identity of the callback this loop created; state 1 compares it with the current callback to
 * detect a newer fetch.
 */
Object _loopcallback = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("88519681","--------->FetchOpenAd",Colors.Green);
// Saved on the parent so a dismissal can start the same fetch again.
parent._reloadondismissed_openad = _reloadondismissed;
parent._adunitid_openad = _appopenadunit;
parent.setOpenAdCallback(_callbackmodule,_event);
_appopenad = new anywheresoftware.b4j.object.JavaObject();
_appopenad.InitializeStatic("com.google.android.gms.ads.appopen.AppOpenAd");
// Replacing the callback instance drops any app-open ad already held. It also means loops started
// earlier end at their next pass.
parent._openadcallback.InitializeNewInstance("com.syvovio.frost.admob.helpers.adshelperfromstarter$MyAppOpenAdCallback",(Object[])(parent.__c.Null));
parent._openadfullscreencallback.InitializeNewInstance("com.syvovio.frost.admob.helpers.adshelperfromstarter$MyFullScreenContentCallback",(Object[])(parent.__c.Null));
// Captured after the new instance is created, so only this loop matches it until another fetch
// replaces it.
_loopcallback = parent._openadcallback.getObject();
break;

case 1:
// loads an ad whenever none is held, then waits a minute, while this fetch's callback is current
this.state = 14;
if (parent._openadcallback.getObject() == _loopcallback) {
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 13;
// A load starts only while no ad is held; after _showopenad clears the field, the next pass loads
// a replacement.
if (parent._openadcallback.GetField("ad") == null) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 12;
// The fetch argument picks the portrait or landscape orientation constant, read from the AppOpenAd
// class.
if (_portrait) { 
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 12;
// Load arguments are context, unit id, a new request, the orientation constant and the current
// callback that will store the ad.
_appopenad.RunMethod("load",new Object[]{(Object)(parent._adcontext.getObject()),(Object)(_appopenadunit),(Object)(parent.createAdRequest()),(Object)(_appopenad.GetField("APP_OPEN_AD_ORIENTATION_PORTRAIT")),(Object)(parent._openadcallback.getObject())});
break;

case 11:
this.state = 12;
_appopenad.RunMethod("load",new Object[]{(Object)(parent._adcontext.getObject()),(Object)(_appopenadunit),(Object)(parent.createAdRequest()),(Object)(_appopenad.GetField("APP_OPEN_AD_ORIENTATION_LANDSCAPE")),(Object)(parent._openadcallback.getObject())});
break;

case 12:
this.state = 13;
break;

case 13:
this.state = 1;
// Example: a fetch at 0 s loads; at 60 s an ad is held so nothing loads; a show at 90 s clears it;
// the pass at 120 s loads again.
parent.__c.Sleep(parent.getActivityBA(),this,60000);
this.state = 15;
return;
case 15:
this.state = 1;
break;

case 14:
// The sub ends here without a result, since _fetchopenad returns no wrapper to wait on.
this.state = -1;
break;

            }
        }
    }
}
}
