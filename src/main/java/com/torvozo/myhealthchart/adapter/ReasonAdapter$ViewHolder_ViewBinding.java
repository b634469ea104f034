/*
 * Binds the ReasonAdapter view holder: the constructor looks up the required view with id
 * mFrmItemLayout in the source view and casts it to FrameLayout.
 */
package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;

public class ReasonAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ReasonAdapter$ViewHolder_ViewBinding(ReasonAdapter$ViewHolder target, View source) {
    // ButterKnife throws if the id is absent or the view is not a FrameLayout.
    FrameLayout frameLayout = Utils.castView(Utils.findRequiredView(source, R.id.mFrmItemLayout, "field 'mFrmItemLayout'"), R.id.mFrmItemLayout, "field 'mFrmItemLayout'", FrameLayout.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
