/*
 * Serializable Gson model of location-level settings: ids for country, state and city, integer
 * feature switches, a payment mode string, a name, a delivery type, timestamps and slider entries.
 * Only seven of the switches and the sliders have getters here; the rest are parsed and kept
 * without accessors. The switches are read as raw ints, and callers decide which value means
 * enabled.
 */
package app.pharmacy.location;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Settings implements Serializable {
    
    @SerializedName("id")
    private int id;
    @SerializedName("country_id")
    private int countryId;
    @SerializedName("state_id")
    private int stateId;
    @SerializedName("city_id")
    private int cityId;
    /**
     * Feature switches are primitive ints, so a missing key leaves 0 and looks the same as an
     * explicit 0.
     */
    @SerializedName("is_lab_allow")
    private int isLabAllow;
    @SerializedName("is_pill_reminder_allow")
    private int isPillReminderAllow;
    @SerializedName("is_health_summary_allow")
    private int isHealthSummaryAllow;
    @SerializedName("is_my_report_allow")
    private int isMyReportAllow;
    @SerializedName("is_delete")
    private int isDelete;
    @SerializedName("is_doctor_allow")
    private int isDoctorAllow;
    @SerializedName("is_fitness_allow")
    private int isFitnessAllow;
    @SerializedName("is_step_tracker_allow")
    private int isStepTrackerAllow;
    @SerializedName("is_weight_tracker_allow")
    private int isWeightTrackerAllow;
    @SerializedName("is_wallet_allow")
    private int isWalletAllow;
    @SerializedName("is_my_voucher_allow")
    private int isMyVoucherAllow;
    @SerializedName("is_refer_and_earn_allow")
    private int isReferAndEarnAllow;
    @SerializedName("is_pharmacy_manual_order_allow")
    private int isPharmacyManualOrderAllow;
    @SerializedName("is_order_medicine_allow")
    private int isOrderMedicineAllow;
    @SerializedName("is_whatsApp_order_allow")
    private int isWhatsAppOrderAllow;
    @SerializedName("is_my_fav_pharmacy_allow")
    private int isMyFavPharmacyAllow;
    @SerializedName("is_ledger_statement_allow")
    private int isLedgerStatementAllow;
    @SerializedName("is_corporate_allow")
    private int isCorporateAllow;
    @SerializedName("is_agreement_allow")
    private int isAgreementAllow;
    /**
     * Kept as a string, unlike the int switches above, so its value passes through unparsed.
     */
    @SerializedName("is_payment_mode_allow")
    private String isPaymentModeAllow;
    @SerializedName("name")
    private String name;
    /**
     * This serialized name is camelCase, unlike the other snake_case keys, and it must match the
     * JSON exactly to be filled.
     */
    @SerializedName("deliveryType")
    private String deliveryType;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("sliders")
    private List<String> sliders = new ArrayList<>();

    /**
     * Getter names drop the "is" prefix of their fields and return the raw int switch unchanged.
     */
    public int getHealthSummaryAllow() {
        return isHealthSummaryAllow;
    }

    public int getLabAllow() {
        return isLabAllow;
    }

    public int getMyReportAllow() {
        return isMyReportAllow;
    }

    public int getOrderMedicineAllow() {
        return isOrderMedicineAllow;
    }

    public int getPillReminderAllow() {
        return isPillReminderAllow;
    }

    public int getReferAndEarnAllow() {
        return isReferAndEarnAllow;
    }

    public int getWalletAllow() {
        return isWalletAllow;
    }

    public List<String> getSliders() {
        return sliders;
    }
}
