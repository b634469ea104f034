/*
 * Displays order summaries as lab-report rows, each showing the order number and a day-month-year
 * date, and reports taps on a row's foreground layout to an optional ItemClickListener with the
 * row's adapter position.
 */
package com.torvozo.myhealthchart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvozo.myhealthchart.R;

import image.picker.StringUtils;
import e.n.b.callback.ItemClickListener;
import app.pharmacy.order.OrderSummary;

import java.util.List;

public class LabReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<OrderSummary> reports;
    /**
     * Public and set after construction; taps are ignored while it is null.
     */
    public ItemClickListener listener;

    public LabReportAdapter(Context context, List<OrderSummary> reports) {
        this.context = context;
        this.reports = reports;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View v = mInflater.inflate(R.layout.list_lab_report, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        // An empty order number or date writes "", so a recycled row does not keep the previous
        // report's text.
        if (StringUtils.isNotEmpty(reports.get(position).getOrderNumber())) {
            mHolder.mTxtReportName.setText(reports.get(position).getOrderNumber());
        } else {
            mHolder.mTxtReportName.setText("");
        }
        // The date must match "yyyy-MM-dd", with no time part, and is shown as "dd-MM-yyyy" with
        // the day first.
        if (StringUtils.isNotEmpty(reports.get(position).getDate())) {
            String formattedDate = StringUtils.formatDate(
                    StringUtils.parseDate(reports.get(position).getDate(), "yyyy-MM-dd"),
                    "dd-MM-yyyy");
            mHolder.mTxtDate.setText(formattedDate);
        } else {
            mHolder.mTxtDate.setText("");
        }
    }

    /**
     * An inner class, so the click handler reads the adapter's listener at tap time, which lets
     * the listener be assigned or replaced after rows exist.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mLinearForeGround)
        public LinearLayout mLinearForeGround;

        @BindView(R.id.mTxtReportName)
        public TextView mTxtReportName;

        @BindView(R.id.mTxtDate)
        public TextView mTxtDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mLinearForeGround.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is not checked for NO_POSITION, so it can be -1 if the row
                        // was removed before the tap is handled.
                        listener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }
}
