/*
 * Wraps a paged order reply; getData returns the OrderPage, or null when the reply carries no data
 * key.
 */
package order;

import com.google.gson.annotations.SerializedName;

public class OrderPageResponse {
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private OrderPage data = null;

    public OrderPage getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
