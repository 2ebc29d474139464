// Stand-in for the app's notification builder library class (channel, icon, content, tap intent).
package com.syvovio.examina;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class notificationbuilder {
    private Context context;
    private Notification.Builder builder;

    /** Creates the channel; "HIGH" gives a high-importance channel, anything else the default one. */
    public String _initialize(BA ba, String channelId, String channelName, String importance) {
        context = ba.context;
        int level = "HIGH".equals(importance) ? NotificationManager.IMPORTANCE_HIGH
                : NotificationManager.IMPORTANCE_DEFAULT;
        context.getSystemService(NotificationManager.class)
                .createNotificationChannel(new NotificationChannel(channelId, channelName, level));
        builder = new Notification.Builder(context, channelId);
        return "";
    }

    public String _setautocancel(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return "";
    }

    public String _setsmallicon(CanvasWrapper.BitmapWrapper bmp) {
        builder.setSmallIcon(Icon.createWithBitmap(bmp.getObject()));
        return "";
    }

    public String _setcontent(String title, String subText, String body) {
        builder.setContentTitle(title).setSubText(subText.length() == 0 ? null : subText).setContentText(body);
        return "";
    }

    /** A tap opens activityClass with the extra "Notification_Tag" = tag. */
    public NotificationWrapper _build(String title, String body, String tag, Object activityClass) {
        Intent i = new Intent(context, (Class<?>) activityClass).putExtra("Notification_Tag", tag)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // the request code follows the tag, so notifications with other tags keep their own intents
        PendingIntent pi = PendingIntent.getActivity(context, tag.hashCode(), i,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentTitle(title).setContentText(body).setContentIntent(pi);
        NotificationWrapper n = new NotificationWrapper();
        n.setObject(builder.build());
        return n;
    }
}
