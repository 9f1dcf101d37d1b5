package com.melvoria.agrojay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.consultantDashboard.AddFarmerActivity;
import com.melvoria.agrojay.consultantDashboard.AddfarmervisitActivity;
import com.melvoria.agrojay.consultantDashboard.ConsultantDashboardActivity;
import com.melvoria.agrojay.consultantDashboard.UseragainstsheduleActivity;
import com.melvoria.agrojay.consultantDashboard.regsiteredUserConsultant.RegisteredUserConsultantActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConsultantDashboardTest extends AppTest {

    /** A consultant account after its login: user 7, consultant 70, with the counts it was given. */
    @Before
    public void consultantAccount() {
        SharedPreferenceManager preferences = new SharedPreferenceManager(RuntimeEnvironment.getApplication());
        preferences.connectDB();
        preferences.setString("USER_ID", "7");
        preferences.setString("CONSULTANT_ID", "70");
        preferences.setString("CTEAM_ID", "1");
        preferences.setString("IS_CONSULTANT", "Yes");
        preferences.setString("LANGUAGE_ID", "1");
        preferences.setString("MY_PLOT", "4");
        preferences.setString("MY_BLOG", "");
        preferences.setString("MY_QUESTION", "2");
        preferences.setString("MY_USER", "3");
        preferences.setString("MYALL_ENQUIRY", "1");
        preferences.closeDB();
        server.store.insert("users", row("USER_ID", "7", "FULL_NAME", "Asha Consultant", "IS_CONSULTANT", "Yes"), "USER_ID");
    }

    private static Map<String, Object> row(String... pairs) {
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put(pairs[i], pairs[i + 1]);
        }
        return row;
    }

    private static int shown(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void dashboardShowsTheCountsAndOpensRegisteredFarmers() {
        ConsultantDashboardActivity dashboard = open(ConsultantDashboardActivity.class);
        assertEquals("4", text(dashboard, R.id.tv_myplot));
        assertEquals("3", text(dashboard, R.id.tv_myuser));
        assertEquals(View.GONE, dashboard.findViewById(R.id.tv_myblog).getVisibility());

        click(dashboard, R.id.llConsultantHomeNewUserRegistration);
        follow(dashboard, RegisteredUserConsultantActivity.class);
    }

    @Test
    public void registeredFarmersListAndAddAFarmer() {
        server.store.insert("users", row("FULL_NAME", "Ravi Patil", "MOBILE_NO", "9876543210", "CONSULTANT_ID", "70"), "USER_ID");
        server.store.insert("users", row("FULL_NAME", "Other Farmer", "MOBILE_NO", "9876500000", "CONSULTANT_ID", "71"), "USER_ID");
        RegisteredUserConsultantActivity farmers = open(RegisteredUserConsultantActivity.class);
        RecyclerView list = farmers.findViewById(R.id.rvRegisteredUserConsultant);
        waitFor(() -> shown(list) == 1);

        click(farmers, R.id.fabBlogFragmentWriteBlog);
        AddFarmerActivity add = follow(farmers, AddFarmerActivity.class);
        click(add, R.id.btSubmit);
        assertEquals(add.getString(R.string.Please_write_farmername), lastToast());

        type(add, R.id.edt_Farmername, "Sita Jadhav");
        type(add, R.id.edt_Usermobileno, "9123456789");
        type(add, R.id.edt_Address, "Nashik");
        click(add, R.id.btSubmit);
        RegisteredUserConsultantActivity again = follow(add, RegisteredUserConsultantActivity.class);
        RecyclerView listAgain = again.findViewById(R.id.rvRegisteredUserConsultant);
        waitFor(() -> shown(listAgain) == 2);
    }

    @Test
    public void farmerVisitIsAddedAndListed() {
        UseragainstsheduleActivity visits = open(UseragainstsheduleActivity.class);
        waitFor(() -> visits.findViewById(R.id.rlPlotRegistrationConsultantNoDataAvailable).getVisibility() == View.VISIBLE);

        click(visits, R.id.cvAddvisitreport);
        AddfarmervisitActivity add = follow(visits, AddfarmervisitActivity.class);
        click(add, R.id.btSubmitVisit);
        assertEquals(add.getString(R.string.enter_visit_title), ((android.widget.EditText) add.findViewById(R.id.edt_visitTitle)).getError().toString());

        type(add, R.id.edt_visitTitle, "Leaf spots");
        type(add, R.id.edt_visitDescription, "Sprayed copper");
        click(add, R.id.btSubmitVisit);
        waitFor(add::isFinishing);

        UseragainstsheduleActivity again = open(UseragainstsheduleActivity.class);
        RecyclerView list = again.findViewById(R.id.recycle_Schedule);
        waitFor(() -> shown(list) == 1);
        assertTrue(server.store.find("farmervisits", Map.of("CONSULTANT_ID", "70")).get(0).get("TITLE").equals("Leaf spots"));
    }
}
