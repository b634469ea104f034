/*
 * Holds one order as Gson reads it from JSON: identifiers, pharmacy details, status, date,
 * discount bounds, payment fields and a list of prescription images. Every scalar is kept as a
 * string, amounts and flags included, so callers parse them where they need numbers. The class has
 * only getters, so an Order is read-only once filled.
 */
package order;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import health.article.ArticleImage;

public class Order {
    @SerializedName("id")
    private String orderId;
    @SerializedName("order_number")
    private String orderNumber;
    @SerializedName("pharmacy")
    private String pharmacy;
    @SerializedName("pharmacy_address")
    private String pharmacyAddress;
    @SerializedName("mobile_number")
    private String mobileNumber;
    @SerializedName("discount")
    private String discount;
    @SerializedName("order_status")
    private String orderStatus;
    @SerializedName("order_date")
    private String orderDate;

    @SerializedName("delivery_type")
    private String deliveryType;
    @SerializedName("prescription_name")
    private String prescriptionName;
    @SerializedName("is_paid")
    private String isPaid;
    @SerializedName("allowed_payment_method")
    private String allowedPaymentMethod;
    @SerializedName("discount_min")
    private String discountMin;
    @SerializedName("discount_max")
    private String discountMax;
    @SerializedName("prescription")
    private ArrayList<ArticleImage> prescription = null;
    @SerializedName("payment_status")
    private String paymentStatus = "";
    @SerializedName("net_payable_amount")
    private String netPayableAmount = "";
    @SerializedName("payment_type")
    private String paymentType = "";

    public String getAllowedPaymentMethod() {
        return allowedPaymentMethod;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscountMax() {
        return discountMax;
    }

    public String getDiscountMin() {
        return discountMin;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getNetPayableAmount() {
        return netPayableAmount;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPharmacy() {
        return pharmacy;
    }

    public String getPharmacyAddress() {
        return pharmacyAddress;
    }

    public ArrayList<ArticleImage> getPrescription() {
        return prescription;
    }
}
