/*
 * Gson-mapped event record of seven string fields that can also travel between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor serialize the fields by position, and
 * CREATOR rebuilds instances through that constructor.
 */
package app.events2;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public class EventItem implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("image")
    private String image;

    @SerializedName("start_date")
    private String startDate;

    @SerializedName("end_date")
    private String endDate;

    @SerializedName("created_date")
    private String createdDate;

    /**
     * Explicit no-argument constructor; declaring the Parcel constructor removes the implicit
     * default one.
     */
    public EventItem() {}

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getImage() {
        return image;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; parcel strings carry no
     * names, so reordering only one side shifts every value into the wrong field.
     */
    public EventItem(Parcel parcel) {
        id = parcel.readString();
        title = parcel.readString();
        description = parcel.readString();
        image = parcel.readString();
        startDate = parcel.readString();
        endDate = parcel.readString();
        createdDate = parcel.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeString(image);
        parcel.writeString(startDate);
        parcel.writeString(endDate);
        parcel.writeString(createdDate);
    }

    /**
     * Raw Creator type, so createFromParcel and newArray return Object and Object[]; the values
     * themselves are EventItem instances.
     */
    public static final Creator<EventItem> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new EventItem(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new EventItem[i];
        }
    };
}
