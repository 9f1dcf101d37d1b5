// Stand-in for OneSignal's OSNotificationPayload: the fields of a push notification.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {

    public String title;
    public String body;
    public String bigPicture;
    public String sound;
    public JSONObject additionalData;
}
