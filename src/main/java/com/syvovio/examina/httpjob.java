/*
 * Describes one JSON POST and the result it ends with. The caller runs _initialize with a name and
 * a target, then _send. _send resets the last result, builds the request and hands the job to
 * httputils2service._submitjob. That module reads _getrequest, later writes _success,
 * _errormessage and _responsetext, and calls _complete, which queues JobDone(job) on the target.
 * _processresult logs the outcome and empties the response text.
 */
package com.syvovio.examina;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

/**
 * One http request run by httputils2service; JobDone(job) is raised on the target when it ends.
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is built once per instance and the shared method table once per class. class_globals
     * is raised on every call, so calling _initialize again resets every field before the name and
     * target are stored.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.syvovio.examina.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public String _responsetext = "";
public OkHttpClientWrapper.OkHttpRequest _req = null;
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_errormessage = "";
_target = new Object();
_responsetext = "";
_req = new OkHttpClientWrapper.OkHttpRequest();
return "";
}
public String  _initialize(BA _ba,String _name,Object _target) throws Exception{
innerInitialize(_ba);
_jobname = _name;
this._target = _target;
return "";
}
/**
 * posts the text as JSON; the same job is reused, so the last result is cleared first
 */
public String  _send(String _url,String _body) throws Exception{
_success = false;
_errormessage = "";
_responsetext = "";
_req = new OkHttpClientWrapper.OkHttpRequest();
// The body is sent as its UTF-8 bytes. A null body throws here, before anything is submitted.
_req.InitializePost2(_url,_body.getBytes("UTF8"));
_req.SetContentType("application/json");
httputils2service._submitjob(this);
return "";
}
public OkHttpClientWrapper.OkHttpRequest  _getrequest() throws Exception{
return _req;
}
public String  _complete(int _taskid) throws Exception{
// CallSubDelayed2 queues JobDone rather than running it now, so the target sees the job after the
// current event has finished; the task id is not passed on.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_target,"JobDone",this);
return "";
}
/**
 * logs the answer (or the error) and releases it
 */
public String  _processresult() throws Exception{
if (_success) {
anywheresoftware.b4a.keywords.Common.LogImpl("0",_jobname+": "+_responsetext,0);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("0",_jobname+" failed: "+_errormessage,0);
 };
_responsetext = "";
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
