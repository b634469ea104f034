/*
 * Feeds a ViewPager2 with cards inflated from item_ongoing_order, one per
 * OrdersResponse.OrderStatusItem, each showing the order's number, type and status strings. The
 * click listener is attached once per created view and is given the adapter itself, not a
 * position. Through the adapter, the orders list and the pager can be reached as public fields.
 */
package com.torvozo.myhealthchart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torvozo.myhealthchart.R;

import java.util.ArrayList;

import app.adapters.MyOrderClickListener;
import app.pharmacy.order.OrdersResponse;

/**
 * Ongoing-orders carousel on the home screen: one card per order with its number, type and
 * status. A tap on a card opens the order list.
 */
public class AdapterOrderViewPager extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<OrdersResponse.OrderStatusItem> orders;
    /**
     * The pager that shows these cards. It is supplied by the owner and exposed as a public field
     * next to orders.
     */
    public ViewPager2 viewPager;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTxtOrderNumber;
        public TextView mTxtOrderType;
        public TextView mTxtOrderStatus;

        public ViewHolder(View view) {
            super(view);
            mTxtOrderNumber = view.findViewById(R.id.mTxtOrderNumber);
            mTxtOrderType = view.findViewById(R.id.mTxtOrderType);
            mTxtOrderStatus = view.findViewById(R.id.mTxtOrderStatus);
        }
    }

    public AdapterOrderViewPager(Context context, ArrayList<OrdersResponse.OrderStatusItem> orders, ViewPager2 viewPager) {
        this.context = context;
        this.orders = orders;
        this.viewPager = viewPager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ongoing_order, parent, false);
        // One listener is created per view, so a recycled card keeps the same listener across
        // binds. The listener is not told a position, because that changes as views are reused.
        view.setOnClickListener(new MyOrderClickListener(this));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // ViewPager2 asks only for positions below getItemCount(), which here means 0 to
        // orders.size() - 1.
        OrdersResponse.OrderStatusItem order = orders.get(position);
        viewHolder.mTxtOrderNumber.setText(order.getOrderNumber());
        viewHolder.mTxtOrderType.setText(order.getOrderType());
        viewHolder.mTxtOrderStatus.setText(order.getOrderStatus());
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }
}
