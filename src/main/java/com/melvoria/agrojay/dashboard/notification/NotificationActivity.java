/*
 * Lists the notifications stored on the device for the current user, newest first, and shows a
 * placeholder when there are none. onCreate reads the user id, loads that user's records from
 * DataSourceNewNotification, reverses them into arrayListNotification1, and gives the adapter a
 * copy of that list. A static handler, reset on destroy, lets other code ask the screen to
 * re-check whether the adapter is empty.
 */
package com.melvoria.agrojay.dashboard.notification;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class NotificationActivity extends AppCompatActivity {

    ActionBar mActionBar;
    RecyclerView myRecyclerView;
    NotificationRecyclerAdapter myAdapter;
    RelativeLayout relativeLayoutNoData;
    SharedPreferenceManager sharedPreferenceManager;
    ArrayList<BeanDatabase> arrayListNotification = new ArrayList<BeanDatabase>();
    ArrayList<BeanDatabase> arrayListNotification1 = new ArrayList<BeanDatabase>();
    String stringUserId = "";
    String stringPassword = "";
    public static Handler handlerDeleteNotification;
    private Handler ownHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        initialization();

        sharedPreferenceManager = new SharedPreferenceManager(NotificationActivity.this);
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPassword = "122";
        sharedPreferenceManager.closeDB();

        // The not-logged-in toast appears only when both the user id and stringPassword are empty.
        if (stringUserId.equals("") && stringPassword.equals("")) {
            Toast.makeText(NotificationActivity.this, "You are not login", Toast.LENGTH_SHORT).show();
        } else {
            DataSourceNewNotification dataSourceNewNotification = DataSourceNewNotification.getInstance(NotificationActivity.this);
            dataSourceNewNotification.open();
            arrayListNotification = dataSourceNewNotification.getRecordsByUserId(stringUserId);

            // Newest records first
            for (int i = arrayListNotification.size() - 1; i >= 0; i--){
                arrayListNotification1.add(arrayListNotification.get(i));
            }

            if(arrayListNotification1.size() == 0){
                relativeLayoutNoData.setVisibility(View.VISIBLE);
            }
            else{
                relativeLayoutNoData.setVisibility(View.GONE);
            }

            // The adapter gets its own copy of the list, so changes to the adapter's list do not
            // show up in arrayListNotification1.
            myAdapter = new NotificationRecyclerAdapter(new ArrayList<>(arrayListNotification1), this);
            myRecyclerView.setAdapter(myAdapter);
            myRecyclerView.setHasFixedSize(true);
            LinearLayoutManager MyLayoutManager = new LinearLayoutManager(this);
            MyLayoutManager.setOrientation(RecyclerView.VERTICAL);
            int notificationCount =arrayListNotification1.size();
            myRecyclerView.setLayoutManager(MyLayoutManager);

            // Also kept in ownHandler so onDestroy can tell whether the static field still points
            // to this instance's handler.
            handlerDeleteNotification = ownHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if(msg.what == 0){
                        // Checks the adapter's count rather than arrayListNotification1, because
                        // only the adapter's copy reflects later changes.
                        if (myAdapter.getItemCount() == 0){
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                        }
                        else{
                            relativeLayoutNoData.setVisibility(View.GONE);
                        }
                    }
                    return false;
                }
            });

        }

    }

    @Override
    protected void onDestroy() {
        // Resets the static field only if it still holds this instance's handler, so a handler set
        // by a newer instance is left alone.
        if (ownHandler != null && handlerDeleteNotification == ownHandler) {
            handlerDeleteNotification.removeCallbacksAndMessages(null);
            // A plain Handler with no callback does nothing with incoming messages, so later posts
            // neither fail nor touch this destroyed screen.
            handlerDeleteNotification = new Handler();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home button takes the same path as the back button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // After the normal back handling, the dashboard is started explicitly as well.
        super.onBackPressed();
        finish();
        Intent i = new Intent(NotificationActivity.this, DashboardActivity.class);
        startActivity(i);
        finish();
    }

    public void initialization() {
        myRecyclerView = (RecyclerView) findViewById(R.id.rvNotification);
        relativeLayoutNoData = (RelativeLayout) findViewById(R.id.rlNotificationNoDataAvailable);
        sharedPreferenceManager = new SharedPreferenceManager(this);
    }

}
