/*
 * Reads the user's order list after placing an order. When the first order is still new, it shows
 * a thank-you dialog naming that order and its pharmacy, and the dialog's listener closes it when
 * it reports "ok". Other statuses, an empty list and a non-new first order show nothing, while
 * network errors toast.
 */
package app.listeners;

import android.os.Bundle;

import com.torvozo.myhealthchart.activities.ActivityMyOrder;
import com.torvozo.myhealthchart.dialogs.DialogThankYou;

import itemlist.ItemListResponse;
import app.network.api.ResponseListener;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;

public class OrderPlacedCallback implements ResponseListener {
    public final ActivityMyOrder activity;

    public OrderPlacedCallback(ActivityMyOrder activityMyOrder) {
        this.activity = activityMyOrder;
    }

    @Override
    public void onSuccess(String data) {
        if (StringUtils.isNotEmpty(data)) {
            ItemListResponse response = JsonUtils.fromJson(data, ItemListResponse.class);
            if (response.getStatus() == 200) {
                // Only the first item is checked; an empty list skips the dialog without touching
                // index 0.
                if (response.getData().size() > 0) {
                    // The status compare ignores case, so "NEW" also matches; a blank status is
                    // ruled out first.
                    if (StringUtils.isNotEmpty(response.getData().get(0).getStatus()) && response.getData().get(0).getStatus().equalsIgnoreCase("new")) {
                        String orderId = response.getData().get(0).getOrderId();
                        String pharmacyName = response.getData().get(0).getPharmacyName();
                        int requestCode = ActivityMyOrder.REQUEST_CODE;
                        DialogThankYou dialog = new DialogThankYou();
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", orderId);
                        bundle.putString("pharmacy_name", pharmacyName);
                        // The order id and pharmacy name travel as fragment arguments, and the
                        // listener is attached before show.
                        dialog.setArguments(bundle);
                        dialog.listener = new ThankYouDialogListener(activity, dialog);
                        dialog.show(activity.getSupportFragmentManager(), DialogThankYou.TAG);
                    }
                }
            }
        }
    }

    @Override
    public void onError(String data) {
        if (StringUtils.isNotEmpty(data)) {
            AppUtils.showToast(activity.context, data);
        }
    }
}
