/*
 * Renders invoice lines as one text label per row. For each row it decides whether to hide it,
 * whether to add the rupee sign, how to format the amount, and which font and color to use. The
 * caller fills the public items list and sets paymentMode and paymentStatus. onBindViewHolder
 * reads these at bind time, so changing them needs a notify call before it shows. Rows are told
 * apart by the slug field and, for coupon codes, also by the key.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvozo.myhealthchart.R;

import app.binding.AmountItemBinding;
import app.pharmacy.order.InvoiceResponse;
import util.json.JsonUtils;

import java.util.ArrayList;

public class PaymentSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<InvoiceResponse.InvoiceItem> items;
    /**
     * Both fields start empty, so the net payable row shows its stored value. Only mode "upi" with
     * status "paid" replaces that value with 0.
     */
    public String paymentMode = "", paymentStatus = "";

    public PaymentSummaryAdapter(Context context) {
        this.context = context;
        // The list starts empty, so getItemCount is 0 until the caller adds lines.
        items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final AmountItemBinding binding = AmountItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PaymentSummaryHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PaymentSummaryHolder itemHolder = (PaymentSummaryHolder) holder;
        // A missing value, or the literal text "null", hides the row and returns early, so none of
        // the checks below run on a null value.
        if (items.get(position).getValue() == null || items.get(position).getValue().equals("null")) {
            itemHolder.binding.label.setVisibility(View.GONE);
            return;
        }

        // Zero, empty and flag rows are hidden; only a zero net payable amount is still shown.
        if (items.get(position).getValue().equals("0") || TextUtils.isEmpty(items.get(position).getValue()) || items.get(position).getSlug().equals("IsCouponUsed") || items.get(position).getSlug().equals("WalletUsed") || items.get(position).getSlug().equals("HealthArenaDiscount") || items.get(position).getSlug().equals("IsPackageDiscount") || items.get(position).getSlug().equals("IsHealthArenaDiscount")) {
            itemHolder.binding.label.setVisibility(View.GONE);
            // Example: a NetPayableAmount row with value "0" lands here and is shown as "key : 0"
            // in semibold black, with no rupee sign.
            if (items.get(position).getSlug().equals("NetPayableAmount") && items.get(position).getValue().equals("0")) {
                itemHolder.binding.label.setVisibility(View.VISIBLE);
                JsonUtils.setTextColor(context, R.color.black, itemHolder.binding.label);
                Typeface typeface = context.getResources().getFont(R.font.poppins_semibold);
                itemHolder.binding.label.setTypeface(typeface);
                // Html.fromHtml lets the font tag color the amount. The key and value text is
                // parsed as HTML along with it.
                itemHolder.binding.label.setText(Html.fromHtml(new StringBuilder().append(items.get(position).getKey()).append(" : ").append("<font color='#000000'>").append(items.get(position).getValue()).append("</font>").toString()));
            }
        } else {
            itemHolder.binding.label.setVisibility(View.VISIBLE);
            // Each visible branch sets the typeface because holders are recycled and would
            // otherwise keep the font of the previous row.
            if (items.get(position).getSlug().equals("NetPayableAmount")) {
                if (!TextUtils.isEmpty(paymentMode)) {
                    // A paid UPI order always shows a net payable of 0, whatever value the line
                    // holds.
                    if (paymentMode.equals("upi") && paymentStatus.equals("paid")) {
                        JsonUtils.setTextColor(context, R.color.black, itemHolder.binding.label);
                        Typeface typeface = context.getResources().getFont(R.font.poppins_semibold);
                        itemHolder.binding.label.setTypeface(typeface);
                        itemHolder.binding.label.setText(Html.fromHtml(new StringBuilder().append(items.get(position).getKey()).append(" : ").append("₹").append(" ").append("<font color='#000000'>").append("0").append("</font>").toString()));
                    } else {
                        JsonUtils.setTextColor(context, R.color.black, itemHolder.binding.label);
                        Typeface typeface = context.getResources().getFont(R.font.poppins_semibold);
                        itemHolder.binding.label.setTypeface(typeface);
                        // The value must parse as a number; non-numeric text throws
                        // NumberFormatException during binding.
                        final String amount = JsonUtils.formatDecimal("#0.00", Double.parseDouble(items.get(position).getValue()));
                        itemHolder.binding.label.setText(Html.fromHtml(new StringBuilder().append(items.get(position).getKey()).append(" : ").append("₹").append(" ").append("<font color='#316500'>").append(amount).append("</font>").toString()));
                    }
                } else {
                    JsonUtils.setTextColor(context, R.color.black, itemHolder.binding.label);
                    Typeface typeface = context.getResources().getFont(R.font.poppins_semibold);
                    itemHolder.binding.label.setTypeface(typeface);
                    final String amount = JsonUtils.formatDecimal("#0.00", Double.parseDouble(items.get(position).getValue()));
                    itemHolder.binding.label.setText(Html.fromHtml(new StringBuilder().append(items.get(position).getKey()).append(" : ").append("₹").append(" ").append("<font color='#316500'>").append(amount).append("</font>").toString()));
                }
            } else {
                // PackageDiscount shows the stored text after the rupee sign without reformatting
                // it.
                if (items.get(position).getSlug().equals("PackageDiscount")) {
                    Typeface typeface = context.getResources().getFont(R.font.poppins_regular);
                    itemHolder.binding.label.setTypeface(typeface);
                    itemHolder.binding.label.setText(new StringBuilder().append(items.get(position).getKey()).append(" : ").append("₹").append(" ").append(items.get(position).getValue()).toString());
                } else if (items.get(position).getKey().equals("CouponCodeUsed")) {
                    Typeface typeface = context.getResources().getFont(R.font.poppins_regular);
                    itemHolder.binding.label.setTypeface(typeface);
                    itemHolder.binding.label.setText(new StringBuilder().append(items.get(position).getKey()).append(" : ").append(items.get(position).getValue()).toString());
                } else if (items.get(position).getSlug().equals("HealthArenaDiscount")) {
                    Typeface typeface = context.getResources().getFont(R.font.poppins_regular);
                    itemHolder.binding.label.setTypeface(typeface);
                    itemHolder.binding.label.setText(Html.fromHtml(new StringBuilder().append(items.get(position).getKey()).append(" : ").append("₹").append(" ").append(items.get(position).getValue()).toString()));
                } else {
                    if (items.get(position).getSlug().equals("CouponCodeUsed")) {
                        Typeface typeface = context.getResources().getFont(R.font.poppins_regular);
                        itemHolder.binding.label.setTypeface(typeface);
                        itemHolder.binding.label.setText(Html.fromHtml(new StringBuilder().append(items.get(position).getKey()).append(" : ").append(items.get(position).getValue()).toString()));
                    } else {
                        // All remaining rows are money lines: the value is parsed as a number and
                        // formatted with the pattern #0.00 before the rupee sign is added.
                        final String amount = JsonUtils.formatDecimal("#0.00", Double.parseDouble(items.get(position).getValue()));
                        Typeface typeface = context.getResources().getFont(R.font.poppins_regular);
                        itemHolder.binding.label.setTypeface(typeface);
                        itemHolder.binding.label.setText(items.get(position).getKey() + " : " + "₹" + " " + amount);
                    }

                }

            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PaymentSummaryHolder extends RecyclerView.ViewHolder {
        public AmountItemBinding binding;

        public PaymentSummaryHolder(AmountItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
