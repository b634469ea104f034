/*
 * Decides, after an order list request on the order detail screen, whether to show the thank-you
 * dialog. Only the first item of a 200 reply is checked: if its order status equals "new",
 * ignoring case, a DialogThankYou is built with that order's id and pharmacy name and shown. Other
 * replies do nothing, and network errors show a toast.
 */
package app.listeners;

import android.os.Bundle;

import itemlist.ItemListResponse;
import app.network.api.ResponseListener;
import app.support.AppUtils;
import com.torvozo.myhealthchart.activities.ActivityOrderDetail1;
import com.torvozo.myhealthchart.dialogs.DialogThankYou;
import image.picker.StringUtils;
import util.json.JsonUtils;

public class OrderThankYouCallback implements ResponseListener {
    public final ActivityOrderDetail1 activity;

    public OrderThankYouCallback(ActivityOrderDetail1 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        if (StringUtils.isNotEmpty(response)) {
            ItemListResponse listResponse = (ItemListResponse) JsonUtils.fromJson(response, ItemListResponse.class);
            if (listResponse.getStatus() == 200) {
                // The size check keeps get(0) off an empty list, and the empty check on the status
                // keeps equalsIgnoreCase off a null value.
                if (listResponse.getData().size() > 0) {
                    if (StringUtils.isNotEmpty((listResponse.getData().get(0)).getOrderStatus())) {
                        if (((listResponse.getData().get(0)).getOrderStatus()).equalsIgnoreCase("new")) {
                            String orderId = listResponse.getData().get(0).getOrderId();
                            String pharmacyName = listResponse.getData().get(0).getPharmacyName();
                            String TAG = ActivityOrderDetail1.className;
                            DialogThankYou dialog = new DialogThankYou();
                            Bundle bundle = new Bundle();
                            bundle.putString("order_id", orderId);
                            bundle.putString("pharmacy_name", pharmacyName);
                            dialog.setArguments(bundle);
                            // ThankYouOkListener receives both the activity and this dialog
                            // instance. The dialog is shown under its own TAG through the
                            // activity's support fragment manager.
                            dialog.listener = new ThankYouOkListener(activity, dialog);
                            dialog.show(activity.getSupportFragmentManager(), DialogThankYou.TAG);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onError(String message) {
        if (StringUtils.isNotEmpty(message)) {
            AppUtils.showToast(activity.context, message);
        }
    }
}
