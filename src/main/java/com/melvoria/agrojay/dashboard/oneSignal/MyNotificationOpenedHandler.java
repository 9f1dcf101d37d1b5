/*
 * Reacts to a user tapping a OneSignal notification by opening NewNotificationActivity and setting
 * one static flag, chosen by the payload's sound field, which acts as a category code. If the
 * payload carries additional data, NotificationActivity is started as well, and tapped action
 * buttons only produce a toast. The payload's title, body, picture and sound are kept in instance
 * fields, and SetDatatoSql writes them with a timestamp into the local notification table.
 * getBitmapfromUrl separately downloads and decodes an image.
 */
package com.melvoria.agrojay.dashboard.oneSignal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.melvoria.agrojay.dashboard.HomeFragment;
import com.melvoria.agrojay.dashboard.notification.BeanDatabase;
import com.melvoria.agrojay.dashboard.notification.DataSourceNewNotification;
import com.melvoria.agrojay.dashboard.notification.NewNotificationActivity;
import com.melvoria.agrojay.dashboard.notification.NotificationActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class MyNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
    /**
     * Static flags shared with other screens; each tap sets exactly one of them to 1, and nothing
     * here sets them back to 0, so several can be 1 after repeated taps.
     */
    public static int notiFlag,NotificationFlag,NotificationKrushicharchyaFlag,NotificationMyplotFlag,NotificationOpenNotificatiomFlag;

    /**
     * Result of the last insert in SetDatatoSql; true when DataSourceNewNotification reported
     * success.
     */
    public static boolean isInsert;

    // This fires when a notification is opened by tapping on it.
    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        OSNotificationAction.ActionType actionType = result.action.type;
        JSONObject data = result.notification.payload.additionalData;
        // Copied into fields so SetDatatoSql can read the picture and sound without taking them as
        // parameters.
        stringTitle=result.notification.payload.title;
        stringBody=result.notification.payload.body;
        stringBigPicture=result.notification.payload.bigPicture;
        stringsound=result.notification.payload.sound;
        System.out.println("stringsound :"+stringsound);

        // Sound is used as a routing code: missing, the literal "null", empty, or any value other
        // than "1", "2" or "3" sets NotificationFlag; for example sound "2" sets
        // NotificationKrushicharchyaFlag. Every branch clears HomeFragment.flagHome and starts the
        // same activity, and only the flag differs.
        if(stringsound==null || stringsound.equals("null") || stringsound.equals("")){
            HomeFragment.flagHome=0;
            Intent intent=new Intent(AppController.getContext(), NewNotificationActivity.class);
            // NEW_TASK is required because the start comes from the application context, not an
            // activity; REORDER_TO_FRONT brings an existing instance forward instead of stacking a
            // new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            AppController.getContext().startActivity(intent);
            NotificationFlag = 1;

        }else{ if(stringsound.equals("1")){
            HomeFragment.flagHome=0;
            NotificationOpenNotificatiomFlag = 1;
            Intent intent=new Intent(AppController.getContext(), NewNotificationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            AppController.getContext().startActivity(intent);
        }
        else
        {
            if(stringsound.equals("2")){
                HomeFragment.flagHome=0;
                Intent intent=new Intent(AppController.getContext(), NewNotificationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                AppController.getContext().startActivity(intent);
                NotificationKrushicharchyaFlag = 1;
            }
            else{ if(stringsound.equals("3")){
                HomeFragment.flagHome=0;
                Intent intent=new Intent(AppController.getContext(), NewNotificationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                AppController.getContext().startActivity(intent);
                NotificationMyplotFlag = 1;
            }
            else{
                HomeFragment.flagHome=0;
                Intent intent=new Intent(AppController.getContext(), NewNotificationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                AppController.getContext().startActivity(intent);
                NotificationFlag = 1;
            }
            }
        }
        }

        // When additional data is present, NotificationActivity is started after
        // NewNotificationActivity; all three customKey cases open the same screen and differ only
        // in logging and the "Notify" toast.
        if (data != null) {
            // optString with a null fallback returns null when the key is absent, so the checks
            // below never call equals on null.
            String customKey = data.optString("activityToBeOpened", null);
            if (customKey != null && customKey.equals("AnotherActivity")) {
                Log.i("OneSignalExample", "customkey set with value: " + customKey);
                Intent intent=new Intent(AppController.getContext(), NotificationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                AppController.getContext().startActivity(intent);
            } else if(customKey != null && customKey.equals("MainActivity")) {
                Log.i("OneSignalExample", "customkey set with value: " + customKey);
                Intent intent=new Intent(AppController.getContext(), NotificationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                AppController.getContext().startActivity(intent);
            }
            else {
                Intent intent=new Intent(AppController.getContext(), NotificationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                Toast.makeText(AppController.getContext(), "Notify", Toast.LENGTH_SHORT).show();
                AppController.getContext().startActivity(intent);
            }
        }

        if (actionType == OSNotificationAction.ActionType.ActionTaken) {
            Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);

            // Only these two button ids produce a toast; any other id is just logged.
            if (result.action.actionID.equals("ActionOne")) {
                Toast.makeText(AppController.getContext(), "ActionOne Button was pressed", Toast.LENGTH_LONG).show();
            } else if (result.action.actionID.equals("ActionTwo")) {
                Toast.makeText(AppController.getContext(), "ActionTwo Button was pressed", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Downloads and decodes an image on the calling thread; returns null when the URL is
     * malformed, the connection fails or reading throws, and BitmapFactory itself returns null for
     * data it cannot decode.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing the stream and disconnecting in finally releases the connection on both the
            // success and failure paths, after the return value has been computed.
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

    }

    private Context context;
    /**
     * Set by notificationOpened from the payload; SetDatatoSql reads stringBigPicture and
     * stringsound from here, so it stores the values of the most recent tap.
     */
    private String stringTitle,stringBody,stringBigPicture,stringimageUri,stringsound;
    private SharedPreferenceManager sharedPreferenceManager;
    private String stringUserId;
    private Bitmap bitmap;



    /**
     * Writes one notification row stamped with the current time as a two-digit day and month, a
     * four-digit year and a 24-hour clock time.
     */
    private void SetDatatoSql(String string_title,String string_body) {
        String currentDateandTime = new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new Date());
        sharedPreferenceManager = new SharedPreferenceManager(AppController.getContext());
        sharedPreferenceManager.connectDB();
        // Unlike MyNotificationReceivedHandler, this sets the user id to the fixed string "1"
        // instead of reading it from preferences.
        stringUserId = "1";
        sharedPreferenceManager.closeDB();
        DataSourceNewNotification dbHelper = DataSourceNewNotification.getInstance(AppController.getContext());
        dbHelper.open();
        // The row stores "False" in the field after the timestamp, plus the picture and sound
        // taken from the fields set in notificationOpened.
        isInsert = dbHelper.insert(new BeanDatabase("1",string_title,string_body,currentDateandTime,"False",stringBigPicture,stringUserId,stringsound));
        dbHelper.close();
        if (!stringUserId.equals("")) {
            try {
                if(isInsert){

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
