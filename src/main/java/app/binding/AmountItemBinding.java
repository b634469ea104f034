package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvozo.myhealthchart.R;

/**
 * A view binding class for the layout resource {@code layout/item_amount}.
 * <p>
 * This class holds references to views with IDs and provides a method to inflate the layout.
 */
public final class AmountItemBinding {
    @androidx.annotation.NonNull
    public final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final TextView label;

    /**
     * Constructor for the binding class. It holds references to the views in the layout.
     *
     * @param rootView The root view of the layout.
     * @param label    The TextView for the 'txt_amount' label.
     */
    public AmountItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    /**
     * Inflates the layout for this view binding.
     *
     * @param inflater The LayoutInflater to use for inflating the layout.
     * @param parent   The parent ViewGroup to which the inflated view will be attached.
     *                 Can be null for standalone inflation.
     * @param attach   true if the inflated view should be attached to the parent,
     *                 false if not.
     * @return An instance of {@link AmountItemBinding} representing the inflated layout.
     */
    @NonNull
    public static AmountItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflates against the parent without attaching it, so the parent can supply layout params
        // even when attach is false.
        View rootView = inflater.inflate(R.layout.item_amount, parent, false);
        // When attach is true, the parent must be non-null or addView throws. Parent may be null
        // only with attach false.
        if (attach) {
            parent.addView(rootView); // Attach the inflated view to the parent
        }
        // txt_amount is looked up after any attach. A missing view ends in an exception naming its
        // resource ID rather than a null field.
        int id = R.id.txt_amount;
        TextView label = rootView.findViewById(id); // Find the 'txt_amount' TextView

        if (label == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
        return new AmountItemBinding((RelativeLayout) rootView, label);
    }
}
