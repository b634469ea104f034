/*
 * Article image filled by Gson and passable through an Android Parcel, with the CREATOR rebuilding
 * instances and arrays from parcelled data.
 */
package health.article;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ArticleImage implements Parcelable {

    /**
     * Android looks up this static field by name to unparcel the class; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ArticleImage> CREATOR = new Parcelable.Creator<ArticleImage>() {
        @Override
        public ArticleImage createFromParcel(Parcel source) {
            return new ArticleImage(source);
        }

        @Override
        public ArticleImage[] newArray(int size) {
            return new ArticleImage[size];
        }
    };

    @SerializedName("id")
    private int id;
    @SerializedName("image")
    private String image;
    @SerializedName("mimetype")
    private String mimetype;

    /**
     * No-argument constructor used when Gson or callers build an image outside a Parcel.
     */
    public ArticleImage() {
    }

    /**
     * Read order must match writeToParcel exactly: int id, then image, then mimetype; any mismatch
     * shifts every later value.
     */
    public ArticleImage(Parcel parcel){
        this.id = parcel.readInt();
        this.image = parcel.readString();
        this.mimetype = parcel.readString();
    }

    public String getImage() {
        return image;
    }

    public String getMimetype() {
        return mimetype;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMimetype(String mimetype) {
        this.mimetype = mimetype;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.image);
        dest.writeString(this.mimetype);
    }
}
