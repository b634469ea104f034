/*
 * Holds one lab record as Gson fills it from JSON, each field bound to its key by @SerializedName,
 * with the nested state and city objects read into the two inner classes. Most values, prices and
 * flags included, arrive as strings, and the getters return them unparsed. The setters let callers
 * build or change a record by hand. The class and both inner classes implement Serializable, so a
 * whole record, nested objects included, can go through Java serialization.
 */
package app.pharmacy.order.detail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Lab implements Serializable {
    @SerializedName("LabID")
    private String labId;
    @SerializedName("LabName")
    private String labName;
    @SerializedName("Address")
    private String address;
    @SerializedName("Landmark")
    private String landmark;
    @SerializedName("City")
    private int city;
    @SerializedName("State_id")
    private int stateId;
    @SerializedName("State")
    private String state;
    @SerializedName("ZipCode")
    private String zipCode;
    @SerializedName("Lat")
    private String latitude;
    /**
     * Gson matches JSON keys to the annotation string exactly, so this field is filled only from a
     * key spelled Longatude; renaming the Java field does not change which key it reads.
     */
    @SerializedName("Longatude")
    private String longitude;
    @SerializedName("EmailID")
    private String emailId;
    @SerializedName("MobileNo")
    private String mobileNo;
    @SerializedName("CreatedOn")
    private String createdOn;
    @SerializedName("CreatedBy")
    private String createdBy;
    @SerializedName("ModifiedOn")
    private String modifiedOn;
    @SerializedName("ModifiedBy")
    private String modifiedBy;
    @SerializedName("lab_logo")
    private String labLogo;
    /**
     * Read from a nested JSON object rather than a flat value. LabState must stay Serializable,
     * because Java serialization of a Lab throws NotSerializableException if any non-transient
     * field holds an object that is not serializable.
     */
    @SerializedName("state_detail")
    private LabState stateDetail;
    @SerializedName("city_detail")
    private LabCity cityDetail;
    /**
     * Kept as the raw string from the payload, and getIsOpen returns it as is. Callers decide how
     * to interpret it and get null when the key is absent.
     */
    @SerializedName("is_open")
    private String isOpen;
    @SerializedName("collecting_sample")
    private String collectingSample;
    @SerializedName("sample_collect_at_home")
    private String sampleCollectAtHome;
    @SerializedName("collection_home_price")
    private String collectionHomePrice;
    @SerializedName("sample_collection_home_price")
    private String sampleCollectionHomePrice;

    public String getAddress() {
        return address;
    }

    public String getCollectingSample() {
        return collectingSample;
    }

    public String getCollectionHomePrice() {
        return collectionHomePrice;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public String getLabId() {
        return labId;
    }

    public String getLabName() {
        return labName;
    }

    public String getLabLogo() {
        return labLogo;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getSampleCollectionHomePrice() {
        return sampleCollectionHomePrice;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCollectingSample(String collectingSample) {
        this.collectingSample = collectingSample;
    }

    public void setLabId(String labId) {
        this.labId = labId;
    }

    public void setLabName(String labName) {
        this.labName = labName;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setSampleCollectionHomePrice(String sampleCollectionHomePrice) {
        this.sampleCollectionHomePrice = sampleCollectionHomePrice;
    }

    public class LabState implements Serializable {
        @SerializedName("id")
        private int stateId;
        @SerializedName("name")
        private String stateName;
    }

    public class LabCity implements Serializable {
        @SerializedName("id")
        private int cityId;
        @SerializedName("name")
        private String cityName;
    }
}
