/*
 * Describes one GET download, with fields for a result, an error, a tag, a user name and a
 * password. The caller runs _initialize, then _download to build the request, then submits the job
 * to largefilehttputilsservice, which reads _getrequest. When the job ends, _complete queues
 * JobDone(job) on the target that was given to _initialize.
 */
package com.syvovio.examina;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

/**
 * One download run by largefilehttputilsservice, which streams the body into a cache file named
 * after the task id; JobDone(job) is raised on the target when it ends.
 */
public class largefilehttpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is made once per instance and the method table once per class. class_globals is
     * raised on every call, which clears every field, including the tag and the credentials,
     * before _initialize stores the name and target.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.syvovio.examina.largefilehttpjob");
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
public String _error = "";
public Object _tag = null;
public String _username = "";
public String _password = "";
public Object _target = null;
public OkHttpClientWrapper.OkHttpRequest _req = null;
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_error = "";
_tag = new Object();
_username = "";
_password = "";
_target = new Object();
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
 * only prepares the GET request; the caller submits the job with largefilehttputilsservice._submitjob
 */
public String  _download(String _link) throws Exception{
_req = new OkHttpClientWrapper.OkHttpRequest();
_req.InitializeGet(_link);
return "";
}
public OkHttpClientWrapper.OkHttpRequest  _getrequest() throws Exception{
return _req;
}
public String  _complete(int _taskid) throws Exception{
// CallSubDelayed2 queues the call instead of running it now, so JobDone runs after the current
// event has finished. The task id is not passed on.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_target,"JobDone",this);
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
