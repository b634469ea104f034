/*
 * Gson model of referral reward details: an invite message, total and per-user amounts as strings,
 * a validity date string, and the list of referred users.
 */
package app.pharmacy.referral;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ReferralReward {

    @SerializedName("invite_user_msg")
    private String inviteUserMsg;
    /**
     * Kept as a string; parse it before comparing or summing with singleUserAmount.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("single_user_amount")
    private String singleUserAmount;
    @SerializedName("valid_date")
    private String validDate;
    @SerializedName("content")
    private List<Referrer> content;

    public String getAmount() {
        return amount;
    }

    public List<Referrer> getContent() {
        return content;
    }

    public String getInviteUserMsg() {
        return inviteUserMsg;
    }

    public String getSingleUserAmount() {
        return singleUserAmount;
    }

    public String getValidDate() {
        return validDate;
    }
}
