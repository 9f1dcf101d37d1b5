/*
 * Builds the rows of a RecyclerView menu of plot modules and sends each tap to the matching screen
 * or dialog. Every decision depends on the row's title from getSunopion(), compared with string
 * resources or hard-coded literals. It also depends on values read from SharedPreferenceManager on
 * each bind and each tap, mainly stringConsultantId and MYPLOT_CONSULTANT_STATUS. Binding sets a
 * row's caption, submenu line and panel colour. The click handler in MyViewHolder then sends the
 * user to SelectConsultantFragment, shows a waiting toast or confirmation dialog, or opens the
 * module. Navigation toggles PlotActivity's static rl_main and content_Plot views and sets this
 * class's public static flags, so the adapter must be built with a PlotActivity as its context.
 */
package com.melvoria.agrojay.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.Plot;
import com.melvoria.agrojay.dashboard.AllLablistActivity;
import com.melvoria.agrojay.dashboard.ConsultantvisitreportActivity;
import com.melvoria.agrojay.dashboard.CropAnalysicActivity;
import com.melvoria.agrojay.dashboard.CropDetailsActivity;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.FeedbackActivity;
import com.melvoria.agrojay.dashboard.blog.BlogMoreActivity;
import com.melvoria.agrojay.dashboard.consultant.SelectConsultantFragment;
import com.melvoria.agrojay.dashboard.diesease.DiesesActivity;
import com.melvoria.agrojay.dashboard.education.EducationActivity;
import com.melvoria.agrojay.dashboard.plot.ConsultantCharchya.AllCharchyalistActivity;
import com.melvoria.agrojay.dashboard.plot.FAQ.QuestionCategoryFragment;
import com.melvoria.agrojay.dashboard.plot.PlotActivity;
import com.melvoria.agrojay.dashboard.plot.PlotInfoFragment;
import com.melvoria.agrojay.dashboard.plot.PlotRegestrationFragment;
import com.melvoria.agrojay.dashboard.plot.PloteditActivity;
import com.melvoria.agrojay.dashboard.plot.myQuestions.ChatActvity;
import com.melvoria.agrojay.dashboard.plot.report.LeafReportFragment;
import com.melvoria.agrojay.dashboard.plot.report.LeafReportImageFragment;
import com.melvoria.agrojay.dashboard.plot.report.SoilReportFragment;
import com.melvoria.agrojay.dashboard.plot.report.SoilReportImageFragment;
import com.melvoria.agrojay.dashboard.plot.report.WaterReportImageFragment;
import com.melvoria.agrojay.dashboard.plot.schedule.FertilizerScheduleFragment;
import com.melvoria.agrojay.dashboard.plot.schedule.SprayScheduleFragment;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * One adapter serves every module row, with no view types. The row's title text alone decides how
 * the row looks in onBindViewHolder and where a tap leads in MyViewHolder's click listener.
 */
public class PlotAdapter extends RecyclerView.Adapter<PlotAdapter.MyViewHolder> {
    public static int CropGropid;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Set to 1 on every path that adds SelectConsultantFragment. Because it is static, the value
     * outlives this adapter and other classes can read it without an instance. Nothing in this
     * class sets it back to 0.
     */
    public static int updateConsultantFlagg;
    /**
     * Set to 1 whenever a tap hides PlotActivity.rl_main and shows the fragment container,
     * including both cards of the schedule dialog. This class never resets it.
     */
    public static int plotadapterFlag;
    /**
     * Set to 1 on every consultant-selection path and to 0 when FAQ, ask-question, disease,
     * education, plot info, blog, visit report or a complete schedule opens normally. The Pending
     * branch, feedback, group chat, reports and observation leave it as it was.
     */
    public static int plotRegisterSkipFlag;
    /**
     * These dialog views are shared by both avhaal selection dialogs, so each call overwrites what
     * the previous one stored.
     */
    TextView textView;
    Button buttonPhotoahvaal, buttonMulyaAhvaal;
    /**
     * Refreshed from preferences on every bind and used only to build the group-chat submenu text.
     */
    String CompanyName, groupMemberCount;
    /**
     * Filled by each tap just before the schedule branch checks them, so they always hold the
     * values read on the latest click.
     */
    String stringPruningDate, stringHarvestdate, stringExpInc;

    String Pruningdate;
    public String Pruningdatee = "छाटणी दिनांक";
    public String LagvadDatee = "लागवड दिनांक ";

    /**
     * Stored by reference, not copied, so getItemCount, binds and clicks all see the caller's list
     * as it is when they run.
     */
    private ArrayList<Plot> arrayListPlot;
    private Context context;
    String stringCropname, CropgruopId;

    /**
     * Each new adapter resets PlotRegestrationFragment.PlotRegistartion to 0 as a side effect of
     * construction, before any row is bound.
     */
    public PlotAdapter(ArrayList<Plot> arrayListPlot, Context context) {
        this.arrayListPlot = arrayListPlot;
        this.context = context;
        PlotRegestrationFragment.PlotRegistartion = 0;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.plot_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Styles a row from its title. It resets the row first, reads the current consultant and group
     * values from preferences, then runs a series of independent title checks that set the
     * caption, submenu text and panel colour. It finishes by loading the row image.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.textViewPlotOption.setText(arrayListPlot.get(position).getSunopion());
        // Rows are recycled, so every optional element is cleared before styling. Without this, a
        // row that last showed an orange module would keep that colour, caption and submenu when
        // reused for a different title.
        holder.relativeLayoutbckground.setVisibility(View.GONE);
        holder.relativeLayouMenu.setVisibility(View.GONE);
        holder.textViewBy.setText("");
        holder.tvmenu.setText("");
        // Restores the layout's original panel background from the constant state saved in the
        // holder. newDrawable gives a fresh Drawable each time, and null leaves the panel with no
        // background if the layout had none.
        holder.rl_userPanel.setBackground(holder.userPanelBackground == null ? null : holder.userPanelBackground.newDrawable());
        // Preferences are opened and closed on every bind. All five values are read between
        // connectDB and closeDB, so later checks use a consistent snapshot.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        String stringCropid = sharedPreferenceManager.getString("stringCropId");
        String stringCropgroupName = sharedPreferenceManager.getString("stringCropgroupName");
        String stringConsultantId = sharedPreferenceManager.getString("stringConsultantId");
        CompanyName = sharedPreferenceManager.getString("C_COMPANYNAME");
        groupMemberCount = sharedPreferenceManager.getString("GROUP_MEMBERCOUNT");
        sharedPreferenceManager.closeDB();
        // The crop-info title is the stored group name joined to a fixed suffix with one space,
        // compared exactly. For example, a stored group name "Mango" matches only a row titled
        // "Mango पिकांची माहिती".
        if (arrayListPlot.get(position).getSunopion().equals(stringCropgroupName + " पिकांची माहिती")) {
            holder.relativeLayoutbckground.setVisibility(View.VISIBLE);
            holder.textViewBy.setText(context.getResources().getString(R.string.agrojay_name));

        }
        // These checks are separate ifs, not an else-if chain, so every check runs for every row.
        // Matching uses resource text, so changing a string resource changes which row gets which
        // caption. Here, a consultant id of "1" gives the select_consultant caption and any other
        // id gives the consultant caption.
        if (arrayListPlot.get(position).getSunopion().equals(context.getResources().getString(R.string.TITLE_ASK_QUESTION))) {
            if (stringConsultantId.equals("1")) {
                holder.relativeLayoutbckground.setVisibility(View.VISIBLE);
                holder.textViewBy.setText(context.getResources().getString(R.string.select_consultant));
            } else {
                holder.relativeLayoutbckground.setVisibility(View.VISIBLE);
                holder.textViewBy.setText(context.getResources().getString(R.string.consultant));
            }
        }

//        visit report
        if (arrayListPlot.get(position).getSunopion().equals("निरीक्षण रिपोर्ट")) {
            if (stringConsultantId.equals("1")) {
                holder.relativeLayoutbckground.setVisibility(View.VISIBLE);
                holder.textViewBy.setText(context.getResources().getString(R.string.select_consultant));
            } else {
                holder.relativeLayoutbckground.setVisibility(View.VISIBLE);
                holder.textViewBy.setText(context.getResources().getString(R.string.consultant));
            }
        }


        // The plot-info row also shows a fixed submenu line. Both branches set the same submenu
        // text; only the caption changes with the consultant id.
        if (arrayListPlot.get(position).getSunopion().equals(context.getResources().getString(R.string.PLOT_INFO))) {
            if (stringConsultantId.equals("1")) {
                holder.relativeLayoutbckground.setVisibility(View.VISIBLE);
                holder.textViewBy.setText(context.getResources().getString(R.string.select_consultant));
                holder.relativeLayouMenu.setVisibility(View.VISIBLE);
                holder.tvmenu.setText("(महत्वाचे विभाग(प्लॉट अपडेट))");
            } else {
                holder.relativeLayoutbckground.setVisibility(View.VISIBLE);
                holder.textViewBy.setText(context.getResources().getString(R.string.consultant));
                holder.relativeLayouMenu.setVisibility(View.VISIBLE);
                holder.tvmenu.setText("(महत्वाचे विभाग(प्लॉट अपडेट))");

            }
        }

        // Same pattern as plot info, with the disease submenu text.
        if (arrayListPlot.get(position).getSunopion().equals(context.getResources().getString(R.string.DIESES_CONTROL))) {
            if (stringConsultantId.equals("1")) {
                holder.relativeLayoutbckground.setVisibility(View.VISIBLE);
                holder.textViewBy.setText(context.getResources().getString(R.string.select_consultant));
                holder.relativeLayouMenu.setVisibility(View.VISIBLE);
                holder.tvmenu.setText("(रोग, कीड, विकृती)");

            } else {
                holder.relativeLayoutbckground.setVisibility(View.VISIBLE);
                holder.textViewBy.setText(context.getResources().getString(R.string.consultant));
                holder.relativeLayouMenu.setVisibility(View.VISIBLE);
                holder.tvmenu.setText("(रोग, कीड, विकृती)");
            }
        }
        // Same pattern, with the education submenu text.
        if (arrayListPlot.get(position).getSunopion().equals(context.getResources().getString(R.string.EDUCATIONN))) {
            if (stringConsultantId.equals("1")) {
                holder.relativeLayoutbckground.setVisibility(View.VISIBLE);
                holder.textViewBy.setText(context.getResources().getString(R.string.select_consultant));
                holder.relativeLayouMenu.setVisibility(View.VISIBLE);
                holder.tvmenu.setText("(ऑडिओ, विडिओ)");
            } else {
                holder.relativeLayoutbckground.setVisibility(View.VISIBLE);
                holder.textViewBy.setText(context.getResources().getString(R.string.consultant));
                holder.relativeLayouMenu.setVisibility(View.VISIBLE);
                holder.tvmenu.setText("(ऑडिओ, विडिओ)");

            }
        }

        // The visit-report row gets only the caption and no submenu line.
        if (arrayListPlot.get(position).getSunopion().equals(context.getResources().getString(R.string.CONSULTANT_VISIT_AHAVAL))) {
            if (stringConsultantId.equals("1")) {
                holder.relativeLayoutbckground.setVisibility(View.VISIBLE);
                holder.textViewBy.setText(context.getResources().getString(R.string.select_consultant));
            } else {
                holder.relativeLayoutbckground.setVisibility(View.VISIBLE);
                holder.textViewBy.setText(context.getResources().getString(R.string.consultant));
            }
        }
        // The schedule row shows its submenu in both branches; the consultant id picks only the
        // caption.
        if (arrayListPlot.get(position).getSunopion().equals(context.getResources().getString(R.string.TITLE_SCHEDULE))) {
            if (stringConsultantId.equals("1")) {
                holder.relativeLayoutbckground.setVisibility(View.VISIBLE);
                holder.textViewBy.setText(context.getResources().getString(R.string.select_consultant));
                holder.relativeLayouMenu.setVisibility(View.VISIBLE);
                holder.tvmenu.setText("(खते,फवारणी,पाणी,इतर)");

            } else {
                holder.relativeLayoutbckground.setVisibility(View.VISIBLE);
                holder.textViewBy.setText(context.getResources().getString(R.string.consultant));
                holder.relativeLayouMenu.setVisibility(View.VISIBLE);
                holder.tvmenu.setText("(खते,फवारणी,पाणी,इतर)");
            }
        }
        // The observation report row is styled independently of the consultant id: an orange
        // #E65100 panel and the app-name caption. The reset at the top of this method removes the
        // colour when the row is reused.
        if (arrayListPlot.get(position).getSunopion().equals(context.getResources().getString(R.string.PLOT_OBSERVATION_REPORT))) {
            holder.relativeLayoutbckground.setVisibility(View.VISIBLE);
            holder.rl_userPanel.setBackgroundColor(Color.parseColor("#E65100"));
            holder.textViewBy.setText(context.getResources().getString(R.string.agrojay_name));
        }

        // Literal title, styled the same orange way as the observation report.
        if (arrayListPlot.get(position).getSunopion().equals( "सल्लागार फीडबॅक")) {
            holder.relativeLayoutbckground.setVisibility(View.VISIBLE);
            holder.rl_userPanel.setBackgroundColor(Color.parseColor("#E65100"));
            holder.textViewBy.setText(context.getResources().getString(R.string.agrojay_name));
        }

        // The FAQ row follows the caption-plus-submenu pattern.
        if (arrayListPlot.get(position).getSunopion().equals(context.getResources().getString(R.string.TITLE_FAQ))) {
            if (stringConsultantId.equals("1")) {
                holder.relativeLayoutbckground.setVisibility(View.VISIBLE);
                holder.textViewBy.setText(context.getResources().getString(R.string.select_consultant));
                holder.relativeLayouMenu.setVisibility(View.VISIBLE);
                holder.tvmenu.setText("(ज्ञान भंडार)");


            } else {
                holder.relativeLayoutbckground.setVisibility(View.VISIBLE);
                holder.textViewBy.setText(context.getResources().getString(R.string.consultant));
                holder.relativeLayouMenu.setVisibility(View.VISIBLE);
                holder.tvmenu.setText("(ज्ञान भंडार)");
            }
        }
        // The blog row shows only the caption, with no submenu.
        if (arrayListPlot.get(position).getSunopion().equals(context.getResources().getString(R.string.TITLE_BLOG))) {
            if (stringConsultantId.equals("1")) {
                holder.relativeLayoutbckground.setVisibility(View.VISIBLE);
                holder.textViewBy.setText(context.getResources().getString(R.string.select_consultant));


            } else {
                holder.relativeLayoutbckground.setVisibility(View.VISIBLE);
                holder.textViewBy.setText(context.getResources().getString(R.string.consultant));
            }
        }
        // Literal title with the orange panel and app-name caption.
        if (arrayListPlot.get(position).getSunopion().equals("हवामान")) {
            holder.relativeLayoutbckground.setVisibility(View.VISIBLE);
            holder.rl_userPanel.setBackgroundColor(Color.parseColor("#E65100"));
            holder.textViewBy.setText(context.getResources().getString(R.string.agrojay_name));
        }
        // Literal title with the orange panel and app-name caption.
        if (arrayListPlot.get(position).getSunopion().equals("माझी रोजनिशी")) {
            holder.relativeLayoutbckground.setVisibility(View.VISIBLE);
            holder.rl_userPanel.setBackgroundColor(Color.parseColor("#E65100"));
            holder.textViewBy.setText(context.getResources().getString(R.string.agrojay_name));
        }
        // Gets the app-name caption but keeps the restored default background.
        if (arrayListPlot.get(position).getSunopion().equals(("जमा खर्च"))) {
            holder.relativeLayoutbckground.setVisibility(View.VISIBLE);
                holder.textViewBy.setText(context.getResources().getString(R.string.agrojay_name));

        }
        // The report row is always orange with the app-name caption and a fixed submenu line,
        // whatever the consultant id.
        if (arrayListPlot.get(position).getSunopion().equals(context.getResources().getString(R.string.TITLE_REPORT))) {
            holder.relativeLayoutbckground.setVisibility(View.VISIBLE);
            holder.rl_userPanel.setBackgroundColor(Color.parseColor("#E65100"));
                holder.textViewBy.setText(context.getResources().getString(R.string.agrojay_name));
                holder.relativeLayouMenu.setVisibility(View.VISIBLE);
                holder.tvmenu.setText("(माती/पानदेठ परिक्षण)");

        }
        // Group chat is orange in both cases. With id "1" the submenu stays hidden and the
        // select_consultant caption shows. Otherwise the app-name caption and a company/member
        // submenu appear.
        if (arrayListPlot.get(position).getSunopion().equals("ग्रुप चर्चा")) {
            holder.relativeLayoutbckground.setVisibility(View.VISIBLE);
            holder.rl_userPanel.setBackgroundColor(Color.parseColor("#E65100"));
            if (stringConsultantId.equals("1")) {
                holder.relativeLayouMenu.setVisibility(View.GONE);
                holder.textViewBy.setText(context.getResources().getString(R.string.select_consultant));

            } else {
                holder.textViewBy.setText(context.getResources().getString(R.string.agrojay_name));
                holder.relativeLayouMenu.setVisibility(View.VISIBLE);
                // Wraps the company name and member count in nested parentheses. For example, a
                // company "North" with count "12" displays "(North (12))".
                holder.tvmenu.setText("("+CompanyName+" ("+groupMemberCount+"))");
            }
        }


        // Picasso loads the image asynchronously and shows crop_need until it arrives. The try
        // only catches exceptions thrown while the request is built; those are printed, and the
        // rest of the row stays bound.
        try {
            Picasso.with(context).load(arrayListPlot.get(position).getImages())
                    .placeholder(R.drawable.crop_need).into(holder.imageViewOptionImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts whatever the shared list holds right now.
     */
    @Override
    public int getItemCount() {
        return arrayListPlot.size();
    }

    /**
     * An inner, non-static class, so its click listener can use the adapter's context, list,
     * fields and private dialog methods directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Per-holder value overwritten on each tap from PRUNING_DATE.
         */
        String PruringDate;
        private AppCompatImageView imageViewOptionImage;
        private AppCompatTextView textViewPlotOption;
        private AppCompatTextView textViewBy;
        private AppCompatTextView tvmenu;
        RelativeLayout relativeLayoutMain;
        RelativeLayout relativeLayoutbckground;
        RelativeLayout relativeLayouMenu;
        RelativeLayout rl_userPanel;
        /**
         * Captured once in the constructor, before any bind can change the panel colour, so every
         * bind can restore the layout's original look.
         */
        Drawable.ConstantState userPanelBackground;


        public MyViewHolder(View itemView) {
            super(itemView);
            tvmenu = itemView.findViewById(R.id.tvmenu);
            textViewBy = itemView.findViewById(R.id.tvBy);
            textViewPlotOption = itemView.findViewById(R.id.tvPlotRecyclerModuleTitle);
            relativeLayoutMain = itemView.findViewById(R.id.rlPlotRecyclerMain);
            relativeLayoutbckground = itemView.findViewById(R.id.relativeLayoutBackground);
            relativeLayouMenu = itemView.findViewById(R.id.relativeLayouMenu);
            rl_userPanel=itemView.findViewById(R.id.rl_userPanel);
            // This must run here, before onBindViewHolder ever calls setBackgroundColor. Reading
            // it later could capture an orange background instead of the layout default.
            Drawable background = rl_userPanel.getBackground();
            userPanelBackground = background == null ? null : background.getConstantState();
            imageViewOptionImage = itemView.findViewById(R.id.ivPlotRecyclerImage);
            // One listener per holder, installed at creation. It works out which row was tapped
            // only when the tap happens, because the holder is reused for different positions.
            relativeLayoutMain.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the position at click time, so the handler indexes
                    // the list as it is now rather than as it was when the listener was set.
                    int position = getAdapterPosition();
                    // Opens preferences twice in a row, replacing the field each time. The second
                    // instance is the one later branches and AlerdialogForReportsee reconnect to.
                    // Every value is read before any branch runs; stringCropgroupName and
                    // STRING_CROP_NAME come from the same key.
                    sharedPreferenceManager = new SharedPreferenceManager(context);
                    sharedPreferenceManager.connectDB();
                    PruringDate = sharedPreferenceManager.getString("PRUNING_DATE");
                    stringCropname = sharedPreferenceManager.getString("CROP_NAME");
                    CropgruopId = sharedPreferenceManager.getString("stringCropGroupId");
                    sharedPreferenceManager.closeDB();
                    sharedPreferenceManager = new SharedPreferenceManager(context);
                    sharedPreferenceManager.connectDB();
                    String stringCropid = sharedPreferenceManager.getString("stringCropId");
                    String stringCropgroupName = sharedPreferenceManager.getString("stringCropgroupName");
                    String stringConsultantId = sharedPreferenceManager.getString("stringConsultantId");
                    String stringCropGroupId = sharedPreferenceManager.getString("stringCropGroupId");
                    String stringConsultantStatus = sharedPreferenceManager.getString("MYPLOT_CONSULTANT_STATUS");
                    String STRING_CROP_NAME = sharedPreferenceManager.getString("stringCropgroupName");
                    // The three schedule prerequisites are stored in fields so the schedule branch
                    // below can test them.
                    stringPruningDate = sharedPreferenceManager.getString("stringPruningDate");
                    stringHarvestdate = sharedPreferenceManager.getString("HARVESTING_DAY");
                    stringExpInc = sharedPreferenceManager.getString("EXPECTED_OUTPUT");
                    sharedPreferenceManager.closeDB();


                    // The branches form one else-if chain, so a tap runs at most one module, and a
                    // title matching none does nothing. This first match ignores case, while the
                    // bind step compares the same title exactly.
                    if (arrayListPlot.get(position).getSunopion().equalsIgnoreCase(stringCropgroupName + " पिकांची माहिती")) {


                        // Requests the crop-details screen, then reconnects the already-closed
                        // manager to write CROP_IDID and CROP_NAMEE from the values read above.
                        Intent intent = new Intent(context, CropDetailsActivity.class);
                        context.startActivity(intent);
                        sharedPreferenceManager.connectDB();
                        sharedPreferenceManager.setString("CROP_IDID", stringCropGroupId);
                        sharedPreferenceManager.setString("CROP_NAMEE", STRING_CROP_NAME);
                        sharedPreferenceManager.closeDB();


                    } else if (arrayListPlot.get(position).getSunopion().equalsIgnoreCase(context.getResources().getString(R.string.TITLE_FAQ))) {
                        // Gating order used by most modules: consultant id "1" first, then status
                        // "Wait", then "Pending", otherwise open the module. Because the id is
                        // tested first, id "1" with status "Wait" goes to SelectConsultantFragment
                        // without the waiting toast.
                        if (stringConsultantId.equals("1")) {
                            // The main list is hidden and the fragment container shown before the
                            // fragment transaction, so the new fragment appears in place of the
                            // list.
                            PlotActivity.rl_main.setVisibility(View.INVISIBLE);
                            PlotActivity.content_Plot.setVisibility(View.VISIBLE);
                            plotadapterFlag = 1;
                            updateConsultantFlagg = 1;
                            plotRegisterSkipFlag = 1;

                            PlotActivity plotActivity = (PlotActivity) context;
                            // add puts SelectConsultantFragment on top of whatever content_plot
                            // already holds, and addToBackStack lets Back remove it. The cast
                            // throws ClassCastException if the adapter's context is not a
                            // PlotActivity.
                            plotActivity.getSupportFragmentManager().beginTransaction().add(R.id.content_plot, new SelectConsultantFragment()).addToBackStack(null).commit();

                        }else if (stringConsultantStatus.equals("Wait")) {
                            // A Wait status follows the same route as id "1" but adds a long toast
                            // saying the consultant has not accepted yet.
                            updateConsultantFlagg = 1;
                            PlotActivity.rl_main.setVisibility(View.INVISIBLE);
                            PlotActivity.content_Plot.setVisibility(View.VISIBLE);
                            plotadapterFlag = 1;
                            plotRegisterSkipFlag = 1;

                            Toast.makeText(context, context.getResources().getString(R.string.consulatant_not_accept_request), Toast.LENGTH_LONG).show();
                            PlotActivity plotActivity = (PlotActivity) context;
                            plotActivity.getSupportFragmentManager().beginTransaction().add(R.id.content_plot, new SelectConsultantFragment()).addToBackStack(null).commit();

                        } else if (stringConsultantStatus.equals("Pending")) {
                            // A Pending status only shows the confirmation dialog. No flags change
                            // and PlotActivity's views stay as they are.
                            AlertdialogForusershowConfirmation();
                        } else {
                            // With a consultant assigned and no blocking status, the FAQ
                            // categories are added over the content and the skip flag is cleared.
                            PlotActivity.rl_main.setVisibility(View.INVISIBLE);
                            PlotActivity.content_Plot.setVisibility(View.VISIBLE);
                            plotadapterFlag = 1;

                            plotRegisterSkipFlag = 0;
                            PlotActivity plotActivity = (PlotActivity) context;
                            plotActivity.getSupportFragmentManager().beginTransaction().add(R.id.content_plot, new QuestionCategoryFragment()).addToBackStack(null).commit();

                        }


                    } else if (arrayListPlot.get(position).getSunopion().equalsIgnoreCase(context.getResources().getString(R.string.TITLE_ASK_QUESTION))) {
                        // Ask-question uses the same four-way gating as the FAQ branch.
                        if (stringConsultantId.equals("1")) {
                            PlotActivity.rl_main.setVisibility(View.INVISIBLE);
                            PlotActivity.content_Plot.setVisibility(View.VISIBLE);
                            plotadapterFlag = 1;
                            updateConsultantFlagg = 1;
                            plotRegisterSkipFlag = 1;
                            PlotActivity plotActivity = (PlotActivity) context;
                            plotActivity.getSupportFragmentManager().beginTransaction().add(R.id.content_plot, new SelectConsultantFragment()).addToBackStack(null).commit();

                        } else if (stringConsultantStatus.equals("Wait")) {
                            updateConsultantFlagg = 1;
                            PlotActivity.rl_main.setVisibility(View.INVISIBLE);
                            PlotActivity.content_Plot.setVisibility(View.VISIBLE);
                            plotadapterFlag = 1;
                            plotRegisterSkipFlag = 1;

                            Toast.makeText(context, context.getResources().getString(R.string.consulatant_not_accept_request), Toast.LENGTH_LONG).show();
                            PlotActivity plotActivity = (PlotActivity) context;
                            plotActivity.getSupportFragmentManager().beginTransaction().add(R.id.content_plot, new SelectConsultantFragment()).addToBackStack(null).commit();

                        } else if (stringConsultantStatus.equals("Pending")) {
                            AlertdialogForusershowConfirmation();
                        } else {
                            // Switches PlotActivity's views even though the destination is a
                            // separate activity, so the list is already hidden when the user comes
                            // back.
                            plotadapterFlag = 1;
                            PlotActivity.rl_main.setVisibility(View.INVISIBLE);
                            PlotActivity.content_Plot.setVisibility(View.VISIBLE);
                            plotRegisterSkipFlag = 0;
                            Intent intent = new Intent(context, ChatActvity.class);
                            // CLEAR_TOP makes an existing ChatActvity in the task receive the
                            // intent after activities above it are finished. NEW_TASK allows the
                            // start even from a non-activity context.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        }


                    } else if (arrayListPlot.get(position).getSunopion().equals(context.getResources().getString(R.string.TITLE_REPORT))) {
                        // The report list opens directly, with no consultant check.
                        Intent intent = new Intent(context, AllLablistActivity.class);
                        context.startActivity(intent);
                    } else if (arrayListPlot.get(position).getSunopion().equals(context.getResources().getString(R.string.DIESES_CONTROL))) {
                        // The disease module uses the same gating as FAQ.
                        if (stringConsultantId.equals("1")) {

                            updateConsultantFlagg = 1;
                            PlotActivity.rl_main.setVisibility(View.INVISIBLE);
                            PlotActivity.content_Plot.setVisibility(View.VISIBLE);
                            plotadapterFlag = 1;
                            plotRegisterSkipFlag = 1;

                            PlotActivity plotActivity = (PlotActivity) context;
                            plotActivity.getSupportFragmentManager().beginTransaction().add(R.id.content_plot, new SelectConsultantFragment()).addToBackStack(null).commit();

                        } else if (stringConsultantStatus.equals("Wait")) {
                            updateConsultantFlagg = 1;
                            PlotActivity.rl_main.setVisibility(View.INVISIBLE);
                            PlotActivity.content_Plot.setVisibility(View.VISIBLE);
                            plotadapterFlag = 1;
                            plotRegisterSkipFlag = 1;

                            Toast.makeText(context, context.getResources().getString(R.string.consulatant_not_accept_request), Toast.LENGTH_LONG).show();
                            PlotActivity plotActivity = (PlotActivity) context;
                            plotActivity.getSupportFragmentManager().beginTransaction().add(R.id.content_plot, new SelectConsultantFragment()).addToBackStack(null).commit();

                        } else if (stringConsultantStatus.equals("Pending")) {
                            AlertdialogForusershowConfirmation();
                        } else {
                            Intent intent = new Intent(context, DiesesActivity.class);
                            // Passes the stored crop group id under the extra key "CropgropId".
                            intent.putExtra("CropgropId", stringCropGroupId);
                            context.startActivity(intent);
                            plotRegisterSkipFlag = 0;

                        }

                    } else if (arrayListPlot.get(position).getSunopion().equals(context.getResources().getString(R.string.EDUCATIONN))) {
                        // The education module uses the same gating as FAQ.
                        if (stringConsultantId.equals("1")) {
                            updateConsultantFlagg = 1;
                            PlotActivity.rl_main.setVisibility(View.INVISIBLE);
                            PlotActivity.content_Plot.setVisibility(View.VISIBLE);
                            plotadapterFlag = 1;
                            plotRegisterSkipFlag = 1;

                            PlotActivity plotActivity = (PlotActivity) context;
                            plotActivity.getSupportFragmentManager().beginTransaction().add(R.id.content_plot, new SelectConsultantFragment()).addToBackStack(null).commit();

                        } else if (stringConsultantStatus.equals("Wait")) {
                            updateConsultantFlagg = 1;
                            PlotActivity.rl_main.setVisibility(View.INVISIBLE);
                            PlotActivity.content_Plot.setVisibility(View.VISIBLE);
                            plotadapterFlag = 1;
                            plotRegisterSkipFlag = 1;

                            Toast.makeText(context, context.getResources().getString(R.string.consulatant_not_accept_request), Toast.LENGTH_LONG).show();
                            PlotActivity plotActivity = (PlotActivity) context;
                            plotActivity.getSupportFragmentManager().beginTransaction().add(R.id.content_plot, new SelectConsultantFragment()).addToBackStack(null).commit();

                        } else if (stringConsultantStatus.equals("Pending")) {
                            AlertdialogForusershowConfirmation();
                        } else {
                            Intent intent = new Intent(context, EducationActivity.class);
                            context.startActivity(intent);
                            plotRegisterSkipFlag = 0;
                        }
                    } else if (arrayListPlot.get(position).getSunopion().equals(context.getResources().getString(R.string.PLOT_INFO))) {
                        // Plot info skips consultant gating entirely.
                        PlotActivity.rl_main.setVisibility(View.INVISIBLE);
                        PlotActivity.content_Plot.setVisibility(View.VISIBLE);
                        plotadapterFlag = 1;
                        plotRegisterSkipFlag = 0;
                        PlotActivity plotActivity = (PlotActivity) context;
                        // Unlike the other fragment branches, this uses replace, so whatever
                        // fragment content_plot holds is removed rather than stacked under
                        // PlotInfoFragment.
                        plotActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_plot, new PlotInfoFragment()).addToBackStack(null).commit();
                    } else if (arrayListPlot.get(position).getSunopion().equals(context.getResources().getString(R.string.TITLE_SCHEDULE))) {
                        // The schedule module uses the same gating. Its open path also checks the
                        // plot's pruning, harvest and output values.
                        if (stringConsultantId.equals("1")) {
                            updateConsultantFlagg = 1;
                            PlotActivity.rl_main.setVisibility(View.INVISIBLE);
                            PlotActivity.content_Plot.setVisibility(View.VISIBLE);
                            plotadapterFlag = 1;
                            plotRegisterSkipFlag = 1;
                            PlotActivity plotActivity = (PlotActivity) context;
                            plotActivity.getSupportFragmentManager().beginTransaction().add(R.id.content_plot, new SelectConsultantFragment()).addToBackStack(null).commit();

                        } else if (stringConsultantStatus.equals("Wait")) {
                            updateConsultantFlagg = 1;
                            PlotActivity.rl_main.setVisibility(View.INVISIBLE);
                            PlotActivity.content_Plot.setVisibility(View.VISIBLE);
                            plotadapterFlag = 1;
                            plotRegisterSkipFlag = 1;
                            Toast.makeText(context, context.getResources().getString(R.string.consulatant_not_accept_request), Toast.LENGTH_LONG).show();
                            PlotActivity plotActivity = (PlotActivity) context;
                            plotActivity.getSupportFragmentManager().beginTransaction().add(R.id.content_plot, new SelectConsultantFragment()).addToBackStack(null).commit();

                        } else if (stringConsultantStatus.equals("Pending")) {
                            AlertdialogForusershowConfirmation();
                        } else {
                            // The schedule needs pruning date, harvesting day and expected output to be filled in
                            if (stringPruningDate.equals("") || stringPruningDate.equals("null") || stringHarvestdate.equals("") || stringHarvestdate.equals("null") || stringExpInc.equals("") || stringExpInc.equals("null")) {
                                // The test is six separate checks, and any one of them triggers
                                // this dialog. For example, a harvesting day stored as the text
                                // "null" lands here even when the other two values are filled.
                                AlerdialogForplotUpdate();

                            } else {
                                // The skip flag is cleared only on the complete path; the
                                // incomplete path leaves it unchanged.
                                plotRegisterSkipFlag = 0;
                                // When all three values are present, the user picks the fertilizer
                                // or the spray schedule.
                                showScheduleDialog();

                            }

                        }
                    }else if (arrayListPlot.get(position).getSunopion().equals(context.getResources().getString(R.string.TITLE_BLOG))) {
                        // The blog module uses the same gating as FAQ.
                        if (stringConsultantId.equals("1")) {
                            updateConsultantFlagg = 1;
                            PlotActivity.rl_main.setVisibility(View.INVISIBLE);
                            PlotActivity.content_Plot.setVisibility(View.VISIBLE);
                            plotadapterFlag = 1;
                            plotRegisterSkipFlag = 1;
                            PlotActivity plotActivity = (PlotActivity) context;
                            plotActivity.getSupportFragmentManager().beginTransaction().add(R.id.content_plot, new SelectConsultantFragment()).addToBackStack(null).commit();

                        } else if (stringConsultantStatus.equals("Wait")) {
                            updateConsultantFlagg = 1;

                            PlotActivity.rl_main.setVisibility(View.INVISIBLE);
                            PlotActivity.content_Plot.setVisibility(View.VISIBLE);
                            plotadapterFlag = 1;
                            plotRegisterSkipFlag = 1;
                            Toast.makeText(context, context.getResources().getString(R.string.consulatant_not_accept_request), Toast.LENGTH_LONG).show();
                            PlotActivity plotActivity = (PlotActivity) context;
                            plotActivity.getSupportFragmentManager().beginTransaction().add(R.id.content_plot, new SelectConsultantFragment()).addToBackStack(null).commit();

                        } else if (stringConsultantStatus.equals("Pending")) {
                            AlertdialogForusershowConfirmation();
                        } else {
                            Intent intent = new Intent(context, BlogMoreActivity.class);
                            context.startActivity(intent);
                            plotRegisterSkipFlag = 0;

                        }
                    } else if (arrayListPlot.get(position).getSunopion().equals(context.getResources().getString(R.string.CONSULTANT_VISIT_AHAVAL))) {
                        // The visit report uses the same gating, but sets its three flags in a
                        // different order from the other branches, with the same result.
                        if (stringConsultantId.equals("1")) {
                            PlotActivity.rl_main.setVisibility(View.INVISIBLE);
                            PlotActivity.content_Plot.setVisibility(View.VISIBLE);
                            plotadapterFlag = 1;
                            plotRegisterSkipFlag = 1;
                            updateConsultantFlagg = 1;
                            PlotActivity plotActivity = (PlotActivity) context;
                            plotActivity.getSupportFragmentManager().beginTransaction().add(R.id.content_plot, new SelectConsultantFragment()).addToBackStack(null).commit();

                        } else if (stringConsultantStatus.equals("Wait")) {
                            updateConsultantFlagg = 1;
                            PlotActivity.rl_main.setVisibility(View.INVISIBLE);
                            PlotActivity.content_Plot.setVisibility(View.VISIBLE);
                            plotadapterFlag = 1;
                            plotRegisterSkipFlag = 1;

                            Toast.makeText(context, context.getResources().getString(R.string.consulatant_not_accept_request), Toast.LENGTH_LONG).show();
                            PlotActivity plotActivity = (PlotActivity) context;
                            plotActivity.getSupportFragmentManager().beginTransaction().add(R.id.content_plot, new SelectConsultantFragment()).addToBackStack(null).commit();

                        } else if (stringConsultantStatus.equals("Pending")) {
                            AlertdialogForusershowConfirmation();
                        } else {
                            // Launched with the same NEW_TASK and CLEAR_TOP combination as the
                            // chat screen.
                            Intent intent = new Intent(context, ConsultantvisitreportActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                            plotRegisterSkipFlag = 0;

                        }
                    }

//plot observation
                    else if (arrayListPlot.get(position).getSunopion().equals(context.getResources().getString(R.string.PLOT_OBSERVATION_REPORT))) {

                        // The observation report has no consultant gating. It asks for a planting
                        // or harvesting view first.
                        AlerdialogForReportsee();
                    }
                    else if (arrayListPlot.get(position).getSunopion().equals("निरीक्षण रिपोर्ट")) {

                        // This literal title has no screen behind it here; a short coming-soon
                        // toast is the whole action.
                        Toast.makeText(context,context.getResources().getString(R.string.coming_soon),Toast.LENGTH_SHORT).show();
                    }
                    else if (arrayListPlot.get(position).getSunopion().equals("सल्लागार फीडबॅक")) {

                        // Feedback is gated like FAQ, but opening it leaves plotRegisterSkipFlag
                        // unchanged.
                        if (stringConsultantId.equals("1")) {
                            PlotActivity.rl_main.setVisibility(View.INVISIBLE);
                            PlotActivity.content_Plot.setVisibility(View.VISIBLE);
                            plotadapterFlag = 1;
                            updateConsultantFlagg = 1;
                            plotRegisterSkipFlag = 1;

                            PlotActivity plotActivity = (PlotActivity) context;
                            plotActivity.getSupportFragmentManager().beginTransaction().add(R.id.content_plot, new SelectConsultantFragment()).addToBackStack(null).commit();

                        } else if (stringConsultantStatus.equals("Wait")) {
                            updateConsultantFlagg = 1;
                            PlotActivity.rl_main.setVisibility(View.INVISIBLE);
                            PlotActivity.content_Plot.setVisibility(View.VISIBLE);
                            plotadapterFlag = 1;
                            plotRegisterSkipFlag = 1;

                            Toast.makeText(context, context.getResources().getString(R.string.consulatant_not_accept_request), Toast.LENGTH_LONG).show();
                            PlotActivity plotActivity = (PlotActivity) context;
                            plotActivity.getSupportFragmentManager().beginTransaction().add(R.id.content_plot, new SelectConsultantFragment()).addToBackStack(null).commit();

                        } else if (stringConsultantStatus.equals("Pending")) {
                            AlertdialogForusershowConfirmation();
                        } else {
                            Intent intent = new Intent(context, FeedbackActivity.class);
                            context.startActivity(intent);

                        }

                    } else if (arrayListPlot.get(position).getSunopion().equals("ग्रुप चर्चा")) {

                        // Group chat is gated like feedback and also leaves the skip flag
                        // unchanged when it opens.
                        if (stringConsultantId.equals("1")) {
                            PlotActivity.rl_main.setVisibility(View.INVISIBLE);
                            PlotActivity.content_Plot.setVisibility(View.VISIBLE);
                            plotadapterFlag = 1;
                            updateConsultantFlagg = 1;
                            plotRegisterSkipFlag = 1;

                            PlotActivity plotActivity = (PlotActivity) context;
                            plotActivity.getSupportFragmentManager().beginTransaction().add(R.id.content_plot, new SelectConsultantFragment()).addToBackStack(null).commit();

                        } else if (stringConsultantStatus.equals("Wait")) {
                            updateConsultantFlagg = 1;
                            PlotActivity.rl_main.setVisibility(View.INVISIBLE);
                            PlotActivity.content_Plot.setVisibility(View.VISIBLE);
                            plotadapterFlag = 1;
                            plotRegisterSkipFlag = 1;

                            Toast.makeText(context, context.getResources().getString(R.string.consulatant_not_accept_request), Toast.LENGTH_LONG).show();
                            PlotActivity plotActivity = (PlotActivity) context;
                            plotActivity.getSupportFragmentManager().beginTransaction().add(R.id.content_plot, new SelectConsultantFragment()).addToBackStack(null).commit();

                        } else if (stringConsultantStatus.equals("Pending")) {
                            AlertdialogForusershowConfirmation();
                        } else {
                            Intent intent = new Intent(context, AllCharchyalistActivity.class);
                            context.startActivity(intent);

                        }

                    }

                }
            });
        }


    }


    /**
     * Shows a non-cancelable dialog asking the user to complete the plot data. Back presses and
     * taps outside do nothing, so the button is the only exit: it opens PloteditActivity and then
     * dismisses the dialog.
     */
    private void AlerdialogForplotUpdate() {
        final Dialog alertDialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        alertDialog.setContentView(R.layout.plot_update_informative);
        alertDialog.setCancelable(false);
        // A rounded drawable replaces the window's default background so the dialog keeps the
        // themed corner shape.
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_roundshape);
        alertDialog.show();
        FancyButton btnPlotUpdate = (FancyButton) alertDialog.findViewById(R.id.btn_plotUpdate);
        AppCompatTextView tvtextview = (AppCompatTextView) alertDialog.findViewById(R.id.tv);
        // The message comes from a resource rather than from the layout text.
        tvtextview.setText(context.getString(R.string.txt_Plotupdate));
        btnPlotUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PloteditActivity.class);
                context.startActivity(intent);
                alertDialog.dismiss();
            }
        });


    }


    /**
     * Builds a non-cancelable choice between planting and harvesting reports. show() runs before
     * findViewById because an AlertDialog installs its content view when it is shown; looking
     * views up earlier would return null. The only exits are the two rows and the cancel image.
     */
    private void AlerdialogForReportsee() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.report_plantation_harvesting, null);
        builder.setView(dialogView);



        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
        final RelativeLayout relativeLayout_PrunningReport = dialog.findViewById(R.id.lr_PrunningReport);
        final RelativeLayout relativeLayoutHarvestingDate = dialog.findViewById(R.id.lr_HarvestingDate);
        final AppCompatImageView img_prunning_date = dialog.findViewById(R.id.img_prunning_date);
        final AppCompatImageView img_Harvesting= dialog.findViewById(R.id.img_Harvesting);
        final AppCompatImageView img_cancel = dialog.findViewById(R.id.img_cancel);
        // Stores TYPE_OF_REPORT_SEE as "planting" before starting CropAnalysicActivity, so the
        // choice is already written when the activity is requested. This uses the manager instance
        // created in the click handler, which is always set before this dialog can open.
        relativeLayout_PrunningReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_prunning_date.setVisibility(View.VISIBLE);
                img_Harvesting.setVisibility(View.GONE);
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("TYPE_OF_REPORT_SEE","planting");
                sharedPreferenceManager.closeDB();
                dialog.dismiss();



                Intent intent = new Intent(context, CropAnalysicActivity.class);
                context.startActivity(intent);

            }
        });

        // Same sequence as the planting row, storing "harvesting" instead.
        relativeLayoutHarvestingDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_prunning_date.setVisibility(View.GONE);
                img_Harvesting.setVisibility(View.VISIBLE);
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("TYPE_OF_REPORT_SEE","harvesting");
                sharedPreferenceManager.closeDB();
                dialog.dismiss();

                Intent intent = new Intent(context, CropAnalysicActivity.class);
                context.startActivity(intent);
            }
        });

        // Closes the dialog without writing any preference or starting anything.
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });



    }
    /**
     * Shown for the Pending status. Unlike the plot-update dialog it is cancelable, so Back or an
     * outside tap closes it as well as the cancel image. findViewById works before show because
     * setContentView has already inflated the layout.
     */
    private void AlertdialogForusershowConfirmation() {
        final Dialog dialogForUserRegister = new Dialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        dialogForUserRegister.setContentView(R.layout.consultant_confirmation);
        dialogForUserRegister.setCancelable(true);
        dialogForUserRegister.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_roundshape);
        AppCompatImageView appCompatImageViewCancel = dialogForUserRegister.findViewById(R.id.cancel_image);
        appCompatImageViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogForUserRegister.dismiss();
            }
        });
        dialogForUserRegister.show();
    }


    /**
     * Opens a radio dialog whose checked child's index chooses a report screen: 0 leaf, 1 soil, 2
     * water. The index comes from indexOfChild, which counts every child of the group, so checking
     * the second child yields 1 and opens SoilReportImageFragment. The cast requires a
     * DashboardActivity context.
     */
    private void buildDialog1() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.report_layout, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
        RadioGroup radioGroup = dialog.findViewById(R.id.radiogroup);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int id = group.indexOfChild(group.findViewById(checkedId));
                // An index outside 0 to 2 matches no case, so nothing opens and the dialog stays
                // up.
                switch (id) {
                    case 0:
                        ((DashboardActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.content_Dashboard, new LeafReportImageFragment()).addToBackStack(null).commit();

                        // cancel runs only after the transaction is committed, so the dialog
                        // closes once the new screen is already queued.
                        dialog.cancel();
                        break;

                    case 1:
                        ((DashboardActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.content_Dashboard, new SoilReportImageFragment()).addToBackStack(null).commit();
                        dialog.cancel();
                        break;
                    case 2:
                        ((DashboardActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.content_Dashboard, new WaterReportImageFragment()).addToBackStack(null).commit();
                        dialog.cancel();
                        break;

                }
            }
        });
    }

    /**
     * Shows a titled choice between the photo report and the other leaf report, each replacing
     * content_Dashboard with a back-stack entry. Views are looked up on the inflated dialogView
     * and stored in the shared fields, overwriting whatever the soil version stored. The cast
     * requires a DashboardActivity context.
     */
    private void alertDialogforLeafAvhaalSelection(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.avhaaltypeselection, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
        textView = dialogView.findViewById(R.id.tv_Title);
        textView.setText(title);
        buttonPhotoahvaal = dialogView.findViewById(R.id.btn_photoahvaal);
        buttonMulyaAhvaal = dialogView.findViewById(R.id.btn_mulyaAhvall);
        buttonPhotoahvaal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DashboardActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.content_Dashboard, new LeafReportImageFragment()).addToBackStack(null).commit();
                dialog.dismiss();
            }
        });
        buttonMulyaAhvaal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((DashboardActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.content_Dashboard, new LeafReportFragment()).addToBackStack(null).commit();
                dialog.dismiss();

            }
        });
    }

    /**
     * The soil counterpart of the leaf selection dialog: the same layout and shared fields, but
     * the buttons open SoilReportImageFragment or SoilReportFragment.
     */
    private void alertDialogforSoilAvhaalSelection(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.avhaaltypeselection, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
        textView = dialogView.findViewById(R.id.tv_Title);
        textView.setText(title);
        buttonPhotoahvaal = dialogView.findViewById(R.id.btn_photoahvaal);
        buttonMulyaAhvaal = dialogView.findViewById(R.id.btn_mulyaAhvall);
        buttonPhotoahvaal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DashboardActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.content_Dashboard, new SoilReportImageFragment()).addToBackStack(null).commit();
                dialog.dismiss();

            }
        });
        buttonMulyaAhvaal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DashboardActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.content_Dashboard, new SoilReportFragment()).addToBackStack(null).commit();
                dialog.dismiss();

            }
        });
    }


    /**
     * Reached only when a consultant is assigned and all three plot values are present. The
     * fertilizer or spray card replaces content_plot with its schedule fragment; the cancel button
     * just closes the dialog.
     */
    private void showScheduleDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.scheduler_alert_dialog, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
        AppCompatButton btCancel = dialog.findViewById(R.id.btScheduleCancel);
        CardView CVfertilizer = dialog.findViewById(R.id.cvFertilizer);
        CardView CVspraySchedule = dialog.findViewById(R.id.cvSpray);


        CVfertilizer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the list-hiding step because the dialog can be answered after other
                // navigation, and the replace must land in a visible container.
                PlotActivity.rl_main.setVisibility(View.INVISIBLE);
                PlotActivity.content_Plot.setVisibility(View.VISIBLE);
                plotadapterFlag = 1;
                PlotActivity plotActivity = (PlotActivity) context;
                plotActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_plot, new FertilizerScheduleFragment()).addToBackStack(null).commit();
                dialog.dismiss();
            }
        });


        CVspraySchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the fertilizer card, with the spray schedule fragment.
                PlotActivity.rl_main.setVisibility(View.INVISIBLE);
                PlotActivity.content_Plot.setVisibility(View.VISIBLE);
                plotadapterFlag = 1;
                PlotActivity plotActivity = (PlotActivity) context;
                plotActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_plot, new SprayScheduleFragment()).addToBackStack(null).commit();
                dialog.dismiss();

            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
