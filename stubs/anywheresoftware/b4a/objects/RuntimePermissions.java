// Stand-in for the B4A runtime permissions helper.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {

    /** The app's external files dir (else its files dir) joined with subFolder; the folder is created. */
    public String GetSafeDirDefaultExternal(String subFolder) {
        Context c = BA.applicationContext;
        File base = c.getExternalFilesDir(null);
        if (base == null)
            base = c.getFilesDir();
        File dir = new File(base, subFolder);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The result arrives as activity_permissionresult(permission, granted). */
    public void CheckAndRequest(BA ba, String permission) {
        if (BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            result(ba, permission, true);
            return;
        }
        Activity a = ba.activityBA().activity;
        if (a == null) {
            // No activity can ask the user.
            BA.LogInfo("No activity to request permission: " + permission);
            result(ba, permission, false);
            return;
        }
        // The activity's onRequestPermissionsResult raises the event.
        a.requestPermissions(new String[] {permission}, 1);
    }

    private static void result(BA ba, String permission, boolean granted) {
        ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", false,
                new Object[] {permission, granted});
    }
}
