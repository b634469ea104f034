/*
 * Connects an ActivitySelectPharmacy to its layout. The constructor stores the pharmacy list, the
 * search view and the address text in the activity's fields. It then sets debounced click
 * listeners on five views, which call the search, filter, sort, back and edit-address handlers.
 * unbind clears the three fields and the five listeners, and throws if run twice.
 */
package com.torvozo.myhealthchart.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.materialsearchview.MaterialSearchView;
import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

/**
 * Binds ActivitySelectPharmacy's views and clicks (ButterKnife finds it by name), in the form of
 * the other *_ViewBinding classes of the app.
 */
public class ActivitySelectPharmacy_ViewBinding implements Unbinder {
  public ActivitySelectPharmacy target;

  /**
   * Kept only so that unbind can detach the click listeners; none of these five views is written
   * into the activity.
   */
  public View viewSearch, viewFilter, viewSort, viewBack, viewEditAddress;

  public ActivitySelectPharmacy_ViewBinding(final ActivitySelectPharmacy target, View source) {
    this.target = target;
    target.mRvPharmacyList = Utils.findRequiredViewAsType(source, R.id.mRvPharmacyList, "field 'mRvPharmacyList'", SuperRecyclerView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.mSearchView, "field 'mSearchView'", MaterialSearchView.class);
    target.mTxtUserAddress = Utils.findRequiredViewAsType(source, R.id.mTxtUserAddress, "field 'mTxtUserAddress'", TextView.class);
    viewSearch = Utils.findRequiredView(source, R.id.mIvSearch, "method 'onIvSearchClick'");
    viewSearch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvSearchClick();
      }
    });
    viewFilter = Utils.findRequiredView(source, R.id.mRelFilter, "method 'onRelFilterClick'");
    viewFilter.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRelFilterClick();
      }
    });
    viewSort = Utils.findRequiredView(source, R.id.mRelSort, "method 'onRelSortClick'");
    viewSort.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRelSortClick();
      }
    });
    // The handler name ivBackClicK is used as it stands in the activity, both in the call and in
    // the quoted text.
    viewBack = Utils.findRequiredView(source, R.id.iv_back, "method 'ivBackClicK'");
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBackClicK();
      }
    });
    viewEditAddress = Utils.findRequiredView(source, R.id.mTxtEditAddress, "method 'onEditAddress'");
    viewEditAddress.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditAddress();
      }
    });
  }

  @Override
  public void unbind() {
    ActivitySelectPharmacy target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRvPharmacyList = null;
    target.mSearchView = null;
    target.mTxtUserAddress = null;
    // Each listener set in the constructor is removed from its view. All five fields were filled
    // there, so none is null.
    viewSearch.setOnClickListener(null);
    viewFilter.setOnClickListener(null);
    viewSort.setOnClickListener(null);
    viewBack.setOnClickListener(null);
    viewEditAddress.setOnClickListener(null);
  }
}
