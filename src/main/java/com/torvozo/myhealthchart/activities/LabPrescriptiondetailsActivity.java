/*
 * Shows a lab prescription's files in a three-column grid and lets the user rename it. onCreate
 * reads the id, title and file list from the intent and starts in read mode. It shows the edit
 * icon only when an id is present. The edit icon swaps in an edit field filled with the current
 * title. Save checks the new name in saveTitle and posts it, with the old one, to
 * editLabPrescription; LabPrescriptionCallback handles the reply. Tapping a file opens it in
 * ActivityPhotoView.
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

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.adapter.LabAdapterPrescriptionItems;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.listeners.LabPrescriptionCallback;
import app.network.api.ApiCaller;
import app.support.AppPreferences;
import app.support.AppUtils;
import e.n.b.callback.ItemClickListener;
import image.picker.StringUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * The prescription of a lab order ("prescription_items": the file URLs, "prescription_id",
 * "prescription_title") in a grid; the title can be renamed (lab_prescription_edit). The lab twin
 * of ActivityPrescriptionDetails, on the same layout.
 */
public class LabPrescriptiondetailsActivity extends BaseActivity {

    public static final String TAG = LabPrescriptiondetailsActivity.class.getSimpleName();

    public Context context;
    public AppPreferences userSession;
    /**
     * getStringExtra returns null for a missing extra, so onCreate can leave this, and title, null
     * despite the "" start value.
     */
    public String prescriptionId = "";
    public String title = "";
    /**
     * Filled once from the intent and handed to the adapter. The positions in the click listener
     * index this list.
     */
    public ArrayList<String> items = new ArrayList<>();
    public LinearLayout mLinearReadableContent, mLinearEditableContent;
    public TextView mTxtTitle;
    public EditText mEdtTitle;
    public LabAdapterPrescriptionItems adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_details);
        context = this;
        userSession = new AppPreferences(this);
        mLinearReadableContent = findViewById(R.id.mLinearReadableContent);
        mLinearEditableContent = findViewById(R.id.mLinearEditableContent);
        mTxtTitle = findViewById(R.id.mTxtTitle);
        mEdtTitle = findViewById(R.id.mEdtTitle);
        prescriptionId = getIntent().getStringExtra("prescription_id");
        title = getIntent().getStringExtra("prescription_title");
        // addAll(null) would throw NullPointerException, hence the check before copying the extra.
        if (getIntent().getStringArrayListExtra("prescription_items") != null) {
            items.addAll(getIntent().getStringArrayListExtra("prescription_items"));
        }
        mTxtTitle.setText(title);
        // Read mode is the start state. The edit icon turns these two layouts the other way round.
        mLinearReadableContent.setVisibility(View.VISIBLE);
        mLinearEditableContent.setVisibility(View.GONE);
        // Renaming needs the prescription's id.
        findViewById(R.id.mIvEdit).setVisibility(StringUtils.isNotEmpty(prescriptionId) ? View.VISIBLE : View.GONE);

        RecyclerView list = findViewById(R.id.mRvPrescriptionItemList);
        list.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new LabAdapterPrescriptionItems(context, items);
        adapter.itemClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // -1 is RecyclerView.NO_POSITION, sent for a row that is no longer bound;
                // items.get(-1) would throw.
                if (position != -1) {
                    Intent intent = new Intent(context, ActivityPhotoView.class);
                    // Only the item string is passed, under "item"; the viewer gets no id or
                    // title.
                    intent.putExtra("item", items.get(position));
                    startActivity(intent);
                }
            }
        };
        list.setAdapter(adapter);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.mIvEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is reset to the loaded title on each tap, so an earlier unsaved edit
                // is lost.
                mEdtTitle.setText(title);
                mLinearEditableContent.setVisibility(View.VISIBLE);
                mLinearReadableContent.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.mBtnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTitle();
            }
        });
    }

    /**
     * The name is trimmed first, so "  ab " counts as 2 characters and is refused; the same 3
     * fills the error text's placeholder. The old name sent is title as read from the intent, and
     * this method never changes it. Nothing here switches back to read mode.
     */
    public void saveTitle() {
        String newName = mEdtTitle.getText().toString().trim();
        if (newName.length() < 3) {
            AppUtils.showToast(context, context.getString(R.string.err_prescription_name_contain_character, 3));
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", userSession.getId());
            jsonObject.put("lab_prescription_id", prescriptionId);
            jsonObject.put("prescription_previous_name", title);
            jsonObject.put("prescription_new_name", newName);
            String strData = AppUtils.decryptString(context, jsonObject.toString());
            Call<ResponseBody> call = StringUtils.getApiService().editLabPrescription(userSession.getApiToken(), strData);
            new ApiCaller().execute(context, true, call, new LabPrescriptionCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
