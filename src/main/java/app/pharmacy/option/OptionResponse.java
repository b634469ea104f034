/*
 * Gson envelope for a list of options with a numeric status and a message that has no getter.
 */
package app.pharmacy.option;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class OptionResponse {

    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<Option> data = null;

    public List<Option> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

}
