/*
 * Completes a pill reminder delete once the server accepts it. On status 200 the reminder's alarm
 * is cancelled, its row is deleted from the local "pill_reminder_list" table by server id, and it
 * is removed from the list and the adapter. A 401 shows the message and logs out; other statuses
 * and network failures leave everything in place.
 */
package app.listeners;

import android.database.sqlite.SQLiteDatabase;

import app.pharmacy.order.ApiStatus;
import app.network.api.ResponseListener;
import app.support.AppUtils;
import com.torvozo.myhealthchart.activities.ActivityPillReminderList;
import com.torvozo.myhealthchart.receiver.AlarmReceiver;
import image.picker.StringUtils;
import util.json.JsonUtils;

public class PillReminderRemoveCallback implements ResponseListener {
    public final ActivityPillReminderList activity;
    public final int position;

    public PillReminderRemoveCallback(ActivityPillReminderList activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(String response) {
        if (StringUtils.isNotEmpty(response)) {
            ApiStatus apiStatus = (ApiStatus) JsonUtils.fromJson(response, ApiStatus.class);
            if (apiStatus.getStatus() == 200) {
                // All three lookups read the reminder at position before it is removed, so the
                // alarm, the database row and the list item share one server id.
                AlarmReceiver.cancelAlarm(activity.context, activity.pillReminders.get(position).getPillReminderId());
                SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
                String selection = "serverId=?";
                String[] selectionArgs = {activity.pillReminders.get(position).getPillReminderId()};
                db.delete("pill_reminder_list", selection, selectionArgs);

                // The item is removed from the list before notifyItemRemoved, so the adapter sees
                // the shorter list.
                activity.pillReminders.remove(position);
                activity.pillReminderAdapter.notifyItemRemoved(position);
                AppUtils.showToast(activity.context, apiStatus.getMessage());
            } else if (apiStatus.getStatus() == 401) {
                AppUtils.showToast(activity.context, apiStatus.getMessage());
                AppUtils.logoutAndRestart(activity);
            }
        }
    }

    @Override
    public void onError(String message) {
        if (StringUtils.isNotEmpty(message)) {
            AppUtils.showToast(activity.context, message);
        }
    }
}
