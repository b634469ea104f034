/*
 * Collects what an order submission needs and makes it Parcelable so it can cross Android
 * component boundaries. That includes contact and address fields, prescription and test details,
 * coupon and payment choices, an image Uri, uploaded files and medicine attachments. writeToParcel
 * and the Parcel constructor must handle the fields in exactly the same order with matching types,
 * because a Parcel carries no field names. CREATOR links the two for the framework. A freshly
 * built request has empty strings and empty lists, not nulls, apart from imageUri.
 */
package app.pharmacy.order;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OrderRequest implements Parcelable {

    public String name = "";
    public String phone = "";
    public String email = "";
    public String address = "";
    public String city = "";

    public String landmark = "";
    public String pincode = "";

    public String note = "";
    public String prescriptionDate = "";
    public String doctorName = "";
    public String clinicName = "";
    public String patientName = "";
    public String testName = "";
    public String sampleType = "";
    public String reportDate = "";

    public String couponCode = "";
    public String paymentMode = "";

    public Uri imageUri = null;
    public List<UploadFile> items = new ArrayList<>();

    public boolean isUrgent = false;
    public boolean isHomeCollection = false;


    public String slot = "";
    public String remarks = "";
    public String orderRef = "";

    public List<MedicineOrder> attachments = new ArrayList<>();

    /** The saved prescription's id, sent as prescription_id. */
    public String deliveryType = "";

    /**
     * No-argument constructor for building a request field by field on top of the defaults above.
     */
    public OrderRequest() {

    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Adding, removing or reordering
     * one read without the matching write shifts every later value into the wrong field.
     */
    public OrderRequest(Parcel in) {
        this.name = in.readString();
        this.phone = in.readString();
        this.email = in.readString();
        this.address = in.readString();
        this.city = in.readString();
        // Lists are rebuilt through each element type's CREATOR, so UploadFile and MedicineOrder
        // must themselves be Parcelable.
        this.items = in.createTypedArrayList(UploadFile.CREATOR);
        this.pincode = in.readString();
        this.landmark = in.readString();
        // Passing Uri's class loader lets the framework create whichever concrete Uri subclass was
        // written.
        this.imageUri = in.readParcelable(Uri.class.getClassLoader());
        this.note = in.readString();
        this.prescriptionDate = in.readString();
        this.doctorName = in.readString();
        this.clinicName = in.readString();
        this.patientName = in.readString();
        this.testName = in.readString();
        this.sampleType = in.readString();
        this.reportDate = in.readString();
        this.couponCode = in.readString();
        this.paymentMode = in.readString();
        // Booleans travel as single bytes, and any nonzero byte reads back as true, matching the 1
        // or 0 written below.
        this.isUrgent = in.readByte() != 0;
        this.isHomeCollection = in.readByte() != 0;
        this.slot = in.readString();
        this.remarks = in.readString();
        this.attachments = in.createTypedArrayList(MedicineOrder.CREATOR);
        this.orderRef = in.readString();
        this.deliveryType = in.readString();
    }

    /**
     * Returns 0 because no file descriptors or other special objects are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.email);
        dest.writeString(this.address);
        dest.writeString(this.city);
        dest.writeTypedList(this.items);
        dest.writeString(this.pincode);
        dest.writeString(this.landmark);
        // Flags are forwarded so the nested Uri is written in the same context as this object.
        dest.writeParcelable(this.imageUri, flags);
        dest.writeString(this.note);
        dest.writeString(this.prescriptionDate);
        dest.writeString(this.doctorName);
        dest.writeString(this.clinicName);
        dest.writeString(this.patientName);
        dest.writeString(this.testName);
        dest.writeString(this.sampleType);
        dest.writeString(this.reportDate);
        dest.writeString(this.couponCode);
        dest.writeString(this.paymentMode);
        // True is written as byte 1 and false as 0; for example, isUrgent=true and
        // isHomeCollection=false write 1 and then 0.
        dest.writeByte(this.isUrgent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHomeCollection ? (byte) 1 : (byte) 0);
        dest.writeString(this.slot);
        dest.writeString(this.remarks);
        dest.writeTypedList(this.attachments);
        dest.writeString(this.orderRef);
        // This is the last value written. A new field appended here must also be read last in the
        // Parcel constructor so both sides stay aligned.
        dest.writeString(this.deliveryType);
    }

    /**
     * The framework calls createFromParcel to rebuild a request and newArray to allocate a typed
     * array of them.
     */
    public static final Creator<OrderRequest> CREATOR = new Creator<OrderRequest>() {
        @Override
        public OrderRequest createFromParcel(Parcel source) {
            return new OrderRequest(source);
        }

        @Override
        public OrderRequest[] newArray(int size) {
            return new OrderRequest[size];
        }
    };
}
