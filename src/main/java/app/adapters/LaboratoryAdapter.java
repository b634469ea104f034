/*
 * Lists laboratories with a logo, name, address and an open-or-closed badge, and passes taps to an
 * optional listener. onCreateViewHolder looks up seven views and wraps them in a DetailRowBinding.
 * onBindViewHolder loads the logo through Glide and sets the texts from the Lab at that position.
 * It uses the context stored by the constructor for Glide, strings and drawables. The holder
 * reports clicks on the container with the position current at click time.
 */
package app.adapters;

import android.content.Context;

import com.bumptech.glide.Glide;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvozo.myhealthchart.R;

import app.binding.DetailRowBinding;
import e.n.b.callback.ItemClickListener;
import app.pharmacy.order.detail.Lab;
import app.support.AppUtils;

import java.util.List;

public class LaboratoryAdapter extends RecyclerView.Adapter {
    /**
     * Binding uses this for Glide, string and drawable lookups, so it must stay valid while the
     * list is shown.
     */
    public Context context;
    public List<Lab> items;
    public ItemClickListener listener;

    public LaboratoryAdapter(Context context, List<Lab> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_select_laboratory, parent, false);
        // When a lookup fails, id receives that view's resource id, so the exception names the
        // first missing view, starting with linearItem.
        int id = R.id.linearItem;
        LinearLayout layout = view.findViewById(id);
        if (layout != null) {
            int id2 = R.id.mIvPharmacyImg;
            ImageView image = view.findViewById(id2);
            if (image != null) {
                int id3 = R.id.mTxtAddress;
                TextView address = view.findViewById(id3);
                if (address != null) {
                    int id4 = R.id.mTxtDiscount;
                    TextView discount = view.findViewById(id4);
                    if (discount != null) {
                        int id5 = R.id.mTxtDistance;
                        TextView distance = view.findViewById(id5);
                        if (distance != null) {
                            int id6 = R.id.mTxtPharmacyName;
                            TextView pharmacyName = view.findViewById(id6);
                            if (pharmacyName != null) {
                                int id7 = R.id.mTxtRating;
                                TextView rating = view.findViewById(id7);
                                if (rating != null) {
                                    // This cast succeeds only if the inflated root is a
                                    // LinearLayoutCompat.
                                    final DetailRowBinding binding = new DetailRowBinding((LinearLayoutCompat) view, layout, image, address, discount, distance, pharmacyName, rating);
                                    return new LaboratoryHolder(binding);
                                } else {
                                    id = id7;
                                }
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
        LaboratoryHolder itemHolder = (LaboratoryHolder) holder;
        // Glide replaces any earlier load on this ImageView, so a recycled row does not end up
        // with another lab's logo. The request options come from AppUtils.getLogoOptions.
        Glide.with(context).load(items.get(position).getLabLogo()).apply(AppUtils.getLogoOptions()).into(itemHolder.binding.icon);

        itemHolder.binding.thirdText.setText(items.get(position).getLabName());
        itemHolder.binding.thirdText.setText(items.get(position).getLabName());
        itemHolder.binding.firstText.setText(items.get(position).getAddress());

        // Only the exact string "0" marks a lab as closed; any other value shows the open badge.
        // Both branches set the text and the background, so a recycled row drops its previous
        // badge. A null value throws NullPointerException here.
        if (items.get(position).getIsOpen().equals("0")) {
            itemHolder.binding.secondText.setText(context.getString(R.string.close_now));
            itemHolder.binding.secondText.setBackground(context.getDrawable(R.drawable.shape_red_rounded));
        } else {
            itemHolder.binding.secondText.setText(context.getString(R.string.open_now));
            itemHolder.binding.secondText.setBackground(context.getDrawable(R.drawable.shape_primary_radius));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class LaboratoryHolder extends RecyclerView.ViewHolder {
        public DetailRowBinding binding;

        public LaboratoryHolder(DetailRowBinding binding) {
            super(binding.rootView);
            this.binding = binding;
            binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener may be set after the adapter is built; while it is null, taps
                    // are ignored.
                    if (listener != null)
                        listener.onItemClick(v, getBindingAdapterPosition());
                }
            });
        }
    }
}
