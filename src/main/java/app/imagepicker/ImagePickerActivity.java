/*
 * Offers a bottom-sheet chooser to take a photo or pick files, then collects the resulting content
 * URIs and passes them to the listener. Every intent and permission request is launched through
 * the host activity given to the constructor. Results therefore come back to that activity, and
 * this object's onActivityResult and onRequestPermissionsResult only act when they are called with
 * them. A camera photo is optionally cropped, or else rescaled into a new JPEG. A single gallery
 * image may also go through cropping, and crop results arrive separately under request code 203.
 * Request codes: 2000 gallery, 2001 photo, 2002 video, 2003 and 2004 and 2005 permissions, 203
 * crop.
 */
package app.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import util.json.JsonUtils;

import com.torvozo.myhealthchart.R;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import java.util.Locale;

public class ImagePickerActivity extends Activity {
  /**
   * URI of the photo file the camera writes to. It is replaced with the URI of the rescaled copy
   * once compression succeeds.
   */
  public Uri photoUri;
  public BottomSheetDialog dialog;
  public File tempFile;
  public OnImagesPickedListener listener = null;
  /**
   * Static and set in the constructor; createImageFile reads it, so an instance must be
   * constructed before any file is created.
   */
  public static Context appContext;
  public String[] mimeTypes = new String[0];
  public boolean allowMultiple = false;
  public boolean showTakePhoto = false;
  public boolean showChooseExisting = false;
  public boolean cropEnabled = false;
  public LinearLayout takePhotoButton,takeVideoButton,chooseExistingButton;
  /**
   * Passed as MediaStore.EXTRA_DURATION_LIMIT, which is measured in seconds.
   */
  public int videoDurationLimit = 4;
  /**
   * JPEG compression quality, 0 to 100, used when rescaling camera photos.
   */
  public int quality = 100;
  public Activity activity;

  /**
   * Creates a fresh output file for the cropped image and launches the cropper with request code
   * 203. Its result comes back through onActivityResult. Any exception is printed and the crop is
   * not started.
   */
  public final void cropImage(Activity mActivity, Context mContext, Uri sourceUri) {

    if (sourceUri == null)
      return;

    try {
      Uri outputUri = getFileUri(mContext,createImageFile());
      CropImageOptions options = new CropImageOptions();

      options.guidelines = CropImageView.Guidelines.ON;
      options.aspectRatioX = 1; options.aspectRatioY = 1;
      options.fixAspectRatio = true;
      options.fixAspectRatio = false;
      options.outputUri = outputUri;

      options.validate();
      options.validate();

      //Start crop activity
      Intent intent = new Intent();
      intent.setClass(mActivity, CropImageActivity.class);
      Bundle bundle = new Bundle();
      bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", sourceUri);
      bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
      intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
      mActivity.startActivityForResult(intent, 203);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void showDialog() {
    try {
      LayoutInflater inflater = activity.getLayoutInflater();
      // A null parent means the layout takes no layout parameters from a parent view.
      View alertLayout = inflater.inflate(R.layout.dialog_file_picker_layout, null);

      setupDialogButtons(alertLayout);

      dialog = new BottomSheetDialog(activity);
      dialog.setContentView(alertLayout);
      dialog.show();

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public ImagePickerActivity(Activity activity)
  {
    this.activity = activity;
    ImagePickerActivity.appContext = activity.getApplicationContext();
  }

  public interface OnImagesPickedListener {
    void onImagesPicked(ArrayList<Uri> uris);
  }

  /**
   * Names look like IMG_<date>_<time>_ plus a random suffix added by createTempFile. The files go
   * in the app-specific external Pictures directory.
   */
  public static File createImageFile() throws IOException {
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
    String imageFileName = JsonUtils.concat("IMG_", timeStamp, "_");
    File storageDir = appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    return File.createTempFile( imageFileName, ".jpg", storageDir);
  }

  public static void dismissDialog(ImagePickerActivity instance) {
    if (instance.dialog != null && instance.dialog.isShowing()) {
      instance.dialog.dismiss();
    }
  }

  /**
   * Without camera permission, this only asks for it, and onRequestPermissionsResult calls
   * openCamera again under code 2004. Otherwise it creates the output file first so the camera app
   * writes the full-size photo there.
   */
  public final void openCamera() {
    try {

      //Check Camera Permission
      if (!hasPermission(activity,Manifest.permission.CAMERA)) {
        requestPermission(Manifest.permission.CAMERA, 2004);
      } else {
        tempFile = null;
        photoUri = null;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app can capture images, and nothing is launched.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
          tempFile = createImageFile();
          photoUri = getFileUri(appContext, tempFile);
          if (photoUri != null) {
            intent.putExtra("android.intent.extras.CAMERA_FACING", findCameraId(false));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            activity.startActivityForResult(intent, 2001);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void openVideoCamera() {
    try {

      //Check Camera Permission
      if (!hasPermission(activity,Manifest.permission.CAMERA)) {
        requestPermission(Manifest.permission.CAMERA, 2005);
      } else {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
          intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, videoDurationLimit);
          // 0 requests low video quality.
          intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
          intent.putExtra("android.intent.extras.CAMERA_FACING", findCameraId(false));
          activity.startActivityForResult(intent, 2002);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns the index of the first camera facing the requested way, or -1 when none does. That -1
   * is then passed on unchanged in the camera-facing extra.
   */
  public final int findCameraId(boolean isFront) {
    int cameraId = -1;
    // Search for the first camera facing the requested direction
    int numberOfCameras = android.hardware.Camera.getNumberOfCameras();
    for (int i = 0; i < numberOfCameras; i++) {
      android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
      android.hardware.Camera.getCameraInfo(i, info);
      if (isFront && info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
        cameraId = i;
        break;
      } else if (!isFront && info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK) {
        cameraId = i;
        break;
      }
    }
    return cameraId;
  }

  /**
   * The authority is the package name plus ".provider", so a FileProvider with that authority must
   * be declared. The method returns null for a null file or when the file lies outside the
   * provider's paths.
   */
  public final Uri getFileUri(Context context, File file) {
    Uri photoURI = null;
    if (file != null) {
      try {
        photoURI = FileProvider.getUriForFile(context,
                context.getPackageName() + ".provider",
                file);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return photoURI;
  }

  public final boolean hasPermission(Activity context, String permissionName) {
    // Below Android M, permissions are granted at install time, so no runtime check is needed.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return true;
    }
    return ContextCompat.checkSelfPermission(context, permissionName) == PackageManager.PERMISSION_GRANTED;
  }

  public final void openGallery() {
    try {

      //Check External Storage Permission
      if (!hasPermission(activity,Manifest.permission.READ_EXTERNAL_STORAGE)) {
        requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 2003);
      } else {
        //Init Document Intent
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        // The wildcard type lets the document picker accept several types, which EXTRA_MIME_TYPES
        // then narrows. The default empty array adds no narrowing.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        activity.startActivityForResult(intent, 2000);
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         String[] permissions, int[] grantResults) {

    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Each request code resumes the action that asked for the permission. A denial does nothing
    // further.
    if (requestCode == 2004) {
      if (hasPermission(activity,Manifest.permission.CAMERA)) {
        openCamera();
      }
    }
    else if (requestCode == 2005) {
      if (hasPermission(activity,Manifest.permission.CAMERA)) {
        openVideoCamera();
      }
    }
    else if (requestCode == 2003) {
      if (hasPermission(activity,Manifest.permission.READ_EXTERNAL_STORAGE)) {
        openGallery();
      }
    }
  }

  public final void requestPermission(String permission, int requestCode){

    if(ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {

      ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);

    } else {

      ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);

    }

  }

  public final void setupDialogButtons(View alertLayout) {

    try {

      Button mBtnCancel = (Button) alertLayout.findViewById(R.id.mBtnCancel);

      takePhotoButton = (LinearLayout) alertLayout.findViewById(R.id.layout_btn_take_photo);
      takeVideoButton = (LinearLayout) alertLayout.findViewById(R.id.layout_btn_take_video);
      chooseExistingButton = (LinearLayout) alertLayout.findViewById(R.id.layout_btn_choose_existing);

      // Buttons stay at their layout's default visibility unless their flag is set. Each handler
      // dismisses the sheet before launching its action.
      if (showTakePhoto) {
        takePhotoButton.setVisibility(View.VISIBLE);
        takePhotoButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dismissDialog(ImagePickerActivity.this);
            openCamera();
          }
        });
      }

      if (showChooseExisting) {
        chooseExistingButton.setVisibility(View.VISIBLE);
        chooseExistingButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dismissDialog(ImagePickerActivity.this);
            openGallery();
          }
        });
      }

      mBtnCancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dismissDialog(ImagePickerActivity.this);
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

    super.onActivityResult(requestCode, resultCode, data);

    // Cancelled results and unknown request codes are ignored without notifying the listener.
    if (resultCode == Activity.RESULT_OK && (
            requestCode == 2001 ||
                    requestCode == 2002 ||
                    requestCode == 2000 ||
                    requestCode == 203
    )) {

      ArrayList<Uri> uris = new ArrayList<Uri>();

      if (requestCode == 2002) {
        if (data != null && data.getData() != null) {
          uris.add(data.getData());
        }

      } else if (requestCode == 2001) {
        // With cropping on, nothing is added now; the cropped URI arrives later under request code
        // 203.
        if (cropEnabled) {
          cropImage(activity,appContext, photoUri);
        }else {
          /* Scaling starts here */

          try {
            Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
            File fileToCompress = tempFile;
            int compQuality = quality;

            // Writes the rescaled copy to a new temp file and leaves the camera's original file in
            // place. Decoding is capped at about 1280 pixels per side before compressing.
            String filePath = createImageFile().getPath();
            File file = new File(filePath);
            File dirs = file.getParentFile();
            if (!dirs.exists())
              dirs.mkdirs();
            FileOutputStream fos = null;
            try {
              fos = new FileOutputStream(filePath);
              // Write the bitmap compressed to the file.
              BitmapLoader.decodeSampledBitmap(fileToCompress,1280f, 1280f).compress(compressFormat, compQuality, fos);
            } finally {
              // Close the file; now the image file is ready.
              if (fos != null) {
                // Flushing and closing in finally releases the stream even when decoding or
                // compressing throws.
                fos.flush();
                fos.close();
              }
            }
            tempFile = new File(filePath);
            photoUri = getFileUri(appContext,tempFile);

            /* Scaling ends here */

            if (tempFile != null && photoUri != null) {
              uris.add(photoUri);
            }

          } catch (IOException e) {
            e.printStackTrace();
            // On failure, the listener still gets the original camera photo's URI if one exists.
            if (photoUri != null) {
              uris.add(photoUri);
            }
          }
        }

      } else if (requestCode == 203) {
        CropImage.ActivityResult result = null;
        if (data != null) {
          result = (CropImage.ActivityResult)data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
        }
        uris.add(result.getUri());
      } else if (requestCode == 2000) {
        if (data != null) {
          // With multiple selection the picks arrive as ClipData. A single pick arrives as
          // getData.
          if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
              ClipData.Item item = data.getClipData().getItemAt(i);
              uris.add(item.getUri());
            }
          } else if (data.getData() != null) {
            Uri uri = data.getData();
            String mimeType = appContext.getContentResolver().getType(uri);
            // Only jpg, jpeg and png content goes to the cropper, and only when cropping is
            // enabled. Other types are returned as picked.
            if (Arrays.asList(MimeTypes.imageMimeTypes).contains(mimeType) && cropEnabled) {
              cropImage(activity,appContext, uri);
            } else {
              uris.add(uri);
            }
          }
        }
      }

      // The listener is called only with a non-empty list, so a result sent to the cropper reports
      // nothing until its crop result arrives.
      if (uris.size() > 0 && listener != null) {
        listener.onImagesPicked(uris);
      }
    }
  }
}
