/*
 * Serializable Gson envelope wrapping one Order with a numeric status and a message.
 */
package app.pharmacy.order;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class OrderResponse implements Serializable {
    
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Order data = null;
    
    public Order getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
