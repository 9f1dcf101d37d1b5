// Stand-in for OneSignal's OSNotificationOpenResult: a notification the user tapped, and how.
package com.onesignal;

public class OSNotificationOpenResult {

    public OSNotification notification;
    public OSNotificationAction action;
}
