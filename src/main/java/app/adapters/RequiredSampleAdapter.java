/*
 * Shows a list of strings, one per row, with no click handling. onCreateViewHolder inflates
 * list_packafes_required_sample and wraps its mTxtrequired view in a LabelPairBinding.
 * onBindViewHolder copies the string at the position into that view.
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

import app.binding.LabelPairBinding;

import java.util.ArrayList;

public class RequiredSampleAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference; anything added to it shows on screen only after a notify call on the
     * adapter.
     */
    public ArrayList<String> items;

    public RequiredSampleAdapter(Context context, ArrayList<String> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_packafes_required_sample, parent, false);
        int id = R.id.mTxtrequired;
        TextView text = view.findViewById(id);
        if (text != null) {
            // The layout's root must be a RelativeLayout for this cast. If the mTxtrequired view
            // is missing, the else branch throws instead, naming its resource.
            final LabelPairBinding binding = new LabelPairBinding((RelativeLayout) view, text);
            return new RequiredSampleHolder(binding);
        } else {
            String format = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(format));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RequiredSampleHolder itemHolder = (RequiredSampleHolder) holder;
        itemHolder.binding.text.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class RequiredSampleHolder extends RecyclerView.ViewHolder {
        public LabelPairBinding binding;

        public RequiredSampleHolder(LabelPairBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
