/*
 * Shows a list of discussion posts. Each row has counts, a shortened description, post and poster
 * images, and a horizontal strip of crops split from comma-separated names and IDs. The inner
 * holder handles row taps: detail taps copy the post into SharedPreferenceManager and the static
 * Croplist, then start UserpostdetailsActivity. Like and comment taps send Volley POST requests
 * whose responses update the row and its bean, and the share tap builds a text or image share.
 * Adapter fields such as the crop arrays, UserId, Username and Likecount are shared by all rows
 * and hold the values of the last bind or tap.
 */
package com.melvoria.agrojay.adapter;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.KrushicharchyaCropdeatailbean;
import com.melvoria.agrojay.bean.Krushicharchyabeean;
import com.melvoria.agrojay.constant.IConstant;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.plot.ConsultantCharchya.UserpostdetailsActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each row's views belong to a MyViewHolder, whose onClick routes taps back into this adapter's
 * private request and link methods, so the holder and adapter read and write the same fields.
 */
public class ConsultantfarmercharchyaAdapter extends RecyclerView.Adapter<ConsultantfarmercharchyaAdapter.MyViewHolder> {
    private static final int PERMISSION_REQUEST_CODE = 111;
    /**
     * Static list of crop beans for the post last opened from a row. The three detail taps clear
     * and refill it with that post's crops just before starting UserpostdetailsActivity. Each new
     * holder replaces it with an empty list, so it holds that post's crops only right after such a
     * tap.
     */
    public static ArrayList<KrushicharchyaCropdeatailbean> Croplist;
    public static String Cropidnew = "";
    /**
     * Current user's ID, copied from the stored USER_ID when a holder is created and again on each
     * like tap. It is sent with comments and likes and becomes the invitedby parameter in
     * createLink.
     */
    public String UserId;
    /**
     * Stored FIRST_NAME, read when a holder is created and placed after the sender label in share
     * text.
     */
    public String Username;
    /**
     * Raw comma-separated crop name string of the post being shared, for example "Wheat,Rice", put
     * into share text as it is.
     */
    String Crop;
    /**
     * Parallel arrays from splitting a post's CROP_ID and CROP_NAME on commas. Bind and every
     * detail or share tap overwrite them, so they describe the last row touched, not a fixed row.
     */
    String[] CropID;
    String[] CropName;
    HeadercropAdapter headercropAdapter;
    /**
     * Crop beans for the strip of the row being bound; a new list goes to a new HeadercropAdapter
     * on each bind.
     */
    public ArrayList<KrushicharchyaCropdeatailbean> UserCroplist;
    KrushicharchyaCropdeatailbean krushicharchyaCropdeatailbean;
    private Context context;
    /**
     * Backing list of posts, kept by reference rather than copied. WebserviceLike changes like
     * count and status on beans in it, so the caller's list object sees those changes. Adding or
     * removing items needs the usual notify calls for the view to follow.
     */
    private ArrayList<Krushicharchyabeean> krushicharchyabeeanArrayList;
    String CropId = "";
    String Crop_ID = "";
    String Cropname = "";
    /**
     * Text of the comment box at the last post-comment tap, checked for length before anything is
     * sent.
     */
    public String UserComment = "";
    /**
     * Like count string read from the bean at the last like or unlike tap and passed on to
     * WebserviceLike.
     */
    public String Likecount = "";
    /**
     * Parsed copy of Likecount, used to compute the new count shown after a like request succeeds.
     */
    int Like_cnt;
    /**
     * Store listing URI with an invitedby parameter. createLink assigns it synchronously before
     * starting the async short-link build, so share text built right after createLink already
     * contains it.
     */
    private Uri Downloadurilink;
    private Uri uri;
    /**
     * Bitmap of the post image, taken from the row's image view for an image share.
     */
    Bitmap mBitmap;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Handler on the looper of the thread that created the adapter, used only to post
     * mUpdateTimeTask after a share.
     */
    public Handler mHandler = new Handler();
    String NewCropcropId;
    /**
     * Posted two seconds after each share; its run body is empty, so the post has no visible
     * effect.
     */
    public Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
        }
    };
    /**
     * The holder most recently passed to onBindViewHolder.
     */
    MyViewHolder holder;

    /**
     * The context must be an Activity: createLink and the permission request cast it to one, and
     * detail screens are started from it without FLAG_ACTIVITY_NEW_TASK.
     */
    public ConsultantfarmercharchyaAdapter(ArrayList<Krushicharchyabeean> krushicharchyabeeanArrayList, Context context) {
        this.krushicharchyabeeanArrayList = krushicharchyabeeanArrayList;
        this.context = context;
    }

    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; the
        // parent is still passed so the row's layout params are resolved against it.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.krushi_chatchya, parent, false));
    }

    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Date and counts are shown as the bean's strings, with no parsing or formatting.
        holder.textViewDate.setText(this.krushicharchyabeeanArrayList.get(position).getStringREG_DATE());
        holder.textViewLikeCount.setText(this.krushicharchyabeeanArrayList.get(position).getStringLIKE_CNT());
        holder.textViewCommentCount.setText(this.krushicharchyabeeanArrayList.get(position).getStringCOMMENT_CNT());
        String viewrCount = this.krushicharchyabeeanArrayList.get(position).getVIEWR_CNT();
        System.out.println("Visitor Count is " + viewrCount);
        // A missing viewer count, whether null, empty or the literal text "null", is shown as zero
        // viewers.
        if (viewrCount == null || viewrCount.equals("") || viewrCount.equals("null")) {
            holder.textViewVisitorCount.setText("0 " + this.context.getResources().getString(R.string.viewers));
        } else {
            holder.textViewVisitorCount.setText(viewrCount + " " + this.context.getResources().getString(R.string.viewers));
        }
        // The description must be non-null, since its length is read at once. Under 110 characters
        // the whole text is kept; from 110 on, only the first 110 are kept. Both cases get "..."
        // and a red underlined suffix, so a 150-character text shows characters 0 to 109.
        // Html.fromHtml renders any markup inside the description.
        String abs = this.krushicharchyabeeanArrayList.get(position).getStringFD_DESCRIPTION();
        if (abs.length() > 70) {
            if (abs.length() < 110) {
                abs = abs.substring(0, abs.length()) + "...";
            } else {
                abs = abs.substring(0, 110) + "...";
            }
            holder.textViewUserquestion.setText(Html.fromHtml(abs + "<font color='red'> <u>अधिक माहिती</u></font>"));
        } else {
            holder.textViewUserquestion.setText(Html.fromHtml(abs + "...<font color='red'> <u>अधिक माहिती</u></font>"));
        }
        // There is no else branch: a row whose status is not "Yes" keeps the icons from the
        // inflated layout or from an earlier like or unlike on the same holder.
        if (this.krushicharchyabeeanArrayList.get(position).getStringLIKE_STATUS().equals("Yes")) {
            holder.imageViewLike.setVisibility(View.VISIBLE);
            holder.imageViewUnlike.setVisibility(View.GONE);
        }
        // Each pass reads the same position, so after the loop CropName and CropID hold this row's
        // split values whatever the pass count. An empty CROP_NAME splits to one empty name,
        // giving a strip with one blank crop.
        for (int i = 0; i < this.krushicharchyabeeanArrayList.size(); i++) {
            Cropname = this.krushicharchyabeeanArrayList.get(position).getStringCROP_NAME();
            Crop_ID = this.krushicharchyabeeanArrayList.get(position).getStringCROP_ID();
            CropName = Cropname.split(",");
            CropID = Crop_ID.split(",");
        }
        // A new list is filled on every bind and handed to a new HeadercropAdapter for this row's
        // horizontal crop strip.
        this.UserCroplist = new ArrayList<>();
        // CropName and CropID are paired by index, so CROP_ID must have at least as many
        // comma-separated parts as CROP_NAME. Otherwise CropID[i] throws. For example,
        // "Wheat,Rice" with "3,7" gives two beans: (Wheat, 3) and (Rice, 7).
        for (int i = 0; i < CropName.length; i++) {
            // A new bean per crop keeps the strip's items distinct; the shared field ends up
            // pointing at the last one.
            krushicharchyaCropdeatailbean = new KrushicharchyaCropdeatailbean();
            String cropName = CropName[i];
            String cropId = CropID[i];
            krushicharchyaCropdeatailbean.setStringCropname(cropName);
            krushicharchyaCropdeatailbean.setStringCropID(cropId);
            this.UserCroplist.add(krushicharchyaCropdeatailbean);
        }
        // Replacing the adapter on each bind drops the strip adapter this holder had before.
        headercropAdapter = new HeadercropAdapter(UserCroplist, context);
        holder.recyclerView.setLayoutManager(holder.linearLayoutManager);
        // Uses the holder's own manager, set again on every bind of this holder.
        holder.recyclerView.setAdapter(headercropAdapter);
        holder.textViewFarmername.setText(this.krushicharchyabeeanArrayList.get(position).getStringFULL_NAME());
        String image = this.krushicharchyabeeanArrayList.get(position).getStringFD_IMAGE();
        String profilemolcile = this.krushicharchyabeeanArrayList.get(position).getStringPROFILE_PHOTO();
        // An empty or literal "null" image hides the crop image view. Bind never sets it visible
        // again; since each holder serves only one position, the hidden state stays with that
        // post.
        if (image.equals("") || image.equals(null) || image.equals("null")) {
            Picasso.with(this.context).load(R.drawable.splash_battuk).placeholder(R.drawable.splash_battuk).into(holder.imageViewCropImage);
            holder.imageViewCropImage.setVisibility(View.GONE);
        } else {
            Picasso.with(this.context).load(image).placeholder(R.drawable.splash_battuk).into(holder.imageViewCropImage);
        }
        // The poster's own photo, or the placeholder drawable when the value is empty or the
        // literal "null".
        if (!profilemolcile.equals("") && !profilemolcile.equals(null) && !profilemolcile.equals("null")) {
            Picasso.with(this.context).load(profilemolcile).placeholder(R.drawable.splash_battuk).into(holder.imageViewCircle);
        } else {
            Picasso.with(this.context).load(R.drawable.splash_battuk).placeholder(R.drawable.splash_battuk).into(holder.imageViewCircle);
        }
        // Every row shows the same stored USERPROFILE_PHOTO, read by opening and closing the
        // preference store on each bind.
        SharedPreferenceManager sharedPreferenceManager2 = new SharedPreferenceManager(context);
        sharedPreferenceManager2.connectDB();
        String profilef = sharedPreferenceManager2.getString("USERPROFILE_PHOTO");
        sharedPreferenceManager2.closeDB();
        if (profilef.equals("") || profilef.equals(null) || profilef.equals("null")) {
            Picasso.with(this.context).load(R.drawable.splash_battuk).placeholder(R.drawable.splash_battuk).into(holder.imageViewUserprofile);
        } else {
            Picasso.with(this.context).load(profilef).placeholder(R.drawable.splash_battuk).into(holder.imageViewUserprofile);
        }
        this.holder = holder;
    }

    /**
     * Row count follows the backing list's size at the moment RecyclerView asks for it.
     */
    public int getItemCount() {
        return this.krushicharchyabeeanArrayList.size();
    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView reuses a holder
     * only for the same position and calls onCreateViewHolder for each new position shown.
     * Scrolling through 50 posts can mean up to 50 holders, each reading preferences in its
     * constructor.
     */
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Builds the invite link used in share text. The store URI gets an invitedby query parameter
     * from UserId, so UserId "42" gives a URI ending in invitedby=42.
     */
    private void createLink() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // The current user returned here is not read.
        auth.getCurrentUser();
        String inviteBy = UserId;
        Downloadurilink = Uri.parse("https://play.google.com/store/apps/details?id=com.melvoria.agrojay").buildUpon().appendQueryParameter("invitedby", inviteBy).build();
        // Requests a short dynamic link for Downloadurilink. The completion and failure listeners
        // are scoped to the Activity, so Tasks removes them once it stops, and they only log.
        FirebaseDynamicLinks.getInstance().createDynamicLink().setDomainUriPrefix("https://links.example").setLink(Downloadurilink).setAndroidParameters(new DynamicLink.AndroidParameters.Builder("com.melvoria.agrojay").build()).buildShortDynamicLink().addOnCompleteListener((Activity) this.context, new OnCompleteListener<ShortDynamicLink>() {
            public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                Log.e("Invite", " task complete, is successful = " + task.isSuccessful() + " cancelled = " + task.isCanceled());
            }
        }).addOnFailureListener((Activity) this.context, new OnFailureListener() {
            public void onFailure(@NonNull Exception e) {
                e.printStackTrace();
            }
        }).addOnSuccessListener(new OnSuccessListener<ShortDynamicLink>() {
            // The short link delivered here is not read; share text uses the long Downloadurilink.
            public void onSuccess(ShortDynamicLink shortDynamicLink) {
            }
        });
    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE but requests the whole
     * IConstant.READ_WRITE_EXTERNAL_STORAGE set with request code 2. The answer arrives in the
     * Activity's onRequestPermissionsResult. The share is not retried here, so the user taps share
     * again after granting.
     */
    private static void verifyLocationPermissions(Activity activity) {
        if (ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, IConstant.READ_WRITE_EXTERNAL_STORAGE, 2);
        }
    }

    /**
     * True when READ_EXTERNAL_STORAGE is granted; the share path needs both this and
     * ReadAccesReadExternalStorage.
     */
    private boolean checkAccesReadExternalStorage() {
        if (ContextCompat.checkSelfPermission(this.context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * True when WRITE_EXTERNAL_STORAGE is granted, the second of the two checks the share path
     * requires.
     */
    private boolean ReadAccesReadExternalStorage() {
        if (ContextCompat.checkSelfPermission(this.context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Undoes the hiding done in onClick before a comment is sent; static because it touches only
     * the view it is given.
     */
    private static void showPostButton(ImageView imageView) {
        imageView.setClickable(true);
        imageView.setEnabled(true);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Sends one comment for post FD_ID. The views come from the tapped row, so the response
     * updates that row even if other rows were bound since. commentCount is the count text at tap
     * time and must parse as an integer. On success "4" becomes "5"; a NumberFormatException there
     * is not caught by the JSONException handler.
     */
    private void WebservicePostComment(String FD_ID, String comment, String USER_ID, EditText editTextPostcomment, TextView textViewCommentCount, String commentCount, LinearLayout linerlayoutcomments, ImageView imageViewPostcomment) {
        // Without a connection nothing is sent and the internet error toast is shown.
        // WebserviceLike follows the same rule.
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            String url = "https://api.example/api/Consultant_Discussion?FD_ID=" + FD_ID;
            JSONObject js = new JSONObject();
            try {
                js.put("FDC_DESCRIPTION", comment);
                js.put("USER_ID", USER_ID);
                js.put("FD_IMAGE", "none");
                js.put("CROP_ID", "1");
                js.put("TASK", "new");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // FD_ID goes in the query string and the comment in the JSON body.
            // CROP_ID and FD_IMAGE are always sent as "1" and "none".
            JsonObjectRequest jsonObjReqw = new JsonObjectRequest(Request.Method.POST, url, js, new Response.Listener<JSONObject>() {
                public void onResponse(JSONObject response) {
                    try {
                        // getString throws when a key is missing, so a response lacking
                        // ResponseCode or ResponseMessage goes to the catch and only shows the
                        // post button again, even if the code was "0".
                        String responsecode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        // "0" is the only success code. The box is cleared only on this path, so
                        // after any failure the typed text stays for a retry.
                        if (responsecode.equals("0")) {
                            imageViewPostcomment.setClickable(true);
                            imageViewPostcomment.setEnabled(true);
                            imageViewPostcomment.setVisibility(View.VISIBLE);
                            editTextPostcomment.setText("");
                            // The new count is shown only in the view; the bean's comment count is
                            // not changed, so a later bind shows the old value.
                            int commentcount = Integer.parseInt(commentCount) + 1;
                            textViewCommentCount.setText(String.valueOf(commentcount));
                            Toast.makeText(ConsultantfarmercharchyaAdapter.this.context, ConsultantfarmercharchyaAdapter.this.context.getResources().getString(R.string.comment_post_successfully), Toast.LENGTH_SHORT).show();
                            // Tapping the notification opens DashboardActivity.
                            Intent intent = new Intent(ConsultantfarmercharchyaAdapter.this.context, DashboardActivity.class);
                            // Request code 0 means each new comment reuses the same PendingIntent.
                            PendingIntent pendingIntent = PendingIntent.getActivity(ConsultantfarmercharchyaAdapter.this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ConsultantfarmercharchyaAdapter.this.context);
                            // The later setDefaults(5), sound plus lights, replaces the earlier
                            // DEFAULT_ALL, so there is no default vibration. The
                            // notification is posted with id 2, so each new one replaces the last.
                            mBuilder.setAutoCancel(true).setDefaults(NotificationCompat.DEFAULT_ALL).setWhen(System.currentTimeMillis()).setSmallIcon(R.drawable.splash_battuk).setTicker("Hearty365").setContentTitle(ConsultantfarmercharchyaAdapter.this.context.getResources().getString(R.string.agrojay_suchna)).setContentText(ConsultantfarmercharchyaAdapter.this.context.getResources().getString(R.string.thankyou_for_commnent)).setDefaults(5).setContentIntent(pendingIntent);
                            ((NotificationManager) ConsultantfarmercharchyaAdapter.this.context.getSystemService("notification")).notify(2, mBuilder.build());
                        } else {
                            // A non-zero ResponseCode keeps the typed text and shows a generic
                            // error.
                            showPostButton(imageViewPostcomment);
                            Toast.makeText(ConsultantfarmercharchyaAdapter.this.context, "Error..", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        showPostButton(imageViewPostcomment);
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                // Network and HTTP failures reach here; the post button comes back and the text
                // stays.
                public void onErrorResponse(VolleyError error) {
                    showPostButton(imageViewPostcomment);
                    Toast.makeText(ConsultantfarmercharchyaAdapter.this.context, "Error", Toast.LENGTH_SHORT).show();
                }
            });
            // Queued through AppController. Volley delivers both listeners on the main thread, so
            // they may update views directly.
            AppController.getInstance().addToRequestQueueMax(jsonObjReqw);
            return;
        }
        // Offline taps show the post button again so the user can retry.
        showPostButton(imageViewPostcomment);
        Toast.makeText(this.context, this.context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends a like or unlike for post fdid. Unlike comment posting, the icons stay enabled while
     * the request runs, so each tap sends its own request. likecount is the bean's count at tap
     * time and must parse as an integer.
     */
    private void WebserviceLike(String userid, String fdid, final String TASK, final TextView textViewLikeCount, final String likecount, final AppCompatImageView imageViewLike, final AppCompatImageView imageViewUnlike) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            JSONObject js = new JSONObject();
            try {
                js.put("USER_ID", userid);
                js.put("FD_ID", fdid);
                js.put("TASK", TASK);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // TASK is either CLIKE or CDISLIKE, as set by onClick.
            JsonObjectRequest jsonObjReqq = new JsonObjectRequest(Request.Method.POST, "https://api.example/api/FarmDiscuLike", js, new Response.Listener<JSONObject>() {
                public void onResponse(JSONObject response) {
                    try {
                        String responsecode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        if (responsecode.equals("0")) {
                            // Update the matching post so the list keeps the new like state
                            for (Krushicharchyabeean krushicharchyabeean : ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList) {
                                if (krushicharchyabeean.getStringFD_ID().equals(fdid)) {
                                    if (TASK.equals("CLIKE")) {
                                        imageViewLike.setVisibility(View.VISIBLE);
                                        imageViewUnlike.setVisibility(View.GONE);
                                        // Like: count plus one, so "4" becomes "5". The bean takes
                                        // the view's text, so the next tap starts from 5.
                                        ConsultantfarmercharchyaAdapter.this.Like_cnt = Integer.parseInt(likecount);
                                        textViewLikeCount.setText(String.valueOf(ConsultantfarmercharchyaAdapter.this.Like_cnt + 1));
                                        krushicharchyabeean.setStringLIKE_CNT(textViewLikeCount.getText().toString());
                                        krushicharchyabeean.setStringLIKE_STATUS("Yes");
                                    } else if (TASK.equals("CDISLIKE")) {
                                        // Unlike: count minus one, so "4" becomes "3". Exactly "0"
                                        // stays "0" instead of becoming -1.
                                        imageViewLike.setVisibility(View.GONE);
                                        imageViewUnlike.setVisibility(View.VISIBLE);
                                        ConsultantfarmercharchyaAdapter.this.Like_cnt = Integer.parseInt(likecount);
                                        krushicharchyabeean.setStringLIKE_STATUS("No");
                                        if (likecount.equals("0")) {
                                            textViewLikeCount.setText(String.valueOf(0));
                                            krushicharchyabeean.setStringLIKE_CNT(textViewLikeCount.getText().toString());
                                        } else {
                                            textViewLikeCount.setText(String.valueOf(ConsultantfarmercharchyaAdapter.this.Like_cnt - 1));
                                            krushicharchyabeean.setStringLIKE_CNT(textViewLikeCount.getText().toString());
                                        }
                                    }
                                }
                            }
                        } else {
                            // A non-zero ResponseCode leaves the icons and count as they were.
                            Toast.makeText(ConsultantfarmercharchyaAdapter.this.context, "Error..", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(ConsultantfarmercharchyaAdapter.this.context, "Error", Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjReqq);
            return;
        }
        Toast.makeText(this.context, this.context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
    }

    /**
     * Inner class, so its handlers can read and write the adapter's fields and call its private
     * request methods. One listener instance serves every tappable view in the row, told apart by
     * view id in onClick.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        private ImageView imageViewCropImage;
        CircleImageView imageViewUserprofile;
        TextView textViewCommentCount;
        private TextView getTextViewCommentCount;
        TextView textViewLikeCount;
        private TextView textViewLikecount;
        private TextView textViewDate;
        private TextView textViewVisitorCount;
        private TextView textViewCropname;
        ImageView imageViewShare;
        private TextView textViewUserquestion;
        private TextView textViewFarmername;
        private CheckBox checkBox;
        ImageView imageViewPostcomment;
        EditText editTextPostcomment;
        RecyclerView recyclerView;
        LinearLayout linearLayoutComment;
        AppCompatImageView imageViewUnlike;
        AppCompatImageView imageViewLike;
        CircleImageView imageViewCircle;
        LinearLayoutManager linearLayoutManager;
        /**
         * Holder's own preference store handle, opened and closed around each group of reads or
         * writes.
         */
        private SharedPreferenceManager sharedPreferenceManager;

        public MyViewHolder(View view) {
            super(view);
            // Each cast must match the view type in the row layout, or the holder constructor
            // throws ClassCastException.
            this.linearLayoutComment = (LinearLayout) view.findViewById(R.id.linearLayoutComment);
            this.textViewCommentCount = (TextView) view.findViewById(R.id.tv_commentcount);
            this.textViewLikeCount = (TextView) view.findViewById(R.id.tv_likecount);
            this.textViewDate = (TextView) view.findViewById(R.id.tv_date);
            this.textViewVisitorCount = (TextView) view.findViewById(R.id.tv_VisitCount);
            this.textViewUserquestion = (TextView) view.findViewById(R.id.tv_question);
            this.textViewFarmername = (TextView) view.findViewById(R.id.tv_farmername);
            this.imageViewShare = (ImageView) view.findViewById(R.id.imgview_share);
            this.imageViewCropImage = (ImageView) view.findViewById(R.id.crop_img);
            this.imageViewPostcomment = (ImageView) view.findViewById(R.id.img_postcomment);
            this.editTextPostcomment = (EditText) view.findViewById(R.id.edit_postcomment);
            this.imageViewUserprofile = (CircleImageView) view.findViewById(R.id.user_img);
            this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_headerCrop);
            this.imageView = (ImageView) view.findViewById(R.id.img_comment);
            this.imageViewUnlike = (AppCompatImageView) view.findViewById(R.id.ivCommentRawUnlike);
            this.imageViewLike = (AppCompatImageView) view.findViewById(R.id.ivCommentRawLike);
            this.imageViewCircle = (CircleImageView) view.findViewById(R.id.img);
            // true reverses the layout, so the first crop sits at the end of
            // the strip. Each holder needs its own manager because a LayoutManager attaches to
            // only one RecyclerView.
            this.linearLayoutManager = new LinearLayoutManager(ConsultantfarmercharchyaAdapter.this.context, LinearLayoutManager.HORIZONTAL, true);
            // Every holder reads the same keys into the shared adapter fields, so UserId and
            // Username are set before any row can be tapped.
            this.sharedPreferenceManager = new SharedPreferenceManager(ConsultantfarmercharchyaAdapter.this.context);
            this.sharedPreferenceManager.connectDB();
            ConsultantfarmercharchyaAdapter.this.Username = this.sharedPreferenceManager.getString("FIRST_NAME");
            ConsultantfarmercharchyaAdapter.this.UserId = this.sharedPreferenceManager.getString("USER_ID");
            this.sharedPreferenceManager.closeDB();
            // Keeps the inner crop strip out of nested scrolling with its parent.
            this.recyclerView.setNestedScrollingEnabled(false);
            // Each new holder replaces UserCroplist and the static Croplist with fresh lists.
            // onBindViewHolder also gives UserCroplist a fresh list on every bind.
            ConsultantfarmercharchyaAdapter.this.UserCroplist = new ArrayList<>();
            ConsultantfarmercharchyaAdapter.Croplist = new ArrayList<>();
            // The comment container and the profile images get no listener, so taps on them do
            // nothing here.
            this.textViewUserquestion.setOnClickListener(this);
            this.imageViewPostcomment.setOnClickListener(this);
            this.imageView.setOnClickListener(this);
            this.imageViewUnlike.setOnClickListener(this);
            this.imageViewLike.setOnClickListener(this);
            this.imageViewCropImage.setOnClickListener(this);
            this.imageViewShare.setOnClickListener(this);
            // Let the comment box handle its own scrolling until the finger is lifted
            this.editTextPostcomment.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (v.getId() == R.id.edit_postcomment) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        // The parent may intercept again once the finger lifts. Returning false lets the
                        // EditText still handle the touch itself.
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    return false;
                }
            });
        }

        /**
         * The position is read at tap time, not bind time, so it follows moves in the list. While
         * a row is being removed it is RecyclerView.NO_POSITION (-1), and the list lookups below
         * throw.
         */
        public void onClick(View v) {
            String tv_errormsg;
            int p = getAdapterPosition();
            switch (v.getId()) {
                case R.id.crop_img:
                    // Copies the post into named preference keys for the detail screen.
                    // USERPFROFILE and FARMERPROFILE both get PROFILE_PHOTO, and POSITION stores
                    // the adapter position as text.
                    this.sharedPreferenceManager.connectDB();
                    this.sharedPreferenceManager.setString("BLOGIMAGE", ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringFD_IMAGE());
                    this.sharedPreferenceManager.setString("BLOGUPLOADDATE", ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringREG_DATE());
                    this.sharedPreferenceManager.setString("FD_ID", ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringFD_ID());
                    this.sharedPreferenceManager.setString("LIKECOUNT", ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringLIKE_CNT());
                    this.sharedPreferenceManager.setString("POSITION", String.valueOf(p));
                    this.sharedPreferenceManager.setString("USERPFROFILE", ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringPROFILE_PHOTO());
                    this.sharedPreferenceManager.setString("LIKESTATUS", ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringLIKE_STATUS());
                    this.sharedPreferenceManager.setString("QUESTION", ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringFD_DESCRIPTION());
                    this.sharedPreferenceManager.setString("FARMERNAME", ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringFULL_NAME());
                    this.sharedPreferenceManager.setString("FARMERPROFILE", ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringPROFILE_PHOTO());
                    this.sharedPreferenceManager.closeDB();
                    // Same split as in bind, leaving this post's arrays in CropName and CropID.
                    for (int j = 0; j < ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.size(); j++) {
                        ConsultantfarmercharchyaAdapter.this.Cropname = ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringCROP_NAME();
                        ConsultantfarmercharchyaAdapter.this.Crop_ID = ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringCROP_ID();
                        ConsultantfarmercharchyaAdapter.this.CropName = ConsultantfarmercharchyaAdapter.this.Cropname.split(",");
                        ConsultantfarmercharchyaAdapter.this.CropID = ConsultantfarmercharchyaAdapter.this.Crop_ID.split(",");
                    }
                    // Cleared first so Croplist holds only this post's crops. As in bind, CROP_ID
                    // needs at least as many parts as CROP_NAME.
                    ConsultantfarmercharchyaAdapter.Croplist.clear();
                    for (int j = 0; j < ConsultantfarmercharchyaAdapter.this.CropName.length; j++) {
                        ConsultantfarmercharchyaAdapter.this.krushicharchyaCropdeatailbean = new KrushicharchyaCropdeatailbean();
                        String cropName = ConsultantfarmercharchyaAdapter.this.CropName[j];
                        String cropId = ConsultantfarmercharchyaAdapter.this.CropID[j];
                        ConsultantfarmercharchyaAdapter.this.krushicharchyaCropdeatailbean.setStringCropname(cropName);
                        ConsultantfarmercharchyaAdapter.this.krushicharchyaCropdeatailbean.setStringCropID(cropId);
                        ConsultantfarmercharchyaAdapter.Croplist.add(ConsultantfarmercharchyaAdapter.this.krushicharchyaCropdeatailbean);
                    }
                    // Started from the adapter's context without FLAG_ACTIVITY_NEW_TASK.
                    ConsultantfarmercharchyaAdapter.this.context.startActivity(new Intent(ConsultantfarmercharchyaAdapter.this.context, UserpostdetailsActivity.class));
                    return;
                // This branch writes the same keys as the crop image tap.
                case R.id.img_comment:
                    this.sharedPreferenceManager.connectDB();
                    this.sharedPreferenceManager.setString("BLOGIMAGE", ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringFD_IMAGE());
                    this.sharedPreferenceManager.setString("BLOGUPLOADDATE", ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringREG_DATE());
                    this.sharedPreferenceManager.setString("FD_ID", ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringFD_ID());
                    this.sharedPreferenceManager.setString("LIKECOUNT", ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringLIKE_CNT());
                    this.sharedPreferenceManager.setString("FARMERNAME", ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringFULL_NAME());
                    this.sharedPreferenceManager.setString("FARMERPROFILE", ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringPROFILE_PHOTO());
                    this.sharedPreferenceManager.setString("POSITION", String.valueOf(p));
                    this.sharedPreferenceManager.setString("USERPFROFILE", ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringPROFILE_PHOTO());
                    this.sharedPreferenceManager.setString("LIKESTATUS", ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringLIKE_STATUS());
                    this.sharedPreferenceManager.setString("QUESTION", ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringFD_DESCRIPTION());
                    this.sharedPreferenceManager.closeDB();
                    // Same crop split as the crop image tap, followed by the same Croplist refill
                    // and detail screen start.
                    for (int i = 0; i < ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.size(); i++) {
                        ConsultantfarmercharchyaAdapter.this.Cropname = ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringCROP_NAME();
                        ConsultantfarmercharchyaAdapter.this.Crop_ID = ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringCROP_ID();
                        ConsultantfarmercharchyaAdapter.this.CropName = ConsultantfarmercharchyaAdapter.this.Cropname.split(",");
                        ConsultantfarmercharchyaAdapter.this.CropID = ConsultantfarmercharchyaAdapter.this.Crop_ID.split(",");
                    }
                    ConsultantfarmercharchyaAdapter.Croplist.clear();
                    for (int j = 0; j < ConsultantfarmercharchyaAdapter.this.CropName.length; j++) {
                        ConsultantfarmercharchyaAdapter.this.krushicharchyaCropdeatailbean = new KrushicharchyaCropdeatailbean();
                        String cropName = ConsultantfarmercharchyaAdapter.this.CropName[j];
                        String cropId = ConsultantfarmercharchyaAdapter.this.CropID[j];
                        ConsultantfarmercharchyaAdapter.this.krushicharchyaCropdeatailbean.setStringCropname(cropName);
                        ConsultantfarmercharchyaAdapter.this.krushicharchyaCropdeatailbean.setStringCropID(cropId);
                        ConsultantfarmercharchyaAdapter.Croplist.add(ConsultantfarmercharchyaAdapter.this.krushicharchyaCropdeatailbean);
                    }
                    ConsultantfarmercharchyaAdapter.this.context.startActivity(new Intent(ConsultantfarmercharchyaAdapter.this.context, UserpostdetailsActivity.class));
                    return;
                // Posting needs at least three characters. Shorter input returns before any
                // request and leaves the post button as it is.
                case R.id.img_postcomment:
                    // The text is not trimmed, so three spaces pass both checks. "" gives the
                    // write-comment toast and "ok" gives the too-short toast.
                    ConsultantfarmercharchyaAdapter.this.UserComment = this.editTextPostcomment.getText().toString();
                    String fd_id = ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringFD_ID();
                    // The count comes from the view text, which an earlier successful post on this
                    // row has already raised.
                    String commentCount = this.textViewCommentCount.getText().toString();
                    if (ConsultantfarmercharchyaAdapter.this.UserComment.equals("")) {
                        tv_errormsg = ConsultantfarmercharchyaAdapter.this.context.getResources().getString(R.string.write_comment_here);
                        Toast.makeText(ConsultantfarmercharchyaAdapter.this.context, tv_errormsg, Toast.LENGTH_SHORT).show();
                        return;
                    } else if (ConsultantfarmercharchyaAdapter.this.UserComment.length() < 3) {
                        Toast.makeText(ConsultantfarmercharchyaAdapter.this.context, ConsultantfarmercharchyaAdapter.this.context.getResources().getString(R.string.write_more_letter_in_commnent), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // The post button is hidden and disabled so a second tap cannot send a
                        // duplicate while the request runs. WebservicePostComment shows it again
                        // once the request ends or cannot be sent.
                        this.imageViewPostcomment.setClickable(false);
                        this.imageViewPostcomment.setEnabled(false);
                        this.imageViewPostcomment.setVisibility(View.GONE);
                        ConsultantfarmercharchyaAdapter.this.WebservicePostComment(fd_id, ConsultantfarmercharchyaAdapter.this.UserComment, ConsultantfarmercharchyaAdapter.this.UserId, this.editTextPostcomment, this.textViewCommentCount, commentCount, this.linearLayoutComment, this.imageViewPostcomment);
                        return;
                    }
                // This icon is made visible when a post is liked, so tapping it sends CDISLIKE;
                // the other icon sends CLIKE.
                case R.id.ivCommentRawLike:
                    ConsultantfarmercharchyaAdapter.this.Likecount = "";
                    this.sharedPreferenceManager.connectDB();
                    // USER_ID is read again from preferences before each like request, so a value
                    // stored after the holder was made is the one sent.
                    ConsultantfarmercharchyaAdapter.this.UserId = this.sharedPreferenceManager.getString("USER_ID");
                    this.sharedPreferenceManager.closeDB();
                    String fdid = ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringFD_ID();
                    // The count comes from the bean, which WebserviceLike updates on success, so
                    // repeated toggles chain: 4, like to 5, unlike back to 4.
                    ConsultantfarmercharchyaAdapter.this.Likecount = ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringLIKE_CNT();
                    ConsultantfarmercharchyaAdapter.this.WebserviceLike(ConsultantfarmercharchyaAdapter.this.UserId, fdid, "CDISLIKE", this.textViewLikeCount, ConsultantfarmercharchyaAdapter.this.Likecount, this.imageViewLike, this.imageViewUnlike);
                    return;
                case R.id.ivCommentRawUnlike:
                    ConsultantfarmercharchyaAdapter.this.Likecount = "";
                    this.sharedPreferenceManager.connectDB();
                    ConsultantfarmercharchyaAdapter.this.UserId = this.sharedPreferenceManager.getString("USER_ID");
                    this.sharedPreferenceManager.closeDB();
                    String fdid2 = ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringFD_ID();
                    // The thanks toast shows at once, before the request is answered, and also
                    // when offline.
                    Toast.makeText(ConsultantfarmercharchyaAdapter.this.context, ConsultantfarmercharchyaAdapter.this.context.getResources().getString(R.string.thankyou), Toast.LENGTH_SHORT).show();
                    ConsultantfarmercharchyaAdapter.this.Likecount = ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringLIKE_CNT();
                    ConsultantfarmercharchyaAdapter.this.WebserviceLike(ConsultantfarmercharchyaAdapter.this.UserId, fdid2, "CLIKE", this.textViewLikeCount, ConsultantfarmercharchyaAdapter.this.Likecount, this.imageViewLike, this.imageViewUnlike);
                    return;
                // A share works in one of four ways, chosen by Android version and by whether the
                // post has an image.
                case R.id.imgview_share:
                    Intent sendIntent;
                    // createLink runs first so that Downloadurilink is set before the share text
                    // reads it.
                    ConsultantfarmercharchyaAdapter.this.createLink();
                    // From Android M on, both storage permissions are checked at run time. Without
                    // them the permission request is made and nothing is shared on this tap.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ConsultantfarmercharchyaAdapter.this.checkAccesReadExternalStorage() && ConsultantfarmercharchyaAdapter.this.ReadAccesReadExternalStorage()) {
                            String imageUrl = ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringFD_IMAGE();
                            // An empty or literal "null" image URL gives a text-only share.
                            if (imageUrl.equals("null") || imageUrl.equals("") || imageUrl.equals(null)) {
                                sendIntent = new Intent("android.intent.action.SEND");
                                String question = Html.fromHtml(ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringFD_DESCRIPTION()).toString();
                                // The excerpt length comes from the plain text after
                                // Html.fromHtml. Over 1000 characters gives 400, otherwise 30
                                // percent rounded down: 1200 gives 400, 500 gives 150, and 3 gives
                                // 0, leaving just "....".
                                String concateString = question.subSequence(0, question.length() > 1000 ? 400 : (question.length() * 30) / 100) + "....";
                                for (int k = 0; k < ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.size(); k++) {
                                    ConsultantfarmercharchyaAdapter.this.Cropname = ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringCROP_NAME();
                                    ConsultantfarmercharchyaAdapter.this.Crop_ID = ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringCROP_ID();
                                    ConsultantfarmercharchyaAdapter.this.CropName = ConsultantfarmercharchyaAdapter.this.Cropname.split(",");
                                    ConsultantfarmercharchyaAdapter.this.CropID = ConsultantfarmercharchyaAdapter.this.Crop_ID.split(",");
                                }
                                // The whole comma-separated crop name string goes into the text;
                                // the split arrays are not used here.
                                ConsultantfarmercharchyaAdapter.this.Crop = ConsultantfarmercharchyaAdapter.this.Cropname;
                                String cropatachar = ConsultantfarmercharchyaAdapter.this.context.getResources().getString(R.string.chat_writer);
                                String cropduehar = ConsultantfarmercharchyaAdapter.this.context.getResources().getString(R.string.chat_sub);
                                String cropduehar_suchana = ConsultantfarmercharchyaAdapter.this.context.getResources().getString(R.string.chat_sender);
                                sendIntent.setType("text/plain");
                                // The text runs in this order: writer label with the poster's name
                                // between asterisks, date, subject label with crops, info heading,
                                // excerpt, sender label with Username, join heading, then the
                                // store link label and Downloadurilink.
                                sendIntent.putExtra("android.intent.extra.TEXT", Html.fromHtml(cropatachar) + "*" + ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringFULL_NAME() + "*\n" + ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringREG_DATE() + "\n" + Html.fromHtml(cropduehar) + ConsultantfarmercharchyaAdapter.this.Crop + "\n*" + ConsultantfarmercharchyaAdapter.this.context.getResources().getString(R.string.info) + "*\n" + concateString + "\n\n" + Html.fromHtml(cropduehar_suchana) + ConsultantfarmercharchyaAdapter.this.Username + "\n*" + ConsultantfarmercharchyaAdapter.this.context.getResources().getString(R.string.invlovein_this_chat) + "*\n" + ConsultantfarmercharchyaAdapter.this.context.getResources().getString(R.string.playstorelink) + String.valueOf(ConsultantfarmercharchyaAdapter.this.Downloadurilink));
                            } else {
                                // The cast needs the view's drawable at tap time to be a
                                // BitmapDrawable; if the post image has not finished loading, that
                                // drawable is the placeholder.
                                Drawable mDrawable = this.imageViewCropImage.getDrawable();
                                ConsultantfarmercharchyaAdapter.this.mBitmap = ((BitmapDrawable) mDrawable).getBitmap();
                                // Each image share inserts a new copy titled "Title" into
                                // MediaStore. A null return leaves imageUri null, so the STREAM
                                // extra is null.
                                String path = MediaStore.Images.Media.insertImage(ConsultantfarmercharchyaAdapter.this.context.getContentResolver(), ConsultantfarmercharchyaAdapter.this.mBitmap, "Title", null);
                                Uri imageUri = path != null ? Uri.parse(path) : null;
                                sendIntent = new Intent("android.intent.action.SEND");
                                String question = Html.fromHtml(ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringFD_DESCRIPTION()).toString();
                                String concateString = question.subSequence(0, question.length() > 1000 ? 400 : (question.length() * 30) / 100) + "....";
                                for (int k = 0; k < ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.size(); k++) {
                                    ConsultantfarmercharchyaAdapter.this.Cropname = ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringCROP_NAME();
                                    ConsultantfarmercharchyaAdapter.this.Crop_ID = ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringCROP_ID();
                                    ConsultantfarmercharchyaAdapter.this.CropName = ConsultantfarmercharchyaAdapter.this.Cropname.split(",");
                                    ConsultantfarmercharchyaAdapter.this.CropID = ConsultantfarmercharchyaAdapter.this.Crop_ID.split(",");
                                }
                                ConsultantfarmercharchyaAdapter.this.Crop = ConsultantfarmercharchyaAdapter.this.Cropname;
                                String cropatachar = ConsultantfarmercharchyaAdapter.this.context.getResources().getString(R.string.chat_writer);
                                String cropduehar = ConsultantfarmercharchyaAdapter.this.context.getResources().getString(R.string.chat_sub);
                                String cropduehar_suchana = ConsultantfarmercharchyaAdapter.this.context.getResources().getString(R.string.chat_sender);
                                sendIntent.putExtra("android.intent.extra.TEXT", Html.fromHtml(cropatachar) + "*" + ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringFULL_NAME() + "*\n" + ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringREG_DATE() + "\n" + Html.fromHtml(cropduehar) + ConsultantfarmercharchyaAdapter.this.Crop + "\n*" + ConsultantfarmercharchyaAdapter.this.context.getResources().getString(R.string.info) + "*\n" + concateString + "\n\n" + Html.fromHtml(cropduehar_suchana) + ConsultantfarmercharchyaAdapter.this.Username + "\n*" + ConsultantfarmercharchyaAdapter.this.context.getResources().getString(R.string.invlovein_this_chat) + "*\n" + ConsultantfarmercharchyaAdapter.this.context.getResources().getString(R.string.playstorelink) + String.valueOf(ConsultantfarmercharchyaAdapter.this.Downloadurilink));
                                // The type is set after the text, so this intent carries the text
                                // and the image stream under image/jpeg.
                                sendIntent.setType("image/jpeg");
                                sendIntent.putExtra("android.intent.extra.STREAM", imageUri);
                            }
                            Intent shareIntent = Intent.createChooser(sendIntent, "share");
                            // FLAG_ACTIVITY_NEW_TASK lets the chooser start from
                            // a context that is not an Activity.
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ConsultantfarmercharchyaAdapter.this.context.startActivity(shareIntent);
                            // mHandler posts the empty runnable two seconds after the chooser
                            // starts.
                            ConsultantfarmercharchyaAdapter.this.mHandler.postDelayed(ConsultantfarmercharchyaAdapter.this.mUpdateTimeTask, 2000);
                            return;
                        }
                        ConsultantfarmercharchyaAdapter.verifyLocationPermissions((Activity) ConsultantfarmercharchyaAdapter.this.context);
                        return;
                    }
                    // Below Android M, storage permissions are granted at install, so the share
                    // goes ahead without a check.
                    String image_url = ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringFD_IMAGE();
                    if (image_url.equals("null") || image_url.equals("") || image_url.equals(null)) {
                        sendIntent = new Intent("android.intent.action.SEND");
                        String signature = Html.fromHtml(ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringFD_DESCRIPTION()).toString();
                        // This path has no 400 cap: the excerpt is always 30 percent, so 2000
                        // characters give 600.
                        String concateString = signature.subSequence(0, (signature.length() * 30) / 100) + "....";
                        for (int k = 0; k < ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.size(); k++) {
                            ConsultantfarmercharchyaAdapter.this.Cropname = ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringCROP_NAME();
                            ConsultantfarmercharchyaAdapter.this.Crop_ID = ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringCROP_ID();
                            ConsultantfarmercharchyaAdapter.this.CropName = ConsultantfarmercharchyaAdapter.this.Cropname.split(",");
                            ConsultantfarmercharchyaAdapter.this.CropID = ConsultantfarmercharchyaAdapter.this.Crop_ID.split(",");
                        }
                        ConsultantfarmercharchyaAdapter.this.Crop = ConsultantfarmercharchyaAdapter.this.Cropname;
                        String cropatachar = ConsultantfarmercharchyaAdapter.this.context.getResources().getString(R.string.chat_writer);
                        String cropduehar = ConsultantfarmercharchyaAdapter.this.context.getResources().getString(R.string.chat_sub);
                        String cropduehar_suchana = ConsultantfarmercharchyaAdapter.this.context.getResources().getString(R.string.chat_sender);
                        sendIntent.setType("text/plain");
                        // This branch uses a fixed inline heading where the other branches use
                        // R.string.info.
                        sendIntent.putExtra("android.intent.extra.TEXT", Html.fromHtml(cropatachar) + "*" + ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringFULL_NAME() + "*\n" + ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringREG_DATE() + "\n" + Html.fromHtml(cropduehar) + ConsultantfarmercharchyaAdapter.this.Crop + "\n*माहिती*\n" + concateString + "\n\n" + Html.fromHtml(cropduehar_suchana) + ConsultantfarmercharchyaAdapter.this.Username + "\n*" + ConsultantfarmercharchyaAdapter.this.context.getResources().getString(R.string.invlovein_this_chat) + "*\n" + ConsultantfarmercharchyaAdapter.this.context.getResources().getString(R.string.playstorelink) + String.valueOf(ConsultantfarmercharchyaAdapter.this.Downloadurilink));
                    } else {
                        // Same bitmap cast and MediaStore copy as the image branch for Android M
                        // and later.
                        Drawable mDrawable = this.imageViewCropImage.getDrawable();
                        ConsultantfarmercharchyaAdapter.this.mBitmap = ((BitmapDrawable) mDrawable).getBitmap();
                        String path = MediaStore.Images.Media.insertImage(ConsultantfarmercharchyaAdapter.this.context.getContentResolver(), ConsultantfarmercharchyaAdapter.this.mBitmap, "Title", null);
                        Uri imageUri = path != null ? Uri.parse(path) : null;
                        sendIntent = new Intent("android.intent.action.SEND");
                        String signature = Html.fromHtml(ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringFD_DESCRIPTION()).toString();
                        String concateString = signature.subSequence(0, (signature.length() * 30) / 100) + "....";
                        for (int k = 0; k < ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.size(); k++) {
                            ConsultantfarmercharchyaAdapter.this.Cropname = ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringCROP_NAME();
                            ConsultantfarmercharchyaAdapter.this.Crop_ID = ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringCROP_ID();
                            ConsultantfarmercharchyaAdapter.this.CropName = ConsultantfarmercharchyaAdapter.this.Cropname.split(",");
                            ConsultantfarmercharchyaAdapter.this.CropID = ConsultantfarmercharchyaAdapter.this.Crop_ID.split(",");
                        }
                        ConsultantfarmercharchyaAdapter.this.Crop = ConsultantfarmercharchyaAdapter.this.Cropname;
                        String cropatachar = ConsultantfarmercharchyaAdapter.this.context.getResources().getString(R.string.chat_writer);
                        String cropduehar = ConsultantfarmercharchyaAdapter.this.context.getResources().getString(R.string.chat_sub);
                        String cropduehar_suchana = ConsultantfarmercharchyaAdapter.this.context.getResources().getString(R.string.chat_sender);
                        sendIntent.putExtra("android.intent.extra.TEXT", Html.fromHtml(cropatachar) + "*" + ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringFULL_NAME() + "*\n" + ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringREG_DATE() + "\n" + Html.fromHtml(cropduehar) + ConsultantfarmercharchyaAdapter.this.Crop + "\n*" + ConsultantfarmercharchyaAdapter.this.context.getResources().getString(R.string.info) + "*\n" + concateString + "\n\n" + Html.fromHtml(cropduehar_suchana) + ConsultantfarmercharchyaAdapter.this.Username + "\n*" + ConsultantfarmercharchyaAdapter.this.context.getResources().getString(R.string.invlovein_this_chat) + "*\n" + ConsultantfarmercharchyaAdapter.this.context.getResources().getString(R.string.playstorelink) + String.valueOf(ConsultantfarmercharchyaAdapter.this.Downloadurilink));
                        sendIntent.setType("image/jpeg");
                        sendIntent.putExtra("android.intent.extra.STREAM", imageUri);
                    }
                    // Same chooser, flag and delayed post as the path for Android M and later.
                    Intent shareIntent = Intent.createChooser(sendIntent, "share");
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ConsultantfarmercharchyaAdapter.this.context.startActivity(shareIntent);
                    ConsultantfarmercharchyaAdapter.this.mHandler.postDelayed(ConsultantfarmercharchyaAdapter.this.mUpdateTimeTask, 2000);
                    return;
                // Tapping the description writes the same keys, crops and screen start as the crop
                // image tap.
                case R.id.tv_question:
                    this.sharedPreferenceManager.connectDB();
                    this.sharedPreferenceManager.setString("BLOGIMAGE", ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringFD_IMAGE());
                    this.sharedPreferenceManager.setString("BLOGUPLOADDATE", ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringREG_DATE());
                    this.sharedPreferenceManager.setString("FD_ID", ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringFD_ID());
                    this.sharedPreferenceManager.setString("LIKECOUNT", ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringLIKE_CNT());
                    this.sharedPreferenceManager.setString("POSITION", String.valueOf(p));
                    this.sharedPreferenceManager.setString("USERPFROFILE", ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringPROFILE_PHOTO());
                    this.sharedPreferenceManager.setString("LIKESTATUS", ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringLIKE_STATUS());
                    this.sharedPreferenceManager.setString("QUESTION", ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringFD_DESCRIPTION());
                    this.sharedPreferenceManager.setString("FARMERNAME", ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringFULL_NAME());
                    this.sharedPreferenceManager.setString("FARMERPROFILE", ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringPROFILE_PHOTO());
                    this.sharedPreferenceManager.closeDB();
                    for (int i = 0; i < ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.size(); i++) {
                        ConsultantfarmercharchyaAdapter.this.Cropname = ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringCROP_NAME();
                        ConsultantfarmercharchyaAdapter.this.Crop_ID = ConsultantfarmercharchyaAdapter.this.krushicharchyabeeanArrayList.get(p).getStringCROP_ID();
                        ConsultantfarmercharchyaAdapter.this.CropName = ConsultantfarmercharchyaAdapter.this.Cropname.split(",");
                        ConsultantfarmercharchyaAdapter.this.CropID = ConsultantfarmercharchyaAdapter.this.Crop_ID.split(",");
                    }
                    ConsultantfarmercharchyaAdapter.Croplist.clear();
                    for (int j = 0; j < ConsultantfarmercharchyaAdapter.this.CropName.length; j++) {
                        ConsultantfarmercharchyaAdapter.this.krushicharchyaCropdeatailbean = new KrushicharchyaCropdeatailbean();
                        String cropName = ConsultantfarmercharchyaAdapter.this.CropName[j];
                        String cropId = ConsultantfarmercharchyaAdapter.this.CropID[j];
                        ConsultantfarmercharchyaAdapter.this.krushicharchyaCropdeatailbean.setStringCropname(cropName);
                        ConsultantfarmercharchyaAdapter.this.krushicharchyaCropdeatailbean.setStringCropID(cropId);
                        ConsultantfarmercharchyaAdapter.Croplist.add(ConsultantfarmercharchyaAdapter.this.krushicharchyaCropdeatailbean);
                    }
                    ConsultantfarmercharchyaAdapter.this.context.startActivity(new Intent(ConsultantfarmercharchyaAdapter.this.context, UserpostdetailsActivity.class));
                    return;
                // Every view given this listener has its own case, so this only covers other ids.
                default:
                    return;
            }
        }
    }
}
