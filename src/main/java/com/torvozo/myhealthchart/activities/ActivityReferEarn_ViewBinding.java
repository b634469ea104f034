/*
 * Wires ActivityReferEarn's three text fields and four click handlers to views found under the
 * source view; ButterKnife returns this object as the Unbinder from bind. Each findRequiredView
 * call throws if its id is missing, so the layout must hold all seven ids. Every click goes
 * through a DebouncingOnClickListener that forwards to the matching activity method, and unbind
 * undoes the wiring once.
 */
package com.torvozo.myhealthchart.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityReferEarn_ViewBinding implements Unbinder {
  public ActivityReferEarn target;

  /**
   * Each clickable view is kept so that unbind can detach its listener later.
   */
  public View viewIvBack;

  public View viewIvCopy;

  public View viewIvShare;

  public View viewLinearReferralUsers;

  public ActivityReferEarn_ViewBinding(final ActivityReferEarn target, View source) {
    this.target = target;

    View view;
    // Each text field is looked up and cast to TextView; a view of another type makes castView
    // throw.
    target.mTxtContent = Utils.castView(Utils.findRequiredView(source, R.id.mTxtContent, "field 'mTxtContent'"), R.id.mTxtContent, "field 'mTxtContent'", TextView.class);
    target.mTxtReferCode = Utils.castView(Utils.findRequiredView(source, R.id.mTxtReferCode, "field 'mTxtReferCode'"), R.id.mTxtReferCode, "field 'mTxtReferCode'", TextView.class);
    target.mTxtUserCount = Utils.castView(Utils.findRequiredView(source, R.id.mTxtUserCount, "field 'mTxtUserCount'"), R.id.mTxtUserCount, "field 'mTxtUserCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onIvBackClick'");
    viewIvBack = view;
    // The anonymous listener captures the final target, so it stays reachable until the listener
    // is cleared.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvCopy, "method 'onIvCopyClick'");
    viewIvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvCopyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvShare, "method 'onBtnInviteFriendsClick'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnInviteFriendsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mLinearReferralUsers, "method 'onLinearReferralUsersClick'");
    viewLinearReferralUsers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinearReferralUsersClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityReferEarn target = this.target;
    // A second unbind throws. ActivityReferEarn calls it only once, from onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtContent = null;
    target.mTxtReferCode = null;
    target.mTxtUserCount = null;

    // Detaching listeners drops the anonymous classes' references to the activity, and then the
    // view references are cleared.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvCopy.setOnClickListener(null);
    viewIvCopy = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewLinearReferralUsers.setOnClickListener(null);
    viewLinearReferralUsers = null;
  }
}
