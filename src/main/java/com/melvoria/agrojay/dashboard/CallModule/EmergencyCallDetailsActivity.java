/*
 * Shows one emergency call's details from Intent extras: category, date, remark, an HTML answer
 * and an image URL. onCreate reads the five extras and treats null, empty or the literal text
 * "null" as absent. Absent text fields show "-", while an absent answer or image hides its block.
 * The back arrow just calls onBackPressed.
 */
package com.melvoria.agrojay.dashboard.CallModule;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;

public class EmergencyCallDetailsActivity extends AppCompatActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivlogo)
    TextView ivlogo;
    @BindView(R.id.actionbar)
    RelativeLayout actionbar;
    /**
     * All five are replaced from the Intent in onCreate, and a missing extra turns the value into
     * null, which the checks below handle.
     */
    String callcat = "", date = "", remark = "", answer = "", image = "";
    @BindView(R.id.tvCallCat)
    TextView tvCallCat;
    @BindView(R.id.tvCallDate)
    TextView tvCallDate;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.iv_QuesAnsAdapterImage)
    AppCompatImageView ivQuesAnsAdapterImage;
    @BindView(R.id.tvCallSoution)
    TextView tvCallSoution;

    @BindView(R.id.ivNotification)
    ImageView ivNotification;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.llCallsolution)
    LinearLayout llCallsolution;

    @BindView(R.id.llAnswerImage)
    LinearLayout llAnswerImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_call_details);
        ButterKnife.bind(this);
        // These extra keys must match the ones the sending screen puts on the Intent.
        callcat = getIntent().getStringExtra("callcat");
        date = getIntent().getStringExtra("date");
        remark = getIntent().getStringExtra("remark");
        image = getIntent().getStringExtra("image");
        answer = getIntent().getStringExtra("answer");
        // Html.fromHtml renders markup in the answer. When the answer is absent, the solution
        // block is hidden, though the fallback text is still set on tvCallSoution.
        if (answer != null && !answer.equalsIgnoreCase("") && !answer.equalsIgnoreCase("null")) {
            tvCallSoution.setText(Html.fromHtml(answer));
        } else {
            llCallsolution.setVisibility(View.GONE);
            tvCallSoution.setText(getString(R.string.txt_answer_never_given));
        }
        if (callcat != null && !callcat.equalsIgnoreCase("") && !callcat.equalsIgnoreCase("null")) {
            tvCallCat.setText(callcat);
        } else {
            tvCallCat.setText("-");
        }
        if (date != null && !date.equalsIgnoreCase("") && !date.equalsIgnoreCase("null")) {
            tvCallDate.setText(date);
        } else {
            tvCallDate.setText("-");
        }
        if (remark != null && !remark.equalsIgnoreCase("") && !remark.equalsIgnoreCase("null")) {
            // The remark is displayed in the tvStatus view.
            tvStatus.setText(remark);
        } else {
            tvStatus.setText("-");
        }
        // Absent, empty or "null" hides the image. Any other value goes to Picasso, which shows the
        // placeholder until the load finishes.
        if (image != null && !image.equals("") && !image.equalsIgnoreCase("null")) {
            Picasso.with(this)
                    .load(image)
                    .placeholder(R.drawable.splash_battuk)
                    .into(ivQuesAnsAdapterImage);

        } else {
            // Both the wrapper layout and the image view are hidden, so no empty image area
            // remains.
            llAnswerImage.setVisibility(View.GONE);
            ivQuesAnsAdapterImage .setVisibility(View.GONE);
        }


    }
    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        onBackPressed();
    }
}
