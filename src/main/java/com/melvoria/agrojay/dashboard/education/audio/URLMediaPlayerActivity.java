/*
 * Streams one audio file from the URL given in the launching intent and shows its title, cover
 * image and description next to play, pause and seek controls. onCreate prepares the player
 * asynchronously behind a progress dialog that cannot be cancelled. onPrepared starts playback and
 * runs mRunnable, which refreshes the seek bar and the time labels every 10 ms until onDestroy
 * removes it and releases the player. The play and pause buttons swap visibility, and stop,
 * seekForward and seekBackward move the playback position.
 */
package com.melvoria.agrojay.dashboard.education.audio;

import android.animation.Animator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.helper.ConnectionDetector;

import java.io.IOException;

public class URLMediaPlayerActivity extends Activity {

    AppCompatImageButton imageButtonPlay, buttonPause;
    AppCompatImageView img_bckarrow;


    ProgressDialog pd;
    /**
     * Static, so every instance sees the URL of the most recently opened stream; onCreate sets it
     * from the AUDIO_URL extra.
     */
    public static String audioFile;
    public static int AllreadyPay = 0;

    public ImageView imageViewProgressDrawable;
    private FrameLayout frameLayout;

    private SeekBar seekBar;
    /**
     * Runs mRunnable on the main thread; onDestroy removes its pending posts.
     */
    private Handler mHandler = new Handler();
    private Handler mHandlerr = new Handler();
    private MediaPlayer mediaPlayer;
    public Animator currentAnimation;

    String Url = "http://203.0.113.10:8002/Images/1Audio.Mp3";
    AppCompatTextView tv_description;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The status bar colour is set before super.onCreate. From API 23 the theme-aware getColor
        // overload is used, and below API 21 the colour is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // requestWindowFeature must come before setContentView, or the framework throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_media_player);

        frameLayout = findViewById(R.id.flMediaPlayer);
        imageViewProgressDrawable = frameLayout.findViewById(R.id.ivMediaPlayerProgressDrawable);
        buttonPause = findViewById(R.id.pause);
        imageButtonPlay = findViewById(R.id.play);
        img_bckarrow = findViewById(R.id.img_bckarrow);
        tv_description = findViewById(R.id.tv_description);
        pd = new ProgressDialog(URLMediaPlayerActivity.this);


        Intent intent = getIntent();
        audioFile = intent.getStringExtra("AUDIO_URL");
        String imageurl = intent.getStringExtra("AUDIO_IMAGE_URL");


        final String Audiotitle = intent.getStringExtra("AUDIO_TITLE");
        final String final_desc = intent.getStringExtra("AUDIO_SUB_TITLE");
        final TextView tv_slider_title = findViewById(R.id.tvMediaPlayerTitle);
        // The AUDIO_SUB_TITLE extra must be present, because calling equals on a missing extra
        // throws NullPointerException. The strings "Null", "null" and "" all count as no
        // description.
        if ((final_desc.equals("Null")) || (final_desc.equals("")) || (final_desc.equals("null"))) {
            tv_description.setText("");

        } else {

            // Texts over 300 characters are cut to the first 299 and get a bold, underlined red
            // suffix rendered through Html.fromHtml. A 450-character text shows 299 characters
            // plus the suffix, while a text of exactly 300 characters is shown whole as plain
            // text.
            if (final_desc.length() > 300) {
                String result = final_desc.substring(0, 299) + " <b><u><font color='red'>अधिक माहिती" + "</font></u></b>";


                tv_description.setText(Html.fromHtml(result));
            } else {
                tv_description.setText(final_desc);
            }
        }


        tv_description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap shows the whole description as plain text, without the HTML suffix.
                tv_description.setText(final_desc);
            }
        });
        tv_slider_title.setText(Audiotitle);
        img_bckarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mediaPlayer = new MediaPlayer();
        try {
            // prepareAsync returns at once. The non-cancellable dialog stays up until onPrepared
            // or onError dismisses it.
            mediaPlayer.reset();
            // If setDataSource throws IOException, the catch below closes the activity and shows a
            // toast.
            mediaPlayer.setDataSource(audioFile);
            mediaPlayer.prepareAsync();// prepares in the background; playback starts in onPrepared
            pd.setMessage(getResources().getString(R.string.wait));
            pd.setCancelable(false);
            pd.show();

            ImageView coverImage = (ImageView) findViewById(R.id.coverImage);
            try {
                // Image-loading errors are caught and logged so that they cannot stop the player
                // setup; the placeholder is shown until the image arrives.
                Picasso.with(getApplicationContext()).load(imageurl).placeholder(R.drawable.crop_need).into(coverImage);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            // These listeners are attached after prepareAsync. MediaPlayer delivers the callbacks
            // through the main thread's looper, so neither one can run before onCreate returns.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    // seekBar is looked up before mRunnable.run, because the runnable calls
                    // methods on it; this first run also schedules every later update.
                    seekBar = findViewById(R.id.seekBar);
                    mRunnable.run();
                    pd.dismiss();

                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    pd.dismiss();
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call an OnCompletionListener.
                    return true;
                }
            });


        } catch (IOException e) {

            // finish only requests the close, so the toast below still appears.
            finish();
            Toast.makeText(this, "File Not found", Toast.LENGTH_SHORT).show();
        }


        imageButtonPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play and pause each leave visible only the button for the opposite action.
                mediaPlayer.start();
                imageButtonPlay.setVisibility(View.GONE);
                buttonPause.setVisibility(View.VISIBLE);


            }
        });

        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPlayer.pause();
                imageButtonPlay.setVisibility(View.VISIBLE);
                buttonPause.setVisibility(View.GONE);


            }
        });


    }

    /**
     * Each tick reads the duration and position, copies them to the seek bar and the labels, and
     * posts itself again 10 ms later. Once onBackPressed sets mediaPlayer to null, the tick keeps
     * posting but skips the update until onDestroy removes it.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                int mediaFileLengthInMilliseconds = mediaPlayer.getDuration();
                seekBar.setMax(mediaFileLengthInMilliseconds);
                TextView mTotalTime = (TextView) findViewById(R.id.totalTime);
                mTotalTime.setText(getTimeString(mediaFileLengthInMilliseconds));

                int currentPosition = mediaPlayer.getCurrentPosition();
                seekBar.setProgress(currentPosition);
                TextView mCurrentTime = (TextView) findViewById(R.id.currentTime);
                mCurrentTime.setText(getTimeString(currentPosition));

                // The change listener is set again on every tick, replacing the previous one.
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
                        // Only user drags move the player. The setProgress calls made by this
                        // runnable report fromUser as false, so they do not loop back into seekTo.
                        if (mediaPlayer != null && fromUser) {
                            mediaPlayer.seekTo(progress);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seek) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seek) {
                    }
                });
            }

            mHandler.postDelayed(this, 10);
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();

        }
        return super.onOptionsItemSelected(item);
    }

    public void stop(View v) {
        // Rewinds to the start and then pauses, so the next start plays from 0.
        mediaPlayer.seekTo(0);
        mediaPlayer.pause();
    }

    public void seekForward(View v) {
        //skip step in milliseconds
        int nDuration = 5000;
        int nSeekForward = mediaPlayer.getCurrentPosition() + nDuration;
        // At 58000 ms into a 60000 ms track, 63000 passes the end, so the player goes to 60000.
        if (nSeekForward <= mediaPlayer.getDuration()) {
            //seeks 5 seconds ahead of the current position
            mediaPlayer.seekTo(nSeekForward);
        } else {
            //seeks to total duration of media player/song
            mediaPlayer.seekTo(mediaPlayer.getDuration());
        }
    }

    public void seekBackward(View v) {
        //skip step in milliseconds
        int nDuration = 5000;
        int nSeekBackward = mediaPlayer.getCurrentPosition() - nDuration;
        // At 3000 ms, 3000 - 5000 gives -2000, so the player goes to 0.
        if (nSeekBackward >= 0) {
            //seeks 5 seconds before the current position
            mediaPlayer.seekTo(nSeekBackward);
        } else {
            //seeks to the start of the song
            mediaPlayer.seekTo(0);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed already finishes the activity. The player is released here only
        // while a connection is available; offline, a toast is shown instead and onDestroy
        // releases the player.
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }


            finish();

        } else {
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
            finish();

        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removing the queued tick first stops the update loop; the player is then released and
        // set to null.
        mHandler.removeCallbacks(mRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Splits milliseconds into zero-padded hours, minutes and seconds. 3725000 ms is 1 hour with
     * 125000 ms left over, which is 2 minutes and 5 seconds, so the result is "01:02:05". Above 99
     * hours the hours field grows wider.
     */
    private String getTimeString(long millis) {
        StringBuffer buf = new StringBuffer();

        int hours = (int) (millis / (1000 * 60 * 60));
        int minutes = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);

        buf
                .append(String.format("%02d", hours))
                .append(":")
                .append(String.format("%02d", minutes))
                .append(":")
                .append(String.format("%02d", seconds));

        return buf.toString();
    }


}
