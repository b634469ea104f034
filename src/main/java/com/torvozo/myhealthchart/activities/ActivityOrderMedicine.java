/*
 * Builds a medicine order from a catalogue search, a set of chosen medicines and prescription
 * images, then routes it towards pharmacy or review. Each non-blank search text loads page 1
 * through searchMedicines. MedicineListResponseHandler and MedicineScrollListener, given this
 * activity, deal with results and paging through page and adapter.loadMoreEnabled. Images come
 * from the picker or from a saved prescription via loadPrescription, and nameWatcher undoes the
 * saved state once the name is edited. onNextClick validates, then reaches the terms screen,
 * directly or through checkPrescriptionExists. Accepted terms call openNextScreen, which needs
 * orderData already set by prepareOrder.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.adapter.AdapterPrescriptionReportList;
import com.torvozo.myhealthchart.dialogs.DialogBottomManualOrder;
import com.torvozo.myhealthchart.dialogs.DialogBottomUploadPrescription;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.adapters.MedicineAdapter;
import app.listeners.MedicineImagePickListener;
import app.listeners.MedicineListResponseHandler;
import app.listeners.MedicineOrderCallback;
import app.listeners.MedicineOrderListener;
import app.listeners.MedicineScrollListener;
import app.listeners.OrderMedicineClearListener;
import app.listeners.OrderMedicineTermsCallback;
import app.listeners.UploadPrescriptionOptionListener;
import app.network.api.ApiCaller;
import app.pharmacy.order.MedicineOrder;
import app.pharmacy.order.OrderRequest;
import app.pharmacy.order.Product;
import app.pharmacy.order.UploadFile;
import app.support.AppPreferences;
import app.support.AppUtils;
import e.n.b.callback.ItemClickListener;
import image.picker.ImagePickerActivity;
import image.picker.StringUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Order medicines: search the catalogue and add medicines with quantity and photo, attach the
 * prescription (camera, gallery or a saved one), name it, accept the terms, then go on to the
 * address, pharmacy and review screens. Started from Home's "Order Now" card and from a saved
 * prescription's "Order now" (extras prescription_id, prescription_name, prescription_items).
 */
public class ActivityOrderMedicine extends BaseActivity {

    public static final String TAG = ActivityOrderMedicine.class.getSimpleName();

    /** The views the listeners of this screen use. */
    public static class Binding {
        public EditText edtSearch;
        public LinearLayout layoutResults;
        public RecyclerView rvMedicines;
        public TextView txtNoData;
        public LinearLayout medicinesContainer;
        public TextInputLayout inputLayout;
        public EditText inputField;
        public LinearLayout layoutUpload;
        public RecyclerView rvUploads;

        /**
         * Each view is looked up from the root; the activity passes its decor view, so any id in
         * its layout can be found.
         */
        public Binding(View root) {
            edtSearch = root.findViewById(R.id.edtSearch);
            layoutResults = root.findViewById(R.id.layoutResults);
            rvMedicines = root.findViewById(R.id.rvMedicines);
            txtNoData = root.findViewById(R.id.txtNoData);
            medicinesContainer = root.findViewById(R.id.medicinesContainer);
            inputLayout = root.findViewById(R.id.inputLayout);
            inputField = root.findViewById(R.id.inputField);
            layoutUpload = root.findViewById(R.id.layoutUpload);
            rvUploads = root.findViewById(R.id.rvUploads);
        }
    }

    /**
     * Set to this in onCreate; the static helpers reach it through the activity.
     */
    public Context context;
    public Binding binding;
    public AppPreferences session;
    public MedicineAdapter adapter;
    /** Buffer of the last search page. */
    public List<Product> medicines = new ArrayList<>();
    /** The chosen medicines; row i of binding.medicinesContainer belongs to item i. */
    public List<MedicineOrder> selectedMedicines = new ArrayList<>();
    /**
     * One-based search page, reset to 1 on every new search text and by reload.
     */
    public int page = 1;
    public ImagePickerActivity imagePicker;
    public List<UploadFile> uploadFiles = new ArrayList<>();
    public AdapterPrescriptionReportList uploadAdapter;
    /**
     * Id of the loaded saved prescription; "" when the images were picked here.
     */
    public String prescriptionId = "";
    public boolean fromSavedPrescription = false;
    /**
     * Filled by prepareOrder and read by openNextScreen; it is null until prepareOrder has run.
     */
    public OrderRequest orderData;

    /**
     * Registered as a field initializer, since registerForActivityResult must be called before the
     * activity starts; only RESULT_OK from the terms screen continues.
     */
    public ActivityResultLauncher<Intent> termsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            openNextScreen();
        }
    });

    /**
     * A saved prescription picked elsewhere is loaded the same way as one passed in the start
     * intent.
     */
    public ActivityResultLauncher<Intent> savedPrescriptionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            loadPrescription(result.getData());
        }
    });

    /**
     * Checkout returns its own order_data, and that order, not orderData, goes on: "normal" users
     * choose a pharmacy, others go straight to ActivityReviewOrder1.
     */
    public ActivityResultLauncher<Intent> checkoutLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            OrderRequest order = result.getData().getParcelableExtra("order_data");
            Intent intent = new Intent(context, session.getUserType().equals("normal") ? ActivitySelectPharmacy.class : ActivityReviewOrder1.class);
            intent.putExtra("order_data", order);
            startActivity(intent);
        }
    });

    /**
     * Only the first edit after a saved prescription is loaded does anything. It drops the saved
     * images and id, shows remove buttons again and reopens the add area.
     */
    private final TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A renamed saved prescription becomes a new one, as in ActivityUploadPrescriptoin.
            if (fromSavedPrescription) {
                fromSavedPrescription = false;
                prescriptionId = "";
                uploadFiles.clear();
                uploadAdapter.removeHidden = false;
                uploadAdapter.notifyDataSetChanged();
                setAddMoreVisible(true);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_medicine);
        context = this;
        session = new AppPreferences(this);
        binding = new Binding(getWindow().getDecorView());

        adapter = new MedicineAdapter(context);
        adapter.listener = new MedicineOrderCallback(this);
        adapter.loadListener = new MedicineOrderListener(this);
        binding.rvMedicines.setLayoutManager(new LinearLayoutManager(context));
        binding.rvMedicines.setAdapter(adapter);
        binding.rvMedicines.addOnScrollListener(new MedicineScrollListener(this));

        binding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only text does not search, so clearing the box sends
                // nothing; every other keystroke sends a request for page 1.
                if (StringUtils.isNotEmpty(s.toString().trim())) {
                    page = 1;
                    searchMedicines(ActivityOrderMedicine.this, s.toString().trim(), page, false);
                }
            }
        });
        findViewById(R.id.ivClear).setOnClickListener(new OrderMedicineClearListener(this));
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());

        // Medicines not in the catalogue are typed in on the manual-order screen.
        binding.txtNoData.setOnClickListener(v -> {
            DialogBottomManualOrder dialog = new DialogBottomManualOrder();
            dialog.show(getSupportFragmentManager(), DialogBottomManualOrder.class.getSimpleName());
        });
        // Ordering by the prescription alone (full order / as per prescription / selected items).
        findViewById(R.id.txtUploadOnly).setOnClickListener(v -> {
            Intent intent = new Intent(context, ActivityUploadPrescriptoin.class);
            if (fromSavedPrescription) {
                intent.putExtra("prescription_id", prescriptionId);
                intent.putExtra("prescription_name", binding.inputField.getText().toString());
                // The images go as a new ArrayList because the extra needs an ArrayList.
                intent.putParcelableArrayListExtra("prescription_items", new ArrayList<>(uploadFiles));
            }
            startActivity(intent);
        });

        imagePicker = new ImagePickerActivity(this);
        imagePicker.listener = new MedicineImagePickListener(this);
        binding.rvUploads.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        uploadAdapter = new AdapterPrescriptionReportList(context, uploadFiles);
        uploadAdapter.listener = new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.getId() == R.id.mIvRemove && position != -1) {
                    uploadFiles.remove(position);
                    uploadAdapter.notifyItemRemoved(position);
                    // Removing an image reopens the add area.
                    setAddMoreVisible(true);
                }
            }
        };
        binding.rvUploads.setAdapter(uploadAdapter);
        binding.layoutUpload.setOnClickListener(v -> {
            DialogBottomUploadPrescription dialog = new DialogBottomUploadPrescription();
            dialog.setCancelable(true);
            dialog.listener = new UploadPrescriptionOptionListener(this, dialog);
            dialog.show(getSupportFragmentManager(), DialogBottomUploadPrescription.TAG);
        });

        // The 120-character cap matches the upper bound that onNextClick checks.
        binding.inputField.setFilters(new InputFilter[]{AppUtils.characterTypeFilter, new InputFilter.LengthFilter(120)});
        binding.inputField.addTextChangedListener(nameWatcher);
        // Any extras at all lead to loadPrescription, which returns early when prescription_items
        // is absent.
        if (getIntent().getExtras() != null) {
            loadPrescription(getIntent());
        }
        findViewById(R.id.mBtnNext).setOnClickListener(v -> onNextClick());
    }

    /** Fills the name and images of a saved prescription; its files are not uploaded again. */
    public void loadPrescription(Intent intent) {
        ArrayList<UploadFile> items = intent.getParcelableArrayListExtra("prescription_items");
        if (items == null) return;
        // The watcher is detached while the saved name is filled in; otherwise that change alone
        // would undo the saved state at once.
        binding.inputField.removeTextChangedListener(nameWatcher);
        binding.inputField.setText(intent.getStringExtra("prescription_name"));
        binding.inputField.addTextChangedListener(nameWatcher);
        fromSavedPrescription = true;
        prescriptionId = intent.getStringExtra("prescription_id");
        uploadFiles.clear();
        uploadFiles.addAll(items);
        // The saved images are shown without remove controls, and no further images can be added.
        uploadAdapter.removeHidden = true;
        uploadAdapter.notifyDataSetChanged();
        setAddMoreVisible(false);
    }

    public void setAddMoreVisible(boolean visible) {
        binding.layoutUpload.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void onNextClick() {
        // The checks run in order: images first, then a name of 3 to 120 characters; each failure
        // stops with its own message.
        if (uploadFiles.size() == 0) {
            AppUtils.showToast(context, getString(R.string.err_please_upload_prescription_image));
            return;
        }
        if (!StringUtils.validateLengthRange(context, binding.inputField, binding.inputLayout,
                getString(R.string.err_enter_prescription_name), 3, getString(R.string.err_prescription_name_contain_character, 3), 120, "")) {
            return;
        }
        if (fromSavedPrescription) {
            // A saved prescription builds its order and goes straight to the terms screen, without
            // checkPrescriptionExists.
            prepareOrder(this);
            termsLauncher.launch(new Intent(context, ActivityTermsCondition.class), null);
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("user_id", session.getId());
            json.put("prescription_name", binding.inputField.getText().toString());
            String params = AppUtils.decryptString(context, json.toString());
            // A new name is first sent to checkPrescriptionExists; OrderMedicineTermsCallback gets
            // this activity and handles the reply.
            Call<ResponseBody> call = StringUtils.getApiService().checkPrescriptionExists(session.getApiToken(), params);
            new ApiCaller().execute(context, true, call, new OrderMedicineTermsCallback(this));
        } catch (Exception e) {
            // Any failure building the request is only printed, and nothing is sent.
            e.printStackTrace();
        }
    }

    public static void searchMedicines(ActivityOrderMedicine activity, String text, int page, boolean loadMore) {
        Call<ResponseBody> call = StringUtils.getApiService().searchMedicines(text, String.valueOf(page));
        // The false flag here differs from the other requests on this screen; loadMore is passed
        // on to the handler with the page's results.
        new ApiCaller().execute(activity.context, false, call, new MedicineListResponseHandler(activity, loadMore));
    }

    /** Paging must start again from the first page after the search was cleared. */
    public static boolean shouldReload(ActivityOrderMedicine activity) {
        // True once paging has moved past the first page.
        return activity.page != 1;
    }

    public static void reload(ActivityOrderMedicine activity) {
        activity.page = 1;
        // Starts paging again from page 1 and lets the adapter ask for more pages again.
        activity.adapter.loadMoreEnabled = true;
    }

    /**
     * Builds the order from the screen: chosen medicines (with the quantity typed in each row) go
     * out as a manual order, a prescription alone as "as per prescription".
     */
    public static void prepareOrder(ActivityOrderMedicine activity) {
        OrderRequest order = new OrderRequest();
        for (int i = 0; i < activity.selectedMedicines.size(); i++) {
            // Row i of medicinesContainer must belong to selectedMedicines item i, or the wrong
            // quantity is read; the quantity is kept as the typed text.
            EditText qty = activity.binding.medicinesContainer.getChildAt(i).findViewById(R.id.mEdtQty);
            activity.selectedMedicines.get(i).qty = qty.getText().toString();
        }
        // With no chosen medicines the order is "as_per_prescription", otherwise "manual_order".
        order.name = activity.selectedMedicines.size() > 0 ? "manual_order" : "as_per_prescription";
        // The fields carry other data than their names: attachments holds the medicines, items the
        // images and phone the prescription name, while email and orderRef are fixed at "0".
        order.attachments = activity.selectedMedicines;
        order.items = activity.uploadFiles;
        order.phone = activity.binding.inputField.getText().toString();
        order.email = "0";
        order.orderRef = "0";
        if (StringUtils.isNotEmpty(activity.prescriptionId)) {
            // deliveryType carries the saved prescription's id and is left untouched when there is
            // none.
            order.deliveryType = activity.prescriptionId;
        }
        activity.orderData = order;
    }

    /** The same routing as ActivityUploadPrescriptoin.openNextScreen. */
    public void openNextScreen() {
        Intent intent;
        // With a default address its id, name, address, latitude and longitude fill patientName,
        // sampleType, testName, reportDate and couponCode, and checkout is skipped.
        if (!session.getDefaultAddressId().equals("")) {
            orderData.patientName = session.getDefaultAddressId();
            orderData.sampleType = session.getDefaultAddressName();
            orderData.testName = session.getDefaultAddress();
            orderData.reportDate = session.getDefaultAddressLat();
            orderData.couponCode = session.getDefaultAddressLong();
            intent = new Intent(context, session.getUserType().equals("normal") ? ActivitySelectPharmacy.class : ActivityReviewOrder1.class);
            intent.putExtra("order_data", orderData);
            startActivity(intent);
        } else {
            // Without a default address, ActivityCheckout collects one and returns through
            // checkoutLauncher.
            intent = new Intent(context, ActivityCheckout.class);
            intent.putExtra("order_data", orderData);
            checkoutLauncher.launch(intent, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker sees camera and gallery results before the base class, so
        // MedicineImagePickListener receives them.
        imagePicker.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
