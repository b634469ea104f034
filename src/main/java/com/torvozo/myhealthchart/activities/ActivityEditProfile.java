/*
 * Lets a signed-in user edit their profile. onCreate fills the form from AppPreferences, the date
 * field opens a date picker, the photo frame opens ImagePickerActivity, and the update button
 * validates the form and uploads it. The picker's result arrives through the permission and
 * activity-result callbacks, which this class forwards to it. That result is kept in
 * profileImageUri until the update request reads it. Dates are stored as yyyy-MM-dd but shown as
 * dd-MM-yyyy, so they are converted in both directions.
 */
package com.torvozo.myhealthchart.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;
import com.torvozo.myhealthchart.R;

import util.json.JsonUtils;

import app.listeners.EditProfileCallback;
import app.listeners.EditProfileDateListener;
import app.network.api.ApiCaller;
import app.support.AllowedMimeTypes;
import app.support.AppPreferences;
import app.support.AppUtils;

import image.picker.ImagePickerActivity;
import image.picker.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityEditProfile extends BaseActivity {

  public static final String TAG = ActivityEditProfile.class.getSimpleName();
  public Context context;

  @BindView(R.id.mIvUserProfile)
  public ImageView mIvUserProfile;

  @BindView(R.id.mTilName)
  public TextInputLayout mTilName;

  @BindView(R.id.mEdtName)
  public EditText mEdtName;

  @BindView(R.id.mTilLName)
  public TextInputLayout mTilLName;

  @BindView(R.id.mEdtLName)
  public EditText mEdtLName;

  @BindView(R.id.mTilEmail)
  public TextInputLayout mTilEmail;

  @BindView(R.id.mEdtEmail)
  public EditText mEdtEmail;

  @BindView(R.id.mTilDob)
  public TextInputLayout mTilDob;

  @BindView(R.id.mEdtDob)
  public EditText mEdtDob;

  @BindView(R.id.mTilReferralCode)
  public TextInputLayout mTilReferralCode;

  @BindView(R.id.mEdtReferralCode)
  public EditText mEdtReferralCode;

  @BindView(R.id.mTilMobileNumber)
  public TextInputLayout mTilMobileNumber;

  @BindView(R.id.mEdtMobileNumber)
  public EditText mEdtMobileNumber;

  public AppPreferences userSession;
  public ImagePickerActivity imagePicker = null;

  public Unbinder unbinder;
  /**
   * Null until the user picks an image; only then is a profile_image part added to the update
   * request.
   */
  public Uri profileImageUri = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_profile);
    unbinder = ButterKnife.bind(this, getWindow().getDecorView());
    context = this;
    userSession = new AppPreferences(this);

    imagePicker = new ImagePickerActivity(this);
    imagePicker.listener = new ImagePickerActivity.OnImagesSelectedListener() {
      @Override
      public void onImagesSelected(ArrayList<Uri> uris) {
        // Only the first selected image is used, and allowMultiple is set to false before the
        // picker opens.
        if (uris != null && uris.size() > 0) {
          profileImageUri = uris.get(0);
          Glide.with(context).load(profileImageUri).apply(AppUtils.getProfilePlaceholderOptions()).into(mIvUserProfile);
        }
      }
    };

    // The mobile number is changed through ChangeNumberActivity (see onTxtChangeClick), not by
    // editing this field.
    AppUtils.disableTextSelectionMenu(mEdtMobileNumber);
    mEdtEmail.setText(userSession.getEmail());
    mEdtMobileNumber.setText(userSession.getMobileNo());
    // The stored full name is split on single spaces. The first word fills the first-name field,
    // the second fills the last-name field, and any later words are dropped, so "Ana Maria Lopez"
    // shows as "Ana" and "Maria". A one-word name leaves the last-name field unchanged.
    for (int i = 0; i < userSession.getName().split(" ").length; i++) {
      if (i == 0) {
        mEdtName.setText(userSession.getName().split(" ")[i]);
      } else if (i == 1) {
        mEdtLName.setText(userSession.getName().split(" ")[i]);
      }
    }
    Glide.with(context).load(userSession.getProfileImage()).apply(AppUtils.getProfilePlaceholderOptions()).into(mIvUserProfile);

    // Converts the stored date for display, so "1990-04-07" becomes "07-04-1990".
    mEdtDob.setText(StringUtils.formatDate(StringUtils.parseDate(userSession.getDob(), "yyyy-MM-dd"), "dd-MM-yyyy"));
    if (StringUtils.isNotEmpty(userSession.getReferralCode())) {
      mEdtReferralCode.setText(userSession.getReferralCode());
      // An existing referral code is shown read-only.
      mEdtReferralCode.setEnabled(false);
    }
  }

  @Override
  public void onDestroy() {
    // Unbinding before super.onDestroy() clears the bound view fields and detaches their click
    // listeners.
    if (unbinder != null) {
      unbinder.unbind();
    }

    super.onDestroy();
  }

  @OnClick(R.id.iv_back)
  public void onIvBackClick() {
    onBackPressed();
  }

  @OnClick(R.id.mBtnUpdate)
  public void onBtnUpdateClick() {

    // The checks are joined with &&, so they run in order and stop at the first failure. They
    // require a first name of 3 to 120 characters, then a last name of 3 to 120, then a non-empty
    // date of birth.
    boolean isValid = StringUtils.validateLengthRange(context, mEdtName, mTilName, context.getString(R.string.err_enter_name), 3, context.getString(R.string.err_name_contain_characters, 3), 120, "") && StringUtils.validateLengthRange(context, mEdtLName, mTilLName, context.getString(R.string.err_enter_last_name), 3, context.getString(R.string.err_last_name_contain_characters, 3), 120, "") && StringUtils.validateNotEmpty(mEdtDob, mTilDob, context.getString(R.string.err_enter_date_of_birth));

    if (isValid) {
      try {
        AppUtils.logEvent(getApplicationContext(), "Update Button Pressed", "ActivityEditProfile_Update");
        AppUtils.logFirebaseEvent(getApplicationContext(), "Update Button Pressed", "ActivityEditProfile_Update");
      } catch (Exception e) {
        e.getMessage();
      }

      try {
        JSONObject jsonObject = new JSONObject();
        // Converts the shown date back to the stored form, so "07-04-1990" becomes "1990-04-07".
        String dob = StringUtils.formatDate(StringUtils.parseDate(mEdtDob.getText().toString(), "dd-MM-yyyy"), "yyyy-MM-dd");

        jsonObject.put("user_id", userSession.getId());
        // First and last name are rejoined with one space, matching the split done in onCreate.
        jsonObject.put("name", mEdtName.getText().toString().trim() + " " + mEdtLName.getText().toString().trim());
        jsonObject.put("email", mEdtEmail.getText().toString().toLowerCase());
        jsonObject.put("mobile_number", mEdtMobileNumber.getText().toString());
        jsonObject.put("dob", dob);
        // A referral code is only sent while none is stored for the user
        jsonObject.put("referral_code", StringUtils.isNotEmpty(userSession.getReferralCode()) ? "" : mEdtReferralCode.getText().toString());

        String request = jsonObject.toString();
        // The JSON text goes through AppUtils.decryptString and is then wrapped by
        // AppUtils.createRequestBody before sending.
        String encryptRequest = AppUtils.decryptString(context, request);

        MultipartBody.Part file = null;
        if ((profileImageUri != null) && StringUtils.isNotEmpty(profileImageUri.getPath())) {
          // The picked content is copied to a file first because the multipart body is built from
          // a File.
          File file1 = AppUtils.saveUriToFile(context, profileImageUri);
          RequestBody requestFile = RequestBody.create(file1, MediaType.parse("multipart/form-data"));
          file = MultipartBody.Part.createFormData("profile_image", file1.getName(), requestFile);
        }

        // file stays null when no new image was picked, so the request is sent without an image
        // part.
        Call<ResponseBody> updateProfile = StringUtils.getApiService().editProfile(userSession.getApiToken(), AppUtils.createRequestBody(encryptRequest), file);
        new ApiCaller().execute(context, true, updateProfile, new EditProfileCallback(this));
      } catch (JSONException | IOException e) {
        e.printStackTrace();
        // The same message is shown for a JSON error, and no request is sent in either case.
        AppUtils.showToast(context, "Could not read the selected image");
      }
    }
  }

  @OnClick(R.id.mEdtDob)
  public void onEdtDobClick() {
    keyboardHelper.hideKeyboard(0);
    Calendar cal = Calendar.getInstance();
    // Opens the picker on the date already entered, or on today when the field is empty.
    if (JsonUtils.hasText(mEdtDob)) {
      cal = StringUtils.parseDate(mEdtDob.getText().toString(), "dd-MM-yyyy");
    }

    DatePickerDialog datePicker = new DatePickerDialog(context, new EditProfileDateListener(this), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
    // Blocks future dates; the chosen date goes to EditProfileDateListener.
    datePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
    datePicker.show();
  }

  @OnClick(R.id.mFrmProfile)
  public void onFrmProfileClick() {
    try {
      // Allows a single image from the front camera or the gallery, cropped to a fixed aspect and
      // limited to the allowed image MIME types.
      imagePicker.showTakePhoto = true;
      imagePicker.showChooseExisting = true;
      imagePicker.cropImages = true;
      imagePicker.cropFixedAspect = true;
      imagePicker.useFrontCamera = true;
      imagePicker.allowMultiple = false;
      imagePicker.mimeTypes = AllowedMimeTypes.imageMimeTypes;
      imagePicker.showPickerDialog();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // The picker handles the result first, and super still receives every result.
    imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    imagePicker.onActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }

  @OnClick(R.id.mTxtChange)
  public void onTxtChangeClick() {
    startActivity(new Intent(context, ChangeNumberActivity.class));
  }
}
