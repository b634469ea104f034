/*
 * One prescription entry, mapped from JSON by Gson and carried between Android components as a
 * Parcel of three strings.
 */
package health.prescription;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PrescriptionItem implements Parcelable {

    /**
     * Android rebuilds instances from a Parcel through this static field, delegating to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<PrescriptionItem> CREATOR = new Parcelable.Creator<PrescriptionItem>() {
        @Override
        public PrescriptionItem createFromParcel(Parcel source) {
            return new PrescriptionItem(source);
        }

        @Override
        public PrescriptionItem[] newArray(int size) {
            return new PrescriptionItem[size];
        }
    };

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;

    /**
     * Reads id, title and image in the same order writeToParcel writes them; swapping either side
     * mislabels the fields.
     */
    public PrescriptionItem(Parcel parcel) {
        this.id = parcel.readString();
        this.title = parcel.readString();
        this.image = parcel.readString();
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.image);
    }
}
