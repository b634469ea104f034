/*
 * Drives the app's health-record screens under Robolectric against the Backend from
 * AccountTestSupport, whose State tables the tests seed directly and read back to check what each
 * screen saved. Every test starts signed in with a self family member. Screens are opened through
 * open(), which records each ActivityController so that @After can tear them down newest first.
 * Asynchronous loads are awaited with AccountTestSupport.waitFor, and the main looper is idled
 * where a click only schedules its work. When one screen starts another, the test takes the
 * started intent, opens the next screen itself and hands results back with receiveResult,
 * replaying each handoff between activities by hand.
 */
package com.torvozo.myhealthchart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.torvozo.myhealthchart.activities.ActivityAddPrescriptoin;
import com.torvozo.myhealthchart.activities.ActivityAddReports;
import java.io.File;
import java.io.FileOutputStream;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.Json;
import backend.State;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torvozo.myhealthchart.activities.ActivityHealthSummary;
import com.torvozo.myhealthchart.activities.ActivityHealthSummaryFilter;
import com.torvozo.myhealthchart.activities.ActivityPhotoView;
import com.torvozo.myhealthchart.activities.PDFViewerActivity;
import com.torvozo.myhealthchart.activities.ActivityPrescriptionDetails;
import com.torvozo.myhealthchart.activities.ActivitySavedReports;
import com.torvozo.myhealthchart.adapter.SavedReportAdapter;
import com.torvozo.myhealthchart.dialogs.DialogDelete;
import app.callbacks.OrderPrescriptionFragment;
import com.torvozo.myhealthchart.activities.ActivityTimelineDetail;
import com.torvozo.myhealthchart.dialogs.DialogAddMember;
import com.torvozo.myhealthchart.dialogs.DialogVerifyOTP;
import com.torvozo.myhealthchart.fragments.AllergiesFragment;
import com.torvozo.myhealthchart.fragments.TimelineFragment;

import com.torvozo.myhealthchart.account.AccountTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Health records through the app's own screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordsTest {

    /**
     * Created fresh for each test by AccountTestSupport.start(). Tests insert rows into its state
     * tables to seed data and read the tables afterwards to check what the screens wrote.
     */
    private Backend backend;
    /**
     * Id of the signed-in user, or 0 if the user JSON has no user_id. Seeded rows carry it so that
     * the app's per-user loads return them.
     */
    private int userId;
    /**
     * Id of the family-member row that stands for the user itself, kept as a string. seedRecord
     * files disease records under it, so they appear on the first member's timeline.
     */
    private String selfMemberId;

    @Before
    public void signIn() {
        backend = AccountTestSupport.start();
        JsonObject user = AccountTestSupport.signedInUser(backend, "9876543210", "Asha");
        // Json.integer falls back to the given default, 0, when the key is absent.
        userId = Json.integer(user, "user_id", 0);
        // A verified member whose member_user_id equals the user's own id gives the health summary
        // a first member to select. insert returns the stored row, and its "id" is read as a
        // string.
        selfMemberId = Json.str(backend.state.table(State.FAMILY_MEMBERS).insert(Json.obj("user_id", userId,
                "member_user_id", userId, "mobile_number", "9876543210", "name", "Asha", "verified", true)), "id");
    }

    /**
     * Controllers in the order their screens were opened; closeScreens walks this list backwards.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts a screen as the app would; @After closes it so its fragments leave the EventBus. */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() drives the activity through create, start, resume and visible, so its views are
        // laid out before the test touches them.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    @After
    public void closeScreens() {
        // Newest first, so a screen started by another one is destroyed before the screen that
        // started it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            Activity a = opened.get(i).get();
            if (a instanceof androidx.fragment.app.FragmentActivity) {
                // the saved-reports list never leaves the EventBus by itself
                for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                    // Only registered fragments are unregistered. EventBus.getDefault() is one
                    // shared instance, so a fragment left subscribed would go on receiving events
                    // posted while later tests run.
                    if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(f)) org.greenrobot.eventbus.EventBus.getDefault().unregister(f);
                }
            }
            // The calls follow lifecycle order: pause, then stop, then destroy.
            opened.get(i).pause().stop().destroy();
        }
    }

    /**
     * Some screens put a plain RecyclerView under the id and others a SuperRecyclerView wrapper;
     * the wrapper is unwrapped to its inner list. Any other view type fails with a
     * ClassCastException.
     */
    private static RecyclerView list(View root, int id) {
        View v = root.findViewById(id);
        return v instanceof RecyclerView ? (RecyclerView) v : ((com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView) v).getRecyclerView();
    }

    private static String rowText(RecyclerView rv, int pos, int id) {
        // A RecyclerView only binds view holders during layout. Without this measure and layout
        // pass into a 1000x2000 box, findViewHolderForAdapterPosition returns null and the chained
        // call throws. Several tests call rowText just for this side effect, before clicking a
        // row.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return ((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }

    private ActivityHealthSummary openHealthSummary() {
        ActivityHealthSummary a = open(ActivityHealthSummary.class, null);
        // ActivityHealthSummary.members is a static list filled after a network load. Waiting for
        // at least one entry makes sure the self member is in place before tabs or rows are used.
        AccountTestSupport.waitFor(() -> ActivityHealthSummary.members.size() > 0);
        return a;
    }

    private void seedRecord(String diseaseId, String name, String date) {
        JsonArray files = new JsonArray();
        // Each seeded record has exactly one report file. The detail test counts it, and the edit
        // test removes it.
        files.add(Json.obj("id", 1, "title", "Blood test", "image", backend.baseUrl() + "none.png", "mimetype", "image/png"));
        // The date is a full timestamp string. The detail screen is expected to show its
        // day-month-year part, as asserted later.
        backend.state.table(State.DISEASES).insert(Json.obj("user_id", userId, "family_member_id", selfMemberId,
                "disease_id", diseaseId, "treatement_name", name, "hospital_name", "City Hospital", "doctor_name", "Dr Rao",
                "disease_date", date, "prescription_list", new JsonArray(), "report_list", files));
    }

    /** Opens the add-allergy sheet of the allergies tab, types the name and date and taps Add. */
    private static BottomSheetDialog submitAllergy(AllergiesFragment f, String name, String date) {
        // The fragment's add button opens a bottom sheet. ShadowDialog.getLatestDialog returns the
        // dialog shown most recently, which here is that sheet.
        f.getView().findViewById(R.id.mBtnAdd).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.mEdtAllergiesName)).setText(name);
        ((EditText) sheet.findViewById(R.id.mEdtDate)).setText(date);
        // The sheet has its own mBtnAdd. Looking it up through sheet.findViewById keeps it apart
        // from the fragment's button with the same id.
        sheet.findViewById(R.id.mBtnAdd).performClick();
        // The sheet is returned so that callers can inspect its validation state after the tap.
        return sheet;
    }

    /** The health summary over two records (Diabetes, then Asthma), once its timeline has loaded both. */
    private ActivityHealthSummary summaryWithTwoRecords() {
        // The records use different disease ids and dates, with Diabetes the older one. The
        // timeline is asserted to list the newer record first, while the filter lists Diabetes as
        // its first chip.
        seedRecord("1", "Diabetes", "2024-02-01 10:00:00");
        seedRecord("3", "Asthma", "2024-03-01 10:00:00");
        ActivityHealthSummary a = openHealthSummary();
        // Pager fragment 0 is the allergies tab and fragment 1 is the timeline. Both records must
        // be loaded before a test looks at rows or filters.
        AccountTestSupport.waitFor(() -> ((TimelineFragment) a.pagerAdapter.fragments.get(1)).timelineItems.size() == 2);
        return a;
    }

    /** Jobs 1 and 3: the member list loads, an allergy typed into the bottom sheet is saved and listed. */
    @Test
    public void addAllergyToTheSelectedMember() {
        ActivityHealthSummary a = openHealthSummary();
        // Position 0 is the self member inserted in signIn, carrying the signed-in user's name.
        assertEquals("Asha", ActivityHealthSummary.members.get(0).getName());
        AllergiesFragment f = (AllergiesFragment) a.pagerAdapter.fragments.get(0);

        submitAllergy(f, "Peanuts", "05-03-2024");

        // The allergy is saved through the backend and then reloaded, so the test waits for the
        // list to reach one entry before reading the row.
        AccountTestSupport.waitFor(() -> f.allergies.size() == 1);
        assertEquals("Peanuts", rowText(list(f.getView(), R.id.rvAllergies), 0, R.id.mTxtAllergieName));
        // The row's year field shows only the year part of the typed day-month-year date.
        assertEquals("2024", rowText(list(f.getView(), R.id.rvAllergies), 0, R.id.mTxtYear));
    }

    /** Job 3 rules: a name under 3 characters is refused in the sheet, and the date picker stops at today. */
    @Test
    public void shortAllergyNameAndFutureDateAreRefused() {
        ActivityHealthSummary a = openHealthSummary();
        AllergiesFragment f = (AllergiesFragment) a.pagerAdapter.fragments.get(0);
        // A two-character name is one short of the three-character minimum named in the test's
        // description.
        BottomSheetDialog sheet = submitAllergy(f, "Ab", "05-03-2024");
        // Work posted by the tap runs before the error and the sheet state are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((TextInputLayout) sheet.findViewById(R.id.mTilAllergiesName)).getError());
        assertTrue(sheet.isShowing());
        // The refused entry never reached the ALLERGIES table.
        assertTrue(backend.state.table(State.ALLERGIES).all().isEmpty());

        sheet.findViewById(R.id.mEdtDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The max date is set when the picker opens, so it must be no later than the clock reading
        // taken afterwards.
        assertTrue(picker.getDatePicker().getMaxDate() <= System.currentTimeMillis());
    }

    /** Job 2: add a member by mobile number, confirm with the OTP; the member list grows. */
    @Test
    public void addFamilyMemberWithOtp() {
        ActivityHealthSummary a = openHealthSummary();
        RecyclerView members = a.mRvFamilyMember;
        members.measure(0, 0);
        members.layout(0, 0, 1000, 200);
        // Position 0 is the self member and position 1 holds the add-member control. The layout
        // height of 200 is enough to bind both holders.
        members.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mBtnAddMember).performClick();
        // The dialog fragment is only committed on the next looper pass. Before that,
        // findFragmentByTag returns null.
        shadowOf(Looper.getMainLooper()).idle();

        DialogAddMember add = (DialogAddMember) a.getSupportFragmentManager().findFragmentByTag(DialogAddMember.TAG);
        ((EditText) add.getView().findViewById(R.id.mEdtMobileNumber)).setText("9123456780");
        add.getView().findViewById(R.id.mBtnAdd).performClick();
        // The OTP dialog appears only after the backend answers the add request, so the test waits
        // for its tag.
        AccountTestSupport.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(DialogVerifyOTP.TAG) != null);

        DialogVerifyOTP verify = (DialogVerifyOTP) a.getSupportFragmentManager().findFragmentByTag(DialogVerifyOTP.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("9123456780", verify.mTxtMobileNo.getText().toString());
        // backend.otp returns the code issued for that number. The code is spread over four
        // single-character fields, and substring(3) places everything from the fourth character
        // into the last field.
        String otp = backend.otp("9123456780");
        verify.edt1.setText(otp.substring(0, 1));
        verify.edt2.setText(otp.substring(1, 2));
        verify.edt3.setText(otp.substring(2, 3));
        verify.edt4.setText(otp.substring(3));
        verify.getView().findViewById(R.id.mBtnVerify).performClick();

        AccountTestSupport.waitFor(() -> ActivityHealthSummary.members.size() == 2);
        // The new member's default name is "Member" followed by the last four digits of the mobile
        // number.
        assertEquals("Member 6780", ActivityHealthSummary.members.get(1).getName());

        // Job 1: tapping the new member switches the tabs to that member.
        members.measure(0, 0);
        // The list has changed, so it is laid out again. Position 1 is now bound to the new
        // member.
        members.layout(0, 0, 1000, 200);
        members.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mRbItem).performClick();
        AllergiesFragment allergies = (AllergiesFragment) a.pagerAdapter.fragments.get(0);
        // Selecting a member pushes that member's id into both tab fragments.
        assertEquals(ActivityHealthSummary.members.get(1).getId(), allergies.familyMemberId);
        assertEquals(ActivityHealthSummary.members.get(1).getId(), ((TimelineFragment) a.pagerAdapter.fragments.get(1)).familyMemberId);
    }

    /** Jobs 4 and 5: the timeline lists the member's records; the filter's disease chip narrows it. */
    @Test
    public void timelineFilterNarrowsTheList() {
        ActivityHealthSummary a = summaryWithTwoRecords();
        TimelineFragment t = (TimelineFragment) a.pagerAdapter.fragments.get(1);
        // The newer record, Asthma, is at the top of the timeline.
        assertEquals("Asthma", rowText(list(t.getView(), R.id.mRvTimeline), 0, R.id.mTxtTreatmentName));

        a.findViewById(R.id.mIvFilter).performClick();
        // The filter screen is not launched by Robolectric. The intent the summary started is
        // checked and then used to open the filter explicitly.
        Intent started = AccountTestSupport.started(a);
        assertEquals(ActivityHealthSummaryFilter.class.getName(), started.getComponent().getClassName());
        ActivityHealthSummaryFilter filter = open(ActivityHealthSummaryFilter.class, started);
        // One chip for each disease in the member's records, with chips filled in asynchronously.
        AccountTestSupport.waitFor(() -> filter.mChipGroup.getChildCount() == 2);
        Chip diabetes = (Chip) filter.mChipGroup.getChildAt(0);
        assertEquals("Diabetes", diabetes.getText().toString());
        diabetes.performClick();
        filter.findViewById(R.id.mBtnApply).performClick();
        // Apply sets a result and finishes the filter screen.
        assertTrue(filter.isFinishing());

        // The filter's result intent is delivered back to the summary by hand, which triggers the
        // filtered reload.
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // Only the Diabetes record matches the selected chip.
        AccountTestSupport.waitFor(() -> t.timelineItems.size() == 1);
        assertEquals("Diabetes", t.timelineItems.get(0).getTreatmentName());
    }

    /** Job 4: on the timeline tab the search icon opens the search; a submitted text narrows the list, closing restores it. */
    @Test
    public void timelineSearchNarrowsTheList() {
        ActivityHealthSummary a = summaryWithTwoRecords();
        TimelineFragment t = (TimelineFragment) a.pagerAdapter.fragments.get(1);
        // The search icon is checked only after switching to the timeline tab and idling, which
        // lets the tab change take effect.
        a.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.mIvSearch).getVisibility());
        a.findViewById(R.id.mIvSearch).performClick();
        // searchView is a static field of the summary, so the test reaches it without going
        // through the view tree.
        assertTrue(ActivityHealthSummary.searchView.searchOpen);
        // Passing true submits the query. The lower-case "asth" is expected to match "Asthma".
        ActivityHealthSummary.searchView.setQuery("asth", true);
        AccountTestSupport.waitFor(() -> t.timelineItems.size() == 1);
        assertEquals("Asthma", t.timelineItems.get(0).getTreatmentName());
        ActivityHealthSummary.searchView.closeSearch();
        // Closing the search reloads the unfiltered list, bringing it back to both records.
        AccountTestSupport.waitFor(() -> t.timelineItems.size() == 2);
    }

    /** Job 6: a timeline row opens its detail, which shows the record and its report files; delete removes it. */
    @Test
    public void timelineEntryOpensItsDetail() {
        seedRecord("2", "Hypertension", "2024-01-10 09:30:00");
        ActivityHealthSummary a = openHealthSummary();
        TimelineFragment t = (TimelineFragment) a.pagerAdapter.fragments.get(1);
        AccountTestSupport.waitFor(() -> t.timelineItems.size() == 1);
        RecyclerView rv = list(t.getView(), R.id.mRvTimeline);
        // Called only for its layout pass, so that the row's holder exists before the click.
        rowText(rv, 0, R.id.mTxtTreatmentName);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearItem).performClick();

        Intent started = AccountTestSupport.started(a);
        ActivityTimelineDetail d = open(ActivityTimelineDetail.class, started);
        // The record is fetched after the screen opens, so the fields are read only once it is
        // set.
        AccountTestSupport.waitFor(() -> d.record != null);
        assertEquals("Asha", d.mTxtPatientName.getText().toString());
        assertEquals("Hypertension", d.mTxtDiseasesName.getText().toString());
        // The stored timestamp is shown as day-month-year without the time.
        assertEquals("10-01-2024", d.mTxtDate.getText().toString());
        // One entry for the single report file that seedRecord attached.
        assertEquals(1, d.mRvReportList.getAdapter().getItemCount());

        // Job 7, edit: the form opens filled in; a new hospital and a removed report file are saved.
        d.findViewById(R.id.mIvEdit).performClick();
        // The click's work is flushed so that the started edit intent can be read.
        shadowOf(Looper.getMainLooper()).idle();
        com.torvozo.myhealthchart.activities.ActivityAddDisease edit =
                open(com.torvozo.myhealthchart.activities.ActivityAddDisease.class, AccountTestSupport.started(d));
        // The form is filled asynchronously from the saved record. The test waits for the seeded
        // hospital name before overwriting it.
        AccountTestSupport.waitFor(() -> "City Hospital".equals(edit.mEdtHospitalName.getText().toString()));
        edit.mEdtHospitalName.setText("Lake Clinic");
        // Child 0 is the only report-file row. Its delete control takes that file out of the form
        // before saving.
        edit.mLinearEditDataReport.getChildAt(0).findViewById(R.id.mRelDelete).performClick();
        edit.mBtnSave.performClick();
        AccountTestSupport.waitFor(edit::isFinishing);
        JsonObject saved = backend.state.table(State.DISEASES).all().get(0);
        assertEquals("Lake Clinic", Json.str(saved, "hospital_name"));
        // The saved row's report_list is empty once the only file has been removed.
        assertEquals(0, saved.getAsJsonArray("report_list").size());
        AccountTestSupport.waitFor(() -> t.timelineItems.size() == 1);   // the timeline has reloaded after the edit

        d.mBtnDelete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation is shown on the detail activity's own fragment manager.
        DialogDelete confirm = (DialogDelete) d.getSupportFragmentManager().findFragmentByTag(DialogDelete.TAG);
        confirm.getView().findViewById(R.id.mBtnDelete).performClick();
        AccountTestSupport.waitFor(d::isFinishing);
        // Deleting removes the only row from the DISEASES table, and the timeline follows.
        assertTrue(backend.state.table(State.DISEASES).all().isEmpty());
        AccountTestSupport.waitFor(() -> t.timelineItems.isEmpty());
    }

    /** Job 7: the timeline FAB opens Add Disease; a typed record is saved and the timeline reloads with it. */
    @Test
    public void addDiseaseRecordFromTheTimeline() {
        ActivityHealthSummary a = openHealthSummary();
        TimelineFragment t = (TimelineFragment) a.pagerAdapter.fragments.get(1);
        // The timeline's add button starts Add Disease, which is then opened from the started
        // intent.
        t.getView().findViewById(R.id.mBtnAdd).performClick();
        Intent started = AccountTestSupport.started(a);
        com.torvozo.myhealthchart.activities.ActivityAddDisease d =
                open(com.torvozo.myhealthchart.activities.ActivityAddDisease.class, started);
        // The list of disease names loads first, so that the typed name can be matched against a
        // known disease.
        AccountTestSupport.waitFor(() -> d.diseaseNames.size() > 0);
        d.mACTDiseasesName.setText("Asthma");
        d.mEdtHospitalName.setText("City Hospital");
        d.mEdtDoctorName.setText("Dr Rao");
        // Dates are typed in day-month-year form, the same form used elsewhere in these tests.
        d.mEdtDate.setText("02-02-2024");
        d.mBtnSave.performClick();
        AccountTestSupport.waitFor(d::isFinishing);
        // The timeline reloads after the save and shows the single new record.
        AccountTestSupport.waitFor(() -> t.timelineItems.size() == 1);
        assertEquals("Asthma", t.timelineItems.get(0).getTreatmentName());
    }

    /** Job 9: saved reports list the user's reports; a row opens its files (a file tap opens the viewer), the
     *  name is changed there, and a swipe plus the confirmation deletes the report. */
    @Test
    public void savedReportRenameAndDelete() {
        JsonArray files = new JsonArray();
        files.add(Json.obj("id", 1, "image", backend.baseUrl() + "lipid.png", "mimetype", "image/png"));
        // The report row stores its files under "image", here a single image file.
        backend.state.table(State.REPORTS).insert(Json.obj("user_id", userId, "name", "Lipid profile", "remarks", "fasting",
                "date", "2024-01-05", "image", files));
        ActivitySavedReports s = open(ActivitySavedReports.class, null);
        // Pager fragment 0 of the saved-reports screen holds the reports list.
        OrderPrescriptionFragment f = (OrderPrescriptionFragment) s.pagerAdapter.fragments.get(0);
        AccountTestSupport.waitFor(() -> f.reports.size() == 1);
        RecyclerView rv = list(f.getView(), R.id.mRvSavedReports);
        assertEquals("Lipid profile", rowText(rv, 0, R.id.mTxtReportName));

        // mLinearForeGround is the part of the row that takes the tap. Tapping it starts the
        // report detail.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mLinearForeGround).performClick();
        ActivityPrescriptionDetails d = open(ActivityPrescriptionDetails.class, AccountTestSupport.started(s));
        assertEquals("fasting", d.mTxtRemarks.getText().toString());
        // Called only for its layout pass, so that the file row's holder exists before it is
        // tapped.
        rowText(d.mRvPrescriptionItemList, 0, R.id.mTxtDocumentCount);
        d.mRvPrescriptionItemList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mFrmItemLayout).performClick();
        Intent viewer = AccountTestSupport.started(d);
        assertEquals(ActivityPhotoView.class.getName(), viewer.getComponent().getClassName());
        // A file tap starts the photo viewer with that file's URL under the "item" extra.
        assertEquals(backend.baseUrl() + "lipid.png", viewer.getStringExtra("item"));

        d.findViewById(R.id.mIvEdit).performClick();
        // The edit click is flushed before the title field is changed.
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife's click debounce re-arms on the next loop
        d.mEdtTitle.setText("Lipid panel");
        d.findViewById(R.id.mBtnSave).performClick();
        AccountTestSupport.waitFor(() -> "Lipid panel".equals(d.mTxtTitle.getText().toString()));
        // The new name is written to the REPORTS table, not only shown in the detail title.
        assertEquals("Lipid panel", Json.str(backend.state.table(State.REPORTS).all().get(0), "name"));

        // The list reloads in the background, so the test waits until it holds the renamed report.
        AccountTestSupport.waitFor(() -> f.reports.size() == 1 && "Lipid panel".equals(f.reports.get(0).getName()));
        // Lays the list out again so that the holder at position 0 is bound to the refreshed data.
        rowText(rv, 0, R.id.mTxtReportName);
        // A 4 in the swipe-direction argument matches ItemTouchHelper.LEFT. Calling onSwiped
        // directly stands in for the gesture and opens the delete confirmation.
        new SavedReportAdapter.SwipeCallback(0, 4, f).onSwiped(rv.findViewHolderForAdapterPosition(0), 4);
        shadowOf(Looper.getMainLooper()).idle();
        // This confirmation lives on the fragment's child fragment manager, unlike the detail
        // screen's delete dialog.
        DialogDelete confirm = (DialogDelete) f.getChildFragmentManager().findFragmentByTag(DialogDelete.TAG);
        confirm.getView().findViewById(R.id.mBtnDelete).performClick();
        AccountTestSupport.waitFor(() -> f.reports.isEmpty());
        // Confirming removes the row both from the list and from the REPORTS table.
        assertTrue(backend.state.table(State.REPORTS).all().isEmpty());
    }

    /** A file as the phone's document picker hands it over: a content uri of the app's FileProvider. */
    private static Uri sharedFile(String name, byte[] bytes) throws Exception {
        // The file is written into the app cache directory, replacing any file of the same name.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        // FileProvider.getUriForFile throws IllegalArgumentException when the authority or the
        // file's directory is not one the provider exposes.
        return FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.torvozo.myhealthchart.provider", f);
    }

    /** Job 9: the reports FAB opens Add Report; a PDF chosen in the document picker is uploaded with the form. */
    @Test
    public void addReportWithAPickedPdf() throws Exception {
        ActivitySavedReports s = open(ActivitySavedReports.class, null);
        OrderPrescriptionFragment f = (OrderPrescriptionFragment) s.pagerAdapter.fragments.get(0);
        f.addButton.performClick();
        ActivityAddReports r = open(ActivityAddReports.class, AccountTestSupport.started(s));

        // Storage read permission is granted up front, so the upload tap goes straight to the
        // source choice.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        r.mLinearUploadContent.performClick();
        ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.layout_btn_choose_existing).performClick();
        // getNextStartedActivityForResult removes that intent from Robolectric's queue. The next
        // call returns the following one.
        Intent pick = shadowOf(r).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // The result carries a content URI to a small cached file beginning with a PDF header.
        shadowOf(r).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(sharedFile("cbc.pdf", "%PDF-1.4 cbc".getBytes())));
        // The picked document is added as the form's single file.
        assertEquals(1, r.reportFiles.size());

        r.mEdtReportName.setText("CBC");
        r.mEdtDate.setText("01-02-2024");
        r.mEdtRemarks.setText("routine check");
        r.findViewById(R.id.mBtnSave).performClick();
        AccountTestSupport.waitFor(r::isFinishing);
        JsonObject row = backend.state.table(State.REPORTS).all().get(0);
        assertEquals("CBC", Json.str(row, "name"));
        // The typed day-month-year date is stored as year-month-day.
        assertEquals("2024-02-01", Json.str(row, "date"));
        // The picked PDF is uploaded with the form as the row's only file.
        assertEquals(1, row.getAsJsonArray("image").size());
        AccountTestSupport.waitFor(() -> f.reports.size() == 1);
    }

    /** Jobs 8 and 11: a camera photo goes through the crop screen into Add Prescription, which saves it. */
    @Test
    public void addPrescriptionWithACroppedPhoto() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Camera permission is granted, and a ResolveInfo is registered for ACTION_IMAGE_CAPTURE,
        // so the capture intent finds an activity to handle it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ActivityAddPrescriptoin p = open(ActivityAddPrescriptoin.class, null);

        p.mLinearUploadContent.performClick();
        ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.layout_btn_take_photo).performClick();
        Intent capture = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        try (FileOutputStream out = new FileOutputStream(p.imagePicker.photoFile)) {     // the camera writes the photo
            // A 40x40 PNG gives the crop screen an image it can decode.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries no data intent. The photo already sits in photoFile.
        shadowOf(p).receiveResult(capture, Activity.RESULT_OK, null);

        // Once the capture result arrives, the screen starts the crop activity for the photo.
        Intent cropIntent = shadowOf(p).getNextStartedActivityForResult().intent;
        CropImageActivity cropper = open(CropImageActivity.class, cropIntent);
        // cropImage finishes the crop screen with its result set.
        cropper.cropImage();
        assertTrue(cropper.isFinishing());
        // The crop screen's result code and intent are forwarded to Add Prescription as its
        // result.
        shadowOf(p).receiveResult(cropIntent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertEquals(1, p.selectedImages.size());

        p.mEdtPrescriptionName.setText("Dr Rao Rx");
        p.mEdtDate.setText("03-03-2024");
        p.findViewById(R.id.mBtnSave).performClick();
        AccountTestSupport.waitFor(p::isFinishing);
        // The first PRESCRIPTIONS row holds the saved name and the cropped photo as its single
        // image.
        JsonObject row = backend.state.table(State.PRESCRIPTIONS).all().get(0);
        assertEquals("Dr Rao Rx", Json.str(row, "name"));
        assertEquals(1, row.getAsJsonArray("image").size());
    }

    /** Job 8 (fault 4-12): the remove icon of a picked image takes it out of the prescription. */
    @Test
    public void removeIconDropsAPickedImage() throws Exception {
        ActivityAddPrescriptoin p = open(ActivityAddPrescriptoin.class, null);
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(sharedFile("rx.png", new byte[]{1, 2, 3}));
        // Calls the picker listener directly with one URI, skipping the document picker UI.
        p.imagePicker.listener.onImagesSelected(picked);                                  // the picker's result
        assertEquals(1, p.selectedImages.size());
        // Lays the list out so that the holder at position 0 exists before its remove icon is
        // tapped.
        p.mRvPrescriptionList.measure(0, 0);
        p.mRvPrescriptionList.layout(0, 0, 1000, 300);
        p.mRvPrescriptionList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mIvRemove).performClick();
        // The picked image is gone from the selected list.
        assertTrue(p.selectedImages.isEmpty());
    }

    /** Job 10: the PDF viewer fetches the document given under PDF_URL. */
    @Test
    public void pdfViewerFetchesTheDocument() {
        byte[] pdf = "%PDF-1.4 test".getBytes();
        // The PDF bytes are stored as an upload, and fileUrl gives the URL the viewer fetches them
        // from.
        String url = backend.fileUrl(backend.state.store(new backend.Upload("file", "report.pdf", "application/pdf", pdf)));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PDFViewerActivity.class);
        i.putExtra(PDFViewerActivity.PDF_URL, url);
        PDFViewerActivity v = open(PDFViewerActivity.class, i);
        // The download runs in loadTask, so the test waits for its bytes to be set.
        AccountTestSupport.waitFor(() -> v.loadTask.bytes != null);
        // The fetched length matches the stored bytes exactly.
        assertEquals(pdf.length, v.loadTask.bytes.length);
        // The title shows the stored upload's file name.
        assertEquals("report.pdf", ((TextView) v.findViewById(R.id.mTxtTitle)).getText().toString());
    }

    /** Job 10: the photo pager pages through the URLs it is given and starts on "pos". */
    @Test
    public void photoPagerShowsEveryImage() {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(backend.baseUrl() + "a.png");
        urls.add(backend.baseUrl() + "b.png");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityPhotoView.class);
        i.putStringArrayListExtra("items", urls);
        // "pos" is a zero-based index, so 1 starts the pager on the second URL.
        i.putExtra("pos", 1);
        ActivityPhotoView p = open(ActivityPhotoView.class, i);
        assertEquals(2, p.mViewPager.getAdapter().getCount());
        // The pager opens on the page given by "pos" instead of the first one.
        assertEquals(1, p.mViewPager.getCurrentItem());
    }
}
