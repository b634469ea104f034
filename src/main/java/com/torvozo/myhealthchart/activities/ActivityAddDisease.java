/*
 * Screen for adding a disease entry for a family member or, when started with edit extras,
 * updating an existing one. onCreate reads the edit extras, fills the patient spinner from
 * ActivityHealthSummary.members and requests the disease list; fillEditData shows the stored
 * entry's values and existing rows. Prescription and report rows, each with a name and an image,
 * are inserted into two containers before their fixed last child. Saving runs a chain of
 * validations, then sends a JSON payload plus multipart image parts built from the Uri lists
 * through ApiCaller to the add or edit endpoint, each with its own callback.
 */
package com.torvozo.myhealthchart.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.torvozo.myhealthchart.R;

import app.adapters.HighlightArrayAdapter;
import app.listeners.EditDiseaseCallback;
import app.listeners.AddDiseaseDateListener;
import app.listeners.AddDiseaseListener;
import app.listeners.EditPrescriptionRemoveClickListener;
import app.listeners.PhotoPickClickListener;
import app.listeners.PickImageClickListener;
import app.listeners.RemovePrescriptionClickListener;
import app.listeners.RemoveReportImageClickListener;
import app.listeners.AddNewDiseaseCallback;
import app.listeners.RemoveDiseaseClickListener;
import app.pharmacy.option.Option;
import health.prescription.PrescriptionItem;
import health.prescription.PrescriptionRecord;
import health.prescription.ReportItem;
import app.network.api.ApiCaller;
import app.support.AllowedMimeTypes;
import app.support.AppPreferences;
import app.support.AppUtils;

import image.picker.ImagePickerActivity;
import image.picker.StringUtils;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import util.json.JsonUtils;

public class ActivityAddDisease extends BaseActivity {

    public static final String TAG = ActivityAddDisease.class.getSimpleName();

    public Context context;
    public ApiCaller apiCaller;
    public AppPreferences userSession;
    public Unbinder unbinder;

    /**
     * Set up in onCreate to take one cropped image from the rear camera or the gallery, restricted
     * to image MIME types; activity results and permission results are forwarded to it at the end
     * of this class.
     */
    public ImagePickerActivity imagePicker;

    @BindView(R.id.mEdtDate)
    public EditText mEdtDate;
    @BindView(R.id.mSpinnerPatientName)
    public Spinner mSpinnerPatientName;
    @BindView(R.id.mTxtPatientError)
    public TextView mTxtPatientError;
    @BindView(R.id.mACTDiseasesName)
    public AutoCompleteTextView mACTDiseasesName;
    @BindView(R.id.mTxtDiseasesError)
    public TextView mTxtDiseasesError;
    @BindView(R.id.mEdtHospitalName)
    public EditText mEdtHospitalName;
    @BindView(R.id.mEdtDoctorName)
    public EditText mEdtDoctorName;
    @BindView(R.id.mTxtTitle)
    public TextView mTxtTitle;
    @BindView(R.id.mBtnSave)
    public AppCompatButton mBtnSave;
    @BindView(R.id.mLinearPrescription)
    public LinearLayout mLinearPrescription;
    @BindView(R.id.mLinearReport)
    public LinearLayout mLinearReport;
    @BindView(R.id.mTilDate)
    public TextInputLayout mTilDate;
    @BindView(R.id.mTilDiseasesName)
    public TextInputLayout mTilDiseasesName;
    @BindView(R.id.mTilHospitalName)
    public TextInputLayout mTilHospitalName;
    @BindView(R.id.mTilDoctorName)
    public TextInputLayout mTilDoctorName;

    @BindView(R.id.mLinearEditDataReport)
    public LinearLayout mLinearEditDataReport;
    @BindView(R.id.mLinearEditDataPrescription)
    public LinearLayout mLinearEditDataPrescription;

    /**
     * Filled in the same order as ActivityHealthSummary.members, so a spinner position is also an
     * index into members when the payload is built.
     */
    public ArrayList<String> patientNames = new ArrayList<>();
    /**
     * diseaseOptions and diseaseNames are read with the same index: findDiseaseIndex searches
     * diseaseNames and the result selects the id from diseaseOptions, so both lists must keep the
     * same length and order.
     */
    public List<Option> diseaseOptions = new ArrayList<>();
    public ArrayList<String> diseaseNames = new ArrayList<String>();
    /**
     * Each Uri becomes one multipart part on save, in list order; an empty list sends no parts for
     * that field.
     */
    public List<Uri> prescriptionImageUris = new ArrayList<Uri>();
    public List<Uri> reportImageUris = new ArrayList<Uri>();

    /**
     * Both come from the intent extras "edit_mode" and "edit_model"; editMode switches the title,
     * button text, spinner preselection, payload shape and endpoint.
     */
    public boolean editMode = false;
    public PrescriptionRecord editModel = null;
    /**
     * These stay null until fillEditData replaces them with empty arrays; the edit payload sends
     * them as the delete lists.
     */
    public JSONArray deletedPrescriptions = null;
    public JSONArray deletedReports = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_disease);
        // Binding must happen after setContentView and before any bound view is touched; the
        // Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        context = this;
        apiCaller = new ApiCaller();
        userSession = new AppPreferences(context);
        // If the picker constructor throws, the trace is printed and imagePicker stays null.
        try {
            imagePicker = new ImagePickerActivity(ActivityAddDisease.this);
            imagePicker.showTakePhoto = true;
            imagePicker.showChooseExisting = true;
            imagePicker.cropImages = true;
            imagePicker.useFrontCamera = false;
            imagePicker.allowMultiple = false;
            imagePicker.mimeTypes = AllowedMimeTypes.imageMimeTypes;
        }catch (Exception e){
            e.printStackTrace();
        }
        // Without extras the screen stays in add mode with no model.
        if (getIntent().getExtras() != null) {
            editMode = getIntent().getExtras().getBoolean("edit_mode", false);
            editModel = getIntent().getExtras().getParcelable("edit_model");
        }
        mTxtTitle.setText(editMode == true ? context .getText(R.string.lbl_edit_diseases): context.getText(R.string.lbl_add_diseases));
        mBtnSave.setText(editMode == true ? context.getText(R.string.lbl_update):context.getText(R.string.lbl_save));

        // selectedIndex ends up as the first member whose id equals the model's family member id;
        // -1 leaves the spinner on its default item.
        int selectedIndex = -1;
        for (int i = 0; i < ActivityHealthSummary.members.size(); i++) {
            patientNames.add(ActivityHealthSummary.members.get(i).getName());
            if (editMode != false && editModel != null && selectedIndex == -1) {
                if (ActivityHealthSummary.members.get(i).getId().equals(editModel.getFamilyMemberId())) {
                    selectedIndex = i;
                }
            }
        }
        // The closed spinner uses the person row layout while the dropdown list uses the plain
        // text row layout.
        ArrayAdapter<String> adapter = new HighlightArrayAdapter(context, R.layout.row_item_spinner_text_person, patientNames);
        adapter.setDropDownViewResource(R.layout.row_item_spinner_text);
        mSpinnerPatientName.setAdapter(adapter);
        if (selectedIndex != -1) {
            mSpinnerPatientName.setSelection(selectedIndex);
        }
        // Requests the disease list; AddDiseaseListener receives the response together with this
        // activity.
        Call<ResponseBody> caller = StringUtils.getApiService().getDisease();
        apiCaller.execute(context, true, caller, new AddDiseaseListener(this));
    }

    @Override
    public void onDestroy() {
        // unbinder is only assigned after the layout is set, so it is checked before unbinding.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }


    @OnClick({R.id.iv_back})
    public void onIvBackClick(){
        onBackPressed();
    }

    @OnClick({R.id.mEdtDate})
    public void onEdtDateClick() {
        // The date field opens a dialog instead of typing, so the keyboard is hidden first.
        keyboardHelper.hideKeyboard(0);
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        // The dialog opens at today, or at the date already in the field when it has text, parsed
        // with the same dd-MM-yyyy pattern the save path uses.
        if (JsonUtils.hasText(mEdtDate)) {
            c = StringUtils.parseDate(mEdtDate.getText().toString(), "dd-MM-yyyy");
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new AddDiseaseDateListener(ActivityAddDisease.this),
                mYear, mMonth, mDay);
        // Capping the picker at the current moment keeps future dates from being chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }


    @OnClick({R.id.mBtnSave})
    public void onBtnSaveClick() {
        // Each check runs only when every earlier one passed, so at most one error is shown per
        // tap, always the first problem in form order.
        boolean isValid = true;
        mTxtPatientError.setVisibility(View.GONE);
        // The position is -1 when the spinner has no selection, for example when the members list
        // is empty.
        if (mSpinnerPatientName.getSelectedItemPosition() == -1) {
            mTxtPatientError.setVisibility(View.VISIBLE);
            isValid = false;
        }
        if (isValid == true) {
            // The typed disease must be non-empty and also match a loaded disease name ignoring
            // case; otherwise the field shows a no-item-found error and regains focus.
            if (StringUtils.validateNotEmpty(mACTDiseasesName, mTilDiseasesName, context.getString(R.string.err_select_disease_name))) {
                mTilDiseasesName.setErrorEnabled(false);
                if (findDiseaseIndex() == -1) {
                    isValid = false;
                    mTilDiseasesName.setError(context.getString(R.string.err_no_item_found));
                    mACTDiseasesName.requestFocus();
                }
            } else {
                isValid = false;
            }
        }
        if (isValid) {
            // Hospital and doctor names must both be between 3 and 120 characters, checked by
            // validateLengthRange with its own error text for empty and too-short input.
            if (!StringUtils.validateLengthRange(context, mEdtHospitalName, mTilHospitalName, context.getString(R.string.err_enter_hospital_name), 3,
                    context.getString(R.string.err_hospital_name_contains_characters, 3), 120, "")) {
                isValid = false;
            }
        }
        if (isValid) {
            if (!StringUtils.validateLengthRange(context, mEdtDoctorName, mTilDoctorName, context.getString(R.string.err_enter_doctor_name), 3,
                    context.getString(R.string.err_doctor_name_contains_characters, 3), 120, "")) {
                isValid = false;
            }
        }
        if (isValid) {
            // The date is only required to be present; its format comes from the picker.
            if (!StringUtils.validateNotEmpty(mEdtDate, mTilDate, context.getString(R.string.err_enter_date_of_birth))) {
                isValid = false;
            }
        }
        if (isValid) {
            // Only children before the last one are rows; with three children, i takes 0 and 1.
            // The loop stops at the first row whose name is outside 3 to 120 characters or that
            // has no image.
            if (mLinearPrescription.getChildCount() - 1 > 0) {
                for (int i = 0; i < mLinearPrescription.getChildCount() - 1; i++) {
                    View v = mLinearPrescription.getChildAt(i);
                    TextInputLayout mTilReportName = v.findViewById(R.id.mTilReportName);
                    EditText mEdtReportName = v.findViewById(R.id.mEdtReportName);
                    ImageView mImage = v.findViewById(R.id.mImage);
                    TextView mTxtPrescriptionImageError = v.findViewById(R.id.mTxtPrescriptionImageError);
                    mTxtPrescriptionImageError.setVisibility(View.GONE);
                    if (!StringUtils.validateLengthRange(context, mEdtReportName, mTilReportName, context.getString(R.string.err_enter_prescription_name), 3,
                            context.getString(R.string.err_prescription_name_contain_character, 3), 120, "")) {
                        isValid = false;
                        break;
                    }
                    // A null drawable means no image was put into the row, which shows that row's
                    // image error.
                    if (mImage.getDrawable() == null) {
                        mTxtPrescriptionImageError.setVisibility(View.VISIBLE);
                        isValid = false;
                        break;
                    }
                }
            }
        }
        if (isValid) {
            // Report rows follow the same rules as prescription rows, with report-specific error
            // texts.
            if (mLinearReport.getChildCount() - 1 > 0) {
                for (int i = 0; i < mLinearReport.getChildCount() - 1; i++) {
                    View v = mLinearReport.getChildAt(i);
                    TextInputLayout mTilReportName = v.findViewById(R.id.mTilReportName);
                    EditText mEdtReportName = v.findViewById(R.id.mEdtReportName);
                    ImageView mImage = v.findViewById(R.id.mImage);
                    TextView mTxtReportImageError = v.findViewById(R.id.mTxtReportImageError);
                    mTxtReportImageError.setVisibility(View.GONE);
                    if (!StringUtils.validateLengthRange(context, mEdtReportName, mTilReportName, context.getString(R.string.err_enter_report_name), 3,
                            context.getString(R.string.err_report_name_contains_charater, 3), 120, "")) {
                        isValid = false;
                        break;
                    }
                    if (mImage.getDrawable() == null) {
                        mTxtReportImageError.setVisibility(View.VISIBLE);
                        isValid = false;
                        break;
                    }
                }
            }
        }


        if (isValid) {
            // Analytics calls are wrapped so that a failure in logging does not stop the request
            // from being sent.
            if (editMode == true) {
                try {
                    AppUtils.logEvent(getApplicationContext(), "Update Button Pressed", "ActivityAddDisease_Update");
                    AppUtils.logFirebaseEvent(getApplicationContext(), "Update Button Pressed", "ActivityAddDisease_Update");
                } catch (Exception e) {
                    e.getMessage();
                }
            } else {
                try {
                    AppUtils.logEvent(getApplicationContext(), "Save Button Pressed", "ActivityAddDisease_Save");
                    AppUtils.logFirebaseEvent(getApplicationContext(), "Save Button Pressed", "ActivityAddDisease_Save");
                } catch (Exception e) {
                    e.getMessage();
                }
            }
            try {
                Call<ResponseBody> caller = null;
                JSONObject postObj = new JSONObject();
                // Both payloads index members by spinner position and diseaseOptions by
                // findDiseaseIndex; these are valid here because the checks above passed. The edit
                // payload also carries the entry id and the two delete lists.
                if (editMode == true) {
                    postObj.put("id", editModel.getId());
                    postObj.put("user_id", userSession.getId());
                    postObj.put("family_member_id", ActivityHealthSummary.members.get(mSpinnerPatientName.getSelectedItemPosition()).getId());
                    postObj.put("disease_id", diseaseOptions.get(findDiseaseIndex()).getId());
                    postObj.put("hospital_name", mEdtHospitalName.getText().toString());
                    postObj.put("doctor_name", mEdtDoctorName.getText().toString());
                    // The field's dd-MM-yyyy text is rewritten as yyyy-MM-dd and joined with the
                    // current clock time as HH:mm:ss, so the day is the chosen one but the time is
                    // the moment of saving.
                    postObj.put("disease_date", StringUtils.formatDate(StringUtils.parseDate(mEdtDate.getText().toString(), "dd-MM-yyyy"), "yyyy-MM-dd") + " " + StringUtils.formatDate(Calendar.getInstance(), "HH:mm:ss"));
                    // Only the rows added on this screen are collected; existing rows in edit mode
                    // live in separate containers and are not included.
                    postObj.put("prescription_list", collectPrescriptionNames());
                    postObj.put("report_list", collectReportNames());
                    postObj.put("delete_prescription_list", deletedPrescriptions);
                    postObj.put("delete_report_list", deletedReports);
                    postObj.toString();
                    // The JSON text is passed through AppUtils.decryptString and the result is
                    // wrapped by createRequestBody; the image parts travel as separate multipart
                    // fields.
                    String data = AppUtils.decryptString(context, postObj.toString());
                    caller = StringUtils.getApiService().editDisease(userSession.getApiToken(), AppUtils.createRequestBody(data), buildPrescriptionImageParts(), buildReportImageParts());
                    apiCaller.execute(context, true, caller, new EditDiseaseCallback(this));
                } else {
                    postObj.put("user_id", userSession.getId());
                    postObj.put("family_member_id", ActivityHealthSummary.members.get(mSpinnerPatientName.getSelectedItemPosition()).getId());
                    postObj.put("disease_id", diseaseOptions.get(findDiseaseIndex()).getId());
                    postObj.put("hospital_name", mEdtHospitalName.getText().toString());
                    postObj.put("doctor_name", mEdtDoctorName.getText().toString());
                    postObj.put("disease_date", StringUtils.formatDate(StringUtils.parseDate(mEdtDate.getText().toString(), "dd-MM-yyyy"), "yyyy-MM-dd") + " " + StringUtils.formatDate(Calendar.getInstance(), "HH:mm:ss"));
                    postObj.put("prescription_list", collectPrescriptionNames());
                    postObj.put("report_list", collectReportNames());
                    postObj.toString();
                    String data = AppUtils.decryptString(context, postObj.toString());
                    caller = StringUtils.getApiService().addDisease(userSession.getApiToken(), AppUtils.createRequestBody(data), buildPrescriptionImageParts(), buildReportImageParts());
                    apiCaller.execute(context, true, caller, new AddNewDiseaseCallback(this));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.mBtnNewPrescription})
    public void onBtnNewPrescriptionClick() {
        // Builds one empty prescription row; the delete listener gets the whole row, and the image
        // area listener gets the row's image and error views so it can fill one and hide the
        // other.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View rowView = inflater.inflate(R.layout.view_prescription_layout, null);
            TextInputLayout mTilReportName = rowView.findViewById(R.id.mTilReportName);
            EditText mEdtReportName = rowView.findViewById(R.id.mEdtReportName);
            RelativeLayout mRelDelete = rowView.findViewById(R.id.mRelDelete);
            mRelDelete.setOnClickListener(new RemovePrescriptionClickListener(this, rowView));
            ImageView mImage = rowView.findViewById(R.id.mImage);
            TextView mTxtPrescriptionImageError = rowView.findViewById(R.id.mTxtPrescriptionImageError);
            LinearLayout mLinearImage = rowView.findViewById(R.id.mLinearImage);
            mLinearImage.setOnClickListener(new PickImageClickListener(this, mImage, mTxtPrescriptionImageError));
            // Inserting at childCount - 1 keeps the container's last child last, which the
            // validation loop and collectPrescriptionNames rely on when they skip it.
            mLinearPrescription.addView(rowView, mLinearPrescription.getChildCount() - 1);
        }
    }

    /**
     * Same row building as for prescriptions, using the report layout and report-specific
     * listeners.
     */
    @OnClick({R.id.mBtnNewReport})
    public void onBtnNewReportClick() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View rowView = inflater.inflate(R.layout.view_report_layout, null);
            TextInputLayout mTilReportName = rowView.findViewById(R.id.mTilReportName);
            EditText mEdtReportName = rowView.findViewById(R.id.mEdtReportName);
            RelativeLayout mRelDelete = rowView.findViewById(R.id.mRelDelete);
            mRelDelete.setOnClickListener(new RemoveReportImageClickListener(this, rowView));
            ImageView mImage = rowView.findViewById(R.id.mImage);
            TextView mTxtReportImageError = rowView.findViewById(R.id.mTxtReportImageError);
            LinearLayout mLinearImage = rowView.findViewById(R.id.mLinearImage);
            mLinearImage.setOnClickListener(new PhotoPickClickListener(this, mImage, mTxtReportImageError));
            mLinearReport.addView(rowView, mLinearReport.getChildCount() - 1);
        }
    }

    /**
     * Does nothing unless the screen is in edit mode with a model. Existing prescriptions and
     * reports go into the mLinearEditData containers, so they are never validated or counted as
     * new rows on save.
     */
    public static void fillEditData(ActivityAddDisease activity) {
        if (activity.editModel != null && activity.editMode != false) {
            // Starting empty lists here is what lets the edit payload send delete lists.
            activity.deletedPrescriptions = new JSONArray();
            activity.deletedReports = new JSONArray();
            // The patient of an existing entry cannot be changed.
            activity.mSpinnerPatientName.setEnabled(false);
            if (StringUtils.isNotEmpty(activity.editModel.getTreatmentName())) {
                activity.mACTDiseasesName.setText(activity.editModel.getTreatmentName());
            }
            if (StringUtils.isNotEmpty(activity.editModel.getHospitalName())) {
                activity.mEdtHospitalName.setText(activity.editModel.getHospitalName());
            }
            if (StringUtils.isNotEmpty(activity.editModel.getDoctorName())) {
                activity.mEdtDoctorName.setText(activity.editModel.getDoctorName());
            }
            if (StringUtils.isNotEmpty(activity.editModel.getDiseaseDate())) {
                // The stored value carries a time in yyyy-MM-dd HH:mm:ss; only the day is shown,
                // as dd-MM-yyyy.
                Calendar cal = StringUtils.parseDate(activity.editModel.getDiseaseDate(), "yyyy-MM-dd HH:mm:ss");
                activity.mEdtDate.setText(StringUtils.formatDate(cal, "dd-MM-yyyy"));
            }
            if (activity.editModel.getPrescriptionList() != null && activity.editModel.getPrescriptionList().size() > 0) {
                List<PrescriptionItem> prescriptionItemList = activity.editModel.getPrescriptionList();
                for (int i = 0; i < prescriptionItemList.size(); i++) {
                    PrescriptionItem item = prescriptionItemList.get(i);
                    LayoutInflater inflater = (LayoutInflater) activity.context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    if (inflater != null) {
                        View rowView = inflater.inflate(R.layout.view_prescription_layout, null);
                        TextInputLayout mTilReportName = rowView.findViewById(R.id.mTilReportName);
                        EditText mEdtReportName = rowView.findViewById(R.id.mEdtReportName);
                        RelativeLayout mRelDelete = rowView.findViewById(R.id.mRelDelete);
                        // The delete listener receives the stored item as well as the row, unlike
                        // the listener used for new rows.
                        mRelDelete.setOnClickListener(new EditPrescriptionRemoveClickListener(activity, rowView, item));
                        ImageView mImage = rowView.findViewById(R.id.mImage);
                        LinearLayout mLinearImage = rowView.findViewById(R.id.mLinearImage);
                        // Existing rows are read-only: the image picker area is hidden and the
                        // name is disabled, leaving removal as the only action.
                        mLinearImage.setVisibility(View.GONE);
                        if (item != null) {
                            Glide.with(activity.context).load(item.getImage()).apply(AppUtils.getPrescriptionPlaceholderOptions()).into(mImage);
                            mEdtReportName.setEnabled(false);
                            if (StringUtils.isNotEmpty(item.getTitle())) {
                                mEdtReportName.setText(item.getTitle());
                            }
                        }
                        activity.mLinearEditDataPrescription.addView(rowView);
                    }
                }
            }
            if (activity.editModel.getReportList() != null && activity.editModel.getReportList().size() > 0) {
                List<ReportItem> reportItemList = activity.editModel.getReportList();
                for (int i = 0; i < reportItemList.size(); i++) {
                    ReportItem item = reportItemList.get(i);
                    LayoutInflater inflater = (LayoutInflater) activity.context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    if (inflater != null) {
                        View rowView = inflater.inflate(R.layout.view_report_layout, null);
                        TextInputLayout mTilReportName = rowView.findViewById(R.id.mTilReportName);
                        EditText mEdtReportName = rowView.findViewById(R.id.mEdtReportName);
                        RelativeLayout mRelDelete = rowView.findViewById(R.id.mRelDelete);
                        // Existing report rows get a remove listener that also receives the stored
                        // report item.
                        mRelDelete.setOnClickListener(new RemoveDiseaseClickListener(activity, rowView, item));
                        ImageView mImage = rowView.findViewById(R.id.mImage);
                        LinearLayout mLinearImage = rowView.findViewById(R.id.mLinearImage);
                        mLinearImage.setVisibility(View.GONE);
                        if (item != null) {
                            Glide.with(activity.context).load(item.getImage()).apply(AppUtils.getPrescriptionPlaceholderOptions()).into(mImage);
                            mEdtReportName.setEnabled(false);
                            if (StringUtils.isNotEmpty(item.getTitle())) {
                                mEdtReportName.setText(item.getTitle());
                            }
                        }
                        activity.mLinearEditDataReport.addView(rowView);
                    }
                }
            }
        }
    }

    /**
     * Each Uri is copied to a file by saveUriToFile and sent as a "prescription_report_images[]"
     * form part named after that file. Returns null for an empty list. An unreadable Uri shows a
     * toast and throws IllegalStateException, which cancels the whole save through the catch in
     * onBtnSaveClick.
     */
    public final MultipartBody.Part[] buildPrescriptionImageParts() {
        if (prescriptionImageUris.size() > 0) {
            MultipartBody.Part[] prescriptionParts = new MultipartBody.Part[prescriptionImageUris.size()];
            for (int index = 0; index < prescriptionImageUris.size(); index++) {
                File file = null;
                try {
                    file = AppUtils.saveUriToFile(context, prescriptionImageUris.get(index));
                    RequestBody part = RequestBody.create(file, MediaType.parse("multipart/form-data"));
                    prescriptionParts[index] = MultipartBody.Part.createFormData("prescription_report_images[]", file.getName(), part);
                } catch (IOException e) {
                    AppUtils.showToast(context, "Could not read a selected file");
                    throw new IllegalStateException(e);
                }
            }
            return prescriptionParts;
        }
        return null;
    }

    /**
     * Same construction as the prescription parts, under the form field "report_images[]".
     */
    public final MultipartBody.Part[] buildReportImageParts() {
        if (reportImageUris.size() > 0) {
            MultipartBody.Part[] reportParts = new MultipartBody.Part[reportImageUris.size()];
            for (int index = 0; index < reportImageUris.size(); index++) {
                File file = null;
                try {
                    file = AppUtils.saveUriToFile(context, reportImageUris.get(index));
                    RequestBody part = RequestBody.create(file, MediaType.parse("multipart/form-data"));
                    reportParts[index] = MultipartBody.Part.createFormData("report_images[]", file.getName(), part);
                } catch (IOException e) {
                    AppUtils.showToast(context, "Could not read a selected file");
                    throw new IllegalStateException(e);
                }
            }
            return reportParts;
        }
        return null;
    }

    /**
     * Returns the first index whose name equals the typed text ignoring case, e.g. typed "asthma"
     * matches a loaded "Asthma"; -1 when nothing matches or the list is still empty.
     */
    public final int findDiseaseIndex() {
        int pos = -1;
        for (int i = 0; i < diseaseNames.size(); i++) {
            if (diseaseNames.get(i).equalsIgnoreCase(mACTDiseasesName.getText().toString())) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Walks the same rows as the validation, skipping the last child, and adds only names that
     * have text, so the array can be shorter than the row count.
     */
    public final JSONArray collectPrescriptionNames() {
        JSONArray names = new JSONArray();
        if (mLinearPrescription.getChildCount() - 1 > 0) {
            for (int i = 0; i < mLinearPrescription.getChildCount() - 1; i++) {
                View v = mLinearPrescription.getChildAt(i);
                EditText mEdtReportName = v.findViewById(R.id.mEdtReportName);
                if (JsonUtils.hasText(mEdtReportName)) {
                    names.put(mEdtReportName.getText().toString());
                }
            }
        }
        return names;
    }

    /**
     * Report counterpart of collectPrescriptionNames, reading the same name field id from each
     * report row.
     */
    public final JSONArray collectReportNames() {
        JSONArray names = new JSONArray();
        if (mLinearReport.getChildCount() - 1 > 0) {
            for (int i = 0; i < mLinearReport.getChildCount() - 1; i++) {
                View v = mLinearReport.getChildAt(i);
                EditText mEdtReportName = v.findViewById(R.id.mEdtReportName);
                if (JsonUtils.hasText(mEdtReportName)) {
                    names.put(mEdtReportName.getText().toString());
                }
            }
        }
        return names;
    }

    /**
     * The picker sees the result first so it can handle the camera and gallery requests it
     * started.
     */
    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        imagePicker.onActivityResult(requestCode ,resultCode ,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Forwarded so that the picker can continue a camera or gallery request once a permission
     * answer arrives.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // To handle the runtime permissions
        imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
