/*
 * Binds a list of NotificationBean rows into a RecyclerView and handles each row's actions:
 * opening a detail screen, jumping to dashboard sections, liking or unliking, deleting after a
 * confirm dialog, and sharing. onBindViewHolder fills the text, like icons, date color and
 * picture. MyViewHolder.onClick dispatches taps by view id to the web-service helpers, to
 * notificationDelete and to the share code. Both service helpers send GET requests through Volley.
 * When ResponseCode is "0", like or unlike edits the matching beans and refreshes the list, while
 * delete only signals a static Handler. The Context must be an Activity for sharing and permission
 * requests, and stringUserId is filled from SharedPreferenceManager when holders are created.
 */
package com.melvoria.agrojay.dashboard.notification;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.NotificationBean;
import com.melvoria.agrojay.constant.IConstant;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.HomeFragment;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list passed to the constructor is the one rendered and edited in place, so like counts and
 * statuses written by the service callbacks also change the caller's beans.
 */
public class NotificationRecyclerAdapter extends RecyclerView.Adapter<NotificationRecyclerAdapter.MyViewHolder> {

    /**
     * Static flags set to 1 by the Read More handler for GO_TOWINDOW values 1, 2 and 3; being
     * static they outlive this adapter, and nothing here sets them back to 0.
     */
    public static int NotificationKrushicharchyaFlag, NotificationMyplotFlag,NotificationOpenNotificatiomFlag;
    public ArrayList<NotificationBean> arrayListNotification;
    public Context context;
    /**
     * User id sent with every service call; overwritten from SharedPreferenceManager in each
     * holder constructor and again in notificationDelete.
     */
    public String stringUserId;
    SharedPreferenceManager sharedPreferenceManager;
    private Uri Downloadurilink, uri;
    private Dialog dialog;
    /**
     * Static handlers supplied from outside. Only handlerNoficationDelete is used here, only after
     * a null check, and it receives message 0 when a delete succeeds.
     */
    public static Handler handlerNoficationDelete, handlerNoficationVisit;
    public Handler mHandler = new Handler();
    /**
     * Holds the bitmap of the row picture most recently shared, taken from that row's ImageView
     * drawable.
     */
    Bitmap mBitmap;

    /**
     * Keeps the caller's list and context as given. The context is cast to Activity on the share
     * path, so it must be an Activity for sharing to work.
     */
    public NotificationRecyclerAdapter(ArrayList<NotificationBean> arrayListNotification, final Context context) {
        this.arrayListNotification = arrayListNotification;
        this.context = context;

    }

    /**
     * Requests the permissions in IConstant.READ_WRITE_EXTERNAL_STORAGE with request code 2 when
     * the one checked permission is not granted. The answer arrives in the Activity's permission
     * callback and nothing here retries, so the user has to tap share again.
     */
    private static void verifyLocationPermissions(Activity activity) {
        int permissionSendMessage = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.BROADCAST_SMS);
        if (permissionSendMessage != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    activity,
                    IConstant.READ_WRITE_EXTERNAL_STORAGE,
                    2);
        }
    }

    /**
     * True only when READ_EXTERNAL_STORAGE is granted; on API 23 and later the share path needs
     * this check and the write check to pass together.
     */
    private boolean checkAccesReadExternalStorage() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;


        } else {
            return false;
        }
    }

    /**
     * Checks WRITE_EXTERNAL_STORAGE; paired with checkAccesReadExternalStorage so the share code
     * saves the picture only when both are granted.
     */
    private boolean ReadAccesReadExternalStorage() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;

        } else {
            return false;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView adds the row view itself;
        // attaching it here would give the view a parent too early and the add would fail.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_recycler_adapter, parent, false);

        MyViewHolder viewHolder = new MyViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Title, date and message come straight from the bean; the date is set again further down
        // together with its seen color.
        holder.textViewNotificationTitle.setText(arrayListNotification.get(position).getTITLE());
        holder.textViewDate.setText(arrayListNotification.get(position).getREG_DATE());
        holder.textViewNotificationMessage.setText(arrayListNotification.get(position).getMESSAGE());

        arrayListNotification.get(position).getVIEW_COUNT();
        final String likecount = arrayListNotification.get(position).getLIKE_SCOUNT();
        // The count is shown as the raw text plus a space plus R.string.viewers; for example, a
        // count of "12" is shown as "12" followed by that label.
        holder.textViewViewer.setText(arrayListNotification.get(position).getVIEW_COUNT() + " " + context.getResources().getString(R.string.viewers));

        // Tapping the picture opens the detail screen directly, without the Visit report that the
        // card and more-info taps send.
        holder.imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NotificationDetailActivity.class);
                // String.valueOf turns a null field into the text "null", so every extra is a
                // non-null String.
                intent.putExtra("notificationTitle", String.valueOf(arrayListNotification.get(position).getTITLE()));
                intent.putExtra("notificationDate", String.valueOf(arrayListNotification.get(position).getREG_DATE()));
                intent.putExtra("notificationMainPicture", String.valueOf(arrayListNotification.get(position).getP_ICON()));
                intent.putExtra("notificationMessage", String.valueOf(arrayListNotification.get(position).getMESSAGE()));
                intent.putExtra("notificationLikeStatus", String.valueOf(arrayListNotification.get(position).getLIKE_STATUS()));
                intent.putExtra("notificationLikeCount", String.valueOf(arrayListNotification.get(position).getLIKE_SCOUNT()));
                intent.putExtra("notificationId", String.valueOf(arrayListNotification.get(position).getN_ID()));
                intent.putExtra("ClickId", String.valueOf(arrayListNotification.get(position).getGO_TOWINDOW()));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }

        });

        // A missing count arrives as null, the text "null" or an empty string; all three show "0",
        // the same values parseLikeCount reads as zero.
        if (likecount != null && !likecount.equals("null") && !likecount.equals("")) {

            holder.textViewLikeCount.setText(arrayListNotification.get(position).getLIKE_SCOUNT());

        } else {

            holder.textViewLikeCount.setText("0");
        }

        // Converted with String.valueOf, so a null GO_TOWINDOW becomes "null" and matches none of
        // the branches below, and Read More then does nothing.
        final String stringClickId = String.valueOf(arrayListNotification.get(position).getGO_TOWINDOW());

        holder.tvReadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch clears HomeFragment.flagHome, sets one static flag and brings
                // DashboardActivity forward. The application context is used, so
                // FLAG_ACTIVITY_NEW_TASK is required to start an Activity from it, and
                // REORDER_TO_FRONT brings a running DashboardActivity forward instead of stacking
                // a new one.
                if (stringClickId.equals("1")) {
                    HomeFragment.flagHome = 0;
                    NotificationOpenNotificatiomFlag=1;
                    Intent intent = new Intent(AppController.getContext(), DashboardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    AppController.getContext().startActivity(intent);

                } else if (stringClickId.equals("2")) {
                    //krushicharchya
                    HomeFragment.flagHome = 0;
                    Intent intent = new Intent(AppController.getContext(), DashboardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    AppController.getContext().startActivity(intent);
                    NotificationKrushicharchyaFlag = 1;
                }else if (stringClickId.equals("3")) {
                    //My plot
                    HomeFragment.flagHome = 0;
                    Intent intent = new Intent(AppController.getContext(), DashboardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    AppController.getContext().startActivity(intent);
                    NotificationMyplotFlag = 1;
                }

            }
        });

        final String likestatus = arrayListNotification.get(position).getLIKE_STATUS();

        String isSeen = arrayListNotification.get(position).getSEEN_STATUS();


        System.out.println("Like Status is :" + likestatus);

        // Like icons are exclusive: "Yes" shows the like icon and "No" the unlike icon, compared
        // case-insensitively. Any other value leaves both icons as this recycled holder last had
        // them.
        if (likestatus.equalsIgnoreCase("Yes")) {

            holder.imageViewLike.setVisibility(View.VISIBLE);
            holder.imageViewUnlike.setVisibility(View.GONE);

        } else if (likestatus.equalsIgnoreCase("No")) {

            holder.imageViewLike.setVisibility(View.GONE);
            holder.imageViewUnlike.setVisibility(View.VISIBLE);

        }

        // Unseen rows show the date in maroon and seen rows in black; the seen test is an exact,
        // case-sensitive match on "Yes".
        int colorNew = Color.parseColor("#800000");   // MAROON New
        int colorSeen = Color.parseColor("#000000");     //BLACK Old

        if (isSeen.equals("Yes")) {

            holder.textViewDate.setTextColor(colorSeen);
            holder.textViewDate.setText(arrayListNotification.get(position).getREG_DATE());

        } else {

            holder.textViewDate.setTextColor(colorNew);
            holder.textViewDate.setText(arrayListNotification.get(position).getREG_DATE());

        }

        // Any value other than null, "" or "nill" is treated as a URL, with the splash drawable
        // shown while it loads. Otherwise the splash drawable itself is loaded, so a recycled row
        // never keeps an earlier row's picture.
        String iconurl = arrayListNotification.get(position).getP_ICON();

        if (iconurl != null && !iconurl.equals("") && !iconurl.equals("nill")) {

            try {

                // Picasso ties the load to this ImageView, so a later load into the same recycled
                // view replaces this request.
                Picasso.with(context).load(iconurl).placeholder(R.drawable.splash_battuk).into(holder.imageView);

            } catch (NullPointerException e) {

                e.printStackTrace();
            }

        } else {

            Picasso.with(context).load(R.drawable.splash_battuk).placeholder(R.drawable.splash_battuk).into(holder.imageView);

        }
    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list directly, so changes made through the list reference
        // appear after the next notify call.
        return arrayListNotification.size();
    }

    /**
     * Clicks are wired once per holder, not once per bind, and the row is looked up through
     * getAdapterPosition at tap time so the data matches what the row shows now.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageViewLike, imageViewUnlike, imageViewShare, imageViewDelete;
        RelativeLayout relativeLayoutViewMore, relativeLayout_moreinfo, relativeLayoutMessage;
        LinearLayout cardView, linearLayoutImage;
        AppCompatTextView textViewDot;
        AppCompatTextView tvReadMore;
        private ImageView imageView;
        private AppCompatTextView textViewNotificationTitle, textViewViewer, textViewDate, textViewNotificationMessage, textViewLikeCount;

        public MyViewHolder(View itemView) {
            super(itemView);

            textViewNotificationTitle = (AppCompatTextView) itemView.findViewById(R.id.tvNotificationRecyclerAdapterTitle);
            tvReadMore = (AppCompatTextView) itemView.findViewById(R.id.tvReadMore);
            textViewNotificationMessage = (AppCompatTextView) itemView.findViewById(R.id.tvNotificationRecyclerAdapterDescription);
            textViewViewer = (AppCompatTextView) itemView.findViewById(R.id.tv_Viewer);
            textViewLikeCount = (AppCompatTextView) itemView.findViewById(R.id.tv_likeCount);
            imageViewLike = (ImageView) itemView.findViewById(R.id.ivNotificationRecyclerAdapterLike);
            imageViewUnlike = (ImageView) itemView.findViewById(R.id.ivNotificationRecyclerAdapterUnLike);
            imageViewShare = (ImageView) itemView.findViewById(R.id.ivNotificationRecyclerAdapterShare);
            imageView = (ImageView) itemView.findViewById(R.id.ivNotificationRecyclerAdapter);
            relativeLayoutViewMore = (RelativeLayout) itemView.findViewById(R.id.rlNotificationRecyclerAdapterViewMore);
            relativeLayout_moreinfo = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_moreinfo);
            textViewDate = (AppCompatTextView) itemView.findViewById(R.id.tvNotificationRecyclerAdapterDate);
            linearLayoutImage = (LinearLayout) itemView.findViewById(R.id.llNotificationRecyclerAdapter);
            cardView = (LinearLayout) itemView.findViewById(R.id.cvNotificationRecyclerAdapter);
            imageViewDelete = (ImageView) itemView.findViewById(R.id.ivNotificationRecyclerAdapterDelete);

            // Reads USER_ID each time a holder is created and stores it in the adapter's shared
            // field, so every holder sends the same id; the preference store is opened and closed
            // around that single read.
            sharedPreferenceManager = new SharedPreferenceManager(context);
            sharedPreferenceManager.connectDB();
            stringUserId = sharedPreferenceManager.getString("USER_ID");
            sharedPreferenceManager.closeDB();

            // The holder is the listener for these six views, and onClick tells them apart by view
            // id. The picture and Read More taps use separate listeners set in onBindViewHolder.
            cardView.setOnClickListener(this);
            imageViewLike.setOnClickListener(this);
            imageViewUnlike.setOnClickListener(this);
            imageViewShare.setOnClickListener(this);
            imageViewDelete.setOnClickListener(this);
            relativeLayout_moreinfo.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            final int position = getAdapterPosition();

            switch (view.getId()) {
                // Card tap: opens the detail screen with the same extras as the picture tap, then
                // reports a Visit to the service for this user and notification.
                case R.id.cvNotificationRecyclerAdapter: {

                    Intent intent = new Intent(context, NotificationDetailActivity.class);
                    intent.putExtra("notificationTitle", String.valueOf(arrayListNotification.get(position).getTITLE()));
                    intent.putExtra("notificationDate", String.valueOf(arrayListNotification.get(position).getREG_DATE()));
                    intent.putExtra("notificationMainPicture", String.valueOf(arrayListNotification.get(position).getP_ICON()));
                    intent.putExtra("notificationMessage", String.valueOf(arrayListNotification.get(position).getMESSAGE()));
                    intent.putExtra("notificationLikeStatus", String.valueOf(arrayListNotification.get(position).getLIKE_STATUS()));
                    intent.putExtra("notificationLikeCount", String.valueOf(arrayListNotification.get(position).getLIKE_SCOUNT()));
                    intent.putExtra("notificationId", String.valueOf(arrayListNotification.get(position).getN_ID()));
                    intent.putExtra("ClickId", String.valueOf(arrayListNotification.get(position).getGO_TOWINDOW()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);

                    String notificationId = arrayListNotification.get(position).getN_ID();

                    WebserviceClickOperation(stringUserId, notificationId, "Visit");
                    // Rebinds every row, but no bean is changed locally here, so this only redraws
                    // the current data.
                    notifyDataSetChanged();

                    break;
                }


                // The more-info tap does exactly what a card tap does.
                case R.id.relativeLayout_moreinfo: {

                    Intent intent = new Intent(context, NotificationDetailActivity.class);
                    intent.putExtra("notificationTitle", String.valueOf(arrayListNotification.get(position).getTITLE()));
                    intent.putExtra("notificationDate", String.valueOf(arrayListNotification.get(position).getREG_DATE()));
                    intent.putExtra("notificationMainPicture", String.valueOf(arrayListNotification.get(position).getP_ICON()));
                    intent.putExtra("notificationMessage", String.valueOf(arrayListNotification.get(position).getMESSAGE()));
                    intent.putExtra("notificationLikeStatus", String.valueOf(arrayListNotification.get(position).getLIKE_STATUS()));
                    intent.putExtra("notificationLikeCount", String.valueOf(arrayListNotification.get(position).getLIKE_SCOUNT()));
                    intent.putExtra("notificationId", String.valueOf(arrayListNotification.get(position).getN_ID()));
                    intent.putExtra("ClickId", String.valueOf(arrayListNotification.get(position).getGO_TOWINDOW()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);

                    String notificationId = arrayListNotification.get(position).getN_ID();

                    WebserviceClickOperation(stringUserId, notificationId, "Visit");
                    notifyDataSetChanged();
                    break;

                }
                // The Like icon is visible only when the row is already liked, so tapping it sends
                // DISLIKE, and the Unlike icon sends LIKE. The displayed count goes along so the
                // callback can adjust it without another request.
                case R.id.ivNotificationRecyclerAdapterLike: {


                    String notificationId = arrayListNotification.get(position).getN_ID();
                    String likevalue = arrayListNotification.get(position).getLIKE_SCOUNT();

                    WebserviceViewLikeNUnlike(notificationId, stringUserId, "DISLIKE", likevalue);

                    break;
                }

                case R.id.ivNotificationRecyclerAdapterUnLike: {

                    String notificationId = arrayListNotification.get(position).getN_ID();
                    String likevalue = arrayListNotification.get(position).getLIKE_SCOUNT();
                    WebserviceViewLikeNUnlike(notificationId, stringUserId, "LIKE", likevalue);

                    break;
                }

                // Delete asks for confirmation first; the request is sent only from the dialog's
                // Yes button.
                case R.id.ivNotificationRecyclerAdapterDelete: {
                    notificationDelete(position);
                    break;
                }

                case R.id.ivNotificationRecyclerAdapterShare: {

                    // createLink sets Downloadurilink synchronously before its Firebase request
                    // starts, so the share text below already carries the Play Store link with the
                    // invitedby parameter.
                    createLink();

                    // From API 23, storage permissions are granted at runtime, so sharing waits
                    // until both are granted. Below that level they come with the install, and the
                    // same share code runs without a check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        if (checkAccesReadExternalStorage() && ReadAccesReadExternalStorage()) {

                            String iconurl = arrayListNotification.get(position).getP_ICON();

                            System.out.println("Images :" + iconurl);
                            // Any value other than null, the text "null" or "" means the row shows
                            // a loaded picture. The ImageView's drawable is cast to BitmapDrawable
                            // and saved to the media store so it can be attached.
                            if (iconurl != null && !iconurl.equals("null") && !iconurl.equals("")) {
                                Drawable mDrawable = imageView.getDrawable();
                                mBitmap = ((BitmapDrawable) mDrawable).getBitmap();
                                // insertImage returns null when the save fails; the share still
                                // goes out, with a null EXTRA_STREAM.
                                String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), mBitmap, "Title", null);
                                Uri screenshotUri = null;
                                if (path != null){
                                    screenshotUri = Uri.parse(path);

                                }


                                Intent intent = new Intent(Intent.ACTION_SEND);
                                Spanned spanned = Html.fromHtml(arrayListNotification.get(position).getMESSAGE());
                                // Text layout: title wrapped in asterisks, newline, date, blank
                                // line, message with its HTML markup turned into plain text, blank
                                // line, the playstorelink string, newline, then Downloadurilink.
                                intent.putExtra(Intent.EXTRA_TEXT,
                                        '*' + arrayListNotification.get(position).getTITLE() + '*' + "\n" + arrayListNotification.get(position).getREG_DATE() + "\n\n"
                                                + spanned + "\n\n" + context.getResources().getString(R.string.playstorelink) + "\n" +
                                                "" + Downloadurilink);
                                intent.setType("image/jpeg");

                                intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                                // Wrapped in a chooser so the user picks the target app each time;
                                // NEW_TASK lets the chooser start from any kind of Context.
                                Intent test = new Intent(Intent.createChooser(intent, "share"));
                                test.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                context.startActivity(test);

                            } else {

                                // Without a picture, the same text is sent as text/plain, except
                                // that the date is followed by one newline instead of a blank
                                // line.
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                Spanned spanned = Html.fromHtml(arrayListNotification.get(position).getMESSAGE());
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_TEXT, '*' + arrayListNotification.get(position).getTITLE() + '*' + "\n" + arrayListNotification.get(position).getREG_DATE() + '\n'
                                        + spanned + "\n\n" + context.getResources().getString(R.string.playstorelink) + "\n" + "" + Downloadurilink);
                                Intent test = new Intent(Intent.createChooser(intent, "share"));
                                test.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(test);

                            }

                            mHandler.postDelayed(mUpdateTimeTask, 2000);

                        } else {
                            // Requests the permissions and returns without sharing; context must
                            // be an Activity here or the cast throws ClassCastException.
                            verifyLocationPermissions((Activity) context);
                        }

                    } else {

                        // Same two share paths as above, run without any permission check.
                        String iconurl = arrayListNotification.get(position).getP_ICON();

                        if (iconurl != null && !iconurl.equals("null") && !iconurl.equals("")) {
                            Drawable mDrawable = imageView.getDrawable();
                            mBitmap = ((BitmapDrawable) mDrawable).getBitmap();
                            String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), mBitmap, "Title", null);
                            Uri screenshotUri = null;
                            if (path != null){
                                screenshotUri = Uri.parse(path);

                            }


                            Intent intent = new Intent(Intent.ACTION_SEND);
                            Spanned spanned = Html.fromHtml(arrayListNotification.get(position).getMESSAGE());
                            intent.putExtra(Intent.EXTRA_TEXT,
                                    '*' + arrayListNotification.get(position).getTITLE() + '*' + "\n" + arrayListNotification.get(position).getREG_DATE() + "\n\n"
                                            + spanned + "\n\n" + context.getResources().getString(R.string.playstorelink) + "\n" +
                                            "" + Downloadurilink);
                            intent.setType("image/jpeg");

                            intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);

                            Intent test = new Intent(Intent.createChooser(intent, "share"));
                            test.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(test);

                        } else {

                            Intent intent = new Intent(Intent.ACTION_SEND);
                            Spanned spanned = Html.fromHtml(arrayListNotification.get(position).getMESSAGE());
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_TEXT, '*' + arrayListNotification.get(position).getTITLE() + '*' + "\n" + arrayListNotification.get(position).getREG_DATE() + '\n'
                                    + spanned + "\n\n" + context.getResources().getString(R.string.playstorelink) + "\n" + "" + Downloadurilink);
                            Intent test = new Intent(Intent.createChooser(intent, "share"));
                            test.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(test);

                        }

                        mHandler.postDelayed(mUpdateTimeTask, 2000);
                    }
                    break;
                }

            }
        }
    }

    public Runnable mUpdateTimeTask = new Runnable() {

        public void run() {

        }
    };

    /**
     * Reports a row action to the service with USER_ID, NOTIFICATION_ID and STATUS as query
     * parameters; the card and more-info taps pass "Visit". When offline, it shows the connection
     * toast and sends nothing. Values are concatenated as they are, with no URL encoding.
     */
    private void WebserviceClickOperation(String stringUserId, String notificationId, String stringValue) {

        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {

            String api = "https://api.notification-service.example/api/GetAllNotification?" + "USER_ID=" + stringUserId + "&" + "NOTIFICATION_ID=" + notificationId + "&" + "STATUS=" + stringValue;

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, api, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {

                        // Both keys must be present: reading ResponseMessage and discarding it
                        // still throws JSONException when that key is missing, which skips the
                        // toast. Any code other than "0" counts as a failure.
                        String respCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");

                        if (!respCode.equals("0")) {

                            Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {
                // Network and HTTP errors are dropped, and the user sees no message.
                @Override
                public void onErrorResponse(VolleyError error) {

                }

            });

            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {

            Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Sends LIKE, DISLIKE or DELETE for one notification. likecount is the count shown when the
     * tap happened, so the new value is derived from it rather than from a fresh server count.
     */
    private void WebserviceViewLikeNUnlike(final String notificationId, final String stringUserId, final String stringValue, final String likecount) {

        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            String api = "https://api.notification-service.example/api/NotiFicationLikeDele?" + "NOTI_ID=" + notificationId + "&" + "USER_ID=" + stringUserId + "&" + "ACTION=" + stringValue;

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, api, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {

                        String respCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");

                        if (respCode.equals("0")) {


                            // Every bean whose N_ID matches case-insensitively is updated, so
                            // duplicates of one notification all change together.
                            for (NotificationBean bean : arrayListNotification) {

                                if (bean.getN_ID().equalsIgnoreCase(notificationId)) {

                                    if (stringValue.equals("LIKE")) {

                                        // Example: a shown count of "5" becomes "6" on LIKE and
                                        // "4" on DISLIKE; a missing count reads as 0, so LIKE
                                        // gives "1".
                                        bean.setLIKE_SCOUNT(String.valueOf(parseLikeCount(likecount) + 1));
                                        bean.setLIKE_STATUS("Yes");
                                        // Called inside the loop, so all rows are redrawn once per
                                        // matching bean.
                                        notifyDataSetChanged();
                                        Toast.makeText(context, context.getResources().getString(R.string.thankyou), Toast.LENGTH_SHORT).show();

                                    } else if (stringValue.equals("DISLIKE")) {

                                        bean.setLIKE_SCOUNT(String.valueOf(parseLikeCount(likecount) - 1));
                                        bean.setLIKE_STATUS("No");
                                        notifyDataSetChanged();

                                    } else if (stringValue.equals("DELETE")) {
                                        // Delete leaves the list untouched; removing the row is
                                        // left to whoever set the static handler, and with no
                                        // handler set nothing visible changes.
                                        if (handlerNoficationDelete != null) {
                                            handlerNoficationDelete.sendEmptyMessage(0);
                                        }
                                    }
                                }
                            }
                        } else {

                            Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }

            });

            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {

            Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Maps null, "null" and "" to 0 and parses anything else with Integer.parseInt, which throws
     * NumberFormatException for non-numeric text.
     */
    private static int parseLikeCount(String likecount) {
        return (likecount == null || likecount.equals("null") || likecount.equals("")) ? 0 : Integer.parseInt(likecount);
    }

    /**
     * Re-reads USER_ID before showing the dialog, so the id sent matches the stored preference at
     * tap time.
     */
    private void notificationDelete(final int position) {

        SharedPreferenceManager sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();


        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getResources().getString(R.string.deleteNotitification));
        builder.setPositiveButton(context.getResources().getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // position was fixed when the delete icon was tapped; the bean is read only when
                // Yes is pressed.
                String notificationId = arrayListNotification.get(position).getN_ID();
                String likevalue = arrayListNotification.get(position).getLIKE_SCOUNT();
                WebserviceViewLikeNUnlike(notificationId, stringUserId, "DELETE", likevalue);
            }
        });
        builder.setNegativeButton(context.getResources().getString(R.string.txt_no2), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        // Button colors are set after show() because AlertDialog creates its buttons only when
        // shown; before that, getButton returns null.
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.black));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.black));

    }

    /**
     * Builds the invite link and asks Firebase Dynamic Links to shorten it; only the completion
     * state and failures are logged.
     */
    private void createLink() {

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();

        String uid = stringUserId;

        String appLink = "https://play.google.com/store/apps/details?id=com.melvoria.agrojay";
        // The Uri builder appends invitedby with the current stringUserId and encodes it, giving
        // the Play Store URL for this package with that one extra parameter.
        Downloadurilink = Uri.parse(appLink).buildUpon().appendQueryParameter("invitedby", uid).build();

        // The complete and failure listeners are scoped to the Activity, so they are dropped when
        // it stops, and this again requires context to be an Activity.
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setDomainUriPrefix("https://links.example")
                .setLink(Downloadurilink)
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder("com.melvoria.agrojay")
                                .build())
                .buildShortDynamicLink()
                .addOnCompleteListener((Activity) context, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {

                        Log.e("Invite", " task complete, is successful = " + task.isSuccessful() + " cancelled = " + task.isCanceled());
                    }
                })
                .addOnFailureListener((Activity) context, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        e.printStackTrace();
                    }
                })
                .addOnSuccessListener(new OnSuccessListener<ShortDynamicLink>() {
                    @Override
                    public void onSuccess(ShortDynamicLink shortDynamicLink) {
                    }
                });
    }
}
