/*
 * Holds a refund attached to a PharmacyOrder as Gson maps it, with getters for its date, amounts
 * and transaction id.
 */
package e.n.b.m.order;

import com.google.gson.annotations.SerializedName;

public class Refund {
    @SerializedName("id")
    private int id;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("order_id")
    private String orderId;
    /**
     * order_amount is an int while the wallet and online amounts are strings. An order amount sent
     * with a fraction fails the parse, and the three values cannot be summed without converting
     * the strings.
     */
    @SerializedName("order_amount")
    private int orderAmount;
    @SerializedName("payment_type")
    private String paymentType;
    @SerializedName("payment_status")
    private String paymentStatus;
    @SerializedName("status")
    private String status;
    @SerializedName("failed_reason")
    private String failedReason;
    @SerializedName("wallet_amount")
    private String walletAmount;
    @SerializedName("online_amount")
    private String onlineAmount;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    /**
     * Starts as an empty string, so an absent key gives an empty string rather than null.
     */
    @SerializedName("transaction_id")
    private String transactionId = "";


    public String getCreatedAt() {
        return createdAt;
    }

    public String getOnlineAmount() {
        return onlineAmount;
    }

    public int getOrderAmount() {
        return orderAmount;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getWalletAmount() {
        return walletAmount;
    }
}
