/*
 * Wraps an OTP reply: status code, message and the Otp payload, which is null if the reply has no
 * data key. Because Otp is also Serializable, the whole reply can be Java-serialized.
 */
package otp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OtpResponse implements Serializable {
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Otp data;

    public Otp getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public int getStatus() {
        return this.status;
    }

}
