/*
 * Binds ActivityPdfView's web view and progress bar fields and forwards debounced clicks on the
 * back button to onivBackClick. unbind clears those fields and removes the listener, and it throws
 * IllegalStateException if called a second time.
 */
package com.torvozo.myhealthchart.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityPdfView_ViewBinding implements Unbinder {
  public ActivityPdfView target;

  public View backView;

  public ActivityPdfView_ViewBinding(final ActivityPdfView target, View source) {
    this.target = target;

    target.mWebView = Utils.castView(Utils.findRequiredView(source, R.id.mWebView, "field 'mWebView'"), R.id.mWebView, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.mProgressBar, "field 'mProgressBar'"), R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    // The back view is bound only for its click, so backView is the only reference unbind has for
    // removing the listener.
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onivBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityPdfView target = this.target;
    // A second call fails here with a message, before backView, which is already null, would be
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
