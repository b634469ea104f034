/*
 * Handles the reply to an order detail request. Any server message is shown as a toast, and a 200
 * status closes the screen with RESULT_OK for the activity that started it. Errors only show a
 * toast.
 */
package app.listeners;

import android.app.Activity;

import com.torvozo.myhealthchart.activities.ActivityOrderDetail1;

import app.network.api.ResponseListener;
import app.pharmacy.order.ApiStatus;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;

public class OrderDetailResponseCallback implements ResponseListener {
    public final ActivityOrderDetail1 orderDetailActivity;

    public OrderDetailResponseCallback(ActivityOrderDetail1 orderDetailActivity) {
        this.orderDetailActivity = orderDetailActivity;
    }



    @Override
    public void onSuccess(String response) {
        if (StringUtils.isNotEmpty(response)){
            // A non-empty body is parsed as ApiStatus, from which the message and status are read.
            ApiStatus apiResponse= JsonUtils.fromJson(response,ApiStatus.class);
            // The toast comes before the status check, so the message is shown for failing
            // statuses too.
            if (StringUtils.isNotEmpty(apiResponse.getMessage())){
                AppUtils.showToast(orderDetailActivity.context,apiResponse.getMessage());
            }
            // Statuses other than 200 leave the screen open.
            if (apiResponse.getStatus()==200){
                orderDetailActivity.setResult(Activity.RESULT_OK);
                orderDetailActivity.finish();
            }
        }
    }

    @Override
    public void onError(String error) {
        if (StringUtils.isNotEmpty(error)) {
            AppUtils.showToast(orderDetailActivity.context, error);
        }
    }
}
