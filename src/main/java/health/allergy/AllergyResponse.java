/*
 * Top-level Gson reply for allergies: numeric status, message text and the page under "data",
 * which stays null when that key is absent.
 */
package health.allergy;

import com.google.gson.annotations.SerializedName;

public class AllergyResponse {
    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private AllergyPage data = null;

    public AllergyPage getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
