// Stand-in for the B4A runtime core: module BAs, subs called by name, events, waits and conversions.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Locale cul = Locale.US;
    public static Context applicationContext;
    public static ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    static Exception lastException;
    /** Resumable subs parked by Common.WaitFor, in the order they were parked. */
    static final ArrayList<Object[]> waits = new ArrayList<Object[]>();

    public Context context;
    public Activity activity;
    public BA processBA;
    public SharedProcessBA sharedProcessBA;
    public HashMap<String, Method> htSubs;
    public Service service;
    public BALayout vg;
    final Object subDelegator;
    final String className;
    boolean paused;

    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        int getSize();
        Object Get(int index);
    }

    public abstract static class ResumableSub {
        public int state;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        public enum ModuleType { ACTIVITY, SERVICE, RECEIVER, CLASS }
    }

    /** A module's process BA (processBA null) or an activity's BA (processBA given). */
    public BA(Context context, BALayout layout, BA processBA, String packageName, String className) {
        this.context = context;
        this.vg = layout;
        this.className = className;
        this.subDelegator = null;
        if (processBA == null) {
            sharedProcessBA = new SharedProcessBA();
            applicationContext = context.getApplicationContext();
        } else {
            this.processBA = processBA;
            this.activity = (Activity) context;
            this.sharedProcessBA = processBA.sharedProcessBA;
            this.htSubs = processBA.htSubs;
        }
    }

    /** A receiver's process BA. */
    public BA(Context context, BALayout layout, BA processBA, SharedProcessBA.ModuleType type, String className) {
        this(context, layout, processBA, (String) null, className);
    }

    /** A class module's BA: subs are instance methods of subDelegator. */
    public BA(BA parent, Object subDelegator, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.processBA = parent.processBA;
        this.sharedProcessBA = parent.sharedProcessBA;
        this.subDelegator = subDelegator;
        this.htSubs = htSubs;
        this.className = className;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods())
            if (m.getName().startsWith("_") && java.lang.reflect.Modifier.isPublic(m.getModifiers()))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }

    /** The BA of the activity now shown for this module, else this BA. */
    public BA activityBA() {
        if (vg != null || sharedProcessBA == null || sharedProcessBA.activityBA == null)
            return this;
        BA a = sharedProcessBA.activityBA.get();
        return a == null ? this : a;
    }

    /** The current activity when there is one, else this BA's context. */
    public Context activityContext() {
        BA a = activityBA();
        return a.activity != null ? a.activity : context;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwIfMissing, Object... params) {
        String name = event.toLowerCase(cul);
        Object[] wait = takeWait(name, this, sender);
        try {
            if (wait != null) {
                ((ResumableSub) wait[2]).resume((BA) wait[1], params);
                return null;
            }
            if (paused && !allowDuringPause) {
                LogInfo("ignoring event: " + name);
                return null;
            }
            senderHolder.set(sender);
            Method m = htSubs == null ? null : htSubs.get(name);
            if (m != null)
                return m.invoke(subDelegator, params == null ? new Object[0] : params);
            if (subDelegator instanceof SubDelegator) {
                Object r = ((SubDelegator) subDelegator).callSub(name, sender, params);
                if (r != SubDelegator.SubNotFound)
                    return r;
            }
            if (throwIfMissing)
                throw new RuntimeException("Sub " + name + " was not found.");
            return null;
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, false, params);
            }
        }, 0);
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
            final boolean throwIfMissing, final Object[] params) {
        post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, throwIfMissing, params);
            }
        }, 0);
    }

    /** Runs r on the main looper after ms; an error is logged and recorded instead of ending the app. */
    public static void post(final Runnable r, long ms) {
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    r.run();
                } catch (Exception e) {
                    lastException = e;
                    Log.e("B4A", "Error in a queued call", e);
                }
            }
        }, ms);
    }

    /** Parks rs until the event name is raised on ba (null filter) or by the filter's object. */
    public static void addWait(String event, BA ba, ResumableSub rs, Object senderFilter) {
        waits.add(new Object[] {event.toLowerCase(cul), ba, rs, unwrap(senderFilter)});
    }

    static Object[] takeWait(String name, BA ba, Object sender) {
        Object s = unwrap(sender);
        for (int i = 0; i < waits.size(); i++) {
            Object[] w = waits.get(i);
            if (w[0].equals(name) && (w[3] == null ? w[1] == ba : w[3] == s))
                return waits.remove(i);
        }
        return null;
    }

    /** Resumes the sub waiting for this event from this sender, wherever it waits; false if none waits. */
    public static boolean resumeWaiting(String event, Object sender, Object[] params) throws Exception {
        Object[] w = takeWait(event.toLowerCase(cul), null, sender);
        if (w == null)
            return false;
        ((ResumableSub) w[2]).resume((BA) w[1], params);
        return true;
    }

    static Object unwrap(Object o) {
        return o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObject() : o;
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        // Always false in this stub, whereas B4A answers true while the app runs in rapid debug
        // (shell) mode, so code behind this check never takes the debug path here.
        return false;
    }

    public void setActivityPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Empty in this stub: a result is dropped, whereas B4A hands it to the object that started the
     * activity for a result.
     */
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public static Exception getLastException() {
        return lastException;
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
    }

    public static void Log(String msg) {
        Log.i("B4A", msg);
    }

    public static boolean fastSubCompare(String sub, String upperName) {
        return sub.equalsIgnoreCase(upperName);
    }

    public static int switchObjectToInt(Object value, Object... options) {
        for (int i = 0; i < options.length; i++)
            if (options[i].equals(value))
                return i;
        return -1;
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(unwrap(o));
    }

    public static double ObjectToNumber(Object o) {
        o = unwrap(o);
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Character)
            return (Character) o;
        return Double.parseDouble(String.valueOf(o));
    }

    public static boolean ObjectToBoolean(Object o) {
        o = unwrap(o);
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    /** The first character; an empty text gives the zero character. */
    public static char ObjectToChar(Object o) {
        if (o instanceof Character)
            return (Character) o;
        String s = String.valueOf(o);
        return s.isEmpty() ? '\0' : s.charAt(0);
    }

    public static String NumberToString(double n) {
        return n == Math.rint(n) && !Double.isInfinite(n) ? String.valueOf((long) n) : String.valueOf(n);
    }

    public static String NumberToString(long n) {
        return String.valueOf(n);
    }

    /** A type's public fields as [name=value, ...]. */
    public static String TypeToString(Object o, boolean x) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getFields()) {
            try {
                sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }
}
