/*
 * ArrayAdapter of strings for a spinner-style list. The closed view always shows black text. The
 * drop-down list shows black text too, except for the entry equal to selectedItem (ignoring case),
 * which is drawn in colorPrimary.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torvozo.myhealthchart.R;

import image.picker.StringUtils;

import java.util.ArrayList;

public class HighlightArrayAdapter extends ArrayAdapter<String> {
    /**
     * Set by the caller; while it is empty, no drop-down entry is highlighted.
     */
    public String selectedItem = "";
    /**
     * The same list is handed to the superclass, so a position indexes both this field and the
     * rows the superclass draws.
     */
    public ArrayList<String> items = new ArrayList<>();
    public Context context;
    public HighlightArrayAdapter(@NonNull Context context, int resource, @NonNull ArrayList<String> items) {
        super(context, resource, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        // The cast requires the row layout passed as resource to have a TextView as its root.
        TextView tv = (TextView) view;
        // Black is set on every call because drop-down rows are recycled, and a reused highlighted
        // row would otherwise keep colorPrimary.
        tv.setTextColor(ContextCompat.getColor(context, R.color.black));
        if (StringUtils.isNotEmpty(selectedItem) && selectedItem.equalsIgnoreCase(items.get(position)))
            tv.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        return view;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView tv = (TextView) view;
        tv.setTextColor(ContextCompat.getColor(context, R.color.black));
        return view;
    }

}
