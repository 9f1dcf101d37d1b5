/*
 * Drives the farmers' forum and the consultant discussion screens end to end against the test
 * server the base class provides, checking both what the screens show and what the server's store
 * holds afterwards. Each test starts from the same signed-in state: two users in the store, and
 * remembered preferences that make user 501 the current one. Posts are seeded in one of two ways:
 * over HTTP through the server's FDNew endpoint, or as rows inserted straight into its forumposts
 * table. The screens are then opened, clicked and followed from one started activity to the next.
 * Some tests replace an update endpoint's handler to capture the crop ids the app sends.
 */
package com.melvoria.agrojay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.adapter.FarmerchyaAllmypostAdapter;
import com.melvoria.agrojay.adapter.KrushicharchyaAdapter;
import com.melvoria.agrojay.adapter.KrushicharchyaAllmypostAdapter;
import com.melvoria.agrojay.bean.KrushicharchyaCropdeatailbean;
import com.melvoria.agrojay.dashboard.CropDetailsActivity;
import com.melvoria.agrojay.dashboard.CroplistActivity;
import com.melvoria.agrojay.dashboard.Krushichat.KrushicharQuestionAnswerActivity;
import com.melvoria.agrojay.dashboard.Krushichat.KrushicharchyaAllcomment;
import com.melvoria.agrojay.dashboard.Krushichat.KrushicharchyaaFragment;
import com.melvoria.agrojay.dashboard.Krushichat.MyallpostActivity;
import com.melvoria.agrojay.dashboard.Krushichat.MypostdetailActivity;
import com.melvoria.agrojay.dashboard.Krushichat.MyposteditActivity;
import com.melvoria.agrojay.dashboard.plot.ConsultantCharchya.AddFarmerquestionActivity;
import com.melvoria.agrojay.dashboard.plot.ConsultantCharchya.AllCharchyalistActivity;
import com.melvoria.agrojay.dashboard.plot.ConsultantCharchya.CropListActivity;
import com.melvoria.agrojay.dashboard.plot.ConsultantCharchya.FarmerposteditActivity;
import com.melvoria.agrojay.dashboard.plot.ConsultantCharchya.MypostdetailsActivity;
import com.melvoria.agrojay.dashboard.plot.ConsultantCharchya.MyallPostcActivity;
import com.melvoria.agrojay.dashboard.plot.ConsultantCharchya.UserpostdetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The farmers' forum: reading by crop, posting, editing and deleting, comments and likes. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ForumTest extends AppTest {

    /**
     * Runs before every test, so each one sees the same two users, the same remembered current
     * user with language 1, and the location and storage permissions already granted.
     */
    @Before
    public void signedIn() {
        // User 501 is the one the app treats as signed in; 502 writes most of the posts by someone
        // else.
        user("501", "Ravi Patil");
        user("502", "Sita More");
        remember("USER_ID", "501", "FIRST_NAME", "Ravi", "LANGUAGE_ID", "1");
        // The permissions are granted on the application's shadow up front, so the screens find
        // them granted without a request step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Inserts a user row with USER_ID as key column.
     */
    private void user(String id, String name) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("USER_ID", id);
        user.put("FULL_NAME", name);
        // The mobile number is a fixed prefix plus the id, so 501 gets 98220501 and each user's
        // number differs.
        user.put("MOBILE_NO", "98220" + id);
        server.store.insert("users", user, "USER_ID");
    }

    /** A post as FDNew stores it, sent by a user. */
    private void post(String userId, String text, String cropIds) throws Exception {
        // The JSON body holds the description, the author, the crop ids as one comma-separated
        // string such as 1 or 1,3, and an empty image.
        org.json.JSONObject body = new org.json.JSONObject().put("FD_DESCRIPTION", text).put("USER_ID", userId).put("CROP_ID", cropIds).put("FD_IMAGE", "");
        // Calls the test server directly over loopback, so seeding doesn't go through the posting
        // screens under test.
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + server.port() + "/api/FDNew").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        // With doOutput set, writing the body makes this a POST, and reading the response code
        // below sends it and waits for the reply.
        http.getOutputStream().write(body.toString().getBytes("UTF-8"));
        // A reply other than 200 fails the test at the seeding step rather than at a later screen
        // assertion.
        assertEquals(200, http.getResponseCode());
    }

    /** The forum as the dashboard shows it: its fragment in a screen of its own. */
    private AppCompatActivity openForum() {
        // The fragment needs an activity to live in; setup takes this plain host through create,
        // start and resume first.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist as soon as the caller looks
        // them up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new KrushicharchyaaFragment()).commitNow();
        return host;
    }

    /** The edit screen of the first of my posts: the forum's my-posts button, the post, then Edit. */
    private MyposteditActivity editMyFirstPost() {
        // Each step below follows the activity that the previous step started.
        AppCompatActivity forum = openForum();
        click(forum, R.id.btn_post);
        MyallpostActivity mine = follow(forum, MyallpostActivity.class);
        // The my-posts list is asked for with one row, so the caller must have sent exactly one
        // post as user 501; tapping its question text opens the detail screen.
        clickInRow(list(mine, R.id.recycleView, 1), 0, R.id.tv_question);
        MypostdetailActivity detail = follow(mine, MypostdetailActivity.class);
        // The detail screen's Edit menu item is what starts the edit screen.
        shadowOf(detail).clickMenuItem(R.id.menuBlogDetailEdit);
        return follow(detail, MyposteditActivity.class);
    }

    @Test
    public void readsTheForumFilteredByCrop() throws Exception {
        // Two posts by user 502, one on crop 1 and one on crop 2.
        post("502", "Grape leaves turn yellow after the rain, what should I spray?", "1");
        post("502", "Which pomegranate variety suits black soil in Nashik?", "2");
        AppCompatActivity forum = openForum();
        RecyclerView posts = list(forum, R.id.recyclerview_krushi_Charchya, 2);
        // The newest post heads the list: the pomegranate question was sent second but is row 0.
        assertTrue(rowText(posts, 0, R.id.tv_question).startsWith("Which pomegranate"));
        assertEquals("Sita More", rowText(posts, 1, R.id.tv_farmername));

        Spinner crops = forum.findViewById(R.id.spinner_selectCategory);
        // The crop spinner fills after a load, so the test waits until it holds seven entries
        // before reading position 2.
        waitFor(() -> crops.getCount() == 7);
        assertEquals("Grapes", crops.getItemAtPosition(2));
        // Selecting Grapes leaves only the post that was sent with crop id 1.
        crops.setSelection(2);
        posts = list(forum, R.id.recyclerview_krushi_Charchya, 1);
        assertTrue(rowText(posts, 0, R.id.tv_question).startsWith("Grape leaves"));

        EditText search = forum.findViewById(R.id.editetextSearch);
        // Setting the text twice starts two searches back to back.
        search.setText("leav");
        search.setText("leave");
        // After settle lets both searches finish, the list must hold the one matching post once.
        settle();
        assertEquals(1, items(posts));
    }

    @Test
    public void scrollingThePostsWhileASearchIsOnItsWayKeepsTheForumOpen() throws Exception {
        // Twelve posts, more than fit on the screen, so the list can scroll.
        for (int i = 0; i < 12; i++) {
            post("502", "Grape question number " + i, "1");
        }
        RecyclerView posts = window(list(openForum(), R.id.recyclerview_krushi_Charchya, 10));
        ((EditText) posts.getRootView().findViewById(R.id.editetextSearch)).setText("number 1");
        // The scroll happens while the search for number 1 is still under way; that search matches
        // questions 1, 10 and 11, hence the three rows awaited.
        posts.scrollBy(0, 600);
        waitFor(() -> items(posts) == 3);
    }

    @Test
    public void postsAQuestionWithCropsAndAPhoto() throws Exception {
        AppCompatActivity forum = openForum();
        // A touch with action 0 (ACTION_DOWN) at the origin on the question field starts the ask
        // screen instead of typing in place.
        forum.findViewById(R.id.edt_userQuestion).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 0, 0, 0));
        Intent next = shadowOf(forum).getNextStartedActivity();
        assertEquals(KrushicharQuestionAnswerActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is opened as a real activity so its extras reach the ask screen.
        KrushicharQuestionAnswerActivity ask = open(KrushicharQuestionAnswerActivity.class, next);

        type(ask, R.id.edt_userQuestion, "Grapes?");
        // The short text Grapes? is refused with the minimum-length toast, so nothing is posted
        // yet.
        click(ask, R.id.btn_postquestion);
        assertEquals(ask.getString(R.string.please_write_post_minimunmcha), lastToast());

        // The picked photo as the screen keeps it (Base64 JPEG under PostImage): Robolectric's legacy
        // graphics can't draw a picked file in an ImageView, and its native graphics has no Linux Arm build.
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        // A 40 by 30 JPEG at quality 90 is enough to give a non-empty image string.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        remember("PostImage", android.util.Base64.encodeToString(jpeg.toByteArray(), android.util.Base64.DEFAULT));

        type(ask, R.id.edt_userQuestion, "Grape leaves turn yellow after the rain, which spray should I use?");
        click(ask, R.id.btn_postquestion);
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btkrushipostDialogOk).performClick();
        CroplistActivity crops = follow(ask, CroplistActivity.class);
        RecyclerView cropList = list(crops, R.id.recyclerview_Croplist, 5);
        // Posting before any crop is ticked is refused with the select-crop toast.
        click(crops, R.id.btn_Postuserquestion);
        assertEquals(crops.getString(R.string.select_crop), lastToast());
        // Ticking rows 0 and 2 picks crop ids 1 and 3, which must be stored as 1,3 in that order.
        clickInRow(cropList, 0, R.id.checkbox);
        clickInRow(cropList, 2, R.id.checkbox);
        click(crops, R.id.btn_Postuserquestion);
        // Sending finishes later, so the test waits for the success toast before it reads the
        // store.
        waitFor(() -> crops.getString(R.string.your_post_successfully_send).equals(lastToast()));

        List<Map<String, Object>> stored = server.store.table("forumposts");
        assertEquals("1,3", stored.get(0).get("CROP_ID"));
        // The picture reaches the store as a path under /files/, not as the Base64 text kept on
        // the device.
        assertTrue(String.valueOf(stored.get(0).get("FD_IMAGE")).contains("/files/"));

        // A forum opened afresh shows the new post under the signed-in user's name, and the
        // my-posts screen lists it too.
        RecyclerView posts = list(openForum(), R.id.recyclerview_krushi_Charchya, 1);
        assertEquals("Ravi Patil", rowText(posts, 0, R.id.tv_farmername));
        MyallpostActivity mine = open(MyallpostActivity.class);
        assertTrue(rowText(list(mine, R.id.recycleView, 1), 0, R.id.tv_question).startsWith("Grape leaves turn yellow"));
    }

    @Test
    public void editsAndDeletesMyPost() throws Exception {
        post("501", "My onion bulbs are small this season, is it the water?", "3");
        post("502", "Someone else's question about grapes and the weather", "1");
        // A one-element array lets the lambda record the value, since a captured local must be
        // effectively final.
        String[] sentCrops = {null};
        // The handler only records the CROP_ID the app sends with its update request.
        server.on("POST", "/api/FD_Update", request -> {
            sentCrops[0] = request.param("CROP_ID");
            return null;
        });
        // Only the onion post belongs to user 501, so it is the first and only row of my posts.
        MyposteditActivity edit = editMyFirstPost();
        type(edit, R.id.edt_updatequestion, "My onion bulbs stay small this season, is it the water or the soil?");
        click(edit, R.id.btn_submit);
        MyallpostActivity mine = follow(edit, MyallpostActivity.class);
        // the crops left unchanged are sent as the post's own ids
        assertEquals("3", sentCrops[0]);
        RecyclerView posts = list(mine, R.id.recycleView, 1);
        assertTrue(rowText(posts, 0, R.id.tv_question).startsWith("My onion bulbs stay small"));

        // The comment icon of the row also opens the detail screen.
        clickInRow(posts, 0, R.id.img_comment);
        MypostdetailActivity detail = follow(mine, MypostdetailActivity.class);
        shadowOf(detail).clickMenuItem(R.id.menuBlogDetailDelete);
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the delete returns to my posts, which must then be empty, while the store
        // still keeps the other user's post.
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        mine = follow(detail, MyallpostActivity.class);
        list(mine, R.id.recycleView, 0);
        assertEquals(1, server.store.table("forumposts").size());
    }

    @Test
    public void aCropTickedThenUntickedIsLeftOutOfTheEditedPost() throws Exception {
        post("501", "My onion bulbs are small this season, is it the water?", "3");
        MyposteditActivity edit = editMyFirstPost();
        // The edit icon opens the crop list so the post's crops can be chosen again.
        click(edit, R.id.img_edit);
        CroplistActivity crops = follow(edit, CroplistActivity.class);
        RecyclerView cropList = list(crops, R.id.recyclerview_Croplist, 5);
        // Row 0 is ticked once and row 2 twice, so row 2 ends unticked and only one crop is passed
        // back.
        clickInRow(cropList, 0, R.id.checkbox);
        clickInRow(cropList, 2, R.id.checkbox);
        clickInRow(cropList, 2, R.id.checkbox);
        click(crops, R.id.btn_PostuserquestionIdforupdate);
        edit = follow(crops, MyposteditActivity.class);
        // The edit screen's crop list then holds that single crop.
        assertEquals(1, items(edit.findViewById(R.id.recycleView)));
    }

    @Test
    public void commentsRepliesAndLikes() throws Exception {
        post("502", "Grape leaves turn yellow after the rain, what should I spray?", "1");
        AppCompatActivity forum = openForum();
        RecyclerView posts = list(forum, R.id.recyclerview_krushi_Charchya, 1);
        clickInRow(posts, 0, R.id.img_comment);
        KrushicharchyaAllcomment comments = follow(forum, KrushicharchyaAllcomment.class);
        // An empty comment is refused with the write-comment toast.
        click(comments, R.id.img_postcomment);
        assertEquals(comments.getString(R.string.write_comment_here), lastToast());
        type(comments, R.id.edit_postcomment, "Spray copper oxychloride twice a week");
        click(comments, R.id.img_postcomment);
        RecyclerView list = list(comments, R.id.Recyclerview, 1);
        // Sending the comment raises the screen's comment count to 1 and lists it under the
        // signed-in user's name.
        assertEquals("1", text(comments, R.id.tv_commentcount));
        assertEquals("Ravi Patil", rowText(list, 0, R.id.tv_username));

        // Tapping Reply shows a reply field inside that comment's own row.
        clickInRow(list, 0, R.id.tv_Replay);
        list = list(comments, R.id.Recyclerview, 1);
        ((EditText) row(list, 0).findViewById(R.id.editpostcomment)).setText("Thank you, I will try it");
        clickInRow(list, 0, R.id.imageViewSendcomment);
        // Sending the reply starts a fresh comments screen, where the comment shows a count of 1
        // and one row in its nested reply list.
        KrushicharchyaAllcomment again = follow(comments, KrushicharchyaAllcomment.class);
        list = list(again, R.id.Recyclerview, 1);
        assertEquals("1", rowText(list, 0, R.id.tv_commentCount));
        RecyclerView replies = row(list, 0).findViewById(R.id.recylerviewSubcomment);
        assertEquals(1, replies.getAdapter().getItemCount());

        // Liking the post raises its like count to 1 on the comments screen.
        click(again, R.id.ivCommentRawUnlike);
        waitFor(() -> "1".equals(text(again, R.id.tv_likecount)));
        posts = list(forum, R.id.recyclerview_krushi_Charchya, 1);
        // The forum list is looked up anew on every check, so the wait reads the rows as they are
        // now; the forum, still open behind, must show the like and the comment.
        waitFor(() -> "1".equals(rowText(list(forum, R.id.recyclerview_krushi_Charchya, 1), 0, R.id.tv_likecount)));
        assertEquals("1", rowText(list(forum, R.id.recyclerview_krushi_Charchya, 1), 0, R.id.tv_commentcount));
    }

    @Test
    public void aCommentThatFailsToSendCanBeSentAgain() throws Exception {
        post("502", "Grape leaves turn yellow after the rain, what should I spray?", "1");
        RecyclerView posts = list(openForum(), R.id.recyclerview_krushi_Charchya, 1);
        // Stopping the server makes sending the comment fail.
        server.stop();
        ((EditText) row(posts, 0).findViewById(R.id.edit_postcomment)).setText("Spray copper oxychloride");
        clickInRow(posts, 0, R.id.img_postcomment);
        waitFor(() -> "Error".equals(lastToast()));
        // After the Error toast the send icon is visible again, so the user can tap it once more.
        assertEquals(android.view.View.VISIBLE, row(posts, 0).findViewById(R.id.img_postcomment).getVisibility());
    }

    @Test
    public void consultantDiscussionAddListAndDetails() throws Exception {
        // Plot 71 and consultant 9 are remembered as the ones the discussion screens work on.
        remember("stringPlotId", "71", "stringConsultantId", "9");
        AllCharchyalistActivity discussion = open(AllCharchyalistActivity.class);
        // The discussion list starts empty.
        list(discussion, R.id.recyclerview_krushi_Charchya, 0);
        click(discussion, R.id.tv_Newplot);
        AddFarmerquestionActivity ask = follow(discussion, AddFarmerquestionActivity.class);
        type(ask, R.id.edt_userQuestion, "Flowers drop early");
        click(ask, R.id.btn_postquestion);
        assertEquals(ask.getString(R.string.please_write_post_minimunmcha), lastToast());
        type(ask, R.id.edt_userQuestion, "Pomegranate flowers drop early on my plot, which nutrient is missing from the soil?");
        click(ask, R.id.btn_postquestion);
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btkrushipostDialogOk).performClick();
        CropListActivity crops = follow(ask, CropListActivity.class);
        // Row 1 of the crop list is ticked; the stored post then carries the crop name
        // Pomegranate.
        clickInRow(list(crops, R.id.recyclerview_Croplist, 5), 1, R.id.checkbox);
        click(crops, R.id.btn_Postuserquestion);
        MyallPostcActivity mine = follow(crops, MyallPostcActivity.class);
        RecyclerView myPosts = list(mine, R.id.recycleView, 1);
        assertTrue(rowText(myPosts, 0, R.id.tv_question).startsWith("Pomegranate flowers"));
        // a tap that lands while the list's update is pending, before the row has a position again, is let pass
        android.view.View question = row(myPosts, 0).findViewById(R.id.tv_question);
        myPosts.getAdapter().notifyDataSetChanged();
        question.performClick();

        discussion = open(AllCharchyalistActivity.class);
        RecyclerView posts = list(discussion, R.id.recyclerview_krushi_Charchya, 1);
        assertEquals("Pomegranate", server.store.table("forumposts").get(0).get("CROP_NAME"));
        // Tapping the question opens the post's details screen with the full question text.
        clickInRow(posts, 0, R.id.tv_question);
        UserpostdetailsActivity details = follow(discussion, UserpostdetailsActivity.class);
        assertTrue(text(details, R.id.tv_userquestion).startsWith("Pomegranate flowers"));
    }

    @Test
    public void threeCropsWithTwoDigitIdsCanBeChosenForAConsultantDiscussion() {
        // Three crops with ids 12 to 14 join the store's crops, so the crop list grows from five
        // rows to eight.
        for (String[] crop : new String[][]{{"12", "Cotton"}, {"13", "Soybean"}, {"14", "Maize"}}) {
            server.store.insert("crops", row("CROP_ID", crop[0], "CROP_NAME", crop[1], "CROP_IMAGE", "", "CROPGROUP_ID", "3"), null);
        }
        remember("stringPlotId", "71", "stringConsultantId", "9");
        // The crop list is opened directly, with the question and the user id as extras.
        Intent ask = new Intent(RuntimeEnvironment.getApplication(), CropListActivity.class)
                .putExtra("UserQuestion", "Which crop suits a short rainy season on light soil?").putExtra("UserId", "501");
        CropListActivity crops = open(CropListActivity.class, ask);
        RecyclerView cropList = list(crops, R.id.recyclerview_Croplist, 8);
        // Positions 5 to 7 are the added crops, and their ids must be joined whole as 12,13,14.
        for (int position = 5; position < 8; position++) {
            clickInRow(cropList, position, R.id.checkbox);
        }
        click(crops, R.id.btn_Postuserquestion);
        follow(crops, MyallPostcActivity.class);
        assertEquals("12,13,14", server.store.table("forumposts").get(0).get("CROP_ID"));
    }

    @Test
    public void aConsultantDiscussionPostKeepsThePictureUploadedForIt() {
        // the question screen's upload stored its picture; the farmers' forum left one of its own
        remember("stringPlotId", "71", "stringConsultantId", "9", "UERQUESTION_IMAGE", "http://127.0.0.1/files/flowers.jpg", "PostImage", "Z3JhcGVz");
        // The UserquestionUrl extra carries the same URL as the remembered UERQUESTION_IMAGE.
        Intent ask = new Intent(RuntimeEnvironment.getApplication(), CropListActivity.class)
                .putExtra("UserQuestion", "Pomegranate flowers drop early, see the picture").putExtra("UserId", "501")
                .putExtra("UserquestionUrl", "http://127.0.0.1/files/flowers.jpg");
        CropListActivity crops = open(CropListActivity.class, ask);
        clickInRow(list(crops, R.id.recyclerview_Croplist, 5), 1, R.id.checkbox);
        click(crops, R.id.btn_Postuserquestion);
        follow(crops, MyallPostcActivity.class);
        // The stored image is that URL, not the remembered PostImage value.
        assertEquals("http://127.0.0.1/files/flowers.jpg", server.store.table("forumposts").get(0).get("FD_IMAGE"));
    }

    @Test
    public void eachOfMyConsultantPostsShowsItsOwnCropsAfterTheListIsScrolled() {
        String[] crops = {"Grapes", "Pomegranate", "Tomato", "Onion", "Wheat"};
        // Ten posts cycle through the five crops, so post i has crop id i % 5 + 1 and names that
        // crop in its question; for example, post 7 is crop 3, Tomato.
        for (int i = 0; i < 10; i++) {
            server.store.insert("forumposts", row("DISCUSSION", "CONSULTANT", "FD_DESCRIPTION", "Which spray for " + crops[i % 5] + "?",
                    "USER_ID", "501", "FD_IMAGE", "", "CONSULTANT_ID", "9", "PLOT_ID", "71", "STATUS", "Active", "VIEWR_CNT", "0",
                    "REG_DATE", "01-12-2026", "CROP_ID", String.valueOf(i % 5 + 1), "CROP_NAME", crops[i % 5]), "FD_ID");
        }
        remember("USER_ID", "501", "stringPlotId", "71", "stringConsultantId", "9");
        MyallPostcActivity mine = open(MyallPostcActivity.class);
        RecyclerView posts = window(list(mine, R.id.recycleView, 10));
        // Scrolling far down and back makes the list recycle its row views, so views come back
        // bound to other posts.
        posts.scrollBy(0, 100000);
        posts.scrollBy(0, -100000);
        for (int i = 0; i < posts.getChildCount(); i++) {
            android.view.View post = posts.getChildAt(i);
            String question = ((android.widget.TextView) post.findViewById(R.id.tv_question)).getText().toString();
            // The first crop chip of each visible post opens that crop's details, and the crop
            // named there must be the one in the question.
            row(post.findViewById(R.id.recyclerview_headerCrop), 0).findViewById(R.id.tv_cropname).performClick();
            CropDetailsActivity crop = follow(mine, CropDetailsActivity.class);
            // The crop name on the details screen appears after a load, so the test waits for it
            // to be non-empty.
            waitFor(() -> !text(crop, R.id.tvCropInfoDetailCropName).isEmpty());
            assertTrue(question, question.contains(text(crop, R.id.tvCropInfoDetailCropName) + "?"));
        }
    }

    @Test
    public void theEditScreensOfAPostOpenWhenItsCropListIsEmpty() {
        remember("PostStringUserquestion", "My onion bulbs are small this season, is it the water?");
        // Both adapters' static crop lists are emptied before the screens open.
        KrushicharchyaAllmypostAdapter.croplistforMypostDetail = new java.util.ArrayList<>();
        FarmerchyaAllmypostAdapter.croplistforMypostDetail = new java.util.ArrayList<>();
        // Each edit screen must open and show an empty crop list.
        assertEquals(0, items(open(MyposteditActivity.class).findViewById(R.id.recycleView)));
        assertEquals(0, items(open(FarmerposteditActivity.class).findViewById(R.id.recycleView)));
    }

    @Test
    public void aReplyCanBeStartedOnACommentsScreenShownAgainAfterTheNextOneCloses() throws Exception {
        post("502", "Grape leaves turn yellow after the rain, what should I spray?", "1");
        AppCompatActivity forum = openForum();
        clickInRow(list(forum, R.id.recyclerview_krushi_Charchya, 1), 0, R.id.img_comment);
        // The comments screen is built through a controller so the test can drive its lifecycle by
        // hand.
        ActivityController<KrushicharchyaAllcomment> first = Robolectric.buildActivity(KrushicharchyaAllcomment.class,
                shadowOf(forum).getNextStartedActivity()).setup();
        type(first.get(), R.id.edit_postcomment, "Spray copper oxychloride twice a week");
        click(first.get(), R.id.img_postcomment);
        RecyclerView comments = list(first.get(), R.id.Recyclerview, 1);
        clickInRow(comments, 0, R.id.tv_Replay);
        ((EditText) row(comments, 0).findViewById(R.id.editpostcomment)).setText("Thank you, I will try it");
        clickInRow(comments, 0, R.id.imageViewSendcomment);
        // Waits until sending the reply has started the next comments screen.
        waitFor(() -> shadowOf(first.get()).peekNextStartedActivity() != null);
        // The first screen is paused and stopped, the second runs its whole life and is destroyed,
        // and then the first comes back to the front.
        first.pause().stop();
        Robolectric.buildActivity(KrushicharchyaAllcomment.class, shadowOf(first.get()).getNextStartedActivity()).setup().pause().stop().destroy();
        first.restart().resume();
        // Reply must still work on the returning screen: tapping it hides the main comment box.
        clickInRow(list(first.get(), R.id.Recyclerview, 1), 0, R.id.tv_Replay);
        assertEquals(android.view.View.GONE, first.get().findViewById(R.id.cv_postcomment).getVisibility());
    }

    /** The farmer's consultant discussion post of one crop, on the plot and with the consultant that the app remembers. */
    private void pomegranatePostOnPlot71() {
        // Crop id 2 and the name Pomegranate match each other, so later checks can tell this
        // post's crops from crops that other screens left behind.
        server.store.insert("forumposts", row("DISCUSSION", "CONSULTANT", "FD_DESCRIPTION", "Flowers drop early on my plot, which nutrient is missing from the soil?",
                "USER_ID", "501", "FD_IMAGE", "", "CONSULTANT_ID", "9", "PLOT_ID", "71", "STATUS", "Active", "VIEWR_CNT", "0",
                "REG_DATE", "01-12-2026", "CROP_ID", "2", "CROP_NAME", "Pomegranate"), "FD_ID");
        remember("stringPlotId", "71", "stringConsultantId", "9");
    }

    @Test
    public void aConsultantDiscussionPostEditedWithoutChoosingCropsKeepsItsOwnCrops() {
        pomegranatePostOnPlot71();
        String[] sentCrops = {null};
        server.on("POST", "/api/CD_Update", request -> {
            sentCrops[0] = request.param("CROP_ID");
            return null;
        });
        MyallPostcActivity mine = open(MyallPostcActivity.class);
        clickInRow(list(mine, R.id.recycleView, 1), 0, R.id.tv_question);
        MypostdetailsActivity detail = follow(mine, MypostdetailsActivity.class);
        shadowOf(detail).clickMenuItem(R.id.menuBlogDetailEdit);
        FarmerposteditActivity edit = follow(detail, FarmerposteditActivity.class);
        // Submitting without opening the crop list must still send the post's own crop id 2 to
        // CD_Update.
        click(edit, R.id.btn_submit);
        follow(edit, MyallPostcActivity.class);
        assertEquals("2", sentCrops[0]);
    }

    @Test
    public void aConsultantDiscussionSearchShowsEachPostOnceAndAShareNamesThePostsOwnCrops() {
        pomegranatePostOnPlot71();
        // the farmers' forum, opened earlier, left its own crops behind
        KrushicharchyaCropdeatailbean grapes = new KrushicharchyaCropdeatailbean();
        grapes.setStringCropname("Grapes");
        grapes.setStringCropID("1");
        // The list is static, so it outlives screens; here it holds only Grapes, a crop this post
        // doesn't have.
        KrushicharchyaAdapter.Croplist = new java.util.ArrayList<>(List.of(grapes));
        AllCharchyalistActivity discussion = open(AllCharchyalistActivity.class);
        RecyclerView posts = list(discussion, R.id.recyclerview_krushi_Charchya, 1);
        EditText search = discussion.findViewById(R.id.editetextSearch);
        // Two searches start back to back, and once they settle the list must show the post once.
        search.setText("f");
        search.setText("fl");
        list(posts, 1);
        settle();
        assertEquals(1, items(posts));

        clickInRow(list(posts, 1), 0, R.id.tv_question);
        UserpostdetailsActivity details = follow(discussion, UserpostdetailsActivity.class);
        click(details, R.id.img_shareMessage);
        // The share goes out through a chooser, so the actual send intent is the chooser's
        // EXTRA_INTENT extra.
        Intent shared = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = shared.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must name the post's Pomegranate and not the Grapes left in the static
        // list.
        assertTrue(text, text.contains("Pomegranate") && !text.contains("Grapes"));
    }
}
