/*
 * Shows a list of saved-article rows from a fixed layout and reports taps to an ItemClickListener.
 * The row count is a constant and binding sets no data, so every row shows the layout as inflated.
 * The click handler resolves the row's position when tapped, refreshes the whole list, then calls
 * the listener.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvozo.myhealthchart.R;

import e.n.b.callback.ItemClickListener;

public class SavedArticlesAdapter extends RecyclerView.Adapter {

    /**
     * Assumed to be set before any row is tapped, since the click handler calls it without a null
     * check.
     */
    public ItemClickListener listener;

    public Context context;

    public class ArticleViewHolder extends RecyclerView.ViewHolder {
        public ArticleViewHolder( View view) {
            super( view );
            // The listener is attached once per holder, on the linearItem container, and reads the
            // position at tap time.
            view.findViewById( R.id.linearItem ).setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View view) {
                    int adapterPosition = ArticleViewHolder.this.getAdapterPosition();
                    // -1 is RecyclerView's NO_POSITION, returned while the row is being removed or
                    // not yet laid out; such taps are ignored.
                    if (adapterPosition != -1) {
                        // The refresh is requested before the listener runs, so a listener that
                        // changes adapter state in turn is covered by the same refresh.
                        SavedArticlesAdapter.this.notifyDataSetChanged();
                        SavedArticlesAdapter.this.listener.onItemClick( view, adapterPosition );
                    }
                }
            } );
        }
    }

    public SavedArticlesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The count does not depend on any data, so ten rows are shown.
        return 10;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflation uses the adapter's own context rather than the parent's.
        return new ArticleViewHolder( LayoutInflater.from( this.context ).inflate( R.layout.list_saved_articles, viewGroup, false ) );
    }
}
