/*
 * Keeps a shared list of chosen delivery feedback labels in step with one checkbox. Checking adds
 * the checkbox text and turns the text white. Unchecking removes that text and restores
 * color_checkbox.
 */
package app.listeners;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityOrderDetail1;

import java.util.ArrayList;

public class OrderFeedbackDeliveryCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ActivityOrderDetail1 activity;
    public final ArrayList selectedItems;
    public final CheckBox checkBox;

    public OrderFeedbackDeliveryCheckListener(ActivityOrderDetail1 activity, ArrayList selectedItems, CheckBox checkBox) {
        this.activity = activity;
        this.selectedItems = selectedItems;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // add does not check for duplicates, so the list holds one entry for each time the box
            // is checked without being unchecked.
            selectedItems.add(checkBox.getText().toString());
            checkBox.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            // remove takes out only the first entry equal to the label text.
            selectedItems.remove(checkBox.getText().toString());
            checkBox.setTextColor(activity.getResources().getColor(R.color.color_checkbox));
        }

    }
}
