/*
 * Carries a reply listing saved addresses: status and message, the default city's id and name, and
 * the entries under "data", which Gson reads as SavedAddress objects.
 */
package app.model.city;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityResponse {

    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getDefaultCityId() {
        return defaultCityId;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public List<SavedAddress> getCities() {
        return cities;
    }

    @SerializedName("message")
    private String message;

    @SerializedName("default_city_id")
    private int defaultCityId;

    @SerializedName("default_city_name")
    private String defaultCityName;


    /**
     * Stays null when the reply has no "data" key or sends null there, so callers of getCities
     * must allow for null.
     */
    @SerializedName("data")
    private List<SavedAddress> cities = null;

}
