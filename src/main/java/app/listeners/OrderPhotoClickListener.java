/*
 * Opens the full-screen photo viewer for one order item when its view is tapped, passing the image
 * value as the "item" extra. Items whose image is empty do nothing on tap.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.torvozo.myhealthchart.activities.ActivityOrderDetail1;
import com.torvozo.myhealthchart.activities.ActivityPhotoView;

import e.n.b.m.order.OrderItem;
import image.picker.StringUtils;

public class OrderPhotoClickListener implements View.OnClickListener {

    public final ActivityOrderDetail1 detail;
    /**
     * The item bound to this click; its image is read when the tap happens, not when the listener
     * is built.
     */
    public final OrderItem photoItem;

    public OrderPhotoClickListener(ActivityOrderDetail1 detail, OrderItem photoItem) {
        this.detail = detail;
        this.photoItem = photoItem;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isNotEmpty(photoItem.getImage())) {
            Intent intent = new Intent(detail.context, ActivityPhotoView.class);
            intent.putExtra("item", photoItem.getImage());
            detail.startActivity(intent);
        }
    }
}
