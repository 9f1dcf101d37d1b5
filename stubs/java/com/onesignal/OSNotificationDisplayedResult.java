// Stand-in for OneSignal's OSNotificationDisplayedResult: the id of a notification that was shown.
package com.onesignal;

public class OSNotificationDisplayedResult {

    public final int androidNotificationId;

    OSNotificationDisplayedResult(int androidNotificationId) {
        this.androidNotificationId = androidNotificationId;
    }
}
