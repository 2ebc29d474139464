/*
 * Runs httpjob requests through one shared OkHttp client and routes each answer back to its job.
 * _submitjob numbers each request with a rising task id, stores the job under that id and executes
 * the request. The client's hc events then either stream the body into a memory buffer kept under
 * the same id, or report an error. Both paths end in _completejob, which takes the job out of the
 * map, fills its result fields and calls its _complete. _process_globals must run before any
 * submit, because it creates the client and both maps.
 */
package com.syvovio.examina;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

/**
 * Code module that runs httpjob requests; not an Android service, so its BA is made on the first
 * submit and the client's "hc" events reach the static subs below.
 */
public class httputils2service {
private static httputils2service mostCurrent = new httputils2service();
public static BA processBA;
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
public static OkHttpClientWrapper _hc = null;
// jobs waiting for their answer, keyed by task id
public static anywheresoftware.b4a.objects.collections.Map _taskidtojob = null;
// answer bodies being read, keyed by task id
public static java.util.HashMap<Integer, java.io.ByteArrayOutputStream> _bodies = null;
public static int _taskcounter = 0;
public static String  _process_globals() throws Exception{
_hc = new OkHttpClientWrapper();
_hc.Initialize("hc");
_taskidtojob = new anywheresoftware.b4a.objects.collections.Map();
_taskidtojob.Initialize();
_bodies = new java.util.HashMap<Integer, java.io.ByteArrayOutputStream>();
_taskcounter = 0;
return "";
}
public static int  _submitjob(httpjob _job) throws Exception{
// Execute needs processBA, so it is created on the first submit and reused for every later job.
if (processBA == null) {
    processBA = new BA(BA.applicationContext, null, null, "com.syvovio.examina", "com.syvovio.examina.httputils2service");
    processBA.loadHtSubs(httputils2service.class);
}
// _process_globals sets the counter to 0, so the first job gets id 1 and the second gets 2.
_taskcounter = (int) (_taskcounter+1);
_taskidtojob.Put((Object)(_taskcounter),(Object)(_job));
_hc.Execute(processBA,_job._getrequest(),_taskcounter);
return _taskcounter;
}
public static String  _hc_responsesuccess(OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
java.io.ByteArrayOutputStream _out = new java.io.ByteArrayOutputStream();
_bodies.put(_taskid,_out);
// the body is read into memory; response_streamfinish completes the job
_response.GetAsynchronously(processBA,"response",_out,anywheresoftware.b4a.keywords.Common.True,_taskid);
return "";
}
public static String  _response_streamfinish(boolean _success,int _taskid) throws Exception{
// The buffer is removed from _bodies whether or not reading worked, so finished buffers never stay
// in the map.
java.io.ByteArrayOutputStream _out = _bodies.remove(_taskid);
if (_success) {
_completejob(_taskid,true,"",new String(_out.toByteArray(),"UTF8"));
 }else {
// the reading thread recorded why it failed
_completejob(_taskid,false,anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),"");
 };
return "";
}
public static String  _hc_responseerror(OkHttpClientWrapper.OkHttpResponse _response,String _reason,int _statuscode,int _taskid) throws Exception{
if (_response!= null) {
_response.Release();};
_completejob(_taskid,false,_reason,"");
return "";
}
private static void _completejob(int _taskid,boolean _success,String _error,String _text) throws Exception{
// The job is looked up and removed before its fields are written, so each task id completes its
// job only once.
httpjob _job = (httpjob)(_taskidtojob.Get((Object)(_taskid)));
_taskidtojob.Remove((Object)(_taskid));
_job._success = _success;
_job._errormessage = _error;
_job._responsetext = _text;
_job._complete(_taskid);
}
}
