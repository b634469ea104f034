/*
 * Adds a tapped search result to the order being built in ActivityOrderMedicine. It first scans
 * the selected orders for the same company and name, and shows a toast if one matches. Otherwise
 * it clears the search UI and adapter, and inflates a manual-order row filled from the product. It
 * wires that row's image, remove and quantity controls to listeners, then appends both the row and
 * a new MedicineOrder. The selectedMedicines list and the row container are kept in step by this
 * append.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityOrderMedicine;

import app.listeners.ImagePickClickListener;
import app.listeners.MedicineOrderCallback;
import app.listeners.QuantityDecrementListener;
import app.listeners.QuantityIncrementListener;
import app.listeners.RemoveViewClickListener;
import app.pharmacy.order.MedicineOrder;
import app.pharmacy.order.Product;
import app.support.AppUtils;

public class MedicineItemClickListener implements View.OnClickListener {

    public final MedicineAdapter adapter;

    public final Product medicine;

    public MedicineItemClickListener(MedicineAdapter medicineAdapter, Product product) {
        this.adapter = medicineAdapter;
        this.medicine = product;
    }

    @Override
    public void onClick(View view) {
        MedicineAdapter.OnSelectionListener onSelectionListener = this.adapter.listener;
        Product product = this.medicine;
        // The adapter's selection listener has to be a MedicineOrderCallback; it supplies the
        // activity.
        MedicineOrderCallback medicineOrderCallback = (MedicineOrderCallback) onSelectionListener;
        ActivityOrderMedicine activityOrderMedicine = medicineOrderCallback.activity;
        boolean alreadyAdded = false;
        int i = 0;
        // Linear scan that stops at the first match. A product counts as a duplicate only if both
        // its company name and its product name match, so the same name from another company is
        // still added.
        while (true) {
            if (i >= activityOrderMedicine.selectedMedicines.size()) {
                break;
            }
            MedicineOrder selectedOrder = activityOrderMedicine.selectedMedicines.get( i );
            if (selectedOrder.companyName.equals( product.getCompanyName() ) && selectedOrder.product.equals( product.getName() )) {
                alreadyAdded = true;
                break;
            } else {
                i++;
            }
        }
        if (!alreadyAdded) {
            // The search text, result panels and adapter data are cleared first, so the result
            // list is gone before the new row appears.
            activityOrderMedicine.binding.edtSearch.setText( "" );
            activityOrderMedicine.binding.layoutResults.setVisibility( View.GONE );
            activityOrderMedicine.binding.rvMedicines.setVisibility( View.GONE );
            activityOrderMedicine.binding.txtNoData.setVisibility( View.GONE );
            activityOrderMedicine.adapter.clearItems();
            // If no inflater is returned, the method ends without adding anything and without a
            // toast, though the search UI has already been cleared.
            LayoutInflater layoutInflater = (LayoutInflater) activityOrderMedicine.context.getSystemService( "layout_inflater" );
            if (layoutInflater != null) {
                View inflate = layoutInflater.inflate( R.layout.view_manual_order_medicine, null );
                MedicineOrder medicineOrder = new MedicineOrder();
                // Orders created here are tagged "search", and their price starts as the product's
                // MRP.
                medicineOrder.isIn = "search";
                medicineOrder.companyName = product.getCompanyName();
                medicineOrder.price = product.getMrp();
                medicineOrder.product = product.getName();

                TextView nameText = (AppCompatTextView) inflate.findViewById( R.id.mTxtMedicineName );
                AppCompatTextView typeText = (AppCompatTextView) inflate.findViewById( R.id.mTxtMedicineType );
                TextView brandText = (AppCompatTextView) inflate.findViewById( R.id.mTxtMedicineBrand );
                AppCompatTextView priceText = (AppCompatTextView) inflate.findViewById( R.id.mTxtMedicinePrice );
                nameText.setText( product.getName() );
                // The price text view is also handed to both quantity listeners, which can update
                // it later.
                priceText.setText( product.getMrp() );
                brandText.setText( product.getCompanyName() );
                ((FrameLayout) inflate.findViewById( R.id.mFrmLayout )).setOnClickListener( new ImagePickClickListener( activityOrderMedicine, (ImageView) inflate.findViewById( R.id.mImage ), medicineOrder ) );
                EditText editText = (EditText) inflate.findViewById( R.id.mEdtQty );
                ((RelativeLayout) inflate.findViewById( R.id.mRelRemove )).setOnClickListener( new RemoveViewClickListener( activityOrderMedicine, inflate ) );
                ((ImageView) inflate.findViewById( R.id.mIvMinus )).setOnClickListener( new QuantityDecrementListener( activityOrderMedicine, editText, product, priceText ) );
                ((ImageView) inflate.findViewById( R.id.mIvPlus )).setOnClickListener( new QuantityIncrementListener( activityOrderMedicine, editText, product, priceText ) );
                // The order is added to the list before the row is appended, so each appended row
                // has a matching entry in selectedMedicines.
                activityOrderMedicine.selectedMedicines.add( medicineOrder );
                LinearLayout linearLayout = activityOrderMedicine.binding.medicinesContainer;
                // Passing the current child count as the index puts the new row after all existing
                // ones.
                linearLayout.addView( inflate, linearLayout.getChildCount() );
                return;
            }
            return;
        }
        // Only reached when the scan found a match, so the list and container stay unchanged.
        AppUtils.showToast( activityOrderMedicine.context, "alerady added" );
    }
}
