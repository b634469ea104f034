/*
 * Holds one pharmacy order as Gson reads it from the data array of PharmacyOrderResponse:
 * prescription, origin and destination, audio, items, amounts, status, refund, payment and
 * delivery details. Values arrive as strings, except the feedback float, the nested lists and the
 * refund. Getters return them unchanged, without parsing or checks. Defaults differ by group: the
 * payment strings start empty, the lists start null and the rest have no initializer, so what a
 * caller sees for an absent key depends on which group it belongs to.
 */
package e.n.b.m.order;

import health.article.ArticleImage;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PharmacyOrder {
    @SerializedName("prescription_id")
    private String prescriptionId;
    @SerializedName("pharmacy_id")
    private String pharmacyId;
    @SerializedName("order_number")
    private String orderNumber;
    @SerializedName("order_note")
    private String orderNote;

    @SerializedName("origin_user_name")
    private String originUserName;
    @SerializedName("origin_address")
    private String originAddress;
    @SerializedName("destination_user_name")
    private String destinationUserName;
    /**
     * This is a list of addresses, not a single address, and it is null when the reply omits the
     * key. Callers must check before reading an address.
     */
    @SerializedName("destination_address")
    private List<DestinationAddress> destinationAddress = null;

    @SerializedName("audio")
    private String audio;
    @SerializedName("audio_info")
    private String audioInfo;
    /**
     * Both lists are declared as ArrayList and start null, so callers that need an empty list must
     * handle null themselves.
     */
    @SerializedName("order_detail_image")
    private ArrayList<ArticleImage> orderDetailImage = null;
    @SerializedName("manual_order")
    private ArrayList<OrderItem> manualOrder = null;

    @SerializedName("order_type")
    private String orderType;
    @SerializedName("total_days")
    private String totalDays;
    @SerializedName("reminder_days")
    private String reminderDays;
    @SerializedName("order_amount")
    private String orderAmount;
    @SerializedName("order_status")
    private String orderStatus;
    @SerializedName("reject_reason")
    private String rejectReason;

    /**
     * Refund is a nested object with its own amounts. It has no initializer, so it is null unless
     * the reply includes refund.
     */
    @SerializedName("refund")
    private Refund refund;
    @SerializedName("refund_reference_no")
    private String refundReferenceNo;
    @SerializedName("refund_string")
    private String refundString;

    /**
     * An absent order_feedback reads 0.0, the same as a zero that was actually sent.
     */
    @SerializedName("order_feedback")
    private float orderFeedback;
    @SerializedName("order_date")
    private String orderDate;
    @SerializedName("is_paid")
    private String isPaid;
    @SerializedName("reference_code")
    private String referenceCode;
    @SerializedName("payment_url")
    private String paymentUrl;
    /**
     * These payment fields start as empty strings, so an absent key yields an empty string rather
     * than null. A JSON null still sets them to null, so a null check is still needed.
     */
    @SerializedName("payment_status")
    private String paymentStatus = "";
    @SerializedName("transaction_id")
    private String transactionId = "";
    @SerializedName("transaction_datetime")
    private String transactionDatetime = "";
    @SerializedName("payment_order_id")
    private String paymentOrderId;
    @SerializedName("payment_type")
    private String paymentType = "";
    @SerializedName("id")
    private String id;
    @SerializedName("prescription_name")
    private String prescriptionName;
    @SerializedName("allowed_payment_method")
    private String allowedPaymentMethod;
    @SerializedName("delivery_type")
    private String deliveryType;
    /**
     * The delivery price, like order_amount and wallet_amount, is a string and must be parsed
     * before it is added to a total.
     */
    @SerializedName("delivery_price")
    private String deliveryPrice;
    @SerializedName("neighbour_info")
    private String neighbourInfo;
    @SerializedName("mobile_number")
    private String mobileNumber;
    @SerializedName("leaved_with_neighbor")
    private String leavedWithNeighbor;
    /**
     * The field name drops the is_ prefix of its key. The value is a raw string that callers
     * compare as sent.
     */
    @SerializedName("is_buy_from_jan_aushadhi")
    private String buyFromJanAushadhi;
    /**
     * Invoices arrive as a list of Invoice objects with no initializer, so the getter returns null
     * when the key is absent.
     */
    @SerializedName("invoice_image")
    private List<Invoice> invoiceImage;
    @SerializedName("wallet_amount")
    private String walletAmount;
    @SerializedName("unit")
    private String unit;

    public Refund getRefund() {
        return refund;
    }

    public String getRefundString() {
        return refundString;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public String getReminderDays() {
        return reminderDays;
    }

    public String getTotalDays() {
        return totalDays;
    }

    public String getTransactionDatetime() {
        return transactionDatetime;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getWalletAmount() {
        return walletAmount;
    }

    public String getAllowedPaymentMethod() {
        return allowedPaymentMethod;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public List<DestinationAddress> getDestinationAddress() {
        return destinationAddress;
    }

    public String getDestinationUserName() {
        return destinationUserName;
    }

    public List<Invoice> getInvoiceImage() {
        return invoiceImage;
    }

    public String getBuyFromJanAushadhi() {
        return buyFromJanAushadhi;
    }

    public ArrayList<OrderItem> getManualOrder() {
        return manualOrder;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getNeighbourInfo() {
        return neighbourInfo;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public ArrayList<ArticleImage> getOrderDetailImage() {
        return orderDetailImage;
    }

    public float getOrderFeedback() {
        return orderFeedback;
    }

    public String getOrderNote() {
        return orderNote;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public String getOriginUserName() {
        return originUserName;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getPharmacyId() {
        return pharmacyId;
    }

    public String getPrescriptionId() {
        return prescriptionId;
    }

    public String getPrescriptionName() {
        return prescriptionName;
    }

    public String getReferenceCode() {
        return referenceCode;
    }
}
