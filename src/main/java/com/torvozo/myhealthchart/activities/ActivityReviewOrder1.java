/*
 * Shows a pharmacy order for review before it is placed, and then submits it and records its
 * payment. onCreate reads the order from the "order_data" extra and draws the pharmacy, address,
 * prescription preview, manual items and order type from it. It then fetches the wallet balance,
 * and that call's callbacks start the delivery-charge lookup. A confirm tap runs SubmitOrderTask,
 * which builds the order JSON off the main thread and then posts it as a multipart placeOrder
 * request with any prescription files. Payment outcomes arrive as sticky EventBus events while the
 * screen is started, and a success or failure that carries a transaction id is reported through
 * submitPaymentTransaction.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.torvozo.myhealthchart.PharmaApp;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.adapter.DeliveryChargeAdapter;

import image.picker.StringUtils;
import com.paykun.sdk.helper.PaykunHelper;
import com.paykun.sdk.eventbus.Events;
import app.network.api.ApiCaller;
import app.network.api.ResponseListener;
import e.n.b.callback.ItemClickListener;
import app.listeners.DeleteItemClickListener;
import app.listeners.ReviewOrderAddressResponseListener;
import app.listeners.ReviewOrderImageClickListener;
import app.listeners.ReviewOrderResponseListener;
import app.pharmacy.order.ApiStatus;
import app.pharmacy.order.MedicineOrder;
import app.pharmacy.order.OrderRequest;
import app.pharmacy.order.UploadFile;
import health.article.ArticleImage;
import app.pharmacy.delivery.DeliveryCharge;
import app.pharmacy.wallet.WalletResponse;
import app.support.AppPreferences;
import app.support.AppUtils;
import app.support.LoadingDialogHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Nearly all state lives in orderModel, whose fields are reused for content other than their names
 * suggest, so each read below notes what the field carries on this screen.
 */
public class ActivityReviewOrder1 extends BaseActivity {

    public static final String TAG = ActivityReviewOrder1.class.getSimpleName();
    /**
     * Set to this activity in onCreate, and used as the Context for every API call, toast and
     * Glide load.
     */
    public Context context;
    public Unbinder unbinder;

    /**
     * session, apiClient and progressHelper are created only after the extras check in onCreate,
     * so a launch without extras finishes before any of them exist.
     */
    public AppPreferences session;
    public ApiCaller apiClient;
    public LoadingDialogHelper progressHelper;
    @BindView(R.id.mTxtPharmacyName)
    public TextView mTxtPharmacyName;
    @BindView(R.id.txtOrderAmount)
    public AppCompatTextView txtOrderAmount;
    @BindView(R.id.mTxtPharmacyAddress)
    public TextView mTxtPharmacyAddress;
    @BindView(R.id.mTxtUserAddress)
    public TextView mTxtUserAddress;
    @BindView(R.id.mTxtUserName)
    public TextView mTxtUserName;
    @BindView(R.id.mIvPrescription)
    public ImageView mIvPrescription;
    @BindView(R.id.mTxtPrescriptionName)
    public TextView mTxtPrescriptionName;
    @BindView(R.id.mLinearOrderContent)
    public LinearLayout mLinearOrderContent;
    @BindView(R.id.mLinearOrderNote)
    public LinearLayout mLinearOrderNote;
    @BindView(R.id.mLinearContentFreeDelivery)
    public LinearLayout mLinearContentFreeDelivery;
    @BindView(R.id.mLinearManualOrderContent)
    public LinearLayout mLinearManualOrderContent;

    @BindView(R.id.mRvDeliveryType)
    public RecyclerView mRvDeliveryType;
    @BindView(R.id.mIvCall)
    public AppCompatImageView mIvCall;

    /**
     * Comes from the launching intent and is replaced whenever ActivityCheckout returns. Its
     * patientName is sent as address_id, note as pharmacy_id, slot as logistic_id and deliveryType
     * as prescription_id.
     */
    public OrderRequest orderModel = null;
    /**
     * Sent as order_id when a payment transaction is reported. This class starts it as "" and only
     * reads it afterwards.
     */
    public String orderId = "";

    @BindView(R.id.mTxtOrderType)
    public TextView mTxtOrderType;
    @BindView(R.id.mTxtSelectedOrder)
    public TextView mTxtSelectedOrder;
    @BindView(R.id.mLinearWallet)
    public LinearLayout mLinearWallet;
    @BindView(R.id.mTxtWalletAmount)
    public TextView mTxtWalletAmount;
    @BindView(R.id.mChkWallet)
    public CheckBox mChkWallet;
    @BindView(R.id.txtWalletAmountApplied)
    public AppCompatTextView txtWalletAmountApplied;
    @BindView(R.id.mRelEditAddress)
    public RelativeLayout mRelEditAddress;
    /**
     * Shared by reference with deliveryChargeAdapter, so changing an entry's selected flag and
     * calling notifyDataSetChanged is enough to redraw the choice.
     */
    public List<DeliveryCharge> deliveryCharges = new ArrayList<>();
    @BindView(R.id.mLinearPharmacyAddress)
    public LinearLayout linPharmacyAddress;
    @BindView(R.id.linPriceNote)
    public LinearLayout linPriceNote;
    @BindView(R.id.linJanAvsadhi) public LinearLayout linJanAvsadhi;
    @BindView(R.id.mRadioAushadhiYes) public RadioButton mRadioAushadhiYes;
    @BindView(R.id.mRadioAushadhiNo) public RadioButton mRadioAushadhiNo;

    public DeliveryChargeAdapter deliveryChargeAdapter;
    /**
     * Stays "" until a delivery option is tapped, and onBtnConfirmClick refuses an
     * external-delivery order while it is empty.
     */
    public String deliveryChargesId = "";

    /**
     * Raw balance text from checkUserAmount. It stays "" until a successful response with a
     * non-empty total arrives.
     */
    public String walletAmount = "";
    /**
     * Mirrors mChkWallet through the listener set in onCreate. The submitted is_cashback flag is
     * read from the checkbox itself.
     */
    public boolean walletApplied;
    /**
     * Submitted as leaved_with_neighbor in the string form "true" or "false".
     */
    @BindView(R.id.mChkLeaved) public CheckBox mChkLeaved;

    /**
     * This handles the result from ActivityCheckout. The returned order replaces orderModel: its
     * testName is shown as the address and its sampleType as the name. Non-corporate users are
     * sent straight back to the caller with the edited order and RESULT_OK. Corporate users stay
     * on this screen.
     */
    public ActivityResultLauncher<Intent> orderLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    // There are no request codes
                    orderModel = data.getParcelableExtra("order_data");
                    mTxtUserAddress.setText(orderModel.testName);
                    mTxtUserName.setText(orderModel.sampleType);
                    if (!session.getUserType().equals("corporate")) {
                        Intent intent = new Intent();
                        intent.putExtra("order_data", orderModel);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_order1);
        // Binding has to follow setContentView so that every @BindView field finds its view in the
        // inflated layout.
        unbinder = ButterKnife.bind(this);
        context = this;

        Bundle extras = getIntent().getExtras();
        // With no extras there is no order to review, so the screen closes before any helper or
        // view state is set up.
        if (extras == null) {
            finish();
            return;
        }
        session = new AppPreferences(context);
        apiClient = new ApiCaller();
        progressHelper = new LoadingDialogHelper();

        // If the key is missing this is null, and the guarded block below then skips all rendering
        // and the wallet fetch.
        orderModel = extras.getParcelable("order_data");
        Log.d("TAG", "orderModel - " + new Gson().toJson(orderModel));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // An orientation of 0 is LinearLayoutManager.HORIZONTAL, so the delivery options scroll
        // sideways.
        linearLayoutManager.setOrientation(0);

        mRvDeliveryType.setLayoutManager(linearLayoutManager);
        // Turning off change animations stops every row from cross-fading when a selection change
        // calls notifyDataSetChanged.
        if (mRvDeliveryType.getItemAnimator() instanceof SimpleItemAnimator)
            ((SimpleItemAnimator) mRvDeliveryType.getItemAnimator()).setSupportsChangeAnimations(false);

        deliveryChargeAdapter = new DeliveryChargeAdapter(context, deliveryCharges);
        deliveryChargeAdapter.listener = new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A position of -1 (RecyclerView.NO_POSITION) is ignored. Otherwise every flag is
                // cleared before the tapped one is set, so at most one option is selected and its
                // id is kept for submission.
                if (position != -1) {
                    for (int i = 0; i < deliveryCharges.size(); i++) {
                        deliveryCharges.get(i).selected = false;
                    }
                    deliveryChargesId = deliveryCharges.get(position).getDeliveryChargesId();
                    deliveryCharges.get(position).getDeliveryPrice();
                    deliveryCharges.get(position).getDeliveryType();
                    deliveryCharges.get(position).selected = true;
                    deliveryChargeAdapter.notifyDataSetChanged();
                }
            }
        };
        mRvDeliveryType.setAdapter(deliveryChargeAdapter);

        // The checkbox only toggles the "applied" label here. SubmitOrderTask reads mChkWallet
        // again when it builds is_cashback.
        mChkWallet.setOnCheckedChangeListener((buttonView, isChecked) -> {
            walletApplied = isChecked;
            if (isChecked) txtWalletAmountApplied.setVisibility(View.VISIBLE);
            else txtWalletAmountApplied.setVisibility(View.GONE);
        });

        // An exception anywhere in this block is printed and stops the remaining steps, including
        // the wallet fetch, leaving later views in their layout state.
        try {
            if (orderModel != null) {
                // prescriptionDate is shown as the pharmacy name and doctorName as the pharmacy
                // address.
                mTxtPharmacyName.setText(orderModel.prescriptionDate);
                mTxtPharmacyAddress.setText(orderModel.doctorName);

                // A non-empty patientName means an address is already attached. Otherwise the
                // session's default address fills the same five fields, and if that is also empty
                // the address views stay blank and address_id is sent empty.
                if (!orderModel.patientName.equals("")) {
                    mTxtUserAddress.setText(orderModel.testName);
                    mTxtUserName.setText(orderModel.sampleType);
                } else if (!session.getDefaultAddressId().equals("")) {
                    orderModel.patientName = session.getDefaultAddressId();
                    orderModel.sampleType = session.getDefaultAddressName();
                    orderModel.testName = session.getDefaultAddress();
                    orderModel.reportDate = session.getDefaultAddressLat();
                    orderModel.couponCode = session.getDefaultAddressLong();
                    mTxtUserAddress.setText(orderModel.testName);
                    mTxtUserName.setText(orderModel.sampleType);
                }
                // Corporate users get no pharmacy address or call button, but they do get the Jan
                // Aushadhi choice shown just below.
                if (session.getUserType().equals("corporate")) {
                    linPharmacyAddress.setVisibility(View.GONE);
                    mIvCall.setVisibility(View.GONE);
                } else {
                    linPharmacyAddress.setVisibility(View.VISIBLE);
                    mIvCall.setVisibility(View.VISIBLE);
                }
                if (session.getUserType().equals("corporate"))
                    linJanAvsadhi.setVisibility(View.VISIBLE);
                else
                    linJanAvsadhi.setVisibility(View.GONE);
                // Only the exact value "1" preselects Yes. Any other value preselects No, and
                // SubmitOrderTask writes "1" or "0" back from the radio state.
                if (orderModel.orderRef.equals("1")) {
                    mRadioAushadhiYes.setChecked(true);
                    mRadioAushadhiNo.setChecked(false);
                } else {
                    mRadioAushadhiYes.setChecked(false);
                    mRadioAushadhiNo.setChecked(true);
                }
                // The wallet fetch runs last because its callbacks call refreshFreeDelivery, which
                // reads orderModel.isUrgent and slot.
                showPrescriptions();
                showManualOrderItems();
                showOrderType();
                fetchWalletAmount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one inflated row per attachment to mLinearManualOrderContent without removing
     * earlier rows, and sums price × qty over the rows that have a price. For example, "12.50"×"2"
     * plus "30"×"1" gives 55.0, shown as "Order Price: Rs.55.00".
     */
    public final void showManualOrderItems() {
        mLinearManualOrderContent.setVisibility(View.GONE);
        double orderPrice = 0;
        if (orderModel != null) {
            if (orderModel.attachments != null && orderModel.attachments.size() > 0) {
                mLinearManualOrderContent.setVisibility(View.VISIBLE);
                for (int j = 0; j < orderModel.attachments.size(); j++) {
                    if (!TextUtils.isEmpty(orderModel.attachments.get(j).price)) {
                        // Price is parsed as a double and qty as an int. A non-numeric value
                        // throws NumberFormatException, which ends this method and is caught by
                        // the try block in onCreate.
                        orderPrice = Double.parseDouble(orderModel.attachments.get(j).price) * Integer.parseInt(orderModel.attachments.get(j).qty)
                                +
                                orderPrice;
                    }
                    final MedicineOrder medicineOrder = orderModel.attachments.get(j);
                    LayoutInflater inflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    if (inflater != null) {
                        View view = inflater.inflate(R.layout.view_review_manual_order, null);
                        mLinearManualOrderContent.addView(view);
                        ImageView mIvImg = view.findViewById(R.id.mIvImg);
                        // The image tap handler receives this activity together with the row's own
                        // MedicineOrder.
                        mIvImg.setOnClickListener(new ReviewOrderImageClickListener(this, medicineOrder));

                        // Items with an id come from the server, the others were picked locally
                        if (StringUtils.isNotEmpty(medicineOrder.id)) {
                            if (StringUtils.isNotEmpty(medicineOrder.image)) {
                                // DiskCacheStrategy.DATA caches the downloaded source bytes rather
                                // than the resized result.
                                Glide.with(context).load(medicineOrder.image)
                                        .placeholder(R.color.colorGray)
                                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                                        .centerCrop()
                                        .into(mIvImg);
                            } else
                                mIvImg.setImageResource(R.drawable.app_logo);
                        } else {
                            // Locally picked items load straight from their content Uri, and items
                            // without an image show the app logo instead.
                            if (medicineOrder.imageUri != null)
                                mIvImg.setImageURI(medicineOrder.imageUri);
                            else
                                mIvImg.setImageResource(R.drawable.app_logo);
                        }

                        ((TextView) view.findViewById(R.id.mTxtProductName)).setText(medicineOrder.product);

                        TextView mTxtMedicineQty = view.findViewById(R.id.mTxtQty);
                        TextView mTxtMedicinePrice = view.findViewById(R.id.mTxtMedicinePrice);
                        mTxtMedicineQty.setText(medicineOrder.qty + " Qty");
                        TextView txtNote = view.findViewById(R.id.txtNote);
                        TextView mTxtMedicineBrand = view.findViewById(R.id.mTxtMedicineBrand);
                        // Only rows whose isIn is "search" show a brand and a line price. The
                        // "##.##" pattern drops trailing zeros, so 12.5×2 shows "₹ 25" and 6.25×2
                        // shows "₹ 12.5".
                        if (medicineOrder.isIn.equals("search")) {
                            mTxtMedicineBrand.setVisibility(View.VISIBLE);
                            double price = Double.parseDouble(medicineOrder.price) * Integer.parseInt(medicineOrder.qty);
                            mTxtMedicinePrice.setText("₹ " + new DecimalFormat("##.##").format(price));
                            mTxtMedicineBrand.setText(medicineOrder.companyName);
                            txtNote.setText("Price of medicine may vary from different sellers and manufactures");
                        } else {
                            mTxtMedicineBrand.setVisibility(View.GONE);
                            txtNote.setText("Price of this order will be given after pharmacy confirms price");
                        }
                        RelativeLayout mRelRemove = view.findViewById(R.id.mRelRemove);
                        // The remove handler is given the row view so it can identify which row to
                        // take out.
                        mRelRemove.setOnClickListener(new DeleteItemClickListener(this, view));
                    }
                }
                // The String field orderPrice is assigned only for a positive total. With a zero
                // total it keeps its earlier value, which is null on the first run.
                if (orderPrice > 0) {
                    txtOrderAmount.setVisibility(View.VISIBLE);
                    txtOrderAmount.setText("Order Price: Rs." + String.format("%.2f", orderPrice));
                    this.orderPrice = String.valueOf(orderPrice);
                    Log.e("order_price", "order_price=" + this.orderPrice);
                } else {
                    txtOrderAmount.setVisibility(View.GONE);
                }
            } else {
                // With no attachments the price note is hidden too, and the content container is
                // already hidden from the first line of this method.
                linPriceNote.setVisibility(View.GONE);
            }
        }
    }

    /**
     * orderModel.name chooses the label: "full_order" uses orderModel.address as a day count, so
     * "7" shows "Full order for 7 days". Any other non-empty value makes the view visible without
     * changing its text. orderModel.city carries the order note.
     */
    public final void showOrderType() {
        if (orderModel != null) {
            String slotType = orderModel.name;
            if (StringUtils.isNotEmpty(slotType)) {
                mTxtOrderType.setVisibility(View.VISIBLE);
                if (slotType.equals("full_order"))
                    mTxtOrderType.setText("Full order for " + orderModel.address + " days");
                else if (slotType.equals("as_per_prescription"))
                    mTxtOrderType.setText("As per prescription");
                else if (slotType.equals("selected_item"))
                    mTxtOrderType.setText("Selected Items");
            }

            mLinearOrderNote.setVisibility(View.GONE);
            if (StringUtils.isNotEmpty(orderModel.city)) {
                mTxtSelectedOrder.setText(orderModel.city);
                mLinearOrderNote.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only the first upload is previewed. Its subtitle holds a MIME type, and a PDF gets the PDF
     * placeholder. A file without a local Uri loads from its description, and otherwise the local
     * Uri is loaded. orderModel.phone is shown as the prescription name.
     */
    public final void showPrescriptions() {
        mLinearOrderContent.setVisibility(View.GONE);
        if (orderModel != null) {
            if (orderModel.items != null && orderModel.items.size() > 0) {
                mLinearOrderContent.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(orderModel.phone)) {
                    mTxtPrescriptionName.setText(orderModel.phone);
                }
                // The size call's result is not used. The earlier check already guarantees that
                // get(0) exists.
                orderModel.items.size();
                boolean isPdf = orderModel.items.get(0).subtitle.equalsIgnoreCase("application/pdf");
                if(isPdf){
                    Glide.with(context).load(R.drawable.pdf_place_holder).apply(AppUtils.getPrescriptionPlaceholderOptions()).into(mIvPrescription);
                }else if (orderModel.items.get(0).uri == null) {
                    Glide
                            .with(context)
                            .load(orderModel.items.get(0).description)
                            .apply(AppUtils.getPrescriptionPlaceholderOptions())
                            .into(mIvPrescription);
                }else {
                    Glide
                            .with(context)
                            .load(orderModel.items.get(0).uri)
                            .apply(AppUtils.getPrescriptionPlaceholderOptions())
                            .into(mIvPrescription);
                }

            }
        }
    }

    public String orderPrice;

    /**
     * Handles the confirm tap: it checks that the order can be sent and, if so, starts
     * SubmitOrderTask.
     */
    @OnClick
    public void onBtnConfirmClick() {
        // An external delivery needs a selected delivery slot before anything happens
        boolean isValid = orderModel == null || !orderModel.isUrgent || StringUtils.isNotEmpty(deliveryChargesId);

        if (isValid) {
            if (orderModel != null && orderModel.name.equals("manual_order")
                    && orderModel.attachments.size() < 1) {
                isValid = false;
                AppUtils.showToast(context, context.getString(R.string.err_add_items));
            }

            if (isValid) {
                // Analytics failures are caught here so that they can never stop the order from
                // being submitted.
                try {
                    AppUtils.logEvent(context, "Confirm Button Pressed", "ActivityReviewOrder1_Confirm");
                    AppUtils.logFirebaseEvent(context, "Confirm Button Pressed", "ActivityReviewOrder1_Confirm");
                }catch (Exception e){
                    e.getMessage();
                }
                new SubmitOrderTask().execute();
            }
        }
    }

    @OnClick
    public void onEditDileviryAddressClick() {
        // Opens ActivityCheckout with the current order. The result comes back through
        // orderLauncher, which replaces orderModel.
        Intent intent = new Intent(context, ActivityCheckout.class);
        intent.putExtra("order_data", orderModel);
        orderLauncher.launch(intent, null);
    }

    @OnClick
    public void onEditPharmacyClick() {
        // Closes with RESULT_OK and no extras, unlike the checkout path, which also attaches
        // "order_data".
        setResult(RESULT_OK);
        finish();
    }

    @OnClick
    public void onEditOrder() {
        // Closes with RESULT_CANCELED so the caller can tell an order edit apart from a pharmacy
        // change.
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick
    public void onIvCallClick() {
        // clinicName holds the phone number. ACTION_DIAL only fills in the dialer and places no
        // call.
        if (orderModel != null && StringUtils.isNotEmpty(orderModel.clinicName)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + orderModel.clinicName));
            startActivity(intent);
        }
    }

    @OnClick
    public void onIvPrescriptionClick() {
        // Each upload becomes an ArticleImage, using its local Uri string when there is one and
        // otherwise its description. The subtitle is carried over as the MIME type.
        if (orderModel != null && orderModel.items != null && orderModel.items.size() > 0) {
            ArrayList<ArticleImage> list = new ArrayList<>();
            for (UploadFile item : orderModel.items) {
                String uri = item.uri == null ? item.description : item.uri.toString();
                ArticleImage order = new ArticleImage();
                order.setMimetype(item.subtitle);
                order.setImage(uri);
                list.add(order);
            }
            Intent intent = new Intent(context, ActivityPrescriptionDetails.class);
            intent.putParcelableArrayListExtra("prescription_items", list);
            startActivity(intent);
        }
    }


    /**
     * Hides the wallet row first, then requests the balance for session.getId(). On any error, and
     * on any non-401 status, refreshFreeDelivery still runs, so delivery options load even without
     * a balance. An empty success body does nothing at all.
     */
    public final void fetchWalletAmount() {
        updateWalletVisibility();
        try {
            JSONObject object = new JSONObject();
            object.put("user_id", session.getId());
            String json = object.toString();

            // The request body is the output of AppUtils.decryptString applied to the JSON text,
            // replacing the plain string built just above.
            json = AppUtils.decryptString(context, object.toString());
            Call<ResponseBody> call = StringUtils.getApiService().checkUserAmount(session.getApiToken(), json);
            apiClient.execute(context, true, call, new ResponseListener() {
                @Override
                public void onSuccess(String response) {
                    if (StringUtils.isNotEmpty(response)) {
                        WalletResponse listResponse = new Gson().fromJson(
                                response, WalletResponse.class);
                        if (listResponse.getStatus() == 200) {
                            if (listResponse.getData() != null && listResponse.getData().size() > 0) {
                                // Only the first data entry's total is read, and an empty total
                                // leaves the previous walletAmount in place.
                                if (StringUtils.isNotEmpty(listResponse.getData().get(0).getTotalWalletAmount())) {
                                    walletAmount = listResponse.getData().get(0).getTotalWalletAmount();
                                }
                            }
                            refreshFreeDelivery(ActivityReviewOrder1.this);
                        } else {
                            if (listResponse.getStatus() == 401) {
                                // A 401 logs the user out and restarts the app instead of loading
                                // delivery charges.
                                AppUtils.logoutAndRestart(ActivityReviewOrder1.this);
                            } else {
                                refreshFreeDelivery(ActivityReviewOrder1.this);
                            }
                            AppUtils.showToast(context, listResponse.getMessage());
                        }
                        updateWalletVisibility();
                    }
                }

                @Override
                public void onError(String error) {
                    refreshFreeDelivery(ActivityReviewOrder1.this);
                    updateWalletVisibility();
                    if (StringUtils.isNotEmpty(error)) {
                        AppUtils.showToast(context, error);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The wallet row is shown only when the store allows wallets and walletAmount parses to more
     * than zero. "0.00" or unparseable text stays hidden, while "150" shows "₹ 150".
     */
    public final void updateWalletVisibility() {
        // Hiding first lets a later call take the row away again after it was shown.
        mLinearWallet.setVisibility(View.GONE);
        if (PharmaApp.store.getData().getWalletAllow() == 0) {
            mLinearWallet.setVisibility(View.GONE);
        } else {
            if (!StringUtils.isNotEmpty(walletAmount)) return;
            double walletAmountVal = 0;
            try {
                walletAmountVal = Double.parseDouble(walletAmount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (walletAmountVal > 0) {
                mTxtWalletAmount.setText("₹ " + walletAmount);
                mLinearWallet.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Static and given the activity explicitly, so response listeners can call it. For an external
     * delivery it requests delivery charges for orderModel.slot, handled by
     * ReviewOrderAddressResponseListener. Any other order shows the free-delivery banner instead.
     */
    public static void refreshFreeDelivery(ActivityReviewOrder1 activity) {
        if (activity.orderModel != null) {
            activity.mLinearContentFreeDelivery.setVisibility(View.GONE);
            if (activity.orderModel.isUrgent) {
                String logisticId = activity.orderModel.slot;
                try {
                    JSONObject object = new JSONObject();
                    object.put("logistic_id", logisticId);
                    // The parameters go through AppUtils.decryptString exactly as the other
                    // requests in this class do, and this call sends no API token.
                    String params = AppUtils.decryptString(activity.context, object.toString());
                    Call<ResponseBody> call = StringUtils.getApiService().deliveryCharges(params);
                    activity.apiClient.execute(activity.context, true, call, new ReviewOrderAddressResponseListener(activity));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                activity.mLinearContentFreeDelivery.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs in three steps: it shows the loading dialog, builds the order JSON and encodes the item
     * images in the background, and then sends placeOrder from onPostExecute. This class dismisses
     * the dialog itself only on an empty JSON, an unreadable prescription file or an exception.
     */
    public class SubmitOrderTask extends AsyncTask<Void, Void, String> {

        public SubmitOrderTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressHelper.showLoadingDialog(ActivityReviewOrder1.this);
        }
        @Override
        protected String doInBackground(Void... params) {
            String responseValue = "";
            try {
                // The radio choice is stored back into orderModel before it is sent as
                // is_buy_from_jan_aushadhi.
                orderModel.orderRef = mRadioAushadhiYes.isChecked() ? "1" : "0";

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_id", session.getId());
                jsonObject.put("pharmacy_id", orderModel.note);
                jsonObject.put("address_id", orderModel.patientName);
                jsonObject.put("order_type", "");
                jsonObject.put("order_type", orderModel.name);
                jsonObject.put("total_days", orderModel.address);
                jsonObject.put("order_note", orderModel.city);
                jsonObject.put("reminder_days", orderModel.email);
                jsonObject.put("prescription_name", orderModel.phone);
                // String.valueOf turns the checkbox into "true" or "false", whereas
                // is_external_delivery and is_cashback are sent as the integers 1 or 0.
                jsonObject.put("leaved_with_neighbor", String.valueOf(mChkLeaved.isChecked()));
                jsonObject.put("delivery_charges_id", deliveryChargesId);
                jsonObject.put("is_external_delivery", orderModel.isUrgent ? 1 : 0);
                jsonObject.put("is_cashback", mChkWallet.isChecked() ? 1 : 0);

                // Corporate orders send -1 for logistic_id and is_intersection along with the Jan
                // Aushadhi flag. Everyone else sends orderModel.slot and orderModel.remarks.
                if (session.getUserType().equals("corporate")) {
                    jsonObject.put("logistic_id", "-1");
                    jsonObject.put("is_intersection", "-1");
                    jsonObject.put("is_buy_from_jan_aushadhi", orderModel.orderRef);
                } else {
                    jsonObject.put("logistic_id", orderModel.slot);
                    jsonObject.put("is_intersection", orderModel.remarks);
                }

                // Locally picked item images are sent inline as JPEG at quality 20,
                // base64-encoded. An item without an imageUri, or whose stream can't be opened or
                // decoded, sends an empty image_string.
                if (orderModel.attachments.size() > 0) {
                    // An empty attachment list leaves out the order_data key entirely rather than
                    // sending an empty array.
                    JSONArray jsonArray = new JSONArray();
                    for (MedicineOrder medicineOrder : orderModel.attachments) {
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("is_in", medicineOrder.isIn);
                        jsonObj.put("company_name", medicineOrder.companyName);
                        jsonObj.put("price", medicineOrder.price);
                        jsonObj.put("product", medicineOrder.product);
                        jsonObj.put("qty", medicineOrder.qty);

                        Uri uri = medicineOrder.imageUri;
                        String encodedImage = "";
                        if (uri != null) {
                            try (InputStream inputStream
                                        = context.getContentResolver()
                                        .openInputStream(uri)) {
                                Bitmap selectedImageBitmap
                                        = BitmapFactory.decodeStream(inputStream);
                                if (selectedImageBitmap != null) {
                                    ByteArrayOutputStream byteArrayOutputStream
                                            = new ByteArrayOutputStream();
                                    selectedImageBitmap.compress(
                                            Bitmap.CompressFormat.JPEG,
                                            20, byteArrayOutputStream);
                                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                                    encodedImage = android.util.Base64.encodeToString(byteArray, Base64.DEFAULT);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // image_name and id are sent unchanged, so items loaded from the server
                        // keep their id and send an empty image_string when they have no local
                        // Uri.
                        jsonObj.put("image_string", encodedImage);
                        jsonObj.put("image_name", medicineOrder.imageName);
                        jsonObj.put("id", medicineOrder.id);
                        jsonArray.put(jsonObj);
                    }
                    jsonObject.put("order_data", jsonArray);
                }

                // deliveryType carries an existing prescription id. When it is set, onPostExecute
                // uploads no prescription files.
                if (StringUtils.isNotEmpty(orderModel.deliveryType)) {
                    jsonObject.put("prescription_id", orderModel.deliveryType);
                }

                // A JSONException leaves responseValue as "", which onPostExecute treats as
                // nothing to send.
                responseValue = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return responseValue;
        }

        @Override
        protected void onPostExecute(String params) {
            super.onPostExecute(params);
            if (StringUtils.isNotEmpty(params)) {
                try {
                    // When the prescription files are uploaded, any file that fails to copy aborts
                    // the whole submission. For example, three files with the second failing give
                    // [p0, null, p2], which triggers the toast below.
                    MultipartBody.Part[] fileToUpload = StringUtils.isNotEmpty(orderModel.deliveryType) ?
                            null : buildPrescriptionParts(orderModel.items);
                    if (fileToUpload != null && Arrays.asList(fileToUpload).contains(null)) {
                        progressHelper.dismissDialog(ActivityReviewOrder1.this);
                        AppUtils.showToast(context, "Could not read a selected file");
                        return;
                    }

                    MultipartBody.Part prescriptionParts = null;
                    // The order's own imageUri is copied to a file and sent under the part name
                    // "audio". Without one, that part is null.
                    if (orderModel.imageUri != null && StringUtils.isNotEmpty(orderModel.imageUri.getPath())) {
                        File file = AppUtils.saveUriToFile(context, orderModel.imageUri);
                        RequestBody fileRequestBody = RequestBody.create(
                                MediaType
                                        .parse("multipart/form-data"),
                                file
                        );
                        prescriptionParts = MultipartBody.Part.createFormData("audio", file.getName(), fileRequestBody);
                    }
                    Log.e("ActivityReviewOrder1","ActivityReviewOrder1==="+params);
                    // Logging happens before this step, so the log shows the plain JSON. The
                    // request then carries the output of AppUtils.decryptString.
                    params = AppUtils.decryptString(context, params);
                    Call<ResponseBody> call = StringUtils.getApiService().placeOrder(session.getApiToken(),
                            AppUtils.createRequestBody(params),
                            fileToUpload, prescriptionParts);
                    apiClient.execute(context, false, call, new ReviewOrderResponseListener(ActivityReviewOrder1.this));
                } catch (Exception e) {
                    progressHelper.dismissDialog(ActivityReviewOrder1.this);
                    e.printStackTrace();
                }
            } else {
                progressHelper.dismissDialog(ActivityReviewOrder1.this);
            }
        }
    }

    /**
     * Reports the transaction id against orderId. A 200 opens ActivityMyOrder and closes this
     * screen with RESULT_OK, and a 401 logs the user out. Any non-empty server message is toasted
     * first, whatever the status.
     */
    public final void submitPaymentTransaction(String transactionId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", session.getId());
            jsonObject.put("order_id", orderId);
            jsonObject.put("transaction_id", transactionId);

            String params = AppUtils.decryptString(context, jsonObject.toString());
            Call<ResponseBody> call = StringUtils.getApiService().updateTransaction(session.getApiToken(), params);

            apiClient.execute(context, true, call, new ResponseListener() {
                @Override
                public void onSuccess(String response) {
                    if (StringUtils.isNotEmpty(response)) {
                        ApiStatus status = new Gson().fromJson(response, ApiStatus.class);
                        if (StringUtils.isNotEmpty(status.getMessage()))
                            AppUtils.showToast(context, status.getMessage());

                        if (status.getStatus() == 200) {
                            ActivityReviewOrder1.this.startActivity(new Intent(context, ActivityMyOrder.class));
                            setResult(RESULT_OK);
                            finish();

                        } else if (status.getStatus() == 401) {
                            AppUtils.logoutAndRestart(ActivityReviewOrder1.this);
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    if (StringUtils.isNotEmpty(error)) {
                        AppUtils.showToast(context, error);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Because the event is sticky, a payment result posted while this screen was stopped is
     * delivered once it registers again in onStart. It is removed at once so it is handled only a
     * single time.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)

    public void getResults(Events.PaymentMessage paymentEvent) {
        StringUtils.getEventBus().removeStickyEvent(paymentEvent);
        Log.d("TAG", "" + paymentEvent.getResults());

        // Results are compared without regard to case. Only "success" or "failed" with a non-empty
        // transaction id reach submitPaymentTransaction, so failed payments are reported as well.
        // Every other result ends here, some of them with a toast.
        if (paymentEvent.getResults().equalsIgnoreCase("success")) {
            if (TextUtils.isEmpty(paymentEvent.getTransactionId())) {
                return;
            }

        } else if (paymentEvent.getResults().equalsIgnoreCase("failed")) {
            Toast.makeText(this, "Your Transaction is failed", Toast.LENGTH_SHORT).show();
            if (TextUtils.isEmpty(paymentEvent.getTransactionId())) {
                return;
            }

        } else if (paymentEvent.getResults().equalsIgnoreCase(PaykunHelper.MESSAGE_SERVER_ISSUE)) {
            Toast.makeText(this, PaykunHelper.MESSAGE_SERVER_ISSUE, Toast.LENGTH_SHORT).show();
            return;
        } else if (paymentEvent.getResults().equalsIgnoreCase("Your access token is missing")) {
            Toast.makeText(this, "Access Token missing", Toast.LENGTH_SHORT).show();
            return;
        } else if (paymentEvent.getResults().equalsIgnoreCase("You merchant id is missing")) {
            Toast.makeText(this, "Merchant Id is missing", Toast.LENGTH_SHORT).show();
            return;
        } else if (paymentEvent.getResults().equalsIgnoreCase("invalid request")) {
            Toast.makeText(this, "Invalid Request", Toast.LENGTH_SHORT).show();
            return;
        } else if (paymentEvent.getResults().equalsIgnoreCase("network is not available")) {
            Toast.makeText(this, "Network is not available", Toast.LENGTH_SHORT).show();
            return;
        } else {
            return;
        }

        submitPaymentTransaction(paymentEvent.getTransactionId());
    }

    @Override
    public void onDestroy() {
        // Unbinding drops ButterKnife's view references before the activity is destroyed.
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The bus registration spans onStart to onStop. Payment events posted outside that window
        // are held as sticky events until the next onStart.
        StringUtils.getEventBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        StringUtils.getEventBus().unregister(this);
    }

    @OnClick
    public void onIvBackClick() {
        onBackPressed();
    }

    /**
     * This returns one part per file, all under the field name "prescription[]", with the array
     * sized to the list. A file whose copy fails leaves a null slot at its index. A
     * null or empty list gives null.
     */
    public final MultipartBody.Part[] buildPrescriptionParts(List<UploadFile> files) {

        if (files != null && files.size() > 0) {
            MultipartBody.Part[] parts = new MultipartBody.Part[files.size()];

            // Copy each prescription Uri to a file and wrap it as a multipart part
            for (int i = 0; i < files.size(); i++) {
                try {
                    UploadFile file = files.get(i);
                    Uri uri = file.uri;
                    File photoFile = AppUtils.saveUriToFile(context, uri);

                    RequestBody fileRequestBody = RequestBody.create(
                            MediaType
                                    .parse("multipart/form-data"),
                            photoFile
                    );
                    parts[i] = MultipartBody.Part.createFormData(
                            "prescription[]", photoFile.getName(), fileRequestBody
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return parts;
        }
        return null;
    }
}
