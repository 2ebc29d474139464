/*
 * Drives the app's ad flows under Robolectric through the page's JavaScript bridge and the main
 * looper. Each test starts from AppTestBase's fresh process, usually with adUnitIds filled in
 * before mainapp's create. It then calls page subs by name, advances time with idle or eventsSent,
 * and checks the last JavaScript sent to the web view, view positions, ready flags and dialogs.
 * Helpers find views by their text, open questionsandcomments from mainapp and watch the retry
 * timers.
 */
package com.syvovio.examina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.Timer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Ads on the stand-ins: consent, banner, interstitials, rewarded videos, IronSource and the exit popup. */
public class AdsTest extends AppTestBase {
    /** The ad unit ids that hidden strings leave empty. */
    static void adUnitIds() {
        // These are public static fields, so they must be written before an activity's create
        // reads them; startMain runs this after the starter and before mainapp.
        configurationmanager._banneradunitid = "banner";
        configurationmanager._interstitialadunitid = "interstitial";
        configurationmanager._rewardedadunitid = "rewarded";
        configurationmanager._exitnativeadunitid = "exit-native";
        configurationmanager._exitbanneradunitid = "exit-banner";
    }

    /** The IronSource key, then the starter created again (the process globals do not run again): its create hands the key on. */
    static void ironSourceKey() {
        configurationmanager._ironsourceappkey = "key";
        Robolectric.buildService(starter.class).create();
    }

    /** The events sent to the page (b4xToJsDataRouter), task by task, while the looper runs for ms. */
    static List<String> eventsSent(WebViewWrapper w, long ms) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + ms;
        List<String> events = new ArrayList<>();
        String last = lastJs(w);
        // Runs one scheduled task at a time until no task is due by the end time; a zero next time
        // means the queue is empty. After each task the last evaluated script is compared with the
        // previous one, so the same script sent twice in a row counts only once.
        for (Duration next; !(next = looper.getNextScheduledTaskTime()).isZero() && next.toMillis() <= end; ) {
            looper.runOneTask();
            String js = lastJs(w);
            if (js != null && !js.equals(last))
                events.add(js.replaceAll("(?s).*b4xToJsDataRouter\\('([^']*)'.*", "$1"));
            last = js;
        }
        // Idles for what remains of the window, so the clock always ends ms later even when the
        // queue ran dry early.
        idle(end - SystemClock.uptimeMillis());
        return events;
    }

    /** The page opens questionsandcomments, which Android starts as mainapp pauses. */
    static questionsandcomments openQuestionsAndComments(ActivityController<mainapp> main) {
        // The page's call with the exam name makes mainapp start the next activity. Robolectric
        // only records that intent, so the test pauses mainapp itself and builds
        // questionsandcomments from the recorded intent.
        page(main.get()._webview1, "CallB4XUISub_Async", "Open_QuestionsAndComments", "{\"exam\":\"jamb\"}");
        idle(100);
        main.pause();
        questionsandcomments q = Robolectric.buildActivity(questionsandcomments.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        idle(500);
        return q;
    }

    /** The timer ticks (it turns itself off) and the failed reload turns it on again. */
    static boolean retries(Timer timer) {
        boolean ticked = false;
        // Polls every 10 ms for at most 10.5 s. It stops once the timer has been seen off at least
        // once and is on again; for example, off at 3 s and on again at 3.01 s ends the loop
        // there.
        for (int t = 0; t < 10500 && !(ticked && timer.getEnabled()); t += 10) {
            idle(10);
            ticked |= !timer.getEnabled();
        }
        return ticked && timer.getEnabled();
    }

    /**
     * Searches depth-first from v for the first TextView whose text equals text exactly. It
     * returns null if there is none, so a caller that clicks the result throws when the button is
     * missing.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()))
            return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null)
                return f;
        }
        return null;
    }

    @Test
    public void rewardedAndInterstitialFromThePage() throws Exception {
        mainapp m = startMain(AdsTest::adUnitIds).get();
        // The state first sent to the page must already offer rewarded ads.
        assertTrue(lastJs(m._webview1).contains("\"canShowRewardedTemporarilyUnlockAppAds\":true"));
        page(m._webview1, "CallB4XUISub_Async", "Show_Rewarded_Temporarily_Unlock_App_Ads", "");
        List<String> events = eventsSent(m._webview1, 500);
        assertTrue(events.toString(), events.contains("rewardedVideoAdRewarded"));
        assertTrue(m.adsHelper._isavailablerewardedvideoad()); // the next one is loaded

        assertTrue(m.interstitialAd.getReady());
        // Showing the interstitial uses it up at once, so ready is false before any idle runs.
        page(m._webview1, "CallB4XUISub_Async", "Show_Interstitial_Ads", "");
        assertFalse(m.interstitialAd.getReady());
        idle(300);
        assertTrue(m.interstitialAd.getReady()); // loaded again after the close
    }

    @Test
    public void withoutAdUnitIdsTheFallbackRewardsAndTheRetryTimersRun() throws Exception {
        questionsandcomments q = openQuestionsAndComments(startMain());
        // With no ad unit ids the banner view is never attached, and the page panel keeps the
        // whole height. The banner and interstitial retry timers are left running.
        assertNull(q._admobadview.getParent());
        assertEquals(q._activity.getHeight(), q._pagepanel.getHeight());
        assertTrue(questionsandcomments._bannerretrytimer.getEnabled());
        assertTrue(questionsandcomments._interstitialretrytimer.getEnabled());

        page(q._webview1, "CallB4XUISub_Async", "Show_All_Rewarded_Ads_Type", "");
        // The plain show sends no reward without an ad. Only the variant with the fallback reward
        // sends rewardedVideoAdRewarded, and it does so straight away, with no idle; the rewarded
        // retry timer then goes off and on again.
        assertFalse(eventsSent(q._webview1, 200).contains("rewardedVideoAdRewarded"));
        page(q._webview1, "CallB4XUISub_Async", "Show_All_Rewarded_Ads_Type_With_NoAds_Fallback_Reward", "");
        assertTrue(lastJs(q._webview1).contains("b4xToJsDataRouter('rewardedVideoAdRewarded'"));
        assertTrue(retries(questionsandcomments._rewardedretrytimer));
    }

    @Test
    public void questionsAndCommentsBannerAndIronSourceInPlaceOfAdMob() throws Exception {
        questionsandcomments q = openQuestionsAndComments(startMain(() -> {
            // Only the questions banner id and the IronSource key are set, so the rewarded and
            // interstitial ads on this screen come from IronSource.
            configurationmanager._questionsbanneradunitid = "banner";
            ironSourceKey();
        }));
        page(q._webview1, "CallB4XUISub_Async", "Refresh_B4XExportedData", "");
        assertTrue(((org.json.JSONObject) sent(q._webview1, "b4xExportedData")).getBoolean("ironSourceRewardedAdsAvailable"));
        // The banner is docked at the bottom, the page panel takes the rest, and the web view is
        // that height less the nav panel. For example, an 800 high activity with a 50 banner and a
        // 60 nav panel gives 750 and 690.
        int h = q._activity.getHeight(), banner = q._admobadview.getHeight();
        assertEquals(h - banner, q._pagepanel.getHeight());
        assertEquals(h - banner, q._admobadview.getObject().getTop());
        assertEquals(h - banner - q._navpanel.getHeight(), q._webview1.getHeight());

        page(q._webview1, "CallB4XUISub_Async", "Show_All_Rewarded_Ads_Type", "");
        List<String> events = eventsSent(q._webview1, 300);
        assertTrue(events.toString(), events.contains("rewardedVideoAdRewarded"));

        assertTrue(q._ironsourceinterstitialad1._isready());
        page(q._webview1, "CallB4XUISub_Async", "Show_All_Interstitial_Ads_Type", "");
        assertFalse(q._ironsourceinterstitialad1._isready());
        idle(500);
        assertTrue(q._ironsourceinterstitialad1._isready()); // loaded again after the close
    }

    @Test
    public void loadedBannerSitsAtTheBottomAndMakesWayForTheKeyboard() throws Exception {
        mainapp m = startMain(AdsTest::adUnitIds).get();
        // The banner loaded during start must have a height, sit in the activity's layout at full
        // width and at the bottom, and leave the web view the height above it.
        int h = m._activity.getHeight(), banner = m.bannerAd.getHeight();
        assertTrue(banner > 0);
        assertEquals(m.layout, m.bannerAd.getParent());
        assertEquals(m._activity.getWidth(), m.bannerAd.getWidth());
        assertEquals(h - banner, m.bannerAd.getObject().getTop());
        assertEquals(h - banner, m._webview1.getHeight());

        // Raises the keyboard event directly on mainapp's process BA, giving the new height and
        // then the old one. Shrinking by 200 detaches the banner and gives the web view the
        // reduced height; restoring the height puts the banner back in place.
        mainapp.processBA.raiseEvent(null, "ime_heightchanged", h - 200, h);
        idle(100);
        assertNull(m.bannerAd.getParent());
        assertEquals(h - 200, m._webview1.getHeight());
        mainapp.processBA.raiseEvent(null, "ime_heightchanged", h, h - 200);
        idle(100);
        assertEquals(m.layout, m.bannerAd.getParent());
        assertEquals(h - banner, m._webview1.getHeight());
    }

    /** A helper's show points the callbacks back at it: the other screen's helper fetched last. */
    @Test
    public void rewardReachesMainappAfterQuestionsAndCommentsWasOpen() throws Exception {
        ActivityController<mainapp> c = startMain(AdsTest::adUnitIds);
        // The other screen is opened and finished, then mainapp is resumed, so the reward callback
        // must come back to mainapp's helper rather than to the closed screen's helper.
        openQuestionsAndComments(c).finish();
        c.resume();
        idle(500);
        page(c.get()._webview1, "CallB4XUISub_Async", "Show_Rewarded_Temporarily_Unlock_App_Ads", "");
        List<String> events = eventsSent(c.get()._webview1, 500);
        assertTrue(events.toString(), events.contains("rewardedVideoAdRewarded"));
        assertTrue(c.get().adsHelper._isavailablerewardedvideoad());
    }

    /** The SDK's part of a rewarded video closed early: shown, then dismissed with no reward, the first in the process. */
    @Test
    public void rewardedVideoClosedWithoutRewardIsReported() throws Exception {
        mainapp m = startMain(AdsTest::adUnitIds).get();
        com.google.android.gms.ads.FullScreenContentCallback sdk =
                (com.google.android.gms.ads.FullScreenContentCallback) m.adsHelper._rewardedvideofullscreencallback.getObject();
        m.adsHelper.showRewardedVideoAd(null, m, "RewardedVideoAd_Event");
        sdk.onAdShowedFullScreenContent();
        sdk.onAdDismissedFullScreenContent();
        List<String> events = eventsSent(m._webview1, 300);
        assertTrue(events.toString(), events.contains("rewardedVideoAdFailedToCollectReward"));
        assertTrue(m.adsHelper._isavailablerewardedvideoad());
    }

    /** 560 dip tall: the native ad is set up and the banner still requested; under 610 dip the banner popup shows it. */
    @Test
    @Config(qualifiers = "w360dp-h560dp-hdpi")
    public void exitPopupUnder610DipShowsTheBanner() throws Exception {
        mainapp m = startMain(AdsTest::adUnitIds).get();
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(100);
        assertTrue(m.exitAd._exitbannerad.getObject().isShown());
        // The No button is found by its text in the decor view, so the popup's button label must
        // stay exactly No.
        find(m.getWindow().getDecorView(), "No").performClick();
        idle(100);
        assertFalse(m.isFinishing());
    }

    /** Back before the exit ads were prepared (they wait for consent): the banner popup falls back to the plain box. */
    @Test
    public void exitPopupBeforeTheAdsArePreparedAsksPlainly() throws Exception {
        Robolectric.buildService(starter.class).create();
        // No ad unit ids are set and only 50 ms pass before the back key, so the exit banner was
        // never initialized and the popup falls back to a plain AlertDialog.
        mainapp m = Robolectric.buildActivity(mainapp.class).setup().get();
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(50);
        assertFalse(m.exitAd._exitbannerad.IsInitialized());
        AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit app?", shadowOf(box).getTitle().toString());
        box.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(m.isFinishing());
    }

    /** Landscape with room for the native ad: the banner is requested too, as the fallback. */
    @Test
    @Config(qualifiers = "w960dp-h600dp-land-mdpi")
    public void exitAdsInLargeLandscapeAlsoRequestTheBanner() throws Exception {
        mainapp m = startMain(AdsTest::adUnitIds).get();
        assertTrue(m.exitAd._bolexitnativeadloaded);
        assertTrue(m.exitAd._bolexitbanneradloaded);
    }

    /** In the EEA, with consent reset, questionsandcomments shows the consent form itself and loads ads after the answer. */
    @Test
    public void consentFormShownWhenRequiredThenAdsLoad() throws Exception {
        ActivityController<mainapp> c = startMain(() -> configurationmanager._questionsbanneradunitid = "banner");
        // The debug parameters place the device in the EEA under a test id. The reset clears
        // earlier answers, and the new request marks consent REQUIRED, all before
        // questionsandcomments opens.
        c.get().adsHelper._setconsentdebugparameters("TEST-DEVICE", true);
        c.get().adsHelper._resetconsentinformation();
        c.get().adsHelper._requestconsentinformation(false);
        idle(200);
        assertEquals("REQUIRED", c.get().adsHelper._getconsentstatus());
        questionsandcomments q = openQuestionsAndComments(c);
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Consent", shadowOf(form).getTitle().toString());
        assertFalse(q._admobadview.IsInitialized()); // no ads before the answer
        // The positive button gives the consent answer. After it, the new screen's ads object
        // reports personalised consent and the banner is docked at the bottom.
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(500);
        assertEquals("OBTAINED", q._ads._getconsentstatus());
        assertEquals("PERSONALIZED", q._ads._getconsenttype());
        assertEquals(q._activity.getHeight() - q._admobadview.getHeight(), q._admobadview.getObject().getTop());
    }

    /** A module of the test's own, as the helper's callbacks reach one: static subs on its processBA. */
    public static class Listener {
        /**
         * Each sub name is the event prefix given to the fetch call, lower-cased, followed by the
         * event. heard is static and keeps the order of arrival, so each test clears it first.
         */
        public static BA processBA;
        static final List<String> heard = new ArrayList<>();

        public static void _open_closed() {
            heard.add("open closed");
        }

        public static void _bonus_receivead() {
            heard.add("bonus received");
        }

        public static void _bonus_dismissed(boolean rewarded) {
            heard.add("bonus dismissed " + rewarded);
        }

        public static void _bonus_rewarded(Object item) {
            heard.add("bonus rewarded");
        }
    }

    @Test
    public void appOpenAndRewardedInterstitialReachTheirModule() throws Exception {
        mainapp m = startMain().get();
        Listener.processBA = new BA(RuntimeEnvironment.getApplication(), null, null, "com.syvovio.examina", Listener.class.getName());
        Listener.processBA.loadHtSubs(Listener.class);
        Listener.heard.clear();
        // The BA above is built and loaded by hand so that the helper can raise events on
        // Listener.class.
        m.adsHelper._fetchopenad("open", Listener.class, "Open", true, false);
        idle(200);
        m.adsHelper._showopenad(0);
        idle(300);
        m.adsHelper._fetchrewardedinterstitialad("bonus", Listener.class, "Bonus", false);
        idle(200);
        m.adsHelper._showrewardedinterstitialad();
        idle(300);
        // In the expected order, the app-open ad closes first; then the rewarded interstitial is
        // received, dismissed with true and rewarded.
        assertEquals(java.util.Arrays.asList("open closed", "bonus received", "bonus dismissed true", "bonus rewarded"), Listener.heard);
    }

    /** An app-open ad closed just before the minute: the reload's loop takes over, the first loop loads nothing more. */
    @Test
    public void appOpenReloadOnDismissalEndsTheEarlierLoop() throws Exception {
        mainapp m = startMain().get();
        Listener.processBA = new BA(RuntimeEnvironment.getApplication(), null, null, "com.syvovio.examina", Listener.class.getName());
        Listener.processBA.loadHtSubs(Listener.class);
        // Idling 59.8 s leaves the first loop due 0.2 s later, just after the dismissal starts the
        // reload.
        m.adsHelper._fetchopenad("open", Listener.class, "Open", true, true); // its loop wakes 60 s later
        idle(59_800);
        m.adsHelper._showopenad(0); // dismissed at 59.9 s, when the reload starts loading
        ShadowLog.clear();
        idle(60_000);
        // Across the next minute exactly one OpenAd received may be logged; a second line would
        // mean the first loop loaded again.
        assertEquals(1, ShadowLog.getLogsForTag("B4A").stream().filter(l -> l.msg.equals("OpenAd received")).count());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void exitPopupShowsTheNativeAdAndYesFinishes() throws Exception {
        mainapp m = startMain(AdsTest::adUnitIds).get();
        View window = m.getWindow().getDecorView();
        // No Yes button exists in the window before the back key, so the one found later belongs
        // to the popup.
        assertNull(find(window, "Yes"));
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(100);
        assertTrue(find(window, "Stand-in native ad").isShown());
        // On this tall screen the popup shows the native ad, and the banner stays hidden.
        assertFalse(m.bannerAd.getVisible());
        find(window, "Yes").performClick();
        idle(100);
        assertTrue(m.isFinishing());
    }
}
