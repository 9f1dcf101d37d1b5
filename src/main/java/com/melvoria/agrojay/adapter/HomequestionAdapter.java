/*
 * Shows a list of poll questions, each with two or three options, and offers two ways to answer.
 * Tapping an option row opens a read-only bar chart dialog of that question's stored results and
 * posts the answer. The row's comment button opens a larger question dialog. Choosing an option
 * there draws the same chart and posts the answer, and a share button captures the chart area,
 * watermarks it and passes it with a text summary to the system share chooser. The chart fields
 * and the preference manager are shared state that both dialogs overwrite, and the share step
 * reads question fields that dialogQuestions sets.
 */
package com.melvoria.agrojay.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Homequestionbean;
import com.melvoria.agrojay.constant.IConstant;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.ScreenshotUtil;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each position gets its own view type (see getItemViewType), and the adapter reads rows straight
 * from the list it was given.
 */
public class HomequestionAdapter extends RecyclerView.Adapter<HomequestionAdapter.MyViewHolder> {
    private List<Homequestionbean> homequestionbeanList;
    /**
     * Replaced by a new manager in every MyViewHolder constructor, so it exists once any row has
     * been built. dialogQuestions and Share depend on that. Every read here is wrapped in
     * connectDB and closeDB.
     */
    SharedPreferenceManager sharedPreferenceManager;
    private Context context;
    /**
     * Static and assigned outside this file. A successful submission sends it empty message 0, so
     * it has to be set before any answer's response arrives.
     */
    public static Handler questionPoleHandler;
    /**
     * Holds the chart of whichever dialog was opened most recently, because dialogQuestions and
     * Alerdialoggraph both overwrite it when they show.
     */
    BarChart pieChart;
    BarData BARDATA;
    BarDataSet Bardataset;
    /**
     * Bar entries and their x-axis labels are rebuilt for every chart. Label i names the bar with
     * x index i, so both lists must grow in step.
     */
    ArrayList<BarEntry> BARENTRY;
    ArrayList<String> BarEntryLabels;
    Bitmap mBitmap;
    private Bitmap bitmap;
    /**
     * The ImageView in the question dialog that receives the captured chart. Share reads its
     * bitmap back, so screenShot must fill it before Share runs.
     */
    ImageView imageViewShowScreenshot;
    String isFirst = "";
    Uri Downloadurilink;
    /**
     * The last URI put on a share intent. Share reassigns it on every call.
     */
    Uri uri = null;
    /**
     * Bound to the looper of the thread that builds the adapter. Share posts mUpdateTimeTask on
     * it.
     */
    public Handler mHandler = new Handler();
    /**
     * Path of the last image file that getLocalBitmapUri wrote. Share parses it as a fallback URI
     * when a write returns null.
     */
    String PATH = "";
    /**
     * Set from the question dialog's answer text when its share button is pressed.
     */
    String ANSWER = "";
    /**
     * OPTION1 to OPTION3 and QUESTION are copied from the row each time dialogQuestions runs.
     * Share reads them back to build the share text, after the dialog may already be closing.
     */
    String OPTION1 = "";
    String OPTION2 = "";
    String OPTION3 = "";
    String QUESTION = "";
    /**
     * The question dialog opened last. btnGrreen and ivClose dismiss it through this field.
     */
    AlertDialog dialog;
    /**
     * Used only by requestPermission. verifyLocationPermissions asks under its own code.
     */
    private static final int PERMISSION_REQUEST_CODE = 111;
    /**
     * Its run body is empty, so the delayed posts in Share do nothing when they fire.
     */
    public Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {
        }
    };

    /**
     * Keeps the list by reference together with the context. The permission and share code casts
     * the context to Activity, so it must be one.
     */
    public HomequestionAdapter(List<Homequestionbean> homequestionbeanList, Context context) {
        this.homequestionbeanList = homequestionbeanList;
        this.context = context;
    }

    @Override
    public HomequestionAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself. Passing parent
        // still gives the view that parent's layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_question_list, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Fills a row's question and option texts and wires the comment button. The handler keeps the
     * position from bind time, and the annotation silences the lint check against using it later.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.textViewQuestion.setText(context.getString(R.string.questionn) + " " + homequestionbeanList.get(position).getPOLLQ_NAME());
        holder.textViewYes.setText(homequestionbeanList.get(position).getPOLLQ_OPTION1());
        holder.textViewNo.setText(homequestionbeanList.get(position).getPOLLQ_OPTION2());

        Homequestionbean homequestionbean = homequestionbeanList.get(position);


        String opt3 = homequestionbeanList.get(position).getPOLLQ_OPTION3();


        // For a non-null option, equals(null) is false, so only the empty string and the literal
        // text "null" hide the third row. The else branch never makes the row visible again.
        // Because each position has its own view type, a holder only comes back for the same
        // position.
        if (opt3.equals(null) || opt3.equals("null") || opt3.equals("") || opt3 == null) {
            holder.linearLayoutIdontno.setVisibility(View.GONE);
        } else {
            holder.textViewIdontno.setText(homequestionbeanList.get(position).getPOLLQ_OPTION3());
        }
        holder.btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for storage permission when either one is missing but does not wait for the
                // answer. The dialog opens right away, and the share step checks the permissions
                // again later.
                if (!checkAccesReadExternalStorage() || !ReadAccesReadExternalStorage()) {
                    verifyLocationPermissions((Activity) context);
                }

                dialogQuestions(position);

            }
        });
    }

    /**
     * Opens the full question dialog for one row. Choosing an option hides the option buttons,
     * draws the result chart and posts that option as the answer. btnGrreen then captures llchart
     * and shares it, and ivClose only closes the dialog.
     */
    private void dialogQuestions(final int position) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        //getting view
        View dialogview = layoutInflater.inflate(R.layout.dialog_questions, null);
        // setCancelable(false) keeps back presses and outside taps from closing it. Only ivClose
        // and btnGrreen dismiss it.
        dialog = new AlertDialog.Builder(context).create();
        //building dialog
        dialog.setCancelable(false);
        dialog.setView(dialogview);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);


        // show() comes before the lookups. The views passed to setView are only installed once the
        // dialog is created, which show() triggers, so findViewById would not find them earlier.
        dialog.show();
        Button btnShareresult = (Button) dialog.findViewById(R.id.btnShareresult);
        Button btnRight = (Button) dialog.findViewById(R.id.btnRight);
        Button btnWrong = (Button) dialog.findViewById(R.id.btnWrong);
        Button btnTrulyRight = (Button) dialog.findViewById(R.id.btnTrulyRight);
        ImageView ivClose = (ImageView) dialog.findViewById(R.id.ivClose);
        TextView tvQuestion = (TextView) dialog.findViewById(R.id.tvQuestion);
        pieChart = (BarChart) dialog.findViewById(R.id.bar_chart);
        LinearLayout llButtons = (LinearLayout) dialog.findViewById(R.id.llButtons);
        LinearLayout parentView = (LinearLayout) dialog.findViewById(R.id.parentView);
        Button btnGrreen = (Button) dialog.findViewById(R.id.btnGrreen);
        LinearLayout llchart = (LinearLayout) dialog.findViewById(R.id.llchart);
        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.linearLayout);
        TextView tv_Answer = (TextView) dialog.findViewById(R.id.tv_Answer);

        LinearLayout llSender = (LinearLayout) dialog.findViewById(R.id.llSender);
        TextView tvUserName = (TextView) dialog.findViewById(R.id.tvUserName);
        ImageView ivLogo = (ImageView) dialog.findViewById(R.id.ivLogo);


        imageViewShowScreenshot = (ImageView) dialog.findViewById(R.id.imageViewShowScreenshot);
        tvQuestion.setText(context.getString(R.string.questionn) + " " + homequestionbeanList.get(position).getPOLLQ_NAME());
        btnRight.setText(homequestionbeanList.get(position).getPOLLQ_OPTION1());
        btnWrong.setText(homequestionbeanList.get(position).getPOLLQ_OPTION2());
        btnTrulyRight.setText(homequestionbeanList.get(position).getPOLLQ_OPTION3());
        // The manager was built by a view holder, and the row click that leads here guarantees one
        // exists.
        sharedPreferenceManager.connectDB();
        String first_name = sharedPreferenceManager.getString("FIRST_NAME");
        sharedPreferenceManager.closeDB();
        tvUserName.setText(first_name);
        // Copied to fields so that Share can build its text from them when btnGrreen is pressed.
        OPTION1 = homequestionbeanList.get(position).getPOLLQ_OPTION1();
        OPTION2 = homequestionbeanList.get(position).getPOLLQ_OPTION2();
        OPTION3 = homequestionbeanList.get(position).getPOLLQ_OPTION3();
        QUESTION = homequestionbeanList.get(position).getPOLLQ_NAME();

        btnGrreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivClose.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_whiteclose_black_24dp));
                // The capture and the share run before dismiss, so llchart and
                // imageViewShowScreenshot are still laid out and attached when screenShot draws
                // them.
                ANSWER = tv_Answer.getText().toString();
                screenShot(llchart, position);
                dialog.dismiss();
            }
        });

        // Sends option 1 as the answer. The bars use the result counts stored in the row's bean
        // when the list was loaded, so this answer is not added to them.
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String pollq_OPTION1_RESULT = homequestionbeanList.get(position).getPOLLQ_OPTION1_RESULT();
                String pollq_OPTION2_RESULT = homequestionbeanList.get(position).getPOLLQ_OPTION2_RESULT();
                String pollq_OPTION3_RESULT = homequestionbeanList.get(position).getPOLLQ_OPTION3_RESULT();


                String pollq_OPTION_1 = homequestionbeanList.get(position).getPOLLQ_OPTION1();
                String pollq_OPTION_2 = homequestionbeanList.get(position).getPOLLQ_OPTION2();
                String pollq_OPTION_3 = homequestionbeanList.get(position).getPOLLQ_OPTION3();
                String pollq_Question = homequestionbeanList.get(position).getPOLLQ_NAME();
                String pollq_answer = homequestionbeanList.get(position).getPOLLQ_OPTION1();
                String pollq_ID = homequestionbeanList.get(position).getPOLLQ_ID();
                String pollq_ANSWAR = homequestionbeanList.get(position).getPOLLQ_OPTION1();
                llSender.setVisibility(View.VISIBLE);
                ivLogo.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.VISIBLE);
                tv_Answer.setText(pollq_ANSWAR);
                // Hiding llButtons allows one answer per opening of the dialog.
                llButtons.setVisibility(View.GONE);

                pieChart.setVisibility(View.VISIBLE);
                btnGrreen.setVisibility(View.VISIBLE);
                // Once an answer is chosen, btnShareresult gives way to btnGrreen, which captures
                // and shares.
                btnShareresult.setVisibility(View.GONE);
                BARENTRY = new ArrayList<BarEntry>();
                BarEntryLabels = new ArrayList<String>();
                BarEntryLabels.clear();
                Bardataset = new BarDataSet(BARENTRY, "Projects");
                // Each result string must parse as an integer. That value becomes the bar height,
                // and the second argument is its x index, matching the label at the same index.
                // With results "30", "50" and "20" this gives bars of 30, 50 and 20 at x 0, 1 and
                // 2.
                BARENTRY.add(new BarEntry(Integer.parseInt(pollq_OPTION1_RESULT), 0));
                BARENTRY.add(new BarEntry(Integer.parseInt(pollq_OPTION2_RESULT), 1));

                // The third bar is added only when the third result is non-empty and not null,
                // empty or "null". The label check below uses the same
                // condition, so entries and labels always have the same count.
                if (pollq_OPTION3_RESULT.length() == 0 || pollq_OPTION3_RESULT == null || pollq_OPTION3_RESULT.equals("") || pollq_OPTION3_RESULT.equals("null") || pollq_OPTION3_RESULT.equals(null)) {

                } else {
                    BARENTRY.add(new BarEntry(Integer.parseInt(pollq_OPTION3_RESULT), 2));
                }
                BarEntryLabels.add(pollq_OPTION_1);
                BarEntryLabels.add(pollq_OPTION_2);


                if (pollq_OPTION3_RESULT.length() == 0 || pollq_OPTION3_RESULT == null || pollq_OPTION3_RESULT.equals("") || pollq_OPTION3_RESULT.equals("null") || pollq_OPTION3_RESULT.equals(null)) {

                } else {
                    BarEntryLabels.add(pollq_OPTION_3);
                }

                // BarData pairs the label list with the data set by index, so three labels with
                // two entries would leave the third label without a bar.
                BARDATA = new BarData(BarEntryLabels, Bardataset);
                Bardataset.setColors(ColorTemplate.COLORFUL_COLORS);
                pieChart.setData(BARDATA);
                pieChart.getXAxis().setDrawGridLines(false);
                pieChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                pieChart.setDescription(null);
                pieChart.setDragEnabled(true);
                pieChart.invalidate();
                pieChart.getAxisRight().setEnabled(false);
                pieChart.animateY(1000);

                XAxis xAxis = pieChart.getXAxis();
                xAxis.resetLabelsToSkip();
                xAxis.setTextSize(8f);
                YAxis leftAxis = pieChart.getAxisLeft();
                // With force true the axis shows exactly 10 evenly spaced labels over the fixed
                // range 0 to 100. The step is 100/9, about 11.1, so the labels read 0, 11.1, 22.2
                // and so on up to 100.
                leftAxis.setLabelCount(10, true);
                leftAxis.setAxisMaxValue(100);
                leftAxis.setAxisMinValue(0);

                sharedPreferenceManager.connectDB();
                String user_id = sharedPreferenceManager.getString("USER_ID");
                sharedPreferenceManager.closeDB();

                // The chart is drawn before this request and does not depend on it, so it still
                // shows without a connection or when the request fails.
                WebservicegetQuestionSubmit(pollq_ID, pollq_ANSWAR, user_id);
            }
        });

        // Captures parentView into imageViewShowScreenshot and does nothing more. Sharing happens
        // only through btnGrreen.
        btnShareresult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                bitmap = ScreenshotUtil.getInstance().takeScreenshotForView(parentView);
                imageViewShowScreenshot.setImageBitmap(bitmap);

            }
        });
        // Follows the same steps as btnRight, with option 2 as the answer that is shown and sent.
        btnWrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pollq_OPTION1_RESULT = homequestionbeanList.get(position).getPOLLQ_OPTION1_RESULT();
                String pollq_OPTION2_RESULT = homequestionbeanList.get(position).getPOLLQ_OPTION2_RESULT();
                String pollq_OPTION3_RESULT = homequestionbeanList.get(position).getPOLLQ_OPTION3_RESULT();
                String pollq_OPTION_1 = homequestionbeanList.get(position).getPOLLQ_OPTION1();
                String pollq_OPTION_2 = homequestionbeanList.get(position).getPOLLQ_OPTION2();
                String pollq_OPTION_3 = homequestionbeanList.get(position).getPOLLQ_OPTION3();
                String pollq_Question = homequestionbeanList.get(position).getPOLLQ_NAME();
                String pollq_answer = homequestionbeanList.get(position).getPOLLQ_OPTION1();
                String pollq_ID = homequestionbeanList.get(position).getPOLLQ_ID();
                String pollq_ANSWAR = homequestionbeanList.get(position).getPOLLQ_OPTION2();
                pieChart.setVisibility(View.VISIBLE);
                llButtons.setVisibility(View.GONE);
                btnGrreen.setVisibility(View.VISIBLE);
                btnShareresult.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                llSender.setVisibility(View.VISIBLE);
                ivLogo.setVisibility(View.VISIBLE);
                tv_Answer.setText(pollq_ANSWAR);
                BARENTRY = new ArrayList<BarEntry>();
                BarEntryLabels = new ArrayList<String>();
                BarEntryLabels.clear();
                Bardataset = new BarDataSet(BARENTRY, "Projects");
                BARENTRY.add(new BarEntry(Integer.parseInt(pollq_OPTION1_RESULT), 0));
                BARENTRY.add(new BarEntry(Integer.parseInt(pollq_OPTION2_RESULT), 1));
                if (pollq_OPTION3_RESULT.length() == 0 || pollq_OPTION3_RESULT == null || pollq_OPTION3_RESULT.equals("") || pollq_OPTION3_RESULT.equals("null") || pollq_OPTION3_RESULT.equals(null)) {

                } else {
                    BARENTRY.add(new BarEntry(Integer.parseInt(pollq_OPTION3_RESULT), 2));
                }
                BarEntryLabels.add(pollq_OPTION_1);
                BarEntryLabels.add(pollq_OPTION_2);
                if (pollq_OPTION3_RESULT.length() == 0 || pollq_OPTION3_RESULT == null || pollq_OPTION3_RESULT.equals("") || pollq_OPTION3_RESULT.equals("null") || pollq_OPTION3_RESULT.equals(null)) {

                } else {
                    BarEntryLabels.add(pollq_OPTION_3);
                }

                BARDATA = new BarData(BarEntryLabels, Bardataset);
                Bardataset.setColors(ColorTemplate.COLORFUL_COLORS);
                pieChart.setData(BARDATA);
                pieChart.getXAxis().setDrawGridLines(false);
                pieChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                pieChart.setDescription(null);
                pieChart.setDragEnabled(true);
                pieChart.invalidate();
                pieChart.getAxisRight().setEnabled(false);
                pieChart.animateY(1000);

                XAxis xAxis = pieChart.getXAxis();
                xAxis.resetLabelsToSkip();
                xAxis.setTextSize(8f);
                YAxis leftAxis = pieChart.getAxisLeft();
                leftAxis.setLabelCount(10, true);
                leftAxis.setAxisMaxValue(100);
                leftAxis.setAxisMinValue(0);

                sharedPreferenceManager.connectDB();
                String user_id = sharedPreferenceManager.getString("USER_ID");
                sharedPreferenceManager.closeDB();
                WebservicegetQuestionSubmit(pollq_ID, pollq_ANSWAR, user_id);

            }
        });
        // Follows the same steps with option 3. The block at the end of this method hides this
        // button when the row has no third option.
        btnTrulyRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String pollq_OPTION1_RESULT = homequestionbeanList.get(position).getPOLLQ_OPTION1_RESULT();
                String pollq_OPTION2_RESULT = homequestionbeanList.get(position).getPOLLQ_OPTION2_RESULT();
                String pollq_OPTION3_RESULT = homequestionbeanList.get(position).getPOLLQ_OPTION3_RESULT();
                String pollq_OPTION1 = homequestionbeanList.get(position).getPOLLQ_OPTION1();
                String pollq_OPTION2 = homequestionbeanList.get(position).getPOLLQ_OPTION2();
                String pollq_OPTION3 = homequestionbeanList.get(position).getPOLLQ_OPTION3();
                String pollq_Question = homequestionbeanList.get(position).getPOLLQ_NAME();
                String pollq_answer = homequestionbeanList.get(position).getPOLLQ_OPTION1();
                String pollq_ID = homequestionbeanList.get(position).getPOLLQ_ID();
                String pollq_ANSWAR = homequestionbeanList.get(position).getPOLLQ_OPTION3();


                pieChart.setVisibility(View.VISIBLE);
                llButtons.setVisibility(View.GONE);
                llSender.setVisibility(View.VISIBLE);
                ivLogo.setVisibility(View.VISIBLE);
                btnGrreen.setVisibility(View.VISIBLE);
                btnShareresult.setVisibility(View.GONE);
                BARENTRY = new ArrayList<BarEntry>();
                BarEntryLabels = new ArrayList<String>();
                BarEntryLabels.clear();
                linearLayout.setVisibility(View.VISIBLE);
                tv_Answer.setText(pollq_ANSWAR);
                Bardataset = new BarDataSet(BARENTRY, "Projects");
                BARENTRY.add(new BarEntry(Integer.parseInt(pollq_OPTION1_RESULT), 0));
                BARENTRY.add(new BarEntry(Integer.parseInt(pollq_OPTION2_RESULT), 1));

                // If option 3 is offered but its result is empty or "null", the chart still has
                // only two bars and two labels.
                if (pollq_OPTION3_RESULT.length() == 0 || pollq_OPTION3_RESULT == null || pollq_OPTION3_RESULT.equals("") || pollq_OPTION3_RESULT.equals("null") || pollq_OPTION3_RESULT.equals(null)) {

                } else {
                    BARENTRY.add(new BarEntry(Integer.parseInt(pollq_OPTION3_RESULT), 2));
                }
                BarEntryLabels.add(pollq_OPTION1);
                BarEntryLabels.add(pollq_OPTION2);


                if (pollq_OPTION3_RESULT.length() == 0 || pollq_OPTION3_RESULT == null || pollq_OPTION3_RESULT.equals("") || pollq_OPTION3_RESULT.equals("null") || pollq_OPTION3_RESULT.equals(null)) {

                } else {
                    BarEntryLabels.add(pollq_OPTION3);
                }

                BARDATA = new BarData(BarEntryLabels, Bardataset);
                Bardataset.setColors(ColorTemplate.COLORFUL_COLORS);
                pieChart.setData(BARDATA);
                pieChart.getXAxis().setDrawGridLines(false);
                pieChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                pieChart.setDescription(null);
                pieChart.setDragEnabled(true);
                pieChart.invalidate();
                pieChart.getAxisRight().setEnabled(false);
                pieChart.animateY(1000);

                XAxis xAxis = pieChart.getXAxis();
                xAxis.resetLabelsToSkip();
                xAxis.setTextSize(8f);
                YAxis leftAxis = pieChart.getAxisLeft();
                leftAxis.setLabelCount(10, true);
                leftAxis.setAxisMaxValue(100);
                leftAxis.setAxisMinValue(0);

                sharedPreferenceManager.connectDB();
                String user_id = sharedPreferenceManager.getString("USER_ID");
                sharedPreferenceManager.closeDB();

                WebservicegetQuestionSubmit(pollq_ID, pollq_ANSWAR, user_id);
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        String opt3 = homequestionbeanList.get(position).getPOLLQ_OPTION3();

        // Same test as in the row: an empty option or the literal "null" hides the third button.
        // The dialog is inflated fresh each time, so nothing needs to reset it to visible.
        if (opt3.equals(null) || opt3.equals("null") || opt3.equals("") || opt3 == null) {
            btnTrulyRight.setVisibility(View.GONE);
        }


    }


    @Override
    public int getItemCount() {
        return homequestionbeanList.size();
    }

    public void takeScreenshot() {

    }


    /**
     * Holds one row's views. The three option rows share this holder's onClick, which tells them
     * apart by view id and uses the live adapter position instead of the bind-time one.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AppCompatTextView textViewQuestion, textViewYes, textViewNo, textViewIdontno;
        LinearLayout linearLayoutYes, linearLayoutNo, linearLayoutIdontno;
        AppCompatImageView imgviewYes, imageViewNo, imageViewIdontNo;
        Button btnComment;

        public MyViewHolder(View view) {
            super(view);
            textViewQuestion = (AppCompatTextView) view.findViewById(R.id.tv_Qauestion);
            textViewYes = (AppCompatTextView) view.findViewById(R.id.tv_Yes);
            textViewNo = (AppCompatTextView) view.findViewById(R.id.tv_No);
            textViewIdontno = (AppCompatTextView) view.findViewById(R.id.tv_IdontNo);

            linearLayoutYes = (LinearLayout) view.findViewById(R.id.linearLayoutYes);
            linearLayoutNo = (LinearLayout) view.findViewById(R.id.linearLayoutNo);
            linearLayoutIdontno = (LinearLayout) view.findViewById(R.id.linearLayoutIdontno);
            imgviewYes = (AppCompatImageView) view.findViewById(R.id.img_queation_yes);
            imageViewNo = (AppCompatImageView) view.findViewById(R.id.img_queation_no);
            imageViewIdontNo = (AppCompatImageView) view.findViewById(R.id.img_queation_dontno);
            btnComment = (Button) view.findViewById(R.id.btnComment);
            // Every new holder replaces the adapter-wide manager with a fresh one built on the
            // same context.
            sharedPreferenceManager = new SharedPreferenceManager(context);

            linearLayoutYes.setOnClickListener(this);
            linearLayoutNo.setOnClickListener(this);
            linearLayoutIdontno.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The row's current index in the adapter, read at tap time.
            int pos = getAdapterPosition();
            switch (v.getId()) {
                case R.id.linearLayoutYes:
                    // The tick shows only on the chosen row. Every tap, even a repeat of the same
                    // option, opens a new chart dialog and sends a new submission.
                    imgviewYes.setVisibility(View.VISIBLE);
                    imageViewNo.setVisibility(View.GONE);
                    imageViewIdontNo.setVisibility(View.GONE);
                    String pollq_OPTION1_RESULT = homequestionbeanList.get(pos).getPOLLQ_OPTION1_RESULT();
                    String pollq_OPTION2_RESULT = homequestionbeanList.get(pos).getPOLLQ_OPTION2_RESULT();
                    String pollq_OPTION3_RESULT = homequestionbeanList.get(pos).getPOLLQ_OPTION3_RESULT();
                    String pollq_OPTION_1 = homequestionbeanList.get(pos).getPOLLQ_OPTION1();
                    String pollq_OPTION_2 = homequestionbeanList.get(pos).getPOLLQ_OPTION2();
                    String pollq_OPTION_3 = homequestionbeanList.get(pos).getPOLLQ_OPTION3();
                    String pollq_Question = homequestionbeanList.get(pos).getPOLLQ_NAME();
                    String pollq_answer = homequestionbeanList.get(pos).getPOLLQ_OPTION1();
                    String pollq_ID = homequestionbeanList.get(pos).getPOLLQ_ID();
                    String pollq_ANSWAR = homequestionbeanList.get(pos).getPOLLQ_OPTION1();
                    sharedPreferenceManager.connectDB();
                    String user_id = sharedPreferenceManager.getString("USER_ID");
                    sharedPreferenceManager.closeDB();

                    // The chart dialog opens first and the request follows. The other two cases
                    // read the user id after opening the dialog, which does not change what is
                    // sent.
                    Alerdialoggraph(pollq_OPTION1_RESULT, pollq_OPTION2_RESULT, pollq_OPTION3_RESULT, pollq_OPTION_1, pollq_OPTION_2, pollq_OPTION_3, pollq_Question, pollq_answer);
                    WebservicegetQuestionSubmit(pollq_ID, pollq_ANSWAR, user_id);
                    break;
                // Same steps as the first case, with option 2 sent and shown as the answer.
                case R.id.linearLayoutNo:
                    imgviewYes.setVisibility(View.GONE);
                    imageViewNo.setVisibility(View.VISIBLE);
                    imageViewIdontNo.setVisibility(View.GONE);
                    String pollq_OPTION1_RESULT1 = homequestionbeanList.get(pos).getPOLLQ_OPTION1_RESULT();
                    String pollq_OPTION2_RESULT1 = homequestionbeanList.get(pos).getPOLLQ_OPTION2_RESULT();
                    String pollq_OPTION3_RESULT1 = homequestionbeanList.get(pos).getPOLLQ_OPTION3_RESULT();
                    String pollq_OPTION_11 = homequestionbeanList.get(pos).getPOLLQ_OPTION1();
                    String pollq_OPTION_21 = homequestionbeanList.get(pos).getPOLLQ_OPTION2();
                    String pollq_OPTION_31 = homequestionbeanList.get(pos).getPOLLQ_OPTION3();
                    String pollq_Question1 = homequestionbeanList.get(pos).getPOLLQ_NAME();
                    String pollq_answer1 = homequestionbeanList.get(pos).getPOLLQ_OPTION2();
                    String pollq_ID1 = homequestionbeanList.get(pos).getPOLLQ_ID();
                    String pollq_ANSWAR1 = homequestionbeanList.get(pos).getPOLLQ_OPTION2();
                    Alerdialoggraph(pollq_OPTION1_RESULT1, pollq_OPTION2_RESULT1, pollq_OPTION3_RESULT1, pollq_OPTION_11, pollq_OPTION_21, pollq_OPTION_31, pollq_Question1, pollq_answer1);
                    sharedPreferenceManager.connectDB();
                    String user_id1 = sharedPreferenceManager.getString("USER_ID");
                    sharedPreferenceManager.closeDB();
                    WebservicegetQuestionSubmit(pollq_ID1, pollq_ANSWAR1, user_id1);
                    break;
                // Same steps, with option 3 sent and shown as the answer.
                case R.id.linearLayoutIdontno:
                    imgviewYes.setVisibility(View.GONE);
                    imageViewNo.setVisibility(View.GONE);
                    imageViewIdontNo.setVisibility(View.VISIBLE);
                    String pollq_OPTION1_RESULT2 = homequestionbeanList.get(pos).getPOLLQ_OPTION1_RESULT();
                    String pollq_OPTION2_RESULT2 = homequestionbeanList.get(pos).getPOLLQ_OPTION2_RESULT();
                    String pollq_OPTION3_RESULT2 = homequestionbeanList.get(pos).getPOLLQ_OPTION3_RESULT();
                    String pollq_OPTION_12 = homequestionbeanList.get(pos).getPOLLQ_OPTION1();
                    String pollq_OPTION_22 = homequestionbeanList.get(pos).getPOLLQ_OPTION2();
                    String pollq_OPTION_32 = homequestionbeanList.get(pos).getPOLLQ_OPTION3();
                    String pollq_Question2 = homequestionbeanList.get(pos).getPOLLQ_NAME();
                    String pollq_answer2 = homequestionbeanList.get(pos).getPOLLQ_OPTION3();
                    String pollq_ID2 = homequestionbeanList.get(pos).getPOLLQ_ID();
                    String pollq_ANSWAR2 = homequestionbeanList.get(pos).getPOLLQ_OPTION3();

                    Alerdialoggraph(pollq_OPTION1_RESULT2, pollq_OPTION2_RESULT2, pollq_OPTION3_RESULT2, pollq_OPTION_12, pollq_OPTION_22, pollq_OPTION_32, pollq_Question2, pollq_answer2);
                    sharedPreferenceManager.connectDB();
                    String user_id2 = sharedPreferenceManager.getString("USER_ID");
                    sharedPreferenceManager.closeDB();
                    WebservicegetQuestionSubmit(pollq_ID2, pollq_ANSWAR2, user_id2);
                    break;


            }
        }

    }

    /**
     * Shows a read-only chart dialog for one question. ans and question fill the text views, the
     * three result strings become bars, and opt1 to opt3 become their labels. It is not
     * cancelable, so only btnOK closes it. It uses a local dialog, so the dialog field from
     * dialogQuestions is left untouched.
     */
    private void Alerdialoggraph(String pollq_OPTION1_RESULT, String pollq_OPTION2_RESULT, String pollq_OPTION3_RESULT, String opt1, String opt2, String opt3, String question, String ans) {
        AlertDialog.Builder bld = new AlertDialog.Builder(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        //getting view
        View dialogview = layoutInflater.inflate(R.layout.home_poll_graph, null);
        //building dialog
        bld.setView(dialogview);
        final AlertDialog dialog = bld.create();
        dialog.setCancelable(false);
        // As in dialogQuestions, show() comes first so the lookups below find the inflated views.
        dialog.show();
        pieChart = (BarChart) dialog.findViewById(R.id.bar_chart);
        AppCompatTextView tv_qustion = (AppCompatTextView) dialog.findViewById(R.id.tv_Qauestion);
        AppCompatTextView tv_Answer = (AppCompatTextView) dialog.findViewById(R.id.tv_Answer);
        AppCompatTextView tv_note = (AppCompatTextView) dialog.findViewById(R.id.tv_note);
        AppCompatButton btnok = (AppCompatButton) dialog.findViewById(R.id.btnOK);
        tv_Answer.setText(ans);
        tv_qustion.setText(question);
        tv_note.setText(context.getResources().getString(R.string.graphnote));

        BARENTRY = new ArrayList<BarEntry>();
        BarEntryLabels = new ArrayList<String>();
        BarEntryLabels.clear();
        Bardataset = new BarDataSet(BARENTRY, "Projects");
        // With results "70" and "30" and option 3 of "null", the test below skips the third entry
        // and label. That gives two bars, 70 and 30, at x 0 and 1 under opt1 and opt2.
        BARENTRY.add(new BarEntry(Integer.parseInt(pollq_OPTION1_RESULT), 0));
        BARENTRY.add(new BarEntry(Integer.parseInt(pollq_OPTION2_RESULT), 1));
        // Unlike the in-dialog chart, this tests the third option text opt3, not the third
        // result's text. It again uses the same condition for the entry and the label, so both lists stay
        // the same length.
        if (pollq_OPTION3_RESULT.length() == 0 || opt3 == null || opt3.equals("") || opt3.equals("null") || opt3.equals(null)) {

        } else {
            BARENTRY.add(new BarEntry(Integer.parseInt(pollq_OPTION3_RESULT), 2));
        }
        BarEntryLabels.add(opt1);
        BarEntryLabels.add(opt2);
        if (pollq_OPTION3_RESULT.length() == 0 || opt3 == null || opt3.equals("") || opt3.equals("null") || opt3.equals(null)) {

        } else {
            BarEntryLabels.add(opt3);
        }

        BARDATA = new BarData(BarEntryLabels, Bardataset);
        Bardataset.setColors(ColorTemplate.COLORFUL_COLORS);
        pieChart.setData(BARDATA);
        pieChart.getXAxis().setDrawGridLines(false);
        pieChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        pieChart.setDescription(null);
        pieChart.setDragEnabled(true);
        pieChart.invalidate();
        pieChart.getAxisRight().setEnabled(false);
        pieChart.animateY(1000);

        XAxis xAxis = pieChart.getXAxis();
        xAxis.resetLabelsToSkip();
        xAxis.setTextSize(8f);
        YAxis leftAxis = pieChart.getAxisLeft();
        // Eleven forced labels over 0 to 100 fall on every multiple of 10. That is one more label
        // than the question dialog's chart uses.
        leftAxis.setLabelCount(11, true);
        leftAxis.setAxisMaxValue(100);
        leftAxis.setAxisMinValue(0);

        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Posts one answer as a JSON body with the keys POLLQ_ID, USER_ID and USER_ANSWER. Without a
     * connection it only shows a toast and sends nothing. A ResponseCode of "0" notifies
     * questionPoleHandler, and any other code shows the generic error toast.
     */
    private void WebservicegetQuestionSubmit(String pollq_ID, String pollq_answer, String user_id) {

        ConnectionDetector cd = ConnectionDetector.getInstance(context);
        if (cd.isConnectionAvailable()) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("POLLQ_ID", pollq_ID);
                obj.put("USER_ID", user_id);
                obj.put("USER_ANSWER", pollq_answer);
                // Prints the request body to standard output before sending.
                System.out.println("Result is :" + obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://poll-api.example/api/PollQuesionAndResult", obj,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // getString throws when a key is missing. The catch below handles
                                // that, and the user sees no toast.
                                String rc = response.getString("ResponseCode");
                                String rm = response.getString("ResponseMessage");
                                if (rc.equals("0")) {


                                    // Sends message 0 with no payload. The code that owns
                                    // questionPoleHandler decides what to do with it.
                                    questionPoleHandler.sendEmptyMessage(0);
                                } else {
                                    Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                // Network and HTTP errors show the generic error toast.
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            // Handed to AppController's shared request queue. This method returns before any
            // response arrives.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);


        } else {
            Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Draws v into a new ARGB_8888 bitmap of its current size, so v must be laid out with non-zero
     * width and height. The bitmap goes into imageViewShowScreenshot, where Share reads it back.
     * If either storage permission is missing, it only requests them and shares nothing on that
     * press.
     */
    public void screenShot(View v, int position) {

        // Each pixel takes 4 bytes, so a 300 by 200 view needs 300 × 200 × 4 = 240,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        imageViewShowScreenshot.setImageBitmap(bitmap);


        if (!checkAccesReadExternalStorage() || !ReadAccesReadExternalStorage()) {
            verifyLocationPermissions((Activity) context);
        } else {
            Share(position);
        }
    }

    /**
     * True only when READ_EXTERNAL_STORAGE is granted.
     */
    private boolean checkAccesReadExternalStorage() {
        int readpermission = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        return readpermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only when WRITE_EXTERNAL_STORAGE is granted. Callers test it together with
     * checkAccesReadExternalStorage.
     */
    private boolean ReadAccesReadExternalStorage() {
        int wpermission = ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return wpermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * This asks for the IConstant.READ_WRITE_EXTERNAL_STORAGE set under request code 2, not 111.
     * The request only happens while a storage permission is not granted. The result goes to the
     * Activity's onRequestPermissionsResult.
     */
    private static void verifyLocationPermissions(Activity activity) {
        // If either permission is missing, one request is made for the whole constant set.
        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    IConstant.READ_WRITE_EXTERNAL_STORAGE,
                    2
            );
        }
    }

    /**
     * Writes the captured image to a file first. On API 23 and later, with both storage
     * permissions granted, it draws a watermark on a copy, writes that copy too, and opens a share
     * chooser with it and a text built from the user's name, id and the question fields. Below API
     * 23 it checks only read permission and shares the first, unwatermarked file.
     */
    public void Share(int position) {

        // Casting to BitmapDrawable assumes the ImageView holds one, which screenShot's
        // setImageBitmap provides.
        Bitmap icon = ((BitmapDrawable) imageViewShowScreenshot.getDrawable()).getBitmap();

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // The written file is shared through its content URI. Only if the write failed is the
        // plain path in PATH used: the previous path, or "" before the first success.
        uri = getLocalBitmapUri(icon, context);

        if (uri == null && PATH != null) {
            uri = Uri.parse(PATH);

        }
        share.putExtra(Intent.EXTRA_STREAM, uri);

        // FIRST_NAME names the sender in the share text. USER_ID becomes the invite parameter on
        // the store link.
        sharedPreferenceManager.connectDB();
        String user_id = sharedPreferenceManager.getString("USER_ID");
        String first_name = sharedPreferenceManager.getString("FIRST_NAME");
        sharedPreferenceManager.closeDB();
        // Asks only when a storage permission is missing and does not block, so the check below
        // sees the state at this moment.
        verifyLocationPermissions((Activity) context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkAccesReadExternalStorage() && ReadAccesReadExternalStorage()) {

                // Reads the same captured bitmap again, this time as the watermark source.
                mBitmap = ((BitmapDrawable) imageViewShowScreenshot.getDrawable()).getBitmap();
                int width = mBitmap.getWidth();
                int height = mBitmap.getHeight();
                String gfg = "Agrojay";
                gfg = gfg.toUpperCase();
                // Uses the capture's size and config, so the copy matches it pixel for pixel
                // before the text is added.
                Bitmap watermarkBitmap = Bitmap.createBitmap(width, height, mBitmap.getConfig());
                Canvas canvas = new Canvas(watermarkBitmap);
                // The source is drawn at the top left corner of watermarkBitmap.
                canvas.drawBitmap(mBitmap, 0, 0, null);
                // Defining the Paint class
                Paint paint = new Paint();
                // Adding alignment
                paint.setTextAlign(Paint.Align.RIGHT);
                // Adding colour
                paint.setColor(Color.LTGRAY);
                // Text size is in pixels, so the watermark's visible size depends on the capture's
                // resolution.
                paint.setTextSize(25.0f);
                // Adding anti alias
                paint.setAntiAlias(true);
                // adding underline
                paint.setUnderlineText(true);
                paint.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
                // Defining the Rect class
                Rect rectangle = new Rect();

                // The bounds are measured from the baseline: top is negative and bottom is at or
                // just below zero.
                paint.getTextBounds(gfg, 0, gfg.length(), rectangle);
                // With right alignment, x is where the text ends. For bounds 0 to 120 wide and -18
                // to 0 tall, exactCenterX is 60 and exactCenterY is -9. On a 400 by 300 image, the
                // text ends at x 340 on a baseline at y 291, near the bottom right corner.
                canvas.drawText(gfg, width - rectangle.exactCenterX(), height + rectangle.exactCenterY(), paint);
                // Writes the watermarked copy as a second file, and this branch shares that file
                // instead of the first.
                uri = getLocalBitmapUri(watermarkBitmap, context);
                if (uri == null) {
                    // A failed write leaves PATH as the path of the earlier file, so that file is
                    // used instead.
                    uri = Uri.parse(PATH);
                }


                Intent in2 = new Intent(Intent.ACTION_SEND);
                // The literal "null" is blanked so it does not appear as a third option, though
                // its empty line stays. The field itself is changed, so later shares see the blank
                // too.
                if (OPTION3.equalsIgnoreCase("null")) {
                    OPTION3 = "";
                }
                // The text is a greeting, the sender's name, the question and options one per
                // line, a share message, then the store link tagged with the user's id and the
                // sender's name.
                in2.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.hello) + "\n" +
                        context.getResources().getString(R.string.my_name) + " " + first_name + " " +
                        context.getResources().getString(R.string.txt_aahe) + "\n" +
                        context.getString(R.string.txt_question_colon) + " " + QUESTION + "\n" +
                        context.getString(R.string.txt_question_option) + "\n" + OPTION1 + "\n" + OPTION2 + "\n" + OPTION3 + "\n" +

                        context.getString(R.string.txt_question_share_msg) + "\n" + "\n" +
                        context.getResources().getString(R.string.playstorelink) + "https://play.google.com/store/apps/details?id=com.melvoria.agrojay&invitedby=" + user_id + "\n" +
                        context.getResources().getString(R.string.sender) + first_name);


                in2.setType("image/jpeg");
                in2.putExtra(Intent.EXTRA_STREAM, uri);
                // The copy keeps the chooser's action and extras. FLAG_ACTIVITY_NEW_TASK lets
                // startActivity run from any context.
                Intent chooser = new Intent(Intent.createChooser(in2, "share"));

                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);
            } else {
                // Permissions are still missing, so it asks again and shares nothing.
                verifyLocationPermissions((Activity) context);
            }

            // On API 23 and later both this post and the one at the end of the method run, so the
            // task is queued twice.
            mHandler.postDelayed(mUpdateTimeTask, 2000);
        } else {


            // Below API 23 only read permission is checked. uri is still the one from the first,
            // unwatermarked write at the top, or the PATH fallback.
            if (!checkAccesReadExternalStorage()) {
                requestPermission();
            } else {


                mBitmap = ((BitmapDrawable) imageViewShowScreenshot.getDrawable()).getBitmap();

                Intent in2 = new Intent(Intent.ACTION_SEND);

                if (OPTION3.equalsIgnoreCase("null")) {
                    OPTION3 = "";
                }
                in2.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.hello) + "\n" +
                        context.getResources().getString(R.string.my_name) + " " + first_name + " " +
                        context.getResources().getString(R.string.txt_aahe) + "\n" +
                        context.getString(R.string.txt_question_colon) + " " + QUESTION + "\n" +
                        context.getString(R.string.txt_question_option) + "\n" + OPTION1 + "\n" + OPTION2 + "\n" + OPTION3 + "\n" +

                        context.getString(R.string.txt_question_share_msg) + "\n" + "\n" +
                        context.getResources().getString(R.string.playstorelink) + "https://play.google.com/store/apps/details?id=com.melvoria.agrojay&invitedby=" + user_id + "\n" +
                        context.getResources().getString(R.string.sender) + first_name);

                in2.setType("image/jpeg");
                in2.putExtra(Intent.EXTRA_STREAM, uri);
                Intent chooser = new Intent(Intent.createChooser(in2, "share"));

                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);
            }

        }

        mHandler.postDelayed(mUpdateTimeTask, 2000);

    }

    /**
     * Requests read and write storage under PERMISSION_REQUEST_CODE. The answer goes to the
     * Activity's onRequestPermissionsResult, so context must be an Activity.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);

        } else {

            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }

    }

    /**
     * The file goes to the app-specific external Pictures directory, named with the current millis
     * so each share gets a new file, and returns its content URI. On IOException, PATH stays
     * unchanged and this returns null.
     */
    public Uri getLocalBitmapUri(Bitmap bmp, Context context) {
        try {
            // The millisecond suffix gives every call a new name, so earlier files are never
            // overwritten.
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The stream is closed before the URI is built, so the file is complete when another
            // app opens it.
            out.close();

            // PATH changes only after a full write, and a failure keeps the previous value.
            PATH = file.getPath();
            Log.e("Tag", "getLocalBitmapUri: " + file.getPath());
            // The authority is the package name plus ".provider". It must match a FileProvider
            // declared for this directory, otherwise getUriForFile throws
            // IllegalArgumentException.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the position itself, so every row is its own view type. The pool only hands a holder
     * back to the position it was built for, and a list of n items uses n separate types.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
