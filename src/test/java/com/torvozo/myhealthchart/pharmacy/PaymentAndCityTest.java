/*
 * Pays for an order from the wallet and sets a default city, and checks both results in the
 * backend's state. Each test gets a fresh backend with a signed-in user, and keeps that user's id
 * for later backend lookups. The payment test seeds a wallet credit and an unpaid order straight
 * into state, then waits on the payment screen's fields, since the amounts arrive asynchronously.
 * The city test fills the app's static city list itself before opening the city screen.
 */
package com.torvozo.myhealthchart.pharmacy;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvozo.myhealthchart.PharmaApp;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivitySelectCity;
import com.torvozo.myhealthchart.activities.PaymentOptionActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.pharmacy.location.City;
import backend.Backend;
import backend.Json;
import backend.State;

import static com.torvozo.myhealthchart.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** Jobs 8 and 9: paying an unpaid order from the wallet, and picking the default city. */
@RunWith(RobolectricTestRunner.class)
public class PaymentAndCityTest {

    @After
    public void tearDown() {
        PharmacyTestSupport.closeAll();
    }

    private Backend backend;
    private JsonObject user;
    private int userId;

    @Before
    public void setUp() {
        backend = PharmacyTestSupport.start();
        user = PharmacyTestSupport.signedInUser(backend, true);
        // The numeric user id keys the wallet and user lookups below, with 0 as the fallback if it
        // is absent.
        userId = Json.integer(user, "user_id", 0);
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheWallet() {
        // Seeds a wallet balance of 150, enough to cover the order.
        backend.state.walletCredit(userId, 150, "Referral reward");
        // Inserts the order directly in an unpaid, Payment Pending state with amount 120.00 and
        // nothing yet paid from the wallet.
        JsonObject order = backend.state.table(State.ORDERS).insert(Json.obj("user_id", userId, "pharmacy_id", "1",
                "address_id", PharmacyTestSupport.addressId(backend), "order_number", "ORD100001", "order_date", State.now(),
                "order_type", "manual_order", "order_status", "Payment Pending", "payment_status", "unpaid",
                "order_amount", "120.00", "wallet_amount", "0", "payment_url", ""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentOptionActivity.class)
                .putExtra("strOrderId", Json.str(order, "id")).putExtra("screen", "OrderDetail");
        PaymentOptionActivity pay = PharmacyTestSupport.open(PaymentOptionActivity.class, intent);
        // The balance is fetched after the screen opens, so the test waits for the formatted
        // "150.00".
        waitFor(() -> "150.00".equals(pay.totalWalletAmount));
        // 120.00 less 10% gives 108.00 to pay.
        assertEquals(108.0, pay.payableAmount, 0.001);   // less the pharmacy's 10%

        pay.findViewById(R.id.mBtnWallet).performClick();
        // Waits for both the backend order to turn paid and the screen's balance to update: 150 -
        // 108 = 42.
        waitFor(() -> "paid".equals(Json.str(order, "payment_status")) && "42.00".equals(pay.totalWalletAmount));
        // The wallet part of the order records the full payable 108.00.
        assertEquals("108.00", Json.str(order, "wallet_amount"));
        assertEquals(42.0, backend.state.walletBalance(userId), 0.001);
        // Nothing is left to pay once the wallet covered it.
        assertEquals(0.0, pay.payableAmount, 0.001);
    }

    @Test
    public void theChosenCityBecomesTheDefault() {
        // PharmaApp.items is static, so it is cleared first and then holds only the catalogue's
        // cities.
        PharmaApp.items.clear();
        for (JsonObject c : backend.state.catalogue.list("cities")) {
            PharmaApp.items.add(Json.GSON.fromJson(c, City.class));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySelectCity.class).putExtra("isHomeScreen", true);
        ActivitySelectCity screen = PharmacyTestSupport.open(ActivitySelectCity.class, intent);
        screen.binding.searchInput.setText("sur");   // filters the grid to Surat
        waitFor(() -> screen.cityAdapter.getItemCount() == 1);
        // Selects the single remaining row, Surat.
        PharmacyTestSupport.clickRow(screen.binding.itemList.getRecyclerView(), 0, 0);
        screen.binding.submitButton.performClick();

        // Submit finishes the screen, and the user record is only read after that.
        waitFor(screen::isFinishing);
        // The user record now holds Surat's catalogue id 2 and its name as the default city.
        assertEquals(2, Json.integer(backend.state.user(userId), "default_city_id", 0));
        assertEquals("Surat", Json.str(backend.state.user(userId), "default_city_name"));
    }
}
