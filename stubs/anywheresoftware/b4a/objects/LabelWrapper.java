// Stand-in for the B4A Label view (a TextView).
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class LabelWrapper extends ViewWrapper<TextView> {
    public void Initialize(BA ba, String eventName) {
        setObject(new TextView(ba.activityContext()));
        innerInitialize(ba, eventName);
    }

    public void setText(CharSequence text) {
        getObject().setText(text);
    }

    public String getText() {
        return getObject().getText().toString();
    }

    public void setTextColor(int color) {
        getObject().setTextColor(color);
    }

    public void setTextSize(float sp) {
        getObject().setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setTypeface(Typeface tf) {
        getObject().setTypeface(tf);
    }

    public void setGravity(int gravity) {
        getObject().setGravity(gravity);
    }

    public void setSingleLine(boolean single) {
        getObject().setSingleLine(single);
    }

    /** ltrb = left, top, right, bottom padding in px. */
    public void setPadding(int[] ltrb) {
        getObject().setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
    }
}
