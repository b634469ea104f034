/*
 * Lists the tests in a quoted package, each row showing the test name and a price prefixed with
 * the currency string. Rows come from a view-binding class and read straight from the caller's
 * list on each bind.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvozo.myhealthchart.R;

import app.binding.ReceiveQuotationItemBinding;
import app.pharmacy.order.TestPackage;

import java.util.List;

public class QuoteTestPriceAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<TestPackage.TestPackageItem> items;


    public class PriceViewHolder extends RecyclerView.ViewHolder
    {


        public ReceiveQuotationItemBinding binding;

        public PriceViewHolder(  ReceiveQuotationItemBinding binding) {
            super(binding.rootView);

            this.binding =binding;


        }


    }
    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        PriceViewHolder pharmacyViewHolder = (PriceViewHolder) holder;

        pharmacyViewHolder.binding.includesText.setText( this.items.get( position ).getTestName() );
        // The price is built from the rs string resource, a space and the raw test price. A price
        // of 500, for example, is shown as that string followed by " 500".
        pharmacyViewHolder.binding.priceText.setText( this.context.getResources().getString( R.string.rs ) + " " + this.items.get( position ).getTestPrice() );


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The binding is inflated with the parent for layout params but not attached, since
        // RecyclerView attaches item views itself.
        return new PriceViewHolder( ReceiveQuotationItemBinding.inflate( LayoutInflater.from( viewGroup.getContext() ),viewGroup,false) );
    }

    /**
     * The list is held by reference, so changes the caller makes show up after the adapter is
     * notified.
     */
    public QuoteTestPriceAdapter(Context context, List<TestPackage.TestPackageItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

}
