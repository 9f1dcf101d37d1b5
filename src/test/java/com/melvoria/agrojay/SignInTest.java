/*
 * Drives the app's sign-in and first-run screens under Robolectric against a server whose records
 * sit in server.store, and checks what each step leaves on screen, in that store and in shared
 * preferences. The tests share two openings: toLogin goes from language choice through the intro
 * to the login screen, and otpScreenForANewNumber goes on from there to the OTP screen.
 * seedDistrictsAndTalukas copies the server's district and taluka rows into the phone's local
 * tables, which the address screen's spinners are expected to show. Preferences are read back
 * through a fresh SharedPreferenceManager on the application, so the test sees what the activities
 * wrote.
 */
package com.melvoria.agrojay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.melvoria.IntroActivity;
import com.melvoria.agrojay.bean.SimDistrict;
import com.melvoria.agrojay.bean.SimTaluka;
import com.melvoria.agrojay.dao.DataSourceDistrict;
import com.melvoria.agrojay.dao.DataSourceTaluka;
import com.melvoria.agrojay.dashboard.BannerViewActivity;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.FillAddress;
import com.melvoria.agrojay.helper.DataSourceBanner;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.login.LoginActivity;
import com.melvoria.agrojay.login.OtpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** Sign-in and first run: language, login with the OTP, the address, the banner page, the report. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTest {

    @Test
    public void chosenLanguageShowsOnTheNextScreensAndCanBeChanged() {
        LanguageSelectionActivity language = open(LanguageSelectionActivity.class);
        click(language, R.id.llMarathi);
        click(language, R.id.btnSubmit);
        IntroActivity intro = follow(language, IntroActivity.class);
        assertEquals("पुढे", text(intro, R.id.btnIntroNext));
        click(intro, R.id.btnIntroNext);
        LoginActivity login = follow(intro, LoginActivity.class);
        // With Marathi chosen, both the intro's next button and the login button show their
        // Marathi texts, so the choice outlives the move to a new screen.
        assertEquals("ओटीपी मिळवा", text(login, R.id.btLoginSubmit));

        // later, a logged-in user changes the language from the drawer
        preferences().setString("MOBILE_NUMBER", "9876543210");
        // The stored mobile number makes the user count as logged in, so the language change runs
        // from the dashboard. The returned dashboard then resolves its strings in Hindi, and the
        // choice is saved twice: the name under key "11" and the id, 2, under LANGUAGE_ID.
        DashboardActivity dashboard = chooseLanguage(R.id.llHindi);
        assertEquals("आगे बढ़ें", dashboard.getString(R.string.signin_submit));
        assertEquals("HINDI", preferences().getString("11"));
        assertEquals("2", preferences().getString("LANGUAGE_ID"));
    }

    @Test
    public void newNumberLogsInWithTheIssuedOtpAndFillsItsAddress() {
        // Seeding must come before the address screen opens, since its district and taluka
        // spinners are checked against these local rows.
        seedDistrictsAndTalukas();
        LoginActivity login = toLogin();
        type(login, R.id.etmobileno, "9876543210");
        // Submitting with a number but no name sets the full-name error on the name field.
        click(login, R.id.btLoginSubmit);
        assertEquals(login.getString(R.string.ENETR_FULL_NAME),
                ((android.widget.EditText) login.findViewById(R.id.etLoginUsername)).getError().toString());

        type(login, R.id.etLoginUsername, "Ramesh Patil");
        click(login, R.id.btLoginSubmit);
        OtpActivity otp = follow(login, OtpActivity.class);
        assertTrue(text(otp, R.id.tvOTPMobileNo).contains("9876543210"));

        // The code is read back from the server's otps table so the test can type both a wrong
        // code and the right one.
        String issued = (String) server.store.first("otps", Map.of("MOBILE_NO", "9876543210")).get("OTP");
        // The wrong code is whichever of 111111 and 222222 differs from the issued one; if 111111
        // was issued, 222222 is typed, so it can never match by chance.
        type(otp, R.id.edt_userOtp, issued.equals("111111") ? "222222" : "111111");
        click(otp, R.id.btOTpSubmit);
        assertEquals(otp.getString(R.string.OTP_VALID), lastToast());
        // A rejected code shows the OTP_VALID toast and leaves no user row for the number.
        assertTrue(server.store.find("users", Map.of("MOBILE_NUMBER", "9876543210")).isEmpty());

        type(otp, R.id.edt_userOtp, issued);
        click(otp, R.id.btOTpSubmit);
        FillAddress address = follow(otp, FillAddress.class);
        // Only the right code creates the account: the USER_ID saved on the phone must equal the
        // one in the server's new user row.
        String userId = preferences().getString("USER_ID");
        assertEquals(userId, server.store.first("users", Map.of("MOBILE_NUMBER", "9876543210")).get("USER_ID"));
        assertEquals("Ramesh Patil", preferences().getString("FIRST_NAME"));

        select(address, R.id.spinner_chooseState, 1);
        // A state alone is not enough: submitting without a district shows the select-district
        // toast.
        click(address, R.id.btn_filladdress_TD);
        assertEquals(address.getString(R.string.select_district), lastToast());

        // District position 2 becomes DISTRICT_ID 2 on the server. Its taluka spinner then lists
        // the SELECT_TALUKA prompt followed by that district's two talukas.
        select(address, R.id.spinner_chooseDistrict, 2);
        Spinner taluka = address.findViewById(R.id.spinner_choosetaluka);
        assertEquals(List.of(address.getString(R.string.SELECT_TALUKA), "Niphad", "Dindori"), items(taluka));
        // Taluka position 2 is the second real taluka, which must be saved as TALUKA_ID 22 on the
        // server and in preferences.
        select(address, R.id.spinner_choosetaluka, 2);
        type(address, R.id.edt_VillageName, "Pimpalgaon");
        click(address, R.id.btn_filladdress_TD);
        follow(address, DashboardActivity.class);

        // The address is checked on the server row found by the same USER_ID, so it was written to
        // the account the OTP step made.
        Map<String, Object> user = server.store.first("users", Map.of("USER_ID", userId));
        assertEquals("2", user.get("DISTRICT_ID"));
        assertEquals("22", user.get("TALUKA_ID"));
        assertEquals("Pimpalgaon", user.get("ADDRESS"));
        assertEquals("22", preferences().getString("TALUKA_ID"));
    }

    @Test
    public void aRegistrationTheServerFailsKeepsTheOtpScreen() {
        // Every RegisterUser call throws, so the right code meets a failing registration.
        server.on("/api/RegisterUser", request -> {
            throw new IllegalStateException("registration is down");
        });
        OtpActivity otp = otpScreenForANewNumber();
        type(otp, R.id.edt_userOtp, (String) server.store.first("otps", Map.of("MOBILE_NO", "9876543210")).get("OTP"));
        click(otp, R.id.btOTpSubmit);
        // The toast is polled for because the failure reaches the screen only after the click has
        // returned.
        waitFor(() -> otp.getString(R.string.SOMETHING_WENT_WRONG).equals(lastToast()));
        // A hidden progress view and no started activity mean the user stays on the OTP screen and
        // can try again.
        assertEquals(android.view.View.GONE, otp.pd.getVisibility());
        assertNull(shadowOf(otp).getNextStartedActivity());
    }

    @Test
    public void otpSignInOpensTheDashboardWhenTheVersionRequestFails() {
        OtpActivity otp = otpScreenForANewNumber();
        // the number's account, with its address, is made before the OTP is typed; the version request then fails
        server.store.insert("users", Map.of("MOBILE_NUMBER", "9876543210", "MOBILE_NO", "9876543210",
                "FULL_NAME", "Ramesh Patil", "DISTRICT_ID", "2", "TALUKA_ID", "22"), "USER_ID");
        server.on("/api/Version", request -> {
            throw new IllegalStateException("Version down");
        });
        type(otp, R.id.edt_userOtp, (String) server.store.first("otps", Map.of("MOBILE_NO", "9876543210")).get("OTP"));
        click(otp, R.id.btOTpSubmit);
        // Reaching the dashboard shows that a failed version request does not stop sign-in for an
        // account that already has a district and taluka.
        follow(otp, DashboardActivity.class);
    }

    /** The OTP screen that the login screen opens for a new number, with its name, once a code is issued. */
    private OtpActivity otpScreenForANewNumber() {
        LoginActivity login = toLogin();
        type(login, R.id.etLoginUsername, "Ramesh Patil");
        type(login, R.id.etmobileno, "9876543210");
        // The name is typed first, so this one submit passes the name check and asks the server
        // for a code.
        click(login, R.id.btLoginSubmit);
        return follow(login, OtpActivity.class);
    }

    @Test
    public void knownNumberSignsInToItsAccount() {
        // insert returns the stored row with a USER_ID filled in under the key passed last; the
        // sign-in must save that id on the phone.
        Map<String, Object> known = server.store.insert("users", Map.of("MOBILE_NUMBER", "9822012345", "MOBILE_NO", "9822012345",
                "FULL_NAME", "Sunita Jadhav", "DISTRICT_ID", "1", "TALUKA_ID", "12", "ADDRESS", "Supe"), "USER_ID");
        LoginActivity login = toLogin();
        // The typed name differs from the account's full name; FIRST_NAME must still come from the
        // account.
        type(login, R.id.etLoginUsername, "Sunita");
        type(login, R.id.etmobileno, "9822012345");
        click(login, R.id.btLoginSubmit);
        // a number that has an account is sent no OTP: the login screen signs it in
        follow(login, DashboardActivity.class);
        assertTrue(server.store.find("otps", Map.of("MOBILE_NO", "9822012345")).isEmpty());

        assertEquals(known.get("USER_ID"), preferences().getString("USER_ID"));
        assertEquals("Sunita Jadhav", preferences().getString("FIRST_NAME"));
        assertEquals("12", preferences().getString("TALUKA_ID"));
        // Exactly one user row remains, so signing in a known number does not register it again.
        assertEquals(1, server.store.find("users", Map.of("MOBILE_NUMBER", "9822012345")).size());
    }

    @Test
    public void loginScreenKeepsTheBannersAndOpensTheTermsPage() {
        LoginActivity login = toLogin();
        // Polling until isFirst reads First gives the login screen's start-up work time to finish
        // before the local banner table is opened.
        waitFor(() -> "First".equals(preferences().getString("isFirst")));
        DataSourceBanner banners = DataSourceBanner.getInstance(login);
        banners.open();
        // Index 1 is the second stored banner, which must carry BANNER_ID 2; the table is closed
        // again before the screen is driven further.
        assertEquals("2", banners.getRecords().get(1).getBANNER_ID());
        banners.close();
        // The terms link opens the banner page, and its web view must have loaded the portal's
        // terms page.
        click(login, R.id.tvTermandcondition);
        BannerViewActivity page = follow(login, BannerViewActivity.class);
        assertEquals("https://portal.example/Welcome/termsandcondition",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webViewBanner)).getLastLoadedUrl());
    }

    @Test
    public void reportShowsTheSalesTeamsTargets() {
        // Of the two teams' rows only one may reach the chart; the single bar holding team 114's
        // figures (500 and 320) shows which one.
        server.store.insert("salesreports", report("114", "40", "25", "500", "320"), null);
        server.store.insert("salesreports", report("200", "9", "9", "9", "9"), null);
        DemoActivity report = open(DemoActivity.class);
        HorizontalBarChart sales = report.findViewById(R.id.bar_chart2);
        waitFor(() -> sales.getData() != null);
        List<BarEntry> target = sales.getData().getDataSets().get(0).getEntries();
        assertEquals(1, target.size());
        // Data set 0 holds the sales target, 500, and data set 1 the sales reached, 320, one bar
        // each.
        assertEquals(500f, target.get(0).getVal(), 0f);
        assertEquals(320f, sales.getData().getDataSets().get(1).getEntries().get(0).getVal(), 0f);
        HorizontalBarChart dealers = report.findViewById(R.id.bar_chart1);
        // The dealer chart's first data set is labelled with the txt_total_export_new string.
        assertEquals(report.getString(R.string.txt_total_export_new), dealers.getData().getDataSets().get(0).getLabel());
    }

    /** From the start's language screen (English) and the intro to the login screen. */
    private LoginActivity toLogin() {
        LanguageSelectionActivity language = open(LanguageSelectionActivity.class);
        click(language, R.id.llEnglish);
        click(language, R.id.btnSubmit);
        IntroActivity intro = follow(language, IntroActivity.class);
        click(intro, R.id.btnIntroNext);
        LoginActivity login = follow(intro, LoginActivity.class);
        // A non-empty button text shows the login screen has built its views before a test uses
        // them.
        assertNotEquals("", text(login, R.id.btLoginSubmit));
        return login;
    }

    /** The district and taluka lists that the start downloads into the phone's database. */
    private void seedDistrictsAndTalukas() {
        DataSourceDistrict districts = DataSourceDistrict.getInstance(RuntimeEnvironment.getApplication());
        districts.open();
        // Each server district row is copied field by field into the local table, which stays open
        // only for the loop.
        for (Map<String, Object> row : server.store.table("districts")) {
            districts.insert(new SimDistrict((String) row.get("DISTRICT_ID"), (String) row.get("DISTRICT_NAME"),
                    (String) row.get("COUNTRY_ID"), (String) row.get("STATE_ID")));
        }
        districts.close();
        DataSourceTaluka talukas = DataSourceTaluka.getInstance(RuntimeEnvironment.getApplication());
        talukas.open();
        // Taluka rows take the server's Row value as their first field, ahead of TALUKA_ID,
        // DISTRICT_ID and TALUKA_NAME.
        for (Map<String, Object> row : server.store.table("talukas")) {
            talukas.insert(new SimTaluka((String) row.get("Row"), (String) row.get("TALUKA_ID"),
                    (String) row.get("DISTRICT_ID"), (String) row.get("TALUKA_NAME")));
        }
        talukas.close();
    }

    /**
     * Builds one salesreports row from the team id and the dealer and sales figures. The day is
     * fixed as a non-holiday, and the collection target and collection reached are fixed at 300
     * and 150.
     */
    private static Map<String, Object> report(String team, String dealers, String dealersDone, String sales, String salesDone) {
        // The fields go into a HashMap in two batches because Map.of takes at most ten pairs and
        // returns a map that cannot be added to.
        Map<String, Object> row = new java.util.HashMap<>(Map.of("SALESTEAM_ID", team, "CURRENT_DATE_TODAY", "2024-06-01",
                "IS_HOLIDAY", "No", "HOLIDAY_NAME", "", "HOLIDAY_IMG", "", "HOLIDAY_DESCRIPTION", ""));
        row.putAll(Map.of("DEALER_TARGET", dealers, "DEALER_C_TARGET", dealersDone, "SALES_TARGET", sales,
                "SALES_C_TARGET", salesDone, "COLLECTION_TARGET", "300", "COLLECTION_C_TARGET", "150"));
        return row;
    }

    /**
     * A new manager on each call keeps no instance between tests.
     */
    private static SharedPreferenceManager preferences() {
        return new SharedPreferenceManager(RuntimeEnvironment.getApplication());
    }

    private static void select(android.app.Activity activity, int id, int position) {
        ((Spinner) activity.findViewById(id)).setSelection(position);
        // Idling the main looper runs work that the selection posts, such as refilling the taluka
        // spinner after a district is picked, before the next step.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static List<String> items(Spinner spinner) {
        List<String> items = new java.util.ArrayList<>();
        // Each adapter item is turned into text with String.valueOf, so the list can be compared
        // with expected names.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            items.add(String.valueOf(spinner.getAdapter().getItem(i)));
        }
        return items;
    }
}
