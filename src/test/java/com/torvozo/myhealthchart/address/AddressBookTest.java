/*
 * Tests the address book against the backend: the list and its default in ActivityManageAddress,
 * deletion through DialogDelete, and adding or editing in ActivityAddAddress1, where the city,
 * pincode and coordinates come from a Places result or a location fix. Each test seeds the address
 * table through address, starts a screen, and polls with waitFor until the app's asynchronous
 * requests have changed stored rows or AppPreferences. The two add tests fill PharmaApp.items with
 * one city from the backend catalogue before the add screen starts. Assertions read the backend
 * rows back, so every case checks what was stored and not only what the screen shows.
 */
package com.torvozo.myhealthchart.address;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.gson.JsonObject;
import com.torvozo.myhealthchart.PharmaApp;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityAddAddress1;
import com.torvozo.myhealthchart.activities.ActivityManageAddress;
import com.torvozo.myhealthchart.account.AccountTestSupport;
import com.torvozo.myhealthchart.dialogs.DialogDelete;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.city.SavedAddress;
import app.pharmacy.location.City;
import app.support.AppPreferences;
import backend.Backend;
import backend.Json;
import backend.State;
import util.json.JsonUtils;

import static com.torvozo.myhealthchart.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address book: list and default address, delete, add (typed in the Places screen, found by the map and geocoder, or the phone's location), edit. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    /**
     * Started fresh for each test in setUp.
     */
    private Backend backend;
    private JsonObject user;
    /**
     * The application context, used for AppPreferences and for building intents.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        backend = AccountTestSupport.start();
        // The signed-in user's JSON; its user_id is written into each seeded address so the
        // screens load them for this user.
        user = AccountTestSupport.signedInUser(backend, "9876543210", "Asha");
    }

    private JsonObject address(String name, String city) {
        // Seeded with default "false", so a later "true" shows that the app chose the default
        // itself; both order flags are 1.
        return backend.state.table(State.ADDRESSES).insert(Json.obj("user_id", Json.str(user, "user_id"), "name", name,
                "mobileno", "9876543210", "blockno", "B-12", "streetname", "Ring Road", "landmark", "", "city", city,
                "pincode", "380009", "locality", "Navrangpura", "address", "12 Ring Road", "latitude", 23.03,
                "longitude", 72.56, "default", "false", "is_order_medicine_allow", 1, "is_lab_order_allow", 1));
    }

    private static View row(RecyclerView list, int position) {
        // measure(0, 0) passes UNSPECIFIED specs; the layout that follows gives the list its size
        // so rows are bound to view holders.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Throws a NullPointerException if no holder is bound at that position after layout.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aSingleAddressBecomesTheDefault() {
        JsonObject home = address("Home", "Ahmedabad");
        ActivityManageAddress book = Robolectric.buildActivity(ActivityManageAddress.class).setup().get();
        AppPreferences session = new AppPreferences(app);
        // The app's choice of default is asynchronous, so this polls until the single address's id
        // is saved as the default in preferences.
        waitFor(() -> Json.str(home, "id").equals(session.getDefaultAddressId()));
        // The backend row is also flipped to "true", so the default was stored on the server side
        // as well as locally.
        assertEquals("true", Json.str(home, "default"));
        // Content is visible once the address list has loaded.
        assertEquals(View.VISIBLE, book.mLinearContent.getVisibility());
    }

    @Test
    public void deletingLeavesTheOtherAddressAsDefault() {
        address("Home", "Ahmedabad");
        JsonObject office = address("Office", "Surat");
        ActivityManageAddress book = Robolectric.buildActivity(ActivityManageAddress.class).setup().get();
        // Both rows must have loaded before row 0 can be laid out and clicked.
        waitFor(() -> book.addressList.size() == 2);
        row(book.mRvAddressList, 0).findViewById(R.id.mRelDeleteAddress).performClick();
        // Commits the confirmation dialog's fragment so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogDelete dialog = (DialogDelete) book.getSupportFragmentManager().findFragmentByTag(DialogDelete.TAG);
        // Calls the dialog's listener with the "delete" choice directly instead of pressing a
        // button in its view.
        dialog.listener.onChoice("delete");
        AppPreferences session = new AppPreferences(app);
        // Row 0 was the first address, so the other one survives and must become the default both
        // in preferences and in its stored row.
        waitFor(() -> Json.str(office, "id").equals(session.getDefaultAddressId()));
        assertEquals("true", Json.str(office, "default"));
        // Only one row is left in the table.
        assertEquals(1, backend.state.table(State.ADDRESSES).all().size());
    }

    @Test
    public void newAddressTypedInThePlacesScreenTakesCityAndPincodeFromTheMap() {
        // the served cities, as the home screen keeps them from available_cities
        PharmaApp.items.clear();
        PharmaApp.items.add(JsonUtils.fromJson(backend.state.catalogue.find("cities", "name", "Ahmedabad").toString(), City.class));

        ActivityAddAddress1 add = Robolectric.buildActivity(ActivityAddAddress1.class).setup().get();
        shadowOf(add).getNextStartedActivityForResult(); // the location permission the ready map asks for
        // The next request for a result is the Places autocomplete intent, which the test takes so
        // it can run that screen itself.
        Intent search = shadowOf(add).getNextStartedActivityForResult().intent;
        AutocompleteActivity places = Robolectric.buildActivity(AutocompleteActivity.class, search).setup().get();
        // Child 0 of the Places screen's form is the text field and child 1 submits the typed
        // place.
        ViewGroup form = (ViewGroup) ((ViewGroup) places.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("12 CG Road, Navrangpura, Ahmedabad");
        form.getChildAt(1).performClick();
        // Hands the Places screen's result back to the add screen as if it had returned on its
        // own.
        shadowOf(add).receiveResult(search, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        // The city is filled asynchronously from the resolved place, so the test waits before
        // typing the remaining fields.
        waitFor(() -> "Ahmedabad".equals(add.mEdtCityName.getText().toString()));
        add.mEdtFlatNo.setText("B-4");
        add.mEdtStreetname.setText("CG Road");
        // Only the flat number and street are typed; every other saved field must come from the
        // resolved place or the session.
        add.mBtnSave.performClick();
        // A successful save finishes the screen, which is the signal that the address request has
        // been answered.
        waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        JsonObject saved = backend.state.table(State.ADDRESSES).all().get(0);
        assertEquals("Ahmedabad", Json.str(saved, "city"));
        // Pincode, landmark and latitude come from the resolved place and were never typed, so
        // they show the map and geocoder values reached the saved row.
        assertEquals("380009", Json.str(saved, "pincode"));
        assertEquals("Navrangpura", Json.str(saved, "landmark"));
        assertEquals(23.0365, Json.number(saved, "latitude", 0), 1e-6);
        // The name was never typed and equals the signed-in user's, so the screen fills it from
        // the session.
        assertEquals("Asha", Json.str(saved, "name"));
    }

    /**
     * Builds a fix from the GPS provider with only latitude and longitude set, which is all the
     * location test needs.
     */
    private static Location gps(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        return fix;
    }

    @Test
    public void newAddressTakesCityAndPincodeFromThePhonesLocation() {
        PharmaApp.items.clear();
        PharmaApp.items.add(JsonUtils.fromJson(backend.state.catalogue.find("cities", "name", "Ahmedabad").toString(), City.class));
        // Granting fine location up front lets the screen read the location with no permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager phone = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The fix is set before the screen starts, so it is already available when the screen asks
        // for a location.
        shadowOf(phone).simulateLocation(gps(23.0300, 72.5176));

        ActivityAddAddress1 add = Robolectric.buildActivity(ActivityAddAddress1.class).setup().get();
        waitFor(() -> "Ahmedabad".equals(add.mEdtCityName.getText().toString()));
        shadowOf(phone).simulateLocation(gps(21.1959, 72.7933)); // the phone moves on; the screen took its one fix
        // Delivers anything queued by the second fix before saving, so the asserts below show it
        // was ignored.
        shadowOf(Looper.getMainLooper()).idle();
        add.mEdtFlatNo.setText("B-4");
        add.mEdtStreetname.setText("Judges Bungalow Road");
        add.mBtnSave.performClick();
        waitFor(add::isFinishing);
        JsonObject saved = backend.state.table(State.ADDRESSES).all().get(0);
        assertEquals("Ahmedabad", Json.str(saved, "city"));
        // Pincode and full address come from geocoding the first fix, and the latitude matches
        // that fix, not the later one.
        assertEquals("380015", Json.str(saved, "pincode"));
        assertEquals("Satellite, Ahmedabad, Gujarat 380015, India", Json.str(saved, "address"));
        assertEquals(23.0300, Json.number(saved, "latitude", 0), 1e-6);
    }

    @Test
    public void editedAddressIsSavedInPlace() {
        JsonObject home = address("Home", "Ahmedabad");
        // The edit model is parsed from the seeded row's own JSON, so it carries that row's id.
        SavedAddress model = JsonUtils.fromJson(home.toString(), SavedAddress.class);
        // address_model with is_from true opens the screen in edit mode for that row.
        Intent intent = new Intent(app, ActivityAddAddress1.class).putExtra("address_model", model).putExtra("is_from", true);
        ActivityAddAddress1 edit = Robolectric.buildActivity(ActivityAddAddress1.class, intent).setup().get();
        edit.mEdtStreetname.setText("Ashram Road");
        // Calls the save handler directly instead of clicking the button.
        edit.onBtnSaveClick();
        waitFor(edit::isFinishing);
        // The seeded object itself shows the new street and the table still holds one row, so the
        // edit updated the row in place and added none.
        assertEquals("Ashram Road", Json.str(home, "streetname"));
        assertEquals(1, backend.state.table(State.ADDRESSES).all().size());
    }
}
