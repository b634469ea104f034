/*
 * Keeps a shared list of chosen post-order service feedback labels matched to one checkbox.
 * Checking adds the checkbox text and colours it white. Unchecking removes the text and sets
 * color_checkbox again.
 */
package app.listeners;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityOrderDetail1;

import java.util.ArrayList;

public class OrderFeedbackPostOrderServiceCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ActivityOrderDetail1 activity;
    /**
     * This list is passed in by the caller, so each change made here shows up in the caller's
     * copy.
     */
    public final ArrayList selectedItems;
    public final CheckBox checkBox;

    public OrderFeedbackPostOrderServiceCheckListener(ActivityOrderDetail1 activity, ArrayList selectedItems, CheckBox checkBox) {
        this.activity = activity;
        this.selectedItems = selectedItems;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            selectedItems.add(checkBox.getText().toString());
            checkBox.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            // remove matches by string equality and takes out only one entry.
            selectedItems.remove(checkBox.getText().toString());
            checkBox.setTextColor(activity.getResources().getColor(R.color.color_checkbox));
        }
    }
}
