/*
 * Prepares the local web resources folder and tracks update state. _initialize must run first: it
 * sets up the B4A runtime through innerInitialize, creates app_resources under the XUI default
 * folder, and reads the pending update id from a lock file, falling back to the configured version
 * name. _loadzipfile is a resumable sub that checks _isresourcesextracted and
 * _isappversionchanged. When extraction is needed, it copies files.zip from assets into the
 * internal cache and unpacks it with the configured password into app_resources. On both paths it
 * records the installed version in last_initial_app_version before returning True, and that record
 * is what _isappversionchanged compares against on the next run.
 */
package com.syvovio.examina;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class appresourcesloader extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so every instance shares it; it is filled once by reflection on this class, when the
     * first instance initializes.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * Creates the BA only on the first call for this instance, so calling it again keeps the same
     * BA. Then _class_globals runs: by direct reflection in shell-mode runtime, and by raising the
     * class_globals event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.syvovio.examina.appresourcesloader");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", com.syvovio.examina.appresourcesloader.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Holds the lock-file contents, or the configured version name when there is no lock file;
 * _haspendingupdate compares it.
 */
public String _pendingupdateid = "";
/**
 * Absolute path of app_resources under the XUI default folder; it stays empty until _initialize
 * sets it.
 */
public String _appresourcespath = "";
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public b4a.flm.unrar.UnArchiverRar _unarchiver = null;
public syvovio.cuppy.framework.cfstringutility _stringutility = null;
public syvovio.cuppy.framework.cfconfigs _configs = null;
public syvovio.cuppy.framework.cffileutility _fileutility = null;
public syvovio.cuppy.framework.cfdatatypeutility _datatypeutility = null;
public syvovio.cuppy.framework.cfdatageneratorutility _datagenutility = null;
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
public com.syvovio.examina.base64encodedecodeimage _base64image = null;
public com.syvovio.examina.dbutils _dbutils = null;

// True when no version was recorded yet or the recorded one differs from the installed version.
public boolean _isappversionchanged() throws Exception{
// The marker file is written only by the last state of ResumableSub_LoadZipFile, so a fresh
// install reports a change; a stored 1.0 against an installed 1.1 also gives true.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.getDefaultFolder(),"last_initial_app_version"))) { 
return true;}
else 
{
String _last_initial_version = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.getDefaultFolder(),"last_initial_app_version");
return anywheresoftware.b4a.keywords.Common.Not(_last_initial_version.equals(anywheresoftware.b4a.keywords.Common.Application.getVersionName()));}

}
/**
 * Empties both string fields and creates fresh XUI and unarchiver objects.
 */
public String  _class_globals() throws Exception{
_pendingupdateid = "";
_appresourcespath = "";
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_unarchiver = new b4a.flm.unrar.UnArchiverRar();
return "";
}

public String  _getpendingupdateid() throws Exception{
return _pendingupdateid;
}

public void  _complete(boolean _apprescopysuccesful) throws Exception{
}
/**
 * innerInitialize must come first, because the _class_globals it triggers would empty
 * _appresourcespath if it ran after the assignment below.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_appresourcespath = anywheresoftware.b4a.keywords.Common.File.Combine(_xui.getDefaultFolder(),"app_resources");
// The folder is created so that the lock-file check and later extraction have a place to look.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.IsDirectory(_appresourcespath,""))) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(_appresourcespath,"");};
// A lock file holds the id of an over-the-air update that is still pending.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_appresourcespath,"ota-update.lock")) { 
// The file text is used as the id exactly as read, without trimming.
_pendingupdateid = anywheresoftware.b4a.keywords.Common.File.ReadString(_appresourcespath,"ota-update.lock");}
else {
// With no lock file, the id equals the version name, so _haspendingupdate returns false.
_pendingupdateid = com.syvovio.examina.configurationmanager._versionname;};
return "";
}
public boolean  _haspendingupdate() throws Exception{
// An update is pending exactly when the id differs from the version name; a lock file containing
// 2.1 with version name 2.0 gives true.
return _pendingupdateid.equals(com.syvovio.examina.configurationmanager._versionname) == false;
}
public boolean  _isresourcesextracted() throws Exception{
// Looks for the database file under img/exam/answer in the path held by the starter's loader
// instance, not in this instance's field.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.Combine(com.syvovio.examina.starter._appresourcesloader._appresourcespath,"img/exam/answer"),com.syvovio.examina.configurationmanager._databasefilename))) { 
return false;};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.IsDirectory(_xui.getDefaultFolder(),"app_resources"))) { 
return false;};
// css, fonts, img and js must all be directories and index.html must exist; if any one is missing,
// the resources count as not extracted.
return anywheresoftware.b4a.keywords.Common.File.IsDirectory(_appresourcespath,"css") && anywheresoftware.b4a.keywords.Common.File.IsDirectory(_appresourcespath,"fonts") && anywheresoftware.b4a.keywords.Common.File.IsDirectory(_appresourcespath,"img") && anywheresoftware.b4a.keywords.Common.File.IsDirectory(_appresourcespath,"js") && anywheresoftware.b4a.keywords.Common.File.Exists(_appresourcespath,"index.html");
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	anywheresoftware.b4a.BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}
/**
 * Starts the state machine at once and returns its wrapper so callers can wait for it; it pauses
 * only while the asset copy runs.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _loadzipfile() throws Exception{
ResumableSub_LoadZipFile rsub = new ResumableSub_LoadZipFile(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * state holds the step to resume at: 0 and 1 decide, 3 starts the copy, 5 unpacks, 4 records the
 * version, and -1 ends.
 */
public static class ResumableSub_LoadZipFile extends BA.ResumableSub {
public ResumableSub_LoadZipFile(com.syvovio.examina.appresourcesloader parent) {
this.parent = parent;
}
com.syvovio.examina.appresourcesloader parent;
boolean _apprescopysuccesful = false;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
break;

case 1:
// The default of 4 skips extraction; state 3 is chosen only when a check below asks for it.
this.state = 4;
// Extract again when resources are missing or the app was updated.
if (anywheresoftware.b4a.keywords.Common.Not(parent._isresourcesextracted()) || parent._isappversionchanged()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// The dialog cannot be cancelled and stays up until the unpack in state 5 finishes.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.getActivityBA(),BA.ObjectToCharSequence("Please wait a moment while we setup."),anywheresoftware.b4a.keywords.Common.False);
// WaitFor suspends this sub until the complete event arrives, then resume continues in state 5
// with the copy result.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, anywheresoftware.b4a.keywords.Common.File.CopyAsync(ba,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"files.zip",com.syvovio.examina.b4xbridgeddata._file_dirinternalcache(parent.getActivityBA()),"files.zip"));
this.state = 5;
return;
case 5:
this.state = 4;
// result[0] holds the success flag delivered with the complete event.
_apprescopysuccesful = (Boolean) result[0];
// Sets the configured archive password on the unarchiver before the UnRar call that reads the
// cached copy.
parent._unarchiver.DecryptRarWithString(com.syvovio.examina.configurationmanager._archivepassword);
// Unpacks the copy in the internal cache into app_resources.
parent._unarchiver.UnRar(ba,anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"files.zip"),parent._appresourcespath,"appresources");
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

case 4:
this.state = -1;
// Both paths reach this state, so the installed version is recorded even when nothing was
// extracted; _isappversionchanged then stays false until the app version changes.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.getDefaultFolder(),"last_initial_app_version",anywheresoftware.b4a.keywords.Common.Application.getVersionName());
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

            }
        }
    }
}
}
