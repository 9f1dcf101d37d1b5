package com.melvoria.agrojay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.dashboard.ConsultantvisitreportActivity;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.VisitreportDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.LinkedHashMap;
import java.util.Map;

/** Consultants as a farmer sees them (issue 9). */
@RunWith(RobolectricTestRunner.class)
public class ConsultantTest extends AppTest {


    /** A signed-in farmer (user 7) whose plot 31 has consultant 501, as the plot screens store them. */
    @Before
    public void signedInFarmerWithAPlot() {
        remember("USER_ID", "7", "stringConsultantId", "501", "stringPlotId", "31");
    }

    private void seed(String table, String... fieldsAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            row.put(fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        server.store.insert(table, row, null);
    }

    @Test
    public void visitReportsOfMyPlotListAndOneOpens() {
        seed("farmervisits", "C_VISITREPORT_ID", "1", "CONSULTANT_ID", "501", "PLOT_ID", "31", "TITLE", "First visit",
                "DESCRIPTION", "Leaves look <b>healthy</b>", "CV_IMAGE", "", "REG_DATE", "2026-06-01", "STATUS", "Yes");
        seed("farmervisits", "C_VISITREPORT_ID", "2", "CONSULTANT_ID", "501", "PLOT_ID", "31", "TITLE", "Second visit",
                "DESCRIPTION", "Spray in a week", "CV_IMAGE", "", "REG_DATE", "2026-06-09", "STATUS", "Yes");
        seed("farmervisits", "C_VISITREPORT_ID", "3", "CONSULTANT_ID", "501", "PLOT_ID", "99", "TITLE", "Other plot",
                "DESCRIPTION", "-", "CV_IMAGE", "", "REG_DATE", "2026-06-09", "STATUS", "Yes");

        ConsultantvisitreportActivity reports = open(ConsultantvisitreportActivity.class);
        RecyclerView list = reports.findViewById(R.id.Recyclerview);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        View second = list.getChildAt(1);
        assertEquals("Second visit", ((TextView) second.findViewById(R.id.tv_Title)).getText().toString());
        assertEquals(View.GONE, reports.findViewById(R.id.rlNodataAvailable).getVisibility());

        second.findViewById(R.id.cardview).performClick();
        VisitreportDetailActivity detail = follow(reports, VisitreportDetailActivity.class);
        assertEquals("Second visit", text(detail, R.id.tv_reportTitle));
        assertEquals("2026-06-09", text(detail, R.id.tv_Date));
        assertEquals("Spray in a week", text(detail, R.id.tv_Description));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theConsultantsListOpenedOfflineShowsItsNote() {
        server.store.insert("users", row("USER_ID", "7", "MOBILE_NUMBER", "9000000007", "DISTRICT_ID", "1", "TALUKA_ID", "11",
                "IS_CONSULTANT", "No", "IS_KSK", "No"), "USER_ID");
        server.store.insert("plots", row("USER_ID", "7", "CROP_ID", "1"), "PLOT_ID");
        remember("MOBILE_NUMBER", "9000000007", "LANGUAGE", "en", "LANGUAGE_ID", "1", "DISTRICT_ID", "1", "TALUKA_ID", "11",
                "INTRO_INFO", "Yes", "PLOTREGISTRATION_STATUS", "Yes");
        DashboardActivity home = follow(open(SplashActivity.class), DashboardActivity.class);
        RecyclerView tiles = home.findViewById(R.id.rvHomeCategory);
        waitFor(() -> tiles.getChildCount() > 1);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tiles.getChildAt(1).findViewById(R.id.cardViewCategory).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_Dashboard)
                instanceof com.melvoria.agrojay.dashboard.consultant.ConsultantFragment);
        View panel = home.getSupportFragmentManager().findFragmentById(R.id.content_Dashboard).getView()
                .findViewById(R.id.rlHomeNoInternetAvailable);
        TextView note = (TextView) ((ViewGroup) panel).getChildAt(0);
        assertEquals(home.getString(R.string.txt_no_internet_available), note.getText().toString());
        assertTrue(onScreen(note));
    }
}
