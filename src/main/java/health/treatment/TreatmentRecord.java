/*
 * One treatment entry in a paged list, as Gson reads it, with the date given whole and as day and
 * month strings.
 */
package health.treatment;

import com.google.gson.annotations.SerializedName;

public class TreatmentRecord {
    /**
     * Unannotated, so Gson fills it from a "position" key if present; otherwise it stays 0 until
     * callers set it.
     */
    public int position;
    @SerializedName("id")
    private String id;
    @SerializedName("treatement_name")
    private String treatmentName;
    @SerializedName("hospital_name")
    private String hospitalName;
    @SerializedName("case_number")
    private String caseNumber;
    @SerializedName("doctor_name")
    private String doctorName;
    @SerializedName("symptoms")
    private String symptoms;
    @SerializedName("doctor_remark")
    private String doctorRemark;
    @SerializedName("next_appointment")
    private String nextAppointment;
    /**
     * Typed as Object, so Gson keeps whatever shape the JSON holds, such as a list or map, without
     * converting to report items.
     */
    @SerializedName("report_list")
    private Object reportList;
    @SerializedName("date")
    private String date;
    @SerializedName("day")
    private String day;
    @SerializedName("month")
    private String month;

    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public String getId() {
        return id;
    }

    public String getMonth() {
        return month;
    }

    public String getTreatmentName() {
        return treatmentName;
    }
}
