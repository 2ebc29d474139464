/*
 * Resets the static state that Android would drop along with the process, then provides the
 * helpers the tests share. freshProcess clears processBA fields, first-run flags, library
 * singletons and every static collection in a few framework classes, so no test sees state left by
 * another. startMain builds the starter, fills the configuration fields, runs an optional settings
 * step and builds mainapp. idle advances the main looper, and page, lastJs and sent carry calls
 * between the test and the web view.
 */
package com.syvovio.examina;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;
import java.util.Map;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts each test on a fresh process: Robolectric keeps static fields between tests, Android would not. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Before
    public void freshProcess() throws Exception {
        dalvik.system.CloseGuard.setEnabled(false); // the old process's open database and cursors are only dropped
        for (Class<?> c : new Class<?>[] {starter.class, mainapp.class, questionsandcomments.class, firebasemessaging.class,
                largefilehttputilsservice.class, httputils2service.class})
            set(c, "processBA", null);
        set(mainapp.class, "isFirst", true);
        set(questionsandcomments.class, "isFirst", true);
        set(firebasemessaging.class, "firstTime", true);
        set(main.class, "processGlobalsRun", false);
        set(anywheresoftware.b4a.BA.class, "lastException", null);
        set(anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class, "starterCreated", false);
        set(com.frostcodes.ironsource.ironsource.class, "appKey", "");
        set(com.frostcodes.ironsource.ironsource.class, "initialized", false);
        set(com.google.android.ump.UserMessagingPlatform.class, "consentInformation", null);
        set(com.syvovio.frost.admob.helpers.adshelperfromstarter.class, "lastRewardItem", null);
        // Reflection finds every static Collection field in these classes and empties it in place
        // rather than replacing it, so code that already holds a reference sees the emptied
        // collection.
        for (Class<?> c : new Class<?>[] {anywheresoftware.b4a.BA.class, anywheresoftware.b4a.Msgbox.class,
                anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class,
                anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper.class})
            for (Field f : c.getDeclaredFields())
                if (Collection.class.isAssignableFrom(f.getType()) && java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    ((Collection<?>) f.get(null)).clear();
                }
    }

    /**
     * Sets a static field by name, even a private one; a misspelled name fails the test with
     * NoSuchFieldException.
     */
    static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** The host's part of a start: the starter service, the settings hidden strings leave empty, then mainapp. */
    static ActivityController<mainapp> startMain() {
        return startMain(() -> {});
    }

    /** As startMain(), with more settings (e.g. ad unit ids) made after the starter and before mainapp's create. */
    static ActivityController<mainapp> startMain(Runnable settings) {
        Robolectric.buildService(starter.class).create();
        // These are written after the starter's create and before mainapp's; settings runs next,
        // so it can override either of them.
        configurationmanager._databasefilename = "exam.db";
        configurationmanager._archivepassword = "";
        settings.run();
        ActivityController<mainapp> c = Robolectric.buildActivity(mainapp.class).setup();
        // The 500 ms idle lets the work posted during start, including ad loading, run before the
        // tests read the activity.
        idle(500);
        return c;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static android.content.Intent started() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The payload of the last b4xToJsDataRouter call in that web view, checked to be for that event. */
    static Object sent(anywheresoftware.b4a.objects.WebViewWrapper w, String event) throws Exception {
        // Checks that the script contains the call head exactly. It then parses the text between
        // the head and the last ") }" as a JSON array and returns its first element; for example,
        // a call with [{"a":1}] after the head yields the object {"a":1}.
        String js = lastJs(w), head = "window.b4xToJsDataRouter('" + event + "', ";
        org.junit.Assert.assertTrue(js, js.contains(head));
        return new org.json.JSONArray(js.substring(js.indexOf(head) + head.length(), js.lastIndexOf(") }"))).get(0);
    }

    /** The URL in b4xvue._encodetoken's key: 16 random characters, ROT13 of its Base64, 9 random characters. */
    static String decodedKey(String key) {
        StringBuilder b = new StringBuilder();
        for (char c : key.substring(16, key.length() - 9).toCharArray())
            b.append(Character.isLetter(c) ? (char) ((c & 0xE0) + ((c & 0x1F) + 12) % 26 + 1) : c);
        return new String(java.util.Base64.getDecoder().decode(b.toString()));
    }

    static String lastJs(anywheresoftware.b4a.objects.WebViewWrapper w) {
        return shadowOf(w.getObject()).getLastEvaluatedJavascript();
    }

    /** A call from the page through the "B4X" interface of that web view, as its JavaScript makes it. */
    static String page(anywheresoftware.b4a.objects.WebViewWrapper w, String sub, String... params) {
        uk.co.martinpearman.b4a.webviewextras.WebViewExtras.JavascriptBridge b =
                (uk.co.martinpearman.b4a.webviewextras.WebViewExtras.JavascriptBridge) shadowOf(w.getObject()).getJavascriptInterface("B4X");
        String r;
        if (params.length == 0)
            r = b.CallSub(sub, true);
        else if (params.length == 1)
            r = b.CallSub(sub, true, params[0]);
        else
            r = b.CallSub(sub, true, params[0], params[1]);
        idle(50);
        return r;
    }
}
