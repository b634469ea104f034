/*
 * Lets the user build a manual medicine order as a list of rows, each with a product name, a
 * quantity stepper and an optional photo, then carries the order on to the terms, checkout,
 * pharmacy or review screens. orderItems holds one MedicineOrder per row and must stay in the same
 * order as the row views at the start of mLinearContent, whose final child is not a row.
 * addProductRow, the remove listener and buildOrder all rely on that index match. Next validates
 * the rows and opens the terms screen, and on its OK result proceedWithOrder picks the next screen
 * from the session's user type and default address id. The single imagePicker is shared by all
 * rows, and each row's photo listener points it at that row when tapped.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.torvozo.myhealthchart.R;

import image.picker.ImagePickerActivity;
import image.picker.StringUtils;
import app.pharmacy.order.MedicineOrder;
import app.pharmacy.order.OrderRequest;
import app.support.AppPreferences;
import image.picker.MimeTypes;

import java.util.ArrayList;
import java.util.List;

public class ActivityManualOrder extends BaseActivity {

    public static final String TAG = ActivityManualOrder.class.getSimpleName();

    public Unbinder unbinder = null;
    public Context context;

    public AppPreferences session;
    public ImagePickerActivity imagePicker;

    /**
     * One entry per product row, with index i matching child i of mLinearContent. Product name and
     * quantity are copied in only by buildOrder, while the image fields are set directly by the
     * photo callback.
     */
    public List<MedicineOrder> orderItems = new ArrayList<>();

    @BindView(R.id.mLinearContent)
    public LinearLayout mLinearContent;
    @BindView(R.id.linJanAvsadhi)
    public LinearLayout linJanAvsadhi;
    @BindView(R.id.mRadioAushadhiNo)
    public RadioButton mRadioAushadhiNo;
    @BindView(R.id.mRadioAushadhiYes)
    public RadioButton mRadioAushadhiYes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_order);
        // Binding against the decor view fills the @BindView fields and the click handlers below,
        // and the binder is kept so onDestroy can release them.
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());

        context = ActivityManualOrder.this;
        session = new AppPreferences(this);
        // The picker is set to offer camera and gallery, crop the result, use the rear camera and
        // return a single image. If construction throws, the trace is printed and imagePicker
        // stays null.
        try {
            imagePicker = new ImagePickerActivity(this);
            imagePicker.showTakePhoto = true;
            imagePicker.showChooseExisting = true;
            imagePicker.cropImages = true;
            imagePicker.useFrontCamera = false;
            imagePicker.allowMultiple = false;
            imagePicker.mimeTypes = MimeTypes.imageMimeTypes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only "corporate" users see linJanAvsadhi and it is GONE for every other type, though
        // buildOrder still reads its Yes radio.
        if (session.getUserType().equals("corporate"))
            linJanAvsadhi.setVisibility(View.VISIBLE);
        else
            linJanAvsadhi.setVisibility(View.GONE);
        // The screen starts with one empty row, so validateInputs always has a row to check here.
        addProductRow();
    }

    /**
     * Inflates one row and wires its photo, remove and quantity controls. It then appends a fresh
     * MedicineOrder to orderItems and inserts the row just before the last child of
     * mLinearContent, so that child stays at the end.
     */
    public final void addProductRow() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            final View row = inflater.inflate(R.layout.view_manual_order, null);

            MedicineOrder orderItem = new MedicineOrder();
            FrameLayout frameLayout = row.findViewById(R.id.mFrmLayout);
            ImageView imageView = row.findViewById(R.id.mImage);
            // The photo frame's listener holds this row's ImageView and MedicineOrder, so a picked
            // image lands on this row only.
            frameLayout.setOnClickListener(new PhotoPickClickListener(this, imageView, orderItem));

            final EditText text= row.findViewById(R.id.mEdtQty);
            RelativeLayout mRelRemove = row.findViewById(R.id.mRelRemove);
            mRelRemove.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The row's index is looked up at click time because earlier removals shift
                    // positions. The same index is removed from orderItems and from the layout to
                    // keep both aligned.
                    int childPosition = mLinearContent.indexOfChild(row);
                    orderItems.remove(childPosition);

                    mLinearContent.removeViewAt(childPosition);
                    refreshRemoveButtons();
                }
            });

            ImageView imgMinus= row.findViewById(R.id.mIvMinus);
            imgMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Minus lowers the quantity but not below 1: text "1" stays "1" and "5"
                        // becomes "4". Text that is not an integer throws, the trace is printed
                        // and nothing changes.
                        int qty = Integer.parseInt(text.getText().toString());
                        if (qty > 1) {
                            text.setText(String.valueOf(qty - 1));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });

            ImageView imgPlus= row.findViewById(R.id.mIvPlus);
            imgPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  try{
                      int qty = Integer.parseInt(text.getText().toString());
                      // Plus stops at 999, so "999" stays "999" while "998" becomes "999".
                      if (qty < 999) {
                          text.setText(String.valueOf(qty + 1));
                      }
                  }catch(Exception e){
                      e.printStackTrace();
                  }

                }
            });

            orderItems.add(orderItem);

            // Example: with two rows plus the trailing child, childCount is 3, so the new row goes
            // in at index 2, ahead of the trailing child.
            mLinearContent.addView(row, mLinearContent.getChildCount() - 1);
            // Re-run after every add so the remove buttons match the new row count.
            refreshRemoveButtons();
        }
    }

    @OnClick(R.id.iv_back)
    public void onIvBack() {
        onBackPressed();
    }

    /**
     * Next opens the terms screen only when every row has a product name, and the order continues
     * from termsLauncher's OK result.
     */
    @OnClick(R.id.mBtnNext)
    public void onBtnNextClick() {
        if (validateInputs()) {
            Intent termsIntent = new Intent(context, ActivityTermsCondition.class);
            termsLauncher.launch(termsIntent);
        }
    }

    @OnClick(R.id.mBtnAdd)
    public void onBtnAddClick() {
        // A new row is not added while any current row lacks a product name.
        if (validateInputs())
            addProductRow();
    }

    /**
     * Checks every row, skipping the trailing child, and stops at the first row whose product name
     * is empty; that field gets focus and an error, and the method returns false. Each row's old
     * error is cleared just before its own check. With no rows, only the trailing child, it
     * returns false.
     */
    public final boolean validateInputs() {
        if (mLinearContent.getChildCount() - 1 > 0) {
            for (int i = 0; i < mLinearContent.getChildCount() - 1; i++) {
                View view = mLinearContent.getChildAt(i);
                TextInputLayout mTilProductName = view.findViewById(R.id.mTilProductName);
                EditText mEdtProductName = view.findViewById(R.id.mEdtProductName);
                mTilProductName.setErrorEnabled(false);
                if (!StringUtils.isNotEmpty(mEdtProductName.getText().toString())) {
                    mEdtProductName.requestFocus();
                    mTilProductName.setError(context.getString(R.string.err_enter_product_name));
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Remove buttons are hidden when exactly one row exists, so the last row cannot be removed,
     * and shown on every row otherwise. INVISIBLE keeps their space in the layout.
     */
    public final void refreshRemoveButtons() {
        int childCount = mLinearContent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            View view = mLinearContent.getChildAt(i);
            RelativeLayout mRelRemove = view.findViewById(R.id.mRelRemove);
            if (mRelRemove != null) {
                if (mLinearContent.getChildCount() - 1 == 1)
                    mRelRemove.setVisibility(View.INVISIBLE);
                else
                    mRelRemove.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker sees every result first, so results from its camera and gallery requests
        // reach it.
        imagePicker.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        // A result with request code 501 and RESULT_OK also continues the order, the same way
        // termsLauncher's OK result does.
        if (requestCode == 501 && resultCode == RESULT_OK) {
            proceedWithOrder();
        }
    }

    /**
     * Picks the screen that follows terms acceptance. A "normal" user with a saved default address
     * id gets the order filled from the session's default-address values and sent straight to
     * pharmacy selection. Without an address id, checkout is launched and checkoutLauncher
     * continues the flow. Any other user type with an address id goes to ActivityReviewOrder1, and
     * otherwise also to checkout.
     */
    public final void proceedWithOrder() {
        if (session.getUserType().equals("normal")) {
            if (!session.getDefaultAddressId().equals("")) {
                ArrayList<Object> listMembers = new ArrayList<>();
                ArrayList<Object> couponList = new ArrayList<>();

                OrderRequest orderRequest = buildOrder();
                // The five default-address values from the session are stored in these order
                // fields under their existing names.
                orderRequest.patientName = session.getDefaultAddressId();
                orderRequest.sampleType = session.getDefaultAddressName();
                orderRequest.testName = session.getDefaultAddress();
                orderRequest.reportDate = session.getDefaultAddressLat();
                orderRequest.couponCode = session.getDefaultAddressLong();

                Intent intent = new Intent(context, ActivitySelectPharmacy.class);
                intent.putExtra("order_data", orderRequest);
                startActivity(intent);
            } else {
                Intent intent = new Intent(context, ActivityCheckout.class);
                intent.putExtra("order_data", buildOrder());
                checkoutLauncher.launch(intent);
            }
        } else {
            if (!session.getDefaultAddressId().equals("")) {
                Intent intent = new Intent(context, ActivityReviewOrder1.class);
                intent.putExtra("order_data", buildOrder());
                startActivity(intent);
            } else {
                Intent intent = new Intent(context, ActivityCheckout.class);
                intent.putExtra("order_data", buildOrder());
                checkoutLauncher.launch(intent);
            }
        }
    }

    /**
     * Copies each row's current product name and quantity text into the matching MedicineOrder,
     * relying on orderItems index i being child i of mLinearContent. It then attaches the whole
     * list, mutating the same MedicineOrder objects on every call. orderRef is "1" when the Yes
     * radio is checked and "0" otherwise.
     */
    public final OrderRequest buildOrder() {
        OrderRequest orderRequest = new OrderRequest();
        orderRequest.name = "manual_order";

        for (int i = 0; i < orderItems.size(); i++) {
            View view = mLinearContent.getChildAt(i);
            MedicineOrder orderItem = orderItems.get(i);

            EditText mEdtProductName = view.findViewById(R.id.mEdtProductName);
            orderItem.product = mEdtProductName.getText().toString();
            EditText mEdtQty = view.findViewById(R.id.mEdtQty);
            orderItem.qty = mEdtQty.getText().toString();
        }
        orderRequest.attachments = orderItems;
        if (mRadioAushadhiYes.isChecked()) {
            orderRequest.orderRef = "1";
            Log.d("TAG", "orderModel - 1");
        } else {
            orderRequest.orderRef = "0";
            Log.d("TAG", "orderModel - 0");
        }

        return orderRequest;
    }

    /**
     * The launchers are registered in field initialisers, which run during construction, before
     * the activity starts, as registerForActivityResult requires. Terms OK continues the order,
     * and cancel only logs.
     */
    public ActivityResultLauncher<Intent> termsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        proceedWithOrder();
                    }
                    if (result.getResultCode() == RESULT_CANCELED) {
                        Log.d(TAG, "From Activity2: " + "   CANCELLED\n");
                    }
                }
            });

    /**
     * Checkout returns the order in its result's "order_data" extra. Normal users then go on to
     * pharmacy selection through pharmacyLauncher, and others go to the review screen.
     */
    public ActivityResultLauncher<Intent> checkoutLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent intent = result.getData();
                        OrderRequest orderRequest = intent.getParcelableExtra("order_data");
                        if (session.getUserType().equals("normal")) {
                            Intent intentPharmacy = new Intent(context, ActivitySelectPharmacy.class);
                            intentPharmacy.putExtra("order_data", orderRequest);
                            pharmacyLauncher.launch(intentPharmacy);
                        } else {
                            Intent intentReview = new Intent(context, ActivityReviewOrder1.class);
                            intentReview.putExtra("order_data", orderRequest);
                            startActivity(intentReview);
                        }
                    }
                }
            });

    /**
     * When pharmacy selection reports OK, this screen finishes; cancel only logs.
     */
    public ActivityResultLauncher<Intent> pharmacyLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        finish();
                    }
                    if (result.getResultCode() == RESULT_CANCELED) {
                        Log.d(TAG, "From Activity2: " + "   CANCELLED\n");
                    }
                }
            });

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are passed to the picker so that permission requests it made can
        // complete.
        imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        // Unbinding clears the bound views and click listeners. unbinder is null only if onCreate
        // never reached the bind call.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }
}
