/*
 * RecyclerView adapter that lists test items, one row each. Each row shows the test name and a
 * price line made from the rs string resource and the item's price, both in bold.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvozo.myhealthchart.R;

import app.binding.ReceiveQuotationItemBinding;
import app.pharmacy.order.TestPackageDetail;

import java.util.List;

public class PriceListAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Kept by reference and read directly by getItemCount and onBindViewHolder, so it must be
     * non-null and any change needs a notify call.
     */
    public List<TestPackageDetail.TestDetailItem> items;

    public class PriceViewHolder extends RecyclerView.ViewHolder {

        public ReceiveQuotationItemBinding binding;


        public PriceViewHolder(ReceiveQuotationItemBinding binding) {
            // The binding's rootView becomes the row's itemView, which RecyclerView recycles.
            super(binding.rootView);
            this.binding = binding;

        }

    }

    public PriceListAdapter(Context context, List<TestPackageDetail.TestDetailItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot false: RecyclerView attaches the row itself, while the parent still
        // supplies its layout params.
        ReceiveQuotationItemBinding binding = ReceiveQuotationItemBinding.inflate(layoutInflater, parent, false);
        return new PriceViewHolder(binding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        PriceViewHolder viewHolder = (PriceViewHolder) holder;
        viewHolder.binding.includesText.setText(items.get(position).getTestName());
        // Setting the typefaces on every bind keeps each recycled row bold, whatever it showed
        // before.
        viewHolder.binding.includesText.setTypeface(Typeface.DEFAULT_BOLD);
        viewHolder.binding.priceText.setTypeface(Typeface.DEFAULT_BOLD);
        // The price line is the rs resource, a space, then getTestPrice() unformatted; for
        // example, a price of 450 shows the resource text followed by " 450".
        viewHolder.binding.priceText.setText(context.getResources().getString(R.string.rs) + " " + items.get(position).getTestPrice());

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
