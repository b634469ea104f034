/*
 * Shows lab packages as cards that hold only the package name, and passes taps to an optional
 * listener. onCreateViewHolder inflates the row and wraps its views in a CardTextBinding.
 * onBindViewHolder copies the name from the entry at that position, and the holder wires the
 * click. The items list is held by reference, so changes the caller makes show only after a notify
 * call on the adapter.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.torvozo.myhealthchart.R;

import app.binding.CardTextBinding;
import e.n.b.callback.ItemClickListener;
import app.pharmacy.order.detail.LabPackage;

import java.util.List;

public class HealthPackageAdapter extends RecyclerView.Adapter {
    public List<LabPackage> items;
    /**
     * The caller sets this after construction; while it is null, taps are ignored.
     */
    public ItemClickListener listener;

    public HealthPackageAdapter(Context context, List<LabPackage> items) {
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_health_packages, parent, false);
        // id always holds the resource last looked up, so when a lookup fails the exception below
        // names that view.
        int id = R.id.linearItem;
        LinearLayoutCompat layout = view.findViewById(id);
        if (layout != null) {
            id = R.id.mTxtPacakgeName;
            TextView packageName = view.findViewById(id);
            if (packageName != null) {
                // The cast assumes the inflated root is a MaterialCardView; any other root type
                // throws ClassCastException.
                final CardTextBinding binding = new CardTextBinding((MaterialCardView) view, layout, packageName);
                return new HealthPackageHolder(binding);
            }
        }
        String format = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(format));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HealthPackageHolder itemHolder = (HealthPackageHolder) holder;
        itemHolder.binding.text.setText(items.get(position).getPackageName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class HealthPackageHolder extends RecyclerView.ViewHolder {
        public CardTextBinding binding;

        public HealthPackageHolder(CardTextBinding binding) {
            super(binding.rootView);
            this.binding = binding;
            // The position is read at click time because the holder is reused for other rows. It
            // can be RecyclerView.NO_POSITION while an update is pending.
            binding.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(v, getBindingAdapterPosition());
                }
            });
        }
    }
}
