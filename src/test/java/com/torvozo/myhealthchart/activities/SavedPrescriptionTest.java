/*
 * Drives the saved-prescription screen under Robolectric and checks the backend's prescription
 * table directly: listing, search, rename, swipe-to-delete and the two "Order now" paths. Each
 * test signs a user in, seeds rows through prescription, starts the activity through start, and
 * then waits in open until the first tab's fragment has loaded the expected row count. start
 * records every controller so that closeScreens can tear each activity down after the test. row
 * measures and lays out the list at a fixed size, because a list that was never laid out has no
 * view holders to click.
 */
package com.torvozo.myhealthchart.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import app.adapters.TabFragmentAdapter;
import app.callbacks.SavedPrescriptionFragment;
import app.pharmacy.order.UploadFile;
import backend.Backend;
import backend.Json;
import backend.State;
import com.google.gson.JsonObject;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.account.AccountTestSupport;
import com.torvozo.myhealthchart.adapter.SavedPrescriptionAdapter;
import com.torvozo.myhealthchart.dialogs.DialogDelete;
import com.torvozo.myhealthchart.dialogs.DialogEditPrescription;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Saved prescriptions (ActivitySavedPrescription, medicine tab) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SavedPrescriptionTest {

    /**
     * Replaced in signIn before every test, so one test's rows never reach another.
     */
    private Backend backend;
    private int userId;

    /**
     * Controllers of every activity built through start, kept so closeScreens can run each one
     * through the rest of its lifecycle.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void signIn() {
        backend = AccountTestSupport.start();
        // The signed-in user's id, or 0 if the reply has no user_id; seeded rows use it so they
        // belong to the user the screen loads for.
        userId = Json.integer(AccountTestSupport.signedInUser(backend, "9876543210", "Asha"), "user_id", 0);
    }

    @After
    public void closeScreens() {
        // Runs after each test; pause, stop and destroy follow the lifecycle order an activity
        // expects, so each screen ends as a real one would.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private ActivitySavedPrescription start(Intent intent) {
        // setup() drives create, start and resume, so the fragment exists and its load request has
        // already been sent when the activity is returned.
        ActivityController<ActivitySavedPrescription> c = Robolectric.buildActivity(ActivitySavedPrescription.class, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** A prescription as add_prescription stores it. */
    private JsonObject prescription(String name) {
        // The test keeps the returned object and later reads the rename back from it, so this
        // relies on insert returning the row the table stores; the single image entry carries the
        // mimetype that the upload-screen path hands back.
        return backend.state.table(State.PRESCRIPTIONS).insert(Json.obj("user_id", userId, "name", name,
                "date", "2026-03-01", "image", Collections.singletonList(
                        Json.obj("id", 1, "image", backend.baseUrl() + "files/1/rx.jpg", "mimetype", "image/jpeg"))));
    }

    private SavedPrescriptionFragment open(ActivitySavedPrescription activity, int rows) {
        // Item 0 of the tab adapter is the medicine tab whose fragment holds the prescription
        // list.
        SavedPrescriptionFragment f = (SavedPrescriptionFragment) ((TabFragmentAdapter) activity.viewpager.getAdapter()).getItem(0);
        // Loading is asynchronous, so this polls until the fragment's list reaches exactly the
        // seeded count; with two rows seeded it returns once both have arrived.
        AccountTestSupport.waitFor(() -> f.prescriptions.size() == rows);
        return f;
    }

    private static SavedPrescriptionAdapter.ViewHolder row(SavedPrescriptionFragment f, int position) {
        RecyclerView list = f.binding.list.getRecyclerView();
        // Exact 480 by 800 specs give the list a real size; with zero size no rows would be bound
        // and findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return (SavedPrescriptionAdapter.ViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void savedPrescriptionsAreListedRenamedAndSwipedAway() {
        JsonObject march = prescription("Dr Rao March");
        JsonObject skin = prescription("Skin clinic");
        ActivitySavedPrescription activity = start(null);
        SavedPrescriptionFragment f = open(activity, 2);
        // The row inserted second is at position 0, so the list shows it ahead of the earlier one.
        assertEquals("Skin clinic", row(f, 0).mTxtPrescriptionName.getText().toString());
        // The search icon has to open the search view before a query can be set on it.
        activity.findViewById(R.id.mIvSearch).performClick();
        // A lowercase query is submitted and must still match the capitalised name, so the filter
        // ignores case.
        activity.searchView.setQuery("march", true);
        AccountTestSupport.waitFor(() -> f.prescriptions.size() == 1);
        assertEquals("Dr Rao March", f.prescriptions.get(0).getName());
        activity.onBackPressed();   // closes the search: the whole list again
        AccountTestSupport.waitFor(() -> f.prescriptions.size() == 2);

        row(f, 0).mIvEdit.performClick();
        // Draining the main looper commits the edit dialog's fragment transaction, without which
        // the tag lookup below finds nothing.
        shadowOf(Looper.getMainLooper()).idle();
        DialogEditPrescription edit = (DialogEditPrescription) f.getChildFragmentManager().findFragmentByTag(DialogEditPrescription.TAG);
        edit.mEdtName.setText("Skin clinic 2026");
        edit.getView().findViewById(R.id.mBtnUpdate).performClick();
        // Waits for the count and the new name at position 0 together, since the list reloads
        // after the update and may briefly show the old name.
        AccountTestSupport.waitFor(() -> f.prescriptions.size() == 2 && "Skin clinic 2026".equals(f.prescriptions.get(0).getName()));
        // The stored row itself carries the new name, so the rename went through the backend and
        // was not only shown on screen.
        assertEquals("Skin clinic 2026", Json.str(skin, "name"));

        // Calls onSwiped directly instead of simulating a drag; position 1 is the first-inserted
        // row, because the renamed row stays at 0.
        new SavedPrescriptionAdapter.SwipeCallback(0, ItemTouchHelper.LEFT, f).onSwiped(row(f, 1), ItemTouchHelper.LEFT);
        // Commits the delete dialog's transaction so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogDelete delete = (DialogDelete) f.getChildFragmentManager().findFragmentByTag(DialogDelete.TAG);
        delete.getView().findViewById(R.id.mBtnDelete).performClick();
        AccountTestSupport.waitFor(() -> f.prescriptions.size() == 1);
        // Looking up the deleted row's id now returns null, so the delete reached the table and
        // did more than hide the row.
        assertNull(backend.state.table(State.PRESCRIPTIONS).get(Json.integer(march, "id", 0)));
    }

    /** "Order now" starts a medicine order; opened from an upload screen it returns the prescription instead. */
    @Test
    public void orderNowOrdersOrReturnsThePrescription() {
        JsonObject rx = prescription("Dr Rao March");
        ActivitySavedPrescription browse = start(null);
        // With no extras the screen is in browse mode, so "Order now" starts another activity.
        row(open(browse, 1), 0).mTxtOrderNow.performClick();
        // Robolectric records the started intent, so the test checks its target and its extra
        // without running that screen.
        Intent order = shadowOf(browse).getNextStartedActivity();
        assertEquals(ActivityOrderMedicine.class.getName(), order.getComponent().getClassName());
        assertEquals("Dr Rao March", order.getStringExtra("prescription_name"));

        Intent fromUpload = new Intent(RuntimeEnvironment.getApplication(), ActivitySavedPrescription.class)
                .putExtra("is_launch_from_upload_screen", true);
        ActivitySavedPrescription pick = start(fromUpload);
        row(open(pick, 1), 0).mTxtOrderNow.performClick();
        // In pick mode the click finishes the screen with RESULT_OK instead of starting an order.
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        Intent result = shadowOf(pick).getResultIntent();
        // The id is compared as a string, as the result extra carries it.
        assertEquals(Json.str(rx, "id"), result.getStringExtra("prescription_id"));
        ArrayList<UploadFile> files = result.getParcelableArrayListExtra("prescription_items");
        // The stored image's mimetype comes back as the subtitle of the first UploadFile in the
        // result.
        assertEquals("image/jpeg", files.get(0).subtitle);
    }
}
