// Stand-in for OneSignal's OSNotificationAction: a tap on a notification or on one of its buttons.
package com.onesignal;

public class OSNotificationAction {

    public enum ActionType {
        Opened,
        ActionTaken
    }

    public ActionType type;
    public String actionID;
}
