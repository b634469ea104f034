/*
 * Applies an order-price response to the order detail screen. On status 200 it walks the
 * calculation items. A zero NetPayableAmount or OrderAmount marks the matching text as pending,
 * and every other item writes the result's net payable amount into the pay text. The same items
 * then replace the summary adapter's list. Status 404 shows the server message, 401 shows it and
 * logs the user out, and other statuses do nothing.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.Html;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityOrderDetail1;
import app.adapters.SummaryAdapter;
import app.pharmacy.order.InvoiceResponse;
import app.network.api.ResponseListener;
import image.picker.StringUtils;
import app.support.AppUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class OrderPriceCallback implements ResponseListener {
    public final ActivityOrderDetail1 activity;

    public OrderPriceCallback(ActivityOrderDetail1 activity) {
        this.activity = activity;
    }

    /**
     * Resources.getFont needs API 26, and the NewApi lint check is suppressed for this method.
     */
    @SuppressLint("NewApi")
    @Override
    public void onSuccess(String result) {
        Log.e("get_order_price", "get_order_price==" + result);
        if (StringUtils.isNotEmpty(result)) {
            InvoiceResponse categoryList = new Gson().fromJson(result, InvoiceResponse.class);
            if (categoryList.getStatus() == 200) {
                for (int i = 0; i < categoryList.getData().getCalculations().size(); i++) {

                    // Slugs are compared exactly, so any slug other than these two, including a
                    // case variant, goes to the last branch.
                    if (categoryList.getData().getCalculations().get(i).getSlug().equals("NetPayableAmount")) {
                        // Values are compared as strings, so "0" matches but "0.00" does not, and
                        // that text then stays unchanged.
                        if (categoryList.getData().getCalculations().get(i).getValue().equals("0")) {
                            Log.e("tttttttt","rowan==");
                            activity.mTxtTxnNextAmount.setTextColor(activity.getResources().getColor(R.color.black));
                            Typeface typeface = activity.getResources().getFont(R.font.poppins_semibold);
                            activity.mTxtTxnNextAmount.setTypeface(typeface);
                            // The item's key is followed by PENDING in pink, e.g. a key of Net
                            // Payable renders as "Net Payable : PENDING".
                            activity.mTxtTxnNextAmount.setText(Html.fromHtml(categoryList.getData().getCalculations().get(i).getKey()+" : <font color='#F87193'>PENDING</font>"));
                        }
                    } else if (categoryList.getData().getCalculations().get(i).getSlug().equals("OrderAmount")) {
                        if (categoryList.getData().getCalculations().get(i).getValue().equals("0")) {
                            // A zero order amount shows the pending panel in place of the amount
                            // list.
                            activity.linPending.setVisibility(View.VISIBLE);
                            activity.recyclerView_amount.setVisibility(View.GONE);
                            activity.mTxtOrderAmount.setTextColor(activity.getResources().getColor(R.color.black));
                            Typeface typeface = activity.getResources().getFont(R.font.poppins_regular);
                            activity.mTxtOrderAmount.setTypeface(typeface);
                            activity.mTxtOrderAmount.setText(Html.fromHtml(categoryList.getData().getCalculations().get(i).getKey()+" : <font color='#F87193'>PENDING</font>"));
                        }
                    } else {
                        // This branch reads the result's net payable amount rather than the
                        // current item, so each such item writes the same text; e.g. "1250.5"
                        // becomes "Pay ₹ 1250.50".
                        if (!categoryList.getData().getResult().getNetPayableAmount().equals("0")) {
                            // The #0.00 pattern always gives two decimals and at least one integer
                            // digit, e.g. 0.5 becomes 0.50.
                            DecimalFormat df = new DecimalFormat("#0.00");
                            String st = df.format((Double.parseDouble(categoryList.getData().getResult().getNetPayableAmount())));
                            activity.mTxtPaid.setText("Pay ₹ " + st);
                        }
                    }
                }

                // The list is replaced in place. The adapter gets the activity's payment type and payment
                // status before the refresh.
                SummaryAdapter adapter = activity.adapter;
                ArrayList<InvoiceResponse.InvoiceItem> items = categoryList.getData().getCalculations();
                adapter.items.clear();
                adapter.items.addAll(items);
                adapter.paymentMethod = activity.paymentType;
                adapter.paymentStatus = activity.paymentStatus;
                adapter.notifyDataSetChanged();
            } else if (categoryList.getStatus() == 404) {
                // A 404 leaves the adapter and all texts as they were.
                AppUtils.showToast(activity.context, categoryList.getMessage());
            } else if (categoryList.getStatus() == 401) {
                AppUtils.showToast(activity.context, categoryList.getMessage());
                // The toast is raised before logout so the message is shown first.
                AppUtils.logoutAndRestart(activity);
            }
        }
    }

    @Override
    public void onError(String error) {

        // A non-empty error is toasted; an empty one shows nothing.
        if (StringUtils.isNotEmpty(error)) {
            AppUtils.showToast(activity.context, error);
        }
    }
}
