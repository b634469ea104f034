/*
 * Lists lab packages in search results with the name, the price and an optional discount, and
 * passes taps to an optional listener. onCreateViewHolder looks up six views and wraps them in a
 * FourTextBinding. onBindViewHolder parses the string price fields of each LabPackage and formats
 * them, and the holder reports clicks with the current position. In the binding, thirdText is the
 * name, fourthText the final price, secondText the struck-through list price and firstText the
 * savings label.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvozo.myhealthchart.R;

import app.binding.FourTextBinding;
import e.n.b.callback.ItemClickListener;
import app.pharmacy.order.detail.LabPackage;
import util.json.JsonUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class HealthPackageSearchAdapter extends RecyclerView.Adapter {
    public List<LabPackage> items;
    public ItemClickListener listener;


    public HealthPackageSearchAdapter(Context context, List<LabPackage> items) {
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_health_packages_search, parent, false);
        // Each failed lookup copies its resource id into id, so the exception names the first view
        // that is missing. If linearItem itself is missing, id is still linearItem.
        int id = R.id.linearItem;
        LinearLayout layout = view.findViewById(id);
        if (layout != null) {
            int id2 = R.id.mIvPharmacyImg;
            ImageView image = view.findViewById(id2);
            if (image != null) {
                int id3 = R.id.mTxtDiscount;
                TextView discount = view.findViewById(id3);
                if (discount != null) {
                    int id4 = R.id.mTxtDiscoutPrice;
                    TextView discoutPrice = view.findViewById(id4);
                    if (discoutPrice != null) {
                        int id5 = R.id.mTxtPackageName;
                        TextView packageName = view.findViewById(id5);
                        if (packageName != null) {
                            int id6 = R.id.mTxtPrice;
                            TextView mTxtPrice = view.findViewById(id6);
                            if (mTxtPrice != null) {
                                // The inflated root is cast to LinearLayoutCompat, so the layout's
                                // root must be that type.
                                final FourTextBinding binding = new FourTextBinding((LinearLayoutCompat) view, layout, image, discount, discoutPrice, packageName, mTxtPrice);
                                return new HealthPackageSearchHolder(binding);
                            } else {
                                id = id6;
                            }
                        } else {
                            id = id5;
                        }
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        String format = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(format));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HealthPackageSearchHolder itemHolder = (HealthPackageSearchHolder) holder;
        itemHolder.binding.thirdText.setText(items.get(position).getPackageName());

        // The offer price is stored as a string; a non-numeric value throws NumberFormatException
        // here during binding.
        double offerPrice = Double.parseDouble(items.get(position).getPackageOfferPrice());

        // An offer of zero or less means no discount: the savings label and the struck price are
        // hidden, and only the list price is shown. Visibility is set in both branches because a
        // recycled holder may come from the other case.
        if (offerPrice <= 0) {
            itemHolder.binding.secondText.setVisibility(View.GONE);
            itemHolder.binding.firstText.setVisibility(View.GONE);
            itemHolder.binding.fourthText.setText(JsonUtils.startBuilder("₹ ").append(items.get(position).getPackagePrice()).toString());
        } else {
            itemHolder.binding.secondText.setVisibility(View.VISIBLE);
            itemHolder.binding.firstText.setVisibility(View.VISIBLE);
            itemHolder.binding.secondText.setText(JsonUtils.startBuilder("₹ ").append(items.get(position).getPackagePrice()).toString());
            // Adds the strike-through flag while keeping the view's other paint flags.
            itemHolder.binding.secondText.setPaintFlags(itemHolder.binding.secondText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            double mainPrice = Double.parseDouble(items.get(position).getPackagePrice());
            // percent works out equal to offerPrice, so the offer field is used as a discount
            // percentage, and the int cast drops any fraction. Example: an offer of 12.7 with a
            // price of 500 gives the label "save 12%" and a final price of 500 - 5 * 12 = 440.
            double percent = (offerPrice / 100) * 100;
            itemHolder.binding.firstText.setText("save " + (int) percent + "%");
            double sum = mainPrice - ((mainPrice / 100) * ((int) percent));
            // Locale.US symbols make the decimal separator a dot, so Double.parseDouble can read
            // the formatted text back whatever the device locale is. The pattern keeps at most two
            // decimals.
            DecimalFormat df = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));
            itemHolder.binding.fourthText.setText(JsonUtils.startBuilder("₹ ").append(Double.parseDouble(df.format(sum))).toString());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class HealthPackageSearchHolder extends RecyclerView.ViewHolder {
        public FourTextBinding binding;

        public HealthPackageSearchHolder(FourTextBinding binding) {
            super(binding.rootView);
            this.binding = binding;
            binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because holders are reused. It can be
                    // RecyclerView.NO_POSITION during a pending update.
                    if (listener != null)
                        listener.onItemClick(v, getBindingAdapterPosition());
                }
            });
        }
    }
}
