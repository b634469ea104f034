/*
 * Decodes an image file into a bitmap that is downsampled by a power of two toward a requested
 * size and rotated upright from its EXIF orientation.
 */
package image.picker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class ImageUtils {
    /**
     * Reads only the bounds first, chooses inSampleSize, decodes, then rotates. For example, a
     * 4000x3000 file with 1280x1280 requested doubles the sample 1, 2, 4, stopping because
     * 3000/4=750 is under 1280, and decodes to about 1000x750. If either side is already under the
     * target, the sample stays 1. Throws IOException when decoding fails.
     */
    public static Bitmap loadScaledBitmap(File file, float reqWidth, float reqHeight) throws IOException {
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(file.getAbsolutePath(), bmpFactoryOptions);
        int height = bmpFactoryOptions.outHeight;
        int width = bmpFactoryOptions.outWidth;

        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 1;
            int halfWidth = width / 1;
            // Double the sample size while the sampled image still covers the requested size
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        Log.e("inSampleSize", "inSampleSize==1");
        bmpFactoryOptions.inSampleSize = inSampleSize;

        bmpFactoryOptions.inJustDecodeBounds = false;
        Bitmap scaledBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), bmpFactoryOptions);
        if (scaledBitmap == null) {
            throw new IOException("Unable to decode image: " + file.getAbsolutePath());
        }
        // Orientation is read from the file's EXIF because the decoded bitmap carries none; only
        // the 90, 180 and 270 values rotate, and every other value leaves the identity matrix.
        ExifInterface ei = new ExifInterface(file.getAbsolutePath());
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

        Matrix scaleMatrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                scaleMatrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                scaleMatrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                scaleMatrix.postRotate(270);
                break;
            default:
        }
        scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), scaleMatrix, true);

        return scaledBitmap;

    }
}
