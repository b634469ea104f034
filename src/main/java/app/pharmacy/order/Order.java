/*
 * Serializable Gson model of one order. It holds the delivery address, status, prescription, lab
 * and package details, order identifiers and type, and wallet, amount and payment fields. Nested
 * detail objects start as empty instances, so their getters return non-null when the keys are
 * absent. Only a subset of fields has getters.
 */
package app.pharmacy.order;

import app.model.city.SavedAddress;
import app.pharmacy.order.detail.Lab;
import app.pharmacy.order.detail.PackageInfo;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {

    @SerializedName("user_address")
    private SavedAddress userAddress;
    @SerializedName("order_status")
    private ServiceStatus orderStatus = new ServiceStatus();
    @SerializedName("prescription_files")
    private List<String> prescriptionFiles = null;
    @SerializedName("prescription_detail")
    private TestPackageDetail prescriptionDetail = new TestPackageDetail();
    /**
     * Defaults to an empty Lab; getLabDetail is non-null unless the JSON sends an explicit null.
     */
    @SerializedName("lab_detail")
    private Lab labDetail = new Lab();
    /**
     * Defaults to an empty PackageInfo, with the same null rule as labDetail.
     */
    @SerializedName("package_detail")
    private PackageInfo packageDetail = new PackageInfo();
    @SerializedName("reference_doctor")
    private String referenceDoctor;
    @SerializedName("prescription_note")
    private String prescriptionNote;
    @SerializedName("order_id")
    private int orderId;
    @SerializedName("order_number")
    private String orderNumber;
    @SerializedName("order_type")
    private String orderType;
    @SerializedName("prescription_id")
    private String prescriptionId;
    @SerializedName("package_id")
    private String packageId;
    @SerializedName("wallet_used")
    private String walletUsed;
    @SerializedName("patient_address_id")
    private String patientAddressId;
    @SerializedName("sample_collect_at")
    private String sampleCollectAt;
    /**
     * The serialized name differs in spelling from the field name, and only the annotation string
     * decides which JSON key fills this field.
     */
    @SerializedName("amout_paid_from_wallet")
    private String amountPaidFromWallet;
    /**
     * Amounts are kept as strings and never parsed here; convert them before doing any arithmetic.
     */
    @SerializedName("order_amount")
    private String orderAmount;
    @SerializedName("net_payable_amount")
    private String netPayableAmount;
    @SerializedName("payment_type")
    private String paymentType;
    @SerializedName("payment_status")
    private String paymentStatus;
    @SerializedName("is_direct_booked")
    private String isDirectBooked;
    @SerializedName("price_for_sample_pickup")
    private String priceForSamplePickup;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("rejected_reason")
    private String rejectedReason;
    @SerializedName("prescription_name")
    private String prescriptionName;

    public Lab getLabDetail() {
        return labDetail;
    }

    public String getOrderType() {
        return orderType;
    }

    public PackageInfo getPackageDetail() {
        return packageDetail;
    }

    public List<String> getPrescriptionFiles() {
        return prescriptionFiles;
    }

    public String getPrescriptionId() {
        return prescriptionId;
    }

    public String getPrescriptionName() {
        return prescriptionName;
    }

    public String getPrescriptionNote() {
        return prescriptionNote;
    }

    public String getSampleCollectAt() {
        return sampleCollectAt;
    }

    public SavedAddress getUserAddress() {
        return userAddress;
    }
}
