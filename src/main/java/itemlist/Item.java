package itemlist;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the get_order_status reply (ItemListResponse.data). The order status is read under
 * two names, getStatus() and getOrderStatus(); both return the same field.
 */
public class Item {
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("pharmacy_name")
    private String pharmacyName;
    @SerializedName("order_status")
    private String orderStatus;

    public String getOrderId() {
        return orderId;
    }

    public String getPharmacyName() {
        return pharmacyName;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getStatus() {
        return orderStatus;
    }
}
