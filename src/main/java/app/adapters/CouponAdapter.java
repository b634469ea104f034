/*
 * RecyclerView adapter that renders a list of coupons in two alternating styles.
 * onCreateViewHolder inflates item_coupon, looks up each child view and packs them into a
 * CouponItemBinding, and fails fast if any is missing. The holder records the layout's default
 * background, button and text colours when it is created. onBindViewHolder chooses a style from
 * the row's parity and the source string, then fills in the code, a formatted expiry date and the
 * discount text. Taps on the apply button reach the listener field with the row's position.
 */
package app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.torvozo.myhealthchart.R;

import app.binding.CouponItemBinding;
import e.n.b.callback.ItemClickListener;
import app.pharmacy.order.Coupon;
import util.json.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CouponAdapter extends RecyclerView.Adapter {

    /**
     * Holds one row's binding together with the styling read right after inflation, so a holder
     * that was styled blue can be returned to its defaults.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {

        public CouponItemBinding binding;


        /**
         * Read before any bind has changed them; restoreDefaultStyle() puts these back.
         */
        private final Drawable defaultLayoutBg;
        private final Drawable defaultBtnBg;
        private final TextView[] styledTexts;
        private final ColorStateList[] defaultTextColors;

        public CouponViewHolder(CouponItemBinding binding) {
            super(binding.root);
            this.binding = binding;

            defaultLayoutBg = binding.layoutBg.getBackground();
            defaultBtnBg = binding.btnApply.getBackground();
            // styledTexts and defaultTextColors are parallel arrays: entry i of defaultTextColors
            // is the original colour list of styledTexts[i].
            styledTexts = new TextView[]{binding.txtValid, binding.txtDate, binding.txtCode,
                    binding.txtAmount, binding.txtInfo1, binding.txtInfo2};
            defaultTextColors = new ColorStateList[styledTexts.length];
            for (int i = 0; i < styledTexts.length; i++) {
                defaultTextColors[i] = styledTexts[i].getTextColors();
            }

            binding.btnApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The position is read when the click happens rather than when the row is
                        // bound, so it follows moves in the list.
                        listener.onItemClick(view, getBindingAdapterPosition());
                    }
                }
            });
        }

        /**
         * Needed because RecyclerView reuses holders: a holder styled blue at position 1 and
         * rebound at position 2 would otherwise stay blue. The bag image is not restored here;
         * each bind sets it separately.
         */
        private void restoreDefaultStyle() {
            binding.layoutBg.setBackground(defaultLayoutBg);
            binding.btnApply.setBackground(defaultBtnBg);
            for (int i = 0; i < styledTexts.length; i++) {
                styledTexts[i].setTextColor(defaultTextColors[i]);
            }
        }

    }

    public Context context;
    /**
     * Kept by reference and read on every count and bind, so changes to the caller's list show up
     * after a notify call.
     */
    public List<Coupon> couponContentList;
    public ItemClickListener listener;
    /**
     * Compared with "lab" on every bind to choose the lab images, and any other value selects the
     * bag images; equals is called on it, so it must be non-null.
     */
    public String source;

    public CouponAdapter(Context context, List<Coupon> couponContentList, String source) {
        this.context = context;
        this.couponContentList = couponContentList;
        this.source = source;
    }


    @Override
    public int getItemCount() {
        // Writes the list size to the error log each time RecyclerView asks for the count.
        Log.e("couponContentList", "couponContentList==" + couponContentList.size());
        return couponContentList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_coupon, parent, false);

        // Each findViewById returns null when item_coupon has no view with that id, which the
        // chain below checks in order.
        AppCompatButton btnApply = (AppCompatButton) view.findViewById(R.id.btn_apply);
        ImageView imgBag = (ImageView) view.findViewById(R.id.img_bag);
        RelativeLayout layoutBg = (RelativeLayout) view.findViewById(R.id.layout_bg);
        TextView txtAmount = (TextView) view.findViewById(R.id.txt_amount);
        TextView txtCode = (TextView) view.findViewById(R.id.txt_code);
        TextView txtDate = (TextView) view.findViewById(R.id.txt_date);
        TextView txtInfo1 = (TextView) view.findViewById(R.id.txt_info1);
        TextView txtInfo2 = (TextView) view.findViewById(R.id.txt_info2);
        TextView txtValid = (TextView) view.findViewById(R.id.txt_valid);

        // The first child view that is missing is reported by its resource name.
        int missingId;
        if (btnApply == null) {
            missingId = R.id.btn_apply;
        } else if (imgBag == null) {
            missingId = R.id.img_bag;
        } else if (layoutBg == null) {
            missingId = R.id.layout_bg;
        } else if (txtAmount == null) {
            missingId = R.id.txt_amount;
        } else if (txtCode == null) {
            missingId = R.id.txt_code;
        } else if (txtDate == null) {
            missingId = R.id.txt_date;
        } else if (txtInfo1 == null) {
            missingId = R.id.txt_info1;
        } else if (txtInfo2 == null) {
            missingId = R.id.txt_info2;
        } else if (txtValid == null) {
            missingId = R.id.txt_valid;
        } else {
            // The root view is cast to RelativeLayout, so item_coupon's root must be one.
            CouponItemBinding binding = new CouponItemBinding((RelativeLayout) view, btnApply, imgBag, layoutBg,
                    txtAmount, txtCode, txtDate, txtInfo1, txtInfo2, txtValid);

            return new CouponViewHolder(binding);
        }
        // getResourceName gives the package-qualified name of the id, so the message names the
        // missing layout entry.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponViewHolder viewHolder = (CouponViewHolder) holder;
        Coupon couponContent = couponContentList.get(position);

        // The two branches share the odd-row colours and button and differ only in the bag image.
        // Example: position 4 gives 4 % 2 = 0, the default style; position 7 gives 1, the blue
        // style.
        if (source.equals("lab")) {
            // Even rows restore the default background, text colours and button, then set the image.
            // Odd rows switch the background, text colours, button and image to the blue set.
            switch (position % 2) {
                case 0:
                    viewHolder.restoreDefaultStyle();
                    viewHolder.binding.imgBag.setImageDrawable(context.getDrawable(R.drawable.lab_coffe));
                    break;
                case 1:
                    viewHolder.binding.layoutBg.setBackground(context.getDrawable(R.drawable.blue_background));
                    JsonUtils.setTextColor(context, R.color.light_blue_65, viewHolder.binding.txtValid);
                    JsonUtils.setTextColor(context, R.color.light_blue_93, viewHolder.binding.txtDate);
                    JsonUtils.setTextColor(context, R.color.blue, viewHolder.binding.txtCode);
                    JsonUtils.setTextColor(context, R.color.blue, viewHolder.binding.txtAmount);
                    JsonUtils.setTextColor(context, R.color.blue, viewHolder.binding.txtInfo1);
                    JsonUtils.setTextColor(context, R.color.blue, viewHolder.binding.txtInfo2);
                    viewHolder.binding.btnApply.setBackground(context.getDrawable(R.drawable.blue_button));
                    viewHolder.binding.imgBag.setImageDrawable(context.getDrawable(R.drawable.lab_blue));
                    break;
            }
        } else {
            // Same parity rule as the lab branch, using the non-lab images.
            switch (position % 2) {
                case 0:
                    viewHolder.restoreDefaultStyle();
                    viewHolder.binding.imgBag.setImageDrawable(context.getDrawable(R.drawable.coffi_bag));
                    break;
                case 1:
                    viewHolder.binding.layoutBg.setBackground(context.getDrawable(R.drawable.blue_background));
                    JsonUtils.setTextColor(context, R.color.light_blue_65, viewHolder.binding.txtValid);
                    JsonUtils.setTextColor(context, R.color.light_blue_93, viewHolder.binding.txtDate);
                    JsonUtils.setTextColor(context, R.color.blue, viewHolder.binding.txtCode);
                    JsonUtils.setTextColor(context, R.color.blue, viewHolder.binding.txtAmount);
                    JsonUtils.setTextColor(context, R.color.blue, viewHolder.binding.txtInfo1);
                    JsonUtils.setTextColor(context, R.color.blue, viewHolder.binding.txtInfo2);
                    viewHolder.binding.btnApply.setBackground(context.getDrawable(R.drawable.blue_button));
                    viewHolder.binding.imgBag.setImageDrawable(context.getDrawable(R.drawable.blue_bag));
                    break;
            }
        }

        viewHolder.binding.txtCode.setText(couponContent.getCode());

        // validTo is expected as yyyy-MM-dd; if parsing or formatting throws, the catch leaves
        // outputDate as the raw input.
        String inputDate = couponContent.getValidTo();

        String outputDate = inputDate;
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = inputFormat.parse(inputDate);

            // Ordinal suffix of the day of month (1st, 2nd, 3rd, 11th-13th, ...).
            int day = Integer.parseInt(new SimpleDateFormat("d", Locale.getDefault()).format(date));
            // Example: day 22 is outside 11-13 and 22 % 10 = 2, so the suffix is "nd"; day 12
            // stays "th" because 11-13 are excluded before the modulo check.
            String suffix = "th";
            if (day < 11 || day > 13) {
                switch (day % 10) {
                    case 1:
                        suffix = "st";
                        break;
                    case 2:
                        suffix = "nd";
                        break;
                    case 3:
                        suffix = "rd";
                        break;
                }
            }

            // The quotes make SimpleDateFormat print the suffix literally, so day 3 in March
            // prints as "3rd March" and then the year; month names follow the default locale.
            SimpleDateFormat outputFormat = new SimpleDateFormat("d'" + suffix + "' MMMM yyyy", Locale.getDefault());
            outputDate = outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.binding.txtDate.setText(outputDate);

        // A discountType of "flat" shows the rs resource text, the amount and " OFF*"; any other
        // type puts the text from startBuilder("UpTo ") in front. getDiscountType() must be
        // non-null here.
        if ((couponContent.getDiscountType().equals("flat"))) {
            viewHolder.binding.txtAmount.setText(context.getString(R.string.rs)+" "+couponContent.getAmount() + " OFF*");
        }else {
            viewHolder.binding.txtAmount.setText(JsonUtils.startBuilder("UpTo ") + context.getString(R.string.rs)+" "+couponContent.getAmount() + " OFF*");
        }
    }

}
