/*
 * Builds the consultant home screen. It inflates the layout and restyles the host activity's
 * action bar with a white background, a black-tinted drawer icon as the up indicator and a black
 * title. It then reads five stored counters through SharedPreferenceManager, showing each in its
 * badge or hiding the badge, and wires six tiles. The blog tile swaps BlogFragment into the host's
 * content container, and the other five tiles start activities. The host must be
 * ConsultantDashboardActivity, because every action-bar call casts getActivity() to it.
 */
package com.melvoria.agrojay.consultantDashboard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.consultantDashboard.blog.BlogFragment;
import com.melvoria.agrojay.consultantDashboard.regsiteredUserConsultant.RegisteredUserConsultantActivity;
import com.melvoria.agrojay.consultantDashboard.userQuestionConsultant.UserQuestionConsultantActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

public class ConsultantHomeFragment extends Fragment {
    /**
     * Tile containers filled by initialization; clickListener attaches exactly one handler to
     * each.
     */
    LinearLayout linearLayoutPlotRegistration, linearLayoutMYReport, linearLayoutNewUserQuestion, linearLayoutNewUserRegistration, linearLayoutAnalysisReport, linearLayoutBlogMaster;
    /**
     * Badge views for the stored counters; a badge with no usable value is set to GONE rather than
     * left empty.
     */
    TextView textViewMyplot, textViewQuestion, textViewMyuser, textViewMyenquiry, textViewMyblog;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Raw counter strings, read once per onCreateView; nothing here refreshes them while the view
     * is alive.
     */
    String stringMyplot, stringMyblog, stringMyquestion, stringMyueser, stringMyallenquiry;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_consultant_home, container, false);
        ((ConsultantDashboardActivity) getActivity()).getSupportActionBar().setTitle(getActivity().getResources().getString(R.string.txt_consultant_panel));
        ((ConsultantDashboardActivity) getActivity()).getSupportActionBar().show();
        ((ConsultantDashboardActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        ((ConsultantDashboardActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The cast requires R.drawable.drawer to resolve to a bitmap drawable; any other drawable
        // type would throw ClassCastException here.
        BitmapDrawable draw = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.drawer, null);
        Bitmap bitmap = draw.getBitmap();
        // Scaled to a fixed 45 by 45 pixels with filtering, so the physical icon size depends on
        // screen density.
        Bitmap bitmapOrg = Bitmap.createScaledBitmap(bitmap, 45, 45, true);
        Drawable d = new BitmapDrawable(getResources(), bitmapOrg);
        // Tinted black so the icon stays visible on the white bar set above.
        DrawableCompat.setTint(d, Color.BLACK);
        ((ConsultantDashboardActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(d);
        // The title is rewrapped as a Spannable so a black ForegroundColorSpan can cover it from
        // index 0 to its length, e.g. 0 to 16 for a 16-character title.
        Spannable text = new SpannableString(((ConsultantDashboardActivity) getActivity()).getSupportActionBar().getTitle());
        text.setSpan(new ForegroundColorSpan(Color.BLACK), 0, ((ConsultantDashboardActivity) getActivity()).getSupportActionBar().getTitle().length(), Spannable.SPAN_POINT_MARK);
        ((ConsultantDashboardActivity) getActivity()).getSupportActionBar().setTitle(text);
        ((ConsultantDashboardActivity) getActivity()).getSupportActionBar().setElevation(3f);
        // Must run before the badge code and clickListener, since both dereference the views it
        // assigns.
        initialization(view);
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        // All five reads sit between connectDB and closeDB.
        sharedPreferenceManager.connectDB();
        stringMyplot = sharedPreferenceManager.getString("MY_PLOT");
        stringMyblog = sharedPreferenceManager.getString("MY_BLOG");
        stringMyquestion = sharedPreferenceManager.getString("MY_QUESTION");
        stringMyueser = sharedPreferenceManager.getString("MY_USER");
        stringMyallenquiry = sharedPreferenceManager.getString("MYALL_ENQUIRY");
        sharedPreferenceManager.closeDB();
        // A stored value that is the literal text "null" or is empty hides the badge; anything
        // else, such as "5", is shown as is.
        if (stringMyplot.equals("null") || stringMyplot.equals(null) || stringMyplot.equals("")) {
            textViewMyplot.setVisibility(View.GONE);
        } else {
            textViewMyplot.setText(stringMyplot);
        }
        // Same hide-or-show rule as the plot badge, applied to the blog count.
        if (stringMyblog.equals("null") || stringMyblog.equals(null) || stringMyblog.equals("")) {
            textViewMyblog.setVisibility(View.GONE);
        } else {
            textViewMyblog.setText(stringMyblog);
        }
        if (stringMyquestion.equals("null") || stringMyquestion.equals(null) || stringMyquestion.equals("")) {
            textViewQuestion.setVisibility(View.GONE);
        } else {
            textViewQuestion.setText(stringMyquestion);
        }
        if (stringMyueser.equals("null") || stringMyueser.equals(null) || stringMyueser.equals("")) {
            textViewMyuser.setVisibility(View.GONE);
        } else {
            textViewMyuser.setText(stringMyueser);
        }
        // Last of the five counters; each badge is decided independently, so any subset can be
        // hidden.
        if (stringMyallenquiry.equals("null") || stringMyallenquiry.equals(null) || stringMyallenquiry.equals("")) {
            textViewMyenquiry.setVisibility(View.GONE);
        } else {
            textViewMyenquiry.setText(stringMyallenquiry);
        }
        // Listeners are attached only after initialization has found the tiles.
        clickListener();
        return view;
    }

    /**
     * Gives each tile its destination: the blog tile changes the title and replaces this fragment
     * in place, while the rest launch separate activities with the same intent flags.
     */
    private void clickListener() {
        linearLayoutBlogMaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ConsultantDashboardActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.TITLE_BLOG));
                // A fresh BlogFragment is created on every click.
                BlogFragment blogFragment = new BlogFragment();
                // Replaces whatever is in content_consultant_Dashboard, and addToBackStack(null)
                // lets Back pop the blog screen and restore this home fragment.
                getFragmentManager().beginTransaction().replace(R.id.content_consultant_Dashboard, blogFragment).addToBackStack(null).commit();
            }
        });
        linearLayoutNewUserQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), UserQuestionConsultantActivity.class);
                // CLEAR_TOP finishes any activities above an existing instance of the target in
                // its task and brings it forward; NEW_TASK starts it in the task matching its
                // affinity.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
        linearLayoutNewUserRegistration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), RegisteredUserConsultantActivity.class);
                // Same flag pair as the question tile.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
        linearLayoutPlotRegistration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The plot tile opens PlotRegistrationConsultantActivity.
                Intent i = new Intent(getActivity(), PlotRegistrationConsultantActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
        linearLayoutAnalysisReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analysis-report tile opens MyenquiryActivity.
                Intent i = new Intent(getActivity(), MyenquiryActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
        linearLayoutMYReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The report tile opens ConsultantReportDetailsActivity, which fetches and lists
                // the consultant finance report.
                Intent i = new Intent(getActivity(), ConsultantReportDetailsActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
    }

    /**
     * Looks up the badges and tiles on the inflated root; each cast assumes the layout declares
     * that id with that widget type.
     */
    private void initialization(View view) {
        textViewMyplot = (TextView) view.findViewById(R.id.tv_myplot);
        textViewQuestion = (TextView) view.findViewById(R.id.tv_myquestion);
        textViewMyuser = (TextView) view.findViewById(R.id.tv_myuser);
        textViewMyenquiry = (TextView) view.findViewById(R.id.tv_myenquiry);
        textViewMyblog = (TextView) view.findViewById(R.id.tv_myblog);

        linearLayoutMYReport = (LinearLayout) view.findViewById(R.id.llConsultantHomeReport);
        linearLayoutBlogMaster = (LinearLayout) view.findViewById(R.id.llConsultantHomeBlogMaster);
        linearLayoutNewUserQuestion = (LinearLayout) view.findViewById(R.id.llConsultantHomeNewUserQuestion);
        linearLayoutNewUserRegistration = (LinearLayout) view.findViewById(R.id.llConsultantHomeNewUserRegistration);
        linearLayoutPlotRegistration = (LinearLayout) view.findViewById(R.id.llConsultantHomePlotRegistration);
        linearLayoutAnalysisReport = (LinearLayout) view.findViewById(R.id.llConsultantHomeAnalysisReport);
    }

}
