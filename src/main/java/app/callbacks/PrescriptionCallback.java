/*
 * Receives the server's answer to a prescription delete sent by DeleteListener. It keeps the
 * fragment's prescriptions list and adapter in step with that answer, using the row index captured
 * when the row was swiped. An empty result changes nothing.
 */
package app.callbacks;

import app.network.api.ResponseListener;
import app.pharmacy.order.ApiStatus;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;

public class PrescriptionCallback implements ResponseListener {
    public final LabPrescriptionFragment fragment;
    public final int position;

    public PrescriptionCallback(LabPrescriptionFragment labPrescriptionFragment, int pos) {
        fragment = labPrescriptionFragment;
        position = pos;
    }

    @Override
    public void onSuccess(String result) {
        if(StringUtils.isNotEmpty(result)) {
            ApiStatus apiStatus = (ApiStatus) JsonUtils.fromJson(result, ApiStatus.class);
            // Status 200 removes the row from both the backing list and the adapter, which relies
            // on position still pointing at the deleted prescription.
            if(apiStatus.getStatus() == 200) {
                fragment.prescriptions.remove(position);
                fragment.adapter.notifyItemRemoved(position);
                AppUtils.showToast(fragment.context, apiStatus.getMessage());
            } else if(apiStatus.getStatus() == 401) {
                AppUtils.showToast(fragment.context, apiStatus.getMessage());
                // A 401 shows the message and logs out through logoutAndRestart with the
                // fragment's activity.
                AppUtils.logoutAndRestart(fragment.getActivity());
            } else {
                // Any other status rebinds the row so the swiped item reappears before the message
                // is shown.
                fragment.adapter.notifyItemChanged(position);
                AppUtils.showToast(fragment.context, apiStatus.getMessage());
            }
        }
    }

    @Override
    public void onError(String error) {
        // On a failed request the row is rebound first, so the swiped item comes back even when no
        // error text is given.
        fragment.adapter.notifyItemChanged(position);
        if(StringUtils.isNotEmpty(error)) {
            AppUtils.showToast(fragment.context, error);
        }
    }
}
