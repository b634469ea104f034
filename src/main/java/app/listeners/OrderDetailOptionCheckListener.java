/*
 * Keeps a shared list of chosen option labels in step with one checkbox on ActivityOrderDetail1.
 * Checking it turns its text white and adds its label to the list. Unchecking it turns the text to
 * color_checkbox and removes the label.
 */
package app.listeners;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityOrderDetail1;

import java.util.ArrayList;

public class OrderDetailOptionCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ActivityOrderDetail1 activity;
    public final CheckBox checkBox;
    public final ArrayList options;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            checkBox.setTextColor(activity.getResources().getColor(R.color.white));
            // The label is read from the checkbox text at the moment of the change, so the list
            // holds display text, not ids.
            options.add(checkBox.getText().toString());
        } else {
            checkBox.setTextColor(activity.getResources().getColor(R.color.color_checkbox));
            // remove(Object) drops only the first matching label, so one uncheck undoes one
            // earlier check.
            options.remove(checkBox.getText().toString());
        }
    }

    public OrderDetailOptionCheckListener(ActivityOrderDetail1 activity, CheckBox checkBox, ArrayList options) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.options = options;
    }
}
