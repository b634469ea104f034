/*
 * Turns the lab-order-detail response into screen state for the order detail activity. The JSON is
 * parsed with Gson, the order is stored on the activity, and the activity's bound views are
 * filled: status badge, lab info, a section chosen by order type (package, prescription or quote),
 * payment controls and refund details. Click listeners that receive the activity and the order are
 * attached along the way. State flows through activity fields such as order, totalPrice,
 * priceCalculator, payableAmount, paymentStatus and paymentType. After the views are set, a
 * follow-up order-price request is posted 50 ms later and handled by LabOrderPriceCallback; a 401
 * reply logs the user out, and errors are shown as a toast.
 */
package app.listeners;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityLabOrderDetail;
import com.torvozo.myhealthchart.adapter.PrescriptionLabAdapter;

import app.network.api.ApiCaller;
import app.network.api.ResponseListener;
import app.pharmacy.order.detail.LabOrder;
import app.pharmacy.order.detail.LabOrderResponse;
import app.support.AppUtils;
import image.picker.StringUtils;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import okhttp3.ResponseBody;

/**
 * Keeps no state of its own beyond the activity, so every result of a load is written straight
 * into that activity's fields and views.
 */
public class LabOrderDetailLoadCallback implements ResponseListener {
  /**
   * Target of every view update and every shared field write below; the same instance is also
   * handed to each listener and to LabOrderPriceCallback.
   */
  public final ActivityLabOrderDetail activity;

  public LabOrderDetailLoadCallback(ActivityLabOrderDetail activity) {
    this.activity = activity;
  }

  /** Whether the order's status slug equals the given one. */
  private static boolean hasStatus(LabOrder order, String slug) {
    // Exact, case-sensitive match, so each spelling the server may send (for example "collected"
    // and "sample_collected") must be tested separately by the callers.
    return order.getOrderStatus().getSlug().equals(slug);
  }

  /** Shows the order's status text on the given view. */
  private static void setStatusView(LabOrder order, TextView view) {
    view.setText(order.getOrderStatus().getCurrentStatus());
  }

  @Override
  public void onSuccess(String responseData) {
    // A null or empty body does nothing at all: the loader is not hidden and no view changes.
    if (StringUtils.isNotEmpty(responseData)) {
      Log.e("responseData", "responseData==" + responseData);
      LabOrderResponse labOrderResponse =
          new Gson().fromJson(responseData, LabOrderResponse.class);

      // Only a 200 reply hides the loader. A 401 is handled at the bottom, and any other status
      // code leaves the screen and loader untouched.
      if (labOrderResponse.getStatus() == 200) {
        ActivityLabOrderDetail.hideLoader(activity);

        if (labOrderResponse.getData() != null) {
          Log.e("getData", "getData==" + labOrderResponse.getData());
          // The order is stored on the activity before any view is filled, because the listeners
          // and the payment fields copied near the end read it from there.
          activity.order = labOrderResponse.getData();
          LabOrder order = activity.order;
          activity.binding.txtOrderNumber.setText(order.getOrderNumber());

          Log.e("getSlug", "getSlug==" + order.getOrderStatus().getSlug());
          Log.e("getStatus", "getStatus==" + order.getOrderStatus().getStatus());
          Log.e("OrderFeedback", "OrderFeedback==" + order.getIsFeedback());
          Log.e("OrderFeedback", "rating==" + order.getOrdFeedback());

          // The first matching branch wins, and each branch sets the text, background and text
          // colour of the status badge together. A slug matching no branch leaves the badge as it
          // was.
          if (order.getOrderStatus().getSlug().equals("not_assign")) {
            setStatusView(order, activity.binding.txtStatus);
            activity.binding.txtStatus.setBackground(
                ContextCompat.getDrawable(activity.context, R.drawable.bg_pending));
            activity.binding.txtStatus.setTextColor(
                ContextCompat.getColor(activity.context, R.color.color_pending));
          } else if (hasStatus(order, "assigned")) {
            setStatusView(order, activity.binding.txtStatus);
            activity.binding.txtStatus.setBackground(
                ContextCompat.getDrawable(activity.context, R.drawable.bg_lab_assign));
            activity.binding.txtStatus.setTextColor(
                ContextCompat.getColor(activity.context, R.color.color_lab_assign_text));
          } else if (hasStatus(order, "sample_collected") || hasStatus(order, "collected")) {
            setStatusView(order, activity.binding.txtStatus);
            activity.binding.txtStatus.setBackground(
                ContextCompat.getDrawable(activity.context, R.drawable.bg_lab_sample_collected));
            activity.binding.txtStatus.setTextColor(
                ContextCompat.getColor(activity.context, R.color.color_lab_collected_text));
          } else if (hasStatus(order, "pendding")) {
            setStatusView(order, activity.binding.txtStatus);
            activity.binding.txtStatus.setBackground(
                ContextCompat.getDrawable(activity.context, R.drawable.bg_pending));
            activity.binding.txtStatus.setTextColor(
                ContextCompat.getColor(activity.context, R.color.color_pending));
          } else if (hasStatus(order, "accepted")) {
            setStatusView(order, activity.binding.txtStatus);
            activity.binding.txtStatus.setBackground(
                ContextCompat.getDrawable(activity.context, R.drawable.bg_lab_accepted));
            activity.binding.txtStatus.setTextColor(
                ContextCompat.getColor(activity.context, R.color.color_lab_accepted_text));
          } else if (hasStatus(order, "sample_in_progress")) {
            setStatusView(order, activity.binding.txtStatus);
            activity.binding.txtStatus.setBackground(
                ContextCompat.getDrawable(activity.context, R.drawable.bg_report_processing));
            activity.binding.txtStatus.setTextColor(
                ContextCompat.getColor(activity.context, R.color.color_report_process_text));
          } else if (hasStatus(order, "tested")) {
            setStatusView(order, activity.binding.txtStatus);
            activity.binding.txtStatus.setBackground(
                ContextCompat.getDrawable(activity.context, R.drawable.bg_report_generated));
            activity.binding.txtStatus.setTextColor(
                ContextCompat.getColor(activity.context, R.color.color_report_generated_text));
          } else if (order.getOrderType().equals("quote")
           && hasStatus(order, "rejected_by_user") || hasStatus(order, "rejected")) {
            // Because && binds tighter than ||, this branch takes a quote order whose status is
            // rejected_by_user, and any order whose status is rejected. A package order with
            // rejected_by_user matches no branch in this chain.
            setStatusView(order, activity.binding.txtStatus);
            activity.binding.txtStatus.setBackground(
                ContextCompat.getDrawable(activity.context, R.drawable.bg_quote_reject));
            activity.binding.txtStatus.setTextColor(
                ContextCompat.getColor(activity.context, R.color.color_quote_reject_text));
          } else if (order.getOrderType().equals("quote") && !hasStatus(order, "cancelled")) {
            // Other quote statuses keep the default style.
            if (hasStatus(order, "rejected_by_user")) {
              // The enclosing branch takes every quote order not matched above and not cancelled,
              // so a quote order with visited, deposited, ready_for_delivery,
              // accepted_by_collector, rejected_by_collector or a completed status gets no badge
              // style from the later branches.
              setStatusView(order, activity.binding.txtStatus);
              activity.binding.txtStatus.setBackground(
                  ContextCompat.getDrawable(activity.context, R.drawable.bg_reject));
              activity.binding.txtStatus.setTextColor(
                  ContextCompat.getColor(activity.context, R.color.color_reject));
            }
          } else if (hasStatus(order, "visited")) {
            setStatusView(order, activity.binding.txtStatus);
            activity.binding.txtStatus.setBackground(
                ContextCompat.getDrawable(activity.context, R.drawable.bg_sample_collect));
            activity.binding.txtStatus.setTextColor(
                ContextCompat.getColor(activity.context, R.color.color_sample_collect_text));
          } else if (hasStatus(order, "deposited")) {
            setStatusView(order, activity.binding.txtStatus);
            activity.binding.txtStatus.setBackground(
                ContextCompat.getDrawable(activity.context, R.drawable.bg_delivered_at_lab));
            activity.binding.txtStatus.setTextColor(
                ContextCompat.getColor(activity.context, R.color.color_sample_delivered_text));
          } else if (hasStatus(order, "cancelled")) {
            setStatusView(order, activity.binding.txtStatus);
            activity.binding.txtStatus.setBackground(
                ContextCompat.getDrawable(activity.context, R.drawable.bg_cancel));
            activity.binding.txtStatus.setTextColor(
                ContextCompat.getColor(activity.context, R.color.color_cancel));
          } else if (hasStatus(order, "ready_for_delivery") || hasStatus(order, "ready_for_delevery")) {
            // Both spellings of the slug get the same style.
            setStatusView(order, activity.binding.txtStatus);
            activity.binding.txtStatus.setBackground(
                ContextCompat.getDrawable(activity.context, R.drawable.bg_lab_ready_for_delivery));
            activity.binding.txtStatus.setTextColor(
                ContextCompat.getColor(
                    activity.context, R.color.color_lab_ready_for_delivery_text));
          } else if (hasStatus(order, "accepted_by_collector")) {
            setStatusView(order, activity.binding.txtStatus);
            activity.binding.txtStatus.setBackground(
                ContextCompat.getDrawable(activity.context, R.drawable.bg_accept_by_collector));
            activity.binding.txtStatus.setTextColor(
                ContextCompat.getColor(activity.context, R.color.color_accept_by_collector_text));
          } else if (hasStatus(order, "rejected_by_collector")) {
            setStatusView(order, activity.binding.txtStatus);
            activity.binding.txtStatus.setBackground(
                ContextCompat.getDrawable(activity.context, R.drawable.bg_reject_by_collector));
            activity.binding.txtStatus.setTextColor(
                ContextCompat.getColor(activity.context, R.color.color_reject_by_collector_text));
          } else if (hasStatus(order, "complete_order") || hasStatus(order, "completed")) {
            setStatusView(order, activity.binding.txtStatus);
            activity.binding.txtStatus.setBackground(
                ContextCompat.getDrawable(activity.context, R.drawable.bg_lab_order_complete));
            activity.binding.txtStatus.setTextColor(
                ContextCompat.getColor(activity.context, R.color.color_lab_order_complete_text));
          }

          // Passes the raw slug to the activity right after the badge is styled; it is passed
          // again, together with the order actions, once all sections are filled.
          activity.updateStatus(order.getOrderStatus().getSlug());

          // The invoice and reports buttons are only ever made visible here, never hidden, yet
          // their listeners are attached whether or not a document exists.
          if (!TextUtils.isEmpty(order.getInvoiceDoc())) {
            activity.binding.btnInvoice.setVisibility(View.VISIBLE);
          }
          activity.binding.btnInvoice.setOnClickListener(new ReportFileOpenListener(activity, order));

          if (!TextUtils.isEmpty(order.getReportsDoc())) {
            activity.binding.btnReports.setVisibility(View.VISIBLE);
          }
          activity.binding.btnReports.setOnClickListener(new PdfOpenClickListener(activity, order));

          // A complete_order status always asks for feedback; a completed status asks only while
          // getIsFeedback() is 0.
          if (order.getOrderStatus().getSlug().equals("complete_order")) {
            activity.showFeedback(order.getOrderNumber(), "Lab");
          } else if (hasStatus(order, "completed")) {
            if (order.getIsFeedback() == 0) {
              activity.showFeedback(order.getOrderNumber(), "Lab");
            }
          }

          // The rating row is reset to hidden first, so it shows only for a feedback value above
          // 0. For example, a value of 4 shows "4".
          activity.binding.layoutRating.setVisibility(GONE);
          if (order.getOrdFeedback() > 0) {
            activity.binding.layoutRating.setVisibility(VISIBLE);
            if (order.getOrdFeedback() > 0) {
              activity.binding.txtRating.setText(String.valueOf(order.getOrdFeedback()));
            } else {
              activity.binding.txtRating.setText("N/A");
            }
          }

          // Each listener receives the activity and this order object, so it acts on the data of
          // this response.
          activity.binding.btnOrderAction.setOnClickListener(
              new DetailsClickListener(activity, order));

          activity.binding.txtLabName.setText(order.getLabDetail().getLabName());
          activity.binding.txtLabAddress.setText(order.getLabDetail().getAddress());
          activity.binding.btnDial.setOnClickListener(new DialClickListener(activity, order));
          // The order type selects which section is shown. A type other than package, prescription
          // or quote leaves all of these sections as they were.
          if (order.getOrderType().equals("package")) {

            // The wallet note is hidden when the wallet-used flag is "0" or no wallet amount
            // is given. For quote orders, only the "0" check applies.
            if (order.getWalletUsed().equals("0") || TextUtils.isEmpty(order.getAmountPaidFromWallet())) {
              activity.binding.layoutWallet.setVisibility(GONE);
            } else {
              activity.binding.layoutWallet.setVisibility(VISIBLE);
              activity.binding.cardWallet.setClickable(false);
              activity.binding.txtWalletDeduction.setText(
                  "\u20b9 " +
                      order.getAmountPaidFromWallet() +
                      " has been deducted from your wallet on this order");
            }

            // The rejection reason is shown for both rejection slugs, but the layout is never
            // hidden here.
            if (hasStatus(order, "rejected_by_user") || hasStatus(order, "rejected")) {
              activity.binding.layoutRejected.setVisibility(VISIBLE);
              activity.binding.txtRejectedReason.setText(order.getRejectedReasonText());
            }

            Log.e("getPrescriptionFiles", "getPrescriptionFiles=" + order.getPackageDetail().getPackageName());
            // The package layout replaces the prescription files, and the price block is shown.
            activity.binding.layoutPrescriptionFiles.setVisibility(GONE);
            activity.binding.layoutPackage.setVisibility(VISIBLE);
            activity.binding.layoutPrice.setVisibility(VISIBLE);
            activity.binding.txtPatientName.setText(activity.session.getName());
            activity.binding.txtUserAddress.setText(order.getUserAddress().getAddress());
            activity.binding.txtPrescriptionName.setText(order.getPackageDetail().getPackageName());
            // The offer value is read as a percentage and must be numeric text. A value of 0 or
            // less counts as no discount.
            double discountPackage = Double.parseDouble(order.getPackageDetail().getPackageOfferPrice());
            if (discountPackage <= 0) {
              // Without a discount, the plain price text is shown without the rupee sign, and no
              // selling price is passed to priceCalculator.
              activity.binding.txtPackagePrice.setText(order.getPackageDetail().getPrice());

            } else {
              // Worked example: price 500 and offer 12.5 give discountPrice 12, so the selling
              // price is 500 - 5 * 12 = 440, shown as "₹ 440.0".
              double packagePrice = Double.parseDouble(order.getPackageDetail().getPrice());
              // Discount percentage is truncated to a whole number.
              double discountPrice = (int) ((discountPackage / 100) * 100);

              double sellingPrice = packagePrice - ((packagePrice / 100) * discountPrice);
              DecimalFormat decimalFormat = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));
              // "##.##" keeps at most two decimals, rounding half-even, and the text is parsed
              // back to a double before display. So 439.567 shows as "439.57" and 440 shows as
              // "440.0". The format uses '.' as the decimal mark, which the parse expects.
              activity.binding.txtPackagePrice.setText("\u20b9 " + Double.parseDouble(decimalFormat.format(sellingPrice)));
              // priceCalculator gets the unrounded selling price, for example "439.567", not the
              // two-decimal text shown on screen.
              activity.priceCalculator.setSellingPrice(String.valueOf(sellingPrice));
            }
            activity.binding.txtPackageDescription.setText(order.getPackageDetail().getAbout());
            activity.binding.txtPackageType.setText(order.getPackageDetail().getCanBeTestedAt());
            // totalPrice starts from the undiscounted package price. A home pickup adds the pickup
            // charge, so 500 plus 50 gives 550.
            activity.totalPrice = Double.parseDouble(order.getPackageDetail().getPrice());
            if (order.getSampleCollectAt().equals("home")) {
              activity.binding.txtSampleCollection.setText(
                  activity.getResources().getString(R.string.lbl_sample_collection_at_home));
              activity.totalPrice = activity.totalPrice + Double.parseDouble(order.getPriceForSamplePickup());
            } else {
              activity.binding.txtSampleCollection.setText(
                  activity.getResources().getString(R.string.lbl_sample_collection_at_lab));
            }
          } else if (order.getOrderType().equals("prescription")) {
            // The prescription section uses the same wallet rule as the package section, since its
            // condition is identical.
            Log.e("price_for_sample_pickup", "price_for_sample_pickup===" + order.getPriceForSamplePickup());
            if (order.getWalletUsed().equals("0") || TextUtils.isEmpty(order.getAmountPaidFromWallet())) {
              activity.binding.layoutWallet.setVisibility(GONE);
            } else {
              activity.binding.layoutWallet.setVisibility(VISIBLE);
              activity.binding.cardWallet.setClickable(false);
              activity.binding.txtWalletDeduction.setText(
                  "\u20b9 " +
                      order.getAmountPaidFromWallet() +
                      " has been deducted from your wallet on this order");
            }

            if (hasStatus(order, "rejected_by_user") || hasStatus(order, "rejected")) {
              activity.binding.layoutRejected.setVisibility(VISIBLE);
              activity.binding.txtRejectedReason.setText(order.getRejectedReasonText());
            }
            // The prescription files list, notes and price block replace the package layout for
            // this type.
            activity.binding.layoutPrescriptionFiles.setVisibility(VISIBLE);
            activity.binding.layoutPrice.setVisibility(VISIBLE);
            activity.binding.layoutPackage.setVisibility(GONE);
            activity.binding.txtPrescriptionDesc.setText(order.getPrescriptionName());
            activity.binding.recyclerPrescriptions.setVisibility(VISIBLE);
            activity.binding.layoutNotes.setVisibility(GONE);
            activity.binding.txtPatientName.setText(activity.session.getName());
            activity.binding.txtUserAddress.setText(order.getUserAddress().getAddress());
            // The adapter holds the order's prescription files and shows them in a horizontal
            // list.
            PrescriptionLabAdapter adapter =
                new PrescriptionLabAdapter(activity.context, order.getPrescriptionFiles());
            activity.binding.recyclerPrescriptions.setLayoutManager(
                new LinearLayoutManager(activity.context, LinearLayoutManager.HORIZONTAL, false));
            activity.binding.recyclerPrescriptions.setAdapter(adapter);
            activity.binding.txtPrescriptionNote.setText(order.getPrescriptionNote());

            if (order.getSampleCollectAt().equals("home")) {
              activity.binding.txtSampleCollection.setText(
                  activity.getResources().getString(R.string.lbl_sample_collection_at_home));
              // The pickup charge is added only when no net payable amount was sent. totalPrice is
              // not reset in this branch, so the charge is added to whatever value the activity
              // already holds.
              if (TextUtils.isEmpty(order.getNetPayableAmount())) {
                activity.totalPrice =
                    activity.totalPrice + Double.parseDouble(order.getPriceForSamplePickup());
              }
            } else {
              activity.binding.txtSampleCollection.setText(
                  activity.getResources().getString(R.string.lbl_sample_collection_at_lab));
              if (activity.totalPrice > 0) {
                TextUtils.isEmpty(order.getNetPayableAmount());
              }
            }

            // These raw strings from the order feed priceCalculator for the later payment step;
            // none of them is parsed or checked here.
            activity.priceCalculator.setNetPayableAmount(order.getNetPayableAmount());
            activity.priceCalculator.setPriceForSamplePickup(order.getPriceForSamplePickup());
            activity.priceCalculator.setAmountPaidFromWallet(order.getAmountPaidFromWallet());
            activity.priceCalculator.setSource(order.getPrescriptionDetail().getSource());
            activity.priceCalculator.setOrderId(order.getOrderId());
            // The photo listener is set after the adapter is attached, and it gets the adapter so
            // it can reach the tapped item.
            adapter.setListener(new PhotoClickListener(activity, adapter));

          } else if (order.getOrderType().equals("quote")) {
            // A wallet flag other than "0" shows the note even when no wallet amount was sent.
            if (order.getWalletUsed().equals("0")) {
              activity.binding.layoutWallet.setVisibility(GONE);
            } else {
              activity.binding.layoutWallet.setVisibility(VISIBLE);
              activity.binding.cardWallet.setClickable(false);
              activity.binding.txtWalletDeduction.setText(
                  "\u20b9 " +
                      order.getAmountPaidFromWallet() +
                      " has been deducted from your wallet on this order");
            }

            if (hasStatus(order, "rejected_by_user") || hasStatus(order, "rejected")) {
              activity.binding.layoutRejected.setVisibility(VISIBLE);
              activity.binding.txtRejectedReason.setText(order.getRejectedReasonText());
              // For quote orders, the extra rejection info is hidden while the rejection reason is
              // shown.
              activity.binding.layoutRejectedInfo.setVisibility(GONE);
            }
            activity.binding.layoutPrescriptionFiles.setVisibility(VISIBLE);
            // Quotes show the prescription files but neither the price block nor the package
            // layout.
            activity.binding.layoutPrice.setVisibility(GONE);
            activity.binding.layoutPackage.setVisibility(GONE);
            activity.binding.layoutNotes.setVisibility(GONE);
            Log.e("mTxtPrescriptionName", "mTxtPrescriptionName==" + order.getPrescriptionName());
            activity.binding.txtPrescriptionDesc.setText(order.getPrescriptionName());
            activity.binding.recyclerPrescriptions.setVisibility(VISIBLE);
            activity.binding.txtPrescriptionNote.setText(order.getPrescriptionNote());
            if (order.getSampleCollectAt().equals("home")) {
              activity.binding.txtSampleCollection.setText(
                  activity.getResources().getString(R.string.lbl_sample_collection_at_home));
            } else {
              activity.binding.txtSampleCollection.setText(
                  activity.getResources().getString(R.string.lbl_sample_collection_at_lab));
            }

            // Quote orders use PrescriptionLabItemClickListener for taps, where prescription
            // orders use PhotoClickListener.
            PrescriptionLabAdapter prescriptionLabAdapter =
                new PrescriptionLabAdapter(activity.context, order.getPrescriptionFiles());
            activity.binding.recyclerPrescriptions.setLayoutManager(
                new LinearLayoutManager(activity.context, LinearLayoutManager.HORIZONTAL, false));
            activity.binding.recyclerPrescriptions.setAdapter(prescriptionLabAdapter);
            prescriptionLabAdapter.setListener(
                new PrescriptionLabItemClickListener(activity, prescriptionLabAdapter));
          }
          Log.e("kkk", "vvvvvvvv==");
          // Order matters here: upi is checked first, and the two unpaid branches, then the
          // unpaid-or-paid branch, take every unpaid or paid order. The wallet and cod branches
          // below are reached only when the payment status is neither.
          if (order.getPaymentType().equals("upi")) {
            Log.e("getPayment_type", "getPayment_type==" + order.getOrderType());
            activity.showUpiPayment(order.getOrderStatus().getSlug());
          } else if (order.getPaymentStatus().equals("unpaid") && TextUtils.isEmpty(order.getPaymentType())) {
            // The button amount comes from activity.payableAmount, which this method does not set,
            // so it reflects whatever the activity holds at this moment.
            if (!TextUtils.isEmpty(activity.payableAmount)) {
              Log.e("getPayment_type", "sam111==" + order.getPaymentType());
              activity.binding.btnPayNow.setVisibility(View.VISIBLE);
              activity.binding.btnPayNow.setText("Pay \u20b9 " + activity.payableAmount);
              activity.binding.btnPayNow.setOnClickListener(
                  new LabPaymentClickListener(activity, order));
            } else {
              activity.binding.btnPayNow.setVisibility(View.GONE);
            }

          } else if (order.getPaymentStatus().equals("unpaid") && order.getPaymentType().equals("null")) {
            // This branch matches the literal text "null" in the payment type, not a Java null.
            Log.e("getPayment_type", "getPayment_type222==" + order.getOrderType());
            activity.showPaymentOptions(order.getOrderStatus().getSlug());
          } else if (order.getPaymentStatus().equals("unpaid")
              || order.getPaymentStatus().equals("paid")) {
            Log.e("getPayment_type", "getPayment_type333==" + order.getOrderType());
            activity.showPaymentOptions(order.getOrderStatus().getSlug());
          } else if (order.getPaymentType().equals("wallet")
              && order.getOrderType().equals("prescription")) {
            // Reached only for a wallet payment on a prescription order whose payment status is
            // neither unpaid nor paid.
            Log.e("getPayment_type", "getPayment_type333==" + order.getOrderType());
            activity.showPaymentOptions(order.getOrderStatus().getSlug());
          } else if (order.getPaymentType().equals("cod")
              || order.getPaymentType().equals("wallet")
              || order.getPaymentType().equals("upi")) {
            // Only cod or wallet can reach this branch, since upi is taken by the first branch.
            // The label reads, for example, "Paid via cod".
            Log.e("getPayment_type", "getPayment_type111==" + order.getPaymentType());
            activity.binding.btnPayNow.setVisibility(View.GONE);
            activity.binding.txtPaymentLabel.setVisibility(VISIBLE);
            activity.binding.txtTransactionTime.setVisibility(VISIBLE);
            activity.binding.txtPaymentLabel.setVisibility(GONE);
            activity.binding.txtPaidVia.setVisibility(VISIBLE);
            activity.binding.txtPaidVia.setText("Paid via " + order.getPaymentType());

            // The transaction time is shown only when the order carries one.
            if (!TextUtils.isEmpty(order.getTransactionDatetime())) {
              activity.binding.txtTransactionTime.setVisibility(VISIBLE);
              activity.binding.txtTransactionTime.setText(
                  "Transaction Time " + order.getTransactionDatetime());
            } else {
              activity.binding.txtTransactionTime.setVisibility(GONE);
            }
          } else {
            // Any other combination just hides the pay button.
            activity.binding.btnPayNow.setVisibility(View.GONE);
          }

          // The refund block is hidden when there is no refund detail. It is shown only for a
          // cancelled order, or for a rejected order that is also paid; a rejected but unpaid
          // order, or rejected_by_user, keeps it hidden.
          if ((order.getRefundDetail() == null || order.getRefundDetail().equals("null"))
              || (!hasStatus(order, "cancelled")
                  && (!hasStatus(order, "rejected") || !order.getPaymentStatus().equals("paid")))) {
            activity.binding.layoutRefundInfo.setVisibility(GONE);
            activity.binding.layoutRefund.setVisibility(GONE);
          } else {
            // Shows the refund details and hides the rejection info.
            activity.binding.layoutRefundInfo.setVisibility(GONE);
            activity.binding.layoutRefundDetails.setVisibility(VISIBLE);
            activity.binding.layoutRefund.setVisibility(VISIBLE);
            activity.binding.layoutRejectedInfo.setVisibility(GONE);

            // An empty wallet amount is shown as "₹ 0" rather than left blank.
            if (TextUtils.isEmpty(order.getAmountPaidFromWallet())) {
              activity.binding.txtWalletAmount.setText("\u20b9 0");
            } else {
              activity.binding.txtWalletAmount.setText("\u20b9 " + order.getAmountPaidFromWallet());
            }
            activity.binding.txtNetPayable.setText("\u20b9 " + order.getNetPayableAmount());

            try {
              // Empty values count as 0. For example, a net payable of 400 and a wallet amount of
              // 100 show "₹ 500.0". If either value fails to parse, the exception is printed and
              // the total view keeps its previous text.
              double netPayableAmount =
                  StringUtils.isNotEmpty(order.getNetPayableAmount())
                      ? Double.parseDouble(order.getNetPayableAmount())
                      : 0.0;
              double amountPaidFromWallet =
                  StringUtils.isNotEmpty(order.getAmountPaidFromWallet())
                      ? Double.parseDouble(order.getAmountPaidFromWallet())
                      : 0.0;
              Double totalAmount = netPayableAmount + amountPaidFromWallet;
              activity.binding.txtTotalAmount.setText("\u20b9 " + String.valueOf(totalAmount));

            } catch (Exception e) {
              e.printStackTrace();
            }

            // The refund mode and date are shown as the server sends them.
            activity.binding.txtRefundMode.setText(order.getRefundDetail().getRefundMode());
            activity.binding.txtRefundDate.setText(order.getRefundDetail().getDateTime());
            // An empty refund charge or amount is shown as "₹ 0", matching the 0.0 used in the
            // total below.
            if (TextUtils.isEmpty(order.getRefundDetail().getRefundCharge())) {
              activity.binding.txtRefundCharge.setText("\u20b9 0");
            } else {
              activity.binding.txtRefundCharge.setText(
                  "\u20b9 " + order.getRefundDetail().getRefundCharge());
            }

            if (TextUtils.isEmpty(order.getRefundDetail().getRefundAmount())) {
              activity.binding.txtRefundAmount.setText("\u20b9 0");
            } else {
              activity.binding.txtRefundAmount.setText(
                  "\u20b9 " + order.getRefundDetail().getRefundAmount());
            }

            try {
              // A null or empty refunded amount counts as 0.
              double refund =
                  StringUtils.isNotEmpty(order.getRefundDetail().getRefundAmount())
                      ? Double.parseDouble(order.getRefundDetail().getRefundAmount())
                      : 0.0;
              double refundCharge =
                  StringUtils.isNotEmpty(order.getRefundDetail().getRefundCharge())
                      ? Double.parseDouble(order.getRefundDetail().getRefundCharge())
                      : 0.0;
              // The refund total is the amount plus the charge. For example, 450 and 50 show "₹
              // 500.0"; a parse failure leaves the view unchanged.
              Double totalAmount = refund + refundCharge;
              activity.binding.txtRefundTotal.setText("\u20b9 " + String.valueOf(totalAmount));

            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          // Run after every section is filled, so the status and order actions see the final view
          // state.
          activity.updateStatus(order.getOrderStatus().getSlug());
          activity.updateOrderActions(order.getOrderStatus().getSlug());

          // Lets the activity redraw once all views are set.
          activity.refreshViews();

          // Payment status and type are copied to the activity when either the payment status or
          // the order type is non-empty, so later payment steps can read them without the order.
          if (!TextUtils.isEmpty(activity.order.getPaymentStatus())
              || !TextUtils.isEmpty(activity.order.getOrderType())) {
            activity.paymentStatus = activity.order.getPaymentStatus();
            activity.paymentType = activity.order.getPaymentType();
          }
          // new Handler() binds to the calling thread's Looper. The price request runs 50 ms
          // later, after the detail views have been set.
          new Handler()
              .postDelayed(
                  new Runnable() {
                    @Override
                    public void run() {
                      try {
                        JSONObject orderPriceData = new JSONObject();
                        // The payload names the user, the order kind "lab" and the activity's
                        // orderId.
                        orderPriceData.put("user_id", activity.session.getId());
                        orderPriceData.put("order_type", "lab");
                        orderPriceData.put("order_id", activity.orderId);
                        String orderPrice = orderPriceData.toString();
                        Log.e("coupon_list", "coupon_list==" + orderPrice);
                        // The JSON payload goes through AppUtils.decryptString, and the result is
                        // the body sent with getOrderPrice.
                        String binResponse =
                            AppUtils.decryptString(activity.context, orderPrice);
                        Call<ResponseBody> call =
                            StringUtils.getApiService()
                                .getOrderPrice(activity.session.getApiToken(), binResponse);
                        // The reply goes to LabOrderPriceCallback, which also gets the activity. A
                        // JSONException while building the payload only prints the trace, and no
                        // request is sent.
                        new ApiCaller()
                            .execute(
                                activity.context, false, call, new LabOrderPriceCallback(activity));
                      } catch (JSONException e) {
                        e.printStackTrace();
                      }
                    }
                  },
                  50);
        }

      } else if (labOrderResponse.getStatus() == 401) {
        // Shows the server's message and then logs out and restarts via AppUtils; no order data is
        // shown.
        AppUtils.showToast(activity.context, labOrderResponse.getMessage());
        AppUtils.logoutAndRestart(activity);
      }
    }
  }

  @Override
  public void onError(String error) {
    // The loader is always hidden on error, and a toast appears only when the error text is
    // non-empty.
    ActivityLabOrderDetail.hideLoader(activity);
    if (StringUtils.isNotEmpty(error)) {
      AppUtils.showToast(activity.context, error);
    }
  }
}
