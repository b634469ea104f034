/*
 * On any editor action from the search field, submits the search view's query and returns true to
 * mark the action handled. actionId and event are not inspected, so every action submits.
 */
package e.n.b.search;

import android.view.KeyEvent;
import android.widget.TextView;

import com.torvozo.myhealthchart.materialsearchview.MaterialSearchView;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final MaterialSearchView searchView;

    public SearchEditorActionListener(MaterialSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        searchView.submitQuery();
        return true;
    }
}
