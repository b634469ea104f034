/*
 * Gson envelope for the delivery charge list, made of a numeric status, a message with no getter,
 * and the list.
 */
package app.pharmacy.delivery;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class DeliveryChargeResponse {

    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<DeliveryCharge> data = null;

    public List<DeliveryCharge> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

}
