/*
 * Inflates a quotation list item and binds its includes and price text views. It fails fast with
 * the resource name of any child view that cannot be found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvozo.myhealthchart.R;

public final class ReceiveQuotationItemBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView includesText;

  @NonNull
  public final TextView priceText;

  public ReceiveQuotationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView includesText, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.includesText = includesText;
    this.priceText = priceText;
  }

  @NonNull
  public static ReceiveQuotationItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes root the item's own view rather than parent.
    // parent still supplies the layout params, and addView attaches the item only when the caller
    // asks for it.
    View root = inflater.inflate(R.layout.receivequtatio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // id always holds the last resource looked up, so a break leaves it naming the missing view,
    // which the exception message then reports.
    missingId: {
      id = R.id.mTxtIncludes;
      TextView includesText = (TextView) root.findViewById(id);
      if (includesText == null) {
        break missingId;
      }

      id = R.id.mTxtPrice;
      TextView priceText = (TextView) root.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ReceiveQuotationItemBinding((RelativeLayout) root, includesText, priceText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
