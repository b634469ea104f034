/*
 * Binds ActivityPillReminderDetail1's seven view fields and its two click handlers. The
 * constructor looks each view up by id and casts it into the activity's field. Clicks on the edit
 * icon go to onIvEditClick and clicks on the back icon go to onIvBackClick, both through
 * debouncing listeners. Both clickable views are held so that unbind can detach their listeners.
 * unbind nulls every bound field and may run only once.
 */
package com.torvozo.myhealthchart.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;

public class ActivityPillReminderDetail1_ViewBinding implements Unbinder {
  public ActivityPillReminderDetail1 target;

  public View editView;

  public View backView;

  @UiThread
  public ActivityPillReminderDetail1_ViewBinding(final ActivityPillReminderDetail1 target,
      View source) {
    this.target = target;

    View view;
    target.mTxtToolbarTitle = Utils.castView(Utils.findRequiredView(source, R.id.mTxtToolbarTitle, "field 'mTxtToolbarTitle'"), R.id.mTxtToolbarTitle, "field 'mTxtToolbarTitle'", TextView.class);
    target.mTxtTime = Utils.castView(Utils.findRequiredView(source, R.id.mTxtTime, "field 'mTxtTime'"), R.id.mTxtTime, "field 'mTxtTime'", TextView.class);
    // mIvEdit is both a field and a click target, so one lookup serves both and the same view is
    // kept as editView.
    view = Utils.findRequiredView(source, R.id.mIvEdit, "field 'mIvEdit' and method 'onIvEditClick'");
    target.mIvEdit = Utils.castView(view, R.id.mIvEdit, "field 'mIvEdit'", ImageView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvEditClick();
      }
    });
    target.mTxtBeforeMeal = Utils.castView(Utils.findRequiredView(source, R.id.mTxtBeforeMeal, "field 'mTxtBeforeMeal'"), R.id.mTxtBeforeMeal, "field 'mTxtBeforeMeal'", TextView.class);
    target.mLinearBeforeMeal = Utils.castView(Utils.findRequiredView(source, R.id.mLinearBeforeMeal, "field 'mLinearBeforeMeal'"), R.id.mLinearBeforeMeal, "field 'mLinearBeforeMeal'", LinearLayout.class);
    target.mTxtAfterMeal = Utils.castView(Utils.findRequiredView(source, R.id.mTxtAfterMeal, "field 'mTxtAfterMeal'"), R.id.mTxtAfterMeal, "field 'mTxtAfterMeal'", TextView.class);
    target.mLinearAfterMeal = Utils.castView(Utils.findRequiredView(source, R.id.mLinearAfterMeal, "field 'mLinearAfterMeal'"), R.id.mLinearAfterMeal, "field 'mLinearAfterMeal'", LinearLayout.class);
    // mIvBack has no field in the activity; it is looked up only to attach the back handler.
    view = Utils.findRequiredView(source, R.id.mIvBack, "method 'onIvBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPillReminderDetail1 target = this.target;
    // A second unbind throws IllegalStateException because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtToolbarTitle = null;
    target.mTxtTime = null;
    target.mIvEdit = null;
    target.mTxtBeforeMeal = null;
    target.mLinearBeforeMeal = null;
    target.mTxtAfterMeal = null;
    target.mLinearAfterMeal = null;

    // Detaching the listeners drops the anonymous classes' references to target, so the views no
    // longer hold the destroyed activity.
    editView.setOnClickListener(null);
    editView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
