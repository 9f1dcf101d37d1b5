/*
 * Shows a list of help entries as rows with a title, rendered HTML description and an optional
 * image, and opens a detail screen when a row is tapped. Each view holder reads the user id from
 * SharedPreferenceManager when it is built; the adapter keeps it for the invite link. Tapping the
 * image opens a zoom dialog. Tapping the share icon first calls createLink, then saves the shown
 * bitmap to the media store and sends it with the title, description, sender name and store link
 * through a share chooser. On Android M and above, sharing only happens once both storage
 * permissions are granted; otherwise permission is requested.
 */
package com.melvoria.agrojay.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import com.melvoria.agrojay.bean.Appinfobean;
import com.melvoria.agrojay.constant.IConstant;
import com.melvoria.agrojay.dashboard.HowToUseDetailActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TouchImageView;

import java.util.List;

public class AppinfoAdapter extends RecyclerView.Adapter<AppinfoAdapter.MyViewHolder> {

    /**
     * Holds the caller's list itself, so the caller must notify the adapter after changing it.
     */
    private List<Appinfobean> appinfobeanList;
    private Context context;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Set in each MyViewHolder constructor and read by createLink as the invitedby value.
     */
    String UserId;
    /**
     * Assigned by createLink just before the share text is built, and appended to the end of that
     * text.
     */
    private Uri Downloadurilink, uri;

    public Handler mHandler = new Handler();
    public Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {


        }
    };

    public AppinfoAdapter(List<Appinfobean> ndvinfobeanList, Context context) {
        this.appinfobeanList = ndvinfobeanList;
        this.context = context;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_info, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        //put values into respective fields
        holder.textViewTitle.setText(appinfobeanList.get(position).getAQM_TITLE());
        // The description is stored as HTML; fromHtml turns it into styled text for display.
        holder.textViewDescription.setText(Html.fromHtml(appinfobeanList.get(position).getAQM_DESCRIPTION()));

        String image = appinfobeanList.get(position).getAQM_IMAGE();
        System.out.println("Response is :" + image);
        //put values into respective fields
        if (image == null || image.equals("") || image.equals("null")) {
            holder.imgview.setVisibility(View.GONE);
        } else {

            // The placeholder is shown until the download finishes, and stays if it fails.
            Picasso.with(context)
                    .load(image)
                    .placeholder(R.drawable.splash_battuk)
                    .into(holder.imgview);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The detail screen receives the raw description, HTML tags included, not the
                // rendered text.
                Intent intent = new Intent(context, HowToUseDetailActivity.class);
                intent.putExtra("title", appinfobeanList.get(position).getAQM_TITLE());
                intent.putExtra("desc", appinfobeanList.get(position).getAQM_DESCRIPTION());
                intent.putExtra("image", appinfobeanList.get(position).getAQM_IMAGE());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return appinfobeanList.size();
    }


    /**
     * Returning the position gives each row its own view type, so a holder is only reused for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }



    /**
     * Handles taps on the image and on the share icon; taps on the rest of the row are set up in
     * onBindViewHolder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        //View Objects
        private AppCompatTextView textViewTitle;
        private AppCompatTextView textViewDescription;
        RelativeLayout relativeLayoutChat;
        TouchImageView imgview;
        AppCompatImageView image_share;

        public MyViewHolder(View view) {
            super(view);
            //initializing views
            textViewTitle = (AppCompatTextView) view.findViewById(R.id.tv_Title);
            textViewDescription = (AppCompatTextView) view.findViewById(R.id.tv_Description);
            imgview = (TouchImageView) view.findViewById(R.id.imageView);

            image_share = (AppCompatImageView) view.findViewById(R.id.image_share);
            // Each read is wrapped in connectDB and closeDB; the same manager is reused for the
            // name lookup when sharing.
            sharedPreferenceManager = new SharedPreferenceManager(context);
            sharedPreferenceManager.connectDB();
            UserId = sharedPreferenceManager.getString("USER_ID");
            sharedPreferenceManager.closeDB();



            imgview.setOnClickListener(this);
            image_share.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The current position is read at tap time, not captured at bind time, so it follows
            // later list moves.
            int position = getAdapterPosition();
            switch (view.getId()) {
                case R.id.imageView: {
                    String image = appinfobeanList.get(position).getAQM_IMAGE();
                    zoomiimage(image);

                    break;
                }
                case R.id.image_share: {

                    // createLink assigns Downloadurilink synchronously before starting its network
                    // request, so the text below already has the store URL with an invitedby
                    // parameter.
                    createLink();

                    // Storage permissions are granted at runtime from M onward. Older versions
                    // grant them at install time and use the else branch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        // The read and the write storage permissions must both be granted before
                        // the image is written to the media store.
                        if (checkAccesReadExternalStorage() && ReadAccesReadExternalStorage()) {


                            // The cast needs the image view to hold a BitmapDrawable, such as the
                            // loaded image or the placeholder Picasso set.
                            Bitmap bitmap = ((BitmapDrawable) imgview.getDrawable()).getBitmap();

                            // insertImage returns a content URI string, or null if saving fails.
                            // In that case imageUri stays null and no image stream is attached.
                            String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
                            Uri imageUri = null;
                            if (path != null) {
                                imageUri = Uri.parse(path);
                            }
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            Spanned post_desc = Html.fromHtml(appinfobeanList.get(position).getAQM_DESCRIPTION());
                            String sender = context.getResources().getString(R.string.sender);
                            sharedPreferenceManager.connectDB();
                            String UserName = sharedPreferenceManager.getString("FIRST_NAME");
                            sharedPreferenceManager.closeDB();
                            // Text is the title, a blank line, the plain-text description, the
                            // sender label with the user's first name, then the store label and
                            // the invite link, each block separated by blank lines.
                            String text = String.valueOf(appinfobeanList.get(position).getAQM_TITLE()  + "\n \n" + post_desc + "\n \n" + Html.fromHtml(sender) + UserName + "\n\n" + context.getResources().getString(R.string.playstorelink) + "\n" + Downloadurilink);

                            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                            // The MIME type describes the attached image. The text goes along as
                            // EXTRA_TEXT.
                            shareIntent.setType("image/jpeg");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            Intent intent = new Intent(Intent.createChooser(shareIntent, "share"));
                            // NEW_TASK lets the chooser start even when context is not an
                            // Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);

                            mHandler.postDelayed(mUpdateTimeTask, 2000);
                        } else {
                            // This tap only asks for permission and shares nothing. Sharing works
                            // on a later tap once access is granted.
                            verifyLocationPermissions((Activity) context);
                        }
                    } else {
                        // Same steps as the M-and-above branch, run without any permission check.
                        Bitmap bitmap = ((BitmapDrawable) imgview.getDrawable()).getBitmap();

                        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
                        Uri imageUri = null;
                        if (path != null) {
                            imageUri = Uri.parse(path);
                        }
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        Spanned post_desc = Html.fromHtml(appinfobeanList.get(position).getAQM_DESCRIPTION());

                        String data = String.valueOf(post_desc.subSequence(0, (post_desc.length() * 30) / 100) + "....");
                        sharedPreferenceManager.connectDB();
                        String UserName = sharedPreferenceManager.getString("FIRST_NAME");
                        sharedPreferenceManager.closeDB();
                        String sender = context.getResources().getString(R.string.sender);
                        String text = String.valueOf(appinfobeanList.get(position).getAQM_TITLE() + "\n \n" + post_desc + "\n \n" + Html.fromHtml(sender) + UserName + "\n\n" + context.getResources().getString(R.string.playstorelink) + "\n" + Downloadurilink);

                        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                        shareIntent.setType("image/jpeg");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        Intent intent = new Intent(Intent.createChooser(shareIntent, "share"));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                        mHandler.postDelayed(mUpdateTimeTask, 2000);
                    }
                    break;

                }
            }

        }
    }


    /**
     * Builds the store listing URI with the user's id as the invitedby query parameter, then asks
     * Firebase Dynamic Links for a short link pointing to it.
     */
    private void createLink() {
        FirebaseAuth.getInstance().getCurrentUser();
        String userId = UserId;
        // Build the store link carrying the inviting user's id
        Downloadurilink = Uri.parse("https://play.google.com/store/apps/details?id=com.melvoria.agrojay").buildUpon()
                .appendQueryParameter("invitedby", userId)
                .build();


        // The short link is built asynchronously. Listeners registered with the Activity are
        // removed when that activity stops.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setDomainUriPrefix("https://agrojay.page.link")
                .setLink(Downloadurilink)
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder("com.melvoria.agrojay")
                                .build())
                .buildShortDynamicLink()
                .addOnCompleteListener((Activity) context, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // Logs the outcome of the short link request, whether it succeeded or
                        // failed.
                        Log.e("Invite", " task complete, is successful = " + task.isSuccessful()
                                + " cancelled = " + task.isCanceled());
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


    private static void verifyLocationPermissions(Activity mainActivity) {


        if (ActivityCompat.checkSelfPermission(mainActivity, Manifest.permission.BROADCAST_SMS) != PackageManager.PERMISSION_GRANTED) {
            // The result is delivered to the activity's onRequestPermissionsResult with request
            // code 0x2.
            ActivityCompat.requestPermissions(mainActivity, IConstant.READ_WRITE_EXTERNAL_STORAGE, 0x2);


        }

    }

    private boolean checkAccesReadExternalStorage() {

        // Checks READ_EXTERNAL_STORAGE. The companion method below checks WRITE_EXTERNAL_STORAGE.
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean ReadAccesReadExternalStorage() {

        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }


    private void zoomiimage(String image) {
        // The dialog shows the full image at the theme's minimum width. Because it is cancelable,
        // back or an outside tap dismisses it.
        Dialog nagdialog = new Dialog(context,
                android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        nagdialog.setContentView(R.layout.chat_zoomimage);
        nagdialog.setCancelable(true);
        nagdialog.show();
        // The view is looked up after setContentView, which is when the dialog's layout exists.
        AppCompatImageView ivPreview = (AppCompatImageView) nagdialog.findViewById(R.id.zoom_image);

        Picasso.with(context)
                .load(image)
                .placeholder(R.drawable.splash_battuk)
                .into(ivPreview);

    }


}
