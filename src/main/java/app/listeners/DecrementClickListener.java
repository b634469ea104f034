/*
 * Lowers a quantity field by one on each click and never goes below 1; the activity argument is
 * not kept.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import com.torvozo.myhealthchart.activities.ActivityOrderMedicine;

public class DecrementClickListener implements View.OnClickListener {

    public final EditText quantityField;

    public DecrementClickListener(ActivityOrderMedicine activityOrderMedicine, EditText editText) {
        this.quantityField = editText;
    }

    @Override
    public void onClick(View view) {
        try {
            // Empty or non-numeric text throws here and is caught, leaving the field unchanged;
            // "5" becomes "4", "1" stays "1".
            int parseInt = Integer.parseInt(this.quantityField.getText().toString());
            if (parseInt > 1) {
                this.quantityField.setText(String.valueOf(parseInt - 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
