/*
 * Drives the farmer's reading screens end to end under Robolectric. Most tests seed rows into the
 * stub server's store, open a list screen and wait for its RecyclerView to fill. They then tap a
 * row, check the detail screen that the tap started, and read the store again for what that screen
 * posted: enquiries, likes, comments or follows. Other tests register per-path handlers with
 * server.on that refuse later pages, fail or throw, and check that rows stay, progress dialogs
 * close or an empty notice shows. The @Before method gives every test user 7 with plot 5 on crop
 * 1, the crop that the disease and lesson lists are matched against.
 */
package com.melvoria.agrojay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melvoria.agrojay.bean.Blog;
import com.melvoria.agrojay.dashboard.CropAnalysicActivity;
import com.melvoria.agrojay.dashboard.CropDetailsActivity;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.HomeFragment;
import com.melvoria.agrojay.dashboard.blog.BlogDetailsActivity;
import com.melvoria.agrojay.dashboard.blog.BlogMoreActivity;
import com.melvoria.agrojay.dashboard.blog.BlogMoreDetailsActivity;
import com.melvoria.agrojay.dashboard.cropInfo.CropInfoActivity;
import com.melvoria.agrojay.dashboard.cropInfo.CropInfoDetailActivity;
import com.melvoria.agrojay.dashboard.diesease.DiesesActivity;
import com.melvoria.agrojay.dashboard.diesease.DiseaseDetailActivity;
import com.melvoria.agrojay.dashboard.diesease.ProductInfoActivity;
import com.melvoria.agrojay.dashboard.education.EducationActivity;
import com.melvoria.agrojay.dashboard.education.EducationFragment;
import com.melvoria.agrojay.dashboard.education.video.MyVideoYoutubeActivity;
import com.melvoria.agrojay.dashboard.plot.PlotActivity;
import com.melvoria.agrojay.dashboard.setkariYojna.SetkariyojnaActivity;
import com.melvoria.agrojay.dashboard.setkariYojna.SetkariyojnadetailActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.Reply;

/** Crop information, diseases and products, lessons, blogs and schemes, from the screens the hubs open. */
@RunWith(RobolectricTestRunner.class)
public class LearningTest extends AppTest {

    /** Stands for an earlier login: the farmer, with a plot of grapes (crop 1, group Fruits). */
    @Before
    public void signedIn() {
        // User 7's server row; its FULL_NAME is the name that the reread blog shows as the
        // comment's author at the end of blogIsReadLikedAndCommented.
        server.store.insert("users", row("USER_ID", "7", "FULL_NAME", "Ravi Patil", "MOBILE_NUMBER", "9800000001"), null);
        // Alternating keys and values, stored as the signed-in state the screens read: user 7,
        // plot 5, and crop 1 in group 1, named Fruits.
        remember("USER_ID", "7", "FIRST_NAME", "Ravi", "LANGUAGE_ID", "1", "stringPlotId", "5", "stringCropId", "1",
                "stringCropGroupId", "1", "stringCropgroupName", "Fruits");
    }

    @Test
    public void cropInformationListsCropsAndOpensOne() {
        // Crop 2 already exists, so this only adds text to it; the tap below opens it, and its
        // name shows as Pomegranate.
        server.store.update("crops", "CROP_ID", "2", row("DESCRIPTION", "A drought-hardy fruit", "SHORT_NOTE", "Pomegranate note"));
        CropInfoActivity list = open(CropInfoActivity.class);
        RecyclerView crops = list.findViewById(R.id.rvCropInfo);
        // The adapter can be attached before the reply lands, so the wait also needs a non-zero
        // count.
        waitFor(() -> crops.getAdapter() != null && crops.getAdapter().getItemCount() > 0);
        assertTrue(crops.getAdapter().getItemCount() >= 2);

        // Row 1 is crop 2, as the name on the detail screen confirms.
        row(crops, 1).findViewById(R.id.cvCropInfoRecycler).performClick();
        CropInfoDetailActivity detail = follow(list, CropInfoDetailActivity.class);
        assertEquals("Pomegranate", text(detail, R.id.tvCropInfoDetailCropName));
        // The description is read back from SharedPreferenceManager rather than from a view, so
        // this checks what the detail screen stored for the tapped crop.
        assertEquals("A drought-hardy fruit", new SharedPreferenceManager(detail).getString("DESCRIPTION"));
    }

    @Test
    public void cropsPastTheLastPageKeepTheListShown() {
        boolean[] answered = {false};
        // Only the first page (START=1) gets null from this handler; every later page gets a
        // failure reply with this message.
        server.on("GET", "/api/CropMain", request -> request.param("START").equals("1") ? null : Reply.fail("No more crops"));
        // Volley calls this listener as each request finishes. The OR-assignment keeps the flag
        // true once the page starting at 11 has finished, whatever finishes after it. The
        // one-element array lets the lambda change a captured local.
        AppController.getInstance().getRequestQueue().addRequestFinishedListener(request -> answered[0] |= request.getUrl().contains("START=11"));
        CropInfoActivity list = open(CropInfoActivity.class);
        RecyclerView crops = list.findViewById(R.id.rvCropInfo);
        // The test waits for the refused second page, not the first, so the assertions below see
        // the list after the failure has been handled.
        waitFor(() -> answered[0]);
        assertTrue(crops.getAdapter().getItemCount() >= 2);
        assertTrue(crops.isShown());
        // A refused later page must not swap the shown first-page rows for the no-data layout.
        assertEquals(android.view.View.GONE, list.findViewById(R.id.rlCropInfoNoDataAvailable).getVisibility());
    }

    @Test
    public void diseaseOfThePlotsCropShowsItsTabsProductAndTakesAnEnquiry() {
        // Diseases 31 and 32 are for crop 1 in group 1, the plot's crop. Disease 33 (crop 4, group
        // 2) is seeded so that it is left out, which makes the list count 2.
        server.store.insert("diseases", row("DISEASE_ID", "31", "DISEASE_NAME", "Downy mildew", "DISEASE_DESC", "Yellow oily spots",
                "DISEASE_PREVENTION", "Spray early", "DISEASE_AFTER", "Remove leaves", "DISEASE_PIMAGE", "", "DISEASE_AIMAGE", "",
                "CROPGROUP_ID", "1", "CROP_ID", "1"), null);
        server.store.insert("diseases", row("DISEASE_ID", "32", "DISEASE_NAME", "Powdery mildew", "DISEASE_DESC", "White powder",
                "DISEASE_PREVENTION", "", "DISEASE_AFTER", "", "DISEASE_PIMAGE", "", "DISEASE_AIMAGE", "", "CROPGROUP_ID", "1", "CROP_ID", "1"), null);
        server.store.insert("diseases", row("DISEASE_ID", "33", "DISEASE_NAME", "Fruit borer", "CROPGROUP_ID", "2", "CROP_ID", "4"), null);
        // Product 51 is tied to disease 31, the row tapped below, so that disease's product tab
        // lists exactly one product.
        server.store.insert("products", row("PRODUCT_ID", "51", "DISEASE_ID", "31", "PRODUCT_NAME", "Copper spray", "PRODUCT_COMPANY", "Agro Ltd",
                "PRODUCT_DESC", "Fungicide", "PRODUCT_BENIFITS", "Stops spread", "PRODUCT_USES", "2 g per litre", "PRODUCT_PRICE", "250",
                "PRODUCT_IMAGE", "", "PRODUCT_AVAILABLE", "All shops", "CONTACT", "9800000002"), null);

        DiesesActivity list = open(DiesesActivity.class);
        RecyclerView diseases = list.findViewById(R.id.cropRecyclerView);
        waitFor(() -> diseases.getAdapter() != null);
        assertEquals(2, diseases.getAdapter().getItemCount());
        row(diseases, 0).findViewById(R.id.cardViewDiseaseList).performClick();

        DiseaseDetailActivity detail = follow(list, DiseaseDetailActivity.class);
        assertEquals("Downy mildew", detail.getSupportActionBar().getTitle().toString());
        assertEquals("Yellow oily spots", text(detail, R.id.tvDiseaseInformation));
        assertEquals("Spray early", text(detail, R.id.tvPrevantionDetails));
        ViewPager pager = detail.findViewById(R.id.viewpagerDiseaseDetail);
        // Page index 3 of the detail pager holds the product list. Idling the main looper runs the
        // work posted by the page change, so that page's views exist before productRecyclerView is
        // looked up.
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView products = detail.findViewById(R.id.productRecyclerView);
        waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 1);
        row(products, 0).findViewById(R.id.cardViewProduct).performClick();

        ProductInfoActivity product = follow(detail, ProductInfoActivity.class);
        assertEquals("(Agro Ltd)", text(product, R.id.tvProdcutInfoCompanyName));
        click(product, R.id.tvProdcutEnquiry);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText message = dialog.findViewById(R.id.etEnquiry);
        // Three characters are too short: the submit sets an error on the field and posts nothing,
        // as the empty productenquiries table shows.
        message.setText("abc");
        dialog.findViewById(R.id.btEnquirySubmitYes).performClick();
        assertNotNull(message.getError());
        assertTrue(server.store.find("productenquiries", Map.of()).isEmpty());

        message.setText("Where can I buy it?");
        dialog.findViewById(R.id.btEnquirySubmitYes).performClick();
        // The enquiry row must carry product 51 and user 7. The toast is awaited separately, as it
        // may appear after the store write.
        waitFor(() -> !server.store.find("productenquiries", Map.of("PRODUCT_ID", "51", "USER_ID", "7")).isEmpty());
        waitFor(() -> product.getString(R.string.enquiry_submited_success).equals(lastToast()));
    }

    @Test
    public void blogIsReadLikedAndCommented() {
        server.store.insert("blogs", row("BLOG_ID", "61", "BLOG_TITLE", "Pruning grapes", "BLOG_SHORT", "When to prune", "BLOG", "Prune in October",
                "BLOG_DATE", "01 Oct 2024", "BLOG_AUTHOR", "Dr. Kale", "BLOG_CAT", "Fruits", "CONSULTANT_ID", "3", "CAT_ID", "1"), null);
        server.store.insert("blogs", row("BLOG_ID", "62", "BLOG_TITLE", "Drip watering", "BLOG", "Water at dawn", "CONSULTANT_ID", "3", "CAT_ID", "1"), null);
        // One like by user 8 makes the starting count 1; the signed-in user's tap below adds the
        // second like row.
        server.store.insert("bloglikes", row("BLOG_ID", "61", "USER_ID", "8"), null);

        BlogMoreActivity list = open(BlogMoreActivity.class);
        RecyclerView blogs = list.findViewById(R.id.rvBlogMore);
        waitFor(() -> blogs.getAdapter() != null && blogs.getAdapter().getItemCount() == 2);
        // The home has these blogs too, and refreshes on its handler.
        HomeFragment.listitemsBlogs = new java.util.ArrayList<>(BlogMoreActivity.listitemsBlogs);
        // The detail screen posts updates for the home's blogs through this static handler; posts
        // to it run on the main looper.
        HomeFragment.handlerUpdateBlog = new Handler(Looper.getMainLooper());
        row(blogs, 0).performClick();

        BlogDetailsActivity blog = follow(list, BlogDetailsActivity.class);
        assertEquals("Pruning grapes", text(blog, R.id.tv_blottitle));
        waitFor(() -> text(blog, R.id.tv_blotlongdesc).equals("Prune in October"));
        assertEquals("1", text(blog, R.id.tvBlogDetailLikeCount));
        click(blog, R.id.ivBlogDetailsUnLike);
        waitFor(() -> text(blog, R.id.tvBlogDetailLikeCount).equals("2"));
        assertEquals(2, server.store.find("bloglikes", Map.of("BLOG_ID", "61")).size());
        // The like is also written into the home's static list, whose first entry is blog 61, so
        // the home shows 2 without a reload.
        assertEquals("2", HomeFragment.listitemsBlogs.get(0).getLikeCount());

        click(blog, R.id.btBlogDetailsAddComment);
        // An empty comment sets an error on the field and posts nothing.
        assertNotNull(((EditText) blog.findViewById(R.id.etBlogDetailsComment)).getError());
        type(blog, R.id.etBlogDetailsComment, "Very useful");
        click(blog, R.id.btBlogDetailsAddComment);
        waitFor(() -> blog.getString(R.string.comment_post_successfully).equals(lastToast()));
        assertEquals("Very useful", text(blog, R.id.tvBlogDetailComment));

        BlogMoreActivity again = open(BlogMoreActivity.class);
        // Reopening the list refills the static blog list. The wait needs both the two rows and
        // the comment count, because the static list can still hold the rows from the first
        // opening until the new reply lands.
        waitFor(() -> BlogMoreActivity.listitemsBlogs.size() == 2 && "1".equals(firstBlog().getCommentCount()));
        assertEquals("2", firstBlog().getLikeCount());
        assertEquals("Yes", firstBlog().getLikeStatus());
        // the comment, read back, shows its author by the name that sign-in stored
        RecyclerView blogsAgain = list(again, R.id.rvBlogMore, 2);
        // The reread detail takes the comment from the server, so the author's name comes from
        // user 7's row.
        row(blogsAgain, 0).performClick();
        BlogDetailsActivity reread = follow(again, BlogDetailsActivity.class);
        waitFor(() -> text(reread, R.id.tvBlogDetailAuthorName).equals("Ravi Patil"));
    }

    @Test
    public void schemesListAndOneSchemeInFull() {
        server.store.insert("schemes", row("F_ID", "71", "TITLE", "Drip subsidy", "F_DESC", "Half the cost of drip sets", "F_IMAGE", "",
                "f_PDF", "", "REG_DATE", "02 Jan 2024", "STATUS", "Active", "CAT_ID", "1"), null);
        server.store.insert("schemes", row("F_ID", "72", "TITLE", "Crop insurance", "F_DESC", "Cover against hail", "F_IMAGE", "",
                "f_PDF", "", "REG_DATE", "03 Jan 2024", "STATUS", "Active", "CAT_ID", "1"), null);
        SetkariyojnaActivity list = open(SetkariyojnaActivity.class);
        RecyclerView schemes = list.findViewById(R.id.recycyler_yojnalist);
        waitFor(() -> schemes.getAdapter() != null && schemes.getAdapter().getItemCount() == 2);
        // Row 1 is scheme 72, the second inserted, so with this data the rows follow insertion
        // order.
        assertEquals("Crop insurance", ((TextView) row(schemes, 1).findViewById(R.id.tvYojnaTitle)).getText().toString());
        row(schemes, 1).performClick();

        SetkariyojnadetailActivity scheme = follow(list, SetkariyojnadetailActivity.class);
        waitFor(() -> text(scheme, R.id.tv_Description).equals("Cover against hail"));
    }

    @Test
    public void aSchemeThatIsGoneOrRefusedLeavesTheScreenFree() {
        android.content.Intent missing = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), SetkariyojnadetailActivity.class);
        // No scheme 99 exists; only the progress dialog closing is required. putExtra returns the
        // same Intent, so the second open below also carries ID 99.
        open(SetkariyojnadetailActivity.class, missing.putExtra("ID", "99"));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Registered after the first open has settled, so only later requests to this path are
        // refused.
        server.on("/api/GetFarmerScheme", request -> Reply.fail("Scheme closed"));
        open(SetkariyojnadetailActivity.class, missing);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // the list of schemes, refused, says that there is none
        SetkariyojnaActivity list = open(SetkariyojnaActivity.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The list screen, refused in turn, shows its empty notice instead of an empty list.
        assertEquals(android.view.View.VISIBLE, list.findViewById(R.id.rlSelectConsultantNoData).getVisibility());
    }

    @Test
    public void anEnquiryTheServerFailsLeavesTheProductScreenWorking() {
        // The product is given through stored keys, so the product screen is opened without going
        // through the disease screens.
        remember("PRODUCT_ID", "51", "PRODUCT_NAME", "Copper spray");
        // The handler throws instead of answering. The test passes if the enquiry dialog still
        // closes and nothing is thrown into the test.
        server.on("/api/ProductEnquiry", request -> {
            throw new IllegalStateException("server down");
        });
        ProductInfoActivity product = open(ProductInfoActivity.class);
        click(product, R.id.tvProdcutEnquiry);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etEnquiry)).setText("Where can I buy it?");
        ShadowDialog.getLatestDialog().findViewById(R.id.btEnquirySubmitYes).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void followingABlogsConsultantShowsOnlyOnceTheServerTakesIt() {
        server.store.insert("blogs", row("BLOG_ID", "61", "BLOG_TITLE", "Pruning grapes", "BLOG", "Prune in October", "CONSULTANT_ID", "3", "CAT_ID", "1"), null);
        int[] calls = {0};
        // Post-increment: the first request sees 0 and is refused, and every later one gets null
        // from the handler.
        server.on("POST", "/api/FollowConsultant", request -> calls[0]++ == 0 ? Reply.fail("Try again later") : null);
        BlogMoreActivity list = open(BlogMoreActivity.class);
        RecyclerView blogs = list(list, R.id.rvBlogMore, 1);
        HomeFragment.listitemsBlogs = new java.util.ArrayList<>(BlogMoreActivity.listitemsBlogs);
        row(blogs, 0).performClick();
        BlogDetailsActivity blog = follow(list, BlogDetailsActivity.class);
        mehdi.sakout.fancybuttons.FancyButton follow = blog.findViewById(R.id.tvFollow);
        follow.performClick();
        waitFor(() -> "Try again later".equals(lastToast()));
        // After a refused follow the label stays, so the screen changes only on a successful
        // answer.
        assertEquals("Follow", follow.getText().toString());
        follow.performClick();
        waitFor(() -> "Yes".equals(HomeFragment.listitemsBlogs.get(0).getFOLLOW_STATUS()));
        assertEquals("Following", follow.getText().toString());
        // The successful follow also updates the home's static copy of the blog: status Yes and
        // one follower.
        assertEquals("1", HomeFragment.listitemsBlogs.get(0).getCONSULTANT_FOLLOWER());
    }

    @Test
    public void aTooShortCommentOnABlogIsNotPosted() {
        server.store.insert("blogs", row("BLOG_ID", "61", "BLOG_TITLE", "Pruning grapes", "BLOG", "Prune in October", "CONSULTANT_ID", "3", "CAT_ID", "1"), null);
        BlogMoreDetailsActivity blog = open(BlogMoreDetailsActivity.class, new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                BlogMoreDetailsActivity.class).putExtra("BLOG_ID", "61").putExtra("BLOG_SHORT", "").putExtra("BLOG", "Prune in October")
                .putExtra("LIKE_STATUS", "No").putExtra("COMMENT_STATUS", "No"));
        // Two characters are refused. The longer comment then goes through, and after settling the
        // store holds exactly one comment for blog 61, so the short one was never posted late.
        type(blog, R.id.etBlogMoreDetailsComment, "Ok");
        click(blog, R.id.btBlogMoreDetailsAddComment);
        type(blog, R.id.etBlogMoreDetailsComment, "Very useful");
        click(blog, R.id.btBlogMoreDetailsAddComment);
        waitFor(() -> !server.store.find("blogcomments", Map.of("USER_COM", "Very useful")).isEmpty());
        settle();
        assertEquals(1, server.store.find("blogcomments", Map.of("BLOG_ID", "61")).size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lessonsOfThePlotsCropFromTheDashboardAndAVideoOpens() {
        // User 7's plot 5 on crop 1, the plot chosen at sign-in, so the lessons are asked for crop
        // 1.
        server.store.insert("plots", row("PLOT_ID", "5", "USER_ID", "7", "CROP_ID", "1"), null);
        server.store.insert("audiolessons", row("AUDIO_ID", "81", "AUDIO_TITLE", "Grape pruning", "AUDIO_DESCRIPTION", "Listen", "AUDIO_URL", "/media/a81.mp3", "CROP_ID", "1"), null);
        // Lessons with no CROP_ID are listed with those of the plot's crop, and crop 4's are not.
        // That gives audio rows 81 and 82, and video rows 91 and 93, with 93 second.
        server.store.insert("audiolessons", row("AUDIO_ID", "82", "AUDIO_TITLE", "Soil health", "AUDIO_DESCRIPTION", "Listen", "AUDIO_URL", "/media/a82.mp3"), null);
        server.store.insert("audiolessons", row("AUDIO_ID", "83", "AUDIO_TITLE", "Banana care", "AUDIO_DESCRIPTION", "Listen", "AUDIO_URL", "/media/a83.mp3", "CROP_ID", "4"), null);
        server.store.insert("videolessons", row("VIDEO_ID", "91", "VIDEO_TITLE", "Grape spraying", "VIDEO_DESCRIPTION", "Watch", "VIDEO_URL", "vid91", "CROP_ID", "1"), null);
        server.store.insert("videolessons", row("VIDEO_ID", "92", "VIDEO_TITLE", "Banana bunches", "VIDEO_DESCRIPTION", "Watch", "VIDEO_URL", "vid92", "CROP_ID", "4"), null);
        server.store.insert("videolessons", row("VIDEO_ID", "93", "VIDEO_TITLE", "Drip sets", "VIDEO_DESCRIPTION", "Watch", "VIDEO_URL", "vid93"), null);
        // past the last page the server refuses: the lessons loaded stay shown
        java.util.Set<String> pastTheEnd = new java.util.HashSet<>();
        // The variable of an enhanced for loop is effectively final in each pass, so each handler
        // captures its own path.
        for (String path : new String[]{"/api/Audio", "/api/Video"}) {
            server.on("GET", path, request -> {
                // START=1 is the first page, passed on with null. Any later page records its path
                // and is refused, so the waits below know the screen has asked past its end.
                if (request.param("START").equals("1")) {
                    return null;
                }
                pastTheEnd.add(path);
                return Reply.fail("No more lessons");
            });
        }

        DashboardActivity home = open(DashboardActivity.class);
        click(home, R.id.navigation_education);
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_Dashboard) instanceof EducationFragment);
        RecyclerView audio = home.findViewById(R.id.rvAudioEducation);
        // Waiting for the refused audio page as well as the two rows means the count is checked
        // after the failure, which must leave both rows in place.
        waitFor(() -> audio.getAdapter() != null && audio.getAdapter().getItemCount() == 2 && pastTheEnd.contains("/api/Audio"));
        settle();
        assertTrue("the Learn tab shows its tabs and lessons", onScreen(home.findViewById(R.id.tabsEducation)) && onScreen(audio));
        assertEquals("Grape pruning", ((TextView) row(audio, 0).findViewById(R.id.tvAudioRecyclerItemAudioTitle)).getText().toString());

        ((ViewPager) home.findViewById(R.id.viewpagerEducation)).setCurrentItem(1);
        // The video page (index 1) was selected just above; idling builds it so lvVideo can be
        // found.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView videos = home.findViewById(R.id.lvVideo);
        waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 2 && pastTheEnd.contains("/api/Video"));
        settle();
        assertTrue(onScreen(videos));
        row(videos, 1).findViewById(R.id.rlVideo).performClick();
        MyVideoYoutubeActivity player = follow(home, MyVideoYoutubeActivity.class);
        // The tapped row's video reaches the player as the VIDEO_URL extra: vid93 for row 1.
        assertEquals("vid93", player.getIntent().getStringExtra("VIDEO_URL"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCropsDetailsFromTheForumAndThePlotsAnalysisReportOverADateRange() {
        // Users 7 and 8 are in taluka 11 and user 9 in taluka 12, all in district 1; the report
        // totals below count plots of users 7 and 8 only.
        server.store.update("users", "USER_ID", "7", row("DISTRICT_ID", "1", "TALUKA_ID", "11"));
        server.store.insert("users", row("USER_ID", "8", "DISTRICT_ID", "1", "TALUKA_ID", "11"), null);
        server.store.insert("users", row("USER_ID", "9", "DISTRICT_ID", "1", "TALUKA_ID", "12"), null);
        server.store.update("crops", "CROP_ID", "2", row("DESCRIPTION", "Hardy in drought"));
        // One active forum post by user 8 about crop 2; its crop header row is what gets tapped to
        // open the crop details.
        server.store.insert("forumposts", row("DISCUSSION", "FARM", "USER_ID", "8", "FD_DESCRIPTION", "Flowers drop", "FD_IMAGE", "",
                "STATUS", "Active", "VIEWR_CNT", "0", "REG_DATE", "06/01/2024", "CROP_ID", "2", "CROP_NAME", "Pomegranate"), "FD_ID");
        server.store.insert("plots", row("PLOT_ID", "31", "USER_ID", "7", "CROP_ID", "1", "CROPGROUP_ID", "1", "PLOT_NAME", "East field",
                "PRUNING_DATE", "06/10/2024", "HARVESTING_DAY", "120", "EXPECTED_OUTPUT", "8", "TOTAL_AREA", "2", "STATUS", "Active"), null);
        server.store.insert("plots", row("PLOT_ID", "32", "USER_ID", "8", "CROP_ID", "2", "PRUNING_DATE", "06/20/2024", "TOTAL_AREA", "1.5"), null);
        server.store.insert("plots", row("PLOT_ID", "33", "USER_ID", "8", "CROP_ID", "1", "PRUNING_DATE", "07/05/2024", "TOTAL_AREA", "3"), null);
        server.store.insert("plots", row("PLOT_ID", "34", "USER_ID", "9", "CROP_ID", "1", "PRUNING_DATE", "06/15/2024", "TOTAL_AREA", "5"), null);
        server.store.insert("plots", row("PLOT_ID", "35", "USER_ID", "8", "CROP_ID", "3", "PRUNING_DATE", "06/15/2024", "TOTAL_AREA", "4"), null);
        remember("MOBILE_NUMBER", "9800000001", "LANGUAGE", "en", "INTRO_INFO", "Yes", "DISTRICT_ID", "1", "TALUKA_ID", "11");
        // With the mobile number, language and intro flag stored, the splash screen hands on to
        // the dashboard, which is then driven by its bottom navigation.
        DashboardActivity home = follow(open(SplashActivity.class), DashboardActivity.class);
        click(home, R.id.navigation_krushicharcha);
        waitFor(() -> home.findViewById(R.id.recyclerview_krushi_Charchya) != null);
        RecyclerView posts = home.findViewById(R.id.recyclerview_krushi_Charchya);
        waitFor(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() == 1);
        // Each post row holds its own crop header list; the crop name in that list's first row
        // opens CropDetailsActivity.
        row(row(posts, 0).findViewById(R.id.recyclerview_headerCrop), 0).findViewById(R.id.tv_cropname).performClick();
        CropDetailsActivity crop = follow(home, CropDetailsActivity.class);
        waitFor(() -> text(crop, R.id.tvCropInfoDetailCropName).equals("Pomegranate"));
        assertEquals("Hardy in drought", text(crop, R.id.tvCropInfoDetailDescription));
        // The crop picture must end as the image Picasso fetched, not a placeholder.
        waitFor(() -> fetched(crop.findViewById(R.id.diagonalCropInfoDetailCropImage)));

        click(home, R.id.navigation_myplot);
        waitFor(() -> home.findViewById(R.id.MyplotRecyclerView) != null);
        RecyclerView myPlots = home.findViewById(R.id.MyplotRecyclerView);
        // Only plot 31 belongs to user 7, so My plot shows one row.
        waitFor(() -> myPlots.getAdapter() != null && myPlots.getAdapter().getItemCount() == 1);
        row(myPlots, 0).findViewById(R.id.cvMyPlot).performClick();
        PlotActivity plot = follow(home, PlotActivity.class);
        RecyclerView options = plot.findViewById(R.id.PlotrecyclerView);
        // Row 8 of the plot's options opens a dialog, and its pruning report entry starts the
        // analysis screen.
        row(options, 8).findViewById(R.id.rlPlotRecyclerMain).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.lr_PrunningReport).performClick();
        CropAnalysicActivity report = follow(plot, CropAnalysicActivity.class);
        // The report shows dates day first (dd/MM/yyyy), while the store holds them month first.
        assertEquals("01/06/2024", text(report, R.id.tvRegisteredUserConsultantSelectedStartDate));
        RecyclerView crops = report.findViewById(R.id.recycleViewgetReport);
        // 3.50 is plots 31 and 32 (2 + 1.5 acres), in two rows, one per crop. Plot 33 only counts
        // once the end date is moved later, and plots 34 and 35 are in neither total.
        waitFor(() -> crops.getAdapter() != null && "3.50".equals(text(report, R.id.tv_Totalacre)));
        assertEquals(2, crops.getAdapter().getItemCount());
        for (int shown : new int[]{R.id.tvRegisteredUserConsultantSelectedStartDate, R.id.tvRegisteredUserConsultantSelectedEndDate,
                R.id.tv_Totalacre, R.id.recycleViewgetReport}) {
            assertTrue("the report shows beside its chart", onScreen(report.findViewById(shown)));
        }
        // Row 1 is crop 2 (Pomegranate) and row 0 is crop 1.
        assertEquals("Pomegranate", ((TextView) row(crops, 1).findViewById(R.id.tv_cropName)).getText().toString());

        // The end date field opens its DatePickerDialog on a touch down, so a raw ACTION_DOWN
        // event is sent rather than a click.
        report.findViewById(R.id.tvRegisteredUserConsultantSelectedEndDate).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 6 shows as 07 in the end date text.
        picker.updateDate(2024, 6, 31);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("31/07/2024", text(report, R.id.tvRegisteredUserConsultantSelectedEndDate));
        click(report, R.id.btRegisteredUserConsultantSubmit);
        // The later end date adds plot 33: 2 + 1.5 + 3 = 6.50 in all. Crop 1's row sums 2 + 3 =
        // 5.0, with one decimal where the total has two.
        waitFor(() -> "6.50".equals(text(report, R.id.tv_Totalacre)));
        assertEquals("5.0", ((TextView) row(crops, 0).findViewById(R.id.tv_Totalplot)).getText().toString());
    }

    @Test
    public void aCropsDetailsTitleReadsAsItsLanguage() {
        // The details screen takes its crop from these stored keys; with LANGUAGE_ID 1 from the
        // setup, the title is the crop name followed by the fixed suffix asserted below.
        remember("CROP_NAMEE", "Onion", "CROP_IDID", "3");
        CropDetailsActivity crop = open(CropDetailsActivity.class);
        assertEquals("Onion माहिती", String.valueOf(crop.getSupportActionBar().getTitle()));
    }

    /** The picture that Picasso fetched shows (in a drawable of its own; a placeholder shows as it is). */
    private static boolean fetched(ImageView view) {
        return view.getDrawable() != null && view.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
    }

    /**
     * Reads the static list that the latest BlogMoreActivity filled, so the result follows the
     * most recent reply, whichever screen made it.
     */
    private static Blog firstBlog() {
        return BlogMoreActivity.listitemsBlogs.get(0);
    }

    @Test
    public void aBlogWithoutAPictureIsShared() {
        // BLOG_IMAGE is empty, so sharing has no picture to attach and must still start.
        server.store.insert("blogs", row("BLOG_ID", "63", "BLOG_TITLE", "Mulching", "BLOG", "Cover the soil", "BLOG_IMAGE", "",
                "BLOG_AUTHOR", "Dr. Kale", "CONSULTANT_ID", "3", "CAT_ID", "1"), null);
        BlogMoreActivity list = open(BlogMoreActivity.class);
        RecyclerView blogs = list.findViewById(R.id.rvBlogMore);
        waitFor(() -> items(blogs) == 1);
        row(blogs, 0).performClick();
        BlogDetailsActivity blog = follow(list, BlogDetailsActivity.class);
        click(blog, R.id.rlBlogDetailsShare);
        // Sharing starts a chooser; getNextStartedActivity returns the intent the screen started,
        // without running it.
        assertEquals(android.content.Intent.ACTION_CHOOSER, shadowOf(blog).getNextStartedActivity().getAction());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void audioLessonsPulledDownAfterAnEmptyListShowTheLessonsAdded() throws Exception {
        // With plot 5 on crop 1 and no audio lessons stored yet, the Learn tab first shows its
        // audio empty notice.
        server.store.insert("plots", row("PLOT_ID", "5", "USER_ID", "7", "CROP_ID", "1"), null);
        DashboardActivity home = open(DashboardActivity.class);
        click(home, R.id.navigation_education);
        waitFor(() -> home.findViewById(R.id.RLAudioNoData) != null && home.findViewById(R.id.RLAudioNoData).isShown());
        server.store.insert("audiolessons", row("AUDIO_ID", "81", "AUDIO_TITLE", "Grape pruning", "AUDIO_DESCRIPTION", "Listen", "AUDIO_URL", "/media/a81.mp3", "CROP_ID", "1"), null);
        // Eleven lessons with no crop (82 to 92) plus lesson 81 of crop 1 make the 12 rows
        // expected after the pull.
        for (int id = 82; id <= 92; id++) {
            server.store.insert("audiolessons", row("AUDIO_ID", String.valueOf(id), "AUDIO_TITLE", "Lesson " + id, "AUDIO_DESCRIPTION", "Listen", "AUDIO_URL", "/media/a" + id + ".mp3"), null);
        }
        android.view.ViewGroup pull = home.findViewById(R.id.srlAudioEducation);
        pullDown(pull);
        RecyclerView audio = home.findViewById(R.id.rvAudioEducation);
        waitFor(() -> items(audio) == 12);
        assertTrue("the lessons show in place of the empty notice", onScreen(audio) && !home.findViewById(R.id.RLAudioNoData).isShown());
        // pulled down again, the lessons scrolled before the reply lands still have their rows
        window(audio);
        // The second pull's reply lands after the scroll, so rows scrolled into view must still be
        // backed by the adapter; the count stays 12, neither doubled nor emptied.
        pullDown(pull);
        audio.scrollBy(0, 600);
        settle();
        assertEquals(12, items(audio));
    }

    /** Pulls the list's layout down: the spinner (its picture child) ends its settling animation, no frame being drawn here, and that hands on the pull. */
    private static void pullDown(android.view.ViewGroup pull) throws Exception {
        // Each step is an action and a y position at x 100: down at 10, moves to 60 and then 400,
        // and up at 400, a long downward drag.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], 100, step[1], 0));
        }
        // onAnimationEnd is protected on View, so it is looked up on View itself with
        // getDeclaredMethod and made accessible before it is invoked.
        java.lang.reflect.Method ended = android.view.View.class.getDeclaredMethod("onAnimationEnd");
        ended.setAccessible(true);
        // Only ImageView children get the call; that child is the spinner named in the comment
        // above.
        for (int i = 0; i < pull.getChildCount(); i++) {
            if (pull.getChildAt(i) instanceof ImageView) {
                ended.invoke(pull.getChildAt(i));
            }
        }
    }

    @Test
    public void leavingTheLessonsBeforeTheirSlowRepliesFailDoesNotCrash() {
        Held held = new Held();
        for (String path : new String[]{"/api/Video", "/api/Audio"}) {
            // Each path's reply is held until release, and its body is plain text, so both lesson
            // requests end in failure.
            server.on(path, held.until(request -> "not a reply".getBytes()));
        }
        // setup() takes the activity through create, start, resume and visible, so both lesson
        // requests are sent.
        org.robolectric.android.controller.ActivityController<EducationActivity> lessons =
                org.robolectric.Robolectric.buildActivity(EducationActivity.class).setup();
        // Waits until both requests have reached the server, so the screen is torn down while they
        // are in flight.
        held.asked(2);
        lessons.pause().stop().destroy();
        // Released only after destroy, so both failures reach a destroyed screen; the test passes
        // if that throws nothing.
        held.release();
    }
}
