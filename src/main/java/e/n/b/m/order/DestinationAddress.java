/*
 * Holds one delivery address of a PharmacyOrder, mapped field by field from JSON by Gson, with
 * getters for the parts callers read.
 */
package e.n.b.m.order;

import com.google.gson.annotations.SerializedName;

public class DestinationAddress {
    @SerializedName("address_id")
    private String addressId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("locality")
    private String locality;
    @SerializedName("address")
    private String address;
    @SerializedName("name")
    private String name;
    @SerializedName("mobileno")
    private String mobileNo;
    @SerializedName("blockno")
    private String blockNo;
    @SerializedName("streetname")
    private String streetName;
    @SerializedName("city")
    private String city;
    /**
     * The pincode stays a string, so its text is kept exactly as sent, leading zeros included.
     */
    @SerializedName("pincode")
    private String pincode;
    /**
     * Coordinates are floats, which hold about seven significant digits, so a coordinate sent with
     * more digits is rounded. An absent coordinate reads 0.0.
     */
    @SerializedName("latitude")
    private float latitude;
    @SerializedName("longitude")
    private float longitude;
    @SerializedName("landmark")
    private String landmark;

    public String getAddress() {
        return address;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getBlockNo() {
        return blockNo;
    }

    public String getCity() {
        return city;
    }

    public String getLandmark() {
        return landmark;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getPincode() {
        return pincode;
    }

    public String getStreetName() {
        return streetName;
    }
}
