/*
 * Handles the server reply to deleting the prescription at one list row. Status 200 removes that
 * row from the fragment's data and adapter. Status 401 shows the message and calls
 * AppUtils.logoutAndRestart. Any other status, or an error call, redraws the row. An empty success
 * body does nothing.
 */
package app.callbacks;

import com.google.gson.Gson;

import app.network.api.ResponseListener;
import app.pharmacy.order.ApiStatus;
import app.support.AppUtils;
import image.picker.StringUtils;

public class DeleteResponseCallback implements ResponseListener {

    public final SavedPrescriptionFragment fragment;
    public final int position;

    public DeleteResponseCallback(SavedPrescriptionFragment fragment, int position) {

        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(String jsonResponse) {
        if (StringUtils.isNotEmpty(jsonResponse)) {

            ApiStatus apiStatus = new Gson().fromJson(jsonResponse, ApiStatus.class);
            if (apiStatus.getStatus() == 200) {
                // The data is removed before notifyItemRemoved so the adapter sees the shorter
                // list; position must still index the same prescription when the reply arrives.
                fragment.prescriptions.remove(position);
                fragment.adapter.notifyItemRemoved(position);
                AppUtils.showToast(fragment.context, apiStatus.getMessage());
            } else if (apiStatus.getStatus() == 401) {
                AppUtils.showToast(fragment.context, apiStatus.getMessage());
                AppUtils.logoutAndRestart(fragment.getActivity());
            } else {
                // The row stays in the list, so rebinding it returns it to the state the adapter
                // draws for it.
                fragment.adapter.notifyItemChanged(position);
                AppUtils.showToast(fragment.context, apiStatus.getMessage());
            }
        }

    }

    @Override
    public void onError(String jsonResponse) {
        fragment.adapter.notifyItemChanged(position);
        if (StringUtils.isNotEmpty(jsonResponse)) {
            AppUtils.showToast(fragment.context, jsonResponse);
        }
    }
}
