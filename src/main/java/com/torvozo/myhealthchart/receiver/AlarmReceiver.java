/*
 * Turns each pill reminder into one pending alarm and turns each firing back into a notification.
 * setReminderAlarm asks nextTrigger for the due time and stores the reminder's fields as extras
 * via toIntent. onReceive rebuilds the reminder from those extras, posts the notification and
 * re-arms the same way. requestCode(serverId) is the key that the alarm, cancelAlarm, the tap
 * intent and the notification id all share. That shared key lets a reminder's later alarm or
 * notification replace its earlier one.
 */
package com.torvozo.myhealthchart.receiver;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityMissedDose;
import com.torvozo.myhealthchart.activities.ActivityPillReminderDetail1;
import com.torvozo.myhealthchart.activities.ActivityTodayDose;

import org.json.JSONArray;
import org.json.JSONException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.model.reminder.ReminderItem;

/**
 * Schedules one alarm per pill reminder, keyed by the reminder's server id, and shows the reminder's
 * notification when it fires: a tap opens the reminder, its actions today's and missed doses. Daily
 * and weekly reminders are set again for their next time.
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Created again on every firing from Android O on; creating a channel that already exists does
     * not add a second one.
     */
    public static final String CHANNEL_ID = "pill_reminder";
    /**
     * Ordered so that Calendar.DAY_OF_WEEK - 1 indexes it: Sunday is 1, which gives index 0,
     * "sun".
     */
    static final String[] DAY_CODES = {"sun", "mon", "tue", "wed", "thu", "fri", "sat"};

    public static void setReminderAlarm(Context context, ReminderItem item) {
        Calendar next = nextTrigger(item, Calendar.getInstance());
        if (next == null) return;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The same serverId always yields the same request code, so with FLAG_UPDATE_CURRENT a new
        // alarm for a reminder replaces its pending one instead of adding another.
        alarmManager.set(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(), pendingIntent(context, item.serverId, toIntent(context, item)));
    }

    public static void cancelAlarm(Context context, String serverId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // PendingIntent matching ignores extras, so this bare intent for the same component and
        // request code still matches the one built with toIntent's extras.
        alarmManager.cancel(pendingIntent(context, serverId, new Intent(context, AlarmReceiver.class)));
    }

    static PendingIntent pendingIntent(Context context, String serverId, Intent intent) {
        return PendingIntent.getBroadcast(context, requestCode(serverId), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    static int requestCode(String serverId) {
        // A null id maps to 0, so every reminder without a server id shares one alarm slot and one
        // notification id.
        return serverId == null ? 0 : serverId.hashCode();
    }

    /** The next time at or after now when the reminder is due, or null when a "once" reminder has passed. */
    static Calendar nextTrigger(ReminderItem item, Calendar now) {
        try {
            Calendar time = Calendar.getInstance();
            // Only the hour and minute are taken from the parsed "HH:mm" time, e.g. "08:30". A
            // null time or date ends in the catch and gives null.
            time.setTime(new SimpleDateFormat("HH:mm", Locale.ENGLISH).parse(item.time));
            Calendar next = (Calendar) now.clone();
            if ("once".equals(item.scheduleType)) {
                next.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(item.date));
            }
            next.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
            next.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
            next.set(Calendar.SECOND, 0);
            next.set(Calendar.MILLISECOND, 0);
            if ("once".equals(item.scheduleType)) {
                // Once: the stored date at the stored time, or null if that moment is already
                // before now.
                return next.before(now) ? null : next;
            }
            // Only weekly reminders filter by day. Any other or null schedule type, and a weekly
            // one with null days, match every day.
            String days = "weekly".equals(item.scheduleType) ? item.days : null;
            // Eight tries cover today and the next seven days, so any listed weekday is found.
            // Example: now Wednesday 10:00, time 08:30, days ["mon"]: Wednesday 08:30 is already
            // past, then Thursday to Sunday fail, and Monday 08:30 is returned after five adds. If
            // no day code matches, the loop ends and null is returned.
            for (int i = 0; i < 8; i++) {
                // The days text is searched for the quoted code, e.g. "\"mon\"" in ["mon","thu"],
                // so the quotes must be present as written.
                if (!next.before(now) && (days == null || days.contains("\"" + DAY_CODES[next.get(Calendar.DAY_OF_WEEK) - 1] + "\""))) {
                    return next;
                }
                next.add(Calendar.DAY_OF_MONTH, 1);
            }
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    static Intent toIntent(Context context, ReminderItem item) {
        return new Intent(context, AlarmReceiver.class)
                .putExtra("serverId", item.serverId)
                .putExtra("reminderName", item.reminderName)
                .putExtra("scheduleType", item.scheduleType)
                .putExtra("date", item.date)
                .putExtra("time", item.time)
                .putExtra("days", item.days)
                .putExtra("details", item.details);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each field comes from the extras written by toIntent; nothing else is available here
        // when the alarm fires.
        ReminderItem item = new ReminderItem();
        item.serverId = intent.getStringExtra("serverId");
        item.reminderName = intent.getStringExtra("reminderName");
        item.scheduleType = intent.getStringExtra("scheduleType");
        item.date = intent.getStringExtra("date");
        item.time = intent.getStringExtra("time");
        item.days = intent.getStringExtra("days");
        item.details = intent.getStringExtra("details");

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.lbl_pill_reminder), NotificationManager.IMPORTANCE_HIGH));
        }
        Intent open = new Intent(context, ActivityPillReminderDetail1.class)
                .putExtra("pill_reminder_id", item.serverId)
                .putExtra("screenNavigateToNotification", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Per-reminder request code: PendingIntent matching ignores extras, so without it every
        // reminder's tap would share one intent and carry the latest pill_reminder_id.
        PendingIntent content = PendingIntent.getActivity(context, requestCode(item.serverId), open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_pill_reminder)
                .setContentTitle(item.reminderName != null ? item.reminderName : context.getString(R.string.lbl_pill_reminder))
                .setContentText(medicines(item.details))
                .setAutoCancel(true)
                .setContentIntent(content)
                .addAction(0, context.getString(R.string.lbl_today_doses), screen(context, ActivityTodayDose.class))
                .addAction(0, context.getString(R.string.lbl_missed_doses), screen(context, ActivityMissedDose.class));
        // Same id per reminder, so a later firing replaces that reminder's earlier notification
        // instead of stacking.
        manager.notify(requestCode(item.serverId), builder.build());

        // Once reminders and reminders without an id are not re-armed.
        if (item.serverId != null && !"once".equals(item.scheduleType)) {
            Calendar after = Calendar.getInstance();
            // Searching from one minute ahead keeps the time that just fired from being chosen
            // again. Example: fired at 08:30:00, search from 08:31, so today's 08:30 is skipped
            // and the next due day's 08:30 is set.
            after.add(Calendar.MINUTE, 1);
            Calendar next = nextTrigger(item, after);
            if (next != null) {
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                alarmManager.set(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(), pendingIntent(context, item.serverId, toIntent(context, item)));
            }
        }
    }

    static PendingIntent screen(Context context, Class<?> activity) {
        // Request code 0 is shared by both actions, yet they stay distinct because PendingIntent
        // matching compares the target activity class.
        return PendingIntent.getActivity(context, 0, new Intent(context, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** The medicine names of the reminder's details JSON, comma separated. */
    static String medicines(String details) {
        // Example: [{"medicine_name":"A"},{"medicine_name":"B"}] gives "A, B". An element without
        // the key adds "" through optString.
        StringBuilder names = new StringBuilder();
        try {
            JSONArray array = new JSONArray(details);
            for (int i = 0; i < array.length(); i++) {
                if (names.length() > 0) names.append(", ");
                names.append(array.getJSONObject(i).optString("medicine_name"));
            }
        } catch (JSONException | NullPointerException e) {
            // Any parse failure, even after some names were read, discards them all and shows an
            // empty text.
            return "";
        }
        return names.toString();
    }
}
