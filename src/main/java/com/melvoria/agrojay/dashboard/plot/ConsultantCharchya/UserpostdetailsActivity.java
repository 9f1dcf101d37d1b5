/*
 * Shows one discussion post with its image, author, date, like count, crop tags and comments, and
 * lets the user comment on it, like or unlike it, and share it. onCreate reads the post's fields
 * from SharedPreferenceManager rather than from the Intent, fills the views, copies
 * ConsultantfarmercharchyaAdapter.Croplist into strings for a horizontal crop list, and then loads
 * the comments with WebserviceGetallcomment. Posting runs through isValid and
 * WebservicePostComment, which reloads the comments on success. Liking runs through
 * WebserviceLike, which swaps the two like icons, moves the shown count by one and signals the
 * static handler. Sharing builds an ACTION_SEND chooser whose text lists the post details and a
 * store link, and it attaches the blog bitmap when the post has one.
 */
package com.melvoria.agrojay.dashboard.plot.ConsultantCharchya;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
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
import com.melvoria.agrojay.adapter.ConsultantfarmercharchyaAdapter;
import com.melvoria.agrojay.adapter.HeadercropAdapter;
import com.melvoria.agrojay.adapter.KrushicharchyaAdapter;
import com.melvoria.agrojay.adapter.KrushicharchyaallcommentAdapter;
import com.melvoria.agrojay.bean.Allusercommentbean;
import com.melvoria.agrojay.bean.KrushicharchyaCropdeatailbean;
import com.melvoria.agrojay.constant.IConstant;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Post details are loaded once in onCreate into the String fields below. Only LIKECOUNT and the
 * two like icons change afterwards, and they change only in response to like taps.
 */
public class UserpostdetailsActivity extends AppCompatActivity{

    AppCompatImageView imageViewBlogimage,ivCommentRawUnlike,ivCommentRawLike,img_shareMessage;
    CircleImageView circleImageViewUserprofile,imageview;
    AppCompatTextView textViewNAme,textViewUsername,textViewAllcommrnt,textViewAlllike,textViewRegisterDate,textViewUserquestion,firstlatter;
    ImageView imageViewPostcomment;
    /**
     * These strings hold the preference values read in onCreate and are used as read. The one
     * exception is LIKECOUNT, which each like tap overwrites with the text currently shown in the
     * count view.
     */
    String stringProfile,stringBlogimg,stringRegisterdate,UserId,stringUserName,FD_ID,LIKECOUNT,POSITION,LIKESTATUS,QUESTION,
            stringUserProfile,stringUserprofileName;
    /**
     * WebserviceLike calls sendEmptyMessage(0) on this handler after each successful like or
     * unlike. It is never assigned in this class, so it must be set before a like request
     * succeeds.
     */
    public static Handler handlerkrushicharchyadetails;
    /**
     * Holds the like count parsed from the count view plus or minus one. It lives only long enough
     * to be written back to textViewAlllike.
     */
    private int Like_cnt;
    SharedPreferenceManager sharedPreferenceManager;
    RecyclerView recyclerview,recyclerviewCroplist;
    LinearLayoutManager linearLayoutManager,linearLayoutManagerr;
    KrushicharchyaallcommentAdapter krushicharchyaAdapter;
    HeadercropAdapter headercropAdapter;
    ArrayList<Allusercommentbean> krushicharchyaallcommentList;
    public ArrayList<KrushicharchyaCropdeatailbean> strings;
    AppCompatEditText edit_postcomment;
    KrushicharchyaCropdeatailbean krushicharchyaCropdeatailbean;
    LinearLayout linearLayout;
    Allusercommentbean allusercommentbean;
    ProgressBar progressBarHome;
    RelativeLayout relativeLayoutNoDataAvailable,relativeLayoutFirstchar,relativeLayoutName;
    ActionBar actionBar;
    private TransparentProgressDialog pd;
    /**
     * START and END are sent as the START and END query values of every comment fetch, and they
     * never change. Usercomment holds the text taken from the editor on the last valid post tap.
     */
    String Usercomment,START ="1",END ="500";
    /**
     * CropId is sent as CROP_ID when fetching comments. The local CropId inside the crop copy loop
     * in onCreate shadows it and does not change it. Description is the shortened question text
     * that goes into shared messages.
     */
    String CropId ="1",Description;
    /**
     * uri is the MediaStore content URI of the last saved blog bitmap, or null. Downloadurilink is
     * the store link with the invitedby parameter, and createLink assigns it before any share text
     * is built.
     */
    private Uri uri,Downloadurilink;
    /**
     * The share handler posts mUpdateTimeTask here with a 2000 ms delay, so the progress dialog
     * closes two seconds after the chooser opens.
     */
    public Handler mHandler = new Handler();
    public Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            pd.dismiss();
        }
    };

    /**
     * Colors the status bar with colorPrimary and recolors the action bar title. From M onward the
     * theme-aware getColor overload is used, and on Lollipop the older one is used. Below Lollipop
     * the status bar is left alone, but the title is still recolored.
     */
    private void setActionbarTextColor(ActionBar actionBar, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        // getTitle() must be non-null here, which is why onCreate sets the title before calling
        // this method.
        String title = actionBar.getTitle().toString();
        Spannable spannable = new SpannableString(title);
        // The span covers the whole title from 0 to its length, so every character takes the given
        // color. The title is then set back as a Spannable so the color is kept.
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(spannable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userpostdetails);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.farmer_charchya));
        setActionbarTextColor(actionBar, Color.BLACK);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left_arrow);
        getSupportActionBar().setElevation(20);
        // Must run before anything below, because it creates sharedPreferenceManager and the
        // strings list and binds every view these lines touch.
        intilization();
        // All post fields are read between connectDB and closeDB. Any later read through
        // sharedPreferenceManager would need to reopen it first.
        sharedPreferenceManager.connectDB();
        stringUserProfile =sharedPreferenceManager.getString("USERPROFILE_PHOTO");
        stringUserprofileName =sharedPreferenceManager.getString("FIRST_NAME");
        stringUserName =sharedPreferenceManager.getString("FARMERNAME");
        stringProfile =sharedPreferenceManager.getString("FARMERPROFILE");
        stringBlogimg =sharedPreferenceManager.getString("BLOGIMAGE");
        stringRegisterdate =sharedPreferenceManager.getString("BLOGUPLOADDATE");
        UserId =sharedPreferenceManager.getString("USER_ID");
        FD_ID =sharedPreferenceManager.getString("FD_ID");
        LIKECOUNT =sharedPreferenceManager.getString("LIKECOUNT");
        POSITION =sharedPreferenceManager.getString("POSITION");
        LIKESTATUS =sharedPreferenceManager.getString("LIKESTATUS");
        QUESTION =sharedPreferenceManager.getString("QUESTION");
        sharedPreferenceManager.closeDB();
        // Only the exact string "Yes" shows the filled like icon. Any other value, including
        // "yes", shows the unlike icon. The icon that is shown decides which TASK a tap sends.
        if(LIKESTATUS.equals("Yes")){
            ivCommentRawLike.setVisibility(View.VISIBLE);
        }else{
            ivCommentRawUnlike.setVisibility(View.VISIBLE);
        }

        textViewAlllike.setText(LIKECOUNT);
        krushicharchyaallcommentList=new ArrayList<Allusercommentbean>();
        textViewRegisterDate.setText(stringRegisterdate);
        textViewUserquestion.setText(QUESTION);
        // Description is the start of the question followed by "....". Questions longer than 1000
        // characters keep their first 400. Shorter ones keep 30 percent, rounded down by integer
        // division.
        if(QUESTION.length()>1000) {
            Description = String.valueOf(QUESTION.subSequence(0, 400) + "....");
        }else {
            // For a 250-character question, l = 250 * 30 / 100 = 75, so Description is the first
            // 75 characters plus "....". An empty question gives l = 0 and Description becomes
            // just "....".
            int l = ((QUESTION.length() * 30) / 100) ;
            Description = String.valueOf(QUESTION.subSequence(0, l) + "....");
        }
        strings.clear();
        // Copies only the name and id of each crop in the static
        // ConsultantfarmercharchyaAdapter.Croplist into fresh beans. Later changes to the static
        // list are therefore not seen by the header list or by the share text built from strings.
        for (int i = 0; i < ConsultantfarmercharchyaAdapter.Croplist.size(); i++) {
            krushicharchyaCropdeatailbean = new KrushicharchyaCropdeatailbean();
            String Name = ConsultantfarmercharchyaAdapter.Croplist.get(i).getStringCropname();
            String CropId = ConsultantfarmercharchyaAdapter.Croplist.get(i).getStringCropID();
            krushicharchyaCropdeatailbean.setStringCropname(Name);
            krushicharchyaCropdeatailbean.setStringCropID(CropId);
            strings.add(krushicharchyaCropdeatailbean);
        }
        // The header adapter uses linearLayoutManagerr, which is horizontal with reverseLayout
        // set, so the crops are laid out starting from the end of the row.
        headercropAdapter = new HeadercropAdapter(strings, UserpostdetailsActivity.this);
        recyclerviewCroplist.setLayoutManager(linearLayoutManagerr);
        recyclerviewCroplist.setAdapter(headercropAdapter);

        // Empty or "null" names leave the username view with whatever text the layout gives it.
        if(stringUserName.equals("") || stringUserName.equals(null) || stringUserName.equals("null")){

        }else{
            textViewUsername.setText(stringUserName);
        }

        // An empty or "None" profile value loads the bundled splash_battuk drawable in place of a
        // remote photo. That same drawable is also the placeholder while a remote URL loads.
        if(stringProfile.equals("") || stringProfile.equals(null) || stringProfile.equals("None")){
            Picasso.with(UserpostdetailsActivity.this).load(R.drawable.splash_battuk).placeholder(R.drawable.splash_battuk).into(circleImageViewUserprofile);
        }else{
            Picasso.with(UserpostdetailsActivity.this).load(stringProfile).placeholder(R.drawable.splash_battuk).into(circleImageViewUserprofile);
        }
        // This is the current user's own photo, not the post author's. When it is empty or "None",
        // the view is hidden, even though the default drawable is still loaded into it.
        if(stringUserProfile.equals("") || stringUserProfile.equals(null) || stringUserProfile.equals("None")){
            imageview.setVisibility(View.GONE);
            Picasso.with(UserpostdetailsActivity.this).load(R.drawable.splash_battuk).placeholder(R.drawable.splash_battuk).into(imageview);
        }else{
            Picasso.with(UserpostdetailsActivity.this).load(stringUserProfile).placeholder(R.drawable.splash_battuk).into(imageview);
        }
        // A post without an image hides imageViewBlogimage. The share handler checks the same
        // empty and "null" values to choose a text-only share, so these two checks must stay in
        // step.
        if(stringBlogimg.equals("") || stringBlogimg.equals(null) || stringBlogimg.equals("null")){
            imageViewBlogimage.setVisibility(View.GONE);
            Picasso.with(UserpostdetailsActivity.this).load(R.drawable.splash_battuk).placeholder(R.drawable.splash_battuk).into(imageViewBlogimage);
        }else{
            Picasso.with(UserpostdetailsActivity.this).load(stringBlogimg).placeholder(R.drawable.splash_battuk).into(imageViewBlogimage);
        }
        // A tap posts only if isValid passes, meaning at least three characters are present.
        // Otherwise a toast is shown and nothing is sent.
        imageViewPostcomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isValid()){
                    // The post button stays hidden until WebservicePostComment gets a response or
                    // an error, or finds no connection. This keeps a second tap from sending the
                    // same comment while a request is in flight.
                    imageViewPostcomment.setVisibility(View.GONE);
                    Usercomment = edit_postcomment.getText().toString();
                    WebservicePostComment(FD_ID,Usercomment,UserId);
                }
            }
        });

        // The filled like icon is visible only when the post is liked, so tapping it sends
        // CDISLIKE. The count is read from the view at tap time, so it reflects earlier taps in
        // this session.
        ivCommentRawLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LIKECOUNT = textViewAlllike.getText().toString();
                WebserviceLike(UserId,FD_ID, "CDISLIKE",LIKECOUNT);
            }
        });

        // The unlike icon is visible when the post is not liked, so tapping it sends CLIKE with
        // the currently shown count.
        ivCommentRawUnlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LIKECOUNT = textViewAlllike.getText().toString();
                WebserviceLike(UserId,FD_ID, "CLIKE",LIKECOUNT);
            }
        });

        // The share path depends on the platform version. From M onward, both storage permissions
        // must be granted or they are requested and nothing is shared on this tap. Below M,
        // sharing goes ahead with no check. Within each path, the blog image decides between a
        // plain-text share and an image share.
        img_shareMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // createLink sets Downloadurilink synchronously, so the share text built below
                // already holds the store link with invitedby, whatever the asynchronous dynamic
                // link call returns.
                createLink();
                // Runtime permissions exist from M onward. WRITE_EXTERNAL_STORAGE is checked
                // because insertImage saves the bitmap to shared storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkAccesReadExternalStorage() && ReadAccesReadExternalStorage()) {
                        // The progress dialog shows while the chooser is being built, and the
                        // delayed mUpdateTimeTask closes it after the chooser starts.
                        pd.show();
                        // This is the text-only share, used when the post has no image.
                        if (stringBlogimg.equals("") || stringBlogimg.equals("null") || stringBlogimg.equals(null)) {
                            String Name = "";
                            // Builds a comma-led list such as ",Wheat,Rice". The replaceFirst call
                            // in the text below removes only the first comma, giving "Wheat,Rice".
                            // An empty crop list gives an empty string.
                            for (int i = 0; i < strings.size(); i++) {
                                krushicharchyaCropdeatailbean = new KrushicharchyaCropdeatailbean();
                                String cropname = strings.get(i).getStringCropname();
                                String cropid = strings.get(i).getStringCropID();
                                Name = Name + ","+cropname;
                            }
                            Intent i = new Intent(Intent.ACTION_SEND);
                            String  Writer=getResources().getString(R.string.blog_writer);
                            String  blogsub=getResources().getString(R.string.blog_sub);
                            String  sender=getResources().getString(R.string.sender);
                            // Concatenating the Spanned results of Html.fromHtml turns them into
                            // plain strings, so any HTML in the three labels appears as text
                            // without styling. The parts run in this order: writer label and
                            // author, date, subject label and crops, Description, sender label
                            // with the current user's first name, the starred invitation line, and
                            // the store text and link.
                            i.putExtra(Intent.EXTRA_TEXT,  Html.fromHtml(Writer)+stringUserName+"\n"+"\n"+ stringRegisterdate+ "\n" + " \n"+Html.fromHtml(blogsub) + Name.replaceFirst(",", "") +
                                    "\n" + " \n" + Description+"\n"+ " \n"+Html.fromHtml(sender)+ stringUserprofileName+
                                    "*"+ "\n"+ getResources().getString(R.string.invlovein_this_chat) +"*"+"\n"+"\n"+ getResources().getString(R.string.playstorelink)+ "\n"+Downloadurilink);
                            i.setType("text/plain");
                            // In this text-only branch, uri is whatever the field last held. That
                            // is null until an image share in this activity has saved a bitmap.
                            i.putExtra(Intent.EXTRA_STREAM, uri);
                            Intent ichooser = new Intent(Intent.createChooser(i, "share" ));
                            // The chooser is started with FLAG_ACTIVITY_NEW_TASK, so it opens as a
                            // new task.
                            ichooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(ichooser);
                        } else {
                            // Takes the bitmap that Picasso placed in the blog view. The drawable
                            // must be a BitmapDrawable, or the cast throws ClassCastException.
                            Bitmap bitmap = ((BitmapDrawable) imageViewBlogimage.getDrawable()).getBitmap();
                            // Saves the bitmap into MediaStore under the title "Title" and returns
                            // its content URI string, or null if the save fails. In that case uri
                            // stays null and the share carries no image.
                            String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
                            uri = null;
                            if (path != null) {
                                uri = Uri.parse(path);
                            }
                            String Name = "";
                            for (int i = 0; i < strings.size(); i++) {
                                krushicharchyaCropdeatailbean = new KrushicharchyaCropdeatailbean();
                                String cropname = strings.get(i).getStringCropname();
                                String cropid = strings.get(i).getStringCropID();
                                Name = Name + ","+cropname;
                            }
                            Intent i = new Intent(Intent.ACTION_SEND);
                            String  Writer=getResources().getString(R.string.blog_writer);
                            String  blogsub=getResources().getString(R.string.blog_sub);
                            String  sender=getResources().getString(R.string.sender);
                            i.putExtra(Intent.EXTRA_TEXT,  Html.fromHtml(Writer)+stringUserName+"\n"+"\n"+ stringRegisterdate+ "\n" + " \n"+Html.fromHtml(blogsub) + Name.replaceFirst(",", "") +
                                    "\n" + " \n" + Description+"\n"+ " \n"+Html.fromHtml(sender)+ stringUserprofileName+
                                    "*"+ "\n"+ getResources().getString(R.string.invlovein_this_chat) +"*"+"\n"+"\n"+ getResources().getString(R.string.playstorelink)+ "\n"+Downloadurilink);
                            i.setType("image/jpeg");
                            i.putExtra(Intent.EXTRA_STREAM, uri);
                            Intent ichooser = new Intent(Intent.createChooser(i, "share" ));
                            ichooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(ichooser);
                        }
                        // Schedules mUpdateTimeTask two seconds later on mHandler. This is the
                        // only dismiss for the pd.show above on this path.
                        mHandler.postDelayed(mUpdateTimeTask, 2000);
                    } else {
                        // When a storage permission is missing, this asks for the permission set
                        // in IConstant.READ_WRITE_EXTERNAL_STORAGE. Nothing is shared, and the
                        // user has to tap share again once permission is granted.
                        verifyLocationPermissions(UserpostdetailsActivity.this);
                    }
                }else{
                    // Below M, storage permissions are granted at install time, so this branch
                    // runs the same two share cases without any permission check.
                    pd.show();
                    if (stringBlogimg.equals("") || stringBlogimg.equals("null") || stringBlogimg.equals(null)) {
                        String Name = "";
                        for (int i = 0; i < strings.size(); i++) {
                            krushicharchyaCropdeatailbean = new KrushicharchyaCropdeatailbean();
                            String cropname = strings.get(i).getStringCropname();
                            String cropid = strings.get(i).getStringCropID();
                            Name = Name + ","+cropname;
                        }
                        Intent i = new Intent(Intent.ACTION_SEND);
                        String    Writer=getResources().getString(R.string.blog_writer);
                        String    blogsub=getResources().getString(R.string.blog_sub);
                        String    sender=getResources().getString(R.string.sender);
                        i.putExtra(Intent.EXTRA_TEXT,  Html.fromHtml(Writer)+stringUserName+"\n"+"\n"+ stringRegisterdate+ "\n" + " \n"+ Html.fromHtml(blogsub) + Name.replaceFirst(",", "") +
                                "\n" + " \n" + Description+"\n"+ " \n"+ Html.fromHtml(sender)+ stringUserprofileName+
                                "*"+ "\n"+ getResources().getString(R.string.invlovein_this_chat) +"*"+"\n"+"\n"+ getResources().getString(R.string.playstorelink)+ "\n"+Downloadurilink);
                        i.setType("text/plain");
                        i.putExtra(Intent.EXTRA_STREAM, uri);
                        Intent ichooser = new Intent(Intent.createChooser(i, "share" ));
                        ichooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(ichooser);
                    } else {
                        Bitmap bitmap = ((BitmapDrawable) imageViewBlogimage.getDrawable()).getBitmap();
                        String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
                        uri = null;
                        if (path != null) {
                            uri = Uri.parse(path);
                        }
                        String Name = "";
                        for (int i = 0; i < strings.size(); i++) {
                            krushicharchyaCropdeatailbean = new KrushicharchyaCropdeatailbean();
                            String cropname = strings.get(i).getStringCropname();
                            String cropid = strings.get(i).getStringCropID();
                            Name = Name + ","+cropname;
                        }
                        Intent i = new Intent(Intent.ACTION_SEND);
                        String  Writer=getResources().getString(R.string.blog_writer);
                        String  blogsub=getResources().getString(R.string.blog_sub);
                        String  sender=getResources().getString(R.string.sender);
                        i.putExtra(Intent.EXTRA_TEXT,  Html.fromHtml(Writer)+stringUserName+"\n"+"\n"+ stringRegisterdate+ "\n" + " \n"+ Html.fromHtml(blogsub) + Name.replaceFirst(",", "") +
                                "\n" + " \n" + Description+"\n"+ " \n"+ Html.fromHtml(sender)+ stringUserprofileName+
                                "*"+ "\n"+ getResources().getString(R.string.invlovein_this_chat) +"*"+"\n"+"\n"+ getResources().getString(R.string.playstorelink)+ "\n"+Downloadurilink);
                        i.setType("image/jpeg");
                        i.putExtra(Intent.EXTRA_STREAM, uri);
                        Intent ichooser = new Intent(Intent.createChooser(i, "share" ));
                        ichooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(ichooser);
                    }
                    mHandler.postDelayed(mUpdateTimeTask, 2000);

                }
            }
        });
        // The first comment load runs last in onCreate, after the adapters and views are ready. It
        // passes the fixed START, END and CropId fields along with the post's FD_ID.
        WebserviceGetallcomment(UserId,START,END,FD_ID,CropId);
    }
    /**
     * Builds the store link with the invitedby query parameter set to UserId and stores it in
     * Downloadurilink. It then asks Firebase Dynamic Links to shorten that link asynchronously.
     * The completion and failure listeners only log.
     */
    private void createLink() {
        FirebaseAuth.getInstance().getCurrentUser();
        String uid = UserId;
        // appendQueryParameter URL-encodes uid. A null UserId would still append the parameter
        // with the text "null".
        Uri link =Uri.parse("https://play.google.com/store/apps/details?id=com.melvoria.agrojay").buildUpon().appendQueryParameter("invitedby", uid).build();
        Downloadurilink =link;
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setDomainUriPrefix("https://links.example")
                .setLink(link)
                .setAndroidParameters(new DynamicLink
                        .AndroidParameters.Builder("com.melvoria.agrojay")
                        .build())
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        Log.e("Invite", ""
                                + " task complete, is successful = "
                                + task.isSuccessful() + " cancelled = "
                                + task.isCanceled());
                    }
                }).addOnFailureListener(this, new OnFailureListener() {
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
     * The request is sent only when WRITE_EXTERNAL_STORAGE is missing. If only READ is missing, no
     * request is made. Request code 2 identifies the request in any permission result callback.
     */
    private static void verifyLocationPermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity, IConstant.READ_WRITE_EXTERNAL_STORAGE, 2);
        }
    }

    /**
     * Despite its name, this method checks WRITE_EXTERNAL_STORAGE. The share handler requires both
     * this and checkAccesReadExternalStorage to return true.
     */
    private boolean ReadAccesReadExternalStorage() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true only when READ_EXTERNAL_STORAGE is currently granted.
     */
    private boolean checkAccesReadExternalStorage() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Length counts every character, spaces included. An empty editor gives the "write a comment"
     * toast, one or two characters give the "write more letters" toast, and three or more pass.
     */
    public boolean isValid() {
        if (edit_postcomment.length() == 0) {
            Toast.makeText(this, getResources().getString(R.string.write_comment_here), Toast.LENGTH_SHORT).show();
            return false;
        } else if (edit_postcomment.length() < 3) {
            Toast.makeText(this, getResources().getString(R.string.write_more_letter_in_commnent), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Must be the first call in onCreate after setContentView. Every view lookup here needs the
     * inflated activity_userpostdetails layout.
     */
    private void intilization() {
        strings = new ArrayList<KrushicharchyaCropdeatailbean>();
        linearLayoutManager = new LinearLayoutManager(UserpostdetailsActivity.this);
        // In the LinearLayoutManager constructor, the third argument true sets reverseLayout, so
        // the crop row fills from the opposite end.
        linearLayoutManagerr = new LinearLayoutManager(UserpostdetailsActivity.this, RecyclerView.HORIZONTAL,true);
        relativeLayoutNoDataAvailable = (RelativeLayout) findViewById(R.id.RLMyCropNoData);
        // One TransparentProgressDialog instance is shared by the comment fetch and the share
        // handler. Either one can dismiss it while the other is still showing it.
        pd = new TransparentProgressDialog(this, R.drawable.progressbar_img);
        circleImageViewUserprofile = (CircleImageView) findViewById(R.id.img_userProfile);
        recyclerview=(RecyclerView)findViewById(R.id.Recyclerview);
        recyclerviewCroplist=(RecyclerView)findViewById(R.id.recyclerviewCroplist);
        textViewAllcommrnt=(AppCompatTextView)findViewById(R.id.tv_allcomment);
        textViewUserquestion=(AppCompatTextView)findViewById(R.id.tv_userquestion);
        sharedPreferenceManager=new SharedPreferenceManager(this);
        imageViewBlogimage=(AppCompatImageView)findViewById(R.id.img_blog);
        imageview = (CircleImageView) findViewById(R.id.imageview);
        linearLayout = (LinearLayout) findViewById(R.id.linearlayout);
        textViewUsername = (AppCompatTextView) findViewById(R.id.tv_Username);
        textViewRegisterDate = (AppCompatTextView) findViewById(R.id.tv_date);
        textViewAlllike = (AppCompatTextView) findViewById(R.id.tv_likecount);
        imageViewPostcomment = (ImageView) findViewById(R.id.img_Postimage);
        edit_postcomment = (AppCompatEditText)findViewById(R.id.edit_postcomment);
        ivCommentRawUnlike = (AppCompatImageView) findViewById(R.id.ivCommentRawUnlike);
        ivCommentRawLike = (AppCompatImageView) findViewById(R.id.ivCommentRawLike);
        img_shareMessage = (AppCompatImageView) findViewById(R.id.img_shareMessage);
    }
    /**
     * Sends a GET for the post's comments with the values in the query string. A ResponseCode of
     * "0" rebuilds the list from DATA. Any other code, a JSON error or a network error only closes
     * the progress dialog.
     */
    private void WebserviceGetallcomment(String USER_ID, String START, String END, String FD_ID, String CROP_ID) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            // The list is cleared before the request goes out, so the old comments are dropped
            // even if this fetch then fails. The existing adapter is not notified until a
            // successful response replaces it.
            krushicharchyaallcommentList.clear();
            pd.show();
            // The query values are appended as they are, without URL encoding. The USER_ID value
            // here comes from the UserId field.
            String url = "https://api.example/api/Consultant_Discussion" + "?START="+START+"&END="+END+"&USER_ID="+UserId+"&FD_ID="+FD_ID+"&CROP_ID="+CROP_ID;
            JsonObjectRequest jsonobjectRequest = new JsonObjectRequest(Request.Method.GET, url,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String responsecode = response.getString("ResponseCode");
                                String ResponseMessage = response.getString("ResponseMessage");
                                System.out.println("Response is:" + response);
                                // Only the string "0" counts as success. On success, the no-data
                                // layout is hidden, and it is not touched on other codes.
                                if (responsecode.equals("0")) {
                                    pd.dismiss();
                                    relativeLayoutNoDataAvailable.setVisibility(View.GONE);
                                    JSONArray jsonarray = response.getJSONArray("DATA");
                                    for (int temp = 0; temp < jsonarray.length(); temp++) {
                                        JSONObject objectdetailJsonObject = jsonarray.getJSONObject(temp);
                                        // Each DATA element becomes one Allusercommentbean. A
                                        // missing key leaves the bean partly filled, and it is
                                        // still added.
                                        krushicharchyaallcommentList.add(ParseDate(objectdetailJsonObject));
                                    }
                                    // The heading shows the comment count from this response. For
                                    // example, three elements display as the comment label
                                    // followed by "(3)".
                                    textViewAllcommrnt.setText(getResources().getString(R.string.comment)+"(" + krushicharchyaallcommentList.size() + ")");
                                    // A new adapter is created on every successful fetch, so a
                                    // reload after posting replaces the list wholesale.
                                    krushicharchyaAdapter = new KrushicharchyaallcommentAdapter(krushicharchyaallcommentList, UserpostdetailsActivity.this);
                                    recyclerview.setLayoutManager(linearLayoutManager);
                                    recyclerview.setAdapter(krushicharchyaAdapter);
                                } else {
                                    pd.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                pd.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonobjectRequest);
        } else {
            pd.dismiss();
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Copies ten string keys from one comment object into a new bean, which is also kept in the
     * allusercommentbean field. getString throws on the first missing key. The catch then returns
     * the bean with only the keys read before that point filled in.
     */
    private Allusercommentbean ParseDate(JSONObject objectdetailJsonObject) {
        allusercommentbean = new Allusercommentbean();
        try {
            allusercommentbean.stringFD_ID=objectdetailJsonObject.getString("FD_ID");
            allusercommentbean.stringFD_IMAGE=objectdetailJsonObject.getString("FD_IMAGE");
            allusercommentbean.stringFDC_DESCRIPTION=objectdetailJsonObject.getString("FDC_DESCRIPTION");
            allusercommentbean.stringFDC_ID=objectdetailJsonObject.getString("FDC_ID");
            allusercommentbean.stringFULL_NAME=objectdetailJsonObject.getString("FULL_NAME");
            allusercommentbean.stringMOBILE_NO=objectdetailJsonObject.getString("MOBILE_NO");
            allusercommentbean.stringPROFILE_PHOTO=objectdetailJsonObject.getString("PROFILE_PHOTO");
            allusercommentbean.stringREG_DATE=objectdetailJsonObject.getString("REG_DATE");
            allusercommentbean.stringSTATUS=objectdetailJsonObject.getString("STATUS");
            allusercommentbean.stringUSER_ID=objectdetailJsonObject.getString("USER_ID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return allusercommentbean;
    }

    /**
     * POSTs the comment as a JSON body with FD_ID in the query string. On ResponseCode "0", it
     * reloads the comments, clears the editor and shows a success toast. Every outcome makes the
     * post button visible again.
     */
    private void WebservicePostComment(final String FD_ID, String Usercomment, String UserId) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            String url = "https://api.example/api/Consultant_Discussion" + "?FD_ID="+FD_ID;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("FDC_DESCRIPTION", Usercomment);
                jsonObject.put("USER_ID", UserId);
                // FD_IMAGE is sent as the string "null" and CROP_ID as the string "1". These do
                // not come from this post's crop list or from the CropId field.
                jsonObject.put("FD_IMAGE", "null");
                jsonObject.put("CROP_ID", "1");
                jsonObject.put("TASK", "new");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If building the body threw, the fields put before the failure are still sent,
            // because the request is created either way.
            JsonObjectRequest jsonobjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The button is restored before parsing, so it comes back even when
                            // the response lacks ResponseCode and parsing throws.
                            imageViewPostcomment.setVisibility(View.VISIBLE);
                            try {
                                String responsecode = response.getString("ResponseCode");
                                String ResponseMessage = response.getString("ResponseMessage");
                                if (responsecode.equals("0")) {
                                    imageViewPostcomment.setVisibility(View.VISIBLE);
                                    // The reload uses this method's UserId parameter, which is the
                                    // UserId field passed from the click handler, together with
                                    // the fixed START, END and CropId fields.
                                    WebserviceGetallcomment(UserId,START,END,FD_ID,CropId);
                                    edit_postcomment.setText("");
                                    Toast.makeText(UserpostdetailsActivity.this,getResources().getString(R.string.comment_post_successfully), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(UserpostdetailsActivity.this, "Error..", Toast.LENGTH_SHORT).show();

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    imageViewPostcomment.setVisibility(View.VISIBLE);
                    Toast.makeText(UserpostdetailsActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonobjectRequest);
        } else {
            imageViewPostcomment.setVisibility(View.VISIBLE);
            Toast.makeText(UserpostdetailsActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * POSTs USER_ID, FD_ID and TASK to the like endpoint. Only a ResponseCode of "0" updates the
     * icons and the count. Any other code and any network error show the same "something went
     * wrong" toast.
     */
    private void WebserviceLike(String USER_ID, String FD_ID, final String TASK, final String Count) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()){
            String url = "https://api.example/api/FarmDiscuLike";
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("USER_ID", USER_ID);
                jsonObject.put("FD_ID", FD_ID);
                jsonObject.put("TASK", TASK);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonobjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String responsecode = response.getString("ResponseCode");
                                String ResponseMessage = response.getString("ResponseMessage");
                                if (responsecode.equals("0")) {
                                    // Any TASK other than CLIKE or CDISLIKE gets no update on
                                    // success. This class only ever sends those two.
                                    if (TASK.equals("CLIKE")) {
                                        ivCommentRawLike.setVisibility(View.VISIBLE);
                                        ivCommentRawUnlike.setVisibility(View.GONE);
                                        // Count is the text shown when the icon was tapped, so it
                                        // must be a plain integer for parseInt. For example, "5"
                                        // becomes 6 after a like, and 6 becomes 5 after the unlike
                                        // that follows.
                                        Like_cnt = Integer.parseInt(Count);
                                        Like_cnt = Like_cnt + 1;
                                        textViewAlllike.setText(String.valueOf(Like_cnt));
                                        // Sent after the view shows the new count. The static
                                        // handler must already be assigned by then.
                                        handlerkrushicharchyadetails.sendEmptyMessage(0);
                                        Toast.makeText(UserpostdetailsActivity.this, getResources().getString(R.string.thankyou), Toast.LENGTH_SHORT).show();
                                    } else if (TASK.equals("CDISLIKE")) {
                                        ivCommentRawLike.setVisibility(View.GONE);
                                        ivCommentRawUnlike.setVisibility(View.VISIBLE);
                                        Like_cnt = Integer.parseInt(Count);
                                        Like_cnt = Like_cnt - 1;
                                        textViewAlllike.setText(String.valueOf(Like_cnt));
                                        handlerkrushicharchyadetails.sendEmptyMessage(0);
                                    }
                                } else {
                                    Toast.makeText(UserpostdetailsActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(UserpostdetailsActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonobjectRequest);
        } else {
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The home arrow maps to onBackPressed. The switch falls through to super, so its result is
     * returned for every item, the home arrow included.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }



}
