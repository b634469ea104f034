/*
 * Holds one postal address with its owner, contact number and map coordinates, filled by Gson from
 * the JSON key named in each field's annotation.
 */
package app.model.address;

import com.google.gson.annotations.SerializedName;

public class Address {


    @SerializedName("user_id")
    private String userId;

    @SerializedName("name")
    private String name;

    /**
     * Latitude and longitude are primitive doubles, so a missing or null key leaves them at 0.0
     * rather than null.
     */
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


}
