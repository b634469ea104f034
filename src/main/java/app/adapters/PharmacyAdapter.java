/*
 * Shows a list of labs or pharmacies, each with a Glide-loaded logo, name, address and an
 * open/closed badge. onCreateViewHolder checks that each of the nine required child views is
 * present and wraps them in a CardHeaderBinding. It throws naming the first one missing. Taps on
 * two of the row's text views are forwarded to an optional ItemClickListener with the row's
 * position. Binding restyles several views by the item's open flag, so recycled rows take on the
 * look for their current item.
 */
package app.adapters;

import android.content.Context;

import com.bumptech.glide.Glide;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvozo.myhealthchart.R;

import app.binding.CardHeaderBinding;
import e.n.b.callback.ItemClickListener;
import app.pharmacy.order.detail.Lab;
import app.support.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class PharmacyAdapter extends RecyclerView.Adapter {
    /**
     * May be null, in which case taps on the forwarding views do nothing.
     */
    public ItemClickListener listener;

    /**
     * Starts empty but is replaced by the list given to the constructor, which the adapter keeps
     * and reads from directly.
     */
    public List<Lab> items = new ArrayList<>();

    public Context context;


    public class PharmacyViewHolder extends RecyclerView.ViewHolder
    {

        public CardHeaderBinding binding;

        public PharmacyViewHolder(  final CardHeaderBinding binding) {
            super(binding.rootView);
            this.binding =binding;
            binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row itself does nothing
                }
            });
            // Both text views forward to the same listener, which gets the tapped view so it can
            // tell them apart.
            this.binding.statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read into a local once, so the null check and the call see the
                    // same listener.
                    ItemClickListener itemClickListener=listener;
                    if (itemClickListener !=null)
                    itemClickListener.onItemClick(v, PharmacyViewHolder.this.getBindingAdapterPosition());

                }
            });
            this.binding.valueText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemClickListener itemClickListener=listener;
                    if (itemClickListener !=null)
                    itemClickListener.onItemClick(v, PharmacyViewHolder.this.getBindingAdapterPosition());
                }
            });

        }


    }
    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int i) {
        PharmacyViewHolder pharmacyViewHolder = (PharmacyViewHolder) holder;

         // The logo goes through the shared options from AppUtils.getLogoOptions into the
         // binding's image view.
         Glide.with( this.context ).load( this.items.get( i ).getLabLogo() ).apply( AppUtils.getLogoOptions() ).into( pharmacyViewHolder.binding.imageView );
         pharmacyViewHolder.binding.subtitleText.setText( this.items.get( i ).getLabName() );
         pharmacyViewHolder.binding.subtitleText.setText( this.items.get( i ).getLabName() );
         pharmacyViewHolder.binding.titleText.setText( this.items.get( i ).getAddress() );

         Log.e( "getIs_open", "getIs_open==" + this.items.get( i ).getIsOpen() );
        // Only the exact string "0" gets the closed styling; any other value gets the open
        // styling.
        if (this.items.get(i).getIsOpen().equals("0")) {
            pharmacyViewHolder.binding.dateText.setText(this.context.getString(R.string.close_now));
            pharmacyViewHolder.binding.dateText.setBackground(this.context.getDrawable(R.drawable.shape_red_rounded));
            pharmacyViewHolder.binding.valueText.setBackground(this.context.getDrawable(R.drawable.shape_red_rounded));
            pharmacyViewHolder.binding.statusText.setBackground(this.context.getDrawable(R.drawable.bg_red_border));
            pharmacyViewHolder.binding.statusText.setTextColor(this.context.getResources().getColor(R.color.red));
            // Returning here skips the open styling. Each branch sets the same four views' text,
            // backgrounds and colour, so a recycled holder never keeps the previous item's state.
            return;
        }
        pharmacyViewHolder.binding.dateText.setText(this.context.getString(R.string.open_now));
        pharmacyViewHolder.binding.dateText.setBackground(this.context.getDrawable(R.drawable.shape_primary_radius));
        pharmacyViewHolder.binding.valueText.setBackground(this.context.getDrawable(R.drawable.shape_primary_radius));
        pharmacyViewHolder.binding.statusText.setBackground(this.context.getDrawable(R.drawable.bg_green_border));
        pharmacyViewHolder.binding.statusText.setTextColor(this.context.getResources().getColor(R.color.colorPrimary));
    }


    @Override 
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_select_laboratory_prescription, viewGroup, false);
        // Remembers which view was looked up last so a missing one can be reported
        int missingId = R.id.linearItem;
        LinearLayout container = (LinearLayout) view.findViewById(R.id.linearItem);
        if (container != null) {
            missingId = R.id.mIvPharmacyImg;
            ImageView pharmacyImage = (ImageView) view.findViewById(R.id.mIvPharmacyImg);
            if (pharmacyImage != null) {
                missingId = R.id.mTxtAddress;
                TextView addressText = (TextView) view.findViewById(R.id.mTxtAddress);
                if (addressText != null) {
                    missingId = R.id.mTxtDistance;
                    TextView distanceText = (TextView) view.findViewById(R.id.mTxtDistance);
                    if (distanceText != null) {
                        missingId = R.id.mTxtPharmacyName;
                        TextView pharmacyNameText = (TextView) view.findViewById(R.id.mTxtPharmacyName);
                        if (pharmacyNameText != null) {
                            missingId = R.id.mTxtRating;
                            TextView ratingText = (TextView) view.findViewById(R.id.mTxtRating);
                            if (ratingText != null) {
                                missingId = R.id.mTxtopen;
                                TextView openText = (TextView) view.findViewById(R.id.mTxtopen);
                                if (openText != null) {
                                    missingId = R.id.txtBook;
                                    TextView bookText = (TextView) view.findViewById(R.id.txtBook);
                                    if (bookText != null) {
                                        missingId = R.id.txtQuotation;
                                        TextView quotationText = (TextView) view.findViewById(R.id.txtQuotation);
                                        if (quotationText != null) {
                                            // The root of list_select_laboratory_prescription has
                                            // to be a FrameLayout for this cast. The binding takes
                                            // the nine views in this order.
                                            CardHeaderBinding binding = new CardHeaderBinding((FrameLayout) view, container, pharmacyImage,
                                                    addressText, distanceText, pharmacyNameText, ratingText, openText, bookText, quotationText);
                                            return new PharmacyViewHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Thrown only when one of the nine lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public PharmacyAdapter(Context context, List<Lab> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

}
