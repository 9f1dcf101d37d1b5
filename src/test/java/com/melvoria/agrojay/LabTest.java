/*
 * Robolectric tests follow farmer 1001 from the splash screen into the lab screens and check what
 * is shown and what gets stored. The signedIn setup stores the farmer, a plot, three consultants
 * and their packages, and saves the matching preferences before any screen opens. The labs helper
 * walks from the lab tile through the test kinds into the lab list and waits until that list holds
 * the expected number of rows, and selfTest goes one step further to the self-test booking. Tests
 * change the district, consultant type or stored rows first, and then assert screen text, layout
 * positions and store rows.
 */
package com.melvoria.agrojay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.dashboard.AllLabEnquiryActivity;
import com.melvoria.agrojay.dashboard.CouponCode.ApplySelfLabCouponCodeActivity;
import com.melvoria.agrojay.dashboard.AllLablistActivity;
import com.melvoria.agrojay.dashboard.LabenquirydetailsActivity;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.LabBuissness.LabBuissnessActivity;
import com.melvoria.agrojay.dashboard.LabdetailsActivity;
import com.melvoria.agrojay.dashboard.MyagribuzzenquiryActivity;
import com.melvoria.agrojay.dashboard.ResearchLabs.NearbyLabsActivity;
import com.melvoria.agrojay.dashboard.ResearchLabs.ResearchLabSamplerActivity;
import com.melvoria.agrojay.dashboard.ResearchLabs.ResearchLabsActivity;
import com.melvoria.agrojay.dashboard.ResearchLabs.ResearchSelfLabTestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

/** Labs, from the dashboard's lab tile. */
@RunWith(RobolectricTestRunner.class)
public class LabTest extends AppTest {

    @Before
    public void signedIn() {
        // The farmer's district 1 and taluka 11 match the labs stored below, and these values are
        // also saved in the preferences through remember.
        server.store.insert("users", Map.of("USER_ID", "1001", "MOBILE_NUMBER", "9876543210", "NAME", "Ramesh",
                "DISTRICT_ID", "1", "TALUKA_ID", "11", "IS_CONSULTANT", "No", "IS_KSK", "No"), "USER_ID");
        // A plot tying farmer 1001 to crop 1 is stored alongside the registration status and crop
        // group saved below.
        server.store.insert("plots", Map.of("PLOT_ID", "1", "USER_ID", "1001", "CROP_ID", "1"), "PLOT_ID");
        // The preferences mirror the stored user row, and the tests that move the farmer to
        // another district change both the preferences and the row.
        remember("USER_ID", "1001", "MOBILE_NUMBER", "9876543210", "FIRST_NAME", "Ramesh", "LANGUAGE_ID", "1",
                "LANGUAGE", "en", "DISTRICT_ID", "1", "TALUKA_ID", "11", "INTRO_INFO", "Yes",
                "PLOTREGISTRATION_STATUS", "Yes", "stringCropGroupId", "1");
        // Two consultants have type "Lab" and one has type "Consultant", and the default lab list
        // expects two rows, so only the Lab-typed ones are counted.
        lab("601", "Soil Lab", "Lab");
        lab("602", "Water Lab", "Lab");
        lab("603", "Asha Patil", "Consultant");
        // Soil Lab (601) offers Basic soil (71) and Full soil (72), and Water Lab (602) offers
        // Water (73); every package is 400 for 7 days in crop group 1.
        for (String[] pack : new String[][]{{"71", "601", "Basic soil"}, {"72", "601", "Full soil"}, {"73", "602", "Water"}}) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("PACKAGE_ID", pack[0]);
            row.put("CONSULTANT_ID", pack[1]);
            row.put("CROPGROUP_ID", "1");
            row.put("PACKAGE_NAME", pack[2]);
            row.put("PACKAGE_AMT", "400");
            row.put("PACKAGE_DAYS", "7");
            row.put("PACKAGE_DESC", "Tests");
            row.put("PACKAGE_TC", "None");
            server.store.insert("consultantpackages", row, null);
        }
    }

    private void lab(String id, String name, String type) {
        Map<String, Object> row = new LinkedHashMap<>();
        // As with the groups in the FPO tests, the user id is the lab id with a 9 in front, so lab
        // 601 belongs to user "9601".
        row.put("USER_ID", "9" + id);
        row.put("IS_CONSULTANT", "Yes");
        row.put("CONSULTANT_TYPE", type);
        row.put("CONSULTANT_ID", id);
        row.put("C_NAME", name + " head");
        row.put("C_COMPANYNAME", name);
        // The mobile number is built from a fixed prefix followed by the lab id, so each lab gets
        // a different number.
        row.put("C_MOB", "98000" + id);
        row.put("DISTRICT_ID", "1");
        row.put("TALUKA_ID", "11");
        row.put("CROPGROUP_ID", "1");
        row.put("VISITOR_CNT", "0");
        row.put("PHOTO", "http://files.example/lab" + id + ".png");
        row.put("LAB_CHARGES", "500");
        row.put("DISCOUNT", "50");
        row.put("SAMPLER_CHARGES", "100");
        server.store.insert("users", row, null);
    }

    private AllLablistActivity labs() {
        // By default the list is expected to hold two labs: Soil Lab and Water Lab.
        return labs(2);
    }

    /** The labs of the first kind of test, as the lab tile and the test list open them, once the list holds that many. */
    private AllLablistActivity labs(int count) {
        // Starting at the splash screen runs the same sign-in path the app uses before it reaches
        // the dashboard.
        DashboardActivity home = follow(open(SplashActivity.class), DashboardActivity.class);
        RecyclerView tiles = home.findViewById(R.id.rvHomeCategory);
        waitFor(() -> tiles.getChildCount() > 0);
        // The lab tile is the first child of the category list, and its card is tapped only after
        // the tiles have been drawn.
        tiles.getChildAt(0).findViewById(R.id.cardViewCategory).performClick();
        ResearchLabsActivity tests = follow(home, ResearchLabsActivity.class);
        RecyclerView kinds = tests.findViewById(R.id.rvLabTest);
        waitFor(() -> kinds.getChildCount() > 0);
        kinds.getChildAt(0).performClick();
        AllLablistActivity labs = follow(tests, AllLablistActivity.class);
        RecyclerView list = labs.findViewById(R.id.recyclerview);
        // Both the adapter count and the drawn rows are awaited: rows must exist when count is
        // above 0, and none may be drawn when count is 0.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && (list.getChildCount() > 0) == (count > 0));
        return labs;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aNashikFarmersEmptyLabListSaysSo() {
        // In the preferences the farmer is moved to district 2 and taluka 21, where no lab is
        // stored, so the list is expected to be empty.
        remember("DISTRICT_ID", "2", "TALUKA_ID", "21");
        // The no-data message is the first child of the rlSelectConsultantNoData layout and should
        // be both set to txt_no_data_available and visible on screen.
        View note = ((ViewGroup) labs(0).findViewById(R.id.rlSelectConsultantNoData)).getChildAt(0);
        assertEquals(note.getContext().getString(R.string.txt_no_data_available), ((TextView) note).getText().toString());
        assertTrue(onScreen(note));
    }

    private static android.view.View firstRow(AllLablistActivity labs) {
        // Returns the first drawn row, which exists only once labs() has waited for the rows to be
        // drawn.
        return ((RecyclerView) labs.findViewById(R.id.recyclerview)).getChildAt(0);
    }

    @Test
    public void aNiphadFarmerSeesTheLabOfNiphadAndNotThoseOfHaveli() {
        // Lab 605 gets district 1 from lab(), so it is moved below, together with the farmer, to
        // district 2, taluka 21.
        lab("605", "Niphad Lab", "Lab");
        // The user rows of lab 605 ("9605") and farmer 1001 are both changed, so that the stored
        // rows agree with the preferences saved next.
        for (String user : new String[]{"9605", "1001"}) {
            server.store.update("users", "USER_ID", user, Map.of("DISTRICT_ID", "2", "TALUKA_ID", "21"));
        }
        remember("DISTRICT_ID", "2", "TALUKA_ID", "21");
        // Only Niphad Lab shares the farmer's new district, so the list holds one row, and Soil
        // Lab and Water Lab, still in district 1, are left out.
        assertEquals("Niphad Lab", ((TextView) firstRow(labs(1)).findViewById(R.id.tvCompanyname)).getText().toString());
    }

    @Test
    public void aLabsPackageIsEnquiredAndShowsUnderMyLabEnquiriesWithDetail() {
        AllLablistActivity labs = labs();
        firstRow(labs).findViewById(R.id.btConsultantListNewRecyclerViewDetail).performClick();
        LabdetailsActivity detail = follow(labs, LabdetailsActivity.class);
        RecyclerView packages = detail.findViewById(R.id.recyclerview_package);
        // Soil Lab has two packages, 71 and 72, and they are listed in that order.
        waitFor(() -> packages.getAdapter() != null && packages.getAdapter().getItemCount() == 2);
        assertEquals("Soil Lab", text(detail, R.id.tvConsultantDetailNewCompanyName));

        // The package's details dialog shows the stored PACKAGE_DESC, which is "Tests".
        packages.getChildAt(0).findViewById(R.id.tv_details).performClick();
        assertEquals("Tests", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_Description)).getText().toString());
        packages.getChildAt(0).findViewById(R.id.redioButton).performClick();
        // a second tap before the rows are drawn again finds the row without a position
        packages.getChildAt(0).findViewById(R.id.redioButton).performClick();
        click(detail, R.id.makeEnquiry);
        Dialog enquiry = ShadowDialog.getLatestDialog();
        ((EditText) enquiry.findViewById(R.id.edt_labEnquiry)).setText("ok");
        // A message as short as "ok" is refused with the please_write_properinfo toast, while the
        // longer message sent next is accepted.
        enquiry.findViewById(R.id.btn_submit).performClick();
        assertEquals(detail.getString(R.string.please_write_properinfo), lastToast());
        ((EditText) enquiry.findViewById(R.id.edt_labEnquiry)).setText("Please test my soil");
        enquiry.findViewById(R.id.btn_submit).performClick();
        // The enquiry is stored against package 71, Basic soil, which is the first package row the
        // radio button selected.
        waitFor(() -> server.store.first("labenquiries", Map.of("USER_ID", "1001", "PACKAGE_ID", "71")) != null);

        // The lab list screen from the start of this test is still open, and its "my lab
        // enquiries" button leads to the farmer's enquiries.
        click(labs, R.id.btmylabEnquiryk);
        AllLabEnquiryActivity mine = follow(labs, AllLabEnquiryActivity.class);
        RecyclerView enquiries = mine.findViewById(R.id.recyclerview_Labenquiry);
        waitFor(() -> enquiries.getAdapter() != null && enquiries.getAdapter().getItemCount() == 1 && enquiries.getChildCount() == 1);
        enquiries.getChildAt(0).findViewById(R.id.cv_labEnquiry).performClick();
        LabenquirydetailsActivity one = follow(mine, LabenquirydetailsActivity.class);
        // Opening the one enquiry shows the name of the package that was enquired about.
        assertEquals("Basic soil", text(one, R.id.tv_LabPACKAGE_NAME));
    }

    @Test
    public void aSamplerVisitNeedsTheVillageThenShowsUnderMyLabEnquiries() {
        AllLablistActivity labs = labs();
        firstRow(labs).findViewById(R.id.cvConsultantListNewRecycler).performClick();
        NearbyLabsActivity lab = follow(labs, NearbyLabsActivity.class);
        assertEquals("Soil Lab", text(lab, R.id.tv_Labname));
        click(lab, R.id.btnSamler);
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.btnSamler).performClick();
        ResearchLabSamplerActivity sampler = follow(lab, ResearchLabSamplerActivity.class);

        type(sampler, R.id.etFarmerName, "Ramesh");
        // The village is cleared on purpose while the farmer name and pincode are filled in, so
        // village is the only missing field.
        type(sampler, R.id.etVillageName, "");
        type(sampler, R.id.etPincode, "412207");
        click(sampler, R.id.btnSamler);
        // The village field's error text is compared word for word.
        assertEquals("Village name can not be empty", ((EditText) sampler.findViewById(R.id.etVillageName)).getError().toString());

        type(sampler, R.id.etVillageName, "Wagholi");
        click(sampler, R.id.btnSamler);
        // A sampler booking is stored as an enquiry for Lab with ENQUIRY_TYPE Sampler, on the
        // first lab, 601.
        waitFor(() -> server.store.first("enquiries", Map.of("USER_ID", "1001", "ENQUIRY_FOR", "Lab")) != null);
        Map<String, Object> booked = server.store.first("enquiries", Map.of("USER_ID", "1001"));
        assertEquals("601", booked.get("CONSULTANT_ID"));
        assertEquals("Sampler", booked.get("ENQUIRY_TYPE"));
        assertEquals("Wagholi", booked.get("VILLAGE_NAME"));

        // The confirmation dialog's submit button leads to the farmer's enquiries, where the
        // sampler booking shows under the lab list.
        inDialog(R.id.btnSubmit).performClick();
        MyagribuzzenquiryActivity mine = follow(sampler, MyagribuzzenquiryActivity.class);
        RecyclerView enquiries = mine.findViewById(R.id.rvLab);
        waitFor(() -> enquiries.getAdapter() != null && enquiries.getAdapter().getItemCount() == 1 && enquiries.getChildCount() == 1);
        assertEquals("Soil Lab", ((TextView) enquiries.getChildAt(0).findViewById(R.id.tvLabName)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myEnquiriesFromTheDrawerShowTheFilterSideBySideAboveTheListAndLabThenAllChangeTheRows() {
        // One Lab enquiry and one KSK enquiry, both Pending, are stored so that the filter buttons
        // give different rows.
        for (String[] sent : new String[][]{{"Lab", "Soil Lab"}, {"KSK", "Krushi Kendra"}}) {
            server.store.insert("enquiries", new LinkedHashMap<>(Map.of("USER_ID", "1001", "ENQUIRY_FOR", sent[0],
                    "C_COMPANYNAME", sent[1], "STATUS", "Pending")), "SEEDENQUIRY_ID");
        }
        DashboardActivity home = follow(open(SplashActivity.class), DashboardActivity.class);
        click(home, R.id.rl_Profile_myenquiry);
        MyagribuzzenquiryActivity mine = follow(home, MyagribuzzenquiryActivity.class);
        // The fixed filter buttons in the layout are expected to be hidden, and the filters are
        // shown as rows of the rvButton list instead.
        for (int id : new int[]{R.id.btnAll, R.id.btnLab, R.id.btnKsk, R.id.btnAgribuzz, R.id.btnBuyer}) {
            assertFalse(mine.findViewById(id).isShown());
        }
        RecyclerView filter = mine.findViewById(R.id.rvButton);
        assertEquals(5, filter.getChildCount());
        int[] at = new int[2];
        int right = 0;
        // Each button's left edge must lie at or beyond the right edge of the button before it,
        // which places all five side by side in one row.
        for (int i = 0; i < 5; i++) {
            View button = filter.getChildAt(i);
            button.getLocationInWindow(at);
            assertTrue(onScreen(button) && at[0] >= right);
            right = at[0] + button.getWidth();
        }
        // The last button's right edge must fit inside the window's width, so none of the buttons
        // is cut off.
        assertTrue(right <= filter.getRootView().getWidth());
        // The y coordinate of the last button plus its height gives the bottom edge of the filter
        // row, and the list shown next must start below it.
        int below = at[1] + filter.getChildAt(4).getHeight();

        // The second filter row is Lab, and it shows rvLab holding only the Soil Lab enquiry.
        filter.getChildAt(1).findViewById(R.id.tv_Productname).performClick();
        RecyclerView labs = mine.findViewById(R.id.rvLab);
        waitFor(() -> items(labs) == 1 && labs.getChildCount() == 1);
        labs.getLocationInWindow(at);
        assertTrue(onScreen(labs) && at[1] >= below);
        assertEquals("Soil Lab", rowText(labs, 0, R.id.tvLabName));

        // The first filter row is All, and it swaps in the general list with both enquiries while
        // hiding the lab list.
        filter.getChildAt(0).findViewById(R.id.tv_Productname).performClick();
        RecyclerView all = mine.findViewById(R.id.recyclerView_agribuzzmyenquiry);
        waitFor(() -> items(all) == 2 && all.getChildCount() == 2);
        assertTrue(onScreen(all) && !labs.isShown());
        // The rows are expected in the reverse of the order they were stored, so the KSK enquiry
        // comes first.
        assertEquals("Krushi Kendra,Soil Lab", rowText(all, 0, R.id.tvLabName) + "," + rowText(all, 1, R.id.tvLabName));
    }

    @Test
    public void aSelfTestIsBookedAtTheLabsCharges() {
        ResearchSelfLabTestActivity self = selfTest();
        // The amount shown matches the lab's LAB_CHARGES of 500.
        assertEquals("\u20B9 500.0", text(self, R.id.tvFianlAmount));

        click(self, R.id.btnSamler);
        waitFor(() -> server.store.first("enquiries", Map.of("USER_ID", "1001", "ENQUIRY_TYPE", "SelfLab")) != null);
        Map<String, Object> booked = server.store.first("enquiries", Map.of("USER_ID", "1001"));
        assertEquals("601", booked.get("CONSULTANT_ID"));
        // The stored total is expected to be 550.0, not the 500.0 shown on screen.
        assertEquals("550.0", booked.get("TOTAL_AMT"));
    }

    @Test
    public void aSelfTestTakesACouponAboveItsMinimumAndBooksWithIt() {
        // The id that the store assigns to SOIL40 is kept, because the booking must carry that id
        // rather than the coupon's text.
        Object coupon = server.store.insert("promocodes", new LinkedHashMap<>(Map.of("COUPAN_CODE", "SOIL40", "DISCOUNT", "40",
                "MIN_AMOUNT", "100", "SHORT_DESC", "Soil tests", "TAC", "Once")), "PROMOCODE_ID").get("PROMOCODE_ID");
        // BIG100 needs a minimum of 1000, which is above the 500 booking, so applying it must be
        // refused.
        server.store.insert("promocodes", new LinkedHashMap<>(Map.of("COUPAN_CODE", "BIG100", "DISCOUNT", "100",
                "MIN_AMOUNT", "1000", "SHORT_DESC", "Large orders", "TAC", "Once")), "PROMOCODE_ID");
        ResearchSelfLabTestActivity self = selfTest();
        click(self, R.id.llCoupon);
        ApplySelfLabCouponCodeActivity coupons = follow(self, ApplySelfLabCouponCodeActivity.class);
        RecyclerView codes = coupons.findViewById(R.id.rvSearch);
        waitFor(() -> codes.getAdapter() != null && codes.getAdapter().getItemCount() == 2);
        // The list is measured and laid out by hand so that its second row is created before
        // getChildAt(1) is called.
        codes.measure(0, 0);
        codes.layout(0, 0, 1000, 2000);
        // Row 1 is BIG100, so pressing it shows the txt_coupon_validation toast because 500 is
        // below its minimum of 1000.
        codes.getChildAt(1).findViewById(R.id.btnApply).performClick();
        assertEquals(coupons.getString(R.string.txt_coupon_validation), lastToast());
        codes.getChildAt(0).findViewById(R.id.btnApply).performClick();
        // SOIL40's minimum of 100 is met, and 500 less 40 gives the "460.0" shown on the self-test
        // screen.
        assertEquals("460.0", text(self, R.id.tvFianlAmount));

        click(self, R.id.btnSamler);
        waitFor(() -> server.store.first("enquiries", Map.of("USER_ID", "1001", "ENQUIRY_TYPE", "SelfLab")) != null);
        Map<String, Object> booked = server.store.first("enquiries", Map.of("USER_ID", "1001"));
        // The booking stores the coupon's store id as COUPEN_CODE and its discount of 40 as
        // COUPEN_CODE_AMT.
        assertEquals(coupon, booked.get("COUPEN_CODE"));
        assertEquals("40", booked.get("COUPEN_CODE_AMT"));
    }

    @Test
    public void aLabSeesItsBusinessEnquiries() {
        // location already allowed, so that My Business does not ask for it ahead of the screen that is followed
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Lab 601's user is switched to the "LAB" consultant type so that the app treats the
        // signed-in user as a lab with a business.
        server.store.update("users", "USER_ID", "9601", Map.of("CONSULTANT_TYPE", "LAB"));
        server.store.insert("plots", Map.of("PLOT_ID", "2", "USER_ID", "9601", "CROP_ID", "1"), "PLOT_ID");
        // Two farmers, 1001 and 1002, each send lab 601 a sampler enquiry, which should add up to
        // a count of 2.
        for (String farmer : new String[]{"1001", "1002"}) {
            server.store.insert("enquiries", new LinkedHashMap<>(Map.of("USER_ID", farmer, "CONSULTANT_ID", "601",
                    "ENQUIRY_FOR", "Lab", "ENQUIRY_TYPE", "Sampler")), "SEEDENQUIRY_ID");
        }
        // The signed-in user becomes the lab's own user, 9601, with consultant id 601, in place of
        // farmer 1001.
        remember("USER_ID", "9601", "stringConsultantId", "601", "CONSULTANT_ID", "601");

        DashboardActivity home = follow(open(SplashActivity.class), DashboardActivity.class);
        click(home, R.id.navigation_mybusiness);
        LabBuissnessActivity business = follow(home, LabBuissnessActivity.class);
        RecyclerView counts = business.findViewById(R.id.rvBuis);
        // The business list is expected to hold two entries, and the first one is read once it has
        // been drawn.
        waitFor(() -> counts.getAdapter() != null && counts.getAdapter().getItemCount() == 2 && counts.getChildCount() > 0);
        // The first entry counts both sampler enquiries sent to lab 601.
        assertEquals("2", ((TextView) counts.getChildAt(0).findViewById(R.id.tvCount)).getText().toString());
    }

    /** The first lab's self test, as the lab list leads to it. */
    private ResearchSelfLabTestActivity selfTest() {
        // The first row of the default lab list is Soil Lab (601), so the self test is always
        // booked with that lab.
        AllLablistActivity labs = labs();
        firstRow(labs).findViewById(R.id.cvConsultantListNewRecycler).performClick();
        NearbyLabsActivity lab = follow(labs, NearbyLabsActivity.class);
        click(lab, R.id.btnSamler);
        // Tapping the sampler button opens a choice dialog, and its btnSelflab button picks the
        // self test rather than a sampler visit.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSelflab).performClick();
        return follow(lab, ResearchSelfLabTestActivity.class);
    }
}
