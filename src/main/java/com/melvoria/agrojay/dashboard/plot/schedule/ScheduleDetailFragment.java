/*
 * Shows the detail of one schedule entry whose title, HTML description and image address were
 * stored in shared preferences before this fragment opens. onCreateView sets the host activity's
 * action bar title according to which schedule adapter raised its static flag, styles the bar,
 * fills the views and loads the image with Picasso. Tapping the image opens a dialog with the full
 * image, but only when an image address was stored.
 */
package com.melvoria.agrojay.dashboard.plot.schedule;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.FertilizeserScheduleAdapter;
import com.melvoria.agrojay.adapter.SprayScheduleAdapter;
import com.melvoria.agrojay.dashboard.plot.PlotActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

public class ScheduleDetailFragment extends Fragment {
    private AppCompatTextView textViewScheduleTitle, textViewScheduleDescroption;
    private AppCompatImageView imageViewScheduleImage;
    private SharedPreferenceManager sharedPreferenceManager;
    private String stringScheduleTitle, stringScheduleDes, stringImage, stringRegisterdate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_schedule_detail, container, false);

        // Each flag is cleared as soon as it is read, so the next opening is decided afresh. The
        // fertilizer flag is checked first, and when neither flag is 1 the title is left as the
        // activity had it.
        if (FertilizeserScheduleAdapter.flagF == 1) {
            FertilizeserScheduleAdapter.flagF = 0;
            ((PlotActivity) getActivity()).getSupportActionBar().setTitle("वेळापत्रक डिटेल");
        } else if (SprayScheduleAdapter.flagS == 1) {
            SprayScheduleAdapter.flagS = 0;
            ((PlotActivity) getActivity()).getSupportActionBar().setTitle("वेळापत्रक डिटेल ");

        }


        // Same up arrow as the list screens but scaled to 25 by 25 pixels; the resource must be a
        // bitmap for the cast to work.
        Bitmap bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();
        Drawable drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 25, 25, true));
        DrawableCompat.setTint(drawable, Color.BLACK);
        ((PlotActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(drawable);
        // Recolours the current title black; getTitle must not be null, which depends on a title
        // having been set here or earlier by the activity.
        SpannableString s = new SpannableString(((PlotActivity) getActivity()).getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, ((PlotActivity) getActivity()).getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((PlotActivity) getActivity()).getSupportActionBar().setTitle(s);
        ((PlotActivity) getActivity()).getSupportActionBar().setElevation(3);
        // Called after the action bar setup and before any view or the preference helper below is
        // used.
        initialization(rootView);

        // All four values are read between connectDB and closeDB.
        sharedPreferenceManager.connectDB();
        stringScheduleTitle = sharedPreferenceManager.getString("SCHEDULE_TITLE");
        stringScheduleDes = sharedPreferenceManager.getString("SCHEDULE_MESSAGE");
        stringImage = sharedPreferenceManager.getString("SCHEDULE_IMAGE");
        stringRegisterdate = sharedPreferenceManager.getString("REG_DATE");


        sharedPreferenceManager.closeDB();

        textViewScheduleTitle.setText(stringScheduleTitle);// set title
        // The description is stored as HTML markup, so it is parsed into styled text rather than
        // shown raw.
        Spanned spanned = Html.fromHtml(stringScheduleDes);
        textViewScheduleDescroption.setText(spanned);// Set Description

        // An empty address loads a bundled drawable instead of a URL; stringImage must not be null
        // for equals to be called.
        if (stringImage.equals("")) {// if image not availble then send to default image 
            try {
                Picasso.with(getActivity()).load(R.drawable.splash_battuk).placeholder(R.drawable.crop_need).into(imageViewScheduleImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {// else show the image
            try {
                Picasso.with(getActivity()).load(stringImage).placeholder(R.drawable.splash_battuk).into(imageViewScheduleImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        imageViewScheduleImage.setOnClickListener(new View.OnClickListener() {// to see full image on dialog
            @Override
            public void onClick(View v) {
                // The same empty check keeps the dialog from opening with no image to show.
                if (!stringImage.equals("")) {
                    AlertDialogFullImage(stringImage);
                }

            }
        });


        return rootView;
    }

    /**
     * Builds a cancelable dialog from the zoom layout, clears its caption, loads the given address
     * into its image view and dismisses it on the close button; a new dialog is created on every
     * call.
     */
    public void AlertDialogFullImage(String full_image) {
        final android.app.AlertDialog.Builder alertadd = new android.app.AlertDialog.Builder(getActivity());
        View view1 = getLayoutInflater().inflate(R.layout.blog_zoomimage, null);
        alertadd.setView(view1);
        final android.app.AlertDialog alertDialog = alertadd.create();
        alertDialog.setCancelable(true);
        TextView cencel_textview_Dialog = view1.findViewById(R.id.tv_image);
        AppCompatImageView Description_Goverment_Scheme_Dialog_Imageviewx = view1.findViewById(R.id.Leaf_Dialog_image);
        AppCompatImageView btn_canclex = view1.findViewById(R.id.btn_cancle);
        cencel_textview_Dialog.setText("");
        try {
            Picasso.with(getActivity()).load(full_image)
                    .placeholder(R.drawable.splash_battuk)
                    .into(Description_Goverment_Scheme_Dialog_Imageviewx);
        } catch (Exception w) {
            w.printStackTrace();
        }
        btn_canclex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    private void initialization(View rootView) {
        imageViewScheduleImage = rootView.findViewById(R.id.ivScheduleImage);
        textViewScheduleTitle = rootView.findViewById(R.id.tvScheduleTitle);
        textViewScheduleDescroption = rootView.findViewById(R.id.tvScheduledesc);
        imageViewScheduleImage = rootView.findViewById(R.id.ivScheduleImage);
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());

    }
}
