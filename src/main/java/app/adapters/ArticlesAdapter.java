/*
 * RecyclerView adapter that always shows ten rows of the article layout and binds no data to them.
 * A tap on a row's linearItem view redraws every row and then reports the row's current adapter
 * position to the listener field.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvozo.myhealthchart.R;

import e.n.b.callback.ItemClickListener;

public class ArticlesAdapter extends RecyclerView.Adapter {

    public Context context;
    public ItemClickListener listener;

    public class ArticleViewHolder extends RecyclerView.ViewHolder {

        public ArticleViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.linearItem).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // NO_POSITION is returned while the row is being removed or before layout has
                    // placed it, so such taps are dropped.
                    if (position != RecyclerView.NO_POSITION) {
                        notifyDataSetChanged();
                        listener.onItemClick(view, position);
                    }
                }
            });
        }
    }


    public ArticlesAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemCount() {
        // The count is constant and does not depend on any list.
        return 10;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params while leaving
        // attachment to RecyclerView.
        View view = LayoutInflater.from(this.context).inflate(R.layout.list_articles, parent, false);
        return new ArticleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArticleViewHolder viewHolder = (ArticleViewHolder) holder;
    }

}
