/*
 * Loads one lab order and lays it out, offering cancel, coupon, payment, rebooking and rating
 * actions according to the order's status slug and payment status. onCreate reads the order and
 * lab ids from the intent, wires the toolbar, summary list and buttons, then calls
 * loadLabOrderDetail, which posts the ids and hands the reply to a LabOrderDetailLoadCallback
 * built around this activity. That callback and the dialog listeners all receive the activity
 * itself, so its public fields are the state they share. refreshViews and showPaymentOptions
 * dereference order, so they need it to be set first.
 */
package com.torvozo.myhealthchart.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.dialogs.DialogCancelOrderReason;
import com.torvozo.myhealthchart.dialogs.DialogNoInternet;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapters.PaymentSummaryAdapter;
import app.binding.LabOrderDetailBinding;
import app.listeners.CancelOrderReasonListener;
import app.listeners.LabOrderCheckListener;
import app.listeners.LabOrderDetailLoadCallback;
import app.listeners.LabOrderFeedbackClickListener;
import app.listeners.LabOrderRatingListener;
import app.listeners.LabFeedbackSupportCheckListener;
import app.listeners.LabFeedbackAppPerformanceCheckListener;
import app.listeners.LabFeedbackPackingCheckListener;
import app.listeners.LabFeedbackDeliveryCheckListener;
import app.listeners.LabFeedbackPostOrderServiceCheckListener;
import app.listeners.LabOrderDetailRetryListener;
import app.network.api.ApiCaller;
import app.pharmacy.order.FormState;
import app.pharmacy.order.detail.LabOrder;
import app.support.AppPreferences;
import app.support.AppUtils;
import image.picker.StringUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * One lab order ("orderId", "labId"): status, lab, package or prescription, price breakdown,
 * payment, refund, invoice and report, rating. The reply is drawn by LabOrderDetailLoadCallback, the
 * price by LabOrderPriceCallback.
 */
public class ActivityLabOrderDetail extends BaseActivity {

    public static final String TAG = ActivityLabOrderDetail.class.getSimpleName();
    public static int requestCode = 101;

    /** Slugs while the lab has not yet taken the sample: the order can still be cancelled. */
    public static final List<String> CANCELLABLE = Arrays.asList("not_assign", "pendding", "accepted", "assigned");
    /** Slugs of finished orders, which can be booked again. */
    public static final List<String> CLOSED = Arrays.asList("complete_order", "completed", "cancelled", "rejected", "rejected_by_user");

    public Context context;
    public LabOrderDetailBinding binding;
    /**
     * Set outside this class from the detail reply; refreshViews and showPaymentOptions read it
     * without a null check.
     */
    public LabOrder order;
    /**
     * The empty default is replaced in onCreate by getStringExtra, which gives null when the extra
     * is missing; org.json's put then leaves the key out of the request.
     */
    public String orderId = "";
    public String labId = "";
    /**
     * Filled by refreshViews with the order's lab, type, prescription and package, so the same
     * order can be booked again from this state.
     */
    public FormState orderModel = new FormState();
    public AppPreferences session;
    public ApiCaller apiCaller = new ApiCaller();
    public PaymentSummaryAdapter adapter;
    public PriceCalculator priceCalculator = new PriceCalculator();
    public String payableAmount = "";
    public String paymentType = "";
    public String paymentStatus = "";
    /**
     * refreshDetails sets this back to 0 before reloading, so a reload starts from zero instead of
     * the previous load's value.
     */
    public double totalPrice = 0;
    public String mimeType = "";
    public String rating = "";
    public String improveText = "";

    /** The order's coupons (CouponActivity): an applied one lowers the price, so the order and its price load again. */
    public ActivityResultLauncher<Intent> couponLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Any other result code, such as the user backing out of the coupon screen,
                    // leaves the shown details as they are.
                    if (result.getResultCode() == RESULT_OK) {
                        refreshDetails();
                    }
                }
            });

    /** The amounts the detail reply gives for the order, kept as received. */
    public static class PriceCalculator {
        /**
         * Every value stays a String exactly as set and is null until its setter runs; nothing
         * here parses, checks or adds the amounts.
         */
        public String netPayableAmount, priceForSamplePickup, amountPaidFromWallet, source, orderId, sellingPrice;

        public void setNetPayableAmount(String netPayableAmount) {
            this.netPayableAmount = netPayableAmount;
        }

        public void setPriceForSamplePickup(String priceForSamplePickup) {
            this.priceForSamplePickup = priceForSamplePickup;
        }

        public void setAmountPaidFromWallet(String amountPaidFromWallet) {
            this.amountPaidFromWallet = amountPaidFromWallet;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setSellingPrice(String sellingPrice) {
            this.sellingPrice = sellingPrice;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is set up first because the adapter setup, the button listeners and
        // loadLabOrderDetail all reach their views through it.
        binding = LabOrderDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        session = new AppPreferences(this);
        // Both ids come only from the intent extras; they are sent as they are with every detail
        // request and the coupon screen.
        orderId = getIntent().getStringExtra("orderId");
        labId = getIntent().getStringExtra("labId");

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.mTxtToolbarTitle)).setText(R.string.lab_order_detail);
        // The payment summary list gets a linear layout manager and a fresh adapter; filling the
        // adapter is left to whoever holds this activity.
        adapter = new PaymentSummaryAdapter(context);
        binding.recyclerSummary.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerSummary.setAdapter(adapter);
        binding.btnCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's listener is a CancelOrderReasonListener holding both this activity
                // and the dialog, so the chosen reason can act on either.
                DialogCancelOrderReason dialog = new DialogCancelOrderReason();
                dialog.listener = new CancelOrderReasonListener(ActivityLabOrderDetail.this, dialog);
                dialog.show(getSupportFragmentManager(), DialogCancelOrderReason.TAG);
            }
        });
        binding.btnApplyCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupon screen is told which order and which order type ("lab") it serves;
                // its result comes back through couponLauncher, which reloads on RESULT_OK.
                Intent intent = new Intent(context, CouponActivity.class);
                intent.putExtra("order_id", orderId);
                intent.putExtra("order_type", "lab");
                couponLauncher.launch(intent);
            }
        });
        // The first load runs as soon as the views are wired, so an offline start shows the retry
        // dialog straight away.
        loadLabOrderDetail();
    }

    /**
     * Static and given the activity, so objects holding an ActivityLabOrderDetail can hide the
     * progress bar that loadLabOrderDetail shows.
     */
    public static void hideLoader(ActivityLabOrderDetail activity) {
        activity.binding.layoutProgress.progressBar.setVisibility(View.GONE);
    }

    public void loadLabOrderDetail() {
        // Without a network the retry dialog cannot be dismissed by tapping outside; its
        // LabOrderDetailRetryListener holds this activity and the dialog, and the method returns
        // before the progress bar appears.
        if (!AppUtils.isNetworkAvailable(context)) {
            DialogNoInternet dialog = new DialogNoInternet();
            dialog.setCancelable(false);
            dialog.listener = new LabOrderDetailRetryListener(this, dialog);
            dialog.show(getSupportFragmentManager(), DialogNoInternet.TAG);
            return;
        }
        try {
            // The progress bar shows before the JSON is built, so a JSONException leaves it
            // visible with no request sent.
            binding.layoutProgress.progressBar.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", session.getId());
            jsonObject.put("order_id", orderId);
            jsonObject.put("lab_id", labId);
            // The JSON text goes through AppUtils.decryptString, and that result is what the
            // labOrderDetail call sends together with the session's API token.
            String strData = AppUtils.decryptString(context, jsonObject.toString());
            Call<ResponseBody> call = StringUtils.getApiService().labOrderDetail(session.getApiToken(), strData);
            // The reply goes to a LabOrderDetailLoadCallback holding this activity, which can then
            // fill order and call the update methods below.
            apiCaller.execute(context, false, call, new LabOrderDetailLoadCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void refreshDetails() {
        // Clearing totalPrice first matters because the next reply's handling starts from this
        // field.
        totalPrice = 0;
        loadLabOrderDetail();
    }

    /** Shows the drawn order and fills orderModel for booking the same again. */
    public void refreshViews() {
        // The content layout becomes visible only here, after an order has been received.
        binding.layoutContent.setVisibility(View.VISIBLE);
        orderModel.lab = order.getLabDetail();
        orderModel.orderType = order.getOrderType();
        // The prescription fields are copied only when the order carries a prescription id;
        // otherwise orderModel keeps whatever prescription it held.
        if (order.getPrescriptionId() != null) {
            orderModel.prescription.setLabPrescriptionId(order.getPrescriptionId());
            orderModel.prescription.setPrescriptionName(order.getPrescriptionName());
        }
        // Only a "package" order that also has package details copies them, e.g. a package order
        // with null details leaves orderModel.labPackage untouched while orderType is still set to
        // "package".
        if ("package".equals(order.getOrderType()) && order.getPackageDetail() != null) {
            orderModel.labPackage.setLabReportPackageId(order.getPackageDetail().getLabReportPackageId());
            orderModel.labPackage.setPackageName(order.getPackageDetail().getPackageName());
            orderModel.labPackage.setPackagePrice(order.getPackageDetail().getPackagePrice());
            orderModel.labPackage.setPackageOfferPrice(order.getPackageDetail().getPackageOfferPrice());
            orderModel.labPackage.setCanBeTestedAtHome(order.getPackageDetail().getCanBeTestedAtHome());
            orderModel.labPackage.setCanBeTestedAtLab(order.getPackageDetail().getCanBeTestedAtLab());
        }
    }

    /** The cancel button shows only until the lab has the sample. */
    public void updateStatus(String slug) {
        // Exact, case-sensitive match on the slug: "accepted" shows the button, "completed" or a
        // null slug hides it.
        binding.btnCancelOrder.setVisibility(CANCELLABLE.contains(slug) ? View.VISIBLE : View.GONE);
    }

    /** A finished order can be booked again. */
    public void updateOrderActions(String slug) {
        // For example "rejected_by_user" shows the rebook button, while "assigned" or a null slug
        // hides it.
        binding.btnOrderAction.setVisibility(CLOSED.contains(slug) ? View.VISIBLE : View.GONE);
    }

    /**
     * A paid order shows how it was paid; an unpaid one waits for the price reply, which offers
     * the Pay button while something is due.
     */
    public void showPaymentOptions(String slug) {
        // Only the exact string "paid" takes this branch; a null or any other payment status hides
        // the paid-via and time texts and leaves the Pay and coupon buttons as they were.
        if ("paid".equals(order.getPaymentStatus())) {
            binding.btnPayNow.setVisibility(View.GONE);
            binding.btnApplyCoupon.setVisibility(View.GONE);
            binding.txtPaidVia.setVisibility(View.VISIBLE);
            binding.txtPaidVia.setText("Paid via " + order.getPaymentType());
            // The transaction time line shows only when the reply gave a non-empty date-time.
            if (StringUtils.isNotEmpty(order.getTransactionDatetime())) {
                binding.txtTransactionTime.setVisibility(View.VISIBLE);
                binding.txtTransactionTime.setText("Transaction Time " + order.getTransactionDatetime());
            } else {
                binding.txtTransactionTime.setVisibility(View.GONE);
            }
        } else {
            binding.txtPaidVia.setVisibility(View.GONE);
            binding.txtTransactionTime.setVisibility(View.GONE);
        }
    }

    public void showUpiPayment(String slug) {
        // Delegates straight to showPaymentOptions with the same slug.
        showPaymentOptions(slug);
    }

    /** Asks once for a rating of the finished order (lab_orderfeedback). */
    public void showFeedback(String orderNumber, String type) {
        // A titleless dialog built from another_rating_dialog; the listeners below hold references
        // to its views, so they are wired before it is shown.
        Dialog dialog = new Dialog(context, R.style.NewDialog1);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.another_rating_dialog);
        RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
        TextView message = dialog.findViewById(R.id.txt_msg);
        LinearLayout feedbackLayout = dialog.findViewById(R.id.layout_feedbak);
        EditText edtMsg = dialog.findViewById(R.id.edt_msg);
        Button submit = dialog.findViewById(R.id.btn_submit);
        // One list shared by all six checkbox listeners and the submit listener, so the checked
        // reasons gathered here are what submit sees.
        ArrayList<String> selected = new ArrayList<>();
        CheckBox orderProcess = dialog.findViewById(R.id.order_process);
        CheckBox appPerformance = dialog.findViewById(R.id.app_performance);
        CheckBox delivery = dialog.findViewById(R.id.delivery);
        CheckBox postOrderService = dialog.findViewById(R.id.post_order_service);
        CheckBox support = dialog.findViewById(R.id.support);
        CheckBox packing = dialog.findViewById(R.id.packing);
        orderProcess.setOnCheckedChangeListener(new LabOrderCheckListener(this, selected, orderProcess));
        appPerformance.setOnCheckedChangeListener(new LabFeedbackAppPerformanceCheckListener(this, selected, appPerformance));
        delivery.setOnCheckedChangeListener(new LabFeedbackDeliveryCheckListener(this, selected, delivery));
        postOrderService.setOnCheckedChangeListener(new LabFeedbackPostOrderServiceCheckListener(this, selected, postOrderService));
        // The support and packing listeners take the checkbox before the shared list, unlike the
        // four above.
        support.setOnCheckedChangeListener(new LabFeedbackSupportCheckListener(this, support, selected));
        packing.setOnCheckedChangeListener(new LabFeedbackPackingCheckListener(this, packing, selected));
        // The rating listener receives the message text and the feedback layout, so it can change
        // both as the rating moves.
        ratingBar.setOnRatingBarChangeListener(new LabOrderRatingListener(this, message, feedbackLayout));
        // Submit gets the dialog, the shared reason list and the message field, so it can read the
        // feedback and close the dialog itself.
        submit.setOnClickListener(new LabOrderFeedbackClickListener(this, dialog, selected, edtMsg));
        dialog.show();
    }
}
