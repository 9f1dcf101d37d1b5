/*
 * Customizes how each incoming OneSignal notification is shown: onNotificationProcessing attaches
 * an extender that adds a large icon and an accent color, displays the notification itself, and
 * logs the resulting Android notification id.
 */
package com.melvoria.agrojay.dashboard.oneSignal;

import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.helper.AppController;

import java.math.BigInteger;

public class MyNotificationExtenderService extends NotificationExtenderService {
    //This method will be called once a notification from OneSignal is received
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult notification) {
        OverrideSettings overrideSettings = new OverrideSettings();
        overrideSettings.extender = new NotificationCompat.Extender() {
            @Override
            public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
                // Sets the large icon and the notification accent color.
                builder.setLargeIcon(BitmapFactory.decodeResource(AppController.getContext().getResources(), R.drawable.splash_battuk));

                // Parsing through BigInteger lets an eight-digit hex value above Integer.MAX_VALUE
                // wrap into the signed int that setColor expects, where Integer.parseInt would
                // throw.
                return builder.setColor(new BigInteger("FF0000FF", 16).intValue());
            }
        };

        Log.d("OneSignalExample", "Notification displayed with id: " + displayNotification(overrideSettings).androidNotificationId);

        // Returning true marks the notification as handled here, so the service does not show a
        // second default copy.
        return true;
    }
}
