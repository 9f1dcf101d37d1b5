/*
 * Tests ConsultantDetailActivity by seeding rows into the fake server's store, opening the screen
 * and checking what its views and lists show. The consultant is picked either by Intent extras or,
 * for the blog path, by remembered values plus the static BlogMoreRecyclerAdapter.BlogFlag. The
 * lists fill after the screen opens, so each test waits for their adapters before asserting
 * counts. The last test opens the screen twice over a growing feedback table to find the point
 * where the all-feedback dialog is offered.
 */
package com.melvoria.agrojay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.adapter.BlogMoreRecyclerAdapter;
import com.melvoria.agrojay.dashboard.consultant.ConsultantDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A consultant's detail as the consultant list opens it. */
@RunWith(RobolectricTestRunner.class)
public class ConsultantDetailTest extends AppTest {

    /**
     * Builds one row from alternating column and value arguments and inserts it into the given
     * table. For example, seed("users", "USER_ID", "8") stores {USER_ID=8}. An odd count of pairs
     * throws ArrayIndexOutOfBoundsException when reading fieldsAndValues[i + 1]. LinkedHashMap
     * keeps the columns in the order they were given.
     */
    private void seed(String table, String... fieldsAndValues) {
        java.util.Map<String, Object> row = new java.util.LinkedHashMap<>();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            row.put(fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        server.store.insert(table, row, null);
    }

    @Test
    public void aConsultantsDetailShowsPackagesTeamAndFeedback() {
        seed("users", "USER_ID", "8", "FULL_NAME", "Ravi More", "MOBILE_NUMBER", "9800000008");
        // Consultant 501 is the one the intent below opens; user 8 above is the author of the
        // feedback row.
        seed("users", "USER_ID", "500", "IS_CONSULTANT", "Yes", "CONSULTANT_TYPE", "Consultant", "CONSULTANT_ID", "501",
                "C_NAME", "Asha Patil", "C_COMPANYNAME", "Green Advice", "C_MOB", "9800000500", "DISTRICT_ID", "1",
                "CROPGROUP_ID", "1", "VISITOR_CNT", "4");
        seed("consultantpackages", "PACKAGE_ID", "61", "CONSULTANT_ID", "501", "CROPGROUP_ID", "1", "PACKAGE_NAME", "Season",
                "PACKAGE_AMT", "500", "PACKAGE_DAYS", "90", "PACKAGE_DESC", "Visits", "PACKAGE_TC", "None");
        seed("consultantpackages", "PACKAGE_ID", "62", "CONSULTANT_ID", "501", "CROPGROUP_ID", "1", "PACKAGE_NAME", "Year",
                "PACKAGE_AMT", "1500", "PACKAGE_DAYS", "365", "PACKAGE_DESC", "Visits", "PACKAGE_TC", "None");
        // This package belongs to consultant 777, so the expected package count of 2 shows that
        // only consultant 501's packages are listed.
        seed("consultantpackages", "PACKAGE_ID", "63", "CONSULTANT_ID", "777", "CROPGROUP_ID", "1", "PACKAGE_NAME", "Other's",
                "PACKAGE_AMT", "1", "PACKAGE_DAYS", "1", "PACKAGE_DESC", "-", "PACKAGE_TC", "-");
        seed("consultantteam", "CT_ID", "71", "CONSULTANT_ID", "501", "CT_NAME", "Sunil", "CT_MOB", "9800000071", "CT_EMAIL", "",
                "CT_EXP", "3", "CT_DESC", "", "EDUCATION", "BSc", "PHOTO", "", "REG_DATE", "", "SHORT_DESC", "", "STATUS", "Yes",
                "CON_CATEGORY", "", "CROPGROUP_ID", "1");
        seed("consultantfeedback", "FEEDBACK_ID", "81", "CONSULTANT_ID", "501", "USER_ID", "8", "PLOT_ID", "30",
                "RATING", "4", "REVIEW", "Helpful advice");

        // Every detail the header needs comes from these extras; only the id 501 ties the screen
        // to the seeded rows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsultantDetailActivity.class);
        intent.putExtra("ConsultantId", "501");
        intent.putExtra("ConsultantName", "Asha Patil");
        intent.putExtra("CompanyName", "Green Advice");
        intent.putExtra("ConsultantMobileNo", "9800000500");
        intent.putExtra("ConsultantPhoto", "");
        intent.putExtra("ConsultantFollower", "0");
        intent.putExtra("ConsultantFollowStatus", "No");
        intent.putExtra("RATING", "4.0");
        intent.putExtra("VISITORCOUNT", "5");
        ConsultantDetailActivity detail = open(ConsultantDetailActivity.class, intent);
        RecyclerView packages = detail.findViewById(R.id.recycler_view);
        RecyclerView team = detail.findViewById(R.id.recylerview_team);
        RecyclerView feedback = detail.findViewById(R.id.recycle);
        // Counting items before an adapter is attached would throw a NullPointerException, so the
        // test first waits for all three lists.
        waitFor(() -> packages.getAdapter() != null && team.getAdapter() != null && feedback.getAdapter() != null);
        assertEquals("Asha Patil", text(detail, R.id.tvConsultantDetailConsultantName));
        assertEquals(2, packages.getAdapter().getItemCount());
        assertEquals(1, team.getAdapter().getItemCount());
        assertEquals(1, feedback.getAdapter().getItemCount());
        click(detail, R.id.tvConsultantDetailConsultantMobileNoMakeCall);
        // CALL_PHONE is not granted in the test, so tapping call makes the screen request the
        // permission instead of dialling.
        assertEquals(android.Manifest.permission.CALL_PHONE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void aBlogWritersDetailLoadsHisLinksAndOpensThem() {
        seed("users", "USER_ID", "500", "IS_CONSULTANT", "Yes", "CONSULTANT_TYPE", "Consultant", "CONSULTANT_ID", "501",
                "C_NAME", "Asha Patil", "C_COMPANYNAME", "Green Advice", "FB_LINK", "https://fb.example/asha");
        // No extras are passed here, so the consultant id 501 reaches the screen only through the
        // remembered stringConsultantId.
        remember("USER_ID", "7", "stringConsultantId", "501");
        // A flag of 1 sends the screen down the blog-writer path; the assertion below checks that
        // the screen resets it to 0.
        BlogMoreRecyclerAdapter.BlogFlag = 1;
        ConsultantDetailActivity detail = open(ConsultantDetailActivity.class);
        waitFor(() -> "Asha Patil".equals(text(detail, R.id.tvConsultantDetailConsultantName)));
        assertEquals(0, BlogMoreRecyclerAdapter.BlogFlag);
        click(detail, R.id.rlConsultantDetailFbLink);
        // Tapping the Facebook row starts an activity whose data is exactly the seeded FB_LINK.
        assertEquals("https://fb.example/asha", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void allFeedbackListsEachReviewOnceAndIsOfferedOnlyPastFive() {
        // The same intent is reused for both opens, so the two screens differ only in the number
        // of feedback rows stored.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsultantDetailActivity.class).putExtra("ConsultantId", "501");
        // Stores five reviews with ids 81 to 85 ("8" + i) for consultant 501.
        for (int i = 1; i <= 5; i++) {
            seed("consultantfeedback", "FEEDBACK_ID", "8" + i, "CONSULTANT_ID", "501", "USER_ID", "8", "RATING", "4", "REVIEW", "Review " + i);
        }
        ConsultantDetailActivity five = open(ConsultantDetailActivity.class, intent);
        waitFor(() -> ((RecyclerView) five.findViewById(R.id.recycle)).getAdapter() != null);
        // With exactly five reviews the more-feedback row stays hidden.
        assertEquals(View.GONE, five.findViewById(R.id.rl_moreFeedback).getVisibility());
        // Review 86 makes six, which is the first count where the more-feedback row shows.
        seed("consultantfeedback", "FEEDBACK_ID", "86", "CONSULTANT_ID", "501", "USER_ID", "8", "RATING", "4", "REVIEW", "Review 6");
        ConsultantDetailActivity six = open(ConsultantDetailActivity.class, intent);
        waitFor(() -> six.findViewById(R.id.rl_moreFeedback).getVisibility() == View.VISIBLE);
        click(six, R.id.tv_MoreFeedback);
        RecyclerView all = ShadowDialog.getLatestDialog().findViewById(R.id.recycle_allFeedback);
        waitFor(() -> all.getAdapter() != null);
        // The dialog lists all six reviews once each, not the five from the detail list plus the
        // rest.
        assertEquals(6, all.getAdapter().getItemCount());
    }
}
