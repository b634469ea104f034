package app.pharmacy.order;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One medicine line of an order (searched or typed in), carried inside OrderRequest.attachments.
 * Field names follow the order_data JSON that ActivityReviewOrder1 sends.
 */
public class MedicineOrder implements Parcelable {

    /** Server item id (sent as "id"). */
    public String id = "";
    /** Medicine name (sent as "product"). */
    public String product = "";
    public String companyName = "";
    public String price = "";
    public String qty = "";
    /** "search" or "manual" (sent as "is_in"). */
    public String isIn = "";
    public Uri imageUri = null;
    public String imageName = "";
    /** Remote image URL of an item that came from the server. */
    public String image = "";

    public MedicineOrder() {
    }

    protected MedicineOrder(Parcel in) {
        id = in.readString();
        product = in.readString();
        companyName = in.readString();
        price = in.readString();
        qty = in.readString();
        isIn = in.readString();
        imageUri = in.readParcelable(Uri.class.getClassLoader());
        imageName = in.readString();
        image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(product);
        dest.writeString(companyName);
        dest.writeString(price);
        dest.writeString(qty);
        dest.writeString(isIn);
        dest.writeParcelable(imageUri, flags);
        dest.writeString(imageName);
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MedicineOrder> CREATOR = new Creator<MedicineOrder>() {
        @Override
        public MedicineOrder createFromParcel(Parcel in) {
            return new MedicineOrder(in);
        }

        @Override
        public MedicineOrder[] newArray(int size) {
            return new MedicineOrder[size];
        }
    };
}
