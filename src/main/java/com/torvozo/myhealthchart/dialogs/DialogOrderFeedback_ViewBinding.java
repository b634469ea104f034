/*
 * Binds the feedback sheet's rating bar and routes taps on the send button and the back text to
 * onBtnSendClick and onTxtBack, using the view ids given here. The constructor throws if a view is
 * missing or has the wrong type. unbind nulls the field, detaches both listeners, and throws on a
 * second call.
 */
package com.torvozo.myhealthchart.dialogs;

import android.view.View;
import android.widget.RatingBar;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class DialogOrderFeedback_ViewBinding implements Unbinder {
    public DialogOrderFeedback target;

    public View sendButton;

    public View backText;

    public DialogOrderFeedback_ViewBinding(final DialogOrderFeedback target, View source) {
        this.target = target;

        View view;
        // castView checks the found view against RatingBar and names the field in the error if the
        // view is not one.
        target.ratingBar = Utils.castView(Utils.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'"), R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        view = Utils.findRequiredView(source, R.id.mBtnSend, "method 'onBtnSendClick'");
        sendButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBtnSendClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mTxtBack, "method 'onTxtBack'");
        backText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTxtBack();
            }
        });
    }

    @Override
    public void unbind() {
        DialogOrderFeedback target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ratingBar = null;

        sendButton.setOnClickListener(null);
        sendButton = null;
        backText.setOnClickListener(null);
        backText = null;
    }
}
