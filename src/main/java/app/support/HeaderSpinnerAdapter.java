/*
 * Wraps another spinner adapter and puts a header row in front of its items, shifting every
 * delegate position by one. Position 0 shows an inflated placeholder layout in the closed spinner
 * and an empty view in the dropdown, and it is disabled. All other calls pass position minus one
 * to the delegate.
 */
package app.support;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

import com.torvozo.myhealthchart.R;

public class HeaderSpinnerAdapter implements SpinnerAdapter, ListAdapter {

    public LayoutInflater inflater;
    public SpinnerAdapter delegate;
    public Context context;
    public HeaderSpinnerAdapter(SpinnerAdapter delegate, int placeholderRes, Context context) {
        this.delegate = delegate;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        this.delegate.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        this.delegate.unregisterDataSetObserver(observer);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // Header (ignore layout, return simple, empty view)
            return new View(this.context);
        }
        else {
            // convertView is not passed on, so the delegate is given null for every row.
            return this.delegate.getDropDownView(position - 1, null, parent);
        }
    }

    @Override
    public int getCount() {
        int count = this.delegate.getCount();
        // An empty delegate yields 0 rows, so no header is shown; 3 items yield 4 rows.
        return count == 0 ? 0 : count + 1;
    }

    @Override
    public Object getItem(int position) {
        // getItem(0) is null, so callers must check for the header before using an item.
        return position == 0 ? null : this.delegate.getItem(position - 1); // Header
    }

    @Override
    public long getItemId(int position) {
        // The header gets id -1 (0 - 1); other rows take the delegate's id for position - 1.
        return position >= 1 ? this.delegate.getItemId(position - 1) : position - 1 ; // Header
    }

    @Override
    public boolean hasStableIds() {
        return this.delegate.hasStableIds();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return inflater.inflate(R.layout.layout_spiner, parent, false); // Header
        } else {
            return this.delegate.getView(position - 1, null, parent);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0; // Normal View
    }

    @Override
    public int getViewTypeCount() {
        return 1; // Normal View
    }

    @Override
    public boolean isEmpty() {
        return this.delegate.isEmpty();
    }
    @Override
    public boolean areAllItemsEnabled() {
        // False because the header row at position 0 is disabled.
        return false;
    }
    @Override
    public boolean isEnabled(int position) {
        return position != 0;
    }
}
