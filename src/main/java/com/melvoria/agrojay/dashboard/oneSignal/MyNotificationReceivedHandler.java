/*
 * Saves each received OneSignal notification that has a title into the local notification table
 * and, when the save succeeds for a signed-in user, signals the dashboard through its static
 * handler. notificationReceived copies the payload into fields and calls SetDatatoSql, which
 * stamps the current time, reads the user id from preferences and inserts the row.
 */
package com.melvoria.agrojay.dashboard.oneSignal;

import android.content.Context;
import android.util.Log;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.notification.BeanDatabase;
import com.melvoria.agrojay.dashboard.notification.DataSourceNewNotification;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class MyNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {
    private Context context;
    private String stringTitle,stringBody,stringBigPicture,stringimageUri,stringClickId;
    private SharedPreferenceManager sharedPreferenceManager;
    private String stringUserId;
    public static boolean isInsert;
    public static String ss;


    @Override
    public void notificationReceived(OSNotification notification) {
        JSONObject data = notification.payload.additionalData;
        stringTitle=notification.payload.title;
        stringBody=notification.payload.body;
        stringBigPicture=notification.payload.bigPicture;
        // The sound field is carried through as a click id and stored as the row's last value.
        stringClickId=notification.payload.sound;
        // Notifications without a title are not stored, but the customkey logging below still
        // runs.
        if(stringTitle!=null){
            SetDatatoSql(stringTitle,stringBody,stringClickId);
        }

        if (data != null) {
            String customKey = data.optString("customkey", null);
            if (customKey != null)
                Log.i("OneSignalExample", "customkey set with value: " + customKey);
        }
    }

    private void SetDatatoSql(String string_title,String string_body,String cliki) {
        String currentDateandTime = new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new Date());

        sharedPreferenceManager = new SharedPreferenceManager(AppController.getContext());
        sharedPreferenceManager.connectDB();
        // The preference connection is opened only around this read of USER_ID.
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();
        DataSourceNewNotification dbHelper=DataSourceNewNotification.getInstance(AppController.getContext());
        dbHelper.open();
        // The user id fills both the first and the seventh field of the row.
        isInsert = dbHelper.insert(new BeanDatabase(stringUserId,string_title,string_body,currentDateandTime,"False",stringBigPicture,stringUserId,cliki));
        dbHelper.close();
        // The dashboard is told only when the user id is non-empty and the insert succeeded; any
        // exception from sending, such as when the handler is not set, is printed instead of
        // reaching OneSignal.
        if (!stringUserId.equals("")) {
            try {
                if(isInsert){
                    DashboardActivity.handlerNotification.sendEmptyMessage(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
