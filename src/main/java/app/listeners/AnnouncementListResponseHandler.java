/*
 * Fills the announcement list of ActivityAnnouncementList from a server reply. On success the
 * list's progress indicator is hidden and the reply is parsed with Gson into an EventListResponse.
 * Status 200 appends its data to the activity's announcements list and the adapter is told to
 * redraw. Status 401 shows the message and logs out, and any other status only shows the message.
 */
package app.listeners;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.activities.ActivityAnnouncementList;
import app.events2.EventListResponse;
import app.network.api.ResponseListener;
import app.support.AppUtils;
import image.picker.StringUtils;

public class AnnouncementListResponseHandler implements ResponseListener {

    public final ActivityAnnouncementList activity;

    @Override
    public void onSuccess(String result) {
        if (StringUtils.isNotEmpty(result)) {
            activity.mRvAnnouncement.hideProgress();

            EventListResponse response = new Gson().fromJson(result, EventListResponse.class);
            if (response.getStatus() == 200) {
                activity.announcements.addAll(response.getData());
            } else if (response.getStatus() == 401) {
                AppUtils.showToast(activity.context, response.getMessage());
                AppUtils.logoutAndRestart(activity);
                // Returns before notifyDataSetChanged, so after a logout the adapter is not
                // refreshed.
                return;
            } else {
                AppUtils.showToast(activity.context, response.getMessage());
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String result) {
        // When the list view is null the error path does nothing, not even a toast.
        if (activity.mRvAnnouncement == null) {
            return;
        }
        activity.mRvAnnouncement.hideProgress();
        if (StringUtils.isNotEmpty(result)) {
            AppUtils.showToast(activity.context, result);
        }
    }

    public AnnouncementListResponseHandler(ActivityAnnouncementList activity) {
        this.activity = activity;
    }
}
