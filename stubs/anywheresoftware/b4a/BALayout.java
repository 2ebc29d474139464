// Stand-in for the B4A root layout: children sit at absolute left/top with fixed sizes.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

public class BALayout extends FrameLayout {
    public BALayout(Context context) {
        super(context);
    }

    public static void setDeviceScale(float density) {
        anywheresoftware.b4a.keywords.Common.Density = density;
    }

    /** Layout params placing a child at left/top with the given size. */
    public static FrameLayout.LayoutParams params(int left, int top, int width, int height) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.LEFT);
        lp.leftMargin = left;
        lp.topMargin = top;
        return lp;
    }
}
