/*
 * Robolectric tests that walk the producer-group screens the way a signed-in buyer reaches them,
 * checking both what each screen shows and what lands in the server's store. The signedIn setup
 * stores the rows every test shares, and each test adds its own rows before opening any screen.
 * The openList and firstGroupSearchedFor helpers carry control from the dashboard through the
 * buyer page into the group list and a group's product tab. Assertions then read view text, the
 * last toast or dialog, and store rows found by column values.
 */
package com.melvoria.agrojay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.FPO.BuyerDetailsFragment;
import com.melvoria.agrojay.FPO.BuyerdetailsActivity;
import com.melvoria.agrojay.FPO.FPOListActivity;
import com.melvoria.agrojay.FPO.FpoproductdetailsActivity;
import com.melvoria.agrojay.adapter.BuyerallproductAdapter;
import com.melvoria.agrojay.dashboard.BuyerModule.BuyerActivity;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.MyagribuzzenquiryActivity;
import com.melvoria.agrojay.dashboard.agribuzz.AllproductActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Producer groups (FPO) and buyers, from the dashboard's buyer tile: a buyer product opens the
 * groups that want it, a group its details, products and blog, a product its details.
 */
@RunWith(RobolectricTestRunner.class)
public class FpoTest extends AppTest {

    @Before
    public void signedIn() {
        Application app = RuntimeEnvironment.getApplication();
        // User 7 is the signed-in buyer, and later assertions look for this id in the follows,
        // enquiries and productratings rows.
        remember("USER_ID", "7", "LANGUAGE_ID", "1");
        // Groups 41 and 42 share district 1 and crop group 3, while Wheat Group differs in both
        // (district 2, crop group 4), and the group list in these tests expects only two rows.
        group("41", "Sahyadri Producers", "1", "3");
        group("42", "Nashik Grape Growers", "1", "3");
        group("43", "Wheat Group", "2", "4");
        // Onion is buyer product 3 in category 1, which is the Vegetables category stored just
        // below, so the buyer page has one category holding one product to tap.
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("BUYER_PRODUCTID", "3");
        product.put("BUYER_CATID", "1");
        product.put("BPRODUCT_NAME", "Onion");
        server.store.insert("buyerproducts", product, null);
        server.store.insert("buyercategories", new LinkedHashMap<>(Map.of("BUYER_CATID", "1", "BCAT_NAME", "Vegetables")), null);
    }

    /** A producer group as GetConsultant answers it (a consultant of type "buyernew"). */
    private void group(String id, String company, String district, String cropGroup) {
        Map<String, Object> row = new LinkedHashMap<>();
        // The user id is the group id with a 9 in front (41 becomes "941"), so each group gets its
        // own user row apart from buyer 7.
        row.put("USER_ID", "9" + id);
        row.put("IS_CONSULTANT", "Yes");
        row.put("CONSULTANT_TYPE", "buyernew");
        row.put("CONSULTANT_ID", id);
        row.put("CAT_ID", "1");
        row.put("C_COMPANYNAME", company);
        row.put("C_NAME", "Head of " + company);
        row.put("DISTRICT_ID", district);
        row.put("CROPGROUP_ID", cropGroup);
        row.put("PRODUCT_REQ", "Onion, Grapes");
        row.put("VISITOR_CNT", "0");
        server.store.insert("users", row, null);
    }

    /** The groups that want onions, from the dashboard's buyer tile, its vegetables tab and the onion there. */
    private FPOListActivity openList() {
        // The dashboard's category list is expected to hold 7 tiles, and the buyer tile is the one
        // at adapter position 2.
        DashboardActivity home = open(DashboardActivity.class);
        list(home.findViewById(R.id.rvHomeCategory), 7).findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.cardViewCategory).performClick();
        BuyerActivity buyers = follow(home, BuyerActivity.class);
        // The buyer page's category list holds the single Onion entry, and tapping it opens the
        // list of groups that want it.
        pageList(buyers, R.id.rvCatagories, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        return follow(buyers, FPOListActivity.class);
    }

    /** The first group's products, searched for a word once its list has loaded. */
    private BuyerdetailsActivity firstGroupSearchedFor(String word) {
        FPOListActivity list = openList();
        // Only the first group, Sahyadri Producers (id 41), is opened here, so products stored for
        // other groups do not belong in its results.
        list(list.findViewById(R.id.recycleView_buyer), 2).findViewHolderForAdapterPosition(0).itemView.performClick();
        BuyerdetailsActivity group = follow(list, BuyerdetailsActivity.class);
        RecyclerView products = group.findViewById(R.id.recyclerview_product);
        // The search text is typed only after the product list has an adapter, because typing
        // earlier would run before the group's products have loaded.
        waitFor(() -> products.getAdapter() != null);
        type(group, R.id.edt_seatrchProduct, word);
        // The search is taken as finished once the list's adapter has become a
        // BuyerallproductAdapter.
        waitFor(() -> products.getAdapter() instanceof BuyerallproductAdapter);
        return group;
    }

    /**
     * Stores a product sold by the given group at a fixed 120 per kg, which the details screen
     * later shows as "120/kg".
     */
    private void product(String id, String group, String name) {
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("PRODUCT_ID", id);
        product.put("CONSULTANT_ID", group);
        product.put("PRODUCT_NAME", name);
        product.put("PRICE", "120");
        product.put("UNIT", "kg");
        server.store.insert("products", product, null);
    }

    /** Group 42 wants 20 quintal of onion (no picture). */
    private void wanted() {
        Map<String, Object> wanted = new LinkedHashMap<>();
        // Each of these fields is stored with an empty value, so BPRODUCT_IMG holds no picture
        // while the other listed columns are still present on the row.
        for (String field : new String[]{"BPD_TYPE", "PRICE", "EXPECTED_DATE", "REMARK", "REG_DATE", "BPRODUCT_IMG", "BUYER_CATID"}) {
            wanted.put(field, "");
        }
        wanted.put("BPD_ID", "501");
        wanted.put("CONSULTANT_ID", "42");
        wanted.put("BUYER_PRODUCTID", "3");
        wanted.put("BPRODUCT_NAME", "Onion");
        wanted.put("REQUIRED_QTY", "20");
        wanted.put("UNIT", "Quintal");
        server.store.insert("fpoproducts", wanted, null);
    }

    @Test
    public void groupsThatWantTheProductListAndOneShowsItsDetailsProductsAndBlog() {
        // The wanted onion and the blog are both stored under group 42, which is why this test
        // opens the second row rather than the first.
        wanted();
        Map<String, Object> blog = new LinkedHashMap<>();
        blog.put("BLOG_ID", "61");
        blog.put("CONSULTANT_ID", "42");
        blog.put("AUTHOR_ID", "42");
        blog.put("BLOG_TITLE", "Storing onions");
        server.store.insert("blogs", blog, null);

        FPOListActivity list = openList();
        RecyclerView groups = list(list.findViewById(R.id.recycleView_buyer), 2);
        // Rows keep the stored order: Sahyadri Producers (41) at position 0 and Nashik Grape
        // Growers (42) at position 1.
        assertEquals("Sahyadri Producers", ((TextView) groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvBuyerName)).getText().toString());
        groups.findViewHolderForAdapterPosition(1).itemView.performClick();
        BuyerdetailsActivity details = follow(list, BuyerdetailsActivity.class);
        assertEquals("Nashik Grape Growers", text(details, R.id.tv_shopname));
        // getGlobalVisibleRect returns false when no part of the view is visible, so this checks
        // that the group's name really shows on screen and is not just set as text.
        assertTrue("the group's header shows above its tabs", details.findViewById(R.id.tv_shopname).getGlobalVisibleRect(new Rect()));

        RecyclerView products = details.findViewById(R.id.recyclerview_product);
        // The product tab of group 42 lists the one wanted onion stored by wanted().
        list(products, 1);
        assertEquals("Onion", ((TextView) products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvProductName)).getText().toString());
        // the blog tab shown first offline, then again online
        ShadowConnectivityManager network = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
        NetworkInfo online = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        // Setting a null active network through Robolectric's connectivity shadow makes the app
        // see no connection until the saved NetworkInfo is put back.
        network.setActiveNetworkInfo(null);
        androidx.viewpager.widget.ViewPager tabs = details.findViewById(R.id.viewpagerEducation1);
        // Page 1 of the pager is the blog tab, and with no network it is expected to show its
        // no-internet layout.
        tabs.setCurrentItem(1);
        assertTrue(details.findViewById(R.id.rlBlogFragmentNoInternet).isShown());
        network.setActiveNetworkInfo(online);
        // Moving to page 0 and back to page 1 makes the blog tab show again now that the network
        // is restored.
        tabs.setCurrentItem(0);
        tabs.setCurrentItem(1);
        RecyclerView blogs = details.findViewById(R.id.recycleview_shopblog);
        assertNotNull("the blog tab is there", blogs);
        // The single blog row is the one stored for group 42, and once it is listed the
        // no-internet layout must no longer show.
        waitFor(() -> blogs.getAdapter() != null && blogs.getAdapter().getItemCount() == 1);
        assertFalse(details.findViewById(R.id.rlBlogFragmentNoInternet).isShown());
    }

    @Test
    public void aSearchListsTheGroupsFoundWhenTheListFirstOpenedOffline() {
        ShadowConnectivityManager network = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
        NetworkInfo online = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        // The list is opened directly with the "cropid" extra while the network is off, so its
        // first load happens offline.
        FPOListActivity list = open(FPOListActivity.class, new Intent(RuntimeEnvironment.getApplication(), FPOListActivity.class).putExtra("cropid", "3"));
        network.setActiveNetworkInfo(online);
        // Once the network is back, searching for "Nashik" should list only Nashik Grape Growers,
        // even though the first load happened offline.
        type(list, R.id.edt_seatrchProduct, "Nashik");
        assertEquals("Nashik Grape Growers", rowText(list(list.findViewById(R.id.recycleView_buyer), 1), 0, R.id.tvBuyerName));
    }

    @Test
    public void aGroupsWantedProductWithoutAPictureIsShared() {
        wanted();
        FPOListActivity list = openList();
        list(list.findViewById(R.id.recycleView_buyer), 2).findViewHolderForAdapterPosition(1).itemView.performClick();
        BuyerdetailsActivity details = follow(list, BuyerdetailsActivity.class);
        // The wanted onion's share icon is tapped even though its BPRODUCT_IMG is empty.
        clickInRow(list(details.findViewById(R.id.recyclerview_product), 1), 0, R.id.ivShare);
        // A share is expected to start the system chooser, which shows as an ACTION_CHOOSER
        // intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(details).getNextStartedActivity().getAction());
    }

    @Test
    public void followAndUnfollowAGroup() {
        FPOListActivity list = openList();
        RecyclerView groups = list(list.findViewById(R.id.recycleView_buyer), 2);
        groups.findViewHolderForAdapterPosition(0).itemView.performClick();
        BuyerdetailsActivity details = follow(list, BuyerdetailsActivity.class);
        // Buyer 7 starts with no follows row for group 41, so the button reads Follow.
        assertEquals("Follow", text(details, R.id.tvfollow));

        click(details, R.id.tvfollow);
        // The label changes only after the server's reply arrives, so the test waits for it before
        // checking the follower count.
        waitFor(() -> text(details, R.id.tvfollow).equals("Following"));
        assertEquals("1", text(details, R.id.tvfollowers));
        // A follow writes a row keyed by the buyer and the group, and the unfollow further down
        // deletes that same row.
        assertNotNull(server.store.first("follows", Map.of("USER_ID", "7", "CONSULTANT_ID", "41")));

        click(details, R.id.tvfollow);
        waitFor(() -> text(details, R.id.tvfollow).equals("Follow"));
        assertEquals("0", text(details, R.id.tvfollowers));
        assertNull(server.store.first("follows", Map.of("USER_ID", "7", "CONSULTANT_ID", "41")));

        // the details tab's follow, the screen left before its reply lands
        ActivityController<BuyerdetailsActivity> screen = Robolectric.buildActivity(BuyerdetailsActivity.class).setup();
        ((androidx.viewpager.widget.ViewPager) screen.get().findViewById(R.id.viewpagerEducation1)).setCurrentItem(2);
        // A fresh details screen, built without any extras, is moved to pager page 2, and the
        // Follow button inside its BuyerDetailsFragment is tapped.
        screen.get().getSupportFragmentManager().getFragments().stream().filter(page -> page instanceof BuyerDetailsFragment)
                .findFirst().get().getView().findViewById(R.id.tvfollow).performClick();
        // The screen is paused, stopped and destroyed before the follow reply can arrive, to check
        // that a reply landing after the screen is gone is handled.
        screen.pause().stop().destroy();
        // The follow is still expected to be stored for user 7 and group 41 even though the screen
        // was destroyed before the reply.
        waitFor(() -> server.store.first("follows", Map.of("USER_ID", "7", "CONSULTANT_ID", "41")) != null);
        settle();
    }

    @Test
    public void interestedToSellNeedsAQuantityIsStoredAndListedUnderMyEnquiries() {
        FPOListActivity list = openList();
        list(list.findViewById(R.id.recycleView_buyer), 2);
        // The "interested to sell" button is pressed only after the list has its two rows, and it
        // opens a dialog asking for a quantity.
        click(list, R.id.btnIntrested);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        Button submit = dialog.findViewById(R.id.btnSbmit);
        // The first submit is made with the quantity left empty, so the quantity field must show
        // an error.
        submit.performClick();
        EditText quantity = dialog.findViewById(R.id.etQuantity);
        assertNotNull("an empty quantity is refused", quantity.getError());

        quantity.setText("15");
        ((Spinner) dialog.findViewById(R.id.spUnit)).setSelection(2);
        // Spinner position 2 is the kg unit, as the stored AVAILABLE_QTY_UNIT is compared below
        // with the txt_kg string.
        submit.performClick();
        waitFor(() -> !server.store.find("enquiries", Map.of("USER_ID", "7")).isEmpty());
        List<Map<String, Object>> rows = server.store.find("enquiries", Map.of("USER_ID", "7"));
        // The enquiry is stored as a Buyer enquiry and titled with the product the list was opened
        // for, here Onion.
        assertEquals("Buyer", rows.get(0).get("ENQUIRY_FOR"));
        assertEquals("15", rows.get(0).get("AVAILABLE_QTY"));
        assertEquals(list.getString(R.string.txt_kg), rows.get(0).get("AVAILABLE_QTY_UNIT"));
        assertEquals("Onion", rows.get(0).get("CS_TITLE"));

        // The confirmation dialog's button leads on to the buyer's own enquiries screen, where the
        // new enquiry is the single row.
        inDialog(R.id.btnSubmit).performClick();
        MyagribuzzenquiryActivity mine = follow(list, MyagribuzzenquiryActivity.class);
        assertEquals("Onion", rowText(list(mine.findViewById(R.id.rvBuyer), 1), 0, R.id.tvCS_TITLE));

        // 4 stars on the row's feedback are stored and shown
        clickInRow(list(mine.findViewById(R.id.rvBuyer), 1), 0, R.id.btnSendFeedback);
        ((RatingBar) inDialog(R.id.ratingbarMyEnquiry)).setRating(4);
        ((EditText) inDialog(R.id.etComment)).setText("Fair price");
        inDialog(R.id.btnSubmit).performClick();
        // Sending feedback is expected to close the enquiries screen, so the test waits for it to
        // finish before reading the store.
        waitFor(mine::isFinishing);
        // String.valueOf followed by parseDouble lets the check pass whether RATINGS was stored as
        // text or as a number, so 4 and "4.0" both compare equal to 4.0.
        assertEquals(4.0, Double.parseDouble(String.valueOf(server.store.first("productratings", Map.of("USER_ID", "7")).get("RATINGS"))), 0);
        // Opening the enquiries screen again shows that the stored rating of 4 is read back into
        // the row's rating bar.
        RecyclerView again = list(open(MyagribuzzenquiryActivity.class).findViewById(R.id.rvBuyer), 1);
        assertEquals(4f, ((RatingBar) row(again, 0).findViewById(R.id.ratingBar)).getRating(), 0);
    }

    @Test
    public void aGroupsProductFoundBySearchShowsItsDetailsAndAnEnquiryNeedsAMessage() {
        // Two of the first group's products contain "onion"? No: only "Onion seed" (71) does among
        // group 41's products, and "Onion sets" (73) belongs to group 42, so the search below
        // should find exactly one row.
        product("71", "41", "Onion seed");
        product("72", "41", "Garlic bulbs");
        product("73", "42", "Onion sets");
        BuyerdetailsActivity group = firstGroupSearchedFor("onion");
        RecyclerView products = group.findViewById(R.id.recyclerview_product);
        // The only match is product 71, so the details screen opened from that row should show
        // Onion seed.
        list(products, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_myProduct).performClick();
        FpoproductdetailsActivity details = follow(group, FpoproductdetailsActivity.class);
        assertEquals("Onion seed", text(details, R.id.tv_catTitle));
        // The price line joins PRICE and UNIT from the stored product: 120 and kg become "120/kg".
        assertEquals("120/kg", text(details, R.id.tv_catPrice));

        click(details, R.id.btn_enquiry);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The enquiry is checked in three steps: first with no quantity, then with a quantity but
        // no message, and last with both.
        dialog.findViewById(R.id.btn_enquiry).performClick();
        assertEquals(details.getString(R.string.please_enter_correct_quantity), lastToast());
        ((EditText) dialog.findViewById(R.id.tv_quantity)).setText("5");
        // With a quantity of 5 but no message the enquiry is still refused, this time with the
        // txt_enquiry_do toast.
        dialog.findViewById(R.id.btn_enquiry).performClick();
        assertEquals(details.getString(R.string.txt_enquiry_do), lastToast());

        ((EditText) dialog.findViewById(R.id.edit_query)).setText("Need it by June");
        dialog.findViewById(R.id.btn_enquiry).performClick();
        waitFor(() -> !server.store.find("enquiries", Map.of("USER_ID", "7")).isEmpty());
        Map<String, Object> row = server.store.find("enquiries", Map.of("USER_ID", "7")).get(0);
        // The stored enquiry carries the product id 71 as CROPSEED_ID, along with the message and
        // the quantity typed in.
        assertEquals("71", row.get("CROPSEED_ID"));
        assertEquals("Need it by June", row.get("ENQIURY_MSG"));
        assertEquals("5", row.get("EXPECTED_QUANTITY"));

        // After the enquiry is sent, the product details screen is expected to open that group's
        // shop page, where the group can be followed.
        AllproductActivity shop = follow(details, AllproductActivity.class);
        click(shop, R.id.tvfollow);
        waitFor(() -> "Following".equals(text(shop, R.id.tvfollow)));
    }

    @Test
    public void aGroupsProductWithADiscountAndAPriceInPaiseShowsItsReducedPrice() {
        // The price is given in rupees and paise (99.50), together with a 10 discount and
        // PRODUCT_PRICE_VEIW set to Yes.
        server.store.insert("products", row("PRODUCT_ID", "71", "CONSULTANT_ID", "41", "PRODUCT_NAME", "Onion seed", "PRICE", "99.50",
                "PRODUCT_DESCOUNT", "10", "PRODUCT_PRICE_VEIW", "Yes", "UNIT", "kg"), null);
        BuyerdetailsActivity group = firstGroupSearchedFor("onion");
        RecyclerView products = group.findViewById(R.id.recyclerview_product);
        // The discounted price column is expected to read "Rs.90.5/kg" for a price of 99.50 with a
        // discount of 10.
        assertEquals("Rs.90.5/kg", rowText(list(products, 1), 0, R.id.tv_Discountprice));
    }
}
