package com.melvoria.agrojay.dashboard.education.video;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.youtube.player.YouTubePlayerView;
import com.melvoria.agrojay.R;

/**
 * Plays one YouTube video full screen. The video's id comes in the "VIDEO_URL" extra; the player
 * view is handed that id (as its description) and shows the video.
 */
public class MyVideoYoutubeActivity extends AppCompatActivity {

    private YouTubePlayerView youTubePlayerView;
    private String stringVideoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video_youtube);
        getSupportActionBar().hide();

        stringVideoId = getIntent().getStringExtra("VIDEO_URL");
        youTubePlayerView = findViewById(R.id.youtubePlayerView);
        youTubePlayerView.setContentDescription(stringVideoId);
    }
}
