/*
 * Connects an ActivityReviewOrder1 to its layout. The constructor finds twenty-six views by id,
 * checks each against its expected type and writes it into the activity's fields. It then fills
 * the seven slots of clickViews with the views that take clicks and gives each a debounced
 * listener that calls one of the activity's handlers. unbind clears target, every bound field and
 * every click listener, and throws if called a second time.
 */
package com.torvozo.myhealthchart.activities;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;

/**
 * Binds ActivityReviewOrder1's views and clicks (ButterKnife finds it by name), in the form of the
 * other *_ViewBinding classes of the app.
 */
public class ActivityReviewOrder1_ViewBinding implements Unbinder {
  public ActivityReviewOrder1 target;

  /**
   * Seven slots, one for each click binding below. unbind walks the whole array, so every slot
   * must be filled before it runs; the constructor fills them all or throws first.
   */
  public View[] clickViews = new View[7];

  public ActivityReviewOrder1_ViewBinding(final ActivityReviewOrder1 target, View source) {
    this.target = target;
    // Each findRequiredViewAsType call fails with an exception naming the quoted field when the id
    // is absent from the layout or the view has another type, so a layout change shows up as soon
    // as the screen is built.
    target.mTxtPharmacyName = Utils.findRequiredViewAsType(source, R.id.mTxtPharmacyName, "field 'mTxtPharmacyName'", TextView.class);
    target.txtOrderAmount = Utils.findRequiredViewAsType(source, R.id.txtOrderAmount, "field 'txtOrderAmount'", AppCompatTextView.class);
    target.mTxtPharmacyAddress = Utils.findRequiredViewAsType(source, R.id.mTxtPharmacyAddress, "field 'mTxtPharmacyAddress'", TextView.class);
    target.mTxtUserAddress = Utils.findRequiredViewAsType(source, R.id.mTxtUserAddress, "field 'mTxtUserAddress'", TextView.class);
    target.mTxtUserName = Utils.findRequiredViewAsType(source, R.id.mTxtUserName, "field 'mTxtUserName'", TextView.class);
    // This image is also a click target, stored in clickViews[5] further down, so it carries both
    // a field and a listener.
    target.mIvPrescription = Utils.findRequiredViewAsType(source, R.id.mIvPrescription, "field 'mIvPrescription'", ImageView.class);
    target.mTxtPrescriptionName = Utils.findRequiredViewAsType(source, R.id.mTxtPrescriptionName, "field 'mTxtPrescriptionName'", TextView.class);
    target.mLinearOrderContent = Utils.findRequiredViewAsType(source, R.id.mLinearOrderContent, "field 'mLinearOrderContent'", LinearLayout.class);
    target.mLinearOrderNote = Utils.findRequiredViewAsType(source, R.id.mLinearOrderNote, "field 'mLinearOrderNote'", LinearLayout.class);
    target.mLinearContentFreeDelivery = Utils.findRequiredViewAsType(source, R.id.mLinearContentFreeDelivery, "field 'mLinearContentFreeDelivery'", LinearLayout.class);
    target.mLinearManualOrderContent = Utils.findRequiredViewAsType(source, R.id.mLinearManualOrderContent, "field 'mLinearManualOrderContent'", LinearLayout.class);
    target.mRvDeliveryType = Utils.findRequiredViewAsType(source, R.id.mRvDeliveryType, "field 'mRvDeliveryType'", RecyclerView.class);
    // Like the prescription image, the call icon is bound as a field and, in clickViews[4], as a
    // click target.
    target.mIvCall = Utils.findRequiredViewAsType(source, R.id.mIvCall, "field 'mIvCall'", AppCompatImageView.class);
    target.mTxtOrderType = Utils.findRequiredViewAsType(source, R.id.mTxtOrderType, "field 'mTxtOrderType'", TextView.class);
    target.mTxtSelectedOrder = Utils.findRequiredViewAsType(source, R.id.mTxtSelectedOrder, "field 'mTxtSelectedOrder'", TextView.class);
    target.mLinearWallet = Utils.findRequiredViewAsType(source, R.id.mLinearWallet, "field 'mLinearWallet'", LinearLayout.class);
    target.mTxtWalletAmount = Utils.findRequiredViewAsType(source, R.id.mTxtWalletAmount, "field 'mTxtWalletAmount'", TextView.class);
    target.mChkWallet = Utils.findRequiredViewAsType(source, R.id.mChkWallet, "field 'mChkWallet'", CheckBox.class);
    target.txtWalletAmountApplied = Utils.findRequiredViewAsType(source, R.id.txtWalletAmountApplied, "field 'txtWalletAmountApplied'", AppCompatTextView.class);
    // The edit-address layout is both a field here and clickViews[1], whose click calls
    // onEditDileviryAddressClick.
    target.mRelEditAddress = Utils.findRequiredViewAsType(source, R.id.mRelEditAddress, "field 'mRelEditAddress'", RelativeLayout.class);
    // The field name differs from its id, mLinearPharmacyAddress. The quoted string names the
    // field, so an error message points at the field.
    target.linPharmacyAddress = Utils.findRequiredViewAsType(source, R.id.mLinearPharmacyAddress, "field 'linPharmacyAddress'", LinearLayout.class);
    target.linPriceNote = Utils.findRequiredViewAsType(source, R.id.linPriceNote, "field 'linPriceNote'", LinearLayout.class);
    target.linJanAvsadhi = Utils.findRequiredViewAsType(source, R.id.linJanAvsadhi, "field 'linJanAvsadhi'", LinearLayout.class);
    target.mRadioAushadhiYes = Utils.findRequiredViewAsType(source, R.id.mRadioAushadhiYes, "field 'mRadioAushadhiYes'", RadioButton.class);
    target.mRadioAushadhiNo = Utils.findRequiredViewAsType(source, R.id.mRadioAushadhiNo, "field 'mRadioAushadhiNo'", RadioButton.class);
    target.mChkLeaved = Utils.findRequiredViewAsType(source, R.id.mChkLeaved, "field 'mChkLeaved'", CheckBox.class);
    // The confirm button is only a click target and has no field in the activity; the same holds
    // for the two edit texts and the back icon below.
    clickViews[0] = Utils.findRequiredView(source, R.id.mBtnConfirm, "method 'onBtnConfirmClick'");
    clickViews[0].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnConfirmClick();
      }
    });
    clickViews[1] = Utils.findRequiredView(source, R.id.mRelEditAddress, "method 'onEditDileviryAddressClick'");
    clickViews[1].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditDileviryAddressClick();
      }
    });
    clickViews[2] = Utils.findRequiredView(source, R.id.mTxtEditPharmacy, "method 'onEditPharmacyClick'");
    clickViews[2].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditPharmacyClick();
      }
    });
    clickViews[3] = Utils.findRequiredView(source, R.id.mTxtEditOrder, "method 'onEditOrder'");
    clickViews[3].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditOrder();
      }
    });
    clickViews[4] = Utils.findRequiredView(source, R.id.mIvCall, "method 'onIvCallClick'");
    clickViews[4].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvCallClick();
      }
    });
    clickViews[5] = Utils.findRequiredView(source, R.id.mIvPrescription, "method 'onIvPrescriptionClick'");
    clickViews[5].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvPrescriptionClick();
      }
    });
    clickViews[6] = Utils.findRequiredView(source, R.id.iv_back, "method 'onIvBackClick'");
    clickViews[6].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityReviewOrder1 target = this.target;
    // target is read into a local before it is nulled, so the rest of unbind can still reach the
    // activity while a repeated call fails the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Each field the constructor set is set back to null, in the same order, so no bound view
    // stays reachable through the activity.
    target.mTxtPharmacyName = null;
    target.txtOrderAmount = null;
    target.mTxtPharmacyAddress = null;
    target.mTxtUserAddress = null;
    target.mTxtUserName = null;
    target.mIvPrescription = null;
    target.mTxtPrescriptionName = null;
    target.mLinearOrderContent = null;
    target.mLinearOrderNote = null;
    target.mLinearContentFreeDelivery = null;
    target.mLinearManualOrderContent = null;
    target.mRvDeliveryType = null;
    target.mIvCall = null;
    target.mTxtOrderType = null;
    target.mTxtSelectedOrder = null;
    target.mLinearWallet = null;
    target.mTxtWalletAmount = null;
    target.mChkWallet = null;
    target.txtWalletAmountApplied = null;
    target.mRelEditAddress = null;
    target.linPharmacyAddress = null;
    target.linPriceNote = null;
    target.linJanAvsadhi = null;
    target.mRadioAushadhiYes = null;
    target.mRadioAushadhiNo = null;
    target.mChkLeaved = null;
    // The constructor filled every slot, so the loop reaches all seven views without a null check.
    for (View view : clickViews) view.setOnClickListener(null);
  }
}
