/*
 * Drives the farmer's dashboard under Robolectric, starting from a signed-in state. The @Before
 * step inserts a user and a plot into the fake server's store and remembers the matching session
 * values. Most tests then reach the dashboard through dashboard(), which opens the splash screen,
 * waits for the local district table to fill and follows on to the dashboard. Tests seed more
 * server rows (notifications, blogs, consultants, points) before opening screens. They then assert
 * on views, started intents, dialogs or the rows the app writes back to the store.
 */
package com.melvoria.agrojay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.constant.IErrorMessage;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.MyaccountActivity;
import com.melvoria.agrojay.dashboard.notification.NewNotificationActivity;
import com.melvoria.agrojay.dashboard.notification.NotificationActivity;
import com.melvoria.agrojay.dashboard.notification.NotificationDetailActivity;
import com.melvoria.agrojay.dashboard.plot.MyPlotFragment;
import com.melvoria.agrojay.dashboard.navigation.ContactUsActivity;
import com.melvoria.agrojay.dashboard.navigation.ProfileActivity;
import com.melvoria.agrojay.dashboard.navigation.AboutUsFragment;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** The farmer's dashboard, drawer, profile and notifications, from the start after a login. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends AppTest {

    @Before
    public void signedIn() {
        // User 1001 is inserted keyed by USER_ID, and the same id, mobile number, district 1 and
        // taluka 11 are remembered below so the app's stored session matches the server row.
        server.store.insert("users", Map.of("USER_ID", "1001", "MOBILE_NUMBER", "9876543210", "NAME", "Ramesh",
                "DISTRICT_ID", "1", "TALUKA_ID", "11", "IS_CONSULTANT", "No", "IS_KSK", "No"), "USER_ID");
        server.store.insert("plots", Map.of("PLOT_ID", "1", "USER_ID", "1001", "CROP_ID", "1"), "PLOT_ID");
        // EMAIL is remembered as the text "null", not as a missing value.
        remember("USER_ID", "1001", "MOBILE_NUMBER", "9876543210", "FIRST_NAME", "Ramesh", "LANGUAGE_ID", "1",
                "LANGUAGE", "en", "DISTRICT_ID", "1", "TALUKA_ID", "11", "INTRO_INFO", "Yes",
                "PLOTREGISTRATION_STATUS", "Yes", "ADDRESS", "Wagholi", "EMAIL", "null");
    }

    /**
     * Inserts one unread notification for user 1001, keyed by N_ID. The five listed fields are
     * blanked first, and the message is derived from the title, so "Rain alert" gets "Rain alert
     * in detail". Seen status is "No" and all counts are zero.
     */
    private void notification(String id, String title) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String field : new String[]{"GOTO_TYPE", "P_ICON", "STATUS", "USER_STATUS", "GO_TOWINDOW"}) {
            row.put(field, "");
        }
        row.put("N_ID", id);
        row.put("USER_ID", "1001");
        row.put("TITLE", title);
        row.put("MESSAGE", title + " in detail");
        row.put("REG_DATE", "01-06-2024");
        row.put("SEEN_STATUS", "No");
        row.put("VIEW_COUNT", "0");
        row.put("LIKE_SCOUNT", "0");
        row.put("LIKE_STATUS", "No");
        server.store.insert("notifications", row, "N_ID");
    }

    /** The start, once it has stored the district list that the home's weather reads. */
    private DashboardActivity dashboard() {
        SplashActivity splash = open(SplashActivity.class);
        // Each poll opens the local district source, reads its row count and closes it again, so
        // no handle stays open between polls; the follow below runs only once the count is above
        // zero.
        waitFor(() -> {
            com.melvoria.agrojay.dao.DataSourceDistrict districts = com.melvoria.agrojay.dao.DataSourceDistrict.getInstance(splash);
            districts.open();
            int count = districts.getCount();
            districts.close();
            return count > 0;
        });
        return follow(splash, DashboardActivity.class);
    }

    @Test
    public void dashboardOpensOnHomeWithTilesWeatherBlogsAndCount() {
        notification("1", "Rain alert");
        notification("2", "Spray now");
        server.store.insert("blogs", Map.of("BLOG_ID", "5", "BLOG_TITLE", "Drip irrigation", "BLOG_SHORT", "Save water",
                "BLOG", "Long text", "BLOG_IMAGE", "", "CAT_ID", "1", "BLOG_DATE", "01-06-2024", "LIKE_CNT", "0", "COMMENT_CNT", "0"), "BLOG_ID");
        DashboardActivity home = dashboard();
        // Waits until the unread count shows "2" for the two notifications seeded above, the
        // weather list has two rows and the blog list holds the single seeded blog.
        waitFor(() -> "2".equals(text(home, R.id.tvCnt)) && items(home.findViewById(R.id.rvWeather)) == 2 && items(home.findViewById(R.id.rvHomeBlog)) == 1);
        // The home shows seven category tiles.
        assertEquals(7, items(home.findViewById(R.id.rvHomeCategory)));

        RecyclerView tiles = home.findViewById(R.id.rvHomeCategory);
        waitFor(() -> tiles.getChildCount() > 1);
        // The tile at index 1 must replace the dashboard content with ConsultantFragment.
        tiles.getChildAt(1).findViewById(R.id.cardViewCategory).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_Dashboard)
                instanceof com.melvoria.agrojay.dashboard.consultant.ConsultantFragment);

        // The bottom bar's my-plot item swaps the content to MyPlotFragment.
        click(home, R.id.navigation_myplot);
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_Dashboard) instanceof MyPlotFragment);
    }

    @Test
    public void aSearchOfConsultantsPagesOnlyThroughItsMatches() {
        // Eleven consultants are inserted: user ids "20" + i give 201 up to 2011, and consultant
        // ids 501 up to 5011. Only i == 1 is named "Asha More"; the other ten are "Ravi More".
        for (int i = 1; i <= 11; i++) {
            server.store.insert("users", Map.of("USER_ID", "20" + i, "IS_CONSULTANT", "Yes", "CONSULTANT_TYPE", "Consultant",
                    "CONSULTANT_ID", "50" + i, "C_NAME", (i == 1 ? "Asha" : "Ravi") + " More"), "USER_ID");
        }
        DashboardActivity home = dashboard();
        RecyclerView tiles = home.findViewById(R.id.rvHomeCategory);
        waitFor(() -> tiles.getChildCount() > 1);
        tiles.getChildAt(1).findViewById(R.id.cardViewCategory).performClick();
        // At least ten consultants must be listed before searching, so a later page exists.
        waitFor(() -> home.findViewById(R.id.rvConsultant) != null && items(home.findViewById(R.id.rvConsultant)) >= 10);
        settle();
        // A one-element array lets the lambda below change the counter.
        int[] nextPages = {0};
        server.on("GET", "/api/ConsultantList", request -> {
            // Only requests whose START is not "1" are counted, so the counter tracks next-page
            // fetches, not the first page.
            nextPages[0] += request.param("START").equals("1") ? 0 : 1;
            return null;
        });
        // After typing "Asha", the test waits for a next-page request and then expects exactly one
        // row. Paging must therefore not append the ten non-matching consultants.
        type(home, R.id.editetextSearch, "Asha");
        waitFor(() -> nextPages[0] > 0);
        settle();
        assertEquals(1, items(home.findViewById(R.id.rvConsultant)));
    }

    /** The text that a drawer row or a card shows: its own, or its first text view's. */
    private static String label(View view) {
        // Searches depth-first and returns the first non-empty text. A row holding an icon and
        // then a TextView reading "About us" yields "About us"; a view with no text anywhere
        // yields "".
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = label(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) {
                return text;
            }
        }
        return "";
    }

    @Test
    public void drawerRowsShowTheirLabelsTallEnoughToTapAndOneOpensItsScreen() {
        DashboardActivity home = dashboard();
        // 48 dp converted to pixels for the device density: a density of 1.0 gives 48 px and 2.0
        // gives 96 px. Each drawer row must be at least that tall.
        int tap = Math.round(48 * home.getResources().getDisplayMetrics().density);
        for (int id : new int[]{R.id.rlLanguagechange, R.id.rl_Profile_myPost, R.id.rl_Profile_myenquiry, R.id.rlMyQrcode,
                R.id.rl_Myaccount, R.id.rmMyAgroCard, R.id.tvEarnPoint, R.id.rl_Profile_aboutus, R.id.rl_Profile_support,
                R.id.rl_Profile_contactus, R.id.rl_Profile_feedback, R.id.rl_Profile_share, R.id.rlShare, R.id.rlTerms,
                R.id.rlPrivacy, R.id.rlLogout, R.id.btn_Updateprofile}) {
            View row = home.findViewById(id);
            assertTrue(row.getHeight() >= tap);
            // For btn_Updateprofile, the label is read from the button's parent view rather than
            // from the button itself.
            assertFalse(label(id == R.id.btn_Updateprofile ? (View) row.getParent() : row).isEmpty());
        }
        click(home, R.id.rl_Myaccount);
        follow(home, MyaccountActivity.class);
    }

    @Test
    public void shareSendsTheAppsPictureThroughTheChooser() {
        DashboardActivity home = dashboard();
        click(home, R.id.rlShare);
        // The share row must start a chooser that wraps the actual send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The wrapped send intent must carry a JPEG stream.
        assertEquals("image/jpeg", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void drawerShowsTheFarmersPointsOnceOnTheFirstStart() {
        // A single credit of 40 points for user 1001; the drawer's progress bar must show exactly
        // that amount.
        server.store.insert("points", row("USER_ID", "1001", "AMOUNT", "40", "PAYMEMT_TYPE", "Credit", "REASON", "Share"), null);
        // The "isFirst" flag is set to "First", and the dashboard is opened directly rather than
        // through the splash screen.
        remember("isFirst", "First");
        DashboardActivity home = open(DashboardActivity.class);
        com.daimajia.numberprogressbar.NumberProgressBar points = home.findViewById(R.id.number_progress_bar);
        waitFor(() -> points.getProgress() > 0);
        settle();
        // Checked only after the first non-zero value and settle(), so an intermediate progress
        // value cannot pass.
        assertEquals(40, points.getProgress());
    }

    @Test
    public void aFarmerAsksToBecomeAConsultantFromTheDrawer() {
        DashboardActivity home = dashboard();
        click(home, R.id.btn_Sallagar);
        // The consultant button opens a dialog whose type spinner has six entries; index 1 must
        // fill the remark with the agronomist informative text.
        Spinner types = (Spinner) inDialog(R.id.spinner_selectType);
        assertEquals(6, types.getCount());
        types.setSelection(1);
        String agronomist = home.getString(R.string.agronomist_registration_informative);
        waitFor(() -> agronomist.equals(((TextView) inDialog(R.id.tv_Remark)).getText().toString()));
        ((EditText) inDialog(R.id.edt_note)).setText("Ten years with grapes");
        inDialog(R.id.btn_Submit).performClick();
        // Submitting must write a vendorenquiries row whose ENQUIRY_FOR equals the
        // select_agronomist string.
        waitFor(() -> !server.store.table("vendorenquiries").isEmpty());
        assertEquals(home.getString(R.string.select_agronomist), server.store.table("vendorenquiries").get(0).get("ENQUIRY_FOR"));
    }

    @Test
    public void homeBottomBarAndDrawerReadTheLanguageChosenFromTheDrawer() {
        // Each expected list holds nine texts in the order homeTexts builds them: the bottom bar's
        // home title, the about-us drawer row, then the seven tiles. The three calls cover the
        // English, Marathi and Hindi rows of the language screen.
        assertEquals(List.of("Home", "How to use the app", "Lab enquiry", "Consultants", "Buyers", "Agri products",
                "My enquiries", "Shops (KSK)", "My rewards"), homeTexts(R.id.llEnglish));
        assertEquals(List.of("होम", "ॲप कसे वापरावे", "लॅब चौकशी", "सल्लागार", "खरेदीदार", "कृषी उत्पादने",
                "माझ्या चौकशी", "कृषी सेवा केंद्रे", "माझी बक्षिसे"), homeTexts(R.id.llMarathi));
        assertEquals(List.of("होम", "ऐप का उपयोग कैसे करें", "लैब पूछताछ", "सलाहकार", "खरीदार", "कृषि उत्पाद",
                "मेरी पूछताछ", "कृषि सेवा केंद्र", "मेरे इनाम"), homeTexts(R.id.llHindi));
    }

    /** The drawer's language screen, then the dashboard it opens: the bottom bar's first item, a drawer row and the tiles. */
    private List<String> homeTexts(int language) {
        DashboardActivity home = chooseLanguage(language);
        List<String> texts = new ArrayList<>();
        // bottomNavigation is a static field of DashboardActivity, so it is shared by all
        // dashboard instances and is read here without going through home.
        texts.add(DashboardActivity.bottomNavigation.getMenu().findItem(R.id.navigation_home).getTitle().toString());
        texts.add(label(home.findViewById(R.id.rl_Profile_aboutus)));
        // Waits for a tile list holding seven items, matching the seven texts read below.
        RecyclerView tiles = list(home, R.id.rvHomeCategory, 7);
        for (int i = 0; i < 7; i++) {
            texts.add(rowText(tiles, i, R.id.tvHomeCategory));
        }
        return texts;
    }

    @Test
    public void drawerOpensProfileAndContactUs() {
        DashboardActivity home = dashboard();
        // The drawer shows the remembered mobile number.
        assertEquals("9876543210", text(home, R.id.tvMobile));
        click(home, R.id.rl_Profile_contactus);
        ContactUsActivity contact = follow(home, ContactUsActivity.class);
        // Each contact card's label must equal its constant or string resource.
        assertEquals(IErrorMessage.CONTACT_US_MOBILE_NO, label(contact.findViewById(R.id.cvContactUsMobileNo)));
        assertEquals(IErrorMessage.CONTACT_US_EMAIL_ID, label(contact.findViewById(R.id.cvContactUsEmail)));
        assertEquals(contact.getString(R.string.contact_us_address), label(contact.findViewById(R.id.cvContactUsAddress)));
        click(contact, R.id.cvContactUsAddress);
        // Tapping the address must start an activity whose data is the map URL constant.
        assertEquals(IErrorMessage.CONTACT_US_ADDRESS_MAP_URL, shadowOf(contact).getNextStartedActivity().getDataString());
        // Back on the dashboard, the update-profile button must start ProfileActivity.
        click(home, R.id.btn_Updateprofile);
        follow(home, ProfileActivity.class);
    }

    @Test
    public void contactUsAsksForTheCallPermissionAndOnceGrantedConfirmsTheCall() {
        ContactUsActivity contact = open(ContactUsActivity.class);
        click(contact, R.id.cvContactUsMobileNo);
        // The first tap on the mobile card must request CALL_PHONE. Only after that permission is
        // granted does the second tap show the call confirmation dialog.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(contact).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(contact, R.id.cvContactUsMobileNo);
        TextView message = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(contact.getString(R.string.CALL_ALERT_MESSAGE), message.getText().toString());
    }

    @Test
    public void aboutUsShowsInTheDashboard() {
        DashboardActivity home = dashboard();
        // The about-us options item must put AboutUsFragment into the dashboard content.
        shadowOf(home).clickMenuItem(R.id.action_aboutus);
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_Dashboard) instanceof AboutUsFragment);
        assertEquals(View.VISIBLE, home.findViewById(R.id.tvWebsite).getVisibility());
        click(home, R.id.tvEmail);
        // Tapping the email starts an activity whose data is "mailto:" followed by the developer
        // email constant.
        assertEquals("mailto:" + IErrorMessage.DEVELOP_BY_EMAIL_IDD, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void profileChangeIsStoredAndShowsAgain() {
        DashboardActivity home = dashboard();
        click(home, R.id.btn_Updateprofile);
        ProfileActivity profile = follow(home, ProfileActivity.class);
        // An empty full name must set the FULL_NAME error on the field when update is tapped.
        type(profile, R.id.etProfileFullname, "");
        click(profile, R.id.btProfileUpdate);
        assertEquals(profile.getString(R.string.FULL_NAME), ((android.widget.EditText) profile.findViewById(R.id.etProfileFullname)).getError().toString());

        type(profile, R.id.etProfileFullname, "Ramesh Patil");
        click(profile, R.id.btProfileUpdate);
        // A valid name must reach the server's user row and close the profile; a freshly opened
        // profile must then show the stored name.
        waitFor(() -> "Ramesh Patil".equals(server.store.first("users", Map.of("USER_ID", "1001")).get("NAME")));
        waitFor(profile::isFinishing);
        ProfileActivity again = open(ProfileActivity.class);
        assertEquals("Ramesh Patil", text(again, R.id.etProfileFullname));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedPhotoShowsOnTheProfile() throws Exception {
        DashboardActivity home = dashboard();
        click(home, R.id.btn_Updateprofile);
        // The profile is built from the intent the dashboard started and kept as a controller, so
        // the test can pause and resume it around the gallery result.
        ActivityController<ProfileActivity> screen = Robolectric.buildActivity(ProfileActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        ProfileActivity profile = screen.get();
        // Storage read permission is granted before the tap, so the tap starts the picker for a
        // result directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(profile, R.id.ivFileUploadPhoto);
        Intent chooser = shadowOf(profile).getNextStartedActivityForResult().intent;
        File photo = new File(profile.getCacheDir(), "photo.jpg");
        // A 40 by 30 JPEG is written to the cache, so the picture is 4:3: 40 * 3 = 120 = 30 * 4,
        // which a square placeholder cannot satisfy.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // the gallery answers, and the profile comes back to the front
        screen.pause();
        shadowOf(profile).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        screen.resume();
        ImageView shown = profile.findViewById(R.id.ivFileUploadPhoto);
        // the picture's 4:3, not the square placeholder
        waitFor(() -> shown.getDrawable() != null && shown.getDrawable().getIntrinsicWidth() * 3 == shown.getDrawable().getIntrinsicHeight() * 4);
        // the photo and the address each keep their own place, the address tall enough for its line
        EditText address = profile.findViewById(R.id.etProfileAddress);
        android.graphics.Rect photoArea = new android.graphics.Rect(), addressArea = new android.graphics.Rect();
        assertTrue(onScreen(shown) && onScreen(address) && shown.getGlobalVisibleRect(photoArea) && address.getGlobalVisibleRect(addressArea));
        // The photo's and the address's on-screen rectangles must not overlap.
        assertFalse(android.graphics.Rect.intersects(photoArea, addressArea));
        // The address must fit one line plus its compound paddings: a line height of 40 px with 10
        // px top and 10 px bottom padding needs a height of at least 60 px.
        assertTrue(address.getHeight() >= address.getLineHeight() + address.getCompoundPaddingTop() + address.getCompoundPaddingBottom());
    }

    @Test
    public void aNewDistrictStartsAtTheTalukaHintAndShowsOnTheNextVisit() {
        dashboard();
        ProfileActivity profile = open(ProfileActivity.class);
        Spinner districts = profile.findViewById(R.id.spinner_profileDistrict), talukas = profile.findViewById(R.id.spinner_profileTaluka);
        // Choosing district index 2 must reload the talukas: the wait needs "Niphad" at position
        // 1, and the selection must stay on the hint at position 0.
        districts.setSelection(2);
        waitFor(() -> "Niphad".equals(talukas.getItemAtPosition(1)));
        assertEquals(0, talukas.getSelectedItemPosition());
        talukas.setSelection(2);
        settle();
        click(profile, R.id.btProfileUpdate);
        waitFor(profile::isFinishing);
        // Saving taluka index 2 must store TALUKA_ID "22" for user 1001.
        assertEquals("22", server.store.first("users", Map.of("USER_ID", "1001")).get("TALUKA_ID"));
        ProfileActivity again = open(ProfileActivity.class);
        Spinner talukasAgain = again.findViewById(R.id.spinner_profileTaluka);
        // A fresh profile must preselect the saved taluka "Dindori" and district "Nashik".
        waitFor(() -> "Dindori".equals(talukasAgain.getSelectedItem()));
        assertEquals("Nashik", ((Spinner) again.findViewById(R.id.spinner_profileDistrict)).getSelectedItem());
    }

    @Test
    public void theStorageQuestionCancelledThenGrantedOpensThePhotoChooser() {
        ProfileActivity profile = open(ProfileActivity.class);
        click(profile, R.id.ivFileUploadPhoto);
        // the tap asks for storage first
        assertNotNull(shadowOf(profile).getNextStartedActivityForResult());
        // Request code 111 answered with empty arrays is the cancelled question. Because the first
        // started-for-result activity was already taken above, the next one checked must come from
        // the grant that follows.
        profile.onRequestPermissionsResult(111, new String[0], new int[0]);
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // Both storage permissions are reported with grant result 0, which is
        // PackageManager.PERMISSION_GRANTED; the next activity started for a result must then be a
        // chooser.
        profile.onRequestPermissionsResult(111, storage, new int[]{0, 0});
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(profile).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void theDashboardUnderASecondOneSwitchesTabsOnceThatOneCloses() {
        // the notification list's back opens a second dashboard over the first
        ActivityController<DashboardActivity> first = Robolectric.buildActivity(DashboardActivity.class).setup();
        // The first dashboard is stopped, a second is created and destroyed, and then the first is
        // restarted. Its bottom bar must still switch the content back to HomeFragment.
        first.pause().stop();
        Robolectric.buildActivity(DashboardActivity.class).setup().pause().stop().destroy();
        DashboardActivity home = first.restart().resume().get();
        click(home, R.id.navigation_myplot);
        click(home, R.id.navigation_home);
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_Dashboard) instanceof com.melvoria.agrojay.dashboard.HomeFragment);
    }

    @Test
    public void notificationsListDetailAndCountFallsAsRead() {
        notification("1", "Rain alert");
        notification("2", "Spray now");
        DashboardActivity home = dashboard();
        waitFor(() -> "2".equals(text(home, R.id.tvCnt)));
        click(home, R.id.rlNotification);
        NewNotificationActivity list = follow(home, NewNotificationActivity.class);
        waitFor(() -> items(list.findViewById(R.id.rvNotificationFragment)) == 2);
        RecyclerView rows = list.findViewById(R.id.rvNotificationFragment);
        waitFor(() -> rows.getChildCount() == 2);
        // The row at index 0 is notification 2, "Spray now". Opening its detail must set that
        // notification's SEEN_STATUS to "Yes" on the server.
        rows.getChildAt(0).findViewById(R.id.cvNotificationRecyclerAdapter).performClick();
        NotificationDetailActivity detail = follow(list, NotificationDetailActivity.class);
        assertEquals("Spray now", text(detail, R.id.tvNotificationDetailTitle));
        waitFor(() -> "Yes".equals(server.store.first("notifications", Map.of("N_ID", "2")).get("SEEN_STATUS")));
        // the list's next-page reply writes its first row's count into the home that is open then
        settle();

        DashboardActivity back = open(DashboardActivity.class);
        // A newly opened dashboard must then count one unread notification, notification 1.
        waitFor(() -> "1".equals(text(back, R.id.tvCnt)));
    }

    @Test
    public void aDeliveredPushReachesTheListThroughTheAppsHandlers() {
        DashboardActivity home = dashboard();
        // The count must first read "0", since no notifications were seeded for this test.
        waitFor(() -> "0".equals(text(home, R.id.tvCnt)));
        // the home's own count request, sent as it opened, is answered before the push comes
        settle();
        // The server row is inserted before the push is delivered, so the count refresh the push
        // causes sees it.
        notification("3", "Market price");
        OSNotificationPayload push = new OSNotificationPayload();
        push.title = "Market price";
        push.body = "Onion rates rose";
        OneSignal.deliver(push, true);
        // The delivered push must raise the home's count to "1" and start the notification list,
        // which must hold the one server row.
        waitFor(() -> "1".equals(text(home, R.id.tvCnt)));
        NewNotificationActivity list = follow(home, NewNotificationActivity.class);
        waitFor(() -> items(list.findViewById(R.id.rvNotificationFragment)) == 1);
    }

    @Test
    public void aTappedPushWithExtraDataListsThePushesStoredOnThePhone() throws Exception {
        OSNotificationPayload earlier = new OSNotificationPayload();
        earlier.title = "Rain alert";
        // The earlier push is delivered with false and the later one with true. Only the later
        // push carries additional data with the "activityToBeOpened" key.
        OneSignal.deliver(earlier, false);
        OSNotificationPayload push = new OSNotificationPayload();
        push.title = "Market price";
        push.additionalData = new org.json.JSONObject().put("activityToBeOpened", "AnotherActivity");
        OneSignal.deliver(push, true);
        // the phone's own notifications open last, over the server's
        Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started activity must be NotificationActivity.
        assertEquals(NotificationActivity.class.getName(), tapped.getComponent().getClassName());
        // The list must hold both delivered pushes, the later "Market price" at index 0 above the
        // earlier "Rain alert" at index 1.
        RecyclerView pushes = list(open(NotificationActivity.class, tapped), R.id.rvNotification, 2);
        assertEquals("Market price", rowText(pushes, 0, R.id.tvNotificationRecyclerAdapterTitle));
        assertEquals("Rain alert", rowText(pushes, 1, R.id.tvNotificationRecyclerAdapterTitle));
    }
}
