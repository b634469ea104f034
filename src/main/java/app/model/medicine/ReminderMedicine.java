/*
 * Describes one medicine inside a pill reminder: its name, dose, dose type and when it is to be
 * taken, all as text. Gson fills it from JSON, and as a Parcelable it lets ReminderRecord carry a
 * list of medicines through a Parcel.
 */
package app.model.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReminderMedicine implements Parcelable {

    @SerializedName("medicine_name")
    private String medicineName;

    @SerializedName("dose")
    private String dose;

    /**
     * The keys for dose type and timing are camelCase while the name key is snake_case; each must
     * match the JSON key exactly.
     */
    @SerializedName("doseType")
    private String doseType;

    @SerializedName("toBeTaken")
    private String toBeTaken;

    /**
     * Reads the four strings in the same order writeToParcel writes them; changing one order
     * without the other swaps values between fields.
     */
    public ReminderMedicine(Parcel in) {
        medicineName = in.readString();
        dose = in.readString();
        doseType = in.readString();
        toBeTaken = in.readString();
    }

    public static final Creator<ReminderMedicine> CREATOR = new Creator<ReminderMedicine>() {
        @Override
        public ReminderMedicine createFromParcel(Parcel in) {
            return new ReminderMedicine(in);
        }

        @Override
        public ReminderMedicine[] newArray(int size) {
            return new ReminderMedicine[size];
        }
    };

    public String getDose() {
        return dose;
    }

    public String getDoseType() {
        return doseType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public String getToBeTaken() {
        return toBeTaken;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(medicineName);
        dest.writeString(dose);
        dest.writeString(doseType);
        dest.writeString(toBeTaken);
    }
}
