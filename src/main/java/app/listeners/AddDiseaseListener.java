/*
 * Loads disease options from an API reply into the add-disease screen and then fills its edit
 * form. On a status-200 reply, the options are appended to the activity's diseaseOptions. Each
 * option's name goes into diseaseNames, and a HighlightArrayAdapter over those names is set on the
 * disease name field. Both callbacks end with fillEditData, so the form is filled whether or not
 * the options load.
 */
package app.listeners;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityAddDisease;

import app.adapters.HighlightArrayAdapter;
import app.network.api.ResponseListener;
import app.pharmacy.option.Option;
import app.pharmacy.option.OptionResponse;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;

// location: app/listeners/AddDiseaseListener.java
/**
 * Listens for responses from the disease options API call.
 */
public class AddDiseaseListener implements ResponseListener {

    /** Reference to the add disease activity. */
    public final ActivityAddDisease activity;

    public AddDiseaseListener(ActivityAddDisease activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        if (StringUtils.isNotEmpty(data)) {
            OptionResponse optionResponse = (OptionResponse) JsonUtils.fromJson(data, OptionResponse.class);
            if (optionResponse.getStatus() == 200) {
                activity.diseaseOptions.addAll(optionResponse.getData());
                // The loop walks the whole diseaseOptions list, so options held before this reply
                // also add their names here.
                for (Option diseaseOption : activity.diseaseOptions) {
                    activity.diseaseNames.add(diseaseOption.getName());
                }
                activity.mACTDiseasesName.setAdapter(new HighlightArrayAdapter(
                        activity.context, R.layout.row_item_spinner_text, activity.diseaseNames));
            }
        }
        ActivityAddDisease.fillEditData(activity);
    }

    @Override
    public void onError(String errorMessage) {
        if (StringUtils.isNotEmpty(errorMessage)) {
            AppUtils.showToast(activity.context, errorMessage);
        }
        ActivityAddDisease.fillEditData(activity);
    }
}
