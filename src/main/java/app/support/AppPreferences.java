/*
 * Wraps one private SharedPreferences file holding the logged-in user's profile, API token,
 * default address, referral code and FCM token. Setters write either through JsonUtils.putString
 * or directly with an editor committed by apply, and getters read the same keys back. When a key
 * is absent, getters return an empty string, false for isLogin, or "en" for the language. saveUser
 * marks the session as logged in, and clear wipes everything, so isLogin reads false again.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;

import util.json.JsonUtils;

public class AppPreferences {

    public SharedPreferences prefs;

    public AppPreferences(Context context){
        // The name packageName + "_preferences" is the file Android uses for default shared
        // preferences, so values written through that API share this store.
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public void clear(){
        // Wipes every key, including isLogin and the token, then writes first_enter back as false
        // in a second edit so it is present rather than absent after logout.
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();

        editor = prefs.edit();
        editor.putBoolean("first_enter", false);
        editor.apply();
    }

    public void setReferralCode(String referralCode){
        JsonUtils.putString(prefs, "referral_code", referralCode);
    }

    public String getReferralCode(){
        return prefs.getString("referral_code","");
    }

    /** The user's own code (saveUser stores it as user_code), which others join with. */
    public String getUserCode(){
        return prefs.getString("user_code","");
    }

    public String getUserType(){
        return prefs.getString("user_type","");
    }

    public String getGender(){
        return prefs.getString("gender","");
    }

    public void setApiToken(String api_token){
        SharedPreferences.Editor editor = prefs.edit();
        // The token is stored already prefixed; e.g. "abc" is saved as "Bearer abc", and
        // getApiToken returns it in that form. A null token gives "Bearer null".
        editor.putString("api_token", "Bearer "+api_token);
        editor.apply();
    }

    public void saveUser(String id, String name, String email,String phone_no, String profileImage, String dob, String password,String user_type,String gender){
        // One editor and one apply store the whole profile together with the isLogin flag that
        // isLogin() later reads.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isLogin", true);
        editor.putString("id", id);
        editor.putString("name", name);
        editor.putString("email", email);
        editor.putString("mobile_no", phone_no);
        editor.putString("profile_image", profileImage);
        editor.putString("dob",dob);
        editor.putString("user_code",password);
        editor.putString("user_type",user_type);
        editor.putString("gender",gender);
        editor.apply();
    }

    public void setDefaultAddressId(String defaultAddressId){
        JsonUtils.putString(prefs, "default_addressId", defaultAddressId);
    }

    public void setDefaultAddressLat(String defaultAddressLat){
        JsonUtils.putString(prefs, "default_address_lat", defaultAddressLat);
    }

    public void setDefaultAddressLong(String defaultAddressLong){
        JsonUtils.putString(prefs, "default_address_long", defaultAddressLong);
    }

    public void setDefaultAddress(String defaultAddress){
        JsonUtils.putString(prefs, "default_address", defaultAddress);
    }

    public void setFcmToken(String fcmToken){
        JsonUtils.putString(prefs, "fcmtoken", fcmToken);
    }

    public void setIsFirstTimeCall(String  is_first_time_call){
        JsonUtils.putString(prefs, "is_first_time_call", is_first_time_call);
    }

    public String getApiToken(){
        return prefs.getString("api_token", "");
    }

    public String getDefaultAddressId(){
        return prefs.getString("default_addressId", "");
    }

    public String getDefaultAddress(){
        return prefs.getString("default_address", "");
    }

    public String getDefaultAddressLat(){
        return prefs.getString("default_address_lat", "");
    }

    public String getDefaultAddressLong(){
        return prefs.getString("default_address_long", "");
    }

    public String getFcmToken(){
        return prefs.getString("fcmtoken", "");
    }

    public String getDefaultLanguage(){
        return prefs.getString("defalut_language", "en");
    }

    public String getId(){
        return prefs.getString("id", "");
    }

    public String getName(){
        return prefs.getString("name", "");
    }

    public String getEmail(){
        return prefs.getString("email", "");
    }
    public String getMobileNo(){
        return prefs.getString("mobile_no", "");
    }
    public String getDob(){
        return prefs.getString("dob", "");
    }

    public String getProfileImage(){
        return prefs.getString("profile_image", "");
    }

    /**
     * Defaults to false, so a fresh install or a cleared store reads as logged out.
     */
    public boolean isLogin(){
        return prefs.getBoolean("isLogin", false);
    }

    public void setDefaultAddressName(String defaultName){
        JsonUtils.putString(prefs, "default_address_name", defaultName);
    }

    public String getDefaultAddressName(){
        return prefs.getString("default_address_name", "");
    }

    public String getMapKey(){
        return prefs.getString("map_key","");
    }

    public void setDefaultAddressAllowOrder(int defaultAddressAllowOrder){
        // Stored as an int, unlike the other address values, which are strings.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("default_address_allow_order", defaultAddressAllowOrder);
        editor.apply();
    }

}
