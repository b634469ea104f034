/*
 * Raises a quantity field by one on each click, capped at 999; the activity argument is not kept.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import com.torvozo.myhealthchart.activities.ActivityOrderMedicine;

public class IncrementClickListener implements View.OnClickListener {

    public final EditText quantityField;

    public IncrementClickListener(ActivityOrderMedicine activityOrderMedicine, EditText editText) {
        this.quantityField = editText;
    }

    @Override
    public void onClick(View view) {
        try {
            // Unparsable text throws and is caught, leaving the field as is; "998" becomes "999",
            // "999" stays.
            int parseInt = Integer.parseInt(this.quantityField.getText().toString());
            if (parseInt < 999) {
                this.quantityField.setText(String.valueOf(parseInt + 1));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
