/*
 * Drives help screens for a logged-in farmer against the test server's store. It checks that
 * problem reports are validated, stored and not lost when the server is down. It checks that
 * how-to-use answers are listed, opened and shared as pictures. It checks that emergency calls are
 * listed, placed from a dialog and opened in detail.
 */
package com.melvoria.agrojay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.HowToUseDetailActivity;
import com.melvoria.agrojay.dashboard.HowtoUseActivity;
import com.melvoria.agrojay.dashboard.ProblemreportActivity;
import com.melvoria.agrojay.dashboard.CallModule.CallingModuleActivity;
import com.melvoria.agrojay.dashboard.CallModule.EmergencyCallDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** Problem reports, how to use the app and emergency calls, for a farmer who has logged in. */
@RunWith(RobolectricTestRunner.class)
public class RewardsAndHelpTest extends AppTest {

    @Before
    public void loggedIn() {
        // The user id 7 remembered here is the one the stored problem report is expected to carry.
        remember("USER_ID", "7", "MOBILE_NUMBER", "9876543210", "LANGUAGE_ID", "1");
    }

    @Test
    public void aProblemReportNeedsATitleAndIsStored() {
        ProblemreportActivity screen = open(ProblemreportActivity.class);
        // An empty title must set an error on the field and send nothing, so the problems table
        // stays at zero rows.
        click(screen, R.id.btnProblemSubmit);
        assertNotNull(((EditText) screen.findViewById(R.id.etProblemReportTitle)).getError());
        assertEquals(0, server.store.table("problems").size());

        type(screen, R.id.etProblemReportTitle, "Map does not open");
        type(screen, R.id.etProblemReportDesc, "The plot map stays blank");
        click(screen, R.id.btnProblemSubmit);
        // Starting the next activity marks the end of a successful submit, so the store is read
        // only after that.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        List<Map<String, Object>> problems = server.store.table("problems");
        assertEquals(1, problems.size());
        assertEquals("Map does not open", problems.get(0).get("PROBLEM_NAME"));
        assertEquals("7", problems.get(0).get("USER_ID"));
    }

    @Test
    public void aProblemReportThatCanNotBeSentKeepsWhatWasTyped() {
        ProblemreportActivity screen = open(ProblemreportActivity.class);
        type(screen, R.id.etProblemReportTitle, "Map does not open");
        type(screen, R.id.etProblemReportDesc, "The plot map stays blank");
        // With the server stopped the submit fails. The fields must keep their text so the farmer
        // can retry without typing again.
        server.stop();
        click(screen, R.id.btnProblemSubmit);
        waitFor(() -> screen.getString(R.string.SOMETHING_WENT_WRONG).equals(lastToast()));
        assertEquals("Map does not open", text(screen, R.id.etProblemReportTitle));
        assertEquals("The plot map stays blank", text(screen, R.id.etProblemReportDesc));
    }

    @Test
    public void howToUseListsTheAnswersAndOpensOne() {
        // A null key column is passed here, so AQM_ID is given in the row itself rather than
        // generated by the store.
        server.store.insert("appquestions", row("Row", "1", "AQM_ID", "1", "AQM_TITLE", "Add a plot", "AQM_DESCRIPTION", "Open My plots and press add.", "AQM_IMAGE", ""), null);
        server.store.insert("appquestions", row("Row", "2", "AQM_ID", "2", "AQM_TITLE", "Ask a question", "AQM_DESCRIPTION", "Open a plot and ask.", "AQM_IMAGE", ""), null);
        HowtoUseActivity screen = open(HowtoUseActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycleView_howtoused);
        waitFor(() -> items(list) == 2);
        // Measuring and laying out the list by hand creates its child views, so getChildAt(1)
        // exists and the second answer can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(1).performClick();
        HowToUseDetailActivity detail = follow(screen, HowToUseDetailActivity.class);
        assertEquals("Ask a question", detail.getIntent().getStringExtra("title"));
        // the answer's picture is shared as a PNG that the receiving app can read
        click(detail, R.id.image_share);
        // The share starts a chooser-style intent whose EXTRA_INTENT holds the actual share with
        // the picture's stream.
        android.content.Intent shared = shadowOf(detail).getNextStartedActivity().getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals("content image/png", ((android.net.Uri) shared.getParcelableExtra(android.content.Intent.EXTRA_STREAM)).getScheme() + " " + shared.getType());
    }

    @Test
    public void anEmergencyCallIsPlacedAndShowsInTheList() {
        // One answered call is stored up front, so the list starts with one row and grows to two
        // after the new call.
        server.store.insert("emergencycalls", row("USER_ID", "7", "USER_REMARK", "", "CALL_DATETIME", "01/02/2026", "CROP_ID", "1",
                "CALL_CAT", "Call for services", "LATITUDE", "", "LONGITUDE", "", "LOCATION", "", "FD_IMAGE", "", "REG_DATE", "01/02/2026",
                "STATUS", "Answered", "CALL_SOLUTION", "Spray in the evening"), "CALL_ID");
        DashboardActivity home = open(DashboardActivity.class);
        // The call list is reached through the dashboard's support entry, not opened directly, so
        // that navigation is tested too.
        click(home, R.id.rl_Profile_support);
        CallingModuleActivity screen = follow(home, CallingModuleActivity.class);
        RecyclerView calls = screen.findViewById(R.id.rvCall);
        waitFor(() -> items(calls) == 1);

        click(screen, R.id.fab_AddWorkstatus);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Picking the app-info option in the add dialog places the call right away. The new row is
        // the second one in the store and carries that option's category text.
        dialog.findViewById(R.id.llCallAppInfo).performClick();
        waitFor(() -> items(calls) == 2);
        assertEquals(screen.getString(R.string.txt_call_for_app_info), server.store.table("emergencycalls").get(1).get("CALL_CAT"));
        assertEquals(screen.getString(R.string.txt_eeergency_call_success), lastToast());

        calls.measure(0, 0);
        calls.layout(0, 0, 1000, 2000);
        // The first row is the stored call, so its detail screen shows the category Call for
        // services.
        calls.getChildAt(0).performClick();
        EmergencyCallDetailsActivity detail = follow(screen, EmergencyCallDetailsActivity.class);
        assertEquals("Call for services", text(detail, R.id.tvCallCat));
    }
}
