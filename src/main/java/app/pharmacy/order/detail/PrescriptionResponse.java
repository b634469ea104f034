/*
 * Wraps a prescription-list reply: status code, message, page count and the prescriptions
 * themselves.
 */
package app.pharmacy.order.detail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrescriptionResponse {
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<Prescription> data = null  ;
    @SerializedName("pages")
    private int pages;

    public List<Prescription> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public int getPages() {
        return pages;
    }
}
