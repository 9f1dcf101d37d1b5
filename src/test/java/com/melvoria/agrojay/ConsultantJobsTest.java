/*
 * Drives a farmer's consultant flows from the dashboard with Robolectric. These include the
 * crop-group consultant list, the offline note, following and unfollowing, the become-consultant
 * form's refusals and success, and attaching a consultant and package to a plot. The @Before
 * method resets static flags that other tests leave set. It also seeds farmer 1001 with plot 1,
 * four consultants and remembered preferences, so every test starts from the same store. Helpers
 * open the dashboard through the splash screen, wait for lists to reach an exact row count, pick
 * spinner entries and find a dialog's ListView. Results are checked both on screen and in the fake
 * server's store.
 */
package com.melvoria.agrojay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.adapter.ConsultantListNewRecyclerAdapter;
import com.melvoria.agrojay.adapter.PlotAdapter;
import com.melvoria.agrojay.consultantDashboard.ConsultantDashboardActivity;
import com.melvoria.agrojay.dashboard.BecomeConsultantFragment;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.consultant.ConsultantDetailActivity;
import com.melvoria.agrojay.dashboard.consultant.ConsultantFragment;
import com.melvoria.agrojay.dashboard.consultant.SelectConsultantFragment;
import com.melvoria.agrojay.dashboard.plot.PlotActivity;
import com.melvoria.agrojay.dashboard.plot.PlotregistrationPrimaryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/** Consultants as a farmer finds them from the dashboard: by crop group, follow, become one. */
@RunWith(RobolectricTestRunner.class)
public class ConsultantJobsTest extends AppTest {

    @Before
    public void signedIn() {
        // a fresh start: the screens' static flags tell where a consultant is chosen from, and other tests leave them set
        PlotAdapter.plotadapterFlag = 0;
        // Reset before each test so a consultant choice is not routed as if it came from the plot
        // adapter or plot registration.
        PlotAdapter.updateConsultantFlagg = 0;
        PlotregistrationPrimaryActivity.plotregistrationPrimaryflag = 0;
        ConsultantListNewRecyclerAdapter.Cosultantlist = 0;
        // IS_CONSULTANT starts as "No"; the refusal tests assert it is still "No" afterwards.
        server.store.insert("users", Map.of("USER_ID", "1001", "MOBILE_NUMBER", "9876543210", "NAME", "Ramesh",
                "DISTRICT_ID", "1", "TALUKA_ID", "11", "IS_CONSULTANT", "No", "IS_KSK", "No"), "USER_ID");
        server.store.insert("plots", Map.of("PLOT_ID", "1", "USER_ID", "1001", "CROP_ID", "1", "STATUS", "Active"), "PLOT_ID");
        // Crop group 2 is the group consultants 501, 502 and 504 are seeded in; plot 1 is the one
        // the package tests attach a consultant to.
        remember("USER_ID", "1001", "MOBILE_NUMBER", "9876543210", "FIRST_NAME", "Ramesh", "LANGUAGE_ID", "1",
                "LANGUAGE", "en", "DISTRICT_ID", "1", "TALUKA_ID", "11", "INTRO_INFO", "Yes",
                "PLOTREGISTRATION_STATUS", "Yes", "stringCropGroupId", "2", "stringPlotId", "1", "PLOT_REG_COUNT", "0");
        consultant("501", "Asha Patil", "Consultant", "1", "2");
        consultant("502", "Vijay Shinde", "Consultant", "1", "2");
        // A different crop group (3) and, below, a different type (Lab) give the lists seeded rows
        // they are expected to leave out.
        consultant("503", "Other Crops", "Consultant", "1", "3");
        consultant("504", "Soil Lab", "Lab", "1", "2");
    }

    /**
     * Inserts one consultant user, with every derived field built from the id. For id "501" the
     * row gets USER_ID "9501", C_MOB "98000501" and company "Asha Patil Advice". Those values are
     * what the list and plot assertions later read.
     */
    private void consultant(String id, String name, String type, String district, String cropGroup) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("USER_ID", "9" + id);
        row.put("IS_CONSULTANT", "Yes");
        row.put("CONSULTANT_TYPE", type);
        row.put("CONSULTANT_ID", id);
        row.put("C_NAME", name);
        row.put("C_COMPANYNAME", name + " Advice");
        row.put("C_MOB", "98000" + id);
        row.put("DISTRICT_ID", district);
        row.put("CROPGROUP_ID", cropGroup);
        row.put("VISITOR_CNT", "0");
        server.store.insert("users", row, null);
    }

    private DashboardActivity dashboard() {
        // Starts at the splash screen and follows it to the dashboard, so the app's normal startup
        // runs with the remembered preferences.
        return follow(open(SplashActivity.class), DashboardActivity.class);
    }

    /**
     * Waits until the list's adapter holds exactly the given number of rows and at least one row
     * view exists, so callers can use getChildAt(0). It then finds the list again, because the
     * list inside the lambda is not visible outside it.
     */
    private static RecyclerView shownList(android.app.Activity home, int id, int rows) {
        waitFor(() -> {
            RecyclerView list = home.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows
                    && list.getChildCount() > 0;
        });
        return home.findViewById(id);
    }

    @Test
    public void consultantsOfMyCropGroupAreListed() {
        DashboardActivity home = dashboard();
        home.getSupportFragmentManager().beginTransaction()
                .add(R.id.content_Dashboard, new SelectConsultantFragment()).addToBackStack(null).commit();
        RecyclerView list = shownList(home, R.id.rvSelectConsultant, 2);
        // Of the crop-group-2 consultants, the first row shown is 501, whose number the consultant
        // helper built as "98000" + "501".
        assertEquals("98000501", ((TextView) list.getChildAt(0).findViewById(R.id.tvConsultantNo)).getText().toString());
    }

    /** Taps the dashboard's consultants tile. */
    private static void consultantsTile(DashboardActivity home) {
        RecyclerView tiles = home.findViewById(R.id.rvHomeCategory);
        // More than one tile must be laid out before index 1, the consultants tile, can be read.
        waitFor(() -> tiles.getChildCount() > 1);
        tiles.getChildAt(1).findViewById(R.id.cardViewCategory).performClick();
    }

    private ConsultantDetailActivity firstConsultantFromTheTile() {
        DashboardActivity home = dashboard();
        consultantsTile(home);
        // The tile's list is expected to show three of the four seeded consultants, one more than
        // the crop-group list above.
        RecyclerView list = shownList(home, R.id.rvConsultant, 3);
        list.getChildAt(0).findViewById(R.id.cvConsultantAdapterMain).performClick();
        return follow(home, ConsultantDetailActivity.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theConsultantsListOpenedOfflineShowsItsNote() {
        DashboardActivity home = dashboard();
        // The network is dropped after the dashboard is up, so only opening the consultants list
        // sees the offline state.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        consultantsTile(home);
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_Dashboard) instanceof ConsultantFragment);
        View panel = home.getSupportFragmentManager().findFragmentById(R.id.content_Dashboard).getView()
                .findViewById(R.id.rlHomeNoInternetAvailable);
        // The note is taken as the panel's first child, and must both carry the no-internet text
        // and be on screen.
        TextView note = (TextView) ((ViewGroup) panel).getChildAt(0);
        assertEquals(home.getString(R.string.txt_no_internet_available), note.getText().toString());
        assertTrue(onScreen(note));
    }

    @Test
    public void followingAConsultantShowsAgainAndUnfollowingUndoesIt() {
        ConsultantDetailActivity detail = firstConsultantFromTheTile();
        assertEquals("Follow", text(detail, R.id.tvfollow));
        click(detail, R.id.tvfollow);
        waitFor(() -> "Following".equals(text(detail, R.id.tvfollow)));
        // Following raises the follower count shown from 0 to 1.
        assertEquals("1", text(detail, R.id.tvfollowers));
        detail.finish();

        // A fresh detail screen shows "Following", so the follow state comes from the server, not
        // from the finished screen.
        ConsultantDetailActivity again = firstConsultantFromTheTile();
        assertEquals("Following", text(again, R.id.tvfollow));
        click(again, R.id.tvfollow);
        waitFor(() -> "Follow".equals(text(again, R.id.tvfollow)));
        // Unfollowing removes farmer 1001's row from the follows table entirely.
        assertEquals(0, server.store.find("follows", Map.of("USER_ID", "1001")).size());
    }

    @Test
    public void becomingAConsultantWithoutANameIsRefused() {
        DashboardActivity home = dashboard();
        home.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_Dashboard, new BecomeConsultantFragment()).addToBackStack(null).commit();
        waitFor(() -> home.findViewById(R.id.btBecomeConsultantSubmit) != null);
        // An empty name must be refused before anything else in the form is checked.
        type(home, R.id.etBecomeConsultantName, "");
        click(home, R.id.btBecomeConsultantSubmit);
        EditText name = home.findViewById(R.id.etBecomeConsultantName);
        assertNotNull(name.getError());
        assertEquals(home.getString(R.string.ENETR_CONSULTANT_NAME), name.getError().toString());
        // The refusal leaves the stored user unchanged.
        assertEquals("No", server.store.first("users", Map.of("USER_ID", "1001")).get("IS_CONSULTANT"));
    }

    @Test
    public void becomingAConsultantWithoutACategoryOrWithEveryFarmingTypeTakenBackIsRefused() {
        DashboardActivity home = dashboard();
        // A one-element array lets the lambda below read a flag that the loop changes between
        // passes.
        boolean[] down = {true};
        // While down, the category request fails, so the first pass has no category to choose.
        // Afterwards the handler no longer throws.
        server.on("GET", "/api/GetConsultant", request -> {
            if (down[0]) {
                throw new IllegalStateException("categories are down");
            }
            return null;
        });
        // Two passes: first without categories, expecting the category refusal, then with a
        // category but no farming type, expecting the farming-type refusal.
        for (int refusal : new int[]{R.string.please_select_consultant_cate, R.string.SELECT_FARMINGTYPE}) {
            home.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_Dashboard, new BecomeConsultantFragment()).addToBackStack(null).commit();
            waitFor(() -> home.findViewById(R.id.btBecomeConsultantSubmit) != null);
            settle();
            type(home, R.id.etBecomeConsultantName, "Ramesh Jadhav");
            type(home, R.id.etBecomeConsultantMobileNo, "9876543210");
            type(home, R.id.etBecomeConsultantEducation, "B.Sc Agri");
            type(home, R.id.etBecomeConsultantExperience, "5");
            if (!down[0]) {
                choose(home.findViewById(R.id.spinner_consultantCategory), 1);
                home.findViewById(R.id.spBecomeConsultantFarmingType).performClick();
                AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
                ListView typeList = listIn(types.getWindow().getDecorView());
                typeList.performItemClick(null, 0, 0);
                // Tapping the first farming type a second time unticks it, so the form ends with
                // none chosen.
                typeList.performItemClick(null, 0, 0);
                types.dismiss();
                shadowOf(Looper.getMainLooper()).idle();
            }
            click(home, R.id.btBecomeConsultantSubmit);
            assertEquals(home.getString(refusal), lastToast());
            // From the second pass on, categories load and the farming-type branch above runs.
            down[0] = false;
        }
        assertEquals("No", server.store.first("users", Map.of("USER_ID", "1001")).get("IS_CONSULTANT"));
    }

    /**
     * Seeds two packages for consultant 501 in crop group 2: id 71 "Basic" at 500 and id 72
     * "Season" at 2000.
     */
    private void packages() {
        for (String[] pack : new String[][]{{"71", "Basic", "500"}, {"72", "Season", "2000"}}) {
            server.store.insert("consultantpackages", Map.of("PACKAGE_ID", pack[0], "CONSULTANT_ID", "501", "CROPGROUP_ID", "2",
                    "PACKAGE_NAME", pack[1], "PACKAGE_AMT", pack[2], "PACKAGE_DAYS", "90", "PACKAGE_DESC", "Visits", "PACKAGE_TC", "None"), null);
        }
    }

    @Test
    public void choosingAConsultantAndAPackageLeavesThePlotPendingWithThem() {
        packages();
        DashboardActivity home = dashboard();
        home.getSupportFragmentManager().beginTransaction()
                .add(R.id.content_Dashboard, new SelectConsultantFragment()).addToBackStack(null).commit();
        RecyclerView list = shownList(home, R.id.rvSelectConsultant, 2);
        list.getChildAt(0).findViewById(R.id.cvConsultantListNewRecycler).performClick();
        RecyclerView packages = shownList(home, R.id.recyclerview_package, 2);
        // Submitting before ticking a package is refused with a toast.
        click(home, R.id.btConsultantDetailNewSubmit);
        assertEquals(home.getString(R.string.selectconsultant_package), lastToast());
        // Ticks the first package, id 71, which the plot row should then carry.
        packages.getChildAt(0).findViewById(R.id.checkboxselectpackage).performClick();
        click(home, R.id.btConsultantDetailNewSubmit);
        DashboardActivity after = follow(home, DashboardActivity.class);
        click(after, R.id.navigation_myplot);
        waitFor(() -> {
            RecyclerView plots = after.findViewById(R.id.MyplotRecyclerView);
            return plots != null && plots.getAdapter() != null && plots.getAdapter().getItemCount() == 1;
        });
        RecyclerView plots = after.findViewById(R.id.MyplotRecyclerView);
        // The list is measured and laid out at a fixed 1080 by 2000 so that the view holder for
        // position 0 exists.
        plots.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        plots.layout(0, 0, 1080, 2000);
        // The plot row shows the consultant's company name, which the consultant helper built as
        // name + " Advice".
        assertEquals("Asha Patil Advice", ((TextView) plots.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tvPlotConsultantName)).getText().toString());
        Map<String, Object> plot = server.store.first("plots", Map.of("PLOT_ID", "1"));
        assertEquals("501", plot.get("CONSULTANT_ID"));
        assertEquals("71", plot.get("PACKAGE_ID"));
        // Choosing a consultant leaves the plot's consultant status "Pending".
        assertEquals("Pending", plot.get("PLOT_CONSULTANT_STATUS"));
    }

    @Test
    public void aPlotWithoutAConsultantLeadsFromItsOwnOptionToChoosingOneAndAPackage() {
        packages();
        // Remembered ids of "1" are given here, ahead of the plot screen, so the plot path starts
        // from them.
        remember("stringConsultantId", "1", "stringCropId", "1");
        PlotActivity plot = open(PlotActivity.class);
        // The plot screen's list is expected to hold nine rows; tapping the first leads on to the
        // consultant choice.
        shownList(plot, R.id.PlotrecyclerView, 9).getChildAt(0).findViewById(R.id.rlPlotRecyclerMain).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shownList(plot, R.id.rvSelectConsultant, 2).getChildAt(0).findViewById(R.id.cvConsultantListNewRecycler).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView choices = shownList(plot, R.id.recyclerview_package, 2);
        waitFor(() -> choices.getChildCount() == 2);
        // Ticks the second package, so the stored plot must end with PACKAGE_ID "72".
        choices.getChildAt(1).findViewById(R.id.checkboxselectpackage).performClick();
        click(plot, R.id.btConsultantDetailNewSubmit);
        waitFor(() -> "72".equals(server.store.first("plots", Map.of("PLOT_ID", "1")).get("PACKAGE_ID")));
        assertEquals("501", server.store.first("plots", Map.of("PLOT_ID", "1")).get("CONSULTANT_ID"));
        inDialog(R.id.btConsultantSelectionSuccessDialogOk).performClick();
        // The success dialog's Ok starts the next screen with updateconsultant set to "1".
        assertEquals("1", shadowOf(plot).getNextStartedActivity().getStringExtra("updateconsultant"));
    }

    @Test
    public void aConsultantsDetailsOpenFromTheListAfterANewPlotIsRegistered() {
        PlotregistrationPrimaryActivity registration = open(PlotregistrationPrimaryActivity.class);
        // as the screen goes on once the new plot is stored
        PlotregistrationPrimaryActivity.plotregistrationPrimaryflag = 1;
        registration.getSupportFragmentManager().beginTransaction()
                .replace(R.id.ploRegistrationprimary, new SelectConsultantFragment()).commit();
        waitFor(() -> registration.findViewById(R.id.rvSelectConsultant) != null);
        // The detail button of the first row must open ConsultantDetailNewFragment inside the
        // registration screen's own container.
        clickInRow(list(registration, R.id.rvSelectConsultant, 2), 0, R.id.btConsultantListNewRecyclerViewDetail);
        waitFor(() -> registration.getSupportFragmentManager().findFragmentById(R.id.ploRegistrationprimary)
                instanceof com.melvoria.agrojay.dashboard.consultant.ConsultantDetailNewFragment);
    }

    @Test
    public void aConsultantsDetailsOpenOnTheDashboardAfterANewPlotsConsultantChoiceIsLeftWithBack() {
        // The controller is kept so the registration screen can be paused, stopped and destroyed
        // after back leaves it.
        org.robolectric.android.controller.ActivityController<PlotregistrationPrimaryActivity> screen =
                org.robolectric.Robolectric.buildActivity(PlotregistrationPrimaryActivity.class).setup();
        PlotregistrationPrimaryActivity registration = screen.get();
        // as the screen goes on once the new plot is stored; back then leaves it for the dashboard
        PlotregistrationPrimaryActivity.plotregistrationPrimaryflag = 1;
        registration.getSupportFragmentManager().beginTransaction()
                .replace(R.id.ploRegistrationprimary, new SelectConsultantFragment()).commit();
        waitFor(() -> registration.findViewById(R.id.rvSelectConsultant) != null);
        // With the flag at 1, back leaves registration for the dashboard, which is then followed.
        registration.onBackPressed();
        DashboardActivity home = follow(registration, DashboardActivity.class);
        // The registration screen is torn down before the dashboard's list is used, so the
        // consultant detail must open in the dashboard's container.
        screen.pause().stop().destroy();
        home.getSupportFragmentManager().beginTransaction()
                .add(R.id.content_Dashboard, new SelectConsultantFragment()).addToBackStack(null).commit();
        clickInRow(shownList(home, R.id.rvSelectConsultant, 2), 0, R.id.btConsultantListNewRecyclerViewDetail);
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_Dashboard)
                instanceof com.melvoria.agrojay.dashboard.consultant.ConsultantDetailNewFragment);
    }

    /**
     * Waits until the spinner's adapter has an entry at the given position, selects it and
     * advances the main looper 100 ms so selection callbacks run.
     */
    private static void choose(android.widget.Spinner spinner, int position) {
        waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position);
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Depth-first search for the first ListView under a view, checking each view before its
     * children. A view that is neither a ListView nor a ViewGroup ends the loop at once and yields
     * null.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aCompleteApplicationMakesMeAConsultant() throws Exception {
        // location already allowed, so that no screen asks for it before the dashboards that are followed
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        DashboardActivity home = dashboard();
        home.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_Dashboard, new BecomeConsultantFragment()).addToBackStack(null).commit();
        waitFor(() -> home.findViewById(R.id.btBecomeConsultantSubmit) != null);
        type(home, R.id.etBecomeConsultantName, "Ramesh Jadhav");
        type(home, R.id.etBecomeConsultantMobileNo, "9876543210");
        type(home, R.id.etBecomeConsultantEducation, "B.Sc Agri");
        type(home, R.id.etBecomeConsultantExperience, "5");
        choose(home.findViewById(R.id.spinner_consultantCategory), 1);
        home.findViewById(R.id.spBecomeConsultantFarmingType).performClick();
        AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
        ListView typeList = listIn(types.getWindow().getDecorView());
        typeList.performItemClick(null, 0, 0);
        types.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        choose(home.findViewById(R.id.spBecomeConsultantDistrict), 1);
        choose(home.findViewById(R.id.spBecomeConsultantTaluka), 1);
        type(home, R.id.etBecomeConsultantAddress, "Baramati");
        choose(home.findViewById(R.id.spBecomeConsultantCropGroup), 1);
        // Long texts are typed for both descriptions: 31 characters times 6 is 186, and 39 times
        // 14 is 546.
        type(home, R.id.etBecomeConsultantAboutMeshortDescription, "Grapes and pomegranate advice. ".repeat(6));
        type(home, R.id.etBecomeConsultantAboutMe, "Twenty years on farms of the district. ".repeat(14));
        type(home, R.id.etBecomeConsultantcompanyName, "Jadhav Agro");
        type(home, R.id.etBecomeConsultantPin, "123456");
        // a new photo, cropped while the form waits, goes with the application
        androidx.fragment.app.Fragment form = home.getSupportFragmentManager().findFragmentById(R.id.content_Dashboard);
        // The form is held at STARTED while the crop result with request code 3 is delivered, and
        // then resumed, so the picture reaches the form as it would on returning from the cropper.
        home.getSupportFragmentManager().beginTransaction().setMaxLifecycle(form, androidx.lifecycle.Lifecycle.State.STARTED).commitNow();
        picture(com.melvoria.agrojay.helper.crop.CroperinoFileUtil.getmFileTemp());
        home.onActivityResult(3, android.app.Activity.RESULT_OK, null);
        home.getSupportFragmentManager().beginTransaction().setMaxLifecycle(form, androidx.lifecycle.Lifecycle.State.RESUMED).commitNow();
        click(home, R.id.btBecomeConsultantSubmit);
        waitFor(() -> "Yes".equals(server.store.first("users", Map.of("USER_ID", "1001")).get("IS_CONSULTANT")));
        Map<String, Object> me = server.store.first("users", Map.of("USER_ID", "1001"));
        // The uploaded photo is stored under a path with the user id, "/files/1001_", and the
        // message shows the actual value on failure.
        assertTrue(String.valueOf(me.get("PHOTO")), String.valueOf(me.get("PHOTO")).contains("/files/1001_"));
        assertEquals("Ramesh Jadhav", me.get("C_NAME"));
        assertEquals("Jadhav Agro", me.get("C_COMPANYNAME"));
        // A successful application sends the farmer on to the consultant dashboard.
        follow(home, ConsultantDashboardActivity.class);

        // at the next start, My Business takes the new consultant to the consultant's dashboard
        DashboardActivity again = dashboard();
        // On a later start, My Business now routes the same user to the consultant dashboard.
        click(again, R.id.navigation_mybusiness);
        follow(again, ConsultantDashboardActivity.class);
    }
}
