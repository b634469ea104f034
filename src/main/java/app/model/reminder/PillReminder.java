/*
 * Represents one reminder in a list reply, with the same JSON keys as ReminderRecord but without
 * Parcelable support, so it cannot be put in a Parcel and is read only through its getters.
 */
package app.model.reminder;

import app.model.medicine.ReminderMedicine;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PillReminder {


    @SerializedName("pill_reminder_id")
    private String pillReminderId;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("reminder_name")
    private String reminderName;

    @SerializedName("day_schedule")
    private String daySchedule;

    @SerializedName("date_schedule")
    private String dateSchedule;

    @SerializedName("time_schedule")
    private String timeSchedule;

    /**
     * Both lists stay null when their keys are missing; Gson fills medicines with ReminderMedicine
     * objects built from each array element.
     */
    @SerializedName("days")
    private List<String> days = null;

    @SerializedName("medicines")
    private List<ReminderMedicine> medicines = null;

    public String getDateSchedule() {
        return dateSchedule;
    }

    public String getDaySchedule() {
        return daySchedule;
    }

    public List<String> getDays() {
        return days;
    }

    public List<ReminderMedicine> getMedicines() {
        return medicines;
    }

    public String getPillReminderId() {
        return pillReminderId;
    }

    public String getReminderName() {
        return reminderName;
    }

    public String getTimeSchedule() {
        return timeSchedule;
    }

}
