/*
 * Robolectric tests that drive the farmer's plot screens, from registering a plot to the plot
 * hub's FAQ, info, schedules, chat and questions, against a stub server whose in-memory store each
 * test seeds and then reads back. The inherited `server`, the saved preferences written through
 * `remember`, and the static counters reset in `signedIn` are shared by every test, and `signedIn`
 * runs before each one. The private helpers lay out lists so their rows can be clicked, pick
 * spinner items, and fill the registration form through `register` and `chooseWaterSource`.
 * Several tests hold a server reply with `Held`, leave the screen, then release the reply, and
 * pass only if nothing crashes.
 */
package com.melvoria.agrojay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.consultantDashboard.userQuestionConsultant.UserQuestionConsultantActivity;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.education.EducationActivity;
import com.melvoria.agrojay.dashboard.plot.MyPlotFragment;
import com.melvoria.agrojay.dashboard.plot.PlotActivity;
import com.melvoria.agrojay.dashboard.plot.PloteditActivity;
import com.melvoria.agrojay.dashboard.plot.myQuestions.ChatActvity;
import com.melvoria.agrojay.dashboard.plot.myQuestions.QuestionInsertFragment;
import com.melvoria.agrojay.dashboard.plot.PlotregistrationPrimaryActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.crop.CroperinoFileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** A farmer's plot jobs from the start: the first plot, its hub's FAQ, info, schedules and questions. */
@RunWith(RobolectricTestRunner.class)
public class PlotJobsTest extends AppTest {


    /**
     * Runs before every test. It resets both static counters, then seeds user 7 both as a server
     * row and as saved preferences, so every screen opens as the same signed-in farmer.
     */
    @Before
    public void signedIn() {
        // a fresh start: the plot screens' static flags tell which screen hosts the next one, and other tests leave them set
        com.melvoria.agrojay.adapter.PlotAdapter.plotadapterFlag = 0;
        com.melvoria.agrojay.dashboard.plot.PlotRegestrationFragment.PlotRegistartion = 0;
        // The row is keyed by USER_ID, the last argument. It is wrapped in a HashMap because a
        // Map.of map rejects any change, and a copy can be changed later.
        server.store.insert("users", new HashMap<>(Map.of("USER_ID", "7", "MOBILE_NUMBER", "9800000000",
                "DISTRICT_ID", "1", "TALUKA_ID", "11")), "USER_ID");
        // These values mirror the server row: the same user, district 1 and taluka 11. EMAIL is
        // the four-letter text "null", not a null value.
        remember("USER_ID", "7", "MOBILE_NUMBER", "9800000000", "LANGUAGE_ID", "1", "LANGUAGE", "en",
                "FIRST_NAME", "Ramesh", "ADDRESS", "Wagholi", "EMAIL", "null", "DISTRICT_ID", "1", "TALUKA_ID", "11",
                "INTRO_INFO", "Yes");
    }

    /** The plot hub of a plot with a confirmed consultant, as the my-plots list leaves it. */
    private PlotActivity plotHub() {
        // Plot 31 links user 7 to consultant 5, with crop 1 in group 1. The remembered keys below
        // carry the same ids, so what the hub reads from preferences matches what the store
        // serves.
        server.store.insert("plots", new HashMap<>(Map.of("PLOT_ID", "31", "USER_ID", "7", "CROP_ID", "1",
                "CROPGROUP_ID", "1", "PLOT_NAME", "East field", "CS_ID", "2", "CONSULTANT_ID", "5")), "PLOT_ID");
        remember("stringPlotId", "31", "stringCropId", "1", "stringCropGroupId", "1", "stringPlotName", "East field",
                "stringConsultantId", "5", "MYPLOT_CONSULTANT_STATUS", "Confirm");
        // The hub is opened directly, with no list tap before it.
        // whileTheConsultantIsPendingTheHubsRowsTellTheFarmerToWait later overwrites the "Confirm"
        // status with "Pending".
        return open(PlotActivity.class);
    }

    /**
     * Waits until the list exists, has an adapter and holds more than position items. It then
     * measures and lays out the list at 1080 by 4000 pixels. RecyclerView binds view holders only
     * during layout, so without this step findViewHolderForAdapterPosition returns null. The tall
     * height leaves room for deep rows such as the hub's row 7. A row that falls below 4000 pixels
     * would still come back null.
     */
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

    /**
     * Clicks the child with id target inside the row, not the row itself. It then drains the main
     * looper so that posted work, such as committed fragment transactions and dialogs, is done
     * before the caller asserts.
     */
    private static void clickRow(Activity activity, int list, int position, int target) {
        row(activity, list, position).itemView.findViewById(target).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the adapter has an item at that position before selecting it. Every caller here
     * picks position 1 or higher.
     */
    private static void choose(Spinner spinner, int position) {
        waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position);
        spinner.setSelection(position);
        // the frame that the selection asks for is drawn at once, before a reply refills a list
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /**
     * A new user goes from the splash screen into registration, where an empty submit is refused.
     * A first plot is then registered and shown in My Plots, and a second one appears beside it at
     * row 1. Last, a consultant's date filter keeps only a plot dated inside the chosen year.
     */
    @Test
    public void firstRunRegistersAPlotAfterRefusingAMissingCropGroupAndASecondFromMyPlotsShowsBesideIt() {
        remember("LANGUAGE", "mr"); // English chosen: My Plots makes "mr" the JVM's locale
        PlotregistrationPrimaryActivity registration = follow(open(SplashActivity.class), PlotregistrationPrimaryActivity.class);
        click(registration, R.id.btPlotRegister);
        // The submit comes before any field is filled, and the toast expected is the crop-variety
        // message.
        assertEquals(registration.getString(R.string.SELECT_CROP_VARIETY_MESSAGE), lastToast());

        // The arguments are: crop position 2, soil 2, farm type 1, water source index 0 and area
        // "2". register always picks crop group position 1, and the assertions expect CROPGROUP_ID
        // "1" and CROP_ID "2".
        register(registration, "North field", 2, 1, 2, 0, "2");
        // The row is looked up by user, because the store assigns the PLOT_ID itself.
        waitFor(() -> server.store.first("plots", Map.of("USER_ID", "7")) != null);
        Map<String, Object> plot = server.store.first("plots", Map.of("USER_ID", "7"));
        assertEquals("North field", plot.get("PLOT_NAME"));
        assertEquals("2", plot.get("CROP_ID"));
        assertEquals("1", plot.get("CROPGROUP_ID"));
        // The saved stringPlotId must become the id the store gave the new plot. The test polls
        // for it because it is written only after the reply.
        waitFor(() -> plot.get("PLOT_ID").equals(new SharedPreferenceManager(RuntimeEnvironment.getApplication()).getString("stringPlotId")));

        // After saving, registration moves on to consultant selection. Back from there leads to
        // the dashboard.
        waitFor(() -> registration.getSupportFragmentManager().findFragmentById(R.id.ploRegistrationprimary)
                instanceof com.melvoria.agrojay.dashboard.consultant.SelectConsultantFragment);
        registration.onBackPressed();
        DashboardActivity home = follow(registration, DashboardActivity.class);
        click(home, R.id.navigation_myplot);
        RecyclerView.ViewHolder mine = row(home, R.id.MyplotRecyclerView, 0);
        assertEquals("North field", ((android.widget.TextView) mine.itemView.findViewById(R.id.tvMyPlotPlotName)).getText().toString());

        // On My Plots this button opens the registration fragment in the dashboard's content
        // container.
        click(home, R.id.fabBlogFragmentWriteBlog);
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_Dashboard)
                instanceof com.melvoria.agrojay.dashboard.plot.PlotRegestrationFragment);
        // The second plot uses crop position 1, soil 1, farm type 1 and water source index 1.
        register(home, "West field", 1, 2, 1, 1, "3");
        waitFor(() -> server.store.first("plots", Map.of("PLOT_NAME", "West field")) != null);
        assertEquals("7", server.store.first("plots", Map.of("PLOT_NAME", "West field")).get("USER_ID"));

        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_Dashboard)
                instanceof com.melvoria.agrojay.dashboard.consultant.SelectConsultantFragment);
        // The first back leaves the consultant picker and the second leaves the form, returning to
        // My Plots, which must list both plots with West field second.
        home.onBackPressed();
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView plots = list(home, R.id.MyplotRecyclerView, 2);
        assertEquals("West field", rowText(plots, 1, R.id.tvMyPlotPlotName));
        for (Map<String, Object> stored : server.store.find("plots", Map.of("USER_ID", "7"))) {
            // Each REG_DATE must match two digits, two digits and four digits separated by
            // slashes.
            assertTrue(String.valueOf(stored.get("REG_DATE")).matches("\\d\\d/\\d\\d/\\d{4}"));
        }

        // the consultant who took the new plot filters by last year's dates: it is left out, last year's plot stays
        server.store.update("plots", "PLOT_NAME", "West field", Map.of("CONSULTANT_ID", "70", "STATUS", "Confirm"));
        // If the current year is Y, lastYear is Y-1, the typed range covers the whole of Y-1, and
        // Old vineyard's date falls inside it.
        int lastYear = java.time.Year.now().getValue() - 1;
        server.store.insert("plots", row("PLOT_NAME", "Old vineyard", "USER_ID", "7", "CONSULTANT_ID", "70", "STATUS", "Confirm",
                "REG_DATE", "03/15/" + lastYear), "PLOT_ID");
        // 70 is the consultant id that both confirmed plots now carry.
        remember("CONSULTANT_ID", "70");
        UserQuestionConsultantActivity questions = open(UserQuestionConsultantActivity.class);
        RecyclerView confirmed = list(questions, R.id.rvUserQuestionConsultant, 1);
        ((TextView) questions.findViewById(R.id.tvUserQuestionConsultantSelectedStartDate)).setText("01/01/" + lastYear);
        ((TextView) questions.findViewById(R.id.tvUserQuestionConsultantSelectedEndDate)).setText("31/12/" + lastYear);
        click(questions, R.id.btUserQuestionConsultantSubmit);
        // Settle lets the filtered reply arrive. After it, the same list must hold only Old
        // vineyard.
        settle();
        assertEquals("Old vineyard", rowText(list(confirmed, 1), 0, R.id.tvPlotRegistrationConsultantRecyclerPlotName));
    }

    /**
     * Group 1's crops load first. Then the server stops and group 2 is chosen. The failed fetch
     * must toast an error and leave the crop spinner with one entry, so none of group 1's crops
     * can still be picked.
     */
    @Test
    public void aCropGroupWhoseCropsFailToLoadLeavesNoCropOfTheOldGroupToPick() {
        DashboardActivity home = open(DashboardActivity.class);
        click(home, R.id.navigation_myplot);
        click(home, R.id.fabBlogFragmentWriteBlog);
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_Dashboard)
                instanceof com.melvoria.agrojay.dashboard.plot.PlotRegestrationFragment);
        Spinner crops = home.findViewById(R.id.spPlotRegistrationCropID);
        choose(home.findViewById(R.id.spPlotRegistrationCropGroupid), 1);
        // More than one entry means group 1's crops have arrived.
        waitFor(() -> crops.getCount() > 1);
        settle();
        server.stop();
        choose(home.findViewById(R.id.spPlotRegistrationCropGroupid), 2);
        waitFor(() -> String.valueOf(lastToast()).startsWith("Error"));
        assertEquals(1, crops.getCount());
    }

    /**
     * The PlotMaster handler is held until the test has left My Plots for the home tab. Only after
     * release does it throw, so the failure reaches a fragment that is no longer shown, and the
     * test passes if nothing crashes.
     */
    @Test
    public void leavingMyPlotsBeforeTheyFailToLoadDoesNotCrash() {
        DashboardActivity home = open(DashboardActivity.class);
        Held held = new Held();
        server.on("/api/PlotMaster", held.until(request -> {
            throw new IllegalStateException("the plot store is down");
        }));
        click(home, R.id.navigation_myplot);
        held.asked(1);
        click(home, R.id.navigation_home);
        held.release();
    }

    /** Ticks one water source in the dialog that the field opens. */
    /** Fills the registration form that the screen shows, in the first crop group, and sends it. */
    private static void register(Activity screen, String name, int crop, int soil, int farmType, int waterSource, String area) {
        type(screen, R.id.etPlotName, name);
        Spinner crops = screen.findViewById(R.id.spPlotRegistrationCropID);
        // The crop adapter is kept before the group is picked, so the wait below notices a newly
        // set adapter instead of counting the old adapter's items.
        android.widget.SpinnerAdapter before = crops.getAdapter();
        choose(screen.findViewById(R.id.spPlotRegistrationCropGroupid), 1);
        waitFor(() -> crops.getAdapter() != before);
        // the group's crops may be asked for twice; each reply sets the list afresh
        settle();
        choose(crops, crop);
        choose(screen.findViewById(R.id.spPlotRegistrationTypeSoil), soil);
        choose(screen.findViewById(R.id.mspPlotRegistrationFARMType), farmType);
        // The water-source field is a view whose click opens a list dialog, and waterSource is an
        // index into that list.
        chooseWaterSource(screen.findViewById(R.id.mspPlotRegistrationCinchan), waterSource);
        type(screen, R.id.eTotalArea, area);
        click(screen, R.id.btPlotRegister);
    }

    /**
     * Uses the latest dialog that Robolectric recorded and finds its list by walking the window's
     * view tree. performItemClick gets a freshly built row view, and the position serves as both
     * position and id. Dismissing and idling then let the dialog's posted callbacks run before the
     * caller goes on.
     */
    private static void chooseWaterSource(View field, int position) {
        field.performClick();
        AlertDialog waterSources = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = findList(waterSources.getWindow().getDecorView());
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        waterSources.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first and returns the first ListView in child order, or null when the tree
     * has none, in which case chooseWaterSource would throw a NullPointerException.
     */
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

    /**
     * Question 1 belongs to category 2 (Pests) and question 2 to category 1. Hub row 0 opens the
     * FAQ, Pests must list exactly its one question, and that question's answer must mention neem
     * oil. Last, a refused category load is answered only after the list has been left.
     */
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

        // This call only waits for two rows. Settle then finishes any pending work, so asserting
        // exactly two rows rules out doubled categories.
        row(plot, R.id.rvQuestionList, 1);
        settle();
        assertEquals(2, items(plot.findViewById(R.id.rvQuestionList)));
        RecyclerView.ViewHolder pests = row(plot, R.id.rvQuestionList, 1);
        View faq = plot.getSupportFragmentManager().findFragmentById(R.id.content_plot).getView();
        // The FAQ's root must have an opaque background and the full height of its parent, so the
        // hub beneath it does not show through.
        assertTrue("the list covers the hub", faq.getBackground() != null && faq.getBackground().getOpacity() == PixelFormat.OPAQUE
                && faq.getHeight() == ((View) faq.getParent()).getHeight());
        // Row 1 is Pests, the category inserted second.
        assertEquals("Pests", ((android.widget.TextView) pests.itemView.findViewById(R.id.tvQuestionListCategory)).getText().toString());
        pests.itemView.findViewById(R.id.cardViewQuestionCategory).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView.ViewHolder question = row(plot, R.id.rvQuestions, 0);
        // Category 2 has only question 1, so the list holds one item.
        assertEquals(1, ((RecyclerView) plot.findViewById(R.id.rvQuestions)).getAdapter().getItemCount());
        question.itemView.findViewById(R.id.cardViewQuestion).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> plot.findViewById(R.id.tvquestionAnswer) != null);
        assertTrue(text(plot, R.id.tvQuesion).contains("Which pest eats grape leaves?"));
        assertTrue(text(plot, R.id.tvquestionAnswer).contains("neem oil"));

        // the categories left before the server refuses them
        Held held = new Held();
        server.on("/api/QuestionCategory", held.until(request -> stubserver.Reply.fail("No category found")));
        // There is one back press for each screen opened since the hub (answer, questions,
        // categories), which makes the hub's rows clickable again.
        plot.onBackPressed();
        plot.onBackPressed();
        plot.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        clickRow(plot, R.id.PlotrecyclerView, 0, R.id.rlPlotRecyclerMain);
        held.asked(1);
        // The FAQ is left before release, so the refusal arrives after its list is gone.
        plot.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        held.release();
    }

    /** My plots on the dashboard, as the start leads a farmer who has one, then the plot's hub. */
    private PlotActivity plotFromMyPlots() {
        // User 40 is also consultant 5, the consultant on plot 31, so the plot info screen can
        // show this consultant's name, company and number.
        server.store.insert("users", new HashMap<>(Map.of("USER_ID", "40", "IS_CONSULTANT", "Yes", "CONSULTANT_ID", "5",
                "C_NAME", "Anil Patil", "C_COMPANYNAME", "Green Agro", "C_MOB", "9822012345")), "USER_ID");
        Map<String, Object> plot = new HashMap<>(Map.of("PLOT_ID", "31", "USER_ID", "7", "CROP_ID", "1", "CROPGROUP_ID", "1",
                "PLOT_NAME", "East field", "CS_ID", "2", "CONSULTANT_ID", "5", "PLOT_CONSULTANT_STATUS", "Confirm",
                "PRUNING_DATE", "01/06/2024", "TOTAL_AREA", "2"));
        // Map.of accepts at most ten pairs, so the remaining three fields are added through
        // putAll.
        plot.putAll(Map.of("SOIL_TYPE", "Black", "SOURCE_OF_WATER", "Well", "STATUS", "Active"));
        server.store.insert("plots", plot, "PLOT_ID");
        // Unlike plotHub, this route goes through the splash screen, the dashboard and a real row
        // tap, so the app itself writes whatever it saves on the way to the hub.
        return follow(openFirstOfMyPlots(), PlotActivity.class);
    }

    /** From the start, the dashboard's My plots tab, and a tap on the first plot. */
    private DashboardActivity openFirstOfMyPlots() {
        // Returns the dashboard, not the next screen, so callers can follow the hub themselves or
        // inspect the dialog that the tap shows.
        DashboardActivity home = follow(open(SplashActivity.class), DashboardActivity.class);
        click(home, R.id.navigation_myplot);
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_Dashboard) instanceof MyPlotFragment);
        clickRow(home, R.id.MyplotRecyclerView, 0, R.id.cvMyPlot);
        return home;
    }

    /** A plot last seen days ago, opened from My plots: it asks for its details in a dialog. */
    private void openAPlotLastSeenDaysAgo() {
        // This plot has no consultant, unlike the one in plotFromMyPlots.
        server.store.insert("plots", new HashMap<>(Map.of("PLOT_ID", "31", "USER_ID", "7", "CROP_ID", "1", "CROPGROUP_ID", "1",
                "PLOT_NAME", "East field", "CS_ID", "2", "STATUS", "Active")), "PLOT_ID");
        remember("APP_LAST_CLOSE_TIMESTAMP", "01/06/2024 10:00:00");
        openFirstOfMyPlots();
    }

    /**
     * The date field opens a picker, and its positive button accepts the picker's default. Then
     * age 3, stage position 6 and day 40 are entered. The store must record AGE "3" and CS_ID "8",
     * the only stage seeded.
     */
    @Test
    public void aPlotOpenedDaysLaterAsksForItsDetailsAndStoresTheChosenStage() {
        server.store.insert("cropstages", new HashMap<>(Map.of("CS_ID", "8", "CS_NAME", "Pruning", "CROP_ID", "1")), null);
        openAPlotLastSeenDaysAgo();
        inDialog(R.id.tvEditPlotDialogPlantationDate).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ((TextView) inDialog(R.id.etEditPlotDialogPlantationAge)).setText("3");
        choose((Spinner) inDialog(R.id.spEditPlotDialogPlantationCropStage), 6);
        ((TextView) inDialog(R.id.etEditPlotDialogPlotDay)).setText("40");
        inDialog(R.id.btnEditPlotDialogPlantationSubmit).performClick();
        // The test polls on AGE first, then checks CS_ID once the update has landed.
        waitFor(() -> "3".equals(server.store.first("plots", Map.of("PLOT_ID", "31")).get("AGE")));
        assertEquals("8", server.store.first("plots", Map.of("PLOT_ID", "31")).get("CS_ID"));
    }

    @Test
    public void aPlotWhoseStagesTheServerRefusesLeavesNoProgressOverItsDetails() {
        // Every stages request is refused. Opening the dialog must not leave a progress dialog
        // showing over the plot's details.
        server.on("GET", "/api/GetCropStages", request -> stubserver.Reply.fail("No stages"));
        openAPlotLastSeenDaysAgo();
        inDialog(R.id.spEditPlotDialogPlantationCropStage);
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing()));
    }

    @Test
    public void aPlotTheServerCallsDeActiveShowsTheDeactivationNoticeAndNotItsScreen() {
        // The plot's status is "DeActive" instead of "Active".
        server.store.insert("plots", new HashMap<>(Map.of("PLOT_ID", "31", "USER_ID", "7", "CROP_ID", "1", "CROPGROUP_ID", "1",
                "PLOT_NAME", "East field", "CS_ID", "2", "STATUS", "DeActive")), "PLOT_ID");
        DashboardActivity home = openFirstOfMyPlots();
        assertEquals(home.getString(R.string.consultant_deactive_ur_plot), ((TextView) inDialog(R.id.tv_info)).getText().toString());
        // a tap that lands while the list's update is pending, before the row has a position again, is let pass
        View card = row(home, R.id.MyplotRecyclerView, 0).itemView.findViewById(R.id.cvMyPlot);
        ((RecyclerView) home.findViewById(R.id.MyplotRecyclerView)).getAdapter().notifyDataSetChanged();
        card.performClick();
    }

    /**
     * Hub row 2 opens plot info. Crop 1 and group 1 must show as Grapes and Fruits. Tapping the
     * mobile number requests CALL_PHONE. The edit is refused without a problem title, then saved.
     * A rating given before its screen is left still counts.
     */
    @Test
    public void plotInfoShowsThePlotAndItsConsultantAndAnEditIsSaved() {
        PlotActivity plot = plotFromMyPlots();
        clickRow(plot, R.id.PlotrecyclerView, 2, R.id.rlPlotRecyclerMain);
        waitFor(() -> plot.findViewById(R.id.tvMyPlotInfoName) != null);
        assertEquals("East field", text(plot, R.id.tvMyPlotInfoName));
        assertEquals("Grapes", text(plot, R.id.tvMyPlotInfoCrop));
        assertEquals("Fruits", text(plot, R.id.tvMyPlotInfoCropGroup));
        assertTrue(text(plot, R.id.tvMyPlotInfoDoConsultantName).contains("Anil Patil"));
        click(plot, R.id.btPlotInfoConsultantDetail);
        waitFor(() -> plot.findViewById(R.id.tvConsultantDetailInPlotInfoConsultantName) != null
                && "Anil Patil".equals(text(plot, R.id.tvConsultantDetailInPlotInfoConsultantName)));
        assertEquals("Green Agro", text(plot, R.id.tvConsultantDetailInPlotInfoCompanyname));
        click(plot, R.id.rlConsultantDetailInPlotInfoMobileNo);
        // Robolectric records the permission request as a started activity with the
        // REQUEST_PERMISSIONS action. getNextStartedActivity removes it from the
        // started-activities queue, so the later follow does not take it for the edit screen.
        assertEquals(android.Manifest.permission.CALL_PHONE, shadowOf(plot).getLastRequestedPermission().requestedPermissions[0]);
        // the permission screen that the request opens is not the next screen of this job
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(plot).getNextStartedActivity().getAction());
        plot.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        click(plot, R.id.tv_plotUpdate);
        PloteditActivity edit = follow(plot, PloteditActivity.class);
        type(edit, R.id.etharvestingdate, "120");
        type(edit, R.id.etExpectedIncome, "8 ton");
        click(edit, R.id.btn_submit);
        // The first submit has no problem title yet, so it is refused with write_plot_samashya.
        assertEquals(edit.getString(R.string.write_plot_samashya), lastToast());
        type(edit, R.id.etProblemReportTitle, "Leaf curl in the east rows");
        click(edit, R.id.btn_submit);
        waitFor(() -> "120".equals(server.store.first("plots", Map.of("PLOT_ID", "31")).get("HARVESTING_DAY")));
        assertEquals("8 ton", server.store.first("plots", Map.of("PLOT_ID", "31")).get("EXPECTED_OUTPUT"));
        // The name is checked as well, so the edit must keep fields that it did not change.
        assertEquals("East field", server.store.first("plots", Map.of("PLOT_ID", "31")).get("PLOT_NAME"));
        PlotActivity back = follow(edit, PlotActivity.class);

        // a rating whose screen is left before the server takes it is still marked as given
        Held held = new Held();
        // The rating POST's success reply is held until the info screen has been left.
        server.on("POST", "/api/GetConsultant", held.until(request -> stubserver.Reply.envelope("0", "Thank you for your feedback", java.util.List.of())));
        clickRow(back, R.id.PlotrecyclerView, 2, R.id.rlPlotRecyclerMain);
        waitFor(() -> back.findViewById(R.id.btPlotInfoDoRating) != null);
        click(back, R.id.btPlotInfoDoRating);
        ((TextView) inDialog(R.id.etFeedbackMessage)).setText("Good advice");
        ((android.widget.RatingBar) inDialog(R.id.rbFeedbackRating)).setRating(4);
        inDialog(R.id.btFeedbackSubmit).performClick();
        held.asked(1);
        back.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        held.release();
        // REVIEW_STATUS must still become "Yes" even though the screen was gone when the reply
        // came.
        waitFor(() -> "Yes".equals(new SharedPreferenceManager(back).getString("REVIEW_STATUS")));
    }

    /**
     * Adds a schedule for plot 31, with a message built from the title and with no image or PDF.
     * In the test below, "F" rows list under fertilizer and the "S" row alone under spray, so the
     * "G" row shows in neither.
     */
    private void schedule(String id, String type, String title) {
        server.store.insert("schedules", new HashMap<>(Map.of("SCHEDULE_ID", id, "PLOT_ID", "31", "TYPE", type,
                "SCHEDULE_TITLE", title, "SCHEDULE_MESSAGE", title + ": follow the dose", "SCHEDULE_IMAGE", "",
                "SCHEDULE_DAYS", "3", "SCHEDULE_PDF", "", "REG_DATE", "02/06/2024")), "SCHEDULE_ID");
    }

    @Test
    public void scheduleTileOffersFertilizerAndSpraySchedulesAndOnesDetail() {
        schedule("1", "F", "Urea top dressing");
        schedule("2", "F", "Potash at fruiting");
        schedule("3", "S", "Copper spray");
        schedule("4", "G", "Prune the vines");
        PlotActivity plot = plotHub();
        remember("stringPruningDate", "01/06/2024", "HARVESTING_DAY", "120", "EXPECTED_OUTPUT", "8 ton");

        // Row 7 of the hub opens a dialog that offers fertilizer or spray schedules.
        clickRow(plot, R.id.PlotrecyclerView, 7, R.id.rlPlotRecyclerMain);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.cvFertilizer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder potash = row(plot, R.id.rvFertilizer, 1);
        assertEquals(2, ((RecyclerView) plot.findViewById(R.id.rvFertilizer)).getAdapter().getItemCount());
        assertEquals("Potash at fruiting", ((android.widget.TextView) potash.itemView.findViewById(R.id.tvGScheduleName)).getText().toString());
        potash.itemView.findViewById(R.id.cvSchedule).performClick();
        waitFor(() -> plot.findViewById(R.id.tvScheduleTitle) != null);
        assertEquals("Potash at fruiting", text(plot, R.id.tvScheduleTitle));
        assertTrue(text(plot, R.id.tvScheduledesc).contains("follow the dose"));

        // The two back presses leave the detail and then the fertilizer list, returning to the
        // hub.
        plot.onBackPressed();
        plot.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        clickRow(plot, R.id.PlotrecyclerView, 7, R.id.rlPlotRecyclerMain);
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.cvSpray).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Spray schedules list in rvGeneral with the same row layout ids.
        RecyclerView.ViewHolder spray = row(plot, R.id.rvGeneral, 0);
        assertEquals(1, ((RecyclerView) plot.findViewById(R.id.rvGeneral)).getAdapter().getItemCount());
        assertEquals("Copper spray", ((android.widget.TextView) spray.itemView.findViewById(R.id.tvGScheduleName)).getText().toString());
    }

    /**
     * Runs with Robolectric's native graphics, so views are drawn as on a device. Row 4 must open
     * the lessons with the Devanagari title shown and their tabs, pager and guidelines on screen.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theLessonsOpenFromThePlotsHub() {
        PlotActivity plot = plotHub();
        clickRow(plot, R.id.PlotrecyclerView, 4, R.id.rlPlotRecyclerMain);
        EducationActivity lessons = follow(plot, EducationActivity.class);
        assertEquals("मार्गदर्शन", lessons.getSupportActionBar().getTitle().toString());
        assertTrue("the lessons show their tabs and guidelines", onScreen(lessons.findViewById(R.id.tabEducation1))
                && onScreen(lessons.findViewById(R.id.viewpagerEducation1)) && onScreen(lessons.findViewById(R.id.tv_Guidelines)));
    }

    @Test
    public void whileTheConsultantIsPendingTheHubsRowsTellTheFarmerToWait() {
        PlotActivity plot = plotHub();
        // The status is changed after the hub opens but before the tap, so the tap finds "Pending"
        // and shows the wait notice instead of the FAQ.
        remember("MYPLOT_CONSULTANT_STATUS", "Pending");
        clickRow(plot, R.id.PlotrecyclerView, 0, R.id.rlPlotRecyclerMain);
        TextView notice = (TextView) inDialog(R.id.tv_plotLimitMessage);
        assertEquals(plot.getString(R.string.consulatant_not_accept_request), notice.getText().toString());
        assertTrue(notice.isShown());
    }

    /**
     * Row 1 opens the chat. An empty send is refused with write_question_here. One sent question
     * must give one chat row for plot 31 and one list item.
     */
    @Test
    public void askingOnAPlotRefusesAnEmptyQuestionAndShowsTheSentOne() {
        PlotActivity plot = plotHub();
        clickRow(plot, R.id.PlotrecyclerView, 1, R.id.rlPlotRecyclerMain);
        ChatActvity chat = follow(plot, ChatActvity.class);
        click(chat, R.id.imageSendMsg);
        assertEquals(chat.getString(R.string.write_question_here), lastToast());
        type(chat, R.id.edt_UserMessage, "Leaves are curling, what should I spray?");
        click(chat, R.id.imageSendMsg);
        waitFor(() -> !server.store.find("chats", Map.of("PLOT_ID", "31")).isEmpty());
        waitFor(() -> {
            RecyclerView list = chat.findViewById(R.id.recyclerview);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
    }

    @Test
    public void aPictureSentOnAPlotsChatIsPostedAndLeavesTheProfilePhoto() throws Exception {
        remember("stringPlotId", "31", "PROFILE_PHOTO", "asha.jpg");
        // The chat is built and set up directly, with plot 31 and a profile photo already saved.
        ActivityController<ChatActvity> screen = Robolectric.buildActivity(ChatActvity.class).setup();
        picture(CroperinoFileUtil.getmFileTemp());
        // A picture is placed in the crop helper's temp file, and the result is then delivered
        // with request code 3, RESULT_OK and a null intent. The pause and resume that follow must
        // neither stop the post nor change PROFILE_PHOTO.
        screen.get().onActivityResult(3, Activity.RESULT_OK, null);
        screen.pause().resume();
        waitFor(() -> !server.store.find("chats", Map.of("PLOT_ID", "31")).isEmpty());
        assertEquals("asha.jpg", new SharedPreferenceManager(screen.get()).getString("PROFILE_PHOTO"));
    }

    @Test
    public void anEditSavesTheExportChoice() {
        // twenty crops of the group come ahead of the plot's own, so the edit's first page of crops leaves it out
        for (int i = 0; i < 20; i++) {
            // Inserting at index 0 puts crops 100 to 119 ahead of crop 1 in the table.
            server.store.table("crops").add(0, row("CROP_ID", String.valueOf(100 + i), "CROP_NAME", "Crop " + i, "CROPGROUP_ID", "1"));
        }
        PlotActivity plot = plotFromMyPlots();
        clickRow(plot, R.id.PlotrecyclerView, 2, R.id.rlPlotRecyclerMain);
        waitFor(() -> plot.findViewById(R.id.tv_plotUpdate) != null);
        click(plot, R.id.tv_plotUpdate);
        PloteditActivity edit = follow(plot, PloteditActivity.class);
        // With export chosen, the stored UDHESH must equal the export_crop string. CROP_ID must
        // stay "1" even though that crop is past the first twenty.
        click(edit, R.id.radioExp);
        type(edit, R.id.etharvestingdate, "120");
        type(edit, R.id.etExpectedIncome, "8 ton");
        type(edit, R.id.etProblemReportTitle, "Leaf curl");
        click(edit, R.id.btn_submit);
        waitFor(() -> edit.getString(R.string.export_crop).equals(server.store.first("plots", Map.of("PLOT_ID", "31")).get("UDHESH")));
        assertEquals("1", server.store.first("plots", Map.of("PLOT_ID", "31")).get("CROP_ID"));
    }

    @Test
    public void eachPlotOptionOpensTheSameScreenInMarathiAndHindi() {
        plotFromMyPlots();
        java.util.List<String> english = plotOptionTargets(R.id.llEnglish);
        // The hub must have nine options, each of which opens something, and the same targets must
        // come back under Marathi and Hindi.
        assertTrue(english.size() == 9 && !english.contains(""));
        assertEquals(english, plotOptionTargets(R.id.llMarathi));
        assertEquals(english, plotOptionTargets(R.id.llHindi));
    }

    /** After a choice on the drawer's language screen, what each option of the plot hub opens: a screen or a fragment. */
    private java.util.List<String> plotOptionTargets(int language) {
        chooseLanguage(language);
        java.util.List<String> targets = new java.util.ArrayList<>();
        // An extra hub is opened only to read the option count. Each option then gets its own
        // fresh hub, so one tap's screen cannot affect the next.
        int count = row(open(PlotActivity.class), R.id.PlotrecyclerView, 0).getBindingAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            PlotActivity hub = open(PlotActivity.class);
            // Snapshots taken before the tap. A started activity is preferred, then a changed
            // fragment in content_plot, then a new latest dialog. "" means nothing changed.
            androidx.fragment.app.Fragment before = hub.getSupportFragmentManager().findFragmentById(R.id.content_plot);
            android.app.Dialog shown = ShadowDialog.getLatestDialog();
            clickRow(hub, R.id.PlotrecyclerView, i, R.id.rlPlotRecyclerMain);
            // getNextStartedActivity removes the intent it returns, so one option's start is not
            // seen again by the next option.
            android.content.Intent next = shadowOf(hub).getNextStartedActivity();
            androidx.fragment.app.Fragment after = hub.getSupportFragmentManager().findFragmentById(R.id.content_plot);
            targets.add(next != null ? next.getComponent().getClassName() : after != before ? after.getClass().getName()
                    : ShadowDialog.getLatestDialog() != shown ? "a dialog" : "");
        }
        return targets;
    }

    /**
     * The first send reaches a handler that throws, and the progress bar must hide afterwards.
     * With the server stopped, the second send must toast ERROR_CHECK_INTERNET. The fragment stays
     * resumed, so the form is not closed either time.
     */
    @Test
    public void aQuestionThatTheServerRefusesOrCannotGetLeavesTheFormAndSaysSo() {
        PlotActivity plot = plotHub();
        QuestionInsertFragment ask = new QuestionInsertFragment();
        // The question form is put into the hub's container directly, with no hub row tapped.
        plot.getSupportFragmentManager().beginTransaction().replace(R.id.content_plot, ask).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        // A mutable counter the handler can update, since a lambda may capture only effectively
        // final locals.
        java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        server.on("/api/UserQuestion", request -> {
            asked.incrementAndGet();
            throw new IllegalStateException("the question store is down");
        });
        ((TextView) ask.getView().findViewById(R.id.etQuestionInsertQuestion)).setText("Leaves are curling, what should I spray?");
        View send = ask.getView().findViewById(R.id.btQuestionInsertSubmit), progress = ask.getView().findViewById(R.id.progressBarInserQuestion);
        send.performClick();
        waitFor(() -> asked.get() == 1 && progress.getVisibility() == View.GONE);
        server.stop();
        send.performClick();
        waitFor(() -> plot.getString(R.string.ERROR_CHECK_INTERNET).equals(lastToast()));
        assertTrue(ask.isResumed());
    }

    @Test
    public void leavingAWaterReportBeforeItsOldReportsFailToLoadDoesNotCrash() {
        remember("stringPlotId", "31");
        DashboardActivity home = open(DashboardActivity.class);
        // The water report fragment is put straight into the dashboard, using the plot id saved
        // above.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.content_Dashboard,
                new com.melvoria.agrojay.dashboard.plot.report.WaterReportImageFragment()).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        Held held = new Held();
        // The old-reports request is refused, and the refusal is held until the fragment has been
        // left.
        server.on("GET", "/api/ReportMasterImage", held.until(request -> stubserver.Reply.fail("No report found")));
        click(home, R.id.btn_Wateroldavhalsee);
        held.asked(1);
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        held.release();
    }

    @Test
    public void leavingTheFertilizerScheduleBeforeItIsRefusedDoesNotCrash() {
        PlotActivity plot = plotHub();
        // The same plot values as in the schedule tile test are saved before row 7 is tapped.
        remember("stringPruningDate", "01/06/2024", "HARVESTING_DAY", "120", "EXPECTED_OUTPUT", "8 ton");
        Held held = new Held();
        // The fertilizer schedule request is refused, and the refusal is held until the test has
        // pressed back.
        server.on("/api/Schedule", held.until(request -> stubserver.Reply.fail("No schedule found")));
        clickRow(plot, R.id.PlotrecyclerView, 7, R.id.rlPlotRecyclerMain);
        inDialog(R.id.cvFertilizer).performClick();
        held.asked(1);
        plot.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        held.release();
    }
}
