/*
 * Wraps a reply that holds one LabPackageDetail with status and message. Data has no initializer,
 * so it is null when the key is missing or null.
 */
package app.pharmacy.order.detail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LabPackageDetailResponse implements Serializable {

    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private LabPackageDetail data;

    public LabPackageDetail getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
