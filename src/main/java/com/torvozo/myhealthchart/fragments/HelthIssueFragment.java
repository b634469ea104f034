/*
 * Loads the health issue list for one family member when the view is created and hands the
 * response to HealthIssueCallback. The request body is JSON with the session's user id and the
 * member id. That JSON string is passed through AppUtils.decryptString and sent, with the
 * session's API token, via the diseaseList call that ApiCaller runs. When the request starts, the
 * progress view is shown and the chip group hidden; nothing in this class switches them back.
 */
package com.torvozo.myhealthchart.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.chip.ChipGroup;
import com.torvozo.myhealthchart.R;

import app.callbacks.HealthIssueCallback;
import app.network.api.ApiCaller;
import app.pharmacy.reference.Reference;
import app.support.AppPreferences;
import app.support.AppUtils;
import image.picker.StringUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Health issues (diseases on record) of one family member (argument "family_member_id") as chips;
 * HealthIssueCallback adds one chip per issue ahead of the group's last child.
 */
public class HelthIssueFragment extends Fragment {

    public static String TAG = HelthIssueFragment.class.getSimpleName();

    public Context context;
    public ChipGroup mChipGroup;
    public View mProgress;
    /**
     * Starts as an empty list; nothing in this class adds to it.
     */
    public List<Reference> healthIssues = new ArrayList<>();
    /**
     * Stays empty unless the "family_member_id" argument is given; even an empty id is still sent
     * in the request.
     */
    public String familyMemberId = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_helth_issue, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mChipGroup = view.findViewById(R.id.mChipGroup);
        mProgress = view.findViewById(R.id.mProgress);
        if (getArguments() != null) {
            familyMemberId = getArguments().getString("family_member_id", "");
        }
        // Called only after both views are found, because loadIssues changes their visibility.
        loadIssues();
    }

    public final void loadIssues() {
        try {
            AppPreferences session = new AppPreferences(context);
            JSONObject param = new JSONObject();
            param.put("user_id", session.getId());
            param.put("family_member_id", familyMemberId);
            // The serialized JSON string is the input here, and the result is what the API call
            // receives as its data parameter.
            String data = AppUtils.decryptString(context, param.toString());
            mProgress.setVisibility(View.VISIBLE);
            mChipGroup.setVisibility(View.GONE);
            Call<ResponseBody> call = StringUtils.getApiService().diseaseList(session.getApiToken(), data);
            // The callback is constructed with this fragment, so it can reach the chip group,
            // progress view and list through their public fields.
            new ApiCaller().execute(context, false, call, new HealthIssueCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
