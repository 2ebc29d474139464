/*
 * Holds two plain record types for a large download and keeps no state of its own, so
 * _process_globals has nothing to set up. A _jobtag bundles a counting output stream, an expected
 * byte total and a _downloaddata whose url starts empty. Both types mark themselves IsInitialized
 * when Initialize runs and print through BA.TypeToString.
 */
package com.syvovio.examina;

import anywheresoftware.b4a.BA;

/**
 * Code module holding the types that track a large download's progress.
 */
public class downloadservice {
private static downloadservice mostCurrent = new downloadservice();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
// the tag of a largefilehttpjob: the stream counting the bytes written, the expected total and
// the download's data
public static class _jobtag{
    public boolean IsInitialized;
    public anywheresoftware.b4a.randomaccessfile.CountingStreams.CountingOutput CountingStream;
    public long Total;
    public _downloaddata Data;
    /**
     * Initialize also creates and initializes the nested Data, so a freshly initialized tag never
     * holds a null Data.
     */
    public void Initialize() {
        IsInitialized = true;
        CountingStream = new anywheresoftware.b4a.randomaccessfile.CountingStreams.CountingOutput();
        Total = 0L;
        Data = new _downloaddata();
        Data.Initialize();
    }

    @Override
    public String toString() {
        return BA.TypeToString(this, false);
    }}
public static class _downloaddata{
    public boolean IsInitialized;
    public String url;
    public void Initialize() {
        IsInitialized = true;
        url = "";
    }

    @Override
    public String toString() {
        return BA.TypeToString(this, false);
    }}
public static String  _process_globals() throws Exception{
return "";
}
}
