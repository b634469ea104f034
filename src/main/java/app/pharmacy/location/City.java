/*
 * Serializable Gson model of a city with its id, parent state id and locality names; the state id
 * is parsed but has no getter.
 */
package app.pharmacy.location;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class City implements Serializable {
    
    @SerializedName("id")
    private String id;
    @SerializedName("state_id")
    private String stateId;
    @SerializedName("name")
    private String name;
    @SerializedName("locality")
    private List<String> locality = null;


    public String getId() {
        return id;
    }
    
    public List<String> getLocality() {
        return locality;
    }

    public String getName() {
        return name;
    }
}
