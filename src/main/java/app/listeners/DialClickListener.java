/*
 * Opens the phone dialer filled in with the lab's mobile number from the order. ACTION_DIAL only
 * shows the number, so no call starts until the user places it. Nothing happens when the model is
 * null or the number is empty.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torvozo.myhealthchart.activities.ActivityLabOrderDetail;
import app.pharmacy.order.detail.LabOrder;
import image.picker.StringUtils;

public class DialClickListener implements View.OnClickListener {
    public final ActivityLabOrderDetail activity;
    public final LabOrder model;

    public DialClickListener(ActivityLabOrderDetail activity, LabOrder model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        if (model != null&& StringUtils.isNotEmpty(model.getLabDetail().getMobileNo())) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + model.getLabDetail().getMobileNo()));
            activity.context.startActivity(intent);
        }
    }
}
