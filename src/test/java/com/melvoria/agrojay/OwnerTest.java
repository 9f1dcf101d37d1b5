/*
 * Exercises the shop owner's side of the app under Robolectric. Tests seed the stub server's store
 * with the owner, customers, shop stock, bills and payments, drive the owner screens by taps and
 * typing, and assert both on views and on the rows the screens wrote back. The order and payment
 * screens reach their customer and product pickers, which start them again with the choice, so
 * most tests follow a chain of started activities. Totals are checked as formatted text worked out
 * from the seeded bills and payments. The @Before account gives every test user 5; only one test
 * goes through signIn, and TextMetricsPaint applies only to the payment test.
 */
package com.melvoria.agrojay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.graphics.Paint;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.KSKAccount.AddcustomerActivity;
import com.melvoria.agrojay.KSKAccount.AddproductActivity;
import com.melvoria.agrojay.KSKAccount.DeactiveProductActivity;
import com.melvoria.agrojay.KSKAccount.EditproductActivity;
import com.melvoria.agrojay.KSKAccount.FarmernewlistActivity;
import com.melvoria.agrojay.KSKAccount.GenralproductActivity;
import com.melvoria.agrojay.KSKAccount.KFarmerlistActivity;
import com.melvoria.agrojay.KSKAccount.KPaymenthistoryActivity;
import com.melvoria.agrojay.KSKAccount.KSKMainActivity;
import com.melvoria.agrojay.KSKAccount.OrderActivity;
import com.melvoria.agrojay.KSKAccount.ProductListActivity;
import com.melvoria.agrojay.KSKAccount.payment.PaymentActivity;
import com.melvoria.agrojay.KSKAccount.payment.RecentPaymentActivity;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.navigation.ProfileActivity;
import com.melvoria.agrojay.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPaint;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The shop owner's account: its main screen, products, customers, payments and orders. */
@RunWith(RobolectricTestRunner.class)
public class OwnerTest extends AppTest {

    /** A shop owner account after its login: user 5, a shop (IS_KSK "Yes") with the consultant id 61. */
    @Before
    public void ownerAccount() {
        remember("USER_ID", "5", "IS_KSK", "Yes", "LANGUAGE_ID", "1");
        // The last argument names the key column; insert answers the row with that column filled,
        // which customer() reads for CUSTOMER_ID.
        server.store.insert("users", row("USER_ID", "5", "FULL_NAME", "Shop Owner", "IS_KSK", "Yes", "CONSULTANT_ID", "61",
                "MOBILE_NUMBER", "9822000005", "DISTRICT_ID", "1", "TALUKA_ID", "11"), "USER_ID");
    }

    /** The owner signs in again on the login screen, which stores what the account answers. */
    private static void signIn() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.etLoginUsername, "Shop Owner");
        type(login, R.id.etmobileno, "9822000005");
        // The username and mobile number match user 5's row, so the login succeeds and starts the
        // dashboard.
        click(login, R.id.btLoginSubmit);
        assertStarted(login, DashboardActivity.class);
    }

    /** A customer that the owner added earlier; answers its CUSTOMER_ID. */
    private String customer() {
        // The cast is needed because the answered row maps column names to Objects.
        return (String) server.store.insert("customers", row("USER_ID", "5", "CUSTOMER_NAME", "Ravi Patil", "MOB_NO", "9876543210",
                "ALT_MOBNO", "", "ADDRESS", "Haveli, Pune", "EMAIL", "", "BILL_CYCLEDATE", "11/11/2019",
                "USER_CUST_ID", "1", "REG_DATE", "01/01/2024 10:00"), "CUSTOMER_ID").get("CUSTOMER_ID");
    }

    @Test
    public void mainScreenTilesOpenTheirScreens() {
        // Each assertStarted consumes the activity that the tile just clicked started, so each
        // check has to follow its own click.
        KSKMainActivity main = open(KSKMainActivity.class);
        click(main, R.id.framlayoutProduct);
        assertStarted(main, ProductListActivity.class);
        click(main, R.id.framlayoutFarmer);
        assertStarted(main, KFarmerlistActivity.class);
        click(main, R.id.framelayoutPayment);
        assertStarted(main, PaymentActivity.class);
        click(main, R.id.framelayoutOrder);
        assertStarted(main, OrderActivity.class);
        click(main, R.id.frameLayoutHistory);
        assertStarted(main, KPaymenthistoryActivity.class);
        click(main, R.id.frameLayoutProfile);
        assertStarted(main, ProfileActivity.class);
    }

    @Test
    public void aSignedInOwnerAddsEditsDeactivatesAndReactivatesOwnProduct() {
        // another shop's owner has the same product, deactivated, first in the stock
        server.store.insert("users", row("USER_ID", "6", "FULL_NAME", "Other Owner", "IS_KSK", "Yes", "CONSULTANT_ID", "62"), "USER_ID");
        // The other shop's row for product 502 is first in the stock. The end of the test requires
        // it to stay deactivated, so the screens must act on user 5's own row.
        server.store.insert("shopstock", row("USER_ID", "6", "PRODUCT_ID", "502", "PRODUCT_NAME", "DAP 50 kg", "RATE", "1300",
                "QTY", "5", "P_ICON", "", "STATUS", "Deactive", "REG_DATE", "01/01/2024 10:00"), "USER_PROD_ID");
        // The screens below work from what the login stored for the account.
        signIn();
        ProductListActivity products = open(ProductListActivity.class);
        click(products, R.id.cv_Mydeactiveproduct);
        AddproductActivity add = follow(products, AddproductActivity.class);
        // the product is picked from the general products
        add.findViewById(R.id.tv_productname).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 1, 1, 0));
        add.findViewById(R.id.tv_productname).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 1, 1, 1, 0));
        GenralproductActivity general = follow(add, GenralproductActivity.class);
        // Three general products are listed; row 1 is the one named DAP 50 kg, as the add screen
        // then shows.
        RecyclerView generalList = list(general, R.id.recycleViewGenralProduct, 3);
        clickInRow(generalList, 1, R.id.rlll);
        add = follow(general, AddproductActivity.class);
        assertEquals("DAP 50 kg", text(add, R.id.tv_productname));
        // Submitting without a quantity sets an error on the quantity field.
        click(add, R.id.btSubmit);
        assertNotNull(((TextView) add.findViewById(R.id.edt_quantity)).getError());
        type(add, R.id.edt_quantity, "20");
        type(add, R.id.edt_productRate, "1400");
        // With quantity 20 and rate 1400 the product is added for user 5, and the screen returns
        // to the product list.
        click(add, R.id.btSubmit);
        products = follow(add, ProductListActivity.class);
        RecyclerView productList = list(products, R.id.recyclerViewProductlist, 1);
        assertEquals("DAP 50 kg", text(products, R.id.tv_kproductName));

        clickInRow(productList, 0, R.id.img_editProduct);
        EditproductActivity edit = follow(products, EditproductActivity.class);
        type(edit, R.id.edt_productRate, "1450");
        click(edit, R.id.btSubmit);
        products = follow(edit, ProductListActivity.class);
        productList = list(products, R.id.recyclerViewProductlist, 1);
        // The edit rewrote the rate on user 5's own stock row.
        assertEquals("1450", server.store.find("shopstock", Map.of("USER_ID", "5")).get(0).get("RATE"));

        clickInRow(productList, 0, R.id.image_deactive);
        // btyes confirms the dialog that the row's deactivate image opened.
        inDialog(R.id.btyes).performClick();
        waitFor(() -> "Deactive".equals(server.store.find("shopstock", Map.of("USER_ID", "5")).get(0).get("STATUS")));

        DeactiveProductActivity deactivated = open(DeactiveProductActivity.class);
        RecyclerView deactivatedList = list(deactivated, R.id.recyclerViewDeactiveproduct, 1);
        // The same image on the deactivated list reactivates the product, again once the dialog is
        // confirmed.
        clickInRow(deactivatedList, 0, R.id.image_deactive);
        inDialog(R.id.btyes).performClick();
        waitFor(() -> "Active".equals(server.store.find("shopstock", Map.of("USER_ID", "5")).get(0).get("STATUS")));
        assertEquals("Deactive", server.store.find("shopstock", Map.of("USER_ID", "6")).get(0).get("STATUS"));
        // the app takes the answer (and reloads the open list through its handler) before the list opens again
        settle();
        list(open(ProductListActivity.class), R.id.recyclerViewProductlist, 1);
    }

    @Test
    public void scrollingTheProductsLoadsTheNextOnesAndLeavesTheScreenFree() {
        // Twelve active products for user 5, so the list cannot show them all in its first load.
        for (int i = 1; i <= 12; i++) {
            server.store.insert("shopstock", row("USER_ID", "5", "PRODUCT_ID", String.valueOf(i), "PRODUCT_NAME", "Product " + i, "RATE", "100",
                    "QTY", "5", "P_ICON", "", "STATUS", "Active", "REG_DATE", "01/01/2024 10:00"), "USER_PROD_ID");
        }
        RecyclerView productList = open(ProductListActivity.class).findViewById(R.id.recyclerViewProductlist);
        // At least ten rows come first; the 100-pixel scroll below then has to fetch the rest, up
        // to 12.
        waitFor(() -> items(productList) >= 10);
        row(productList, 0);
        productList.scrollBy(0, 100);
        waitFor(() -> items(productList) == 12);
        settle();
        // Every dialog shown during the loads must be closed once they are done.
        assertTrue("no progress dialog stays over the list", ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void theOutstandingTotalIsTheSumOfTheDues() {
        String ravi = customer();
        String sunita = (String) server.store.insert("customers", row("USER_ID", "5", "CUSTOMER_NAME", "Sunita Jadhav", "MOB_NO", "9822012345",
                "ALT_MOBNO", "", "ADDRESS", "Baramati", "EMAIL", "", "BILL_CYCLEDATE", "11/11/2019", "USER_CUST_ID", "2", "REG_DATE", "01/01/2024 10:00"),
                "CUSTOMER_ID").get("CUSTOMER_ID");
        // One customer owes 19 × 266 = 5054; the other owes 6 × 1350 = 8100, less the 100 paid
        // below, which leaves 8000.
        server.store.insert("bills", row("USER_ID", "5", "CUSTOMER_ID", ravi, "PRODUCT_ID", "501", "QTY", "19", "RATE", "266",
                "TOTAL_AMT", "5054", "BILL_DATE", "01/02/2024"), "BILL_ID");
        server.store.insert("bills", row("USER_ID", "5", "CUSTOMER_ID", sunita, "PRODUCT_ID", "502", "QTY", "6", "RATE", "1350",
                "TOTAL_AMT", "8100", "BILL_DATE", "01/02/2024"), "BILL_ID");
        server.store.insert("payments", row("USER_ID", "5", "CUSTOMER_ID", sunita, "AMOUNT", "100", "P_TYPE", "Cash", "REG_DATE", "01/03/2024 10:00"), "PAYMENT_ID");
        KFarmerlistActivity customers = open(KFarmerlistActivity.class);
        list(customers, R.id.recycleViewFarmerlist, 2);
        // 5054 + 8000 = 13054, shown with two decimals after the label.
        assertTrue(text(customers, R.id.tv_grandtotal).endsWith("Rs.13054.00"));
    }

    @Test
    public void customersFoundBySearchGoIntoThePdf() {
        // the list opened before the first customer was recorded
        KFarmerlistActivity customers = open(KFarmerlistActivity.class);
        // The empty first load finishes before the customer is added, so the one row the search
        // finds must come from after the insert.
        settle();
        customer();
        type(customers, R.id.tv_searchcustomer, "Ravi");
        list(customers, R.id.recycleViewFarmerlist, 1);
        // Storage permissions are granted through the application shadow, so the PDF is written
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(customers, R.id.image_genratePdf);
        inDialog(R.id.btPdfTitleAlertView).performClick();
        // The PDF goes into an AGROJAY folder under the public Downloads directory; one file there
        // means the export wrote exactly one PDF.
        File pdfs = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AGROJAY");
        assertEquals(1, pdfs.list().length);
    }

    @Test
    public void addCustomersAndRefuseAnInvalidMobileNumber() {
        customer();
        KFarmerlistActivity farmers = open(KFarmerlistActivity.class);
        list(farmers, R.id.recycleViewFarmerlist, 1);
        shadowOf(farmers).clickMenuItem(R.id.menu_add_product);
        AddcustomerActivity add = follow(farmers, AddcustomerActivity.class);
        type(add, R.id.tv_Username, "Sunita Jadhav");
        // The screen's check refuses this number. The valid number typed next is accepted, with
        // the other fields left as typed.
        type(add, R.id.tv_Usermobileno, "1234567890");
        type(add, R.id.Address, "Baramati, Pune");
        ((TextView) add.findViewById(R.id.Billingdate)).setText("11/11/2019");
        click(add, R.id.btSubmit);
        assertNotNull(((TextView) add.findViewById(R.id.tv_Usermobileno)).getError());
        assertEquals(1, server.store.table("customers").size());

        type(add, R.id.tv_Usermobileno, "9822012345");
        click(add, R.id.btSubmit);
        farmers = follow(add, KFarmerlistActivity.class);
        list(farmers, R.id.recycleViewFarmerlist, 2);
        List<Map<String, Object>> customers = server.store.find("customers", Map.of("MOB_NO", "9822012345"));
        assertEquals("Sunita Jadhav", customers.get(0).get("CUSTOMER_NAME"));
    }

    @Test
    public void makeAnOrderForACustomer() {
        customer();
        server.store.insert("shopstock", row("USER_ID", "5", "PRODUCT_ID", "2", "PRODUCT_NAME", "DAP 50 kg", "RATE", "1400",
                "QTY", "20", "P_ICON", "", "STATUS", "Active", "REG_DATE", "01/01/2024 10:00"), "USER_PROD_ID");
        KSKMainActivity main = open(KSKMainActivity.class);
        click(main, R.id.framelayoutOrder);
        OrderActivity order = follow(main, OrderActivity.class);
        click(order, R.id.tv_customername);
        FarmernewlistActivity customers = follow(order, FarmernewlistActivity.class);
        // the name typed while the list still loads: the customer shows once
        type(customers, R.id.edtSearch, "Ravi");
        // Two searches are typed while the list loads, and each could fill it; after settling the
        // customer must show only once.
        type(customers, R.id.edtSearch, "Ravi P");
        settle();
        assertEquals(1, items(customers.findViewById(R.id.recycleViewFarmerlist)));
        clickInRow(list(customers, R.id.recycleViewFarmerlist, 1), 0, R.id.rlll);
        order = follow(customers, OrderActivity.class);
        assertEquals("Ravi Patil", text(order, R.id.tv_customername));
        click(order, R.id.tv_productname);
        ProductListActivity products = follow(order, ProductListActivity.class);
        clickInRow(list(products, R.id.recyclerViewProductlist, 1), 0, R.id.rlll);
        order = follow(products, OrderActivity.class);
        assertEquals("DAP 50 kg", text(order, R.id.tv_productname));
        // An emptied quantity sets an error, and no order is made.
        type(order, R.id.edt_quantity, "");
        click(order, R.id.buttonSubmit);
        assertNotNull(((TextView) order.findViewById(R.id.edt_quantity)).getError());
        type(order, R.id.edt_quantity, "3");
        click(order, R.id.buttonSubmit);
        list(order, R.id.recyclerviewDuedetails, 1);
        assertEquals("DAP 50 kg", text(order, R.id.tv_orderPName));
        // 3 × 1400 = 4200, shown with two decimals as the total due.
        assertEquals("4200.00", text(order, R.id.tv_Totaldue));
    }

    @Test
    public void anOrderIsBilledOnTheChosenDateAndTime() {
        // the customer and the product picked on their lists
        remember("FARMER_ID_K", customer(), "FARMER_NAME_K", "Ravi Patil", "PRODUCT_ID_K", "2", "PRODUCT_NAME_K", "DAP 50 kg", "RATE", "1400");
        // Opened directly, with the customer, product and rate already stored by the remember call
        // above.
        OrderActivity order = open(OrderActivity.class);
        click(order, R.id.img_dateedite);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 0 becomes 01 in the stored bill date.
        date.updateDate(2024, 0, 15);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        click(order, R.id.img_Timeedite);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(12, 5);
        time.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        // The chosen time shows in 12-hour form with its AM/PM marker.
        assertEquals("12:05 PM", text(order, R.id.tv_TodayTime));
        type(order, R.id.edt_quantity, "2");
        click(order, R.id.buttonSubmit);
        waitFor(() -> !server.store.table("bills").isEmpty());
        // The bill is stored month first, with seconds, from the picked date and time.
        assertEquals("01/15/2024 12:05:00", server.store.table("bills").get(0).get("BILL_DATE"));
    }

    @Test
    @Config(shadows = TextMetricsPaint.class)
    public void recordPaymentsAndSeeTheDueFall() {
        String customer = customer();
        // Dated today, in the month-first form the bills use, for a due of 3 × 1400 = 4200.
        server.store.insert("bills", row("USER_ID", "5", "CUSTOMER_ID", customer, "PRODUCT_ID", "2", "QTY", "3", "RATE", "1400",
                "TOTAL_AMT", "4200", "BILL_DATE", new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date())), "BILL_ID");
        KSKMainActivity main = open(KSKMainActivity.class);
        click(main, R.id.framelayoutPayment);
        PaymentActivity cash = follow(main, PaymentActivity.class);
        click(cash, R.id.etPaymentCustomerCustomerName);
        KFarmerlistActivity customers = follow(cash, KFarmerlistActivity.class);
        clickInRow(list(customers, R.id.recycleViewFarmerlist, 1), 0, R.id.rlll);
        PaymentActivity payment = follow(customers, PaymentActivity.class);
        assertEquals("4200.00", text(payment, R.id.tvPaymentTotalDue));
        // Paying with no amount entered posts nothing.
        click(payment, R.id.btPaymentCashPay);
        assertTrue(server.store.table("payments").isEmpty());
        type(payment, R.id.etPaymentCashAmount, "1000");
        click(payment, R.id.btPaymentCashPay);
        // 4200 − 1000 = 3200.00.
        waitFor(() -> "3200.00".equals(text(payment, R.id.tvPaymentTotalDue)));
        // After the payment, the payment screen starts the main screen.
        follow(payment, KSKMainActivity.class);

        // the rest by cheque, from the customer's pay button
        KFarmerlistActivity farmers = open(KFarmerlistActivity.class);
        // The row's pay button opens the payment screen with this customer and their due already
        // chosen.
        clickInRow(list(farmers, R.id.recycleViewFarmerlist, 1), 0, R.id.tv_pay);
        PaymentActivity cheque = follow(farmers, PaymentActivity.class);
        assertEquals("3200.00", text(cheque, R.id.tvPaymentTotalDue));
        click(cheque, R.id.rbSPaymentCheque);
        type(cheque, R.id.etPaymentChequeAmount, "3200");
        type(cheque, R.id.etPaymentChequeNumber, "004512");
        type(cheque, R.id.etPaymentBankName, "District Bank");
        click(cheque, R.id.btPaymentChequePay);
        // 3200 − 3200 leaves nothing, and a zero due shows as 0.0 rather than with two decimals.
        waitFor(() -> "0.0".equals(text(cheque, R.id.tvPaymentTotalDue)));
        // The cheque is stored as a payment of type Cheque under its number.
        assertEquals("Cheque", server.store.find("payments", Map.of("CHEQUE_NO", "004512")).get(0).get("P_TYPE"));

        click(cheque, R.id.fabPayment);
        // Two payments are listed and row 0 is the 3200 cheque, the later of the two.
        RecyclerView recent = list(follow(cheque, RecentPaymentActivity.class), R.id.rvRecentPayment, 2);
        assertEquals("3200", ((TextView) recent.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tvRecentPaymentRecyclerAmount)).getText().toString());

        main = open(KSKMainActivity.class);
        click(main, R.id.frameLayoutHistory);
        KPaymenthistoryActivity history = follow(main, KPaymenthistoryActivity.class);
        list(history, R.id.recyclepaymnetHistory, 3);
        // The paid amount is 1000 + 3200 = 4200.00, over three history rows.
        assertEquals("Rs. 4200.00", text(history, R.id.tv_PaidAmount));
    }

    /** The tile started this screen (it is not opened: some draw with graphics this host lacks). */
    private static void assertStarted(android.app.Activity from, Class<?> expected) {
        // peekNextStartedActivity waits without consuming; getNextStartedActivity then consumes,
        // so the next call sees the next activity started.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        assertEquals(expected.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Text metrics for Robolectric's default graphics, which give text no ascent or descent (a
     * device's fonts have them): the payment screen draws its history label into a bitmap of that
     * height.
     */
    @Implements(Paint.class)
    public static class TextMetricsPaint extends ShadowPaint {
        @Implementation
        protected float ascent() {
            // Ascent is negative because it is measured upward from the baseline; here it is one
            // full text size.
            return -getTextSize();
        }

        @Implementation
        protected float descent() {
            // Descent is a quarter of the size, so a line is 1.25 times the size tall: at size 16,
            // an ascent of −16 and a descent of 4 give 20 pixels.
            return getTextSize() / 4;
        }
    }
}
