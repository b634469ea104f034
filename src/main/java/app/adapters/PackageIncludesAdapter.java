/*
 * Shows the tests included in a lab package, one name per row, with no click handling.
 * onCreateViewHolder inflates list_packages_includes and wraps its mTxtIncludes text view in a
 * TextPairBinding. onBindViewHolder sets that text from getTestName of the entry at the position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvozo.myhealthchart.R;

import app.binding.TextPairBinding;
import app.pharmacy.order.detail.LabPackageDetail;

import java.util.List;

public class PackageIncludesAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, and getItemCount reads its size, so a null list throws when the
     * RecyclerView asks for the count.
     */
    public List<LabPackageDetail.IncludedTest> items;

    public PackageIncludesAdapter(Context context, List<LabPackageDetail.IncludedTest> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_packages_includes, parent, false);
        int id = R.id.mTxtIncludes;
        TextView text = view.findViewById(id);
        if (text != null) {
            // The cast requires the layout's root to be a RelativeLayout. If the text view is
            // missing, the else branch throws instead, naming its resource.
            final TextPairBinding binding = new TextPairBinding((RelativeLayout) view, text);
            return new PackageIncludesHolder(binding);
        } else {
            String format = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(format));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PackageIncludesHolder itemHolder = (PackageIncludesHolder) holder;
        itemHolder.binding.text.setText(items.get(position).getTestName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PackageIncludesHolder extends RecyclerView.ViewHolder {
        public TextPairBinding binding;

        public PackageIncludesHolder(TextPairBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
