/*
 * Applies a lab order's price breakdown from the server to the order detail screen. Each
 * calculation row is checked by its slug: a zero net payable or order amount is shown as pending,
 * and any other row may reveal a Pay button that opens the payment screen. After the loop, the
 * payment summary adapter is refilled with every row along with the activity's payment type and
 * status, so the list and the header views come from the same reply. Status 404 only toasts, and
 * 401 toasts and logs out.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityLabOrderDetail;
import com.torvozo.myhealthchart.activities.ActivityLabPayment;

import app.adapters.PaymentSummaryAdapter;
import app.pharmacy.order.InvoiceResponse;
import app.network.api.ResponseListener;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;

public class LabOrderPriceCallback implements ResponseListener {
    public final ActivityLabOrderDetail activity;

    public LabOrderPriceCallback(ActivityLabOrderDetail activityLabOrderDetail) {
        this.activity = activityLabOrderDetail;
    }

    @Override
    public void onSuccess(String data) {
        // Processing goes ahead only when logAndCheck returns true.
        if (JsonUtils.logAndCheck("get_order_price==", data, "get_order_price", data)) {
            InvoiceResponse response = JsonUtils.fromJson(data, InvoiceResponse.class);
            if (response.getStatus() == 200) {
                // Each row is handled by its own slug, so the order of rows in the reply decides
                // which update to a shared view runs last.
                for (int i = 0; i < response.getData().getCalculations().size(); i++) {
                    if (response.getData().getCalculations().get(i).getSlug().equals("NetPayableAmount")) {
                        // The value is compared as text, so only the exact string "0" counts;
                        // "0.00" would not.
                        if (response.getData().getCalculations().get(i).getValue().equals("0")) {
                            activity.binding.layoutAmount.setVisibility(View.VISIBLE);
                            activity.binding.layoutWallet.setVisibility(View.GONE);
                            Log.e("tttttttt", "robin==kkk");
                            activity.binding.textNetAmount.setTextColor(activity.getResources().getColor(R.color.black));
                            Typeface typeface = activity.getResources().getFont(R.font.poppins_semibold);
                            activity.binding.textNetAmount.setTypeface(typeface);
                            // A zero net amount paid from the wallet shows the wallet layout in
                            // place of the amount. Otherwise the row's label is shown with a
                            // PENDING tag written in HTML.
                            if (activity.paymentType.equals("wallet") && activity.paymentStatus.equals("paid")) {
                                activity.binding.layoutAmount.setVisibility(View.GONE);
                                activity.binding.layoutWallet.setVisibility(View.VISIBLE);
                            } else {
                                activity.binding.textNetAmount.setText(Html.fromHtml(response.getData().getCalculations().get(i).getKey() + " : " + "<font color='#F87193'>PENDING</font>"));
                            }
                        }
                    } else if (response.getData().getCalculations().get(i).getSlug().equals("OrderAmount")) {
                        // A zero order amount keeps the amount layout, turns its text black and
                        // regular weight, and labels it PENDING.
                        if (response.getData().getCalculations().get(i).getValue().equals("0")) {
                            Log.e("tttttttt", "kkkkkk==");
                            activity.binding.layoutAmount.setVisibility(View.VISIBLE);
                            activity.binding.layoutWallet.setVisibility(View.GONE);
                            activity.binding.textOrderAmount.setTextColor(activity.getResources().getColor(R.color.black));
                            Typeface typeface = activity.getResources().getFont(R.font.poppins_regular);
                            activity.binding.textOrderAmount.setTypeface(typeface);

                            activity.binding.textOrderAmount.setText(Html.fromHtml(response.getData().getCalculations().get(i).getKey() + " : " + "<font color='#F87193'>PENDING</font>"));
                        }
                    } else {
                        // Rows with any other slug read the overall result rather than the row, so
                        // every such row repeats the same check. The button is set up only when
                        // net payable is not the exact string "0".
                        if (!response.getData().getResult().getNetPayableAmount().equals("0")) {
                            // Formats to two decimals, e.g. "150" gives "150.00" and "99.5" gives
                            // "99.50"; a non-numeric value makes parseDouble throw.
                            String formattedPrice = JsonUtils.formatDecimal("#0.00", Double.parseDouble(response.getData().getResult().getNetPayableAmount()));
                            activity.payableAmount = formattedPrice;
                            // The button is considered only for an unpaid order with no payment
                            // type chosen yet. In any other case the Pay and coupon buttons keep
                            // their current visibility.
                            if (activity.paymentStatus.equals("unpaid") && TextUtils.isEmpty(activity.order.getPaymentType())) {
                                // Having any of these five statuses hides both buttons instead.
                                if (!TextUtils.isEmpty(activity.payableAmount) && !JsonUtils.hasStatus(activity.order, "cancelled") && !JsonUtils.hasStatus(activity.order, "rejected_by_user") && !JsonUtils.hasStatus(activity.order, "complete_order") && !JsonUtils.hasStatus(activity.order, "completed") && !JsonUtils.hasStatus(activity.order, "rejected")) {
                                    activity.binding.btnPayNow.setVisibility(View.VISIBLE);
                                    activity.binding.btnApplyCoupon.setVisibility(View.VISIBLE);
                                    // The label joins the prefix and the formatted amount, e.g.
                                    // "Pay ₹ 150.00".
                                    activity.binding.btnPayNow.setText(JsonUtils.startBuilder("Pay ₹ ").append(activity.payableAmount).toString());
                                    activity.binding.btnPayNow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(activity.context, ActivityLabPayment.class);
                                            intent.putExtra("use_wallet", activity.order.getWalletUsed());
                                            intent.putExtra("order_id", activity.orderId);
                                            intent.putExtra("orderModel", activity.orderModel);
                                            // The "isfrom" marker is written with commit, which
                                            // blocks until the value is stored, so it is saved
                                            // before the payment screen starts.
                                            SharedPreferences pref11 = activity.getSharedPreferences("from", Context.MODE_PRIVATE);
                                            @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = pref11.edit();
                                            editor.putString("isfrom", "details");
                                            editor.commit();
                                            activity.startActivity(intent);
                                        }
                                    });
                                } else {
                                    activity.binding.btnPayNow.setVisibility(View.GONE);
                                    activity.binding.btnApplyCoupon.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }

                // The adapter is refilled after the loop, clearing old rows first so repeated
                // replies don't stack. It gets the payment mode and status before
                // notifyDataSetChanged redraws the list.
                PaymentSummaryAdapter adapter = activity.adapter;
                adapter.items.clear();
                adapter.items.addAll(response.getData().getCalculations());
                adapter.paymentMode = activity.paymentType;
                adapter.paymentStatus = activity.paymentStatus;
                adapter.notifyDataSetChanged();
            } else if (response.getStatus() == 404) {
                AppUtils.showToast(activity.context, response.getMessage());
            } else if (response.getStatus() == 401) {
                AppUtils.showToast(activity.context, response.getMessage());
                AppUtils.logoutAndRestart(activity);
            }
        }
    }

    @Override
    public void onError(String data) {
        // Network failures only toast non-blank text and change no views.
        if (StringUtils.isNotEmpty(data)) {
            AppUtils.showToast(activity.context, data);
        }
    }

}
