/*
 * Covers the other ways into an order: upload only, typed-in manual items, the address chosen at
 * checkout, and a review whose last manual item is removed. Each test reads the OrderRequest
 * parcelled as "order_data" in the Intent that a screen hands on, or in its result. setUp starts a
 * new backend and grants storage access, but each test signs in its own user, passing true or
 * false as the second argument. acceptTerms joins the terms step to the screen that follows it, so
 * a test reaches the pharmacy or checkout Intent without opening the terms screen.
 */
package com.torvozo.myhealthchart.pharmacy;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityCheckout;
import com.torvozo.myhealthchart.activities.ActivityManualOrder;
import com.torvozo.myhealthchart.activities.ActivityOrderMedicine;
import com.torvozo.myhealthchart.activities.ActivityReviewOrder1;
import com.torvozo.myhealthchart.activities.ActivitySelectPharmacy;
import com.torvozo.myhealthchart.activities.ActivityUploadPrescriptoin;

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

import app.pharmacy.order.OrderRequest;
import app.support.AppPreferences;
import backend.Backend;
import backend.State;

import static com.torvozo.myhealthchart.pharmacy.PharmacyTestSupport.clickRow;
import static com.torvozo.myhealthchart.account.AccountTestSupport.started;
import static com.torvozo.myhealthchart.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 2, 3, 4 and the review's item rule: the prescription-only order, the manual order, the
 * delivery address chosen at checkout, and removing the last item on the review.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRoutesTest {

    @After
    public void tearDown() {
        // Releases the screens and backend that PharmacyTestSupport opened, so each test starts
        // clean.
        PharmacyTestSupport.closeAll();
    }

    private Backend backend;

    @Before
    public void setUp() {
        backend = PharmacyTestSupport.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Expects the screen to have just started the terms screen: it answers RESULT_OK, then returns
     * the Intent the screen starts next. If the screen started nothing, started(screen) has
     * nothing to return.
     */
    private static Intent acceptTerms(Activity screen) {
        Intent terms = started(screen);
        shadowOf(screen).receiveResult(terms, Activity.RESULT_OK, null);
        return started(screen);
    }

    @Test
    public void aFullOrderForFiveDaysByPrescriptionOnly() throws IOException {
        PharmacyTestSupport.signedInUser(backend, true);
        ActivityOrderMedicine order = PharmacyTestSupport.open(ActivityOrderMedicine.class, null);
        // The upload-only link leaves the medicine search and opens the prescription upload
        // screen.
        order.findViewById(R.id.txtUploadOnly).performClick();
        ActivityUploadPrescriptoin upload = PharmacyTestSupport.open(ActivityUploadPrescriptoin.class, started(order));
        upload.mLinearUploadContent.performClick();
        // Lets the bottom sheet attach before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        upload.getSupportFragmentManager().findFragmentByTag("DialogBottomUploadPrescription").getView()
                .findViewById(R.id.mIvGallery).performClick();
        PharmacyTestSupport.answerGalleryWithPhoto(upload);
        upload.mEdtPrescriptionName.setText("Cough January");
        upload.mEdtFullOrderDays.setText("5");
        upload.mBtnNext.performClick();

        // With a saved default address, the step after terms is the pharmacy list rather than
        // checkout.
        Intent toPharmacy = acceptTerms(upload);
        assertEquals(ActivitySelectPharmacy.class.getName(), toPharmacy.getComponent().getClassName());
        OrderRequest data = toPharmacy.getParcelableExtra("order_data");
        assertEquals("full_order", data.name);
        // The request holds the day count "5" in address and the prescription name in phone, as
        // these fields stand.
        assertEquals("5", data.address);
        assertEquals("Cough January", data.phone);
        // One item, the photo picked from the gallery.
        assertEquals(1, data.items.size());
        // patientName holds the id of the backend's address.
        assertEquals(PharmacyTestSupport.addressId(backend), data.patientName);
    }

    @Test
    public void aMedicineNotFoundIsOrderedByTypingIt() {
        PharmacyTestSupport.signedInUser(backend, true);
        ActivityOrderMedicine order = PharmacyTestSupport.open(ActivityOrderMedicine.class, null);
        // A search with no results makes txtNoData visible, and that view opens the manual order
        // sheet.
        order.binding.edtSearch.setText("zzzz");
        waitFor(() -> order.binding.txtNoData.getVisibility() == View.VISIBLE);
        order.binding.txtNoData.performClick();
        // Idles so the sheet fragment exists before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        order.getSupportFragmentManager().findFragmentByTag("DialogBottomManualOrder").getView()
                .findViewById(R.id.mBtnAgree).performClick();

        // Agreeing in the sheet starts the manual order screen, which begins with one empty
        // product row.
        ActivityManualOrder manual = PharmacyTestSupport.open(ActivityManualOrder.class, started(order));
        ((EditText) manual.mLinearContent.getChildAt(0).findViewById(R.id.mEdtProductName)).setText("Vitamin D3 drops");
        // Add appends a second row, which is filled in next.
        manual.findViewById(R.id.mBtnAdd).performClick();
        ((EditText) manual.mLinearContent.getChildAt(1).findViewById(R.id.mEdtProductName)).setText("Zinc syrup");
        // One plus tap takes the second row's quantity from 1 to 2, as asserted below.
        manual.mLinearContent.getChildAt(1).findViewById(R.id.mIvPlus).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // the button's debounce
        manual.findViewById(R.id.mBtnNext).performClick();

        OrderRequest data = acceptTerms(manual).getParcelableExtra("order_data");
        assertEquals("manual_order", data.name);
        // Each typed product becomes one attachment, in row order.
        assertEquals(2, data.attachments.size());
        assertEquals("Zinc syrup", data.attachments.get(1).product);
        assertEquals("2", data.attachments.get(1).qty);
    }

    @Test
    public void withoutADefaultAddressTheCheckoutAddressIsUsedAndSaved() {
        // The user is signed in with false, and the checks below expect checkout to save the
        // picked address as the default.
        PharmacyTestSupport.signedInUser(backend, false);
        OrderRequest order = new OrderRequest();
        order.name = "as_per_prescription";
        // Checkout is opened directly with a minimal request whose name is "as_per_prescription".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCheckout.class).putExtra("order_data", order);
        ActivityCheckout checkout = PharmacyTestSupport.open(ActivityCheckout.class, intent);
        // The address list loads asynchronously, so the test waits until it holds exactly one
        // address.
        waitFor(() -> checkout.addresses.size() == 1);
        clickRow(checkout.mRvAddressList, 0, R.id.mLinearItem);
        // Picking an address finishes checkout, and the result is only read once it is finishing.
        waitFor(() -> checkout.isFinishing());

        Intent result = shadowOf(checkout).getResultIntent();
        OrderRequest chosen = result.getParcelableExtra("order_data");
        // The chosen address id is returned in patientName and its name in sampleType.
        assertEquals(PharmacyTestSupport.addressId(backend), chosen.patientName);
        assertEquals("Home", chosen.sampleType);
        assertEquals(1, result.getIntExtra("allowOrder", 0));
        AppPreferences session = new AppPreferences(RuntimeEnvironment.getApplication());
        // The pick is also stored in AppPreferences as the default id and name.
        assertEquals(PharmacyTestSupport.addressId(backend), session.getDefaultAddressId());
        assertEquals("Home", session.getDefaultAddressName());
    }

    @Test
    public void aManualOrderWhoseItemsWereAllRemovedIsNotPlaced() {
        PharmacyTestSupport.signedInUser(backend, true);
        OrderRequest order = new OrderRequest();
        order.name = "manual_order";
        // Builds the review input by hand: one manual item with quantity 1 and one upload file of
        // type image/jpeg.
        app.pharmacy.order.MedicineOrder item = new app.pharmacy.order.MedicineOrder();
        item.product = "Vitamin D3 drops";
        item.qty = "1";
        order.attachments.add(item);
        app.pharmacy.order.UploadFile file = new app.pharmacy.order.UploadFile();
        file.subtitle = "image/jpeg";
        order.items.add(file);
        order.note = "1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityReviewOrder1.class).putExtra("order_data", order);
        ActivityReviewOrder1 review = PharmacyTestSupport.open(ActivityReviewOrder1.class, intent);

        // Removes the only manual item through its remove control.
        review.mLinearManualOrderContent.getChildAt(0).findViewById(R.id.mRelRemove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickDelete(review);
        assertEquals(0, review.orderModel.attachments.size());
        assertEquals(0, review.mLinearManualOrderContent.getChildCount());
        // The review stays open even with no manual items left, since the upload file is still in
        // the order.
        assertTrue(!review.isFinishing());   // the prescription is still there

        review.findViewById(R.id.mBtnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirm refuses an order with no manual items and shows err_add_items.
        assertEquals(review.getString(R.string.err_add_items), ShadowToast.getTextOfLatestToast());
        // No order row was created at all.
        assertTrue(backend.state.table(State.ORDERS).all().isEmpty());
    }

    /** Confirms the delete dialog with its delete button. */
    private static void clickDelete(ActivityReviewOrder1 review) {
        com.torvozo.myhealthchart.dialogs.DialogDelete dialog = (com.torvozo.myhealthchart.dialogs.DialogDelete)
                review.getSupportFragmentManager().findFragmentByTag(com.torvozo.myhealthchart.dialogs.DialogDelete.TAG);
        dialog.getView().findViewById(R.id.mBtnDelete).performClick();
        // Idles so the removal's effects on the model and views land before the caller asserts on
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
