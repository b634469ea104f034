/*
 * Holds the code from an OTP reply along with the user id and user type; only the code is exposed
 * through a getter.
 */
package otp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Otp implements Serializable {
    @SerializedName("user_id")
    private int userId;
    @SerializedName("user_type")
    private String userType;
    @SerializedName("otp")
    private String otp;

    public String getOtp() {
        return this.otp;
    }
}
