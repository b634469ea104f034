/*
 * Binds the next-day delivery sheet's message text to its field and sends taps on the process
 * button and the back text to the continue and close handlers, each guarded against rapid repeat
 * taps. unbind clears the field and both listeners, and it throws if called a second time.
 */
package com.torvozo.myhealthchart.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class DialogNextDayDelivery_ViewBinding implements Unbinder {
    public DialogNextDayDelivery target;

    public View processButton;

    public View backText;

    public DialogNextDayDelivery_ViewBinding(final DialogNextDayDelivery target, View source) {
        this.target = target;

        View view;
        target.mTxtMsg = Utils.castView(Utils.findRequiredView(source, R.id.mTxtMsg, "field 'mTxtMsg'"), R.id.mTxtMsg, "field 'mTxtMsg'", TextView.class);
        // The description string only appears in the exception thrown when this view is missing
        // from the inflated layout.
        view = Utils.findRequiredView(source, R.id.mBtnProcess, "method 'onBtnContinueClick'");
        processButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBtnContinueClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mTxtBack, "method 'onIvCloseClick'");
        backText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onIvCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        DialogNextDayDelivery target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtMsg = null;

        // Listeners are detached before the references are dropped so the views no longer call
        // into the released dialog.
        processButton.setOnClickListener(null);
        processButton = null;
        backText.setOnClickListener(null);
        backText = null;
    }
}
