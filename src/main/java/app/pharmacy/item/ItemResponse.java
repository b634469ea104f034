/*
 * Gson envelope for the item list, made of a numeric status, a message and the list of items.
 */
package app.pharmacy.item;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ItemResponse {
    
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<Item> data = null;


    public List<Item> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

}
