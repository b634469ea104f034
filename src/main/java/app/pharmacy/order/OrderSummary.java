/*
 * Gson fills one order summary with an order id, an order number, an image string and a date
 * string; only the number, image and date have getters, and all are returned as sent.
 */
package app.pharmacy.order;

import com.google.gson.annotations.SerializedName;

public class OrderSummary {

    @SerializedName("order_id")
    private int orderId;

    @SerializedName("order_number")
    private String orderNumber;

    @SerializedName("image")
    private String image;

    @SerializedName("date")
    private String date;

    public String getDate() {
        return date;
    }

    public String getImage() {
        return image;
    }

    public String getOrderNumber() {
        return orderNumber;
    }
}
