/*
 * Shows a bottom-sheet menu that lets the user take a photo or pick existing files, then hands the
 * resulting content URIs to an OnImagesSelectedListener. The constructor stores a host activity
 * and its application context, and every permission request, picker, camera and crop launch goes
 * through that host. Because of that, results reach onActivityResult and
 * onRequestPermissionsResult here only when they are forwarded to this object. Captured photos go
 * to FileProvider-backed temp files and are then either cropped or downscaled into a fresh JPEG.
 * The public flags and mimeTypes are read when the dialog and intents are built, so a change
 * affects only later calls.
 */
package image.picker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.torvozo.myhealthchart.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class ImagePickerActivity extends Activity {

    /**
     * Receives the URI list from onActivityResult; while it is null, results are dropped.
     */
    public OnImagesSelectedListener listener;
    public BottomSheetDialog dialog;
    /**
     * Host activity that launches every intent and permission request and therefore receives their
     * results.
     */
    public Activity activity;

    public LinearLayout takePhotoLayout;
    public LinearLayout takeVideoLayout;
    public LinearLayout chooseExistingLayout;


    /**
     * Static so createImageFile can reach storage without an instance; it stays null until a
     * constructor runs, and createImageFile needs it.
     */
    public static Context appContext;

    public String[] mimeTypes = new String[0];
    public boolean allowMultiple = false;
    public boolean showTakePhoto = false;
    public boolean showChooseExisting = false;
    public boolean useFrontCamera = false;
    /**
     * When set, captured photos and single gallery picks whose type is in MimeTypes.imageMimeTypes
     * go to the cropper instead of straight to the listener.
     */
    public boolean cropImages = false;
    public boolean cropFixedAspect = false;
    /**
     * JPEG quality, from 0 to 100, used when recompressing an uncropped captured photo.
     */
    public int compressQuality = 80;
    /**
     * Latest capture target: takePhoto sets both, and the 2001 result branch reads them and then
     * replaces them with the recompressed copy.
     */
    public Uri photoUri;
    public File photoFile;

    /**
     * Sent as EXTRA_DURATION_LIMIT, which is measured in seconds.
     */
    public int videoDurationLimit = 4;

    /**
     * Launches the crop screen for uri with request code 203, writing the cropped image to a new
     * temp file whose URI returns in the 203 result. A null uri does nothing, and any failure,
     * such as the temp file not being created, is only logged.
     */
    public final void startCrop( Activity activity, Context context, Uri uri) {
        if (uri == null) {return;}

        try {
            Uri tempOutputUri = getUriForFile(context, createImageFile());

            // Crop options; the cropped image is written to a new temp file
            CropImageOptions options = new CropImageOptions();
            options.guidelines = CropImageView.Guidelines.ON;
            options.aspectRatioX = 1;
            options.aspectRatioY = 1;
            options.fixAspectRatio = true;
            // This later assignment wins, so the 1:1 ratio set above is enforced only when
            // cropFixedAspect is true.
            options.fixAspectRatio = cropFixedAspect;
            options.outputUri = tempOutputUri;
            options.validate();
            options.validate();

            Intent cropIntent = new Intent();
            cropIntent.setClass(activity,CropImageActivity.class);

            Bundle bundle = new Bundle();
            // The source URI and the options travel together in one bundle stored under
            // CROP_IMAGE_EXTRA_BUNDLE.
            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri);
            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
            cropIntent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
            activity.startActivityForResult(cropIntent, 203);
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }
    /**
     * Overwrites the shared static appContext, so the newest helper's context is used by every
     * instance.
     */
    public ImagePickerActivity(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    /**
     * Inflates the menu, wires its rows from the current flags and shows it as a bottom sheet; if
     * inflation or setup throws, the error is logged and nothing is shown.
     */
    public void showPickerDialog() {
        try {

            LayoutInflater inflater = activity.getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.dialog_file_picker_layout, null);
            setupDialogButtons(dialogLayout);
            dialog = new BottomSheetDialog(activity);
            dialog.setContentView(dialogLayout);
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Dismisses only a dialog that exists and is still showing, so a second tap or a cancel does
     * nothing extra.
     */
    public static void dismissDialog(ImagePickerActivity self) {
        if (self.dialog != null && self.dialog.isShowing()) {
            self.dialog.dismiss();
        }
    }

    /**
     * A row is made visible and clickable only when its flag is set. A click closes the sheet
     * first and then starts the capture or the picker, while Cancel only closes the sheet.
     */
    public final void setupDialogButtons(View dialogLayout) {

        try {

            Button buttonCancel = dialogLayout.findViewById(R.id.mBtnCancel);

            takePhotoLayout = dialogLayout.findViewById(R.id.layout_btn_take_photo);
            takeVideoLayout = dialogLayout.findViewById(R.id.layout_btn_take_video);
            chooseExistingLayout = dialogLayout.findViewById(R.id.layout_btn_choose_existing);

            if (showTakePhoto) {
                takePhotoLayout.setVisibility(View.VISIBLE);
                takePhotoLayout.setOnClickListener(view -> {
                    dismissDialog(this);
                    takePhoto();
                });
            }

            if (showChooseExisting) {
                chooseExistingLayout.setVisibility(View.VISIBLE);
                chooseExistingLayout.setOnClickListener(view -> {
                    dismissDialog(this);
                    pickFromGallery();
                });
            }

            buttonCancel.setOnClickListener(view -> dismissDialog(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * The name is IMG_ plus a yyyyMMdd_HHmmss stamp and an underscore, and createTempFile adds a
     * random suffix and .jpg, so two calls in the same second still get distinct, empty files in
     * the app's external Pictures directory.
     */
    public static File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", java.util.Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        return File.createTempFile(
                imageFileName,
                ".jpg",
                storageDir
        );
    }

    /**
     * Sends the same request for the single permission whether or not a rationale is advised; the
     * answer returns to onRequestPermissionsResult with this code.
     */
    public final void requestPermission(String permission, int code) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, code);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, code);
        }
    }

    /**
     * Before API 23 permissions are granted at install, so the check short-circuits to true.
     */
    public final boolean hasPermission(Activity activity, String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    static public interface OnImagesSelectedListener {
        void onImagesSelected(ArrayList<Uri> uris );
    }

    /**
     * Without read access it requests it under code 2003 and returns, and the grant callback calls
     * this method again. Otherwise it opens the system document picker with code 2000.
     */
    public final void pickFromGallery() {
        try {
            if (!hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 2003);
                return;
            }

            Intent pickerIntent;

            pickerIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            pickerIntent.setType("*/*");
            pickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
            pickerIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            // With multiple selection the chosen URIs come back in ClipData, which the 2000 branch
            // reads.
            pickerIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);

            activity.startActivityForResult(pickerIntent, 2000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requests the camera under code 2004 when needed. Otherwise it creates an empty temp file,
     * exposes it through FileProvider and launches capture with code 2001; if no app handles
     * capture, or the file or URI cannot be made, nothing is launched.
     */
    public final void takePhoto() {
        try {
            if (!hasPermission(activity, Manifest.permission.CAMERA)) {
                requestPermission(Manifest.permission.CAMERA, 2004);
                return;
            } else {

                // Cleared first so a failed setup never leaves an earlier capture's file for the
                // 2001 branch.
                photoFile = null;
                photoUri = null;

                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (i.resolveActivity(activity.getPackageManager()) != null) {
                    try {
                        photoFile = createImageFile();
                        photoUri = getUriForFile(appContext, photoFile);
                        if (photoUri == null) {
                            return;
                        }
                    } catch (Exception err) {
                        err.printStackTrace();
                        return;
                    }

                    // Camera index from findCameraId, or -1 when no camera faces that way.
                    i.putExtra("android.intent.extras.CAMERA_FACING", findCameraId(useFrontCamera));
                    // The camera app writes the photo to photoUri, which is why the 2001 branch
                    // reads photoFile rather than the result intent.
                    i.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

                    activity.startActivityForResult(i, 2001);
                }
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    /**
     * Maps a file to a content URI through the FileProvider registered as the package name plus
     * .provider. Returns null for a null file or when the provider throws, for example for a path
     * outside its configured directories.
     */
    public final Uri getUriForFile(Context context, File file) {
        Uri uri = null;
        try {
            if (file != null) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return uri;
    }

    /**
     * Follows the same flow as takePhoto, using code 2005 for the permission and 2002 for the
     * capture. The capture app picks the save location, and the 2002 branch takes the returned
     * data URI.
     */
    public final void recordVideo() {
        try {
            if (!hasPermission(activity, Manifest.permission.CAMERA)) {
                requestPermission(Manifest.permission.CAMERA, 2005);
                return;
            } else {

                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    // A quality of 0 requests low-quality video.
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, videoDurationLimit);
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                    intent.putExtra("android.intent.extras.CAMERA_FACING", findCameraId(useFrontCamera));
                    activity.startActivityForResult(intent, 2002);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the index of the first camera facing the requested way. For example, with the back
     * camera at 0 and the front at 1, isFront true gives 1 and false gives 0; with no match it
     * returns -1.
     */
    public final int findCameraId(boolean isFront) {
        int camId = -1;

        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);

            if (isFront && info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT || !isFront && info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                camId = i;
                break;
            }
        }
        return camId;
    }

    // Collects the picked, captured or cropped URIs and hands them to the listener
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results and codes not launched here are ignored, and the listener is not
        // called.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2001 || requestCode == 2002 || requestCode == 2000 || requestCode == 203) {

                ArrayList<Uri> selectedUris = new ArrayList<>();
                Uri finalUri;

                switch (requestCode) {
                    case 2002:
                        if (data != null && data.getData() != null) {
                            finalUri = data.getData();
                            selectedUris.add(finalUri);
                        }
                        break;
                    case 2001:
                        // Cropping defers delivery: nothing is added now, and the cropped URI
                        // arrives later with code 203.
                        if (cropImages) {
                            startCrop(activity, appContext , photoUri);
                        } else {


                            try {
                                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

                                File originalFile = photoFile;
                                int quality = compressQuality;

                                Bitmap scaledBitmap = null;

                                // A new temp file receives the downscaled JPEG, and the camera's
                                // original file is left as it was.
                                String filePath = createImageFile().getPath();
                                File file = new File(filePath);
                                File dir = file.getParentFile();

                                if (dir.exists()==false) {
                                    dir.mkdirs();
                                }


                                FileOutputStream out = null;
                                try {
                                    out = new FileOutputStream(filePath);

                                    // Decodes with a power-of-two downsample aimed at 1280x1280
                                    // and with EXIF rotation applied. The stream is flushed and
                                    // closed even if decoding throws.
                                    scaledBitmap = ImageUtils.loadScaledBitmap(originalFile, 1280, 1280);
                                    scaledBitmap.compress(compressFormat, quality, out);
                                } finally {
                                    if (out != null) {
                                        out.flush();
                                        out.close();
                                    }
                                }

                                // From here on photoFile and photoUri point at the recompressed
                                // copy, and that URI is what the listener receives.
                                photoFile = new File(filePath);
                                photoUri = getUriForFile(appContext,photoFile);

                                if (photoFile != null && photoUri != null) {
                                    selectedUris.add(photoUri);
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        break;

                    case 203:
                        // Takes the URI of the crop output, read from the returned crop result.
                        finalUri = (data != null ? (CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") : null).getUri();
                        selectedUris.add(finalUri);
                        break;

                    case 2000:
                        if (data != null) {
                            // Multi-select results arrive as ClipData, and those URIs are
                            // delivered as they are, without cropping.
                            if (data.getClipData() != null) {
                                // Handle multiple-selected files
                                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                                    finalUri = data.getClipData().getItemAt(i).getUri();
                                    selectedUris.add(finalUri);
                                }
                            } else if (data.getData() != null) {
                                finalUri = data.getData();
                                // Only jpg, jpeg and png types reported by the resolver are
                                // cropped; every other type goes straight to the listener.
                                String mimeType = appContext.getContentResolver().getType(finalUri);

                                if (Arrays.asList(MimeTypes.imageMimeTypes).contains(mimeType) && cropImages) {
                                    startCrop(activity, appContext , finalUri);
                                } else {
                                    selectedUris.add(finalUri);
                                }
                            }
                        }
                        break;
                }
                // Skipped when a crop was started or nothing usable came back, so the listener
                // never receives an empty list.
                if (selectedUris.size() > 0 && listener != null) {
                    listener.onImagesSelected(selectedUris);
                }
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rechecks the real permission state instead of grantResults and then retries the action
        // that asked: 2003 for the gallery, 2004 for a photo and 2005 for video.
        switch (requestCode) {
            case 2003:
                if (hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    pickFromGallery();
                }
                break;
            case 2004:
                if (hasPermission(activity, Manifest.permission.CAMERA)) {
                    takePhoto();
                }
                break;
            case 2005:
                if (hasPermission(activity, Manifest.permission.CAMERA)) {
                    recordVideo();
                }
                break;
        }
    }




}
