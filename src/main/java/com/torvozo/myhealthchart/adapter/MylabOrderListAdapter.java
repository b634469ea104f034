/*
 * Displays a list of lab orders as RecyclerView rows inflated from list_my_cart. onBindViewHolder
 * copies the order number, creation time and lab name and address into the row. It then picks a
 * status badge style by testing status keys through JsonUtils.isStatus in a fixed order, loads a
 * thumbnail with Glide and sets a payment label. Each ViewHolder binds its views through
 * ButterKnife and passes taps on the row or thumbnail to the adapter's itemClickListener, together
 * with the adapter position. The items list passed to the constructor is held by reference, and
 * both binding and getItemCount read it live.
 */
package com.torvozo.myhealthchart.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torvozo.myhealthchart.R;

import util.json.JsonUtils;
import e.n.b.callback.ItemClickListener;
import app.pharmacy.order.detail.LabOrderSummary;

import java.util.List;

public class MylabOrderListAdapter extends RecyclerView.Adapter {

    /**
     * Held as given, not copied. getItemCount and onBindViewHolder read it on every call, so the
     * caller's edits show once the adapter is notified.
     */
    public List<LabOrderSummary> items;
    public Context context;

    /**
     * Assigned by the caller after construction, and taps on rows are ignored while it is null. It
     * is read at tap time, so setting it after rows are bound still works.
     */
    public ItemClickListener itemClickListener;

    public MylabOrderListAdapter(Context context, List<LabOrderSummary> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, and passing parent
        // still gives the root its layout params. The adapter has a single view type, so viewType
        // is never read.
        View view = LayoutInflater.from(context).inflate(R.layout.list_my_cart, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        ViewHolder holder = (ViewHolder) holder1;

        // These logs dereference getCurrentStatus(), so every item must have a non-null current
        // status before any field of the row is set.
        Log.e("ordertype","orderType=="+items.get(position).getOrderType());
        Log.e("getCurrent_status","getCurrent_status=="+items.get(position).getCurrentStatus().getSlug());
        Log.e("getStatus","getStatus=="+items.get(position).getCurrentStatus().getStatus());

        holder.mTxtPrescriptionName.setText(items.get(position).getOrderNumber());
        holder.mTxtDateTime.setText(items.get(position).getCreatedAt());

        // A missing lab detail blanks both fields rather than leaving them alone, because a
        // recycled holder would otherwise keep the text of the order it showed before.
        if(items.get(position).getLabDetail() != null){
            holder.mTxtPharmacyName.setText(items.get(position).getLabDetail().getLabName());
            holder.mTxtAddress.setText(items.get(position).getLabDetail().getAddress());
        } else {
            holder.mTxtPharmacyName.setText("");
            holder.mTxtAddress.setText("");
        }

        // The badge is reset before the chain because a recycled holder still carries the previous
        // order's style, and a status that matches no branch below must show an empty badge.
        holder.mTxtStatus.setText("");
        holder.mTxtStatus.setBackground(null);

        // Branches are tested from the top down and the first match wins, so their order is part
        // of the behaviour. The six statuses up to "tested" are styled for every order type, and
        // only after them does the order type matter. In each branch the shown text is the display
        // value from getCurrentStatus().getCurrentStatus(), not the key that was tested.
        if(JsonUtils.isStatus(items.get(position),"quote_pending") || JsonUtils.isStatus(items.get(position),"quote_received")){
            holder.mTxtStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.quotation_bg));
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(context, R.color.color_quote_pending));
            holder.mTxtStatus.setText(items.get(position).getCurrentStatus().getCurrentStatus());
        }
        else if(JsonUtils.isStatus(items.get(position),"not_assign")){
            holder.mTxtStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_pending));
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(context, R.color.color_pending));
            holder.mTxtStatus.setText(items.get(position).getCurrentStatus().getCurrentStatus());
        }
        else if(JsonUtils.isStatus(items.get(position),"accepted")){
            holder.mTxtStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_lab_accepted));
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(context, R.color.color_lab_accepted_text));
            holder.mTxtStatus.setText(items.get(position).getCurrentStatus().getCurrentStatus());
        }
        else if(JsonUtils.isStatus(items.get(position),"visited")){
            holder.mTxtStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_sample_collect));
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(context, R.color.color_sample_collect_text));
            holder.mTxtStatus.setText(items.get(position).getCurrentStatus().getCurrentStatus());
        }
        else if(JsonUtils.isStatus(items.get(position),"sample_in_progress")){
            holder.mTxtStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_report_processing));
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(context, R.color.color_report_process_text));
            holder.mTxtStatus.setText(items.get(position).getCurrentStatus().getCurrentStatus());
        }
        else if(JsonUtils.isStatus(items.get(position),"tested")){
            holder.mTxtStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_report_generated));
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(context, R.color.color_report_generated_text));
            holder.mTxtStatus.setText(items.get(position).getCurrentStatus().getCurrentStatus());
        }
        else if(items.get(position).getOrderType().equals("quote")){
            // Quote orders only get a badge when rejected or cancelled
            if(JsonUtils.isStatus(items.get(position),"rejected_by_user") || JsonUtils.isStatus(items.get(position),"rejected")){
                // Reached only for "quote" orders whose status matched none of the six branches
                // above, and getOrderType() must be non-null for any order that reaches that test.
                // A quote order with a status outside these branches, such as "deposited", keeps
                // the empty badge, because the later branches are skipped once the order type
                // matches.
                holder.mTxtStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_quote_reject));
                holder.mTxtStatus.setTextColor(ContextCompat.getColor(context, R.color.color_quote_reject_text));
                holder.mTxtStatus.setText(items.get(position).getCurrentStatus().getCurrentStatus());
            }
            else if(JsonUtils.isStatus(items.get(position),"cancelled")){
                holder.mTxtStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_cancel));
                holder.mTxtStatus.setTextColor(ContextCompat.getColor(context, R.color.color_cancel));
                holder.mTxtStatus.setText(items.get(position).getCurrentStatus().getCurrentStatus());
            }
            else if(JsonUtils.isStatus(items.get(position),"rejected_by_user")){
                holder.mTxtStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_reject));
                holder.mTxtStatus.setTextColor(ContextCompat.getColor(context, R.color.color_reject));
                holder.mTxtStatus.setText(items.get(position).getCurrentStatus().getCurrentStatus());
            }
        }
        else if(JsonUtils.isStatus(items.get(position),"cancelled")){
            // Reached only for orders whose type is not "quote". It shares the cancel style used
            // in the quote branch above.
            holder.mTxtStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_cancel));
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(context, R.color.color_cancel));
            holder.mTxtStatus.setText(items.get(position).getCurrentStatus().getCurrentStatus());
        }
        else if(JsonUtils.isStatus(items.get(position),"deposited")){
            holder.mTxtStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_delivered_at_lab));
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(context, R.color.color_sample_delivered_text));
            holder.mTxtStatus.setText(items.get(position).getCurrentStatus().getCurrentStatus());
        }
        else if(JsonUtils.isStatus(items.get(position),"assigned")){
            // From here on the text is set before the style, but the order of the three calls
            // within a branch does not change the result.
            holder.mTxtStatus.setText(items.get(position).getCurrentStatus().getCurrentStatus());
            holder.mTxtStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_lab_assign));
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(context, R.color.color_lab_assign_text));
        }
        else if(JsonUtils.isStatus(items.get(position),"sample_collected") || JsonUtils.isStatus(items.get(position),"collected")){
            holder.mTxtStatus.setText(items.get(position).getCurrentStatus().getCurrentStatus());
            // Either key, sample_collected or collected, gives the same collected badge.
            holder.mTxtStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_lab_sample_collected));
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(context, R.color.color_lab_collected_text));
        }
        else if(JsonUtils.isStatus(items.get(position),"pendding")){
            holder.mTxtStatus.setText(items.get(position).getCurrentStatus().getCurrentStatus());
            // The key "pendding" gets the same pending style that not_assign uses above.
            holder.mTxtStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_pending));
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(context, R.color.color_pending));
        }
        else if(JsonUtils.isStatus(items.get(position),"ready_for_delivery") || JsonUtils.isStatus(items.get(position),"ready_for_delevery")){
            holder.mTxtStatus.setText(items.get(position).getCurrentStatus().getCurrentStatus());
            // Both keys tested here get the same style.
            holder.mTxtStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_lab_ready_for_delivery));
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(context, R.color.color_lab_ready_for_delivery_text));
        }
        else if(JsonUtils.isStatus(items.get(position),"accepted_by_collector")){
            holder.mTxtStatus.setText(items.get(position).getCurrentStatus().getCurrentStatus());
            holder.mTxtStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_accept_by_collector));
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(context, R.color.color_accept_by_collector_text));
        }
        else if(JsonUtils.isStatus(items.get(position),"rejected_by_collector")){
            holder.mTxtStatus.setText(items.get(position).getCurrentStatus().getCurrentStatus());
            holder.mTxtStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_reject_by_collector));
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(context, R.color.color_reject_by_collector_text));
        }
        else if(JsonUtils.isStatus(items.get(position),"rejected")){
            holder.mTxtStatus.setText(items.get(position).getCurrentStatus().getCurrentStatus());
            // For orders that are not of type quote, a plain "rejected" status reuses the quote
            // reject style.
            holder.mTxtStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_quote_reject));
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(context, R.color.color_quote_reject_text));
        }
        else if(JsonUtils.isStatus(items.get(position),"complete_order") || JsonUtils.isStatus(items.get(position),"completed")){
            holder.mTxtStatus.setText(items.get(position).getCurrentStatus().getCurrentStatus());
            holder.mTxtStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_lab_order_complete));
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(context, R.color.color_lab_order_complete_text));
        }

        // The discount label is hidden on every row, and nothing in this adapter shows it again.
        holder.mTxtDiscount.setVisibility(View.GONE);

        // TextUtils.isEmpty covers both null and "". When an id is present, the prescription URL
        // list must be non-null. If that list is empty, the app logo is shown.
        if(TextUtils.isEmpty(items.get(position).getPrescriptionId())){
            Glide.with(context).load(R.drawable.app_logo).into(holder.mIvPrescription);
        }
        else {
            if (items.get(position).getPrescriptionUrl().size() > 0) {
                // Only the first URL is shown, even when the order has several.
                Glide.with(context).load(items.get(position).getPrescriptionUrl().get(0)).into(holder.mIvPrescription);
            } else {
                Glide.with(context).load(R.drawable.app_logo).into(holder.mIvPrescription);
            }
        }

        // getPaymentType() must be non-null. Cash on delivery takes precedence: such an order
        // shows the COD label whatever its status or payment status.
        if (items.get(position).getPaymentType().equals("cod")) {
            holder.mTxtPaid.setVisibility(View.VISIBLE);
            holder.mTxtPaid.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_accept));
            holder.mTxtPaid.setTextColor(ContextCompat.getColor(context, R.color.color_accept));
            holder.mTxtPaid.setText("Cash On Delivery");
        } else{
            // A pay prompt appears only when the status is "accepted" and the payment status is
            // exactly "unpaid". The isEmpty check keeps a null payment status from reaching
            // equals.
            if (JsonUtils.isStatus(items.get(position),"accepted") && !TextUtils.isEmpty(items.get(position).getPaymentStatus()) && items.get(position).getPaymentStatus().equals("unpaid")){
                holder.mTxtPaid.setVisibility(View.VISIBLE);
                holder.mTxtPaid.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_primary_radius));
                holder.mTxtPaid.setTextColor(ContextCompat.getColor(context, R.color.white));

                final String format = "#0.00";
                // getNetPayableAmount() must be a parseable number, since Double.parseDouble
                // throws on null or on text that is not numeric. "#0.00" is a DecimalFormat-style
                // pattern for two decimals: under it a value of 450 reads "450.00", and the label
                // becomes Pay, then the rs string, then 450.00.
                String strPayAmount = JsonUtils.formatDecimal(format, Double.parseDouble(items.get(position).getNetPayableAmount()));
                Log.e("getNet_payable_amount","getNet_payable_amount=="+items.get(position).getNetPayableAmount());

                holder.mTxtPaid.setText("Pay " + context.getResources().getString(R.string.rs) + " " + strPayAmount);
            }
            else if(!TextUtils.isEmpty(items.get(position).getPaymentStatus()) && items.get(position).getPaymentStatus().equals("paid")) {
                // Any order that is not COD and is marked "paid" shows Paid whatever its status.
                // For example, a paid accepted order lands here, because the test above needs
                // "unpaid".
                holder.mTxtPaid.setVisibility(View.VISIBLE);
                holder.mTxtPaid.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_accept));
                holder.mTxtPaid.setTextColor(ContextCompat.getColor(context, R.color.color_accept));
                holder.mTxtPaid.setText("Paid");
            }else {
                // Every path sets the label's visibility, so a recycled row never keeps the label
                // of another order.
                holder.mTxtPaid.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Non-static, so each holder reaches its adapter through getAdapter and reads the current
     * listener at tap time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        /**
         * Filled by the generated binding when ButterKnife.bind runs in the constructor. All nine
         * fields are null until then.
         */
        @BindView(R.id.mLinearItem)
        public LinearLayout mLinearItem;

        @BindView(R.id.mIvPrescription)
        public ImageView mIvPrescription;

        @BindView(R.id.mTxtPrescriptionName)
        public TextView mTxtPrescriptionName;

        @BindView(R.id.mTxtPharmacyName)
        public TextView mTxtPharmacyName;

        @BindView(R.id.mTxtAddress)
        public TextView mTxtAddress;

        @BindView(R.id.mTxtDiscount)
        public TextView mTxtDiscount;

        @BindView(R.id.mTxtDateTime)
        public TextView mTxtDateTime;

        @BindView(R.id.mTxtStatus)
        public TextView mTxtStatus;

        @BindView(R.id.mTxtPaid)
        public TextView mTxtPaid;

        public ViewHolder(View view){
            super(view);
            // Must run before the listeners below are attached, since the fields stay null until
            // binding fills them.
            ButterKnife.bind(this, view);

            mLinearItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapter().itemClickListener != null) {
                        // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while the row
                        // is being removed or before layout. The listener receives it unchanged
                        // and must check it before indexing items.
                        getAdapter().itemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });

            mIvPrescription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapter().itemClickListener != null) {
                        // Taps on the thumbnail pass the thumbnail view rather than the row, so
                        // the listener can tell the two apart by the view it receives.
                        getAdapter().itemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });

        }

        private MylabOrderListAdapter getAdapter() {
            return MylabOrderListAdapter.this;
        }

    }

    @Override
    public int getItemCount() {
        // items must be non-null. An empty list yields zero rows and no bind calls.
        return items.size();
    }
}
