/*
 * Loads one timeline record from healthSummaryTimelineDetail and shows its text fields and two
 * horizontal image strips, one for prescriptions and one for reports. The ids come from the start
 * intent. The request is sent again on every resume, and each successful reply replaces the shown
 * data through showRecord. showRecord also keeps the record, which the edit action needs; delete
 * opens a confirmation dialog whose listener gets this activity and the dialog. A 401 reply shows
 * the server message and then logs out and restarts the app.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.adapter.TimelinePrescriptionReportListAdapter;
import com.torvozo.myhealthchart.dialogs.DialogDelete;

import app.listeners.TimelineDeleteConfirmListener;
import app.network.api.ApiCaller;
import app.network.api.ResponseListener;
import app.support.AppPreferences;
import app.support.AppUtils;
import health.prescription.PrescriptionItem;
import health.prescription.PrescriptionRecord;
import health.prescription.PrescriptionResponse;
import health.prescription.ReportItem;
import image.picker.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One treatment record of the timeline ("timeline_id" of member "strFamilyMemberId"): patient,
 * disease, hospital, doctor, date, and its prescription and report images. It can be edited
 * (ActivityAddDisease in edit mode) or deleted. The record is loaded again on every resume, so an
 * edit shows up on return.
 */
public class ActivityTimelineDetail extends BaseActivity {

    public static final String TAG = ActivityTimelineDetail.class.getSimpleName();

    public Context context;
    public AppPreferences userSession;
    public ApiCaller apiCaller;
    /**
     * Kept so onDestroy can release what ButterKnife.bind set up.
     */
    public Unbinder unbinder = null;

    public String userId = "";
    public String timelineId = "";
    public String familyMemberId = "";
    /**
     * Stays null until the first successful reply; onIvEditClick does nothing while it is null.
     */
    public PrescriptionRecord record;

    public TextView mTxtPatientName;
    public TextView mTxtDiseasesName;
    public TextView mTxtHospitalName;
    public TextView mTxtDoctorName;
    public TextView mTxtDate;
    public RecyclerView mRvPrescriptionList;
    public RecyclerView mRvReportList;
    public AppCompatButton mBtnDelete;

    /**
     * Each entry is a map with the keys "title" and "img". showRecord clears and refills these
     * same list objects and then notifies the adapter built on each one.
     */
    public ArrayList<HashMap<String, String>> prescriptionItems = new ArrayList<>();
    public ArrayList<HashMap<String, String>> reportItems = new ArrayList<>();
    public TimelinePrescriptionReportListAdapter prescriptionAdapter;
    public TimelinePrescriptionReportListAdapter reportAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timeline_detail);
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        context = this;
        userSession = new AppPreferences(context);
        apiCaller = new ApiCaller();
        userId = userSession.getId();

        // Without extras, or without a key, the ids stay "" and are sent to the server as empty
        // strings.
        if (getIntent().getExtras() != null) {
            timelineId = getIntent().getExtras().getString("timeline_id", "");
            familyMemberId = getIntent().getExtras().getString("strFamilyMemberId", "");
        }

        // Both strips use the same adapter class and are laid out horizontally; only the list
        // behind each one differs.
        prescriptionAdapter = new TimelinePrescriptionReportListAdapter(context, prescriptionItems);
        mRvPrescriptionList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRvPrescriptionList.setAdapter(prescriptionAdapter);
        reportAdapter = new TimelinePrescriptionReportListAdapter(context, reportItems);
        mRvReportList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRvReportList.setAdapter(reportAdapter);
    }

    /**
     * Loading here rather than in onCreate means a record changed in ActivityAddDisease is fetched
     * again when this screen comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadDetail();
    }

    @Override
    public void onDestroy() {
        // Unbinding happens before super.onDestroy.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * Sends user_id, the timeline id as "id" and family_member_id through AppUtils.decryptString,
     * together with the stored API token. An empty reply is ignored, and so is any reply that
     * arrives after the activity has started finishing. A JSONException here means no request goes
     * out.
     */
    public final void loadDetail() {
        try {
            JSONObject param = new JSONObject();
            param.put("user_id", userId);
            param.put("id", timelineId);
            param.put("family_member_id", familyMemberId);
            String data = AppUtils.decryptString(context, param.toString());
            Call<ResponseBody> call = StringUtils.getApiService().healthSummaryTimelineDetail(userSession.getApiToken(), data);
            apiCaller.execute(context, true, call, new ResponseListener() {
                @Override
                public void onSuccess(String response) {
                    // isFinishing keeps a late reply from updating the views of a screen that is
                    // already closing.
                    if (StringUtils.isNotEmpty(response) && !isFinishing()) {
                        PrescriptionResponse detail = new Gson().fromJson(response, PrescriptionResponse.class);
                        // Status 200 with data is shown; 200 without data falls through to the
                        // final branch and shows only the message.
                        if (detail.getStatus() == 200 && detail.getData() != null) {
                            showRecord(detail.getData());
                        } else if (detail.getStatus() == 401) {
                            AppUtils.showToast(context, detail.getMessage());
                            AppUtils.logoutAndRestart(ActivityTimelineDetail.this);
                        } else {
                            AppUtils.showToast(context, detail.getMessage());
                        }
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    // Empty error messages are dropped silently.
                    if (StringUtils.isNotEmpty(errorMessage)) {
                        AppUtils.showToast(context, errorMessage);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the record for the edit action, then fills the text views and rebuilds both image
     * lists.
     */
    public final void showRecord(PrescriptionRecord data) {
        record = data;
        mTxtPatientName.setText(data.getPatientName());
        mTxtDiseasesName.setText(data.getTreatmentName());
        mTxtHospitalName.setText(data.getHospitalName());
        mTxtDoctorName.setText(data.getDoctorName());
        // The server value is parsed as "yyyy-MM-dd HH:mm:ss" and shown as "dd-MM-yyyy", so the
        // time part is dropped. If the date is empty, the date view keeps whatever text it had
        // before.
        if (StringUtils.isNotEmpty(data.getDiseaseDate())) {
            mTxtDate.setText(StringUtils.formatDate(StringUtils.parseDate(data.getDiseaseDate(), "yyyy-MM-dd HH:mm:ss"), "dd-MM-yyyy"));
        }

        // Clearing first means a reload never doubles the list. A null list from the server leaves
        // the strip empty.
        prescriptionItems.clear();
        if (data.getPrescriptionList() != null) {
            for (PrescriptionItem item : data.getPrescriptionList()) {
                HashMap<String, String> map = new HashMap<>();
                map.put("title", item.getTitle());
                map.put("img", item.getImage());
                prescriptionItems.add(map);
            }
        }
        // The adapter is notified only after the whole list has been rebuilt.
        prescriptionAdapter.notifyDataSetChanged();

        reportItems.clear();
        if (data.getReportList() != null) {
            for (ReportItem item : data.getReportList()) {
                HashMap<String, String> map = new HashMap<>();
                map.put("title", item.getTitle());
                map.put("img", item.getImage());
                reportItems.add(map);
            }
        }
        reportAdapter.notifyDataSetChanged();
    }

    /**
     * The dialog can be dismissed without deleting. The actual deletion is left to
     * TimelineDeleteConfirmListener, which gets both this activity and the dialog.
     */
    public void onIvDeleteClick() {
        DialogDelete dialog = DialogDelete.newInstance(context.getString(R.string.msg_do_you_want_to_delete_timeline));
        dialog.setCancelable(true);
        dialog.listener = new TimelineDeleteConfirmListener(this, dialog);
        dialog.show(getSupportFragmentManager(), DialogDelete.TAG);
    }

    public void onIvBackClick() {
        onBackPressed();
    }

    /**
     * Opens ActivityAddDisease with edit_mode true and the loaded record as "edit_model".
     */
    public void onIvEditClick() {
        // Nothing to edit until the record has loaded.
        if (record != null) {
            Intent intent = new Intent(context, ActivityAddDisease.class);
            intent.putExtra("edit_mode", true);
            intent.putExtra("edit_model", record);
            startActivity(intent);
        }
    }
}
