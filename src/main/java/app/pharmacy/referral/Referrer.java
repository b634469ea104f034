/*
 * Gson model of one referred user that is also Parcelable. writeToParcel and the Parcel
 * constructor move the four string fields in one fixed order, and CREATOR lets Android rebuild
 * instances and arrays from a Parcel.
 */
package app.pharmacy.referral;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class Referrer implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("profile_image")
    private String profileImage;
    @SerializedName("date")
    private String date;

    /**
     * Reads name, profileImage, id, then date, the exact order writeToParcel writes them; changing
     * one order without the other would put values into the wrong fields.
     */
    public Referrer(Parcel in) {
        name = in.readString();
        profileImage = in.readString();
        id = in.readString();
        date = in.readString();
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    /**
     * Static factory that Android finds by name to unparcel a Referrer and to allocate typed
     * arrays of it.
     */
    public static final Creator<Referrer> CREATOR = new Creator<Referrer>() {
        @Override
        public Referrer createFromParcel(Parcel in) {
            return new Referrer(in);
        }

        @Override
        public Referrer[] newArray(int size) {
            return new Referrer[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    public String getProfileImage() {
        return profileImage;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(profileImage);
        parcel.writeString(id);
        parcel.writeString(date);
    }
}
