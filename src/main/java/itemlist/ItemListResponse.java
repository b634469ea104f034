/*
 * Wraps an item-list reply with a status code, a message and the items; getData returns null if
 * the reply has no data key.
 */
package itemlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemListResponse {
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<Item> data = null;

    public List<Item> getData() {
        return this.data;
    }

    public int getStatus() {
        return status;
    }
}
