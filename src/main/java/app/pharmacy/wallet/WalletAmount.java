/*
 * Gson model of a wallet balance entry; the total is an unparsed string and is_amount has no
 * getter.
 */
package app.pharmacy.wallet;

import com.google.gson.annotations.SerializedName;

public class WalletAmount {

    @SerializedName("total_wallet_amount")
    private String totalWalletAmount;
    @SerializedName("is_amount")
    private String isAmount;

    public String getTotalWalletAmount() {
        return totalWalletAmount;
    }

}
