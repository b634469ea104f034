/*
 * Shows a bottom sheet telling the customer that delivery moves to the next working day, fills the
 * message with a date passed in the arguments, and reports whether the user closes or continues.
 * The date arrives in onCreate and is reformatted in onViewCreated once views are bound, and the
 * context stored in onAttach supplies the string resource. Button taps log analytics events and
 * then forward a fixed action word to the listener. The caller must set the listener before a tap,
 * or taps do nothing at all.
 */
package com.torvozo.myhealthchart.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.torvozo.myhealthchart.R;

import app.support.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

import image.picker.StringUtils;

public class DialogNextDayDelivery extends BottomSheetDialogFragment {
    public static final String TAG = DialogNextDayDelivery.class.getSimpleName();
    public Unbinder unbinder;
    /**
     * Stays empty when there are no arguments or no such key. It holds the incoming yyyy-MM-dd
     * text until onViewCreated overwrites it with the dd-MM-yyyy form.
     */
    public String nextWorkingDate = "";
    @BindView(R.id.mTxtMsg)
    public TextView mTxtMsg;

    /**
     * Set from outside after construction. It receives "close" or "continue".
     */
    public OnDeliveryActionListener listener;
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            nextWorkingDate = getArguments().getString("next_working_date", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_next_day_delivery, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here rather than in onCreateView, so mTxtMsg is non-null before the text
        // is set below. The returned unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Open the bottom sheet fully once the view has been laid out
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                AppCompatDialog dialog = (BottomSheetDialog) DialogNextDayDelivery.this.getDialog();
                if (dialog != null) {
                    FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                    if (bottomSheet != null) {
                        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                        behavior.setState(3);
                        // With a peek height of 0 a collapsed sheet shows nothing, so the sheet is
                        // either fully open or hidden.
                        behavior.setPeekHeight(0);
                    }
                }
            }
        });

        // The argument must match yyyy-MM-dd. The parsed value is rewritten day first, so
        // year-month-day text becomes day-month-year, and that text replaces the field before it
        // goes into the message.
        Date date = StringUtils.parseDate(nextWorkingDate, "yyyy-MM-dd").getTime();
        nextWorkingDate = new SimpleDateFormat("dd-MM-yyyy").format(date);
        mTxtMsg.setText(context.getString(R.string.lbl_delivery_msg_for_customer, nextWorkingDate));
    }

    @OnClick(R.id.mTxtBack)
    public void onIvCloseClick() {
        if (listener != null) {
            // Logging failures are swallowed so the listener still gets its action even if
            // analytics throws.
            try {
                AppUtils.logEvent(context, "Close Icon Button Pressed", "DialogNextDayDelivery_Close");
                AppUtils.logFirebaseEvent(context, "Close Icon Button Pressed", "DialogNextDayDelivery_Close");
            } catch (Exception ignored) {
                ignored.getMessage();
            }
            listener.onAction("close");
        }
    }



    @OnClick(R.id.mBtnProcess)
    public void onBtnContinueClick() {

        if (listener != null) {
            try {
                AppUtils.logEvent(context, "Continue Button Pressed", "DialogNextDayDelivery_Continue");
                AppUtils.logFirebaseEvent(context, "Continue Button Pressed", "DialogNextDayDelivery_Continue");
            } catch (Exception ignored) {
                ignored.getMessage();
            }
            listener.onAction("continue");
        }
    }


    public interface OnDeliveryActionListener {
        void onAction(String action);
    }
}
