/*
 * Narrows CityAdapter's rows to cities whose names contain the typed text, ignoring case.
 * performFiltering searches allCities and hands the result to publishResults, which replaces the
 * adapter's cities and refreshes the list.
 */
package com.torvozo.myhealthchart.adapter;

import android.widget.Filter;

import app.pharmacy.location.City;

import java.util.ArrayList;
import java.util.List;

public class CityFilter extends Filter {
    private final CityAdapter adapter;

    public CityFilter(CityAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence sequence) {
        String textQuery = sequence.toString();
        List<City> result;
        // An empty query yields allCities itself, so the full list shows again.
        if (textQuery.isEmpty()) {
            result = adapter.allCities;
        } else {
            List<City> filtered = new ArrayList<>();
            for (City item : this.adapter.allCities) {
                // Example: the query "AN" matches "Milan" because both sides are lowercased.
                if (item.getName().toLowerCase().contains(textQuery.toLowerCase())) {
                    filtered.add(item);
                }
            }
            result = filtered;
        }

        FilterResults filterResults = new FilterResults();
        filterResults.values = result;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        this.adapter.cities = (ArrayList<City>) results.values;
        this.adapter.notifyDataSetChanged();
    }
}
