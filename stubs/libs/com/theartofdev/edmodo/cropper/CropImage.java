/*
 * Stand-in for the Android-Image-Cropper library (com.theartofdev.edmodo.cropper), which the
 * registry does not serve: extra keys, request code and the result handed back by
 * CropImageActivity.
 */
package com.theartofdev.edmodo.cropper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class CropImage {

    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String CROP_IMAGE_EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    public static final String CROP_IMAGE_EXTRA_BUNDLE = "CROP_IMAGE_EXTRA_BUNDLE";
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    private CropImage() {
    }

    /** The outcome of a crop: the uri of the written image, or the error. */
    public static final class ActivityResult extends CropImageView.CropResult implements Parcelable {

        /**
         * Unlike the library's result, which also carries the original uri, crop points, crop
         * rectangle and rotation, this one holds only the output uri, error and sample size; the
         * original uri is always null.
         */
        public ActivityResult(Uri uri, Exception error, int sampleSize) {
            super(null, uri, error, sampleSize);
        }

        ActivityResult(Parcel in) {
            super(null, in.readParcelable(Uri.class.getClassLoader()), (Exception) in.readSerializable(), in.readInt());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(getUri(), flags);
            dest.writeSerializable(getError());
            dest.writeInt(getSampleSize());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
