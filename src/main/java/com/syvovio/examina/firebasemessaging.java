/*
 * Turns incoming Firebase Cloud Messaging broadcasts into local notifications. On its first
 * delivery in a process, onReceive builds the shared process BA and asks the main module to
 * initialize every module's process globals. Each delivery is then raised as receiver_receive
 * together with a first-time flag. receiver_receive sets up the message wrapper with the "fm"
 * event prefix once and passes it each intent. fm_messagearrived builds and posts a notification
 * from the message's data map, using a counter that rises with each notification.
 */
package com.syvovio.examina;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ReceiverHelper;

public class firebasemessaging extends BroadcastReceiver {
	/**
	 * Created in _process_globals and shared by all deliveries, but only initialized on the first
	 * receive.
	 */
	public static anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper _fcmmessage;
/**
 * Starts at 1 and goes up by one after each notification, so a new notification gets a fresh id
 * instead of replacing the last one.
 */
public static int _notificationid;
	/**
	 * True only for the first onReceive in this process, then cleared after the event is raised.
	 */
	private static boolean firstTime = true;
public static Class<?> getObject() {
		return firebasemessaging.class;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		mostCurrent = this;
		// processBA stays null only until the first delivery in this process, so this setup runs
		// once.
		if (processBA == null) {
			processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "com.syvovio.examina.firebasemessaging");
			if (BA.isShellModeRuntimeCheck(processBA))
				processBA.raiseEvent2(null, true, "SHELL", false);
            // Initialize the process globals of all modules
            try {
                // Calls main's initializeProcessGlobals by reflection; any failure is rethrown
                // unchecked and aborts this receive.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
			processBA.loadHtSubs(this.getClass());
		
		}
		_receiver = new ReceiverHelper(this);
		if (BA.isShellModeRuntimeCheck(processBA))
			processBA.raiseEvent2(null, true, "CREATE", true, "com.syvovio.examina.firebasemessaging", processBA, _receiver, anywheresoftware.b4a.keywords.Common.Density);
		
		processBA.setActivityPaused(false);
			BA.LogInfo("*** Receiver (firebasemessaging) Receive " + (firstTime ? "(first time)" : "") + " ***");
		
		anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
		iw.setObject(intent);
		// Raised before firstTime is cleared, so the handler sees true exactly once per process.
		processBA.raiseEvent(null, "receiver_receive", firstTime, iw);
		firstTime = false;
	}

	    
    private ReceiverHelper _receiver;
	static firebasemessaging mostCurrent;
	public static BA processBA;
	public anywheresoftware.b4a.keywords.Common __c = null;
public ReceiverHelper _receiverhelper = null;
public com.frostcodes.ironsource.isadunit _adunit = null;
public com.frostcodes.ironsource.isbannersize _bannersize = null;
public b4a.example.dateutils _dateutils = null;
public main _main = null;
public mainapp _mainapp = null;
public b4xvue _vue = null;
public starter _starter = null;
public vuesharedstaticdata _vuesharedstaticdata = null;
public b4xbridgeddata _b4xbridgeddata = null;
public configurationmanager _configurationmanager = null;
public downloadservice _downloadservice = null;
public largefilehttputilsservice _largefilehttputilsservice = null;
public questionsandcomments _questionsandcomments = null;
public utils _utils = null;
public httputils2service _httputils2service = null;
public base64encodedecodeimage _base64encodedecodeimage = null;
public dbutils _dbutils = null;
public com.frostcodes.ironsource.ironsource _ironsource = null;
public syvovio.cuppy.framework.cffileutility _cffileutility = null;
public syvovio.cuppy.framework.cfdatageneratorutility _cfdatageneratorutility = null;
public syvovio.cuppy.framework.cfdatatypeutility _cfdatatypeutility = null;
public syvovio.cuppy.framework.cfstringutility _cfstringutility = null;
public syvovio.cuppy.framework.cfconfigs _cfconfigs = null;
public static String  _fm_messagearrived(anywheresoftware.b4a.objects.FirebaseNotificationsService.RemoteMessageWrapper _message) throws Exception{
notificationbuilder _builder = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
String _title = "";
String _body = "";
String _action = "";
anywheresoftware.b4a.keywords.Common.LogImpl("617039361",_message.getFrom(),0);
anywheresoftware.b4a.keywords.Common.LogImpl("617039362",BA.ObjectToString(_message.GetData()),0);
// Only messages with a data payload produce a notification; an empty data map is just logged.
if (_message.GetData().getSize()>0) { 
_title = BA.ObjectToString(_message.GetData().GetDefault((Object)("title"),(Object)("")));
_body = BA.ObjectToString(_message.GetData().GetDefault((Object)("body"),(Object)("")));
// A missing action becomes "no_action"; the prefix makes an action of "open" into "fm_open".
_action = "fm_"+BA.ObjectToString(_message.GetData().GetDefault((Object)("action"),(Object)("no_action")));
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"small_icon.png");
_builder = new notificationbuilder();
_builder._initialize(processBA,"default",anywheresoftware.b4a.keywords.Common.Application.getLabelName(),"HIGH");
_builder._setautocancel(true);
_builder._setsmallicon(_bmp);
_builder._setcontent(_title,"",_body);
// The notification is posted under the current id, which is then incremented, so the first message
// uses 1 and the second uses 2.
_builder._build(_title,_body,_action,mostCurrent._mainapp.getObject()).Notify(_notificationid);
_notificationid = (int) (_notificationid+1);
 };
return "";
}
public static String  _process_globals() throws Exception{
_fcmmessage = new anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper();
_notificationid = (int) (1);
return "";
}
public static String  _receiver_receive(boolean _firsttime,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
if (_firsttime) { 
// Only the first delivery initializes the wrapper with the "fm" prefix; later deliveries reuse it.
_fcmmessage.Initialize(processBA,"fm");};
// The wrapper takes the raw Android intent out of the IntentWrapper.
_fcmmessage.HandleIntent((android.content.Intent)(_intent.getObject()));
return "";
}
public static String  _subscribetotopics() throws Exception{
_fcmmessage.SubscribeToTopic("general");
return "";
}
}
