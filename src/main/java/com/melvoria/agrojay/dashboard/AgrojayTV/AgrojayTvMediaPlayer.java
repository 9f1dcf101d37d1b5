/*
 * Plays one audio item whose URL, cover image URL, title and HTML description arrive as intent
 * extras, and lets the user share the cover image with a text teaser. onCreate wires the views and
 * starts asynchronous preparation behind a non-cancelable progress dialog. The prepared callback
 * starts playback and runs mRunnable, which reposts itself every 10 ms to refresh the seek bar and
 * the time labels until onDestroy removes it and releases the player. The play and pause buttons
 * swap visibility with each other, and stop, seekForward and seekBackward move the same player.
 * Sharing runs getLocalBitmapUri and then Share, which pass data through the shared bitmap, uri
 * and PATH fields.
 */
package com.melvoria.agrojay.dashboard.AgrojayTV;

import android.animation.Animator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AgrojayTvMediaPlayer extends Activity {
    String Url = "http://203.0.113.10:8002/Images/1Audio.Mp3";
    /**
     * Overwritten from the AUDIO_URL extra on every onCreate and handed to setDataSource.
     */
    public static String audioFile;
    public static int AllreadyPay;
    private MediaPlayer mediaPlayer;
    AppCompatImageButton imageButtonPlay;
    AppCompatImageButton buttonPause;
    /**
     * Created with the no-argument constructor on the thread that builds the activity; mRunnable
     * is posted here and removed in onDestroy.
     */
    private Handler mHandler = new Handler();
    private Handler mHandlerr = new Handler();
    private SeekBar seekBar;
    String audioSubTitle;
    ProgressDialog pd;
    ImageView img_bckarrow;
    ImageView mImageView;
    Bitmap bitmap;
    ImageView ivShare;
    /**
     * Holds the path of the last image written by getLocalBitmapUri; Share parses it when uri is
     * null.
     */
    String PATH = "";
    Uri uri = null;
    SharedPreferenceManager sharedPreferenceManager;
    Context context;
    AppCompatTextView tv_description;
    private FrameLayout frameLayout;
    public ImageView imageViewProgressDrawable;
    public Animator currentAnimation;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On M and later the colour is resolved against the current theme; below Lollipop the
        // status bar colour is left unchanged, since setStatusBarColor needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        context = this;

        setContentView(R.layout.activity_media_player);

        frameLayout = findViewById(R.id.flMediaPlayer);
        imageViewProgressDrawable = frameLayout.findViewById(R.id.ivMediaPlayerProgressDrawable);

        buttonPause = findViewById(R.id.pause);
        imageButtonPlay = findViewById(R.id.play);
        img_bckarrow = findViewById(R.id.img_bckarrow);
        tv_description = findViewById(R.id.tv_description);
        pd = new ProgressDialog(this);
        ivShare = findViewById(R.id.ivShare);
        ivShare.setVisibility(View.VISIBLE);
        sharedPreferenceManager = new SharedPreferenceManager(context);

        Intent intent=getIntent();
        audioFile =intent.getStringExtra("AUDIO_URL");
        String AudioImageUrl =intent.getStringExtra("AUDIO_IMAGE_URL");
        System.out.println("URLLLLL:"+audioFile);
        String audioTitle =intent.getStringExtra("AUDIO_TITLE");
        audioSubTitle=intent.getStringExtra("AUDIO_SUB_TITLE");

        TextView mPodCastTitle = findViewById(R.id.tvMediaPlayerTitle);
        // The literal strings "Null" and "null" and the empty string all count as no description;
        // any other value is rendered as HTML.
        if (audioSubTitle.equals("Null") || audioSubTitle.equals("") || audioSubTitle.equals("null")) {
            tv_description.setText("");
        } else {
            tv_description.setText(Html.fromHtml(audioSubTitle));
        }
        tv_description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping replaces the rendered HTML with the raw extra text, markup included.
                tv_description.setText(audioSubTitle);
            }
        });
        mPodCastTitle.setText(audioTitle);

        img_bckarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                mediaPlayer.stop();
            }
        });
        // The data source must be set before prepareAsync, which returns at once, so playback can
        // only begin in the OnPreparedListener below.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(audioFile);
            mediaPlayer.prepareAsync();
            pd.setMessage(getResources().getString(R.string.wait));
            pd.setCancelable(false);
            // The dialog cannot be dismissed by the user; only onPrepared or onError closes it.
            pd.show();

            mImageView = findViewById(R.id.coverImage);

            try {
                // Share later reads the drawable this load puts into mImageView, and the
                // placeholder stays there until the download completes.
                Picasso.with(getApplicationContext())
                        .load(AudioImageUrl)
                        .placeholder(R.drawable.crop_need)
                        .into(mImageView);
            } catch (Exception e) {
                e.printStackTrace();
            }

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    player.start();
                    // seekBar must be assigned before mRunnable first runs, because the runnable
                    // dereferences it; the direct run() call does the first refresh at once and
                    // schedules the next ones.
                    seekBar = AgrojayTvMediaPlayer.this.findViewById(R.id.seekBar);
                    mRunnable.run();
                    pd.dismiss();

                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer player, int what, int extra) {
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call an OnCompletionListener.
                    pd.dismiss();
                    finish();
                    return true;
                }
            });
        } catch (IOException e) {
            // Reached when setDataSource throws; the activity closes and a toast is shown.
            finish();
            Toast.makeText(this, "File Not found", Toast.LENGTH_SHORT).show();
        }

        imageButtonPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a pause, start resumes from the current position rather than from the
                // beginning.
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

        // The cover must be a BitmapDrawable for the cast to succeed. getLocalBitmapUri has to run
        // before Share because Share reads the uri it returns and the PATH it sets.
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable mDrawable = mImageView.getDrawable();
                bitmap = ((BitmapDrawable) mDrawable).getBitmap();
                uri = getLocalBitmapUri(bitmap, context);
                Share(audioTitle);
            }
        });
    }

    /**
     * Builds an image/jpeg ACTION_SEND intent carrying the cover file as its stream, plus a text
     * body made of the title, a teaser, the store link tagged with the user's id, the sender's
     * first name and two fixed strings. FIRST_NAME and USER_ID are read inside a single
     * connectDB/closeDB session.
     */
    public void Share(String audioTitle) {
        // A null uri means getLocalBitmapUri failed, and the uri is then built from PATH instead.
        if (uri == null && PATH != null) {
            uri = Uri.parse(PATH);
        }
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        String stringFirstName = sharedPreferenceManager.getString("FIRST_NAME");
        String stringUserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The teaser length comes from integer arithmetic: a 25-character description gives 25 *
        // 40 / 100 = 10 characters, and a 7-character one gives 280 / 100 = 2, in each case
        // followed by "....".
        Spanned speakTextValue= Html.fromHtml(audioSubTitle);
        Intent share = new Intent(Intent.ACTION_SEND);
        String infoMsg= getResources().getString(R.string.read_moreinfo_msg);
        // first 40% of the description as a teaser
        String speakText = speakTextValue.subSequence(0, speakTextValue.length() * 40 / 100)+"....";

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        intent.putExtra(Intent.EXTRA_TEXT,context.getString(R.string.Redio)+" - "+audioTitle+"\n"+speakText+"\n\n"+
                context.getResources().getString(R.string.playstorelink)+
                "https://play.google.com/store/apps/details?id=com.melvoria.agrojay&invitedby=" + stringUserId + " \n" +
                context.getResources().getString(R.string.sender)+stringFirstName+"\n" +
                context.getString(R.string.txt_whatis_agroMedia)+"\n"+context.getString(R.string.txt_agromediamsg));

        // The chooser is started from the stored context, which is this activity.
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(Intent.createChooser(intent, "Select"));
    }

    /**
     * Writes the bitmap as a quality-100 PNG into the app's external Pictures directory, using a
     * millisecond timestamp in the name so every share creates a new file. The file is then turned
     * into a content URI through FileProvider, whose authority (package name plus ".provider")
     * must match a provider declared in the manifest. Returns null on IOException.
     */
    public Uri getLocalBitmapUri(Bitmap bmp, Context context) {
        Uri bmpUri = null;
        try {
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");

            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            bmpUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            // PATH changes only after the file is written and its URI obtained, so a failed call
            // leaves the previous path in place.
            PATH = file.getPath();
            Log.e("Tag", "getLocalBitmapUri: "+file.getPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Rewinds and pauses instead of calling MediaPlayer.stop, so the player stays prepared and
     * play can restart it from zero without preparing again.
     */
    public void stop(View view) {
        mediaPlayer.seekTo(0);
        mediaPlayer.pause();
    }
    /**
     * Moves 5000 ms ahead but never past the duration; at 58000 of a 60000 ms track, 63000 exceeds
     * 60000, so it seeks to 60000.
     */
    public void seekForward(View view) {
        //get current position
        int currentPosition = mediaPlayer.getCurrentPosition();
        //set seekforward time
        int SEEK_TIME = 5000;
        //check if seekforward time and current postion is less then audio total time.
        if (currentPosition + SEEK_TIME <= mediaPlayer.getDuration()) {
            //forward song
            mediaPlayer.seekTo(currentPosition + SEEK_TIME);
        } else {
            //forward to end position
            mediaPlayer.seekTo(mediaPlayer.getDuration());

        }

    }

    /**
     * Moves 5000 ms back, clamped at zero; at 3000 ms, 3000 - 5000 = -2000, so it seeks to 0.
     */
    public void seekBackward(View view) {
        int currentPosition = mediaPlayer.getCurrentPosition();
        int SEEK_TIME = 5000;
        if (currentPosition - SEEK_TIME >= 0)  {
            //reverse song
            mediaPlayer.seekTo(currentPosition - SEEK_TIME);
        } else {
            //reverse to starting position
            mediaPlayer.seekTo(0);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // The player is released only in onDestroy, which runs after finish.
        mediaPlayer.stop();
    }

    @Override
    protected void onDestroy() {
        // mRunnable reposts itself unconditionally, so without this removal the 10 ms loop would
        // keep running after the activity is destroyed.
        mHandler.removeCallbacks(mRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Splits milliseconds into zero-padded HH:MM:SS; for 3723500 ms the hours are 1, the remainder
     * 123500 gives 2 minutes, and 123500 % 60000 = 3500 gives 3 seconds, so the result is
     * "01:02:03". Hours of 100 or more print with more than two digits.
     */
    private String getTimeString(long millis) {
        StringBuffer buf = new StringBuffer();

        long hours = millis / (1000 * 60 * 60);
        long minutes = (millis % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);

        buf
                .append(String.format("%02d", hours))
                .append(":")
                .append(String.format("%02d", minutes))
                .append(":")
                .append(String.format("%02d", seconds));

        return buf.toString();
    }
    /**
     * Each pass copies the duration into the seek bar maximum and the total-time label, and the
     * position into the progress and the current-time label.
     */
    private Runnable mRunnable = new Runnable() {
        public void run() {
            if (mediaPlayer != null) {
                int mDuration = mediaPlayer.getDuration();

                seekBar.setMax(mDuration);


                TextView mTextView = AgrojayTvMediaPlayer.this.findViewById(R.id.totalTime);
                mTextView.setText(getTimeString(mDuration)+"");

                int mCurrentPosition = mediaPlayer.getCurrentPosition();

                seekBar.setProgress(mCurrentPosition);

                TextView mCurrentTime = AgrojayTvMediaPlayer.this.findViewById(R.id.currentTime);
                mCurrentTime.setText(getTimeString(mCurrentPosition)+"");

                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Only drags by the user seek the player, so the runnable's own
                        // setProgress calls do not feed back into seekTo.
                        if (mediaPlayer != null && fromUser) {
                            mediaPlayer.seekTo(progress);
                        }

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

            }
            // The repost sits outside the null check, so the loop continues even after the player
            // is released, until onDestroy removes it.
            mHandler.postDelayed(this, 10);
        }


    };

}
