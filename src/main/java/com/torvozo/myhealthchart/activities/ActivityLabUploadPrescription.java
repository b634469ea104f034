/*
 * Collects prescription images, a name and a note, and sends them in one multipart request. Images
 * are picked through ImagePickerActivity, whose results and permission answers are forwarded from
 * this activity's callbacks. Each pick is handed to PrescriptionImagesPickListener, built with
 * this activity. uploadFiles backs the horizontal list and is the source of the upload's parts.
 * The response goes to PrescriptionUploadCallback, also built with this activity.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.adapter.AdapterPrescriptionReportList;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import image.picker.ImagePickerActivity;
import app.listeners.PrescriptionImagesPickListener;
import app.listeners.PrescriptionUploadCallback;
import app.network.api.ApiCaller;
import app.pharmacy.order.FormState;
import app.pharmacy.order.UploadFile;
import app.support.AllowedMimeTypes;
import app.support.AppUtils;
import e.n.b.callback.ItemClickListener;
import image.picker.StringUtils;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Uploads a lab prescription: photos (camera or gallery), a name and a note, sent to
 * lab_prescription_upload. Opened with "from" = "upload" (saved prescriptions) it goes back after
 * the upload; opened from the lab module with "orderModel" it goes on to choose a lab for it.
 */
public class ActivityLabUploadPrescription extends LabOrderStepActivity {

    public static final String TAG = ActivityLabUploadPrescription.class.getSimpleName();

    /**
     * Taken from the "from" extra; null when the extra is absent.
     */
    public String screenType;
    /**
     * Shared by the list adapter and upload, so a removal in the list also drops that image from
     * the upload.
     */
    public List<UploadFile> uploadFiles = new ArrayList<>();
    public AdapterPrescriptionReportList adapter;
    public ImagePickerActivity imagePicker;
    public EditText mEdtPrescriptionName, mEdtPrescriptionNote;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStep(R.layout.activity_lab_upload_prescription);
        screenType = getIntent().getStringExtra("from");
        // Opened without an orderModel, as from saved prescriptions, the screen uses a fresh
        // FormState so the field is never null.
        if (orderModel == null) {
            orderModel = new FormState();
        }
        ((TextView) findViewById(R.id.mTxtToolbarTitle)).setText(R.string.lab_upload_prescription);
        mEdtPrescriptionName = findViewById(R.id.mEdtPrescriptionName);
        mEdtPrescriptionNote = findViewById(R.id.mEdtPrescriptionNote);

        RecyclerView list = findViewById(R.id.mRvPrescriptionList);
        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new AdapterPrescriptionReportList(context, uploadFiles);
        adapter.listener = new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // RecyclerView reports -1 for a row that is no longer bound; only taps on the
                // remove icon remove an image.
                if (position != -1 && view.getId() == R.id.mIvRemove) {
                    uploadFiles.remove(position);
                    adapter.notifyItemRemoved(position);
                }
            }
        };
        list.setAdapter(adapter);

        imagePicker = new ImagePickerActivity(this);
        imagePicker.listener = new PrescriptionImagesPickListener(this);
        findViewById(R.id.mLinearUploadContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is set up on every tap: camera and gallery, several images at once,
                // and image MIME types only.
                imagePicker.showTakePhoto = true;
                imagePicker.showChooseExisting = true;
                imagePicker.allowMultiple = true;
                imagePicker.mimeTypes = AllowedMimeTypes.imageMimeTypes;
                imagePicker.showPickerDialog();
            }
        });
        findViewById(R.id.mBtnUpload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
    }

    public void upload() {
        // The checks run in order: at least one image, then a non-empty name. Each failure shows
        // its own toast and sends nothing.
        if (uploadFiles.isEmpty()) {
            AppUtils.showToast(context, getString(R.string.lab_add_prescription_image));
            return;
        }
        if (!StringUtils.isNotEmpty(mEdtPrescriptionName.getText().toString())) {
            AppUtils.showToast(context, getString(R.string.err_enter_prescription_name));
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", prefs.getId());
            jsonObject.put("prescription_name", mEdtPrescriptionName.getText().toString().trim());
            jsonObject.put("prescription_note", mEdtPrescriptionNote.getText().toString().trim());
            // Name and note are trimmed, serialized, passed through decryptString and sent as a
            // form body beside the image parts.
            String strData = AppUtils.decryptString(context, jsonObject.toString());
            MultipartBody.Part[] parts = new MultipartBody.Part[uploadFiles.size()];
            for (int i = 0; i < uploadFiles.size(); i++) {
                // Each picked Uri is first copied to a file. An IOException on any image aborts
                // the whole upload and reaches the catch.
                File file = AppUtils.saveUriToFile(context, uploadFiles.get(i).uri);
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // Every part uses the field name "image[]", so all images arrive under one array
                // field, each named after its copied file.
                parts[i] = MultipartBody.Part.createFormData("image[]", file.getName(), body);
            }
            Call<ResponseBody> call = StringUtils.getApiService().uploadLabPrescription(prefs.getApiToken(), AppUtils.createRequestBody(strData), parts);
            new ApiCaller().execute(context, true, call, new PrescriptionUploadCallback(this));
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            // String.valueOf turns a null message into the text "null".
            AppUtils.showToast(context, String.valueOf(e.getLocalizedMessage()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker gets the result before the base class, so camera and gallery returns reach
        // PrescriptionImagesPickListener.
        imagePicker.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
