/*
 * Binds a list of the user's own posts to RecyclerView rows. Each row shows the author, date,
 * like, comment and viewer counts, a shortened HTML description, the post and profile images, and
 * a horizontal strip of crop tags fed by a nested HeadercropAdapter. Tapping the description, the
 * comment icon or the post image opens MypostdetailsActivity with the row's fields as Intent
 * extras. Tapping the share icon builds an invite link and sends the post through the system
 * chooser, as text alone or as text plus image. The holder constructor loads the user ID from
 * SharedPreferenceManager, and createLink later puts that ID into the link. The comma-separated
 * crop names and IDs are parsed into adapter-wide fields that each bind and click overwrite.
 */
package com.melvoria.agrojay.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.melvoria.agrojay.dashboard.plot.ConsultantCharchya.MypostdetailsActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class FarmerchyaAllmypostAdapter extends RecyclerView.Adapter<FarmerchyaAllmypostAdapter.MyViewHolder> {
    /**
     * UserId is filled from the "USER_ID" preference each time a MyViewHolder is built, and
     * createLink puts it into the invite URL as the invitedby parameter.
     */
    public  String UserId,Username;
    /**
     * The share paths post this runnable to mHandler with a two-second delay. Its run body is
     * empty as shown.
     */
    public Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
        }
    };
    public static String Cropidnew="";
    int Like_cnt;
    /**
     * CropName and CropID hold the last comma-split crop names and IDs. They are shared by all
     * rows and rewritten on every bind and share tap, so they describe only the most recently
     * handled post.
     */
    String[] CropName;
    String[] CropID;
    private Context context;
    /**
     * Downloadurilink is set synchronously at the start of createLink. The share text reads it
     * right after that call, so it always holds the long Play Store URL, never the short dynamic
     * link.
     */
    private Uri uri, Downloadurilink;
    HeadercropAdapter headercropAdapter;
    /**
     * krushicharchyabeeanArrayList is the backing list of posts, kept by reference. Positions
     * passed to bind and click index straight into it, so changes to it must be followed by the
     * matching notify call.
     */
    private ArrayList<Krushicharchyabeean> krushicharchyabeeanArrayList;
    /**
     * Crop_ID and Cropname hold the raw comma-separated crop IDs and names of the row most
     * recently bound or clicked. They are overwritten on each bind and click and reset to empty in
     * the constructor and in every holder constructor.
     */
    String CropId, Crop_ID = "", Cropname = "", NewCropcropId;
    public static ArrayList<KrushicharchyaCropdeatailbean> Croplist;
    /**
     * croplistforMypostDetail is static, so it is shared across adapter instances. Each new holder
     * replaces it with a fresh list, and each click clears it and adds one bean with the clicked
     * row's raw crop name and ID strings.
     */
    public static ArrayList<KrushicharchyaCropdeatailbean> croplistforMypostDetail;
    public KrushicharchyaCropdeatailbean krushicharchyaCropbean;
    private String Crop;
    public String UserComment = "";
    public String Likecount = "";
    /**
     * strings is replaced with a new list on each bind, so the HeadercropAdapter created in that
     * bind keeps its own list even after later binds reassign this field.
     */
    public ArrayList<KrushicharchyaCropdeatailbean> strings;
    KrushicharchyaCropdeatailbean krushicharchyaCropdeatailbean;
    /**
     * mHandler is created with the no-argument Handler constructor, so it binds to the looper of
     * the thread that builds the adapter, normally the main thread.
     */
    Handler mHandler = new Handler();
    Bitmap mBitmap;
    MyViewHolder holder;
    SharedPreferenceManager sharedPreferenceManager;

    /**
     * The list is kept by reference and the context is used for resources, Picasso, preferences
     * and starting activities. createLink and the permission request cast it to Activity, so it
     * must be an Activity for the share icon to work.
     */
    public FarmerchyaAllmypostAdapter(ArrayList<Krushicharchyabeean> krushicharchyabeeanArrayList, Context context) {
        this.krushicharchyabeeanArrayList = krushicharchyabeeanArrayList;
        this.context = context;
        CropId = "";
        Cropname = "";
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // The row is inflated with attachToRoot false so that RecyclerView can add and remove it
        // itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.krushi_charchya_allmypost, viewGroup, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder( MyViewHolder  holder, int position) {
        // Date, like count and comment count are shown as the raw strings from the post bean.
        holder.textViewDate.setText(krushicharchyabeeanArrayList.get(position).getStringREG_DATE());
        holder.textViewLikeCount.setText(krushicharchyabeeanArrayList.get(position).getStringLIKE_CNT());
        holder.textViewCommentCount.setText(krushicharchyabeeanArrayList.get(position).getStringCOMMENT_CNT());
        // Appends a space and the localized "viewers" string to the viewer count, for example 12
        // becomes "12 " followed by that word.
        holder.textViewVisitorCount.setText(krushicharchyabeeanArrayList.get(position).getVIEWR_CNT() + " " + context.getResources().getString(R.string.viewers));

        // A description longer than 70 characters is cut to its first 70 characters plus "...".
        // For example, a 100-character text shows characters 0 to 69 and "...". In both branches a
        // red, underlined HTML suffix is appended, and Html.fromHtml renders the result. The
        // description must not be null.
        String htmldescription=krushicharchyabeeanArrayList.get(position).getStringFD_DESCRIPTION();
        if (htmldescription.length()>70) {
            htmldescription=htmldescription.substring(0, 70) + "...";
            holder.textViewUserquestion.setText(Html.fromHtml(htmldescription +"<font color='red'> <u>अधिक माहिती</u></font>"));

        }
        else
        {
            holder.textViewUserquestion.setText(Html.fromHtml(htmldescription +"<font color='red'> <u>अधिक माहिती</u></font>"));

        }
        // A null status hides the unlike icon, and "Yes" shows the like icon. Any other value
        // leaves both icons as the layout set them. getItemViewType gives each position its own
        // type, so a holder is not rebound to a different post.
        String like_status = krushicharchyabeeanArrayList.get(position).getStringLIKE_STATUS();
        if (like_status==null){
            holder.imageViewUnlike.setVisibility(View.GONE);
        }
        else if (like_status.equals("Yes")) {
            holder.imageViewLike.setVisibility(View.VISIBLE);
        }

        // Each pass reads the same position, so after the loop the fields hold that row's crop
        // names and IDs split on commas, for example "Wheat,Rice" gives two names. An empty list
        // skips the loop, and the later loop then uses whatever arrays an earlier bind left.
        for (int i = 0; i < krushicharchyabeeanArrayList.size(); i++) {
            Cropname = krushicharchyabeeanArrayList.get(position).getStringCROP_NAME();
            Crop_ID = krushicharchyabeeanArrayList.get(position).getStringCROP_ID();
            CropName = Cropname.split(",");
            CropID = Crop_ID.split(",");

        }
        // Each row keeps its own crop list for its header adapter
        strings = new ArrayList<>();
        // Pairs names and IDs by index, for example names "Wheat,Rice" with IDs "3,7" give beans
        // (Wheat,3) and (Rice,7). The ID list must have at least as many entries as the name list,
        // or CropID[i] is out of range.
        for (int i = 0; i < CropName.length; i++) {
            krushicharchyaCropdeatailbean = new KrushicharchyaCropdeatailbean();
            String Cropname = CropName[i];
            String Crop_ID = CropID[i];
            krushicharchyaCropdeatailbean.setStringCropname(Cropname);
            krushicharchyaCropdeatailbean.setStringCropID(Crop_ID);
            strings.add(krushicharchyaCropdeatailbean);}
        // A new HeadercropAdapter is set on the row's inner RecyclerView on every bind. It reuses
        // the holder's horizontal, reverse-layout LinearLayoutManager, which was created once per
        // holder.
        headercropAdapter = new HeadercropAdapter(strings,context);
        holder.recyclerView.setLayoutManager(holder.linearLayoutManager);
        holder.recyclerView.setAdapter(headercropAdapter);
        holder.textViewFarmername.setText(krushicharchyabeeanArrayList.get(position).getStringFULL_NAME());
        // An image value counts as missing when it is an empty string or the literal text "null".
        // Neither string may be a Java null, because equals is called on it.
        String cropImage = krushicharchyabeeanArrayList.get(position).getStringFD_IMAGE();
        String profile_image=krushicharchyabeeanArrayList.get(position).getStringPROFILE_PHOTO();
        // With no post image, Picasso loads the local placeholder and the image view is hidden.
        // Otherwise the URL is loaded with that placeholder shown until it arrives.
        if (cropImage.equals("") || cropImage.equals(null) || cropImage.equals("null")) {
            Picasso.with(context).load(R.drawable.splash_battuk).placeholder(R.drawable.splash_battuk).into(holder.imageViewCropImage);
            holder.imageViewCropImage.setVisibility(View.GONE);
        } else
            Picasso.with(context).load(cropImage).placeholder(R.drawable.splash_battuk).into(holder.imageViewCropImage);
        // A missing profile photo falls back to the same local drawable used as the post
        // placeholder.
        if (profile_image.equals("") || profile_image.equals(null) || profile_image.equals("null")) {
            Picasso.with(context).load(R.drawable.splash_battuk).placeholder(R.drawable.splash_battuk).into(holder.imageViewCircle);
        } else
            Picasso.with(context).load(profile_image).placeholder(R.drawable.splash_battuk).into(holder.imageViewCircle);
        // Opens the preferences store, reads "PROFILE_PHOTO" without keeping the value, and closes
        // the store again.
        SharedPreferenceManager sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        sharedPreferenceManager.getString("PROFILE_PHOTO");
        sharedPreferenceManager.closeDB();
        // Keeps a reference to the most recently bound holder in the adapter-wide field.
        this.holder=holder;
    }

    @Override
    public int getItemCount() {
        return krushicharchyabeeanArrayList.size();
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView keeps a separate
     * recycle pool per position and never hands a holder from one post to another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Builds the Play Store URL with an invitedby query parameter set from UserId, then asks
     * Firebase Dynamic Links to make a short link for it asynchronously. The callers use only
     * Downloadurilink, which is ready as soon as this method returns.
     */
    private void createLink() {
        FirebaseAuth.getInstance().getCurrentUser();
        final String UID = UserId;
        // For example, if UserId is "42", the link becomes the Play Store details URL with
        // "&invitedby=42" appended by the Uri builder, which also encodes the value.
        Downloadurilink = Uri.parse("https://play.google.com/store/apps/details?id=com.melvoria.agrojay")
                .buildUpon()
                .appendQueryParameter("invitedby", UID)
                .build();
        final FirebaseDynamicLinks fdl = FirebaseDynamicLinks.getInstance();
        // The dynamic link is built from Downloadurilink, and its completion and failure callbacks
        // are tied to the Activity's lifecycle. A successful result is not used.
        fdl.createDynamicLink()
                .setDomainUriPrefix("https://share.example")
                .setLink(Downloadurilink)
                .setAndroidParameters(new DynamicLink
                        .AndroidParameters
                        .Builder("com.melvoria.agrojay")
                        .build())
                .buildShortDynamicLink()
                .addOnCompleteListener((Activity) context, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        Log.e("Invite", " task complete, is successful = " + task.isSuccessful() +
                                " cancelled = " + task.isCanceled());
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

    /**
     * Checks only the write-storage permission. If it is missing, it requests the permission set
     * in IConstant.READ_WRITE_EXTERNAL_STORAGE with request code 2. The result arrives in the
     * Activity's onRequestPermissionsResult, and the share does not go ahead on this tap.
     */
    private static void verifyLocationPermissions(Activity activity) {

        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, IConstant.READ_WRITE_EXTERNAL_STORAGE, 2);
        }

    }
    /**
     * Reports whether READ_EXTERNAL_STORAGE is granted to the adapter's context.
     */
    private boolean checkAccesReadExternalStorage() {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Despite its name, this reports whether WRITE_EXTERNAL_STORAGE is granted. The share path
     * needs both checks to pass before it shares anything.
     */
    private boolean ReadAccesReadExternalStorage() {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Caches the row's views, registers itself as click listener for six of them, and refreshes
     * the adapter's UserId from preferences. Because it is an inner class, it reads and writes the
     * adapter's fields directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {
        TextView textViewCommentCount;
        TextView textViewLikeCount;
        private TextView getTextViewCommentCount;
        CircleImageView imageViewUserprofile;
        private TextView textViewDate, textViewUserquestion;
        private TextView textViewLikecount;
        private TextView textViewFarmername;
        private ImageView imageViewCropImage;
        private TextView textViewCropname;
        private CheckBox checkBox;
        EditText editTextPostcomment;
        RecyclerView recyclerView;
        ImageView img_comment, imgview_share;
        AppCompatImageView imageViewLike, imageViewUnlike;
        CircleImageView imageViewCircle;
        TextView textViewVisitorCount;
        /**
         * The holder's own LinearLayoutManager is horizontal with reverseLayout true, so crop tags
         * start from the end edge. One instance serves every bind of this holder.
         */
        LinearLayoutManager linearLayoutManager;
        private SharedPreferenceManager sharedPreferenceManager;

        public MyViewHolder(View itemView) {

            super(itemView);
            textViewCommentCount = (TextView) itemView.findViewById(R.id.tv_commentcount);
            textViewLikeCount = (TextView) itemView.findViewById(R.id.tv_likecount);
            // Looks up tv_commentcount a second time and assigns the same field again.
            textViewCommentCount = (TextView) itemView.findViewById(R.id.tv_commentcount);
            textViewDate = (TextView) itemView.findViewById(R.id.tv_date);
            textViewUserquestion = itemView.findViewById(R.id.tv_question);
            textViewFarmername = (TextView) itemView.findViewById(R.id.tv_farmername);
            imageViewCropImage = (ImageView) itemView.findViewById(R.id.crop_img);
            editTextPostcomment = (EditText) itemView.findViewById(R.id.edit_postcomment);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview_headerCrop);
            img_comment =  itemView.findViewById(R.id.img_comment);
            imageViewUnlike = (AppCompatImageView) itemView.findViewById(R.id.ivCommentRawUnlike);
            imageViewLike = (AppCompatImageView) itemView.findViewById(R.id.ivCommentRawLike);
            imgview_share = itemView.findViewById(R.id.imgview_share);
            imageViewCircle = itemView.findViewById(R.id.img);
            textViewVisitorCount = itemView.findViewById(R.id.tv_VisitCount);
            linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true);
            sharedPreferenceManager = new SharedPreferenceManager(context);
            sharedPreferenceManager.connectDB();

            // Every holder creation reads the preference store, so UserId reflects the last stored
            // "USER_ID" by the time any share tap runs.
            UserId = sharedPreferenceManager.getString("USER_ID");
            sharedPreferenceManager.closeDB();
            // Building a holder also resets the adapter-wide crop fields, replaces the shared
            // strings list and the static croplistforMypostDetail, and creates a fresh
            // krushicharchyaCropbean.
            Crop_ID = "";
            Cropname = "";
            strings = new ArrayList<>();
            croplistforMypostDetail = new ArrayList<>();
            krushicharchyaCropbean = new KrushicharchyaCropdeatailbean();
            // The holder itself handles clicks on the description, like and unlike icons, post
            // image, comment icon and share icon. onClick dispatches on the view ID, and the like
            // icons have no case there.
            textViewUserquestion.setOnClickListener(this);
            imageViewUnlike.setOnClickListener(this);
            imageViewLike.setOnClickListener(this);
            imageViewCropImage.setOnClickListener(this);
            img_comment.setOnClickListener(this);
            imgview_share.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION (-1) when the holder is not tied to a data
            // position, such as during a pending adapter update. Every lookup below needs a real
            // index.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // Before any dispatch, the static detail list is rebuilt to hold one bean with the
            // clicked row's unsplit crop names and IDs. Each loop pass writes the same values.
            croplistforMypostDetail.clear();
            krushicharchyaCropdeatailbean = new KrushicharchyaCropdeatailbean();
            for (int i = 0; i < krushicharchyabeeanArrayList.size(); i++) {
                Cropname = krushicharchyabeeanArrayList.get(adapterPosition).getStringCROP_NAME();
                Crop_ID = krushicharchyabeeanArrayList.get(adapterPosition).getStringCROP_ID();
                krushicharchyaCropdeatailbean.stringCropname = Cropname;
                krushicharchyaCropdeatailbean.stringCropID = Crop_ID;
            }
            croplistforMypostDetail.add(krushicharchyaCropdeatailbean);

            // The description, the comment icon and the post image each open MypostdetailsActivity
            // with the same ten extras taken from the clicked post. Like and unlike taps fall
            // through with no case after the crop list has been rebuilt.
            switch (v.getId()) {
                case R.id.tv_question:

                        // Starts the activity from the adapter's context with no extra flags,
                        // which assumes that context is an Activity.
                        Intent intent = new Intent(context, MypostdetailsActivity.class);
                        intent.putExtra("Profile_image", krushicharchyabeeanArrayList.get(adapterPosition).getStringPROFILE_PHOTO());
                        intent.putExtra("Like", krushicharchyabeeanArrayList.get(adapterPosition).getStringLIKE_CNT());
                        intent.putExtra("Like_status", krushicharchyabeeanArrayList.get(adapterPosition).getStringLIKE_STATUS());
                        intent.putExtra("Comment", krushicharchyabeeanArrayList.get(adapterPosition).getStringCOMMENT_CNT());
                        intent.putExtra("Comment_status", krushicharchyabeeanArrayList.get(adapterPosition).getStringCOMMENT_STATUS());
                        intent.putExtra("PostImage", krushicharchyabeeanArrayList.get(adapterPosition).getStringFD_IMAGE());
                        intent.putExtra("Question", krushicharchyabeeanArrayList.get(adapterPosition).getStringFD_DESCRIPTION());
                        intent.putExtra("UserName", krushicharchyabeeanArrayList.get(adapterPosition).getStringFULL_NAME());
                        intent.putExtra("Date", krushicharchyabeeanArrayList.get(adapterPosition).getStringREG_DATE());
                        intent.putExtra("FD_ID", krushicharchyabeeanArrayList.get(adapterPosition).getStringFD_ID());
                        context.startActivity(intent);
                    break;
                case R.id.img_comment:

                        Intent intent1 = new Intent(context, MypostdetailsActivity.class);
                        intent1.putExtra("Profile_image", krushicharchyabeeanArrayList.get(adapterPosition).getStringPROFILE_PHOTO());
                        intent1.putExtra("Like", krushicharchyabeeanArrayList.get(adapterPosition).getStringLIKE_CNT());
                        intent1.putExtra("Like_status", krushicharchyabeeanArrayList.get(adapterPosition).getStringLIKE_STATUS());
                        intent1.putExtra("Comment", krushicharchyabeeanArrayList.get(adapterPosition).getStringCOMMENT_CNT());
                        intent1.putExtra("Comment_status", krushicharchyabeeanArrayList.get(adapterPosition).getStringCOMMENT_STATUS());
                        intent1.putExtra("PostImage", krushicharchyabeeanArrayList.get(adapterPosition).getStringFD_IMAGE());
                        intent1.putExtra("Question", krushicharchyabeeanArrayList.get(adapterPosition).getStringFD_DESCRIPTION());
                        intent1.putExtra("UserName", krushicharchyabeeanArrayList.get(adapterPosition).getStringFULL_NAME());
                        intent1.putExtra("Date", krushicharchyabeeanArrayList.get(adapterPosition).getStringREG_DATE());
                        intent1.putExtra("FD_ID", krushicharchyabeeanArrayList.get(adapterPosition).getStringFD_ID());
                        context.startActivity(intent1);
                    break;
                case R.id.crop_img:

                        Intent intent2 = new Intent(context, MypostdetailsActivity.class);
                        intent2.putExtra("Profile_image", krushicharchyabeeanArrayList.get(adapterPosition).getStringPROFILE_PHOTO());
                        intent2.putExtra("Like", krushicharchyabeeanArrayList.get(adapterPosition).getStringLIKE_CNT());
                        intent2.putExtra("Like_status", krushicharchyabeeanArrayList.get(adapterPosition).getStringLIKE_STATUS());
                        intent2.putExtra("Comment", krushicharchyabeeanArrayList.get(adapterPosition).getStringCOMMENT_CNT());
                        intent2.putExtra("Comment_status", krushicharchyabeeanArrayList.get(adapterPosition).getStringCOMMENT_STATUS());
                        intent2.putExtra("PostImage", krushicharchyabeeanArrayList.get(adapterPosition).getStringFD_IMAGE());
                        intent2.putExtra("Question", krushicharchyabeeanArrayList.get(adapterPosition).getStringFD_DESCRIPTION());
                        intent2.putExtra("UserName", krushicharchyabeeanArrayList.get(adapterPosition).getStringFULL_NAME());
                        intent2.putExtra("Date", krushicharchyabeeanArrayList.get(adapterPosition).getStringREG_DATE());
                        intent2.putExtra("FD_ID", krushicharchyabeeanArrayList.get(adapterPosition).getStringFD_ID());
                        context.startActivity(intent2);
                    break;
                case R.id.imgview_share:
                    // createLink runs first so that Downloadurilink holds this user's invite URL
                    // before any share text is built. It runs even when the permission check below
                    // fails.
                    createLink();
                    // From Android M on, storage permissions are checked at runtime. Older
                    // versions skip the check and go straight to the sharing branches below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkAccesReadExternalStorage() && ReadAccesReadExternalStorage()) {

                                // FD_IMAGE decides between a text-only share and a text-plus-image
                                // share. Empty or the literal "null" means text only.
                                String imgcropclear1 = krushicharchyabeeanArrayList.get(adapterPosition).getStringFD_IMAGE();

                                // Without a post image only text is shared
                                if (imgcropclear1.equals("null") || imgcropclear1.equals("") || imgcropclear1.equals(null)) {
                                    Intent shareIntent1 = new Intent(Intent.ACTION_SEND);
                                    Spanned Question1 = Html.fromHtml(krushicharchyabeeanArrayList.get(adapterPosition).getStringFD_DESCRIPTION());
                                    // The excerpt is 400 characters when the plain text is longer
                                    // than 1000, otherwise 30 percent with integer division. For
                                    // example, 1200 characters give 400, 500 give 150, and 3 give
                                    // 0, which leaves only "....".
                                    int pre = Question1.length() > 1000 ? 400 : Question1.length() * 30 / 100;

                                    String sub = String.valueOf(Question1.subSequence(0, pre) + "....");

                                    for (int i = 0; i < krushicharchyabeeanArrayList.size(); i++) {
                                        Cropname = krushicharchyabeeanArrayList.get(adapterPosition).getStringCROP_NAME();
                                        Crop_ID = krushicharchyabeeanArrayList.get(adapterPosition).getStringCROP_ID();
                                        CropName = Cropname.split(",");
                                        CropID = Crop_ID.split(",");
                                    }

                                    // The share text uses the raw comma-separated crop names, for
                                    // example "Wheat,Rice", not the split arrays.
                                    Crop = Cropname;

                                    String first = context.getResources().getString(R.string.chat_writer);
                                    String second = context.getResources().getString(R.string.chat_sub);
                                    String third = context.getResources().getString(R.string.sender);
                                    shareIntent1.setType("text/plain");
                                    // The message is built from localized labels passed through
                                    // Html.fromHtml, with the author name and info label wrapped
                                    // in asterisks. It ends with the Play Store label and the
                                    // invite URL. Lines are separated with "\n".
                                    shareIntent1.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(first) + "*" + krushicharchyabeeanArrayList.get(adapterPosition).getStringFULL_NAME() + "*" + "\n" +
                                            krushicharchyabeeanArrayList.get(adapterPosition).getStringREG_DATE() + "\n" + Html.fromHtml(second) + Crop + "\n" + "*" + context.getResources().getString(R.string.info) + "*" + "\n" + sub + "\n\n" +
                                            Html.fromHtml(third) + krushicharchyabeeanArrayList.get(adapterPosition).getStringFULL_NAME() + "\n" + "*" + context.getResources().getString(R.string.invlovein_this_chat) + "*" + "\n" +
                                            context.getResources().getString(R.string.playstorelink) + String.valueOf(Downloadurilink));
                                    Intent chooser1 = Intent.createChooser(shareIntent1, "share");
                                    // FLAG_ACTIVITY_NEW_TASK lets startActivity launch the chooser
                                    // even from a context that is not an Activity.
                                    chooser1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(chooser1);
                                }

                                else {
                                    // The post image is taken from what the ImageView currently
                                    // shows. The drawable must be a BitmapDrawable for the cast,
                                    // so the Picasso load or its placeholder must have produced
                                    // one.
                                    Drawable mDrawable = imageViewCropImage.getDrawable();
                                    mBitmap = ((BitmapDrawable) mDrawable).getBitmap();
                                    // Writes the bitmap into the shared MediaStore images
                                    // collection under the title "Title" and gets back a content
                                    // URI string. A null result leaves uri null, so the share
                                    // carries text with no stream.
                                    String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), mBitmap, "Title", null);
                                    Uri uri = null;
                                    if (path != null) {
                                        uri = Uri.parse(path);
                                    }
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);

                                    Spanned Question = Html.fromHtml(krushicharchyabeeanArrayList.get(adapterPosition).getStringFD_DESCRIPTION());
                                    int pre = Question.length() > 1000 ? 400 : Question.length() * 30 / 100;

                                    String sub = String.valueOf(Question.subSequence(0, pre) + "....");


                                    for (int i = 0; i < krushicharchyabeeanArrayList.size(); i++) {
                                        Cropname = krushicharchyabeeanArrayList.get(adapterPosition).getStringCROP_NAME();
                                        Crop_ID = krushicharchyabeeanArrayList.get(adapterPosition).getStringCROP_ID();
                                        CropName = Cropname.split(",");
                                        CropID = Crop_ID.split(",");
                                    }

                                    Crop = Cropname;
                                    String first = context.getResources().getString(R.string.chat_writer);
                                    String second = context.getResources().getString(R.string.chat_sub);
                                    String third = context.getResources().getString(R.string.sender);

                                    shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(first) + "*" + krushicharchyabeeanArrayList.get(adapterPosition).getStringFULL_NAME() + "*" + "\n" +
                                            krushicharchyabeeanArrayList.get(adapterPosition).getStringREG_DATE() + "\n" + Html.fromHtml(second) + Crop + "\n" + "*" + context.getResources().getString(R.string.info) + "*" + "\n" + sub + "\n\n" +
                                            Html.fromHtml(third) + krushicharchyabeeanArrayList.get(adapterPosition).getStringFULL_NAME() + "\n" + "*" + context.getResources().getString(R.string.invlovein_this_chat) + "*" + "\n" +
                                            context.getResources().getString(R.string.playstorelink) + String.valueOf(Downloadurilink));
                                    // With an image attached, the MIME type is image/jpeg and the
                                    // same text travels in EXTRA_TEXT alongside EXTRA_STREAM.
                                    shareIntent.setType("image/jpeg");
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                                    Intent chooser = Intent.createChooser(shareIntent, "share");
                                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(chooser);
                                }
                                // Posts mUpdateTimeTask to run two seconds later on mHandler's
                                // thread, after either share branch has started its chooser.
                                mHandler.postDelayed(mUpdateTimeTask, 2000);

                        } else {
                            // When either storage permission is missing, nothing is shared. Only
                            // the permission request is made, and the user has to tap share again
                            // after granting.
                            verifyLocationPermissions((Activity) context);
                        }
                    } else {
                        // Pre-M path: the same two share forms as above, without permission
                        // checks.
                        String imgcropclear = krushicharchyabeeanArrayList.get(adapterPosition).getStringFD_IMAGE();
                        if (imgcropclear.equals("null") || imgcropclear.equals("") || imgcropclear.equals(null)) {
                            Intent shareIntent2 = new Intent(Intent.ACTION_SEND);

                            Spanned Question2 = Html.fromHtml(krushicharchyabeeanArrayList.get(adapterPosition).getStringFD_DESCRIPTION());
                            // Below Android M the excerpt is always 30 percent of the plain text,
                            // with no 400-character cap. For example, 1200 characters give 360.
                            int pre = Question2.length() * 30 / 100;
                            String sub = String.valueOf(Question2.subSequence(0, pre) + "....");
                            for (int i = 0; i < krushicharchyabeeanArrayList.size(); i++) {
                                Cropname = krushicharchyabeeanArrayList.get(adapterPosition).getStringCROP_NAME();
                                Crop_ID = krushicharchyabeeanArrayList.get(adapterPosition).getStringCROP_ID();
                                CropName = Cropname.split(",");
                                CropID = Crop_ID.split(",");
                            }
                            Crop = Cropname;
                            String first = context.getResources().getString(R.string.chat_writer);
                            String second = context.getResources().getString(R.string.chat_sub);
                            String third = context.getResources().getString(R.string.sender);
                            shareIntent2.setType("text/plain");
                            shareIntent2.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(first) + "*" + krushicharchyabeeanArrayList.get(adapterPosition).getStringFULL_NAME() + "*" + "\n" +
                                    krushicharchyabeeanArrayList.get(adapterPosition).getStringREG_DATE() + "\n" + Html.fromHtml(second) + Crop + "\n" + "*" + context.getResources().getString(R.string.info) + "*" + "\n" + sub + "\n\n" +
                                    Html.fromHtml(third) + krushicharchyabeeanArrayList.get(adapterPosition).getStringFULL_NAME() + "\n" + "*" + context.getResources().getString(R.string.invlovein_this_chat) + "*" + "\n" +
                                    context.getResources().getString(R.string.playstorelink) + String.valueOf(Downloadurilink));
                            Intent chooser2 = Intent.createChooser(shareIntent2, "share");
                            chooser2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(chooser2);
                        } else {
                            Drawable mDrawable = (imageViewCropImage).getDrawable();
                            mBitmap = ((BitmapDrawable) mDrawable).getBitmap();
                            // Same MediaStore insert as in the M+ branch. A null path means the
                            // chooser gets a null stream.
                            String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), mBitmap, "Title", null);
                            Uri uri = null;
                            if (path != null) {
                                uri = Uri.parse(path);
                            }


                            Intent shareIntent = new Intent(Intent.ACTION_SEND);

                            Spanned Question = Html.fromHtml(krushicharchyabeeanArrayList.get(adapterPosition).getStringFD_DESCRIPTION());
                            int pre = Question.length() * 30 / 100;
                            String sub = String.valueOf(Question.subSequence(0, pre) + "....");
                            for (int i = 0; i < krushicharchyabeeanArrayList.size(); i++) {
                                Cropname = krushicharchyabeeanArrayList.get(adapterPosition).getStringCROP_NAME();
                                Crop_ID = krushicharchyabeeanArrayList.get(adapterPosition).getStringCROP_ID();
                                CropName = Cropname.split(",");
                                CropID = Crop_ID.split(",");
                            }
                            Crop = Cropname;
                            String first = context.getResources().getString(R.string.chat_writer);
                            String second = context.getResources().getString(R.string.chat_sub);
                            String third = context.getResources().getString(R.string.sender);

                            shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(first) + "*" + krushicharchyabeeanArrayList.get(adapterPosition).getStringFULL_NAME() + "*" + "\n" +
                                    krushicharchyabeeanArrayList.get(adapterPosition).getStringREG_DATE() + "\n" + Html.fromHtml(second) + Crop + "\n" + "*" + context.getResources().getString(R.string.info) + "*" + "\n" + sub + "\n\n" +
                                    Html.fromHtml(third) + krushicharchyabeeanArrayList.get(adapterPosition).getStringFULL_NAME() + "\n" + "*" + context.getResources().getString(R.string.invlovein_this_chat) + "*" + "\n" +
                                    context.getResources().getString(R.string.playstorelink) + String.valueOf(Downloadurilink));
                            shareIntent.setType("image/jpeg");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                            Intent chooser = Intent.createChooser(shareIntent, "share");
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(chooser);
                        }

                        // The pre-M path schedules the same delayed runnable as the M+ path.
                        mHandler.postDelayed(mUpdateTimeTask, 2000);

                    }

                    // Ends the share case. Clicks on the like or unlike icons match no case and
                    // only leave the rebuilt crop list behind.
                    break;
            }

        }

    }
}
