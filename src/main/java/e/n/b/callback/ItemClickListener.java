/*
 * Callback for a click on a list item, given the clicked view and the item's position.
 */
package e.n.b.callback;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
