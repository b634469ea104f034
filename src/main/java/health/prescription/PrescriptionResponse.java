/*
 * Gson envelope for a single prescription record: status, message and one PrescriptionRecord under
 * "data", not a paged list.
 */
package health.prescription;

import com.google.gson.annotations.SerializedName;

public class PrescriptionResponse {
    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private PrescriptionRecord data;

    public PrescriptionRecord getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
