/*
 * A dialog fragment that thanks the user for an order, with the order id and pharmacy name read
 * from its arguments. onAttach stores the context, onCreate reads the arguments, and onViewCreated
 * binds the views, makes the window background transparent and fills the message. The OK button
 * reports "ok" to a listener the caller sets, and onDestroyView releases the binding.
 */
package com.torvozo.myhealthchart.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

public class DialogThankYou extends DialogFragment {

    public static final String TAG = DialogThankYou.class.getSimpleName();

    /**
     * Set by the caller after creation; when it is null, OK taps are ignored.
     */
    public com.torvozo.myhealthchart.dialogs.DialogThankYou.ThankYouListener listener;

    @BindView(R.id.mTxtMsg)
    public TextView mTxtMsg;

    public Unbinder unbinder;

    /**
     * They default to empty strings, so the message still formats when no arguments or keys are
     * given.
     */
    public String orderId = "", pharmacyName = "";

    public Context context;

    public interface ThankYouListener {
        void onResult(String msg);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        try {
            Dialog dialog = this.getDialog();
            // The window background is made transparent so only the layout's own shape shows; any
            // failure here is printed and skipped, and the message is still set.
            if (dialog != null && dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Relies on context from onAttach, which runs before onViewCreated; orderId and
        // pharmacyName fill the two format arguments of lbl_thank_you_msg in that order.
        mTxtMsg.setText(context.getString(R.string.lbl_thank_you_msg, orderId, pharmacyName));

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @OnClick(R.id.mBtnOk)
    public void onBtnOkClick() {
        // Only reports the result and does not dismiss the dialog itself.
        if (listener != null) listener.onResult("ok");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            orderId = getArguments().getString("order_id", "");
            pharmacyName = getArguments().getString("pharmacy_name", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.dialog_thank_you, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        // Unbinding here nulls mTxtMsg and detaches the OK listener, so no view is held after the
        // view is destroyed.
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }
}
