/*
 * Builds a profile card from stored user details and shares a picture of it with a text message.
 * onCreate reads name, photo, mobile, address, ID and CONSULTANT_TYPE from preferences, fills the
 * views and loads the photo with Picasso, and calls verifypermission when read or write storage
 * permission is missing. The share button draws the parentview layout into a bitmap and shows it
 * in ivImg. Share then reads that bitmap back, writes it to a PNG in app-specific pictures storage
 * through getLocalBitmapUri, and sends its FileProvider URI with the composed text through a
 * chooser.
 */
package com.melvoria.agrojay.dashboard.MyAgroCard;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.constant.IConstant;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyAgroCardActivity extends AppCompatActivity {
    Context context;
    ImageView ivBack,ivImg;
    CircleImageView ivFarmerImg;
    AppCompatTextView tvFarmeername, tvAgrojayId,tvMobile,tvAddress, tv;

    LinearLayout parentview;
    Button btnshare;
    String UserImg = "", UserName = "",userMobile="",status = "";
    String UserAddress = "", UserId = "";
    int view = R.layout.activity_my_agro_card;
    private Bitmap bitmap;
    /**
     * File path of the last PNG written by getLocalBitmapUri; empty until the first share.
     */
    String PATH = "";
    /**
     * Address, Mybuisname and Mobile feed the share text; Mybuisname holds a type code until Share
     * rewrites it to a label.
     */
    String Username = "", Userid = "",Address="",District="",Taluka="",Mybuisname="",Mobile="";
    SharedPreferenceManager sharedPreferenceManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_agro_card);
        context = this;


        ivBack = findViewById(R.id.ivBack);
        ivFarmerImg = findViewById(R.id.ivFarmerImg);
        tvFarmeername = findViewById(R.id.tvFarmeername);
        tvMobile = findViewById(R.id.tvMobile);
        tvAddress = findViewById(R.id.tvAddress);
        tvAgrojayId = findViewById(R.id.tvAgrojayId);
        // parent is a local captured by the share listener; it is the view whose drawing becomes
        // the shared image.
        RelativeLayout parent = findViewById(R.id.parentview);
        btnshare = findViewById(R.id.btnshare);
        ivImg = findViewById(R.id.imageViewShowScreenshot);
        tv = findViewById(R.id.tv);

        sharedPreferenceManager = new SharedPreferenceManager(MyAgroCardActivity.this);
        sharedPreferenceManager.connectDB();
        UserName = sharedPreferenceManager.getString("FIRST_NAME");
        UserImg = sharedPreferenceManager.getString("USERPROFILE_PHOTO");
        userMobile = sharedPreferenceManager.getString("MOBILE_NUMBER");
        UserAddress = sharedPreferenceManager.getString("ADDRESS");
        UserId = sharedPreferenceManager.getString("USER_ID");
        status = sharedPreferenceManager.getString("CONSULTANT_TYPE");

        Address = sharedPreferenceManager.getString("ADDRESS");
        Taluka=sharedPreferenceManager.getString("Taluka");
        District=sharedPreferenceManager.getString("District");
        Mybuisname=sharedPreferenceManager.getString("CONSULTANT_TYPE");
        Mobile=sharedPreferenceManager.getString("MOBILE_NUMBER");
        sharedPreferenceManager.closeDB();

        // verifypermission is called when either storage permission is not granted; the request's
        // outcome is not awaited, so the card is filled in either way.
        if (!checkAccesReadExternalStorage() || !ReadAccesReadExternalStorage()) {
            verifypermission((Activity) context);
        }

        // The literal text "null" is treated like an empty value, so a stored "null" string never
        // shows on the card; the mobile, address and ID checks below follow the same rule.
        if (UserName != null && !UserName.equalsIgnoreCase("") && !UserName.equalsIgnoreCase("null")) {
            tvFarmeername.setText(UserName);
        } else {
            tvFarmeername.setText("");
        }
        // Same codes as the business label elsewhere: NO, CON, KSK, LAB; any other code leaves tv
        // with its layout text.
        if (status.equals("NO") ){
            tv.setText("Farmer");
        }
        else if (status.equals("CON") ){
            tv.setText("Consultant");
        }
        else if (status.equals("KSK")){
            tv.setText("Agribusiness");
        }
        else if (status.equals("LAB")){
            tv.setText("Laboratory");
        }
        if (userMobile != null && !userMobile.equalsIgnoreCase("") && !userMobile.equalsIgnoreCase("null")) {
            tvMobile.setText(userMobile);
        } else {
            tvMobile.setText("");
        }
        if (UserAddress != null && !UserAddress.equalsIgnoreCase("") && !UserAddress.equalsIgnoreCase("null")) {
            tvAddress.setText(UserAddress);
        } else {
            tvAddress.setText("");
        }
        if (UserId != null && !UserId.equalsIgnoreCase("") && !UserId.equalsIgnoreCase("null")) {
            tvAgrojayId.setText(UserId);
        } else {
            tvAgrojayId.setText("");
        }
        // The photo is loaded only when a URL is stored; the placeholder shows until Picasso
        // finishes, and with no URL the view keeps its layout image.
        if (UserImg != null && !UserImg.equals("")) {
            Picasso.with(this).load(UserImg).placeholder(R.drawable.splash_battuk).into(ivFarmerImg);
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenShot(parent);
            }
        });
    }

    /**
     * Draws the view at its current laid-out size into an ARGB_8888 bitmap, 4 bytes per pixel; for
     * example a 1080 by 1500 view takes 1080 × 1500 × 4 = 6,480,000 bytes.
     */
    public void screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        // The bitmap is put into ivImg first because Share reads it back from that view's drawable
        // rather than taking it as an argument.
        ivImg.setImageBitmap(bitmap);
        Share();
    }

    /**
     * Checks READ_EXTERNAL_STORAGE, while ReadAccesReadExternalStorage below checks
     * WRITE_EXTERNAL_STORAGE.
     */
    private boolean checkAccesReadExternalStorage() {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private boolean ReadAccesReadExternalStorage() {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests the permissions listed in IConstant.READ_WRITE_EXTERNAL_STORAGE with request code
     * 2, skipping the request when the checked permission is already granted.
     */
    private static void verifypermission(Activity activity){

        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.BROADCAST_SMS);
        if (permission != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(
                    activity,
                    IConstant.READ_WRITE_EXTERNAL_STORAGE,
                    2
            );
        }
    }

    /**
     * Builds an ACTION_SEND intent typed image/jpeg that carries the card image as EXTRA_STREAM
     * plus a text message; the attached file itself is written as PNG.
     */
    public void Share() {
        Bitmap bitmap = ((BitmapDrawable) ivImg.getDrawable()).getBitmap();

        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("image/jpeg");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        getLocalBitmapUri(bitmap, context);
        Uri uri = null;
        if (PATH != null) {
            uri = Uri.parse(PATH);
        }
        // Name and ID for the text are read afresh from preferences here rather than taken from
        // the fields set in onCreate.
        sharedPreferenceManager.connectDB();
        String Username= sharedPreferenceManager.getString("FIRST_NAME");
        String Userid= sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();
        // The second write replaces PATH, and uri is this newer file's content URI.
        uri = getLocalBitmapUri(bitmap, context);
        // Falls back to a plain path URI only when the second write failed, in which case PATH
        // still holds the first file's path.
        if (uri == null && PATH != null) {
            uri = Uri.parse(PATH);
        }
         // Mybuisname is overwritten with its label, so on a second share it matches no code and
         // the label is kept as it is.
         if(Mybuisname.equals("NO")){
            Mybuisname = "Farmer";
        }else if(Mybuisname.equals("CON")){
            Mybuisname = "Consultant";
        }else if(Mybuisname.equals("KSK")){
            Mybuisname = "Agribusiness";
        }else if(Mybuisname.equals("LAB")){
            Mybuisname = "Laboratory";
        }
        // Lines of the message: greeting, name, address, business category, mobile, a fixed
        // message, then the store link with the user ID appended as invitedby.
        i.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.hello)+ "\n" + getResources().getString(R.string.my_name) + " " + Username + " " + getString(R.string.txt_aahe) + "\n" +
                getString(R.string.txt_address) + " -" + Address + " " + "\n" +
                getString(R.string.txt_my_business_catagory) + " -" + Mybuisname + "\n" +
                getString(R.string.txt_mobile_no) + " -" + Mobile + "\n\n" + getString(R.string.txt_my_business_catagory_msg) + "\n\n" + context.getResources().getString(R.string.playstorelink) + "https://play.google.com/store/apps/details?id=com.melvoria.agrojay&invitedby=" + Userid);
        i.putExtra(Intent.EXTRA_STREAM, uri);
        // The chooser, titled Select, lists apps that accept this intent; the chosen app receives
        // the text and the stream URI.
        startActivity(Intent.createChooser(i, "Select"));
    }

    // Saves the bitmap as a PNG, stores its path in PATH and returns its content URI; null on IOException
    public Uri getLocalBitmapUri(Bitmap bmp, Context context) {
        try {
            // The name carries the current time in milliseconds, as share_image_<millis>.png, so
            // each call creates a new file; files from earlier calls are not deleted.
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            // If opening or closing the stream throws, PATH keeps its earlier value and the method
            // returns null.
            out.close();
            PATH = file.getPath();
            Log.e("Tag", "getLocalBitmapUri: " + file.getPath());
            // The authority is the package name plus .provider and has to match a FileProvider
            // declared for this directory; getUriForFile throws IllegalArgumentException
            // otherwise, which the IOException catch does not handle.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
