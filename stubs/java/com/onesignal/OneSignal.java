// Stand-in for the OneSignal push SDK (com.onesignal): registers with no push server, so no
// notification ever arrives and the handlers given to init() are never called.
package com.onesignal;

import android.content.Context;

public class OneSignal {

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

    public static class Builder {

        Builder() {
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            return this;
        }

        /** Does nothing: there is no push server to register with. */
        public void init() {
        }
    }
}
