/*
 * ButterKnife binding for DialogBottomSorting. It binds mRGSortBy and routes the sort button to
 * onBtnSortClick and the back text to onTxtBackClick. The two clickable views are kept so that
 * unbind can take their listeners off. unbind also nulls mRGSortBy, so the fragment does not keep
 * the destroyed radio group.
 */
package com.torvozo.myhealthchart.dialogs;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;

public class DialogBottomSorting_ViewBinding implements Unbinder {
  public DialogBottomSorting target;

  public View viewBtnSort;

  public View viewTxtBack;

  @UiThread
  public DialogBottomSorting_ViewBinding(final DialogBottomSorting target, View source) {
    this.target = target;

    View view;
    // castView throws unless the layout's mRGSortBy is a RadioGroup, which is what
    // getCheckedRadioButtonId in the fragment relies on.
    target.mRGSortBy = Utils.castView(Utils.findRequiredView(source, R.id.mRGSortBy, "field 'mRGSortBy'"), R.id.mRGSortBy, "field 'mRGSortBy'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.mBtnSort, "method 'onBtnSortClick'");
    viewBtnSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSortClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mTxtBack, "method 'onTxtBackClick'");
    viewTxtBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTxtBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogBottomSorting target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRGSortBy = null;

    viewBtnSort.setOnClickListener(null);
    viewBtnSort = null;
    viewTxtBack.setOnClickListener(null);
    viewTxtBack = null;
  }
}
