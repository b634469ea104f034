/*
 * Lets the user attach up to five report files (images or PDFs) and send them, with a report name,
 * date and remarks, as one multipart upload. Picked files arrive through the image picker's
 * listener and are added to reportFiles, the same list the horizontal adapter shows. Each add or
 * remove is followed by an adapter notification and a change in whether the upload area is
 * visible. The save handler validates the form, builds a JSON body and one file part per entry
 * through buildReportParts, and hands the call to ApiCaller with AddReportsResponseHandler.
 * Activity results and permission results must be forwarded to the picker so it can handle them.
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

import e.n.b.callback.ItemClickListener;
import app.listeners.AddReportsResponseHandler;
import app.listeners.ReportDateSetListener;
import app.network.api.ApiCaller;
import app.pharmacy.order.UploadFile;
import app.support.AllowedMimeTypes;
import app.support.AppPreferences;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.ImagePickerActivity;
import image.picker.StringUtils;
import retrofit2.Call;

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

public class ActivityAddReports extends BaseActivity {

    public static final String TAG = ActivityAddReports.class.getSimpleName();

    @BindView(R.id.mLinearUploadContent)
    public LinearLayout mLinearUploadContent;
    @BindView(R.id.mRvReportList)
    public RecyclerView mRvReportList;
    @BindView(R.id.mTilReportName)
    public TextInputLayout mTilReportName;
    @BindView(R.id.mEdtReportName)
    public EditText mEdtReportName;
    @BindView(R.id.mTilDate)
    public TextInputLayout mTilDate;
    @BindView(R.id.mEdtDate)
    public EditText mEdtDate;
    @BindView(R.id.mTilRemarks)
    public TextInputLayout mTilRemarks;
    @BindView(R.id.mEdtRemarks)
    public EditText mEdtRemarks;

    public Context context;
    public Unbinder unbinder = null;
    public ImagePickerActivity imagePicker;
    public AdapterPrescriptionReportList adapter;
    public AppPreferences prefs;
    /**
     * Shared by reference with the adapter. The picker listener caps it at five entries, and
     * buildReportParts reads it at save time.
     */
    public List<UploadFile> reportFiles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_reports);
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        context = ActivityAddReports.this;
        prefs = new AppPreferences(this);
        // Each tap sets the picker options again before showing the dialog: camera or gallery, one
        // file at a time, cropping on, image and PDF MIME types. The null check skips the tap if
        // the picker is not set.
        mLinearUploadContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imagePicker != null) {
                    try {
                        imagePicker.showTakePhoto = true;
                        imagePicker.showChooseExisting = true;
                        imagePicker.allowMultiple = false;
                        imagePicker.cropImages=true;
                        imagePicker.mimeTypes = AllowedMimeTypes.imageAndPdfMimeTypes;
                        imagePicker.showPickerDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Files are listed side by side in a horizontal strip, and nested scrolling is turned off
        // so the strip does not take part in nested scrolling with its parent.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRvReportList.setLayoutManager(linearLayoutManager);
        mRvReportList.setNestedScrollingEnabled(false);
        adapter = new AdapterPrescriptionReportList(context, reportFiles);
        adapter.listener = new ItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Only the remove icon acts. The entry leaves the shared list first, then the
                // adapter is told about that position, and the upload area is shown again because
                // the count is now below five.
                if (view.getId() == R.id.mIvRemove) {
                    reportFiles.remove(pos);
                    adapter.notifyItemRemoved(pos);
                    setUploadContentVisible(true);
                }
            }
        };
        mRvReportList.setAdapter(adapter);
        imagePicker = new ImagePickerActivity(this);
        imagePicker.listener = new ImagePickerActivity.OnImagesSelectedListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onImagesSelected(ArrayList<Uri> paths) {
                // A null or empty selection changes nothing. Otherwise the upload area is made
                // visible first and hidden again below if the limit is reached.
                if (paths != null && paths.size() > 0) {
                    setUploadContentVisible(true);
                    int count = reportFiles.size();
                    // The limit check uses the count from before this batch, and inside the loop
                    // each added file is counted again. For example, with three files held and
                    // four paths returned, two are added, the size reaches five and the remaining
                    // paths are skipped.
                    if (count < 5) {
                        for (int i = 0; i < paths.size(); i++) {
                            UploadFile file = new UploadFile();
                            file.uri = paths.get(i);
                            file.subtitle = AppUtils.getMimeType(context, paths.get(i));
                            // A PDF whose size, divided by 1,048,576, exceeds 5 is rejected with a
                            // toast and ends the loop. Later paths in the batch are dropped and
                            // earlier ones stay. For example, a size of 6291456 gives 6.0. If the
                            // MIME lookup or the size parsing throws, the exception is only logged
                            // and the file is still added.
                            try {
                                if (file.subtitle.equalsIgnoreCase("application/pdf")) {
                                    double check = (Double.parseDouble(AppUtils.getFileSize(context, paths.get(i))) / (1024 * 1024));
                                    if (check > 5) {
                                        AppUtils.showToast(context, "Files size big");
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            reportFiles.add(file);
                            // the upload area is hidden only once the limit of 5 files is reached
                            if (reportFiles.size() >= 5) {
                                setUploadContentVisible(false);
                                break;
                            }
                        }
                    } else {
                        // The list already holds five files, so nothing is added and the upload
                        // area stays hidden.
                        setUploadContentVisible(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        };
        // The report name input goes through AppUtils.characterTypeFilter and is capped at 120
        // characters, which matches the upper bound checked on save.
        mEdtReportName.setFilters(new InputFilter[]{AppUtils.characterTypeFilter, new InputFilter.LengthFilter(120)});

    }

    @OnClick(R.id.mEdtDate)
    public void onEdtDateClick() {
        // Hides the keyboard, then opens a date picker. It starts on the date already in the field
        // (parsed as dd-MM-yyyy) or on today, and the chosen date goes to ReportDateSetListener.
        keyboardHelper.hideKeyboard(0);
        Calendar calendar = Calendar.getInstance();
        if (JsonUtils.hasText(mEdtDate)) {
            calendar = StringUtils.parseDate(mEdtDate.getText().toString(), "dd-MM-yyyy");
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new ReportDateSetListener(ActivityAddReports.this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Future dates cannot be picked. The limit is the current time at the moment the dialog
        // opens.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    @OnClick(R.id.mBtnSave)
    public void onBtnSaveClick() {
        boolean valid = true;
        // The checks run as an else-if chain, so only the first failing check reports an error.
        // The order is name length 3 to 120, date not empty, remarks length 3 to 500, then at
        // least one attached file.
        if (!StringUtils.validateLengthRange(context, mEdtReportName, mTilReportName, context.getString(R.string.err_enter_report_name), 3, context.getString(R.string.err_report_name_contains_charater, 3), 120, ""))
            valid = false;
        else if (!StringUtils.validateNotEmpty(mEdtDate, mTilDate, context.getString(R.string.err_enter_date_of_birth)))
            valid = false;
        else if (!StringUtils.validateLengthRange(context, mEdtRemarks, mTilRemarks, context.getString(R.string.err_enter_remarks), 3, context.getString(R.string.err_remarks_contain_character, 3), 500, ""))
            valid = false;
        else if (reportFiles.size() == 0) {
            AppUtils.showToast(context, context.getString(R.string.err_please_upload_report_image));
            valid = false;
        }
        if (valid) {
            // The analytics calls sit in their own try block, so an exception there never stops
            // the upload.
            try {
                AppUtils.logFirebaseEvent(context, "Save Button Pressed", "ActivityAddReports_Save");
                AppUtils.logEvent(context, "Save Button Pressed", "ActivityAddReports_Save");
            } catch (Exception e) {
                e.getMessage();
            }
            try {
                // The JSON carries the user id, name, remarks and the date rewritten from
                // dd-MM-yyyy to yyyy-MM-dd. Its string is passed through AppUtils.decryptString
                // before being wrapped as a request body.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_id", prefs.getId());
                jsonObject.put("name", mEdtReportName.getText().toString());
                jsonObject.put("remarks", mEdtRemarks.getText().toString());
                jsonObject.put("date", StringUtils.formatDate(StringUtils.parseDate(mEdtDate.getText().toString(), "dd-MM-yyyy"), "yyyy-MM-dd"));
                String jsonString = jsonObject.toString();
                jsonString = AppUtils.decryptString(context, jsonString);
                // buildReportParts cannot return null here because an empty file list already
                // failed validation. A null element means that file could not be copied, and the
                // save stops with a toast before any request is made.
                MultipartBody.Part[] parts = buildReportParts();
                for (MultipartBody.Part part : parts) {
                    if (part == null) {
                        AppUtils.showToast(context, "Could not read a selected file");
                        return;
                    }
                }
                // The stored API token, the JSON body and all file parts go out in a single call.
                Call<ResponseBody> call = StringUtils.getApiService().uploadReport(prefs.getApiToken(), AppUtils.createRequestBody(jsonString), parts);
                new ApiCaller().execute(context, true, call, new AddReportsResponseHandler(ActivityAddReports.this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one multipart part per entry in reportFiles, in list order, all under the repeated
     * field name patient_report[], and returns null when the list is empty. Each URI is first
     * copied to a File by AppUtils.saveUriToFile. If that throws IOException, the slot at that
     * index stays null, and onBtnSaveClick checks for that.
     */
    public final MultipartBody.Part[] buildReportParts() {
        if (!(reportFiles.size() > 0))
            return null;
        MultipartBody.Part[] parts = new MultipartBody.Part[reportFiles.size()];
        for (int i = 0; i < reportFiles.size(); i++) {
            try {
                File file = AppUtils.saveUriToFile(context, reportFiles.get(i).uri);
                MediaType mediaType = MediaType.parse("multipart/form-data");
                RequestBody requestFile = RequestBody.create(file, mediaType);
                parts[i] = MultipartBody.Part.createFormData("patient_report[]", file.getName(), requestFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return parts;
    }

    /**
     * GONE hides the upload area and also removes its space from the layout.
     */
    public void setUploadContentVisible(boolean flag) {
        mLinearUploadContent.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.iv_back)
    public void ivBackClicK() {
        onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to the picker before the superclass call so it can handle its
        // camera and gallery requests.
        imagePicker.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Releases the bindings made in onCreate. The null check covers the case where binding
        // never happened.
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Permission results go to the picker first so it can act on the permission requests it
        // made.
        imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
