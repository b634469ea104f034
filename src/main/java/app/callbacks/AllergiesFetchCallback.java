/*
 * Reacts to the reply of an allergy request, such as the delete sent by DeleteAllergyListener. An
 * ApiStatus of 200 reloads the fragment's allergies and then shows the server message; 401 shows
 * the message and logs the user out.
 */
package app.callbacks;

import com.torvozo.myhealthchart.fragments.AllergiesFragment;

import app.network.api.ResponseListener;
import app.pharmacy.order.ApiStatus;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;

public class AllergiesFetchCallback implements ResponseListener {

    public final AllergiesFragment fragment;

    public AllergiesFetchCallback(AllergiesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String str) {
        if (StringUtils.isNotEmpty(str)) {
            ApiStatus response = (ApiStatus) JsonUtils.fromJson(str, ApiStatus.class);
            if (response.getStatus() == 200) {
                fragment.reloadAllergies();
                AppUtils.showToast(fragment.context, response.getMessage());
            } else if (response.getStatus() == 401) {
                AppUtils.showToast(fragment.context, response.getMessage());
                AppUtils.logoutAndRestart(fragment.getActivity());
            }
        }
    }

    @Override
    public void onError(String error) {
        // An empty error string produces no toast; any other text is shown as is.
        if (StringUtils.isNotEmpty(error)) {
            AppUtils.showToast(fragment.context, error);
        }
    }
}
