/*
 * Gson envelope for the list of references with a numeric status and a message.
 */
package app.pharmacy.reference;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ReferenceResponse {

    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<Reference> data = null;

    public List<Reference> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
