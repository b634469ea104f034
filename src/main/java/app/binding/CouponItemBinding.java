/*
 * Holds the views of one coupon card, found by id in the item_coupon layout. inflate builds the
 * view and passes it to bind, which looks up each child once and hands them all to the
 * constructor. Callers then reach the views through the final fields without searching the tree
 * again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.torvozo.myhealthchart.R;

/** View binding of layout/item_coupon (one coupon card). */
public final class CouponItemBinding {
    public final RelativeLayout root;
    public final AppCompatButton btnApply;
    public final ImageView imgBag;
    public final RelativeLayout layoutBg;
    public final TextView txtAmount;
    public final TextView txtCode;
    public final TextView txtDate;
    public final TextView txtInfo1;
    public final TextView txtInfo2;
    public final TextView txtValid;

    public CouponItemBinding(RelativeLayout root, AppCompatButton btnApply, ImageView imgBag, RelativeLayout layoutBg,
                             TextView txtAmount, TextView txtCode, TextView txtDate, TextView txtInfo1,
                             TextView txtInfo2, TextView txtValid) {
        this.root = root;
        this.btnApply = btnApply;
        this.imgBag = imgBag;
        this.layoutBg = layoutBg;
        this.txtAmount = txtAmount;
        this.txtCode = txtCode;
        this.txtDate = txtDate;
        this.txtInfo1 = txtInfo1;
        this.txtInfo2 = txtInfo2;
        this.txtValid = txtValid;
    }

    /**
     * The layout is inflated with attachToRoot false, and the view is added to parent here only
     * when attach is true, so parent must be non-null in that case. Either way bind receives the
     * layout's top view, not the parent.
     */
    public static CouponItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.item_coupon, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The top view must be a RelativeLayout, or the cast throws ClassCastException. An id missing
     * from the layout gives a null field, because findViewById returns null and nothing here
     * checks it.
     */
    public static CouponItemBinding bind(View view) {
        return new CouponItemBinding((RelativeLayout) view,
                view.findViewById(R.id.btn_apply), view.findViewById(R.id.img_bag), view.findViewById(R.id.layout_bg),
                view.findViewById(R.id.txt_amount), view.findViewById(R.id.txt_code), view.findViewById(R.id.txt_date),
                view.findViewById(R.id.txt_info1), view.findViewById(R.id.txt_info2), view.findViewById(R.id.txt_valid));
    }
}
