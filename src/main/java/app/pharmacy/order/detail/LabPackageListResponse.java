/*
 * Wraps a paged reply that lists LabPackage entries. Unlike the other list replies, data starts as
 * an empty ArrayList, so an absent key gives an empty list. This class is not Serializable.
 */
package app.pharmacy.order.detail;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LabPackageListResponse {

    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("pages")
    private int pages;
    @SerializedName("data")
    private ArrayList<LabPackage> data = new ArrayList<>();

    public int getPages() {
        return pages;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<LabPackage> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }
}
