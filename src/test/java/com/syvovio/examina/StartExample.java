/*
 * Runs the app's start once under Robolectric and prints what it did. The starter service is
 * created and two configurationmanager settings are filled in. The mainapp activity is then driven
 * to its visible state, and the main looper is advanced. Only after that are the B4A log lines and
 * the web view's loaded URL printed.
 */
package com.syvovio.examina;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The start (README): does the host's part, then prints the app's log and the URL its web view loaded. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        Robolectric.buildService(starter.class).create();
        // Settings that hidden strings leave empty: the database file name and the archive password (none).
        configurationmanager._databasefilename = "exam.db";
        configurationmanager._archivepassword = "";
        // Robolectric's setup() runs create, start, post-create, resume and visible in order, so
        // the activity ends as a shown screen would.
        mainapp activity = Robolectric.buildActivity(mainapp.class).setup().get();
        // Two seconds of looper time runs everything posted with a shorter delay, such as the 100
        // ms ad callbacks queued through BA.post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
            System.out.println("B4A: " + item.msg);
        System.out.println("Loaded URL: " + shadowOf(activity._webview1.getObject()).getLastLoadedUrl());
    }
}
