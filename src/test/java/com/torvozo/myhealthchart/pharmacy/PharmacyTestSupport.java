package com.torvozo.myhealthchart.pharmacy;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import app.support.AppPreferences;
import backend.Backend;
import backend.Json;
import backend.State;
import com.torvozo.myhealthchart.account.AccountTestSupport;

import static com.torvozo.myhealthchart.account.AccountTestSupport.started;
import static com.torvozo.myhealthchart.account.AccountTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the pharmacy-ordering tests: backend stand-in, network, a signed-in user, waiting. */
final class PharmacyTestSupport {

    private PharmacyTestSupport() {
    }

    /** Fresh backend state, a working network, and the pharmacies' clock at noon (all open). */
    static Backend start() {
        Backend backend = AccountTestSupport.start();
        backend.state.settings.addProperty("pharmacy_clock", "2026-12-16T12:00");
        return backend;
    }

    /** A "normal" user signed in on the phone, with one saved address in Ahmedabad (Navrangpura). */
    static JsonObject signedInUser(Backend backend, boolean withDefaultAddress) {
        JsonObject user = backend.state.table(State.USERS).insert(Json.obj("mobile_number", "9876543210", "name", "Asha Rao",
                "email", "asha@example.com", "user_code", "HR1001", "user_type", "normal"));
        String userId = Json.str(user, "user_id");
        JsonObject address = backend.state.table(State.ADDRESSES).insert(Json.obj("user_id", Integer.parseInt(userId),
                "name", "Home", "mobileno", "9876543210", "blockno", "A-4", "streetname", "CG Road", "landmark", "",
                "city", "Ahmedabad", "pincode", "380009", "locality", "Navrangpura", "address", "A-4, CG Road",
                "latitude", 23.0390, "longitude", 72.5610, "default", withDefaultAddress ? "true" : "false",
                "is_order_medicine_allow", 1, "is_lab_order_allow", "1"));
        AppPreferences session = new AppPreferences(RuntimeEnvironment.getApplication());
        session.saveUser(userId, "Asha Rao", "asha@example.com", "9876543210", "", "1990-04-12", "HR1001", "normal", "2");
        session.setApiToken(backend.state.issueToken(Integer.parseInt(userId)));
        if (withDefaultAddress) {
            session.setDefaultAddressId(Json.str(address, "id"));
            session.setDefaultAddressName("Home");
            session.setDefaultAddress("A-4, CG Road");
            session.setDefaultAddressLat("23.039");
            session.setDefaultAddressLong("72.561");
            session.setDefaultAddressAllowOrder(1);
        }
        return user;
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> OPENED = new java.util.ArrayList<>();

    /** Starts the screen as the app would (created, started, resumed, visible) and keeps it for closeAll(). */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> c = intent == null
                ? org.robolectric.Robolectric.buildActivity(screen) : org.robolectric.Robolectric.buildActivity(screen, intent);
        OPENED.add(c);
        return c.setup().get();
    }

    /** Destroys the screens a test opened (ActivityReviewOrder1 is an EventBus subscriber while started). */
    static void closeAll() {
        for (org.robolectric.android.controller.ActivityController<?> c : OPENED) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that finished itself
            }
        }
        OPENED.clear();
    }

    static boolean orderMedicineAllowed() {
        return com.torvozo.myhealthchart.PharmaApp.store.getData().getOrderMedicineAllow() != 0;
    }

    /** The id of the user's saved address (the first row of State.ADDRESSES). */
    static String addressId(Backend backend) {
        return Json.str(backend.state.table(State.ADDRESSES).all().get(0), "id");
    }

    /**
     * Answers the gallery request the screen has just made with a photo, and the crop screen the
     * picker opens next with the cropped photo (the way both come back to the app).
     */
    static void answerGalleryWithPhoto(Activity screen) throws java.io.IOException {
        Intent pick = started(screen);
        org.junit.Assert.assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        java.io.File photo = new java.io.File(screen.getCacheDir(), "rx.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        android.net.Uri uri = androidx.core.content.FileProvider.getUriForFile(screen, screen.getPackageName() + ".provider", photo);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        Intent crop = started(screen);
        org.junit.Assert.assertEquals(com.theartofdev.edmodo.cropper.CropImageActivity.class.getName(), crop.getComponent().getClassName());
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(
                com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_EXTRA_RESULT, new com.theartofdev.edmodo.cropper.CropImage.ActivityResult(uri, null, 1)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view of a RecyclerView row (or the row's child of that id) once it is laid out. */
    static void clickRow(RecyclerView list, int position, int childId) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
