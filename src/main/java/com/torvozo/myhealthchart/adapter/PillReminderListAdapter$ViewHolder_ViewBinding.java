/*
 * Connects the four widget fields of a pill reminder row holder, a foreground container and three
 * text views, to the views of an inflated row, and detaches them again. The constructor finds each
 * view by id inside the source view and casts it, so a missing id or a wrong view type fails
 * there. unbind releases the holder reference, then nulls every field, so calling it twice throws
 * IllegalStateException.
 */
package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import butterknife.internal.Utils;

public class PillReminderListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder receiving the views; null once unbind has run.
     */
    public PillReminderListAdapter.ViewHolder target;

   
    public PillReminderListAdapter$ViewHolder_ViewBinding(PillReminderListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Look up each required view and cast it to the field's type
        target.mLinearForeGround = Utils.castView(Utils.findRequiredView(source, R.id.mLinearForeGround, "field 'mLinearForeGround'"), R.id.mLinearForeGround, "field 'mLinearForeGround'", LinearLayout.class);
        target.mTxtReminderName = Utils.castView(Utils.findRequiredView(source, R.id.mTxtReminderName, "field 'mTxtReminderName'"), R.id.mTxtReminderName, "field 'mTxtReminderName'", TextView.class);
        target.mTxtReminderType = Utils.castView(Utils.findRequiredView(source, R.id.mTxtReminderType, "field 'mTxtReminderType'"), R.id.mTxtReminderType, "field 'mTxtReminderType'", TextView.class);
        target.mTxtTimeSchedule = Utils.castView(Utils.findRequiredView(source, R.id.mTxtTimeSchedule, "field 'mTxtTimeSchedule'"), R.id.mTxtTimeSchedule, "field 'mTxtTimeSchedule'", TextView.class);
    }

    @Override
    public void unbind() {
        PillReminderListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled after the reference is cleared, so the holder no longer keeps
        // views of a discarded row.
        target.mLinearForeGround = null;
        target.mTxtReminderName = null;
        target.mTxtReminderType = null;
        target.mTxtTimeSchedule = null;
    }
}
