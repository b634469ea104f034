/*
 * Supplies search suggestions to a list. allItems holds every suggestion and filteredItems holds
 * the ones shown. The Filter from getFilter builds a list of items that start with the query,
 * ignoring case, on a worker thread; publishResults then swaps that list in and refreshes the
 * display. getView inflates or reuses a row and binds its text, limiting it to one ellipsized line
 * when singleLine is set. Until a non-empty query has been filtered, filteredItems is empty and
 * the list shows nothing.
 */
package e.n.b.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvozo.myhealthchart.R;

import java.util.ArrayList;

public class SuggestionAdapter extends BaseAdapter implements Filterable {


    public Drawable icon;
    public boolean singleLine;
    public LayoutInflater inflater;
    public String[] allItems;
    public ArrayList<String> filteredItems;
    private Filter filter;

    public SuggestionAdapter(Context context, String[] suggestions, Drawable icon, boolean singleLine) {
        inflater = LayoutInflater.from(context);
        // Starts empty, so getCount is 0 until the first non-empty query publishes results.
        filteredItems = new ArrayList<String>();
        allItems = suggestions;
        this.icon = icon;
        this.singleLine = singleLine;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SuggestionViewHolder holder;

        // Rows are recycled: a new row gets a holder stored as its tag, and a reused row takes its
        // holder back from the tag instead of looking views up again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.suggest_item, parent, false);
            holder = new SuggestionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SuggestionViewHolder) convertView.getTag();
        }

        String item = filteredItems.get(position);

        holder.textView.setText(item);
        // Support single line for suggestion
        if (singleLine) {
            // Applied only when singleLine is true; since the flag is fixed per adapter, recycled
            // rows already have the same setting.
            holder.textView.setSingleLine();
            holder.textView.setEllipsize(TextUtils.TruncateAt.END);
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id points at a different item after each new
        // filter result.
        return position;
    }

    @Override
    public Filter getFilter() {
        // One Filter is built on first use and reused, so a newer query supersedes pending ones.
        if (filter != null) {
            return filter;
        }
        filter = new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            public void publishResults(CharSequence query, FilterResults filterResults) {
                // An empty query leaves values null, so the previous results stay on screen rather
                // than being cleared; for example, deleting all text keeps the last matches
                // visible.
                if (filterResults.values != null) {
                    // The list built on the worker thread replaces the shown list here on the UI
                    // thread, and notifyDataSetChanged redraws it.
                    filteredItems = (ArrayList<String>) filterResults.values;
                    notifyDataSetChanged();
                }
            }

            @Override
            public FilterResults performFiltering(CharSequence query) {
                FilterResults filterResults = new FilterResults();

                // Example: query "Par" over "Paracetamol" and "Pantoprazole" keeps only
                // "Paracetamol", since both sides are lowercased before startsWith.
                if (!TextUtils.isEmpty(query)) {
                    ArrayList<String> tempList = new ArrayList<String>();
                    //  search query
                    for (String item : allItems) {
                        // Matching is by prefix only, so a query found inside a word, such as
                        // "cet", matches nothing.
                        if (item.toLowerCase().startsWith(query.toString().toLowerCase())) {
                            tempList.add(item);
                        }
                    }

                    filterResults.values = tempList;
                    filterResults.count = tempList.size();
                }
                return filterResults;
            }
        };
        return filter;
    }

    public class SuggestionViewHolder {
        public TextView textView;
        public ImageView iconView;

        /**
         * The icon view is looked up and set only when an icon was given; otherwise iconView stays
         * null and the layout's icon view is left as inflated.
         */
        public SuggestionViewHolder(View v) {
            textView = (TextView) v.findViewById(R.id.suggestion_text);
            /*
             * Show the suggestion icon if one was given
             */
            if (icon != null) {
                iconView = (ImageView) v.findViewById(R.id.suggestion_icon);
                iconView.setImageDrawable(icon);
            }
        }
    }

}
