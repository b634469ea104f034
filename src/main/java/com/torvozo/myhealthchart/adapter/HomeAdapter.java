/*
 * Shows a menu of NamedCount entries, each row an image and a text. The image resource id is read
 * from the entry's count and the text from its name. A tap on a row goes to listener only while
 * the holder has a valid adapter position.
 */
package com.torvozo.myhealthchart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvozo.myhealthchart.R;

import e.n.b.callback.ItemClickListener;
import app.pharmacy.order.NamedCount;

import java.util.List;
import java.util.Objects;

public class HomeAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<NamedCount> menuItems;
    public ItemClickListener listener;

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mIvMenu)
        public ImageView mIvMenu;
        @BindView(R.id.mTxtMenu)
        public TextView mTxtMenu;
        @BindView(R.id.mRelParentMenu)
        public LinearLayout mRelParentMenu;


        public ViewHolder(View contentView) {
            super(contentView);
            ButterKnife.bind(this, contentView);
            mRelParentMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (HomeAdapter.this.listener != null) {
                        int pos = getAdapterPosition();
                        // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) when the
                        // holder has no current position, such as after notifyDataSetChanged and
                        // before layout; such taps are dropped.
                        if (pos != RecyclerView.NO_POSITION) {
                            HomeAdapter.this.listener.onItemClick(view, pos);
                        }
                    }
                }
            });

            mRelParentMenu.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false does not consume the long press.
                    return false;
                }
            });
        }
    }

    public HomeAdapter(Context context, List<NamedCount> menuItems) {
        this.context = context;
        this.menuItems = menuItems;
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_home, parent, false);
        return new  ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vHolder = (ViewHolder) holder;
        try {
            // count is passed as a drawable resource id, so it must name an image resource, not a
            // quantity.
            vHolder.mIvMenu.setImageResource(menuItems.get(position).count);
            vHolder.mTxtMenu.setText(menuItems.get(position).name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
