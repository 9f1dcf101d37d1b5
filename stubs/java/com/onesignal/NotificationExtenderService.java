// Stand-in for OneSignal's NotificationExtenderService: the app's hook for shaping a received
// notification. The push stand-in hands a push to the app's handlers only (OneSignal.deliver), not here.
package com.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public abstract class NotificationExtenderService extends Service {

    private static final String CHANNEL_ID = "onesignal";

    private OSNotificationReceivedResult current;

    /** Returns true when the app has shown the notification itself, so no default copy is shown. */
    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult notification);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Hands one received notification to the app's processing, and shows it when the app does not. */
    boolean processNotification(OSNotificationReceivedResult notification) {
        current = notification;
        try {
            boolean handled = onNotificationProcessing(notification);
            if (!handled) {
                displayNotification(new OverrideSettings());
            }
            return handled;
        } finally {
            current = null;
        }
    }

    /** Shows the notification being processed, shaped by the settings' extender. */
    protected OSNotificationDisplayedResult displayNotification(OverrideSettings overrideSettings) {
        if (Build.VERSION.SDK_INT >= 26) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        OSNotificationPayload payload = current.payload;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon != 0 ? getApplicationInfo().icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(payload.title)
                .setContentText(payload.body)
                .setAutoCancel(true);
        if (overrideSettings.extender != null) {
            builder.extend(overrideSettings.extender);
        }
        int id = (int) (System.currentTimeMillis() & 0x7fffffff);
        NotificationManagerCompat.from(this).notify(id, builder.build());
        return new OSNotificationDisplayedResult(id);
    }

    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
    }
}
