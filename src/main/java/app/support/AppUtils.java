/*
 * Static helpers used across the app: analytics logging to Facebook and Firebase, logout with
 * alarm and data cleanup, content-URI file handling, and address formatting. It also holds cached
 * Glide image options, network and version checks, and small UI tweaks. Most methods stand alone
 * and take the context they need. The shared state is the three lazily built option objects and
 * the activity held by an instance, which only hideKeyboard uses. logoutAndRestart needs the
 * reminder table to still hold its rows when it starts, because the alarms are cancelled by ids
 * read from them.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torvozo.myhealthchart.PharmaApp;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityVerifyMobile;
import com.torvozo.myhealthchart.receiver.AlarmReceiver;

import app.database.ReminderDbHelper;
import app.model.city.SavedAddress;
import app.model.reminder.ReminderItem;
import image.picker.StringUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.appevents.AppEventsLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

public class AppUtils {
    /**
     * @param context context
     * @param title title
     * @param event event
     **/
    public static void logEvent(Context context,String title,String event){
        // Sends the event name to the Facebook app events logger with the title as its only
        // parameter.
        Bundle bundle = new Bundle();
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        bundle.putString("title", title);
        logger.logEvent(event, bundle);
        Log.e("logEvent", "logEvent==" + event + "==" + bundle);
    }

    /**
     * @param context context
     * @param title   title
     * @param event   event
     **/
    public static void logFirebaseEvent(Context context, String title, String event) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Logs only when an analytics instance is returned, and the bundle carries just the title.
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            firebaseAnalytics.logEvent(event, bundle);
            Log.e("FierBaseEvent", "FierBaseEvent==" + event + "==" + bundle);
        }
    }

    /**
     * Set by the constructor; only hideKeyboard reads it, and that method does nothing when it is
     * null.
     */
    public Activity activity;
    public AppUtils(Activity activity) {
        this.activity = activity;
    }
    /**
     * Built on first request by the getters below and then reused for the rest of the process.
     */
    public static RequestOptions logoOptions, profilePlaceholderOptions, prescriptionPlaceholderOptions;
    public static InputFilter characterTypeFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));

            }
            // Returning null from an InputFilter accepts the typed characters unchanged.
            return null;
        }
    };

    public static void logoutAndRestart(Activity context) {
        // Alarms are cancelled by each reminder's server id before the table is emptied, since
        // those ids come from the rows being deleted.
        ReminderDbHelper dbHelper = new ReminderDbHelper(context);
        ArrayList<ReminderItem> reminderItemArrayList = dbHelper.getAllReminders();
        for (ReminderItem item : reminderItemArrayList) {
            AlarmReceiver.cancelAlarm(context, item.serverId);
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from pill_reminder_list");
        db.close();
        dbHelper.close();
        // The token is read before the clear so it survives logout; afterwards only first_enter,
        // set to false, and fcmtoken are written back.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        String token = sharedPreferences.getString("fcmtoken", "");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        SharedPreferences.Editor editor1 = sharedPreferences.edit();
        editor1.putBoolean("first_enter", false);
        editor1.apply();
        SharedPreferences.Editor editor2 = sharedPreferences.edit();
        editor2.putString("fcmtoken", token);
        editor2.apply();
        // NEW_TASK together with CLEAR_TASK drops the whole back stack, so back navigation cannot
        // return to earlier screens.
        Intent intent = new Intent(context, ActivityVerifyMobile.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        context.finish();
    }

    public void hideKeyboard(int delay) {
        try {
            if (activity != null) {
                // A no-argument Handler binds to the calling thread's looper, so this must run on
                // a thread that has one, normally the main thread; otherwise construction throws
                // and is only printed. The delay is in milliseconds.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null) {
                            // Uses the decor root view's window token, so the keyboard hides
                            // whichever field in the window has focus.
                            View view = activity.getWindow().getDecorView().getRootView();
                            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                }, delay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static RequestBody createRequestBody(String value) {
        // A null value is sent as an empty form field rather than left out.
        return RequestBody.create(MultipartBody.FORM, (value == null) ? "" : value);
    }

    public static File saveUriToFile(Context context, Uri uri) throws IOException {
        // Copies the content behind uri into the app's private files directory under its display
        // name and returns that file.
        String directory = context.getFilesDir().getPath();
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null)
            throw new IOException("Unable to query " + uri);
        String fileName;
        try {
            // A missing row or column makes this throw; the cursor is still closed, and the error
            // is rethrown as IOException.
            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            cursor.moveToFirst();
            fileName = cursor.getString(nameIndex);
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            cursor.close();
        }
        // keep only the last path segment so the name cannot leave the files directory
        if (fileName != null)
            fileName = new File(fileName).getName();
        // An existing file with the same name is overwritten, and a null display name produces a
        // file named "null".
        File filePath = new File(directory + File.separatorChar + fileName);
        //try - with-resources
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
             OutputStream output = new FileOutputStream(filePath);) {
            // Copies in 4 KB chunks until read reports no more bytes.
            byte[] buffer = new byte[4 * 1024];
            int read;
            while ((read = inputStream.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }
            output.flush();
        } catch (Exception e) {
            Log.e("Save File", e.getMessage());
            e.printStackTrace();
            // The partly written file is deleted before the failure is rethrown as IOException.
            filePath.delete();
            throw new IOException(e);
        }
        return filePath;
    }

    /* build address text */
    public static String buildAddressText(SavedAddress selectedSavedAddress) {
        // Empty parts are skipped along with their separators: block 12, street Main Rd, city Pune
        // and pincode 411001 give "12,Main Rd", a newline, then "Pune,411001"; with no pincode the
        // text ends in "Pune,". The address must not be null.
        String addressText = "";
        if (StringUtils.isNotEmpty(selectedSavedAddress.getBlockNumber()))
            addressText = addressText + selectedSavedAddress.getBlockNumber() + ",";

        if (StringUtils.isNotEmpty(selectedSavedAddress.getStreetName()))
            addressText = addressText + selectedSavedAddress.getStreetName() + "\n";

        if (StringUtils.isNotEmpty(selectedSavedAddress.getLandmark()))
            addressText = addressText + selectedSavedAddress.getLandmark() + "\n";

        if (StringUtils.isNotEmpty(selectedSavedAddress.getCity()))
            addressText = addressText + selectedSavedAddress.getCity() + ",";

        if (StringUtils.isNotEmpty(selectedSavedAddress.getPincode()))
            addressText = addressText + selectedSavedAddress.getPincode();
        return addressText;
    }

    public static String decryptString(Context context, String mEncryptedText) {
        // Any failure is printed and leaves the empty string as the result.
        String mDecryptedText = "";
        try {
            AesCipher cipher = PharmaApp.getCipherHelper();
            mDecryptedText = cipher.encrypt(mEncryptedText, context.getString(R.string.key_code));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDecryptedText;
    }

    public static String getMimeType(Context context, Uri uri) {
        // Stays empty when context or uri is null; the resolver returns null for a type it cannot
        // determine, and that null is passed on.
        String mimeType = "";
        try {
            if (context != null && uri != null)
                mimeType = context.getContentResolver().getType(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mimeType;
    }

    public static String getDisplayName(Context context, Uri uri) {
        String displayName = "";
        // Returns empty for null inputs, a failed query, no rows or a null name.
        if (context == null || uri == null)
            return displayName;
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (!cursor.isNull(displayNameIndex))
                        displayName = cursor.getString(displayNameIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return displayName;
    }

    public static String getFileSize(Context context, Uri uri) {
        String fileSize = "";
        // Unlike its neighbours, this needs a non-null context and uri. The size column comes back
        // as text, for example "20480" for 20 KB, and stays empty when the size is unknown.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int displayNameIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (!cursor.isNull(displayNameIndex))
                    fileSize = cursor.getString(displayNameIndex);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return fileSize;
    }

    /* list of options */
    public static RequestOptions getLogoOptions() {
        // Configured in place once and then shared by every caller, so changing the returned
        // object changes it for all loads that use it; DATA caches the original source bytes on
        // disk before decoding.
        if (logoOptions == null) {
            logoOptions = new RequestOptions();
            logoOptions
                    .diskCacheStrategy(DiskCacheStrategy.DATA
                    );
            logoOptions.placeholder(R.drawable.app_logo);
            logoOptions
                    .centerCrop();
        }
        return logoOptions;
    }

    public static RequestOptions getPrescriptionPlaceholderOptions() {
        // Same setup as the logo options, with the prescription placeholder.
        if (prescriptionPlaceholderOptions == null) {
            prescriptionPlaceholderOptions = new RequestOptions();
            prescriptionPlaceholderOptions
                    .diskCacheStrategy(DiskCacheStrategy.DATA
                    );
            prescriptionPlaceholderOptions.placeholder(R.drawable.ic_prescription_place_holder);
            prescriptionPlaceholderOptions
                    .centerCrop();
        }
        return prescriptionPlaceholderOptions;
    }

    public static RequestOptions getProfilePlaceholderOptions() {
        // Same setup again, with the profile placeholder.
        if (profilePlaceholderOptions == null) {
            profilePlaceholderOptions = new RequestOptions();
            profilePlaceholderOptions
                    .diskCacheStrategy(DiskCacheStrategy.DATA
                    );
            profilePlaceholderOptions.placeholder(R.drawable.ic_register_profile_placeholder);
            profilePlaceholderOptions
                    .centerCrop();
        }
        return profilePlaceholderOptions;
    }

    /* app version name */
    public static String getAppVersionName(Context context) {
        String version = "";
        try {
            // Falls back to empty when the package lookup fails; versionName itself may also be
            // null.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /* check the network connection */
    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
                    result = true;
            } else {
                if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected())
                    result = true;
            }
        return result;
    }


    /* Disable text selection menu from edit text */
    public static void disableTextSelectionMenu(EditText editText) {
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Refusing to create the action mode keeps the cut, copy and paste bar from
                // appearing when text is selected.
                return false;
            }

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    /* show the toast message */
    public static void showToast(Context context, String msg) {
        // Needs to be called on a thread with a looper, normally the main thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

}
