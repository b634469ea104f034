/*
 * Gson fills this tree from an invoice reply. InvoiceResponse wraps a status, a message and an
 * InvoiceData. InvoiceData holds a list of InvoiceItem lines and one InvoiceBreakdown of totals.
 * Amounts and flags all arrive as strings, so callers format or parse them. Each class implements
 * Serializable, and because the nested classes are inner classes, each one carries a reference to
 * its enclosing InvoiceResponse when serialized.
 */
package app.pharmacy.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class InvoiceResponse implements Serializable {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private InvoiceData data;

    public InvoiceData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public class InvoiceData implements Serializable {

        /**
         * Calculation lines come as an ordered array of key, slug and value triples, so a screen
         * can list charges in the order the server sends them without knowing them in advance.
         */
        @SerializedName("calculation")
        private ArrayList<InvoiceItem> calculations;

        @SerializedName("result")
        private InvoiceBreakdown result;

        public ArrayList<InvoiceItem> getCalculations() {
            return calculations;
        }

        public InvoiceBreakdown getResult() {
            return result;
        }
    }

    /**
     * Totals for one invoice. Flag fields such as is_coupon_used are strings too, so a caller
     * tests their text rather than a boolean.
     */
    public class InvoiceBreakdown implements Serializable {

        @SerializedName("order_amount")
        private String orderAmount;

        @SerializedName("pharmacy_discount_amount")
        private String pharmacyDiscountAmount;

        /**
         * The discount percentage is kept beside the discount amount, and nothing here checks that
         * the two agree.
         */
        @SerializedName("pharmacy_discount_per")
        private String pharmacyDiscountPercent;

        @SerializedName("coupon_code_used")
        private String couponCode;

        @SerializedName("health_arena_discount")
        private String healthArenaDiscount;

        @SerializedName("health_arena_discount_amount")
        private String healthArenaDiscountAmount;

        @SerializedName("applied_coupon_amount")
        private String appliedCouponAmount;

        /**
         * The amount to pay arrives already computed; this class does no arithmetic, so the amount
         * is never rebuilt from the other fields.
         */
        @SerializedName("net_payable_amount")
        private String netPayableAmount;

        @SerializedName("is_coupon_used")
        private String couponUsed;

        @SerializedName("is_health_arena_discount")
        private String healthArenaDiscountUsed;

        /**
         * The wallet flag, the wallet amount and the UPI amount are separate strings, and any
         * split between them comes from the reply as is.
         */
        @SerializedName("wallet_used")
        private String walletUsed;

        @SerializedName("wallet_paid_amount")
        private String walletPaidAmount;

        @SerializedName("upi_paid_amount")
        private String upiPaidAmount;

        public String getAppliedCouponAmount() {
            return appliedCouponAmount;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getHealthArenaDiscountAmount() {
            return healthArenaDiscountAmount;
        }

        public String getCouponUsed() {
            return couponUsed;
        }

        public String getHealthArenaDiscountUsed() {
            return healthArenaDiscountUsed;
        }

        public String getNetPayableAmount() {
            return netPayableAmount;
        }

        public String getWalletPaidAmount() {
            return walletPaidAmount;
        }

        public String getWalletUsed() {
            return walletUsed;
        }
    }

    /**
     * One invoice line. Key, slug and value are all passed through unchanged as strings.
     */
    public class InvoiceItem implements Serializable {

        @SerializedName("key")
        private String key;

        @SerializedName("slug")
        private String slug;

        @SerializedName("value")
        private String value;

        public String getKey() {
            return key;
        }

        public String getSlug() {
            return slug;
        }

        public String getValue() {
            return value;
        }
    }

}
