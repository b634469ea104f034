/*
 * Fills a HelthIssueFragment's chip group with the health issues returned by the server. The chip
 * group is shown and the progress hidden before the body is checked, so an empty reply still
 * reveals the group unchanged. On status 200 the returned references are added to healthIssues and
 * one chip is inflated per entry. On 401 the user is logged out while an activity is attached.
 */
package app.callbacks;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.fragments.HelthIssueFragment;

import app.network.api.ResponseListener;
import app.pharmacy.reference.Reference;
import app.pharmacy.reference.ReferenceResponse;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;

public class HealthIssueCallback implements ResponseListener {

    public final HelthIssueFragment fragment;

    public HealthIssueCallback(HelthIssueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String str) {
        fragment.mChipGroup.setVisibility(View.VISIBLE);
        fragment.mProgress.setVisibility(View.GONE);
        if (StringUtils.isNotEmpty(str)) {
            ReferenceResponse response = (ReferenceResponse) JsonUtils.fromJson(str, ReferenceResponse.class);
            if (response.getStatus() == 200) {
                // addAll appends to any issues already held, and the loop then inflates a chip for
                // every entry in the list, not only for the new ones.
                fragment.healthIssues.addAll(response.getData());
                if (fragment.healthIssues.size() > 0) {
                    for (Reference issue : fragment.healthIssues) {
                        Chip chip = (Chip) fragment.getLayoutInflater()
                                .inflate(R.layout.list_health_issue, fragment.mChipGroup, false);
                        chip.setText(issue.getName());
                        // Each chip is inserted before the current last child, so whatever view
                        // sits last in the group stays at the end. With one child present, the
                        // first chip goes to index 0.
                        fragment.mChipGroup.addView(chip, fragment.mChipGroup.getChildCount() - 1);
                    }
                }
            } else if (response.getStatus() == 401) {
                if (fragment.getActivity() != null) {
                    AppUtils.showToast(fragment.context, response.getMessage());
                    AppUtils.logoutAndRestart(fragment.getActivity());
                }
            }
        }
    }

    @Override
    public void onError(String error) {
        // On error only the progress view is hidden; the chip group's visibility is left as it
        // was.
        fragment.mProgress.setVisibility(View.GONE);
        if (StringUtils.isNotEmpty(error)) {
            AppUtils.showToast(fragment.context, error);
        }
    }
}
