/*
 * Follows the same rules as the order detail listener: tracks the labels of checked
 * packing-feedback boxes in a caller-owned list, adding on check and removing on uncheck, and sets
 * the box text to white or color_checkbox to match.
 */
package app.listeners;

import android.content.res.Resources;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityOrderDetail1;

import java.util.ArrayList;

public class OrderFeedbackPackingCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final CheckBox box;
    public final ActivityOrderDetail1 detail;
    public final ArrayList list;

    public OrderFeedbackPackingCheckListener(ActivityOrderDetail1 detail, ArrayList list, CheckBox box) {
        this.detail = detail;
        this.list = list;
        this.box = box;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ArrayList selectedItems = this.list;
        CheckBox checkBox;
        Resources resources;
        int colorRes;
        if (isChecked) {
            // The label is read at the moment of each change, so renaming a checked box before
            // unchecking it leaves the old label in the list.
            selectedItems.add(this.box.getText().toString());
            checkBox = this.box;
            resources = this.detail.getResources();
            colorRes = R.color.white;
        } else {
            selectedItems.remove(this.box.getText().toString());
            checkBox = this.box;
            resources = this.detail.getResources();
            colorRes = R.color.color_checkbox;
        }
        checkBox.setTextColor(resources.getColor(colorRes));
    }
}
