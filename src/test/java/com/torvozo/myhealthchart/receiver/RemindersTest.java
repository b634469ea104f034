/*
 * Exercises the pill-reminder screens, their alarms and notifications against the in-memory
 * backend. Each test starts with a fresh backend and a signed-in user; reminders are put straight
 * into the backend's REMINDERS table or saved through the add screen, then read back by the list,
 * detail and today screens, the local SQLite table pill_reminder_list and the shadowed
 * AlarmManager. AlarmReceiver is tested both for the intent it schedules and for the next trigger
 * time it computes from a schedule. Missed-dose paging and the demo's repeating alarm are checked
 * on their own screens.
 */
package com.torvozo.myhealthchart.receiver;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvozo.myhealthchart.AppLauncher;
import com.torvozo.myhealthchart.DemoReminderActivity;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityAddPillReminder1;
import com.torvozo.myhealthchart.activities.ActivityMissedDose;
import com.torvozo.myhealthchart.activities.ActivityPillReminderDetail1;
import com.torvozo.myhealthchart.activities.ActivityPillReminderList;
import com.torvozo.myhealthchart.activities.ActivityTodayDose;
import com.torvozo.myhealthchart.account.AccountTestSupport;
import com.torvozo.myhealthchart.dialogs.DialogDelete;
import com.torvozo.myhealthchart.dialogs.DialogMissedDoseNotify;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import app.database.ReminderDbHelper;
import app.model.reminder.ReminderItem;
import app.support.AppUtils;
import backend.Backend;
import backend.Json;
import backend.State;

import static com.torvozo.myhealthchart.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pill reminders: list and its alarms, add, detail, delete, the alarm's notification, today's and missed doses. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppLauncher.OneAlarmService.class) // one alarm service for all the app's contexts, as on a phone
public class RemindersTest {

    /**
     * Replaced in setUp, so every test sees only the reminders it created.
     */
    private Backend backend;
    private JsonObject user;
    /**
     * The application context, used for intents, the local database and the alarm and notification
     * services.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // A fresh backend state for each test, so no reminder from an earlier test remains.
        backend = AccountTestSupport.start();
        user = AccountTestSupport.signedInUser(backend, "9876543210", "Asha");
    }

    /**
     * Inserts a reminder row with two medicines, Metformin taken before meals and Vitamin D after,
     * which the detail, notification and today tests split or join; days stays empty when none are
     * passed.
     */
    private JsonObject reminder(String name, String schedule, String date, String time, String... days) {
        JsonObject row = Json.obj("user_id", Json.str(user, "user_id"), "reminder_name", name, "day_schedule", schedule,
                "date_schedule", date, "time_schedule", time, "days", java.util.Arrays.asList(days),
                "medicines", java.util.Arrays.asList(
                        Json.obj("medicine_name", "Metformin", "dose", "1", "doseType", "Tablet", "toBeTaken", "before"),
                        Json.obj("medicine_name", "Vitamin D", "dose", "0.5", "doseType", "Capsule", "toBeTaken", "after")));
        // The table is keyed by "pill_reminder_id", the id the detail screen receives as its
        // extra.
        return backend.state.table(State.REMINDERS, "pill_reminder_id").insert(row);
    }

    /**
     * Any context works here because the class-level shadow gives the whole app a single alarm
     * service.
     */
    private static ShadowAlarmManager alarms(Context context) {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void addedReminderIsListedStoredAndScheduled() {
        ActivityAddPillReminder1 add = Robolectric.buildActivity(ActivityAddPillReminder1.class).setup().get();
        add.mEdtReminderName.setText("Morning pills");
        // Choosing the daily chip means no weekday has to be picked.
        add.onChipDailyClick();
        add.mEdtTime.setText("08:30 AM");
        ((EditText) add.mLinearMedicineContent.getChildAt(0).findViewById(R.id.mEdtMedicineName)).setText("Metformin");
        // Saving posts to the backend and finishes the screen only after the reply, so the test
        // waits for finishing before reading the table.
        add.onBtnSaveClick();
        waitFor(add::isFinishing);
        JsonObject saved = backend.state.table(State.REMINDERS, "pill_reminder_id").all().get(0);
        assertEquals("daily", Json.str(saved, "day_schedule"));
        // The 12-hour time typed into the form is stored in 24-hour form, here 08:30 AM as
        // "08:30".
        assertEquals("08:30", Json.str(saved, "time_schedule"));

        ActivityPillReminderList list = Robolectric.buildActivity(ActivityPillReminderList.class).setup().get();
        waitFor(() -> list.pillReminders.size() == 1);
        // Loading the list also copies the reminder into the local table and schedules its alarm.
        assertEquals(1L, DatabaseUtils.queryNumEntries(new ReminderDbHelper(app).getReadableDatabase(), "pill_reminder_list"));
        assertNotNull(alarms(list).getNextScheduledAlarm());

        RecyclerView rows = list.mRvPillReminderList.getRecyclerView();
        // Robolectric does no layout of its own; measuring and laying out the RecyclerView creates
        // the view holder for row 0.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        // Clicking the row's foreground layer opens the detail screen.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mLinearForeGround).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityPillReminderDetail1.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the backend id of the saved row.
        assertEquals(Json.str(saved, "pill_reminder_id"), detail.getStringExtra("pill_reminder_id"));
    }

    @Test
    public void weeklyReminderNeedsADay() {
        ActivityAddPillReminder1 add = Robolectric.buildActivity(ActivityAddPillReminder1.class).setup().get();
        add.mEdtReminderName.setText("Weekly pills");
        add.onChipWeeklyClick();
        add.mEdtTime.setText("08:30 AM");
        add.onBtnSaveClick();
        // Validation fails before any request is sent, so the error can be checked at once without
        // waiting.
        assertEquals(View.VISIBLE, add.mTxtDaysError.getVisibility());
        // Nothing reached the backend table.
        assertTrue(backend.state.table(State.REMINDERS, "pill_reminder_id").all().isEmpty());
    }

    @Test
    public void detailSplitsMedicinesBeforeAndAfterMeals() {
        JsonObject row = reminder("Evening", "daily", "", "19:00");
        Intent intent = new Intent(app, ActivityPillReminderDetail1.class).putExtra("pill_reminder_id", Json.str(row, "pill_reminder_id"));
        ActivityPillReminderDetail1 detail = Robolectric.buildActivity(ActivityPillReminderDetail1.class, intent).setup().get();
        // The medicines arrive asynchronously, so the test waits for the after-meal section before
        // checking both sections.
        waitFor(() -> detail.mLinearAfterMeal.getChildCount() == 1);
        // The stored 19:00 is shown in 12-hour form as 07:00 PM.
        assertEquals("07:00 PM", detail.mTxtTime.getText().toString());
        // The medicine marked "before" goes to the before-meal section and the one marked "after"
        // to the after-meal section.
        assertEquals("Metformin", ((TextView) detail.mLinearBeforeMeal.getChildAt(0).findViewById(R.id.mTxtMedicineName)).getText().toString());
        assertEquals("Vitamin D", ((TextView) detail.mLinearAfterMeal.getChildAt(0).findViewById(R.id.mTxtMedicineName)).getText().toString());
    }

    @Test
    public void detailHidesTheHeadingOfASectionLeftEmptyByAnEdit() {
        JsonObject row = reminder("Evening", "daily", "", "19:00");
        Intent intent = new Intent(app, ActivityPillReminderDetail1.class).putExtra("pill_reminder_id", Json.str(row, "pill_reminder_id"));
        ActivityPillReminderDetail1 detail = Robolectric.buildActivity(ActivityPillReminderDetail1.class, intent).setup().get();
        waitFor(() -> detail.mLinearBeforeMeal.getChildCount() == 1);
        assertEquals(View.VISIBLE, detail.mTxtBeforeMeal.getVisibility());

        // the reminder is edited to keep only the medicine taken after meals
        row.add("medicines", Json.GSON.toJsonTree(java.util.Collections.singletonList(
                Json.obj("medicine_name", "Vitamin D", "dose", "0.5", "doseType", "Capsule", "toBeTaken", "after"))));
        // Calling the handler directly makes the screen reload the reminder.
        detail.onPillReminderChange(new app.events.AllergyChangedEvent());   // what saving an edit posts
        waitFor(() -> detail.mLinearBeforeMeal.getChildCount() == 0);
        // An empty section hides its heading as well as its rows, while the section that still has
        // a medicine keeps its heading.
        assertEquals(View.GONE, detail.mTxtBeforeMeal.getVisibility());
        assertEquals(View.VISIBLE, detail.mTxtAfterMeal.getVisibility());
    }

    @Test
    public void deletedReminderLosesItsRowAndAlarm() {
        reminder("Evening", "daily", "", "19:00");
        ActivityPillReminderList list = Robolectric.buildActivity(ActivityPillReminderList.class).setup().get();
        waitFor(() -> list.pillReminders.size() == 1);
        // peekNextScheduledAlarm leaves the alarm in the shadow's list, so the delete can remove
        // it later; getNextScheduledAlarm would take it out.
        assertNotNull(alarms(list).peekNextScheduledAlarm());

        RecyclerView rows = list.mRvPillReminderList.getRecyclerView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        // Swiping row 0 asks for confirmation through DialogDelete rather than deleting at once.
        new app.support.SwipeReminderCallback(0, 0, list).onSwiped(rows.findViewHolderForAdapterPosition(0), 0);
        // Idling commits the dialog fragment so it can be found by its tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogDelete dialog = (DialogDelete) list.getSupportFragmentManager().findFragmentByTag(DialogDelete.TAG);
        // Choosing "delete" removes the row from the list, the local table, the scheduled alarms
        // and the backend.
        dialog.listener.onChoice("delete");
        waitFor(() -> list.pillReminders.isEmpty());
        assertEquals(0L, DatabaseUtils.queryNumEntries(new ReminderDbHelper(app).getReadableDatabase(), "pill_reminder_list"));
        // No alarm is left to return, so the swipe's delete cancelled it.
        assertNull(alarms(list).getNextScheduledAlarm());
        assertTrue(backend.state.table(State.REMINDERS, "pill_reminder_id").all().isEmpty());
    }

    @Test
    public void alarmShowsTheReminderAndOpensIt() {
        ReminderItem item = new ReminderItem();
        item.serverId = "7";
        item.reminderName = "Evening";
        item.scheduleType = "daily";
        item.time = "19:00";
        item.details = "[{\"medicine_name\":\"Metformin\"},{\"medicine_name\":\"Vitamin D\"}]";
        // Schedules the item's alarm; the PendingIntent's saved intent is what the system would
        // deliver at the trigger time.
        AlarmReceiver.setReminderAlarm(app, item);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms(app).getNextScheduledAlarm();
        Intent fired = shadowOf(alarm.operation).getSavedIntent();

        // Delivers that intent straight to a new receiver, as the alarm firing would.
        new AlarmReceiver().onReceive(app, fired);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Evening", shadowOf(n).getContentTitle().toString());
        // The text joins the medicine names from details in their order, separated by ", ".
        assertEquals("Metformin, Vitamin D", shadowOf(n).getContentText().toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ActivityPillReminderDetail1.class.getName(), open.getComponent().getClassName());
        assertEquals("7", open.getStringExtra("pill_reminder_id"));
        // The notification opens the reminder's detail screen, marked as reached from a
        // notification.
        assertTrue(open.getBooleanExtra("screenNavigateToNotification", false));
        // a daily reminder is set again for its next time
        assertNotNull(alarms(app).getNextScheduledAlarm());
    }

    @Test
    public void nextAlarmFollowsTheSchedule() {
        Calendar now = Calendar.getInstance();
        now.set(2026, Calendar.DECEMBER, 16, 10, 0, 0); // a Wednesday, 10:00
        ReminderItem weekly = new ReminderItem();
        weekly.scheduleType = "weekly";
        weekly.time = "09:00";
        weekly.days = "[\"mon\",\"fri\"]";
        // Monday's 09:00 has passed this week, so the next weekly trigger is Friday, two days on.
        Calendar next = AlarmReceiver.nextTrigger(weekly, now);
        assertEquals(Calendar.FRIDAY, next.get(Calendar.DAY_OF_WEEK));
        assertEquals(18, next.get(Calendar.DAY_OF_MONTH));

        ReminderItem once = new ReminderItem();
        once.scheduleType = "once";
        once.date = "2026-12-16";
        once.time = "09:00";
        // A one-off reminder whose time on its date has already passed gets no trigger at all.
        assertNull(AlarmReceiver.nextTrigger(once, now));
        once.time = "11:15";
        // At a later time on the same day it fires that day, at 11 o'clock.
        assertEquals(11, AlarmReceiver.nextTrigger(once, now).get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void logoutCancelsTheAlarmsItSet() {
        reminder("Evening", "daily", "", "19:00");
        ActivityPillReminderList list = Robolectric.buildActivity(ActivityPillReminderList.class).setup().get();
        waitFor(() -> list.pillReminders.size() == 1);
        // The list's loading scheduled an alarm; peeking keeps it in place for the logout to
        // cancel.
        assertNotNull(alarms(list).peekNextScheduledAlarm());
        // logout on another screen cancels the list's alarms (one alarm service)
        AppUtils.logoutAndRestart(Robolectric.buildActivity(ActivityTodayDose.class).setup().get());
        // Logging out from another screen cancelled the alarm the list set, since every context
        // shares the one alarm service.
        assertNull(alarms(list).getNextScheduledAlarm());
    }

    @Test
    public void todayListsTheDosesDueToday() {
        reminder("Evening", "daily", "", "19:00");
        // A one-off reminder on a past date must not appear among today's doses.
        reminder("Yesterday only", "once", "2020-01-01", "08:00");
        ActivityTodayDose today = Robolectric.buildActivity(ActivityTodayDose.class).setup().get();
        // Only the daily reminder is due today.
        waitFor(() -> today.mData.size() == 1);
        RecyclerView rows = today.mRvTodayList.getRecyclerView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // A dose row joins the names of its medicines and shows the time in 12-hour form.
        assertEquals("Metformin, Vitamin D", ((TextView) row.findViewById(R.id.mTxtMedicineName)).getText().toString());
        assertEquals("07:00 PM", ((TextView) row.findViewById(R.id.mTxtTime)).getText().toString());
    }

    @Test
    public void missedDosesAreAnsweredPageByPage() {
        ActivityMissedDose missed = Robolectric.buildActivity(ActivityMissedDose.class).setup().get();
        // Calendar.DECEMBER is zero-based, while the date label below shows the month one-based.
        missed.onSelectedDayChange(missed.mEventsCalendar, 2026, Calendar.DECEMBER, 14);
        // Idling lets the bottom sheet and the missed-dose dialog appear.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("14-12-2026", missed.mTxtDate.getText().toString());
        assertEquals(View.VISIBLE, missed.mLinearBottomSheet.getVisibility());
        DialogMissedDoseNotify dialog = (DialogMissedDoseNotify) missed.getSupportFragmentManager().findFragmentByTag(DialogMissedDoseNotify.TAG);
        dialog.onBtnTakenClick();
        dialog.onBtnSkipClick();
        // Each answer, taken or skipped, advances one page, so after two answers both the progress
        // and the pager stand at 2.
        assertEquals(2, dialog.progressBar.getProgress());
        assertEquals(2, dialog.mViewPager.getCurrentItem());
    }

    @Test
    public void demoRepeatsTheReminderEveryMinuteFromThePickedTime() {
        DemoReminderActivity demo = Robolectric.buildActivity(DemoReminderActivity.class).setup().get();
        demo.btnNotification.performClick();
        // Clicking the button opens a TimePickerDialog, the latest dialog shown.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        // Confirming the picked time sets the label and the alarm.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("07:30 AM", demo.txtTime.getText().toString());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms(demo).getNextScheduledAlarm();
        // The alarm repeats every 60000 ms, one minute.
        assertEquals(60000L, alarm.interval);
        // The repeating alarm is delivered to AlarmReceiver.
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}
