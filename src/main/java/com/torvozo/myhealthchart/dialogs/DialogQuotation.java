/*
 * Shows a dialog with a message and a select button. The button dismisses a dialog held by the
 * listener and opens the lab thank-you screen for the listener's order id. The listener field is
 * typed as an empty interface, so the click handler casts it to QuotationDialogCallback to reach
 * its dialog, activity and order id, and the caller must assign an object of that class or the
 * cast throws. Views are bound in onViewCreated, where the window is also made transparent, and
 * released in onDestroyView.
 */
package com.torvozo.myhealthchart.dialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import androidx.fragment.app.DialogFragment;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityLabThankYou;

import app.listeners.QuotationDialogCallback;
import image.picker.StringUtils;

public class DialogQuotation extends DialogFragment {

    public Unbinder unbinder;
    public QuotationListener listener;

    /**
     * Bound from the layout but not written to anywhere in this class.
     */
    @BindView(R.id.mTxtMsg)
    public TextView mTxtMsg;


    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        try {
            // The transparent background is applied only when the dialog and its window exist. An exception
            // is printed, not thrown.
            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String orderId = getArguments().getString("order_id", "");
            String pharmacyName = getArguments().getString("pharmacy_name", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_quotation, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.mBtnSelect)
    public void onBtnOkClick() {
        // With no listener the tap does nothing.
        if (listener != null) {
            // Close the dialog and open the thank-you screen for this order
            QuotationDialogCallback callback = (QuotationDialogCallback) listener;
            // The dialog call and the navigation run only when StringUtils.isNotEmpty("ok") returns true.
            if (StringUtils.isNotEmpty("ok")) {
                // The held dialog is dismissed before navigating. The activity's context field
                // supplies the Intent's context, and the order id travels as the "order_id" extra.
                callback.dialog.dismiss();
                Log.e("orderid", "orderid==" + callback.orderId);
                callback.activity.startActivity(new Intent(callback.activity.context, ActivityLabThankYou.class).putExtra("order_id", callback.orderId));
            }
        }
    }


    public interface QuotationListener {
    }
}
