/*
 * Opens questionsandcomments as mainapp's page does: Open_QuestionsAndComments through the bridge,
 * then an activity built from the intent that call started, so the startup parameters arrive as
 * they would in use. The activity loads a skeleton form posting to the download URL, shows a
 * loading dialog until a page finishes, and sends the page HTML back through Process_HTML. The
 * tests cover the bar buttons, the bridge calls shared with mainapp, link routing between the site
 * and outside apps, and the back key. loading() and logged() read Robolectric's latest dialog and
 * the B4A log, so tests reset dialogs before actions whose loading state they check.
 */
package com.syvovio.examina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** questionsandcomments, opened as mainapp's page opens it (Open_QuestionsAndComments, then the intent it started). */
public class QuestionsAndCommentsTest extends AppTestBase {
    /**
     * Used as the download URL, and as the expected form action and next_url prefix in the
     * skeleton HTML.
     */
    static final String SITE = "http://127.0.0.1:1/site/";
    mainapp m;
    questionsandcomments q;
    WebView w;

    /**
     * Keeps an existing mainapp, so a second open in one test goes through the same activity. The
     * URLs are set before the bridge call because the skeleton and routing read them, and the
     * started intent must target questionsandcomments.
     */
    void open(String json) {
        if (m == null)
            m = startMain().get();
        configurationmanager._downloadurl = SITE;
        configurationmanager._customtaburl = "http://127.0.0.1:1/tab";
        page(m._webview1, "CallB4XUISub_Async", "Open_QuestionsAndComments", json);
        Intent i = started();
        assertEquals(questionsandcomments.class.getName(), i.getComponent().getClassName());
        q = Robolectric.buildActivity(questionsandcomments.class, i).setup().get();
        idle(50);
        w = q._webview1.getObject();
    }

    static boolean loading() {
        // Only a shown ProgressDialog counts as loading; other dialogs do not.
        return ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    static boolean logged(String text) {
        return ShadowLog.getLogsForTag("B4A").toString().contains(text);
    }

    Object sent(String event) throws Exception {
        return sent(q._webview1, event);
    }

    void click(View v) {
        v.performClick();
        idle(50);
    }

    @Test
    public void openShowsReadyInterstitialThenStartsWithParams() {
        // The starter and the configured ad unit come first so mainapp's startup can prepare an
        // interstitial; idle(500) gives that time to finish before open.
        Robolectric.buildService(starter.class).create();
        configurationmanager._databasefilename = "exam.db";
        configurationmanager._archivepassword = "";
        configurationmanager._interstitialadunitid = "interstitial-unit";
        m = Robolectric.buildActivity(mainapp.class).setup().get();
        idle(500);
        open("{\"cat\":3,\"name\":\"a'b\"}");
        assertTrue(logged("Interstitial ad shown (interstitial-unit)"));
        // the process globals did not run again at this create
        assertEquals(3, questionsandcomments._startupparams.Get("cat"));
        assertEquals("a'b", questionsandcomments._startupparams.Get("name"));
        assertFalse(q.isFinishing());
    }

    @Test
    public void createWithoutParamsLogsAndFinishes() {
        startMain();
        // Built without mainapp's intent, so there are no params: it finishes, logs, and never
        // creates its web view.
        q = Robolectric.buildActivity(questionsandcomments.class).setup().get();
        idle(50);
        assertTrue(q.isFinishing());
        assertTrue(logged("missing a valid startup parameter"));
        assertNull(q._webview1.getObject());
    }

    @Test
    public void createShowsLayoutAndPostsParamsUntilPageFinished() throws Exception {
        open("{\"cat\":3,\"name\":\"a'b\"}");
        // 0xFF00C995 is RGB(0, 201, 149), the same green mainapp gives the Dashboard status bar.
        assertEquals(0xFF00C995, ((ColorDrawable) q._navpanel.getObject().getBackground()).getColor());
        assertEquals("Examina", q._pagetitle.getText());
        assertEquals(View.GONE, q._button1.getObject().getVisibility());
        assertTrue(w.getSettings().getDomStorageEnabled() && w.getSettings().getAllowFileAccess());
        // The skeleton is loaded with loadDataWithBaseURL. It is a form posting to SITE, with
        // next_url set to all-categories.php and a b4x field filled with the params JSON.
        String html = shadowOf(w).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<form action='" + SITE + "' method='post' name='frm1'>"));
        assertTrue(html.contains("name='next_url' value='" + SITE + "all-categories.php'"));
        assertTrue(html.contains("getElementById('b4x').value = JSON.stringify({\"cat\":3,\"name\":\"a'b\"})"));
        assertTrue(loading());
        // A finished page hides the loading dialog and sends the page HTML back to the app through
        // B4X.CallSub('Process_HTML', ...).
        shadowOf(w).getWebViewClient().onPageFinished(w, SITE + "all-categories.php");
        assertFalse(loading());
        assertEquals("B4X.CallSub('Process_HTML', false, document.getElementsByTagName('html')[0].innerHTML)",
                shadowOf(w).getLastEvaluatedJavascript());
        assertEquals("", page(q._webview1, "Process_HTML", "<body></body>"));
    }

    @Test
    public void barButtonsAndPageCalls() throws Exception {
        open("{}");
        click(q._label2.getObject()); // still on the skeleton page: about:blank is reloaded
        w.loadUrl(SITE); // where the skeleton's form posts
        Object skeleton = shadowOf(w).getLastLoadDataWithBaseURL();
        // Cleared so that loading() sees only the dialog raised by the next click.
        ShadowDialog.reset();
        click(q._label2.getObject());
        // On the form's target, the reload loads the skeleton again and posts it anew, behind a
        // loading dialog.
        assertNotSame(skeleton, shadowOf(w).getLastLoadDataWithBaseURL());
        assertTrue(loading());
        // On any other page, the reload loads that URL again, without the extra headers of the
        // first load.
        w.loadUrl(SITE + "topic.php?id=1", java.util.Map.of("h", "1"));
        click(q._label2.getObject());
        assertEquals(SITE + "topic.php?id=1", shadowOf(w).getLastLoadedUrl());
        assertNull(shadowOf(w).getLastAdditionalHttpHeaders()); // loaded again, by the app
        click(q._button1.getObject());
        // The button sends the same exported-data event as Refresh_B4XExportedData, including
        // mainAppVersionName.
        JSONObject info = (JSONObject) sent("b4xExportedData");
        assertEquals("com.syvovio.examina", info.getString("packageName"));
        assertEquals("1.0", info.getString("mainAppVersionName"));
        assertFalse(info.getBoolean("admobRewardedAdsAvailable"));
        assertEquals(android.os.Build.VERSION.SDK_INT, info.getInt("sdkVersion"));
        page(q._webview1, "CallB4XUISub_Async", "Fetch_ExamTypesSubjects",
                "[\"SELECT exam_body, cat_id FROM exam_questions ORDER BY question_id\"]");
        assertEquals("{\"waec\":[1,2,3],\"jamb\":[1,2,3]}", sent("examTypesSubjectsFetched").toString());
        page(q._webview1, "CallB4XUISub_Async", "Refresh_B4XExportedData", "");
        assertEquals(info.toString(), sent("b4xExportedData").toString());
        assertFalse(q.isFinishing());
        // Both the bar's close label and the page's Close_Activity call finish the activity.
        click(q._label1.getObject());
        assertTrue(q.isFinishing());
        open("{}");
        page(q._webview1, "CallB4XUISub_Async", "Close_Activity", "");
        assertTrue(q.isFinishing());
    }

    boolean override(String url) {
        boolean r = shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, url);
        idle(20);
        return r;
    }

    @Test
    public void overrideUrlKeepsSiteAndFilesOpensOthers() {
        open("{}");
        ShadowDialog.reset();
        // Both schemes of the site, and the site address without its trailing slash, stay in the
        // web view with the loading dialog shown; local files stay too.
        assertFalse(override("https://127.0.0.1:1/site/topic.php"));
        assertTrue(loading());
        assertFalse(override("http://127.0.0.1:1/site"));
        assertFalse(override("file:///android_asset/x.html"));
        assertNull(started());
        configurationmanager._downloadurl = "https://cuppy.example/";
        assertFalse(override("https://cuppy.example/topic.php"));
        assertTrue(override("https://cuppy.example.org/a")); // another host that starts with the site's
        assertNotNull(started());
        // App links, a store link with an upper-case scheme, and mailto links open exactly as
        // given.
        for (String url : new String[] {"https://wa.me/123", "HTTPS://play.google.com/store/apps/details?id=x", "mailto:a@b.c"}) {
            assertTrue(override(url));
            assertEquals(url, started().getDataString());
        }
        long before = System.currentTimeMillis();
        // Other web links are trimmed and go through the custom-tab URL, with key decoding back to
        // the link and t no earlier than the call.
        assertTrue(override(" https://example.org/a?b=1 "));
        Uri tab = started().getData();
        assertEquals("http://127.0.0.1:1/tab", tab.buildUpon().clearQuery().build().toString());
        assertEquals("https://example.org/a?b=1", decodedKey(tab.getQueryParameter("key")));
        assertTrue(Long.parseLong(tab.getQueryParameter("t")) >= before);
    }

    @Test
    public void shareBase64ImageFailsOnHiddenPattern() {
        open("{}");
        // This image and text end in the failure toast, and nothing is started.
        page(q._webview1, "CallB4XUISub_Async", "Share_Base64Image", "{\"image\":\"aGVsbG8=\",\"text\":\"hi\"}");
        assertEquals("Sharing failed, please retry again!", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void backKeyGoesBackInWebViewElseFinishes() {
        open("{}");
        ShadowDialog.reset();
        shadowOf(w).setCanGoBack(true);
        // Going back in the web view shows the loading dialog and keeps the activity; with no
        // history left, back finishes it and goBack is not called again.
        q.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(20);
        assertEquals(1, shadowOf(w).getGoBackInvocations());
        assertTrue(loading());
        assertFalse(q.isFinishing());
        shadowOf(w).setCanGoBack(false);
        q.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(20);
        assertEquals(1, shadowOf(w).getGoBackInvocations());
        assertTrue(q.isFinishing());
    }
}
