package app.callbacks;

import com.google.gson.Gson;

import app.network.api.ResponseListener;
import app.pharmacy.order.ApiStatus;
import app.support.AppUtils;
import image.picker.StringUtils;

/**
 * The reply to renaming a saved lab prescription (lab_prescription_edit): the message is shown,
 * and on 200 the list is loaded again with the new name.
 */
public class PrescriptionUpdateCallback implements ResponseListener {

    public final LabPrescriptionFragment fragment;

    public PrescriptionUpdateCallback(LabPrescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        if (StringUtils.isNotEmpty(response)) {
            ApiStatus apiStatus = new Gson().fromJson(response, ApiStatus.class);
            AppUtils.showToast(fragment.context, apiStatus.getMessage());
            if (apiStatus.getStatus() == 200) {
                fragment.refreshList();
            } else if (apiStatus.getStatus() == 401 && fragment.getActivity() != null) {
                AppUtils.logoutAndRestart(fragment.getActivity());
            }
        }
    }

    @Override
    public void onError(String response) {
        if (StringUtils.isNotEmpty(response)) {
            AppUtils.showToast(fragment.context, response);
        }
    }
}
