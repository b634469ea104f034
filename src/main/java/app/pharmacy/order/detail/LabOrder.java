/*
 * Holds one lab order's details as Gson reads them from JSON, with each field bound to its key by
 * @SerializedName and exposed only through getters. A LabOrderResponse carries one of these as its
 * data. Nested parts such as status, lab, package, refund and prescription detail are built up
 * front, so callers can read them without null checks when the reply leaves their keys out. The
 * class is Serializable, so every non-null object it holds must also be Serializable for Java
 * serialization to succeed.
 */
package app.pharmacy.order.detail;

import app.pharmacy.order.ServiceStatus;
import app.pharmacy.order.TestPackageDetail;
import app.model.city.SavedAddress;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LabOrder implements Serializable {

    @SerializedName("order_id")
    private String orderId;
    @SerializedName("user_address")
    private SavedAddress userAddress;
    @SerializedName("order_number")
    private String orderNumber;
    @SerializedName("order_type")
    private String orderType;
    @SerializedName("package_id")
    private String packageId;
    /**
     * Amounts are kept as the strings the server sends, not as numbers. Any arithmetic needs
     * parsing first, and a blank or non-numeric value fails at that point rather than when the
     * JSON is read.
     */
    @SerializedName("order_amount")
    private String orderAmount;
    @SerializedName("wallet_used")
    private String walletUsed;
    /**
     * The key must match the JSON text exactly as written here, spelling included. Renaming the
     * Java field is harmless, but changing this string stops the wallet amount from being read.
     */
    @SerializedName("amout_paid_from_wallet")
    private String amountPaidFromWallet;
    @SerializedName("net_payable_amount")
    private String netPayableAmount;
    @SerializedName("payment_type")
    private String paymentType;
    @SerializedName("payment_status")
    private String paymentStatus;
    @SerializedName("transaction_id")
    private String transactionId;
    @SerializedName("transaction_datetime")
    private String transactionDatetime;
    @SerializedName("patient_address_id")
    private String patientAddressId;
    @SerializedName("prescription_note")
    private String prescriptionNote;
    @SerializedName("prescription_name")
    private String prescriptionName;
    @SerializedName("sample_collect_at")
    private String sampleCollectAt;
    @SerializedName("reference_doctor")
    private String referenceDoctor;
    @SerializedName("prescription_id")
    private String prescriptionId;
    @SerializedName("price_for_sample_pickup")
    private String priceForSamplePickup;
    /**
     * Both feedback values are floats, so a missing key leaves 0.0, which cannot be told apart
     * from a zero the server actually sent.
     */
    @SerializedName("ord_feedback")
    private float ordFeedback;
    @SerializedName("is_feedback")
    private float isFeedback;
    @SerializedName("invoice_doc")
    private String invoiceDoc;
    @SerializedName("reports_doc")
    private String reportsDoc;
    /**
     * Starts as an empty ServiceStatus, so an absent key still gives callers an object. A key sent
     * as JSON null overwrites this with null.
     */
    @SerializedName("order_status")
    private ServiceStatus orderStatus = new ServiceStatus();
    /**
     * Unlike the nested objects, this list starts as null, so a reply without the key gives
     * callers null rather than an empty list.
     */
    @SerializedName("prescription_files")
    private List<String> prescriptionFiles = null;
    @SerializedName("lab_detail")
    private Lab labDetail = new Lab();
    @SerializedName("package_detail")
    private PackageInfo packageDetail = new PackageInfo();
    /**
     * RefundDetail is a non-static inner class, so this default instance is tied to the order that
     * creates it.
     */
    @SerializedName("refund_detail")
    private RefundDetail refundDetail = new RefundDetail();
    @SerializedName("prescription_detail")
    private TestPackageDetail prescriptionDetail = new TestPackageDetail();

    @SerializedName("rejected_reason")
    private String rejectedReason;

    public String getAmountPaidFromWallet() {
        return amountPaidFromWallet;
    }

    public String getInvoiceDoc() {
        return invoiceDoc;
    }

    public String getWalletUsed() {
        return walletUsed;
    }

    public float getIsFeedback() {
        return isFeedback;
    }

    public Lab getLabDetail() {
        return labDetail;
    }

    public String getNetPayableAmount() {
        return netPayableAmount;
    }

    public float getOrdFeedback() {
        return ordFeedback;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public ServiceStatus getOrderStatus() {
        return orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public PackageInfo getPackageDetail() {
        return packageDetail;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public List<String> getPrescriptionFiles() {
        return prescriptionFiles;
    }

    public TestPackageDetail getPrescriptionDetail() {
        return prescriptionDetail;
    }

    public String getPrescriptionName() {
        return prescriptionName;
    }

    public String getPrescriptionNote() {
        return prescriptionNote;
    }

    public String getPriceForSamplePickup() {
        return priceForSamplePickup;
    }

    public RefundDetail getRefundDetail() {
        return refundDetail;
    }

    public String getReportsDoc() {
        return reportsDoc;
    }

    public String getSampleCollectAt() {
        return sampleCollectAt;
    }

    public String getTransactionDatetime() {
        return transactionDatetime;
    }

    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Returns the rejected_reason value under a getter name that differs from the field name.
     */
    public String getRejectedReasonText() {
        return rejectedReason;
    }

    public SavedAddress getUserAddress() {
        return userAddress;
    }

    public String getPrescriptionId() {
        return prescriptionId;
    }

    public String getPackageId() {
        return packageId;
    }

    /**
     * Refund data nested inside an order. As a non-static inner class, each instance keeps a
     * hidden reference to an enclosing LabOrder, so Java serialization of a RefundDetail also
     * writes that order.
     */
    public class RefundDetail implements Serializable {
        @SerializedName("refund_id")
        private String refundId;
        @SerializedName("refund_amount")
        private String refundAmount;
        @SerializedName("date_time")
        private String dateTime;

        public String getDateTime() {
            return dateTime;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public String getRefundId() {
            return refundId;
        }

        @SerializedName("wallet_amount")
        private String walletAmount;

        public String getWalletAmount() {
            return walletAmount;
        }

        @SerializedName("refund_mode")
        private String refundMode;
        @SerializedName("refund_charge")
        private String refundCharge;

        public String getRefundMode() {
            return refundMode;
        }

        public String getRefundCharge() {
            return refundCharge;
        }
    }
}
