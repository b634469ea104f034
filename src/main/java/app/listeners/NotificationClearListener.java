/*
 * Dialog button handler that asks the server to clear all of the user's notifications. It builds
 * JSON holding the session user id, passes it through AppUtils.decryptString and sends it with the
 * api token. NotificationCallback receives the reply. The which argument is never checked, so any
 * button of the dialog starts the request.
 */
package app.listeners;

import android.content.DialogInterface;

import com.torvozo.myhealthchart.activities.ActivityNotification;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.api.ApiCaller;
import app.support.AppUtils;
import image.picker.StringUtils;
import retrofit2.Call;
import okhttp3.ResponseBody;

public class NotificationClearListener implements DialogInterface.OnClickListener {
    private final ActivityNotification notification;

    public NotificationClearListener(ActivityNotification notification) {
        this.notification = notification;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String request = "";
        try {
            JSONObject object = new JSONObject();
            object.put("user_id", this.notification.userSession.getId());
            request = object.toString();
            request = AppUtils.decryptString(this.notification.context, request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If building the JSON throws, request stays empty and no call is made.
        if (StringUtils.isNotEmpty(request)) {
            Call<ResponseBody> call = StringUtils.getApiService().clearAllNotifications(this.notification.userSession.getApiToken(), request);
            new ApiCaller().execute(this.notification.context, true, call, new NotificationCallback(this.notification));
        }
    }
}
