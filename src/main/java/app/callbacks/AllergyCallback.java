/*
 * Handles a reply for a SavedPrescriptionFragment: any non-empty server message is shown whatever
 * the status, and only status 200 refreshes its list.
 */
package app.callbacks;

import app.network.api.ResponseListener;
import app.pharmacy.order.ApiStatus;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;

public class AllergyCallback implements ResponseListener {

    public final SavedPrescriptionFragment fragment;

    public AllergyCallback(SavedPrescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String str) {
        if (StringUtils.isNotEmpty(str)) {
            ApiStatus response = (ApiStatus) JsonUtils.fromJson(str, ApiStatus.class);
            // The toast comes before the status check, so messages that come with failure codes
            // are shown too.
            if (StringUtils.isNotEmpty(response.getMessage())) {
                AppUtils.showToast(fragment.context, response.getMessage());
            }
            if (response.getStatus() == 200) {
                fragment.refreshList();
            }
        }
    }

    @Override
    public void onError(String error) {
        if (StringUtils.isNotEmpty(error)) {
            String TAG = SavedPrescriptionFragment.TAG;
        }
    }
}
