/*
 * Reacts to each edit in the search field. It stores the query on the search view and runs the
 * adapter's filter when the adapter is Filterable. It then toggles the clear button and empty
 * state, and notifies the query listener when the text changed. oldQuery keeps the previous text
 * so an identical value does not fire the listener again.
 */
package e.n.b.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Filterable;
import android.widget.ListAdapter;

import com.torvozo.myhealthchart.materialsearchview.MaterialSearchView;

public class SearchTextWatcher implements TextWatcher {

    public final MaterialSearchView searchView;

    public SearchTextWatcher(MaterialSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        searchView.query = s;
        ListAdapter adapter = searchView.adapter;
        // The search view is passed as the filter listener so it is called when filtering
        // finishes; an adapter that is not Filterable is skipped.
        if (adapter != null && adapter instanceof Filterable) {
            ((Filterable) adapter).getFilter().filter(s, searchView);
        }

        // query is reassigned from the edit text's current content, so hasText reflects what the
        // field holds.
        boolean hasText = !TextUtils.isEmpty(searchView.query = searchView.searchEditText.getText());
        if (hasText) {
            searchView.clearButton.setVisibility(View.VISIBLE);
        } else {
            searchView.clearButton.setVisibility(View.GONE);
        }
        // Empty text passes true; for example, clearing the field hides the clear button and then
        // calls updateEmptyState(true).
        searchView.updateEmptyState(!hasText);

        //Call query text change event
        if (searchView.queryTextListener != null && !TextUtils.equals(s, searchView.oldQuery)) {
            searchView.queryTextListener.onQueryTextChange(s.toString());
        }

        // Updated after the check so the next edit is compared against this text; TextUtils.equals
        // tolerates null on either side during that check.
        searchView.oldQuery = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
