/*
 * Wraps a paged pharmacy reply with a status code and message; getData returns the PharmacyPage,
 * or null when the reply has no data key.
 */
package pharmacy;

import com.google.gson.annotations.SerializedName;

public class PharmacyPageResponse {
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private PharmacyPage data = null;

    public PharmacyPage getData() { return this.data; }

    public String getMessage() {
        return this.message;
    }

    public int getStatus() {
        return this.status;
    }
}
