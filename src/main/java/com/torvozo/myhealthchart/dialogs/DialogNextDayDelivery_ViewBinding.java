package com.torvozo.myhealthchart.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

/**
 * Binds the message text. mBtnProcess triggers the continue handler and the mTxtBack text triggers
 * the close handler.
 */
public class DialogNextDayDelivery_ViewBinding implements Unbinder {
    public DialogNextDayDelivery target;

    public View processButton;

    public View backText;

    public DialogNextDayDelivery_ViewBinding(final DialogNextDayDelivery target, View source) {
        this.target = target;

        View view;
        target.mTxtMsg = d.b.c_2.a(d.b.c_2.b(source, R.id.mTxtMsg, "field 'mTxtMsg'"), R.id.mTxtMsg, "field 'mTxtMsg'", TextView.class);
        view = d.b.c_2.b(source, R.id.mBtnProcess, "method 'onBtnContinueClick'");
        processButton = view;
        view.setOnClickListener(new d.b.b_2() {
            @Override
            public void a(View clicked) {
                target.onBtnContinueClick();
            }
        });
        // The back text, not a separate icon, is what calls onIvCloseClick.
        view = d.b.c_2.b(source, R.id.mTxtBack, "method 'onIvCloseClick'");
        backText = view;
        view.setOnClickListener(new d.b.b_2() {
            @Override
            public void a(View clicked) {
                target.onIvCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        DialogNextDayDelivery target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtMsg = null;

        // Listeners are removed before the view references are dropped, so neither field is null
        // yet.
        processButton.setOnClickListener(null);
        processButton = null;
        backText.setOnClickListener(null);
        backText = null;
    }
}
