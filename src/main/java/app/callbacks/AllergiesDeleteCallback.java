/*
 * Handles the server reply to an allergy delete for an AllergiesFragment. An empty body is
 * ignored; otherwise the body is parsed as an ApiStatus and its status code picks the reaction:
 * 200 reloads the list and 401 ends the session.
 */
package app.callbacks;

import com.torvozo.myhealthchart.fragments.AllergiesFragment;

import app.network.api.ResponseListener;
import app.pharmacy.order.ApiStatus;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;

public class AllergiesDeleteCallback implements ResponseListener {

    public final AllergiesFragment fragment;

    public AllergiesDeleteCallback(AllergiesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String str) {
        if (StringUtils.isNotEmpty(str)) {
            ApiStatus response = (ApiStatus) JsonUtils.fromJson(str, ApiStatus.class);
            if (response.getStatus() == 200) {
                AppUtils.showToast(fragment.context, response.getMessage());
                fragment.reloadAllergies();
            } else if (response.getStatus() == 401) {
                // The 401 path only runs while the fragment still has an activity, because
                // logoutAndRestart is handed that activity. Any status other than 200 or 401 shows
                // nothing.
                if (fragment.getActivity() != null) {
                    AppUtils.showToast(fragment.context, response.getMessage());
                    AppUtils.logoutAndRestart(fragment.getActivity());
                }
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
