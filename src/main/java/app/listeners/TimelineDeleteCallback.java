/*
 * Handles the reply to deleting a timeline entry. On 200 it posts LabReportChangedEvent on the
 * default EventBus, closes the detail screen and shows the message. On 401 it shows the message
 * and signs the user out. Other statuses and empty responses do nothing, and errors show a toast.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityTimelineDetail;

import org.greenrobot.eventbus.EventBus;

import app.events.LabReportChangedEvent;
import app.network.api.ResponseListener;
import app.pharmacy.order.ApiStatus;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;

public class TimelineDeleteCallback implements ResponseListener {
    public final ActivityTimelineDetail timelineDetail;

    public TimelineDeleteCallback(ActivityTimelineDetail timelineDetail) {
        this.timelineDetail = timelineDetail;
    }

    @Override
    public void onSuccess(String response) {
        if (StringUtils.isNotEmpty(response)) {
            ApiStatus apiResponse = JsonUtils.fromJson(response, ApiStatus.class);
            if (apiResponse.getStatus() == 200) {
                // The event is posted before finish; subscribers registered on the default bus
                // receive it.
                EventBus.getDefault().post(new LabReportChangedEvent());
                timelineDetail.finish();
                AppUtils.showToast(timelineDetail.context, apiResponse.getMessage());
            } else if (apiResponse.getStatus() == 401) {
                AppUtils.showToast(timelineDetail.context, apiResponse.getMessage());
                AppUtils.logoutAndRestart(timelineDetail);
            }
        }
    }

    @Override
    public void onError(String error) {
        if (StringUtils.isNotEmpty(error)) {
            AppUtils.showToast(timelineDetail.context, error);
        }
    }


}
