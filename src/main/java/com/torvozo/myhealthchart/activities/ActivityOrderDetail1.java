/*
 * Shows one pharmacy order and lets the user act on it. onCreate reads the order id from the
 * intent extras, binds the views and registers with EventBus. Each onResume then calls
 * loadOrderDetail, which posts the encoded order id to the server and gives the reply to
 * OrderDetailLoadCallback. The click handlers read the loaded orderDetail to reorder, change the
 * delivery address, apply a coupon, pay, cancel, call, or open the invoice and prescription
 * images. Payment results arrive as a sticky PaymentMessage event and go to submitTransaction.
 * Every request shares orderId, userSession and requestHelper, so onCreate must set them before
 * the first onResume.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.dialogs.DialogCancelOrderReason;
import com.torvozo.myhealthchart.dialogs.DialogNoInternet;

import app.adapters.SummaryAdapter;
import app.listeners.CancelReasonCallback;
import app.listeners.OrderDetailLoadCallback;
import app.listeners.OrderDetailResponseCallback;
import app.listeners.OrderDetailRetryListener;
import app.events.AppointmentChangedEvent;
import app.events.OrderUpdatedEvent;
import app.pharmacy.order.ApiStatus;
import app.pharmacy.order.MedicineOrder;
import app.pharmacy.order.OrderRequest;
import app.pharmacy.order.UploadFile;
import e.n.b.m.order.DestinationAddress;
import e.n.b.m.order.OrderItem;
import e.n.b.m.order.PharmacyOrder;
import health.article.ArticleImage;
import app.network.api.ApiCaller;
import app.network.api.ResponseListener;
import app.support.AppPreferences;
import app.support.AppUtils;
import com.paykun.sdk.eventbus.Events;
import com.paykun.sdk.helper.PaykunHelper;
import image.picker.StringUtils;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ActivityOrderDetail1 extends BaseActivity {

    /**
     * Log tag used by both launcher callbacks when the launched screen returns RESULT_CANCELED.
     */
    public static final String className = ActivityOrderDetail1.class.getSimpleName();
    /**
     * Created in onCreate and used for every request. loadOrderDetail passes false as its second
     * argument, while the payment, address and cancel requests pass true.
     */
    public ApiCaller requestHelper;

    /**
     * loadOrderDetail shows this progress layout and hides mLinearContent while the detail request
     * runs.
     */
    @BindView(R.id.mProgressLayout)
    public View mProgressLayout;
    @BindView(R.id.mLinearContent)
    public LinearLayout mLinearContent;

    @BindView(R.id.mTxtToolbarDateTime)
    public TextView mTxtToolbarDateTime;
    @BindView(R.id.mTxtToolbarTitle)
    public TextView mTxtToolbarTitle;

    @BindView(R.id.mTxtDocumentCount)
    public TextView mTxtDocumentCount;
    @BindView(R.id.mIvPrescription)
    public ImageView mIvPrescription;

    @BindView(R.id.mLinearStarRating)
    public LinearLayout mLinearStarRating;
    @BindView(R.id.mTxtRating)
    public TextView mTxtRating;

    @BindView(R.id.mTxtPharmacyName)
    public TextView mTxtPharmacyName;
    @BindView(R.id.linPharmacyAddress)
    public LinearLayout linPharmacyAddress;
    @BindView(R.id.mTxtPharmacyAddress)
    public TextView mTxtPharmacyAddress;

    @BindView(R.id.mTxtTxnNumber)
    public TextView mTxtTxnNumber;
    @BindView(R.id.mTxtTxnDate)
    public TextView mTxtTxnDate;

    @BindView(R.id.linRefundDetail)
    public LinearLayout linRefundDetail;
    @BindView(R.id.txtTotalPaidRefund)
    public TextView txtTotalPaidRefund;
    @BindView(R.id.txtWalletPaidRefund)
    public TextView txtWalletPaidRefund;
    @BindView(R.id.txtUpiPaidRefund)
    public TextView txtUpiPaidRefund;

    @BindView(R.id.txtTotalPaid)
    public TextView txtTotalPaid;
    @BindView(R.id.txtWalletPaid)
    public TextView txtWalletPaid;
    @BindView(R.id.txtUpiPaid)
    public TextView txtUpiPaid;

    @BindView(R.id.linPending)
    public LinearLayout linPending;
    @BindView(R.id.linPaid)
    public LinearLayout linPaid;

    @BindView(R.id.mBtnCancelOrder)
    public AppCompatButton mBtnCancelOrder;

    @BindView(R.id.mTxtOrderStatus)
    public TextView mTxtOrderStatus;

    @BindView(R.id.mLinearOrderContent)
    public LinearLayout mLinearOrderContent;

    @BindView(R.id.mLinearReorderContent)
    public LinearLayout mLinearReorderContent;
    @BindView(R.id.mLinearOrderNote)
    public LinearLayout mLinearOrderNote;
    @BindView(R.id.mTxtpaidVia)
    public TextView mTxtpaidVia;
    @BindView(R.id.mTxtPaid)
    public TextView mTxtPaid;
    @BindView(R.id.mTxtPaymentRefrence)
    public TextView mTxtPaymentRefrence;

    @BindView(R.id.mTxtSelectedOrder)
    public TextView mTxtSelectedOrder;

    @BindView(R.id.mLinearMakePaymentContent)
    public LinearLayout mLinearMakePaymentContent;

    @BindView(R.id.mLinearManualOrderContent)
    public LinearLayout mLinearManualOrderContent;

    @BindView(R.id.mTxtOrderType)
    public TextView mTxtOrderType;

    @BindView(R.id.mLinearReasonContent)
    public LinearLayout mLinearReasonContent;
    @BindView(R.id.mTxtRejectReason)
    public TextView mTxtRejectReason;

    @BindView(R.id.mTxtUserName)
    public TextView mTxtUserName;
    @BindView(R.id.mIvCall)
    public ImageView mIvCall;
    @BindView(R.id.mTxtUserAddress)
    public TextView mTxtUserAddress;

    @BindView(R.id.mTxtPrescriptionName)
    public TextView mTxtPrescriptionName;
    @BindView(R.id.mTxtReceivedBy)
    public TextView mTxtReceivedBy;
    @BindView(R.id.mTxtDateTimeRefund)
    public TextView mTxtDateTimeRefund;
    @BindView(R.id.mTxtViewInvoice)
    public TextView mTxtViewInvoice;
    @BindView(R.id.mTxtOrderAmount)
    public TextView mTxtOrderAmount;

    @BindView(R.id.linPrescriptionNote)
    public LinearLayout linPrescriptionNote;

    @BindView(R.id.linPanddingAmount)
    public LinearLayout linPanddingAmount;
    @BindView(R.id.txtOrderAmountPandding)
    public AppCompatTextView txtOrderAmountPandding;

    @BindView(R.id.linCanceldPaidDetail)
    public LinearLayout linCanceldPaidDetail;
    @BindView(R.id.mTxtRefundString)
    public TextView mTxtRefundString;
    @BindView(R.id.mTxtTxnNextAmount)
    public TextView mTxtTxnNextAmount;

    /**
     * Set to this in onCreate; the listeners and anonymous callbacks use it for intents, toasts
     * and preferences.
     */
    public Context context;
    public AppPreferences userSession;
    /**
     * The loaded order. Every handler that reads it checks it for null first, and
     * buildCartFromOrder returns null while it is null, so taps before the first load do nothing.
     */
    public PharmacyOrder orderDetail;

    public Unbinder unbinder;

    /**
     * Set to true whenever an AppointmentChangedEvent arrives, just before the detail is loaded
     * again.
     */
    public boolean needsRefresh = false;

    /**
     * Starts as "" so the TextUtils.isEmpty check in onCreate can fall back to the "orderId"
     * extra. It is sent as order_id with every request in this class.
     */
    public String orderId = "";
    /**
     * Taken from the "isfrom" extra. The value "home" makes onBackPressed open ActivityHome
     * instead of the normal back step.
     */
    public String isFrom;
    @BindView(R.id.recyclerView_amount)
    public RecyclerView recyclerView_amount;
    @BindView(R.id.recyclerView_amount1)
    public RecyclerView recyclerView_amount1;

    /**
     * One adapter instance backs both recyclerView_amount and recyclerView_amount1, so both lists
     * always show the same rows.
     */
    public SummaryAdapter adapter;
    @BindView(R.id.txtReferenceNo)
    public TextView txtReferenceNo;

    public String text1,text2,text3,text4;

    /** payment_status and payment_type of the bound order (set by OrderDetailLoadCallback). */
    public String paymentStatus, paymentType;
    /** The rating and the ticked improvement labels of the feedback dialog. */
    public String rating, improveText;

    /**
     * Used by the reorder button: ActivityTermsCondition is launched first, and only an OK result
     * continues. The cart is built again from the current orderDetail at that moment, not when the
     * button was tapped.
     */
    public ActivityResultLauncher<Intent> pharmacySelectLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // The cart is put under "order_data", the same key the address screen uses,
                    // and ActivitySelectPharmacy is started without waiting for a result.
                    if (result.getResultCode() == RESULT_OK) {
                        OrderRequest cartItem = buildCartFromOrder();
                        Intent i = new Intent(context, ActivitySelectPharmacy.class);
                        i.putExtra("order_data", cartItem);
                        startActivity(i);
                    }
                    if (result.getResultCode() == RESULT_CANCELED) {
                        Log.d(className, "From Activity2:    CANCELLED\n");
                    }
                } });

    /**
     * Assigned in the constructor rather than in onCreate. registerForActivityResult has to be
     * called before the activity reaches STARTED, and the constructor runs well before that.
     */
    public ActivityResultLauncher<Intent> addressSelectLauncher;

    /** The order's coupons (CouponActivity): an applied one lowers the price, so the detail and its price load again. */
    public ActivityResultLauncher<Intent> couponLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        loadOrderDetail();
                    }
                } });

    public ActivityOrderDetail1()
    {
        super();
        // On an OK result this reads the parcelled OrderRequest under "order_data", tells other
        // screens the order changed, and sends its address id to the server. The launcher is kept
        // in addressSelectLauncher; a tap on the delivery address starts it.
        addressSelectLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result)
                    {
                        if (result.getResultCode() == RESULT_OK)
                        {
                            Intent intent1 = result.getData();
                            // The returned cart's patientName carries the chosen address id, which
                            // is what updateOrderAddress sends to the server.
                            OrderRequest cartItem = (OrderRequest) intent1.getParcelableExtra("order_data");
                            // Posted before the server call, so listeners hear of the change even
                            // if the address update later fails.
                            EventBus.getDefault().post(new OrderUpdatedEvent());
                            updateOrderAddress(cartItem);
                        }
                        if (result.getResultCode() == RESULT_CANCELED){
                            Log.d(className, "From Activity2:    CANCELLED\n"); }
                    }   }     );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail1);
        // Must run after setContentView because it binds to the decor view. Every @BindView field
        // is null until this line.
        unbinder = ButterKnife.bind(this,getWindow().getDecorView() );

        context = this;

        // Each extra is logged through getString, so any non-String extra logs as null. Only
        // "order_id" and "isfrom" are kept; the "click_action" value is read and then dropped.
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            for (String key : extras.keySet()) {
                Log.e("TAG",key + "-"+extras.getString(key));
                if (key.equals("order_id")) {
                    Log.e("TAG",key + "-"+extras.getString(key));
                    orderId=extras.getString(key);
                }
                if (key.equals("click_action")) {
                    Log.e("TAG",key + "-"+extras.getString(key));
                    extras.getString(key);
                }
                if (key.equals("isfrom")) {
                    Log.e("TAG",key + "-"+extras.getString(key));
                    isFrom=extras.getString(key);
                }
            }
        }
        // Fallback key. For example, an intent carrying only orderId="42" leaves orderId at "42".
        // If neither key is present, getStringExtra returns null and orderId becomes null.
        if (TextUtils.isEmpty(orderId)) {
            orderId = getIntent().getStringExtra("orderId");
        }
        // Reads "order_id" again from the same extras, so it writes the same value the first loop
        // already set.
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            Log.d("RC", "MainActivity.onCreate() : keys count = " + extras.keySet().size());

            for (String key : extras.keySet()) {
                if (key.equals("order_id")) {
                    orderId = extras.getString(key);
                }
            }
        }

        // Both must exist before onResume runs loadOrderDetail, which reads userSession.getId()
        // and uses requestHelper.
        userSession = new AppPreferences(context);

        requestHelper = new ApiCaller();

        // Registering here delivers at once any sticky PaymentMessage already posted. The matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);

        adapter = new SummaryAdapter(context);
        // Each RecyclerView gets its own LinearLayoutManager; a layout manager cannot be shared
        // between two RecyclerViews.
        recyclerView_amount.setLayoutManager(new LinearLayoutManager(context));
        recyclerView_amount.setAdapter(adapter);
        recyclerView_amount1.setLayoutManager(new LinearLayoutManager(context));
        recyclerView_amount1.setAdapter(adapter);

        // Sending the order to another address: the address screen returns the cart with the
        // chosen address id, which goes to updateOrderAddress.
        mTxtUserAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderRequest cartItem = buildCartFromOrder();
                if (cartItem != null) {
                    Intent intent = new Intent(context, ActivityCheckout.class);
                    intent.putExtra("order_data", cartItem);
                    addressSelectLauncher.launch(intent, null);
                }
            }
        });

        // This button is wired by findViewById rather than by @OnClick. The coupon screen receives
        // the order id and the fixed order type "medicine".
        findViewById(R.id.mBtnApplyCoupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CouponActivity.class);
                intent.putExtra("order_id", orderId);
                intent.putExtra("order_type", "medicine");
                couponLauncher.launch(intent, null);
            }
        });
    }

    /**
     * Sticky, so a PaymentMessage posted while another screen was in front is still delivered when
     * this activity registers. MAIN delivery lets the handler show toasts safely.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getResults(Events.PaymentMessage results) {
        // Taken off the bus so that the result is handled once, not again by the next screen that
        // registers.
        EventBus.getDefault().removeStickyEvent(results);

        Log.d("TAG", "" + results.getResults());
        // Both "success" and "failed" report the transaction id to the server when it is
        // non-empty, so the order's payment state is recorded either way; the other branches only
        // show a toast.
        if (results.getResults().equalsIgnoreCase("success")) {
            if (!TextUtils.isEmpty(results.getTransactionId())) {
                submitTransaction(results.getTransactionId());
            }
        }
        else if (results.getResults().equalsIgnoreCase("failed")) {
            Toast.makeText(this, "Your Transaction is failed", Toast.LENGTH_SHORT).show();
            if (!TextUtils.isEmpty(results.getTransactionId())) {
                submitTransaction(results.getTransactionId());
            }
        }
        else if (results.getResults().equalsIgnoreCase(PaykunHelper.MESSAGE_SERVER_ISSUE)) {
            Toast.makeText(this, PaykunHelper.MESSAGE_SERVER_ISSUE, Toast.LENGTH_SHORT).show();
        }
        else if (results.getResults().equalsIgnoreCase("Your access token is missing")) {
            Toast.makeText(this, "Access Token missing", Toast.LENGTH_SHORT).show();
        }
        else if (results.getResults().equalsIgnoreCase("You merchant id is missing")) {
            Toast.makeText(this, "Merchant Id is missing", Toast.LENGTH_SHORT).show();
        }
        else if (results.getResults().equalsIgnoreCase("invalid request")) {
            Toast.makeText(this, "Invalid Request", Toast.LENGTH_SHORT).show();
        }
        else if (results.getResults().equalsIgnoreCase("network is not available")) {
            Toast.makeText(this, "Network is not available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends user_id, order_id and the given transaction id, encoded through
     * AppUtils.decryptString, to updateTransaction. Any server message is shown as a toast. Status
     * 200 notifies other screens and closes this one, 401 logs out and restarts, and any other
     * status leaves the screen open. A JSONException is only printed.
     */
    public final void submitTransaction(String message) {
        try {
            JSONObject params = new JSONObject();
            params.put("user_id", userSession.getId());
            params.put("order_id", orderId);
            params.put("transaction_id", message);

            String encrypt = AppUtils.decryptString(context, params.toString());
            Call<ResponseBody> caller = StringUtils.getApi().updateTransaction(userSession.getApiToken(), encrypt);
            requestHelper.execute(context, true, caller, new ResponseListener() {
                @Override
                public void onSuccess(String response) {
                    if (StringUtils.isNotEmpty(response)) {
                        ApiStatus apiStatus = new Gson().fromJson(response, ApiStatus.class);
                        if (StringUtils.isNotEmpty(apiStatus.getMessage())) {
                            AppUtils.showToast(context, apiStatus.getMessage());
                        }
                        // finish() after the post means the order list gets OrderUpdatedEvent
                        // while this screen closes, so it can refresh itself.
                        if (apiStatus.getStatus() == 200) {

                            EventBus.getDefault().post(new OrderUpdatedEvent());
                            finish();
                        } else if (apiStatus.getStatus() == 401) {
                            AppUtils.logoutAndRestart(ActivityOrderDetail1.this);
                        }
                    }
                }

                @Override
                public void onError(String response) {
                    if (StringUtils.isNotEmpty(response)) {
                        AppUtils.showToast(context, response);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * No thread mode is given, so EventBus runs this on the posting thread. Because
     * loadOrderDetail changes views, the event must be posted from the main thread.
     */
    @Subscribe
    public void onUpdateOrderDetailEvent(AppointmentChangedEvent  event) {
        needsRefresh = true;
        loadOrderDetail();
    }

    /**
     * Only replaces the stored intent. orderId and isFrom are not read again, so the reload in
     * onResume still uses the values read in onCreate.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Reloads each time the screen returns to the front, for example after the payment web view or
     * the report screen, so server-side changes appear.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadOrderDetail();
    }

    /**
     * Unregisters before super.onDestroy so no event reaches the views after unbind clears them.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * Hides the content behind the progress layout for the whole request; OrderDetailLoadCallback
     * receives the response. Without a network, a non-cancelable dialog is shown whose retry goes
     * through OrderDetailRetryListener.
     */
    public final void loadOrderDetail() {
        // Checked before anything changes, so without a network the current content stays visible
        // under the dialog.
        if (AppUtils.isNetworkAvailable(context)) {
            mProgressLayout.setVisibility(View.VISIBLE);
            mLinearContent.setVisibility(View.GONE);

            try {
                JSONObject params = new JSONObject();
                params.put("user_id", userSession.getId());
                params.put("order_id", orderId);

                String json = params.toString();
                Log.e("mycartdetail", "mycartdetail==" + json);
                // The JSON is passed through AppUtils.decryptString, and its result is what goes
                // to getMyCartDetail together with the API token.
                String encrypt = AppUtils.decryptString(context, json);

                Call<ResponseBody> caller = StringUtils.getApi().getMyCartDetail(userSession.getApiToken(), encrypt);
                requestHelper.execute(context, false, caller, new OrderDetailLoadCallback(this));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // A new dialog is shown on each failed attempt. Because it is not cancelable, it can
            // only be left through its listener.
            DialogNoInternet dialog = new DialogNoInternet();
            dialog.setCancelable(false);
            dialog.listener = new OrderDetailRetryListener(this, dialog);
            dialog.show(getSupportFragmentManager(), DialogNoInternet.TAG);
        }
    }

    // Builds a new order request from the loaded order, used for reordering
    public final OrderRequest buildCartFromOrder() {
        try {
            if (orderDetail != null) {
                OrderRequest cartItem = new OrderRequest();
                cartItem.name = orderDetail.getOrderType();
                try {
                    // Integer.parseInt throws NumberFormatException for null or non-numeric text;
                    // the catch below turns that into an empty note.
                    if (Integer.parseInt(orderDetail.getPharmacyId()) > 0) {
                        cartItem.note = orderDetail.getPharmacyId();
                    } else {
                        cartItem.note = "";
                    }
                } catch (Exception e) {
                    cartItem.note = "";
                    e.printStackTrace();
                }
                // The address fields go into patientName (address id), testName (formatted text),
                // sampleType (name), reportDate (latitude) and couponCode (longitude), each as a
                // String.
                cartItem.patientName = orderDetail.getDestinationAddress().get(0).getAddressId();
                cartItem.testName = formatAddress(orderDetail.getDestinationAddress().get(0));
                cartItem.sampleType = orderDetail.getDestinationAddress().get(0).getName();
                cartItem.reportDate = String.valueOf(orderDetail.getDestinationAddress().get(0).getLatitude());
                cartItem.couponCode = String.valueOf(orderDetail.getDestinationAddress().get(0).getLongitude());
                // items stays unset when the order has no images.
                if (orderDetail.getOrderDetailImage() != null && orderDetail.getOrderDetailImage().size() > 0) {
                    ArrayList<UploadFile> files = new ArrayList<>();
                    for (ArticleImage image : orderDetail.getOrderDetailImage()) {
                        UploadFile file = new UploadFile();
                        file.description = image.getImage();
                        file.subtitle = image.getMimetype();
                        files.add(file);
                    }
                    cartItem.items = files;
                }
                cartItem.city = orderDetail.getOrderNote();
                // The review screen shows the days and the prescription's name, and sends the
                // prescription id in place of files (the order's images are not sent again).
                cartItem.address = orderDetail.getTotalDays();
                cartItem.phone = orderDetail.getPrescriptionName();
                cartItem.deliveryType = orderDetail.getPrescriptionId();
                // attachments stays unset when the manual list is null or empty.
                if (orderDetail.getManualOrder() != null && orderDetail.getManualOrder().size() > 0) {
                    ArrayList<MedicineOrder> medicines = new ArrayList<>();
                    for (OrderItem item : orderDetail.getManualOrder()) {
                        MedicineOrder medicine = new MedicineOrder();
                        medicine.id = item.getId();
                        medicine.product = item.getProduct();
                        // This default is always overwritten by the category check below.
                        medicine.isIn = "search";
                        medicine.qty = item.getQty();
                        medicine.price = item.getPrice();
                        // items with a catalogue category were picked from search, the rest were typed in
                        if (!TextUtils.isEmpty(item.getCategoryId())) {
                            medicine.isIn = "search";
                        } else {
                            medicine.isIn = "manual";
                        }
                        medicines.add(medicine);
                    }
                    cartItem.attachments = medicines;
                }
                return cartItem;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Joins the non-empty parts with fixed separators. For example, block "12", street "MG Road",
     * no landmark, city "Pune" and pincode "411001" give "12,MG Road\nPune,411001". A city without
     * a pincode ends with a comma, and an address with every part empty gives "".
     */
    public String formatAddress(DestinationAddress address) {
        String addressValue = "";
        if (StringUtils.isNotEmpty(address.getBlockNo())) {
            addressValue += address.getBlockNo() + ",";
        }

        if (StringUtils.isNotEmpty(address.getStreetName())) {
            addressValue += address.getStreetName() + "\n";
        }

        if (StringUtils.isNotEmpty(address.getLandmark())) {
            addressValue += address.getLandmark() + "\n";
        }

        if (StringUtils.isNotEmpty(address.getCity())) {
            addressValue += address.getCity() + ",";
        }

        if (StringUtils.isNotEmpty(address.getPincode())) {
            addressValue += address.getPincode();
        }

        return addressValue;
    }

    @OnClick(R.id.iv_back)
    public void onIvBackClick() {
        onBackPressed();
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed.
     */
    @OnClick(R.id.mIvCall)
    public void onIvCallClick() {
        if (orderDetail != null && StringUtils.isNotEmpty(orderDetail.getMobileNumber())) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + orderDetail.getMobileNumber()));
            context.startActivity(intent);
        }
    }

    @OnClick(R.id.mTxtViewInvoice)
    public void onTxtViewInvoiceClick() {
        // Only non-empty invoice entries are passed on. If every entry is empty, nothing opens.
        if (orderDetail != null && orderDetail.getInvoiceImage() != null && orderDetail.getInvoiceImage().size() > 0) {

            ArrayList<String> data = new ArrayList<String>();
            for (int i = 0; i < orderDetail.getInvoiceImage().size(); i++) {
                if (StringUtils.isNotEmpty(orderDetail.getInvoiceImage().get(i).getInvoice())) {
                    data.add(orderDetail.getInvoiceImage().get(i).getInvoice());
                }
            }
            if (data.size() > 0) {
                Intent intent = new Intent(context, ActivityPhotoView.class);
                intent.putExtra("items", data);
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.mIvPrescription)
    public void onIvPrescriptionClick() {
        // The order's image list is passed as a parcelable list under "prescription_items".
        if (orderDetail != null && orderDetail.getOrderDetailImage() != null && orderDetail.getOrderDetailImage().size() > 0) {
            Intent intent = new Intent(context, ActivityPrescriptionDetails.class);
            intent.putParcelableArrayListExtra("prescription_items", orderDetail.getOrderDetailImage());
            startActivity(intent);
        }
    }

    /**
     * The cart is built here only to check that the order can be reordered; the pharmacy launcher
     * builds it again after the terms screen returns OK. Analytics errors are swallowed so they
     * never block the flow.
     */
    @OnClick(R.id.mBtnReorder)
    public void onBtnReOrderClick() {
        if (buildCartFromOrder() != null) {
            try {
                AppUtils.logEvent(context, "Re Order Button Pressed", "ActivityOrderDetail1_Reorder");
                AppUtils.logFirebaseEvent(context, "Re Order Button Pressed", "ActivityOrderDetail1_Reorder");
            } catch (Exception e) {
                e.getMessage();
            }

            Intent i1 = new Intent(context, ActivityTermsCondition.class);
            pharmacySelectLauncher.launch(i1, null );
        }
    }

    /**
     * There is no orderDetail check here, so the reason dialog can open before the detail has
     * loaded. The reason chosen is handled through CancelReasonCallback.
     */
    @OnClick(R.id.mBtnCancelOrder)
    public void onBtnCancelOrderClick() {
        try {
            AppUtils.logEvent(context, "Cancel Order Button Pressed", "ActivityOrderDetail1_CancelOrder");
            AppUtils.logFirebaseEvent(context, "Cancel Order Button Pressed", "ActivityOrderDetail1_CancelOrder");
        } catch (Exception e) {
            e.getMessage();
        }

        DialogCancelOrderReason dialog = new DialogCancelOrderReason();
        dialog.setCancelable(false);
        dialog.listener = new CancelReasonCallback(this, dialog);
        dialog.show(getSupportFragmentManager(), DialogCancelOrderReason.TAG);
    }

    /**
     * Opens the order's payment URL with screen "OrderDetail". The detail reloads in onResume when
     * the web view closes.
     */
    @OnClick(R.id.mBtnMakePayment)
    public void onBtnMakePaymentClick() {
        if (orderDetail != null) {
            try {
                AppUtils.logEvent(context, "Make payment Button Pressed", "ActivityOrderDetail1_MakePayment");
                AppUtils.logFirebaseEvent(context, "Make payment Button Pressed", "ActivityOrderDetail1_MakePayment");
            } catch (Exception e) {
                e.getMessage();
            }

            Intent intent = new Intent(context, ActivityWebView.class);
            intent.putExtra("web_url",  orderDetail.getPaymentUrl());
            intent.putExtra("screen", "OrderDetail");
            startActivity(intent);
        }
    }

    @OnClick(R.id.mLinearReportProblem)
    public void onLinearReportProblemClick() {
        if (orderDetail != null) {
            try {
                AppUtils.logEvent(context, "Report Problem Button Pressed", "ActivityOrderDetail_ReportProblem");
                AppUtils.logFirebaseEvent(context, "Report Problem Button Pressed", "ActivityOrderDetail_ReportProblem");
            } catch (Exception ee) {
                ee.getMessage();
            }

            Intent intent = new Intent(context, ActivityReportProblem.class);
            intent.putExtra("order_id", orderId);
            // The type value "medicin" is sent exactly as written.
            intent.putExtra("type", "medicin");
            startActivity(intent);
        }
    }

    /**
     * Sends the address id carried in cartItem.patientName, with the order id, to the reOrder
     * endpoint, and OrderDetailResponseCallback handles the reply. Any exception, including a null
     * cartItem, is only printed.
     */
    private void updateOrderAddress(OrderRequest cartItem) {
        try {
            JSONObject params = new JSONObject();
            params.put("user_id", userSession.getId());
            params.put("order_id", orderId);
            params.put("address_id",  cartItem.patientName);
            String json = params.toString();
            String encrypt =  AppUtils.decryptString(context, json);

            Call<ResponseBody> caller = StringUtils.getApi().reOrder( userSession.getApiToken(), encrypt);
            requestHelper.execute(context, true, caller, new OrderDetailResponseCallback(this));

        }catch (Exception ee){
            ee.printStackTrace();
        }

    }
    /**
     * The given reason is sent as cancelreason_id. Reply handling matches submitTransaction: 200
     * notifies other screens and finishes, 401 logs out, and other statuses only show the message.
     */
    public final void cancelOrder(String reason) {
        try {


            JSONObject params = new JSONObject();
            params.put("user_id", userSession.getId());
            params.put("order_id", orderId);
            params.put("cancelreason_id", reason);

            String json = params.toString();
            String encrypt = AppUtils.decryptString(context, json);

            Call<ResponseBody> caller = StringUtils.getApi().cancelOrder(userSession.getApiToken(), encrypt);
            requestHelper.execute(context, true, caller, new ResponseListener() {
                @Override
                public void onSuccess(String response) {
                    if (StringUtils.isNotEmpty(response)) {
                        ApiStatus apiStatus = new Gson().fromJson(response, ApiStatus.class);
                        if (StringUtils.isNotEmpty(apiStatus.getMessage())) {
                            AppUtils.showToast(context, apiStatus.getMessage());
                        }
                        if (apiStatus.getStatus() == 200) {
                            EventBus.getDefault().post(new OrderUpdatedEvent());
                            finish();
                        } else if (apiStatus.getStatus() == 401) {
                            AppUtils.logoutAndRestart(ActivityOrderDetail1.this);
                        }
                    }
                }

                @Override
                public void onError(String response) {
                    if (StringUtils.isNotEmpty(response)) {
                        AppUtils.showToast(context, response);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Exact, case-sensitive match: "Cancelled" gives true and "cancelled" gives false. A null
     * status throws NullPointerException.
     */
    public final boolean isCancelled(String status) {
        boolean retValue = false;

        if (status.equals("Cancelled")) {
            retValue = true;
        }

        return retValue;
    }

    /**
     * Exact, case-sensitive match on "Delivery Attempted". status must not be null.
     */
    public final boolean isDeliveryAttempted(String status) {
        boolean retValue = false;

        if (status.equals("Delivery Attempted")) {
            retValue = true;
        }

        return retValue;
    }

    /**
     * Older result path. Code 1001 with OK cancels the order using the "cancelreason" extra,
     * skipped when data is null. Code 1002 with OK notifies other screens and closes this one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if(data!=null) {
                String reason = data.getStringExtra("cancelreason");
                cancelOrder(reason);
            }
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            EventBus.getDefault().post(new OrderUpdatedEvent());
            finish();
        }
    }

    /**
     * When the screen was opened with isfrom "home", back starts ActivityHome and finishAffinity
     * closes this activity and those below it in the task. Otherwise the default back step runs.
     */
    @Override
    public void onBackPressed() {
        if(isFrom!=null && isFrom.equals("home"))
        {
            startActivity(new Intent(context, ActivityHome.class));
            finishAffinity();
        }else {
            super.onBackPressed();
        }
    }

}
