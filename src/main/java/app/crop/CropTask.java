/*
 * Crops an image on a background thread, either from an in-memory bitmap or by re-reading a
 * content uri, then resizes the crop and either returns it or writes it to a save uri. Each
 * constructor captures every crop parameter up front and holds the CropImageView only weakly.
 * doInBackground turns the outcome, or any exception, into a CropResult. onPostExecute clears the
 * view's pending-crop field and, when a completion listener is set, passes the result on to the
 * crop activity; a bitmap that reaches no view is recycled.
 */
package app.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.lang.ref.WeakReference;

public final class CropTask extends AsyncTask<Void, Void, CropTask.CropResult> {

    /**
     * Exactly one of three outcomes: an in-memory bitmap, a saved uri, or an error; fields that
     * don't apply are null, and an error always carries sample size 1.
     */
    public static final class CropResult {

        public final Bitmap bitmap;

        public final Uri uri;

        public final Exception error;

        public final int sampleSize;

        public CropResult(Bitmap bitmap, int sampleSize) {
            this.bitmap = bitmap;
            this.uri = null;
            this.error = null;
            this.sampleSize = sampleSize;
        }

        public CropResult(Uri uri, int sampleSize) {
            this.bitmap = null;
            this.uri = uri;
            this.error = null;
            this.sampleSize = sampleSize;
        }

        public CropResult(Exception error, boolean hasUri) {
            this.bitmap = null;
            this.uri = null;
            this.error = error;
            this.sampleSize = 1;
        }
    }

    public final WeakReference<CropImageView> viewRef;

    public final Bitmap bitmap;

    public final Context context;

    public final Uri uri;

    public final float[] cropPoints;

    public final int rotation;

    /**
     * For a uri source these hold the original image width and height given to the constructor;
     * for a bitmap source they are 0.
     */
    public final int reqWidth;

    public final int reqHeight;

    public final boolean fixAspect;

    public final int aspectX;

    public final int aspectY;

    public final int boundsHeight;

    public final int outWidth;

    public final int outHeight;

    public final boolean flipHorizontally;

    public final boolean flipVertically;

    /**
     * When null, the crop is returned as a bitmap; otherwise it is compressed into this uri with
     * compressFormat and compressQuality.
     */
    public final Uri saveUri;

    public final Bitmap.CompressFormat compressFormat;

    public final int compressQuality;

    public CropTask(
            CropImageView cropImageView,
            Bitmap bitmap,
            float[] cropPoints,
            int degreesRotated,
            boolean fixAspectRatio,
            int aspectRatioX,
            int aspectRatioY,
            int outputWidth,
            int outputHeight,
            boolean flipHorizontally,
            boolean flipVertically,
            int boundsHeight,
            Uri saveUri,
            Bitmap.CompressFormat compressFormat,
            int compressQuality) {

        this.viewRef = new WeakReference<>(cropImageView);

        this.context = cropImageView.getContext();

        this.bitmap = bitmap;
        // A bitmap source has no uri, so doInBackground takes the bitmap branch; the request size
        // is not used there and is set to 0.
        this.uri = null;
        this.cropPoints = cropPoints;
        this.rotation = degreesRotated;
        this.reqWidth = 0;
        this.reqHeight = 0;
        this.boundsHeight = boundsHeight;
        this.fixAspect = fixAspectRatio;
        this.aspectX = aspectRatioX;
        this.aspectY = aspectRatioY;
        this.outWidth = outputWidth;
        this.outHeight = outputHeight;
        this.flipHorizontally = flipHorizontally;
        this.flipVertically = flipVertically;

        this.saveUri = saveUri;
        this.compressFormat = compressFormat;
        this.compressQuality = compressQuality;
    }

    public CropTask(
            CropImageView cropImageView,
            Uri uri,
            float[] cropPoints,
            int degreesRotated,
            int orgWidth,
            int orgHeight,
            boolean fixAspectRatio,
            int aspectRatioX,
            int aspectRatioY,
            int outputWidth,
            int outputHeight,
            boolean flipHorizontally,
            boolean flipVertically,
            int boundsHeight,
            Uri saveUri,
            Bitmap.CompressFormat compressFormat,
            int compressQuality) {

        this.viewRef = new WeakReference<>(cropImageView);

        this.context = cropImageView.getContext();

        // A uri source keeps no bitmap; the original size rides in reqWidth and reqHeight for
        // cropFromUri.
        this.bitmap = null;
        this.uri = uri;
        this.cropPoints = cropPoints;
        this.rotation = degreesRotated;
        this.reqWidth = orgWidth;
        this.reqHeight = orgHeight;
        this.boundsHeight = boundsHeight;
        this.fixAspect = fixAspectRatio;
        this.aspectX = aspectRatioX;
        this.aspectY = aspectRatioY;
        this.outWidth = outputWidth;
        this.outHeight = outputHeight;
        this.flipHorizontally = flipHorizontally;
        this.flipVertically = flipVertically;

        this.saveUri = saveUri;
        this.compressFormat = compressFormat;
        this.compressQuality = compressQuality;
    }

    @Override
    public CropResult doInBackground(Void... params) {
        try {
            if (!isCancelled()) {

                BitmapCropUtils.CroppedImage cropped;
                // A uri wins over a bitmap; with neither set, the result is an empty bitmap result
                // with sample size 1, which onPostExecute still delivers.
                if (this.uri != null) {
                    cropped = BitmapCropUtils.cropFromUri(
                            context,
                            this.uri,
                            this.cropPoints,
                            this.rotation,
                            this.reqWidth,
                            this.reqHeight,
                            this.fixAspect,
                            this.aspectX,
                            this.aspectY,
                            this.outWidth,
                            this.outHeight,
                            this.flipHorizontally,
                            this.flipVertically);
                } else if (this.bitmap != null) {
                    cropped = BitmapCropUtils.cropFromBitmap(
                            this.bitmap,
                            this.cropPoints,
                            this.rotation,
                            this.fixAspect,
                            this.aspectX,
                            this.aspectY,
                            this.flipHorizontally,
                            this.flipVertically);
                } else {
                    return new CropResult((Bitmap) null, 1);
                }

                // The crop from either branch goes through transformBitmap with the requested
                // output size and boundsHeight before being returned or saved.
                Bitmap transformed = BitmapCropUtils.transformBitmap(cropped.bitmap, this.outWidth, this.outHeight, this.boundsHeight);

                if (this.saveUri == null) {
                    return new CropResult(transformed, cropped.sampleSize);
                } else {
                    // After saving, the resized bitmap is recycled here, so the result carries
                    // only the uri and leaves nothing for onPostExecute to recycle.
                    BitmapCropUtils.saveBitmap(context, transformed, this.saveUri, this.compressFormat, this.compressQuality);
                    if (transformed != null) {
                        transformed.recycle();
                    }
                    return new CropResult(this.saveUri, cropped.sampleSize);
                }
            }
        } catch (Exception e) {
            // Any exception from cropping, transforming or saving becomes an error result instead
            // of escaping the background thread.
            return new CropResult(e, this.saveUri != null);
        }
        // Reached only when the task was cancelled before work started; onPostExecute ignores
        // null.
        return null;
    }

    @Override
    public void onPostExecute(CropResult result) {
        boolean completeCalled = false;
        if (result != null) {
            if (!isCancelled()) {
                CropImageView cropImageView = this.viewRef.get();
                if (cropImageView != null) {
                    // Once the view is found it takes the result, so completeCalled stops the
                    // recycle below.
                    completeCalled = true;
                    cropImageView.mBitmapCroppingWorkerTask = null;
                    cropImageView.setProgressBarVisibility();
                    CropImageView.OnCropImageCompleteListener listener = cropImageView.mOnCropImageCompleteListener;
                    // When a listener is set, it must be a CropImageActivity, since it is cast
                    // without a check; only the result's uri, error and sample size are passed to
                    // setResult.
                    if (listener != null) {
                        cropImageView.getCropPoints();
                        cropImageView.getCropRect();
                        cropImageView.getWholeImageRect();
                        cropImageView.getRotatedDegrees();
                        ((CropImageActivity) listener).setResult(result.uri, result.error, result.sampleSize);
                    }
                }
            }

            // Recycles a bitmap result that no view took, because the task was cancelled or the
            // view was collected.
            if (!completeCalled && result.bitmap != null) {
                result.bitmap.recycle();
            }
        }
    }

}
