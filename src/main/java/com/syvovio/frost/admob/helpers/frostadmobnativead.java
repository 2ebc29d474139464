/*
 * Builds and shows a Google Mobile Ads native ad inside a panel of a B4A app. Initialize stores
 * the event target, the event name and the ad unit id, and creates the base panel; AttachTo then
 * places that panel in a parent. LoadNativeAd runs a resumable state machine that sends the ad
 * request and waits for the loaded callback. It then lays out media, icon, headline, an "Ad"
 * badge, one of rating, price, store or advertiser, the body and a call-to-action button inside a
 * NativeAdView on the base panel. MyAdListener forwards the SDK's lifecycle callbacks as events to
 * the target, while the loaded ad stays in _nativead until DestroyNativeAd releases it.
 */
package com.syvovio.frost.admob.helpers;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import java.lang.reflect.Method;
import java.util.HashMap;

public class frostadmobnativead extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Map from sub name to Method, shared by all instances. The first instance fills it from its
     * class, and later BA objects reuse it so they skip the reflection scan.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only on the first call, so a repeated Initialize keeps the same
     * BA. It then always runs class_globals, which resets every field listed there.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.syvovio.frost.admob.helpers.frostadmobnativead");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode class_globals is invoked by reflection; otherwise it is raised as a sub
        // through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", frostadmobnativead.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
/**
 * Receives the MyAdListener events. MyAdListener's constructor takes a B4AClass, so this must be a
 * B4A class instance.
 */
public Object _target = null;
/**
 * Container that the NativeAdView is added to. Its width and height at build time size the whole
 * ad layout.
 */
public anywheresoftware.b4a.objects.PanelWrapper _base = null;
public B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4j.object.JavaObject _context = null;
/**
 * Loaded NativeAd. It is meaningful only while _hasnativead is true.
 */
public anywheresoftware.b4j.object.JavaObject _nativead = null;
public String _adunitid = "";
/**
 * Checked right after the ad arrives; when true, the ad is destroyed and no views are built.
 */
public boolean _cancelled = false;
public boolean _hasnativead = false;
/**
 * Horizontal insets applied only to the media view. Both start at zero.
 */
public int _leftmargin = 0;
public int _rightmargin = 0;
public dateutils _dateutils = null;
public xuiviewsutils _xuiviewsutils = null;

/**
 * Gives every field its default and replaces each wrapper with a fresh one. It runs from
 * innerInitialize before Initialize assigns its arguments.
 */
public String _class_globals() throws Exception{
_eventname = "";
_target = new Object();
_base = new anywheresoftware.b4a.objects.PanelWrapper();
_xui = new B4XViewWrapper.XUI();
_context = new JavaObject();
_nativead = new JavaObject();
_adunitid = "";
_cancelled = false;
_hasnativead = false;
_leftmargin = 0;
_rightmargin = 0;
return "";
}
/**
 * The ad unit id is handed to AdLoader.Builder. The base panel raises events under the name "mBase".
 */
public String  _initialize(BA ba,Object _target,String _eventname,String _adunitid) throws Exception{
// Must come first: it creates ba, which the base panel and LoadNativeAd use, and it resets the
// fields that the next lines then set.
innerInitialize(ba);
this._target = _target;
this._eventname = _eventname;
this._adunitid = _adunitid;
_base.Initialize(this.ba,"mBase");
return "";
}
public String  _attachto(B4XViewWrapper _parent,int _left,int _top,int _width,int _height) throws Exception{
// Detaches the panel from any earlier parent first, because Android rejects adding a view that
// already has a parent. This lets AttachTo be called again to move the ad.
_base.RemoveView();
_parent.AddView((android.view.View)(_base.getObject()),_left,_top,_width,_height);
return "";
}
// The loaded ad is received by the Wait For in LoadNativeAd.
public void _unifiedadloaded_event(String _methodname,Object[] _args) throws Exception{
}
public String  _destroynativead() throws Exception{
// Acts at most once per loaded ad. The flag is cleared before destroy, so a repeated call, or a
// call before any ad has loaded, does nothing.
if (_hasnativead && _nativead.IsInitialized()) { 
_hasnativead = anywheresoftware.b4a.keywords.Common.False;
_nativead.RunMethod("destroy",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
 };
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbasepanel() throws Exception{
return _base;
}
public boolean  _isvisible() throws Exception{
return _base.getVisible();
}
/**
 * Returns as soon as the request is sent. The view building continues later, when the ad-loaded
 * callback resumes the state machine.
 */
public void  _loadnativead() throws Exception{
new ResumableSub_LoadNativeAd(this).resume(ba, null);
}
public String  _removeview() throws Exception{
_base.RemoveView();
return "";
}
public String  _setvisible(boolean _b) throws Exception{
_base.setVisible(_b);
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
    // Records the sender, then reports SubNotFound for every name, so this method handles no sub
    // itself.
    BA.senderHolder.set(sender);
    return BA.SubDelegator.SubNotFound;
}
/**
 * Turns each SDK callback into an event named eventName plus a suffix, raised on the target's BA
 * from whatever thread the SDK uses. For example, the event name "NativeAd" gives
 * "nativead_receivead" on load and "nativead_failedtoreceivead" on failure.
 */
public static class MyAdListener extends AdListener {
        String eventName;
        B4AClass target;
        
        public MyAdListener(String eventName_, B4AClass target_) {
            // Lowercased with BA.cul so that the built event names match B4A's lowercase sub keys.
            eventName = eventName_.toLowerCase(BA.cul);
            BA.Log("setting ad listener " + eventName);
            target = target_;
        }
        @Override public void onAdClosed() {
            BA.Log("onAdClosed");
            target.getBA().raiseEventFromDifferentThread(null, null, 0, eventName + "_adclosed",false, (Object[])(null));
        }
        @Override public void onAdFailedToLoad(LoadAdError errorMessage) {
            BA.Log("Native ad failed to load");
            // The LoadAdError is passed in its string form, as the only event argument.
            target.getBA().raiseEventFromDifferentThread(null, null, 0, eventName + "_failedtoreceivead",false, new Object[] {String.valueOf(errorMessage)});
        }
        public void onAdLeftApplication() { 
            BA.Log("onAdLeftApplication");
            target.getBA().raiseEventFromDifferentThread(null, null, 0, eventName + "_adleftapplication",false, (Object[])(null)); 
        }
        @Override public void onAdLoaded() {target.getBA().raiseEventFromDifferentThread(null, null, 0, eventName + "_receivead",false, (Object[])(null));}
        @Override public void onAdClicked() { 
            target.getBA().raiseEventFromDifferentThread(null, null, 0, eventName + "_clicked",false, (Object[])(null)); 
        }
    }

// State machine of LoadNativeAd: state 0 starts the ad request, state 47 resumes once the ad has loaded
// and the remaining states build the native ad view.
public static class ResumableSub_LoadNativeAd extends BA.ResumableSub {
public ResumableSub_LoadNativeAd(com.syvovio.frost.admob.helpers.frostadmobnativead parent) {
this.parent = parent;
}
com.syvovio.frost.admob.helpers.frostadmobnativead parent;
/**
 * Holds the AdLoader.Builder. Its object is also the sender that the Wait For filters on.
 */
anywheresoftware.b4j.object.JavaObject _builder = null;
Object _onunifiedadloadedlistener = null;
anywheresoftware.b4j.object.JavaObject _listener = null;
String _classname = "";
anywheresoftware.b4j.object.JavaObject _adloader = null;
anywheresoftware.b4j.object.JavaObject _adrequestbuilder = null;
String _methodname = "";
Object[] _args = null;
anywheresoftware.b4j.object.JavaObject _nativeadview = null;
anywheresoftware.b4a.objects.PanelWrapper _nativeadviewpanel = null;
anywheresoftware.b4a.objects.PanelWrapper _content = null;
anywheresoftware.b4j.object.JavaObject _mediacontent = null;
anywheresoftware.b4j.object.JavaObject _vid = null;
anywheresoftware.b4j.object.JavaObject _mediaview = null;
anywheresoftware.b4a.objects.collections.List _images = null;
anywheresoftware.b4j.object.JavaObject _icon = null;
anywheresoftware.b4a.objects.PanelWrapper _iconview = null;
int _sidemargin = 0;
/**
 * Start of the text column: 0 without an icon, or 10 + 80 + 5 dip with one.
 */
int _iconviewendposition = 0;
int _remainingwidthaftericonview = 0;
anywheresoftware.b4a.objects.LabelWrapper _mainheadlinelabel = null;
anywheresoftware.b4a.objects.StringUtils _stringutil = null;
int _fullheadlinetextheight = 0;
anywheresoftware.b4a.objects.LabelWrapper _adattributionlabel = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _adattributionbackground = null;
int _leftposafteradattribution = 0;
/**
 * Star rating as the SDK returns it; it may be null.
 */
Object _rating = null;
boolean _hasvalidrating = false;
flm.b4a.ratingbar.RatingBar _ratingbarview = null;
Object _price = null;
boolean _canshowprice = false;
anywheresoftware.b4a.objects.LabelWrapper _pricelabel = null;
Object _store = null;
boolean _canshowstore = false;
anywheresoftware.b4a.objects.LabelWrapper _storelabel = null;
Object _advertiser = null;
boolean _canshowadvertiser = false;
anywheresoftware.b4a.objects.LabelWrapper _advertiserlabel = null;
anywheresoftware.b4a.objects.LabelWrapper _bodylabel = null;
int _bodylabelleft = 0;
anywheresoftware.b4a.objects.ButtonWrapper _ctabutton = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
int _ctabuttonmargin = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs one state's code and sets the next state. A break loops on to that state, a
    // return suspends or ends, and state -1 means finished.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
parent._context = new JavaObject();
parent._context.InitializeContext(ba);
_builder = new JavaObject();
// AdLoader.Builder takes the application context and the ad unit id given to Initialize.
_builder.InitializeNewInstance("com.google.android.gms.ads.AdLoader.Builder",new Object[]{parent._context.getObject(),parent._adunitid});
// Creates a proxy for OnNativeAdLoadedListener. Its callback is raised on the UI thread as
// UnifiedAdLoaded_Event, carrying the method name and the argument array.
_onunifiedadloadedlistener = _builder.CreateEventFromUI(ba,"com/google/android/gms/ads/nativead/NativeAd.OnNativeAdLoadedListener".replace("/","."),"UnifiedAdLoaded",Common.Null);
_builder.RunMethod("forNativeAd",new Object[]{_onunifiedadloadedlistener});
_listener = new JavaObject();
_classname = "com.syvovio.frost.admob.helpers.frostadmobnativead";
// Instantiates MyAdListener by its nested class name with the event name and target. Its callbacks
// go to the target's event subs, not to this state machine.
_listener.InitializeNewInstance(_classname+"$MyAdListener",new Object[]{parent._eventname,parent._target});
_builder.RunMethod("withAdListener",new Object[]{_listener.getObject()});
_adloader = new JavaObject();
// build() returns the AdLoader, which loadAd then uses with a freshly built AdRequest.
_adloader = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _builder.RunMethod("build",(Object[])(Common.Null)));
_adrequestbuilder = new JavaObject();
_adrequestbuilder.InitializeNewInstance("com/google/android/gms/ads/AdRequest.Builder".replace("/","."),(Object[])(Common.Null));
_adloader.RunMethod("loadAd",new Object[]{_adrequestbuilder.RunMethod("build",(Object[])(Common.Null))});
// Suspends until UnifiedAdLoaded_Event is raised with the builder as sender. Setting state 47
// before returning makes the next resume continue there, with result holding the event's two
// values.
Common.WaitFor("unifiedadloaded_event", ba, this, _builder.getObject());
this.state = 47;
return;

case 47:
//C
this.state = 1;
// result[0] is the listener's method name and result[1] its argument array, whose first element is
// the NativeAd.
_methodname = (String) result[0];
_args = (Object[]) result[1];
parent._nativead = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _args[0]);
// Set before the cancel check so that DestroyNativeAd actually releases the ad on the cancelled
// path.
parent._hasnativead = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 1:
//if
this.state = 4;
// A true flag sends control to state 3, which destroys the ad and ends without building views.
if (parent._cancelled) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent._destroynativead();
if (true) return ;
if (true) break;

case 4:
//C
this.state = 5;
_nativeadview = new anywheresoftware.b4j.object.JavaObject();
// Root view of the ad. Each asset view below is registered on it with a set...View call, and
// setNativeAd at the end binds the ad to all of them.
_nativeadview.InitializeNewInstance("com/google/android/gms/ads/nativead/NativeAdView".replace("/","."),new Object[]{(Object)(parent._context.getObject())});
_nativeadviewpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_nativeadviewpanel = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_nativeadview.getObject())));
_content = new anywheresoftware.b4a.objects.PanelWrapper();
_content.Initialize(ba,"");
// The content panel takes the base panel's size at this moment, so the base needs its final size,
// for example from AttachTo, before LoadNativeAd runs.
_nativeadviewpanel.AddView((android.view.View)(_content.getObject()),(int) (0),(int) (0),parent._base.getWidth(),parent._base.getHeight());
_mediacontent = new anywheresoftware.b4j.object.JavaObject();
// A null media content leaves _mediacontent uninitialized, which skips the video lookup and leaves
// _vid empty.
_mediacontent = (anywheresoftware.b4j.object.JavaObject) _mediacontent.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), parent._nativead.RunMethod("getMediaContent",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_vid = new anywheresoftware.b4j.object.JavaObject();
if (true) break;

case 5:
//if
this.state = 8;
if (_mediacontent.IsInitialized()) { 
this.state = 7;
}if (true) break;

case 7:
//C
this.state = 8;
_vid = new anywheresoftware.b4j.object.JavaObject();
_vid = (anywheresoftware.b4j.object.JavaObject) _vid.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _mediacontent.RunMethod("getVideoController",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
if (true) break;

case 8:
//C
this.state = 9;
// Logs whether a video controller was found, which decides the branch below.
anywheresoftware.b4a.keywords.Common.LogImpl("85505120","vid.IsInitialized: "+BA.ObjectToString(_vid.IsInitialized()),0);
if (true) break;

case 9:
//if
this.state = 18;
// A video controller selects state 11, which registers the media view; otherwise state 13 falls
// back to the ad's image list.
if (_vid.IsInitialized()) { 
this.state = 11;
}else {
this.state = 13;
}
if (true) break;

case 11:
//C
this.state = 18;
_mediaview = new anywheresoftware.b4j.object.JavaObject();
_mediaview.InitializeNewInstance("com/google/android/gms/ads/nativead/MediaView".replace("/","."),new Object[]{(Object)(parent._context.getObject())});
// The media area sits at the top, is 200 dip tall and spans the base width minus both margins; a
// 1080 px base with margins 20 and 40 gives 1020 px.
_content.AddView((android.view.View)(_mediaview.getObject()),(int) (0+parent._leftmargin),(int) (0),(int) (parent._base.getWidth()-(parent._leftmargin+parent._rightmargin)),parent.__c.DipToCurrent((int) (200)));
_nativeadview.RunMethod("setMediaView",new Object[]{_mediaview.getObject()});
 if (true) break;

case 13:
//C
this.state = 14;
_images = new anywheresoftware.b4a.objects.collections.List();
_images = (anywheresoftware.b4a.objects.collections.List) _images.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(parent._nativead.RunMethod("getImages",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
 if (true) break;

case 14:
//if
this.state = 17;
// Only a non-empty image list gets a media area. Without one, the top 200 dip stay empty.
if (_images.IsInitialized() && _images.getSize()>0) { 
this.state = 16;
}if (true) break;

case 16:
//C
this.state = 17;
_mediaview = new anywheresoftware.b4j.object.JavaObject();
_mediaview.InitializeNewInstance("com/google/android/gms/ads/nativead/MediaView".replace("/","."),new Object[]{(Object)(parent._context.getObject())});
_content.AddView((android.view.View)(_mediaview.getObject()),(int) (0+parent._leftmargin),(int) (0),(int) (parent._base.getWidth()-(parent._leftmargin+parent._rightmargin)),parent.__c.DipToCurrent((int) (200)));
// The same MediaView class is registered here, through setImageView instead of setMediaView.
_nativeadview.RunMethod("setImageView",new Object[]{_mediaview.getObject()});
 if (true) break;

case 17:
//C
this.state = 18;
if (true) break;

case 18:
//C
this.state = 19;
_icon = new anywheresoftware.b4j.object.JavaObject();
_icon = (anywheresoftware.b4j.object.JavaObject) _icon.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), parent._nativead.RunMethod("getIcon",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
if (true) break;

case 19:
//if
this.state = 22;
if (_icon.IsInitialized()) { 
this.state = 21;
}if (true) break;

case 21:
//C
this.state = 22;
_iconview = new anywheresoftware.b4a.objects.PanelWrapper();
_iconview.Initialize(ba,"");
_iconview.setBackground((Drawable)(_icon.RunMethod("getDrawable",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
// The icon is an 80 by 80 dip square, 10 dip from the left and 204 dip down, just under the media
// area.
_content.AddView((android.view.View)(_iconview.getObject()),parent.__c.DipToCurrent((int) (10)),parent.__c.DipToCurrent((int) (204)),parent.__c.DipToCurrent((int) (80)),parent.__c.DipToCurrent((int) (80)));
_nativeadview.RunMethod("setIconView",new Object[]{_iconview.getObject()});
 if (true) break;

case 22:
//C
this.state = 23;
_sidemargin = parent.__c.DipToCurrent((int) (5));
_iconviewendposition = (int) (0);
 if (true) break;

case 23:
//if
this.state = 26;
if (_icon.IsInitialized()) { 
this.state = 25;
}if (true) break;

case 25:
//C
this.state = 26;
// With an icon the text column starts after it, at 10 + 80 + 5 = 95 dip, which is 285 px at
// density 3; without an icon it stays at 0.
_iconviewendposition = (int) (parent.__c.DipToCurrent((int) (10))+parent.__c.DipToCurrent((int) (80))+_sidemargin);
 if (true) break;

case 26:
//C
this.state = 27;
// The headline takes the rest of the base width; 1080 px minus 285 px leaves 795 px.
_remainingwidthaftericonview = (int) (parent._base.getWidth()-_iconviewendposition);
_mainheadlinelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_mainheadlinelabel.Initialize(ba,"");
_mainheadlinelabel.setTypeface(parent.__c.Typeface.DEFAULT_BOLD);
_mainheadlinelabel.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.TOP,parent.__c.Gravity.LEFT));
_mainheadlinelabel.setTextSize((float) (16));
_mainheadlinelabel.setTextColor(parent._xui.Color_RGB((int) (128),(int) (128),(int) (128)));
_mainheadlinelabel.setText(BA.ObjectToCharSequence(parent._nativead.RunMethod("getHeadline",(Object[])(parent.__c.Null))));
_content.AddView((android.view.View)(_mainheadlinelabel.getObject()),_iconviewendposition,parent.__c.DipToCurrent((int) (205)),_remainingwidthaftericonview,parent.__c.DipToCurrent((int) (50)));
_nativeadview.RunMethod("setHeadlineView",new Object[]{_mainheadlinelabel.getObject()});
// Measure the full headline so that an overflowing one gets bottom padding.
_stringutil = new anywheresoftware.b4a.objects.StringUtils();
_fullheadlinetextheight = _stringutil.MeasureMultilineTextHeight((android.widget.TextView)(_mainheadlinelabel.getObject()),BA.ObjectToCharSequence(_mainheadlinelabel.getText()));
 if (true) break;

case 27:
//if
this.state = 30;
// The label is 50 dip tall, and only a headline that measures taller than that gets 8 dip of
// bottom padding.
if (_fullheadlinetextheight>_mainheadlinelabel.getHeight()) { 
this.state = 29;
}if (true) break;

case 29:
//C
this.state = 30;
_mainheadlinelabel.setPadding(new int[]{(int) (0),(int) (0),(int) (0),parent.__c.DipToCurrent((int) (8))});
 if (true) break;

case 30:
//C
this.state = 31;
_adattributionlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_adattributionlabel.Initialize(ba,"");
_adattributionlabel.setTextSize((float) (12));
_adattributionlabel.setTextColor(parent._xui.Color_White);
_adattributionbackground = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Orange background with a 4 dip corner radius behind the fixed "Ad" text.
_adattributionbackground.Initialize(parent._xui.Color_RGB((int) (252),(int) (180),(int) (28)),parent.__c.DipToCurrent((int) (4)));
_adattributionlabel.setBackground((android.graphics.drawable.Drawable)(_adattributionbackground.getObject()));
_adattributionlabel.setText(BA.ObjectToCharSequence("Ad"));
_adattributionlabel.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_adattributionlabel.setGravity(parent.__c.Gravity.CENTER);
// The badge sits at the start of the text column, 260 dip down, and is 25 by 20 dip.
_content.AddView((android.view.View)(_adattributionlabel.getObject()),_iconviewendposition,parent.__c.DipToCurrent((int) (260)),parent.__c.DipToCurrent((int) (25)),parent.__c.DipToCurrent((int) (20)));
// getLeft returns the left that AddView just set, so this is the badge's end plus 5 dip, for
// example 95 + 25 + 5 = 125 dip. The rating, price, store or advertiser view starts here.
_leftposafteradattribution = (int) (_adattributionlabel.getLeft()+_adattributionlabel.getWidth()+parent.__c.DipToCurrent((int) (5)));
_rating = parent._nativead.RunMethod("getStarRating",(Object[])(parent.__c.Null));
// A rating counts only if it is present and above zero: 4.5 qualifies, while 0 or null does not.
_hasvalidrating = _rating!= null && BA.ObjectToNumber(_rating)>0;
 if (true) break;

case 31:
//if
this.state = 34;
// States 31 to 45 fill one slot with at most one view, taking rating, price, store and advertiser
// in that order. Each later flag requires every earlier flag to be false.
if (_hasvalidrating) { 
this.state = 33;
}if (true) break;

case 33:
//C
this.state = 34;
_ratingbarview = new flm.b4a.ratingbar.RatingBar();
// Five stars and no event name. It is disabled so the user cannot change the shown value.
_ratingbarview.Initialize(ba,(int) (5),parent.__c.True,"");
_ratingbarview.setEnabled(parent.__c.False);
_ratingbarview.setWidth(parent.__c.DipToCurrent((int) (120)));
_ratingbarview.setRating((float) (BA.ObjectToNumber(_rating)));
_content.AddView((android.view.View)(_ratingbarview.getObject()),_leftposafteradattribution,parent.__c.DipToCurrent((int) (260)),_ratingbarview.getWidth(),parent.__c.DipToCurrent((int) (20)));
_nativeadview.RunMethod("setStarRatingView",new Object[]{_ratingbarview.getObject()});
 if (true) break;

case 34:
//C
this.state = 35;
_price = parent._nativead.RunMethod("getPrice",(Object[])(parent.__c.Null));
// Price shows only when no rating does. For example, a rating of 4.5 with the price "Free"
// displays just the rating.
_canshowprice = parent.__c.Not(_hasvalidrating) && _price!= null;
 if (true) break;

case 35:
//if
this.state = 38;
if (_canshowprice) { 
this.state = 37;
}if (true) break;

case 37:
//C
this.state = 38;
_pricelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_pricelabel.Initialize(ba,"");
_pricelabel.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER_VERTICAL,parent.__c.Gravity.LEFT));
_pricelabel.setSingleLine(parent.__c.True);
_pricelabel.setTextSize((float) (13));
_pricelabel.setTextColor(parent._xui.Color_RGB((int) (128),(int) (128),(int) (128)));
_pricelabel.setText(BA.ObjectToCharSequence(_price));
// The label runs from the slot start to the right edge of the base panel.
_content.AddView((android.view.View)(_pricelabel.getObject()),_leftposafteradattribution,parent.__c.DipToCurrent((int) (260)),(int) (parent._base.getWidth()-_leftposafteradattribution),parent.__c.DipToCurrent((int) (20)));
_nativeadview.RunMethod("setPriceView",new Object[]{_pricelabel.getObject()});
 if (true) break;

case 38:
//C
this.state = 39;
_store = parent._nativead.RunMethod("getStore",(Object[])(parent.__c.Null));
// Store shows only when neither rating nor price took the slot.
_canshowstore = parent.__c.Not(_hasvalidrating) && parent.__c.Not(_canshowprice) && _store!= null;
 if (true) break;

case 39:
//if
this.state = 42;
if (_canshowstore) { 
this.state = 41;
}if (true) break;

case 41:
//C
this.state = 42;
_storelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_storelabel.Initialize(ba,"");
_storelabel.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER_VERTICAL,parent.__c.Gravity.LEFT));
_storelabel.setTypeface(parent.__c.Typeface.CreateNew(parent.__c.Typeface.DEFAULT,parent.__c.Typeface.STYLE_BOLD));
_storelabel.setSingleLine(parent.__c.True);
_storelabel.setTextSize((float) (12));
_storelabel.setTextColor(parent._xui.Color_RGB((int) (128),(int) (128),(int) (128)));
_storelabel.setText(BA.ObjectToCharSequence(_store));
_content.AddView((android.view.View)(_storelabel.getObject()),_leftposafteradattribution,parent.__c.DipToCurrent((int) (260)),(int) (parent._base.getWidth()-_leftposafteradattribution),parent.__c.DipToCurrent((int) (20)));
_nativeadview.RunMethod("setStoreView",new Object[]{_storelabel.getObject()});
 if (true) break;

case 42:
//C
this.state = 43;
_advertiser = parent._nativead.RunMethod("getAdvertiser",(Object[])(parent.__c.Null));
// Advertiser is the last choice: it shows only when none of the three earlier views took the slot.
_canshowadvertiser = parent.__c.Not(_hasvalidrating) && parent.__c.Not(_canshowprice) && parent.__c.Not(_canshowstore) && _advertiser!= null;
 if (true) break;

case 43:
//if
this.state = 46;
if (_canshowadvertiser) { 
this.state = 45;
}if (true) break;

case 45:
//C
this.state = 46;
_advertiserlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_advertiserlabel.Initialize(ba,"");
_advertiserlabel.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER_VERTICAL,parent.__c.Gravity.LEFT));
_advertiserlabel.setTypeface(parent.__c.Typeface.CreateNew(parent.__c.Typeface.DEFAULT,parent.__c.Typeface.STYLE_BOLD));
_advertiserlabel.setSingleLine(parent.__c.True);
_advertiserlabel.setTextSize((float) (9));
_advertiserlabel.setTextColor(parent._xui.Color_RGB((int) (128),(int) (128),(int) (128)));
_advertiserlabel.setText(BA.ObjectToCharSequence(_advertiser));
_content.AddView((android.view.View)(_advertiserlabel.getObject()),_leftposafteradattribution,parent.__c.DipToCurrent((int) (260)),(int) (parent._base.getWidth()-_leftposafteradattribution),parent.__c.DipToCurrent((int) (20)));
_nativeadview.RunMethod("setAdvertiserView",new Object[]{(Object)(_advertiserlabel.getObject())});
 if (true) break;

case 46:
//C
this.state = -1;
_bodylabel = new anywheresoftware.b4a.objects.LabelWrapper();
_bodylabel.Initialize(ba,"");
_bodylabel.setGravity(parent.__c.Gravity.FILL);
_bodylabel.setTextSize((float) (12));
_bodylabel.setTextColor(parent._xui.Color_RGB((int) (128),(int) (128),(int) (128)));
_bodylabel.setText(BA.ObjectToCharSequence(parent._nativead.RunMethod("getBody",(Object[])(parent.__c.Null))));
// The body starts at 10 dip when there is an icon, lining up with the icon's left edge, and at 0
// otherwise.
_bodylabelleft = (int) (BA.ObjectToNumber((_icon.IsInitialized()? parent.__c.DipToCurrent((int) (10)):(int) (0))));
// The body sits 285 dip down, under the badge row, is 36 dip tall and reaches the base panel's
// right edge.
_content.AddView((android.view.View)(_bodylabel.getObject()),_bodylabelleft,parent.__c.DipToCurrent((int) (285)),(int) (parent._base.getWidth()-_bodylabelleft),parent.__c.DipToCurrent((int) (36)));
_nativeadview.RunMethod("setBodyView",new Object[]{_bodylabel.getObject()});
_ctabutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_ctabutton.Initialize(ba,"");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A 50 dip corner radius on a 50 dip tall button gives fully rounded ends.
_cd.Initialize(parent.__c.Colors.RGB((int) (66),(int) (132),(int) (244)),parent.__c.DipToCurrent((int) (50)));
_ctabutton.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_ctabutton.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER_HORIZONTAL,parent.__c.Gravity.CENTER_VERTICAL));
_ctabutton.setTextSize((float) (14));
_ctabutton.setTextColor(parent.__c.Colors.White);
_ctabutton.setText(BA.ObjectToCharSequence(parent._nativead.RunMethod("getCallToAction",(Object[])(parent.__c.Null))));
_ctabuttonmargin = parent.__c.DipToCurrent((int) (5));
// The button sits 326 dip down with a 5 dip inset on each side; a 1080 px base at density 3 gives
// 1080 − 30 = 1050 px.
_content.AddView((android.view.View)(_ctabutton.getObject()),_ctabuttonmargin,parent.__c.DipToCurrent((int) (326)),(int) (parent._base.getWidth()-_ctabuttonmargin*2),parent.__c.DipToCurrent((int) (50)));
_nativeadview.RunMethod("setCallToActionView",new Object[]{_ctabutton.getObject()});
// Called after every asset view is registered, so the ad is bound to the complete set.
_nativeadview.RunMethod("setNativeAd",new Object[]{parent._nativead.getObject()});
// The NativeAdView is sized to 100%x by 100%y of the activity, not to the base panel, while its
// content panel keeps the base panel's size.
parent._getbasepanel().AddView((android.view.View)(_nativeadviewpanel.getObject()),(int) (0),(int) (0),parent.__c.PerXToCurrent((float) (100),ba),parent.__c.PerYToCurrent((float) (100),ba));
 if (true) break;
            }
        }
    }
}
}
