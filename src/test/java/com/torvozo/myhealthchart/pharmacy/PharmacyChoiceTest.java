/*
 * Checks the pharmacy-choice screen against the in-memory backend: which address and pharmacies
 * its first page shows, how cancelling a filter restores the list, and how sorting and picking a
 * pharmacy that is closed at the backend's clock lead through a next-day warning to the order
 * review screen. Each test starts a fresh backend state with a signed-in user, opens
 * ActivitySelectPharmacy with an OrderRequest in the "order_data" extra, and waits on the screen's
 * pharmacyList because the pharmacies arrive asynchronously. Every screen opened through
 * PharmacyTestSupport.open is destroyed after each test.
 */
package com.torvozo.myhealthchart.pharmacy;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityReviewOrder1;
import com.torvozo.myhealthchart.activities.ActivitySelectPharmacy;
import com.torvozo.myhealthchart.dialogs.DialogBottomSorting;
import com.torvozo.myhealthchart.dialogs.DialogNextDayDelivery;
import com.torvozo.myhealthchart.dialogs.DialogPharmacyFilter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.pharmacy.order.OrderRequest;
import backend.Backend;

import static com.torvozo.myhealthchart.account.AccountTestSupport.started;
import static com.torvozo.myhealthchart.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: sorting and filtering the pharmacies, and the next-working-day warning for a pharmacy closed now. */
@RunWith(RobolectricTestRunner.class)
public class PharmacyChoiceTest {

    /**
     * Screens opened by a test stay alive until closeAll destroys them, so one test's screens
     * cannot react to the next test's events.
     */
    @After
    public void tearDown() {
        PharmacyTestSupport.closeAll();
    }

    @Test
    public void theFirstPageListsThePharmaciesOfTheDefaultAddressShown() {
        // A fresh backend state with the pharmacies' clock set to a time when all of them are
        // open.
        Backend backend = PharmacyTestSupport.start();
        PharmacyTestSupport.signedInUser(backend, true);   // default address in Ahmedabad
        // The order points at a different address than the session's default, so the assertions
        // below show which of the two the screen uses.
        OrderRequest order = new OrderRequest();
        order.name = "as_per_prescription";
        order.patientName = "99";   // another address, in Surat (Adajan)
        order.testName = "B-12, Adajan Road";
        order.reportDate = "21.1959";
        order.couponCode = "72.7933";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySelectPharmacy.class).putExtra("order_data", order);
        ActivitySelectPharmacy screen = PharmacyTestSupport.open(ActivitySelectPharmacy.class, intent);
        // The header shows the session's default address, not the address whose id the order
        // carries.
        assertEquals("A-4, CG Road", screen.mTxtUserAddress.getText().toString());
        // The list is filled by a network reply, so the test polls until it is no longer empty.
        waitFor(() -> !screen.pharmacyList.isEmpty());
        assertEquals("Shree Krishna Medical Store", screen.pharmacyList.get(0).getName());
        // Only two pharmacies are listed, with the nearest one first.
        assertEquals(2, screen.pharmacyList.size());
    }

    @Test
    public void cancellingTheFilterListsThePharmaciesWithoutTheFilterItCleared() {
        Backend backend = PharmacyTestSupport.start();
        PharmacyTestSupport.signedInUser(backend, true);
        OrderRequest order = new OrderRequest();
        order.name = "as_per_prescription";
        // patientName carries the saved address's id, and reportDate and couponCode the same
        // numbers as that address's latitude and longitude.
        order.patientName = PharmacyTestSupport.addressId(backend);
        order.reportDate = "23.039";
        order.couponCode = "72.561";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySelectPharmacy.class).putExtra("order_data", order);
        ActivitySelectPharmacy screen = PharmacyTestSupport.open(ActivitySelectPharmacy.class, intent);
        // Both pharmacies must be listed before the filter is applied, or the drop to one could
        // not be told apart from a list still loading.
        waitFor(() -> screen.pharmacyList.size() == 2);

        screen.findViewById(R.id.mRelFilter).performClick();
        // Idling the main looper lets the dialog's fragment transaction commit; without it
        // findFragmentByTag returns null.
        shadowOf(Looper.getMainLooper()).idle();
        View filter = screen.getSupportFragmentManager().findFragmentByTag(DialogPharmacyFilter.TAG).getView();
        ((RecyclerView) filter.findViewById(R.id.mRvDiscount)).getChildAt(1).findViewById(R.id.mBtnItem).performClick();   // 15 %
        // Applying the discount filter reloads the list, leaving only the pharmacy that offers
        // that discount.
        filter.findViewById(R.id.mBtnApply).performClick();
        waitFor(() -> screen.pharmacyList.size() == 1 && screen.pharmacyList.get(0).getName().startsWith("Apollo"));

        screen.findViewById(R.id.mRelFilter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the reopened filter dialog with its back control must clear the filter, not
        // merely leave it as it was.
        screen.getSupportFragmentManager().findFragmentByTag(DialogPharmacyFilter.TAG).getView().findViewById(R.id.mTxtBack).performClick();
        // Both pharmacies are listed again, so cancelling dropped the discount that was applied
        // before.
        waitFor(() -> screen.pharmacyList.size() == 2);
    }

    @Test
    public void aPharmacyClosedNowIsChosenAfterTheNextWorkingDayWarning() {
        Backend backend = PharmacyTestSupport.start();
        PharmacyTestSupport.signedInUser(backend, true);
        // Overrides the all-open clock set by PharmacyTestSupport.start, so the pharmacy sorted
        // first below is closed when chosen.
        backend.state.settings.addProperty("pharmacy_clock", "2026-12-16T21:30");   // Apollo (Satellite) closes at 21:00
        OrderRequest order = new OrderRequest();
        order.name = "as_per_prescription";
        order.patientName = PharmacyTestSupport.addressId(backend);   // the address, as the order screens pass it
        order.reportDate = "23.039";
        order.couponCode = "72.561";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySelectPharmacy.class).putExtra("order_data", order);
        ActivitySelectPharmacy screen = PharmacyTestSupport.open(ActivitySelectPharmacy.class, intent);
        waitFor(() -> screen.pharmacyList.size() == 2);
        assertEquals("Shree Krishna Medical Store", screen.pharmacyList.get(0).getName());   // nearest first

        screen.findViewById(R.id.mRelSort).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sorting = screen.getSupportFragmentManager().findFragmentByTag(DialogBottomSorting.TAG).getView();
        ((RadioButton) sorting.findViewById(R.id.mRBNewArrival)).setChecked(true);
        // Sorting by new arrival moves the pharmacy that is now closed to the top of the list.
        sorting.findViewById(R.id.mBtnSort).performClick();
        waitFor(() -> screen.pharmacyList.size() == 2 && screen.pharmacyList.get(0).getName().startsWith("Apollo"));

        // Picking row 0 chooses that closed pharmacy; the view argument is not used by the test.
        screen.onItemClick(null, 0);
        shadowOf(Looper.getMainLooper()).idle();
        View warning = screen.getSupportFragmentManager().findFragmentByTag(DialogNextDayDelivery.TAG).getView();
        String msg = ((TextView) warning.findViewById(R.id.mTxtMsg)).getText().toString();
        // The warning names the day after the clock's day; passing msg as the assertion message
        // prints the text if it fails.
        assertTrue(msg, msg.contains("17-12-2026"));
        warning.findViewById(R.id.mBtnProcess).performClick();

        // Confirming the warning starts the review screen with the order updated for the chosen
        // pharmacy.
        Intent review = started(screen);
        assertEquals(ActivityReviewOrder1.class.getName(), review.getComponent().getClassName());
        OrderRequest chosen = review.getParcelableExtra("order_data");
        // note, prescriptionDate, slot and isUrgent hold the values the selection screen writes
        // for the chosen pharmacy.
        assertEquals("2", chosen.note);
        assertEquals("Apollo Care Pharmacy", chosen.prescriptionDate);
        assertEquals("1", chosen.slot);
        assertEquals(true, chosen.isUrgent);
    }
}
