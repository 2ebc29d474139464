// Stand-in for B4A's notification object: a built notification that can be shown.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationWrapper extends AbsObjectWrapper<Notification> {
    public void Notify(int id) {
        NotificationManager nm = BA.applicationContext.getSystemService(NotificationManager.class);
        nm.notify(id, getObject());
    }
}
