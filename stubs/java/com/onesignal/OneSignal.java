// Stand-in for the OneSignal push SDK (com.onesignal): registers with no push server. init() keeps
// the handlers that the app gives it, and deliver() hands a push to them as the service does.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    private static NotificationReceivedHandler receivedHandler;
    private static NotificationOpenedHandler openedHandler;

    private OneSignal() {
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /**
     * A push arrives: the received handler gets it; when the user taps it (opened), the opened
     * handler gets it next, as the service does.
     */
    public static void deliver(OSNotificationPayload payload, boolean opened) {
        OSNotification notification = new OSNotification();
        notification.payload = payload;
        if (receivedHandler != null) {
            receivedHandler.notificationReceived(notification);
        }
        if (opened && openedHandler != null) {
            OSNotificationOpenResult result = new OSNotificationOpenResult();
            result.notification = notification;
            result.action = new OSNotificationAction();
            result.action.type = OSNotificationAction.ActionType.Opened;
            openedHandler.notificationOpened(result);
        }
    }

    public static class Builder {
        private NotificationOpenedHandler opened;
        private NotificationReceivedHandler received;

        Builder() {
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            opened = handler;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            received = handler;
            return this;
        }

        /** Keeps the handlers; there is no push server to register with. */
        public void init() {
            openedHandler = opened;
            receivedHandler = received;
        }
    }
}
