// Stand-in for OneSignal's OSNotification: a received push notification.
package com.onesignal;

public class OSNotification {

    public OSNotificationPayload payload;
}
