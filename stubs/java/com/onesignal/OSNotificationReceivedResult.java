// Stand-in for OneSignal's OSNotificationReceivedResult: a notification handed to a NotificationExtenderService.
package com.onesignal;

public class OSNotificationReceivedResult {

    public OSNotificationPayload payload;
}
