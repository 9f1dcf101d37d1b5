/*
 * Drives the app's shop screens under Robolectric against a local test server whose store each
 * test fills. Setup before every test signs in user 7 of district 5, grants fine location and
 * simulates a GPS fix near the shops. It also stores three shops: two in district 5 at different
 * distances and one in district 6. Helpers add brands, categories and products, reach screens
 * through dashboard tiles, and join the texts of list rows. Each test taps through the screens as
 * a person would, then checks what the lists, dialogs and sheets show and the rows the server
 * stored.
 */
package com.melvoria.agrojay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melvoria.agrojay.FPO.FPOListActivity;
import com.melvoria.agrojay.dashboard.BuyerModule.BuyerActivity;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.KSK.KSKBrandsActivity;
import com.melvoria.agrojay.dashboard.KSK.KSKDetailsActivity;
import com.melvoria.agrojay.dashboard.KSK.KSKEnquiryActivity;
import com.melvoria.agrojay.dashboard.KSK.KSKListingActivity;
import com.melvoria.agrojay.dashboard.KSK.ProductListActivity;
import com.melvoria.agrojay.dashboard.MyagribuzzenquiryActivity;
import com.melvoria.agrojay.dashboard.agribuzz.AllproductActivity;
import com.melvoria.agrojay.dashboard.agribuzz.AsperCategoryshopActivity;
import com.melvoria.agrojay.dashboard.agribuzz.NearbyKSKActivity;
import com.melvoria.agrojay.dashboard.agribuzz.ProductcategoryActivity;
import com.melvoria.agrojay.dashboard.agribuzz.ProductdetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shops (KSK): nearby shops, a shop's brands, categories and products, an enquiry under my enquiries,
 * products by category with search, a shop's products and blog, my business, and the buyer module.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends AppTest {

    /**
     * Runs before each test, so every test starts from the same user, location and three shops;
     * tests that need more rows add them before opening any screen.
     */
    @Before
    public void signedInNearPune() {
        Application app = RuntimeEnvironment.getApplication();
        // District 5 is the one the listing tests rely on: they expect shops 1 and 2 of district
        // 5, never shop 3 of district 6.
        remember("USER_ID", "7", "LANGUAGE_ID", "1", "DISTRICT_ID", "5", "TALUKA_ID", "51");
        // Granting the permission up front lets the app read the location with no prompt to
        // answer.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        // The GPS provider is enabled before the fix is simulated, so the fix is reported through
        // an enabled provider.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.52);
        here.setLongitude(73.85);
        // Stamps the fix with the current time, so it carries a real time rather than zero.
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        // One degree of latitude is about 111 km, so shop 1, 0.18 degrees north, is about 20 km
        // away and shop 2, 0.01 degrees north, about 1.1 km; nearest first, district 5 lists shop
        // 2 and then shop 1.
        shop("1", "21", "Far Agro Shop", "5", "18.70", "73.85");
        shop("2", "22", "Near Krushi Kendra", "5", "18.53", "73.85");
        // Shop 3 is about as close as shop 2, but it lies in district 6, so any list that shows it
        // has not kept to the user's district.
        shop("3", "23", "Other District Shop", "6", "18.52", "73.86");
    }

    /**
     * Stores one shop row keyed by KSK_ID; the owner and address are built from the id, for
     * example "Owner 2" and "Road 2". Every shop starts with 0 views and a rating of 4, which
     * later tests either check or overwrite.
     */
    private void shop(String kskId, String consultantId, String name, String district, String lat, String lon) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("KSK_ID", kskId);
        row.put("CONSULTANT_ID", consultantId);
        row.put("KSK_NAME", name);
        row.put("OWNER_NAME", "Owner " + kskId);
        row.put("ADDRESS", "Road " + kskId);
        row.put("DISTRICT_ID", district);
        row.put("LATITUDE", lat);
        row.put("LONGITUDE", lon);
        // Starts at "0" so the test that opens shop 2 can expect exactly "1" after one visit.
        row.put("KSK_VIEWER", "0");
        row.put("RATING_KSK", "4");
        // The third argument names KSK_ID as the column that keys the row.
        server.store.insert("shops", row, "KSK_ID");
    }

    /**
     * Products belong to a shop through CONSULTANT_ID, not KSK_ID: consultant 22 is shop 2 and 21
     * is shop 1. Shop 2 gets brand Green Seeds with Tomato Seed (category 1) and Urea (category
     * 2); shop 1 gets Far Brand with Far Seed (category 1).
     */
    private void brandAndProducts() {
        // Map.of gives an immutable map with no fixed order, so each row is copied into a
        // LinkedHashMap, which can be changed and keeps its keys in order.
        server.store.insert("brands", new LinkedHashMap<>(Map.of("KSK_ID", "2", "CONSULTANT_ID", "22", "BRAND_NAME", "Green Seeds", "BRAND_NOTE", "Hybrid")), "BRAND_ID");
        server.store.insert("brands", new LinkedHashMap<>(Map.of("KSK_ID", "1", "CONSULTANT_ID", "21", "BRAND_NAME", "Far Brand", "BRAND_NOTE", "-")), "BRAND_ID");
        server.store.insert("productcategories", new LinkedHashMap<>(Map.of("AC_ID", "1", "AC_NAME", "Seeds", "SHORT_DESC", "")), "AC_ID");
        server.store.insert("productcategories", new LinkedHashMap<>(Map.of("AC_ID", "2", "AC_NAME", "Fertilizers", "SHORT_DESC", "")), "AC_ID");
        product("101", "22", "1", "Tomato Seed");
        product("102", "22", "2", "Urea");
        product("103", "21", "1", "Far Seed");
    }

    /**
     * Stores a product priced 100 with discount 10 per kg and with price view "Yes"; the product
     * list later shows it as Rs.90/kg.
     */
    private void product(String id, String consultantId, String catId, String name) {
        // Map.of takes at most ten pairs, and these are nine; the two descriptions are put
        // afterwards, which brings the row to eleven columns.
        Map<String, Object> row = new LinkedHashMap<>(Map.of("PRODUCT_ID", id, "CONSULTANT_ID", consultantId, "CAT_ID", catId,
                "PRODUCT_NAME", name, "PRODUCT_DESCRIPTION", name + " from the shop", "PRICE", "100", "PRODUCT_DESCOUNT", "10",
                "UNIT", "kg", "PRODUCT_PRICE_VEIW", "Yes"));
        // The English and Hindi descriptions differ from PRODUCT_DESCRIPTION, so the language tabs
        // of a product can be told apart by their text.
        row.put("DESCRIPTION_E", name + " in English");
        row.put("DESCRIPTION_H", name + " in Hindi");
        server.store.insert("products", row, "PRODUCT_ID");
    }

    /**
     * Joins one view's text from every adapter position, with a comma before each but the first,
     * for example "Seeds,Fertilizers". An empty adapter gives "". It counts adapter items rather
     * than laid-out children, so rows off screen are included too.
     */
    private static String rowTexts(RecyclerView list, int id) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.append(i == 0 ? "" : ",").append(rowText(list, i, id));
        }
        return texts.toString();
    }

    /** The texts that a view and those in it show, one a line. */
    private static String shownTexts(android.view.View view) {
        // EditText and Button extend TextView, so their texts are gathered too; a view's own text
        // comes before the texts of its children, depth first.
        StringBuilder texts = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        // For a view that is not a ViewGroup the condition fails at once, so the recursion stops
        // at leaves.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            texts.append(shownTexts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /** The screen that the dashboard's tile at the position opens. */
    private static <T extends android.app.Activity> T fromTile(int position, Class<T> screen) {
        // The tile list fills in after the dashboard opens, so the test waits for its adapter
        // before it reads a row. Position 2 leads to buyers, 3 to products by category and 5 to
        // the shop listing.
        DashboardActivity home = open(DashboardActivity.class);
        RecyclerView tiles = home.findViewById(R.id.rvHomeCategory);
        waitFor(() -> tiles.getAdapter() != null);
        row(tiles, position).findViewById(R.id.cardViewCategory).performClick();
        return follow(home, screen);
    }

    /** The shops of my district, from the dashboard's shop tile. */
    private KSKListingActivity nearbyShops() {
        KSKListingActivity listing = fromTile(5, KSKListingActivity.class);
        RecyclerView shops = list(listing, R.id.recyclerview_ksk);
        // Exactly two: shops 1 and 2 of district 5, with shop 3 of district 6 left out.
        waitFor(() -> shops.getAdapter() != null && shops.getAdapter().getItemCount() == 2);
        return listing;
    }

    /** Opens the nearest shop from the listing, as a person would. */
    private KSKDetailsActivity openNearestShop() {
        KSKListingActivity listing = nearbyShops();
        // Row 0 is the nearest shop, shop 2, "Near Krushi Kendra", about 1.1 km away.
        row(list(listing, R.id.recyclerview_ksk), 0).performClick();
        return follow(listing, KSKDetailsActivity.class);
    }

    @Test
    public void aShopShowsItsBrandsAndCategoriesAndEachOpensItsProducts() {
        // Every check below is made for shop 2, consultant 22.
        brandAndProducts();
        KSKDetailsActivity details = openNearestShop();
        androidx.viewpager.widget.ViewPager pager = details.findViewById(R.id.ViewpagerKSK);
        // Gives the pager a size and position of 1000 by 2000, so it has room to place its pages
        // and their views get created.
        pager.measure(0, 0);
        pager.layout(0, 0, 1000, 2000);
        // A lambda may only capture effectively final locals, so the lists are passed out through
        // the elements of an array.
        RecyclerView[] lists = new RecyclerView[2];
        waitFor(() -> {
            java.util.List<androidx.fragment.app.Fragment> pages = details.getSupportFragmentManager().getFragments();
            // The first two fragments are the brands page and then the categories page; both hold
            // their rows in a list with the id rvBrands.
            for (int i = 0; i < pages.size() && i < 2; i++) {
                lists[i] = pages.get(i).getView() == null ? null : pages.get(i).getView().findViewById(R.id.rvBrands);
            }
            return lists[0] != null && lists[0].getAdapter() != null && lists[1] != null && lists[1].getAdapter() != null;
        });
        // Only shop 2's brand; Far Brand belongs to shop 1.
        assertEquals("Green Seeds", rowTexts(lists[0], R.id.tvBrandName));
        assertEquals("Seeds,Fertilizers", rowTexts(lists[1], R.id.tvBrandName));

        // Following the brand opens its products, which are consultant 22's Tomato Seed and Urea
        // but not shop 1's Far Seed. Row 0 shows 100 less discount 10 as Rs.90/kg.
        row(lists[0], 0).findViewById(R.id.tvfollow).performClick();
        ProductListActivity products = follow(details, ProductListActivity.class);
        RecyclerView productList = products.findViewById(R.id.rvProductList);
        waitFor(() -> productList.getAdapter() != null && productList.getAdapter().getItemCount() == 2);
        assertEquals("Tomato Seed,Urea", rowTexts(productList, R.id.tv_catTitle));
        assertEquals("Rs.90/kg", rowText(productList, 0, R.id.tvPackPrice));

        // Row 1 of the categories page is Fertilizers; it leads first to the shop's brands and
        // then, through Green Seeds, to Urea alone, the only product of consultant 22 in category
        // 2.
        row(lists[1], 1).findViewById(R.id.tvfollow).performClick();
        KSKBrandsActivity brands = follow(details, KSKBrandsActivity.class);
        RecyclerView brandList = brands.findViewById(R.id.rvKsk);
        waitFor(() -> brandList.getAdapter() != null && brandList.getAdapter().getItemCount() == 1);
        assertEquals("Green Seeds", rowText(brandList, 0, R.id.tvBrandName));
        row(brandList, 0).performClick();
        ProductListActivity fertilizers = follow(brands, ProductListActivity.class);
        RecyclerView fertilizerList = fertilizers.findViewById(R.id.rvProductList);
        waitFor(() -> fertilizerList.getAdapter() != null && fertilizerList.getAdapter().getItemCount() == 1);
        assertEquals("Urea", rowText(fertilizerList, 0, R.id.tv_catTitle));
    }

    @Test
    public void scrollingAShopsCategoriesToTheEndLoadsItsNextOnesOnly() {
        brandAndProducts();
        // Adds categories 3 to 12, each with one product whose id is "2" followed by i, so 23
        // through 212. Only category 12's product belongs to consultant 21. Shop 2 therefore has
        // products in eleven categories (1 to 11), one more than the ten of the first load.
        for (int i = 3; i <= 12; i++) {
            server.store.insert("productcategories", new LinkedHashMap<>(Map.of("AC_ID", "" + i, "AC_NAME", "Category " + i, "SHORT_DESC", "")), "AC_ID");
            product("2" + i, i == 12 ? "21" : "22", "" + i, "Product " + i);
        }
        KSKDetailsActivity details = openNearestShop();
        RecyclerView[] categories = new RecyclerView[1];
        waitFor(() -> {
            java.util.List<androidx.fragment.app.Fragment> pages = details.getSupportFragmentManager().getFragments();
            // The categories page is the second fragment; until it exists and has a view, the
            // lookup yields null and the wait goes on.
            categories[0] = pages.size() < 2 || pages.get(1).getView() == null ? null : pages.get(1).getView().findViewById(R.id.rvBrands);
            return categories[0] != null && items(categories[0]) == 10;
        });
        // Scrolling to the end of the ten rows asks for the next ones; only Category 11 should
        // come, because category 12 holds no product of this shop.
        list(categories[0], 10).scrollBy(0, 100);
        waitFor(() -> items(categories[0]) == 11);
        settle();
        // Position 10 is the eleventh row, the one the scroll added.
        assertEquals("Category 11", rowText(list(categories[0], 11), 10, R.id.tvBrandName));
    }

    @Test
    public void feedbackOnAShopIsStoredAndShowsInItsCommentsWithItsAuthorAndTheStarsChosen() {
        // Gives user 7 a full name, so the comment can be checked with its author.
        server.store.insert("users", row("USER_ID", "7", "FULL_NAME", "Ravi Patil"), "USER_ID");
        KSKDetailsActivity details = openNearestShop();
        click(details, R.id.tvFeedback);
        // The dialog's bar must stay five stars wide at any width before a rating is chosen.
        RatingBar chosen = (RatingBar) inDialog(R.id.ratingbarMyEnquiry);
        assertTrue(fiveStarsWide(chosen));
        chosen.setRating(3);
        ((android.widget.EditText) inDialog(R.id.etComment)).setText("Good seeds and fair prices");
        inDialog(R.id.btnSubmit).performClick();
        // The thank-you toast marks the end of the submit; only then is the stored row checked.
        waitFor(() -> details.getString(R.string.txt_ksk_feedback).equals(lastToast()));
        // The three stars chosen are stored as the text "3.0".
        assertEquals("3.0", server.store.first("shopfeedback", Map.of("USER_ID", "7")).get("RATING"));

        // A fresh screen started with the same intent loads shop 2 again, comments included, from
        // the server.
        KSKDetailsActivity again = open(KSKDetailsActivity.class, details.getIntent());
        click(again, R.id.ivComment);
        RecyclerView comments = list(again, R.id.rvComments, 1);
        // Name and comment are joined here to check both in one assertion: the comment shows under
        // the author's full name.
        assertEquals("Ravi Patil: Good seeds and fair prices", rowText(comments, 0, R.id.tv_Username) + ": " + rowText(comments, 0, R.id.Usercomment));
        RatingBar stars = row(comments, 0).findViewById(R.id.ratingbarConsultantRate);
        assertEquals(3f, stars.getRating(), 0);
        assertTrue(fiveStarsWide(stars));
    }

    @Test
    public void aShopsFeedbackDialogShowsOnlyItsPictureCloseIconNameStarsCommentAndSubmitAndItsCloseIconClosesIt() {
        // Opens the feedback dialog of the nearest shop.
        click(openNearestShop(), R.id.tvFeedback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        java.util.Set<Integer> shown = new java.util.HashSet<>();
        // Walks the dialog's views from its content root with a stack, depth first, taking each
        // child once.
        java.util.Deque<View> views = new java.util.ArrayDeque<>(java.util.List.of(dialog.findViewById(android.R.id.content)));
        while (!views.isEmpty()) {
            View view = views.pop();
            // A group's own id is never recorded; a group counts only through the leaves inside it
            // that are shown.
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.push(((android.view.ViewGroup) view).getChildAt(i));
                }
            } else if (view.isShown()) {
                shown.add(view.getId());
            }
        }
        // The shown leaves must be exactly these six: any other visible leaf, or any of these
        // hidden, fails the test.
        assertEquals(java.util.Set.of(R.id.productimage, R.id.ivClose, R.id.tvKSKName, R.id.ratingbarMyEnquiry, R.id.etComment, R.id.btnSubmit), shown);
        android.widget.ImageView close = dialog.findViewById(R.id.ivClose);
        // The close icon must have a picture, so there is something to see and tap.
        assertTrue(close.getDrawable() != null);
        close.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aShopsCommentIconOpensTheSheetWithItsCommentsAndItsCloseIconHidesIt() {
        // A stored comment on shop 2 by user 7, rated 4, that the sheet should list.
        server.store.insert("shopfeedback", row("FEEDBACK_ID", "81", "KSK_ID", "2", "CONSULTANT_ID", "22", "USER_ID", "7", "PLOT_ID", "0", "RATING", "4",
                "REVIEW", "Good seeds"), "FEEDBACK_ID");
        KSKDetailsActivity details = openNearestShop();
        View sheet = details.findViewById(R.id.bottom_sheetcategories);
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
        // The comment sheet starts hidden; tapping the comment icon brings it up collapsed, and
        // its close icon hides it again.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, behavior.getState());
        click(details, R.id.ivComment);
        waitFor(() -> behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED);
        assertEquals("Good seeds", rowText(list(sheet.findViewById(R.id.rvComments), 1), 0, R.id.Usercomment));
        // ivCiose is the sheet's close icon, a different id from the dialog's ivClose.
        click(details, R.id.ivCiose);
        waitFor(() -> behavior.getState() == BottomSheetBehavior.STATE_HIDDEN);
    }

    @Test
    public void aShopIsSharedWithItsPictureAsAContentUriThatTheReceivingAppCanRead() {
        KSKDetailsActivity details = openNearestShop();
        click(details, R.id.ivNotification);
        // Sharing starts a chooser; the intent it offers travels in EXTRA_INTENT, and that intent
        // carries the picture in EXTRA_STREAM.
        Intent shared = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // A content URI is served by a provider, which can grant the receiving app access to read
        // it.
        assertEquals("content", ((android.net.Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    /** Whether the bar shows five stars, not as many as its row has room for. */
    private static boolean fiveStarsWide(RatingBar bar) {
        int[] widths = new int[2];
        for (int i = 0; i < 2; i++) {
            ((View) bar.getParent()).measure(View.MeasureSpec.makeMeasureSpec(1080 * (i + 1), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            widths[i] = bar.getMeasuredWidth();
        }
        return bar.getNumStars() == 5 && widths[0] == widths[1];
    }

    @Test
    public void aProductsNearbyShopsListNearestFirstAndTheOneChosenGetsTheEnquiry() {
        brandAndProducts();
        // Shop 4, also consultant 22, sits 0.08 degrees north, about 8.9 km away, so it falls
        // between shop 2 at 1.1 km and shop 1 at 20 km.
        shop("4", "22", "Near Kendra Branch", "5", "18.60", "73.85");
        ProductcategoryActivity all = fromTile(3, ProductcategoryActivity.class);
        RecyclerView shops = all.findViewById(R.id.recycleview_Productlist);
        // Three rows: shop 1, plus shops 2 and 4, which both carry consultant 22's products.
        waitFor(() -> shops.getAdapter() != null && shops.getAdapter().getItemCount() == 3);
        row(shops, 1).findViewById(R.id.rl_productlist).performClick();
        AllproductActivity shop = follow(all, AllproductActivity.class);
        // Row 1 of the shop's two products is Urea, product 102.
        row(pageList(shop, R.id.recyclerview_product, 2), 1).findViewById(R.id.cv_myProduct).performClick();
        ProductdetailsActivity product = follow(shop, ProductdetailsActivity.class);
        click(product, R.id.btn_enquiry);

        NearbyKSKActivity nearby = follow(product, NearbyKSKActivity.class);
        RecyclerView near = nearby.findViewById(R.id.rvKsk);
        waitFor(() -> near.getAdapter() != null && near.getAdapter().getItemCount() == 2);
        // Only the shops of Urea's consultant are listed, nearest first: shop 2 before shop 4,
        // while shop 1 is left out.
        assertEquals("Near Krushi Kendra,Near Kendra Branch", rowTexts(near, R.id.tvKskname));
        // Chooses shop 4, so the stored enquiry must name KSK_ID 4 rather than the nearest shop.
        row(near, 1).performClick();
        click(nearby, R.id.btnSendEnquiry);
        inDialog(R.id.btnSubmit).performClick();
        follow(nearby, MyagribuzzenquiryActivity.class);
        Map<String, Object> enquiry = server.store.table("enquiries").get(0);
        assertEquals("Urea at 4", enquiry.get("CS_TITLE") + " at " + enquiry.get("KSK_ID"));
    }

    @Test
    public void followingAShopWithoutFollowersCountsOneAndUnfollowingItCountsNone() {
        brandAndProducts();
        ProductcategoryActivity all = fromTile(3, ProductcategoryActivity.class);
        // Without shop 4 only two shops have products; row 0 is one of them.
        row(list(all, R.id.recycleview_Productlist, 2), 0).findViewById(R.id.rl_productlist).performClick();
        AllproductActivity shop = follow(all, AllproductActivity.class);
        click(shop, R.id.tvfollow);
        // Following a shop with no followers shows 1, and following again reverses it to 0.
        waitFor(() -> "1".equals(text(shop, R.id.tvfollowers)));
        click(shop, R.id.tvfollow);
        waitFor(() -> "0".equals(text(shop, R.id.tvfollowers)));
    }

    @Test
    public void anEnquiryForAShopsProductIsSentWithWhereTheFarmerIs() {
        brandAndProducts();
        // A thread-safe list, because the handler may run on the server's thread while the test
        // thread reads the list.
        java.util.List<String> sent = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Records the latitude and longitude of each product enquiry posted, as the text
        // "lat,lon".
        server.on("POST", "/api/AgribuzzProductEnquiry", request -> {
            sent.add(request.param("LATTITUDE") + "," + request.param("LONGITUDE"));
            return null;
        });
        // Opens Urea's details directly, as seen from shop consultant 22's side.
        Intent urea = new Intent(RuntimeEnvironment.getApplication(), ProductdetailsActivity.class)
                .putExtra("ProductId", "102").putExtra("ConsultantId", "22").putExtra("iSFrom", "KSK");
        click(open(ProductdetailsActivity.class, urea), R.id.btnKSKenquiry);
        inDialog(R.id.btnSubmit);
        // Exactly one enquiry, carrying the simulated fix of 18.52 and 73.85.
        assertEquals("[18.52,73.85]", sent.toString());
    }

    /** My enquiries with a pending enquiry for product 102 at shop 2, its feedback dialog open. */
    private MyagribuzzenquiryActivity feedbackOnAPendingShopEnquiry() {
        // Seeds one pending enquiry by user 7 for Urea (product 102) at shop 2 and opens "my
        // enquiries" on it. The list must hold one row, and that row's send-feedback button opens
        // the dialog the callers fill in.
        brandAndProducts();
        server.store.insert("enquiries", new LinkedHashMap<>(Map.of("USER_ID", "7", "CROPSEED_ID", "102", "KSK_ID", "2", "CS_TITLE", "Urea",
                "ENQUIRY_FOR", "KSK", "STATUS", "Pending")), "SEEDENQUIRY_ID");
        // The ENQCAT key given to remember is set to 2 before the enquiries screen opens.
        remember("ENQCAT", "2");
        MyagribuzzenquiryActivity mine = open(MyagribuzzenquiryActivity.class);
        clickInRow(list(mine, R.id.rvKsk, 1), 0, R.id.btnSendFeedback);
        return mine;
    }

    @Test
    public void ratingAProductFromMyEnquiriesIsStoredAndItsSendFeedbackGoes() throws Exception {
        MyagribuzzenquiryActivity mine = feedbackOnAPendingShopEnquiry();
        ((RatingBar) inDialog(R.id.ratingbarMyEnquiry)).setRating(2);
        ((android.widget.EditText) inDialog(R.id.etComment)).setText("Grew well");
        inDialog(R.id.btnSubmit).performClick();
        // Submitting closes the enquiries screen; the stored rating is checked only after that.
        waitFor(mine::isFinishing);
        Map<String, Object> rating = server.store.first("productratings", Map.of("PRODUCT_ID", "102"));
        assertEquals("Grew well", rating.get("FEEDBACK"));
        // RATINGS is parsed from its text, so a stored 2 and a stored "2.0" both pass.
        assertEquals(2.0, Double.parseDouble(String.valueOf(rating.get("RATINGS"))), 0);

        // Opened again, the rated enquiry shows its two stars and no longer offers to send
        // feedback.
        RecyclerView again = list(open(MyagribuzzenquiryActivity.class), R.id.rvKsk, 1);
        assertEquals(View.GONE, row(again, 0).findViewById(R.id.btnSendFeedback).getVisibility());
        assertEquals(2f, ((RatingBar) row(again, 0).findViewById(R.id.ratingBar)).getRating(), 0);
        // the answers hold no JSON null, though the products have no picture and their shops no photo
        for (String answer : new String[]{"AgribuzProductEnquiry?TYPE=KSK&USER_ID=7", "AgribuzProduct?CONSULTANT_ID=22"}) {
            // Reads the raw answers of two endpoints with try-with-resources, which closes the
            // stream. Any "null" in a body fails, even one inside a word.
            try (java.io.InputStream in = new java.net.URL("http://127.0.0.1:" + server.port() + "/api/" + answer).openStream()) {
                assertFalse(answer, new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("null"));
            }
        }
    }

    @Test
    public void ratingAProductWhileTheServerCanNotBeReachedKeepsTheDialogWithTheFeedbackTyped() {
        MyagribuzzenquiryActivity mine = feedbackOnAPendingShopEnquiry();
        android.widget.EditText comment = (android.widget.EditText) inDialog(R.id.etComment);
        comment.setText("Grew well");
        // With the server stopped, the submit cannot reach it.
        server.stop();
        inDialog(R.id.btnSubmit).performClick();
        waitFor(() -> mine.getString(R.string.ERROR_CHECK_INTERNET).equals(lastToast()));
        // After the error toast the dialog is still up, and the typed comment is kept rather than
        // cleared.
        assertTrue(comment.isShown());
        assertEquals("Grew well", comment.getText().toString());
    }

    @Test
    public void aShopOwnerSeesTheEnquiriesSentToHisShopAndCompletesOne() {
        // Passes null as the key column. User 30 is the owner of shop 2 through consultant 22.
        server.store.insert("users", new LinkedHashMap<>(Map.of("USER_ID", "30", "CONSULTANT_ID", "22", "IS_KSK", "Yes")), null);
        // Each pair is a shop id and a title: two enquiries for shop 2 and one for shop 1, which
        // the owner must not see.
        String[][] sent = {{"2", "Tomato Seed"}, {"1", "Far Seed"}, {"2", "Urea"}};
        for (String[] enquiry : sent) {
            server.store.insert("enquiries", new LinkedHashMap<>(Map.of("USER_ID", "7", "KSK_ID", enquiry[0], "CS_TITLE", enquiry[1],
                    "PRICE", "100", "DISCOUNT", "10", "UNIT", "kg", "PRODUCT_PRICE_VEIW", "Yes", "TOTAL_RATING", "0", "STATUS", "Pending")), "SEEDENQUIRY_ID");
        }
        // Replaces the signed-in user 7 with the owner, user 30.
        remember("USER_ID", "30");
        com.melvoria.agrojay.KSKAccount.KSKMainActivity main = open(com.melvoria.agrojay.KSKAccount.KSKMainActivity.class);
        click(main, R.id.llEnquiry);
        KSKEnquiryActivity mine = follow(main, KSKEnquiryActivity.class);
        RecyclerView enquiries = mine.findViewById(R.id.recyclerview_ksk);
        waitFor(() -> enquiries.getAdapter() != null && enquiries.getAdapter().getItemCount() == 2);
        assertEquals("Tomato Seed,Urea", rowTexts(enquiries, R.id.tvCS_TITLE));

        // Completes Urea, row 1, through the positive button of the confirmation dialog.
        row(enquiries, 1).findViewById(R.id.btnCompleted).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Both rows stay listed; only the completed row loses its button, while Tomato Seed keeps
        // its own.
        waitFor(() -> enquiries.getAdapter().getItemCount() == 2 && !row(enquiries, 1).findViewById(R.id.btnCompleted).isShown());
        assertEquals("Completed", server.store.first("enquiries", Map.of("CS_TITLE", "Urea")).get("STATUS"));
        assertTrue(row(enquiries, 0).findViewById(R.id.btnCompleted).isShown());
    }

    @Test
    public void aShopOwnerSeesThePriceOfAnEnquiryWithoutADiscount() {
        server.store.insert("users", new LinkedHashMap<>(Map.of("USER_ID", "30", "CONSULTANT_ID", "22", "IS_KSK", "Yes")), null);
        // With discount 0, the price shown is the full 100.
        server.store.insert("enquiries", new LinkedHashMap<>(Map.of("USER_ID", "7", "KSK_ID", "2", "CS_TITLE", "Urea", "PRICE", "100",
                "DISCOUNT", "0", "UNIT", "kg", "PRODUCT_PRICE_VEIW", "Yes", "TOTAL_RATING", "0", "STATUS", "Pending")), "SEEDENQUIRY_ID");
        remember("USER_ID", "30");
        RecyclerView enquiries = list(open(KSKEnquiryActivity.class), R.id.recyclerview_ksk, 1);
        assertTrue(row(enquiries, 0).findViewById(R.id.product_price).isShown());
        // This row writes a space after "Rs.", unlike the product list's "Rs.90/kg".
        assertEquals("Rs. 100/kg", rowText(enquiries, 0, R.id.product_price));
    }

    @Test
    public void aSearchOfNearbyShopsFindsOneByNameAndOpensItWithItsOwnBrandsOnly() {
        brandAndProducts();
        KSKListingActivity listing = nearbyShops();
        RecyclerView shops = list(listing, R.id.recyclerview_ksk);
        // Lower-case "far" still finds "Far Agro Shop", so the search ignores letter case.
        type(listing, R.id.edt_seatrchProduct, "far");
        waitFor(() -> shops.getAdapter().getItemCount() == 1);
        assertEquals("Far Agro Shop", rowText(shops, 0, R.id.tvKskname));
        row(shops, 0).performClick();
        KSKDetailsActivity details = follow(listing, KSKDetailsActivity.class);
        assertEquals("Far Agro Shop", text(details, R.id.tvKskName));
        // Opened from the search, shop 1 lists only its own brand, Far Brand, and not Green Seeds.
        assertEquals("Far Brand", rowTexts(pageList(details, R.id.rvBrands, 1), R.id.tvBrandName));
    }

    @Test
    public void aShopNotYetRatedShowsNoStarsAmongTheNearbyShopsAndThoseOfAProduct() {
        brandAndProducts();
        // An empty rating stands for a shop not yet rated.
        server.store.update("shops", "KSK_ID", "2", row("RATING_KSK", ""));
        RecyclerView shops = list(nearbyShops(), R.id.recyclerview_ksk, 2);
        // Row 0 is shop 2, the nearest, which now has no rating and shows 0 stars; shop 1 keeps
        // its 4.
        assertEquals(0f, ((RatingBar) row(shops, 0).findViewById(R.id.ratingKsk)).getRating(), 0);
        assertEquals(4f, ((RatingBar) row(shops, 1).findViewById(R.id.ratingKsk)).getRating(), 0);
        // The extra keys here are "productid" and "ConsultantId", spelled as the screen reads
        // them.
        Intent urea = new Intent(RuntimeEnvironment.getApplication(), NearbyKSKActivity.class).putExtra("productid", "102").putExtra("ConsultantId", "22");
        // Without shop 4, only shop 2 carries consultant 22's Urea.
        RecyclerView near = list(open(NearbyKSKActivity.class, urea), R.id.rvKsk, 1);
        assertEquals(0f, ((RatingBar) row(near, 0).findViewById(R.id.ratingKsk)).getRating(), 0);
    }

    @Test
    public void anEnquiryForAShopsProductShowsUnderMyEnquiries() {
        brandAndProducts();
        KSKDetailsActivity details = openNearestShop();
        // Opens shop 2's product list directly by consultant.
        Intent brand = new Intent(details, ProductListActivity.class).putExtra("Consultantid", "22");
        ProductListActivity products = open(ProductListActivity.class, brand);
        RecyclerView productList = products.findViewById(R.id.rvProductList);
        waitFor(() -> productList.getAdapter() != null && productList.getAdapter().getItemCount() == 2);
        row(productList, 1).findViewById(R.id.cv_myProduct).performClick();
        ProductdetailsActivity product = follow(products, ProductdetailsActivity.class);
        waitFor(() -> "Urea".equals(text(product, R.id.tv_catTitle)));
        java.util.List<String> languages = new java.util.ArrayList<>();
        // The list is cleared on each poll, so repeated polls do not add the same text twice; two
        // non-empty pages mean the default and Hindi descriptions are loaded.
        waitFor(() -> {
            languages.clear();
            for (androidx.fragment.app.Fragment page : product.getSupportFragmentManager().getFragments()) {
                TextView description = page.getView() == null ? null : page.getView().findViewById(R.id.tvDesc);
                if (description != null && description.getText().length() > 0) {
                    languages.add(description.getText().toString());
                }
            }
            return languages.size() == 2;
        });
        ((com.google.android.material.tabs.TabLayout) product.findViewById(R.id.tabLang)).getTabAt(2).select();
        waitFor(() -> {
            java.util.List<androidx.fragment.app.Fragment> pages = product.getSupportFragmentManager().getFragments();
            // The English page is the last fragment; until it has a view and text, nothing is
            // added.
            TextView english = pages.get(pages.size() - 1).getView() == null ? null
                    : pages.get(pages.size() - 1).getView().findViewById(R.id.tvDesc);
            // The contains check keeps repeated polls from adding the English text more than once,
            // and the first two entries are kept.
            if (english != null && english.getText().length() > 0 && !languages.contains(english.getText().toString())) {
                languages.add(english.getText().toString());
            }
            return languages.size() == 3;
        });
        // The default description, then Hindi, then English, in the order the pages appeared.
        assertEquals("[Urea from the shop, Urea in Hindi, Urea in English]", languages.toString());

        click(product, R.id.btnKSKenquiry);
        inDialog(R.id.btnSubmit).performClick();
        MyagribuzzenquiryActivity mine = follow(product, MyagribuzzenquiryActivity.class);
        RecyclerView enquiries = mine.findViewById(R.id.rvKsk);
        waitFor(() -> enquiries.getAdapter() != null && enquiries.getAdapter().getItemCount() == 1);
        assertEquals("Urea", rowText(enquiries, 0, R.id.tvCS_TITLE));
        assertEquals("KSK", server.store.table("enquiries").get(0).get("ENQUIRY_FOR"));
        // the shop's name as its shop holds it (the shop keeps no company name), and no "null" anywhere
        assertEquals("Near Krushi Kendra", rowText(enquiries, 0, R.id.tv_myenquiryproductName));
        // shownTexts gathers every text in the row, so a "null" in any field fails.
        assertFalse(shownTexts(row(enquiries, 0)).contains("null"));
    }

    @Test
    public void productsByCategoryShowEachShopWithItsProductsAndASearchNarrowsThem() {
        brandAndProducts();
        ProductcategoryActivity all = fromTile(3, ProductcategoryActivity.class);
        RecyclerView categories = all.findViewById(R.id.recyclerView_productcategory);
        RecyclerView shops = all.findViewById(R.id.recycleview_Productlist);
        // Waits for both lists at once: two categories and two shops with products.
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 2
                && shops.getAdapter() != null && shops.getAdapter().getItemCount() == 2);
        assertEquals("Seeds,Fertilizers", rowTexts(categories, R.id.tv_Productname));

        row(categories, 0).findViewById(R.id.tv_Productname).performClick();
        AsperCategoryshopActivity byCategory = follow(all, AsperCategoryshopActivity.class);
        RecyclerView shopsOfCategory = byCategory.findViewById(R.id.recycleview_Productlist);
        // Both shops have a product in Seeds: shop 2's Tomato Seed and shop 1's Far Seed.
        waitFor(() -> shopsOfCategory.getAdapter() != null && shopsOfCategory.getAdapter().getItemCount() == 2);

        ((androidx.appcompat.widget.SearchView) shadowOf(byCategory).getOptionsMenu().findItem(R.id.action_search)
                .getActionView()).setQuery("tomato", false);
        // Setting the query without submitting it still narrows the list to the one shop that has
        // a tomato product.
        waitFor(() -> shopsOfCategory.getAdapter().getItemCount() == 1);
        assertEquals("Near Krushi Kendra", rowText(shopsOfCategory, 0, R.id.tv_shopname));
        RecyclerView productsOfShop = row(shopsOfCategory, 0).findViewById(R.id.recyclerViewShopCategory);
        RecyclerView.Adapter products = productsOfShop.getAdapter();
        assertEquals(1, products.getItemCount());
        // Creates and binds a holder by hand so the nested list's first product can be read
        // whether or not that list has been laid out.
        RecyclerView.ViewHolder product = products.createViewHolder(productsOfShop, products.getItemViewType(0));
        products.bindViewHolder(product, 0);
        assertEquals("Tomato Seed", ((TextView) product.itemView.findViewById(R.id.tv_catTitle)).getText().toString());
    }

    @Test
    public void aShopOfACategoryShowsAllItsProductsAndItsBlog() {
        brandAndProducts();
        // One blog by each shop; only author 22's, that of shop 2, should be shown.
        server.store.insert("blogs", new LinkedHashMap<>(Map.of("AUTHOR_ID", "22", "BLOG_TITLE", "Sowing tomatoes", "BLOG_SHORT", "How",
                "BLOG", "Sow in rows", "BLOG_CAT", "1")), "BLOG_ID");
        server.store.insert("blogs", new LinkedHashMap<>(Map.of("AUTHOR_ID", "21", "BLOG_TITLE", "Another shop's blog", "BLOG_SHORT", "-",
                "BLOG", "-", "BLOG_CAT", "1")), "BLOG_ID");
        Intent fertilizers = new Intent(RuntimeEnvironment.getApplication(), AsperCategoryshopActivity.class)
                .putExtra("CAT_ID", "2").putExtra("TITLE", "Fertilizers");
        AsperCategoryshopActivity byCategory = open(AsperCategoryshopActivity.class, fertilizers);
        RecyclerView shops = byCategory.findViewById(R.id.recycleview_Productlist);
        // Only shop 2 has a product in Fertilizers, namely Urea.
        waitFor(() -> shops.getAdapter() != null && shops.getAdapter().getItemCount() == 1);
        row(shops, 0).findViewById(R.id.rl_productlist).performClick();
        AllproductActivity shop = follow(byCategory, AllproductActivity.class);

        RecyclerView products = pageList(shop, R.id.recyclerview_product, 2);
        ((com.google.android.material.tabs.TabLayout) shop.findViewById(R.id.tabEducation1)).getTabAt(1).select();
        RecyclerView blogs = pageList(shop, R.id.recycleview_shopblog, 1);
        // Opened from Fertilizers, the shop still lists all its products, Tomato Seed as well as
        // Urea.
        assertEquals("Tomato Seed,Urea", rowTexts(products, R.id.tv_catTitle));
        assertEquals("Sowing tomatoes", rowText(blogs, 0, R.id.tv_BlodTitle));
    }

    /** A shop with twelve onion seeds beside its other products, open on its first ten products. */
    private AllproductActivity shopWithTwelveOnionSeeds() {
        brandAndProducts();
        // Adds products 111 to 122 to shop 2, so the shop has fourteen products, twelve of them
        // onion seeds.
        for (int i = 1; i <= 12; i++) {
            product(String.valueOf(110 + i), "22", "1", "Onion Seed " + i);
        }
        // The keys are given as written, CONSULANT_ID included; CAT_ID 0 comes with them.
        remember("CONSULANT_ID", "22", "CAT_ID", "0");
        AllproductActivity shop = open(AllproductActivity.class);
        RecyclerView products = shop.findViewById(R.id.recyclerview_product);
        // The first load brings ten rows, and the wait also needs laid-out children so that rows
        // can be read.
        waitFor(() -> items(products) == 10 && products.getChildCount() > 0);
        return shop;
    }

    @Test
    public void aSearchOfAShopsProductsScrolledToItsEndLoadsOnlyMoreOfTheWordsProducts() {
        AllproductActivity shop = shopWithTwelveOnionSeeds();
        RecyclerView products = shop.findViewById(R.id.recyclerview_product);
        type(shop, R.id.edt_seatrchProduct, "onion");
        // The first laid-out row turning to an onion seed shows that the search result has
        // replaced the full list.
        waitFor(() -> ((TextView) products.getChildAt(0).findViewById(R.id.tv_catTitle)).getText().toString().startsWith("Onion"));
        products.scrollBy(0, 3000);
        // Scrolling to the end loads the next rows of the search.
        waitFor(() -> items(products) > 10);
        settle();
        // Twelve and not fourteen: the next page adds only Onion Seed 11 and 12, not Tomato Seed
        // or Urea.
        assertEquals(12, items(products));
        assertEquals("Onion Seed 11", rowText(products, 10, R.id.tv_catTitle));
    }

    @Test
    public void scrollingAShopsProductsWhileASearchIsOnItsWayKeepsTheShopOpen() {
        AllproductActivity shop = shopWithTwelveOnionSeeds();
        RecyclerView products = window(shop.findViewById(R.id.recyclerview_product));
        type(shop, R.id.edt_seatrchProduct, "onion");
        // The scroll comes right after typing, while the search's answer is still on its way.
        products.scrollBy(0, 600);
        waitFor(() -> rowText(products, 0, R.id.tv_catTitle).startsWith("Onion"));
        // and while the emptied search's reload is on its way
        window(products);
        // Emptying the search reloads the whole list, whose first row is Tomato Seed, product 101.
        type(shop, R.id.edt_seatrchProduct, "");
        products.scrollBy(0, 600);
        // The first row reading Tomato Seed shows the screen took the reload while a scroll was on
        // its way.
        waitFor(() -> rowText(products, 0, R.id.tv_catTitle).equals("Tomato Seed"));
    }

    @Test
    public void myBusinessRefusesAMissingAddressThenListsTheBusinessSent() {
        DashboardActivity dashboard = open(DashboardActivity.class);
        BottomNavigationView navigation = dashboard.findViewById(R.id.bottomNavigation);
        navigation.setSelectedItemId(R.id.navigation_mybusiness);
        // Runs the queued main-thread work, so the business page chosen in the navigation gets its
        // views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        waitFor(() -> dashboard.findViewById(R.id.etBuissName) != null);
        type(dashboard, R.id.etBuissName, "Patil Agro");
        type(dashboard, R.id.etOwnerName, "Ram Patil");
        type(dashboard, R.id.etBuisContactno, "9876543210");
        // The taluka field gets an e-mail address.
        type(dashboard, R.id.etBuissTalukaid, "ram@patil.in");
        type(dashboard, R.id.etPincode, "411001");
        ((android.widget.Spinner) dashboard.findViewById(R.id.spinner_selectType)).setSelection(3);
        click(dashboard, R.id.btnSubmit);
        // getError returns a CharSequence that may be null; String.valueOf turns null into "null",
        // so a missing error fails the comparison instead of throwing.
        assertEquals(dashboard.getString(R.string.txt_buis_addres),
                String.valueOf(((android.widget.EditText) dashboard.findViewById(R.id.etBuissAddress)).getError()));

        type(dashboard, R.id.etBuissAddress, "Market Yard, Pune");
        click(dashboard, R.id.btnSubmit);
        // Once sent, the page shows the business as Pending, with its name and owner.
        waitFor(() -> "Pending".equals(text(dashboard, R.id.tvStatus)));
        assertEquals("Patil Agro", text(dashboard, R.id.tvBuisname));
        assertEquals("Ram Patil", text(dashboard, R.id.tvOwnerName));
        assertEquals(1, server.store.table("vendorenquiries").size());
        // A single stored enquiry, whose ENQUIRY_FOR holds the krushi_seva_kendra string.
        assertEquals(dashboard.getString(R.string.krushi_seva_kendra), server.store.table("vendorenquiries").get(0).get("ENQUIRY_FOR"));
    }

    @Test
    public void buyersShowTheirCategoriesAndAProductOpensItsProducerGroups() {
        // Two buyer categories: Vegetables with Onion and Tomato, and Fruits with Mango.
        server.store.insert("buyercategories", new LinkedHashMap<>(Map.of("BUYER_CATID", "1", "BCAT_NAME", "Vegetables")), "BUYER_CATID");
        server.store.insert("buyercategories", new LinkedHashMap<>(Map.of("BUYER_CATID", "2", "BCAT_NAME", "Fruits")), "BUYER_CATID");
        server.store.insert("buyerproducts", new LinkedHashMap<>(Map.of("BUYER_PRODUCTID", "11", "BUYER_CATID", "1", "BPRODUCT_NAME", "Onion", "BPRODUCT_IMG", "")), "BUYER_PRODUCTID");
        server.store.insert("buyerproducts", new LinkedHashMap<>(Map.of("BUYER_PRODUCTID", "12", "BUYER_CATID", "1", "BPRODUCT_NAME", "Tomato", "BPRODUCT_IMG", "")), "BUYER_PRODUCTID");
        server.store.insert("buyerproducts", new LinkedHashMap<>(Map.of("BUYER_PRODUCTID", "21", "BUYER_CATID", "2", "BPRODUCT_NAME", "Mango", "BPRODUCT_IMG", "")), "BUYER_PRODUCTID");
        BuyerActivity buyers = fromTile(2, BuyerActivity.class);
        com.google.android.material.tabs.TabLayout tabs = buyers.findViewById(R.id.tabLayout);
        // One tab per category, in stored order.
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("Fruits", String.valueOf(tabs.getTabAt(1).getText()));
        // The first tab's page lists only the two products of Vegetables.
        RecyclerView products = pageList(buyers, R.id.rvCatagories, 2);
        assertEquals("Onion,Tomato", rowTexts(products, R.id.tvTittle));

        row(products, 1).performClick();
        // The next started activity is checked without running it.
        Intent next = shadowOf(buyers).getNextStartedActivity();
        assertEquals(FPOListActivity.class.getName(), next.getComponent().getClassName());
        // The product's id, 12 for Tomato, goes to the producer group list as "cropid".
        assertEquals("12", next.getStringExtra("cropid"));
    }

    @Test
    public void aBuyersTabKeepsItsProductsWhenTheScreenTurns() {
        server.store.insert("buyercategories", new LinkedHashMap<>(Map.of("BUYER_CATID", "1", "BCAT_NAME", "Vegetables")), "BUYER_CATID");
        server.store.insert("buyerproducts", new LinkedHashMap<>(Map.of("BUYER_PRODUCTID", "11", "BUYER_CATID", "1", "BPRODUCT_NAME", "Onion", "BPRODUCT_IMG", "")), "BUYER_PRODUCTID");
        // setup() runs the activity through create, start and resume, so its first page is loaded
        // before the screen turns.
        org.robolectric.android.controller.ActivityController<BuyerActivity> buyers = org.robolectric.Robolectric.buildActivity(BuyerActivity.class).setup();
        pageList(buyers.get(), R.id.rvCatagories, 1);
        // recreate() rebuilds the activity as a configuration change would, such as the screen
        // turning.
        buyers.recreate();
        assertEquals("Onion", rowText(pageList(buyers.get(), R.id.rvCatagories, 1), 0, R.id.tvTittle));
    }

    /**
     * Only looks the view up, with no wait; callers wait for its adapter themselves.
     */
    private static RecyclerView list(android.app.Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void nearbyShopsOfMyDistrictShowNearestFirstAndOpenOne() {
        KSKListingActivity listing = nearbyShops();
        RecyclerView shops = list(listing, R.id.recyclerview_ksk);
        // findViewHolderForAdapterPosition only finds holders of laid-out rows, so the list is
        // measured and laid out first.
        shops.measure(0, 0);
        shops.layout(0, 0, 1000, 2000);
        TextView first = shops.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvKskname);
        assertEquals("Near Krushi Kendra", first.getText().toString());

        shops.findViewHolderForAdapterPosition(0).itemView.performClick();
        KSKDetailsActivity details = follow(listing, KSKDetailsActivity.class);
        assertEquals("Near Krushi Kendra", text(details, R.id.tvKskName));
        // The visit is counted on the server: shop 2's views go from "0" to "1".
        waitFor(() -> "1".equals(server.store.first("shops", Map.of("KSK_ID", "2")).get("KSK_VIEWER")));
    }
}
