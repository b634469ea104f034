/*
 * Gson fills one coupon from a paged coupon list with its id, code, discount type, integer amount
 * and validity strings.
 */
package app.pharmacy.order;

import com.google.gson.annotations.SerializedName;

public class Coupon {

    @SerializedName("coupon_id")
    private int couponId;

    @SerializedName("code")
    private String code;

    /**
     * The discount type is a free-form string, so how amount applies depends on how a caller reads
     * this text.
     */
    @SerializedName("discount_type")
    private String discountType;

    @SerializedName("amount")
    private int amount;

    @SerializedName("valid_from")
    private String validFrom;

    /**
     * Both validity bounds stay as strings; no date parsing happens in this class.
     */
    @SerializedName("valid_to")
    private String validTo;

    public int getAmount() {
        return amount;
    }

    public String getCode() {
        return code;
    }

    public int getCouponId() {
        return couponId;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getValidTo() {
        return validTo;
    }

}
