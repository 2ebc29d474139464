// Stand-in for the B4A Button view.
package anywheresoftware.b4a.objects;

import android.util.TypedValue;
import android.widget.Button;

import anywheresoftware.b4a.BA;

public class ButtonWrapper extends ViewWrapper<Button> {
    public void Initialize(BA ba, String eventName) {
        setObject(new Button(ba.activityContext()));
        innerInitialize(ba, eventName);
    }

    public void setText(CharSequence text) {
        getObject().setText(text);
    }

    public void setTextColor(int color) {
        getObject().setTextColor(color);
    }

    public void setTextSize(float sp) {
        getObject().setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setGravity(int gravity) {
        getObject().setGravity(gravity);
    }
}
