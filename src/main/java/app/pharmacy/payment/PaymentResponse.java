/*
 * Gson envelope pairing a status and message with one PaymentData.
 */
package app.pharmacy.payment;

import com.google.gson.annotations.SerializedName;

public class PaymentResponse {

    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private PaymentData data;

    public PaymentData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
