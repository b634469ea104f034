/*
 * Represents one saved delivery address from the server, read by Gson through the annotated keys
 * and passed between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * form a pair: writeToParcel flattens the fields in a fixed order, and the constructor, reached
 * through CREATOR, reads them back in that same order. setIsDefault is the only method that
 * changes a field after construction.
 */
package app.model.city;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SavedAddress implements Parcelable {

    @SerializedName("id")
    private String addressId;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("name")
    private String name;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("mobileno")
    private String mobileNumber;

    @SerializedName("blockno")
    private String blockNumber;

    @SerializedName("streetname")
    private String streetName;

    @SerializedName("city")
    private String city;

    @SerializedName("pincode")
    private String pincode;


    @SerializedName("locality")
    private String locality;

    @SerializedName("address")
    private String address;
    @SerializedName("landmark")
    private String landmark;

    /**
     * The default flag is kept as a String, not a boolean, so it holds the JSON value as text, and
     * setIsDefault replaces it as text.
     */
    @SerializedName("default")
    private String isDefault;

    /**
     * Order-medicine permission is an int that stays 0 when the key is absent, while the lab-order
     * permission below is a String; the Parcel methods use readInt/writeInt and
     * readString/writeString to match each type.
     */
    @SerializedName("is_order_medicine_allow")
    private int isOrderMedicineAllowed;
    @SerializedName("is_lab_order_allow")
    private String isLabOrderAllowed;

    /**
     * Rebuilds an address by reading values in exactly the order writeToParcel wrote them; this
     * order differs from field declaration order, and any added field must sit at the same
     * position in both methods, or every later value shifts into the wrong field.
     */
    public SavedAddress(Parcel in) {
        addressId = in.readString();
        locality = in.readString();
        address = in.readString();
        userId = in.readString();
        name = in.readString();
        mobileNumber = in.readString();
        blockNumber = in.readString();
        streetName = in.readString();
        city = in.readString();
        pincode = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        landmark = in.readString();
        isDefault = in.readString();
        isOrderMedicineAllowed = in.readInt();
        isLabOrderAllowed = in.readString();
    }

    public String getAddress() {
        return address;
    }

    public String getBlockNumber() {
        return blockNumber;
    }

    /**
     * Lets Android recreate SavedAddress objects and arrays from a Parcel; createFromParcel hands
     * the Parcel straight to the Parcel constructor.
     */
    public static final Creator<SavedAddress> CREATOR = new Creator<SavedAddress>() {
        @Override
        public SavedAddress createFromParcel(Parcel in) {
            return new SavedAddress(in);
        }

        @Override
        public SavedAddress[] newArray(int size) {
            return new SavedAddress[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCity() {
        return city;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getIsLabOrderAllowed() {
        return isLabOrderAllowed;
    }

    public int getIsOrderMedicineAllowed() {
        return isOrderMedicineAllowed;
    }

    public String getLandmark() {
        return landmark;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLocality() {
        return locality;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMobileNumber() {
        return mobileNumber;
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

    public String getUserId() {
        return userId;
    }

    /**
     * Writes ten strings, then the two coordinates as doubles, then landmark, the default flag,
     * the int permission and the lab permission; a Parcel keeps no names, so only this sequence
     * tells the reader which value is which.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(addressId);
        dest.writeString(locality);
        dest.writeString(address);
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(mobileNumber);
        dest.writeString(blockNumber);
        dest.writeString(streetName);
        dest.writeString(city);
        dest.writeString(pincode);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(landmark);
        dest.writeString(isDefault);
        dest.writeInt(isOrderMedicineAllowed);
        dest.writeString(isLabOrderAllowed);
    }

    /**
     * Updates this object's default flag only; other SavedAddress objects are left unchanged.
     */
    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
