package app.auth;

/**
 * Credentials carried in the data field of OtpResponse.
 */
public class OtpCredentials {

    @e.h.d.u.b_2("family_member_id")
    private String familyMemberId;

    @e.h.d.u.b_2("otp")
    private String otp;

    public String getFamilyMemberId() {
        return familyMemberId;
    }

    public String getOtp() {
        return otp;
    }
}
