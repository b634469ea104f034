/*
 * Wires an ActivityOrderDetail1 to the views of its inflated layout. The constructor finds each
 * view under the given root by resource id, casts it to the type of the activity field, and
 * assigns it to that public field. Eight of the views also get a debounced click listener that
 * calls a matching handler method on the activity, and those views are kept in this object's own
 * fields. Construct once after the layout exists, then call unbind once; the target field acts as
 * the "still bound" flag, and a second unbind throws IllegalStateException.
 */
package com.torvozo.myhealthchart.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * One instance serves one activity, and the Unbinder interface lets the owner release every view
 * reference and listener with a single unbind call.
 */
public class ActivityOrderDetail1_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; null means the bindings are already
   * released.
   */
  public ActivityOrderDetail1 target;

  /**
   * Each of these fields keeps a view whose click listener this object installed. The activity has
   * no field for some of them (back, reorder, make payment, report problem), so unbind must reach
   * them here to remove the listener.
   */
  public View ivPrescriptionView;

  public View cancelOrderView;

  public View viewInvoiceView;

  public View ivCallView;

  public View backView;

  public View reorderView;

  public View makePaymentView;

  public View reportProblemView;

  /**
   * source is the root to search and target receives the views. Every lookup is required: if an id
   * is absent from the layout, or the view found is not of the cast type, the library throws an
   * IllegalStateException whose message includes the quoted description. Layout ids and field
   * types must therefore stay in step with the activity.
   */
  public ActivityOrderDetail1_ViewBinding(ActivityOrderDetail1 target, View source) {
    this.target = target;

    // The description text, such as "field 'mTxtToolbarTitle'", is used only in that error
    // message; keep it matching the field name when renaming.
    target.mTxtToolbarTitle = Utils.castView(Utils.findRequiredView(source, R.id.mTxtToolbarTitle, "field 'mTxtToolbarTitle'"), R.id.mTxtToolbarTitle, "field 'mTxtToolbarTitle'", TextView.class);
    target.mTxtToolbarDateTime = Utils.castView(Utils.findRequiredView(source, R.id.mTxtToolbarDateTime, "field 'mTxtToolbarDateTime'"), R.id.mTxtToolbarDateTime, "field 'mTxtToolbarDateTime'", TextView.class);
    // No cast is done here, so mProgressLayout is a plain View and any widget type under this id
    // is accepted.
    target.mProgressLayout = Utils.findRequiredView(source, R.id.mProgressLayout, "field 'mProgressLayout'");
    target.mLinearContent = Utils.castView(Utils.findRequiredView(source, R.id.mLinearContent, "field 'mLinearContent'"), R.id.mLinearContent, "field 'mLinearContent'", LinearLayout.class);
    target.mLinearOrderContent = Utils.castView(Utils.findRequiredView(source, R.id.mLinearOrderContent, "field 'mLinearOrderContent'"), R.id.mLinearOrderContent, "field 'mLinearOrderContent'", LinearLayout.class);
    // The lookup result is kept in a local so the same view can be stored as a field and also
    // given a click listener. The description names both uses for the error message.
    View view = Utils.findRequiredView(source, R.id.mIvPrescription, "field 'mIvPrescription' and method 'onIvPrescriptionClick'");
    target.mIvPrescription = Utils.castView(view, R.id.mIvPrescription, "field 'mIvPrescription'", ImageView.class);
    // Saved here so unbind can still clear the listener after the activity's own field has been
    // nulled.
    ivPrescriptionView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current click is
    // released on the main thread, so a fast double tap runs the handler once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Inside the listener, target is the captured constructor parameter, not this.target. It
        // keeps pointing at the activity even after unbind nulls the field, so removing the
        // listener in unbind is what stops these calls.
        target.onIvPrescriptionClick();
      }
    });
    target.mTxtOrderType = Utils.castView(Utils.findRequiredView(source, R.id.mTxtOrderType, "field 'mTxtOrderType'"), R.id.mTxtOrderType, "field 'mTxtOrderType'", TextView.class);
    target.mLinearOrderNote = Utils.castView(Utils.findRequiredView(source, R.id.mLinearOrderNote, "field 'mLinearOrderNote'"), R.id.mLinearOrderNote, "field 'mLinearOrderNote'", LinearLayout.class);
    target.mTxtSelectedOrder = Utils.castView(Utils.findRequiredView(source, R.id.mTxtSelectedOrder, "field 'mTxtSelectedOrder'"), R.id.mTxtSelectedOrder, "field 'mTxtSelectedOrder'", TextView.class);
    target.mLinearManualOrderContent = Utils.castView(Utils.findRequiredView(source, R.id.mLinearManualOrderContent, "field 'mLinearManualOrderContent'"), R.id.mLinearManualOrderContent, "field 'mLinearManualOrderContent'", LinearLayout.class);
    target.mTxtReceivedBy = Utils.castView(Utils.findRequiredView(source, R.id.mTxtReceivedBy, "field 'mTxtReceivedBy'"), R.id.mTxtReceivedBy, "field 'mTxtReceivedBy'", TextView.class);
    target.mTxtPaymentRefrence = Utils.castView(Utils.findRequiredView(source, R.id.mTxtPaymentRefrence, "field 'mTxtPaymentRefrence'"), R.id.mTxtPaymentRefrence, "field 'mTxtPaymentRefrence'", TextView.class);
    target.mTxtOrderStatus = Utils.castView(Utils.findRequiredView(source, R.id.mTxtOrderStatus, "field 'mTxtOrderStatus'"), R.id.mTxtOrderStatus, "field 'mTxtOrderStatus'", TextView.class);
    target.mLinearReasonContent = Utils.castView(Utils.findRequiredView(source, R.id.mLinearReasonContent, "field 'mLinearReasonContent'"), R.id.mLinearReasonContent, "field 'mLinearReasonContent'", LinearLayout.class);
    target.mTxtRejectReason = Utils.castView(Utils.findRequiredView(source, R.id.mTxtRejectReason, "field 'mTxtRejectReason'"), R.id.mTxtRejectReason, "field 'mTxtRejectReason'", TextView.class);
    target.mTxtRefundString = Utils.castView(Utils.findRequiredView(source, R.id.mTxtRefundString, "field 'mTxtRefundString'"), R.id.mTxtRefundString, "field 'mTxtRefundString'", TextView.class);
    target.mTxtPharmacyName = Utils.castView(Utils.findRequiredView(source, R.id.mTxtPharmacyName, "field 'mTxtPharmacyName'"), R.id.mTxtPharmacyName, "field 'mTxtPharmacyName'", TextView.class);
    target.mTxtPharmacyAddress = Utils.castView(Utils.findRequiredView(source, R.id.mTxtPharmacyAddress, "field 'mTxtPharmacyAddress'"), R.id.mTxtPharmacyAddress, "field 'mTxtPharmacyAddress'", TextView.class);
    target.mTxtUserName = Utils.castView(Utils.findRequiredView(source, R.id.mTxtUserName, "field 'mTxtUserName'"), R.id.mTxtUserName, "field 'mTxtUserName'", TextView.class);
    target.mTxtUserAddress = Utils.castView(Utils.findRequiredView(source, R.id.mTxtUserAddress, "field 'mTxtUserAddress'"), R.id.mTxtUserAddress, "field 'mTxtUserAddress'", TextView.class);
    target.mLinearReorderContent = Utils.castView(Utils.findRequiredView(source, R.id.mLinearReorderContent, "field 'mLinearReorderContent'"), R.id.mLinearReorderContent, "field 'mLinearReorderContent'", LinearLayout.class);
    target.mLinearMakePaymentContent = Utils.castView(Utils.findRequiredView(source, R.id.mLinearMakePaymentContent, "field 'mLinearMakePaymentContent'"), R.id.mLinearMakePaymentContent, "field 'mLinearMakePaymentContent'", LinearLayout.class);
    // Same pattern as the prescription image, with a cast to AppCompatButton. The local view
    // variable is reused for each view that needs both a field and a listener.
    view = Utils.findRequiredView(source, R.id.mBtnCancelOrder, "field 'mBtnCancelOrder' and method 'onBtnCancelOrderClick'");
    target.mBtnCancelOrder = Utils.castView(view, R.id.mBtnCancelOrder, "field 'mBtnCancelOrder'", AppCompatButton.class);
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancelOrderClick();
      }
    });
    // The invoice text is clickable, and a click is forwarded to onTxtViewInvoiceClick.
    view = Utils.findRequiredView(source, R.id.mTxtViewInvoice, "field 'mTxtViewInvoice' and method 'onTxtViewInvoiceClick'");
    target.mTxtViewInvoice = Utils.castView(view, R.id.mTxtViewInvoice, "field 'mTxtViewInvoice'", TextView.class);
    viewInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTxtViewInvoiceClick();
      }
    });
    target.mLinearStarRating = Utils.castView(Utils.findRequiredView(source, R.id.mLinearStarRating, "field 'mLinearStarRating'"), R.id.mLinearStarRating, "field 'mLinearStarRating'", LinearLayout.class);
    target.mTxtRating = Utils.castView(Utils.findRequiredView(source, R.id.mTxtRating, "field 'mTxtRating'"), R.id.mTxtRating, "field 'mTxtRating'", TextView.class);
    target.linPharmacyAddress = Utils.castView(Utils.findRequiredView(source, R.id.linPharmacyAddress, "field 'linPharmacyAddress'"), R.id.linPharmacyAddress, "field 'linPharmacyAddress'", LinearLayout.class);
    // A click on the call icon is forwarded to onIvCallClick.
    view = Utils.findRequiredView(source, R.id.mIvCall, "field 'mIvCall' and method 'onIvCallClick'");
    target.mIvCall = Utils.castView(view, R.id.mIvCall, "field 'mIvCall'", ImageView.class);
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvCallClick();
      }
    });
    target.mTxtPaid = Utils.castView(Utils.findRequiredView(source, R.id.mTxtPaid, "field 'mTxtPaid'"), R.id.mTxtPaid, "field 'mTxtPaid'", TextView.class);
    target.mTxtpaidVia = Utils.castView(Utils.findRequiredView(source, R.id.mTxtpaidVia, "field 'mTxtpaidVia'"), R.id.mTxtpaidVia, "field 'mTxtpaidVia'", TextView.class);
    target.mTxtTxnNumber = Utils.castView(Utils.findRequiredView(source, R.id.mTxtTxnNumber, "field 'mTxtTxnNumber'"), R.id.mTxtTxnNumber, "field 'mTxtTxnNumber'", TextView.class);
    target.mTxtTxnDate = Utils.castView(Utils.findRequiredView(source, R.id.mTxtTxnDate, "field 'mTxtTxnDate'"), R.id.mTxtTxnDate, "field 'mTxtTxnDate'", TextView.class);
    target.txtWalletPaid = Utils.castView(Utils.findRequiredView(source, R.id.txtWalletPaid, "field 'txtWalletPaid'"), R.id.txtWalletPaid, "field 'txtWalletPaid'", TextView.class);
    target.txtUpiPaid = Utils.castView(Utils.findRequiredView(source, R.id.txtUpiPaid, "field 'txtUpiPaid'"), R.id.txtUpiPaid, "field 'txtUpiPaid'", TextView.class);
    target.txtTotalPaid = Utils.castView(Utils.findRequiredView(source, R.id.txtTotalPaid, "field 'txtTotalPaid'"), R.id.txtTotalPaid, "field 'txtTotalPaid'", TextView.class);
    target.mTxtDateTimeRefund = Utils.castView(Utils.findRequiredView(source, R.id.mTxtDateTimeRefund, "field 'mTxtDateTimeRefund'"), R.id.mTxtDateTimeRefund, "field 'mTxtDateTimeRefund'", TextView.class);
    target.txtReferenceNo = Utils.castView(Utils.findRequiredView(source, R.id.txtReferenceNo, "field 'txtReferenceNo'"), R.id.txtReferenceNo, "field 'txtReferenceNo'", TextView.class);
    target.txtWalletPaidRefund = Utils.castView(Utils.findRequiredView(source, R.id.txtWalletPaidRefund, "field 'txtWalletPaidRefund'"), R.id.txtWalletPaidRefund, "field 'txtWalletPaidRefund'", TextView.class);
    target.txtUpiPaidRefund = Utils.castView(Utils.findRequiredView(source, R.id.txtUpiPaidRefund, "field 'txtUpiPaidRefund'"), R.id.txtUpiPaidRefund, "field 'txtUpiPaidRefund'", TextView.class);
    target.txtTotalPaidRefund = Utils.castView(Utils.findRequiredView(source, R.id.txtTotalPaidRefund, "field 'txtTotalPaidRefund'"), R.id.txtTotalPaidRefund, "field 'txtTotalPaidRefund'", TextView.class);
    target.linCanceldPaidDetail = Utils.castView(Utils.findRequiredView(source, R.id.linCanceldPaidDetail, "field 'linCanceldPaidDetail'"), R.id.linCanceldPaidDetail, "field 'linCanceldPaidDetail'", LinearLayout.class);
    target.linRefundDetail = Utils.castView(Utils.findRequiredView(source, R.id.linRefundDetail, "field 'linRefundDetail'"), R.id.linRefundDetail, "field 'linRefundDetail'", LinearLayout.class);
    target.linPaid = Utils.castView(Utils.findRequiredView(source, R.id.linPaid, "field 'linPaid'"), R.id.linPaid, "field 'linPaid'", LinearLayout.class);
    target.mTxtDocumentCount = Utils.castView(Utils.findRequiredView(source, R.id.mTxtDocumentCount, "field 'mTxtDocumentCount'"), R.id.mTxtDocumentCount, "field 'mTxtDocumentCount'", TextView.class);
    target.mTxtPrescriptionName = Utils.castView(Utils.findRequiredView(source, R.id.mTxtPrescriptionName, "field 'mTxtPrescriptionName'"), R.id.mTxtPrescriptionName, "field 'mTxtPrescriptionName'", TextView.class);
    target.mTxtOrderAmount = Utils.castView(Utils.findRequiredView(source, R.id.mTxtOrderAmount, "field 'mTxtOrderAmount'"), R.id.mTxtOrderAmount, "field 'mTxtOrderAmount'", TextView.class);
    target.mTxtTxnNextAmount = Utils.castView(Utils.findRequiredView(source, R.id.mTxtTxnNextAmount, "field 'mTxtTxnNextAmount'"), R.id.mTxtTxnNextAmount, "field 'mTxtTxnNextAmount'", TextView.class);
    target.linPending = Utils.castView(Utils.findRequiredView(source, R.id.linPending, "field 'linPending'"), R.id.linPending, "field 'linPending'", LinearLayout.class);
    target.linPrescriptionNote = Utils.castView(Utils.findRequiredView(source, R.id.linPrescriptionNote, "field 'linPrescriptionNote'"), R.id.linPrescriptionNote, "field 'linPrescriptionNote'", LinearLayout.class);
    target.linPanddingAmount = Utils.castView(Utils.findRequiredView(source, R.id.linPanddingAmount, "field 'linPanddingAmount'"), R.id.linPanddingAmount, "field 'linPanddingAmount'", LinearLayout.class);
    // The cast is to AppCompatTextView rather than TextView, so the layout must hold an
    // AppCompatTextView or a subclass under this id, or the cast check throws.
    target.txtOrderAmountPandding = Utils.castView(Utils.findRequiredView(source, R.id.txtOrderAmountPandding, "field 'txtOrderAmountPandding'"), R.id.txtOrderAmountPandding, "field 'txtOrderAmountPandding'", AppCompatTextView.class);
    // Two separate RecyclerViews are bound; this one and recyclerView_amount1 below are looked up
    // by distinct ids.
    target.recyclerView_amount = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView_amount, "field 'recyclerView_amount'"), R.id.recyclerView_amount, "field 'recyclerView_amount'", RecyclerView.class);
    target.recyclerView_amount1 = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView_amount1, "field 'recyclerView_amount1'"), R.id.recyclerView_amount1, "field 'recyclerView_amount1'", RecyclerView.class);
    // This view is bound only for its click handler. The activity has no field for it, so backView
    // is the only reference unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onIvBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClick();
      }
    });
    // Also bound only for its click, with reorderView as its sole stored reference.
    view = Utils.findRequiredView(source, R.id.mBtnReorder, "method 'onBtnReOrderClick'");
    reorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnReOrderClick();
      }
    });
    // Also bound only for its click, with makePaymentView as its sole stored reference.
    view = Utils.findRequiredView(source, R.id.mBtnMakePayment, "method 'onBtnMakePaymentClick'");
    makePaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnMakePaymentClick();
      }
    });
    // The report-problem container is a clickable layout bound only for its handler.
    view = Utils.findRequiredView(source, R.id.mLinearReportProblem, "method 'onLinearReportProblemClick'");
    reportProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinearReportProblemClick();
      }
    });
  }

  /**
   * Releases in a fixed order: first clear target, then the activity's view fields, then the
   * listeners.
   */
  @Override
  public void unbind() {
    // Reading target into a local keeps the activity reachable for the field clearing below, even
    // though this.target is nulled first.
    ActivityOrderDetail1 target = this.target;
    // This check makes a repeated unbind fail with a clear message, instead of a
    // NullPointerException on the already-nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so once unbind has begun this object no longer counts as
    // bound.
    this.target = null;

    // Nulling each activity field drops the activity's references to the views. Any activity code
    // that reads these fields after unbind sees null.
    target.mTxtToolbarTitle = null;
    target.mTxtToolbarDateTime = null;
    target.mProgressLayout = null;
    target.mLinearContent = null;
    target.mLinearOrderContent = null;
    target.mIvPrescription = null;
    target.mTxtOrderType = null;
    target.mLinearOrderNote = null;
    target.mTxtSelectedOrder = null;
    target.mLinearManualOrderContent = null;
    target.mTxtReceivedBy = null;
    target.mTxtPaymentRefrence = null;
    target.mTxtOrderStatus = null;
    target.mLinearReasonContent = null;
    target.mTxtRejectReason = null;
    target.mTxtRefundString = null;
    target.mTxtPharmacyName = null;
    target.mTxtPharmacyAddress = null;
    target.mTxtUserName = null;
    target.mTxtUserAddress = null;
    target.mLinearReorderContent = null;
    target.mLinearMakePaymentContent = null;
    target.mBtnCancelOrder = null;
    target.mTxtViewInvoice = null;
    target.mLinearStarRating = null;
    target.mTxtRating = null;
    target.linPharmacyAddress = null;
    target.mIvCall = null;
    target.mTxtPaid = null;
    target.mTxtpaidVia = null;
    target.mTxtTxnNumber = null;
    target.mTxtTxnDate = null;
    target.txtWalletPaid = null;
    target.txtUpiPaid = null;
    target.txtTotalPaid = null;
    target.mTxtDateTimeRefund = null;
    target.txtReferenceNo = null;
    target.txtWalletPaidRefund = null;
    target.txtUpiPaidRefund = null;
    target.txtTotalPaidRefund = null;
    target.linCanceldPaidDetail = null;
    target.linRefundDetail = null;
    target.linPaid = null;
    target.mTxtDocumentCount = null;
    target.mTxtPrescriptionName = null;
    target.mTxtOrderAmount = null;
    target.mTxtTxnNextAmount = null;
    target.linPending = null;
    target.linPrescriptionNote = null;
    target.linPanddingAmount = null;
    target.txtOrderAmountPandding = null;
    target.recyclerView_amount = null;
    target.recyclerView_amount1 = null;

    // Each listener captured the activity. Removing it breaks the link from the view back to the
    // activity, so a view that outlives the activity does not keep it reachable and later clicks
    // call nothing. The stored view is nulled right after.
    ivPrescriptionView.setOnClickListener(null);
    ivPrescriptionView = null;
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    viewInvoiceView.setOnClickListener(null);
    viewInvoiceView = null;
    ivCallView.setOnClickListener(null);
    ivCallView = null;
    backView.setOnClickListener(null);
    backView = null;
    reorderView.setOnClickListener(null);
    reorderView = null;
    makePaymentView.setOnClickListener(null);
    makePaymentView = null;
    reportProblemView.setOnClickListener(null);
    reportProblemView = null;
  }
}
