/*
 * Shows one FAQ question with its answer and an optional image. onCreateView calls initialization
 * to bind the views and create the SharedPreferenceManager, then reads the stored values between
 * connectDB and closeDB. It then styles the host PlotActivity's action bar, decides whether to
 * load the image through Picasso, and fills the question and answer text. Tapping the image can
 * open FullImageAlertDialog, which loads the same URL into a separate dialog layout.
 */
package com.melvoria.agrojay.dashboard.plot.FAQ;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.dashboard.plot.PlotActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

public class QuestionAnswerFragment extends Fragment {

    private AppCompatTextView textViewQuestion;
    AppCompatTextView documentViewtextViewAnswer;
    private AppCompatImageView imageViewQuestionImage;
    private String stringQuestion, stringAnswer, stringImageURl, stringQName;
    private SharedPreferenceManager sharedPreferenceManager;

    public QuestionAnswerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns this view and the framework attaches
        // it to the container.
        View view = inflater.inflate(R.layout.fragment_question_answer, container, false);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Lets this fragment take part in the host's options-menu callbacks.
        setHasOptionsMenu(true);

        // Must run before the preference reads below, since it creates sharedPreferenceManager.
        initialization(view);

        // Each value is read by key while the manager is open, and it is closed straight after.
        sharedPreferenceManager.connectDB();
        stringQuestion = sharedPreferenceManager.getString("QUESTION");
        stringAnswer = sharedPreferenceManager.getString("QUESTION_ANSWER");
        stringImageURl = sharedPreferenceManager.getString("QUESTION_IMAGE");
        stringQName = sharedPreferenceManager.getString("QC_NAME");
        sharedPreferenceManager.closeDB();
        System.out.println("Question is :" + stringQuestion);
        System.out.println("Question is :" + stringAnswer);

        ((PlotActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.question_answer));

//copy back arrow image show upper left side
        Bitmap bm = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null)).getBitmap();
        // The stock left arrow is rescaled to a 25 by 25 pixel bitmap and tinted black before it
        // replaces the up indicator.
        Drawable drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bm, 25, 25, true));
        DrawableCompat.setTint(drawable, Color.BLACK);
        ((PlotActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(drawable);
        // Rewraps the title set above so that a black color span covers it from index 0 to its
        // full length.
        SpannableString s = new SpannableString(((PlotActivity) getActivity()).getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0,
                ((PlotActivity)
                        getActivity()).getSupportActionBar().getTitle().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((PlotActivity) getActivity()).getSupportActionBar().setTitle(s);
        ((PlotActivity) getActivity()).getSupportActionBar().setElevation(3.0f);
        // The strings "null" and "None", in any letter case, and the empty string all count as no
        // image; any other value is treated as an image URL.
        if (stringImageURl.equalsIgnoreCase("null") || stringImageURl.equalsIgnoreCase("")
                || stringImageURl.equalsIgnoreCase(null)
                || stringImageURl == null || stringImageURl.equalsIgnoreCase("None")) {
            // The image view is hidden, yet the bundled crop_need drawable is still loaded into
            // it.
            imageViewQuestionImage.setVisibility(View.GONE);
            try {
                Picasso.with(getActivity()).load(R.drawable.crop_need).placeholder(R.drawable.crop_need).into(imageViewQuestionImage);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            imageViewQuestionImage.setVisibility(View.VISIBLE);
            try {
                // splash_battuk shows while the remote image downloads. Exceptions are printed
                // rather than rethrown, so the text views below still get filled.
                Picasso.with(getActivity()).load(stringImageURl).placeholder(R.drawable.splash_battuk).into(imageViewQuestionImage);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Frames the stored question with the title string and a trailing "?", e.g. "Which
        // fertiliser" becomes the title followed by "Which fertiliser?".
        textViewQuestion.setText(getString(R.string.txt_question_title) + stringQuestion + "?");
        // The answer is parsed as HTML, so tags in the stored text become formatting.
        documentViewtextViewAnswer.setText(Html.fromHtml(stringAnswer));
        // An empty answer overwrites the HTML text just set with a fixed message, so this check
        // must stay after the setText above.
        if (stringAnswer.equals("")) {
            documentViewtextViewAnswer.setText(getActivity().getResources().getString(R.string.txt_answer_never_given));
        }

        // The listener reads the stringImageURl field at tap time, which holds the value read in
        // onCreateView.
        imageViewQuestionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stringImageURl.equals("") && stringImageURl.equalsIgnoreCase("null")
                        && stringImageURl.equalsIgnoreCase(null)) {
                    if (stringImageURl.equals("") || stringImageURl.equalsIgnoreCase("null")
                            || stringImageURl.equalsIgnoreCase(null)) {
                        Toast.makeText(getActivity(), "Image Not Available....", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    FullImageAlertDialog(stringImageURl);
                }
            }
        });
        return view;
    }

    /*-----Initialization of view------*/
    private void initialization(View view) {
        textViewQuestion = (AppCompatTextView) view.findViewById(R.id.tvQuesion);
        imageViewQuestionImage = (AppCompatImageView) view.findViewById(R.id.ivQuestionImage);
        documentViewtextViewAnswer = (AppCompatTextView) view.findViewById(R.id.tvquestionAnswer);
        // Uses the host activity as context; it is non-null here because this runs from
        // onCreateView.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
    }
    /*-----Selected question image display in full screen img dialog------*/
    private void FullImageAlertDialog(String imagepath) {
        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        // Inflated with no parent, since the dialog supplies the container for the view.
        final View mView = getLayoutInflater().inflate(R.layout.questionanswerzoom, null);
        mBuilder.setView(mView);
        // The dialog is built before the cancel listener is set, so that listener can dismiss this
        // exact instance.
        final AlertDialog dialog = mBuilder.create();
        AppCompatImageView imageviewleafdialog = mView.findViewById(R.id.Leaf_Dialog_image);
        AppCompatImageView btncancle = mView.findViewById(R.id.btn_cancle);

        try {
            Picasso.with(getActivity()).load(imagepath).placeholder(R.drawable.crop_need).into(imageviewleafdialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
        btncancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
