/*
 * Decodes an image from a content uri on a background thread, downsampled to a size derived from
 * the screen, reads its EXIF orientation and hands the bitmap to a CropImageView on the main
 * thread. The constructor captures the context and target size up front but holds the view only
 * weakly, so a destroyed view can be collected mid-load. doInBackground packs the outcome, or any
 * exception, into a LoadResult. onPostExecute then installs the bitmap and has the crop activity
 * apply its initial crop window and rotation, or report the error.
 */
package app.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import androidx.exifinterface.media.ExifInterface;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;

public final class CropLoadTask extends AsyncTask<Void, Void, CropLoadTask.LoadResult> {

    /**
     * Either a successful load (bitmap, sample size, degrees) or a failure carrying only the uri
     * and exception; error is null exactly when the first constructor was used.
     */
    public static final class LoadResult {

        public final Uri uri;

        public final Bitmap bitmap;

        public final int sampleSize;

        public final int degrees;

        public final Exception error;

        public LoadResult(Uri uri, Bitmap bitmap, int sampleSize, int degrees) {
            this.uri = uri;
            this.bitmap = bitmap;
            this.sampleSize = sampleSize;
            this.degrees = degrees;
            this.error = null;
        }

        public LoadResult(Uri uri, Exception error) {
            this.uri = uri;
            this.bitmap = null;
            this.sampleSize = 0;
            this.degrees = 0;
            this.error = error;
        }
    }

    public final WeakReference<CropImageView> viewRef;

    public final Uri uri;

    public final Context context;

    public final int reqWidth;

    public final int reqHeight;

    public CropLoadTask(CropImageView cropImageView, Uri uri) {
        this.uri = uri;
        this.viewRef = new WeakReference<>(cropImageView);
        this.context = cropImageView.getContext();
        DisplayMetrics metrics = cropImageView.getResources().getDisplayMetrics();
        // Divides the screen size by density only when density exceeds 1; e.g. a 1080x1920 screen
        // at density 3 gives 360x640, while density 0.75 leaves the pixel size unchanged. The int
        // casts truncate.
        double densityAdj = metrics.density > 1 ? 1 / metrics.density : 1;
        this.reqWidth = (int) (metrics.widthPixels * densityAdj);
        this.reqHeight = (int) (metrics.heightPixels * densityAdj);
    }

    @Override
    public LoadResult doInBackground(Void... params) {
        try {
            // Checked before and after the decode so a cancelled task skips the EXIF work; a
            // cancelled run falls through to return null.
            if (!isCancelled()) {

                BitmapCropUtils.CroppedImage decodeResult =
                        BitmapCropUtils.loadSampledBitmap(this.context, this.uri, this.reqWidth, this.reqHeight);

                if (!isCancelled()) {

                    Bitmap decoded = decodeResult.bitmap;

                    // Read the EXIF data of the source image, if it can be opened
                    ExifInterface exif = null;
                    // Opens a second stream just for EXIF; any failure here is swallowed and
                    // leaves exif null, which means no rotation rather than a failed load.
                    try {
                        InputStream stream = this.context.getContentResolver().openInputStream(this.uri);
                        if (stream != null) {
                            try {
                                exif = new ExifInterface(stream);
                            } finally {
                                try {
                                    stream.close();
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }

                    int degrees = 0;
                    if (exif != null) {
                        // Maps the standard EXIF orientation values 3, 6 and 8 to 180, 90 and 270
                        // degrees; a missing tag, the normal value and the mirrored values all
                        // yield 0.
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        if (orientation == 3) {
                            degrees = 180;
                        } else if (orientation == 6) {
                            degrees = 90;
                        } else if (orientation == 8) {
                            degrees = 270;
                        }
                    }

                    BitmapCropUtils.RotatedImage rotateResult = new BitmapCropUtils.RotatedImage(decoded, degrees);

                    return new LoadResult(this.uri, rotateResult.bitmap, decodeResult.sampleSize, rotateResult.degrees);
                }
            }
        } catch (Exception e) {
            // Any exception from decoding becomes an error result, so onPostExecute can report it
            // to the activity instead of the background thread failing.
            return new LoadResult(this.uri, e);
        }
        return null;
    }

    @Override
    public void onPostExecute(LoadResult result) {
        // Null means the task was cancelled in the background, and there is nothing to deliver or
        // recycle.
        if (result != null) {
            boolean completeCalled = false;
            if (!isCancelled()) {
                CropImageView cropImageView = this.viewRef.get();
                if (cropImageView != null) {
                    completeCalled = true;
                    cropImageView.mBitmapLoadingWorkerTask = null;
                    cropImageView.setProgressBarVisibility();
                    if (result.error == null) {

                        cropImageView.mDegreesRotated = result.degrees;

                        cropImageView.setBitmap(result.bitmap, 0, result.uri, result.sampleSize, result.degrees);
                    }
                    CropImageView.OnSetImageUriCompleteListener listener = cropImageView.mOnSetImageUriCompleteListener;
                    if (listener != null) {
                        // The listener must be a CropImageActivity, since it is cast without a
                        // check; its options supply the initial crop rectangle and rotation, where
                        // a rotation below 0 means keep the loaded orientation.
                        CropImageActivity activity = (CropImageActivity) listener;
                        if (result.error == null) {
                            Rect cropRect = activity.mOptions.initialCropWindowRectangle;
                            if (cropRect != null) {
                                activity.mCropImageView.setCropRect(cropRect);
                            }
                            int rotatedDegrees = activity.mOptions.initialRotation;
                            if (rotatedDegrees > -1) {
                                activity.mCropImageView.setRotatedDegrees(rotatedDegrees);
                            }
                        } else {
                            activity.setResult(null, result.error, 1);
                        }
                    }
                }
            }

            // Recycles a bitmap that no view took, because the task was cancelled or the view was
            // collected; once a view is found, completeCalled marks the bitmap as handed over.
            if (!completeCalled && result.bitmap != null) {
                result.bitmap.recycle();
            }
        }
    }

}
