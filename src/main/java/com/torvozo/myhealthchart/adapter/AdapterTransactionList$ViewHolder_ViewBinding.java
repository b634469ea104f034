/*
 * Connects an AdapterTransactionList.ViewHolder to its row's date, title and amount texts and its
 * wallet icon card and image. The constructor finds each view under source by id and casts it.
 * unbind nulls the fields and the target, and a second call throws IllegalStateException.
 */
package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import butterknife.internal.Utils;

public class AdapterTransactionList$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; its null check is what rejects a repeated unbind.
   */
  public AdapterTransactionList.ViewHolder target;

  public AdapterTransactionList$ViewHolder_ViewBinding(AdapterTransactionList.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field in the message, if the id is
    // missing or the view has another class.
    target.mTxtDate = Utils.castView(Utils.findRequiredView(source, R.id.mTxtDate, "field 'mTxtDate'"), R.id.mTxtDate, "field 'mTxtDate'", TextView.class);
    target.mTxtTransactionTitle = Utils.castView(Utils.findRequiredView(source, R.id.mTxtTransactionTitle, "field 'mTxtTransactionTitle'"), R.id.mTxtTransactionTitle, "field 'mTxtTransactionTitle'", TextView.class);
    target.mTxtAmount = Utils.castView(Utils.findRequiredView(source, R.id.mTxtAmount, "field 'mTxtAmount'"), R.id.mTxtAmount, "field 'mTxtAmount'", TextView.class);
    target.mCVWalletIcon = Utils.castView(Utils.findRequiredView(source, R.id.mCVWalletIcon, "field 'mCVWalletIcon'"), R.id.mCVWalletIcon, "field 'mCVWalletIcon'", CardView.class);
    target.mIvWalletIcon = Utils.castView(Utils.findRequiredView(source, R.id.mIvWalletIcon, "field 'mIvWalletIcon'"), R.id.mIvWalletIcon, "field 'mIvWalletIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdapterTransactionList.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtDate = null;
    target.mTxtTransactionTitle = null;
    target.mTxtAmount = null;
    target.mCVWalletIcon = null;
    target.mIvWalletIcon = null;
  }
}
