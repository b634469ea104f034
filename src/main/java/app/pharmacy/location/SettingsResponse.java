/*
 * Serializable Gson envelope holding a status, a message with no getter, and one Settings object.
 */
package app.pharmacy.location;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SettingsResponse implements Serializable {
    
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Settings data = new Settings();
    
    public Settings getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }
}
