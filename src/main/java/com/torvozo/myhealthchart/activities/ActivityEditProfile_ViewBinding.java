/*
 * Binds ActivityEditProfile's form views and five click targets with Butter Knife. The constructor
 * finds each view by id under the given root and stores it in the activity's field. It routes
 * clicks on the back icon, photo frame, date field, update button and change-number text to the
 * activity's handlers. unbind() reverses all of this and may run only once.
 */
package com.torvozo.myhealthchart.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.torvozo.myhealthchart.R;

public class ActivityEditProfile_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses it to reject a second call.
   */
  public ActivityEditProfile target;

  /**
   * Click targets are kept here so their listeners can be removed in unbind(), since not all of
   * them are also stored on the activity.
   */
  public View viewEdtDob;

  public View viewIvBack;

  public View viewFrmProfile;

  public View viewBtnUpdate;

  public View viewTxtChange;

  public ActivityEditProfile_ViewBinding(final ActivityEditProfile target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view is not the expected type,
    // and the quoted text names the field in the message.
    target.mIvUserProfile = Utils.castView(Utils.findRequiredView(source, R.id.mIvUserProfile, "field 'mIvUserProfile'"), R.id.mIvUserProfile, "field 'mIvUserProfile'", ImageView.class);
    target.mTilName = Utils.castView(Utils.findRequiredView(source, R.id.mTilName, "field 'mTilName'"), R.id.mTilName, "field 'mTilName'", TextInputLayout.class);
    target.mEdtName = Utils.castView(Utils.findRequiredView(source, R.id.mEdtName, "field 'mEdtName'"), R.id.mEdtName, "field 'mEdtName'", EditText.class);
    target.mTilLName = Utils.castView(Utils.findRequiredView(source, R.id.mTilLName, "field 'mTilLName'"), R.id.mTilLName, "field 'mTilLName'", TextInputLayout.class);
    target.mEdtLName = Utils.castView(Utils.findRequiredView(source, R.id.mEdtLName, "field 'mEdtLName'"), R.id.mEdtLName, "field 'mEdtLName'", EditText.class);
    target.mTilMobileNumber = Utils.castView(Utils.findRequiredView(source, R.id.mTilMobileNumber, "field 'mTilMobileNumber'"), R.id.mTilMobileNumber, "field 'mTilMobileNumber'", TextInputLayout.class);
    target.mEdtMobileNumber = Utils.castView(Utils.findRequiredView(source, R.id.mEdtMobileNumber, "field 'mEdtMobileNumber'"), R.id.mEdtMobileNumber, "field 'mEdtMobileNumber'", EditText.class);
    target.mTilEmail = Utils.castView(Utils.findRequiredView(source, R.id.mTilEmail, "field 'mTilEmail'"), R.id.mTilEmail, "field 'mTilEmail'", TextInputLayout.class);
    target.mEdtEmail = Utils.castView(Utils.findRequiredView(source, R.id.mEdtEmail, "field 'mEdtEmail'"), R.id.mEdtEmail, "field 'mEdtEmail'", EditText.class);
    target.mTilDob = Utils.castView(Utils.findRequiredView(source, R.id.mTilDob, "field 'mTilDob'"), R.id.mTilDob, "field 'mTilDob'", TextInputLayout.class);
    // The date field is both a bound field and a click target, so one lookup serves both and the
    // error text names both uses.
    view = Utils.findRequiredView(source, R.id.mEdtDob, "field 'mEdtDob' and method 'onEdtDobClick'");
    target.mEdtDob = Utils.castView(view, R.id.mEdtDob, "field 'mEdtDob'", EditText.class);
    viewEdtDob = view;
    // Debouncing drops rapid repeat taps, so a double tap does not open the date picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdtDobClick();
      }
    });
    target.mTilReferralCode = Utils.castView(Utils.findRequiredView(source, R.id.mTilReferralCode, "field 'mTilReferralCode'"), R.id.mTilReferralCode, "field 'mTilReferralCode'", TextInputLayout.class);
    target.mEdtReferralCode = Utils.castView(Utils.findRequiredView(source, R.id.mEdtReferralCode, "field 'mEdtReferralCode'"), R.id.mEdtReferralCode, "field 'mEdtReferralCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onIvBackClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mFrmProfile, "method 'onFrmProfileClick'");
    viewFrmProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFrmProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnUpdate, "method 'onBtnUpdateClick'");
    viewBtnUpdate = view;
    // Debouncing keeps a fast double tap on update from starting two profile update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnUpdateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mTxtChange, "method 'onTxtChangeClick'");
    viewTxtChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTxtChangeClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityEditProfile target = this.target;
    // Fails fast on a second unbind instead of touching the view fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity's view fields to null stops it from holding views after its layout is
    // gone.
    target.mIvUserProfile = null;
    target.mTilName = null;
    target.mEdtName = null;
    target.mTilLName = null;
    target.mEdtLName = null;
    target.mTilMobileNumber = null;
    target.mEdtMobileNumber = null;
    target.mTilEmail = null;
    target.mEdtEmail = null;
    target.mTilDob = null;
    target.mEdtDob = null;
    target.mTilReferralCode = null;
    target.mEdtReferralCode = null;

    // Detaching each listener drops that anonymous listener's reference to the activity.
    viewEdtDob.setOnClickListener(null);
    viewEdtDob = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewFrmProfile.setOnClickListener(null);
    viewFrmProfile = null;
    viewBtnUpdate.setOnClickListener(null);
    viewBtnUpdate = null;
    viewTxtChange.setOnClickListener(null);
    viewTxtChange = null;
  }
}
