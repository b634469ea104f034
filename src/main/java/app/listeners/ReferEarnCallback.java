/*
 * Fills the refer-and-earn screen from the referral response. On status 200 it formats two amounts
 * into the how-it-works text, keeps the invite message for sharing, appends the referred users to
 * the activity's list and shows their count. On 401 it toasts and passes the activity to
 * AppUtils.logoutAndRestart. Every other status only shows a toast.
 */
package app.listeners;

import android.view.View;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityReferEarn;
import app.network.api.ResponseListener;
import app.pharmacy.referral.ReferralResponse;
import app.support.AppUtils;
import image.picker.StringUtils;
import util.json.JsonUtils;

public class ReferEarnCallback implements ResponseListener {
    private final ActivityReferEarn activity;

    public ReferEarnCallback(ActivityReferEarn activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseBody) {
        // Nothing is parsed or shown unless JsonUtils.logAndCheck returns true for this body.
        if (JsonUtils.logAndCheck("invitedUser==", responseBody, "invitedUser", responseBody)) {
            ReferralResponse referralResponse = (ReferralResponse) JsonUtils.fromJson(responseBody, ReferralResponse.class);
            if (referralResponse.getStatus() == 200) {
                // Both amounts start empty so the text still formats when data or a field is
                // missing.
                String maxAmount = "";
                String singleAmount = "";

                if (referralResponse.getData() != null) {
                    if (StringUtils.isNotEmpty(referralResponse.getData().getAmount())) {
                        singleAmount = referralResponse.getData().getAmount();
                    }
                    if (StringUtils.isNotEmpty(referralResponse.getData().getSingleUserAmount())) {
                        maxAmount = referralResponse.getData().getSingleUserAmount();
                    }
                    if (StringUtils.isNotEmpty(referralResponse.getData().getValidDate())) {
                        String strDate = referralResponse.getData().getValidDate();
                        StringUtils.formatDate(StringUtils.parseDate(strDate, "yyyy-MM-dd"), "dd-MM-yyyy");
                    }
                    if (StringUtils.isNotEmpty(referralResponse.getData().getInviteUserMsg())) {
                        // When the response has no invite message, inviteShareMsg keeps whatever
                        // value it held before.
                        this.activity.inviteShareMsg = referralResponse.getData().getInviteUserMsg();
                    }
                }
                // maxAmount fills the first format argument of lbl_content_how_it_works_1 and
                // singleAmount the second.
                this.activity.mTxtContent.setText(this.activity.context.getString(R.string.lbl_content_how_it_works_1, maxAmount, singleAmount));
                this.activity.mTxtContent.setVisibility(View.VISIBLE);

                if (referralResponse.getData() != null && referralResponse.getData().getContent() != null) {
                    // Users are appended rather than replaced, so each successful reply adds to
                    // the list already held.
                    this.activity.referralUsers.addAll(referralResponse.getData().getContent());
                }
                // The count is the whole list size: 3 users already held plus 2 new ones show "5
                // users".
                this.activity.mTxtUserCount.setText(String.valueOf(this.activity.referralUsers.size()) + " users");
                this.activity.mTxtUserCount.setVisibility(View.VISIBLE);
            } else if (referralResponse.getStatus() == 401) {
                AppUtils.showToast(this.activity.context, referralResponse.getMessage());
                AppUtils.logoutAndRestart(this.activity);
            } else {
                AppUtils.showToast(this.activity.context, referralResponse.getMessage());
            }
        }
    }

    @Override
    public void onError(String error) {
        if (StringUtils.isNotEmpty(error)) {
            AppUtils.showToast(this.activity.context, error);
        }
    }
}
