/*
 * Calls mainapp's page bridge with a sub name and an argument string, usually a JSON array of SQL
 * queries or values. It then reads back, through sent(), the payload the app pushed to the web
 * view under a named event. Expected values follow the rows of the test exam database and the
 * app's package data. The tests also check what happens with empty or missing arguments and with
 * an unknown sub: the activity keeps running and nothing is sent.
 */
package com.syvovio.examina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Page calls through mainapp's "B4X" interface, answered by b4xToJsDataRouter in the web view. */
public class PageBridgeTest extends AppTestBase {
    mainapp m;

    @Before
    public void start() {
        m = startMain().get();
    }

    Object sent(String event) throws Exception {
        return sent(m._webview1, event);
    }

    String call(String sub, String json) {
        return page(m._webview1, "CallB4XUISub_Async", sub, json);
    }

    @Test
    public void examTypesSubjects() throws Exception {
        // Rows are grouped under the lower-cased exam_body, with category ids listed in query
        // order.
        call("Fetch_ExamTypesSubjects", "[\"SELECT exam_body, cat_id FROM exam_questions ORDER BY question_id\"]");
        assertEquals("{\"waec\":[1,2,3],\"jamb\":[1,2,3]}", sent("examTypesSubjectsFetched").toString());
    }

    @Test
    public void availableExamData() throws Exception {
        // Each query's rows go under its index as a string key. DISTINCT applies only to the first
        // query, so the second keeps 2021 twice; years come back as strings.
        call("Fetch_AvailableExamData", "[\"SELECT DISTINCT exam_year FROM exam_questions WHERE exam_body='WAEC' ORDER BY 1\","
                + "\"SELECT exam_year FROM exam_questions WHERE cat_id='3' ORDER BY 1\"]");
        assertEquals("{\"0\":[\"2019\",\"2020\",\"2021\"],\"1\":[\"2019\",\"2021\",\"2021\"]}",
                sent("availableExamDataFetched").toString());
    }

    @Test
    public void examQuestions() throws Exception {
        call("Fetch_ExamQuestions", "[\"SELECT * FROM exam_questions WHERE question_id IN (3, 5, 7) ORDER BY question_id\"]");
        JSONArray qs = ((JSONObject) sent("examQuestionsFetched")).getJSONArray("0");
        assertEquals(3, qs.length());
        JSONObject q3 = qs.getJSONObject(0), q5 = qs.getJSONObject(1), q7 = qs.getJSONObject(2);
        assertEquals(3, q3.getInt("id"));
        assertEquals("q3.png", q3.getString("question_photo"));
        assertEquals("a3.png", q3.getString("answer_photo"));
        assertEquals("a", q3.getString("answer"));
        assertTrue(q3.getString("explaination").startsWith("Area ="));
        assertEquals(4, q3.getJSONArray("options").length());
        // Each option is an object holding its letter key and its text.
        assertEquals("{\"key\":\"b\",\"text\":\"" + q3.getJSONArray("options").getJSONObject(1).getString("text") + "\"}",
                q3.getJSONArray("options").getJSONObject(1).toString());
        // A passage comes first, in its muted paragraph, then the question.
        String q = q5.getString("question");
        assertTrue(q, q.contains("<p class=\"cuv-text-muted cuv-mb-2\">") && q.trim().endsWith("How far did the farmer walk to the market?"));
        // A question without a photo carries an empty string, not null.
        assertEquals("", q5.getString("question_photo"));
        assertEquals("Simplify 2/3 + 1/6.", q7.getString("question"));
        // This question has five options, keyed a to e.
        assertEquals(5, q7.getJSONArray("options").length());
        assertEquals("e", q7.getJSONArray("options").getJSONObject(4).getString("key"));
    }

    @Test
    public void pageLogsJoinTheArray() {
        call("B4X_VueLog", "[\"page\",\"ready\"]");
        call("B4X_VueWarnLog", "[\"slow\"]");
        String log = ShadowLog.getLogsForTag("B4A").toString();
        // The array's items are joined with spaces, with a space before and after, hence two
        // spaces after the colon.
        assertTrue(log.contains("B4XVueLog:  page ready "));
        assertTrue(log.contains("B4XVueWarnLog:  slow "));
    }

    @Test
    public void canQuitAppAndExportedData() throws Exception {
        call("Set_CanQuitApp", "[\"no\"]");
        assertFalse(mainapp.canQuitApp);
        // The "yes" check ignores letter case.
        call("Set_CanQuitApp", "[\"YES\"]");
        assertTrue(mainapp.canQuitApp);
        call("Refresh_B4XExportedData", "");
        JSONObject info = (JSONObject) sent("b4xExportedData");
        assertEquals("com.syvovio.examina", info.getString("packageName"));
        assertEquals("1.0", info.getString("versionName"));
        assertEquals(1, info.getInt("versionCode"));
        assertEquals("android", info.getString("platformType"));
        assertEquals(StartTest.resources(), info.getString("appRootDirPath"));
        assertEquals(android.os.Build.VERSION.SDK_INT, info.getInt("sdkVersion"));
        // Rewarded ads are reported as unavailable here.
        assertFalse(info.getBoolean("canShowRewardedTemporarilyUnlockAppAds"));
    }

    @Test
    public void emptyQueryListsDoNotEndTheApp() throws Exception {
        // Empty arrays and blank strings answer "{}" and must not finish the activity. A normal
        // call afterwards still works, as the examTypesSubjects re-run shows.
        call("Fetch_AvailableExamData", "[]");
        assertEquals("{}", sent("availableExamDataFetched").toString());
        call("Fetch_ExamQuestions", " ");
        assertEquals("{}", sent("examQuestionsFetched").toString());
        call("Fetch_ExamTypesSubjects", "[]");
        call("Fetch_ExamTypesSubjects", "");
        assertFalse(m.isFinishing());
        examTypesSubjects();
    }

    @Test
    public void unknownSubIsSkipped() throws Exception {
        String before = lastJs(m._webview1);
        // An unknown sub still returns "true", sends nothing to the page, logs "not found", and
        // records no exception.
        assertEquals("true", call("No_Such_Sub", "[1]"));
        assertEquals(before, lastJs(m._webview1));
        assertTrue(ShadowLog.getLogsForTag("B4A").toString().contains("No_Such_Sub not found"));
        assertNull(anywheresoftware.b4a.BA.getLastException());
    }
}
