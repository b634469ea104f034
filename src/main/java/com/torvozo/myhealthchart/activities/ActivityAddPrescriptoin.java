/*
 * Screen for adding a prescription: the user enters a name and a date and attaches up to five
 * images, then saves them in a single multipart upload. onCreate binds the views, wires the upload
 * area to an image picker, and shows the selected images in a horizontal list whose adapter shares
 * the selectedImages list with this activity. The picker listener appends to that list and the
 * adapter's remove click takes items out of it; the upload area is hidden at five images and shown
 * again after a removal. onBtnSaveClick validates the inputs, builds a JSON part and one file part
 * per image, and sends them through ApiCaller with a PrescriptionCallback. Activity results and
 * permission results go to the picker first.
 */
package com.torvozo.myhealthchart.activities;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.adapter.AdapterPrescriptionReportList;

import image.picker.StringUtils;
import e.n.b.callback.ItemClickListener;
import app.listeners.PrescriptionCallback;
import app.listeners.PrescriptionDateListener;
import app.pharmacy.order.UploadFile;
import app.network.api.ApiCaller;
import app.support.AllowedMimeTypes;
import app.support.AppPreferences;
import app.support.AppUtils;
import image.picker.ImagePickerActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ActivityAddPrescriptoin extends BaseActivity {
    public static final String TAG = ActivityAddPrescriptoin.class.getSimpleName();
    @BindView(R.id.mLinearUploadContent)
    public LinearLayout mLinearUploadContent;
    @BindView(R.id.mRvPrescriptionList)
    public RecyclerView mRvPrescriptionList;
    @BindView(R.id.mEdtDate)
    public EditText mEdtDate;
    @BindView(R.id.mTilPrescriptionName)
    public TextInputLayout mTilPrescriptionName;
    @BindView(R.id.mTilDate)
    public TextInputLayout mTilDate;
    @BindView(R.id.mEdtPrescriptionName)
    public EditText mEdtPrescriptionName;
    public ImagePickerActivity imagePicker;
    /**
     * The same list instance is handed to the adapter, so each change here must be followed by an
     * adapter notify call for the list on screen to update.
     */
    public List<UploadFile> selectedImages = new ArrayList<>();
    public AdapterPrescriptionReportList adapter;
    public Context context;
    public Unbinder unbinder = null;
    public AppPreferences userHelper;

    /**
     * The checks run as an else-if chain, so only the first failing input shows an error and
     * nothing is sent until all three pass.
     */
    @OnClick(R.id.mBtnSave)
    public void onBtnSaveClick() {
        boolean isEnterDetail = true;
        // Name length must be between 3 and 120 characters, the same limit as the LengthFilter set
        // in onCreate.
        if (!StringUtils.validateLengthRange(context, mEdtPrescriptionName, mTilPrescriptionName, this.context.getString(R.string.err_enter_prescription_name), 3, this.context.getString(R.string.err_prescription_name_contain_character, 3), 120, ""))
            isEnterDetail = false;
        else if (!StringUtils.validateNotEmpty(mEdtDate, mTilDate, this.context.getString(R.string.err_enter_date_of_birth)))
            isEnterDetail = false;
        else if (selectedImages.size() == 0) {
            AppUtils.showToast(this.context, this.context.getString(R.string.err_please_upload_prescription_image));
            isEnterDetail = false;
        }

        if (isEnterDetail) {
            // Analytics errors are swallowed so a logging failure cannot stop the save.
            try {
                AppUtils.logEvent(getApplicationContext(), "Save Button Pressed", "ActivityAddPrescription_Save");
                AppUtils.logFirebaseEvent(getApplicationContext(), "Save Button Pressed", "ActivityAddPrescription_Save");
            } catch (Exception e) {
                e.getMessage();
            }

            try {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_id", userHelper.getId());
                jsonObject.put("name", mEdtPrescriptionName.getText().toString());
                // The date field holds dd-MM-yyyy text; it is parsed and rewritten as yyyy-MM-dd
                // for the request.
                jsonObject.put("prescription_date", StringUtils.formatDate(StringUtils.parseDate(mEdtDate.getText().toString(), "dd-MM-yyyy"), "yyyy-MM-dd"));
                String decryptedJsonRequest = jsonObject.toString();

                // The JSON text goes through AppUtils.decryptString, and its result becomes the
                // body of the JSON part.
                String encryptedJsonRequest = AppUtils.decryptString(context, decryptedJsonRequest);

                RequestBody requestFile = AppUtils.createRequestBody(encryptedJsonRequest);

                MultipartBody.Part[] prescriptionImageFiles = buildImageParts();
                // A null part marks an image that buildImageParts could not copy; the whole save
                // stops, so no request is sent with part of its images missing.
                for (MultipartBody.Part part : prescriptionImageFiles) {
                    if (part == null) {
                        AppUtils.showToast(context, "Could not read a selected file");
                        return;
                    }
                }

                Call<ResponseBody> apiCall = StringUtils.getApiService().savePrescriptionMultiple(userHelper.getApiToken(), requestFile, prescriptionImageFiles);
                ApiCaller apiCaller = new ApiCaller();
                // The response is handled by PrescriptionCallback, which receives this activity.
                apiCaller.execute(context, true, apiCall, new PrescriptionCallback(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Copies each selected URI to a file with AppUtils.saveUriToFile and wraps it as a multipart
     * form field named "prescription[]" that carries the file's name. An IOException leaves that
     * slot null while the other slots are still filled; for example, with three images where the
     * second fails, the result is [part, null, part]. Returns null when nothing is selected.
     */
    public final MultipartBody.Part[] buildImageParts() {
        if (selectedImages.size() > 0) {
            MultipartBody.Part[] mAttachmentParts = new MultipartBody.Part[selectedImages.size()];
            for (int i = 0; i < selectedImages.size(); i++) {
                try {
                    File file = AppUtils.saveUriToFile(context, selectedImages.get(i).uri);
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    mAttachmentParts[i] = MultipartBody.Part.createFormData("prescription[]", file.getName(), requestFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return mAttachmentParts;
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_prescriptoin);
        // Binding through the decor view fills the @BindView fields and the @OnClick handlers from
        // ActivityAddPrescriptoin_ViewBinding; this must happen after setContentView and before
        // any field is used.
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());

        context = this;
        userHelper = new AppPreferences(this);
        mLinearUploadContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // imagePicker is created further down in onCreate, so the null check covers a tap
                // handled before it exists.
                if (imagePicker != null) {
                    try {
                        imagePicker.showTakePhoto = true;
                        imagePicker.showChooseExisting = true;
                        // Each pick returns one cropped image; the five-image cap is enforced in
                        // onImagesSelected.
                        imagePicker.allowMultiple = false;
                        imagePicker.cropImages = true;
                        imagePicker.mimeTypes = AllowedMimeTypes.imageMimeTypes;
                        imagePicker.showPickerDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRvPrescriptionList.setLayoutManager(linearLayoutManager);
        mRvPrescriptionList.setNestedScrollingEnabled(false);

        adapter = new AdapterPrescriptionReportList(context, selectedImages);
        adapter.listener = new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.getId() == R.id.mIvRemove) {
                    // Removing by adapter position keeps the list and the adapter in step; the
                    // upload area comes back because the count is now below five.
                    selectedImages.remove(position);
                    adapter.notifyItemRemoved(position);
                    setUploadVisible(true);
                }
            }
        };

        mRvPrescriptionList.setAdapter(adapter);

        imagePicker = new ImagePickerActivity(this);
        imagePicker.listener = new ImagePickerActivity.OnImagesSelectedListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onImagesSelected(ArrayList<Uri> uris) {
                // Caps the selection at five. For example, with four images already chosen and
                // three URIs returned, only the first URI is added, the loop stops at five and the
                // upload area is hidden; with five already chosen, nothing is added.
                if (uris.size() > 0) {
                    setUploadVisible(true);
                    if (selectedImages.size() < 5) {
                        for (int i = 0; i < uris.size(); i++) {
                            UploadFile uploadFile = new UploadFile();
                            uploadFile.uri = uris.get(i);
                            uploadFile.subtitle = AppUtils.getMimeType(context, uris.get(i));
                            selectedImages.add(uploadFile);
                            if (selectedImages.size() >= 5) {
                                break;
                            }
                        }
                    }
                    // The upload area is hidden only once five images are selected
                    if (selectedImages.size() >= 5) {
                        setUploadVisible(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        };
        mEdtPrescriptionName.setFilters(new InputFilter[]{AppUtils.characterTypeFilter, new InputFilter.LengthFilter(120)});
    }

    @OnClick(R.id.mEdtDate)
    public void onEdtDateClick() {
        keyboardHelper.hideKeyboard(0);
        Calendar myCalendar = Calendar.getInstance();
        // An existing date is parsed so the dialog opens on it; otherwise the dialog opens on
        // today.
        if (mEdtDate.getText().toString().length() > 0) {
            myCalendar = StringUtils.parseDate(mEdtDate.getText().toString(), "dd-MM-yyyy");
        }
        DatePickerDialog pickerDialog = new DatePickerDialog(context, new PrescriptionDateListener(this), myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        // Dates after the current moment cannot be picked.
        pickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        pickerDialog.show();
    }

    /**
     * GONE rather than INVISIBLE, so the hidden area takes no space in the layout.
     */
    public void setUploadVisible(boolean isVisible) {
        mLinearUploadContent.setVisibility((isVisible ? View.VISIBLE : View.GONE));
    }

    @OnClick(R.id.iv_back)
    public void ivBackClicK() {
        onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first so the picker can handle the camera or gallery results that it started.
        imagePicker.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // unbinder stays null if setContentView or the bind call threw, so it is checked before
        // unbinding.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarded so the picker can continue the capture or pick that was waiting on this
        // permission prompt.
        imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
