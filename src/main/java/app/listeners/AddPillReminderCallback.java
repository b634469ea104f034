/*
 * Handles the server reply to saving a pill reminder: on 200 it posts an event and closes the
 * form, on 401 it logs out and restarts, and network errors become a toast.
 */
package app.listeners;

import org.greenrobot.eventbus.EventBus;

import com.torvozo.myhealthchart.activities.ActivityAddPillReminder1;

import app.events.AllergyChangedEvent;
import app.pharmacy.order.ApiStatus;
import app.network.api.ResponseListener;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;

public class AddPillReminderCallback implements ResponseListener {

    public final ActivityAddPillReminder1 activity;

    public AddPillReminderCallback(ActivityAddPillReminder1 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        if (StringUtils.isNotEmpty(result)) {
            ApiStatus response = JsonUtils.fromJson(result, ApiStatus.class);
            // Unlike the disease callback, the message is shown for every parsed status, with no
            // blank check.
            AppUtils.showToast(activity.context, response.getMessage());
            if (response.getStatus() == 200) {
                // Subscribers on the default EventBus learn of the change before this form
                // finishes.
                EventBus.getDefault().post(new AllergyChangedEvent());
                activity.finish();
            } else if (response.getStatus() == 401) {
                AppUtils.showToast(activity.context, response.getMessage());
                AppUtils.logoutAndRestart(activity);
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
