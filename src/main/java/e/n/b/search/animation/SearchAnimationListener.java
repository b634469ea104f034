/*
 * Ties an animator to a search view through a SearchAnimationCallback, which must be a
 * SearchViewRef. The stored view is kept on the listener but is not read in these callbacks.
 */
package e.n.b.search.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.torvozo.myhealthchart.materialsearchview.MaterialSearchView;

import e.n.b.search.SearchViewRef;

/**
 * When an animation ends, tells the search view's listener that the view is shown. Start, repeat and
 * cancel do nothing.
 */
public class SearchAnimationListener extends AnimatorListenerAdapter {

    public final SearchAnimationCallback callback;
    public final View view;


    public SearchAnimationListener(SearchAnimationCallback searchAnimation, View view) {
        this.callback = searchAnimation;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The cast expects a SearchViewRef; any other SearchAnimationCallback would throw
        // ClassCastException when the animation ends.
        SearchViewRef searchViewRef = (SearchViewRef) callback;
        MaterialSearchView.SearchViewListener listener = searchViewRef.searchView.searchViewListener;
        // A null listener is skipped, so an animation can finish before any listener is
        // registered.
        if (listener != null) {
            listener.onSearchViewShown();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }
}
