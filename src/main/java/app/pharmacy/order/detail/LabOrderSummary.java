/*
 * Holds one row of a lab order list, filled by Gson from the data array of LabOrderListResponse.
 * It carries fewer fields than LabOrder and uses different keys for some values
 * (prescription_notes, order_price, current_status), so the two classes are not interchangeable.
 * Values are read-only through getters. The nested list and objects start non-null, so absent keys
 * do not leave null references.
 */
package app.pharmacy.order.detail;

import app.pharmacy.order.ServiceStatus;
import app.pharmacy.order.TestPackage;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LabOrderSummary implements Serializable {

    /**
     * The row id is an int, while order_id is kept as a string. An id sent as a non-integer number
     * makes Gson fail the whole parse, and an absent id reads 0.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("lab_id")
    private String labId;
    @SerializedName("prescription_notes")
    private String prescriptionNotes;
    @SerializedName("prescription_name")
    private String prescriptionName;
    @SerializedName("reference_doctor")
    private String referenceDoctor;
    @SerializedName("package_id")
    private String packageId;
    @SerializedName("test_at")
    private String testAt;
    @SerializedName("user_address_id")
    private String userAddressId;
    @SerializedName("price_for_sample_pickup")
    private String priceForSamplePickup;
    @SerializedName("order_type")
    private String orderType;
    @SerializedName("payment_type")
    private String paymentType;
    @SerializedName("payment_status")
    private String paymentStatus;
    @SerializedName("order_number")
    private String orderNumber;

    @SerializedName("prescription_id")
    private String prescriptionId;
    @SerializedName("use_wallet")
    private String useWallet;
    @SerializedName("order_price")
    private String orderPrice;
    @SerializedName("net_payable_amount")
    private String netPayableAmount;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * The getter returns this same list, not a copy, so callers that add or remove URLs change the
     * summary itself.
     */
    @SerializedName("prescription_url")
    private ArrayList<String> prescriptionUrl = new ArrayList<>();

    @SerializedName("current_status")
    private ServiceStatus currentStatus = new ServiceStatus();

    /**
     * TestPackage and Lab start as fresh objects from their no-argument constructors. A JSON null
     * for either key still leaves null here.
     */
    @SerializedName("quote_detail")
    private TestPackage quoteDetail = new TestPackage();
    @SerializedName("lab_detail")
    private Lab labDetail = new Lab();

    public String getCreatedAt() {
        return createdAt;
    }

    public ServiceStatus getCurrentStatus() {
        return currentStatus;
    }

    public Lab getLabDetail() {
        return labDetail;
    }

    public String getLabId() {
        return labId;
    }

    public String getNetPayableAmount() {
        return netPayableAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPrescriptionId() {
        return prescriptionId;
    }

    public String getPrescriptionName() {
        return prescriptionName;
    }

    public String getPrescriptionNotes() {
        return prescriptionNotes;
    }

    public ArrayList<String> getPrescriptionUrl() {
        return prescriptionUrl;
    }

    public String getPriceForSamplePickup() {
        return priceForSamplePickup;
    }

    public TestPackage getQuoteDetail() {
        return quoteDetail;
    }

    public String getReferenceDoctor() {
        return referenceDoctor;
    }
}
