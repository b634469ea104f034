/*
 * Exercises the pharmacy-order screens against the in-process test backend. Before each test, a
 * user with a Home address is inserted and signed in on the phone. Orders are inserted straight
 * into the backend's ORDERS table in the shape place_order stores. The tests then drive the order
 * list, the order detail, coupons, payment, rating, reorder and address change through each
 * screen's public fields and views. Every screen opened through start is recorded and taken down
 * after the test, and sticky EventBus events are removed, so neither screens nor payment messages
 * carry into the next test. AccountTestSupport.waitFor runs the main looper until each
 * asynchronous reply has been applied.
 */
package com.torvozo.myhealthchart.activities;

import static com.torvozo.myhealthchart.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.robolectric.RuntimeEnvironment;

import app.adapters.TabFragmentAdapter;
import app.pharmacy.order.OrderRequest;
import backend.Backend;
import backend.Json;
import backend.State;
import backend.areas.Pharmacist;
import com.google.gson.JsonObject;
import com.paykun.sdk.eventbus.Events;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.account.AccountTestSupport;
import com.torvozo.myhealthchart.adapter.MyCartListAdapter;
import com.torvozo.myhealthchart.dialogs.DialogCancelOrderReason;
import com.torvozo.myhealthchart.dialogs.DialogThankYou;
import com.torvozo.myhealthchart.fragments.OrderFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** My orders, the order detail and its actions, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    private Backend backend;
    /**
     * The signed-in user's id, written as user_id on every address and order the helpers insert.
     */
    private int userId;
    /**
     * Id of the user's Home address; order() points every order at it.
     */
    private int homeAddress;

    /**
     * Controllers of every screen opened through start, kept so that closeScreens can end them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * signedInUser both inserts the user and saves a sign-in with a token, so the screens call the
     * backend as this user; the address is added afterwards because it needs userId.
     */
    @Before
    public void signIn() throws Exception {
        backend = AccountTestSupport.start();
        userId = Json.integer(AccountTestSupport.signedInUser(backend, "9876543210", "Asha"), "user_id", 0);
        homeAddress = address("Home", "A-4");
    }

    @After
    public void closeScreens() throws Exception {
        // Runs each opened screen down through pause, stop and destroy, so none keeps running into
        // the next test.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // EventBus hands a sticky event to every later subscriber when it registers, so a payment
        // message left over here would reach the next test's detail screen.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * setup() takes the screen to resumed; a null intent is passed for screens opened without
     * extras.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private int address(String name, String block) {
        // Fixed street, city and coordinates; only the name and block differ between the addresses
        // a test adds.
        JsonObject a = backend.state.table(State.ADDRESSES).insert(Json.obj("user_id", userId, "name", name,
                "blockno", block, "streetname", "Main Street", "city", "Springfield", "pincode", "100001",
                "latitude", 12.9, "longitude", 77.6));
        // The id the table assigned, which orders store as address_id and carts carry as a string.
        return Json.integer(a, "id", 0);
    }

    /** An order as place_order stores it, with two priced items (12.50 x 2 + 10 x 1). */
    private JsonObject order(String status) {
        // The order starts with order_amount "0" and payment_status unpaid; its items add up to
        // 12.5 x 2 + 10 x 1 = 35, which the detail shows as its order price.
        JsonObject o = backend.state.table(State.ORDERS).insert(Json.obj("user_id", userId, "pharmacy_id", "1",
                "address_id", String.valueOf(homeAddress), "order_type", "selected_item", "order_status", status,
                "payment_status", "unpaid", "payment_type", "", "allowed_payment_method", "online",
                "order_date", State.now(), "order_amount", "0", "wallet_amount", "0", "is_buy_from_jan_aushadhi", "0",
                "manual_order", Arrays.asList(
                        Json.obj("id", "1", "product", "Paracetamol 500", "qty", "2", "price", "12.5", "company_name", "Acme"),
                        Json.obj("id", "2", "product", "Cough syrup", "qty", "1", "price", "10", "company_name", ""))));
        // Set after the insert because it needs the assigned id: for example, id 1 gives ORD1001.
        // Tests change fields on the returned row later, and the screens see those changes in what
        // the backend serves.
        o.addProperty("order_number", "ORD" + (1000 + Json.integer(o, "id", 0)));
        return o;
    }

    private ActivityOrderDetail1 openDetail(JsonObject order) {
        // The detail takes the order id as a string extra named "orderId".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityOrderDetail1.class)
                .putExtra("orderId", Json.str(order, "id"));
        ActivityOrderDetail1 detail = start(ActivityOrderDetail1.class, intent);
        // Both conditions depend on the detail reply: the content turns visible and the amount
        // breakdown gets its rows, so asserts made after this see a loaded screen.
        waitFor(() -> detail.mLinearContent.getVisibility() == View.VISIBLE && detail.adapter.getItemCount() > 0);
        return detail;
    }

    // ---- job 1: my orders, current and past, paging ----

    @Test
    public void myOrdersShowsCurrentAndPastOrdersPageByPage() {
        // Twelve current orders are more than one page; the first load brings 10 of them.
        for (int i = 0; i < 12; i++) order("Checking Order");
        JsonObject delivered = order("Delivered");
        ActivityMyOrder activity = start(ActivityMyOrder.class, null);
        TabFragmentAdapter tabs = (TabFragmentAdapter) activity.viewpager.getAdapter();
        OrderFragment current = (OrderFragment) tabs.getItem(0);
        waitFor(() -> current.medicineOrders.size() == 10);

        // Calls the list's load-more callback directly, as scrolling to the end would, to fetch
        // the next page; the remaining 2 orders bring the list to 12.
        current.mRvMyOrder.onMoreListener.onLoadMore(10, 0, 9);
        waitFor(() -> current.medicineOrders.size() == 12);
        // After a page that comes back short, the fragment drops its load-more listener, so no
        // further page is requested.
        assertNull(current.mRvMyOrder.onMoreListener);

        // The past tab loads when it is selected; the one Delivered order is its only row.
        activity.viewpager.setCurrentItem(1);
        OrderFragment past = (OrderFragment) tabs.getItem(1);
        waitFor(() -> past.medicineOrders.size() == 1);
        // The row is created and bound through the adapter directly instead of waiting for the
        // RecyclerView to lay it out.
        MyCartListAdapter.ViewHolder row = (MyCartListAdapter.ViewHolder) past.cartAdapter.onCreateViewHolder(past.mRvMyOrder.getRecyclerView(), 0);
        past.cartAdapter.onBindViewHolder(row, 0);
        assertEquals(Json.str(delivered, "order_number"), row.mTxtPrescriptionName.getText().toString());
        assertEquals("Delivered", row.mTxtStatus.getText().toString());
    }

    @Test
    public void aRecycledRowShowsTheCashOnDeliveryBadge() {
        order("Delivered");
        order("Delivered").addProperty("payment_type", "cod");
        ActivityMyOrder activity = start(ActivityMyOrder.class, null);
        TabFragmentAdapter tabs = (TabFragmentAdapter) activity.viewpager.getAdapter();
        activity.viewpager.setCurrentItem(1);
        OrderFragment past = (OrderFragment) tabs.getItem(1);
        waitFor(() -> past.medicineOrders.size() == 2);
        // One holder is bound twice to test reuse: the badge must be switched back on for the
        // cash-on-delivery order after the unpaid order hid it.
        MyCartListAdapter.ViewHolder row = (MyCartListAdapter.ViewHolder) past.cartAdapter.onCreateViewHolder(past.mRvMyOrder.getRecyclerView(), 0);
        past.cartAdapter.onBindViewHolder(row, 1);   // the unpaid order: no badge
        past.cartAdapter.onBindViewHolder(row, 0);   // the same row, recycled for the cash-on-delivery order
        assertEquals(View.VISIBLE, row.mTxtPaid.getVisibility());
        assertEquals("Cash On Delivery", row.mTxtPaid.getText().toString());
    }

    // ---- job 12: home's ongoing-orders carousel ----

    @Test
    public void homeCarouselOfOngoingOrdersOpensMyOrders() {
        // Home is given a default address that allows medicine and lab orders, with coordinates,
        // alongside the Home address from setup.
        backend.state.table(State.ADDRESSES).insert(Json.obj("user_id", userId, "name", "Home", "city", "Ahmedabad",
                "default", "true", "latitude", 23.03, "longitude", 72.56, "is_order_medicine_allow", 1, "is_lab_order_allow", 1));
        JsonObject o = order("Packing Order");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityHome home = start(ActivityHome.class, null);
        ViewPager2 carousel = home.findViewById(R.id.mViewPagerOrder);
        // Waits until the carousel has its adapter with exactly one page, the Packing Order
        // inserted above.
        waitFor(() -> carousel.getAdapter() != null && carousel.getAdapter().getItemCount() == 1);
        RecyclerView.Adapter pages = carousel.getAdapter();
        // A ViewPager2's first child is its internal RecyclerView, which is used here as the
        // parent for a hand-made page.
        RecyclerView.ViewHolder page = pages.onCreateViewHolder((ViewGroup) carousel.getChildAt(0), 0);
        pages.onBindViewHolder(page, 0);
        assertEquals(Json.str(o, "order_number"), ((TextView) page.itemView.findViewById(R.id.mTxtOrderNumber)).getText().toString());

        page.itemView.performClick();
        // A click can start more than one activity; the queue of started intents is skipped
        // through until the one for my orders, which is then opened with its extras as they were
        // set.
        Intent next = shadowOf(home).getNextStartedActivity();
        while (next != null && !ActivityMyOrder.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(home).getNextStartedActivity();
        }
        ActivityMyOrder myOrders = start(ActivityMyOrder.class, next);
        OrderFragment current = (OrderFragment) ((TabFragmentAdapter) myOrders.viewpager.getAdapter()).getItem(0);
        waitFor(() -> current.medicineOrders.size() == 1);
    }

    // ---- job 2: thank-you popup for a just-placed order ----

    @Test
    public void myOrdersOpenedForANewOrderThanksTheUser() {
        JsonObject placed = order("Checking Order");
        // Opening my orders with the just-placed order's id as order_id is what brings up the
        // thank-you dialog, found by its fragment tag.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMyOrder.class)
                .putExtra("order_id", Json.str(placed, "id"));
        ActivityMyOrder activity = start(ActivityMyOrder.class, intent);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(DialogThankYou.TAG) != null);
    }

    // ---- job 3: one order in full, with its price ----

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the layout as the phone (and the start command) measures it
    public void orderDetailShowsTheOrderItemsAndThePayableAmount() {
        // A Ready For Pickup order that is still unpaid shows both the order price and a Pay
        // label.
        JsonObject o = order("Ready For Pickup");
        ActivityOrderDetail1 detail = openDetail(o);
        assertEquals(Json.str(o, "order_number"), detail.mTxtToolbarTitle.getText().toString());
        assertEquals(2, detail.mLinearManualOrderContent.getChildCount());
        // 12.50 x 2 + 10 x 1 = 35, printed as "Rs.35.0".
        assertEquals("Order Price: Rs.35.0", detail.txtOrderAmountPandding.getText().toString());
        assertEquals(View.VISIBLE, detail.mTxtPaid.getVisibility());
        // 35 less 10% is 31.50, the same rule as the catalogue-priced order further down (126.00)
        // and the 400 order (360.00).
        assertEquals("Pay ₹ 31.50", detail.mTxtPaid.getText().toString());
        assertEquals(detail.adapter.getItemCount(), detail.recyclerView_amount.getChildCount());   // every breakdown row shows
    }

    /** Which statuses offer cancel, pay (web page), reorder and rating. */
    @Test
    public void statusDecidesWhichActionsTheDetailOffers() {
        // Each row of expected lines up with the status at the same index; for example, Payment
        // Pending offers cancel and make payment but not reorder.
        String[] statuses = {"Checking Order", "Payment Pending", "Delivered", "Cancelled"};
        boolean[][] expected = {  // cancel, make payment, reorder
                {true, false, false}, {true, true, false}, {false, false, true}, {false, false, false}};
        for (int i = 0; i < statuses.length; i++) {
            JsonObject o = order(statuses[i]);
            // Giving the order a rating keeps a Delivered order from opening the rating dialog
            // while the loop checks the buttons.
            o.addProperty("order_feedback", 4);
            ActivityOrderDetail1 d = openDetail(o);
            // The status is passed as the assert message, so a failure names the status it
            // happened on.
            assertEquals(statuses[i], expected[i][0], d.mBtnCancelOrder.getVisibility() == View.VISIBLE);
            assertEquals(statuses[i], expected[i][1], d.mLinearMakePaymentContent.getVisibility() == View.VISIBLE);
            assertEquals(statuses[i], expected[i][2], d.mLinearReorderContent.getVisibility() == View.VISIBLE);
        }
        // Without order_feedback, a Delivered order opens a dialog whose rating button is checked
        // below.
        JsonObject unrated = order("Delivered");
        openDetail(unrated);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.mBtnRating));
    }

    // ---- job 4: cancel with a reason ----

    private DialogCancelOrderReason openCancelDialog(ActivityOrderDetail1 detail) {
        detail.mBtnCancelOrder.performClick();
        // Idling lets the fragment transaction that shows the dialog run, so findFragmentByTag can
        // find it.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogCancelOrderReason) detail.getSupportFragmentManager().findFragmentByTag(DialogCancelOrderReason.TAG);
    }

    /** Also job 9: the cancel tells the open order list, which reloads (OrderUpdatedEvent). */
    @Test
    public void cancellingWithAReasonCancelsTheOrderAndRefreshesTheList() {
        JsonObject o = order("Packing Order");
        // My orders is opened first so its list is live when the detail cancels the order.
        ActivityMyOrder myOrders = start(ActivityMyOrder.class, null);
        OrderFragment current = (OrderFragment) ((TabFragmentAdapter) myOrders.viewpager.getAdapter()).getItem(0);
        waitFor(() -> current.medicineOrders.size() == 1);

        ActivityOrderDetail1 detail = openDetail(o);
        DialogCancelOrderReason dialog = openCancelDialog(detail);
        dialog.mEdtCancelReason.setText("Ordered the wrong medicine");
        dialog.getView().findViewById(R.id.mBtnSend).performClick();
        // The detail finishes once the cancel reply succeeds; the backend row then holds the new
        // status and the reason as reject_reason.
        waitFor(detail::isFinishing);
        assertEquals("Cancelled", Json.str(o, "order_status"));
        assertEquals("Ordered the wrong medicine", Json.str(o, "reject_reason"));
        waitFor(() -> current.medicineOrders.isEmpty());
    }

    @Test
    public void aTooShortReasonIsRefusedAndNothingIsSent() {
        JsonObject o = order("Packing Order");
        ActivityOrderDetail1 detail = openDetail(o);
        DialogCancelOrderReason dialog = openCancelDialog(detail);
        // A two-letter reason is refused on the dialog: its input layout shows an error and the
        // order's status stays unchanged.
        dialog.mEdtCancelReason.setText("no");
        dialog.getView().findViewById(R.id.mBtnSend).performClick();
        // Runs any pending work first, so a cancel that had been sent would already show in the
        // row.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(dialog.mTilCancelReason.getError());
        assertEquals("Packing Order", Json.str(o, "order_status"));
    }

    // ---- job 5: pay from the detail ----

    /** The page as the web view gets it (GET, or the Pay button's POST). */
    private static String page(String url, String method) throws Exception {
        // Reads the backend page the way the web view would; HttpURLConnection's getInputStream
        // throws for an error status, so a failing page fails the test.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        c.setRequestMethod(method);
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The detail's "Make payment" opens the order's payment page, whose Pay answers unpaid (billing). */
    @Test
    public void payOpensThePaymentPageAndThePaymentOptions() throws Exception {
        JsonObject o = order("Payment Pending");
        ActivityOrderDetail1 pending = openDetail(o);
        pending.findViewById(R.id.mBtnMakePayment).performClick();
        // Make payment opens the web view on the backend's pay page for this order, passed as
        // web_url.
        Intent web = shadowOf(pending).getNextStartedActivity();
        assertEquals(ActivityWebView.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("web_url");
        assertEquals(backend.fileUrl("pay/" + Json.str(o, "id")), url);
        // The GET page shows the same 31.50 as the detail, with the rupee sign written as an HTML
        // entity.
        assertTrue(page(url, "GET").contains("Pay &#8377; 31.50"));
        // Posting the Pay form comes back as not completed, and the order stays unpaid, because
        // billing has confirmed no payment.
        assertTrue(page(url, "POST").contains("Payment not completed"));
        assertEquals("unpaid", Json.str(o, "payment_status"));

        JsonObject ready = order("Ready For Pickup");
        ActivityOrderDetail1 detail = openDetail(ready);
        // On a Ready For Pickup order, the Pay label itself opens the payment options, with the
        // order id as strOrderId.
        detail.mTxtPaid.performClick();
        Intent options = shadowOf(detail).getNextStartedActivity();
        assertEquals(PaymentOptionActivity.class.getName(), options.getComponent().getClassName());
        assertEquals(Json.str(ready, "id"), options.getStringExtra("strOrderId"));
    }

    /** "Apply coupon" lists the order's coupons; the applied one lowers what is left to pay. */
    @Test
    public void anAppliedCouponLowersTheAmountToPay() {
        JsonObject o = order("Payment Pending");
        // 400 less 10% gives the 360.00 checked next.
        o.addProperty("order_amount", "400");
        ActivityOrderDetail1 detail = openDetail(o);
        assertEquals("Pay ₹ 360.00", detail.mTxtPaid.getText().toString());
        detail.findViewById(R.id.mBtnApplyCoupon).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals(Json.str(o, "id"), pick.getStringExtra("order_id"));
        CouponActivity coupons = start(CouponActivity.class, pick);
        // Waits until the first coupon row is bound, which needs the coupon list reply.
        waitFor(() -> coupons.mRvCoupon.findViewHolderForAdapterPosition(0) != null);
        assertEquals("WELCOME50", coupons.coupons.get(0).getCode());
        coupons.mRvCoupon.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_apply).performClick();
        waitFor(coupons::isFinishing);
        // The two screens run under separate controllers, so the coupon screen's result code and
        // intent are handed to the detail by hand.
        shadowOf(detail).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // Applying the coupon lowers the amount by 50, from 360.00 to 310.00, once the detail has
        // reloaded.
        waitFor(() -> "Pay ₹ 310.00".equals(detail.mTxtPaid.getText().toString()));
    }

    @Test
    public void aPaymentResultIsHandledOnceAndOnlyAVerifiedPaymentMarksItPaid() {
        JsonObject o = order("Ready For Pickup");
        // Posted sticky before the detail opens, so the detail receives it as soon as it
        // registers.
        EventBus.getDefault().postSticky(new Events.PaymentMessage("success", "TXN-1"));
        ActivityOrderDetail1 detail = openDetail(o);
        // The detail removes the sticky message after handling it, so reopening a screen does not
        // handle the same result twice.
        assertNull(EventBus.getDefault().getStickyEvent(Events.PaymentMessage.class));
        // Billing does not confirm TXN-1, so the success message alone leaves the order unpaid and
        // the detail open.
        waitFor(() -> "Payment not received".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("unpaid", Json.str(o, "payment_status"));
        assertTrue(!detail.isFinishing());

        // The verifier now confirms only TXN-2; a message with that id, posted while the detail is
        // open, marks the order paid and finishes the detail.
        backend.state.billing.verifier = id -> id.equals("TXN-2");
        EventBus.getDefault().postSticky(new Events.PaymentMessage("success", "TXN-2"));
        waitFor(detail::isFinishing);
        assertEquals("paid", Json.str(o, "payment_status"));
    }

    // ---- the pharmacy's part: priced, paid from the wallet, delivered; each step a notification ----

    @Test
    public void thePharmacyPricesTheOrderItIsPaidFromTheWalletAndDelivered() {
        JsonObject o = order("Checking Order");
        // Each Pharmacist.next moves the order one status along; from Checking Order it prices the
        // items from the catalogue and sets Payment Pending.
        Pharmacist.next(backend.state, o, "");
        assertEquals("Payment Pending", Json.str(o, "order_status"));
        ActivityOrderDetail1 detail = openDetail(o);
        assertEquals("Pay ₹ 126.00", detail.mTxtPaid.getText().toString());   // 22.50 x 2 + 95 from the catalogue, less 10%

        // Credits 200 to the wallet; paying the 126.00 from it leaves 200 - 126 = 74.
        backend.state.walletCredit(userId, 200, "Referral bonus");
        detail.mTxtPaid.performClick();
        // The intent the Pay label started is opened as its own screen, which loads the order
        // before the wallet button is used.
        PaymentOptionActivity pay = start(PaymentOptionActivity.class, shadowOf(detail).getNextStartedActivity());
        waitFor(() -> pay.pharmacyOrder != null);
        pay.findViewById(R.id.mBtnWallet).performClick();
        // paid: Packing Order, and its notification (added after the status, on the stand-in's thread)
        waitFor(() -> backend.state.table(State.NOTIFICATIONS).all().size() == 2);
        assertEquals("Packing Order", Json.str(o, "order_status"));
        assertEquals(74.0, backend.state.walletBalance(userId), 0.001);

        // Two more steps take the order from Packing Order to Delivered, which adds two more
        // notifications to the two already there.
        Pharmacist.next(backend.state, o, "");
        Pharmacist.next(backend.state, o, "");
        assertEquals("Delivered", Json.str(o, "order_status"));
        ActivityNotification notices = start(ActivityNotification.class, null);
        // One notification for each status change makes four, listed newest first: Delivered at
        // index 0 and Payment Pending at index 3.
        waitFor(() -> notices.notifications.size() == 4);
        assertEquals("Delivered", notices.notifications.get(0).getTitle());
        assertEquals("Payment Pending", notices.notifications.get(3).getTitle());
    }

    // ---- job 6: rate a delivered order ----

    @Test
    public void ratingADeliveredOrderStoresTheRating() {
        JsonObject o = order("Delivered");
        ActivityOrderDetail1 detail = openDetail(o);
        // The Delivered, unrated order has already opened the dialog with the rating button;
        // tapping it opens the rating form, which becomes the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.mBtnRating).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(4f);
        CheckBox delivery = rate.findViewById(R.id.delivery);
        delivery.setChecked(true);
        ((EditText) rate.findViewById(R.id.edt_msg)).setText("Quick delivery");
        ((Button) rate.findViewById(R.id.btn_submit)).performClick();
        // The star rating row turns visible once the rating reply is back, so the stored fields
        // can be checked.
        waitFor(() -> detail.mLinearStarRating.getVisibility() == View.VISIBLE);
        assertEquals(4.0, Json.number(o, "order_feedback", 0), 0.001);
        // The label of the checked box is stored as improve_text, and the typed message as
        // suggestion.
        assertEquals(delivery.getText().toString(), Json.str(o, "improve_text"));
        assertEquals("Quick delivery", Json.str(o, "suggestion"));
    }

    // ---- job 7: reorder ----

    @Test
    public void reorderBuildsTheCartForThePharmacyChoice() {
        JsonObject o = order("Delivered");
        // A rating keeps the rating dialog from opening; the prescription fields are carried into
        // the reorder cart.
        o.addProperty("order_feedback", 5);
        o.addProperty("prescription_id", "7");
        o.addProperty("prescription_name", "Fever March");
        o.addProperty("total_days", "10");
        ActivityOrderDetail1 detail = openDetail(o);
        detail.findViewById(R.id.mBtnReorder).performClick();
        // Reorder first opens the terms screen; only after an OK result, given here by hand, does
        // it open pharmacy selection with the cart.
        Intent terms = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityTermsCondition.class.getName(), terms.getComponent().getClassName());
        shadowOf(detail).receiveResult(terms, Activity.RESULT_OK, new Intent());
        Intent pharmacies = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivitySelectPharmacy.class.getName(), pharmacies.getComponent().getClassName());
        OrderRequest cart = pharmacies.getParcelableExtra("order_data");
        // The cart's fields carry other data than their names: note holds the pharmacy id,
        // patientName the address id, phone the prescription name and address the total days.
        assertEquals("1", cart.note);
        assertEquals(String.valueOf(homeAddress), cart.patientName);
        assertEquals("Paracetamol 500", cart.attachments.get(0).product);
        assertEquals("2", cart.attachments.get(0).qty);
        assertEquals("7", cart.deliveryType);   // sent as prescription_id, in place of the files
        assertEquals("Fever March", cart.phone);
        assertEquals("10", cart.address);
    }

    // ---- job 8: send the order to another address ----

    @Test
    public void anOrderCanBeSentToAnotherAddress() {
        JsonObject o = order("Delivered");
        o.addProperty("order_feedback", 5);
        // A second address, to which the delivered order is sent again.
        int office = address("Office", "B-7");
        ActivityOrderDetail1 detail = openDetail(o);
        // Tapping the address opens checkout with the order's cart; the test changes the address
        // id, which the cart keeps in patientName, and hands the cart back as checkout would.
        detail.mTxtUserAddress.performClick();
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityCheckout.class.getName(), pick.getComponent().getClassName());
        OrderRequest cart = pick.getParcelableExtra("order_data");
        cart.patientName = String.valueOf(office);
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("order_data", cart));
        // The detail places the order again at the new address and then finishes with RESULT_OK.
        waitFor(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // The new order is the only one at the office address, and it starts again at Checking
        // Order.
        JsonObject again = backend.state.table(State.ORDERS).where("address_id", office).get(0);
        assertEquals("Checking Order", Json.str(again, "order_status"));
    }
}
