/*
 * Loads an image file at a reduced power-of-two sample size that keeps both sides near a bound. It
 * then rotates the bitmap to match the file's EXIF orientation.
 */
package app.imagepicker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

public class BitmapLoader
{
    public static Bitmap decodeSampledBitmap(File file, float maxWidth, float maxHeight) throws IOException
    {
        //decode with inJustDecodeBounds = true to check dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        //calculate inSampleSize
        int sampleSize = 1;
        int h = options.outHeight;
        int w = options.outWidth;

        if (h > maxHeight || w > maxWidth)
        {
            int halfH = h / 2;
            int halfW = w / 2;
            // The sample size doubles while both halved sides still reach the bound. For 4000x3000
            // with bounds of 1280: halves 2000 and 1500 pass at 1 and move it to 2, then 1000 and
            // 750 fail, so it decodes at 2000x1500.
            while (halfH / sampleSize >= maxHeight && halfW / sampleSize >= maxWidth)
                sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null)
            throw new IOException("Unable to decode image file");
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        // Defaults to 0 when the tag is absent, which leaves the matrix as identity. EXIF values
        // 6, 3 and 8 mean rotations of 90, 180 and 270 degrees.
        int orientationInt = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        Matrix matrix = new Matrix();
        if (orientationInt == 6)
            matrix.postRotate(90.0F);
        else if (orientationInt == 3)
            matrix.postRotate(180.0F);
        else if (orientationInt == 8)
            matrix.postRotate(270.0F);
        // Filtering is on so rotated pixels are smoothed.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
