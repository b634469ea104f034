/*
 * Wraps a reply that carries one LabOrder with a status code and message. Data stays null when the
 * key is absent, and status reads 0 when it is missing.
 */
package app.pharmacy.order.detail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LabOrderResponse implements Serializable {

    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private LabOrder data = null;

    public LabOrder getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
