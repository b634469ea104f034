/*
 * Keeps a list of selected test labels in step with one checkbox. Checking adds the box's label
 * and turns its text white; unchecking removes the label and restores the checkbox colour.
 */
package app.listeners;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityLabOrderDetail;

import java.util.ArrayList;

public class LabFeedbackPackingCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ActivityLabOrderDetail labOrderDetail;
    public final CheckBox testCheckBox;
    /**
     * A raw ArrayList of label strings, owned by the caller and changed in place.
     */
    public final ArrayList selectedTests;


    public LabFeedbackPackingCheckListener(ActivityLabOrderDetail labOrderDetail, CheckBox testCheckBox, ArrayList selectedTests) {
        this.labOrderDetail = labOrderDetail;
        this.testCheckBox = testCheckBox;
        this.selectedTests = selectedTests;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            testCheckBox.setTextColor(labOrderDetail.getResources().getColor(R.color.white));
            // The label is stored as a String, so entries are tied to their text rather than to
            // the checkbox that added them.
            selectedTests.add(testCheckBox.getText().toString());
        } else {
            testCheckBox.setTextColor(labOrderDetail.getResources().getColor(R.color.color_checkbox));
            // ArrayList.remove drops only the first equal string. Example: two boxes labelled "X"
            // both checked give two entries, and unchecking either one leaves one entry.
            selectedTests.remove(testCheckBox.getText().toString());
        }
    }
}
