/*
 * Wraps a search view so it can be handed over as a SearchAnimationCallback;
 * SearchAnimationListener casts the callback back to this type to reach the view.
 */
package e.n.b.search;

import com.torvozo.myhealthchart.materialsearchview.MaterialSearchView;

import e.n.b.search.animation.SearchAnimationCallback;

public class SearchViewRef implements SearchAnimationCallback {
    public final MaterialSearchView searchView;

    public SearchViewRef(MaterialSearchView searchView) {
        this.searchView = searchView;
    }
}
