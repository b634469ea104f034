/*
 * Gson envelope for wallet data, holding a status, a message, and a list of WalletAmount entries.
 */
package app.pharmacy.wallet;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class WalletResponse {
    
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<WalletAmount> data = null;

    public List<WalletAmount> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
    
}
