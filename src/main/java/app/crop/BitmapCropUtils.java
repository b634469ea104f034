package app.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmap work behind CropLoadTask and CropTask: down-sampled decoding, cropping by the crop
 * window's corner points (with rotation and flips), resizing and saving.
 */
public final class BitmapCropUtils {

    private BitmapCropUtils() {
    }

    /** A decoded or cropped bitmap and the sample size it was decoded with. */
    public static final class CroppedImage {
        public final Bitmap bitmap;
        public final int sampleSize;

        public CroppedImage(Bitmap bitmap, int sampleSize) {
            this.bitmap = bitmap;
            this.sampleSize = sampleSize;
        }
    }

    /** A bitmap and the rotation (degrees) that still has to be applied to show it upright. */
    public static final class RotatedImage {
        public final Bitmap bitmap;
        public final int degrees;

        public RotatedImage(Bitmap bitmap, int degrees) {
            this.bitmap = bitmap;
            this.degrees = degrees;
        }
    }

    /** Decodes the image, halving it until it fits reqWidth x reqHeight. */
    public static CroppedImage loadSampledBitmap(Context context, Uri uri, int reqWidth, int reqHeight) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new RuntimeException("Failed to load sampled bitmap: " + uri);
        }
        int sampleSize = sampleSize(bounds.outWidth, bounds.outHeight, reqWidth, reqHeight);
        return new CroppedImage(decode(context, uri, sampleSize), sampleSize);
    }

    /** Crops the image at uri (orgWidth x orgHeight) to the window given by its corner points. */
    public static CroppedImage cropFromUri(Context context, Uri uri, float[] points, int degreesRotated,
                                           int orgWidth, int orgHeight, boolean fixAspectRatio,
                                           int aspectRatioX, int aspectRatioY, int reqWidth, int reqHeight,
                                           boolean flipHorizontally, boolean flipVertically) throws Exception {
        Rect rect = rectFromPoints(points, orgWidth, orgHeight, fixAspectRatio, aspectRatioX, aspectRatioY);
        int width = reqWidth > 0 ? reqWidth : rect.width();
        int height = reqHeight > 0 ? reqHeight : rect.height();
        int sampleSize = sampleSize(rect.width(), rect.height(), width, height);
        Bitmap full = decode(context, uri, sampleSize);
        float[] scaled = new float[points.length];
        for (int i = 0; i < points.length; i++) {
            scaled[i] = points[i] / sampleSize;
        }
        CroppedImage cropped = cropFromBitmap(full, scaled, degreesRotated, fixAspectRatio, aspectRatioX, aspectRatioY,
                flipHorizontally, flipVertically);
        if (cropped.bitmap != full) {
            full.recycle();
        }
        return new CroppedImage(cropped.bitmap, sampleSize);
    }

    /** Crops the bitmap to the window given by its corner points, then rotates and flips it. */
    public static CroppedImage cropFromBitmap(Bitmap bitmap, float[] points, int degreesRotated, boolean fixAspectRatio,
                                              int aspectRatioX, int aspectRatioY,
                                              boolean flipHorizontally, boolean flipVertically) {
        Rect rect = rectFromPoints(points, bitmap.getWidth(), bitmap.getHeight(), fixAspectRatio, aspectRatioX, aspectRatioY);
        Matrix matrix = new Matrix();
        matrix.setRotate(degreesRotated, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        matrix.postScale(flipHorizontally ? -1 : 1, flipVertically ? -1 : 1);
        Bitmap result = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height(), matrix, true);
        return new CroppedImage(result, 1);
    }

    /**
     * Resizes the cropped bitmap to the requested size. sizeOption is the request-size option as a
     * number: 3 = resize inside (only shrink), 4 = resize fit (shrink or grow), 5 = resize exact;
     * anything else keeps the bitmap as it is.
     */
    public static Bitmap transformBitmap(Bitmap bitmap, int reqWidth, int reqHeight, int sizeOption) {
        if (bitmap == null || reqWidth <= 0 || reqHeight <= 0 || sizeOption < 3 || sizeOption > 5) {
            return bitmap;
        }
        Bitmap resized = null;
        if (sizeOption == 5) {
            resized = Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, false);
        } else {
            float scale = Math.max(bitmap.getWidth() / (float) reqWidth, bitmap.getHeight() / (float) reqHeight);
            if (scale > 1 || sizeOption == 4) {
                resized = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / scale), (int) (bitmap.getHeight() / scale), false);
            }
        }
        if (resized != null && resized != bitmap) {
            bitmap.recycle();
            return resized;
        }
        return bitmap;
    }

    public static void saveBitmap(Context context, Bitmap bitmap, Uri uri, Bitmap.CompressFormat format, int quality) throws Exception {
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(format, quality, out);
        }
    }

    private static Bitmap decode(Context context, Uri uri, int sampleSize) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                throw new RuntimeException("Failed to decode image: " + uri);
            }
            return bitmap;
        }
    }

    private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            while (width / (sampleSize * 2) >= reqWidth && height / (sampleSize * 2) >= reqHeight) {
                sampleSize *= 2;
            }
        }
        return sampleSize;
    }

    /** The bounding rectangle of the corner points, kept inside the image and to the aspect ratio. */
    private static Rect rectFromPoints(float[] points, int imageWidth, int imageHeight, boolean fixAspectRatio,
                                       int aspectRatioX, int aspectRatioY) {
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (int i = 0; i + 1 < points.length; i += 2) {
            left = Math.min(left, points[i]);
            right = Math.max(right, points[i]);
            top = Math.min(top, points[i + 1]);
            bottom = Math.max(bottom, points[i + 1]);
        }
        Rect rect = new Rect(Math.max(0, Math.round(left)), Math.max(0, Math.round(top)),
                Math.min(imageWidth, Math.round(right)), Math.min(imageHeight, Math.round(bottom)));
        if (fixAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
            int height = (int) ((long) rect.width() * aspectRatioY / aspectRatioX);
            if (height <= rect.height()) {
                rect.bottom = rect.top + height;
            } else {
                rect.right = rect.left + (int) ((long) rect.height() * aspectRatioX / aspectRatioY);
            }
        }
        if (rect.width() <= 0 || rect.height() <= 0) {
            rect.set(0, 0, imageWidth, imageHeight);
        }
        return rect;
    }
}
