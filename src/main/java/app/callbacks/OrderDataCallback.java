/*
 * Handles the reply to an order update, such as the quote rejection sent by OrderRejectListener.
 * The server message is shown whenever present. A 200 posts an OrderUpdatedEvent on the default
 * EventBus and then reloads the fragment's lab orders; a 401 logs the user out.
 */
package app.callbacks;

import com.torvozo.myhealthchart.fragments.OrderFragment;

import app.events.OrderUpdatedEvent;
import app.network.api.ResponseListener;
import app.pharmacy.order.ApiStatus;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class OrderDataCallback implements ResponseListener {

    public final OrderFragment fragment;

    public OrderDataCallback(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String str) {
        if (StringUtils.isNotEmpty(str)) {
            ApiStatus response = (ApiStatus) JsonUtils.fromJson(str, ApiStatus.class);
            // The toast does not depend on the status, so on 401 the message appears just before
            // the logout.
            if (StringUtils.isNotEmpty(response.getMessage()))
                AppUtils.showToast(fragment.context, response.getMessage());
            if (response.getStatus() == 200) {
                EventBus.getDefault().post(new OrderUpdatedEvent());
                fragment.reloadLabOrders();
            } else if (response.getStatus() == 401) {
                AppUtils.logoutAndRestart(fragment.getActivity());
            }
        }
    }

    @Override
    public void onError(String error) {
        if (StringUtils.isNotEmpty(error)) {
            AppUtils.showToast(fragment.context, error);
        }
    }
}
