/*
 * Renders orders as rows showing the order number, pharmacy, address, discount range, date, a
 * coloured status badge, a payment badge and a thumbnail of the first prescription attachment
 * loaded with Glide. Taps on the row body or on the thumbnail go to one ItemClickListener with the
 * tapped view and the position. onBindViewHolder rereads orders.get(i) for each field and makes
 * every display choice from exact string comparisons on the Order. Values it does not recognise
 * fall through without restyling, and null strings in the compared fields throw.
 */
package com.torvozo.myhealthchart.adapter;

import android.content.Context;
import android.text.TextUtils;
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

import e.n.b.callback.ItemClickListener;
import health.article.ArticleImage;
import order.Order;
import app.support.AppUtils;

import java.text.DecimalFormat;
import java.util.List;

public class MyCartListAdapter extends RecyclerView.Adapter {
    /**
     * May be null. Both tap handlers check it before calling.
     */
    public ItemClickListener clickListener;
    public Context context;
    /**
     * Stored by reference from the constructor and indexed directly by the bind position.
     */
    public List<Order> orders;

    public class ViewHolder extends RecyclerView.ViewHolder {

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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // No NO_POSITION check is made here, so the listener can receive -1 for a row that is
            // being removed and must guard its own index use.
            mLinearItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (MyCartListAdapter.this.clickListener != null) {
                        MyCartListAdapter.this.clickListener.onItemClick(view, ViewHolder.this.getAdapterPosition());
                    }
                }
            });
            // A thumbnail tap reports the ImageView rather than the row, which lets the listener
            // treat opening the prescription apart from opening the order.
            mIvPrescription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (MyCartListAdapter.this.clickListener != null) {
                        MyCartListAdapter.this.clickListener.onItemClick(view, ViewHolder.this.getAdapterPosition());
                    }
                }
            });
        }
    }

    public MyCartListAdapter(Context context, List<Order> list) {
        this.context = context;
        this.orders = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.list_my_cart, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mTxtPrescriptionName.setText(this.orders.get(i).getOrderNumber());
        viewHolder.mTxtPharmacyName.setText(this.orders.get(i).getPharmacy());
        viewHolder.mTxtAddress.setText(this.orders.get(i).getPharmacyAddress());
        // This raw discount text is overwritten below whenever getDiscountMin() is non-empty.
        viewHolder.mTxtDiscount.setText(this.orders.get(i).getDiscount());
        viewHolder.mTxtDateTime.setText(this.orders.get(i).getOrderDate());
        viewHolder.mTxtStatus.setText(this.orders.get(i).getOrderStatus());
        // The status label is swapped to "Return", but the colour chain below still tests the raw
        // status, so this row gets the reject style.
        if (this.orders.get(i).getOrderStatus().equals("Delivery Attempted")) {
            viewHolder.mTxtStatus.setText("Return");
        }
        if (!TextUtils.isEmpty(this.orders.get(i).getDiscountMin())) {
            viewHolder.mTxtDiscount.setVisibility(0);
            // Both bounds are parsed as integers, so a non-numeric value or a null max with a
            // present min throws NumberFormatException. Example: min "10" and max "10" give "10%",
            // and min "5" and max "15" give "5 - 15%".
            if (Integer.parseInt(this.orders.get(i).getDiscountMin()) == Integer.parseInt(this.orders.get(i).getDiscountMax())) {
                viewHolder.mTxtDiscount.setText(this.orders.get(i).getDiscountMax() + "%");
            } else {
                TextView textView = viewHolder.mTxtDiscount;
                StringBuilder sb = new StringBuilder();
                sb.append(this.orders.get(i).getDiscountMin());
                sb.append(" - ");
                sb.append(this.orders.get(i).getDiscountMax());
                sb.append("%");
                textView.setText(sb.toString());
            }
        } else {
            // With no minimum the badge is GONE, so any text set above stays hidden.
            viewHolder.mTxtDiscount.setVisibility(8);
        }
        // A null or empty prescription list shows the app logo.
        if (this.orders.get(i).getPrescription() == null || this.orders.get(i).getPrescription().size() <= 0) {
            Glide.with(this.context).load(Integer.valueOf(R.drawable.app_logo)).into(viewHolder.mIvPrescription);
        } else if (((ArticleImage) this.orders.get(i).getPrescription().get(0)).getMimetype().equalsIgnoreCase("application/pdf")) {
            Glide.with(this.context).load(Integer.valueOf(R.drawable.pdf_place_holder)).apply(AppUtils.getPrescriptionPlaceholderOptions()).into(viewHolder.mIvPrescription);
        } else {
            // Image attachments load from getImage() with AppUtils' placeholder options.
            Glide.with(this.context).load(((ArticleImage) this.orders.get(i).getPrescription().get(0)).getImage()).apply(AppUtils.getPrescriptionPlaceholderOptions()).into(viewHolder.mIvPrescription);
        }
        // Each status badge sets both the background and the text colour. A status outside this
        // chain leaves both as they were on the recycled view.
        if (this.orders.get(i).getOrderStatus().equals("Packing Order")) {
            viewHolder.mTxtStatus.setBackground(ContextCompat.getDrawable(this.context, R.drawable.bg_accept));
            viewHolder.mTxtStatus.setTextColor(ContextCompat.getColor(this.context, R.color.color_accept));
        } else if (this.orders.get(i).getOrderStatus().equals("Rejected") || this.orders.get(i).getOrderStatus().equals("Delivery Attempted") || this.orders.get(i).getOrderStatus().equals("Payment Pending")) {
            viewHolder.mTxtStatus.setBackground(ContextCompat.getDrawable(this.context, R.drawable.bg_reject));
            viewHolder.mTxtStatus.setTextColor(ContextCompat.getColor(this.context, R.color.color_reject));
        } else if (this.orders.get(i).getOrderStatus().equals("Cancelled")) {
            viewHolder.mTxtStatus.setBackground(ContextCompat.getDrawable(this.context, R.drawable.bg_cancel));
            viewHolder.mTxtStatus.setTextColor(ContextCompat.getColor(this.context, R.color.color_cancel));
        } else if (this.orders.get(i).getOrderStatus().equals("Checking Order")) {
            viewHolder.mTxtStatus.setBackground(ContextCompat.getDrawable(this.context, R.drawable.bg_pending));
            viewHolder.mTxtStatus.setTextColor(ContextCompat.getColor(this.context, R.color.color_pending));
        } else if (this.orders.get(i).getOrderStatus().equals("Delivered")) {
            viewHolder.mTxtStatus.setBackground(ContextCompat.getDrawable(this.context, R.drawable.bg_delivered));
            viewHolder.mTxtStatus.setTextColor(ContextCompat.getColor(this.context, R.color.color_Delivered));
        } else if (this.orders.get(i).getOrderStatus().equals("Ready For Pickup")) {
            viewHolder.mTxtStatus.setBackground(ContextCompat.getDrawable(this.context, R.drawable.bg_assigned));
            viewHolder.mTxtStatus.setTextColor(ContextCompat.getColor(this.context, R.color.color_assign));
        } else if (this.orders.get(i).getOrderStatus().equals("Out For Delivery")) {
            viewHolder.mTxtStatus.setBackground(ContextCompat.getDrawable(this.context, R.drawable.bg_pickup));
            viewHolder.mTxtStatus.setTextColor(ContextCompat.getColor(this.context, R.color.color_pickup));
        }
        // Cash on delivery is checked first, so it shows the "Cash On Delivery" badge whatever the
        // order or payment status is. A null getPaymentType() throws here.
        if (this.orders.get(i).getPaymentType().equals("cod")) {
            viewHolder.mTxtPaid.setVisibility(0);
            viewHolder.mTxtPaid.setBackground(ContextCompat.getDrawable(this.context, R.drawable.bg_accept));
            viewHolder.mTxtPaid.setTextColor(ContextCompat.getColor(this.context, R.color.color_accept));
            viewHolder.mTxtPaid.setText("Cash On Delivery");
        } else if (this.orders.get(i).getOrderStatus().equals("Ready For Pickup") && !TextUtils.isEmpty(this.orders.get(i).getPaymentStatus()) && this.orders.get(i).getPaymentStatus().equals("unpaid")) {
            // Unpaid pickup orders show a pay button unless only offline payment is allowed
            if (this.orders.get(i).getAllowedPaymentMethod().equalsIgnoreCase("offline")) {
                // When only offline payment is allowed, the pay badge stays GONE. Its text and the
                // styling below are still applied but not shown.
                viewHolder.mTxtPaid.setVisibility(8);
                viewHolder.mTxtPaid.setText("Pay");
            } else {
                viewHolder.mTxtPaid.setVisibility(0);
                if (this.orders.get(i).getNetPayableAmount() != null) {
                    // The pattern "#0.00" keeps at least one integer digit and exactly two
                    // decimals. Example: "250" becomes "250.00" and "0.5" becomes "0.50". Text
                    // that is not a number makes parseDouble throw.
                    String amount = new DecimalFormat("#0.00").format(Double.parseDouble(this.orders.get(i).getNetPayableAmount()));
                    // The result reads "Pay", then the R.string.rs text, then the formatted
                    // amount, separated by spaces.
                    viewHolder.mTxtPaid.setText("Pay " + this.context.getResources().getString(R.string.rs) + " " + amount);
                } else {
                    viewHolder.mTxtPaid.setText("Pay ");
                }
            }
            // This styling runs for both the hidden and the shown pay badge.
            viewHolder.mTxtPaid.setBackground(this.context.getResources().getDrawable(R.drawable.shape_primary_radius));
            viewHolder.mTxtPaid.setTextColor(this.context.getResources().getColor(R.color.white));
        } else if (TextUtils.isEmpty(this.orders.get(i).getPaymentStatus()) || !this.orders.get(i).getPaymentStatus().equals("paid")) {
            viewHolder.mTxtPaid.setVisibility(8);
        } else {
            // Only a payment status of exactly "paid" reaches this green "Paid" badge.
            viewHolder.mTxtPaid.setVisibility(0);
            viewHolder.mTxtPaid.setBackground(ContextCompat.getDrawable(this.context, R.drawable.bg_accept));
            viewHolder.mTxtPaid.setTextColor(ContextCompat.getColor(this.context, R.color.color_accept));
            viewHolder.mTxtPaid.setText("Paid");
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size. An empty list shows no rows and a null list throws.
        return this.orders.size();
    }
}
