/*
 * Robolectric tests that drive the consultant side of the app through its screens against a stub
 * server, whose store keeps rows of users, plots, blogs, chats, farmer visits, schedules and user
 * questions. Before each test, consultantAccount seeds remembered preferences and user 7's row and
 * grants location. Each test then opens a screen, acts on its views, waits with waitFor for
 * asynchronous results, and checks the views, toasts and the rows the server kept. consultantHome,
 * farmersPlots and openBlog hold paths that several tests share. Some tests set static fields on
 * ConsultantDashboardActivity or EditWritenBlogActivity before the screen that reads them starts,
 * so that order matters.
 */
package com.melvoria.agrojay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.consultantDashboard.AddFarmerActivity;
import com.melvoria.agrojay.consultantDashboard.AddfarmervisitActivity;
import com.melvoria.agrojay.consultantDashboard.ConsultantChat;
import com.melvoria.agrojay.consultantDashboard.ConsultantDashboardActivity;
import com.melvoria.agrojay.consultantDashboard.ConsultantProfileActivity;
import com.melvoria.agrojay.consultantDashboard.ConsultantReportDetailsActivity;
import com.melvoria.agrojay.consultantDashboard.MyenquiryActivity;
import com.melvoria.agrojay.consultantDashboard.PlotRegistrationConsultantActivity;
import com.melvoria.agrojay.consultantDashboard.userQuestionConsultant.ConsultantenquiryActivity;
import com.melvoria.agrojay.consultantDashboard.userQuestionConsultant.OldQuestionConsultantActivity;
import com.melvoria.agrojay.consultantDashboard.userQuestionConsultant.ConsultantenquirydetailActivity;
import com.melvoria.agrojay.consultantDashboard.blog.BlogDetailsForConsultantActivity;
import com.melvoria.agrojay.consultantDashboard.blog.EditWritenBlogActivity;
import com.melvoria.agrojay.consultantDashboard.userQuestionConsultant.UserQuestionConsultantActivity;
import com.melvoria.agrojay.consultantDashboard.userQuestionConsultant.UserQuestionConsultantAnswerActivity;
import com.melvoria.agrojay.consultantDashboard.userQuestionConsultant.UserScheduleConsultantActivity;
import com.melvoria.agrojay.consultantDashboard.UseragainstsheduleActivity;
import com.melvoria.agrojay.dashboard.ConsultantvisitreportActivity;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.VisitreportDetailActivity;
import com.melvoria.agrojay.dashboard.plot.PlotActivity;
import com.melvoria.agrojay.consultantDashboard.regsiteredUserConsultant.RegisteredUserConsultantActivity;
import com.melvoria.agrojay.bean.SimDistrict;
import com.melvoria.agrojay.bean.SimTaluka;
import com.melvoria.agrojay.dao.DataSourceDistrict;
import com.melvoria.agrojay.dao.DataSourceTaluka;
import com.melvoria.agrojay.helper.crop.CroperinoFileUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Runs under Robolectric and calls the helpers (remember, row, server, open, follow, click, type,
 * waitFor, items, list, picture, settle, lastToast) that AppTest provides, since nothing here
 * imports them.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultantDashboardTest extends AppTest {

    /** A consultant account after its login: user 7, consultant 70, with the counts it was given. */
    @Before
    public void consultantAccount() {
        // remember takes alternating key and value pairs. MY_PLOT 4 and MY_USER 3 are the counts
        // that dashboardShowsTheCountsAndOpensRegisteredFarmers reads back. MY_BLOG is left empty,
        // and that test expects tv_myblog to be gone.
        remember("USER_ID", "7", "CONSULTANT_ID", "70", "CTEAM_ID", "1", "IS_CONSULTANT", "Yes", "LANGUAGE_ID", "1",
                "MY_PLOT", "4", "MY_BLOG", "", "MY_QUESTION", "2", "MY_USER", "3", "MYALL_ENQUIRY", "1");
        // The last argument names the key column. The row carries USER_ID 7 itself so it matches
        // the remembered USER_ID, which later tests update and read. Its FULL_NAME is the author
        // name the blog test expects after the colon.
        server.store.insert("users", row("USER_ID", "7", "FULL_NAME", "Asha Consultant", "IS_CONSULTANT", "Yes", "CONSULTANT_ID", "70"), "USER_ID");
        // location already allowed, so that no screen asks for it before the dashboards that are followed
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Reaches the consultant dashboard through the bottom navigation item of the farmer's main
     * screen.
     */
    @Test
    public void consultantAccountReachesItsDashboardFromTheStart() {
        DashboardActivity home = consultantHome();
        click(home, R.id.navigation_mybusiness);
        follow(home, ConsultantDashboardActivity.class);
    }

    /**
     * Reaches the same dashboard through the drawer's btn_Sallagar button instead of the
     * navigation item.
     */
    @Test
    public void consultantAccountOpensItsDashboardFromTheDrawer() {
        DashboardActivity home = consultantHome();
        click(home, R.id.btn_Sallagar);
        follow(home, ConsultantDashboardActivity.class);
    }

    /** The farmer's main screen that a consultant account (type CON) reaches from the start. */
    private DashboardActivity consultantHome() {
        // Marks user 7 on the server as a consultant of type CON with a district, taluka and
        // consultant id, so the main screen that the splash leads to belongs to a consultant
        // account.
        server.store.update("users", "USER_ID", "7", Map.of("MOBILE_NUMBER", "9000000007", "DISTRICT_ID", "1",
                "TALUKA_ID", "11", "CONSULTANT_TYPE", "CON", "IS_KSK", "No", "CONSULTANT_ID", "70"));
        // One plot for user 7, so the account starts with a registered plot.
        server.store.insert("plots", row("USER_ID", "7", "CROP_ID", "1"), "PLOT_ID");
        // Remembers the farmer-side state the splash reads on the device, with the intro and plot
        // registration already marked done.
        remember("MOBILE_NUMBER", "9000000007", "LANGUAGE", "en", "DISTRICT_ID", "1", "TALUKA_ID", "11",
                "INTRO_INFO", "Yes", "PLOTREGISTRATION_STATUS", "Yes", "stringConsultantId", "70");
        // follow is given the screen that should start the next one and the class it is expected
        // to start, and returns that screen, here the DashboardActivity reached from the splash.
        return follow(open(SplashActivity.class), DashboardActivity.class);
    }

    @Test
    public void dashboardShowsTheCountsAndOpensRegisteredFarmers() {
        // Opened directly, so the counts come from the preferences remembered in
        // consultantAccount.
        ConsultantDashboardActivity dashboard = open(ConsultantDashboardActivity.class);
        assertEquals("4", text(dashboard, R.id.tv_myplot));
        assertEquals("3", text(dashboard, R.id.tv_myuser));
        // The blog count is hidden rather than shown blank.
        assertEquals(View.GONE, dashboard.findViewById(R.id.tv_myblog).getVisibility());

        // The new-user tile leads to the list of the consultant's registered farmers.
        click(dashboard, R.id.llConsultantHomeNewUserRegistration);
        follow(dashboard, RegisteredUserConsultantActivity.class);
    }

    @Test
    public void aFarmersPlotArrowsStartAtTheFirstPlotInEachDialogAndStepBackToIt() {
        // Farmer 8 belongs to consultant 70, so he appears in the registered list, which list
        // expects to hold exactly one row.
        server.store.insert("users", row("USER_ID", "8", "FULL_NAME", "Ravi Patil", "CONSULTANT_ID", "70"), "USER_ID");
        for (String name : new String[]{"North field", "South field", "East field"}) {
            // Three plots for the same farmer, so the arrows have somewhere to go in both
            // directions.
            server.store.insert("plots", row("PLOT_NAME", name, "USER_ID", "8", "CONSULTANT_ID", "70"), "PLOT_ID");
        }
        // list is given the screen, the RecyclerView id and the item count expected, and returns
        // that RecyclerView.
        RecyclerView farmers = list(open(RegisteredUserConsultantActivity.class), R.id.rvRegisteredUserConsultant, 1);
        Dialog first = farmersPlots(farmers);
        // Two steps to the right move the first dialog from the first plot to the third and last
        // one.
        first.findViewById(R.id.img_rightArrow).performClick();
        first.findViewById(R.id.img_rightArrow).performClick();
        // Dismissing leaves that dialog on its last plot, which the next dialog must not inherit.
        first.dismiss();
        // A second dialog for the same farmer must start again at the first plot.
        Dialog next = farmersPlots(farmers);
        View right = next.findViewById(R.id.img_rightArrow);
        View left = next.findViewById(R.id.img_leftArrow);
        // Trace: from plot one a right step lands on plot two, and plot three still lies ahead, so
        // the right arrow stays visible.
        right.performClick();
        assertEquals(View.VISIBLE, right.getVisibility());
        // A left step returns to plot one, where there is nothing further left, so the left arrow
        // is hidden.
        left.performClick();
        assertEquals(View.GONE, left.getVisibility());
    }

    /** The dialog that the farmer's "view details" opens, once it lists his three plots. */
    private static Dialog farmersPlots(RecyclerView farmers) {
        // rl_Viewdetails in the first farmer row opens the plots dialog.
        clickInRow(farmers, 0, R.id.rl_Viewdetails);
        // inDialog finds a view by id in the dialog that is showing. The wait ends once its list
        // holds all three plots, so the arrows work on loaded data.
        waitFor(() -> items((RecyclerView) inDialog(R.id.recycleUserfarmdetails)) == 3);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void registeredFarmersListAndAddAFarmer() {
        // Only the first farmer has consultant 70, so the list waits for one row and the other
        // farmer must not appear.
        server.store.insert("users", row("FULL_NAME", "Ravi Patil", "MOBILE_NO", "9876543210", "CONSULTANT_ID", "70"), "USER_ID");
        server.store.insert("users", row("FULL_NAME", "Other Farmer", "MOBILE_NO", "9876500000", "CONSULTANT_ID", "71"), "USER_ID");
        RegisteredUserConsultantActivity farmers = open(RegisteredUserConsultantActivity.class);
        RecyclerView list = farmers.findViewById(R.id.rvRegisteredUserConsultant);
        waitFor(() -> items(list) == 1);

        // On this screen the fabBlogFragmentWriteBlog id is the button that opens the add-farmer
        // form.
        click(farmers, R.id.fabBlogFragmentWriteBlog);
        AddFarmerActivity add = follow(farmers, AddFarmerActivity.class);
        // An empty form is refused with the farmer-name toast before anything is sent.
        click(add, R.id.btSubmit);
        assertEquals(add.getString(R.string.Please_write_farmername), lastToast());

        type(add, R.id.edt_Farmername, "Sita Jadhav");
        type(add, R.id.edt_Usermobileno, "9123456789");
        type(add, R.id.edt_Address, "Nashik");
        click(add, R.id.btSubmit);
        // A successful submit starts the registered list again rather than only finishing the
        // form.
        RegisteredUserConsultantActivity again = follow(add, RegisteredUserConsultantActivity.class);
        RecyclerView listAgain = again.findViewById(R.id.rvRegisteredUserConsultant);
        // The new list holds two rows, Ravi Patil and the just added Sita Jadhav.
        waitFor(() -> items(listAgain) == 2);
    }

    @Test
    public void registeredFarmersScrolledWhileASearchIsOnItsWayKeepShowing() {
        for (int i = 1; i <= 10; i++) {
            // Ten farmers named Farmer 1 to Farmer 10, with mobile numbers ending 11 to 20, so the
            // first page is full.
            server.store.insert("users", row("FULL_NAME", "Farmer " + i, "MOBILE_NO", "98765000" + (10 + i), "CONSULTANT_ID", "70"), "USER_ID");
        }
        RegisteredUserConsultantActivity farmers = open(RegisteredUserConsultantActivity.class);
        RecyclerView list = farmers.findViewById(R.id.rvRegisteredUserConsultant);
        // Waits for laid-out rows as well as items, so the scroll below has something to move.
        waitFor(() -> items(list) == 10 && list.getChildCount() > 0);
        // The search text matches two names, Farmer 1 and Farmer 10.
        type(farmers, R.id.editetextSearch, "Farmer 1");
        // Scrolling far down right after typing, while the search is still pending.
        list.scrollBy(0, 3000);
        // The list must settle on the two search matches after the scroll.
        waitFor(() -> items(list) == 2);
    }

    @Test
    public void farmerVisitIsAddedAndListed() {
        UseragainstsheduleActivity visits = open(UseragainstsheduleActivity.class);
        // With no visits stored, the list shows its no-data panel.
        waitFor(() -> visits.findViewById(R.id.rlPlotRegistrationConsultantNoDataAvailable).getVisibility() == View.VISIBLE);

        click(visits, R.id.cvAddvisitreport);
        AddfarmervisitActivity add = follow(visits, AddfarmervisitActivity.class);
        // An empty title is refused with an error set on the title field itself, not a toast.
        click(add, R.id.btSubmitVisit);
        assertEquals(add.getString(R.string.enter_visit_title), ((android.widget.EditText) add.findViewById(R.id.edt_visitTitle)).getError().toString());

        type(add, R.id.edt_visitTitle, "Leaf spots");
        type(add, R.id.edt_visitDescription, "Sprayed copper");
        click(add, R.id.btSubmitVisit);
        // The add screen finishes on its own once the visit is saved.
        waitFor(add::isFinishing);

        // A fresh list screen reads the saved visit from the server.
        UseragainstsheduleActivity again = open(UseragainstsheduleActivity.class);
        RecyclerView list = again.findViewById(R.id.recycle_Schedule);
        waitFor(() -> items(list) == 1);
        // The stored row is checked by consultant 70, so the visit was filed under the remembered
        // consultant id.
        assertTrue(server.store.find("farmervisits", Map.of("CONSULTANT_ID", "70")).get(0).get("TITLE").equals("Leaf spots"));
    }

    @Test
    public void aPictureSentInTheChatIsPostedOnceThoughTheScreenResumesAgain() throws Exception {
        // PROFILE_PHOTO is remembered so the end of the test can check that sending a chat picture
        // leaves it as it was.
        remember("PLOT_USERID", "9", "USERPLOT_ID", "32", "PROFILE_PHOTO", "asha.jpg");
        // buildActivity with setup runs the screen through create, start and resume and keeps the
        // controller, so the test can pause and resume it later.
        ActivityController<ConsultantChat> screen = Robolectric.buildActivity(ConsultantChat.class).setup();
        ConsultantChat chat = screen.get();
        // the picture as the cropper leaves it; the screen sends it when it shows again
        picture(CroperinoFileUtil.getmFileTemp());
        // Request code 3 with RESULT_OK and no data is the crop result this screen handles.
        chat.onActivityResult(3, ConsultantChat.RESULT_OK, null);
        screen.pause().resume();
        RecyclerView messages = chat.findViewById(R.id.recyclerview);
        // The picture shows as a single message.
        waitFor(() -> items(messages) == 1);
        // A second pause and resume must not send the same picture again.
        screen.pause().resume();
        // settle lets pending work finish, so a late second post would be counted.
        settle();
        // Exactly one chat row on the server.
        assertEquals(1, server.store.find("chats", Map.of("CONSULTANT_ID", "70")).size());
        // the chat's picture is no profile photo
        assertEquals("asha.jpg", new com.melvoria.agrojay.helper.SharedPreferenceManager(chat).getString("PROFILE_PHOTO"));
    }

    @Test
    public void aChatPictureThatTheServerRefusesIsToldAsAFailure() throws Exception {
        // server.on replaces the reply for the image upload with an envelope whose message reads
        // Upload failed.
        server.on("/api/UploadImage", request -> stubserver.Reply.envelope("1", "Upload failed", ""));
        remember("PLOT_USERID", "9", "USERPLOT_ID", "32");
        ActivityController<ConsultantChat> screen = Robolectric.buildActivity(ConsultantChat.class).setup();
        picture(CroperinoFileUtil.getmFileTemp());
        screen.get().onActivityResult(3, ConsultantChat.RESULT_OK, null);
        screen.pause().resume();
        // The refusal is shown to the user as the generic failure toast.
        waitFor(() -> screen.get().getString(R.string.SOMETHING_WENT_WRONG).equals(lastToast()));
    }

    @Test
    public void aGalleryPictureThatCanNotBeReadSendsNoEarlierPictureAgain() throws Exception {
        remember("PLOT_USERID", "9", "USERPLOT_ID", "32");
        // Read access is granted up front, as location is in the set-up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<ConsultantChat> screen = Robolectric.buildActivity(ConsultantChat.class).setup();
        ConsultantChat chat = screen.get();
        // Only photo is written by picture below; gone never exists, so reading it fails.
        File photo = new File(chat.getCacheDir(), "photo.png"), gone = new File(chat.getCacheDir(), "gone.png");
        picture(photo);
        RecyclerView messages = chat.findViewById(R.id.recyclerview);
        // the first picture is sent; the second, picked in the gallery, can no longer be read
        for (File picked : new File[]{photo, gone}) {
            // imagePic opens a chooser dialog, and item 1 is the one that starts the gallery
            // intent read next.
            click(chat, R.id.imagePic);
            org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
            // The intent the chooser started for a result, to be answered below.
            Intent gallery = shadowOf(chat).getNextStartedActivityForResult().intent;
            // The result arrives while the screen is paused, as when coming back from the gallery.
            screen.pause();
            // The gallery answers with the Uri of the picked file.
            shadowOf(chat).receiveResult(gallery, ConsultantChat.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            // no crop app here: the crop answers at once with the file as it is
            chat.onActivityResult(3, ConsultantChat.RESULT_OK, null);
            screen.resume();
            // After each round the list still holds one message. In the second round the
            // unreadable pick must not send the first picture again.
            waitFor(() -> items(messages) == 1);
        }
        settle();
        // One chat row only, from the first round.
        assertEquals(1, server.store.find("chats", Map.of("CONSULTANT_ID", "70")).size());
    }

    @Test
    public void questionsListFiltersByDateAndWordAndOpensTheChat() {
        // Two farmers, so the search can tell the rows apart by name.
        server.store.insert("users", row("USER_ID", "8", "FULL_NAME", "Ravi Patil"), "USER_ID");
        server.store.insert("users", row("USER_ID", "9", "FULL_NAME", "Sita Jadhav"), "USER_ID");
        // Taken from the clock, so the registration date is always in the past year whenever the
        // test runs.
        int lastYear = java.time.Year.now().getValue() - 1;
        // This plot's registration date lies in the past year, so the list's default date range
        // leaves it out.
        server.store.insert("plots", row("PLOT_NAME", "North field", "USER_ID", "8", "CONSULTANT_ID", "70", "STATUS", "Confirm",
                "REG_DATE", "03/15/" + lastYear), "PLOT_ID");
        // This plot has no REG_DATE and shows from the start, which is why the first wait expects
        // one row.
        server.store.insert("plots", row("PLOT_NAME", "South field", "USER_ID", "9", "CONSULTANT_ID", "70", "STATUS", "Confirm"), "PLOT_ID");
        ConsultantDashboardActivity dashboard = open(ConsultantDashboardActivity.class);
        click(dashboard, R.id.llConsultantHomeNewUserQuestion);
        UserQuestionConsultantActivity questions = follow(dashboard, UserQuestionConsultantActivity.class);
        RecyclerView list = questions.findViewById(R.id.rvUserQuestionConsultant);
        waitFor(() -> items(list) == 1);
        ((TextView) questions.findViewById(R.id.tvUserQuestionConsultantSelectedStartDate)).setText("01/01/" + lastYear);
        click(questions, R.id.btUserQuestionConsultantSubmit);
        // With the wider range both plots show.
        waitFor(() -> items(list) == 2);
        // Lower-case text still matches Sita Jadhav, so the search ignores case.
        type(questions, R.id.editetextSearch, "sita");
        // Waits for one laid-out child as well, so getChildAt(0) is the remaining row.
        waitFor(() -> items(list) == 1 && list.getChildCount() == 1);
        // Tapping the filtered row opens the chat with that farmer.
        list.getChildAt(0).findViewById(R.id.cvPlotRegistrationConsultantRecycler).performClick();

        ConsultantChat chat = follow(questions, ConsultantChat.class);
        // An empty message is refused with a toast before anything is sent.
        click(chat, R.id.imageSendMsg);
        assertEquals(chat.getString(R.string.please_write_msg), lastToast());
        type(chat, R.id.edt_UserMessage, "Spray neem oil");
        click(chat, R.id.imageSendMsg);
        RecyclerView messages = chat.findViewById(R.id.recyclerview);
        waitFor(() -> items(messages) == 1);
        // The stored chat belongs to user 9, the farmer picked through the search, not the first
        // farmer.
        assertEquals("9", server.store.find("chats", Map.of("CONSULTANT_ID", "70")).get(0).get("USER_ID"));
    }

    @Test
    public void questionsListScrolledWhileASearchIsOnItsWayKeepsShowing() {
        server.store.insert("users", row("USER_ID", "8", "FULL_NAME", "Ravi Patil"), "USER_ID");
        for (int i = 1; i <= 10; i++) {
            // Ten plots named Field 1 to Field 10 for one farmer, so the first page is full.
            server.store.insert("plots", row("PLOT_NAME", "Field " + i, "USER_ID", "8", "CONSULTANT_ID", "70", "STATUS", "Confirm"), "PLOT_ID");
        }
        UserQuestionConsultantActivity questions = open(UserQuestionConsultantActivity.class);
        RecyclerView list = questions.findViewById(R.id.rvUserQuestionConsultant);
        waitFor(() -> items(list) == 10 && list.getChildCount() > 0);
        // Matches two plot names, Field 1 and Field 10.
        type(questions, R.id.editetextSearch, "Field 1");
        // Scrolling far down while the search is still pending must not leave the list showing
        // other rows.
        list.scrollBy(0, 3000);
        waitFor(() -> items(list) == 2);
    }

    @Test
    public void aPlotsOldQuestionsListAndOneOpensWithItsAnswer() {
        // The question's image is empty, so the row shows without a picture.
        server.store.insert("userquestions", row("PLOT_ID", "31", "USER_ID", "8", "FULL_NAME", "Ravi Patil", "PLOT_NAME", "North field",
                "UQUESTION", "Why do the leaves curl?", "UQUESTION_ANSWER", "Spray neem oil", "UQUESTION_IMAGE", ""), "UQUESTION_ID");
        // The screen reads the plot, user and question from these extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OldQuestionConsultantActivity.class)
                .putExtra("US_PLOT_ID", "31").putExtra("US_USER_ID", "8").putExtra("US_QUESTION_ID", "1");
        // Exactly one question row for plot 31.
        RecyclerView questions = list(open(OldQuestionConsultantActivity.class, intent), R.id.rvOldQuestionConsultant, 1);
        assertEquals("Ravi Patil", rowText(questions, 0, R.id.tvOldQuestionConsultantRecyclerFullName));
        // Tapping the row opens a dialog that shows the stored answer.
        clickInRow(questions, 0, R.id.cvOldQuestionConsultantRecycler);
        assertEquals("Spray neem oil", ((TextView) inDialog(R.id.tvOldQuestionConsultantDialogAnswer)).getText().toString());
    }

    @Test
    public void aFarmersSchedulesScrolledPastTheLastPageAskForItOnceAndKeepShowing() {
        for (int i = 1; i <= 10; i++) {
            // Ten schedules for farmer 8, so the first page is full and scrolling reaches its end.
            server.store.insert("schedules", row("USER_ID", "8", "SCHEDULE_TITLE", "Spray " + i), "SCHEDULE_ID");
        }
        // Written by the request handler and read by the test, so a list that tolerates access
        // from more than one thread is used.
        List<String> laterPages = new java.util.concurrent.CopyOnWriteArrayList<>();
        // the server has no rows after the first page and says so
        server.on("POST", "/api/GetUserAndPlotQA", request -> {
            if (request.param("START").equals("1")) {
                // For the first page the handler returns null, which here leaves the ten stored
                // rows to come back, as the wait below expects.
                return null;
            }
            // Every later page request is recorded with the start it asked for.
            laterPages.add(request.param("START"));
            // Later pages answer with a failure saying no record was found.
            return stubserver.Reply.fail("No record found");
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserScheduleConsultantActivity.class).putExtra("US_USER_ID", "8");
        RecyclerView list = open(UserScheduleConsultantActivity.class, intent).findViewById(R.id.rvUserScheduleConsultant);
        waitFor(() -> items(list) == 10 && list.getChildCount() > 0);
        // Scrolls to the end of the ten rows and then nudges back and forth, so the end of the
        // list is reached more than once.
        list.scrollBy(0, 3000);
        list.scrollBy(0, -10);
        list.scrollBy(0, 10);
        waitFor(() -> !laterPages.isEmpty());
        settle();
        // Only one later page was asked for, starting at 11: the first page started at 1 and held
        // 10 rows, and 1 + 10 = 11. Repeated scrolling at the end must not ask again.
        assertEquals(List.of("11"), laterPages);
        // The failed later page must not hide the rows already shown.
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void consultantWritesReadsAndEditsOwnBlogUnderHisName() throws Exception {
        ConsultantDashboardActivity dashboard = open(ConsultantDashboardActivity.class);
        click(dashboard, R.id.llConsultantHomeBlogMaster);
        // With no blogs by this consultant, the blog list shows its no-data panel.
        waitFor(() -> dashboard.findViewById(R.id.rlBlogFragmentNoData).getVisibility() == View.VISIBLE);
        // The photo as the chooser leaves it: the cropped file's body, and an image to show.
        File photo = new File(dashboard.getCacheDir(), "blog.png");
        picture(photo);
        // The dashboard reads the chosen image from these static fields, so they are set before
        // the write form is used: uri points at a drawable resource to show.
        ConsultantDashboardActivity.uri = Uri.parse("android.resource://" + dashboard.getPackageName() + "/" + R.drawable.crop_need);
        // The body the blog upload sends, built from the file that picture wrote.
        ConsultantDashboardActivity.requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), photo);
        click(dashboard, R.id.fabBlogFragmentWriteBlog);
        // A post with no title is refused with an error on the title field.
        click(dashboard, R.id.tvWriteBlogPostBlog);
        assertEquals(dashboard.getString(R.string.ENTER_BLOG_TITLE),
                ((EditText) dashboard.findViewById(R.id.etWriteBlogBlogTitle)).getError().toString());
        type(dashboard, R.id.etWriteBlogBlogTitle, "Mulching");
        type(dashboard, R.id.etWriteBlogBlogDesc, "Keeps the soil moist");
        click(dashboard, R.id.tvWriteBlogPostBlog);
        // The new blog must be the only one in the list, which openBlog waits for.
        BlogDetailsForConsultantActivity detail = openBlog(dashboard);
        assertEquals("Mulching", text(detail, R.id.tv_blotForConsultanttitle));
        // The author line ends with the consultant's name from user 7's row.
        assertTrue(text(detail, R.id.tv_BlogAuthoreName).endsWith(": Asha Consultant"));
        shadowOf(detail).clickMenuItem(R.id.menuBlogDetailEdit);
        // the consultant picks a picture again, which the screen sends as Base64
        EditWritenBlogActivity.uri = Uri.parse("android.resource://" + dashboard.getPackageName() + "/" + R.drawable.crop_need);
        EditWritenBlogActivity edit = follow(detail, EditWritenBlogActivity.class);
        type(edit, R.id.etEditWriteBlogBlogTitle, "Mulching in summer");
        click(edit, R.id.tvEditWriteBlogPostBlog);
        // Saving an edit leads back to the consultant dashboard.
        ConsultantDashboardActivity back = follow(edit, ConsultantDashboardActivity.class);
        // The stored blog is found by AUTHOR_ID 70, the consultant id, and holds the new title.
        assertEquals("Mulching in summer", server.store.find("blogs", Map.of("AUTHOR_ID", "70")).get(0).get("BLOG_TITLE"));
        click(back, R.id.llConsultantHomeBlogMaster);
        // Reopened from the fresh dashboard, so the details come from the server again.
        BlogDetailsForConsultantActivity edited = openBlog(back);
        assertEquals("Mulching in summer", text(edited, R.id.tv_blotForConsultanttitle));
        // Waits until the blog's picture has been loaded by Picasso into its image view.
        waitFor(() -> {
            android.graphics.drawable.Drawable picture = ((android.widget.ImageView) edited.findViewById(R.id.img_blogForConsultant)).getDrawable();
            // the picture that Picasso fetched shows in a drawable of its own (a placeholder shows as it is)
            return picture != null && picture.getClass().getSimpleName().equals("PicassoDrawable");
        });
    }

    @Test
    public void anEditedBlogKeepsItsShortDescription() throws Exception {
        // A blog with a short description and an image URL that the edit below must keep as
        // stored.
        server.store.insert("blogs", row("AUTHOR_ID", "70", "BLOG_TITLE", "Mulching", "BLOG_SHORT", "Cover the soil", "BLOG", "Keeps the soil moist",
                "BLOG_IMAGE", "http://127.0.0.1:1/mulch.jpg"), "BLOG_ID");
        ConsultantDashboardActivity dashboard = open(ConsultantDashboardActivity.class);
        click(dashboard, R.id.llConsultantHomeBlogMaster);
        BlogDetailsForConsultantActivity detail = openBlog(dashboard);
        // a picture cropped on a first edit screen that is left with Back is not the blog's
        shadowOf(detail).clickMenuItem(R.id.menuBlogDetailEdit);
        EditWritenBlogActivity left = follow(detail, EditWritenBlogActivity.class);
        picture(CroperinoFileUtil.getmFileTemp());
        left.onActivityResult(3, EditWritenBlogActivity.RESULT_OK, null);
        left.onBackPressed();
        shadowOf(detail).clickMenuItem(R.id.menuBlogDetailEdit);
        // A second edit screen saves only a new title.
        EditWritenBlogActivity edit = follow(detail, EditWritenBlogActivity.class);
        type(edit, R.id.etEditWriteBlogBlogTitle, "Mulching in summer");
        click(edit, R.id.tvEditWriteBlogPostBlog);
        follow(edit, ConsultantDashboardActivity.class);
        // The short description is not cleared by the edit.
        assertEquals("Cover the soil", server.store.find("blogs", Map.of("AUTHOR_ID", "70")).get(0).get("BLOG_SHORT"));
        // The image URL stays the stored one; the picture from the abandoned first screen must not
        // replace it.
        assertEquals("http://127.0.0.1:1/mulch.jpg", server.store.find("blogs", Map.of("AUTHOR_ID", "70")).get(0).get("BLOG_IMAGE"));
    }

    @Test
    public void aBlogDeletedAfterTheDashboardWasClosedClosesItsDetails() {
        server.store.insert("blogs", row("AUTHOR_ID", "70", "BLOG_TITLE", "Mulching", "BLOG", "Keeps the soil moist"), "BLOG_ID");
        // Kept as a controller so the dashboard can be destroyed while the details screen stays
        // open.
        org.robolectric.android.controller.ActivityController<ConsultantDashboardActivity> dashboard =
                org.robolectric.Robolectric.buildActivity(ConsultantDashboardActivity.class).setup();
        click(dashboard.get(), R.id.llConsultantHomeBlogMaster);
        BlogDetailsForConsultantActivity detail = openBlog(dashboard.get());
        // The dashboard goes through pause, stop and destroy before the delete.
        dashboard.pause().stop().destroy();
        shadowOf(detail).clickMenuItem(R.id.menuBlogDetailDelete);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The details screen still finishes, even with the dashboard gone.
        waitFor(detail::isFinishing);
    }

    /** The consultant's first blog, opened from the blog list once it shows. */
    private static BlogDetailsForConsultantActivity openBlog(ConsultantDashboardActivity dashboard) {
        // Waits until the list exists, holds one item and has laid out one row, so getChildAt(0)
        // below is that row.
        waitFor(() -> {
            RecyclerView blogs = dashboard.findViewById(R.id.recyclerviewBlogFragment);
            return blogs != null && items(blogs) == 1 && blogs.getChildCount() == 1;
        });
        ((RecyclerView) dashboard.findViewById(R.id.recyclerviewBlogFragment)).getChildAt(0)
                .findViewById(R.id.rlBlogRawBlogMain).performClick();
        // Tapping the row's main area opens the consultant's blog details.
        return follow(dashboard, BlogDetailsForConsultantActivity.class);
    }

    @Test
    public void enquiryIsConfirmedWithThePaymentAndANoteAndTheFarmerThenReadsTheVisitReports() {
        // Farmer 8 is not a consultant and has his own mobile number, so he can log in later in
        // the test.
        server.store.insert("users", row("USER_ID", "8", "FULL_NAME", "Ravi Patil", "MOBILE_NUMBER", "9800000008",
                "DISTRICT_ID", "1", "TALUKA_ID", "11", "IS_CONSULTANT", "No"), "USER_ID");
        // Plot 31 is pending and carries the package name the confirm dialog shows.
        server.store.insert("plots", row("PLOT_ID", "31", "PLOT_NAME", "North field", "USER_ID", "8", "CONSULTANT_ID", "70",
                "STATUS", "Pending", "PACKAGE_NAME", "Yearly care", "PLOT_CONSULTANT_STATUS", "Pending", "CROP_ID", "1"), "PLOT_ID");
        // A second pending plot, so the list starts with two rows.
        server.store.insert("plots", row("PLOT_ID", "32", "PLOT_NAME", "South field", "USER_ID", "8", "CONSULTANT_ID", "70",
                "STATUS", "Pending"), "PLOT_ID");
        ConsultantDashboardActivity dashboard = open(ConsultantDashboardActivity.class);
        click(dashboard, R.id.llConsultantHomeAnalysisReport);
        MyenquiryActivity enquiries = follow(dashboard, MyenquiryActivity.class);
        RecyclerView list = enquiries.findViewById(R.id.recyclerView_myenquiry);
        waitFor(() -> items(list) == 2 && list.getChildCount() == 2);
        // Confirms the first pending plot.
        list.getChildAt(0).findViewById(R.id.btn_confirm).performClick();

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Yearly care", ((TextView) confirm.findViewById(R.id.tv_pcgName)).getText().toString());
        EditText paid = confirm.findViewById(R.id.user_paidamout);
        // Submitting with no amount sets an error on the amount field.
        confirm.findViewById(R.id.btn_submit).performClick();
        assertEquals(enquiries.getString(R.string.writefarmer_given_payment), paid.getError().toString());
        paid.setText("1500");
        ((EditText) confirm.findViewById(R.id.edt_usernote)).setText("Paid in cash");
        confirm.findViewById(R.id.btn_submit).performClick();
        // The dialog closes and the confirmed plot leaves the pending list, which drops from two
        // rows to one.
        waitFor(() -> !confirm.isShowing() && items(list) == 1);
        // The amount typed in the dialog is stored on plot 31.
        assertEquals("1500", server.store.first("plots", Map.of("PLOT_ID", "31")).get("PAID_AMOUNT"));

        // the farmer, from the start, opens the confirmed plot's visit reports and one report
        server.store.insert("farmervisits", row("PLOT_ID", "31", "CONSULTANT_ID", "70", "TITLE", "Leaf spots",
                "DESCRIPTION", "Sprayed copper", "CV_IMAGE", "", "REG_DATE", "2030-01-10", "STATUS", "Yes"), "C_VISITREPORT_ID");
        // Switches the device to farmer 8 and starts again from the splash as that farmer.
        remember("USER_ID", "8", "MOBILE_NUMBER", "9800000008", "LANGUAGE", "en", "DISTRICT_ID", "1", "TALUKA_ID", "11",
                "INTRO_INFO", "Yes", "PLOTREGISTRATION_STATUS", "Yes");
        DashboardActivity home = follow(open(SplashActivity.class), DashboardActivity.class);
        click(home, R.id.navigation_myplot);
        // The farmer's plot list holds his two plots; the first row is opened.
        clickInRow(list(home, R.id.MyplotRecyclerView, 2), 0, R.id.cvMyPlot);
        PlotActivity plot = follow(home, PlotActivity.class);
        // The plot screen lists nine entries; entry 6 opens the consultant's visit reports.
        clickInRow(list(plot, R.id.PlotrecyclerView, 9), 6, R.id.rlPlotRecyclerMain);
        ConsultantvisitreportActivity visits = follow(plot, ConsultantvisitreportActivity.class);
        // The one visit report stored for plot 31 is listed and opened.
        clickInRow(list(visits, R.id.Recyclerview, 1), 0, R.id.cardview);
        assertEquals("Leaf spots", text(follow(visits, VisitreportDetailActivity.class), R.id.tv_reportTitle));
    }

    @Test
    public void visitReportIsFiledForAPlotWithAPhotoAndOpened() throws Exception {
        server.store.insert("users", row("USER_ID", "8", "FULL_NAME", "Ravi Patil"), "USER_ID");
        // Two confirmed plots for the same farmer, so the plot registration list holds two rows.
        server.store.insert("plots", row("PLOT_ID", "31", "PLOT_NAME", "North field", "USER_ID", "8", "CONSULTANT_ID", "70",
                "STATUS", "Confirm"), "PLOT_ID");
        server.store.insert("plots", row("PLOT_ID", "32", "PLOT_NAME", "South field", "USER_ID", "8", "CONSULTANT_ID", "70",
                "STATUS", "Confirm"), "PLOT_ID");
        ConsultantDashboardActivity dashboard = open(ConsultantDashboardActivity.class);
        click(dashboard, R.id.llConsultantHomePlotRegistration);
        PlotRegistrationConsultantActivity plots = follow(dashboard, PlotRegistrationConsultantActivity.class);
        RecyclerView list = plots.findViewById(R.id.rvPlotRegistrationConsultant);
        waitFor(() -> items(list) == 2 && list.getChildCount() > 0);
        // Tapping the first plot opens the visit report form for it.
        list.getChildAt(0).findViewById(R.id.cvPlotRegistrationConsultantRecycler).performClick();

        File photo = new File(dashboard.getCacheDir(), "visit.png");
        picture(photo);
        // The report screen takes its photo body from this static field, so it is set before the
        // screen starts.
        ConsultantDashboardActivity.requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), photo);
        ConsultantenquiryActivity report = follow(plots, ConsultantenquiryActivity.class);
        // A four-character title is too short.
        type(report, R.id.tv_Dailynote_title, "Leaf");
        click(report, R.id.button_submit);
        // Refused with the message asking for more than four characters.
        assertEquals(report.getString(R.string.write_enquiry_greatertahn_fourcharacter), lastToast());
        type(report, R.id.tv_Dailynote_title, "Leaf spots");
        type(report, R.id.tv_Dailynote_Description, "Sprayed copper");
        // Choosing a further visit makes a next visit date required.
        click(report, R.id.visit_dateYes);
        click(report, R.id.button_submit);
        // Without a date the submit is refused with the next-date toast.
        assertEquals(report.getString(R.string.next_visit_date), lastToast());
        click(report, R.id.tv_nextvisitdaet);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month is zero-based: 0 is January, which the stored NEXT_VISIT_DATE shows
        // as month 1 with no leading zero.
        picker.updateDate(2030, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the date's handler fill the field before the next submit.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(report, R.id.button_submit);
        RecyclerView reports = report.findViewById(R.id.consultantenquiry_recyclerview);
        // The first report shows in the form's own list once saved.
        waitFor(() -> items(reports) == 1 && reports.getChildCount() == 1);
        type(report, R.id.tv_Dailynote_title, "Second visit");
        type(report, R.id.tv_Dailynote_Description, "Spots have dried");
        // The second report has no further visit, so no date is needed.
        click(report, R.id.visit_dateNo);
        click(report, R.id.button_submit);
        waitFor(() -> items(reports) == 2);
        List<Map<String, Object>> filed = server.store.find("farmervisits", Map.of("PLOT_ID", "31"));
        // The two reports got different ids, so the second was added rather than overwriting the
        // first.
        assertNotEquals(filed.get(0).get("C_VISITREPORT_ID"), filed.get(1).get("C_VISITREPORT_ID"));
        // The first row is the first report filed, as the title check on the detail screen shows.
        clickInRow(reports, 0, R.id.tv_moreinfo);

        ConsultantenquirydetailActivity detail = follow(report, ConsultantenquirydetailActivity.class);
        assertEquals("Leaf spots", text(detail, R.id.tv_title));
        // The first report's image was uploaded and stored under a files path.
        assertTrue(String.valueOf(filed.get(0).get("CV_IMAGE")).contains("/files/"));
        assertEquals("Yes", filed.get(0).get("PLOT_VISIT"));
        // The date picked above, stored month first.
        assertEquals("1/15/2030", filed.get(0).get("NEXT_VISIT_DATE"));
    }

    @Test
    public void aReportFiledOnTheScreenOpenedAgainWithoutAPhotoCarriesNoEarlierPhoto() throws Exception {
        server.store.insert("plots", row("PLOT_ID", "31", "PLOT_NAME", "North field", "USER_ID", "8", "CONSULTANT_ID", "70",
                "STATUS", "Confirm"), "PLOT_ID");
        // The report screen reads its plot and farmer from these remembered values when opened
        // directly.
        remember("USERPLOT_ID", "31", "PLOT_USERID", "8");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "visit.png");
        picture(photo);
        // Set once, before the first screen only.
        ConsultantDashboardActivity.requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), photo);
        for (String title : new String[]{"Leaf spots", "Second visit"}) {
            // A fresh report screen in each round; the second must not reuse the first round's
            // photo.
            ConsultantenquiryActivity report = open(ConsultantenquiryActivity.class);
            type(report, R.id.tv_Dailynote_title, title);
            type(report, R.id.tv_Dailynote_Description, "Sprayed copper");
            click(report, R.id.button_submit);
            // Waits until the server holds the row with this round's title.
            waitFor(() -> server.store.find("farmervisits", Map.of("TITLE", title)).size() == 1);
        }
        assertTrue(String.valueOf(server.store.first("farmervisits", Map.of("TITLE", "Leaf spots")).get("CV_IMAGE")).contains("/files/"));
        // The second report's image column holds the text null, so no photo was sent with it.
        assertEquals("null", server.store.first("farmervisits", Map.of("TITLE", "Second visit")).get("CV_IMAGE"));
    }

    @Test
    public void aReportSubmittedOfflineSaysSoAndCanBeSubmittedAgain() {
        remember("USERPLOT_ID", "31", "PLOT_USERID", "8");
        ConsultantenquiryActivity report = open(ConsultantenquiryActivity.class);
        type(report, R.id.tv_Dailynote_title, "Leaf spots");
        type(report, R.id.tv_Dailynote_Description, "Sprayed copper");
        // Removing the active network makes the device look offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(report, R.id.button_submit);
        // Offline submit says so with a toast.
        assertEquals(report.getString(R.string.ERROR_CHECK_INTERNET), lastToast());
        // The submit button stays clickable, so the report can be sent once the network is back.
        assertTrue(report.findViewById(R.id.button_submit).isClickable());
    }

    @Test
    public void profileIsEditedWithItsPlaceAndCropGroupAndSaved() {
        // Sets consultant 70 on user 7 before the profile is saved to that row.
        server.store.update("users", "USER_ID", "7", Map.of("CONSULTANT_ID", "70"));
        // District and taluka lists come from the local database, so one of each is inserted, with
        // the DataSource opened around the insert.
        DataSourceDistrict districts = DataSourceDistrict.getInstance(RuntimeEnvironment.getApplication());
        districts.open();
        districts.insert(new SimDistrict("1", "Pune", "1", "1"));
        districts.close();
        DataSourceTaluka talukas = DataSourceTaluka.getInstance(RuntimeEnvironment.getApplication());
        talukas.open();
        // Taluka 11 is tied to district 1, so it appears once Pune is picked.
        talukas.insert(new SimTaluka("1", "11", "1", "Haveli"));
        talukas.close();
        // The profile form is filled from these remembered values, so only the name, place and
        // crop group need changing.
        remember("FIRST_NAME", "Asha", "C_MOB", "9000000007", "EDUCATION", "BSc Agri", "C_EXPERIANCE", "5",
                "C_COMPANYNAME", "Green Farms", "C_ADDRESS", "Nashik", "FARMTYPE", "Organic",
                "SHORTDESC", "s".repeat(160), "C_DETAILS", "d".repeat(512), "DISTRICT_ID", "1", "TALUKA_ID", "11");
        ConsultantDashboardActivity dashboard = open(ConsultantDashboardActivity.class);
        // The toolbar's home item opens the consultant's profile.
        shadowOf(dashboard).clickMenuItem(android.R.id.home);
        ConsultantProfileActivity profile = follow(dashboard, ConsultantProfileActivity.class);
        Spinner cropGroups = profile.findViewById(R.id.spConsultantProfileCropGroup);
        // Crop groups arrive from the server; the wait ends once there is an entry beyond the
        // first.
        waitFor(() -> cropGroups.getCount() > 1);

        // An emptied name is refused with an error on the name field.
        type(profile, R.id.etConsultantProfileName, "");
        click(profile, R.id.btConsultantProfileSubmit);
        assertEquals(profile.getString(R.string.ENETR_CONSULTANT_NAME),
                ((EditText) profile.findViewById(R.id.etConsultantProfileName)).getError().toString());

        type(profile, R.id.etConsultantProfileName, "Asha Pawar");
        ((Spinner) profile.findViewById(R.id.spConsultantProfileDistrict)).setSelection(1);
        // Idling after the district choice lets its taluka list refresh before a taluka is picked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((Spinner) profile.findViewById(R.id.spConsultantProfileTaluka)).setSelection(1);
        // Index 1 picks the first real crop group, past the entry at position 0.
        cropGroups.setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(profile, R.id.btConsultantProfileSubmit);
        // A saved profile leads back to the dashboard.
        follow(profile, ConsultantDashboardActivity.class);
        Map<String, Object> user = server.store.first("users", Map.of("USER_ID", "7"));
        assertEquals("Asha Pawar", user.get("C_NAME"));
        // The taluka picked in the form reaches the server as id 11.
        assertEquals("11", user.get("TALUKA_ID"));
    }

    @Test
    public void theProfileAsksAgainForTheTalukaOfANewDistrictAndForAFarmingType() {
        DataSourceDistrict districts = DataSourceDistrict.getInstance(RuntimeEnvironment.getApplication());
        districts.open();
        districts.insert(new SimDistrict("1", "Pune", "1", "1"));
        // Two districts with one taluka each, so changing the district changes the talukas
        // offered.
        districts.insert(new SimDistrict("2", "Nashik", "1", "1"));
        districts.close();
        DataSourceTaluka talukas = DataSourceTaluka.getInstance(RuntimeEnvironment.getApplication());
        talukas.open();
        talukas.insert(new SimTaluka("1", "11", "1", "Haveli"));
        talukas.insert(new SimTaluka("2", "21", "2", "Niphad"));
        talukas.close();
        remember("FIRST_NAME", "Asha", "C_MOB", "9000000007", "EDUCATION", "BSc Agri", "C_EXPERIANCE", "5",
                "C_COMPANYNAME", "Green Farms", "C_ADDRESS", "Nashik", "FARMTYPE", "Organic",
                "SHORTDESC", "s".repeat(160), "C_DETAILS", "d".repeat(512), "DISTRICT_ID", "1", "TALUKA_ID", "11");
        ConsultantProfileActivity profile = open(ConsultantProfileActivity.class);
        Spinner cropGroups = profile.findViewById(R.id.spConsultantProfileCropGroup);
        waitFor(() -> cropGroups.getCount() > 1);
        cropGroups.setSelection(1);
        ((Spinner) profile.findViewById(R.id.spConsultantProfileDistrict)).setSelection(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(profile, R.id.btConsultantProfileSubmit);
        // The earlier taluka does not count for the new district, so a taluka is asked for again.
        assertEquals(profile.getString(R.string.SELECT_TALUKA), lastToast());

        ((Spinner) profile.findViewById(R.id.spConsultantProfileTaluka)).setSelection(1);
        // the farming types closed with none ticked
        profile.findViewById(R.id.spBecomeConsultantFarmingType).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(profile, R.id.btConsultantProfileSubmit);
        // Submitting without a farming type is refused with its own toast.
        assertEquals(profile.getString(R.string.SELECT_FARMINGTYPE), lastToast());
    }

    @Test
    public void paymentForAPlotShowsInTheConsultantsReport() {
        server.store.insert("users", row("USER_ID", "8", "FULL_NAME", "Ravi Patil"), "USER_ID");
        // The plot starts with 1000 paid and 2000 pending.
        server.store.insert("plots", row("PLOT_ID", "31", "PLOT_NAME", "North field", "USER_ID", "8", "CONSULTANT_ID", "70",
                "STATUS", "Confirm", "PAID_AMOUNT", "1000", "PENDING_AMT", "2000"), "PLOT_ID");
        PlotRegistrationConsultantActivity plots = open(PlotRegistrationConsultantActivity.class);
        RecyclerView list = plots.findViewById(R.id.rvPlotRegistrationConsultant);
        waitFor(() -> items(list) == 1 && list.getChildCount() == 1);
        // The edit link on the plot row opens the payment dialog.
        list.getChildAt(0).findViewById(R.id.tvedit_farmerpackegeinfo).performClick();
        Dialog payment = ShadowDialog.getLatestDialog();
        ((EditText) payment.findViewById(R.id.user_paidamout)).setText("500");
        // A payment with no note is refused with an error on the note field.
        payment.findViewById(R.id.btn_submit).performClick();
        EditText note = payment.findViewById(R.id.edt_usernote);
        assertEquals(plots.getString(R.string.write_nond_here), note.getError().toString());
        note.setText("Second instalment");
        payment.findViewById(R.id.btn_submit).performClick();
        // The dialog closes once the payment is saved.
        waitFor(() -> !payment.isShowing());
        // The stored amount is the sum: 1000 already paid plus 500 now gives 1500.
        assertEquals("1500", server.store.first("plots", Map.of("PLOT_ID", "31")).get("PAID_AMOUNT"));

        ConsultantDashboardActivity dashboard = open(ConsultantDashboardActivity.class);
        click(dashboard, R.id.llConsultantHomeReport);
        ConsultantReportDetailsActivity report = follow(dashboard, ConsultantReportDetailsActivity.class);
        RecyclerView payments = report.findViewById(R.id.recycle_consultantFinance);
        // The report lists the one payment made through the dialog.
        waitFor(() -> items(payments) == 1);
        // The total shows 500, the payment made here, not the 1500 stored as paid on the plot.
        assertEquals("500", text(report, R.id.TotalAmount));
    }

    @Test
    public void aFarmersQuestionIsAnswered() {
        server.store.insert("userquestions", row("UQUESTION_ID", "81", "UQUESTION", "Why do leaves curl?", "USER_ID", "8", "PLOT_ID", "31"), "UQUESTION_ID");
        // The answer screen takes the question's id, asker and text from these extras.
        android.content.Intent open = new android.content.Intent(RuntimeEnvironment.getApplication(), UserQuestionConsultantAnswerActivity.class)
                .putExtra("UQ_UQUESTION_ID", "81").putExtra("UQ_FULL_NAME", "Ravi Patil").putExtra("UQ_UQUESTION", "Why do leaves curl?");
        UserQuestionConsultantAnswerActivity answer = open(UserQuestionConsultantAnswerActivity.class, open);
        assertEquals("Why do leaves curl?", text(answer, R.id.tvUserQuestionConsultantAnswerQuestion));
        type(answer, R.id.etUserQuestionConsultantAnswerAnswer, "Spray neem oil");
        click(answer, R.id.btUserQuestionConsultantAnswerSubmit);
        // Saving marks the question Answered on the server; the wait polls for that status.
        waitFor(() -> "Answered".equals(server.store.first("userquestions", Map.of("UQUESTION_ID", "81")).get("STATUS")));
        assertEquals("Spray neem oil", server.store.first("userquestions", Map.of("UQUESTION_ID", "81")).get("UQUESTION_ANSWER"));
    }

    @Test
    public void eachListsFilterMenuOpensItsDatePanel() {
        // Each list screen paired with the id of its date filter panel.
        Map<Class<? extends android.app.Activity>, Integer> panels = Map.of(
                PlotRegistrationConsultantActivity.class, R.id.rlPlotRegistrationConsultantFilter,
                RegisteredUserConsultantActivity.class, R.id.rlRegisteredUserConsultantFilter,
                UserQuestionConsultantActivity.class, R.id.rlUserQuestionConsultantFilter);
        panels.forEach((type, panel) -> {
            android.app.Activity list = open(type);
            // The filter menu item opens that screen's date panel.
            shadowOf(list).clickMenuItem(R.id.menuConsultantFilter);
            assertEquals(View.VISIBLE, list.findViewById(panel).getVisibility());
        });
    }

    @Test
    public void theFilterMenuTappedAgainHidesThePanel() {
        // The two screens whose filter item is tapped twice.
        Map<Class<? extends android.app.Activity>, Integer> panels = Map.of(
                RegisteredUserConsultantActivity.class, R.id.rlRegisteredUserConsultantFilter,
                UserQuestionConsultantActivity.class, R.id.rlUserQuestionConsultantFilter);
        panels.forEach((type, panel) -> {
            android.app.Activity list = open(type);
            shadowOf(list).clickMenuItem(R.id.menuConsultantFilter);
            // A second tap on the filter item must hide the panel again.
            shadowOf(list).clickMenuItem(R.id.menuConsultantFilter);
            assertNotEquals(View.VISIBLE, list.findViewById(panel).getVisibility());
        });
    }
}
