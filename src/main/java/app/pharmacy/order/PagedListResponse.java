/*
 * Wraps a coupon page reply with a status code, a message and a PagedList that stays null unless
 * Gson finds a data key.
 */
package app.pharmacy.order;

import com.google.gson.annotations.SerializedName;

public class PagedListResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private PagedList data = null;

    public PagedList getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
