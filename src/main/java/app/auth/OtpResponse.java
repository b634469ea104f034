/*
 * Gson-mapped response envelope pairing a numeric status and message with an OtpCredentials
 * payload under the data key, exposed through read-only getters.
 */
package app.auth;

import com.google.gson.annotations.SerializedName;

public class OtpResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private OtpCredentials data;

    public OtpCredentials getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
