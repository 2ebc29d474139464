// Stand-in for the B4A Activity object: the activity's root layout, its layouts and its views.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    public ActivityWrapper() {
    }

    public ActivityWrapper(BA activityBA, String eventName) {
        setObject(activityBA.vg);
        this.ba = activityBA;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    public void reinitializeForShell(BA ba, String eventName) {
    }

    /** Inflates res/layout/<name>.xml at full size and binds each tagged view to the activity's field _<tag>. */
    public void LoadLayout(String layoutName, BA ba) throws Exception {
        // Real B4A LoadLayout reads a .bal file made in the Designer from the app's assets, while
        // this stub inflates an Android XML layout resource instead and throws a RuntimeException
        // when no resource has that name.
        Context ctx = ba.activity;
        String name = layoutName.toLowerCase(BA.cul);
        int id = ctx.getResources().getIdentifier(name, "layout", ctx.getPackageName());
        if (id == 0)
            throw new RuntimeException("Layout not found: " + layoutName);
        View root = LayoutInflater.from(ctx).inflate(id, getObject(), false);
        getObject().addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        bind(root, ba);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void bind(View v, BA ba) throws Exception {
        if (v.getTag() instanceof String) {
            String tag = ((String) v.getTag()).toLowerCase(BA.cul);
            Field f = null;
            try {
                f = ba.activity.getClass().getField("_" + tag);
            } catch (NoSuchFieldException e) {
                BA.LogInfo("No field for view " + tag);
            }
            if (f != null && ViewWrapper.class.isAssignableFrom(f.getType())) {
                ViewWrapper w = (ViewWrapper) f.getType().getDeclaredConstructor().newInstance();
                w.setObject(v);
                w.innerInitialize(ba, tag);
                f.set(ba.activity, w);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++)
                bind(g.getChildAt(i), ba);
        }
    }

    public void Finish() {
        ba.activity.finish();
    }

    public void AddView(View v, int left, int top, int width, int height) {
        getObject().addView(v, BALayout.params(left, top, width, height));
    }

    public IntentWrapper GetStartingIntent() {
        IntentWrapper i = new IntentWrapper();
        i.setObject(ba.activity.getIntent());
        return i;
    }
}
