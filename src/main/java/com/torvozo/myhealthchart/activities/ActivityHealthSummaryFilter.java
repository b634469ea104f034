/*
 * onCreate finds the views, wires the back, date, Apply and Clear clicks, then calls loadOptions
 * once to ask the server for the disease list, whose reply goes to HealthFilterListener along with
 * this activity. pickDate writes a chosen day into one of the two date fields as yyyy-MM-dd text.
 * Apply and Clear both end in returnFilter, which packs three strings into the result intent and
 * closes the screen. selectedFilter holds the disease id that Apply sends; it stays "" unless
 * other code sets it.
 */
package com.torvozo.myhealthchart.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.google.android.material.chip.ChipGroup;
import com.torvozo.myhealthchart.R;

import app.listeners.HealthFilterListener;
import app.network.api.ApiCaller;
import app.pharmacy.option.Option;
import app.support.AppPreferences;
import app.support.AppUtils;
import image.picker.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Filter for the timeline: one disease chip (single choice, filled by HealthFilterListener) and a
 * from/to date range. Apply returns RESULT_OK with "disease_id", "from_date" and "to_date"
 * (yyyy-MM-dd, empty when not set) to TimelineResultListener; Clear returns them all empty.
 */
public class ActivityHealthSummaryFilter extends BaseActivity {

    public static String TAG = ActivityHealthSummaryFilter.class.getSimpleName();

    public Context context;
    public AppPreferences userSession;
    public ApiCaller apiCaller;

    public List<Option> filterOptions = new ArrayList<>();
    public ChipGroup mChipGroup;
    /**
     * Starts empty, so Apply with no disease chosen returns an empty disease_id.
     */
    public String selectedFilter = "";
    public EditText mEdtFromDate;
    public EditText mEdtToDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_summary_filter);
        // Set first because AppPreferences, the API call and the date picker all take this
        // context.
        context = this;
        userSession = new AppPreferences(context);
        apiCaller = new ApiCaller();

        mChipGroup = findViewById(R.id.mChipGroup);
        mEdtFromDate = findViewById(R.id.mEdtFromDate);
        mEdtToDate = findViewById(R.id.mEdtToDate);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mEdtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(mEdtFromDate);
            }
        });
        mEdtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(mEdtToDate);
            }
        });
        findViewById(R.id.mBtnApply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dates are read as the fields show them: whatever pickDate wrote, or empty if
                // the field was never set.
                returnFilter(selectedFilter, mEdtFromDate.getText().toString(), mEdtToDate.getText().toString());
            }
        });
        findViewById(R.id.mBtnClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnFilter("", "", "");
            }
        });

        // Runs once per onCreate, after every view and click is set up.
        loadOptions();
    }

    public final void loadOptions() {
        try {
            JSONObject param = new JSONObject();
            param.put("user_id", userSession.getId());
            // The request body is the JSON text holding user_id, passed through
            // AppUtils.decryptString; that result, with the API token, goes to diseaseList.
            String data = AppUtils.decryptString(context, param.toString());
            Call<ResponseBody> call = StringUtils.getApiService().diseaseList(userSession.getApiToken(), data);
            // The reply, success or error, is handled by HealthFilterListener, which gets this
            // activity to work on.
            apiCaller.execute(context, true, call, new HealthFilterListener(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void pickDate(final EditText field) {
        Calendar calendar = Calendar.getInstance();
        // An empty field opens the picker on today; a field already holding a yyyy-MM-dd value
        // opens it on that day.
        if (StringUtils.isNotEmpty(field.getText().toString())) {
            calendar = StringUtils.parseDate(field.getText().toString(), "yyyy-MM-dd");
        }
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // The picker's month is zero-based like Calendar's, so it goes in unchanged; only
                // the date part is formatted, so the current time of day kept by getInstance does
                // not matter.
                picked.set(year, month, dayOfMonth);
                field.setText(StringUtils.formatDate(picked, "yyyy-MM-dd"));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Days after now cannot be picked, for either the from or the to field.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    public final void returnFilter(String diseaseId, String fromDate, String toDate) {
        Intent intent = new Intent();
        intent.putExtra("disease_id", diseaseId);
        intent.putExtra("from_date", fromDate);
        intent.putExtra("to_date", toDate);
        // Both Apply and Clear give RESULT_OK; finish right after delivers this intent to the
        // screen that started the filter.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
