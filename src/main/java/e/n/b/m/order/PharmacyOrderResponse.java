/*
 * Wraps a reply that lists PharmacyOrder entries with status and message. Data is null when the
 * key is absent, and this reply has no page count.
 */
package e.n.b.m.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PharmacyOrderResponse {
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<PharmacyOrder> data = null;

    public List<PharmacyOrder> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
