/*
 * Opens the shared image picker for one product row, carrying that row's activity, ImageView and
 * MedicineOrder for the callback to fill.
 */
package com.torvozo.myhealthchart.activities;

import android.view.View;
import android.widget.ImageView;

import app.pharmacy.order.MedicineOrder;

public class PhotoPickClickListener implements View.OnClickListener {

    final ActivityManualOrder activity;
    final ImageView imageView;
    final MedicineOrder orderItem;

    public PhotoPickClickListener(ActivityManualOrder activity, ImageView imageView, MedicineOrder orderItem) {
        this.activity = activity;
        this.imageView = imageView;
        this.orderItem = orderItem;
    }

    @Override
    public void onClick(View view) {
        // The picker is shared by all rows, so its listener is replaced on every tap and the
        // result goes to the row tapped last.
        activity.imagePicker.listener = new PhotoPickCallback(this);
        activity.imagePicker.showPickerDialog();
    }
}
