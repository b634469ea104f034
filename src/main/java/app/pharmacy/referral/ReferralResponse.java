/*
 * Gson envelope for one ReferralReward together with a numeric status and a message.
 */
package app.pharmacy.referral;

import com.google.gson.annotations.SerializedName;

public class ReferralResponse {

    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private ReferralReward data = null;
    
    public ReferralReward getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

}
