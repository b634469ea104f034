/*
 * Drives the lab-ordering screens end to end under Robolectric against the Backend that
 * AccountTestSupport starts, then checks both what the screens show and the rows left in the
 * backend's state tables. Before each test, signIn signs a user in and gives that user one default
 * address that allows lab orders. The helpers open activities through controllers collected in
 * opened, so closeScreens can tear them down and restore the PharmaApp statics captured when the
 * test instance was built. A journey moves forward through next, which reads the intent the
 * previous screen started, asserts its target class and opens that target with the same intent.
 * Rows are seeded straight into backend tables, and backend.act or LabRoutes helpers play the
 * lab's side between steps.
 */
package com.torvozo.myhealthchart.lab;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvozo.myhealthchart.PharmaApp;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.account.AccountTestSupport;
import com.torvozo.myhealthchart.activities.ActivityHome;
import com.torvozo.myhealthchart.activities.ActivityLabCheckoutAddress;
import com.torvozo.myhealthchart.activities.ActivityLabOrderDetail;
import com.torvozo.myhealthchart.activities.ActivityLabOrderPackages;
import com.torvozo.myhealthchart.activities.ActivityLabPayment;
import com.torvozo.myhealthchart.activities.ActivityLabReportHome;
import com.torvozo.myhealthchart.activities.ActivityLabReviewOrder;
import com.torvozo.myhealthchart.activities.ActivityLabSelectForPrescription;
import com.torvozo.myhealthchart.activities.ActivityLabSelectLaboratory;
import com.torvozo.myhealthchart.activities.ActivityLabTestAt;
import com.torvozo.myhealthchart.activities.ActivityLabThankYou;
import com.torvozo.myhealthchart.activities.ActivityLabUploadPrescription;
import com.torvozo.myhealthchart.activities.ActivityMyOrder;
import com.torvozo.myhealthchart.activities.ActivitySavedPrescription;
import com.torvozo.myhealthchart.activities.ActivitySavedReports;
import com.torvozo.myhealthchart.activities.LabPrescriptiondetailsActivity;
import com.torvozo.myhealthchart.activities.PDFViewerActivity;
import com.torvozo.myhealthchart.dialogs.DialogCancelOrderReason;
import com.torvozo.myhealthchart.dialogs.DialogEditPrescription;
import com.torvozo.myhealthchart.dialogs.DialogQuotation;
import com.torvozo.myhealthchart.fragments.OrderFragment;
import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.callbacks.LabPrescriptionFragment;
import app.callbacks.LabReportFragment;
import app.pharmacy.order.FormState;
import app.pharmacy.order.detail.Prescription;
import app.support.AppPreferences;
import backend.Backend;
import backend.Json;
import backend.State;
import backend.areas.LabRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.torvozo.myhealthchart.account.AccountTestSupport.layout;
import static com.torvozo.myhealthchart.account.AccountTestSupport.text;
import static org.robolectric.Shadows.shadowOf;

/** Lab tests through the app's own screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LabTestsTest {

    /**
     * Reassigned in signIn before each test; the assertions both seed its state tables and read
     * them back.
     */
    private Backend backend;
    /**
     * The application context, used to build intents, read string resources and preferences, and
     * reach the content resolver and package manager.
     */
    private Context app;
    /**
     * Id of the signed-in user, or 0 when the sign-in reply has no user_id; every seeded row and
     * every where() lookup is keyed on it.
     */
    private int uid;

    /**
     * Runs before every test, so each journey starts signed in with one address on file.
     */
    @Before
    public void signIn() {
        backend = AccountTestSupport.start();
        app = RuntimeEnvironment.getApplication();
        uid = Json.integer(AccountTestSupport.signedInUser(backend, "9876500009", "Asha Rao"), "user_id", 0);
        // The address is marked default and lab-order-allowed so that the checkout address list
        // has a row 0 to tap; user_id is stored as a string here, unlike the lab tables.
        backend.state.table(State.ADDRESSES).insert(Json.obj("user_id", String.valueOf(uid), "name", "Home",
                "mobileno", "9876500009", "blockno", "12", "streetname", "MG Road", "city", "Ahmedabad", "pincode", "380009",
                "locality", "Navrangpura", "address", "", "landmark", "", "latitude", 23.03, "longitude", 72.56,
                "default", "true", "is_order_medicine_allow", 1, "is_lab_order_allow", 1));
    }

    // ---- helpers ----

    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /**
     * setup() takes the activity through create, start and resume, so its views and fragments
     * exist when this returns; the controller is kept so closeScreens can destroy it.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * Field initializers run when JUnit builds the test instance, before signIn and before any
     * test changes these statics.
     */
    private final app.pharmacy.location.SettingsResponse store = PharmaApp.store;
    /**
     * Copied into a new list because ahmedabad() clears PharmaApp.items in place, which would
     * otherwise empty this snapshot too.
     */
    private final java.util.List<app.pharmacy.location.City> cities = new java.util.ArrayList<>(PharmaApp.items);
    private final int city = PharmaApp.count;

    /** Destroyed so their fragments' EventBus subscriptions don't outlive the test; the app's statics restored. */
    @org.junit.After
    public void closeScreens() {
        // The PharmaApp statics outlive the test, so the values ahmedabad() and the
        // saved-prescription test overwrite are put back for the next test.
        PharmaApp.store = store;
        PharmaApp.items.clear();
        PharmaApp.items.addAll(cities);
        PharmaApp.count = city;
        // Every activity opened through open is torn down, including ones the journey has already
        // moved past.
        for (org.robolectric.android.controller.ActivityController<?> c : opened) {
            try {
                // Lifecycle calls go in pause, stop, destroy order; an activity that finished
                // itself throws here, and that is ignored.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
    }

    /**
     * Opens the screen that from just started, so a journey moves one step at a time.
     */
    private <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = AccountTestSupport.started(from);
        // Fails with both class names when the tapped control led somewhere else, instead of
        // failing later on a wrong cast or missing view.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    /** Clicks the view with that id in the given row of the list. */
    private static void tapRow(Activity a, RecyclerView list, int row, int id) {
        // Waits until the adapter has more than row items; row 0, for example, needs at least one
        // item.
        AccountTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > row);
        // Forces a layout pass so the RecyclerView binds view holders; without it
        // findViewHolderForAdapterPosition returns null.
        layout(a.getWindow().getDecorView());
        // Clicks the row itself when the id belongs to the row's root view, otherwise the child
        // view with that id.
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        (item.getId() == id ? item : item.findViewById(id)).performClick();
    }

    /** The city list Home fills (available_cities), with Ahmedabad chosen. */
    private static void ahmedabad() {
        // Leaves exactly one city, so screens that pick a city find Ahmedabad without waiting for
        // Home to fill the list.
        PharmaApp.items.clear();
        PharmaApp.items.add(new com.google.gson.Gson().fromJson("{\"id\":\"1\",\"name\":\"Ahmedabad\"}", app.pharmacy.location.City.class));
        PharmaApp.count = 1;
    }

    /** A tap on a lab order row (the view the row reports to the fragment). */
    private View row() {
        // The fragment's onItemClick branches on the id of the tapped view, so a bare view
        // carrying that id is enough to stand for a row tap.
        View v = new View(app);
        v.setId(R.id.mLinearItem);
        return v;
    }

    private JsonObject onlyLabOrder() {
        // Takes the first lab order of this user; the callers have created exactly one by then.
        return backend.state.table(State.LAB_ORDERS).where("user_id", uid).get(0);
    }

    /** The current-orders tab of My orders, switched to Laboratory. */
    private OrderFragment labTab(ActivityMyOrder orders) {
        // A one-element array holds the result because the polling lambda can only capture
        // effectively final locals.
        OrderFragment[] tab = new OrderFragment[1];
        AccountTestSupport.waitFor(() -> {
            for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
                // Scans every fragment on each poll and keeps the OrderFragment whose orderType is
                // "0".
                if (f instanceof OrderFragment && "0".equals(((OrderFragment) f).orderType)) tab[0] = (OrderFragment) f;
            }
            // Also waits for txtLaboratory, since the fragment can be attached before its views
            // are bound.
            return tab[0] != null && tab[0].txtLaboratory != null;
        });
        // Switches the tab to laboratory orders, which starts loading them.
        tab[0].txtLaboratory.performClick();
        // Waits until lab orders have loaded, so callers can use index 0.
        AccountTestSupport.waitFor(() -> !tab[0].labOrders.isEmpty());
        return tab[0];
    }

    /**
     * Inserts one lab prescription with no files for this user and returns the inserted row; the
     * assertions read this same object after the app's edits and expect it to show the new values.
     */
    private JsonObject savedPrescription() {
        return backend.state.table(LabRoutes.PRESCRIPTIONS, "lab_prescription_id").insert(Json.obj("user_id", uid,
                "prescription_name", "Dr. Mehta tests", "prescription_note", "fasting", "created_at", State.now(),
                "files", new com.google.gson.JsonArray(), "prescription_files", new com.google.gson.JsonArray()));
    }

    // ---- J1-J3, J8, J9: a package booked from Home, then seen in My orders and its detail ----

    @Test
    public void packageBookedFromHomeShowsInMyOrdersAndDetail() {
        // Home requests settings and the city list on open; the wait below depends on both
        // replies.
        ActivityHome home = open(ActivityHome.class, new Intent(app, ActivityHome.class));
        // The lab card is tapped once an allow_module reply has opened the lab module: settings
        // that arrived first can leave it closed (seen: is_lab_allow 0), and the card then shows
        // "coming soon" instead of the lab screen.
        AccountTestSupport.waitFor(() -> PharmaApp.store != null && PharmaApp.store.getData() != null && !PharmaApp.items.isEmpty()
                && PharmaApp.store.getData().getLabAllow() == 1);
        // Opens the lab module once the wait above has seen getLabAllow() return 1.
        home.findViewById(R.id.mCVLabOrder).performClick();
        ActivityLabReportHome labHome = next(home, ActivityLabReportHome.class);

        // The health-package card leads to choosing a laboratory first.
        labHome.findViewById(R.id.mCVHealthPackage).performClick();
        ActivityLabSelectLaboratory labs = next(labHome, ActivityLabSelectLaboratory.class);
        Spinner city = labs.findViewById(R.id.spCity);
        // The city spinner is expected to start on Ahmedabad, the city in the list Home filled.
        assertEquals("Ahmedabad", city.getSelectedItem().toString());
        RecyclerView labList = ((SuperRecyclerView) labs.findViewById(R.id.mRvPharmacyList)).getRecyclerView();
        // Row 0 is tapped only after all three labs have arrived, so the tap lands on a bound row.
        AccountTestSupport.waitFor(() -> labs.labs.size() == 3);   // the Ahmedabad labs of the catalogue
        tapRow(labs, labList, 0, R.id.linearItem);

        ActivityLabOrderPackages packages = next(labs, ActivityLabOrderPackages.class);
        // The first lab's catalogue has two packages; the first one is booked.
        AccountTestSupport.waitFor(() -> packages.packages.size() == 2);
        tapRow(packages, packages.mRvPackages, 0, R.id.linearItem);

        ActivityLabTestAt testAt = next(packages, ActivityLabTestAt.class);
        // The first package lists seven included tests; the price check waits until they load.
        AccountTestSupport.waitFor(() -> testAt.includedTests.size() == 7);
        // The screen shows 1499.4 with one decimal, while the order row below stores order_price
        // as "1499.40".
        assertEquals(app.getString(R.string.rs) + " 1499.4", text(testAt, R.id.mTxtPrice));
        // Choosing home collection is what adds the 100 pickup charge checked on the order.
        testAt.rbHome.performClick();
        testAt.findViewById(R.id.btnContinue).performClick();

        ActivityLabCheckoutAddress address = next(testAt, ActivityLabCheckoutAddress.class);
        // Row 0 is the single address inserted in signIn.
        tapRow(address, address.mRvAddress, 0, R.id.mLinearItem);
        address.findViewById(R.id.btnContinue).performClick();

        ActivityLabReviewOrder review = next(address, ActivityLabReviewOrder.class);
        // Placing the order creates the lab order row and opens the thank-you screen.
        review.findViewById(R.id.btnPlaceOrder).performClick();
        ActivityLabThankYou thanks = next(review, ActivityLabThankYou.class);
        JsonObject order = onlyLabOrder();
        // The thank-you screen carries the new row's id.
        assertEquals(Json.str(order, "id"), thanks.orderId);
        assertEquals("home", Json.str(order, "test_at"));
        assertEquals("1499.40", Json.str(order, "order_price"));
        assertEquals("100", Json.str(order, "price_for_sample_pickup"));

        // My orders is opened fresh, so it loads the new order from the backend.
        ActivityMyOrder orders = open(ActivityMyOrder.class, new Intent(app, ActivityMyOrder.class));
        OrderFragment tab = labTab(orders);
        // The first lab order in the tab is the one just placed, matched by order number.
        assertEquals(Json.str(order, "order_number"), tab.labOrders.get(0).getOrderNumber());
        // Taps row 0 the way the row reports it, which opens the order detail.
        tab.onItemClick(row(), 0);
        ActivityLabOrderDetail detail = next(orders, ActivityLabOrderDetail.class);
        // Waits until the detail has its order and has filled the payable amount; the checks below
        // read both.
        AccountTestSupport.waitFor(() -> detail.order != null && detail.payableAmount.length() > 0);
        assertEquals("Pending", text(detail, R.id.txtStatus));
        // The cancel button is expected to be visible on this unpaid pending order.
        assertEquals(View.VISIBLE, detail.binding.btnCancelOrder.getVisibility());
        // Payable is order_price plus the pickup charge: 1499.40 + 100 = 1599.40.
        assertEquals("Pay ₹ 1599.40", detail.binding.btnPayNow.getText().toString());
    }

    // ---- rule: the gender prompt shows once ----

    @Test
    public void genderPromptShowsOnlyUntilAGenderIsSaved() {
        // Clearing the saved gender makes the lab list ask for it on the next row tap.
        new AppPreferences(app).prefs.edit().putString("gender", "").apply();
        ahmedabad();
        // An empty FormState is the order model the lab screens pass along.
        Intent intent = new Intent(app, ActivityLabSelectLaboratory.class).putExtra("orderModel", new FormState());
        ActivityLabSelectLaboratory labs = open(ActivityLabSelectLaboratory.class, intent);
        RecyclerView labList = ((SuperRecyclerView) labs.findViewById(R.id.mRvPharmacyList)).getRecyclerView();
        AccountTestSupport.waitFor(() -> labs.labs.size() == 3);
        tapRow(labs, labList, 0, R.id.linearItem);
        // The gender prompt opens as a dialog instead of going to the packages screen.
        Dialog gender = ShadowDialog.getLatestDialog();
        assertTrue(gender.isShowing());
        // Picking female and pressing next saves the gender and then continues to the packages
        // screen.
        gender.findViewById(R.id.txt_female).performClick();
        gender.findViewById(R.id.btn_next).performClick();
        next(labs, ActivityLabOrderPackages.class);
        // The female choice is expected to be saved as "2".
        assertEquals("2", new AppPreferences(app).getGender());

        // Reset clears the latest dialog, so null below means no new dialog was shown.
        ShadowDialog.reset();
        tapRow(labs, labList, 0, R.id.linearItem);
        // With a gender saved, the second tap shows no prompt.
        assertNull(ShadowDialog.getLatestDialog());
        // The same tap now starts the packages screen directly.
        assertEquals(ActivityLabOrderPackages.class.getName(), shadowOf(labs).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- J5, J8, J3: a prescription quotation requested, accepted and paid from the wallet ----

    @Test
    public void quoteRequestedAcceptedAndPaidFromWallet() {
        JsonObject saved = savedPrescription();
        // A 2000 credit covers the 750 quotation paid from the wallet below.
        backend.state.walletCredit(uid, 2000, "Cashback");
        FormState model = new FormState();
        // The saved row is read through Gson into the Prescription the selection screen expects in
        // the order model.
        model.prescription = new com.google.gson.Gson().fromJson(saved, Prescription.class);
        ahmedabad();
        Intent intent = new Intent(app, ActivityLabSelectForPrescription.class).putExtra("orderModel", model);
        ActivityLabSelectForPrescription labs = open(ActivityLabSelectForPrescription.class, intent);
        RecyclerView labList = ((SuperRecyclerView) labs.findViewById(R.id.mRvPharmacyList)).getRecyclerView();
        // Taps the quotation button on the second lab's row, not the row itself.
        tapRow(labs, labList, 1, R.id.txtQuotation);
        // The request is done once the quotation dialog fragment is attached; by then the backend
        // has a lab order for this user.
        AccountTestSupport.waitFor(() -> labs.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogQuotation));
        JsonObject order = onlyLabOrder();
        // A freshly requested quotation has slug quote_pending.
        assertEquals("quote_pending", Json.str(order, "slug"));

        // Plays the lab's side: it prices the listed tests on this order, giving the 750 total
        // checked below.
        LabRoutes.labQuotes(backend.state, order, "CBC, HbA1c");
        ActivityMyOrder orders = open(ActivityMyOrder.class, new Intent(app, ActivityMyOrder.class));
        OrderFragment tab = labTab(orders);
        tab.onItemClick(row(), 0);
        Dialog quotation = ShadowDialog.getLatestDialog();
        // The quotation dialog opens from the order row and shows the lab's total.
        assertEquals("Total: " + app.getString(R.string.rs) + " 750", ((TextView) quotation.findViewById(R.id.txt_total_price)).getText().toString());
        // Accepting turns the quotation into a booking that continues on the test-location screen.
        quotation.findViewById(R.id.btn_accept).performClick();

        ActivityLabTestAt testAt = next(orders, ActivityLabTestAt.class);
        // Choosing the lab instead of home leaves the payable amount at the quoted 750.
        testAt.rbLab.performClick();
        testAt.findViewById(R.id.btnContinue).performClick();
        ActivityLabReviewOrder review = next(testAt, ActivityLabReviewOrder.class);
        // Pay now goes to the payment screen instead of placing the order unpaid.
        review.findViewById(R.id.btnPayNow).performClick();
        ActivityLabPayment pay = next(review, ActivityLabPayment.class);
        // Waits until the payment screen has loaded the order's amount; the wallet button needs
        // it.
        AccountTestSupport.waitFor(() -> "750".equals(pay.payableAmount));
        pay.btnWallet.performClick();
        next(pay, ActivityLabThankYou.class);
        // order is the row read earlier; the assertion expects the wallet payment to be visible
        // through it.
        assertEquals("paid", Json.str(order, "payment_status"));
        // The wallet drops by the quoted amount: 2000 - 750 = 1250.
        assertEquals(1250.0, backend.state.walletBalance(uid), 0.01);
        // the accepted quotation is a lab order now: its row in My orders opens its detail
        ActivityMyOrder after = open(ActivityMyOrder.class, new Intent(app, ActivityMyOrder.class));
        // Opens the first lab order of a fresh My orders, which is the accepted quotation, now
        // with a detail screen.
        labTab(after).onItemClick(row(), 0);
        next(after, ActivityLabOrderDetail.class);
    }

    // ---- a prescription booked without a quotation: its detail, the lab prices it, the wallet pays, the invoice opens ----

    @Test
    public void bookedPrescriptionIsPricedPaidFromTheWalletAndItsInvoiceOpens() {
        // A prescription order with order_price 0 and slug not_assign: booked, but not yet priced
        // by the lab.
        JsonObject order = backend.state.table(State.LAB_ORDERS).insert(Json.obj("user_id", uid, "lab_id", "1",
                "order_type", "prescription", "prescription_id", Json.str(savedPrescription(), "lab_prescription_id"),
                "test_at", "lab", "order_price", "0", "wallet_amount", "0", "payment_status", "unpaid", "payment_type", "",
                "order_number", "LAB1001", "created_at", State.now(), "slug", "not_assign", "order_status", "Pending"));
        Intent intent = new Intent(app, ActivityLabOrderDetail.class).putExtra("orderId", Json.str(order, "id"));
        ActivityLabOrderDetail booked = open(ActivityLabOrderDetail.class, intent);
        // Waits until the detail's price calculator is bound to this order before the lab prices
        // it.
        AccountTestSupport.waitFor(() -> Json.str(order, "id").equals(booked.priceCalculator.orderId));
        // The lab prices one test on the order, CBC, at 300; act returns this summary line.
        assertEquals("LAB1001: priced 1 tests, Rs.300 to pay", backend.act("lab quote LAB1001 CBC"));

        // A new detail screen loads the order again and sees the lab's price.
        ActivityLabOrderDetail priced = open(ActivityLabOrderDetail.class, intent);
        // Pay now appears only after the reload; the wait keeps the text check from reading an
        // empty button.
        AccountTestSupport.waitFor(() -> priced.binding.btnPayNow.getVisibility() == View.VISIBLE);
        assertEquals("Pay ₹ 300.00", priced.binding.btnPayNow.getText().toString());
        // The credit goes in before paying so the 500 covers the 300 due.
        backend.state.walletCredit(uid, 500, "Cashback");
        priced.binding.btnPayNow.performClick();
        ActivityLabPayment pay = next(priced, ActivityLabPayment.class);
        // The payment screen shows 300 with no decimals, while the detail button shows 300.00.
        AccountTestSupport.waitFor(() -> "300".equals(pay.payableAmount));
        pay.btnWallet.performClick();
        next(pay, ActivityLabThankYou.class);

        // Opened again after payment so the detail loads the paid order, which shows the invoice
        // button.
        ActivityLabOrderDetail paid = open(ActivityLabOrderDetail.class, intent);
        AccountTestSupport.waitFor(() -> paid.binding.btnInvoice.getVisibility() == View.VISIBLE);
        paid.binding.btnInvoice.performClick();
        // Runs main-looper work posted up to 300 ms after the invoice tap, which starts the
        // viewer.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        PDFViewerActivity viewer = next(paid, PDFViewerActivity.class);
        // The viewer loads the PDF bytes in a task; the wait ends once the bytes arrive.
        AccountTestSupport.waitFor(() -> viewer.loadTask.bytes != null);
        // ISO-8859-1 maps each byte to one char, so the PDF's text-showing operator for the
        // invoice line can be found as plain text.
        assertTrue(new String(viewer.loadTask.bytes, java.nio.charset.StandardCharsets.ISO_8859_1).contains("(Invoice LAB1001) Tj"));
    }

    // ---- rule: online payment is billing; the stand-in leaves the order unpaid ----

    @Test
    public void onlinePaymentThatDidNotGoThroughLeavesTheOrderDue() {
        // An unpaid 500 package order with nothing taken from the wallet.
        JsonObject order = backend.state.table(State.LAB_ORDERS).insert(Json.obj("user_id", uid, "lab_id", "1",
                "order_type", "package", "package_id", "1", "test_at", "lab", "order_price", "500", "wallet_amount", "0",
                "payment_status", "unpaid", "payment_type", "", "order_number", "LAB1", "created_at", State.now()));
        // The payment screen takes the order id and an order model from the intent.
        Intent intent = new Intent(app, ActivityLabPayment.class).putExtra("order_id", Json.str(order, "id"))
                .putExtra("orderModel", new FormState());
        ActivityLabPayment pay = open(ActivityLabPayment.class, intent);
        AccountTestSupport.waitFor(() -> "500".equals(pay.payableAmount));
        // Online payment does not complete here, and the app shows a toast.
        pay.btnPayOnline.performClick();
        // Waits for that toast, since the reply arrives after the click.
        AccountTestSupport.waitFor(() -> "Payment not completed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("unpaid", Json.str(order, "payment_status"));
        // The order stays unpaid and no next screen opens.
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    // ---- rule: a quotation request can be cancelled only while it is pending ----

    private JsonObject quote(JsonObject prescription, String slug) {
        return backend.state.table(State.LAB_ORDERS).insert(Json.obj("user_id", uid, "lab_id", "1",
                "order_type", "quote", "prescription_id", Json.str(prescription, "lab_prescription_id"), "order_price", "0",
                "payment_status", "unpaid", "payment_type", "", "order_number", "LAB7", "created_at", State.now(),
                "slug", slug, "order_status", slug));
    }

    /**
     * A pending quotation offers a cancel flow with a reason; once the lab has quoted, the dialog
     * offers accept and reject instead.
     */
    @Test
    public void pendingQuoteCanBeCancelledAReceivedOneOnlyRejected() {
        JsonObject pending = quote(savedPrescription(), "quote_pending");
        ActivityMyOrder orders = open(ActivityMyOrder.class, new Intent(app, ActivityMyOrder.class));
        OrderFragment tab = labTab(orders);
        tab.onItemClick(row(), 0);
        // For a pending quotation the dialog's accept button leads to the cancel-reason dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept).performClick();
        DialogCancelOrderReason[] reason = new DialogCancelOrderReason[1];
        // The reason dialog is looked up by its TAG in the fragment's child manager, polling until
        // it is attached.
        AccountTestSupport.waitFor(() -> (reason[0] = (DialogCancelOrderReason) tab.getChildFragmentManager()
                .findFragmentByTag(DialogCancelOrderReason.TAG)) != null);
        // Calls the dialog's listener directly with action "send" and a reason instead of typing
        // and tapping.
        reason[0].listener.onAction("send", "I booked another lab");
        // Cancelling updates the pending row's slug in place.
        AccountTestSupport.waitFor(() -> "cancelled".equals(Json.str(pending, "slug")));

        JsonObject received = quote(savedPrescription(), "quote_pending");
        // The lab quotes the second request, which turns its slug into quote_received.
        LabRoutes.labQuotes(backend.state, received, "CBC");
        // Reloads the list so it shows the new quotation.
        tab.reloadLabOrders();
        // Waits until the first row is the quoted request and not the cancelled one, so the tap
        // below hits it.
        AccountTestSupport.waitFor(() -> !tab.labOrders.isEmpty() && "quote_received".equals(tab.labOrders.get(0).getCurrentStatus().getSlug()));
        ShadowDialog.reset();
        // Reset first, so the dialog read below is the one this tap opens.
        tab.onItemClick(row(), 0);
        Dialog shown = ShadowDialog.getLatestDialog();
        // The quotation list is present; this dialog has accept and reject but no cancel.
        assertTrue(shown.findViewById(R.id.recycler_quotation) != null);   // the quotation: accept or reject, no cancel
        shown.findViewById(R.id.btn_reject).performClick();
        // Rejecting leaves no quotation dialog fragment attached.
        assertNull(tab.getChildFragmentManager().findFragmentByTag(DialogQuotation.class.getSimpleName()));
    }

    // ---- J6: saved lab prescriptions (lab tab of Saved prescriptions): list, rename, order ----

    @Test
    public void savedLabPrescriptionIsRenamedAndOrdered() {
        // Gives the saved prescription one image file served from the backend's base URL, so the
        // list row has a file to show.
        JsonObject saved = savedPrescription();
        saved.add("files", Json.arr(java.util.Collections.singletonList(Json.obj("id", "1",
                "file_name", backend.baseUrl() + "files/rx.jpg", "file", "rx.jpg", "mimetype", "image/jpeg"))));
        // Settings with is_lab_allow 1 are set directly, because this test does not go through
        // Home.
        PharmaApp.store = new com.google.gson.Gson().fromJson("{\"status\":200,\"data\":{\"is_lab_allow\":1}}",
                app.pharmacy.location.SettingsResponse.class);   // the lab module is open in the user's city
        ActivitySavedPrescription host = open(ActivitySavedPrescription.class, new Intent(app, ActivitySavedPrescription.class));
        ((androidx.viewpager.widget.ViewPager) host.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The lab tab fragment is found by type once the pager has created it.
        LabPrescriptionFragment[] tab = new LabPrescriptionFragment[1];
        AccountTestSupport.waitFor(() -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (f instanceof LabPrescriptionFragment) tab[0] = (LabPrescriptionFragment) f;
            }
            // Waits until the tab has loaded the single saved prescription.
            return tab[0] != null && tab[0].prescriptions.size() == 1;
        });
        // A tap carrying the edit icon's id opens the rename dialog.
        tab[0].onItemClick(viewWithId(R.id.mIvEdit), 0);
        DialogEditPrescription[] edit = new DialogEditPrescription[1];
        AccountTestSupport.waitFor(() -> (edit[0] = (DialogEditPrescription) tab[0].getChildFragmentManager()
                .findFragmentByTag(DialogEditPrescription.TAG)) != null);
        // Drives the rename dialog's listener directly with the "update" action and the new name.
        edit[0].listener.onSave("update", "Blood tests June");
        // The list reloads and shows the new name on its first row.
        AccountTestSupport.waitFor(() -> !tab[0].prescriptions.isEmpty()
                && "Blood tests June".equals(tab[0].prescriptions.get(0).getPrescriptionName()));
        // The backend row itself carries the new name.
        assertEquals("Blood tests June", Json.str(saved, "prescription_name"));

        // A tap carrying the order-now id starts lab selection for this prescription.
        tab[0].onItemClick(viewWithId(R.id.mTxtOrderNow), 0);
        Intent order = AccountTestSupport.started(host);
        assertEquals(ActivityLabSelectForPrescription.class.getName(), order.getComponent().getClassName());
        // The order model handed on carries this prescription's id.
        assertEquals(Json.str(saved, "lab_prescription_id"),
                ((FormState) order.getSerializableExtra("orderModel")).prescription.getLabPrescriptionId());
    }

    /**
     * Like row(), but for any id the list fragments branch on.
     */
    private View viewWithId(int id) {
        View v = new View(app);
        v.setId(id);
        return v;
    }

    // ---- J7: the lab completes an order; its report (tab of Saved reports) opens in the PDF viewer ----

    @Test
    public void labReportOpensItsPdf() {
        // An accepted package order is the state in which the lab can attach a report.
        JsonObject order = backend.state.table(State.LAB_ORDERS).insert(Json.obj("user_id", uid, "lab_id", "1",
                "order_type", "package", "package_id", "2", "order_number", "LAB1001", "slug", "accepted", "order_status", "Accepted"));
        // The lab completes the order, which also sets its report document.
        backend.act("lab report LAB1001");
        // Completing the order moves its slug to completed.
        assertEquals("completed", Json.str(order, "slug"));
        ActivitySavedReports host = open(ActivitySavedReports.class, new Intent(app, ActivitySavedReports.class));
        LabReportFragment[] tab = new LabReportFragment[1];
        AccountTestSupport.waitFor(() -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (f instanceof LabReportFragment) tab[0] = (LabReportFragment) f;
            }
            // Waits until the reports tab has the one completed order's report.
            return tab[0] != null && tab[0].reports.size() == 1;
        });
        // A tap carrying the row's foreground id opens the report.
        tab[0].onItemClick(viewWithId(R.id.mLinearForeGround), 0);
        Intent pdf = AccountTestSupport.started(host);
        assertEquals(PDFViewerActivity.class.getName(), pdf.getComponent().getClassName());
        // The viewer is asked for exactly the report_doc URL stored on the order.
        assertEquals(Json.str(order, "reports_doc"), pdf.getStringExtra(PDFViewerActivity.PDF_URL));
        PDFViewerActivity viewer = open(PDFViewerActivity.class, pdf);
        AccountTestSupport.waitFor(() -> viewer.loadTask.bytes != null);
        // The report PDF's text operators include the HbA1c line, read byte for byte through
        // ISO-8859-1.
        assertTrue(new String(viewer.loadTask.bytes, java.nio.charset.StandardCharsets.ISO_8859_1).contains("(- HbA1c) Tj"));
    }

    // ---- J10: the prescription of a lab order, renamed ----

    @Test
    public void labOrderPrescriptionIsRenamed() {
        JsonObject saved = savedPrescription();
        // The details screen takes the prescription id, its title and its item list from the
        // intent; the list is empty here.
        Intent intent = new Intent(app, LabPrescriptiondetailsActivity.class)
                .putExtra("prescription_id", Json.str(saved, "lab_prescription_id"))
                .putExtra("prescription_title", "Dr. Mehta tests")
                .putStringArrayListExtra("prescription_items", new java.util.ArrayList<>());
        LabPrescriptiondetailsActivity details = open(LabPrescriptiondetailsActivity.class, intent);
        // The edit icon shows the title editor.
        details.findViewById(R.id.mIvEdit).performClick();
        details.mEdtTitle.setText("Thyroid check");
        details.findViewById(R.id.mBtnSave).performClick();
        // Saving sends the new title to the backend, and the shown title changes once the reply
        // arrives.
        AccountTestSupport.waitFor(() -> "Thyroid check".equals(details.mTxtTitle.getText().toString()));
        assertEquals("Thyroid check", Json.str(saved, "prescription_name"));
        // After saving, the readable view is shown again.
        assertEquals(View.VISIBLE, details.mLinearReadableContent.getVisibility());
    }

    // ---- J4: a lab prescription uploaded from the lab module, then a lab chosen for it ----

    /** The gallery as the picker hands a photo over: a content Uri with a display name (the bytes are registered in the test). */
    public static class GalleryProvider extends android.content.ContentProvider {
        /**
         * Returning true marks the provider as ready when Robolectric sets it up.
         */
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{android.provider.OpenableColumns.DISPLAY_NAME});
            c.addRow(new Object[]{"rx.jpg"});
            return c;
        }
        /**
         * Every Uri reports the JPEG type, so the upload sees an image.
         */
        @Override public String getType(android.net.Uri u) { return "image/jpeg"; }
        /**
         * Inserting, deleting and updating are not supported: insert returns null and the others
         * report 0 rows changed.
         */
        @Override public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri u, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void prescriptionUploadedThenALabIsChosenForIt() {
        // The authority matches the content Uri below, so the resolver sends its queries to
        // GalleryProvider.
        Robolectric.setupContentProvider(GalleryProvider.class, "lab.gallery");
        android.net.Uri photo = android.net.Uri.parse("content://lab.gallery/rx.jpg");
        // Registers three bytes for that Uri, so opening it as a stream succeeds without a real
        // file.
        shadowOf(app.getContentResolver()).registerInputStream(photo, new java.io.ByteArrayInputStream(new byte[]{1, 2, 3}));
        Intent intent = new Intent(app, ActivityLabUploadPrescription.class).putExtra("orderModel", new FormState());
        ActivityLabUploadPrescription upload = open(ActivityLabUploadPrescription.class, intent);
        // Hands the photo to the picker's listener directly, as a gallery pick would.
        upload.imagePicker.listener.onImagesSelected(new java.util.ArrayList<>(java.util.Collections.singletonList(photo)));
        // The picked photo becomes the single pending upload file.
        assertEquals(1, upload.uploadFiles.size());
        upload.mEdtPrescriptionName.setText("Dr. Shah tests");
        // Uploading saves the prescription and then starts lab selection for it.
        upload.findViewById(R.id.mBtnUpload).performClick();
        Intent next = AccountTestSupport.started(upload);
        assertEquals(ActivityLabSelectForPrescription.class.getName(), next.getComponent().getClassName());
        // The saved row is this user's first lab prescription, holding the name and the one file.
        JsonObject saved = backend.state.table(LabRoutes.PRESCRIPTIONS, "lab_prescription_id").where("user_id", uid).get(0);
        assertEquals("Dr. Shah tests", Json.str(saved, "prescription_name"));
        assertEquals(1, saved.getAsJsonArray("files").size());
        // Lab selection receives the id of the prescription just saved.
        assertEquals(Json.str(saved, "lab_prescription_id"),
                ((FormState) next.getSerializableExtra("orderModel")).prescription.getLabPrescriptionId());
    }

    /** A camera photo, not cropped, is stored as the JPEG its .jpg name says. */
    @Test
    public void uncroppedCameraPhotoIsSavedAsJpeg() throws Exception {
        // Camera permission is granted first, so the camera option opens instead of asking for it.
        shadowOf((android.app.Application) app).grantPermissions(android.Manifest.permission.CAMERA);
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Registering a camera for the capture intent lets it resolve, so the take-photo choice
        // can start it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ActivityLabUploadPrescription upload = open(ActivityLabUploadPrescription.class,
                new Intent(app, ActivityLabUploadPrescription.class).putExtra("orderModel", new FormState()));
        // Tapping the upload area opens the source dialog with the take-photo option.
        upload.findViewById(R.id.mLinearUploadContent).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_btn_take_photo).performClick();
        // The capture intent is read back to be answered with a result below.
        Intent capture = shadowOf(upload).getNextStartedActivityForResult().intent;
        // Writes a PNG into the picker's photo file, as a camera app would save its shot there.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(upload.imagePicker.photoFile)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the camera result, which adds the photo to the uploads without cropping.
        shadowOf(upload).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(1, upload.uploadFiles.size());
        byte[] saved = java.nio.file.Files.readAllBytes(upload.imagePicker.photoFile.toPath());
        assertTrue(upload.imagePicker.photoFile.getName().endsWith(".jpg"));
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the PNG written above was re-encoded as
        // JPEG to match its .jpg name.
        assertEquals(0xFF, saved[0] & 0xFF);
        assertEquals(0xD8, saved[1] & 0xFF);
    }
}
