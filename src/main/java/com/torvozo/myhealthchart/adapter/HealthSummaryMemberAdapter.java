/*
 * Lists Item members as radio buttons and adds one extra row at the end holding an add-member
 * button. getItemCount adds one to the member count, and getItemViewType marks the last position
 * as type 1. onCreateViewHolder inflates the member layout or the button layout from that type,
 * and onBindViewHolder fills only member rows. Both kinds of row report taps to the same listener
 * with their adapter position.
 */
package com.torvozo.myhealthchart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvozo.myhealthchart.R;

import e.n.b.callback.ItemClickListener;
import app.pharmacy.item.Item;

import java.util.List;

public class HealthSummaryMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<Item> members;
    public ItemClickListener listener;

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mRbItem)
        public RadioButton mRbItem;

         public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

             mRbItem.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     if (HealthSummaryMemberAdapter.this.listener != null) {
                         HealthSummaryMemberAdapter.this.listener.onItemClick(view, getAdapterPosition());
                     }
                 }
             });
         }
    }

    public class AddButtonHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mBtnAddMember)
        public Button mBtnAddMember;

        public AddButtonHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

            mBtnAddMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (HealthSummaryMemberAdapter.this.listener != null) {
                        // Shares the listener with the member rows; a button tap arrives with
                        // position members.size(), one past the last member index.
                        HealthSummaryMemberAdapter.this.listener.onItemClick(view, getAdapterPosition());
                    }
                }
            });

        }
    }

    public HealthSummaryMemberAdapter(Context context, List<Item> records) {
        this.context = context;
        this.members = records;
    }

    @Override
    public int getItemCount() {
        // Example: 3 members give 4 rows, positions 0 to 2 for members and 3 for the button; an
        // empty list still gives one row, the button.
        return members.size() + 1;
    }

    // The last position holds the add-member button.
    @Override
    public int getItemViewType(int position) {
        // getItemCount() - 1 equals members.size(), so any index from there on returns 1; no type
        // other than 0 or 1 is ever returned.
        boolean isAddButton = (position >= getItemCount() - 1);
        return isAddButton ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_health_summary_member, parent, false);
            return new HealthSummaryMemberAdapter.ViewHolder(view);
        } else if (viewType == 1){
            View view = LayoutInflater.from(context).inflate(R.layout.list_health_summary_add_member, parent, false);
            return new HealthSummaryMemberAdapter.AddButtonHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The add-button row has nothing to bind, so only member holders are filled, and position
        // indexes members directly.
        if (holder instanceof HealthSummaryMemberAdapter.ViewHolder) {
            HealthSummaryMemberAdapter.ViewHolder vHolder = (HealthSummaryMemberAdapter.ViewHolder) holder;
            vHolder.mRbItem.setText(members.get(position).getName());
            // Each bind sets the checked state from the item's selected flag, so a recycled button
            // never keeps an old check.
            vHolder.mRbItem.setChecked(members.get(position).selected);
        }
    }

}
