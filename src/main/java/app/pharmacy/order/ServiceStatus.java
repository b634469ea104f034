/*
 * Gson fills one service entry with a slug string, an integer status and a current-status text,
 * and the getters return all three unchanged.
 */
package app.pharmacy.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceStatus implements Serializable {

    @SerializedName("slug")
    private String slug;

    @SerializedName("status")
    private int status;

    @SerializedName("current_status")
    private String currentStatus;

    public String getCurrentStatus() {
        return currentStatus;
    }

    public String getSlug() {
        return slug;
    }

    public int getStatus() {
        return status;
    }
}
