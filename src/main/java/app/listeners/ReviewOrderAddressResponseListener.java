/*
 * Fills the review-order screen's delivery options from a delivery-charge reply. On status 200 the
 * options are appended to the activity's list, the first one is marked selected and its id stored
 * as the chosen delivery charge, and the adapter is told to redraw.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityReviewOrder1;

import image.picker.StringUtils;
import app.pharmacy.delivery.DeliveryChargeResponse;
import app.network.api.ResponseListener;
import app.support.AppUtils;
import util.json.JsonUtils;

public class ReviewOrderAddressResponseListener implements ResponseListener {
    public final ActivityReviewOrder1 activity;

    public ReviewOrderAddressResponseListener(ActivityReviewOrder1 orderActivity) {
        activity = orderActivity;
    }

    @Override
    public void onSuccess(String response) {
        if (StringUtils.isNotEmpty(response)) {
            DeliveryChargeResponse deliveryChargeResponse = (DeliveryChargeResponse) JsonUtils.fromJson(response, DeliveryChargeResponse.class);
            if (deliveryChargeResponse.getStatus() == 200) {
                // addAll appends without clearing, so a second successful reply adds its options
                // after the earlier ones.
                activity.deliveryCharges.addAll(deliveryChargeResponse.getData());
                if (activity.deliveryCharges.size() > 0) {
                    // The size check keeps get(0) from throwing when the server sends no options;
                    // the adapter is still notified then.
                    activity.deliveryCharges.get(0).selected = true;
                    activity.deliveryChargesId = activity.deliveryCharges.get(0).getDeliveryChargesId();
                    activity.deliveryCharges.get(0).getDeliveryType();
                    activity.deliveryCharges.get(0).getDeliveryPrice();
                }
                activity.deliveryChargeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(String response) {
        if (StringUtils.isNotEmpty(response)) {
            AppUtils.showToast(activity.context, response);
        }
    }
}
