/*
 * Collects a contact request with an optional photo and uploads it as a multipart request.
 * onCreate prefills name, e-mail and mobile from AppPreferences and sets up the
 * ImagePickerActivity helper, whose listener adds each picked image to imageUris and shows a
 * preview row. Shortly after, it asks for an e-mail in a dialog when the profile has none.
 * onBtnSendClick checks the fields in a fixed order, turns imageUris into parts through
 * createImageParts and sends them with the JSON fields. The picker only gets its results because
 * onActivityResult and onRequestPermissionsResult forward them.
 */
package com.torvozo.myhealthchart.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Patterns;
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

import app.listeners.ContactDialogClickListener;
import app.listeners.ContactRemoveClickListener;
import app.listeners.ContactUsCallback;
import app.listeners.ContactUsSubmitListener;
import app.network.api.ApiCaller;
import app.support.AllowedMimeTypes;
import app.support.AppPreferences;
import app.support.AppUtils;
import image.picker.ImagePickerActivity;
import image.picker.StringUtils;
import retrofit2.Call;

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

public class ActivityContactUs extends BaseActivity {
    public static final String TAG = ActivityContactUs.class.getSimpleName();
    public Context context;
    public Unbinder unbinder;

    @BindView(R.id.mLinearContent)
    public LinearLayout mLinearContent;
    @BindView(R.id.mEdtName)
    public EditText mEdtName;
    @BindView(R.id.mTilName)
    public TextInputLayout mTilName;
    @BindView(R.id.mEdtMobileNumber)
    public EditText mEdtMobileNumber;
    @BindView(R.id.mTilMobileNumber)
    public TextInputLayout mTilMobileNumber;
    @BindView(R.id.mEdtEmail)
    public EditText mEdtEmail;
    @BindView(R.id.mTilEmail)
    public TextInputLayout mTilEmail;
    @BindView(R.id.mEdtDescription)
    public EditText mEdtDescription;
    @BindView(R.id.mTilDescription)
    public TextInputLayout mTilDescription;
    /**
     * Filled by the picker listener and read by createImageParts, whose parts keep this order.
     */
    public List<Uri> imageUris = new ArrayList<>();
    public ImagePickerActivity imagePicker;
    public AppPreferences userSession;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        context = this;
        userSession = new AppPreferences(this);
        imagePicker = new ImagePickerActivity(this);
        imagePicker.listener = new ImagePickerActivity.OnImagesSelectedListener() {
            @Override
            public void onImagesSelected(ArrayList<Uri> uris) {
                // Only the first URI of a selection is kept; onLinearUploadImageClick sets
                // allowMultiple to false.
                if (uris != null && uris.size() > 0) {
                    imageUris.add(uris.get(0));
                    addImage(uris.get(0));
                }
            }
        };
        mEdtName.setText(userSession.getName());
        mEdtEmail.setText(userSession.getEmail());
        mEdtMobileNumber.setText(userSession.getMobileNo());
        AppUtils.disableTextSelectionMenu(mEdtMobileNumber);
        // Ask for an e-mail address when the profile has none
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (userSession.getEmail().isEmpty()) {
                    final Dialog dailog = new Dialog(context, R.style.NewDialog1);
                    dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Back and outside taps don't close the dialog; only the send and close
                    // listeners deal with it.
                    dailog.setCancelable(false);
                    dailog.setContentView(R.layout.email_dailog);
                    // This local refers to the dialog's e-mail field and shadows the form field
                    // with the same name.
                    final EditText mEdtEmail = dailog.findViewById(R.id.mEdtEmail);
                    Button mBtnSend = dailog.findViewById(R.id.mBtnSend);
                    ImageView img_close = dailog.findViewById(R.id.img_close);
                    mBtnSend.setOnClickListener(new ContactUsSubmitListener(ActivityContactUs.this, mEdtEmail, dailog));
                    img_close.setOnClickListener(new ContactDialogClickListener(ActivityContactUs.this, dailog));
                    dailog.show();
                }
            }
        }, 100L);
    }

    @OnClick(R.id.iv_back)
    public void onivBackbackClick() {
        onBackPressed();
    }

    @OnClick(R.id.mBtnSend)
    public void onBtnSendClick() {
        // The else-if chain stops at the first failed check, so only one field shows an error at a
        // time. Example: the name "Al" has 2 characters, below the 3 passed in, so the e-mail is
        // never checked.
        boolean flag = true;
        if (!StringUtils.validateLengthRange(this.context,
                mEdtName,
                mTilName,
                context.getString(R.string.err_enter_name),
                3,
                context.getString(R.string.err_name_contain_characters, 3),
                120,
                "")) {
            flag = false;
        } else if (!StringUtils.validateNotEmpty(mEdtEmail,
                mTilEmail,
                context.getString(R.string.err_enter_email_address))) {
            flag = false;
        } else if (!isEmailValid(mEdtEmail, mTilEmail, context.getString(R.string.err_enter_valid_email))) {
            flag = false;
        } else if (!StringUtils.validateLength(
                context,
                mEdtMobileNumber,
                mTilMobileNumber,
                context.getString(R.string.err_enter_mobile_number),
                10,
                context.getString(R.string.err_enter_valid_mobile_number))) {
            // The mobile field is checked with 10 as its length, and the description with 10 and
            // 500 as its bounds.
            flag = false;
        } else if (!StringUtils.validateLengthRange(
                context,
                mEdtDescription,
                mTilDescription,
                context.getString(R.string.err_enter_description),
                10,
                context.getString(R.string.err_description_contains_characters, 10),
                500,
                "")) {
            flag = false;
        }
        if (flag) {
            // Failures in analytics logging are swallowed so the request is still sent.
            try {
                AppUtils.logEvent(getApplicationContext(), "Send Button Pressed", "ActivityContactUs_Send");
                AppUtils.logFirebaseEvent(getApplicationContext(), "Send Button Pressed", "ActivityContactUs_Send");
            } catch (Exception e) {
                e.getMessage();
            }
            try {
                JSONObject parameter = new JSONObject();
                parameter.put("user_id", userSession.getId());
                parameter.put("name", mEdtName.getText().toString());
                parameter.put("email", mEdtEmail.getText().toString());
                parameter.put("mobile_number", mEdtMobileNumber.getText().toString());
                parameter.put("description", mEdtDescription.getText().toString());
                // The JSON text goes through decryptString and is then wrapped by
                // createRequestBody as the text part.
                String str = AppUtils.decryptString(context, parameter.toString());

                MultipartBody.Part[] imageParts = createImageParts();
                // A null array means no images were picked, and it is sent as is. A null element
                // means that image's file could not be made, so nothing is sent.
                if (imageParts != null && Arrays.asList(imageParts).contains(null)) {
                    AppUtils.showToast(context, "Could not attach the selected image. Please try again.");
                    return;
                }
                Call<ResponseBody> call = StringUtils.getApiService().sendContactReport(userSession.getApiToken(),
                        AppUtils.createRequestBody(str), imageParts);
                new ApiCaller().execute(context, true, call, new ContactUsCallback(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Matches a trimmed, lower-cased copy against Patterns.EMAIL_ADDRESS; the field text itself is
     * not changed. On a match, setErrorEnabled(false) clears any error shown earlier. On no match,
     * the error is shown and focus moves to the field.
     */
    private boolean isEmailValid(EditText editText, TextInputLayout inputLayout, String errorMessage) {
        String email = editText.getText().toString().trim().toLowerCase();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            inputLayout.setError(errorMessage);
            editText.requestFocus();
            return false;
        }
        inputLayout.setErrorEnabled(false);
        return true;
    }

    @OnClick(R.id.mLinearUploadContent)
    public void onLinearUploadImageClick() {
        try {
            // The picker is set up again on each tap: camera or gallery, cropping, back camera,
            // one image, image MIME types only.
            imagePicker.showTakePhoto = true;
            imagePicker.showChooseExisting = true;
            imagePicker.cropImages = true;
            imagePicker.useFrontCamera = false;
            imagePicker.allowMultiple = false;
            imagePicker.mimeTypes = AllowedMimeTypes.imageMimeTypes;
            imagePicker.showPickerDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded so the picker receives its camera and gallery results and then calls its
        // listener.
        imagePicker.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Forwarded so the picker can carry on once permissions are granted or denied.
        imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void addImage(Uri uri) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // Inflated without attaching to the parent, then added explicitly at the end of
            // mLinearContent.
            final View view = inflater.inflate(R.layout.view_image_layout, mLinearContent, false);
            final ImageView mIvImg = view.findViewById(R.id.mIvImg);
            Glide.with(context).load(uri).apply(new RequestOptions().centerCrop()).into(mIvImg);
            final AppCompatImageView mIvRemove = view.findViewById(R.id.mIvRemove);
            // ContactRemoveClickListener receives the preview row it belongs to.
            mIvRemove.setOnClickListener(new ContactRemoveClickListener(this, view));
            mLinearContent.addView(view);
        }

    }

    /**
     * Returns null when imageUris is empty; otherwise it returns one part per URI in the same
     * order. Each image is copied to a file by saveUriToFile and sent under the field "image[]"
     * with that file's name. An IOException leaves its slot null. Example: with two URIs where the
     * second copy throws, the result is [part, null], and onBtnSendClick stops.
     */
    public final MultipartBody.Part[] createImageParts() {
        MultipartBody.Part[] parts = null;
        if (imageUris.size() > 0) {
            parts = new MultipartBody.Part[imageUris.size()];
            for (int index = 0; index < imageUris.size(); index++) {
                try {
                    File file = AppUtils.saveUriToFile(context, imageUris.get(index));
                    MediaType mediaType = MediaType.parse("multipart/form-data");
                    RequestBody requestFile = RequestBody.create(file, mediaType);
                    parts[index] = MultipartBody.Part.createFormData("image[]", file.getName(), requestFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return parts;
    }

    @Override
    public void onDestroy() {
        // Releases the views and click listeners that ButterKnife.bind attached.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }
}
