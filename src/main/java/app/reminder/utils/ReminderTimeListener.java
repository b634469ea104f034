/*
 * Sets a repeating reminder from a time picked in a dialog. The chosen hour and minute are applied
 * to today's date with seconds and milliseconds zeroed, shown on the activity's time label, and
 * used as the first trigger of an inexact repeating wake-up alarm that broadcasts to
 * AlarmReceiver.
 */
package app.reminder.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TimePicker;

import com.torvozo.myhealthchart.DemoReminderActivity;
import com.torvozo.myhealthchart.receiver.AlarmReceiver;

import image.picker.StringUtils;

import java.util.Calendar;

public class ReminderTimeListener implements TimePickerDialog.OnTimeSetListener {

    public final DemoReminderActivity activity;

    public ReminderTimeListener(DemoReminderActivity demoReminderActivity) {
        this.activity = demoReminderActivity;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        Calendar notificationTime = Calendar.getInstance();
        notificationTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
        notificationTime.set(Calendar.MINUTE, minute);
        notificationTime.set(Calendar.SECOND, 0);
        notificationTime.set(Calendar.MILLISECOND, 0);

        activity.txtTime.setText(StringUtils.formatDate(notificationTime, "hh:mm a"));

        // Repeat the reminder broadcast every minute starting at the chosen time
        Intent intent = new Intent(activity, AlarmReceiver.class);
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Request code 1 with the same intent yields the same PendingIntent, so picking a new time
        // replaces the earlier alarm rather than adding a second.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 1, intent, PendingIntent.FLAG_IMMUTABLE);
        if (alarmManager != null) {
            // A chosen time already past today stays on today's date, so the first alarm is due at
            // once; being inexact, the system may shift both the start and the 60000 ms period.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, notificationTime.getTimeInMillis(), 60000L, pendingIntent);
        }
    }
}
