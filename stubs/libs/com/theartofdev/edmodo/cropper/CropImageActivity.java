/*
 * Stand-in for the Android-Image-Cropper library (com.theartofdev.edmodo.cropper), which the
 * registry does not serve: the crop screen. It reads the source uri and CropImageOptions from the
 * CROP_IMAGE_EXTRA_BUNDLE extra, shows the image in a CropImageView with a Crop and a Cancel
 * button, writes the cropped image to the options' outputUri (or a cache file) and returns a
 * CropImage.ActivityResult under CROP_IMAGE_EXTRA_RESULT.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;

public class CropImageActivity extends Activity
        implements CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener {

    public CropImageView mCropImageView;
    public Uri mCropImageUri;
    public CropImageOptions mOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mCropImageView = new CropImageView(this);
        root.addView(mCropImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        // Only Cancel and Crop buttons are offered, where the library's screen has a menu with
        // crop, rotate and flip actions.
        LinearLayout buttons = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> setResultCancel());
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(v -> cropImage());
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(crop, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        setContentView(root);

        Bundle bundle = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        mCropImageUri = bundle != null ? bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE) : null;
        mOptions = bundle != null ? bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS) : null;
        if (mOptions == null) {
            mOptions = new CropImageOptions();
        }
        mCropImageView.setGuidelines(mOptions.guidelines);
        mCropImageView.setFixedAspectRatio(mOptions.fixAspectRatio);
        if (mOptions.fixAspectRatio) {
            mCropImageView.setAspectRatio(mOptions.aspectRatioX, mOptions.aspectRatioY);
        }
        mCropImageView.setOnSetImageUriCompleteListener(this);
        mCropImageView.setOnCropImageCompleteListener(this);
        // With no source uri nothing is loaded, whereas the library's screen opens an image picker
        // instead.
        if (savedInstanceState == null && mCropImageUri != null) {
            mCropImageView.setImageUriAsync(mCropImageUri);
        }
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        if (error == null) {
            if (mOptions.initialCropWindowRectangle != null) {
                mCropImageView.setCropRect(mOptions.initialCropWindowRectangle);
            }
            if (mOptions.initialRotation > -1) {
                mCropImageView.setRotatedDegrees(mOptions.initialRotation);
            }
        } else {
            setResult(null, error, 1);
        }
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        setResult(result.getUri(), result.getError(), result.getSampleSize());
    }

    /** Crops the image and writes it to the output uri; the result arrives in onCropImageComplete. */
    public void cropImage() {
        // Only output uri, format and quality are passed on; the library also passes the requested
        // output width, height and resize mode, and skips writing when no output image is asked
        // for.
        mCropImageView.saveCroppedImageAsync(getResultUri(), mOptions.outputCompressFormat, mOptions.outputCompressQuality);
    }

    public Uri getResultUri() {
        Uri outputUri = mOptions.outputUri;
        if (outputUri == null || outputUri.equals(Uri.EMPTY)) {
            try {
                String ext = mOptions.outputCompressFormat == android.graphics.Bitmap.CompressFormat.JPEG ? ".jpg"
                        : mOptions.outputCompressFormat == android.graphics.Bitmap.CompressFormat.PNG ? ".png" : ".webp";
                outputUri = Uri.fromFile(File.createTempFile("cropped", ext, getCacheDir()));
            } catch (Exception e) {
                throw new RuntimeException("Failed to create temp file for output image", e);
            }
        }
        return outputUri;
    }

    /** Finishes with RESULT_OK and the cropped image's uri, or with the error code and the error. */
    public void setResult(Uri uri, Exception error, int sampleSize) {
        int resultCode = error == null ? RESULT_OK : CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE;
        Intent intent = new Intent();
        intent.putExtras(getIntent());
        intent.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(uri, error, sampleSize));
        setResult(resultCode, intent);
        finish();
    }

    public void setResultCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
