/*
 * Holds one pharmacy entry with its logistic fields as Gson reads them from JSON: ids, contact
 * data, distance, rating, discount bounds, and current-status fields for both the pharmacy and the
 * logistic side. All values except the two status flags stay strings, so callers must parse
 * distance, rating and discounts themselves. The class has only getters, so an entry is read-only
 * once filled.
 */
package pharmacy;

import com.google.gson.annotations.SerializedName;

public class PharmacyLogistic {
    @SerializedName("logistic_id")
    private String logisticId;
    @SerializedName("is_paid")
    private String isPaid;
    /**
     * The distance value and its unit arrive under separate keys, and getPharmacyDistance and
     * getDistanceUnit return them separately.
     */
    @SerializedName("pharmacy_distance")
    private String pharmacyDistance;
    @SerializedName("distance_unit")
    private String distanceUnit;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("address")
    private String address;
    @SerializedName("profile_image")
    private String profileImage;
    @SerializedName("email")
    private String email;
    @SerializedName("mobile_number")
    private String mobileNumber;
    @SerializedName("rating")
    private String rating;
    @SerializedName("discount")
    private String discount;
    @SerializedName("discount_min")
    private String discountMin;
    @SerializedName("discount_max")
    private String discountMax;
    @SerializedName("delivery_hour")
    private String deliveryHour;
    @SerializedName("total_order")
    private String totalOrder;
    @SerializedName("pharmacy_radius")
    private String pharmacyRadius;
    @SerializedName("pharmacy_id")
    private String pharmacyId;
    /**
     * Primitive boolean, so an absent key leaves it false; isLogisticCurrentStatus cannot tell a
     * missing value from an explicit false.
     */
    @SerializedName("logistic_current_status")
    private boolean logisticCurrentStatus;
    @SerializedName("is_intersection")
    private String isIntersection;
    /**
     * Returned by getNextLogisticWorkingDay as the raw string, or null when the key is absent.
     */
    @SerializedName("next_logistic_working_day")
    private String nextLogisticWorkingDay;
    @SerializedName("pharmacy_current_status")
    private boolean pharmacyCurrentStatus;
    @SerializedName("next_pharmacy_working_day")
    private String nextPharmacyWorkingDay;

    public String getAddress() {
        return address;
    }

    public String getDiscountMax() {
        return discountMax;
    }

    public String getDiscountMin() {
        return discountMin;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public String getId() {
        return id;
    }

    public String getIsIntersection() {
        return isIntersection;
    }

    public String getIsPaid() {
        return isPaid;
    }

    public String getLogisticId() {
        return logisticId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getName() {
        return name;
    }

    public String getNextLogisticWorkingDay() {
        return nextLogisticWorkingDay;
    }

    public String getNextPharmacyWorkingDay() {
        return nextPharmacyWorkingDay;
    }

    public String getPharmacyDistance() {
        return pharmacyDistance;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getRating() {
        return rating;
    }

    public boolean isLogisticCurrentStatus() {
        return logisticCurrentStatus;
    }

    public boolean isPharmacyCurrentStatus() {
        return pharmacyCurrentStatus;
    }
}
