/*
 * Lowers a product row's quantity by one and refreshes its total price. The quantity never drops
 * below 1: a value of 1 or less leaves both fields unchanged. The total is the product's MRP times
 * the new quantity, e.g. MRP 12.5 with quantity 3 going to 2 gives Rs.25.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.torvozo.myhealthchart.activities.ActivityOrderMedicine;
import app.pharmacy.order.Product;

import java.text.DecimalFormat;

public class QuantityDecrementListener implements View.OnClickListener {
    public final EditText editText;
    public final Product model;
    public final AppCompatTextView textView;

    /**
     * The activity argument is not stored.
     */
    public QuantityDecrementListener(ActivityOrderMedicine medicine, EditText editText, Product model, AppCompatTextView textView) {
        this.editText = editText;
        this.model = model;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        try {
            int quantity = Integer.parseInt(editText.getText().toString());
            if (quantity > 1) {
                quantity--;
                editText.setText(String.valueOf(quantity));
                double price = Double.parseDouble(model.getMrp());
                double totalPrice = price * quantity;

                // The ##.## pattern drops trailing zeros and keeps at most two decimals, e.g. 25.0
                // shows as 25 and 10.456 as 10.46.
                textView.setText("Rs." + (new DecimalFormat("##.##").format(totalPrice)));
            }

        } catch (Exception e) {
            // A non-numeric quantity or MRP is printed and ignored; if the MRP fails to parse, the
            // quantity text has already been lowered.
            e.printStackTrace();

        }

    }
}
