/*
 * Drives mainapp under Robolectric the way the page and the system do: WebViewClient callbacks for
 * link clicks and page loads, the CallB4XUISub_Async bridge for page buttons, and onKeyDown for
 * the back key. The @Before step starts the activity, points the custom-tab URL at TAB, and takes
 * whatever startup launched, so each later started() sees only what the test's own action
 * launched. Every action is followed by idle so posted main-looper work runs before the checks.
 * The checks cover started intents, dialogs, toasts, window colours, files in the internal
 * directory, and the last JavaScript sent to the page.
 */
package com.syvovio.examina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** mainapp's links, sharing, rating, back key and exit popup, each from its entry. */
public class MainAppTest extends AppTestBase {
    /**
     * Only ever compared as the prefix of started URLs.
     */
    static final String TAB = "http://127.0.0.1:9/tab";
    mainapp m;
    WebView wv;

    @Before
    public void start() {
        m = startMain().get();
        wv = m._webview1.getObject();
        configurationmanager._customtaburl = TAB;
        started(); // nothing started by the start itself
    }

    /**
     * True means the app took the link itself; false means the web view keeps loading it. The idle
     * lets any posted activity start run before started() is read.
     */
    boolean override(String url) {
        boolean handled = shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, url);
        idle(50);
        return handled;
    }

    void finished(String url) {
        shadowOf(wv).getWebViewClient().onPageFinished(wv, url);
        idle(50);
    }

    /**
     * Calls the named sub through the page's CallB4XUISub_Async entry, with json as its argument
     * string.
     */
    String bridge(String sub, String json) {
        return page(m._webview1, "CallB4XUISub_Async", sub, json);
    }

    void back() {
        // Only a key-down event is sent; back handling is done on key down.
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(50);
    }

    @Test
    public void overrideUrlBranches() throws Exception {
        // Local file routes stay in the web view and start nothing.
        assertFalse(override("file:///index.html#/Dashboard"));
        // Once a host is in _itemlist, its links also stay in the web view.
        configurationmanager._itemlist.Add("cuppy.example");
        assertFalse(override("https://cuppy.example/q"));
        assertNull(started());
        // Surrounding spaces are trimmed, the host's letter case is kept, and the link is opened
        // with ACTION_VIEW exactly as written.
        assertTrue(override(" https://Wa.me/2348 "));
        Intent i = started();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://Wa.me/2348", i.getDataString());
        // Any other http(s) link goes through TAB: key must decode back to the original URL, and t
        // must be within a minute of the current time in milliseconds.
        assertTrue(override("https://example.org/p"));
        Uri tab = started().getData();
        assertTrue(tab.toString().startsWith(TAB + "?key="));
        assertEquals("https://example.org/p", decodedKey(tab.getQueryParameter("key")));
        assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(tab.getQueryParameter("t"))) < 60000);
        // A link with a non-web scheme is opened directly, unchanged.
        assertTrue(override("mailto:a@example.org"));
        assertEquals("mailto:a@example.org", started().getDataString());
    }

    @Test
    public void pageFinishedColoursByRoute() {
        finished("file:///x/index.html#/SetupPage");
        // The first page gets a white web view and a dark teal status bar, RGB(30, 98, 98);
        // Dashboard switches the status bar to RGB(0, 201, 149).
        assertEquals(Common.Colors.White, shadowOf(wv).getBackgroundColor()); // first page
        assertEquals(Common.Colors.RGB(30, 98, 98), m.getWindow().getStatusBarColor());
        finished("file:///x/index.html#/Dashboard");
        assertEquals(Common.Colors.RGB(0, 201, 149), m.getWindow().getStatusBarColor());
        // Masked so that only the light-status-bar bit is checked, whatever other flags are set.
        int darkText = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // asked for by both routes
        assertEquals(darkText, m.getWindow().getDecorView().getSystemUiVisibility() & darkText);
    }

    @Test
    public void rateAppPromptsAtItsCounts() throws Exception {
        // Seeded at 4, so this Dashboard load raises the count to 5, one of the counts at which
        // the rating prompt appears.
        Common.File.WriteString(Common.File.getDirInternal(), "track_opened_count", "4");
        finished("file:///x/index.html#/Dashboard");
        assertEquals("5", Common.File.ReadString(Common.File.getDirInternal(), "track_opened_count"));
        assertTrue(ShadowLog.getLogsForTag("B4A").toString().contains("review flow"));
        AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Like this App?", shadowOf(box).getTitle());
        // Accepting routes the page to /RateApp and stores "true" in track_previously_rated.
        box.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(50);
        assertTrue(lastJs(m._webview1).contains("b4xToJsDataRouter('routerOpen', [\"/RateApp\"])"));
        assertEquals("true", Common.File.ReadString(Common.File.getDirInternal(), "track_previously_rated"));
    }

    static boolean prompted() {
        // Null when no alert dialog has been shown; the title is a CharSequence, so it is compared
        // through String.valueOf.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d != null && "Like this App?".equals(String.valueOf(shadowOf(d).getTitle()));
    }

    @Test
    public void rateAppStaysQuietAtOtherCounts() throws Exception {
        // 20 becomes 21, which is still counted but brings no prompt.
        Common.File.WriteString(Common.File.getDirInternal(), "track_opened_count", "20");
        finished("file:///x/index.html#/Dashboard");
        assertEquals("21", Common.File.ReadString(Common.File.getDirInternal(), "track_opened_count"));
        assertFalse(prompted());
        freshProcess(); // a later start after a rating: nothing more
        m = startMain().get();
        wv = m._webview1.getObject();
        // After the page marks the app as rated, Dashboard loads leave the count as it is (35
        // stays 35) and never prompt.
        bridge("Update_PreviouslyRatedStatus", "");
        Common.File.WriteString(Common.File.getDirInternal(), "track_opened_count", "35");
        finished("file:///x/index.html#/Dashboard");
        assertEquals("35", Common.File.ReadString(Common.File.getDirInternal(), "track_opened_count"));
        assertFalse(prompted());
    }

    @Test
    public void notificationPermissionAskedWhenNotificationsAreOff() {
        shadowOf((NotificationManager) m.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        finished("file:///x/index.html#/Dashboard");
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(m).getLastRequestedPermission().requestedPermissions[0]);
        // Result 0 is PERMISSION_GRANTED, which the app logs as true for that permission.
        m.onRequestPermissionsResult(0, new String[] {"android.permission.POST_NOTIFICATIONS"}, new int[] {0});
        idle(50);
        assertTrue(ShadowLog.getLogsForTag("B4A").toString().contains("android.permission.POST_NOTIFICATIONS: true"));
    }

    @Test
    public void pageLinksShareAndRate() {
        configurationmanager._moreappsurl = "https://example.org/apps";
        bridge("MoreAppsLink_Clicked", "");
        assertEquals("https://example.org/apps", started().getDataString());
        // Opens the store details page for this package and thanks the user with a toast.
        bridge("PlayStoreRating_Clicked", "");
        assertEquals("https://play.google.com/store/apps/details?id=com.syvovio.examina", started().getDataString());
        assertEquals("Thanks for rating our app.\nPlease rate also on Playstore", ShadowToast.getTextOfLatestToast());
        // The spaces around the message are trimmed; it is sent as text/plain in an ACTION_SEND
        // wrapped in a chooser.
        configurationmanager._sharemessage = " Practise for your exams with Examina ";
        bridge("Share_App", "");
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Practise for your exams with Examina", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void customTabWithParamsWaitsBehindLoading() {
        // With showAdsBeforeOpen, a loading dialog shows first and the tab starts only after about
        // 1.5 s, when the dialog is gone. Without the flag, this link opens at once and unchanged.
        bridge("Open_ChromeCustomTabWithParams", "{\"url\":\"https://example.org/news\",\"showAdsBeforeOpen\":true}");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertNull(started());
        idle(1500);
        assertFalse(loading.isShowing());
        assertTrue(started().getDataString().startsWith(TAB + "?key="));
        bridge("Open_ChromeCustomTabWithParams", "{\"url\":\"https://youtu.be/x\"}");
        assertEquals("https://youtu.be/x", started().getDataString());
    }

    @Test
    public void backKeyGoesBackThenClosesPopupsThenAsksToExit() {
        // Back has three outcomes, checked in order. If the web view can go back, it goes back.
        // Otherwise, with canQuitApp "no", the page is told to close its popups. With "yes", the
        // "Exit app?" box appears, where the negative button keeps the activity and the positive
        // one finishes it.
        shadowOf(wv).setCanGoBack(true);
        back();
        assertEquals(1, shadowOf(wv).getGoBackInvocations());
        shadowOf(wv).setCanGoBack(false);
        bridge("Set_CanQuitApp", "[\"no\"]");
        back();
        assertTrue(lastJs(m._webview1).contains("b4xToJsDataRouter('closePagePopups', [null])"));
        bridge("Set_CanQuitApp", "[\"yes\"]");
        back();
        AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit app?", shadowOf(box).getTitle());
        box.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(50);
        assertFalse(m.isFinishing());
        back();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(50);
        assertTrue(m.isFinishing());
    }
}
