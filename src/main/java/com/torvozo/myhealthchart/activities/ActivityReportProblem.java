/*
 * Collects a problem report made of an order id, a mobile number, a description and optional
 * images, then sends it as a multipart request. onCreate prefills the order id from the "order_id"
 * extra and the number from AppPreferences, and keeps the "type" extra. When no email is stored,
 * it then asks for one in a non-cancelable dialog after a 100 ms delay. Images come from an
 * ImagePickerActivity helper whose listener appends each pick to imageUris and adds a preview row.
 * Activity and permission results must be forwarded to that helper. onBtnSendClick validates the
 * fields, builds the JSON and image parts, and passes the call to ApiCaller with a
 * ReportProblemResultHandler.
 */
package com.torvozo.myhealthchart.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.torvozo.myhealthchart.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.listeners.ProblemImageRemoveClickListener;
import app.listeners.ReportProblemDismissListener;
import app.listeners.ReportProblemResultHandler;
import app.listeners.ReportProblemSubmitListener;
import app.network.api.ApiCaller;
import app.support.AllowedMimeTypes;
import app.support.AppPreferences;
import app.support.AppUtils;
import image.picker.ImagePickerActivity;
import image.picker.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ActivityReportProblem extends BaseActivity {
    public static final String TAG = ActivityReportProblem.class.getSimpleName();
    public Context context;
    public ImagePickerActivity imagePicker;
    public Unbinder unbinder;
    public AppPreferences session;

    //Bind Views
    @BindView(R.id.mTilOrderId)
    public TextInputLayout mTilOrderId;
    @BindView(R.id.mEdtOrderId)
    public EditText mEdtOrderId;
    @BindView(R.id.mTilMobileNumber)
    public TextInputLayout mTilMobileNumber;
    @BindView(R.id.mEdtMobileNumber)
    public EditText mEdtMobileNumber;
    @BindView(R.id.mTilDescription)
    public TextInputLayout mTilDescription;
    @BindView(R.id.mEdtDescription)
    public EditText mEdtDescription;
    @BindView(R.id.mLinearContent)
    public LinearLayout mLinearContent;

    /**
     * The order of picked images here becomes the order of the multipart image parts.
     */
    public List<Uri> imageUris = new ArrayList<>();
    public String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_problem);
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        Bundle extras = getIntent().getExtras();
        // With no extras the screen closes before any field is set, and session and imagePicker
        // stay null.
        if (extras == null) {
            finish();
            return;
        }
        context = this;

        session = new AppPreferences(this);
        imagePicker = new ImagePickerActivity(this);
        // Only the first URI of each pick is used. That fits allowMultiple being false when the
        // picker is opened.
        imagePicker.listener = new ImagePickerActivity.OnImagesSelectedListener() {
            @Override
            public void onImagesSelected(ArrayList<Uri> uris) {
                if (uris != null && uris.size() > 0) {
                    imageUris.add(uris.get(0));
                    Uri uri = uris.get(0);
                    // Show a preview of the picked image with a button to remove it
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    if (inflater != null) {
                        View imageLayout = inflater.inflate(R.layout.view_image_layout, mLinearContent, false);
                        ImageView mIvImg = imageLayout.findViewById(R.id.mIvImg);
                        Glide.with(context).load(uri).apply(new RequestOptions().centerCrop()).into(mIvImg);
                        AppCompatImageView mIvRemove = imageLayout.findViewById(R.id.mIvRemove);
                        // The remove listener is given the whole preview row together with this
                        // activity.
                        mIvRemove.setOnClickListener(new ProblemImageRemoveClickListener(ActivityReportProblem.this, imageLayout));
                        mLinearContent.addView(imageLayout);
                    }


                }

            }
        };
        // A missing order id leaves the field empty, so validation will ask the user to enter one.
        mEdtOrderId.setText(extras.getString("order_id", ""));
        mEdtMobileNumber.setText(session.getMobileNo());
        // Type may be null. JSONObject.put with a null value removes the key, so the "type" field
        // is then left out of the request.
        type = extras.getString("type");

        AppUtils.disableTextSelectionMenu(mEdtMobileNumber);

        // The no-argument Handler posts to this thread's looper, so the check runs on the main
        // thread after onCreate returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (session.getEmail().isEmpty()) {
                    Dialog dialog1 = new Dialog(context, R.style.NewDialog1);
                    dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Because the dialog is not cancelable, back presses and outside taps cannot
                    // close it; only the send and close buttons act on it.
                    dialog1.setCancelable(false);
                    dialog1.setContentView(R.layout.email_dailog);

                    EditText mEdtEmail = dialog1.findViewById(R.id.mEdtEmail);
                    Button mBtnSend = dialog1.findViewById(R.id.mBtnSend);
                    ImageView img_close = dialog1.findViewById(R.id.img_close);

                    mBtnSend.setOnClickListener(new ReportProblemSubmitListener(ActivityReportProblem.this, mEdtEmail, dialog1));

                    img_close.setOnClickListener(new ReportProblemDismissListener(ActivityReportProblem.this, dialog1));

                    dialog1.show();
                }
            }
        }, 100);
    }


    /**
     * Each image is saved to a file and wrapped as an "image[]" form part, one slot per URI. An
     * IOException leaves that slot null and the others are still built. For example, with two
     * images where the second fails, the result is [part, null]. The method returns null when
     * there are no images.
     */
    public final MultipartBody.Part[] buildImageParts() {

        if (imageUris.size() > 0) {
            MultipartBody.Part[] parts = new MultipartBody.Part[imageUris.size()];
            for (int index = 0; index < imageUris.size(); index++) {
                try {
                    File file = AppUtils.saveUriToFile(context, imageUris.get(index));
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    parts[index] = MultipartBody.Part.createFormData("image[]", file.getName(), requestFile);


                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return parts;

        } else {
            return null;
        }
    }


    @Override
    public void onDestroy() {
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    public void onivBackbackClick() {
        onBackPressed();
    }

    @OnClick(R.id.mLinearUploadContent)
    public void onLinearUploadImageClick() {
        try {
            imagePicker.showTakePhoto = true;
            imagePicker.showChooseExisting = true;
            imagePicker.cropImages = true;
            imagePicker.useFrontCamera = true;
            imagePicker.allowMultiple = false;
            imagePicker.mimeTypes = AllowedMimeTypes.imageMimeTypes;
            imagePicker.showPickerDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.mBtnSend)
    public void onBtnSendClick() {
        // The && chain stops at the first failing rule, so only one field shows an error at a
        // time. The order is: order id not empty, mobile length rule with 10, then description
        // from 10 to 500 characters.
        boolean isValid = StringUtils.validateNotEmpty(mEdtOrderId, mTilOrderId, context.getString(R.string.err_enter_order_id)) && StringUtils.validateLength(context, mEdtMobileNumber, mTilMobileNumber, context.getString(R.string.err_enter_mobile_number), 10, context.getString(R.string.err_enter_valid_mobile_number)) && StringUtils.validateLengthRange(context, mEdtDescription, mTilDescription, context.getString(R.string.err_enter_description), 10, context.getString(R.string.err_description_contains_characters, 10), 500, "");
        if (isValid) {
            try {
                // Analytics failures are swallowed so they never block sending.
                AppUtils.logEvent(getApplicationContext(), "Send Button Pressed", "ActivityReportProblem_Send");
                AppUtils.logFirebaseEvent(getApplicationContext(), "Send Button Pressed", "ActivityReportProblem_Send");
            } catch (Exception e) {
                e.getMessage();
            }
            try {
                JSONObject params = new JSONObject();
                params.put("user_id", session.getId());
                params.put("order_id", mEdtOrderId.getText().toString());
                params.put("mobile_number", mEdtMobileNumber.getText().toString());
                params.put("description", mEdtDescription.getText().toString());
                params.put("type", type);
                params.put("email", session.getEmail());

                String content = AppUtils.decryptString(context, params.toString());
                MultipartBody.Part[] imageParts = buildImageParts();
                // A null slot means an image could not be saved, so the send is aborted with a
                // toast instead of going out with a missing part.
                if (imageParts != null && Arrays.asList(imageParts).contains(null)) {
                    AppUtils.showToast(context, "Could not attach the selected image. Please try again.");
                    return;
                }
                // A null imageParts array means the request carries only the JSON body.
                final Call<ResponseBody> call = StringUtils.getApiService().sendContactReport(session.getApiToken(), AppUtils.createRequestBody(content), imageParts);
                new ApiCaller().execute(context, true, call, new ReportProblemResultHandler(ActivityReportProblem.this));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker gets results before super so that its own request codes are handled.
        imagePicker.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
