/*
 * Handles the reply to a report rename. A non-empty message from the parsed ApiStatus is toasted
 * whatever the status, and only status 200 calls the fragment's refreshList so the list shows the
 * new name. On error, non-empty text is toasted. An empty success body is ignored.
 */
package app.callbacks;

import com.google.gson.Gson;

import app.network.api.ResponseListener;
import app.pharmacy.order.ApiStatus;
import app.support.AppUtils;
import image.picker.StringUtils;

public class RenameResponseCallback implements ResponseListener {

    public final OrderPrescriptionFragment fragment;


    public RenameResponseCallback(OrderPrescriptionFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String jsonResponse) {
        if (StringUtils.isNotEmpty(jsonResponse)) {

            ApiStatus apiStatus = new Gson().fromJson(jsonResponse, ApiStatus.class);
            if (StringUtils.isNotEmpty(apiStatus.getMessage()))
                AppUtils.showToast(fragment.context, apiStatus.getMessage());
            if (apiStatus.getStatus() == 200) {
                fragment.refreshList();
            }
        }

    }


    @Override
    public void onError(String jsonResponse) {
        if (StringUtils.isNotEmpty(jsonResponse)) {
            AppUtils.showToast(fragment.context, jsonResponse);
        }
    }
}
