/*
 * Stand-in for the Android-Image-Cropper library (com.theartofdev.edmodo.cropper), which the
 * registry does not serve: a view that shows an image with its crop window outlined and crops it.
 * The crop window is set in code (setCropRect) or is the largest centred window that the aspect
 * ratio allows; it cannot be dragged.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

/**
 * Keeps the loaded bitmap and a crop window in that bitmap's down-sampled pixels, multiplying by
 * the load sample size in getCropRect and dividing by it in setCropRect, and dispatchDraw outlines
 * that window over a fit-centred ImageView.
 */
public class CropImageView extends FrameLayout {

    public enum Guidelines { OFF, ON_TOUCH, ON }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** The result of a crop: the cropped bitmap or the uri it was written to, or the error. */
    public static class CropResult {
        private final Bitmap bitmap;
        private final Uri uri;
        private final Exception error;
        private final int sampleSize;

        public CropResult(Bitmap bitmap, Uri uri, Exception error, int sampleSize) {
            this.bitmap = bitmap;
            this.uri = uri;
            this.error = error;
            this.sampleSize = sampleSize;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        public boolean isSuccessful() {
            return error == null;
        }

        public int getSampleSize() {
            return sampleSize;
        }
    }

    private final ImageView imageView;
    private final Paint windowPaint = new Paint();

    private Bitmap mBitmap;
    private Uri mLoadedImageUri;
    private int mLoadedSampleSize = 1;
    private Rect cropRect;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private boolean fixAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;

    public int mDegreesRotated;
    public WeakReference<?> mBitmapLoadingWorkerTask;
    public WeakReference<?> mBitmapCroppingWorkerTask;
    public OnSetImageUriCompleteListener mOnSetImageUriCompleteListener;
    public OnCropImageCompleteListener mOnCropImageCompleteListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        windowPaint.setStyle(Paint.Style.STROKE);
        windowPaint.setStrokeWidth(3);
        windowPaint.setColor(Color.WHITE);
        setWillNotDraw(false);
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        resetCropRect();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        this.fixAspectRatio = true;
        resetCropRect();
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        mOnSetImageUriCompleteListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        mOnCropImageCompleteListener = listener;
    }

    /** Loads the image (down-sampled to at most 2048 px, turned upright by its EXIF data). */
    public void setImageUriAsync(Uri uri) {
        // Unlike the library, which decodes on a background task, this runs on the caller's thread
        // and calls the listener before it returns.
        Exception error = null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sampleSize = 1;
            while (bounds.outWidth / sampleSize > 2048 || bounds.outHeight / sampleSize > 2048) {
                sampleSize *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            Bitmap bitmap;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                throw new RuntimeException("Failed to decode image: " + uri);
            }
            int degrees = 0;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                        : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                        : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            } catch (Exception ignored) {
            }
            setBitmap(rotate(bitmap, degrees), 0, uri, sampleSize, degrees);
        } catch (Exception e) {
            error = e;
        }
        if (mOnSetImageUriCompleteListener != null) {
            mOnSetImageUriCompleteListener.onSetImageUriComplete(this, uri, error);
        }
    }

    /** Shows an (already upright) bitmap. */
    public void setBitmap(Bitmap bitmap, int imageResource, Uri imageUri, int loadSampleSize, int degreesRotated) {
        mBitmap = bitmap;
        mLoadedImageUri = imageUri;
        mLoadedSampleSize = loadSampleSize;
        mDegreesRotated = degreesRotated;
        imageView.setImageBitmap(bitmap);
        resetCropRect();
    }

    public void setProgressBarVisibility() {
        // The stand-in loads and crops synchronously, so there is no progress to show.
    }

    public Rect getWholeImageRect() {
        return mBitmap == null ? null : new Rect(0, 0, mBitmap.getWidth() * mLoadedSampleSize, mBitmap.getHeight() * mLoadedSampleSize);
    }

    /** The crop window in the coordinates of the loaded (upright) image. */
    public Rect getCropRect() {
        if (cropRect == null) return null;
        return new Rect(cropRect.left * mLoadedSampleSize, cropRect.top * mLoadedSampleSize,
                cropRect.right * mLoadedSampleSize, cropRect.bottom * mLoadedSampleSize);
    }

    public void setCropRect(Rect rect) {
        if (mBitmap == null || rect == null) return;
        Rect r = new Rect(rect.left / mLoadedSampleSize, rect.top / mLoadedSampleSize,
                rect.right / mLoadedSampleSize, rect.bottom / mLoadedSampleSize);
        if (r.intersect(0, 0, mBitmap.getWidth(), mBitmap.getHeight())) {
            cropRect = r;
            invalidate();
        }
    }

    public float[] getCropPoints() {
        Rect r = getCropRect();
        if (r == null) return null;
        return new float[]{r.left, r.top, r.right, r.top, r.right, r.bottom, r.left, r.bottom};
    }

    public int getRotatedDegrees() {
        return mDegreesRotated;
    }

    public void setRotatedDegrees(int degrees) {
        if (mBitmap == null || degrees == mDegreesRotated) return;
        int delta = ((degrees - mDegreesRotated) % 360 + 360) % 360;
        mBitmap = rotate(mBitmap, delta);
        mDegreesRotated = degrees;
        imageView.setImageBitmap(mBitmap);
        resetCropRect();
    }

    /** The part of the image inside the crop window. */
    public Bitmap getCroppedImage() {
        if (mBitmap == null || cropRect == null) return null;
        return Bitmap.createBitmap(mBitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
    }

    /** Crops and writes the result to saveUri, then reports it to the crop-complete listener. */
    public void saveCroppedImageAsync(Uri saveUri, Bitmap.CompressFormat format, int quality) {
        // Unlike the library's background cropping task, this runs on the caller's thread, so the
        // listener gets the result before this method returns.
        CropResult result;
        try {
            Bitmap cropped = getCroppedImage();
            if (cropped == null) {
                throw new IllegalStateException("No image to crop");
            }
            try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
                cropped.compress(format, quality, out);
            }
            result = new CropResult(null, saveUri, null, mLoadedSampleSize);
        } catch (Exception e) {
            result = new CropResult(null, null, e, 1);
        }
        if (mOnCropImageCompleteListener != null) {
            mOnCropImageCompleteListener.onCropImageComplete(this, result);
        }
    }

    private void resetCropRect() {
        if (mBitmap == null) {
            cropRect = null;
            return;
        }
        int w = mBitmap.getWidth();
        int h = mBitmap.getHeight();
        if (fixAspectRatio) {
            // the largest centred window of aspectRatioX : aspectRatioY
            int cw = w;
            int ch = (int) ((long) w * aspectRatioY / aspectRatioX);
            if (ch > h) {
                ch = h;
                cw = (int) ((long) h * aspectRatioX / aspectRatioY);
            }
            int left = (w - cw) / 2;
            int top = (h - ch) / 2;
            cropRect = new Rect(left, top, left + cw, top + ch);
        } else {
            cropRect = new Rect(0, 0, w, h);
        }
        invalidate();
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees % 360 == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Only the window outline is drawn here, never guidelines, and OFF hides the whole
        // outline, whereas in the library OFF hides only the guidelines and the crop border stays.
        if (mBitmap == null || cropRect == null || guidelines == Guidelines.OFF) return;
        // map the crop window from bitmap to view coordinates (the image is fit-centred)
        RectF window = new RectF(cropRect);
        imageView.getImageMatrix().mapRect(window);
        window.offset(imageView.getLeft() + imageView.getPaddingLeft(), imageView.getTop() + imageView.getPaddingTop());
        canvas.drawRect(window, windowPaint);
    }
}
