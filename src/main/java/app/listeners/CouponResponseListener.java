/*
 * Handles the reply to a coupon check. On status 200 it stores the applied flag, the code and the
 * amount on the activity, then goes back. On 404 it shows the server message. On 401 it shows the
 * message and logs out.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.CouponActivity;

import util.json.JsonUtils;
import app.network.api.ResponseListener;
import app.pharmacy.order.PaymentResponse;
import app.support.AppUtils;
import image.picker.StringUtils;

public class CouponResponseListener implements ResponseListener {
    public final CouponActivity activity;

    public CouponResponseListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // The response is parsed only when logAndCheck returns true.
        if (JsonUtils.logAndCheck("responseData==", response, "responseData", response)) {
            PaymentResponse paymentResponse = (PaymentResponse) JsonUtils.fromJson(response, PaymentResponse.class);
            if (paymentResponse.getStatus() == 200) {
                // The fields are set before onBackPressed so code run while leaving the screen can
                // read the applied coupon.
                activity.couponApplied = true;
                activity.couponCode = paymentResponse.getData().getCode();
                activity.couponValue = paymentResponse.getData().getAmount();
                activity.onBackPressed();
            } else if (paymentResponse.getStatus() == 404) {
                AppUtils.showToast(activity.context, paymentResponse.getMessage());
            } else if (paymentResponse.getStatus() == 401) {
                AppUtils.showToast(activity.context, paymentResponse.getMessage());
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
