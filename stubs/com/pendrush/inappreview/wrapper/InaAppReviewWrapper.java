// Stand-in for the Play in-app review wrapper: the store's review flow is not rebuilt, a request is logged.
package com.pendrush.inappreview.wrapper;

import anywheresoftware.b4a.BA;

public class InaAppReviewWrapper {
    private boolean testMode;

    public void Initialize(BA ba, String eventName, boolean testMode) {
        this.testMode = testMode;
    }

    public void LaunchReview() {
        // Logs only; the library launches Play's review flow.
        BA.Log("In-app review flow requested" + (testMode ? " (test mode)" : ""));
    }
}
