/*
 * Raises the quantity typed in an order-medicine row by one and rewrites the row's total as the
 * product's MRP times the new quantity.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.torvozo.myhealthchart.activities.ActivityOrderMedicine;

import app.pharmacy.order.Product;

import java.text.DecimalFormat;

public class QuantityIncrementListener implements View.OnClickListener {
    public final EditText quantityField;
    public final Product priceModel;
    public final AppCompatTextView totalView;

    public QuantityIncrementListener(ActivityOrderMedicine medicine, EditText quantityField, Product priceModel, AppCompatTextView totalView) {
        this.quantityField = quantityField;
        this.priceModel = priceModel;
        this.totalView = totalView;
    }

    @Override
    public void onClick(View v) {
        try {
            int currentVal = Integer.parseInt(quantityField.getText().toString());
            // The cap keeps the quantity at 999 at most. Text that is not a whole number throws,
            // is caught below and changes nothing; an unparsable MRP leaves the new quantity shown
            // with the old total.
            if (currentVal < 999) {
                currentVal++;
                quantityField.setText(String.valueOf(currentVal));

                double price = Double.parseDouble(priceModel.getMrp());
                double grandTotal = price * currentVal;

                // For example, quantity 2 with MRP "12.5" becomes 3 and "Rs.37.5". The "##.##"
                // pattern drops trailing zeros, so 36.0 shows as "Rs.36".
                totalView.setText("Rs." + new DecimalFormat("##.##").format(grandTotal));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
