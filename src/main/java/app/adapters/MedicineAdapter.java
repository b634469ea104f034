/*
 * Lists medicine search results in a RecyclerView and filters them by name. allMedicines holds the
 * source list and filteredMedicines holds what is shown. The filter replaces filteredMedicines and
 * refreshes the whole list. A null entry in the shown list is drawn as a spinner row; LoadMoreTask
 * appends one before fetching a page. Each product row gets a MedicineItemClickListener that adds
 * the product to the activity's order.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvozo.myhealthchart.R;

import app.binding.PriceSummaryBinding;
import app.pharmacy.order.Product;

import java.util.ArrayList;

public class MedicineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Set by the owner. MedicineItemClickListener casts it to MedicineOrderCallback to reach the
     * activity.
     */
    public OnSelectionListener listener;
    /**
     * LoadMoreTask casts this to MedicineOrderListener to reach the activity and its page counter.
     */
    public OnLoadListener loadListener;
    public boolean loadMoreEnabled = true;
    /**
     * The unfiltered source that every filter pass reads from.
     */
    public ArrayList<Product> allMedicines = new ArrayList<>();
    /**
     * The list that is actually displayed. Null entries in it are spinner placeholders.
     */
    public ArrayList<Product> filteredMedicines = new ArrayList<>();

    /**
     * It declares no methods; code that uses it casts to a concrete implementation.
     */
    public interface OnLoadListener {
    }

    public interface OnSelectionListener {
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public ProgressViewHolder( View view) {
            super( view );
            this.progressBar = (ProgressBar) view.findViewById( R.id.progressBar1 );
            // The bar is shown while the placeholder row is on screen.
            this.progressBar.setVisibility( View.VISIBLE );
        }
    }

    public class MedicineViewHolder extends RecyclerView.ViewHolder {

        public PriceSummaryBinding binding;

        public MedicineViewHolder( PriceSummaryBinding binding) {
            super( binding.rootView );
            this.binding = binding;
        }
    }

    public MedicineAdapter(Context context) {
    }

    /**
     * Both lists are emptied, so a filter run afterwards also yields nothing until new items
     * arrive.
     */
    public void clearItems() {
        this.filteredMedicines.clear();
        this.allMedicines.clear();
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public void publishResults( CharSequence charSequence, FilterResults filterResults) {
                ArrayList arrayList = (ArrayList) filterResults.values;
                MedicineAdapter medicineAdapter = MedicineAdapter.this;
                // The field now holds a new list reference. After an empty query that reference is
                // allMedicines itself, so both fields share one list until the next non-empty
                // filter.
                medicineAdapter.filteredMedicines = arrayList;
                int size = medicineAdapter.filteredMedicines.size();
                MedicineAdapter.this.notifyDataSetChanged();
            }
            @Override
            public FilterResults performFiltering( CharSequence charSequence) {
                String query = charSequence.toString();
                ArrayList<Product> arrayList = new ArrayList<>();
                // An empty query passes the source list through unfiltered, rather than a copy of
                // it.
                if (query.isEmpty()) {
                    MedicineAdapter medicineAdapter = MedicineAdapter.this;
                    arrayList = medicineAdapter.allMedicines;
                } else {
                    for (Product product : MedicineAdapter.this.allMedicines) {
                        // Substring test against the lower-cased name with a lower-cased query,
                        // so both "para" and "Para" match "Paracetamol".
                        if (product.getName().toLowerCase().contains( query.toLowerCase() )) {
                            arrayList.add( product );
                        }
                    }
                }
                // The result is handed to publishResults, which sets the field on the main thread.
                FilterResults filterResults = new FilterResults();
                filterResults.values = arrayList;
                return filterResults;
            }
        };
    }

    @Override
    public int getItemCount() {
        return this.filteredMedicines.size();
    }

    @Override
    public int getItemViewType( int position) {
        // Type 1 is a product row and 0 is a placeholder. A null at position 5, for example, gives
        // type 0.
        return this.filteredMedicines.get( position ) != null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup viewGroup, int viewType) {
        // Type 1 inflates the product layout. Every other type falls through to the spinner layout
        // further down.
        if (viewType == 1) {
            View view = LayoutInflater.from( viewGroup.getContext() ).inflate( R.layout.medicines_item, viewGroup, false );
            // Remembers which view was looked up last so a missing one can be reported
            int missingId = R.id.mTxtMedicineBrand;
            AppCompatTextView brandText = (AppCompatTextView) view.findViewById( R.id.mTxtMedicineBrand );
            if (brandText != null) {
                missingId = R.id.mTxtMedicineName;
                AppCompatTextView nameText = (AppCompatTextView) view.findViewById( R.id.mTxtMedicineName );
                if (nameText != null) {
                    missingId = R.id.mTxtMedicinePrice;
                    AppCompatTextView priceText = (AppCompatTextView) view.findViewById( R.id.mTxtMedicinePrice );
                    if (priceText != null) {
                        missingId = R.id.mTxtMedicineType;
                        AppCompatTextView typeText = (AppCompatTextView) view.findViewById( R.id.mTxtMedicineType );
                        if (typeText != null) {
                            missingId = R.id.txtAdd;
                            AppCompatTextView addText = (AppCompatTextView) view.findViewById( R.id.txtAdd );
                            if (addText != null) {
                                // The cast requires the root of medicines_item to be a
                                // LinearLayoutCompat.
                                PriceSummaryBinding binding = new PriceSummaryBinding( (LinearLayoutCompat) view, brandText, nameText, priceText, typeText, addText );
                                return new MedicineViewHolder( binding );
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName( missingId );
            // Reached only when one of the five required child views is absent from the inflated
            // layout.
            throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
        }
        return new ProgressViewHolder( LayoutInflater.from( viewGroup.getContext() ).inflate( R.layout.progressbar, viewGroup, false ) );
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows need no data, so only product rows are bound.
        if (holder.getItemViewType() == 1) {
            MedicineViewHolder medicineViewHolder = (MedicineViewHolder) holder;
            Product product = this.filteredMedicines.get( position );
            // The binding's field names do not match what they show: subtitleText gets the MRP,
            // valueText the name and titleText the company.
            medicineViewHolder.binding.subtitleText.setText( product.getMrp() );
            medicineViewHolder.binding.valueText.setText( product.getName() );
            medicineViewHolder.binding.titleText.setText( product.getCompanyName() );
            // A new listener is set on every bind, so a recycled row always adds the product
            // currently shown in it.
            medicineViewHolder.itemView.setOnClickListener( new MedicineItemClickListener( this, product ) );
        }
    }
}
