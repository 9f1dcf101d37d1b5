/*
 * Shows one help entry received through the intent extras "title", "image" and "desc". The
 * description is rendered as HTML, and the image is loaded with Picasso; when there is no image,
 * the image view is hidden. The share button passes the bitmap currently on screen to Share().
 * Share() saves it through getLocalBitmapUri() as a PNG in the app's external pictures folder,
 * then sends its FileProvider uri with the title, the description and an invite link built from
 * the stored USER_ID.
 */
package com.melvoria.agrojay.dashboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class HowToUseDetailActivity extends AppCompatActivity {
    AppCompatTextView tv_Title, tv_Description;
    Context context;
    ImageView ivBack;
    ImageView ivAppImage;
    SharedPreferenceManager sharedPreferenceManager;
    String Userid;
    AppCompatImageView image_share;
    /**
     * PATH is written only by getLocalBitmapUri after the PNG is written and closed, and Share
     * reads it as a fallback uri.
     */
    String title, image, desc, PATH;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setStatusBarColor exists from API 21. API 23 and later use the theme-aware getColor
        // overload, API 21–22 use the older one, and earlier versions keep the default bar colour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, this.getTheme()));
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_use_detail);

        context = HowToUseDetailActivity.this;
        tv_Title = findViewById(R.id.tv_Title);
        tv_Description = findViewById(R.id.tv_Description);
        image_share = findViewById(R.id.image_share);
        ivAppImage = findViewById(R.id.ivAppImage);
        ivBack = findViewById(R.id.ivBack);

        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();

        // The user id is read once here and later appended to the invite link in Share.
        Userid = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();
        title = getIntent().getStringExtra("title");
        image = getIntent().getStringExtra("image");
        desc = getIntent().getStringExtra("desc");
        tv_Title.setText(title);
        tv_Description.setText(Html.fromHtml(desc));
        // A null extra, an empty string and the literal text "null" all count as no image, and the
        // view is then removed from the layout instead of showing the placeholder.
        if (image != null && !image.equals("") && !image.equals("null")) {
            Picasso.with(HowToUseDetailActivity.this).load(image).placeholder(R.drawable.splash_battuk).into(ivAppImage);
        } else {
            ivAppImage.setVisibility(View.GONE);
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Each tap saves a new file and opens a chooser titled "Select".
        image_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share();
            }
        });


    }

    public void Share() {

        // The bitmap comes from the drawable the image view shows at the moment of the tap, not
        // from the image url.
        Bitmap bitmap = ((BitmapDrawable) ivAppImage.getDrawable()).getBitmap();

        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/png");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // getLocalBitmapUri returns null after an IOException. In that case the path left in PATH
        // by an earlier save, if any, is shared as a plain uri instead.
        Uri uri = getLocalBitmapUri(bitmap, context);
        if (uri == null && PATH != null) {
            uri = Uri.parse(PATH);
        }
        // The text extra carries the title, the HTML description flattened to plain text, and the
        // store link with invitedby set to the current user id.
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                "\nTittle :- " + title
                        + "\nDescription :- " + Html.fromHtml(desc)
                        + "\n" + context.getResources().getString(R.string.playstorelink) + "https://play.google.com/store/apps/details?id=com.melvoria.agrojay&invitedby=" + Userid);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Select"));
    }

    //save bitmap in the app's external pictures directory, remember its path in PATH and return its content uri
    public Uri getLocalBitmapUri(Bitmap bitmap, Context context) {
        try {
            // The millisecond timestamp in the name, as in share_image_<millis>.png, gives each
            // share its own file so earlier ones are not overwritten.
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            PATH = file.getPath();
            Log.e("Tag", "getLocalBitmapUri: " + file.getPath());
            // getUriForFile needs a FileProvider whose authority is the package name plus
            // ".provider". The content uri it returns lets the receiving app read the file.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
