/*
 * Shows one notification whose title, date, message, picture URL, like count and like status
 * arrive as intent extras. Tapping a like icon sends a Volley GET request. When the server returns
 * response code "0", the shown count changes by one, the two icons swap and
 * NewNotificationActivity's static handler is messaged. Tapping share builds a text, plus a
 * MediaStore image when a picture URL was given, and opens a chooser. A progress dialog is shown
 * for the share and closed by a Runnable posted two seconds later on mHandler. The invite link in
 * the shared text is set by createLink, which assigns Downloadurilink synchronously before its
 * dynamic-link request runs.
 */
package com.melvoria.agrojay.dashboard.notification;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.constant.IConstant;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TouchImageView;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class NotificationDetailActivity extends AppCompatActivity {

    AppCompatTextView textViewDate, textViewTitle, textViewMessage, textViewUrl, tv_clickMessage;
    AppCompatImageView imageViewNotificationImage, imageViewShare;
    CardView cardViewNotification;
    TouchImageView imageViewPicture;
    TransparentProgressDialog pd;
    /**
     * Holds the bitmap taken from imageViewPicture's drawable when a share with a picture is
     * built.
     */
    Bitmap mBitmap;
    RelativeLayout relativeLayoutGottoperticulerWindow;
    public static int NotificationMyplotFlag;
    public static int NotificationKrushicharchyaFlag;
    public static int NotificationOpenNotificatiomFlag;
    /**
     * Downloadurilink is assigned in createLink and read through String.valueOf in every share
     * text, so it appears as the text "null" until createLink has run once.
     */
    private Uri uri, Downloadurilink;
    ActionBar actionBar;
    ImageView ivBack;
    AppCompatImageView imageViewLike, imageViewUnlike;
    AppCompatTextView textViewLikeCount;
    String stringUserId;

    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Holds the like count as text. Before each like request it is re-read from textViewLikeCount,
     * so it reflects earlier successful toggles rather than the original extra.
     */
    String stringLikeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The getColor overload that takes a Theme exists from API 23, so Lollipop-level devices
        // use the one-argument form. Below Lollipop, setStatusBarColor is unavailable and the
        // colour is left alone.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        ivBack = findViewById(R.id.ivBack);

        // Binds every view field and creates the preference manager, so it must run before any
        // extra is written into a view.
        initialization();
        Intent intent = getIntent();
        String stringNotificationTitle = intent.getStringExtra("notificationTitle");
        String stringNotificationDate = intent.getStringExtra("notificationDate");
        String stringNotificationMessage = intent.getStringExtra("notificationMessage");
        String stringBigPicture = intent.getStringExtra("notificationMainPicture");
        // These two extras are read and their values discarded.
        intent.getStringExtra("notificationImage");
        intent.getStringExtra("ClickId");
        stringLikeCount = intent.getStringExtra("notificationLikeCount");
        String stringLikeStatus = intent.getStringExtra("notificationLikeStatus");
        String notificationId = intent.getStringExtra("notificationId");

        textViewDate.setText(stringNotificationDate);
        textViewTitle.setText(stringNotificationTitle);

        // The preference store is opened only for this read and closed right after it.
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

        // A missing, empty or literal "null" count is shown as "0". For example, the extra "null"
        // displays 0, and a later LIKE parses "0" and displays 1.
        if (stringLikeCount == null || stringLikeCount.equals("") || stringLikeCount.equals("null")) {
            stringLikeCount = "0";
        }
        textViewLikeCount.setText(stringLikeCount);
        // Only the exact string "Yes" marks the notification as liked; any other value shows the
        // unlike icon.
        if (stringLikeStatus.equals("Yes")) {
            imageViewLike.setVisibility(View.VISIBLE);
            imageViewUnlike.setVisibility(View.GONE);
        } else {
            imageViewLike.setVisibility(View.GONE);
            imageViewUnlike.setVisibility(View.VISIBLE);
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The like icon is visible only while the notification is liked, so tapping it sends
        // DISLIKE, and tapping the unlike icon sends LIKE.
        imageViewLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stringLikeCount = textViewLikeCount.getText().toString();
                WebserviceViewLikeNUnlike(notificationId, stringUserId, "DISLIKE", stringLikeCount);
            }
        });

        imageViewUnlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stringLikeCount = textViewLikeCount.getText().toString();
                WebserviceViewLikeNUnlike(notificationId, stringUserId, "LIKE", stringLikeCount);
            }
        });

        imageViewShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From API 23 on, storage permissions are checked at run time. createLink runs
                // before that check, so the invite link is rebuilt even when the share is refused.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    createLink();
                    if (checkAccesReadExternalStorage() && ReadAccesReadExternalStorage()) {
                        pd.show();
                        // The picture branch runs only when the URL extra is present, not "null"
                        // and not empty. The bitmap comes from whatever drawable the view holds at
                        // tap time, which may still be the Picasso placeholder.
                        if (stringBigPicture != null && !stringBigPicture.equals("null") && !stringBigPicture.equals("")) {
                            Uri bmpUri = null;
                            Drawable d = imageViewPicture.getDrawable();
                            mBitmap = ((BitmapDrawable) d).getBitmap();
                            // insertImage stores the bitmap in the shared image collection and
                            // returns its content URI as a string, or null. When it returns null,
                            // EXTRA_STREAM is set to null.
                            String path = MediaStore.Images.Media.insertImage(getContentResolver(),
                                    mBitmap, "Title", null);
                            if (path != null) {
                                bmpUri = Uri.parse(path);
                            }
                            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                            // Html.fromHtml parses the message markup. Concatenating the Spanned
                            // uses its plain text, so tags are dropped from the shared text.
                            Spanned mMessage = Html.fromHtml(stringNotificationMessage);
                            // The text reads: title between asterisks, date, a blank line, the
                            // message, the store-link string resource, and the invite link on the
                            // last line.
                            shareIntent.putExtra(Intent.EXTRA_TEXT,
                                    "*" + stringNotificationTitle + "*\n" + stringNotificationDate + "\n" + "\n" + mMessage + "\n\n" + getResources().getString(R.string.playstorelink) + "\n" + String.valueOf(Downloadurilink));
                            shareIntent.setType("image/jpeg");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                            // The chooser is copied into a new Intent and started with
                            // FLAG_ACTIVITY_NEW_TASK.
                            Intent intentShare = new Intent(Intent.createChooser(shareIntent, "share"));
                            intentShare.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intentShare);
                        } else {
                            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                            Spanned mMessage = Html.fromHtml(stringNotificationMessage);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_TEXT,
                                    "*" + stringNotificationTitle + "*\n" + stringNotificationDate + "\n" + mMessage + "\n\n" + getResources().getString(R.string.playstorelink) + "\n" + String.valueOf(Downloadurilink));
                            Intent intentShare = new Intent(Intent.createChooser(shareIntent, "share"));
                            intentShare.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intentShare);
                        }
                        // The progress dialog closes 2000 ms after the chooser starts, whatever
                        // the user picks.
                        mHandler.postDelayed(mUpdateTimeTask, 2000);
                    } else {
                        // Without both permissions, only the permission request is made and
                        // nothing is shared, so the user has to tap share again.
                        verifyLocationPermissions(NotificationDetailActivity.this);
                    }
                } else {
                    // This branch, for API levels below 23, skips both the permission checks and
                    // createLink. Downloadurilink keeps whatever an earlier share set.
                    pd.show();
                    if (stringBigPicture.equals(null) || stringBigPicture.equals("null") || stringBigPicture.equals("")) {
                        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        Spanned mMessage = Html.fromHtml(stringNotificationMessage);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT,
                                "*" + stringNotificationTitle + "*\n" + stringNotificationDate + "\n" + mMessage + "\n\n" + getResources().getString(R.string.playstorelink) + "\n" + String.valueOf(Downloadurilink));
                        Intent intentShare = new Intent(Intent.createChooser(shareIntent, "share"));
                        intentShare.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentShare);
                        mHandler.postDelayed(mUpdateTimeTask, 2000);
                    } else {
                        Uri bmpUri = null;
                        Drawable d = imageViewPicture.getDrawable();
                        mBitmap = ((BitmapDrawable) d).getBitmap();
                        String path = MediaStore.Images.Media.insertImage(getContentResolver(),
                                mBitmap, "Title", null);
                        if (path != null) {
                            bmpUri = Uri.parse(path);
                        }
                        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        Spanned mMessage = Html.fromHtml(stringNotificationMessage);
                        shareIntent.putExtra(Intent.EXTRA_TEXT,
                                "*" + stringNotificationTitle + "*\n" + stringNotificationDate + "\n" + "\n" + mMessage + "\n\n" + getResources().getString(R.string.playstorelink) + "\n" + String.valueOf(Downloadurilink));
                        shareIntent.setType("image/jpeg");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                        Intent intentShare = new Intent(Intent.createChooser(shareIntent, "share"));
                        intentShare.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentShare);
                        mHandler.postDelayed(mUpdateTimeTask, 2000);
                    }
                }
            }
        });

        // A message equal to "null" hides the message view. Otherwise the raw message, without
        // HTML parsing, is shown.
        if (stringNotificationMessage.equals("null")) {
            textViewMessage.setVisibility(View.GONE);
        } else if (!stringNotificationMessage.equals("null")) {
            textViewMessage.setVisibility(View.VISIBLE);
            textViewMessage.setText(stringNotificationMessage);
        }

        try {
            // An empty picture URL hides both the picture and its tap hint. Otherwise Picasso
            // loads the image asynchronously with a placeholder and shows the hint.
            if (stringBigPicture.equals("")) {
                try {
                    imageViewPicture.setVisibility(View.GONE);
                    tv_clickMessage.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else {
                try {
                    Picasso.with(this).load(stringBigPicture).placeholder(R.drawable.splash_battuk).into(imageViewPicture);
                    tv_clickMessage.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }


    }


    /**
     * Checks a single permission and, if it is not granted, requests the permission array from
     * IConstant.READ_WRITE_EXTERNAL_STORAGE with request code 2.
     */
    private static void verifyLocationPermissions(Activity activity) {
        int ExternalStorage1 = ActivityCompat.checkSelfPermission(activity, Manifest.permission.BROADCAST_SMS);

        if (ExternalStorage1 != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    IConstant.READ_WRITE_EXTERNAL_STORAGE,
                    2
            );
        }
    }

    /**
     * Returns true only if READ_EXTERNAL_STORAGE is granted.
     */
    private boolean checkAccesReadExternalStorage() {
        int result = ContextCompat.checkSelfPermission(NotificationDetailActivity.this, READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true only if WRITE_EXTERNAL_STORAGE is granted.
     */
    private boolean ReadAccesReadExternalStorage() {
        int result = ContextCompat.checkSelfPermission(NotificationDetailActivity.this, WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Builds the long store link with the current user id in the invitedby query parameter and
     * assigns it at once, so the share code can use it right after this returns. The short dynamic
     * link is then requested asynchronously; its result is only logged and never replaces
     * Downloadurilink.
     */
    private void createLink() {
        // The current Firebase user is fetched and the result discarded; the referrer id comes
        // from stringUserId instead.
        FirebaseAuth.getInstance().getCurrentUser();
        String refUserId = stringUserId;
        Downloadurilink = Uri.parse("https://play.google.com/store/apps/details?id=com.melvoria.agrojay")
                .buildUpon()
                .appendQueryParameter("invitedby", refUserId).build();
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setDomainUriPrefix("https://shortlinks.example")
                .setLink(Downloadurilink)
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder("com.melvoria.agrojay").build())
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // Logs completion state at error level, whether the task succeeded or not.
                        Log.e("Invite", " task complete, is successful = " + task.isSuccessful() + " cancelled = " + task.isCanceled());
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception ex) {
                        // A failed short-link request only prints its stack trace; the long link
                        // already set stays in use.
                        ex.printStackTrace();
                    }
                })
                .addOnSuccessListener(new OnSuccessListener<ShortDynamicLink>() {
                    @Override
                    public void onSuccess(ShortDynamicLink shortDynamicLink) {
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            // The action bar's home item behaves the same as the back icon.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks up each view from the layout set in onCreate, so it must run after setContentView or
     * every lookup returns null. It also creates the preference manager and the progress dialog
     * used by sharing.
     */
    public void initialization() {
        sharedPreferenceManager = new SharedPreferenceManager(this);
        tv_clickMessage = (AppCompatTextView) findViewById(R.id.tv_clickMessage);
        textViewDate = (AppCompatTextView) findViewById(R.id.tvNotificationDetailDate);
        textViewTitle = (AppCompatTextView) findViewById(R.id.tvNotificationDetailTitle);
        textViewMessage = (AppCompatTextView) findViewById(R.id.tvNotificationDetailMessage);
        textViewUrl = (AppCompatTextView) findViewById(R.id.tvNotificationDetailUrl);
        imageViewNotificationImage = (AppCompatImageView) findViewById(R.id.ivNotificationDetailNotificationDetail);
        cardViewNotification = (CardView) findViewById(R.id.cvNotificationDetail);
        imageViewPicture = (TouchImageView) findViewById(R.id.ivNotificationDetailImage);

        textViewLikeCount = findViewById(R.id.tv_likeCount);
        imageViewLike = findViewById(R.id.ivNotificationRecyclerAdapterLike);
        imageViewUnlike = findViewById(R.id.ivNotificationRecyclerAdapterUnLike);
        imageViewShare = findViewById(R.id.ivNotificationRecyclerAdapterShare);

        relativeLayoutGottoperticulerWindow = findViewById(R.id.rllll);
        pd = new TransparentProgressDialog(this, R.drawable.progressbar_img);
    }

    /**
     * Built with the no-argument constructor during activity construction, so it posts to the main
     * thread's Looper and the Runnable can safely touch the dialog.
     */
    public Handler mHandler = new Handler();

    /**
     * Dismisses the progress dialog shown when a share starts.
     */
    public Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            pd.dismiss();
        }
    };

    /**
     * Sends the like or unlike action only when ConnectionDetector reports a connection. likeCount
     * is the text shown when the icon was tapped and is the base for the new count.
     */
    private void WebserviceViewLikeNUnlike(String notificationId, String userId, final String action, final String likeCount) {
        if (ConnectionDetector.getInstance(NotificationDetailActivity.this).isConnectionAvailable()) {

            // The notification id, user id and action go in as query parameters; Uri.Builder
            // encodes each value.
            String url = Uri.parse("https://notice-api.example/api/NotiFicationLikeDele")
                    .buildUpon()
                    .appendQueryParameter("NOTI_ID", notificationId)
                    .appendQueryParameter("USER_ID", userId)
                    .appendQueryParameter("ACTION", action)
                    .build()
                    .toString();

              JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        // A missing ResponseCode or ResponseMessage key throws JSONException,
                        // which is printed, and the view is left unchanged.
                        String strResponceCode = jsonObject.getString("ResponseCode");
                        jsonObject.getString("ResponseMessage");

                        // Only the code "0" counts as success; any other code shows a generic
                        // error toast.
                        if (strResponceCode.equals("0")) {

                            if (action.equals("LIKE")) {

                                // The count is raised from the value captured at tap time. For
                                // example, "4" with LIKE shows 5 and switches to the liked icon.
                                int like = Integer.parseInt(likeCount);
                                like++;

                                textViewLikeCount.setText(String.valueOf(like));
                                imageViewLike.setVisibility(View.VISIBLE);
                                imageViewUnlike.setVisibility(View.GONE);
                                Toast.makeText(NotificationDetailActivity.this, getResources().getString(R.string.thankyou), Toast.LENGTH_SHORT).show();
                                // The static handler on NewNotificationActivity receives an empty
                                // message with what equal to 0 after each successful toggle.
                                NewNotificationActivity.handlerNotificationDetails.sendEmptyMessage(0);
                            } else if (action.equals("DISLIKE")) {
                                // DISLIKE lowers the count, so "4" shows 3, and the unlike icon
                                // returns. No toast is shown for this action.
                                int like = Integer.parseInt(likeCount);
                                like--;
                                textViewLikeCount.setText(String.valueOf(like));
                                imageViewLike.setVisibility(View.GONE);
                                imageViewUnlike.setVisibility(View.VISIBLE);
                                NewNotificationActivity.handlerNotificationDetails.sendEmptyMessage(0);
                            }
                        } else {
                            Toast.makeText(NotificationDetailActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                // Network and server errors are ignored, so the count and icons stay as they were.
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                }
            });
            // The request is queued through the application-wide AppController queue.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            // With no connection, only a toast is shown and no request is made.
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }
}
