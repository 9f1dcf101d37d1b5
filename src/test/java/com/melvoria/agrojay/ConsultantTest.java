/*
 * Seeds visit-report rows into the fake server's store, opens the consultant visit report screen
 * and checks that only the rows for the remembered plot are listed and that tapping one opens its
 * detail with the same title, date and description. The @Before step stores the user, consultant
 * and plot ids before any screen opens.
 */
package com.melvoria.agrojay;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.dashboard.ConsultantvisitreportActivity;
import com.melvoria.agrojay.dashboard.VisitreportDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

/** Consultants as a farmer sees them. */
@RunWith(RobolectricTestRunner.class)
public class ConsultantTest extends AppTest {


    /** A signed-in farmer (user 7) whose plot 31 has consultant 501, as the plot screens store them. */
    @Before
    public void signedInFarmerWithAPlot() {
        remember("USER_ID", "7", "stringConsultantId", "501", "stringPlotId", "31");
    }

    /**
     * Builds one row from alternating field and value arguments, keeping their order in a
     * LinkedHashMap, so ("t", "A", "1", "B", "2") inserts {A=1, B=2}. An odd count throws
     * ArrayIndexOutOfBoundsException on the last field, and no key field is given to the insert.
     */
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
        // Same consultant but plot 99, so this row must stay out of the list; it is why the wait
        // below expects exactly two children.
        seed("farmervisits", "C_VISITREPORT_ID", "3", "CONSULTANT_ID", "501", "PLOT_ID", "99", "TITLE", "Other plot",
                "DESCRIPTION", "-", "CV_IMAGE", "", "REG_DATE", "2026-06-09", "STATUS", "Yes");

        ConsultantvisitreportActivity reports = open(ConsultantvisitreportActivity.class);
        RecyclerView list = reports.findViewById(R.id.Recyclerview);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        View second = list.getChildAt(1);
        assertEquals("Second visit", ((TextView) second.findViewById(R.id.tv_Title)).getText().toString());
        // With rows present, the no-data panel must be hidden.
        assertEquals(View.GONE, reports.findViewById(R.id.rlNodataAvailable).getVisibility());

        second.findViewById(R.id.cardview).performClick();
        VisitreportDetailActivity detail = follow(reports, VisitreportDetailActivity.class);
        assertEquals("Second visit", text(detail, R.id.tv_reportTitle));
        assertEquals("2026-06-09", text(detail, R.id.tv_Date));
        assertEquals("Spray in a week", text(detail, R.id.tv_Description));
    }
}
