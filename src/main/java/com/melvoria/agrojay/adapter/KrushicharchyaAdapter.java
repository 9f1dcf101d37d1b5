/*
 * Shows farm discussion posts in a RecyclerView, each row with author, date, counts, a shortened
 * description, an optional photo and a horizontal strip of crop chips built from comma-separated
 * crop names and IDs. All row taps go through the holder's single onClick. The farmer and company
 * names open a contact dialog. The question text, photo and comment icon write the post into
 * SharedPreferenceManager and refill the static Croplist before starting KrushicharchyaAllcomment.
 * The like icons and the send icon call the two Volley services, and share builds a text, plus an
 * image when the post has one, after createLink has set the invite URI used in that text. The
 * split crop arrays, UserId and Likecount are fields shared by all rows and are overwritten by
 * whichever bind or click ran last.
 */
package com.melvoria.agrojay.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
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
import com.melvoria.agrojay.dashboard.Krushichat.KrushicharchyaAllcomment;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows come from krushicharchyabeeanArrayList, which the adapter keeps by reference and reads by
 * position. The like callback also writes new counts and status back into its beans, so a later
 * bind shows them.
 */
public class KrushicharchyaAdapter extends RecyclerView.Adapter<KrushicharchyaAdapter.MyViewHolder> {
    private ArrayList<Krushicharchyabeean> krushicharchyabeeanArrayList;
    /**
     * Replaced with a fresh list on every bind and handed to that row's HeadercropAdapter. Each
     * holder constructor also resets it.
     */
    public ArrayList<KrushicharchyaCropdeatailbean> UserCroplist;
    /**
     * Scratch bean reused while building the crop lists in bind and in the click cases.
     */
    KrushicharchyaCropdeatailbean krushicharchyaCropdeatailbean;

    /**
     * Holds whichever holder was bound last; every bind replaces it.
     */
    MyViewHolder holder;
    /**
     * Points at the chip adapter created by the latest bind.
     */
    HeadercropAdapter headercropAdapter;

    private Context context;
    /**
     * Set to the row's whole comma-separated CROP_NAME in the share paths and placed in the share
     * text.
     */
    String Crop;
    /**
     * Static, so every adapter instance shares it. Each new holder replaces it with an empty list,
     * and the question, photo and comment-icon clicks clear it and refill it with the tapped row's
     * crops right before starting KrushicharchyaAllcomment.
     */
    public static ArrayList<KrushicharchyaCropdeatailbean> Croplist;
    /**
     * Parallel arrays from splitting CROP_NAME and CROP_ID on commas, paired by index:
     * "Wheat,Rice" with "4,9" gives Wheat/4 and Rice/9. The pairing loops index CropID by
     * CropName's length, so both must split into the same number of parts.
     */
    String CropName[], CropID[];
    /**
     * Last raw CROP_NAME and CROP_ID strings read before splitting.
     */
    String Cropname = "", Crop_ID = "";
    public static String Cropidnew = "";
    String NewCropcropId;
    /**
     * Loaded from the USER_ID key by each holder constructor and reloaded before each like
     * request. It is sent with comments and likes and put into the invite URI.
     */
    public String UserId;
    /**
     * Loaded from FIRST_NAME by each holder constructor and used as the sender in the share text.
     */
    public String Username;
    /**
     * Bitmap taken from the row's crop image view when a photo is shared.
     */
    Bitmap mBitmap;
    private static final int PERMISSION_REQUEST_CODE = 111;
    /**
     * Text of the last comment the user tried to send. It is checked for empty and for fewer than
     * 3 characters before posting.
     */
    public String UserComment = "";
    SharedPreferenceManager sharedPreferenceManager;
    private Uri uri;
    /**
     * Like count parsed in the like callback before it is stepped up or down.
     */
    int Like_cnt;
    /**
     * Reset to empty, then set to the tapped row's LIKE_CNT before each like request.
     */
    public String Likecount = "";
    String CropId = "";
    /**
     * Invite URI built by createLink. It is null until the first share tap and is appended to
     * every share text.
     */
    private Uri Downloadurilink;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter. onClick
     * posts mUpdateTimeTask to it 2000 ms after each share.
     */
    public Handler mHandler = new Handler();
    /**
     * Its run body is empty, so the delayed post after sharing runs nothing.
     */
    public Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {

        }
    };

    /**
     * Keeps the caller's list, not a copy, so the caller's changes show after a notify call. The
     * share and link paths cast context to Activity, so it must be one there.
     */
    public KrushicharchyaAdapter(ArrayList<Krushicharchyabeean> krushicharchyabeeanArrayList, Context context) {
        this.krushicharchyabeeanArrayList = krushicharchyabeeanArrayList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout whatever viewType is. attachToRoot is false because
        // RecyclerView attaches the view itself.
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.krushi_chat_homemodule, parent, false);
        final MyViewHolder myViewHolder = new MyViewHolder(mView);
        return myViewHolder;
    }

    /**
     * Fills a row from the bean at position: the date and counts as given, the company line, the
     * shortened description, the like icon state, the crop chip strip and three images, one of
     * them the current user's own photo.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The date and the counts are shown as the strings the bean holds, with no parsing.
        holder.textViewDate.setText(krushicharchyabeeanArrayList.get(position).getStringREG_DATE());
        holder.textViewLikeCount.setText(krushicharchyabeeanArrayList.get(position).getStringLIKE_CNT());
        holder.textViewCommentCount.setText(krushicharchyabeeanArrayList.get(position).getStringCOMMENT_CNT());
        // The viewer count is joined to the viewers string resource with a space, so a count of 12
        // becomes 12, a space, then that string.
        holder.tv_VisitCount.setText(krushicharchyabeeanArrayList.get(position).getVIEWR_CNT() + " " + context.getResources().getString(R.string.viewers));
        String company = krushicharchyabeeanArrayList.get(position).getStringC_COMPANYNAME();

        // A stored value of the text "null" hides the company line, and the else branch does not
        // make it visible again. Because each position has its own view type, a hidden holder is
        // only reused for the same post.
        if (company.equals(null) || company.equals("null") || company == null) {
            holder.tv_Companyname.setVisibility(View.GONE);
        } else {
            holder.tv_Companyname.setText(krushicharchyabeeanArrayList.get(position).getStringC_COMPANYNAME());
        }


        // The description is cut by raw string length, so any markup characters count too. The cut
        // text is then parsed by Html.fromHtml together with a red underlined label.
        String Desc = krushicharchyabeeanArrayList.get(position).getStringFD_DESCRIPTION();

        int length = Desc.length();

        // Up to 70 characters the whole text is kept. From 71 to 89 the whole text is also kept.
        // From 90 on only the first 90 are kept. Every case adds "..." and the label; for example
        // 150 characters show indexes 0 to 89.
        if (length > 70) {

            String Mainstring,marathi;

            if (Desc.length() < 90) {

                Mainstring = Desc.substring(0, Desc.length());
                marathi="...";
            } else {
                Mainstring = Desc.substring(0, 90 );
                marathi = "...";

            }

            final String Box=Mainstring;
            // Html.fromHtml turns the font and u tags into red underlined text after the dots.
            holder.textViewUserquestion.setText(Html.fromHtml( Box + marathi + "<font color='red'> <u>अधिक माहिती</u></font>"));

        } else {
            holder.textViewUserquestion.setText(Html.fromHtml(Desc + "..." + "<font color='red'> <u>अधिक माहिती</u></font>"));
        }

        // Only "Yes" shows the liked icon. Any other value shows the icon to like.
        if (krushicharchyabeeanArrayList.get(position).getStringLIKE_STATUS().equals("Yes")) {
            holder.imageViewLike.setVisibility(View.VISIBLE);
            holder.imageViewUnlike.setVisibility(View.GONE);
        } else {
            holder.imageViewLike.setVisibility(View.GONE);
            holder.imageViewUnlike.setVisibility(View.VISIBLE);
        }


        // Each pass reads the row at position, not index i, so after the loop the fields hold this
        // row's values whatever the list size.
        for (int i = 0; i < krushicharchyabeeanArrayList.size(); i++) {
            Cropname = krushicharchyabeeanArrayList.get(position).getStringCROP_NAME();
            Crop_ID = krushicharchyabeeanArrayList.get(position).getStringCROP_ID();
            // split drops trailing empty parts, so "Wheat," gives one part, while an empty string
            // gives one empty part.
            CropName = Cropname.split(",");
            CropID = Crop_ID.split(",");
        }

        // UserCroplist is created in the MyViewHolder constructor, which runs before the first
        // bind, so it is non-null here. Every bind gives this row a new list, so other rows'
        // chip adapters keep their own.
        UserCroplist = new ArrayList<>();
        // Pairs each crop name with the ID at the same index in one chip bean.
        for (int istr = 0; istr < CropName.length; istr++) {
            krushicharchyaCropdeatailbean = new KrushicharchyaCropdeatailbean();

            String CropNamee = CropName[istr];
            String CropID = this.CropID[istr];
            krushicharchyaCropdeatailbean.setStringCropname(CropNamee);
            krushicharchyaCropdeatailbean.setStringCropID(CropID);
            UserCroplist.add(krushicharchyaCropdeatailbean);
        }

        // A new chip adapter is made on each bind and set on the holder's own layout manager. A
        // layout manager can serve only one RecyclerView, which is why every holder creates its
        // own.
        headercropAdapter = new HeadercropAdapter(UserCroplist, context);
        holder.recyclerView.setLayoutManager(holder.linearLayoutManager);
        holder.recyclerView.setAdapter(headercropAdapter);


        holder.textViewFarmername.setText(krushicharchyabeeanArrayList.get(position).getStringFULL_NAME());
        String Image = krushicharchyabeeanArrayList.get(position).getStringFD_IMAGE();
        String UserImage = krushicharchyabeeanArrayList.get(position).getStringPROFILE_PHOTO();

        // An empty or "null" photo URL loads the placeholder and then hides the view with GONE, so
        // a post without a photo takes no space. A real URL shows the placeholder until the image
        // arrives.
        if (Image.equals("") || Image.equals(null) || Image.equals("null")) {
            Picasso.with(context).load(R.drawable.splash_battuk).placeholder(R.drawable.splash_battuk).into(holder.imageViewCropImage);
            holder.imageViewCropImage.setVisibility(View.GONE);
        } else {
            Picasso.with(context).load(Image).placeholder(R.drawable.splash_battuk).into(holder.imageViewCropImage);
            holder.imageViewCropImage.setVisibility(View.VISIBLE);
        }

        // The author avatar stays visible in both cases and falls back to the placeholder.
        if (UserImage.equals("") || UserImage.equals(null) || UserImage.equals("null")) {
            Picasso.with(context).load(R.drawable.splash_battuk).placeholder(R.drawable.splash_battuk).into(holder.imageViewCircle);
        } else {
            Picasso.with(context).load(UserImage).placeholder(R.drawable.splash_battuk).into(holder.imageViewCircle);
        }

        // The current user's own photo comes from the USERPROFILE_PHOTO key. It is read again on
        // every bind and shown next to the comment box of every row.
        final SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
        mSharedPreferenceManager.connectDB();
        String UserProfilePhoto = mSharedPreferenceManager.getString("USERPROFILE_PHOTO");
        mSharedPreferenceManager.closeDB();

        // The same empty or "null" test as the other images picks between the placeholder and the
        // URL.
        if (UserProfilePhoto.equals("") || UserProfilePhoto.equals(null) || UserProfilePhoto.equals("null")) {
            Picasso.with(context).load(R.drawable.splash_battuk).placeholder(R.drawable.splash_battuk).into(holder.imageViewUserprofile);
        } else {
            Picasso.with(context).load(UserProfilePhoto).placeholder(R.drawable.splash_battuk).into(holder.imageViewUserprofile);
        }

        this.holder = holder;
    }

    @Override
    public int getItemCount() {
        // One row per bean; an empty list shows no rows and onBindViewHolder never runs.
        return krushicharchyabeeanArrayList.size();
    }

    /**
     * Returning the position makes each row its own view type. RecyclerView then reuses a holder
     * only for the same position and creates a new holder, with a fresh constructor run, the first
     * time each position is shown.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up the row's views once and routes their taps to onClick. The constructor also reloads
     * UserId and Username and resets UserCroplist and the static Croplist every time a holder is
     * made.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView textViewDate, textViewUserquestion, textViewFarmername;
        private ImageView imageViewCropImage;
        ImageView imageViewShare;
        CircleImageView imageViewCircle;
        TextView textViewCommentCount, tv_VisitCount, textViewLikeCount, tv_Companyname;
        EditText editTextPostcomment;
        ImageView imageViewPostcomment;
        CircleImageView imageViewUserprofile;
        LinearLayoutManager linearLayoutManager;
        private CheckBox checkBox;
        private TextView getTextViewCommentCount, textViewCropname, textViewLikecount;
        ImageView imageView; //open all comment from here
        LinearLayout linearLayoutComment;

        /**
         * The holder's own preference handle, used by the click cases to read USER_ID and to pass
         * the post's details to the comment screen.
         */
        private SharedPreferenceManager sharedPreferenceManager;
        RecyclerView recyclerView;
        AppCompatImageView imageViewUnlike, imageViewLike;

        public MyViewHolder(View itemView) {
            super(itemView);

            // The casts require each ID in krushi_chat_homemodule to be that view type.
            linearLayoutComment = (LinearLayout) itemView.findViewById(R.id.linearLayoutComment);
            tv_Companyname = (TextView) itemView.findViewById(R.id.tv_Companyname);
            textViewCommentCount = (TextView) itemView.findViewById(R.id.tv_commentcount);
            tv_VisitCount = (TextView) itemView.findViewById(R.id.tv_VisitCount);
            textViewLikeCount = (TextView) itemView.findViewById(R.id.tv_likecount);

            textViewDate = (TextView) itemView.findViewById(R.id.tv_date);
            textViewUserquestion = (TextView) itemView.findViewById(R.id.tv_question);
            textViewFarmername = (TextView) itemView.findViewById(R.id.tv_farmername);
            imageViewShare = (ImageView) itemView.findViewById(R.id.imgview_share);
            imageViewCropImage = (ImageView) itemView.findViewById(R.id.crop_img);
            imageViewPostcomment = (ImageView) itemView.findViewById(R.id.img_postcomment);
            editTextPostcomment = (EditText) itemView.findViewById(R.id.edit_postcomment);
            imageViewUserprofile = (CircleImageView) itemView.findViewById(R.id.user_img);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview_headerCrop);
            imageView = (ImageView) itemView.findViewById(R.id.img_comment);
            imageViewUnlike = (AppCompatImageView) itemView.findViewById(R.id.ivCommentRawUnlike);
            imageViewLike = (AppCompatImageView) itemView.findViewById(R.id.ivCommentRawLike);
            imageViewCircle = (CircleImageView) itemView.findViewById(R.id.img);


            // Horizontal with reverseLayout true, so the first crop chip sits at the far end of
            // the strip rather than at its start.
            linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true);
            sharedPreferenceManager = new SharedPreferenceManager(context);

            // connectDB comes before the reads and closeDB after them, the same bracket used
            // around every preference access in this file.
            sharedPreferenceManager.connectDB();
            Username = sharedPreferenceManager.getString("FIRST_NAME");
            UserId = sharedPreferenceManager.getString("USER_ID");
            sharedPreferenceManager.closeDB();
            // The chip strip takes no part in nested scrolling, which leaves vertical scrolling to
            // the outer list.
            recyclerView.setNestedScrollingEnabled(false);
            // These assignments reach the adapter's fields, not the holder's, so creating any
            // holder resets the lists shared by all rows.
            UserCroplist = new ArrayList<>();
            Croplist = new ArrayList<>();

            // Nine views share this holder as their listener, and onClick tells them apart by view
            // ID.
            textViewUserquestion.setOnClickListener(this);
            imageViewPostcomment.setOnClickListener(this);
            imageView.setOnClickListener(this);
            imageViewUnlike.setOnClickListener(this);
            imageViewLike.setOnClickListener(this);
            imageViewCropImage.setOnClickListener(this);
            imageViewShare.setOnClickListener(this);
            textViewFarmername.setOnClickListener(this);
            tv_Companyname.setOnClickListener(this);

            // While a finger is down in the comment box, the parent is told not to intercept, so a
            // drag inside the box is not taken as a list scroll. ACTION_UP releases this again.
            editTextPostcomment.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (v.getId() == R.id.edit_postcomment) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                    }
                    // Returning false leaves the event unconsumed, so the EditText still handles
                    // focus, the cursor and typing.
                    return false;
                }
            });
        }

        /**
         * Acts on the row's current adapter position and the tapped view's ID. A tap on a row with
         * no adapter position, such as one being removed, returns at once.
         */
        @Override
        public void onClick(View v) {
            // Loop counter used by the share paths.
            int j = 0;

            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            int id = v.getId();

            switch (id) {
                case R.id.img_postcomment:
                    // The text is checked as typed, so spaces count: "  a" is 3 characters and
                    // passes both checks.
                    UserComment = editTextPostcomment.getText().toString();
                    String FD_ID = krushicharchyabeeanArrayList.get(position).getStringFD_ID();
                    // Holds the row's COMMENT_CNT, passed on so that the success callback can show
                    // it plus one.
                    String Like = krushicharchyabeeanArrayList.get(position).getStringCOMMENT_CNT();

                    if (UserComment.equals("")) {
                        Toast.makeText(context, context.getResources().getString(R.string.write_comment_here), Toast.LENGTH_SHORT).show();
                    } else if (UserComment.length() < 3) {
                        // For example, "ok" is 2 characters and only gets this toast.
                        Toast.makeText(context, context.getResources().getString(R.string.write_more_letter_in_commnent), Toast.LENGTH_SHORT).show();
                    } else {
                        // The send icon is disabled and hidden before the request, so a second tap
                        // cannot post the same comment twice. WebservicePostComment shows it again
                        // once the request has finished.
                        imageViewPostcomment.setClickable(false);
                        imageViewPostcomment.setEnabled(false);
                        imageViewPostcomment.setVisibility(View.GONE);
                        WebservicePostComment(FD_ID, UserComment, UserId, editTextPostcomment, textViewCommentCount, Like, linearLayoutComment,imageViewPostcomment);
                    }

                    break;
                // The farmer name and the company name open the same contact dialog with the
                // author's photo, full name, mobile number and address.
                case R.id.tv_farmername:
                    String profileImage = krushicharchyabeeanArrayList.get(position).getStringPROFILE_PHOTO();
                    String FarmerName = krushicharchyabeeanArrayList.get(position).getStringFULL_NAME();
                    String MobileNo = krushicharchyabeeanArrayList.get(position).getStringMOBILE_NO();
                    String Address = krushicharchyabeeanArrayList.get(position).getStringADDRESS();

                    AlertdialofarmerInfo(profileImage, FarmerName, MobileNo, Address);
                    break;
                case R.id.tv_Companyname:
                    String CprofileImage = krushicharchyabeeanArrayList.get(position).getStringPROFILE_PHOTO();
                    String CFarmerName = krushicharchyabeeanArrayList.get(position).getStringFULL_NAME();
                    String CMobileNo = krushicharchyabeeanArrayList.get(position).getStringMOBILE_NO();
                    String CAddress = krushicharchyabeeanArrayList.get(position).getStringADDRESS();

                    AlertdialofarmerInfo(CprofileImage, CFarmerName, CMobileNo, CAddress);

                    break;
                // The question text, the photo and this comment icon all open
                // KrushicharchyaAllcomment, with the post passed through preference keys and
                // Croplist. This case is the one that does not write FARMERPROFILE.
                case R.id.img_comment:
                    sharedPreferenceManager.connectDB();

                    // The post's fields are written under fixed keys before the screen starts,
                    // replacing the values left by the previous tap.
                    sharedPreferenceManager.setString("BLOGIMAGE", krushicharchyabeeanArrayList.get(position).getStringFD_IMAGE());
                    sharedPreferenceManager.setString("BLOGUPLOADDATE", krushicharchyabeeanArrayList.get(position).getStringREG_DATE());
                    sharedPreferenceManager.setString("FD_ID", krushicharchyabeeanArrayList.get(position).getStringFD_ID());
                    sharedPreferenceManager.setString("LIKECOUNT", krushicharchyabeeanArrayList.get(position).getStringLIKE_CNT());
                    sharedPreferenceManager.setString("FARMERNAME", krushicharchyabeeanArrayList.get(position).getStringFULL_NAME());
                    sharedPreferenceManager.setString("POSITION", String.valueOf(position));
                    sharedPreferenceManager.setString("USERPFROFILE", krushicharchyabeeanArrayList.get(position).getStringPROFILE_PHOTO());
                    sharedPreferenceManager.setString("LIKESTATUS", krushicharchyabeeanArrayList.get(position).getStringLIKE_STATUS());
                    sharedPreferenceManager.setString("QUESTION", krushicharchyabeeanArrayList.get(position).getStringFD_DESCRIPTION());
                    sharedPreferenceManager.closeDB();


                    // This is the same split as in bind, done again because the shared fields may
                    // hold another row's crops by now.
                    for (int i = 0; i < krushicharchyabeeanArrayList.size(); i++) {
                        Cropname = krushicharchyabeeanArrayList.get(position).getStringCROP_NAME();
                        Crop_ID = krushicharchyabeeanArrayList.get(position).getStringCROP_ID();
                        CropName = Cropname.split(",");
                        CropID = Crop_ID.split(",");
                    }

                    // Cleared before refilling, so it holds only the tapped post's crops when the
                    // next screen starts.
                    Croplist.clear();
                    for (int istr = 0; istr < CropName.length; istr++) {
                        krushicharchyaCropdeatailbean = new KrushicharchyaCropdeatailbean();

                        String CropNamee = CropName[istr];
                        String CropID = KrushicharchyaAdapter.this.CropID[istr];
                        krushicharchyaCropdeatailbean.setStringCropname(CropNamee);
                        krushicharchyaCropdeatailbean.setStringCropID(CropID);
                        Croplist.add(krushicharchyaCropdeatailbean);
                    }

                    Intent mIntent = new Intent(context, KrushicharchyaAllcomment.class);
                    context.startActivity(mIntent);

                    break;

                // Same hand-off as the comment icon, plus the FARMERPROFILE key.
                case R.id.crop_img:

                    sharedPreferenceManager.connectDB();

                    sharedPreferenceManager.setString("BLOGIMAGE", krushicharchyabeeanArrayList.get(position).getStringFD_IMAGE());
                    sharedPreferenceManager.setString("BLOGUPLOADDATE", krushicharchyabeeanArrayList.get(position).getStringREG_DATE());
                    sharedPreferenceManager.setString("FD_ID", krushicharchyabeeanArrayList.get(position).getStringFD_ID());
                    sharedPreferenceManager.setString("LIKECOUNT", krushicharchyabeeanArrayList.get(position).getStringLIKE_CNT());
                    sharedPreferenceManager.setString("POSITION", String.valueOf(position));
                    sharedPreferenceManager.setString("USERPFROFILE", krushicharchyabeeanArrayList.get(position).getStringPROFILE_PHOTO());
                    sharedPreferenceManager.setString("LIKESTATUS", krushicharchyabeeanArrayList.get(position).getStringLIKE_STATUS());
                    sharedPreferenceManager.setString("QUESTION", krushicharchyabeeanArrayList.get(position).getStringFD_DESCRIPTION());

                    sharedPreferenceManager.setString("FARMERNAME", krushicharchyabeeanArrayList.get(position).getStringFULL_NAME());
                    sharedPreferenceManager.setString("FARMERPROFILE", krushicharchyabeeanArrayList.get(position).getStringPROFILE_PHOTO());
                    sharedPreferenceManager.closeDB();

                    for (int i = 0; i < krushicharchyabeeanArrayList.size(); i++) {
                        Cropname = krushicharchyabeeanArrayList.get(position).getStringCROP_NAME();
                        Crop_ID = krushicharchyabeeanArrayList.get(position).getStringCROP_ID();
                        CropName = Cropname.split(",");
                        CropID = Crop_ID.split(",");
                    }

                    Croplist.clear();
                    for (int istr = 0; istr < CropName.length; istr++) {
                        krushicharchyaCropdeatailbean = new KrushicharchyaCropdeatailbean();

                        String CropNamee = CropName[istr];
                        String CropID = KrushicharchyaAdapter.this.CropID[istr];
                        krushicharchyaCropdeatailbean.setStringCropname(CropNamee);
                        krushicharchyaCropdeatailbean.setStringCropID(CropID);
                        Croplist.add(krushicharchyaCropdeatailbean);
                    }

                    Intent kIntent = new Intent(context, KrushicharchyaAllcomment.class);
                    context.startActivity(kIntent);

                    break;

                // Tapping the shortened description opens the full thread with the same hand-off
                // as the photo.
                case R.id.tv_question:

                    sharedPreferenceManager.connectDB();

                    sharedPreferenceManager.setString("BLOGIMAGE", krushicharchyabeeanArrayList.get(position).getStringFD_IMAGE());
                    sharedPreferenceManager.setString("BLOGUPLOADDATE", krushicharchyabeeanArrayList.get(position).getStringREG_DATE());
                    sharedPreferenceManager.setString("FD_ID", krushicharchyabeeanArrayList.get(position).getStringFD_ID());
                    sharedPreferenceManager.setString("LIKECOUNT", krushicharchyabeeanArrayList.get(position).getStringLIKE_CNT());
                    sharedPreferenceManager.setString("POSITION", String.valueOf(position));
                    sharedPreferenceManager.setString("USERPFROFILE", krushicharchyabeeanArrayList.get(position).getStringPROFILE_PHOTO());
                    sharedPreferenceManager.setString("LIKESTATUS", krushicharchyabeeanArrayList.get(position).getStringLIKE_STATUS());
                    sharedPreferenceManager.setString("QUESTION", krushicharchyabeeanArrayList.get(position).getStringFD_DESCRIPTION());

                    sharedPreferenceManager.setString("FARMERNAME", krushicharchyabeeanArrayList.get(position).getStringFULL_NAME());
                    sharedPreferenceManager.setString("FARMERPROFILE", krushicharchyabeeanArrayList.get(position).getStringPROFILE_PHOTO());
                    sharedPreferenceManager.closeDB();

                    for (int i = 0; i < krushicharchyabeeanArrayList.size(); i++) {
                        Cropname = krushicharchyabeeanArrayList.get(position).getStringCROP_NAME();
                        Crop_ID = krushicharchyabeeanArrayList.get(position).getStringCROP_ID();
                        CropName = Cropname.split(",");
                        CropID = Crop_ID.split(",");
                    }

                    Croplist.clear();
                    for (int istr = 0; istr < CropName.length; istr++) {
                        krushicharchyaCropdeatailbean = new KrushicharchyaCropdeatailbean();

                        String CropNamee = CropName[istr];
                        String CropID = KrushicharchyaAdapter.this.CropID[istr];
                        krushicharchyaCropdeatailbean.setStringCropname(CropNamee);
                        krushicharchyaCropdeatailbean.setStringCropID(CropID);
                        Croplist.add(krushicharchyaCropdeatailbean);
                    }

                    Intent nIntent = new Intent(context, KrushicharchyaAllcomment.class);
                    context.startActivity(nIntent);

                    break;


                // This icon shows while the post is not liked, so tapping it sends LIKE. The
                // thank-you toast appears before the server answers.
                case R.id.ivCommentRawUnlike:
                    Likecount = "";
                    sharedPreferenceManager.connectDB();
                    // USER_ID is reloaded here, so a change in preferences since the holder was
                    // made takes effect.
                    UserId = sharedPreferenceManager.getString("USER_ID");
                    sharedPreferenceManager.closeDB();

                    String FD_IDP = krushicharchyabeeanArrayList.get(position).getStringFD_ID();

                    Toast.makeText(context, context.getResources().getString(R.string.thankyou), Toast.LENGTH_SHORT).show();

                    Likecount = krushicharchyabeeanArrayList.get(position).getStringLIKE_CNT();

                    // Likecount is the bean's count at tap time, and the callback shows it plus
                    // one.
                    WebserviceLike(UserId, FD_IDP, "LIKE", textViewLikeCount, Likecount, imageViewLike, imageViewUnlike);

                    break;

                // The liked icon sends DISLIKE, which lowers the count but not below 0.
                case R.id.ivCommentRawLike:
                    Likecount = "";
                    sharedPreferenceManager.connectDB();
                    UserId = sharedPreferenceManager.getString("USER_ID");
                    sharedPreferenceManager.closeDB();

                    String FD_IDDL = krushicharchyabeeanArrayList.get(position).getStringFD_ID();
                    Likecount = krushicharchyabeeanArrayList.get(position).getStringLIKE_CNT();

                    WebserviceLike(UserId, FD_IDDL, "DISLIKE", textViewLikeCount, Likecount, imageViewLike, imageViewUnlike);


                    break;

                // Builds the share text and, when the post has a photo, an image, then opens a
                // chooser.
                case R.id.imgview_share:

                    // createLink sets Downloadurilink before its request starts, so the text built
                    // below already has the invite URI. The short-link result comes later and is
                    // not waited for.
                    createLink();

                    // From Android 6 on, both storage permissions must be granted at run time. If
                    // either is missing, the request is made and nothing is shared on this tap.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkAccesReadExternalStorage() && ReadAccesReadExternalStorage()) {

                            String Image = krushicharchyabeeanArrayList.get(position).getStringFD_IMAGE();

                            // A photo given as empty or as the text "null" sends text only.
                            if (Image.equals(null) || Image.equals("null") || Image.equals("")) {
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                // Html.fromHtml removes the description's tags first, so the
                                // lengths below count visible characters.
                                Spanned text = Html.fromHtml(krushicharchyabeeanArrayList.get(position).getStringFD_DESCRIPTION());
                                String Desc;
                                // Texts over 1000 characters keep 400, shorter ones keep 30
                                // percent. So 2000 characters give 400, 500 give 500 * 30 / 100 =
                                // 150, and 1 gives 0, leaving only the dots.
                                if (text.length() > 1000) {
                                    Desc = text.subSequence(0, 400) + "....";
                                } else {
                                    Desc = text.subSequence(0, text.length() * 30 / 100) + "....";
                                }
                                for (j = 0; j < krushicharchyabeeanArrayList.size(); j++) {
                                    Cropname = krushicharchyabeeanArrayList.get(position).getStringCROP_NAME();
                                    Crop_ID = krushicharchyabeeanArrayList.get(position).getStringCROP_ID();
                                    CropName = Cropname.split(",");
                                    CropID = Crop_ID.split(",");
                                }
                                // The whole comma-separated crop string goes into the text, for
                                // example "Wheat,Rice".
                                Crop = Cropname;
                                // The labels pass through Html.fromHtml, and the Spanned results
                                // become plain strings when concatenated, so any styling is
                                // dropped.
                                String mUserName = context.getResources().getString(R.string.chat_writer);
                                String mUserCrop = context.getResources().getString(R.string.chat_sub);
                                String mUser = context.getResources().getString(R.string.sender);
                                sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml( mUserName) + " *" + krushicharchyabeeanArrayList.get(position).getStringFULL_NAME() + "* " + "\n"
                                        + krushicharchyabeeanArrayList.get(position).getStringREG_DATE() + "\n" + Html.fromHtml( mUserCrop) + " " + Crop + "\n*"
                                        + context.getResources().getString(R.string.info) + "*\n" + Desc +"\n\n"
                                        + Html.fromHtml( mUser) + " " + Username + "\n*"
                                        + context.getResources().getString(R.string.invlovein_this_chat) + "" + "*\n"
                                        + context.getResources().getString(R.string.playstorelink) + Downloadurilink);
                                sendIntent.setType("text/plain");
                                Intent shareIntent = Intent.createChooser(sendIntent, "share");
                                // NEW_TASK lets the chooser start even when context is not an
                                // Activity.
                                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(shareIntent);
                            } else {
                                // The photo is taken from what Picasso put in the view, which must
                                // be a BitmapDrawable or the cast throws.
                                Drawable mDrawable = imageViewCropImage.getDrawable();
                                mBitmap = ((BitmapDrawable) mDrawable).getBitmap();

                                int width = mBitmap.getWidth();
                                int height = mBitmap.getHeight();
                                String watermark = "Agrojay".toUpperCase();
                                // The copy has the same size and config as the source, drawn at
                                // its top left corner.
                                Bitmap dest = Bitmap.createBitmap(width, height, mBitmap.getConfig());
                                // Drawing onto a copy leaves the bitmap shown in the row
                                // unchanged.
                                Canvas cs = new Canvas(dest);
                                cs.drawBitmap(mBitmap, 0f, 0f, null);


                                Paint tPaint = new Paint();
                                // Right alignment makes the x passed to drawText the right end of
                                // the text.
                                tPaint.setTextAlign(Paint.Align.RIGHT);
                                tPaint.setColor(Color.LTGRAY);
                                // The size is in pixels, so the watermark looks smaller on larger
                                // photos.
                                tPaint.setTextSize(25);
                                tPaint.setAntiAlias(true);
                                tPaint.setUnderlineText(true);
                                tPaint.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
                                Rect rectText = new Rect();
                                // getTextBounds measures relative to the baseline origin, so
                                // exactCenterY is negative for text drawn above the baseline.
                                tPaint.getTextBounds(watermark, 0, watermark.length(), rectText);
                                // This puts the right end of the text half its width in from the
                                // right border and the baseline just above the bottom. On an 800
                                // by 600 bitmap with bounds 0 to 100 wide and -18 to 0 high, the
                                // text spans about x 650 to 750 with its baseline at y 591.
                                cs.drawText(watermark, width - rectText.exactCenterX(), height + rectText.exactCenterY(), tPaint);


                                String trailName = "Title";
                                // insertImage stores the bitmap in the shared image store and
                                // returns its URI as text, or null on failure. In that case bmpUri
                                // stays null and the stream extra is null.
                                String pathofBmp = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                                        dest, trailName, null);
                                Uri bmpUri = null;
                                if (pathofBmp != null) {
                                    bmpUri = Uri.parse(pathofBmp);
                                }
                                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                Spanned text = Html.fromHtml(krushicharchyabeeanArrayList.get(position).getStringFD_DESCRIPTION());
                                String Desc;
                                // The same length rule as the text-only share: over 1000
                                // characters keep 400, otherwise 30 percent.
                                if (text.length() > 1000) {
                                    Desc = text.subSequence(0, 400) + "....";
                                } else {
                                    Desc = text.subSequence(0, text.length() * 30 / 100) + "....";
                                }
                                for (j = 0; j < krushicharchyabeeanArrayList.size(); j++) {
                                    Cropname = krushicharchyabeeanArrayList.get(position).getStringCROP_NAME();
                                    Crop_ID = krushicharchyabeeanArrayList.get(position).getStringCROP_ID();
                                    CropName = Cropname.split(",");
                                    CropID = Crop_ID.split(",");
                                }
                                Crop = Cropname;
                                String mUserName = context.getResources().getString(R.string.chat_writer);
                                String mUserCrop = context.getResources().getString(R.string.chat_sub);
                                String mUser = context.getResources().getString(R.string.sender);
                                // Unlike the text-only branch, the crop and sender lines here have
                                // no space between the label and the value.
                                sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml( mUserName) + " *" + krushicharchyabeeanArrayList.get(position).getStringFULL_NAME() + "* " + "\n"
                                        + krushicharchyabeeanArrayList.get(position).getStringREG_DATE() + "\n" + Html.fromHtml( mUserCrop) + Crop + "\n*"
                                        + context.getResources().getString(R.string.info) + "*\n" + Desc +"\n\n"
                                        + Html.fromHtml( mUser) + Username + "\n*"
                                        + context.getResources().getString(R.string.invlovein_this_chat) + "" + "*\n"
                                        + context.getResources().getString(R.string.playstorelink) + Downloadurilink);
                                // The text travels as EXTRA_TEXT, with image/jpeg as the type and
                                // the stored image as EXTRA_STREAM.
                                sendIntent.setType("image/jpeg");
                                sendIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                                Intent shareIntent = Intent.createChooser(sendIntent, "share");
                                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(shareIntent);
                            }
                            // Posted once per completed share tap on Android 6 and up, but not
                            // when permission was missing.
                            mHandler.postDelayed(mUpdateTimeTask, 2000);

                        } else {

                            // Reached when either storage permission is missing. After answering
                            // the prompt, the user has to tap share again.
                            verifyLocationPermissions((Activity) context);

                        }
                    } else {

                        // Before Android 6, storage permissions are granted at install, so no
                        // check is made.
                        String Image = krushicharchyabeeanArrayList.get(position).getStringFD_IMAGE();

                        if (Image.equals("null") || Image.equals("") || Image.equals(null)) {
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            Spanned text = Html.fromHtml(krushicharchyabeeanArrayList.get(position).getStringFD_DESCRIPTION());
                            // This branch always keeps 30 percent, so 1000 characters give 300.
                            String Desc = text.subSequence(0, text.length() * 30 / 100) + "....";
                            for (j = 0; j < krushicharchyabeeanArrayList.size(); j++) {
                                Cropname = krushicharchyabeeanArrayList.get(position).getStringCROP_NAME();
                                Crop_ID = krushicharchyabeeanArrayList.get(position).getStringCROP_ID();
                                CropName = Cropname.split(",");
                                CropID = Crop_ID.split(",");
                            }
                            Crop = Cropname;
                            String mUserName = context.getResources().getString(R.string.chat_writer);
                            String mUserCrop = context.getResources().getString(R.string.chat_sub);
                            String mUser = context.getResources().getString(R.string.sender);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml( mUserName) + "*" + krushicharchyabeeanArrayList.get(position).getStringFULL_NAME() + "*" + "\n"
                                    + krushicharchyabeeanArrayList.get(position).getStringREG_DATE() + "\n" + Html.fromHtml( mUserCrop) + Crop + "\n*"
                                    + context.getResources().getString(R.string.info) + "*\n" + Desc +"\n\n"
                                    + Html.fromHtml( mUser) + Username + "\n*"
                                    + context.getResources().getString(R.string.invlovein_this_chat) + "" + "*\n"
                                    + context.getResources().getString(R.string.playstorelink) + Downloadurilink);
                            Intent shareIntent = Intent.createChooser(sendIntent, "share");
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(shareIntent);
                        } else {
                            // The photo is shared as shown, with no watermark drawn.
                            Drawable mDrawable = imageViewCropImage.getDrawable();
                            mBitmap = ((BitmapDrawable) mDrawable).getBitmap();

                            String trailName = "Title";
                            String pathofBmp = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                                    mBitmap, trailName, null);
                            Uri bmpUri = null;
                            if (pathofBmp != null) {
                                bmpUri = Uri.parse(pathofBmp);
                            }
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            Spanned text = Html.fromHtml(krushicharchyabeeanArrayList.get(position).getStringFD_DESCRIPTION());
                            String Desc;
                            // Both branches keep 30 percent, so 2000 characters give 600.
                            if (text.length() > 1000) {
                                Desc = text.subSequence(0, text.length() * 30 / 100) + "....";
                            } else {
                                Desc = text.subSequence(0, text.length() * 30 / 100) + "....";
                            }
                            for (j = 0; j < krushicharchyabeeanArrayList.size(); j++) {
                                Cropname = krushicharchyabeeanArrayList.get(position).getStringCROP_NAME();
                                Crop_ID = krushicharchyabeeanArrayList.get(position).getStringCROP_ID();
                                CropName = Cropname.split(",");
                                CropID = Crop_ID.split(",");
                            }
                            Crop = Cropname;
                            String mUserName = context.getResources().getString(R.string.chat_writer);
                            String mUserCrop = context.getResources().getString(R.string.chat_sub);
                            String mUser = context.getResources().getString(R.string.sender);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml( mUserName) + "*" + krushicharchyabeeanArrayList.get(position).getStringFULL_NAME() + "*" + "\n"
                                    + krushicharchyabeeanArrayList.get(position).getStringREG_DATE() + "\n" + Html.fromHtml( mUserCrop) + Crop + "\n*"
                                    + context.getResources().getString(R.string.info) + "*\n" + Desc +"\n\n"
                                    + Html.fromHtml( mUser) + Username + "\n*"
                                    + context.getResources().getString(R.string.invlovein_this_chat) + "" + "*\n"
                                    + context.getResources().getString(R.string.playstorelink) + Downloadurilink);
                            sendIntent.setType("image/jpeg");
                            sendIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                            Intent shareIntent = Intent.createChooser(sendIntent, "share");
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(shareIntent);
                        }
                        mHandler.postDelayed(mUpdateTimeTask, 2000);
                    }

                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Shows the author's contact details in a dialog with no title. Back and outside taps do not
     * close it; only the close icon dismisses it. The lookups work because setContentView has
     * already run.
     */
    private void AlertdialofarmerInfo(String Image, String Name, String MobileNo, String Address) {

        final Dialog alertDialog = new Dialog(context);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setCancelable(false);
        alertDialog.setContentView(R.layout.krushicharchya_farmer_detail);
        alertDialog.show();

        AppCompatImageView Close_icon = (AppCompatImageView) alertDialog.findViewById(R.id.close);
        CircleImageView CircularImage = (CircleImageView) alertDialog.findViewById(R.id.img_farmerProfile);
        AppCompatTextView Name_text = (AppCompatTextView) alertDialog.findViewById(R.id.txt_name);
        AppCompatTextView Mobileno_text = (AppCompatTextView) alertDialog.findViewById(R.id.txt_Mobileno);
        AppCompatTextView Address_text = (AppCompatTextView) alertDialog.findViewById(R.id.txt_address);


        Name_text.setText(Name);
        Mobileno_text.setText(MobileNo);
        Address_text.setText(Address);

        // An empty or "null" photo falls back to the placeholder.
        if (Image.equals("") || Image.equals(null) || Image.equals("null")) {
            Picasso.with(context).load(R.drawable.splash_battuk).placeholder(R.drawable.splash_battuk).into(CircularImage);
        } else {
            Picasso.with(context).load(Image).placeholder(R.drawable.splash_battuk).into(CircularImage);
        }


        Close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Builds the invite URI from a fixed base plus an invitedby parameter set to UserId and stores
     * it in Downloadurilink, then asks Firebase Dynamic Links for a short link. The outcome of
     * that request is only logged.
     */
    private void createLink() {
        FirebaseAuth mfirebaseAuth = FirebaseAuth.getInstance();
        mfirebaseAuth.getCurrentUser();
        String yourUid = UserId;

        // appendQueryParameter encodes the value, so an ID with spaces or symbols stays a single
        // parameter.
        Downloadurilink = Uri.parse("https://play.google.com/store/apps/details?id=com.melvoria.agrojay").buildUpon()
                .appendQueryParameter("invitedby", yourUid)
                .build();

        // The complete and failure listeners are tied to context as an Activity and are dropped
        // when that activity stops. The success listener is not tied to any activity.
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setDomainUriPrefix("https://links.example")
                .setLink(Downloadurilink)
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder("com.melvoria.agrojay").build())
                .buildShortDynamicLink()
                .addOnCompleteListener(((Activity) context), new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {

                        // Logs the success and cancel flags at error level whatever the outcome.
                        Log.e("Invite", " task complete, is successful = " + task.isSuccessful() + " cancelled = " + task.isCanceled());

                    }
                })
                .addOnFailureListener(((Activity) context), new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // A failure is only printed, and sharing goes on with the Downloadurilink
                        // set above.
                        e.printStackTrace();


                    }
                })
                .addOnSuccessListener(new OnSuccessListener<ShortDynamicLink>() {
                    @Override
                    public void onSuccess(ShortDynamicLink shortDynamicLink) {


                    }
                });
    }

    /**
     * Checks WRITE_EXTERNAL_STORAGE only. When it is missing, it requests every permission in
     * IConstant.READ_WRITE_EXTERNAL_STORAGE with request code 2, and the answer goes to the
     * activity's onRequestPermissionsResult.
     */
    private static void verifyLocationPermissions(Activity mActivity) {

        int permissionExternalMemory = ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permissionExternalMemory != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    mActivity,
                    IConstant.READ_WRITE_EXTERNAL_STORAGE,
                    2
            );

        }
    }

    /**
     * Checks READ_EXTERNAL_STORAGE. The share path on Android 6 and up needs this check and the
     * next one to be true.
     */
    private boolean checkAccesReadExternalStorage() {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);

        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks WRITE_EXTERNAL_STORAGE.
     */
    private boolean ReadAccesReadExternalStorage() {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Posts a comment on post FD_ID. On success it clears the box, bumps the shown comment count
     * and posts a notification. Offline, a toast is shown. Either way the send icon shows again.
     */
    private static void showPostButton(ImageView imageView) {
        // Reverses the three steps taken before posting, making the icon clickable, enabled and
        // visible again. Each failure path of WebservicePostComment calls it.
        imageView.setClickable(true);
        imageView.setEnabled(true);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Posts the comment when a connection is there and updates the row from the answer. In each
     * outcome handled here, the send icon is shown again, either inline or through showPostButton.
     */
    private void WebservicePostComment(String FD_ID, String Usercomment, String UserId, final EditText editTextPostcomment, TextView textViewCommentCount, String Count, LinearLayout ll,final ImageView imageViewPostcomment) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            // The post ID goes in the query string. The body carries the comment, the user and
            // fixed values for FD_IMAGE, CROP_ID and TASK.
            String URL = "https://api.example/api/FarmDiscussion?FD_ID=" + FD_ID;
            System.out.println("comment post Url :" + URL);
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("FDC_DESCRIPTION", Usercomment);
                jsonBody.put("USER_ID", UserId);
                jsonBody.put("FD_IMAGE", "none");
                jsonBody.put("CROP_ID", "1");
                jsonBody.put("TASK", "new");

                System.out.println("Json Object:" + jsonBody);
            } catch (JSONException e) {
                // A failure while building the body is only printed, and the request still goes
                // out with whatever was put before it.
                e.printStackTrace();
            }
            JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, jsonBody,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {

                                String Code;
                                // getString throws JSONException when a key is missing. That is
                                // caught below and brings the send icon back.
                                Code = response.getString("ResponseCode");
                                // Read only for its check, so the answer must also carry
                                // ResponseMessage to count as success.
                                response.getString("ResponseMessage");

                                // "0" is the only success code. Any other code shows the generic
                                // error toast and shows the send icon again.
                                if (Code.equals("0")) {

                                    // The icon is restored inline here, with the same three
                                    // settings as showPostButton.
                                    imageViewPostcomment.setClickable(true);
                                    imageViewPostcomment.setEnabled(true);
                                    imageViewPostcomment.setVisibility(View.VISIBLE);

                                    // The box is cleared only on success, so after any failure the
                                    // text stays for a retry.
                                    editTextPostcomment.setText("");
                                    // The shown count is the passed value plus one, so "3" becomes
                                    // "4". The bean keeps its old COMMENT_CNT.
                                    int Like = Integer.parseInt(Count);
                                    int Newlike = Like + 1;
                                    String ConvertString = String.valueOf(Newlike);
                                    textViewCommentCount.setText(ConvertString);

                                    Toast.makeText(context, context.getResources().getString(R.string.comment_post_successfully), Toast.LENGTH_SHORT).show();

                                    // The notification opens DashboardActivity.
                                    // FLAG_UPDATE_CURRENT reuses the pending intent with request
                                    // code 0 and updates its extras.
                                    Intent intent = new Intent(context, DashboardActivity.class);
                                    PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                    NotificationCompat.Builder mBuilder =
                                            new NotificationCompat.Builder(context);
                                    // The later setDefaults call replaces the earlier one, so only
                                    // sound and lights apply.
                                    mBuilder.setAutoCancel(true)
                                            .setDefaults(Notification.DEFAULT_ALL)
                                            .setWhen(System.currentTimeMillis())
                                            .setSmallIcon(R.drawable.splash_battuk)
                                            .setTicker("Hearty365")
                                            .setContentTitle(context.getResources().getString(R.string.agrojay_name))
                                            .setContentText(context.getResources().getString(R.string.thankyou_for_commnent))
                                            .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                                            .setContentIntent(pIntent);
                                    NotificationManager mNotificationManager =
                                            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                    // Using ID 2 each time replaces the earlier notification from
                                    // this method instead of stacking a new one.
                                    mNotificationManager.notify(2, mBuilder.build());
                                } else {
                                    // A non-zero code leaves the typed text in the box.
                                    Toast.makeText(context, context.getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                                    showPostButton(imageViewPostcomment);
                                }
                            } catch (JSONException e) {
                                // A missing key in the answer ends up here.
                                e.printStackTrace();
                                showPostButton(imageViewPostcomment);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                    showPostButton(imageViewPostcomment);

                }
            });
            // Volley calls the listener or the error listener on the main thread, which is why
            // they update views directly.
            AppController.getInstance().addToRequestQueueMax(mJsonObjectRequest);
        } else {
            // Offline, nothing is sent and the icon comes back at once.
            Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
            showPostButton(imageViewPostcomment);
        }
    }

    /**
     * Sends LIKE or DISLIKE for post FD_ID. On a "0" answer it updates the tapped row's icons and
     * count and writes the new count and status into every bean with that FD_ID, so the next bind
     * agrees.
     */
    private void WebserviceLike(String UserId, final String FD_ID, final String TASK, final TextView TextView_ivCommentRawUnlike, String Count, final AppCompatImageView AppCompatImageView_CommentRawLike, final AppCompatImageView AppCompatImageView_CommentRawUnlike) {
        // Offline shows a toast and leaves the icons and the count unchanged.
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            String URL = "https://api.example/api/FarmDiscuLike";
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("USER_ID", UserId);
                jsonBody.put("FD_ID", FD_ID);
                jsonBody.put("TASK", TASK);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, jsonBody,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                String Code;
                                Code = response.getString("ResponseCode");
                                response.getString("ResponseMessage");
                                // Any code other than "0" only shows a toast, and the icons keep
                                // their old state.
                                if (Code.equals("0")) {
                                    // Beans are matched by FD_ID across the whole list rather than
                                    // by position, so the bean update lands on the right post even
                                    // if positions have changed.
                                    for (Krushicharchyabeean bean : krushicharchyabeeanArrayList) {
                                        if (bean.getStringFD_ID().equals(FD_ID)) {
                                            if (TASK.equals("LIKE")) {
                                                AppCompatImageView_CommentRawLike.setVisibility(View.VISIBLE);
                                                AppCompatImageView_CommentRawUnlike.setVisibility(View.GONE);
                                                // With Count "5", the row shows 6 and the bean
                                                // stores "6" with status Yes.
                                                Like_cnt = Integer.parseInt(Count);
                                                TextView_ivCommentRawUnlike.setText(String.valueOf(Like_cnt + 1));
                                                String LikeCount = TextView_ivCommentRawUnlike.getText().toString();
                                                bean.setStringLIKE_CNT(LikeCount);
                                                bean.setStringLIKE_STATUS("Yes");
                                            } else if (TASK.equals("DISLIKE")) {
                                                AppCompatImageView_CommentRawLike.setVisibility(View.GONE);
                                                AppCompatImageView_CommentRawUnlike.setVisibility(View.VISIBLE);
                                                Like_cnt = Integer.parseInt(Count);
                                                // Status becomes No before the count branch, in both
                                                // cases.
                                                bean.setStringLIKE_STATUS("No");
                                                // A count of "0" stays 0 rather than going to -1,
                                                // while "5" shows 4.
                                                if (Count.equals("0")) {
                                                    TextView_ivCommentRawUnlike.setText(String.valueOf(0));
                                                    String LikeCount = TextView_ivCommentRawUnlike.getText().toString();
                                                    bean.setStringLIKE_CNT(LikeCount);
                                                } else {
                                                    TextView_ivCommentRawUnlike.setText(String.valueOf(Like_cnt - 1));
                                                    String LikeCount = TextView_ivCommentRawUnlike.getText().toString();
                                                    bean.setStringLIKE_CNT(LikeCount);
                                                }
                                            }

                                        }
                                    }

                                } else {
                                    // Any code other than "0" leaves the beans untouched.
                                    Toast.makeText(context, "Error..", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and server errors only show a toast, and nothing else changes.
                    Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();

                }
            });
            AppController.getInstance().addToRequestQueueMax(mJsonObjectRequest);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

}
