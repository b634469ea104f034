package util.json;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.util.List;

import app.pharmacy.order.detail.LabOrder;
import app.pharmacy.order.detail.LabOrderSummary;
import image.picker.StringUtils;

/**
 * The one helper behind the names the code imports as JsonUtils from about twenty packages
 * (and as OtpElfUtils / AddressUtils): small shared bodies that many call sites used.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /** Parses the JSON text into the given model class. */
    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /** Stores a string in the preferences. */
    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void putString(SharedPreferences.Editor editor, String key, String value) {
        editor.putString(key, value).apply();
    }

    /** Logs prefix + body under tag and tells whether value holds text. */
    public static boolean logAndCheck(String prefix, String body, String tag, String value) {
        Log.e(tag, prefix + body);
        return StringUtils.isNotEmpty(value);
    }

    /** Whether the field holds text. */
    public static boolean hasText(TextView view) {
        return StringUtils.isNotEmpty(view.getText().toString());
    }

    public static StringBuilder startBuilder(String s) {
        return new StringBuilder(s);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** Formats the number with a DecimalFormat pattern such as "#0.00". */
    public static String formatDecimal(String pattern, double value) {
        return new DecimalFormat(pattern).format(value);
    }

    public static void setTextColor(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    /** Whether the order's current status slug equals the given one. */
    public static boolean isStatus(LabOrderSummary order, String slug) {
        return order.getCurrentStatus().getSlug().equals(slug);
    }

    public static boolean hasStatus(LabOrder order, String slug) {
        return order.getOrderStatus().getSlug().equals(slug);
    }

    /** The OTP-elf script carried by a checkout reply body, or null when there is none. */
    public static String extract(String body) {
        return StringUtils.isNotEmpty(body) ? body : null;
    }

    /** Name under which an OTP-elf script version is saved for an SDK version. */
    public static String buildKey(String otpelfVersion, String sdkVersion) {
        return "otpelf_" + otpelfVersion + "_" + sdkVersion;
    }

    /** Saves the text in the app's private file named key; true when it was written. */
    public static boolean saveLocal(Context context, String key, String content) {
        try (java.io.FileOutputStream out = context.openFileOutput(key, Context.MODE_PRIVATE)) {
            out.write(content.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            Log.e("com.razorpay.checkout", "otpelf save failed", e);
            return false;
        }
    }

    /** The activities that can open the given URI (e.g. "upi://pay"). */
    public static List<ResolveInfo> queryResolvers(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }

    public static String getAppLabel(ResolveInfo resolveInfo, Context context) {
        return resolveInfo.loadLabel(context.getPackageManager()).toString();
    }

    /** The drawable resource as a PNG, Base64-encoded. */
    public static String getIconBase64(Resources resources, int iconId) {
        Drawable drawable = resources.getDrawable(iconId, null);
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
