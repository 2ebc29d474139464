// Stand-in for the B4A IME library: keyboard hiding and the activity height-changed event.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;

public class IME {
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /** Raises <name>_heightchanged(new, old) whenever the activity's content height changes after the first layout. */
    public void AddHeightChangedEvent(final BA ba) {
        final View content = ba.activityBA().activity.findViewById(android.R.id.content);
        final String event = eventName + "_heightchanged";
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            int last = -1;

            public void onGlobalLayout() {
                int h = content.getHeight();
                if (h == 0 || h == last)
                    return;
                int old = last;
                last = h;
                if (old != -1)
                    ba.raiseEvent(null, event, h, old);
            }
        });
    }

    public void HideKeyboard(BA ba) {
        Activity a = ba.activityBA().activity;
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(a.getWindow().getDecorView().getWindowToken(), 0);
    }
}
