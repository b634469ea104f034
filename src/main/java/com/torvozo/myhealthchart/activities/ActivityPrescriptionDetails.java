/*
 * Shows one prescription or patient report: its title, a grid of images or PDFs passed in the
 * intent, and optional remarks, with an inline title editor that saves a new name to the server.
 * onCreate reads all state from the intent extras and closes the screen at once when there are
 * none. The isReportContent flag, taken from is_report_content, decides whether remarks can appear
 * and which endpoint and error messages onmBtnSaveClick uses. The grid adapter and its click
 * listener share prescriptionItems, so a tapped position indexes the same list the adapter
 * displays. Save outcomes go to PrescriptionDetailsCallback or PrescriptionSaveCallback, each
 * given this activity.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.adapter.AdapterPrescriptionItems;

import app.listeners.PrescriptionSaveCallback;
import app.listeners.PrescriptionDetailsCallback;
import health.article.ArticleImage;
import app.support.AppPreferences;
import app.support.AppUtils;
import app.network.api.ApiCaller;
import e.n.b.callback.ItemClickListener;
import util.json.JsonUtils;
import image.picker.StringUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPrescriptionDetails extends BaseActivity {
    public static final String TAG = ActivityPrescriptionDetails.class.getSimpleName();
    public Context context;

    @BindView(R.id.mLinearReadableContent)
    public LinearLayout mLinearReadableContent;
    @BindView(R.id.mTxtTitle)
    public TextView mTxtTitle;
    @BindView(R.id.mLinearEditableContent)
    public LinearLayout mLinearEditableContent;
    @BindView(R.id.mEdtTitle)
    public EditText mEdtTitle;
    @BindView(R.id.mRvPrescriptionItemList)
    public RecyclerView mRvPrescriptionItemList;
    public AppPreferences userSession;
    public Unbinder unbinder = null;
    /**
     * An empty id keeps the layout's initial visibility. A non-empty id switches to read-only mode
     * in onCreate and is sent as id when saving.
     */
    public String prescriptionId = "";
    public String prescriptionTitle = "";
    public AdapterPrescriptionItems adapter;
    /**
     * Backs the grid adapter and is indexed by the click listener. It must keep the same order as
     * the adapter's rows.
     */
    public ArrayList<ArticleImage> prescriptionItems = new ArrayList<>();
    /**
     * Receives the same parcelables as prescriptionItems, but as a raw untyped list.
     */
    public List items = new ArrayList<>();

    @BindView(R.id.mTxtRemarks)
    public TextView mTxtRemarks;
    @BindView(R.id.mLinearRemarksContent)
    public LinearLayout mLinearRemarksContent;

    public boolean isReportContent = false;
    public String reportRemark = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_details);
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        context = ActivityPrescriptionDetails.this;
        Bundle extras = getIntent().getExtras();
        // Without extras the screen finishes and the rest of onCreate is skipped, leaving
        // userSession, the adapter and the ids unset.
        if (extras == null) {
            finish();
        } else {
            userSession = new AppPreferences(context);
            prescriptionId = extras.getString("prescription_id", "");
            prescriptionTitle = extras.getString("prescription_title", "");
            // Items are copied only when the prescription_items extra is present. Otherwise the
            // grid starts empty.
            if (extras.getParcelableArrayList("prescription_items") != null) {
                prescriptionItems.addAll(extras.getParcelableArrayList("prescription_items"));
                items.addAll(extras.getParcelableArrayList("prescription_items"));
            }
            isReportContent = extras.getBoolean("is_report_content", false);
            reportRemark = extras.getString("report_remark","");
            // Read-only mode with the title is shown only for a known prescription id.
            if (StringUtils.isNotEmpty(prescriptionId)) {
                mTxtTitle.setText(prescriptionTitle);
                mLinearReadableContent.setVisibility(View.VISIBLE);
                mLinearEditableContent.setVisibility(View.GONE);
            }
            // Items are laid out three per row.
            mRvPrescriptionItemList.setLayoutManager(new GridLayoutManager(context, 3));
            adapter = new AdapterPrescriptionItems(context, prescriptionItems);
            adapter.listener = new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A position of -1 is ignored, so no list lookup happens for it.
                    if (position != -1) {
                        String imageUrl = prescriptionItems.get(position).getImage();
                        // The mimetype is compared case-insensitively, so application/PDF also
                        // opens the PDF viewer. Every other type opens the photo viewer with the
                        // URL under item.
                        if (prescriptionItems.get(position).getMimetype().equalsIgnoreCase("application/pdf")) {
                            Intent intent = new Intent(context, ActivityPdfView.class);
                            intent.putExtra("pdf_url", imageUrl);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, ActivityPhotoView.class);
                            intent.putExtra("item", imageUrl);
                            startActivity(intent);
                        }
                    }
                }
            };
            mRvPrescriptionItemList.setAdapter(adapter);

            // Remarks appear only for report content with a non-empty remark. Otherwise the
            // layout's initial visibility stays.
            if(isReportContent){
                if(StringUtils.isNotEmpty(reportRemark)) {
                    mTxtRemarks.setText(reportRemark);
                    mLinearRemarksContent.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * The editor is filled from prescriptionTitle, the value read from the extras, then swapped in
     * for the read-only view.
     */
    @OnClick
    public void onmIvEditClick() {
        mEdtTitle.setText(prescriptionTitle);
        mLinearEditableContent.setVisibility(View.VISIBLE);
        mLinearReadableContent.setVisibility(View.GONE);
    }

    /**
     * The title must pass JsonUtils.hasText and be at least 3 characters long. For example, "ab"
     * (length 2) is rejected with 3 formatted into the message, while "abc" is sent. Report
     * content goes to editPatientReportName and everything else to editPrescriptionName.
     */
    @OnClick
    public void onmBtnSaveClick() {
        ApiCaller apiRequester;
        Call<ResponseBody> apiCall;
        if (isReportContent) {
            if (!JsonUtils.hasText(mEdtTitle)) {
                AppUtils.showToast(context, context.getString(R.string.err_enter_report_name));
            } else if (mEdtTitle.getText().toString().length() < 3) {
                AppUtils.showToast(context, context.getString(R.string.err_report_name_contains_charater, 3));
            } else {
                try {
                    // The report request carries user_id, id and patient_report_name.
                    JSONObject jsonObjectInput = new JSONObject();
                    jsonObjectInput.put("user_id", userSession.getId());
                    jsonObjectInput.put("id", prescriptionId);
                    jsonObjectInput.put("patient_report_name", mEdtTitle.getText().toString());
                    jsonObjectInput.toString();
                    // As with other requests, the JSON string goes through AppUtils.decryptString
                    // and the result is sent with the session's API token.
                    String cipherText = AppUtils.decryptString(context, jsonObjectInput.toString());
                    apiCall = StringUtils.getApiService().editPatientReportName(userSession.getApiToken(), cipherText);
                    apiRequester = new ApiCaller();
                    apiRequester.execute(context, true, apiCall, new PrescriptionDetailsCallback(ActivityPrescriptionDetails.this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Prescriptions use the same two checks with their own messages, and send
            // prescription_name instead.
            if (!JsonUtils.hasText(mEdtTitle)) {
                AppUtils.showToast(context, context.getString(R.string.err_enter_prescription_name));
            } else if (mEdtTitle.getText().toString().length() < 3) {
                AppUtils.showToast(context, context.getString(R.string.err_prescription_name_contain_character, 3));
            } else {
                try {
                    JSONObject jsonObjectInput = new JSONObject();
                    jsonObjectInput.put("user_id", userSession.getId());
                    jsonObjectInput.put("id", prescriptionId);
                    jsonObjectInput.put("prescription_name", mEdtTitle.getText().toString());
                    jsonObjectInput.toString();
                    String cipherText = AppUtils.decryptString(context, jsonObjectInput.toString());
                    apiCall = StringUtils.getApiService().editPrescriptionName(userSession.getApiToken(), cipherText);
                    apiRequester = new ApiCaller();
                    // The result handling lives in PrescriptionSaveCallback, which receives this
                    // activity.
                    apiRequester.execute(context, true, apiCall, new PrescriptionSaveCallback(ActivityPrescriptionDetails.this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @OnClick
    public void onIvBackClick() {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        // unbinder is null when binding never happened, so the check avoids a call on null.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }
}
