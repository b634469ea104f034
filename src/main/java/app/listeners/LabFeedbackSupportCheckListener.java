/*
 * Mirrors one checkbox into a shared list of selected test labels. A check turns the text white
 * and appends the label; an uncheck returns the text to the checkbox colour and removes the label.
 */
package app.listeners;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityLabOrderDetail;

import java.util.ArrayList;

public class LabFeedbackSupportCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ActivityLabOrderDetail labOrderDetail;
    public final CheckBox testCheckBox;
    /**
     * A raw ArrayList supplied by the caller; this listener adds and removes label strings in it.
     */
    public final ArrayList selectedTests;

    public LabFeedbackSupportCheckListener(ActivityLabOrderDetail labOrderDetail, CheckBox testCheckBox, ArrayList selectedTests) {
        this.labOrderDetail = labOrderDetail;
        this.testCheckBox = testCheckBox;
        this.selectedTests = selectedTests;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            testCheckBox.setTextColor(labOrderDetail.getResources().getColor(R.color.white));
            // The text is read at change time, so the checkbox label must not change between
            // checking and unchecking, or the remove will not find the entry.
            selectedTests.add(testCheckBox.getText().toString());
        } else {
            testCheckBox.setTextColor(labOrderDetail.getResources().getColor(R.color.color_checkbox));
            // Removal matches by string equality and drops one occurrence. An absent label leaves
            // the list unchanged.
            selectedTests.remove(testCheckBox.getText().toString());
        }
    }
}
