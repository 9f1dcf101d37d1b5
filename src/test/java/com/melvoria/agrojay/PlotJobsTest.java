package com.melvoria.agrojay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.dashboard.plot.PlotActivity;
import com.melvoria.agrojay.dashboard.plot.PlotregistrationPrimaryActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** A farmer's plot jobs from the start: the first plot, its hub's FAQ, info, schedules and questions. */
@RunWith(RobolectricTestRunner.class)
public class PlotJobsTest extends AppTest {

    private SharedPreferenceManager preferences;

    @Before
    public void signedIn() {
        server.store.insert("users", new HashMap<>(Map.of("USER_ID", "7", "MOBILE_NUMBER", "9800000000",
                "DISTRICT_ID", "1", "TALUKA_ID", "11")), "USER_ID");
        preferences = new SharedPreferenceManager(RuntimeEnvironment.getApplication());
        preferences.connectDB();
        for (String[] pair : new String[][]{{"USER_ID", "7"}, {"MOBILE_NUMBER", "9800000000"}, {"LANGUAGE_ID", "1"}, {"LANGUAGE", "en"},
                {"FIRST_NAME", "Ramesh"}, {"ADDRESS", "Wagholi"}, {"EMAIL", "null"}, {"DISTRICT_ID", "1"}, {"TALUKA_ID", "11"}, {"INTRO_INFO", "Yes"}}) {
            preferences.setString(pair[0], pair[1]);
        }
        preferences.closeDB();
    }

    /** The plot hub of a plot with a confirmed consultant, as the my-plots list leaves it. */
    private PlotActivity plotHub() {
        server.store.insert("plots", new HashMap<>(Map.of("PLOT_ID", "31", "USER_ID", "7", "CROP_ID", "1",
                "CROPGROUP_ID", "1", "PLOT_NAME", "East field", "CS_ID", "2", "CONSULTANT_ID", "5")), "PLOT_ID");
        for (String[] pair : new String[][]{{"stringPlotId", "31"}, {"stringCropId", "1"}, {"stringCropGroupId", "1"},
                {"stringPlotName", "East field"}, {"stringConsultantId", "5"}, {"MYPLOT_CONSULTANT_STATUS", "Confirm"}}) {
            preferences.connectDB();
            preferences.setString(pair[0], pair[1]);
            preferences.closeDB();
        }
        return open(PlotActivity.class);
    }

    private static RecyclerView.ViewHolder row(Activity activity, int list, int position) {
        waitFor(() -> {
            RecyclerView recycler = activity.findViewById(list);
            return recycler != null && recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > position;
        });
        RecyclerView recycler = activity.findViewById(list);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        return recycler.findViewHolderForAdapterPosition(position);
    }

    private static void clickRow(Activity activity, int list, int position, int target) {
        row(activity, list, position).itemView.findViewById(target).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void choose(Spinner spinner, int position) {
        waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position);
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstRunRegistersAPlotAfterRefusingAMissingCropGroup() {
        PlotregistrationPrimaryActivity registration = follow(open(SplashActivity.class), PlotregistrationPrimaryActivity.class);
        click(registration, R.id.btPlotRegister);
        assertEquals(registration.getString(R.string.SELECT_CROP_VARIETY_MESSAGE), lastToast());

        type(registration, R.id.etPlotName, "North field");
        choose(registration.findViewById(R.id.spPlotRegistrationCropGroupid), 1);
        choose(registration.findViewById(R.id.spPlotRegistrationCropID), 2);
        choose(registration.findViewById(R.id.spPlotRegistrationTypeSoil), 1);
        choose(registration.findViewById(R.id.mspPlotRegistrationFARMType), 2);
        registration.findViewById(R.id.mspPlotRegistrationCinchan).performClick();
        AlertDialog waterSources = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = findList(waterSources.getWindow().getDecorView());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waterSources.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        type(registration, R.id.eTotalArea, "2");
        click(registration, R.id.btPlotRegister);
        waitFor(() -> server.store.first("plots", Map.of("USER_ID", "7")) != null);
        Map<String, Object> plot = server.store.first("plots", Map.of("USER_ID", "7"));
        assertEquals("North field", plot.get("PLOT_NAME"));
        assertEquals("2", plot.get("CROP_ID"));
        assertEquals("1", plot.get("CROPGROUP_ID"));
        waitFor(() -> {
            preferences.connectDB();
            return plot.get("PLOT_ID").equals(preferences.getString("stringPlotId"));
        });
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void faqShowsCategoriesTheirQuestionsAndAnAnswer() {
        server.store.insert("questioncategories", new HashMap<>(Map.of("QC_ID", "1", "QC_NAME", "Irrigation", "QC_IMAGE", "")), "QC_ID");
        server.store.insert("questioncategories", new HashMap<>(Map.of("QC_ID", "2", "QC_NAME", "Pests", "QC_IMAGE", "")), "QC_ID");
        server.store.insert("questions", new HashMap<>(Map.of("QUESTION_ID", "1", "QC_ID", "2", "QUESTION", "Which pest eats grape leaves?",
                "QUESTION_ANSWER", "Mealybugs; spray neem oil.", "QUESTION_IMAGE", "")), "QUESTION_ID");
        server.store.insert("questions", new HashMap<>(Map.of("QUESTION_ID", "2", "QC_ID", "1", "QUESTION", "How often to water?",
                "QUESTION_ANSWER", "Twice a week.", "QUESTION_IMAGE", "")), "QUESTION_ID");
        PlotActivity plot = plotHub();
        clickRow(plot, R.id.PlotrecyclerView, 0, R.id.rlPlotRecyclerMain);

        RecyclerView.ViewHolder pests = row(plot, R.id.rvQuestionList, 1);
        assertEquals("Pests", ((android.widget.TextView) pests.itemView.findViewById(R.id.tvQuestionListCategory)).getText().toString());
        pests.itemView.findViewById(R.id.cardViewQuestionCategory).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView.ViewHolder question = row(plot, R.id.rvQuestions, 0);
        assertEquals(1, ((RecyclerView) plot.findViewById(R.id.rvQuestions)).getAdapter().getItemCount());
        question.itemView.findViewById(R.id.cardViewQuestion).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> plot.findViewById(R.id.tvquestionAnswer) != null);
        assertTrue(text(plot, R.id.tvQuesion).contains("Which pest eats grape leaves?"));
        assertTrue(text(plot, R.id.tvquestionAnswer).contains("neem oil"));
    }
}
