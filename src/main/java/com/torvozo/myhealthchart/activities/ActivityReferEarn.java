/*
 * Shows the signed-in user's referral code, lets the user copy it or share an invite message, and
 * opens a list of referred users. onCreate reads the stored code from AppPreferences, shows it,
 * and then sends the user id and code to the invitedUser endpoint through ApiCaller, with a
 * ReferEarnCallback holding this activity. The click handlers read the public fields referralUsers
 * and inviteShareMsg. In this file both start empty, so the share and list taps do nothing until
 * other code fills them.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import app.listeners.ReferEarnCallback;
import app.network.api.ApiCaller;
import app.pharmacy.referral.Referrer;
import app.support.AppPreferences;
import app.support.AppUtils;
import image.picker.StringUtils;
import retrofit2.Call;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityReferEarn extends BaseActivity {

    public static final String TAG = ActivityReferEarn.class.getSimpleName();
    //Bind Views
    @BindView(R.id.mTxtContent)
    public TextView mTxtContent;
    @BindView(R.id.mTxtReferCode)
    public TextView mTxtReferCode;
    @BindView(R.id.mTxtUserCount)
    public TextView mTxtUserCount;
    public Context context;
    public Unbinder unbinder;
    public AppPreferences session;

    public ArrayList<Referrer> referralUsers = new ArrayList<>();
    public String inviteShareMsg = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_earn);
        // Binding has to follow setContentView so the views exist; the returned Unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());

        context = this;

        session = new AppPreferences(this);
        // When no code is stored, the code label keeps whatever text the layout gives it.
        if (StringUtils.isNotEmpty(session.getUserCode())) {
            mTxtReferCode.setText(session.getUserCode());

        }
        try {
            JSONObject params = new JSONObject();
            params.put("user_id", session.getId());
            params.put("user_referral_code", session.getUserCode());
            // The JSON string goes through AppUtils.decryptString, and its result is the request
            // content sent with the API token.
            String content = AppUtils.decryptString(context, params.toString());
            Call<ResponseBody> call = StringUtils.getApiService().invitedUser(session.getApiToken(), content);
            // If building the JSON throws a JSONException, no request is made and the screen shows
            // only the code.
            new ApiCaller().execute(context, true, call, new ReferEarnCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // This guard skips unbinding when onCreate never reached the bind call.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    public void onIvBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.mIvCopy)
    public void onIvCopyClick() {
        Log.e("mIvCopy", "mIvCopy==" + session.getUserCode());
        // A copy happens only for a non-empty code, and the toast shows only when the clipboard
        // service was available.
        if (StringUtils.isNotEmpty(session.getUserCode())) {

            Log.e("mIvCopy", "mIvCopy==");
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("code", session.getUserCode());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                AppUtils.showToast(context, context.getString(R.string.msg_code_copied));
            }
        }
    }

    @OnClick(R.id.mIvShare)
    public void onBtnInviteFriendsClick() {
        // While inviteShareMsg is still empty, the share tap has no effect.
        if (StringUtils.isNotEmpty(inviteShareMsg)) {
            Log.d("TAG", "inviteShareMsg-" + inviteShareMsg);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, inviteShareMsg);
            context.startActivity(Intent.createChooser(shareIntent, "Share"));
        }


    }

    @OnClick(R.id.mLinearReferralUsers)
    public void onLinearReferralUsersClick() {
        // An empty list opens nothing. The list is passed under the "userList" key, which
        // ActivityReferralUsers reads back.
        if (referralUsers.size() > 0) {
            Intent intent = new Intent(context, ActivityReferralUsers.class);
            intent.putParcelableArrayListExtra("userList", referralUsers);
            startActivity(intent);
        }
    }

}
