/*
 * Shows wallet transactions as rows of date, title and signed amount, with colour and icon picked
 * by transaction type. onCreateViewHolder inflates a row whose ViewHolder only binds views and
 * attaches no click handling. onBindViewHolder reads the TransactionItem at the position,
 * reformats its timestamp and styles the amount. Every branch sets the text, text colour, card
 * colour and icon, so a recycled row carries nothing over from its previous item.
 */
package com.torvozo.myhealthchart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvozo.myhealthchart.R;

import app.transactions.TransactionItem;
import image.picker.StringUtils;

import java.util.List;

public class AdapterTransactionList extends RecyclerView.Adapter {

    public Context context;
    /**
     * Held by reference. getItemCount and binding read it directly, so it must be non-null.
     */
    public List<TransactionItem> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder mHolder = (ViewHolder) holder;

        // Parses the stored timestamp with the pattern yyyy-MM-dd HH:mm:ss and shows only the day,
        // month and year as dd-MM-yyyy, dropping the time.
        mHolder.mTxtDate.setText(StringUtils.formatDate(StringUtils.parseDate(items.get(position).getDate(), "yyyy-MM-dd HH:mm:ss"),"dd-MM-yyyy"));
        mHolder.mTxtTransactionTitle.setText(items.get(position).getTitle());

        // Only "credit" and "debit", in any letter case, are matched. Any other type shows the
        // unsigned amount in the title's color, with no icon, on the card's plain background.
        if(items.get(position).getTransactionType().equalsIgnoreCase("credit")){
            // An amount of 250 on a credit row shows "+ ", then the R.string.Rs text, then "250",
            // in colorPrimary with the wallet-add icon. Debit rows build "- " the same way.
            mHolder.mTxtAmount.setText("+ "+context.getString(R.string.Rs)+items.get(position).getAmount());
            mHolder.mTxtAmount.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
            mHolder.mCVWalletIcon.setCardBackgroundColor(Color.parseColor("#D2F0D5"));
            mHolder.mIvWalletIcon.setImageResource(R.drawable.ic_wallet_add);
        }else if(items.get(position).getTransactionType().equalsIgnoreCase("debit")){
            mHolder.mTxtAmount.setText("- "+context.getString(R.string.Rs)+items.get(position).getAmount());
            mHolder.mTxtAmount.setTextColor(ContextCompat.getColor(context,R.color.color_f87193));
            mHolder.mCVWalletIcon.setCardBackgroundColor(Color.parseColor("#FCD4DE"));
            mHolder.mIvWalletIcon.setImageResource(R.drawable.ic_wallet_minus);
        }else{
            mHolder.mTxtAmount.setText(context.getString(R.string.Rs)+items.get(position).getAmount());
            // Copies the title's whole colour list, so the amount follows the title in every view
            // state.
            mHolder.mTxtAmount.setTextColor(mHolder.mTxtTransactionTitle.getTextColors());
            mHolder.mCVWalletIcon.setCardBackgroundColor(ContextCompat.getColor(context,R.color.cardview_light_background));
            // Clearing the drawable keeps a recycled row from showing a previous credit or debit
            // icon.
            mHolder.mIvWalletIcon.setImageDrawable(null);
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.list_transaction_list, parent, false);
        AdapterTransactionList.ViewHolder viewHolder = new AdapterTransactionList.ViewHolder(v);
        return viewHolder;
    }

    public AdapterTransactionList(Context context, List<TransactionItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mTxtDate) public TextView mTxtDate;
        @BindView(R.id.mTxtTransactionTitle) public TextView mTxtTransactionTitle;
        @BindView(R.id.mTxtAmount) public TextView mTxtAmount;
        @BindView(R.id.mCVWalletIcon) public CardView mCVWalletIcon;
        @BindView(R.id.mIvWalletIcon) public ImageView mIvWalletIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
