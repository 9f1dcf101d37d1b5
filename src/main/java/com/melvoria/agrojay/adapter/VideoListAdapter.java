/*
 * Shows video entries as rows with a title, a watch count and a thumbnail, and lets the user play
 * or share each entry. Tapping a row saves the entry through SharedPreferenceManager, marks the
 * row as selected, opens MyVideoYoutubeActivity and then tells the listener. Tapping the share
 * icon reloads the thumbnail, saves it through getLocalBitmapUri and passes the result to Share.
 * The bitmap, uri and PATH fields are shared by every row, so each share overwrites what the
 * previous one left.
 */
package com.melvoria.agrojay.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.VideoListModel;
import com.melvoria.agrojay.dashboard.education.video.MyVideoYoutubeActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {
    /**
     * Starts empty, becomes the saved file's path after a successful write, and becomes null after
     * a failed one.
     */
    String PATH = "";
    Uri uri = null;
    Bitmap bitmap;
    Context context;
    ArrayList<VideoListModel> arrayList;
    /**
     * Called on every row tap without a null check, so the constructor needs a non-null listener.
     */
    OnpositionClickListener onpositionClickListener;
    SharedPreferenceManager sharedPreferenceManager;

    /**
     * -1 matches no adapter position, so at first no row shows its play label.
     */
    int selectedpos = -1;


    public VideoListAdapter(Context context, ArrayList<VideoListModel> arrayList, OnpositionClickListener
            onpositionClickListener) {
        this.context = context;
        this.arrayList = arrayList;
        this.onpositionClickListener = onpositionClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_videolist, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final VideoListModel model = arrayList.get(position);

        // The real title is shown only if it is non-null, non-empty and not the literal text
        // "null" in any case; otherwise "-" is shown.
        if (model.getATVV_TITLE() != null && !model.getATVV_TITLE().equalsIgnoreCase("") && !model.getATVV_TITLE().equalsIgnoreCase("null")) {
            holder.tvVideoTitle.setText(model.getATVV_TITLE());
        } else {
            holder.tvVideoTitle.setText("-");
        }

        // Same rule as the title, but the fallback is "0".
        if (model.getTOTAL_WATCH() != null && !model.getTOTAL_WATCH().equalsIgnoreCase("") && !model.getTOTAL_WATCH().equalsIgnoreCase("null"))
            holder.tvVideoCount.setText(model.getTOTAL_WATCH());
        else
            holder.tvVideoCount.setText("0");

        // For example, after row 2 is tapped, selectedpos is 2 and the rebind shows the play label
        // on row 2 only.
        if (selectedpos == position) {
            holder.tvPlayVideo.setVisibility(View.VISIBLE);
        } else {
            holder.tvPlayVideo.setVisibility(View.GONE);
        }
        // The value of getATVV_URL() is placed in the thumbnail path, and the placeholder is shown
        // while loading or on failure.
        Picasso.with(context).load("http://img.youtube.com/vi/" + model.getATVV_URL() + "/0.jpg")
                .placeholder(R.drawable.icyoutube).into(holder.ivVideoImg);


        // A new manager is assigned to the shared field on each bind, and the click handler below
        // uses whichever instance the field holds when it runs. Each read or write is wrapped by
        // connectDB and closeDB.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        String ID = sharedPreferenceManager.getString("Id");
        if (ID != null) {
            if (ID.equals(model.getATVV_ID())) {
            }
        }
        sharedPreferenceManager.closeDB();
        // The handler uses the position and model captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("MYVIDEO", arrayList.get(position).getATVV_URL());
                sharedPreferenceManager.setString("Id", arrayList.get(position).getATVV_ID());
                sharedPreferenceManager.closeDB();
                // notifyDataSetChanged rebinds every row, which hides the label on the row that
                // was selected before.
                selectedpos = position;
                notifyDataSetChanged();

                Intent intent = new Intent(context, MyVideoYoutubeActivity.class);
                intent.putExtra("VIDEO_URL", model.getATVV_URL());
                // Sets the label on this holder right away as well as through the rebind.
                holder.tvPlayVideo.setVisibility(View.VISIBLE);
                context.startActivity(intent);
                // The listener runs only after the activity start has been requested.
                onpositionClickListener.onPositionClick(position);
            }
        });

        // Loads into the same image view with a callback, so the drawable is read only after
        // Picasso has finished.
        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Picasso.with(context).load("http://img.youtube.com/vi/" + model.getATVV_URL() + "/0.jpg")
                        .placeholder(R.drawable.icyoutube).into(holder.ivVideoImg, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Reads the drawable once the thumbnail has been set on the view.
                        Drawable drawable = holder.ivVideoImg.getDrawable();
                        bitmap = ((BitmapDrawable) drawable).getBitmap();
                        // This must run before Share. It writes the bitmap to a file and sets PATH and
                        // uri, which Share reads.
                        uri = getLocalBitmapUri(bitmap, context);
                        // A failed write leaves PATH null, and then nothing is shared.
                        if (PATH != null) {
                            Share(model.getATVV_TITLE(), model.getATVV_DESC());
                        }
                    }

                    @Override
                    public void onError() {
                        // Without the thumbnail, the placeholder that the view shows is shared.
                        onSuccess();
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * ButterKnife fills the three annotated fields through the generated binding, and the other
     * three are found by id in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rlImage)
        RelativeLayout rlImage;
        @BindView(R.id.tvVideoCount)
        TextView tvVideoCount;
        @BindView(R.id.tvVideoTitle)
        TextView tvVideoTitle;
        ImageView ivVideoImg, ivShare;
        TextView tvPlayVideo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ivVideoImg = itemView.findViewById(R.id.ivVideoImg);
            ivShare = itemView.findViewById(R.id.ivShare);
            tvPlayVideo = itemView.findViewById(R.id.tvPlayVideo);
        }
    }

    /**
     * Builds an ACTION_SEND chooser of type image/jpeg. The text holds the title, the description,
     * the user's first name and an invite link, and the stream is the saved file's content Uri. It
     * uses the bitmap field as last set by the caller.
     */
    public void Share(String title, String desc) {
        // PATH is null when the last file write failed.
        if (uri == null && PATH != null) {
            uri = Uri.parse(PATH);
        }
        // FIRST_NAME and USER_ID are read on every call, so the message always reflects the stored
        // values.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        String fname = sharedPreferenceManager.getString("FIRST_NAME");
        String user_id = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // USER_ID is appended to the store link as the invitedby query value, and the other parts
        // come from string resources.
        share.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.Videoo) + " - \n" + context.getString(R.string.txt_vedio_name) + " " + title + "\n" + context.getString(R.string.txt_vedio_des) + " " + desc + "\n\n" + context.getResources().getString(R.string.hello) + "\n" + context.getResources().getString(R.string.my_name) + " " + fname + " " + "\n" + context.getResources().getString(R.string.playstorelink) + "https://play.google.com/store/apps/details?id=com.melvoria.agrojay&invitedby=" + user_id + "\n" + context.getString(R.string.txt_whatis_agroMedia) + "\n" + context.getString(R.string.txt_agromediamsg));
        // The stream is the uri field, which holds the content Uri from the last getLocalBitmapUri
        // call.
        share.putExtra(Intent.EXTRA_STREAM, uri);
        (context).startActivity(Intent.createChooser(share, "Select"));
    }

    // Saves the bitmap as a PNG, stores its path in PATH and returns its FileProvider content Uri.
    public Uri getLocalBitmapUri(Bitmap bmp, Context context) {
        Uri bmpUri = null;
        try {
            // The current time in milliseconds in the name gives each share its own file in the
            // app's pictures directory.
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // getUriForFile needs a FileProvider registered under the package name followed by
            // ".provider".
            bmpUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            // PATH changes only after the file is written and closed. On IOException it is set
            // to null.
            PATH = file.getPath();
            Log.e("Tag", "getLocalBitmapUri: " + file.getPath());
        } catch (IOException e) {
            PATH = null;
            e.printStackTrace();
        }
        return bmpUri;
    }

}
