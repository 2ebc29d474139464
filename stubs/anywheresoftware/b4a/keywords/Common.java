// Stand-in for the B4A keywords: waits, sleeps, delayed calls, dialogs, units and the keyword objects.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
    public static final boolean True = true, False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static float Density = 1;
    public static final File File = new File();
    public static final B4AApplication Application = new B4AApplication();
    public static final Colors Colors = new Colors();
    public static final Bit Bit = new Bit();
    public static final Gravity Gravity = new Gravity();
    public static final TypefaceWrapper Typeface = new TypefaceWrapper();
    public static final DateTime DateTime = new DateTime();
    public static final DialogResponse DialogResponse = new DialogResponse();
    public static final KeyCodes KeyCodes = new KeyCodes();

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    public static class LayoutValues {
        public float Scale;
    }

    public static boolean Not(boolean b) {
        return !b;
    }

    public static void LogImpl(String id, String msg, int color) {
        BA.Log(msg);
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * Density);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        android.view.View v = ba.activityBA().vg;
        int w = v != null ? v.getWidth() : 0;
        return (int) (percent / 100 * (w > 0 ? w : BA.applicationContext.getResources().getDisplayMetrics().widthPixels));
    }

    public static int PerYToCurrent(float percent, BA ba) {
        android.view.View v = ba.activityBA().vg;
        int h = v != null ? v.getHeight() : 0;
        return (int) (percent / 100 * (h > 0 ? h : BA.applicationContext.getResources().getDisplayMetrics().heightPixels));
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        // B4A's LayoutValues also gives the screen's Width and Height, which this stub neither has
        // nor fills.
        LayoutValues lv = new LayoutValues();
        lv.Scale = Density;
        return lv;
    }

    public static int Rnd(int min, int max) {
        return min + (int) (Math.random() * (max - min));
    }

    public static int Asc(char c) {
        return c;
    }

    public static Map createMap(Object[] keysAndValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i < keysAndValues.length; i += 2)
            m.Put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    public static String SmartStringFormatter(String format, Object value) {
        // The format argument is ignored in this stub: numbers print in shortest form and other
        // values as text, whereas B4A applies the smart string's number, date, time or xml format.
        return value instanceof Number ? BA.NumberToString(((Number) value).doubleValue()) : BA.ObjectToString(value);
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        BA.addWait(event, ba, rs, senderFilter);
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
        BA.post(new Runnable() {
            public void run() {
                try {
                    rs.resume(ba, null);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }, ms);
    }

    /** Completes rs: its waiter, if one waits on rs, resumes with [result]. Posted, so a waiter parked later still gets it. */
    public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object result) {
        BA.post(new Runnable() {
            public void run() {
                try {
                    BA.resumeWaiting("complete", rs, new Object[] {result});
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }, 0);
    }

    /** The BA that runs a module's subs: a class-module instance's BA or a module class's static processBA. */
    static BA targetBA(Object module) {
        if (module instanceof B4AClass)
            return ((B4AClass) module).getBA();
        try {
            return (BA) ((Class<?>) module).getField("processBA").get(null);
        } catch (Exception e) {
            return null;
        }
    }

    /** Like targetBA, but a receiver module that has not run yet is started first, as a delivery would. */
    static BA startedBA(Object module) throws Exception {
        BA target = targetBA(module);
        if (target == null && module instanceof Class && android.content.BroadcastReceiver.class.isAssignableFrom((Class<?>) module)) {
            ((android.content.BroadcastReceiver) ((Class<?>) module).getDeclaredConstructor().newInstance())
                    .onReceive(BA.applicationContext, new Intent(BA.applicationContext, (Class<?>) module));
            target = targetBA(module);
        }
        return target;
    }

    static void callDelayed(final Object module, final String sub, final Object... args) {
        BA.post(new Runnable() {
            public void run() {
                BA target;
                try {
                    target = startedBA(module);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                // A module with no process BA yet, such as a service that has not started, is
                // skipped in this stub; B4A starts a stopped service before calling the sub.
                if (target == null || !target.subExists(sub) && !(module instanceof BA.SubDelegator)) {
                    BA.LogInfo("CallSubDelayed: sub " + sub + " not found, skipped");
                    return;
                }
                target.raiseEvent2(null, false, sub, false, args);
            }
        }, 0);
    }

    public static void CallSubDelayed(BA ba, Object module, String sub) {
        callDelayed(module, sub);
    }

    public static void CallSubDelayed2(BA ba, Object module, String sub, Object arg) {
        callDelayed(module, sub, arg);
    }

    public static void CallSubDelayed3(BA ba, Object module, String sub, Object arg1, Object arg2) {
        callDelayed(module, sub, arg1, arg2);
    }

    public static boolean SubExists(BA ba, Object module, String sub) {
        BA target = targetBA(module);
        return target != null && target.subExists(sub);
    }

    public static void StartActivity(BA ba, Object target) {
        Context ctx = ba.activityContext();
        // Only an Intent or a module class works here; B4A also accepts the activity's name as a
        // string, which this cast rejects with a ClassCastException.
        Intent i = target instanceof Intent ? (Intent) target : new Intent(ctx, (Class<?>) target);
        if (!(ctx instanceof Activity))
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(i);
    }

    public static void ToastMessageShow(CharSequence text, boolean longDuration) {
        Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static B4AException LastException(BA ba) {
        return AbsObjectWrapper.ConvertToWrapper(new B4AException(), BA.getLastException());
    }

    static void show(Dialog d) {
        Msgbox.open.add(d);
        d.show();
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogShow2(ba, text, true);
    }

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        Context ctx = ba.activityContext();
        if (!(ctx instanceof Activity))
            return;
        ProgressDialog pd = new ProgressDialog(ctx);
        pd.setMessage(text);
        pd.setCancelable(cancelable);
        show(pd);
    }

    public static void ProgressDialogHide() {
        for (Dialog d : new java.util.ArrayList<Dialog>(Msgbox.open))
            if (d instanceof ProgressDialog) {
                d.dismiss();
                Msgbox.open.remove(d);
            }
    }

    /** Shows the dialog; a button or a cancel raises msgbox_result(DialogResponse) on ba. Returns the dialog. */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
            String negative, CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        final AlertDialog[] box = new AlertDialog[1];
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                Msgbox.open.remove(box[0]);
                ba.raiseEvent2(box[0], true, "msgbox_result", false, which);
            }
        };
        // The icon argument is never used in this stub, whereas B4A draws a given icon beside the
        // title.
        AlertDialog.Builder b = new AlertDialog.Builder(ba.activityContext()).setTitle(title).setMessage(message)
                .setCancelable(cancelable);
        if (positive.length() > 0)
            b.setPositiveButton(positive, click);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, click);
        if (negative.length() > 0)
            b.setNegativeButton(negative, click);
        b.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface d) {
                Msgbox.open.remove(box[0]);
                ba.raiseEvent2(box[0], true, "msgbox_result", false, DialogResponse.CANCEL);
            }
        });
        box[0] = b.create();
        show(box[0]);
        return box[0];
    }
}
