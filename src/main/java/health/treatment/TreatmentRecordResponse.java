/*
 * Top-level reply for treatment records holding the status code, a message and the treatment page
 * under "data", which stays null if the key is missing.
 */
package health.treatment;

import com.google.gson.annotations.SerializedName;

public class TreatmentRecordResponse {
    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private TreatmentRecordPage data = null;

    public TreatmentRecordPage getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
