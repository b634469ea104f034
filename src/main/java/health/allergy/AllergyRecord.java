/*
 * One allergy entry mapped by Gson, with the date given both whole and split into day and month
 * strings.
 */
package health.allergy;

import com.google.gson.annotations.SerializedName;

public class AllergyRecord {
    @SerializedName("id")
    private String id;

    @SerializedName("allergy_name")
    private String allergyName;

    @SerializedName("date")
    private String date;

    @SerializedName("day")
    private String day;
    @SerializedName("month")
    private String month;

    /**
     * Has no annotation, so Gson maps it from a "position" key under the field name; callers may
     * also set it directly.
     */
    public int position;

    public String getAllergyName() {
        return allergyName;
    }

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
}
