/*
 * Answers the delete-confirmation dialog for one pill reminder in the list. On "delete" it builds
 * a JSON body with the user id and the reminder's server id, passes it through
 * AppUtils.decryptString, and sends removeDose with the session's api token, leaving the result to
 * PillReminderRemoveCallback. Any other choice redraws the row at this position.
 */
package app.listeners;

import app.support.AppUtils;
import com.torvozo.myhealthchart.activities.ActivityPillReminderList;
import com.torvozo.myhealthchart.dialogs.DialogDelete;
import image.picker.StringUtils;

import org.json.JSONObject;
import retrofit2.Call;
import okhttp3.ResponseBody;

public class PillReminderDeleteListener implements DialogDelete.ChoiceListener {
    public final ActivityPillReminderList activity;
    public final DialogDelete dialog;
    public final int position;

    public PillReminderDeleteListener(ActivityPillReminderList activity, DialogDelete dialog,
                                      int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onChoice(String action) {
        dialog.dismiss();
        if (action.equals("delete")) {
            try {
                JSONObject object = new JSONObject();
                object.put("user_id", activity.userSession.getId());
                object.put("pill_reminder_id", activity.pillReminders.get(position).getPillReminderId());
                String request = AppUtils.decryptString(activity.context, object.toString());
                Call<ResponseBody> call = StringUtils.getApiService().removeDose(activity.userSession.getApiToken(), request);
                // The callback gets the same position, so the list must not shift before the reply
                // arrives or a different row is removed.
                activity.apiRequester.execute(activity.context, true, call, new PillReminderRemoveCallback(activity, position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.pillReminderAdapter.notifyItemChanged(position);
        }
    }
}
