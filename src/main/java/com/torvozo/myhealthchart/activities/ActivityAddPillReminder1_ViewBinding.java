/*
 * Connects ActivityAddPillReminder1 to its inflated layout through ButterKnife: the constructor
 * looks up each required view under the given root, casts it and stores it in the activity's
 * fields, and attaches click listeners that call the activity's handler methods. The eight
 * click-bound views are also kept in this object's own fields so unbind can detach their listeners
 * later. unbind clears the activity's view fields, detaches every listener and drops the target.
 * Bind once, then unbind once; a second unbind throws.
 */
package com.torvozo.myhealthchart.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.torvozo.myhealthchart.R;

public class ActivityAddPillReminder1_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    public ActivityAddPillReminder1 target;

    /**
     * Each view* field holds the view that got a click listener, so unbind can remove that
     * listener without looking the view up again.
     */
    public View viewChipOnce;

    public View viewChipDaily;

    public View viewChipWeekly;

    public View viewEdtDate;

    public View viewEdtTime;

    public View viewIvBack;

    public View viewBtnAddMore;

    public View viewBtnSave;

    /**
     * Binding runs entirely in the constructor, so every required id must already exist under
     * source when this object is created.
     */
    public ActivityAddPillReminder1_ViewBinding(final ActivityAddPillReminder1 target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, with the quoted description in the
        // message, when the id is absent under source; castView throws when the view is not of the
        // expected class.
        target.mTxtToolbarTitle = Utils.castView(Utils.findRequiredView(source, R.id.mTxtToolbarTitle, "field 'mTxtToolbarTitle'"), R.id.mTxtToolbarTitle, "field 'mTxtToolbarTitle'", TextView.class);
        target.mTilReminderName = Utils.castView(Utils.findRequiredView(source, R.id.mTilReminderName, "field 'mTilReminderName'"), R.id.mTilReminderName, "field 'mTilReminderName'", TextInputLayout.class);
        target.mEdtReminderName = Utils.castView(Utils.findRequiredView(source, R.id.mEdtReminderName, "field 'mEdtReminderName'"), R.id.mEdtReminderName, "field 'mEdtReminderName'", EditText.class);
        // The chip is looked up once and used both to fill the field and to receive the click
        // listener, so the field and the listener always refer to the same view.
        view = Utils.findRequiredView(source, R.id.mChipOnce, "field 'mChipOnce' and method 'onChipOnceClick'");
        target.mChipOnce = Utils.castView(view, R.id.mChipOnce, "field 'mChipOnce'", Chip.class);
        viewChipOnce = view;
        // DebouncingOnClickListener drops a second tap that arrives before the first has been
        // handled, so a quick double tap calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChipOnceClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mChipDaily, "field 'mChipDaily' and method 'onChipDailyClick'");
        target.mChipDaily = Utils.castView(view, R.id.mChipDaily, "field 'mChipDaily'", Chip.class);
        viewChipDaily = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChipDailyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mChipWeekly, "field 'mChipWeekly' and method 'onChipWeeklyClick'");
        target.mChipWeekly = Utils.castView(view, R.id.mChipWeekly, "field 'mChipWeekly'", Chip.class);
        viewChipWeekly = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChipWeeklyClick();
            }
        });
        target.mChipGroupWeekly = Utils.castView(Utils.findRequiredView(source, R.id.mChipGroupWeekly, "field 'mChipGroupWeekly'"), R.id.mChipGroupWeekly, "field 'mChipGroupWeekly'", ChipGroup.class);
        target.mTxtDaysError = Utils.castView(Utils.findRequiredView(source, R.id.mTxtDaysError, "field 'mTxtDaysError'"), R.id.mTxtDaysError, "field 'mTxtDaysError'", TextView.class);
        target.mLinearDateSchedule = Utils.castView(Utils.findRequiredView(source, R.id.mLinearDateSchedule, "field 'mLinearDateSchedule'"), R.id.mLinearDateSchedule, "field 'mLinearDateSchedule'", LinearLayout.class);
        target.mTilDate = Utils.castView(Utils.findRequiredView(source, R.id.mTilDate, "field 'mTilDate'"), R.id.mTilDate, "field 'mTilDate'", TextInputLayout.class);
        // The date field gets a click handler as well as a field binding, so tapping it calls
        // onChipDateClick instead of only focusing the text box.
        view = Utils.findRequiredView(source, R.id.mEdtDate, "field 'mEdtDate' and method 'onChipDateClick'");
        target.mEdtDate = Utils.castView(view, R.id.mEdtDate, "field 'mEdtDate'", EditText.class);
        viewEdtDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChipDateClick();
            }
        });
        target.mLinearTimeSchedule = Utils.castView(Utils.findRequiredView(source, R.id.mLinearTimeSchedule, "field 'mLinearTimeSchedule'"), R.id.mLinearTimeSchedule, "field 'mLinearTimeSchedule'", LinearLayout.class);
        target.mTilTime = Utils.castView(Utils.findRequiredView(source, R.id.mTilTime, "field 'mTilTime'"), R.id.mTilTime, "field 'mTilTime'", TextInputLayout.class);
        // Like the date field, the time field is bound both as a field and as a click target.
        view = Utils.findRequiredView(source, R.id.mEdtTime, "field 'mEdtTime' and method 'onChipTimeClick'");
        target.mEdtTime = Utils.castView(view, R.id.mEdtTime, "field 'mEdtTime'", EditText.class);
        viewEdtTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChipTimeClick();
            }
        });
        target.mLinearMedicineContent = Utils.castView(Utils.findRequiredView(source, R.id.mLinearMedicineContent, "field 'mLinearMedicineContent'"), R.id.mLinearMedicineContent, "field 'mLinearMedicineContent'", LinearLayout.class);
        // The back, add-more and save views only get listeners and fill no activity field, so the
        // activity cannot reach these views through a field.
        view = Utils.findRequiredView(source, R.id.mIvBack, "method 'onIvBackClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mBtnAddMore, "method 'onBtnAddMoreClick'");
        viewBtnAddMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnAddMoreClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mBtnSave, "method 'onBtnSaveClick'");
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnSaveClick();
            }
        });
    }

    /**
     * Tears down in a fixed order: first the activity's view fields, then the listeners on the
     * saved views.
     */
    @Override
    public void unbind() {
        ActivityAddPillReminder1 target = this.target;
        // A null target means unbind already ran; an exception is thrown because the view* fields
        // below are already null and would fail anyway.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the rest of the teardown, so any further unbind call hits the check above
        // even if later steps fail.
        this.target = null;

        // Nulling the fields stops the activity from holding on to views after its layout is gone.
        target.mTxtToolbarTitle = null;
        target.mTilReminderName = null;
        target.mEdtReminderName = null;
        target.mChipOnce = null;
        target.mChipDaily = null;
        target.mChipWeekly = null;
        target.mChipGroupWeekly = null;
        target.mTxtDaysError = null;
        target.mLinearDateSchedule = null;
        target.mTilDate = null;
        target.mEdtDate = null;
        target.mLinearTimeSchedule = null;
        target.mTilTime = null;
        target.mEdtTime = null;
        target.mLinearMedicineContent = null;

        // Removing each listener breaks the link from the view back to the activity through the
        // anonymous listener, which captures target.
        viewChipOnce.setOnClickListener(null);
        viewChipOnce = null;
        viewChipDaily.setOnClickListener(null);
        viewChipDaily = null;
        viewChipWeekly.setOnClickListener(null);
        viewChipWeekly = null;
        viewEdtDate.setOnClickListener(null);
        viewEdtDate = null;
        viewEdtTime.setOnClickListener(null);
        viewEdtTime = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewBtnAddMore.setOnClickListener(null);
        viewBtnAddMore = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
    }
}
