/*
 * Drives the rewards, coupon, card, QR code, account and feedback screens for a logged-in farmer
 * against the test server's store. Small helpers insert points, gifts, offers, coupons, shop
 * customers and bills before a screen opens. Each test then waits on list sizes, toasts or started
 * activities, because the screens fill from the server after they start. Some tests follow a flow
 * across screens, such as login then OTP then splash, before checking the card and QR code against
 * the stored account.
 */
package com.melvoria.agrojay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.melvoria.agrojay.dashboard.CouponCode.ApplyCouponCodeActivity;
import com.melvoria.agrojay.dashboard.CouponCode.ApplySelfLabCouponCodeActivity;
import com.melvoria.agrojay.dashboard.FeedbackActivity;
import com.melvoria.agrojay.dashboard.MyAgroCard.MyAgroCardActivity;
import com.melvoria.agrojay.dashboard.MyQrCode.MyQrcodeActivity;
import com.melvoria.agrojay.dashboard.MyaccountActivity;
import com.melvoria.agrojay.dashboard.Rewards.RewardsActivity;
import com.melvoria.agrojay.dashboard.Rewards.RewardsHowToUseActivity;
import com.melvoria.agrojay.dashboard.plot.PlotActivity;
import com.melvoria.agrojay.login.LoginActivity;
import com.melvoria.agrojay.login.OtpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

/** Rewards, coupon codes, the agro card and QR code, the account's entries and feedback, for a farmer who has logged in. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest extends AppTest {
    @Before
    public void loggedIn() {
        // User 7 is the owner of every points row the helpers insert, so these rows belong to the
        // logged-in farmer.
        remember("USER_ID", "7", "MOBILE_NUMBER", "9876543210", "LANGUAGE_ID", "1");
    }

    /**
     * Adds a Credit entry of the given points for user 7. The points screen lists these rows, and
     * the gift test reads the later Debit row after them.
     */
    private void earned(String points, String reason) {
        server.store.insert("points", row("USER_ID", "7", "AMOUNT", points, "PAYMEMT_TYPE", "Credit", "REASON", reason, "REG_DATE", "01/02/2026",
                "KSK_NAME", "", "KSKPRODUCT_NAME", "", "TOTAL_AMT", "", "PAID_AMT", "", "PENDING_AMT", ""), "BPA_ID");
    }

    /**
     * REQUIRED_POINTS equals the price, so a gift is claimable exactly when the farmer's points
     * reach its price.
     */
    private void gift(String title, String price) {
        server.store.insert("gifts", row("GIFT_TITLE", title, "GIFT_LEVEL", "Silver", "CONSULTANT_ID", "0", "GIFT_PRICE", price, "GIFT_TAC", "",
                "GIFT_STATUS", "Active", "REQUIRED_POINTS", price, "SPONSOR_NAME", "Agro Co", "GIFT_IMG", ""), "GIFT_ID");
    }

    private void offer(String title) {
        server.store.insert("offers", row("OFFER_TITLE", title, "OFFER_START_DATE", "01/02/2026", "OFFER_END_DATE", "01/03/2026",
                "OFFER_TAC", "", "OFFER_IMG", "", "OFFER_LINK", ""), "OFFER_ID");
    }

    private void coupon(String code) {
        server.store.insert("coupons", row("CC_NAME", code, "CC_TAC", "", "CC_AMT", "10", "CC_MAX_AMT", "100", "CC_MIN_AMT", "0",
                "CC_SHORT", "Off on seeds", "COUPEN_IMG", ""), "CC_ID");
    }

    @Test
    public void rewardsShowPointsOffersAndCouponsAndHowToEarn() {
        earned("100", "Shared a blog");
        earned("50", "Scanned a friend's code");
        offer("Seeds at half price");
        coupon("KHARIF10");
        coupon("RABI20");
        server.store.insert("earnpoints", row("TITLE", "Earn", "DESCRIPTION", "Share a blog to earn 2 points"), null);
        // The header shows this remembered total, 150, which matches the two credits of 100 and 50
        // but is not computed from them here.
        remember("SHARE_POINT", "150");

        RewardsActivity screen = open(RewardsActivity.class);
        assertEquals("150", text(screen, R.id.tvYourPoint));
        RecyclerView points = screen.findViewById(R.id.rvRewards);
        waitFor(() -> items(points) == 2);
        // Each points row shows its amount followed by the word Points, so 100 becomes "100
        // Points".
        assertEquals("100 Points", ((TextView) row(points, 0).findViewById(R.id.tvPoints)).getText().toString());

        click(screen, R.id.rlOffers);
        waitFor(() -> items(screen.findViewById(R.id.rvOffers)) == 1);
        click(screen, R.id.rlCoupons);
        RecyclerView coupons = screen.findViewById(R.id.rvCoupons);
        waitFor(() -> items(coupons) == 2);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlCOUPONS).getVisibility());

        click(screen, R.id.ivMoreInfo);
        RewardsHowToUseActivity howTo = follow(screen, RewardsHowToUseActivity.class);
        waitFor(() -> text(howTo, R.id.tvTittle).equals("Share a blog to earn 2 points"));
    }

    @Test
    public void aPointsEntryWithoutAPaymentTypeStillShowsItsPoints() {
        // PAYMEMT_TYPE is empty, neither Credit nor Debit; the row must still be listed and show
        // "20 Points".
        server.store.insert("points", row("USER_ID", "7", "AMOUNT", "20", "PAYMEMT_TYPE", "", "REASON", "Joined a crop meeting", "REG_DATE", "01/02/2026",
                "KSK_NAME", "", "KSKPRODUCT_NAME", "", "TOTAL_AMT", "", "PAID_AMT", "", "PENDING_AMT", ""), "BPA_ID");
        RewardsActivity screen = open(RewardsActivity.class);
        RecyclerView points = screen.findViewById(R.id.rvRewards);
        waitFor(() -> items(points) == 1);
        assertEquals("20 Points", ((TextView) row(points, 0).findViewById(R.id.tvPoints)).getText().toString());
    }

    @Test
    public void eachRewardsTabShowsItsWordAndOnlyItsOwnList() {
        earned("100", "Shared a blog");
        gift("Spray pump", "100");
        offer("Seeds at half price");
        coupon("KHARIF10");
        RewardsActivity screen = open(RewardsActivity.class);
        // Each entry is the tab's click target, its list and its label string. One item of each
        // kind is stored, so every list holds exactly one row.
        int[][] tabs = {{R.id.rlPoints, R.id.rvRewards, R.string.rewards_points}, {R.id.rlGifts, R.id.rvGifts, R.string.rewards_gifts},
                {R.id.rlOffers, R.id.rvOffers, R.string.rewards_offers}, {R.id.rlCoupons, R.id.rvCoupons, R.string.rewards_coupons}};
        // Waiting for the points list first ensures the screen has loaded before the tabs are
        // switched.
        list(screen, R.id.rvRewards, 1);
        for (int[] tab : tabs) {
            click(screen, tab[0]);
            waitFor(() -> items(screen.findViewById(tab[1])) == 1);
            for (int[] other : tabs) {
                // The arrays are compared by reference, so only the clicked tab's own list may be
                // shown and the other three must be hidden.
                assertEquals(other == tab, screen.findViewById(other[1]).isShown());
            }
            // The tab's label is the second child of the clicked view's parent; it must read the
            // tab's own string.
            TextView word = (TextView) ((ViewGroup) screen.findViewById(tab[0]).getParent()).getChildAt(1);
            assertEquals(screen.getString(tab[2]), word.getText().toString());
        }
    }

    @Test
    public void aGiftIsClaimedWithEnoughPointsAndADearOneLeadsToHowToEarn() {
        // 150 points cover the 100-point pump but not the 5000-point tractor, so the first gift
        // can be claimed and the second cannot.
        earned("150", "Shared a blog");
        gift("Spray pump", "100");
        gift("Tractor", "5000");
        remember("SHARE_POINT", "150");

        RewardsActivity screen = open(RewardsActivity.class);
        click(screen, R.id.rlGifts);
        RecyclerView gifts = screen.findViewById(R.id.rvGifts);
        waitFor(() -> items(gifts) == 2);

        row(gifts, 0).performClick();
        Dialog claim = ShadowDialog.getLatestDialog();
        claim.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "Reward claimed".equals(lastToast()));
        assertEquals(1, server.store.table("claims").size());
        // The claim appends a second points row as a Debit of the gift's 100 points, after the 150
        // credit.
        assertEquals("Debit", server.store.table("points").get(1).get("PAYMEMT_TYPE"));
        assertEquals("100", server.store.table("points").get(1).get("AMOUNT"));
        // The list is rebuilt after the claim, so the row can be briefly missing; the null check
        // keeps the poll from failing before it returns with its Claimed label.
        waitFor(() -> row(gifts, 0) != null && row(gifts, 0).findViewById(R.id.tvClaim).getVisibility() == View.VISIBLE);
        assertEquals("Claimed", ((TextView) row(gifts, 0).findViewById(R.id.tvClaim)).getText().toString());

        row(gifts, 1).performClick();
        Dialog dear = ShadowDialog.getLatestDialog();
        // With too few points the dialog hides the submit button and shows the insufficient-points
        // error. Its how-to-earn link opens the earn screen, and no second claim is stored.
        assertEquals(View.GONE, dear.findViewById(R.id.btnSubmit).getVisibility());
        assertEquals(View.VISIBLE, dear.findViewById(R.id.tverror).getVisibility());
        assertEquals(screen.getString(R.string.txt_insufficent_points), ((TextView) dear.findViewById(R.id.tverror)).getText().toString());
        dear.findViewById(R.id.tvHowEarn).performClick();
        follow(screen, RewardsHowToUseActivity.class);
        assertEquals(1, server.store.table("claims").size());
    }

    /**
     * Runs the same search-and-terms check on either coupon screen, since both read the same
     * promocodes table.
     */
    private <T extends Activity> void findCouponAndSeeTerms(Class<T> type) {
        T screen = open(type);
        RecyclerView codes = screen.findViewById(R.id.rvSearch);
        waitFor(() -> items(codes) == 2);
        // Typing ra keeps only RABI20 of the two codes, so one row is left and its terms are
        // shown.
        type(screen, R.id.etSearchProduct, "ra");
        waitFor(() -> items(codes) == 1);
        row(codes, 0).findViewById(R.id.tvTerms).performClick();
        assertEquals("RABI20", text(screen, R.id.tvCodees));
        assertEquals("Only for wheat seed", text(screen, R.id.tvTermscoonditions));
    }

    @Test
    public void couponCodesAreFoundByTypingAndShowTheirTerms() {
        server.store.insert("promocodes", row("COUPAN_CODE", "KHARIF10", "DISCOUNT", "10", "SHORT_DESC", "Kharif seeds", "MIN_AMOUNT", "100",
                "MAX_AMOUNT", "1000", "TAC", "Only for rice seed", "FROM_DATE", "01/02/2026", "TO_DATE", "01/03/2026"), "PROMOCODE_ID");
        server.store.insert("promocodes", row("COUPAN_CODE", "RABI20", "DISCOUNT", "20", "SHORT_DESC", "Rabi seeds", "MIN_AMOUNT", "100",
                "MAX_AMOUNT", "1000", "TAC", "Only for wheat seed", "FROM_DATE", "01/02/2026", "TO_DATE", "01/03/2026"), "PROMOCODE_ID");
        findCouponAndSeeTerms(ApplyCouponCodeActivity.class);
        findCouponAndSeeTerms(ApplySelfLabCouponCodeActivity.class);
    }

    @Test
    public void aCouponWithoutADiscountIsRefusedOnApplyAtBothCouponScreens() {
        // The code has no DISCOUNT. The remembered price of 500 is above MIN_AMOUNT 100, so the
        // refusal on Apply must come from the missing discount, on both screens.
        server.store.insert("promocodes", row("COUPAN_CODE", "KHARIF", "SHORT_DESC", "Kharif seeds", "MIN_AMOUNT", "100", "TAC", "Only for rice seed"), "PROMOCODE_ID");
        remember("FinalPrice", "500");
        for (Class<? extends Activity> type : java.util.List.of(ApplyCouponCodeActivity.class, ApplySelfLabCouponCodeActivity.class)) {
            Activity screen = open(type);
            row(list(screen, R.id.rvSearch, 1), 0).findViewById(R.id.btnApply).performClick();
            assertEquals(screen.getString(R.string.txt_coupon_validation), lastToast());
        }
    }

    /** The screen that the activity started, taken (not opened), once it has started one. */
    private static Intent started(Activity from) {
        // Peeking first waits without consuming the intent; getNextStartedActivity then removes
        // it, so a later call sees the next start.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void aNewFarmersAgroCardAndQrCodeShowTheAccount() throws Exception {
        // a new number signs up with the OTP it was sent, and the app starts again
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.etLoginUsername, "Ramesh Patil");
        type(login, R.id.etmobileno, "9876543210");
        click(login, R.id.btLoginSubmit);
        // The OTP screen is opened with the very intent login started, so it gets the extras login
        // put in it.
        OtpActivity otp = open(OtpActivity.class, started(login));
        // The test reads the OTP that the server stored for this number and types it, as a farmer
        // would type the received code.
        type(otp, R.id.edt_userOtp, (String) server.store.first("otps", Map.of("MOBILE_NO", "9876543210")).get("OTP"));
        click(otp, R.id.btOTpSubmit);
        started(otp);
        // The splash screen runs after signup and its start is consumed, so the account data it
        // stores is in place before the card opens.
        started(open(SplashActivity.class));
        Map<String, Object> account = server.store.first("users", Map.of("MOBILE_NUMBER", "9876543210"));

        MyAgroCardActivity card = open(MyAgroCardActivity.class);
        assertEquals("Ramesh Patil", text(card, R.id.tvFarmeername));
        // The card's id line must equal the USER_ID the server assigned to the new account.
        assertEquals(account.get("USER_ID"), text(card, R.id.tvAgrojayId));
        assertEquals("Farmer", text(card, R.id.tv));
        click(card, R.id.btnshare);
        Intent chooser = started(card);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((android.net.Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        MyQrcodeActivity screen = open(MyQrcodeActivity.class);
        assertEquals(account.get("MYQR_CODE"), text(screen, R.id.tvMyId));
        // The QR image is read back from the ImageView's bitmap, and its pixels are copied into an
        // ARGB array.
        Bitmap qr = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.ivQr)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // ZXing binarizes those pixels and decodes them, so the drawn code must really encode the
        // account's MYQR_CODE, not only display it.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(account.get("MYQR_CODE"), new QRCodeReader().decode(image).getText());
    }

    @Test
    public void myQrCodeOpensRightAfterSigningInToAnAccount() {
        // the login stores no code for My QR code; the dashboard's drawer or the app's next start stores it
        server.store.insert("users", row("USER_ID", "7", "FULL_NAME", "Ramesh Patil", "MOBILE_NUMBER", "9876543210",
                "DISTRICT_ID", "1", "TALUKA_ID", "11", "MYQR_CODE", "AJ7"), "USER_ID");
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.etLoginUsername, "Ramesh Patil");
        type(login, R.id.etmobileno, "9876543210");
        click(login, R.id.btLoginSubmit);
        started(login);
        // Opened straight after login, before the dashboard or a restart, the screen shows an
        // empty code.
        assertEquals("", text(open(MyQrcodeActivity.class), R.id.tvMyId));
    }

    @Test
    public void theDialogOfPointsEarnedByAScannedCodeSharesItsPicture() throws Exception {
        remember("MYQR_CODE", "AGJ-7");
        MyQrcodeActivity screen = open(MyQrcodeActivity.class);
        click(screen, R.id.llScan);
        // the camera reads a friend's code (the stand-in scanner only keeps the app's callback)
        java.lang.reflect.Field scanner = MyQrcodeActivity.class.getDeclaredField("mCodeScanner");
        scanner.setAccessible(true);
        java.lang.reflect.Field callback = com.budiyev.android.codescanner.CodeScanner.class.getDeclaredField("decodeCallback");
        callback.setAccessible(true);
        ((com.budiyev.android.codescanner.DecodeCallback) callback.get(scanner.get(screen)))
                .onDecoded(new com.google.zxing.Result("AGJ-FRIEND-12", null, null, com.google.zxing.BarcodeFormat.QR_CODE));
        // Submitting the points dialog starts a share whose EXTRA_INTENT carries the dialog's
        // picture as a content stream.
        inDialog(R.id.btnSubmit).performClick();
        Intent shared = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        android.net.Uri picture = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", picture.getScheme());
    }

    /** A customer with the number, as a shop's owner (a user with the consultant id) recorded it; answers its CUSTOMER_ID. */
    private String customerAt(String ownerId, String consultantId, String shop, String mobile) {
        // The owner user and shop are inserted only on the first call for an owner id. A second
        // call for owner 51 adds a customer but no duplicate owner.
        if (server.store.first("users", Map.of("USER_ID", ownerId)) == null) {
            server.store.insert("users", row("USER_ID", ownerId, "FULL_NAME", shop + " owner", "IS_KSK", "Yes", "CONSULTANT_ID", consultantId), null);
            server.store.insert("shops", row("CONSULTANT_ID", consultantId, "KSK_NAME", shop), "KSK_ID");
        }
        // The store's insert returns the stored row, including the CUSTOMER_ID it generated, which
        // the bills then reference.
        return (String) server.store.insert("customers", row("USER_ID", ownerId, "CUSTOMER_NAME", "Ramesh", "MOB_NO", mobile), "CUSTOMER_ID")
                .get("CUSTOMER_ID");
    }

    private void bill(String ownerId, String customer, String product, String total, String day) {
        server.store.insert("bills", row("USER_ID", ownerId, "CUSTOMER_ID", customer, "PRODUCT_ID", product, "TOTAL_AMT", total, "BILL_DATE", day), "BILL_ID");
    }

    @Test
    public void myAccountShowsTheBillsAndPaymentsThatShopsRecordedForMyNumber() {
        server.store.insert("users", row("USER_ID", "7", "FULL_NAME", "Ramesh Patil", "MOBILE_NUMBER", "9876543210"), null);
        // Today's date, in the month/day/year form the rows use, keeps these bills inside the
        // range the account screen shows by default.
        String today = new java.text.SimpleDateFormat("MM/dd/yyyy", java.util.Locale.US).format(new java.util.Date());
        String green = customerAt("51", "61", "Green Agro", "9876543210");
        bill("51", green, "501", "1000", today);
        bill("51", green, "501", "300", "01/15/2020");
        server.store.insert("payments", row("USER_ID", "51", "CUSTOMER_ID", green, "AMOUNT", "600", "P_TYPE", "Cash", "REMARK", "",
                "REG_DATE", today + " 10:00"), "PAYMENT_ID");
        // The same number is also a customer of a second shop, so the account must combine entries
        // from both shops.
        bill("52", customerAt("52", "62", "Kisan Kendra", "9876543210"), "502", "700", today);
        // This bill belongs to another number at Green Agro and must never appear in this account.
        bill("51", customerAt("51", "61", "Green Agro", "9000000008"), "503", "5000", today);

        MyaccountActivity screen = open(MyaccountActivity.class);
        RecyclerView entries = screen.findViewById(R.id.recyclerViewAccount);
        waitFor(() -> items(entries) == 3);
        // newest first, with the totals up to it: the old bill counts, though it is before the dates shown
        assertEquals("Rs. 600.0", text(screen, R.id.tv_PaidAmount));
        assertEquals("Rs. 1400.0", text(screen, R.id.tv_PendingAmount));
        assertEquals("Green Agro", ((TextView) row(entries, 0).findViewById(R.id.tv_Title)).getText().toString());

        Spinner shops = screen.findViewById(R.id.spinnerCategory);
        // Three entries means All plus the two shops that have this number as a customer.
        waitFor(() -> shops.getAdapter() != null && shops.getAdapter().getCount() == 3);
        // the filter panel opens with All chosen; the range picked from 1 January 2020 takes the old bill in
        shadowOf(screen).clickMenuItem(R.id.menuConsultantFilter);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(screen, R.id.tvFromdate);
        android.app.DatePickerDialog from = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so 2020, 0, 1 is 1 January 2020. That brings the 2020
        // bill in and gives four entries.
        from.updateDate(2020, 0, 1);
        from.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(screen, R.id.btdateSubmit);
        waitFor(() -> items(entries) == 4);
        // Position 2 is Kisan Kendra, after All and Green Agro; only its 700 bill remains, and
        // pending becomes 700.
        shops.setSelection(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(screen, R.id.btdateSubmit);
        waitFor(() -> items(entries) == 1);
        assertEquals("Rs. 700.0", text(screen, R.id.tv_PendingAmount));
    }

    @Test
    public void feedbackNeedsAMessageAndARating() {
        // The remembered consultant id 21 is the one the stored feedback must carry.
        remember("stringConsultantId", "21", "stringPlotId", "3");
        FeedbackActivity screen = open(FeedbackActivity.class);
        click(screen, R.id.btFeedbackSubmit);
        assertNotNull(((EditText) screen.findViewById(R.id.etFeedbackMessage)).getError());

        type(screen, R.id.etFeedbackMessage, "Good advice on spraying");
        click(screen, R.id.btFeedbackSubmit);
        // A message with no rating is refused with a toast, and nothing reaches the feedback
        // table.
        assertEquals(screen.getString(R.string.RATING_FAILURE), lastToast());
        assertEquals(0, server.store.table("consultantfeedback").size());

        ((RatingBar) screen.findViewById(R.id.rbFeedbackRating)).setRating(4);
        click(screen, R.id.btFeedbackSubmit);
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(PlotActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Map<String, Object> feedback = server.store.table("consultantfeedback").get(0);
        // The rating bar's float value is stored as text, so 4 becomes "4.0". A successful submit
        // returns to the plot screen.
        assertEquals("4.0", feedback.get("RATING"));
        assertEquals("21", feedback.get("CONSULTANT_ID"));
    }
}
