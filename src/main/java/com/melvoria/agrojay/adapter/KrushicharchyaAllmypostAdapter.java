/*
 * Binds a list of the user's own posts into RecyclerView rows, each row nesting a horizontal
 * HeadercropAdapter built from the post's comma-joined crop names and IDs. Row data fills text
 * views and like icons, and Picasso loads the post and profile images. A tap on the question, the
 * comment icon or the post image fills the static one-entry croplistforMypostDetail and opens
 * MypostdetailActivity with the post's fields as extras. A tap on share calls createLink, checks
 * storage permissions on Marshmallow and later, then sends either text alone or text plus a
 * stamped copy of the row's image through a chooser. Many fields, such as Cropname, CropName,
 * UserId and Downloadurilink, are adapter-wide and are overwritten by every bind and every click,
 * and the context is cast to Activity for permissions and link listeners.
 */
package com.melvoria.agrojay.adapter;

import android.Manifest;
import android.app.Activity;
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
import com.melvoria.agrojay.dashboard.Krushichat.MypostdetailActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Each instance adapts one list of Krushicharchyabeean posts. The list is kept by reference, so
 * callers must call the notify methods after they change it.
 */
public class KrushicharchyaAllmypostAdapter extends RecyclerView.Adapter<KrushicharchyaAllmypostAdapter.MyViewHolder> {
    /**
     * Holds the split crop names of whichever row was bound or shared last. onBindViewHolder reads
     * it straight after it is filled, so no other row's value leaks into a row.
     */
    String[] CropName;

    KrushicharchyaCropdeatailbean krushicharchyaCropdeatailbean;

    /**
     * Static, so it outlives any one adapter and is reachable without an adapter reference.
     * Nothing in this class assigns or reads it.
     */
    public static ArrayList<KrushicharchyaCropdeatailbean> Croplist;


    public KrushicharchyaCropdeatailbean krushicharchyaCropbean;
    int Like_cnt;
    HeadercropAdapter headercropAdapter;
    String[] CropID;



    /**
     * Scratch strings shared by every row. Cropname and Crop_ID hold the raw comma-joined values,
     * for example "Wheat,Rice" and "3,7", of the row touched most recently.
     */
    String CropId = "", Crop_ID = "", Cropname = "", NewCropcropId, UserComment = "", Likecount = "";
    /**
     * Static and shared across adapters. This class never changes it from its initial value.
     */
    public static String Cropidnew = "";



    /**
     * The crop bean list handed to the header adapter of the row bound last. Each bind replaces it
     * with a new list, so an earlier row's header adapter keeps its own list object.
     */
    public ArrayList<KrushicharchyaCropdeatailbean> strings;

    /**
     * The bitmap taken from the clicked row's image view during a share. It stays referenced here
     * after the share ends.
     */
    Bitmap mBitmap;
    /**
     * Downloadurilink is set by createLink before any share text is built. The share text appends
     * it as the store link, so a share always carries the inviter query parameter.
     */
    private Uri uri, Downloadurilink;
    private String Crop;

    /**
     * Static list rebuilt on each row click so that it holds exactly one bean with the clicked
     * row's crop strings. Each new view holder replaces it with a fresh empty list.
     */
    public static ArrayList<KrushicharchyaCropdeatailbean> croplistforMypostDetail;


    /**
     * UserId is read from shared preferences on every bind, and createLink uses it as the inviter
     * value in the link.
     */
    String UserId, Username;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Handler tied to the thread that creates the adapter. Share clicks post mUpdateTimeTask on it
     * with a 2000 ms delay.
     */
    Handler mHandler = new Handler();
    private Context context;
    private ArrayList<Krushicharchyabeean> krushicharchyabeeanArrayList;
    /**
     * Points at the holder bound most recently, and each onBindViewHolder call overwrites it.
     */
    MyViewHolder holder;

    public Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {
        }
    };

    /**
     * Stores the list and context as given. The context has to be an Activity, because the share
     * path and createLink cast it to Activity.
     */
    public KrushicharchyaAllmypostAdapter(ArrayList<Krushicharchyabeean> krushicharchyabeeanArrayList, Context context) {
        this.krushicharchyabeeanArrayList = krushicharchyabeeanArrayList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row layout without attaching it to the parent, because RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.krushi_charchya_allmypost, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // Date, company, like count and comment count come straight from the bean's string
        // getters. These fields need no formatting.
        holder.textViewDate.setText(krushicharchyabeeanArrayList.get(position).getStringREG_DATE());
        holder.textViewCompanyname.setText(krushicharchyabeeanArrayList.get(position).getStringC_COMPANYNAME());
        holder.textViewLikeCount.setText(krushicharchyabeeanArrayList.get(position).getStringLIKE_CNT());
        holder.textViewCommentCount.setText(krushicharchyabeeanArrayList.get(position).getStringCOMMENT_CNT());
        // The viewer count is joined with a space and the localized "viewers" label, so a count of
        // 12 shows as "12" plus that label.
        holder.textViewVisitorCount.setText(krushicharchyabeeanArrayList.get(position).getVIEWR_CNT()+ " " + context.getResources().getString(R.string.viewers));
        String Question = krushicharchyabeeanArrayList.get(position).getStringFD_DESCRIPTION();
        // The description must be non-null, because its length is read directly. A 100-character
        // description shows its first 70 characters plus "...", and one of 70 or fewer shows in
        // full. In both cases a red underlined suffix is added through Html.fromHtml.
        int question_lenth = Question.length();
        if (question_lenth > 70) {
            String strquestion = Question.substring(0, 70) + "...";
            holder.textViewUserquestion.setText(Html.fromHtml(strquestion + "<font color='red'> <u>" + "" + "अधिक माहिती" + "</u></font>"));
        } else {
            holder.textViewUserquestion.setText(Html.fromHtml(Question + "<font color='red'> <u>" + "" + "अधिक माहिती" + "</u></font>"));
        }
        String USERLIKESTATUS = krushicharchyabeeanArrayList.get(position).getStringLIKE_STATUS();

            // The unlike icon shows unless the status is null, and the like icon shows only for
            // Yes.
            if (USERLIKESTATUS == null) {
                holder.imageViewUnlike.setVisibility(View.GONE);
                holder.imageViewLike.setVisibility(View.GONE);
            } else {
                holder.imageViewUnlike.setVisibility(View.VISIBLE);
                if (USERLIKESTATUS.equals("Yes")) {
                    holder.imageViewLike.setVisibility(View.VISIBLE);
                } else {
                    holder.imageViewLike.setVisibility(View.GONE);
                }
            }

        // Each pass reads the row at position, not row j, so after the loop CropName and CropID
        // hold this row's values split on commas. For example, "Wheat,Rice" becomes
        // ["Wheat","Rice"]. With an empty list the loop would not run, but binding implies the
        // list has at least this row.
        for (int j = 0; j < krushicharchyabeeanArrayList.size(); j++) {
            Cropname = krushicharchyabeeanArrayList.get(position).getStringCROP_NAME();
            Crop_ID = krushicharchyabeeanArrayList.get(position).getStringCROP_ID();

            CropName = Cropname.split(",");
            CropID = Crop_ID.split(",");
        }


        // Each row keeps its own crop list for its header adapter
        strings = new ArrayList<>();
        // Pairs names and IDs by index up to the number of names. The ID string therefore needs at
        // least as many comma parts as the name string, or CropID[i] goes out of bounds.
        for (int i = 0; i < CropName.length; i++) {
            krushicharchyaCropdeatailbean = new KrushicharchyaCropdeatailbean();
            String cropName = CropName[i];
            String cropId = CropID[i];
            krushicharchyaCropdeatailbean.setStringCropname(cropName);
            krushicharchyaCropdeatailbean.setStringCropID(cropId);
            strings.add(krushicharchyaCropdeatailbean);
        }

        // Each bind creates a new header adapter, so a reused holder's nested list always shows
        // the current row's crops.
        headercropAdapter = new HeadercropAdapter(strings, context);
        // Each holder owns its own LinearLayoutManager, because one layout manager can be attached
        // to only one RecyclerView.
        holder.recyclerView.setLayoutManager(holder.linearLayoutManager);
        holder.recyclerView.setAdapter(headercropAdapter);

        holder.textViewFarmername.setText(krushicharchyabeeanArrayList.get(position).getStringFULL_NAME());

        final String FD_Image = krushicharchyabeeanArrayList.get(position).getStringFD_IMAGE();
        final String Profile_Image = krushicharchyabeeanArrayList.get(position).getStringPROFILE_PHOTO();

        // FD_Image must be non-null, because equals is called on it. An empty value or the literal
        // text "null" counts as having no image.
        if (!FD_Image.equals("") && !FD_Image.equals(null) && !FD_Image.equals("null")) {
            Picasso.with(context).load(FD_Image).placeholder(R.drawable.splash_battuk).into(holder.imageViewCropImage);
            holder.imageViewCropImage.setVisibility(View.VISIBLE);
        } else {
            // With no image, the placeholder drawable is loaded and the view is hidden. The row
            // collapses, and a later share sees no post image for this row.
            Picasso.with(context).load(R.drawable.splash_battuk).placeholder(R.drawable.splash_battuk).into(holder.imageViewCropImage);
            holder.imageViewCropImage.setVisibility(View.GONE);
        }
        // The profile photo follows the same empty or "null" rule as the post image, but its view
        // stays visible and shows the placeholder in place of a missing photo.
        if (!Profile_Image.equals("") && !Profile_Image.equals(null) && !Profile_Image.equals("null")) {
            Picasso.with(context).load(Profile_Image).placeholder(R.drawable.splash_battuk).into(holder.imageViewCircle);
        } else {
            Picasso.with(context).load(R.drawable.splash_battuk).placeholder(R.drawable.splash_battuk).into(holder.imageViewCircle);
        }

        // Opens the preference store, reads the values, then closes it. Reads must happen between
        // connectDB and closeDB.
        SharedPreferenceManager manager = new SharedPreferenceManager(context);
        manager.connectDB();

        manager.getString("PROFILE_PHOTO");
        // Refreshes UserId on every bind. createLink uses this value later when the user taps
        // share.
        UserId = manager.getString("USER_ID");

        manager.closeDB();
        this.holder = holder;
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the post list passed to the constructor.
        return krushicharchyabeeanArrayList.size();
    }

    /**
     * Inner, not static, so it reads the adapter's list and context and writes the adapter's
     * shared fields. The holder is its own click listener for six views.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView getTextViewCommentCount, textViewCropname;
        private TextView textViewDate, textViewUserquestion, textViewFarmername, textViewCompanyname;
        TextView textViewVisitorCount,textViewCommentCount, textViewLikeCount;
        /**
         * Horizontal with reverseLayout set to true, so the header crops fill from the end of the
         * strip.
         */
        LinearLayoutManager linearLayoutManager;
        private CheckBox checkBox;
        private SharedPreferenceManager sharedPreferenceManager;

        private ImageView imageViewCropImage;
        AppCompatImageView imageViewUnlike, imageViewLike;

        EditText editTextPostcomment;
        RecyclerView recyclerView;
        ImageView img_comment, imgview_share;

        CircleImageView imageViewCircle,imageViewUserprofile;


        /**
         * Looks up every row view once, builds this holder's layout manager, and registers the
         * holder as click listener. Binding then only sets data.
         */
        public MyViewHolder(View view) {
            super(view);

            textViewCommentCount = (TextView)view.findViewById(R.id.tv_commentcount);
            textViewLikeCount = (TextView) view.findViewById(R.id.tv_likecount);
            textViewCommentCount = (TextView) view.findViewById(R.id.tv_commentcount);
            textViewVisitorCount = (TextView) view.findViewById(R.id.tv_VisitCount);
            textViewDate = (TextView) view.findViewById(R.id.tv_date);
            textViewUserquestion = (TextView) view.findViewById(R.id.tv_question);
            textViewFarmername = (TextView) view.findViewById(R.id.tv_farmername);
            textViewCompanyname = (TextView) view.findViewById(R.id.tv_Companyname);
            imageViewCropImage = (ImageView) view.findViewById(R.id.crop_img);
            editTextPostcomment = (EditText) view.findViewById(R.id.edit_postcomment);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_headerCrop);
            img_comment = (ImageView) view.findViewById(R.id.img_comment);

            imageViewUnlike = (AppCompatImageView) view.findViewById(R.id.ivCommentRawUnlike);
            imageViewLike = (AppCompatImageView) view.findViewById(R.id.ivCommentRawLike);
            imageViewCircle = (CircleImageView) view.findViewById(R.id.img);
            imgview_share = (ImageView) view.findViewById(R.id.imgview_share);

            // The outer adapter's context is used here, so the adapter must be built before any
            // holder.
            linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true);
            sharedPreferenceManager = new SharedPreferenceManager(context);
            // Resets the adapter-wide crop strings and lists on each holder creation. A bind or
            // click fills them again before they are read.
            Crop_ID = "";
            Cropname = "";
            strings = new ArrayList<>();
            // Replaces the static detail list with a new empty one each time a holder is built.
            croplistforMypostDetail = new ArrayList<KrushicharchyaCropdeatailbean>();
            krushicharchyaCropbean = new KrushicharchyaCropdeatailbean();

            // The question text, both like icons, the post image, the comment icon and the share
            // icon all route to onClick. That method tells them apart by view id.
            textViewUserquestion.setOnClickListener(this);
            imageViewUnlike.setOnClickListener(this);
            imageViewLike.setOnClickListener(this);
            imageViewCropImage.setOnClickListener(this);
            img_comment.setOnClickListener(this);
            imgview_share.setOnClickListener(this);

        }


        @Override
        public void onClick(final View v) {
            // getAdapterPosition returns NO_POSITION while the holder is being removed or the data
            // change is not yet laid out. In that case the click is dropped and the list is not
            // read.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }


            // The static list is emptied and then gets exactly one entry. That entry is a new crop
            // bean holding the clicked row's full comma-joined strings, for example "Wheat,Rice"
            // and "3,7".
            croplistforMypostDetail.clear();
            krushicharchyaCropdeatailbean = new KrushicharchyaCropdeatailbean();
            for (int k = 0; k < krushicharchyabeeanArrayList.size(); k++) {
                Cropname = krushicharchyabeeanArrayList.get(position).getStringCROP_NAME();
                Crop_ID = krushicharchyabeeanArrayList.get(position).getStringCROP_ID();

                // This bean is not in any row's header crop list.
                krushicharchyaCropdeatailbean.stringCropname = Cropname;
                krushicharchyaCropdeatailbean.stringCropID = Crop_ID;
            }

            croplistforMypostDetail.add(krushicharchyaCropdeatailbean);

            // Switching on view id works because R.id values are compile-time constants in an
            // application module.
            switch (v.getId()) {
                case R.id.tv_question:
                    // Opens the detail screen with ten string extras copied from the clicked post,
                    // keyed "Profile_image", "Like", "Like_status", "Comment", "Comment_status",
                    // "PostImage", "Question", "UserName", "Date" and "FD_ID". The receiving
                    // screen depends on these keys.
                    Intent intent = new Intent(context, MypostdetailActivity.class);
                    intent.putExtra("Profile_image", krushicharchyabeeanArrayList.get(position).getStringPROFILE_PHOTO());
                    intent.putExtra("Like", krushicharchyabeeanArrayList.get(position).getStringLIKE_CNT());
                    intent.putExtra("Like_status", krushicharchyabeeanArrayList.get(position).getStringLIKE_STATUS());
                    intent.putExtra("Comment", krushicharchyabeeanArrayList.get(position).getStringCOMMENT_CNT());
                    intent.putExtra("Comment_status", krushicharchyabeeanArrayList.get(position).getStringCOMMENT_STATUS());
                    intent.putExtra("PostImage", krushicharchyabeeanArrayList.get(position).getStringFD_IMAGE());
                    intent.putExtra("Question", krushicharchyabeeanArrayList.get(position).getStringFD_DESCRIPTION());
                    intent.putExtra("UserName", krushicharchyabeeanArrayList.get(position).getStringFULL_NAME());
                    intent.putExtra("Date", krushicharchyabeeanArrayList.get(position).getStringREG_DATE());
                    intent.putExtra("FD_ID", krushicharchyabeeanArrayList.get(position).getStringFD_ID());
                    // CLEAR_TOP and CLEAR_TASK are set together on every detail launch, and the
                    // comment and image cases set them the same way.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    break;

                // The comment icon launches the same activity with the same extras and flags as a
                // question tap.
                case R.id.img_comment:
                    Intent intentcomment = new Intent(context, MypostdetailActivity.class);
                    intentcomment.putExtra("Profile_image", krushicharchyabeeanArrayList.get(position).getStringPROFILE_PHOTO());
                    intentcomment.putExtra("Like", krushicharchyabeeanArrayList.get(position).getStringLIKE_CNT());
                    intentcomment.putExtra("Like_status", krushicharchyabeeanArrayList.get(position).getStringLIKE_STATUS());
                    intentcomment.putExtra("Comment", krushicharchyabeeanArrayList.get(position).getStringCOMMENT_CNT());
                    intentcomment.putExtra("Comment_status", krushicharchyabeeanArrayList.get(position).getStringCOMMENT_STATUS());
                    intentcomment.putExtra("PostImage", krushicharchyabeeanArrayList.get(position).getStringFD_IMAGE());
                    intentcomment.putExtra("Question", krushicharchyabeeanArrayList.get(position).getStringFD_DESCRIPTION());
                    intentcomment.putExtra("UserName", krushicharchyabeeanArrayList.get(position).getStringFULL_NAME());
                    intentcomment.putExtra("Date", krushicharchyabeeanArrayList.get(position).getStringREG_DATE());
                    intentcomment.putExtra("FD_ID", krushicharchyabeeanArrayList.get(position).getStringFD_ID());
                    intentcomment.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intentcomment);
                    break;

                    // A tap on the post image also opens the same detail screen with identical
                    // extras.
                    case R.id.crop_img:
                        Intent intentcrop = new Intent(context, MypostdetailActivity.class);
                        intentcrop.putExtra("Profile_image", krushicharchyabeeanArrayList.get(position).getStringPROFILE_PHOTO());
                        intentcrop.putExtra("Like", krushicharchyabeeanArrayList.get(position).getStringLIKE_CNT());
                        intentcrop.putExtra("Like_status", krushicharchyabeeanArrayList.get(position).getStringLIKE_STATUS());
                        intentcrop.putExtra("Comment", krushicharchyabeeanArrayList.get(position).getStringCOMMENT_CNT());
                        intentcrop.putExtra("Comment_status", krushicharchyabeeanArrayList.get(position).getStringCOMMENT_STATUS());
                        intentcrop.putExtra("PostImage", krushicharchyabeeanArrayList.get(position).getStringFD_IMAGE());
                        intentcrop.putExtra("Question", krushicharchyabeeanArrayList.get(position).getStringFD_DESCRIPTION());
                        intentcrop.putExtra("UserName", krushicharchyabeeanArrayList.get(position).getStringFULL_NAME());
                        intentcrop.putExtra("Date", krushicharchyabeeanArrayList.get(position).getStringREG_DATE());
                        intentcrop.putExtra("FD_ID", krushicharchyabeeanArrayList.get(position).getStringFD_ID());
                        intentcrop.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intentcrop);
                        break;

                    case R.id.imgview_share:
                           // createLink is called before the share text is built. It sets
                           // Downloadurilink synchronously, so the text can append it at once,
                           // even though the short-link request finishes later.
                           createLink();
                        int currentapiVersion = Build.VERSION.SDK_INT;
                        // Runtime permissions apply from Marshmallow (API 23). Older devices take
                        // the else branch and share without any check.
                        if (currentapiVersion >= Build.VERSION_CODES.M) {
                            // Both the read and the write storage permission must be granted
                            // before sharing. If either is missing, a permission request is sent
                            // and nothing is shared on this tap.
                            if (checkAccesReadExternalStorage() && ReadAccesReadExternalStorage()) {
                                    final String FDImage = krushicharchyabeeanArrayList.get(position).getStringFD_IMAGE();
                                    if (!FDImage.equals("null") && !FDImage.equals("") && !FDImage.equals(null)) {
                                        // The drawable must be a BitmapDrawable, which holds once
                                        // Picasso has set a bitmap on the view. The image is then
                                        // read from the view rather than downloaded again.
                                        Drawable mDrawable = imageViewCropImage.getDrawable();
                                        mBitmap = ((BitmapDrawable) mDrawable).getBitmap();

                                        int width = mBitmap.getWidth();
                                        int height = mBitmap.getHeight();


                                        // Stamp the app name onto a copy of the post image
                                        String text = "Agrojay";
                                        text = text.toUpperCase();
                                        // The copy has the same size and config, and the original
                                        // is drawn at its top left corner.
                                        Bitmap b = Bitmap.createBitmap(width, height, mBitmap.getConfig());
                                        Canvas c = new Canvas(b);
                                        // Drawing the original at (0,0) on a new bitmap of the
                                        // same size and config gives an editable copy. The source
                                        // bitmap itself is left unchanged.
                                        c.drawBitmap(mBitmap, 0, 0, null);
                                        Paint paint = new Paint();
                                        // With RIGHT alignment, the x passed to drawText marks
                                        // where the text ends. The text is 25 px, light grey, bold
                                        // sans-serif, anti-aliased and underlined.
                                        paint.setTextAlign(Paint.Align.RIGHT);
                                        paint.setColor(Color.LTGRAY);
                                        paint.setTextSize(25);
                                        paint.setAntiAlias(true);
                                        paint.setUnderlineText(true);
                                        Typeface boldTypeface = Typeface.create("sans-serif", Typeface.BOLD);
                                        paint.setTypeface(boldTypeface);

                                        Rect rect = new Rect();
                                        paint.getTextBounds(text, 0, text.length(), rect);
                                        // The bounds are measured relative to the baseline origin,
                                        // so exactCenterY is usually negative for text above the
                                        // baseline. For example, with width 800, height 600 and
                                        // bounds centre (50, -9), the text ends at x 750 with its
                                        // baseline at y 591, near the bottom-right corner.
                                        float xPos = (width - rect.exactCenterX());
                                        float yPos = (height + rect.exactCenterY());

                                        c.drawText(text, xPos, yPos, paint);

                                        // insertImage writes the stamped bitmap to the shared
                                        // image store and returns a content URI string, or null if
                                        // the insert fails.
                                        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), b, "Title", null);
                                        Uri imageUri = null;
                                        // If the insert fails, imageUri stays null and that null
                                        // is still put as EXTRA_STREAM, so the share goes out
                                        // without an attachment.
                                        if (path != null) {
                                            imageUri = Uri.parse(path);
                                        }
                                        // ACTION_SEND carries the formatted post text and, with
                                        // type image/jpeg, the stored image as its stream.
                                        Intent share = new Intent(android.content.Intent.ACTION_SEND);

                                        // HTML in the description is converted to plain text
                                        // first, so the excerpt length counts visible characters
                                        // only.
                                        String description = String.valueOf(Html.fromHtml(krushicharchyabeeanArrayList.get(position).getStringFD_DESCRIPTION()));
                                        String excerpt;
                                        // Descriptions longer than 1000 characters are cut to 400.
                                        // Shorter ones keep the first 30% by integer division: 250
                                        // characters give 75, and 3 give 0, which leaves just
                                        // "....".
                                        if (description.length() > 1000) {
                                            excerpt = String.valueOf(description.subSequence(0, 400) + "....");
                                        } else {
                                            int Get30persentText = (description.length() * 30) / 100;
                                            excerpt = String.valueOf(description.subSequence(0, Get30persentText) + "....");
                                        }

                                        // Same loop as in binding: every pass reads the clicked
                                        // row, so Cropname ends up as that row's raw comma-joined
                                        // names. The share text uses those names as they are.
                                        for (int j = 0; j < krushicharchyabeeanArrayList.size(); j++) {
                                            Cropname = krushicharchyabeeanArrayList.get(position).getStringCROP_NAME();
                                            Crop_ID = krushicharchyabeeanArrayList.get(position).getStringCROP_ID();

                                            CropName = Cropname.split(",");
                                            CropID = Crop_ID.split(",");
                                        }

                                        Crop = Cropname;
                                        String strchatwriter = context.getResources().getString(R.string.chat_writer);
                                        String strchat_sub = context.getResources().getString(R.string.chat_sub);
                                        String strsender = context.getResources().getString(R.string.sender);

                                        // The message lists, one per line: the writer label with
                                        // the name between asterisks, the date, the subject label
                                        // with the crop names, the info heading between asterisks,
                                        // the excerpt, a blank line, the sender label with the
                                        // name, the invite heading between asterisks, and the
                                        // store label followed by Downloadurilink.
                                        share.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(strchatwriter)+"*"+krushicharchyabeeanArrayList.get(position).getStringFULL_NAME()
                                                + "*\n" + krushicharchyabeeanArrayList.get(position).getStringREG_DATE()
                                                + "\n" + Html.fromHtml(strchat_sub) + Crop
                                                + "\n*" + context.getResources().getString(R.string.info) + "*\n"
                                                + excerpt + "\n\n" + Html.fromHtml(strsender) + krushicharchyabeeanArrayList.get(position).getStringFULL_NAME() + "\n"
                                                + "*" + context.getResources().getString(R.string.invlovein_this_chat) + "*\n"
                                                + context.getResources().getString(R.string.playstorelink) + Downloadurilink);

                                        // The MIME type is set after EXTRA_TEXT. Order does not
                                        // matter for extras, but the type decides which apps the
                                        // chooser offers.
                                        share.setType("image/jpeg");
                                        share.putExtra(Intent.EXTRA_STREAM, imageUri);

                                        // The chooser is wrapped in a new Intent, and NEW_TASK
                                        // lets startActivity work even if the context is not used
                                        // as an Activity.
                                        Intent chooser = new Intent(Intent.createChooser(share, "share"));

                                        // Both share branches add this flag before launching the
                                        // chooser.
                                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(chooser);

                                    } else {
                                        // With no post image, the same text is shared as
                                        // text/plain, with no stream and nothing written to the
                                        // image store.
                                        Intent sharetextImage = new Intent(android.content.Intent.ACTION_SEND);

                                        String description = String.valueOf(Html.fromHtml(krushicharchyabeeanArrayList.get(position).getStringFD_DESCRIPTION()));
                                        String excerpt;
                                        if (description.length() > 1000) {
                                            excerpt = String.valueOf(description.subSequence(0, 400) + "....");
                                        } else {
                                            int Get30persentText = (description.length() * 30) / 100;
                                            excerpt = String.valueOf(description.subSequence(0, Get30persentText) + "....");
                                        }

                                        for (int j = 0; j < krushicharchyabeeanArrayList.size(); j++) {
                                            Cropname = krushicharchyabeeanArrayList.get(position).getStringCROP_NAME();
                                            Crop_ID = krushicharchyabeeanArrayList.get(position).getStringCROP_ID();

                                            CropName = Cropname.split(",");
                                            CropID = Crop_ID.split(",");
                                        }

                                        Crop = Cropname;
                                        String strchatwriter = context.getResources().getString(R.string.chat_writer);
                                        String strchat_sub = context.getResources().getString(R.string.chat_sub);
                                        String strsender = context.getResources().getString(R.string.sender);

                                        sharetextImage.setType("text/plain");
                                        sharetextImage.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(strchatwriter)+"*"+krushicharchyabeeanArrayList.get(position).getStringFULL_NAME()
                                                + "*\n" + krushicharchyabeeanArrayList.get(position).getStringREG_DATE()
                                                + "\n" +  Html.fromHtml(strchat_sub) + Crop
                                                + "\n*" + context.getResources().getString(R.string.info) +"*\n"
                                                + excerpt + "\n\n" +Html.fromHtml(strsender) + krushicharchyabeeanArrayList.get(position).getStringFULL_NAME() + "\n"
                                                + "*" + context.getResources().getString(R.string.invlovein_this_chat) + "*\n"
                                                + context.getResources().getString(R.string.playstorelink) + Downloadurilink);
                                        Intent chooser = new Intent(Intent.createChooser(sharetextImage, "share"));

                                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(chooser);
                                    }
                                    mHandler.postDelayed(mUpdateTimeTask, 2000);

                            } else {
                                // Only the write permission is checked before asking. The request
                                // covers the permission set in IConstant, and the user has to tap
                                // share again after granting.
                                verifyLocationPermissions((Activity) context);
                            }
                        }
                        else {
                                // On older devices the view's bitmap is stored unmarked, and no
                                // watermark copy is made.
                                final String FDImage = krushicharchyabeeanArrayList.get(position).getStringFD_IMAGE();
                                if (!FDImage.equals("null") && !FDImage.equals("") && !FDImage.equals(null)) {
                                    Drawable mDrawable = imageViewCropImage.getDrawable();
                                    mBitmap = ((BitmapDrawable) mDrawable).getBitmap();


                                    // The original bitmap goes to the image store directly, with
                                    // the same null-path handling as the newer branch.
                                    String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), mBitmap, "Title", null);
                                    Uri imageUri = null;
                                    if (path != null) {
                                        imageUri = Uri.parse(path);
                                    }
                                    Intent share = new Intent(android.content.Intent.ACTION_SEND);

                                        String description = String.valueOf(Html.fromHtml(krushicharchyabeeanArrayList.get(position).getStringFD_DESCRIPTION()));
                                        // This branch has no 1000-character cap: a 2000-character
                                        // description yields a 600-character excerpt, while the
                                        // newer branch would give 400.
                                        int Get30persentText = (description.length() * 30) / 100;
                                        String excerpt = String.valueOf(description.subSequence(0, Get30persentText) + "....");
                                        for (int j = 0; j < krushicharchyabeeanArrayList.size(); j++) {
                                            Cropname = krushicharchyabeeanArrayList.get(position).getStringCROP_NAME();
                                            Crop_ID = krushicharchyabeeanArrayList.get(position).getStringCROP_ID();

                                            CropName = Cropname.split(",");
                                            CropID = Crop_ID.split(",");
                                        }

                                        Crop = Cropname;
                                String strchatwriter = context.getResources().getString(R.string.chat_writer);
                                String strchat_sub = context.getResources().getString(R.string.chat_sub);
                                String strsender = context.getResources().getString(R.string.sender);

                                        share.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(strchatwriter)+"*"+krushicharchyabeeanArrayList.get(position).getStringFULL_NAME()
                                                + "*\n" + krushicharchyabeeanArrayList.get(position).getStringREG_DATE()
                                                + "\n" + Html.fromHtml(strchat_sub) + Crop
                                                + "\n*" + context.getResources().getString(R.string.info) + "*\n"
                                                + excerpt + "\n\n" + Html.fromHtml(strsender) + krushicharchyabeeanArrayList.get(position).getStringFULL_NAME() + "\n"
                                                + "*" + context.getResources().getString(R.string.invlovein_this_chat) + "*\n"
                                                + context.getResources().getString(R.string.playstorelink)+ Downloadurilink);

                            share.setType("image/jpeg");
                            share.putExtra(Intent.EXTRA_STREAM, imageUri);

                            Intent chooser = new Intent(Intent.createChooser(share, "share"));

                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(chooser);
                        } else {
                            // The text-only share on older devices also uses the uncapped 30%
                            // excerpt.
                            Intent sharetextImage = new Intent(android.content.Intent.ACTION_SEND);

                            String description = String.valueOf(Html.fromHtml(krushicharchyabeeanArrayList.get(position).getStringFD_DESCRIPTION()));
                            int Get30persentText = (description.length() * 30) / 100;
                            String excerpt = String.valueOf(description.subSequence(0, Get30persentText) + "....");
                            for (int j = 0; j < krushicharchyabeeanArrayList.size(); j++) {
                                Cropname = krushicharchyabeeanArrayList.get(position).getStringCROP_NAME();
                                Crop_ID = krushicharchyabeeanArrayList.get(position).getStringCROP_ID();

                                CropName = Cropname.split(",");
                                CropID = Crop_ID.split(",");
                            }

                            Crop = Cropname;
                            String strchatwriter = context.getResources().getString(R.string.chat_writer);
                            String strchat_sub = context.getResources().getString(R.string.chat_sub);
                            String strsender = context.getResources().getString(R.string.sender);

                            sharetextImage.setType("text/plain");
                            sharetextImage.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(strchatwriter)+"*"+krushicharchyabeeanArrayList.get(position).getStringFULL_NAME()
                                    + "*\n" + krushicharchyabeeanArrayList.get(position).getStringREG_DATE()
                                    + "\n" +  Html.fromHtml(strchat_sub) + Crop
                                    + "\n*" + context.getResources().getString(R.string.info) +"*\n"
                                    + excerpt + "\n\n" +Html.fromHtml(strsender) + krushicharchyabeeanArrayList.get(position).getStringFULL_NAME() + "\n"
                                    + "*" + context.getResources().getString(R.string.invlovein_this_chat)  +"*\n"
                                    + context.getResources().getString(R.string.playstorelink) + Downloadurilink);

                            Intent chooser = new Intent(Intent.createChooser(sharetextImage, "share"));

                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(chooser);
                        }
                        mHandler.postDelayed(mUpdateTimeTask, 2000);

                    }

                        break;

        }

            }
    }


    /**
     * Builds the store link with an invitedby query parameter set from UserId and stores it in
     * Downloadurilink. It then asks Firebase Dynamic Links for a short link. The request is
     * asynchronous, and its result is only logged or printed.
     */
    private void createLink() {

        FirebaseAuth.getInstance().getCurrentUser();
        String uid = UserId;

        // Uri.Builder encodes the parameter value, so a user ID with reserved characters stays one
        // query value.
        Downloadurilink = Uri.parse("https://play.google.com/store/apps/details?id=com.melvoria.agrojay")
                .buildUpon()
                .appendQueryParameter("invitedby", uid)
                .build();

        // The short link is requested for the same Android package. The complete and failure
        // listeners are scoped to the Activity and are removed when it stops.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setDomainUriPrefix("https://links.example")
                .setLink(Downloadurilink)
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder("com.melvoria.agrojay").build())
                .buildShortDynamicLink()
                .addOnCompleteListener((Activity) context, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // Logs whether the task succeeded or was cancelled. The short link is not
                        // kept, so shares keep using the long Downloadurilink.
                        Log.e("Invite", " task complete, is successful = " + task.isSuccessful() + " cancelled = " + task.isCanceled());
                    }
                }).addOnFailureListener((Activity) context, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                e.printStackTrace();
            }
        }).addOnSuccessListener(new OnSuccessListener<ShortDynamicLink>() {
            @Override
            public void onSuccess(ShortDynamicLink shortDynamicLink) {

            }
        });
    }

    /**
     * Requests the storage permission set from IConstant with request code 2 whenever
     * write storage is not granted. The answer goes to the Activity's onRequestPermissionsResult.
     */
    private static void verifyLocationPermissions(Activity activity) {
        // Only WRITE_EXTERNAL_STORAGE is checked here. If it is granted, the method returns
        // without asking, even when read access is missing.
        int reciveSMS = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (reciveSMS != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    activity,
                    IConstant.READ_WRITE_EXTERNAL_STORAGE,
                    2
            );
        }
    }

    /**
     * Returns true only when READ_EXTERNAL_STORAGE is granted for the adapter's context.
     */
    private boolean checkAccesReadExternalStorage() {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Despite its name, this checks WRITE_EXTERNAL_STORAGE. The share path requires this check and
     * the read check to both return true.
     */
    private boolean ReadAccesReadExternalStorage() {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returning the position makes every row its own view type. RecyclerView only reuses holders
     * of the same type, so a holder is never recycled into a different position, and each position
     * gets its own holder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
