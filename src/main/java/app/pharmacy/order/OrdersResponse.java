/*
 * Gson fills this tree from an orders reply. The data block holds a list of ongoing orders as
 * OrderStatusItem entries and one completed order as an OrderDetail. Callers reach them through
 * getData, then getOngoingOrders or getCompletedOrder. Either may be null when the reply omits its
 * key, because nothing here sets defaults.
 */
package app.pharmacy.order;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrdersResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private OrdersData data;

    public OrdersData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Describes the completed order. Here order_from_id maps to an int, while OrderStatusItem maps
     * the same key to a String, so values cannot be copied between the two types without
     * conversion.
     */
    public class OrderDetail {

        @SerializedName("order_id")
        private int orderId;

        @SerializedName("order_from_id")
        private int orderFromId;

        @SerializedName("order_number")
        private String orderNumber;

        @SerializedName("order_type")
        private String orderType;

        @SerializedName("order_from")
        private String orderFrom;

        public int getOrderFromId() {
            return orderFromId;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getOrderType() {
            return orderType;
        }

    }

    /**
     * One ongoing order with its number, status and type; its origin, message and payment status
     * are mapped but have no getters.
     */
    public class OrderStatusItem {

        @SerializedName("order_id")
        private int orderId;

        @SerializedName("order_from_id")
        private String orderFromId;

        @SerializedName("order_number")
        private String orderNumber;

        @SerializedName("order_type")
        private String orderType;

        @SerializedName("order_from")
        private String orderFrom;

        @SerializedName("order_status")
        private String orderStatus;

        @SerializedName("message")
        private String message;

        @SerializedName("payment_status")
        private String paymentStatus;

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderType() {
            return orderType;
        }
    }

    public class OrdersData {

        /**
         * ongoing_order must be a JSON array and completed_order a single object; a reply with the
         * wrong shape for either key makes Gson fail to map it.
         */
        @SerializedName("ongoing_order")
        private ArrayList<OrderStatusItem> ongoingOrders;

        @SerializedName("completed_order")
        private OrderDetail completedOrder;

        public OrderDetail getCompletedOrder() {
            return completedOrder;
        }

        public ArrayList<OrderStatusItem> getOngoingOrders() {
            return ongoingOrders;
        }
    }
}
