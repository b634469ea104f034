package app.listeners;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityLabOrderDetail;

import java.util.ArrayList;

// location: app/listeners/LabOrderCheckListener.java
/**
 * Listens for check/uncheck on an option checkbox in ActivityLabOrderDetail.
 * Adds or removes the checked value from the internal list and updates the text color accordingly.
 */
public class LabOrderCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ActivityLabOrderDetail detail;
    public final ArrayList selected;
    public final CheckBox checkBox;

    public LabOrderCheckListener(ActivityLabOrderDetail detail, ArrayList selected, CheckBox checkBox) {
        this.detail = detail;
        this.selected = selected;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            selected.add(checkBox.getText().toString());
            checkBox.setTextColor(detail.getResources().getColor(R.color.white));
        } else {
            selected.remove(checkBox.getText().toString());
            checkBox.setTextColor(detail.getResources().getColor(R.color.color_checkbox));
        }
    }
}
