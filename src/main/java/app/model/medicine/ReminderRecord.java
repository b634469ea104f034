/*
 * Holds one pill reminder: its ids, name, day, date and time schedules, the chosen days and the
 * medicines. Gson builds it from JSON, and as a Parcelable it can be passed between Android
 * components. writeToParcel and the Parcel constructor must walk the fields in the same order, and
 * each nested ReminderMedicine is written and read through that class's own writeToParcel and
 * CREATOR.
 */
package app.model.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReminderRecord implements Parcelable {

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

    @SerializedName("days")
    private List<String> days = null;

    @SerializedName("medicines")
    private List<ReminderMedicine> medicines = null;

    /**
     * Reads six strings, then the day list, then the medicines; a list written as null comes back
     * null, not empty, so getDays and getMedicines can return null.
     */
    public ReminderRecord(Parcel in) {
        pillReminderId = in.readString();
        userId = in.readString();
        reminderName = in.readString();
        daySchedule = in.readString();
        dateSchedule = in.readString();
        timeSchedule = in.readString();
        days = in.createStringArrayList();
        medicines = in.createTypedArrayList(ReminderMedicine.CREATOR);
    }

    public static final Creator<ReminderRecord> CREATOR = new Creator<ReminderRecord>() {
        @Override
        public ReminderRecord createFromParcel(Parcel in) {
            return new ReminderRecord(in);
        }

        @Override
        public ReminderRecord[] newArray(int size) {
            return new ReminderRecord[size];
        }
    };

    public String getDateSchedule() {
        return dateSchedule;
    }

    public String getDaySchedule() {
        return daySchedule;
    }

    @Override
    public int describeContents() {
        return 0;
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


    /**
     * writeTypedList records the list length and then each medicine, which createTypedArrayList
     * needs in order to rebuild them with ReminderMedicine.CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(pillReminderId);
        dest.writeString(userId);
        dest.writeString(reminderName);
        dest.writeString(daySchedule);
        dest.writeString(dateSchedule);
        dest.writeString(timeSchedule);
        dest.writeStringList(days);
        dest.writeTypedList(medicines);
    }
}
