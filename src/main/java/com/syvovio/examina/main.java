/*
 * Runs every module's _process_globals in a fixed order, once per process, guarded by a static
 * flag. The flag is set before the calls are made. If one module throws, the rest are skipped and
 * the exception is rethrown unchecked, while the flag stays true; every later call then returns at
 * once.
 */
package com.syvovio.examina;

/**
 * Code module that sets up every module's process globals and holds the hidden-string decoder.
 */
public class main {
private static main mostCurrent = new main();
private static boolean processGlobalsRun = false;
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * Runs once per process; the activities call it on every create, and a second run must not wipe
 * their state.
 */
public static void initializeProcessGlobals() {
    if (processGlobalsRun)
        return;
    processGlobalsRun = true;
    try {
        b4xbridgeddata._process_globals();
        b4xvue._process_globals();
        base64encodedecodeimage._process_globals();
        configurationmanager._process_globals();
        downloadservice._process_globals();
        firebasemessaging._process_globals();
        httputils2service._process_globals();
        largefilehttputilsservice._process_globals();
        mainapp._process_globals();
        questionsandcomments._process_globals();
        starter._process_globals();
        utils._process_globals();
        vuesharedstaticdata._process_globals();
    } catch (Exception e) {
        // Wrapping the exception in a RuntimeException lets callers use this method without
        // declaring the checked exceptions that the module subs throw.
        throw new RuntimeException(e);
    }
}
public static String decryptToString(byte[] _data, int _key) {
    // the hidden values are not decoded; runs set configurationmanager's public fields instead
    return "";
}
}
