/*
 * Connects ActivityManualOrder to its layout. The constructor looks up each required view by id,
 * casts it into the activity's bound fields, and routes the back, next and add clicks to their
 * handler methods; unbind reverses all of it. ButterKnife.bind finds this class by name and calls
 * the constructor.
 */
package com.torvozo.myhealthchart.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;

public class ActivityManualOrder_ViewBinding implements Unbinder {
  public ActivityManualOrder target;

  /**
   * The clickable views are kept so unbind can clear their listeners.
   */
  public View viewBack;

  public View viewNext;

  public View viewAdd;

  public ActivityManualOrder_ViewBinding(final ActivityManualOrder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view has
    // another type. A layout mismatch therefore fails at bind time rather than later.
    target.mLinearContent = Utils.castView(Utils.findRequiredView(source, R.id.mLinearContent, "field 'mLinearContent'"), R.id.mLinearContent, "field 'mLinearContent'", LinearLayout.class);
    target.linJanAvsadhi = Utils.castView(Utils.findRequiredView(source, R.id.linJanAvsadhi, "field 'linJanAvsadhi'"), R.id.linJanAvsadhi, "field 'linJanAvsadhi'", LinearLayout.class);
    target.mRadioAushadhiNo = Utils.castView(Utils.findRequiredView(source, R.id.mRadioAushadhiNo, "field 'mRadioAushadhiNo'"), R.id.mRadioAushadhiNo, "field 'mRadioAushadhiNo'", RadioButton.class);
    target.mRadioAushadhiYes = Utils.castView(Utils.findRequiredView(source, R.id.mRadioAushadhiYes, "field 'mRadioAushadhiYes'"), R.id.mRadioAushadhiYes, "field 'mRadioAushadhiYes'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onIvBack'");
    viewBack = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnNext, "method 'onBtnNextClick'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnAdd, "method 'onBtnAddClick'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAddClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityManualOrder target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearContent = null;
    target.linJanAvsadhi = null;
    target.mRadioAushadhiNo = null;
    target.mRadioAushadhiYes = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
