/*
 * Gson model of a payment payload with payment and order ids, a payment URL, order number,
 * pharmacy name and message. Only the order id, URL and pharmacy name have getters.
 */
package app.pharmacy.payment;

import com.google.gson.annotations.SerializedName;

public class PaymentData {

    @SerializedName("payment_order_id")
    private String paymentOrderId;
    /**
     * A string here, while Order keeps its order id as an int, so compare the two with care.
     */
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("payment_url")
    private String paymentUrl;
    @SerializedName("order_number")
    private String orderNumber;
    @SerializedName("pharmacy_name")
    private String pharmacyName;
    @SerializedName("order_message")
    private String orderMessage;

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public String getPharmacyName() {
        return pharmacyName;
    }

}
