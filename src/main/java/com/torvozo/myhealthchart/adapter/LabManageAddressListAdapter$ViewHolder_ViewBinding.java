/*
 * Finds each view of an address row by its resource id in the given row view and assigns it, cast
 * to its widget type, to the matching public field of LabManageAddressListAdapter.ViewHolder, and
 * unbind sets the same fields back to null. The constructor must finish before the holder's
 * listeners use those fields, and unbind works once per instance because it clears the stored
 * target first.
 */
package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import butterknife.internal.Utils;

public class LabManageAddressListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound ViewHolder until unbind and is null afterwards, which is the state unbind
   * checks for.
   */
  public LabManageAddressListAdapter.ViewHolder target;

  public LabManageAddressListAdapter$ViewHolder_ViewBinding(LabManageAddressListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup uses ButterKnife's required-view check, so a row layout missing one of these
    // ids, or holding one as a different widget type, makes the constructor throw, with the quoted
    // field name in the error message.
    target.mTxtName = Utils.castView(Utils.findRequiredView(source, R.id.mTxtName, "field 'mTxtName'"), R.id.mTxtName, "field 'mTxtName'", TextView.class);
    target.txtDefault = Utils.castView(Utils.findRequiredView(source, R.id.txtDefault, "field 'txtDefault'"), R.id.txtDefault, "field 'txtDefault'", TextView.class);
    target.mTxtAddress = Utils.castView(Utils.findRequiredView(source, R.id.mTxtAddress, "field 'mTxtAddress'"), R.id.mTxtAddress, "field 'mTxtAddress'", TextView.class);
    target.mLinearItem = Utils.castView(Utils.findRequiredView(source, R.id.mLinearItem, "field 'mLinearItem'"), R.id.mLinearItem, "field 'mLinearItem'", LinearLayout.class);
    target.mRelEditAddress = Utils.castView(Utils.findRequiredView(source, R.id.mRelEditAddress, "field 'mRelEditAddress'"), R.id.mRelEditAddress, "field 'mRelEditAddress'", RelativeLayout.class);
    target.mRelDeleteAddress = Utils.castView(Utils.findRequiredView(source, R.id.mRelDeleteAddress, "field 'mRelDeleteAddress'"), R.id.mRelDeleteAddress, "field 'mRelDeleteAddress'", RelativeLayout.class);
    target.imgChechk = Utils.castView(Utils.findRequiredView(source, R.id.imgChechk, "field 'imgChechk'"), R.id.imgChechk, "field 'imgChechk'", ImageButton.class);
  }

  @Override
  public void unbind() {
    LabManageAddressListAdapter.ViewHolder target = this.target;
    // A second call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtName = null;
    target.txtDefault = null;
    target.mTxtAddress = null;
    target.mLinearItem = null;
    target.mRelEditAddress = null;
    target.mRelDeleteAddress = null;
    target.imgChechk = null;
  }
}
