/*
 * Gson-mapped holder for a family member id and a one-time password, read back through two
 * getters.
 */
package app.auth;

import com.google.gson.annotations.SerializedName;

public class OtpCredentials {

    @SerializedName("family_member_id")
    private String familyMemberId;

    @SerializedName("otp")
    private String otp;

    public String getFamilyMemberId() {
        return familyMemberId;
    }

    public String getOtp() {
        return otp;
    }
}
