/*
 * Checks the app's start against the files and state it leaves behind: the app_resources folder
 * under the XUI default folder, the version marker in the internal folder, the starter's database
 * and the web view's last URL. Each test starts mainapp through AppTestBase's startMain. Between
 * starts it calls freshProcess, and the files written by the earlier start stay in place for the
 * next one.
 */
package com.syvovio.examina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import anywheresoftware.b4a.keywords.Common;

import java.io.File;

import org.junit.Test;

/** The start: resources unpacked once per app version, the exam database opened, index.html shown. */
public class StartTest extends AppTestBase {
    static String resources() {
        // Both the file checks and the expected URL are built from this one path, so they agree
        // wherever the default folder lies.
        return new File(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.getDefaultFolder(), "app_resources").getPath();
    }

    @Test
    public void firstStartUnpacksOpensDatabaseAndShowsIndex() throws Exception {
        mainapp m = startMain().get();
        assertTrue(new File(resources(), "index.html").isFile());
        assertTrue(new File(resources(), "img/exam/answer/exam.db").isFile());
        assertEquals("file://" + resources() + "/index.html", shadowOf(m._webview1.getObject()).getLastLoadedUrl());
        assertEquals("1.0", Common.File.ReadString(Common.File.getDirInternal(), "last_initial_app_version"));
        anywheresoftware.b4a.sql.SQL.CursorWrapper c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        c.setObject(starter._sqldb.ExecQuery("SELECT COUNT(*) AS n FROM exam_questions"));
        // COUNT(*) returns a single row, so position 0 holds the count; 12 is the row count the
        // test expects once the database has been unpacked.
        c.setPosition(0);
        assertEquals(12, c.GetInt("n"));
    }

    @Test
    public void unpacksAgainOnlyWhenTheRecordedVersionDiffers() throws Exception {
        startMain();
        // Overwriting index.html marks it: if the next start unpacked again, this text would be
        // replaced.
        Common.File.WriteString(resources(), "index.html", "kept");
        freshProcess();
        startMain();
        assertEquals("kept", Common.File.ReadString(resources(), "index.html"));
        // 0.9 differs from the 1.0 recorded by the first start, so the next start must unpack
        // again and rewrite the marker.
        Common.File.WriteString(Common.File.getDirInternal(), "last_initial_app_version", "0.9");
        freshProcess();
        startMain();
        // The unpacked index contains Examina, which tells it apart from the marker text kept.
        assertTrue(Common.File.ReadString(resources(), "index.html").contains("Examina"));
        assertEquals("1.0", Common.File.ReadString(Common.File.getDirInternal(), "last_initial_app_version"));
    }

    /** With an update pending nothing is unpacked, so the index is loaded at once: from the resources path. */
    @Test
    public void startWithPendingUpdateShowsTheUnpackedIndex() throws Exception {
        startMain();
        // The lock is written after a first start, so the resources already exist when the next
        // start finds the pending update.
        Common.File.WriteString(resources(), "ota-update.lock", "2.0");
        freshProcess();
        assertEquals("file://" + resources() + "/index.html", shadowOf(startMain().get()._webview1.getObject()).getLastLoadedUrl());
    }
}
