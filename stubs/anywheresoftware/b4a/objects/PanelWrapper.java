// Stand-in for the B4A Panel view: a container placing children at absolute positions.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    public void Initialize(BA ba, String eventName) {
        setObject(new BALayout(ba.activityContext()));
        innerInitialize(ba, eventName);
    }

    public void AddView(View v, int left, int top, int width, int height) {
        getObject().addView(v, BALayout.params(left, top, width, height));
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }
}
