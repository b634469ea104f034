package app.callbacks;

import com.torvozo.myhealthchart.fragments.OrderFragment;

import app.events.OrderUpdatedEvent;
import app.network.api.ResponseListener;
import app.pharmacy.order.ApiStatus;
import app.support.AppUtils;
import common.util.JsonUtils;
import image.picker.StringUtils;
import n.a.a.c_2;

/**
 * Shows any non-empty message whatever the status, then acts on 200 or 401.
 */
public class OrderDataCallback implements ResponseListener {

    public final OrderFragment fragment;

    public OrderDataCallback(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String str) {
        if (StringUtils.isNotEmpty(str)) {
            ApiStatus response = (ApiStatus) JsonUtils.fromJson(str, ApiStatus.class);
            if (StringUtils.isNotEmpty(response.getMessage()))
                AppUtils.showToast(fragment.context, response.getMessage());
            if (response.getStatus() == 200) {
                // The event is posted before the fragment's own reload.
                c_2.b().f(new OrderUpdatedEvent());
                fragment.reloadLabOrders();
            } else if (response.getStatus() == 401) {
                // No toast is shown here because the message was already shown above.
                AppUtils.logoutAndRestart(fragment.getActivity());
            }
        }
    }

    @Override
    public void onError(String error) {
        if (StringUtils.isNotEmpty(error)) {
            String TAG = OrderFragment.TAG;
        }
    }
}
