/*
 * Reads and writes two SharedPreferences files: a private one whose instance and editor are cached
 * in static fields, and a public one fetched on each call. extractDeviceToken picks one device
 * token from a JSON array of token entries, stores it in the public file and records its source
 * for analytics. getDeviceToken reads the stored token back. The class also converts dp to pixels
 * and reads a tablet flag from resources.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;

import util.json.JsonUtils;

import com.torvozo.myhealthchart.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PreferenceUtils
{
    public static SharedPreferences.Editor editor;
    public static SharedPreferences privatePrefs;

    /**
     * Returns null for an empty array, and also when entries carry different tokens. Otherwise it
     * returns the first entry's token. Example: entries {source "a", token "t1"} and {source "b",
     * token "t1"} build "{'a': 't1','b': 't1'}", leave the flag at 0, and return "t1" with source
     * "a".
     */
    public static String extractDeviceToken(Context context, JSONArray array) {

        int i, diffTokenSourceFlag;

        String packageList, sourceToken, deviceToken, tempStr;
        JSONObject jsonObject = null;

        deviceToken = "";
        sourceToken = null;

        if(array.length() != 0){
            if(array.length() != 1){

                diffTokenSourceFlag = 0;
                packageList = "{";
                tempStr = "";

                for (i = 0; i < array.length(); i++) {
                    try {
                        // An entry that throws while being read is skipped, and the remaining
                        // entries are still compared.
                        jsonObject = array.getJSONObject(i);

                        if(!tempStr.equals("")){
                            packageList += "," ;
                        }
                        tempStr = "1";

                        packageList += "'" + jsonObject.getString("card_saving_token_source") + "': '" + jsonObject.getString("rzp_device_token") + "'";

                        if (sourceToken == null) {
                            sourceToken = jsonObject.getString("rzp_device_token");
                        }else {
                            if (!sourceToken.equals(jsonObject.getString("rzp_device_token"))) {
                                diffTokenSourceFlag = 1;
                            }
                        }
                    } catch (Throwable th) {

                    }
                }

                packageList = JsonUtils.concat(packageList, "}");
                // When tokens differ, the source-to-token listing is sent as an analytics event
                // and nothing is stored.
                if(diffTokenSourceFlag != 0){

                    HashMap<String, Object> props = new HashMap<String, Object>();
                    props.put("packages", packageList);

                    EventCode eventCode = EventCode.MULTIPLE_TOKEN_EVENT;
                    JSONObject jsonObject2 = Analytics.toJson(props);
                    EventTracker.track(eventCode.eventName, jsonObject2);
                    return null;
                }


            }

            // All entries share one token, so the first entry is used
            try {
                jsonObject = array.getJSONObject(0);
            } catch (Exception err) {
                jsonObject = null;
            }

            if (jsonObject != null) {

                tempStr = "";

                try {
                    // If the first entry has no token, an empty token and an empty source are
                    // stored and the empty string is returned.
                    deviceToken = jsonObject.getString("rzp_device_token");
                } catch (Exception err) {

                    PreferenceUtils.getPublicPrefs(context).edit().putString("rzp_device_token", deviceToken).apply();
                    EventTracker.properties.put("device_token_source_single",tempStr);

                    return deviceToken;
                }

                try {
                    // The source is optional; if it is missing, the empty string is recorded as
                    // the source.
                    tempStr = jsonObject.getString("card_saving_token_source");
                } catch (Exception err) {

                }
                PreferenceUtils.getPublicPrefs(context).edit().putString("rzp_device_token", deviceToken).apply();
                EventTracker.properties.put("device_token_source_single",tempStr);

                return deviceToken;

            }
        }

        return null;
    }

    public static int dpToPx(Context context, int dp)
    {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. The cast truncates, so 10 dp at density 1.5 gives
        // 15 and 3 dp at 1.5 gives 4.
        return (int)TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
    }

    public static SharedPreferences getPrivatePrefs(Context context)
    {
        // Cached on first use; later calls return that instance whatever context they pass.
        if (privatePrefs == null)
            privatePrefs = context.getSharedPreferences("rzp_preference_private", Context.MODE_PRIVATE);
        return privatePrefs;
    }

    public static String getPrivateString(Context context, String key){
        return getPrivatePrefs(context).getString(key, null);
    }

    public static boolean isTablet(Context context)
    {
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    @SuppressLint({"CommitPrefEdits"})
    public static SharedPreferences.Editor getEditor(Context context)
    {
        // One editor is cached and reused, so writes through putString2 all go through the same
        // editor.
        if (editor == null)
            editor = getPrivatePrefs(context).edit();
        return editor;
    }

    public static SharedPreferences getPublicPrefs(Context context)
    {
        try
        {
            return context.getSharedPreferences("rzp_preference_public", Context.MODE_PRIVATE);
        }
        catch (Exception e)
        {
            // After reporting the error, the same lookup is tried once more below, and that second
            // attempt may throw.
            Analytics.reportError(e.getMessage(), "S0", e.getMessage());
        }
        return context.getSharedPreferences("rzp_preference_public", Context.MODE_PRIVATE);
    }

    public static String getDeviceToken(Context context)
    {
        return getPublicPrefs(context).getString("rzp_device_token", null);
    }

    public static void putString2(Context context, String key, String value)
    {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(key, value);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }
}
