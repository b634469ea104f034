package app.listeners;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.torvozo.myhealthchart.activities.ActivityProfile;
import com.torvozo.myhealthchart.activities.EnterAsGuestActivity;
import com.torvozo.myhealthchart.receiver.AlarmReceiver;

import java.util.List;

import app.database.ReminderDbHelper;
import app.pharmacy.order.ApiStatus;
import app.model.reminder.ReminderItem;
import app.network.api.ResponseListener;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;

/**
 * On a 200 logout, removes all pill reminders, clears the session but keeps the push token, and
 * restarts on the guest screen.
 */
public class ProfileLogoutCallback implements ResponseListener {

    public final ActivityProfile activity;

    public ProfileLogoutCallback(ActivityProfile activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        if (StringUtils.isNotEmpty(result)) {
            ApiStatus response = JsonUtils.fromJson(result, ApiStatus.class);
            if (response.getStatus() == 200) {
                ReminderDbHelper dbHelper = new ReminderDbHelper(activity.context);

                List<ReminderItem> list = dbHelper.getAllReminders();

                // Alarms are cancelled before the rows are deleted, because the alarms are keyed by
                // the reminders' server ids, read from those rows.
                for (int i = 0; i < list.size(); i++) {
                    AlarmReceiver.cancelAlarm(activity.context, list.get(i).serverId);
                }

                // Deletes every reminder row, not only those with an alarm.
                String deleteQuery = "delete from pill_reminder_list";
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.execSQL(deleteQuery);
                db.close();
                dbHelper.close();

                // The device's push token is read before clear() and written back after, so the
                // device keeps the same identity (as AppUtils.logoutAndRestart does).
                String guestId = activity.sessionManager.getFcmToken();
                activity.sessionManager.clear();
                activity.sessionManager.setFcmToken(guestId);
                Intent intent = new Intent(activity.context, EnterAsGuestActivity.class);
                // NEW_TASK with CLEAR_TASK drops the back stack, so Back cannot reach profile
                // screens after logout.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();

            } else if (response.getStatus() == 401) {
                // Other statuses show the server message. 401 also logs out.
                AppUtils.showToast(activity.context, response.getMessage());
                AppUtils.logoutAndRestart(activity);
            } else {
                AppUtils.showToast(activity.context, response.getMessage());
            }
        }
    }

    @Override
    public void onError(String error) {
        if (StringUtils.isNotEmpty(error)) {
            AppUtils.showToast(activity.context, error);
        }
    }
}
