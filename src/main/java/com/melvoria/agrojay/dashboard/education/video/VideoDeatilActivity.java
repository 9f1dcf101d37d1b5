/*
 * Shows one video lesson: its title, its description rendered from HTML and a YouTube thumbnail,
 * all read from SharedPreferenceManager. Tapping the thumbnail starts MyVideoYoutubeActivity with
 * the stored id. The toolbar's up arrow acts as Back.
 */
package com.melvoria.agrojay.dashboard.education.video;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

/**
 * The full text of a video lesson, opened by its list's "Read more". The row is handed over in
 * the preference keys VIDEO_NAME, VIDEO_SUBTITLE and V_URL; tapping the picture plays the video.
 */
public class VideoDeatilActivity extends AppCompatActivity {

    private AppCompatTextView textViewTitle, textViewDescription;
    private AppCompatImageView imageViewVideo;
    private SharedPreferenceManager sharedPreferenceManager;
    private String stringVideoName, stringVideoSubTitle, stringVideoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_deatil);
        getSupportActionBar().setTitle(getResources().getString(R.string.video_details));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left_arrow);

        textViewTitle = findViewById(R.id.tvVideoDetailTitle);
        textViewDescription = findViewById(R.id.tvVideoDetailDescription);
        imageViewVideo = findViewById(R.id.ivVideoDetail);

        // The store is opened with connectDB before the three reads and closed right after them,
        // so nothing stays open while the screen is shown.
        sharedPreferenceManager = new SharedPreferenceManager(VideoDeatilActivity.this);
        sharedPreferenceManager.connectDB();
        stringVideoName = sharedPreferenceManager.getString("VIDEO_NAME");
        stringVideoSubTitle = sharedPreferenceManager.getString("VIDEO_SUBTITLE");
        stringVideoUrl = sharedPreferenceManager.getString("V_URL");
        sharedPreferenceManager.closeDB();

        textViewTitle.setText(stringVideoName);
        // The subtitle may carry HTML tags, which Html.fromHtml turns into styled text instead of
        // showing them literally.
        textViewDescription.setText(Html.fromHtml(stringVideoSubTitle));
        try {
            // V_URL is used as a bare video id inside the thumbnail path, so an id of abc gives
            // vi/abc/0.jpg on YouTube's image host. The placeholder shows until the image arrives.
            // An exception here is only printed, so the text still appears.
            Picasso.with(VideoDeatilActivity.this).load("http://img.youtube.com/vi/" + stringVideoUrl + "/0.jpg")
                    .placeholder(R.drawable.splash_battuk).into(imageViewVideo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageViewVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideoDeatilActivity.this, MyVideoYoutubeActivity.class);
                // The extra keeps the key VIDEO_URL but carries the same id that was used for the
                // thumbnail.
                intent.putExtra("VIDEO_URL", stringVideoUrl);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home, and treating it as Back closes this
        // screen. Any other item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
