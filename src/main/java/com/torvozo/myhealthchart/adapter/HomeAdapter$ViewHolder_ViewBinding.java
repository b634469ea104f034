/*
 * Assigns the menu image, menu text and parent layout views of a HomeAdapter.ViewHolder by id, and
 * nulls all three again on unbind.
 */
package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;

public class HomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HomeAdapter.ViewHolder target;

  public HomeAdapter$ViewHolder_ViewBinding(HomeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if its id is missing or the view
    // has the wrong type; mRelParentMenu must be a LinearLayout.
    target.mIvMenu = Utils.castView(Utils.findRequiredView(source, R.id.mIvMenu, "field 'mIvMenu'"), R.id.mIvMenu, "field 'mIvMenu'", ImageView.class);
    target.mTxtMenu = Utils.castView(Utils.findRequiredView(source, R.id.mTxtMenu, "field 'mTxtMenu'"), R.id.mTxtMenu, "field 'mTxtMenu'", TextView.class);
    target.mRelParentMenu = Utils.castView(Utils.findRequiredView(source, R.id.mRelParentMenu, "field 'mRelParentMenu'"), R.id.mRelParentMenu, "field 'mRelParentMenu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.ViewHolder target = this.target;
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMenu = null;
    target.mTxtMenu = null;
    target.mRelParentMenu = null;
  }
}
