/*
 * Gson fills this from a payment reply. It holds a status and a message, plus a PaymentData block
 * with an amount and a code.
 */
package app.pharmacy.order;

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

    /**
     * Inner class reached through getData; both fields are text, so callers parse amount before
     * doing any arithmetic.
     */
    public class PaymentData {

        @SerializedName("amount")
        private String amount;

        @SerializedName("code")
        private String code;

        public String getAmount() {
            return amount;
        }

        public String getCode() {
            return code;
        }
    }
}
