/*
 * Serializable Gson envelope for the city list, made of a numeric status, a message with no
 * getter, and the cities.
 */
package app.pharmacy.location;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class CityListResponse implements Serializable {
    
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<City> data = null;

    public List<City> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }
}
