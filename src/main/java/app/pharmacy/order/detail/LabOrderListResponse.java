/*
 * Wraps a paged reply that lists lab order summaries, with status, message and a page count. Data
 * starts as null, so a reply without that key yields null.
 */
package app.pharmacy.order.detail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LabOrderListResponse implements Serializable {

    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("pages")
    private int pages;
    @SerializedName("data")
    private List<LabOrderSummary> data = null;

    public List<LabOrderSummary> getData() {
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
