/*
 * Describes one file chosen for upload: its Uri plus title, subtitle and description text. It is
 * Parcelable so OrderRequest can carry a list of them. The Parcel constructor reads the four
 * values in the same order writeToParcel writes them.
 */
package app.pharmacy.order;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class UploadFile implements Parcelable {

    /**
     * Parcel.createTypedArrayList uses this to rebuild each element of a list of uploads.
     */
    public static final Creator<UploadFile> CREATOR = new Creator<UploadFile>() {
        @Override
        public UploadFile createFromParcel(Parcel source) {
            return new UploadFile(source);
        }

        @Override
        public UploadFile[] newArray(int size) {
            return new UploadFile[size];
        }
    };

    public Uri uri = null;
    public String title = "";
    public String subtitle = "";
    public String description = "";

    public UploadFile() {
    }

    public UploadFile(Parcel in) {
        // The Uri is read first because it is written first, and the class loader lets the
        // concrete Uri subclass be created.
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        this.title = in.readString();
        this.subtitle = in.readString();
        this.description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.uri, flags);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.description);
    }
}
