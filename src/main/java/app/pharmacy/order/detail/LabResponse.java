/*
 * Wraps a lab-list reply with its status, message, page count and labs, all read-only once Gson
 * fills them.
 */
package app.pharmacy.order.detail;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LabResponse {
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private ArrayList<Lab> data = new ArrayList<>();
    @SerializedName("pages")
    private int pages;

    public ArrayList<Lab> getData() {
        return this.data;
    }

    public int getPages() {
        return this.pages;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
