package com.telretra.netcloud.manager.notification;

import android.content.Context;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.telretra.netcloud.manager.R;

/**
 * Posts the notifications of AlertMonitorService.
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "alerts";

    /**
     * Shows title and message under id; a notification with the same id is replaced. Nothing is
     * shown when the user has turned notifications off.
     */
    public static void showNotification(Context context, String title, String message, int id) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL_ID,
                NotificationManagerCompat.IMPORTANCE_DEFAULT).setName(context.getString(R.string.alerts)).build());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(message);
        if (notificationManager.areNotificationsEnabled()) {
            notificationManager.notify(id, builder.build());
        }
    }
}
