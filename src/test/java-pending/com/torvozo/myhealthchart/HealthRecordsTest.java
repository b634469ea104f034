package com.torvozo.myhealthchart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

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
import com.torvozo.myhealthchart.activities.ActivityTimelineDetail;
import com.torvozo.myhealthchart.dialogs.DialogAddMember;
import com.torvozo.myhealthchart.dialogs.DialogVerifyOTP;
import com.torvozo.myhealthchart.fragments.AllergiesFragment;
import com.torvozo.myhealthchart.fragments.TimelineFragment;

import app.support.AppPreferences;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Health records (issue 10) through the app's own screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HealthRecordsTest {

    private Backend backend;
    private int userId;
    private String selfMemberId;

    @Before
    public void signIn() {
        backend = Backend.start();
        Context ctx = ApplicationProvider.getApplicationContext();
        JsonObject user = backend.state.table(State.USERS).insert(Json.obj("mobile_number", "9876543210", "name", "Asha"));
        userId = Json.integer(user, "user_id", 0);
        selfMemberId = Json.str(backend.state.table(State.FAMILY_MEMBERS).insert(Json.obj("user_id", userId,
                "member_user_id", userId, "mobile_number", "9876543210", "name", "Asha", "verified", true)), "id");
        AppPreferences prefs = new AppPreferences(ctx);
        prefs.saveUser(String.valueOf(userId), "Asha", "asha@example.in", "9876543210", "", "1990-01-01", "", "user", "female");
        prefs.setApiToken(backend.state.issueToken(userId));
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    private static RecyclerView list(View root, int id) {
        View v = root.findViewById(id);
        return v instanceof RecyclerView ? (RecyclerView) v : ((com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView) v).getRecyclerView();
    }

    private static String rowText(RecyclerView rv, int pos, int id) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return ((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }

    private ActivityHealthSummary openHealthSummary() {
        ActivityHealthSummary a = Robolectric.buildActivity(ActivityHealthSummary.class).setup().get();
        waitFor(() -> ActivityHealthSummary.members.size() > 0);
        return a;
    }

    private void seedRecord(String diseaseId, String name, String date) {
        JsonArray files = new JsonArray();
        files.add(Json.obj("id", 1, "title", "Blood test", "image", backend.baseUrl() + "none.png", "mimetype", "image/png"));
        backend.state.table(State.DISEASES).insert(Json.obj("user_id", userId, "family_member_id", selfMemberId,
                "disease_id", diseaseId, "treatement_name", name, "hospital_name", "City Hospital", "doctor_name", "Dr Rao",
                "disease_date", date, "prescription_list", new JsonArray(), "report_list", files));
    }

    /** Jobs 1 and 3: the member list loads, an allergy typed into the bottom sheet is saved and listed. */
    @Test
    public void addAllergyToTheSelectedMember() {
        ActivityHealthSummary a = openHealthSummary();
        assertEquals("Asha", ActivityHealthSummary.members.get(0).getName());
        AllergiesFragment f = (AllergiesFragment) a.pagerAdapter.fragments.get(0);

        f.getView().findViewById(R.id.mBtnAdd).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.mEdtAllergiesName)).setText("Peanuts");
        ((EditText) sheet.findViewById(R.id.mEdtDate)).setText("05-03-2024");
        sheet.findViewById(R.id.mBtnAdd).performClick();

        waitFor(() -> f.allergies.size() == 1);
        assertEquals("Peanuts", rowText(list(f.getView(), R.id.rvAllergies), 0, R.id.mTxtAllergieName));
        assertEquals("2024", rowText(list(f.getView(), R.id.rvAllergies), 0, R.id.mTxtYear));
    }

    /** Job 3 rules: a name under 3 characters is refused in the sheet, and the date picker stops at today. */
    @Test
    public void shortAllergyNameAndFutureDateAreRefused() {
        ActivityHealthSummary a = openHealthSummary();
        AllergiesFragment f = (AllergiesFragment) a.pagerAdapter.fragments.get(0);
        f.getView().findViewById(R.id.mBtnAdd).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.mEdtAllergiesName)).setText("Ab");
        ((EditText) sheet.findViewById(R.id.mEdtDate)).setText("05-03-2024");
        sheet.findViewById(R.id.mBtnAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((TextInputLayout) sheet.findViewById(R.id.mTilAllergiesName)).getError());
        assertTrue(sheet.isShowing());
        assertTrue(backend.state.table(State.ALLERGIES).all().isEmpty());

        sheet.findViewById(R.id.mEdtDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.getDatePicker().getMaxDate() <= System.currentTimeMillis());
    }

    /** Job 2: add a member by mobile number, confirm with the OTP; the member list grows. */
    @Test
    public void addFamilyMemberWithOtp() {
        ActivityHealthSummary a = openHealthSummary();
        RecyclerView members = a.mRvFamilyMember;
        members.measure(0, 0);
        members.layout(0, 0, 1000, 200);
        members.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mBtnAddMember).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DialogAddMember add = (DialogAddMember) a.getSupportFragmentManager().findFragmentByTag(DialogAddMember.TAG);
        ((EditText) add.getView().findViewById(R.id.mEdtMobileNumber)).setText("9123456780");
        add.getView().findViewById(R.id.mBtnAdd).performClick();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(DialogVerifyOTP.TAG) != null);

        DialogVerifyOTP verify = (DialogVerifyOTP) a.getSupportFragmentManager().findFragmentByTag(DialogVerifyOTP.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("9123456780", verify.mTxtMobileNo.getText().toString());
        String otp = backend.otp("9123456780");
        verify.edt1.setText(otp.substring(0, 1));
        verify.edt2.setText(otp.substring(1, 2));
        verify.edt3.setText(otp.substring(2, 3));
        verify.edt4.setText(otp.substring(3));
        verify.getView().findViewById(R.id.mBtnVerify).performClick();

        waitFor(() -> ActivityHealthSummary.members.size() == 2);
        assertEquals("Member 6780", ActivityHealthSummary.members.get(1).getName());
    }

    /** Jobs 4 and 5: the timeline lists the member's records; the filter's disease chip narrows it. */
    @Test
    public void timelineFilterNarrowsTheList() {
        seedRecord("1", "Diabetes", "2024-02-01 10:00:00");
        seedRecord("3", "Asthma", "2024-03-01 10:00:00");
        ActivityHealthSummary a = openHealthSummary();
        TimelineFragment t = (TimelineFragment) a.pagerAdapter.fragments.get(1);
        waitFor(() -> t.timelineItems.size() == 2);
        assertEquals("Asthma", rowText(list(t.getView(), R.id.mRvTimeline), 0, R.id.mTxtTreatmentName));

        a.findViewById(R.id.mIvFilter).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityHealthSummaryFilter.class.getName(), started.getComponent().getClassName());
        ActivityHealthSummaryFilter filter = Robolectric.buildActivity(ActivityHealthSummaryFilter.class, started).setup().get();
        waitFor(() -> filter.mChipGroup.getChildCount() == 2);
        Chip diabetes = (Chip) filter.mChipGroup.getChildAt(0);
        assertEquals("Diabetes", diabetes.getText().toString());
        diabetes.performClick();
        filter.findViewById(R.id.mBtnApply).performClick();
        assertTrue(filter.isFinishing());

        shadowOf(a).receiveResult(started, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor(() -> t.timelineItems.size() == 1);
        assertEquals("Diabetes", t.timelineItems.get(0).getTreatmentName());
    }

    /** Job 6: a timeline row opens its detail, which shows the record and its report files. */
    @Test
    public void timelineEntryOpensItsDetail() {
        seedRecord("2", "Hypertension", "2024-01-10 09:30:00");
        ActivityHealthSummary a = openHealthSummary();
        TimelineFragment t = (TimelineFragment) a.pagerAdapter.fragments.get(1);
        waitFor(() -> t.timelineItems.size() == 1);
        RecyclerView rv = list(t.getView(), R.id.mRvTimeline);
        rowText(rv, 0, R.id.mTxtTreatmentName);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearItem).performClick();

        Intent started = shadowOf(a).getNextStartedActivity();
        ActivityTimelineDetail d = Robolectric.buildActivity(ActivityTimelineDetail.class, started).setup().get();
        waitFor(() -> d.record != null);
        assertEquals("Asha", d.mTxtPatientName.getText().toString());
        assertEquals("Hypertension", d.mTxtDiseasesName.getText().toString());
        assertEquals("10-01-2024", d.mTxtDate.getText().toString());
        assertEquals(1, d.mRvReportList.getAdapter().getItemCount());
    }

    /** Job 7: the timeline FAB opens Add Disease; a typed record is saved and the timeline reloads with it. */
    @Test
    public void addDiseaseRecordFromTheTimeline() {
        ActivityHealthSummary a = openHealthSummary();
        TimelineFragment t = (TimelineFragment) a.pagerAdapter.fragments.get(1);
        t.getView().findViewById(R.id.mBtnAdd).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        com.torvozo.myhealthchart.activities.ActivityAddDisease d =
                Robolectric.buildActivity(com.torvozo.myhealthchart.activities.ActivityAddDisease.class, started).setup().get();
        waitFor(() -> d.diseaseNames.size() > 0);
        d.mACTDiseasesName.setText("Asthma");
        d.mEdtHospitalName.setText("City Hospital");
        d.mEdtDoctorName.setText("Dr Rao");
        d.mEdtDate.setText("02-02-2024");
        d.mBtnSave.performClick();
        waitFor(d::isFinishing);
        waitFor(() -> t.timelineItems.size() == 1);
        assertEquals("Asthma", t.timelineItems.get(0).getTreatmentName());
    }

    /** Job 9: saved reports list the user's reports; swipe-delete removes the row on the server's 200. */
    @Test
    public void savedReportsListAndDelete() {
        backend.state.table(State.REPORTS).insert(Json.obj("user_id", userId, "name", "Lipid profile", "remarks", "fasting",
                "date", "2024-01-05", "image", new JsonArray()));
        com.torvozo.myhealthchart.activities.ActivitySavedReports s =
                Robolectric.buildActivity(com.torvozo.myhealthchart.activities.ActivitySavedReports.class).setup().get();
        app.callbacks.OrderPrescriptionFragment f = (app.callbacks.OrderPrescriptionFragment) s.pagerAdapter.fragments.get(0);
        waitFor(() -> f.reports.size() == 1);
        assertEquals("Lipid profile", f.reports.get(0).getName());
        com.torvozo.myhealthchart.dialogs.DialogDelete confirm = com.torvozo.myhealthchart.dialogs.DialogDelete.newInstance("x");
        confirm.show(f.getChildFragmentManager(), com.torvozo.myhealthchart.dialogs.DialogDelete.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        new app.callbacks.ReportDeleteListener(f, confirm, 0).onChoice("delete");
        waitFor(() -> f.reports.isEmpty());
        assertTrue(backend.state.table(State.REPORTS).all().isEmpty());
    }

    /** Job 10: the photo pager pages through the URLs it is given and starts on "pos". */
    @Test
    public void photoPagerShowsEveryImage() {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(backend.baseUrl() + "a.png");
        urls.add(backend.baseUrl() + "b.png");
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), ActivityPhotoView.class);
        i.putStringArrayListExtra("items", urls);
        i.putExtra("pos", 1);
        ActivityPhotoView p = Robolectric.buildActivity(ActivityPhotoView.class, i).setup().get();
        assertEquals(2, p.mViewPager.getAdapter().getCount());
        assertEquals(1, p.mViewPager.getCurrentItem());
    }
}
