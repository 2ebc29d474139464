/*
 * Shows an exit confirmation popup with an ad for an activity: depending on orientation and
 * activity size it fills a dialog panel with either a native ad or a banner, and falls back to a
 * plain Yes/No message box when that ad has not loaded. `_initialize` must run first; it builds
 * the dialog, the native ad helper and two retry timers. `_refreshexitad` or `_onresume` then
 * calls `PrepareExitAd` to load ads ahead of time, and `_handlebackkey` triggers `ShowExitAd` on
 * the Back key. Ad callbacks set the shared `_bolexitbanneradloaded` and `_bolexitnativeadloaded`
 * flags that the popups read. `Yes` finishes the activity; otherwise the caller's `_Closed` event
 * can be raised.
 */
package com.syvovio.frost.admob.helpers;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class frostadmobexitads extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances; it is filled from the first instance's class and
     * reused by later ones.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Builds the `BA` only once per instance, then always reruns the globals, so every call to
        // `_initialize` resets all fields to the values in `_class_globals`.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.syvovio.frost.admob.helpers.frostadmobexitads");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals routine is invoked by reflection; otherwise it is raised as
        // the `class_globals` event.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", frostadmobexitads.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
    public Object _eventtarget = null;
    public String _eventname = "";
    public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
    public anywheresoftware.b4a.objects.Timer _exitbanneraderrortimer = null;
    public anywheresoftware.b4a.objects.Timer _exitnativeerrortimer = null;
    public b4xdialog _exit_dialog = null;
    public anywheresoftware.b4a.admobwrapper.AdViewWrapper _exitbannerad = null;
    public boolean _bolexitbanneradloaded = false;
    /**
     * Set by `_refreshexitad`; while true, `_onresume` prepares the ads again.
     */
    public boolean _bolexitadsentershow = false;
    public com.syvovio.frost.admob.helpers.frostadmobnativead _mynativeexitad = null;
    public anywheresoftware.b4a.objects.PanelWrapper _panelexitdialog = null;
    public int _dialogwidth = 0;
    public int _nadinset = 0;
    public boolean _bolexitnativeadloaded = false;
    public int _dialoghpadding = 0;
    public int _exitpopupmaxwidth = 0;
    public String _exitauthorizationmessage = "";
    public int _layoutextraddtopgap = 0;
    public int _layoutextraddbottomgap = 0;
    public String _admob_exit_banner_ad_id = "";
    public String _admob_exit_native_ad_id = "";
    public dateutils _dateutils = null;
    public xuiviewsutils _xuiviewsutils = null;
public String  _class_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_eventtarget = new Object();
_eventname = "";
_activity = new anywheresoftware.b4a.objects.ActivityWrapper();
_exitbanneraderrortimer = new anywheresoftware.b4a.objects.Timer();
_exitnativeerrortimer = new anywheresoftware.b4a.objects.Timer();
_exit_dialog = new b4xdialog();
_exitbannerad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
_bolexitbanneradloaded = false;
_bolexitadsentershow = false;
_mynativeexitad = new com.syvovio.frost.admob.helpers.frostadmobnativead();
_panelexitdialog = new anywheresoftware.b4a.objects.PanelWrapper();
_dialogwidth = 0;
_nadinset = 0;
_bolexitnativeadloaded = false;
_dialoghpadding = Common.DipToCurrent(16);
// 86% of the activity width, which caps the adaptive banner popup; for example, 800 px wide gives
// 688 px.
_exitpopupmaxwidth = Common.PerXToCurrent((float) (86), ba);
_exitauthorizationmessage = "Are you sure you want to exit ?";
_layoutextraddtopgap = Common.DipToCurrent(8);
_layoutextraddbottomgap = Common.DipToCurrent(16);
_admob_exit_banner_ad_id = "ca-app-pub-3940256099942544/6300978111";
_admob_exit_native_ad_id = "ca-app-pub-3940256099942544/1044960115";
return "";
}
    /**
     * Must be called before any other routine, because it creates the dialog, the native helper
     * and the timers that the rest use without checking.
     */
    public String  _initialize(anywheresoftware.b4a.BA _ba,Object _target,String _event,anywheresoftware.b4a.objects.ActivityWrapper _parentactivity) throws Exception{
innerInitialize(_ba);
_eventtarget = _target;
_eventname = _event;
_activity = _parentactivity;
_panelexitdialog.Initialize(ba,"ExitAdDialogPanel");
// The dialog is attached to the parent activity's view, so the popups appear over that activity.
_exit_dialog._initialize(ba,(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _activity.getObject()));
_exit_dialog._backgroundcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_exit_dialog._buttonscolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_exit_dialog._buttonstextcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (90),(int) (96),(int) (101));
_exit_dialog._bordercolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_exit_dialog._titlebarcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_exit_dialog._titlebartextcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_exit_dialog._buttonsheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
// The dialog title is read from the global here, so changing `_exitauthorizationmessage` after
// `_initialize` only affects the message box fallback.
_exit_dialog._title = _exitauthorizationmessage;
_mynativeexitad._initialize(ba,frostadmobexitads.this,"ExitNativeAd",_admob_exit_native_ad_id);
// retry timers fire after a random delay of 3 to 10 seconds
_exitbanneraderrortimer.Initialize(ba,"BannerAdFailedRetryTimer",(long) (anywheresoftware.b4a.keywords.Common.Rnd((int) (3000),(int) (10000))));
// Each interval is chosen once here, so all retries of one instance use the same delay.
_exitnativeerrortimer.Initialize(ba,"NativeAdFailedRetryTimer",(long) (anywheresoftware.b4a.keywords.Common.Rnd((int) (3000),(int) (10000))));
return "";
}
public boolean  _isportrait() throws Exception{
JavaObject _ctxt = new JavaObject();
_ctxt.InitializeContext(ba);
// Reads the current configuration's orientation through reflection on the context resources; any
// orientation other than portrait, including undefined, counts as landscape.
return android.content.res.Configuration.ORIENTATION_PORTRAIT == (int) BA.ObjectToNumber(_ctxt.RunMethodJO("getResources", (Object[]) Common.Null)
        .RunMethodJO("getConfiguration", (Object[]) Common.Null).GetField("orientation"));
}
/**
 * Marks the ads as wanted so `_onresume` reloads them, then starts preparing them now.
 */
public String  _refreshexitad() throws Exception{
_bolexitadsentershow = anywheresoftware.b4a.keywords.Common.True;
_prepareexitad();
return "";
}
public String  _loadbannerad() throws Exception{
Map _szmap = null;
// A banner that already reported `ReceiveAd` is kept as is; the flag is cleared again only on a
// load failure.
if (_bolexitbanneradloaded==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("86356994","NOT RELOADING BANNER",0);
if (true) return "";
 };
anywheresoftware.b4a.keywords.Common.LogImpl("86356999","BANNER AD....loading...",0);
// small landscape screens get an adaptive banner, everything else a medium rectangle
if (_activity.getHeight()<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (354)) && _isportrait()==anywheresoftware.b4a.keywords.Common.False) { 
_szmap = new Map();
// The adaptive width is the popup cap minus 16 dp of padding on each side; the map's `native`
// entry carries the `AdSize` object itself.
_szmap = _getadaptivesize((int) (_exitpopupmaxwidth-(_dialoghpadding*2)));
_exitbannerad.Initialize2(ba,"ExitBannerAd",_admob_exit_banner_ad_id,_szmap.Get((Object)("native")));
 }else {
_exitbannerad.Initialize2(ba,"ExitBannerAd",_admob_exit_banner_ad_id, AdViewWrapper.SIZE_IAB_MRECT);
 };
// The banner stays hidden until a popup places it in the dialog panel and shows it.
_exitbannerad.setVisible(anywheresoftware.b4a.keywords.Common.False);
_exitbannerad.LoadAd();
return "";
}
public String  _setupnativead() throws Exception{
com.syvovio.frost.admob.helpers.frostadmobnativead _nad = null;
int _newheight = 0;
// Any earlier native ad is destroyed before a new helper replaces it, so only one native ad is
// held at a time.
if (_mynativeexitad.IsInitialized()) { 
_resetnativead();
 };
_nad = new com.syvovio.frost.admob.helpers.frostadmobnativead();
_nad._initialize(ba,frostadmobexitads.this,"ExitNativeAd",_admob_exit_native_ad_id);
_mynativeexitad = _nad;
// 4 dp inset on both sides of the native ad inside the dialog.
_nadinset = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4));
_mynativeexitad._setvisible(anywheresoftware.b4a.keywords.Common.False);
// Defaults to 94% of the width; wide enough screens get a fixed 350 dp instead: landscape with at
// least 360 dp, or portrait with at least 400 dp.
_dialogwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (94),ba);
if ((_isportrait()==anywheresoftware.b4a.keywords.Common.False && _activity.getWidth()>=anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (360)))) { 
_dialogwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (350));
 };
if ((_isportrait()==anywheresoftware.b4a.keywords.Common.True && _activity.getWidth()>=anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)))) { 
_dialogwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (350));
 };
_panelexitdialog.RemoveAllViews();
// The native ad gets the dialog width minus both insets, starts 8 dp from the top, and is given
// 384 dp as its height.
_mynativeexitad._attachto((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _panelexitdialog.getObject()),_nadinset,_layoutextraddtopgap,(int) (_dialogwidth-(_nadinset*2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (384)));
// The panel height follows the ad's base panel plus the 8 dp top and 16 dp bottom gaps; for
// example, a 300 dp base panel gives 324 dp.
_newheight = (int) (_mynativeexitad._getbasepanel().getHeight()+_layoutextraddtopgap+_layoutextraddbottomgap);
_panelexitdialog.SetLayout((int) (0),(int) (0),_dialogwidth,_newheight);
_mynativeexitad._loadnativead();
return "";
}
/**
 * Clears the loaded flag before destroying, so no popup treats a destroyed ad as ready.
 */
public String  _resetnativead() throws Exception{
_bolexitnativeadloaded = anywheresoftware.b4a.keywords.Common.False;
if (_mynativeexitad.IsInitialized()) { 
_mynativeexitad._destroynativead();
 };
return "";
}
/**
 * Runs the preparation as a resumable sub, so it returns to the caller at its first `Sleep`.
 */
public void  _prepareexitad() throws Exception{
ResumableSub_PrepareExitAd rsub = new ResumableSub_PrepareExitAd(this);
rsub.resume(ba, null);
}
public static class ResumableSub_PrepareExitAd extends BA.ResumableSub {
public ResumableSub_PrepareExitAd(frostadmobexitads parent) {
this.parent = parent;
}
frostadmobexitads parent;
boolean _isportraitmode = false;
boolean _islandscapemode = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State machine for `PrepareExitAd`. Landscape with at least 360 × 488 dp sets up a native ad,
    // then loads a banner. Smaller landscape loads only a banner and stops. Portrait with at least
    // 488 dp height sets up a native ad and a banner. Shorter portrait loads only a banner.
    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
//C
state = 1;
// `Sleep(0)` gives control back to the message loop, so orientation and sizes are read on a later
// pass.
Common.Sleep(ba,this,(int) (0));
state = 14;
return;

case 14:
//C
state = 1;
_isportraitmode = parent._isportrait();
_islandscapemode = Common.Not(_isportraitmode);
break;

case 1:
//if
state = 10;
if (_islandscapemode) { 
state = 3;
}
break;

case 3:
//C
state = 4;
break;

case 4:
//if
state = 9;
if ((parent._activity.getWidth()>=Common.DipToCurrent((int) (360)) && parent._activity.getHeight()>=Common.DipToCurrent((int) (488)))) { 
state = 6;
}else {
state = 8;
}
break;

case 6:
//C
state = 9;
parent._setupnativead();
break;

case 8:
//C
state = 9;
// After this, the routine returns without resuming, so states 9 to 13 never run on this path.
parent._loadbannerad();
return;

case 9:
//C
state = 10;
break;

case 10:
//if
state = 13;
if ((_isportraitmode && parent._activity.getHeight()>=Common.DipToCurrent((int) (488)))) { 
state = 12;
}
break;

case 12:
//C
state = 13;
parent._setupnativead();
break;

case 13:
//C
state = -1;
// Every path that reaches this state loads the banner as well.
parent._loadbannerad();
break;

default:
break;
}
}
}
}
public String  _banneradfailedretrytimer_tick() throws Exception{
// The timer is turned off before retrying, so each failure produces at most one retry; the next
// failure callback turns it on again.
_exitbanneraderrortimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_exitbannerad.IsInitialized()) { 
_exitbannerad.LoadAd();
 };
return "";
}
public String  _nativeadfailedretrytimer_tick() throws Exception{
_exitnativeerrortimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// The retry reuses the current native helper, whichever one `_setupnativead` last installed.
if (_mynativeexitad.IsInitialized()) { 
_mynativeexitad._loadnativead();
 };
return "";
}
public String  _onpause() throws Exception{
// Pausing always destroys the native ad, so a later show falls back to the message box unless the
// ads are prepared again.
_resetnativead();
if (_exitbannerad.IsInitialized()) { 
_exitbannerad.Pause();};
return "";
}
public String  _onresume() throws Exception{
// An open exit dialog is cancelled on resume before the ads are prepared again.
_exit_dialog._close(anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL);
if (_bolexitadsentershow==anywheresoftware.b4a.keywords.Common.True) { 
_prepareexitad();};
if (_exitbannerad.IsInitialized()) { 
_exitbannerad.Resume();};
return "";
}
public String  _exitbannerad_adclosed() throws Exception{
Common.LogImpl("87208961","ExitBannerAd_AdClosed",0);
return "";
}
public String  _exitbannerad_adopened() throws Exception{
Common.LogImpl("87274497","ExitBannerAd_AdOpened",0);
return "";
}
/**
 * On failure the banner is hidden and detached, and the retry timer is armed.
 */
public String  _exitbannerad_failedtoreceivead(String _errorcode) throws Exception{
Common.LogImpl("87012353","ExitBannerAd_FailedToReceiveAd ErrorCode="+_errorcode,0);
_bolexitbanneradloaded = Common.False;
if (_exitbannerad.IsInitialized()) { 
_exitbannerad.setVisible(Common.False);
_exitbannerad.RemoveView();
 };
_exitbanneraderrortimer.setEnabled(Common.True);
return "";
}
public String  _exitbannerad_receivead() throws Exception{
Common.LogImpl("87143425","ExitBannerAd_ReceiveAd",0);
_bolexitbanneradloaded = Common.True;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "SHOWEXITAD"))
	return _showexitad();
return BA.SubDelegator.SubNotFound;
}
/**
 * Resumable popup for the native ad layout; it returns to its caller when it first waits for the
 * dialog or the message box.
 */
public void  _shownativeadsexitpopup() throws Exception{
ResumableSub_ShowNativeAdsExitPopup rsub = new ResumableSub_ShowNativeAdsExitPopup(this);
rsub.resume(ba, null);
}
public static class ResumableSub_ShowNativeAdsExitPopup extends BA.ResumableSub {
public ResumableSub_ShowNativeAdsExitPopup(frostadmobexitads parent) {
this.parent = parent;
}
frostadmobexitads parent;
int _closedialogresult = 0;
boolean _showedexitnativead = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
//C
state = 1;
_closedialogresult = (int) (0);
_showedexitnativead = Common.False;
// The panel is detached from any earlier parent before the dialog adds it again.
parent._panelexitdialog.RemoveView();
break;

case 1:
//if
state = 6;
// With the native ad loaded, the custom dialog shows it. Otherwise a plain message box asks the
// same question, and `_BeforeOpen` is told which case applies through its boolean argument.
if (parent._bolexitnativeadloaded) { 
state = 3;
}else {
state = 5;
}
break;

case 3:
//C
state = 6;
Common.CallSubDelayed2(ba,parent._eventtarget,parent._eventname+"_BeforeOpen",(Object)(Common.True));
parent._panelexitdialog.setVisible(Common.True);
parent._mynativeexitad._setvisible(Common.True);
// Waits for the dialog's `complete` event, whose first result is the button response.
Common.WaitFor("complete", ba, this, parent._exit_dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._panelexitdialog.getObject()),"Yes","","No"));
state = 13;
return;

case 13:
//C
state = 6;
_closedialogresult = (Integer) result[0];
// A shown native ad is marked as used, so it is not shown again.
parent._bolexitnativeadloaded = Common.False;
_showedexitnativead = Common.True;
break;

case 5:
//C
state = 6;
Common.CallSubDelayed2(ba,parent._eventtarget,parent._eventname+"_BeforeOpen",(Object)(Common.False));
Common.Msgbox2Async(BA.ObjectToCharSequence(parent._exitauthorizationmessage),BA.ObjectToCharSequence("Exit app?"),"Yes","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), Common.Null),ba,Common.True);
Common.WaitFor("msgbox_result", ba, this, null);
state = 14;
return;

case 14:
//C
state = 6;
_closedialogresult = (Integer) result[0];
break;

case 6:
//C
state = 7;
Common.LogImpl("86553620",BA.ObjectToString(parent._bolexitnativeadloaded),0);
break;

case 7:
//if
state = 12;
// `Yes` destroys the native ad and finishes the activity. Any other answer after a native dialog
// hides the ad, prepares fresh ads and raises `_Closed`. Any other answer after the message box
// does nothing more.
if (_closedialogresult==parent._xui.DialogResponse_Positive) { 
state = 9;
}else if (_showedexitnativead) { 
state = 11;
}
break;

case 9:
//C
state = 12;
parent._resetnativead();
parent._activity.Finish();
break;

case 11:
//C
state = 12;
parent._resetnativead();
parent._panelexitdialog.setVisible(Common.False);
parent._mynativeexitad._setvisible(Common.False);
parent._prepareexitad();
Common.CallSubDelayed(ba,parent._eventtarget,parent._eventname+"_Closed");
break;

case 12:
//C
state = -1;
break;

default:
break;
}
}
}
}
public String  _exitnativead_clicked() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("86946817","ExitNativeAd_clicked",anywheresoftware.b4a.keywords.Common.Colors.Cyan);
return "";
}
public String  _exitnativead_receivead() throws Exception{
_bolexitnativeadloaded = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("86881282","ExitNativeAd_ReceiveAd",anywheresoftware.b4a.keywords.Common.Colors.Magenta);
return "";
}
public String  _exitnativead_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("86684673","ExitNativeAd_FailedToReceiveAd: "+_errorcode,0);
_bolexitnativeadloaded = anywheresoftware.b4a.keywords.Common.False;
_exitnativeerrortimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public String  _exitnativead_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("86815745","ExitNativeAd_AdOpened",0);
return "";
}
/**
 * Resumable popup for the banner layout; it follows the same flow as the native popup, but keeps
 * the banner after closing.
 */
public void  _showbanneradexitpopup() throws Exception{
ResumableSub_ShowBannerAdExitPopup rsub = new ResumableSub_ShowBannerAdExitPopup(this);
rsub.resume(ba, null);
}
public static class ResumableSub_ShowBannerAdExitPopup extends BA.ResumableSub {
public ResumableSub_ShowBannerAdExitPopup(frostadmobexitads parent) {
this.parent = parent;
}
frostadmobexitads parent;
int _dialogheight = 0;
int _verticalmargins = 0;
Map _currentadmobsize = null;
int _closedialogresult = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
//C
state = 1;
_dialogheight = (int) (0);
break;

case 1:
//if
state = 4;
// The banner is detached from any earlier parent before it is added to the emptied panel.
if (parent._exitbannerad.IsInitialized()) { 
state = 3;
}
break;

case 3:
//C
state = 4;
parent._exitbannerad.RemoveView();
break;

case 4:
//C
state = 5;
parent._panelexitdialog.RemoveView();
parent._panelexitdialog.RemoveAllViews();
break;

case 5:
//if
state = 10;
// A banner that was never initialized (no preparation yet) is not laid out; the plain box shows.
if (Common.Not(parent._exitbannerad.IsInitialized())) { 
state = 10;
}else if (parent._activity.getHeight()<Common.DipToCurrent((int) (354)) && parent._isportrait()==Common.False) { 
state = 9;
}else {
state = 7;
}
break;

case 7:
//C
state = 10;
// fixed 300x250 medium rectangle
parent._dialogwidth = Common.DipToCurrent((int) (300))+Common.DipToCurrent((int) (20));
parent._panelexitdialog.AddView(parent._exitbannerad.getObject(),Common.DipToCurrent((int) (10)),parent._layoutextraddtopgap,Common.DipToCurrent((int) (300)),Common.DipToCurrent((int) (250)));
_dialogheight = parent._exitbannerad.getHeight()+parent._layoutextraddtopgap+parent._layoutextraddbottomgap;
parent._panelexitdialog.SetLayout((int) (0),(int) (0),parent._dialogwidth,_dialogheight);
break;

case 9:
//C
state = 10;
// Adaptive layout: 30 dp above and below the banner. The width is the popup cap minus 16 dp
// padding on each side, and the panel height is the ad height plus 60 dp.
_verticalmargins = Common.DipToCurrent((int) (30));
_currentadmobsize = new Map();
_currentadmobsize = parent._getadaptivesize((int) (parent._exitpopupmaxwidth-(parent._dialoghpadding*2)));
_dialogheight = (int) (BA.ObjectToNumber(_currentadmobsize.Get((Object)("height")))+(_verticalmargins*2));
parent._panelexitdialog.AddView(parent._exitbannerad.getObject(),parent._dialoghpadding,_verticalmargins,(int) (parent._exitpopupmaxwidth-(parent._dialoghpadding*2)),(int) (BA.ObjectToNumber(_currentadmobsize.Get((Object)("height")))));
parent._panelexitdialog.SetLayout((int) (0),(int) (0),parent._exitpopupmaxwidth,_dialogheight);
break;

case 10:
//C
state = 11;
_closedialogresult = (int) (0);
break;

case 11:
//if
state = 16;
// The custom dialog is used only when the banner reported `ReceiveAd`; otherwise the message box
// fallback runs.
if (parent._bolexitbanneradloaded) { 
state = 13;
}else {
state = 15;
}
break;

case 13:
//C
state = 16;
Common.CallSubDelayed2(ba,parent._eventtarget,parent._eventname+"_BeforeOpen",(Object)(Common.True));
parent._panelexitdialog.setVisible(Common.True);
parent._exitbannerad.setVisible(Common.True);
Common.WaitFor("complete", ba, this, parent._exit_dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._panelexitdialog.getObject()),"Yes","","No"));
state = 23;
return;

case 23:
//C
state = 16;
_closedialogresult = (Integer) result[0];
break;

case 15:
//C
state = 16;
Common.CallSubDelayed2(ba,parent._eventtarget,parent._eventname+"_BeforeOpen",(Object)(Common.False));
Common.Msgbox2Async(BA.ObjectToCharSequence(parent._exitauthorizationmessage),BA.ObjectToCharSequence("Exit app?"),"Yes","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), Common.Null),ba,Common.True);
Common.WaitFor("msgbox_result", ba, this, null);
state = 24;
return;

case 24:
//C
state = 16;
_closedialogresult = (Integer) result[0];
break;

case 16:
//C
state = 17;
Common.LogImpl("86488107",BA.ObjectToString(parent._bolexitbanneradloaded),0);
// The banner and panel are hidden whichever way the dialog closed; unlike the native path, the ad
// is kept for the next show.
if (parent._exitbannerad.IsInitialized()) { 
parent._exitbannerad.setVisible(Common.False);};
parent._panelexitdialog.setVisible(Common.False);
break;

case 17:
//if
state = 22;
// `Yes` finishes the activity; any other answer, from either the dialog or the message box, raises
// `_Closed` on the event target.
if (_closedialogresult==parent._xui.DialogResponse_Positive) { 
state = 19;
}else {
state = 21;
}
break;

case 19:
//C
state = 22;
parent._activity.Finish();
break;

case 21:
//C
state = 22;
Common.CallSubDelayed(ba,parent._eventtarget,parent._eventname+"_Closed");
break;

case 22:
//C
state = -1;
break;

default:
break;
}
}
}
}
/**
 * Landscape needs at least 358 × 488 dp for the native popup, while portrait needs at least 610 dp
 * of height; every other case uses the banner popup. Both popups are started with
 * `CallSubDelayed`, so they run after this returns.
 */
public String  _showexitad() throws Exception{
boolean _portrait = _isportrait();
if (_portrait==anywheresoftware.b4a.keywords.Common.False) { 
if (_activity.getWidth()>=anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (358)) && _activity.getHeight()>=anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (488))) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"ShowNativeAdsExitPopup");
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"ShowBannerAdExitPopup");
 };
 return "";
 };
// If the chosen ad has not loaded, each popup falls back to a plain Yes/No message box.
if (_portrait && _activity.getHeight()>=anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (610))) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"ShowNativeAdsExitPopup");
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"ShowBannerAdExitPopup");
 };
return "";
}
public boolean  _isexitdialogvisible() throws Exception{
return _exit_dialog._getvisible();
}
/**
 * Returns true for Back so the key is consumed, whether or not a popup is started; Back pressed
 * while the dialog is visible starts nothing new. Other keys return false.
 */
public boolean  _handlebackkey(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (_isexitdialogvisible()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"ShowExitAd");
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}

/**
 * These names match the events passed to `WaitFor` in the popups; the bodies are empty.
 */
public void _complete(int _modaldialogresponse) throws Exception{
}
public void _msgbox_result(int _result) throws Exception{
}
/**
 * Asks `AdSize` for an anchored adaptive banner size for the current orientation. It returns a map
 * with the `AdSize` object under `native` and its pixel `width` and `height`.
 */
public Map  _getadaptivesize(int _maxwidth) throws Exception{
JavaObject _ctxt = new JavaObject();
JavaObject _adaptivesize = new JavaObject();
_ctxt.InitializeContext(ba);
// ad size width is given in dp
_adaptivesize = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _adaptivesize.InitializeStatic("com.google.android.gms.ads.AdSize").RunMethod("getCurrentOrientationAnchoredAdaptiveBannerAdSize",new Object[]{_ctxt.getObject(),(int) (_maxwidth/(double)anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Scale)}));
return anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("native"),(Object)(_adaptivesize.getObject()),(Object)("width"),_adaptivesize.RunMethod("getWidthInPixels",new Object[]{_ctxt.getObject()}),(Object)("height"),_adaptivesize.RunMethod("getHeightInPixels",new Object[]{_ctxt.getObject()})});
}
}
