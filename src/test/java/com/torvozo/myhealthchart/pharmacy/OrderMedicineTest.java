/*
 * Drives a medicine order through Robolectric screens end to end and checks what the backend's
 * state holds afterwards. setUp gives each test a signed-in user and the storage permission. Each
 * screen is opened from the Intent the previous one started, so the steps must run in order. The
 * waits on lists and adapters hold a step back until asynchronous data has arrived. A second test
 * shows that the Next button stops while no prescription photo is attached.
 */
package com.torvozo.myhealthchart.pharmacy;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityHome;
import com.torvozo.myhealthchart.activities.ActivityMyOrder;
import com.torvozo.myhealthchart.activities.ActivityOrderMedicine;
import com.torvozo.myhealthchart.activities.ActivityReviewOrder1;
import com.torvozo.myhealthchart.activities.ActivitySelectPharmacy;
import com.torvozo.myhealthchart.activities.ActivityTermsCondition;
import com.torvozo.myhealthchart.activities.ActivityThankYou;
import com.torvozo.myhealthchart.dialogs.DialogDelete;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import backend.Backend;
import backend.Json;
import backend.State;

import static com.torvozo.myhealthchart.pharmacy.PharmacyTestSupport.clickRow;
import static com.torvozo.myhealthchart.account.AccountTestSupport.started;
import static com.torvozo.myhealthchart.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1, 5, 6, 7: two medicines and a prescription photo go from Home's "Order Now" through the order screen, the
 * pharmacy choice and the review to the thank-you page; the stand-in holds the order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderMedicineTest {

    @After
    public void tearDown() {
        // Closes whatever PharmacyTestSupport opened, so no screen or backend carries over into
        // the next test.
        PharmacyTestSupport.closeAll();
    }

    private Backend backend;
    private JsonObject user;

    @Before
    public void setUp() {
        // Each test gets a fresh backend, which the assertions later read back through
        // backend.state.
        backend = PharmacyTestSupport.start();
        user = PharmacyTestSupport.signedInUser(backend, true);
        // The permission is granted before any screen opens, so the gallery attach runs with it
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Types the search text, then taps the first result so that medicine joins the order.
     */
    private static void addMedicine(ActivityOrderMedicine screen, String search) {
        screen.binding.edtSearch.setText(search);
        // Results come in after the text changes, so the tap waits until the adapter has at least
        // one row.
        waitFor(() -> screen.adapter.getItemCount() > 0);
        clickRow(screen.binding.rvMedicines, 0, 0);
    }

    /** The photo comes back from the gallery (ACTION_OPEN_DOCUMENT) as the app asked for it. */
    private static void attachPhoto(ActivityOrderMedicine screen) throws IOException {
        screen.binding.layoutUpload.performClick();
        // Runs pending main-looper work so the bottom sheet's fragment is attached before it is
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = screen.getSupportFragmentManager().findFragmentByTag("DialogBottomUploadPrescription").getView();
        sheet.findViewById(R.id.mIvGallery).performClick();
        PharmacyTestSupport.answerGalleryWithPhoto(screen);
    }

    @Test
    public void twoMedicinesAndAPhotoArePlacedWithThePharmacy() throws IOException {
        ActivityHome home = PharmacyTestSupport.open(ActivityHome.class, null);
        waitFor(() -> PharmacyTestSupport.orderMedicineAllowed());   // Home's settings arrived
        home.binding.cardFour.performClick();   // "Order Now"
        // started(home) returns the Intent that Home launched, which opens the order screen as the
        // app would.
        ActivityOrderMedicine order = PharmacyTestSupport.open(ActivityOrderMedicine.class, started(home));
        addMedicine(order, "paracetamol");
        addMedicine(order, "dolo");
        addMedicine(order, "cetirizine");
        // Each added medicine becomes one child row, three in all.
        assertEquals(3, order.binding.medicinesContainer.getChildCount());
        // Row 1 is the second medicine added, so one plus tap raises Dolo to 2.
        order.binding.medicinesContainer.getChildAt(1).findViewById(R.id.mIvPlus).performClick();   // 2 x Dolo
        attachPhoto(order);
        // Exactly one upload file is recorded for the single gallery photo.
        assertEquals(1, order.uploadFiles.size());
        order.binding.inputField.setText("Fever December");
        order.findViewById(R.id.mBtnNext).performClick();

        // Next opens the terms screen first, and the order only goes on once that screen returns
        // RESULT_OK.
        Intent terms = started(order);
        assertEquals(ActivityTermsCondition.class.getName(), terms.getComponent().getClassName());
        shadowOf(order).receiveResult(terms, Activity.RESULT_OK, null);

        // A saved default address: the pharmacy list of that address comes next.
        Intent toPharmacy = started(order);
        // Only after the terms result does the order screen start the pharmacy list.
        ActivitySelectPharmacy pharmacies = PharmacyTestSupport.open(ActivitySelectPharmacy.class, toPharmacy);
        // The pharmacy list loads asynchronously, so the test waits for at least one entry.
        waitFor(() -> pharmacies.pharmacyList.size() > 0);
        assertEquals("Shree Krishna Medical Store", pharmacies.pharmacyList.get(0).getName());   // nearest first
        // Picks position 0, the pharmacy asserted above.
        pharmacies.onItemClick(null, 0);

        Intent toReview = started(pharmacies);
        ActivityReviewOrder1 review = PharmacyTestSupport.open(ActivityReviewOrder1.class, toReview);
        assertEquals("Shree Krishna Medical Store", review.mTxtPharmacyName.getText().toString());
        // The review shows the address held in AppPreferences as the default.
        assertEquals(new app.support.AppPreferences(review).getDefaultAddress(), review.mTxtUserAddress.getText().toString());
        assertEquals("Home", review.mTxtUserName.getText().toString());
        // Both delivery options must be loaded before row 1 (Express) can be clicked.
        waitFor(() -> review.deliveryCharges.size() == 2);
        clickRow(review.mRvDeliveryType, 1, R.id.mLinearContent);   // Express, 60 instead of 30
        review.mLinearManualOrderContent.getChildAt(2).findViewById(R.id.mRelRemove).performClick();   // no cetirizine after all
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogDelete) review.getSupportFragmentManager().findFragmentByTag(DialogDelete.TAG)).getView().findViewById(R.id.mBtnDelete).performClick();
        review.findViewById(R.id.mBtnConfirm).performClick();

        Intent thanks = started(review);
        assertEquals(ActivityThankYou.class.getName(), thanks.getComponent().getClassName());
        // Orders are filtered by this user's id, read from the user JSON with 0 as fallback, so
        // exactly one matching row proves a single placement.
        List<JsonObject> orders = backend.state.table(State.ORDERS).where("user_id", Json.integer(user, "user_id", 0));
        assertEquals(1, orders.size());
        JsonObject placed = orders.get(0);
        // The thank-you Intent carries the same id the backend gave the stored order.
        assertEquals(Json.str(placed, "id"), thanks.getStringExtra("order_id"));
        assertEquals("1", Json.str(placed, "pharmacy_id"));
        assertEquals(PharmacyTestSupport.addressId(backend), Json.str(placed, "address_id"));
        assertEquals("manual_order", Json.str(placed, "order_type"));
        assertEquals("Fever December", Json.str(placed, "prescription_name"));
        // Two manual items remain after cetirizine was removed, and index 1 is Dolo with qty 2.
        assertEquals(2, placed.getAsJsonArray("manual_order").size());
        assertEquals("Dolo 650 Tablet", Json.str(placed.getAsJsonArray("manual_order").get(1).getAsJsonObject(), "product"));
        assertEquals("2", Json.str(placed.getAsJsonArray("manual_order").get(1).getAsJsonObject(), "qty"));
        assertEquals(1, placed.getAsJsonArray("order_detail_image").size());
        // 22.50 + 2 x 30.91 + Express 60
        assertEquals("144.32", Json.str(placed, "order_total"));

        ActivityThankYou thankYou = PharmacyTestSupport.open(ActivityThankYou.class, thanks);
        // 84.32 equals 22.50 + 2 x 30.91, the stored total less the 60 Express charge.
        assertEquals("Order Price: Rs.84.32", ((TextView) thankYou.findViewById(R.id.mTxtOrderPrice)).getText().toString());
        String msg = ((TextView) thankYou.findViewById(R.id.mTxtMsg)).getText().toString();
        // The message text is included in the failure so a mismatch shows what the page said.
        assertTrue(msg, msg.contains(Json.str(placed, "id")) && msg.contains("Shree Krishna Medical Store"));
        thankYou.findViewById(R.id.mBtnOk).performClick();   // on to My orders, which shows the order's thank-you popup
        Intent myOrders = started(thankYou);
        assertEquals(ActivityMyOrder.class.getName(), myOrders.getComponent().getClassName());
        assertEquals(Json.str(placed, "id"), myOrders.getStringExtra("order_id"));
    }

    @Test
    public void anOrderWithoutPrescriptionIsRefused() {
        // Opened directly, not through Home, since only the missing photo matters here.
        ActivityOrderMedicine order = PharmacyTestSupport.open(ActivityOrderMedicine.class, null);
        addMedicine(order, "paracetamol");
        order.binding.inputField.setText("Fever December");
        order.findViewById(R.id.mBtnNext).performClick();
        // Idles the looper so the toast shown by the click is posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(order.getString(R.string.err_please_upload_prescription_image), ShadowToast.getTextOfLatestToast());
        // No activity was started, so the flow did not move past the order screen.
        assertEquals(null, shadowOf(order).getNextStartedActivity());
    }
}
