/*
 * Static helpers for an Android app: a single loader dialog, JSON lists of installed apps that
 * handle payment URIs, Retrofit API clients, a camera-and-gallery image chooser, date helpers,
 * form-field validation and fade animations. Three static fields hold shared state. loaderDialog
 * is created by showLoader and released by dismissLoader. apiService is replaced by each createApi
 * or createApiWithLongTimeout call and is built on demand by getApiService. eventBus is cached by
 * getEventBus. showImagePicker relies on hasCameraPermission, getTempImageUri and
 * queryImageIntents, and the picked image comes back to the activity's onActivityResult with
 * request code 200.
 */
package image.picker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.razorpay.CircularProgressViews;
import com.torvozo.myhealthchart.R;

import app.core.Analytics;
import app.core.ConfigManager;
import app.core.DialogCallback;
import app.core.LoaderClickListener;
import app.core.NegativeClickListener;
import util.json.JsonUtils;
import app.core.PositiveClickListener;
import app.core.PreferenceUtils;
import app.network.api.ApiService;
import app.network.api.HttpInterceptor;
import app.support.AddressListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.internal.http.RealInterceptorChain;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds only static members and static state, so every caller in the process shares the same
 * loader dialog, API client and event bus.
 */
public final class StringUtils {
   /**
    * At most one loader is tracked at a time; showLoader replaces this reference whenever no
    * loader is showing.
    */
   public static Dialog loaderDialog;
   public static EventBus eventBus;
   /**
    * Holds whichever client createApi or createApiWithLongTimeout built last.
    */
   public static ApiService apiService;

   public static void dismissLoader() {
      // A null reference means no loader is tracked, so the call does nothing.
      if (loaderDialog != null) {
         if (loaderDialog.isShowing()) {
            try {
               // dismiss can throw, for example when the dialog's window is no longer attached, so
               // the exception is logged instead of passed on.
               loaderDialog.dismiss();
            } catch (Exception e) {
               Log.e("com.razorpay.checkout", "Error dismissing loader", e);
            }
         }

         // The reference is cleared even when the dialog had already stopped showing, so the next
         // showLoader builds a fresh dialog.
         loaderDialog = null;
      }

   }

   // Prefers the second geocoder result when two are returned.
   public static Address reverseGeocode(AddressListener callback) throws IOException {
      Geocoder geocoder = new Geocoder(callback.getContext(), Locale.getDefault());

      try {
         // Asks for at most two results for the listener's current position.
         List addressList = geocoder.getFromLocation(callback.getCurrentLatLng().latitude, callback.getCurrentLatLng().longitude, 2);
         // With one result, index 0 is returned; with two, index 1 is returned; an empty or null
         // list yields null.
         return addressList != null && addressList.size() > 0 ? (Address)(addressList.size() >= 2 ? (addressList.get(1) == null ? null : addressList.get(1)) : addressList.get(0)) : null;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   public static JSONArray getUpiApps(Context context) {
      // Each activity that resolves the pay URI becomes one JSON object; no resolvers gives null
      // rather than an empty array.
      List<ResolveInfo> resolvers = JsonUtils.queryResolvers(context, "upi://pay");
      if (resolvers != null && resolvers.size() > 0) {
         JSONArray jsonUpiArray = new JSONArray();

         for (ResolveInfo resolveInfo : resolvers) {
            JSONObject upiAppJSON = new JSONObject();

            try {
               upiAppJSON.put("package_name", resolveInfo.activityInfo.packageName);
               upiAppJSON.put("app_name", JsonUtils.getAppLabel(resolveInfo, context));
               String packageName = resolveInfo.activityInfo.packageName;
               String appIcon = null;

               try {
                  PackageManager pm = context.getPackageManager();
                  // Flag 128 is PackageManager.GET_META_DATA; the ApplicationInfo supplies the
                  // icon resource id and the package's Resources.
                  ApplicationInfo info = pm.getApplicationInfo(packageName, 128);
                  Resources resources = pm.getResourcesForApplication(info);
                  appIcon = JsonUtils.getIconBase64(resources, info.icon);
               } catch (PackageManager.NameNotFoundException e) {
                  Analytics.logError(e.getMessage(), "S0", e.getLocalizedMessage());
                  e.printStackTrace();
               }

               upiAppJSON.put("app_icon", appIcon);
            } catch (Exception e) {
               Analytics.logError(e.getMessage(), "S2", e.getMessage());
               e.printStackTrace();
            }

            jsonUpiArray.put(upiAppJSON);
         }

         return jsonUpiArray;
      }

      return null;

   }
   public static JSONArray getCredApps(Context context) {
      // Queries the checkout URI the same way getUpiApps queries the pay URI.
      List<ResolveInfo> resolvers = JsonUtils.queryResolvers(context, "credpay://checkout");
      if (resolvers != null && resolvers.size() > 0) {
         JSONArray credAppArray = new JSONArray();

         for (ResolveInfo resolveInfo : resolvers) {
            JSONObject credAppJson = new JSONObject();

            try {
               // Only packages whose name contains the given string produce a filled object; the
               // values are fixed strings, not read from the resolver.
               if (resolveInfo.activityInfo.packageName.contains("com.dreamplug.androidapp")) {
                  credAppJson.put("package_name", "com.dreamplug.androidapp");
                  credAppJson.put("shortcode", "cred");
                  credAppJson.put("uri", "credpay");
               } else {
                  credAppJson = null;
               }
            } catch (Exception e) {
               e.printStackTrace();
               Analytics.logError(e.getMessage(), "S1", e.getMessage());
               credAppJson = null;
            }

            // Non-matching or failed entries are appended as null, so the array has one slot per
            // resolver.
            credAppArray.put(credAppJson);
         }

         return credAppArray;
      }

      return null;
   }

   public static void showLoader(Context context) {
      if (ConfigManager.getInstance().loaderEnabled) {
         // The context is cast to Activity, so callers must pass an Activity; a finishing activity
         // gets no loader.
         if (context != null && !((Activity)context).isFinishing()) {
            // A loader that is already showing is reused, so repeated calls do not stack dialogs.
            if (loaderDialog == null || !loaderDialog.isShowing()) {
               loaderDialog = new Dialog(context);
               // Feature 1 is Window.FEATURE_NO_TITLE, and ColorDrawable(0) makes the window
               // background transparent, so only the layout shows.
               loaderDialog.requestWindowFeature(1);
               loaderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

               loaderDialog.setContentView(R.layout.rzp_loader);
               View progress = loaderDialog.findViewById(R.id.progressBar);
               // Color.parseColor throws IllegalArgumentException if the configured loaderColor is
               // not a valid color string.
               CircularProgressViews.setColor(progress, Color.parseColor(ConfigManager.getInstance().loaderColor));
               progress.invalidate();
               LinearLayout linearLayout = (LinearLayout)loaderDialog.findViewById(R.id.ll_loader);
               linearLayout.setOnClickListener(new LoaderClickListener());

               try {
                  // show can fail if the activity's window is gone, so the error is logged and the
                  // loader stays unshown.
                  loaderDialog.show();
               } catch (Exception e) {
                  Log.e("com.razorpay.checkout", "Error showing loader", e);
               }

            }
         }
      }
   }

   public static ApiService createApiWithLongTimeout() {
      // Identical to createApi except for the 120-second timeouts, for slow calls.
      OkHttpClient okHttpClient = (new OkHttpClient()).newBuilder().connectTimeout(120L, TimeUnit.SECONDS).readTimeout(120L, TimeUnit.SECONDS).writeTimeout(120L, TimeUnit.SECONDS).addInterceptor(new Interceptor() {
         private Request request;

         @Override
         public Response intercept(Interceptor.Chain chain) throws IOException {
            // Rebuilds the request with its own method and body and passes it on; HttpInterceptor
            // then runs after this one in the chain.
            Request request = ((RealInterceptorChain) chain).request();
            Request.Builder builder = new Request.Builder(request);
            builder.method(request.method(), request.body());
            Request request1 = builder.build();
            this.request = request1;
            return chain.proceed(request1);
         }
      }).addInterceptor(new HttpInterceptor()).build();
      Retrofit.Builder builder = new Retrofit.Builder();
      // The base URL can be overridden with the api.base.url system property; otherwise the
      // built-in default is used.
      builder.baseUrl(System.getProperty("api.base.url", "https://api.example/pharma_v7/user/api/"));
      builder.client(okHttpClient);
      Gson gson = new Gson();
      Converter.Factory factory = GsonConverterFactory.create(gson);
      builder.converterFactories().add(factory);
      // Overwrites the shared client, so later getApiService calls also use these long timeouts.
      apiService = builder.build().create(ApiService.class);
      return apiService;
   }
   public static ApiService createApi() {
      // Connect, read and write timeouts are each 30 seconds.
      OkHttpClient okHttpClient = (new OkHttpClient()).newBuilder().connectTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).writeTimeout(30L, TimeUnit.SECONDS).addInterceptor(new Interceptor() {
         private Request request;

         @Override
         public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = ((RealInterceptorChain) chain).request();
            Request.Builder builder = new Request.Builder(request);
            builder.method(request.method(), request.body());
            Request request1 = builder.build();
            this.request = request1;
            return chain.proceed(request1);
         }
      }).addInterceptor(new HttpInterceptor()).build();
      Retrofit.Builder builder = new Retrofit.Builder();
      builder.baseUrl(System.getProperty("api.base.url", "https://api.example/pharma_v7/user/api/"));
      builder.client(okHttpClient);
      Gson gson = new Gson();
      Converter.Factory factory = GsonConverterFactory.create(gson);
      builder.converterFactories().add(factory);
      // Overwrites the shared client that getApiService returns.
      apiService = builder.build().create(ApiService.class);
      return apiService;
   }

   // Returns true when the camera permission is declared in the manifest but not yet granted.
   public static boolean hasCameraPermission(Context context) {
      // Runtime permissions exist only from API 23, so older devices always get false.
      if (Build.VERSION.SDK_INT >= 23) {
         String pkg = context.getPackageName();
         boolean declaredInManifest = false;

         try {
            // Flag 4096 is PackageManager.GET_PERMISSIONS, which fills requestedPermissions from
            // the manifest.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkg, 4096);
            String[] requestedPermissions = packageInfo.requestedPermissions;
            if (requestedPermissions != null && requestedPermissions.length > 0) {
               for (String permission : requestedPermissions) {
                  if (permission.equalsIgnoreCase("android.permission.CAMERA")) {
                     declaredInManifest = true;
                     break;
                  }
               }
            }
         } catch (PackageManager.NameNotFoundException e) {
            ;
         }

         if (declaredInManifest && context.checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            return true;
         }
      }

      return false;
   }

   public static boolean cannotReadUri(Context context, Uri uri) {
      // Only probes the URI when storage read permission is missing on API 23+; with the
      // permission granted, or on older devices, it returns false without opening anything.
      if (Build.VERSION.SDK_INT >= 23 && context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
         boolean cannotRead = true;
         ContentResolver contentResolver = context.getContentResolver();

         try {
            // Opening the stream is the real test: any exception leaves cannotRead true, and a
            // successful open is closed right away.
            InputStream stream = contentResolver.openInputStream(uri);
            if (stream != null) {
               stream.close();
            }

            cannotRead = false;
         } catch (Exception e) {
            ;
         }

         return cannotRead;
      }
      else {
         return false;
      }
   }


   public static void showImagePicker(Activity activity) {
      String title = activity.getString(R.string.pick_image_intent_chooser_title);
      List<Intent> allIntents = new ArrayList<>();
      PackageManager packageManager = activity.getPackageManager();
      // Camera intents are added only when hasCameraPermission returns false, that is, when the
      // camera permission is undeclared, already granted, or the device is below API 23.
      if (!StringUtils.hasCameraPermission(activity)) {
         List<Intent> listCam = new ArrayList<>();
         Uri captureImage = getTempImageUri(activity);
         Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");

         // Each camera app gets its own explicit intent, so each one appears as a separate entry
         // in the chooser.
         for (ResolveInfo res : packageManager.queryIntentActivities(captureIntent, 0)) {
            Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            if (captureImage != null) {
               // "output" is MediaStore.EXTRA_OUTPUT; the camera writes the full image to the temp
               // file, and with no external cache dir the camera returns its own result instead.
               intent.putExtra("output", captureImage);
            }
            listCam.add(intent);
         }

         allIntents.addAll(listCam);
      }

      List<Intent> listGallery = queryImageIntents(packageManager, "android.intent.action.GET_CONTENT", false);
      // Falls back to PICK only when no app handles GET_CONTENT for images.
      List<Intent> filteredGallery = listGallery.isEmpty() ? queryImageIntents(packageManager, "android.intent.action.PICK", false) : listGallery;
      allIntents.addAll(filteredGallery);
      Intent mainIntent;
      if (allIntents.isEmpty()) {
         // With no handlers at all, an empty intent is passed to the chooser.
         mainIntent = new Intent();
      } else {
         // The last intent becomes the chooser's main target and the rest become initial intents;
         // for example, two camera apps and one gallery app give the gallery as main target and
         // the two camera intents as extras.
         mainIntent = allIntents.get(allIntents.size() - 1);
         allIntents.remove(allIntents.size() - 1);
      }
      Intent chooserIntent = Intent.createChooser(mainIntent, title);
      // The key is Intent.EXTRA_INITIAL_INTENTS.
      chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", allIntents.toArray(new Parcelable[allIntents.size()]));

      activity.startActivityForResult(chooserIntent, 200);
   }


   public static List<Intent> queryImageIntents(PackageManager packageManager, String action, boolean includeDocumentsUi) {
      List<Intent> imageIntents = new ArrayList<>();
      Intent baseIntent = action == "android.intent.action.GET_CONTENT" ? new Intent(action) : new Intent(action, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      baseIntent.setType("image/*");

      for (ResolveInfo res : packageManager.queryIntentActivities(baseIntent, 0)) {
         Intent intent = new Intent(baseIntent);
         // Each resolved activity gets an explicit component and package, so the chooser lists it
         // separately.
         intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
         intent.setPackage(res.activityInfo.packageName);
         imageIntents.add(intent);
      }

      // Drops the first system documents UI entry when it is not wanted.
      if (!includeDocumentsUi) {
         Iterator<Intent> iterator = imageIntents.iterator();

         Intent intent;
         // Walks the list until it finds the DocumentsActivity class; if none matches, the list is
         // returned unchanged.
         do {
            if (!iterator.hasNext()) {
               return imageIntents;
            }

            intent = iterator.next();
         } while(!intent.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity"));

         // Removal happens after the loop has stopped using the iterator, and only the first match
         // is dropped.
         imageIntents.remove(intent);
      }

      return imageIntents;
   }
   /**
    * Builds the result as plain text with no URL encoding; for example, ("a/b", "x", "1") gives
    * "a/b?x=1" and ("a?y=2", "x", null) gives "a?y=2&x".
    */
   public static String addQueryParam(String url, String paramName, String paramValue) {
      if (url == null) {
         return null;
      } else if (paramName == null) {
         return url;
      } else {
         StringBuilder builder = new StringBuilder(url);
         // Any "?" already in the URL, anywhere in it, switches the separator to "&".
         builder.append(url.contains("?") ? "&" : "?");
         builder.append(paramName);
         if (paramValue != null) {
            builder.append("=");
            builder.append(paramValue);
         }

         return builder.toString();
      }
   }





   public static void setMerchantOption(Context context, String key, String value) {
      // Keys are stored under the pref_merchant_options_ prefix; a null value removes the key
      // instead of storing null.
      SharedPreferences.Editor e = PreferenceUtils.getEditor(context);
      if (value == null) {
         e.remove("pref_merchant_options_" + key);
      } else {
         e.putString("pref_merchant_options_" + key, value);
      }

      // apply writes asynchronously, though the in-memory preferences see the change at once.
      e.apply();
   }


   public static void showAlertDialog(Context context,
                                      String message,
                                      String positiveButton,
                                      String negativeButton,
                                      DialogCallback dialogCallback) {
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setMessage(message);
      // Both buttons share the same callback, wrapped in different listener types so it can tell
      // which button was pressed.
      builder.setPositiveButton(positiveButton, new PositiveClickListener(dialogCallback));
      builder.setNegativeButton(negativeButton, new NegativeClickListener(dialogCallback));
      builder.show();
   }

   public static void fadeIn(final View view, int duration) {
      // Starts from alpha 0.3, not 0, so the view never fully disappears during the fade.
      ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.3F, 1.0F});
      fadeIn.setDuration((long)duration);
      fadeIn.addListener(new AnimatorListenerAdapter() {
         @Override
         public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Visibility is set only when the animation ends, so a GONE view stays hidden for the
            // whole fade and then appears at full alpha.
            view.setAlpha(1.0F);
            view.setVisibility(View.VISIBLE);
         }
      });
      fadeIn.start();
   }

   public static  void fadeOut(final View view, int duration) {
      // Fades to 0.3 rather than 0; the GONE state set at the end is what actually hides the view.
      ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0F, 0.3F});
      fadeOut.setDuration((long)duration);
      fadeOut.addListener(new AnimatorListenerAdapter() {
         @Override
         public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Alpha is left at 0.3, which matches fadeIn's starting value.
            view.setVisibility(View.GONE);
         }
      });
      fadeOut.start();
   }


   public static EventBus getEventBus() {
      // Caches EventBus.getDefault() on first call; later calls return the same instance.
      if (eventBus == null) {
         eventBus = EventBus.getDefault();
      }

      return eventBus;
   }

   public static Calendar parseDate(String date, String dateFormat) {
      Calendar calendar = Calendar.getInstance();

      try {
         // Parses with the default locale; on any failure the error is printed and the calendar
         // keeps the current time, so a bad input such as "31-xx" looks like "now" to callers.
         calendar.setTime((new SimpleDateFormat(dateFormat)).parse(date));
      } catch (Exception e) {
         e.printStackTrace();
      }

      return calendar;
   }

   public static String formatDate(Calendar calendar, String dateFormat) {
      // Uses the default locale, so the output matches what parseDate expects only when both get
      // the same pattern.
      return (new SimpleDateFormat(dateFormat)).format(calendar.getTime()).toString();
   }

   public static Calendar getStartOfDay() {
      Calendar calendar = Calendar.getInstance();
      // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so the result is today's
      // local midnight.
      calendar.set(11, 0);
      calendar.set(12, 0);
      calendar.set(13, 0);
      calendar.set(14, 0);
      return calendar;
   }

   public static Uri getTempImageUri(Context context) {
      File path = context.getExternalCacheDir();
      if (path != null) {
         // The file name is fixed, so each capture overwrites the last one in the external cache
         // dir.
         Uri path1 = Uri.fromFile(new File(path.getPath(), "pickImageResult.jpeg"));
         return path1;
      }
      else {
         // Null when external storage is unavailable; showImagePicker then sends camera intents
         // without an output URI.
         return null;
      }
   }
   public static boolean validateLength(Context context, EditText cdtEditText, TextInputLayout lytTextLayout, String stringEmptyError, int length, String stringLengthError) {
      // The text is trimmed first, so whitespace-only input counts as empty and spaces don't count
      // toward the length.
      String strName = cdtEditText.getText().toString().trim();
      if (strName.length() == 0) {
         lytTextLayout.setError(stringEmptyError);
         cdtEditText.requestFocus();
         return false;
      } else if (length != -1 && strName.length() != length) {
         if (isValidString(stringLengthError)) {
            lytTextLayout.setError(stringLengthError);
         } else {
            StringBuilder messageBuilder = new StringBuilder();
            // When no custom message is given, the message is the number, a space and the
            // err_character_required string, for example "10 " followed by that string.
            String message = messageBuilder.append(length).append(" ").append(context.getString(R.string.err_character_required)).toString();
            lytTextLayout.setError(message);
         }

         cdtEditText.requestFocus();
         return false;
      } else {

         // Success clears any earlier error by disabling the error state on the layout.
         lytTextLayout.setErrorEnabled(false);
         return true;
      }
   }
   public static boolean validateLengthRange(Context context, EditText cdtEditText, TextInputLayout lytTextLayout, String stringEmptyError, int lengthMin, String stringLengthError,
                                     int lengthMax, String stringLengthErrorMax) {
      String strName = cdtEditText.getText().toString().trim();
      if (strName.length() == 0) {
         lytTextLayout.setError(stringEmptyError);
         cdtEditText.requestFocus();
         return false;
      } else if (lengthMin != -1 && strName.length() < lengthMin) {
         if (isValidString(stringLengthError)) {
            lytTextLayout.setError(stringLengthError);
         } else {
            StringBuilder messageBuilder = new StringBuilder();
            // For example, lengthMin 3 and input "ab" give the err_min_text string, then " 3 ",
            // then the err_character_required string.
            String message = messageBuilder.append(context.getString(R.string.err_min_text)).append(" ").append(lengthMin).append(" ").append(context.getString(R.string.err_character_required)).toString();
            lytTextLayout.setError(message);
         }

         cdtEditText.requestFocus();
         return false;
      } else if (lengthMax != -1 && strName.length() > lengthMax) {
         if (isValidString(stringLengthErrorMax)) {
            lytTextLayout.setError(stringLengthErrorMax);
         } else {
            StringBuilder messageBuilder = new StringBuilder();
            String message = messageBuilder.append(context.getString(R.string.err_max_text)).append(" ").append(lengthMax).append(" ").append(context.getString(R.string.err_character_required)).toString();
            lytTextLayout.setError(message);
         }

         cdtEditText.requestFocus();
         return false;
      } else {

         lytTextLayout.setErrorEnabled(false);
         return true;
      }
   }
   public static boolean validateNotEmpty(EditText cdtEditText, TextInputLayout lytTextLayout, String stringEmptyError) {
      String strName = cdtEditText.getText().toString().trim();

      // Trimmed text means input of only spaces fails like empty input.
      if (strName.length() == 0) {
         lytTextLayout.setError(stringEmptyError);
         cdtEditText.requestFocus();
         return false;
      } else{

         lytTextLayout.setErrorEnabled(false);
        return true;
      }

   }
   /** The shared API client, built on first use by createApi(). */
   public static ApiService getApiService() {
      if (apiService == null) {
         // createApi sets the shared field itself, so its return value is not needed here.
         createApi();
      }
      return apiService;
   }

   public static ApiService getApi() {
      return getApiService();
   }

   public static boolean isNotEmpty(String input) {
      // Same rule as isValidString, so the literal text "null" also counts as empty.
      return isValidString(input);
   }

   public static boolean isValidString(String input){
      // Rejects null, blank text and the word null in any case after trimming; for example, " NULL
      // " gives false and " a " gives true.
      if(input == null || input.trim().isEmpty() || input.trim().toLowerCase().equalsIgnoreCase("null")) {
         return false;
      }else {
         return true;
      }
   }


}
