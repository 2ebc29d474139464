// Stand-in for the B4A service helper and the starter-service start logic.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public static void init() {
        // Nothing process-wide to prepare: the start state lives in StarterHelper.
    }

    public void StopAutomaticForeground() {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }

    public static class StarterHelper {
        private static boolean starterCreated;
        private static final ArrayList<Runnable> waitForLayouts = new ArrayList<Runnable>();
        private static Runnable running;

        public static void startServiceFromReceiver(Context ctx, Intent i, boolean isStarter, Class<?> baClass) {
            ctx.startService(i);
        }

        public static boolean startFromServiceCreate(BA processBA, boolean x) {
            return true;
        }

        /** Runs handleStart once the starter service was created; false = not yet. */
        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            if (!starterCreated)
                return false;
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            waitForLayouts.add(r);
        }

        /** Drops the kept runnable that is running now. */
        public static void removeWaitForLayout() {
            waitForLayouts.remove(running);
        }

        /** End of starter.onCreate: the starter counts as created; each kept runnable runs once, in order. */
        public static void runWaitForLayouts() {
            starterCreated = true;
            while (!waitForLayouts.isEmpty()) {
                running = waitForLayouts.get(0);
                try {
                    running.run();
                } finally {
                    waitForLayouts.remove(running);
                    running = null;
                }
            }
        }

        /** The intent's "b4a_internal_intent" extra when present (a receiver forwarded it), else the intent. */
        @SuppressWarnings("deprecation")
        public static IntentWrapper handleStartIntent(Intent i, ServiceHelper sh, BA processBA) {
            IntentWrapper w = new IntentWrapper();
            if (i != null && i.hasExtra("b4a_internal_intent"))
                w.setObject((Intent) i.getParcelableExtra("b4a_internal_intent"));
            else
                w.setObject(i);
            return w;
        }

        /** True when the starter was created already; else keeps waitForLayout and starts the starter. */
        public static boolean startFromActivity(Activity a, BA processBA, Runnable waitForLayout, boolean x) {
            if (starterCreated)
                return true;
            addWaitForLayout(waitForLayout);
            a.startService(new Intent().setClassName(a, a.getPackageName() + ".starter"));
            return false;
        }
    }
}
