package app.listeners;

import androidx.core.util.Consumer;

import com.torvozo.myhealthchart.materialsearchview.MaterialSearchView;

import image.picker.StringUtils;

/**
 * A screen's search bar: a submitted text goes to the screen's search, and closing the bar
 * searches "" again. An empty submit is ignored.
 */
public class SearchTextListener implements MaterialSearchView.OnQueryTextListener, MaterialSearchView.SearchViewListener {
    public final Consumer<String> search;

    public SearchTextListener(Consumer<String> search) {
        this.search = search;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (StringUtils.isNotEmpty(query)) {
            search.accept(query);
            return true;
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public void onSearchViewClosed() {
        search.accept("");
    }

    @Override
    public void onSearchViewShown() {
    }

    @Override
    public void onSearchViewCloseEmptyButtonClick() {
    }
}
