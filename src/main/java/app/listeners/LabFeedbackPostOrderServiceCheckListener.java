/*
 * Ties one checkbox to a shared selection list. Whenever its checked state flips, the label text
 * is appended to or removed from selectedTests, and the label turns white or returns to
 * color_checkbox. The list reference comes from the caller, so the caller sees every change
 * without a copy being made.
 */
package app.listeners;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityLabOrderDetail;

import java.util.ArrayList;

public class LabFeedbackPostOrderServiceCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ActivityLabOrderDetail detail;
    public final ArrayList selectedTests;
    public final CheckBox checkBox;

    public LabFeedbackPostOrderServiceCheckListener(ActivityLabOrderDetail detail, ArrayList selectedTests, CheckBox checkBox) {
        this.detail = detail;
        this.selectedTests = selectedTests;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // Entries are plain label strings. Two checkboxes with identical text therefore
            // produce equal entries that cannot be told apart.
            selectedTests.add(checkBox.getText().toString());
            checkBox.setTextColor(detail.getResources().getColor(R.color.white));
        } else {
            selectedTests.remove(checkBox.getText().toString());
            checkBox.setTextColor(detail.getResources().getColor(R.color.color_checkbox));
        }
    }
}
