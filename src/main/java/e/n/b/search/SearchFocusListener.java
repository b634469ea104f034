/*
 * When the search field gains focus, moves focus to the view's edit text, opens the soft keyboard
 * and tells the search view it is focused. Losing focus does nothing.
 */
package e.n.b.search;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torvozo.myhealthchart.materialsearchview.MaterialSearchView;

public class SearchFocusListener implements View.OnFocusChangeListener {
    public final MaterialSearchView searchView;

    public SearchFocusListener(MaterialSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Show soft-keyboard
            View view = searchView.searchEditText;
            // Focus is requested before showSoftInput because the input method shows the keyboard
            // for the focused view.
            view.requestFocus();

            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 requests the keyboard without the implicit or forced variants.
            imm.showSoftInput(view, 0);
            searchView.onSearchFocused();
        }
    }
}
