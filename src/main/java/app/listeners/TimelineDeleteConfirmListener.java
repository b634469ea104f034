/*
 * Carries out the choice made in the delete dialog for a timeline entry. The dialog is closed for
 * any choice. Only "delete" builds a JSON request with the user id and timeline id, passes it
 * through AppUtils.decryptString, and sends it to deleteDisease with the session API token.
 * TimelineDeleteCallback handles the reply.
 */
package app.listeners;

import android.util.Log;

import com.torvozo.myhealthchart.activities.ActivityTimelineDetail;
import com.torvozo.myhealthchart.dialogs.DialogDelete;

import org.json.JSONObject;

import app.network.api.ApiCaller;
import app.support.AppUtils;
import image.picker.StringUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;

public class TimelineDeleteConfirmListener implements DialogDelete.ChoiceListener {
    public final ActivityTimelineDetail timelineDetail;
    public final DialogDelete deleteDialog;

    public TimelineDeleteConfirmListener(ActivityTimelineDetail timelineDetail, DialogDelete deleteDialog) {
        this.timelineDetail = timelineDetail;
        this.deleteDialog = deleteDialog;
    }



    @Override
    public void onChoice(String name) {
        deleteDialog.dismiss();
        // name must be non-null. Any value other than "delete" only closes the dialog.
        if (name.equals("delete")) {
            String TAG = ActivityTimelineDetail.TAG;
            try {
                JSONObject object = new JSONObject();
                object.put("user_id", timelineDetail.userId);
                object.put("id", timelineDetail.timelineId);
                String json = object.toString();
                String encryptedRequest = AppUtils.decryptString(timelineDetail.context, json);
                Log.d("TAG", "json-" + json);
                Call<ResponseBody> request = StringUtils.getApiService().deleteDisease(timelineDetail.userSession.getApiToken(), encryptedRequest);
                // A new ApiCaller is created for each request rather than using one held by the
                // activity.
                ApiCaller apiCaller = new ApiCaller();
                apiCaller.execute(timelineDetail.context, true, request, new TimelineDeleteCallback(timelineDetail));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
