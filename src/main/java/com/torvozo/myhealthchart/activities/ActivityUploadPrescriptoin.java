/*
 * Collects a prescription name, up to five attached images, an order option and a yes/no choice,
 * then moves the user into the ordering screens. Picked images arrive through an
 * ImagePickerActivity callback and go into prescriptionItems, which the horizontal list adapter
 * displays. A saved prescription can instead be loaded from the launching intent or from a result;
 * this sets fromSavedPrescription until the name is edited. On Next, onBtnNextClick validates the
 * fields: a new prescription goes through a server name check handled by PrescriptionNameCallback,
 * while a saved one goes straight to the terms screen, whose OK result calls openNextScreen to
 * build the order and choose the next screen. onCreate must bind the views and create the adapter
 * and picker before any listener or loader here runs.
 */
package com.torvozo.myhealthchart.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.adapter.AdapterPrescriptionReportList;
import com.torvozo.myhealthchart.dialogs.DialogBottomUploadPrescription;

import app.listeners.PrescriptionNameCallback;
import app.listeners.UploadOptionListener;
import e.n.b.callback.ItemClickListener;
import app.pharmacy.order.OrderRequest;
import app.pharmacy.order.UploadFile;
import app.network.api.ApiCaller;
import app.support.AppPreferences;
import app.support.AppUtils;
import image.picker.ImagePickerActivity;
import image.picker.StringUtils;
import util.json.JsonUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that the three order-option radio buttons can share one click
 * handler, onClick, which keeps them mutually exclusive through selectRadioOption.
 */
public class ActivityUploadPrescriptoin extends BaseActivity implements View.OnClickListener {

    public static final String TAG = ActivityUploadPrescriptoin.class.getSimpleName();
    @BindView(R.id.mLinearUploadContent)
    public LinearLayout mLinearUploadContent;
    @BindView(R.id.mRvPrescriptionList)
    public RecyclerView mRvPrescriptionList;
    @BindView(R.id.mRadioFullOrder)
    public RadioButton mRadioFullOrder;
    @BindView(R.id.mEdtFullOrderDays)
    public EditText mEdtFullOrderDays;
    @BindView(R.id.mTxtFullOrderError)
    public TextView mTxtFullOrderError;
    @BindView(R.id.mRadioPrescription)
    public RadioButton mRadioPrescription;
    @BindView(R.id.mRadioSelectedItem)
    public RadioButton mRadioSelectedItem;
    @BindView(R.id.mEdtSelectedItems)
    public EditText mEdtSelectedItems;
    @BindView(R.id.mLinearSelectedItems)
    public LinearLayout mLinearSelectedItems;
    @BindView(R.id.mEdtPrescriptionName)
    public EditText mEdtPrescriptionName;
    @BindView(R.id.mRadioAushadhiYes)
    public RadioButton mRadioAushadhiYes;
    @BindView(R.id.mRadioAushadhiNo)
    public RadioButton mRadioAushadhiNo;
    @BindView(R.id.mBtnNext)
    public AppCompatButton mBtnNext;
    @BindView(R.id.mTilPrescriptionName)
    public TextInputLayout mTilPrescriptionName;
    @BindView(R.id.mTilSelectedItems)
    public TextInputLayout mTilSelectedItems;
    @BindView(R.id.mTxtToolbarTitle)
    public TextView mTxtToolbarTitle;
    @BindView(R.id.linJanAvsadhi)
    public LinearLayout linJanAvsadhi;
    /**
     * Created in onCreate over prescriptionItems. Every change to that list in this class is
     * followed by a notify call on this adapter so the list view redraws.
     */
    public AdapterPrescriptionReportList adapter;
    public ImagePickerActivity imagePicker;
    public List<UploadFile> prescriptionItems = new ArrayList<>();
    public Unbinder unbinder = null;
    public Context context;
    /**
     * Set to true by loadPrescriptionFromIntent and back to false by nameWatcher. In
     * onBtnNextClick it decides whether the server name check runs or is skipped.
     */
    public boolean fromSavedPrescription = false;
    /**
     * Empty means no saved prescription is loaded; buildOrderData copies a non-empty value into
     * deliveryType.
     */
    public String prescriptionId = "";
    public AppPreferences userSession;

    //Listeners
    public TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (fromSavedPrescription) {
                fromSavedPrescription = false;
                prescriptionId = "";
                prescriptionItems.clear();
                adapter.removeHidden = false;
                adapter.notifyDataSetChanged();
                setUploadVisible(true);
            }
        }
    };
    /**
     * Launchers are registered in field initializers so registration happens during construction,
     * before the activity is started, as registerForActivityResult requires. This one loads a
     * saved prescription from an OK result that carries an intent.
     */
    public ActivityResultLauncher<Intent> prescriptionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
        @Override
        public void onActivityResult(Object obj) {
            ActivityResult result = (ActivityResult) obj;
            if (result.getData() != null) {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    loadPrescriptionFromIntent(result.getData());
                }
                if (result.getResultCode() == Activity.RESULT_CANCELED) {
                    Log.d(ActivityUploadPrescriptoin.TAG, "From Activity2:    CANCELLED\n");
                }
            } else Log.d(ActivityUploadPrescriptoin.TAG, "From Activity2:    NO DATA\n");
        }
    });
    /**
     * Only an OK result from the terms screen continues the flow into openNextScreen; a cancel is
     * just logged.
     */
    public ActivityResultLauncher<Intent> termsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
        @Override
        public void onActivityResult(Object obj) {
            ActivityResult result = (ActivityResult) obj;
            if (result.getResultCode() == Activity.RESULT_OK) {
                openNextScreen();
            }
            if (result.getResultCode() == Activity.RESULT_CANCELED) {
                Log.d(ActivityUploadPrescriptoin.TAG, "From Activity2:    CANCELLED\n");
            }
        }
    });
    /**
     * Receives the order built on the checkout screen. Normal users continue to pharmacy selection
     * through selectPharmacyLauncher so its result can close this screen; other user types go to
     * ActivityReviewOrder1 without waiting for a result.
     */
    public ActivityResultLauncher<Intent> checkoutLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
        @Override
        public void onActivityResult(Object obj) {
            ActivityResult result = (ActivityResult) obj;
            if (result.getResultCode() == Activity.RESULT_OK) {
                OrderRequest orderData = result.getData().getParcelableExtra("order_data");
                if (userSession.getUserType().equals("normal")) {
                    Intent intent = new Intent(context, ActivitySelectPharmacy.class);
                    intent.putExtra("order_data", orderData);
                    selectPharmacyLauncher.launch(intent, null);
                } else {
                    Intent intent = new Intent(context, ActivityReviewOrder1.class);
                    intent.putExtra("order_data", orderData);
                    startActivity(intent);
                }
            }
        }
    });
    /**
     * An OK result with data finishes this screen. An OK result that carries no intent only logs
     * NO DATA and leaves this screen open.
     */
    public ActivityResultLauncher<Intent> selectPharmacyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
        @Override
        public void onActivityResult(Object obj) {
            ActivityResult result = (ActivityResult) obj;
            if (result.getData() != null) {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    finish();
                }
                if (result.getResultCode() == Activity.RESULT_CANCELED) {
                    Log.d(ActivityUploadPrescriptoin.TAG, "From Activity2:    CANCELLED\n");
                }
            } else Log.d(ActivityUploadPrescriptoin.TAG, "From Activity2:    NO DATA\n");
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_prescriptoin);
        // Binding must come before any use of the @BindView fields below, which are null until
        // then.
        unbinder = ButterKnife.bind(ActivityUploadPrescriptoin.this, getWindow().getDecorView());
        context = ActivityUploadPrescriptoin.this;
        // The stored user type and default address from these preferences later choose the visible
        // sections and the next screen.
        userSession = new AppPreferences(this);

        // Tapping the upload area opens the bottom sheet; UploadOptionListener receives both this
        // activity and the dialog so that a chosen option can act on either.
        mLinearUploadContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogBottomUploadPrescription dialog = new DialogBottomUploadPrescription();
                dialog.setCancelable(true);
                dialog.listener = new UploadOptionListener(ActivityUploadPrescriptoin.this, dialog);
                dialog.show(getSupportFragmentManager(), DialogBottomUploadPrescription.TAG);
            }
        });

        //Prescription
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Attached images scroll horizontally; nested scrolling is off so the list does not
        // compete with the enclosing scroll.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvPrescriptionList.setLayoutManager(layoutManager);
        mRvPrescriptionList.setNestedScrollingEnabled(false);

        adapter = new AdapterPrescriptionReportList(context, prescriptionItems);
        // Only the remove icon is handled. Removing any item leaves fewer than five, so the upload
        // area is shown again.
        adapter.listener = new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.getId() == R.id.mIvRemove) {
                    prescriptionItems.remove(position);
                    adapter.notifyItemRemoved(position);
                    setUploadVisible(true);
                }
            }
        };
        mRvPrescriptionList.setAdapter(adapter);

        //ImagePickerActivity
        imagePicker = new ImagePickerActivity(this);
        // Appends picked images until the list holds five. For example, with 3 already attached
        // and 4 picked, the loop adds two, breaks at 5 and drops the rest; with 5 already attached
        // nothing is added. The area is first shown and then hidden whenever the count reaches
        // five.
        imagePicker.listener = new ImagePickerActivity.OnImagesSelectedListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onImagesSelected(ArrayList<Uri> selectedImages) {
                if (selectedImages != null && selectedImages.size() > 0) {
                    setUploadVisible(true);
                    if (prescriptionItems.size() < 5) {
                        for (int i = 0; i < selectedImages.size(); i++) {
                            UploadFile item = new UploadFile();
                            item.uri = selectedImages.get(i);
                            item.subtitle = AppUtils.getMimeType(context, selectedImages.get(i));
                            prescriptionItems.add(item);
                            if (prescriptionItems.size() >= 5) {
                                break;
                            }
                        }
                    }
                    // Hide the upload area once five images are attached
                    if (prescriptionItems.size() >= 5) {
                        setUploadVisible(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        };

        mRadioFullOrder.setOnClickListener(this);
        mRadioPrescription.setOnClickListener(this);
        mRadioSelectedItem.setOnClickListener(this);
        // Full order is the starting option, which also enables the days field.
        selectRadioOption(mRadioFullOrder);

        // The 120-character limit matches the upper bound checked in onBtnNextClick. The days
        // field holds at most three characters, so at most 999 as a number.
        mEdtPrescriptionName.setFilters(new InputFilter[]{AppUtils.characterTypeFilter, new InputFilter.LengthFilter(120)});
        mEdtFullOrderDays.setFilters(new InputFilter[]{AppUtils.characterTypeFilter, new InputFilter.LengthFilter(3)});
        mEdtSelectedItems.setFilters(new InputFilter[]{AppUtils.characterTypeFilter});

        // The watcher is attached before any intent data is loaded, which is why
        // loadPrescriptionFromIntent detaches it while setting the name.
        mEdtPrescriptionName.addTextChangedListener(nameWatcher);

        if (getIntent().getExtras() != null) {
            Intent intent = getIntent();
            loadPrescriptionFromIntent(intent);
        }
        // The section with the yes/no radios is hidden for the "normal" user type, but
        // buildOrderData still reads mRadioAushadhiYes for every user.
        if (userSession.getUserType().equals("normal")) {
            linJanAvsadhi.setVisibility(View.GONE);
        } else {
            linJanAvsadhi.setVisibility(View.VISIBLE);
        }
    }

    @OnClick
    public void ivBackClicK() {
        onBackPressed();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void loadPrescriptionFromIntent(Intent loadPrescriptionIntent) {
        if (loadPrescriptionIntent != null) {
            try {
                setUploadVisible(false);
                fromSavedPrescription = true;
                if (StringUtils.isNotEmpty(loadPrescriptionIntent.getStringExtra("prescription_name"))) {
                    mEdtPrescriptionName.removeTextChangedListener(nameWatcher);
                    mEdtPrescriptionName.setText(loadPrescriptionIntent.getStringExtra("prescription_name"));
                    mEdtPrescriptionName.addTextChangedListener(nameWatcher);
                }

                prescriptionItems.clear();
                adapter.removeHidden = true;

                ArrayList<UploadFile> uploadFileList = loadPrescriptionIntent.getParcelableArrayListExtra("prescription_items");
                if (uploadFileList != null) prescriptionItems.addAll(loadPrescriptionIntent.getParcelableArrayListExtra("prescription_items"));
                adapter.notifyDataSetChanged();

                if (StringUtils.isNotEmpty(loadPrescriptionIntent.getStringExtra("prescription_id"))) {
                    prescriptionId = loadPrescriptionIntent.getStringExtra("prescription_id");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.mBtnNext)
    public void onBtnNextClick() {
        boolean cancel = false;

        if (!StringUtils.validateLengthRange(context, mEdtPrescriptionName, mTilPrescriptionName,
                context.getString(R.string.err_enter_prescription_name), 3, context.getString(R.string.err_prescription_name_contain_character, 3), 120, "")) {
            return;
        }

        // Clears the errors from an earlier attempt before checking again.
        mTxtFullOrderError.setVisibility(View.GONE);
        mTilSelectedItems.setErrorEnabled(false);

        // Because of the else-if, only the error for the checked option can appear.
        if (mRadioFullOrder.isChecked() && !JsonUtils.hasText(mEdtFullOrderDays)) {
            mTxtFullOrderError.setVisibility(View.VISIBLE);
            cancel = true;
        } else if (mRadioSelectedItem.isChecked()
                && !JsonUtils.hasText(mEdtSelectedItems)) {
            mTilSelectedItems.setError(context.getString(R.string.err_enter_selected_items));
            cancel = true;
        }

        if (!cancel) {
            if (mRadioFullOrder.isChecked() && JsonUtils.hasText(mEdtFullOrderDays)) {
                try {
                    if (Integer.parseInt(mEdtFullOrderDays.getText().toString())
                            < 1) {
                        AppUtils.showToast(context, context.getString(R.string.err_enter_valid_days));
                        cancel = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (!cancel) {
            if (prescriptionItems.size() == 0) {
                AppUtils.showToast(context, context.getString(R.string.err_please_upload_prescription_image));
                cancel = true;
            }
        }

        if (cancel) return;

        // A new prescription's name is sent to checkPrescriptionExists as JSON holding user_id and
        // prescription_name, passed through AppUtils.decryptString and sent with the API token;
        // PrescriptionNameCallback receives the response. A saved prescription skips this check.
        if (!fromSavedPrescription) {
            try {
                JSONObject sendingJson = new JSONObject();
                sendingJson.put("user_id", userSession.getId());
                sendingJson.put("prescription_name", mEdtPrescriptionName.getText().toString());
                String encrypt = AppUtils.decryptString(context, sendingJson.toString());
                Call<ResponseBody> call = StringUtils.getApiService().checkPrescriptionExists(userSession.getApiToken(), encrypt);
                new ApiCaller().execute(context, true, call, new PrescriptionNameCallback(ActivityUploadPrescriptoin.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Saved prescriptions log the Next event and go directly to the terms screen;
            // openNextScreen runs only if that screen returns OK.
            trackNextClick();

            Intent intent = new Intent(context, ActivityTermsCondition.class);
            termsLauncher.launch(intent, null);
        }
    }

    /**
     * Sends the same event to both analytics calls; any exception is swallowed so that logging can
     * never block navigation.
     */
    public final void trackNextClick() {
        try {
            AppUtils.logEvent(ActivityUploadPrescriptoin.this.getApplicationContext(), "Next Button Pressed", "ActivityUploadPrescription_Next");
            AppUtils.logFirebaseEvent(ActivityUploadPrescriptoin.this.getApplicationContext(), "Next Button Pressed", "ActivityUploadPrescription_Next");
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * GONE removes the area from the layout, so the image list takes its place instead of leaving
     * a gap.
     */
    public void setUploadVisible(boolean visible) {
        mLinearUploadContent.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps the three radios exclusive by hand: everything is unchecked, disabled and emptied
     * first, then only the clicked option is checked and gets its input enabled. Switching options
     * therefore loses any typed days or items. A view that matches none of the three leaves all of
     * them unchecked, and buildOrderData then gives an empty order type.
     */
    public final void selectRadioOption(View view) {
        mRadioFullOrder.setChecked(false);
        mRadioPrescription.setChecked(false);
        mRadioSelectedItem.setChecked(false);
        mEdtFullOrderDays.setEnabled(false);
        mEdtSelectedItems.setEnabled(false);
        mLinearSelectedItems.setVisibility(View.GONE);

        mEdtFullOrderDays.setText("");
        mEdtSelectedItems.setText("");

        if (view == mRadioFullOrder) {
            mRadioFullOrder.setChecked(true);
            mEdtFullOrderDays.setEnabled(true);
        } else if (view == mRadioPrescription) {
            mRadioPrescription.setChecked(true);
        } else if (view == mRadioSelectedItem) {
            mRadioSelectedItem.setChecked(true);
            mEdtSelectedItems.setEnabled(true);
            mLinearSelectedItems.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Results go to the image picker first so that picker requests reach it. Request codes 501,
     * 601 and 801 with OK trigger the same actions as termsLauncher, prescriptionLauncher and
     * selectPharmacyLauncher.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        imagePicker.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 501 && resultCode == Activity.RESULT_OK) {
            openNextScreen();
        } else if (requestCode == 601 && resultCode == Activity.RESULT_OK) {
            loadPrescriptionFromIntent(data);
        } else if (requestCode == 801 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    /**
     * Chooses from four cases. With a stored default address id, normal users go to
     * ActivitySelectPharmacy with the address fields copied in, and other users go to
     * ActivityReviewOrder1; both use startActivity, so no result returns here. An empty address id
     * sends either user type to ActivityCheckout through checkoutLauncher, whose result continues
     * the flow.
     */
    public final void openNextScreen() {
        Intent intent;

        if (userSession.getUserType().equals("normal")) {
            if (!userSession.getDefaultAddressId().equals("")) {
                new ArrayList<>();
                new ArrayList<>();

                OrderRequest orderData = buildOrderData();
                // The default address id, name, address text, latitude and longitude go into
                // patientName, sampleType, testName, reportDate and couponCode in that order.
                orderData.patientName = userSession.getDefaultAddressId();
                orderData.sampleType = userSession.getDefaultAddressName();
                orderData.testName = userSession.getDefaultAddress();
                orderData.reportDate = userSession.getDefaultAddressLat();
                orderData.couponCode = userSession.getDefaultAddressLong();
                intent = new Intent(context, ActivitySelectPharmacy.class);
                intent.putExtra("order_data", orderData);
                startActivity(intent);
                return;
            } else {
                intent = new Intent(context, ActivityCheckout.class);
            }
        } else {
            if (!userSession.getDefaultAddressId().equals("")) {
                intent = new Intent(context, ActivityReviewOrder1.class);
                OrderRequest orderData = buildOrderData();
                intent.putExtra("order_data", orderData);
                startActivity(intent);
                return;
            } else {
                intent = new Intent(context, ActivityCheckout.class);
            }
        }
        intent.putExtra("order_data", buildOrderData());
        checkoutLauncher.launch(intent, null);
    }

    /**
     * Maps the form onto OrderRequest fields. For example, full order with "30" days and the yes
     * radio checked gives name "full_order", address "30", orderRef "1", phone set to the
     * prescription name, and email "0".
     */
    public final OrderRequest buildOrderData() {
        OrderRequest orderData = new OrderRequest();

        String orderType = "";
        if (mRadioFullOrder.isChecked()) {
            orderType = "full_order";
        } else if (mRadioPrescription.isChecked()) {
            orderType = "as_per_prescription";
        } else if (mRadioSelectedItem.isChecked()) {
            orderType = "selected_item";
        }

        orderData.name = orderType;
        // With no images, items keeps whatever OrderRequest starts with instead of an empty list.
        if (prescriptionItems != null && prescriptionItems.size() > 0) {
            orderData.items = prescriptionItems;
        }
        if (mRadioAushadhiYes.isChecked()) {
            orderData.orderRef = "1";
        } else {
            orderData.orderRef = "0";
        }
        // deliveryType is set only when a saved prescription id was loaded.
        if (StringUtils.isNotEmpty(prescriptionId)) {
            orderData.deliveryType = prescriptionId;
        }
        orderData.phone = mEdtPrescriptionName.getText().toString();
        orderData.email = "0";

        if (orderType.equals("full_order") && mRadioFullOrder.isChecked()) orderData.address = mEdtFullOrderDays.getText().toString();
        if (orderType.equals("selected_item") && mRadioSelectedItem.isChecked()) orderData.city = mEdtSelectedItems.getText().toString();
        return orderData;
    }

    @Override
    public void onClick(View view) {
        // Only the three order-option radios are registered with this handler.
        if (view == mRadioFullOrder || view == mRadioPrescription || view == mRadioSelectedItem) {
            selectRadioOption(view);
        }
    }

    @Override
    public void onDestroy() {
        // Unbinding drops the view references ButterKnife holds; the null check covers a destroy
        // before binding happened.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go to the image picker first, so that a permission it asked for can
        // resume the pick.
        imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
