/*
 * Connects the five widget fields of a notification row holder to the views of an inflated row,
 * and detaches them again. The constructor finds each view by its id inside the source view and
 * casts it to the field's declared type, so the holder can be used as soon as construction
 * finishes. unbind drops the held holder first and then nulls each field, so a second call finds
 * nothing and fails.
 */
package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import butterknife.internal.Utils;

public class NotificationListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields get filled; unbind sets this to null, which is how a repeated unbind
     * is detected.
     */
    public NotificationListAdapter.ViewHolder target;

   
    public NotificationListAdapter$ViewHolder_ViewBinding(NotificationListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Look up each required view and cast it to the field's type
        target.mLinearItem = Utils.castView(Utils.findRequiredView(source, R.id.mLinearItem, "field 'mLinearItem'"), R.id.mLinearItem, "field 'mLinearItem'", LinearLayout.class);
        // If the row layout lacks any of these ids, or has a view of another type under one, the
        // lookup or cast throws and the holder is never built.
        target.mTxtTitle = Utils.castView(Utils.findRequiredView(source, R.id.mTxtTitle, "field 'mTxtTitle'"), R.id.mTxtTitle, "field 'mTxtTitle'", TextView.class);
        target.mTxtSubTitle = Utils.castView(Utils.findRequiredView(source, R.id.mTxtSubTitle, "field 'mTxtSubTitle'"), R.id.mTxtSubTitle, "field 'mTxtSubTitle'", TextView.class);
        target.mTxtTime = Utils.castView(Utils.findRequiredView(source, R.id.mTxtTime, "field 'mTxtTime'"), R.id.mTxtTime, "field 'mTxtTime'", TextView.class);
        target.mTxtDate = Utils.castView(Utils.findRequiredView(source, R.id.mTxtDate, "field 'mTxtDate'"), R.id.mTxtDate, "field 'mTxtDate'", TextView.class);
    }

    @Override
    public void unbind() {
        NotificationListAdapter.ViewHolder target = this.target;
        // This check is reached with null only on a second call, after the reference below was
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLinearItem = null;
        target.mTxtTitle = null;
        target.mTxtSubTitle = null;
        target.mTxtTime = null;
        target.mTxtDate = null;
    }
}
