/*
 * RecyclerView adapter that renders invoice summary items, each as a single label built from the
 * item's key and value. The slug decides how a row is shown: flag slugs and zero or empty values
 * hide it, discounts and other amounts are formatted to two decimals, and the net payable row is
 * semibold with its amount coloured through inline HTML. paymentMethod and paymentStatus affect
 * only the net payable row. items starts empty and is filled by the caller, who must notify the
 * adapter afterwards.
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

public class SummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created empty in the constructor, so the count is zero until the caller adds items.
     */
    public ArrayList<InvoiceResponse.InvoiceItem> items;
    /**
     * An empty paymentMethod sends the net payable row down the plain formatted path;
     * paymentStatus is read only when the method is "upi".
     */
    public String paymentMethod = "";
    public String paymentStatus = "";
    public Context context;

    public class SummaryViewHolder extends RecyclerView.ViewHolder {

        public AmountItemBinding binding;


        public SummaryViewHolder(AmountItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;

        }

    }

    public SummaryAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        AmountItemBinding binding = AmountItemBinding.inflate(layoutInflater, parent, false);
        return new SummaryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SummaryViewHolder viewHolder = (SummaryViewHolder) holder;

        // Null or the literal text "null" hides the row; this test runs first so that the later
        // getValue().equals calls see a non-null value.
        if (items.get(position).getValue() == null || items.get(position).getValue().equals("null")) {
            viewHolder.binding.label.setVisibility(View.GONE);
        } else {
            // Zero, empty values and the flag slugs (coupon used, wallet used, discount type,
            // discount flag) hide the row.
            if (items.get(position).getValue().equals("0") || TextUtils.isEmpty(items.get(position).getValue()) ||
                    items.get(position).getSlug().equals("IsCouponUsed") || items.get(position).getSlug().equals("WalletUsed") ||
                    items.get(position).getSlug().equals("HealthArenaDiscountType") || items.get(position).getSlug().equals("IsHealthArenaDiscount")) {

                viewHolder.binding.label.setVisibility(View.GONE);

                // The one exception: a net payable of exactly "0" is still shown, in black
                // semibold with the raw value. A value such as "0.00" does not match here and goes
                // through the formatting branch instead.
                if (items.get(position).getSlug().equals("NetPayableAmount") && items.get(position).getValue().equals("0")) {
                    viewHolder.binding.label.setVisibility(View.VISIBLE);
                    JsonUtils.setTextColor(context, R.color.black, viewHolder.binding.label);
                    // Resources.getFont needs API level 26 or higher.
                    Typeface typeface = context.getResources().getFont(R.font.poppins_semibold);
                    viewHolder.binding.label.setTypeface(typeface);
                    viewHolder.binding.label.setText(Html.fromHtml(items.get(position).getKey() + " : <font color='#000000'>" + items.get(position).getValue() + "</font>"));
                }

            } else {

                // Reached for any value that is not zero or empty and whose slug is not one of the
                // hidden flag slugs.
                viewHolder.binding.label.setVisibility(View.VISIBLE);

                if (items.get(position).getSlug().equals("PharmacyDiscount")) {
                    Typeface typeface = context.getResources().getFont(R.font.poppins_regular);
                    viewHolder.binding.label.setTypeface(typeface);

                    // Double.parseDouble throws NumberFormatException for a non-numeric value, and
                    // bind does not catch it.
                    String roundoff = JsonUtils.formatDecimal("#0.00", Double.parseDouble(items.get(position).getValue()));
                    viewHolder.binding.label.setText(items.get(position).getKey() + " : ₹ " + roundoff);

                } else if (items.get(position).getSlug().equals("HealthArenaDiscount")) {
                    Typeface typeface = context.getResources().getFont(R.font.poppins_regular);
                    viewHolder.binding.label.setTypeface(typeface);

                    String roundoff = JsonUtils.formatDecimal("#0.00", Double.parseDouble(items.get(position).getValue()));
                    // Same text as the PharmacyDiscount row, but passed through Html.fromHtml, so
                    // any markup in the key is rendered.
                    viewHolder.binding.label.setText(Html.fromHtml(items.get(position).getKey() + " : ₹ " + roundoff));

                } else if (items.get(position).getSlug().equals("NetPayableAmount")) {

                    // For the net payable row, only a UPI payment with status "paid" shows a fixed
                    // 0 in black; every other case shows the formatted value in the #316500 font
                    // colour.
                    if (!TextUtils.isEmpty(paymentMethod)) {
                        if (paymentMethod.equals("upi")) {
                            if (paymentStatus.equals("paid")) {
                                JsonUtils.setTextColor(context, R.color.black, viewHolder.binding.label);
                                Typeface typeface = context.getResources().getFont(R.font.poppins_semibold);
                                viewHolder.binding.label.setTypeface(typeface);
                                // The stored value is ignored here, and 0 is shown without
                                // formatting.
                                viewHolder.binding.label.setText(Html.fromHtml(items.get(position).getKey() + " : ₹ <font color='#000000'>" + "0" + "</font>"));
                            } else {
                                JsonUtils.setTextColor(context, R.color.black, viewHolder.binding.label);
                                Typeface typeface = context.getResources().getFont(R.font.poppins_semibold);
                                viewHolder.binding.label.setTypeface(typeface);

                                String roundoff = JsonUtils.formatDecimal("#0.00", Double.parseDouble(items.get(position).getValue()));
                                viewHolder.binding.label.setText(Html.fromHtml(items.get(position).getKey() + " : ₹ <font color='#316500'>" + roundoff + "</font>"));
                            }
                        } else {
                            JsonUtils.setTextColor(context, R.color.black, viewHolder.binding.label);
                            Typeface typeface = context.getResources().getFont(R.font.poppins_semibold);
                            viewHolder.binding.label.setTypeface(typeface);

                            String roundoff = JsonUtils.formatDecimal("#0.00", Double.parseDouble(items.get(position).getValue()));
                            viewHolder.binding.label.setText(Html.fromHtml(items.get(position).getKey() + " : ₹ <font color='#316500'>" + roundoff + "</font>"));
                        }
                    } else {
                        JsonUtils.setTextColor(context, R.color.black, viewHolder.binding.label);
                        Typeface typeface = context.getResources().getFont(R.font.poppins_semibold);
                        viewHolder.binding.label.setTypeface(typeface);

                        String roundoff = JsonUtils.formatDecimal("#0.00", Double.parseDouble(items.get(position).getValue()));
                        viewHolder.binding.label.setText(Html.fromHtml(items.get(position).getKey() + " : ₹ <font color='#316500'>" + roundoff + "</font>"));
                    }

                } else if (items.get(position).getSlug().equals("CouponCodeUsed")){
                    // The coupon code is text, so it is shown raw, with no parseDouble and no
                    // currency sign.
                    Typeface typeface = context.getResources().getFont(R.font.poppins_regular);
                    viewHolder.binding.label.setTypeface(typeface);

                    viewHolder.binding.label.setText(items.get(position).getKey() + " : " + items.get(position).getValue());

                } else {

                    // Any other slug is treated as an amount: it is parsed, formatted with #0.00
                    // and shown after the ₹ sign.
                    String roundoff = JsonUtils.formatDecimal("#0.00", Double.parseDouble(items.get(position).getValue()));
                    Typeface typeface = context.getResources().getFont(R.font.poppins_regular);
                    viewHolder.binding.label.setTypeface(typeface);
                    viewHolder.binding.label.setText(items.get(position).getKey() + " : ₹ " + roundoff);
                }
            }
        }
    }

}
