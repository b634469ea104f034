/*
 * Models a server reply about a user: a status, a message and a ProfileUser under "data".
 * ProfileUser carries identity values such as the api token, user id and user code, registration
 * and first-call flags and profile fields, and nests a ProfileInfo under "user_info" that repeats
 * many of the same profile fields. Gson fills every level from JSON by the annotated keys. Flags
 * and dates are kept as plain strings, so callers compare or parse them themselves.
 */
package app.model.profile;

import com.google.gson.annotations.SerializedName;

public class ProfileResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    public ProfileUser getData() {
        return data;
    }

    @SerializedName("data")
    private ProfileUser data;

    /**
     * Profile details nested under "user_info"; it has only getters, so its values come solely
     * from deserialization, and its referral keys are all lowercase.
     */
    public class ProfileInfo {

        @SerializedName("user_type")
        private String userType;

        public String getUserType() {
            return userType;
        }

        public String getProfileImage() {
            return profileImage;
        }

        public String getEmail() {
            return email;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getReferralCode() {
            return referralCode;
        }

        public String getDob() {
            return dob;
        }

        public String getName() {
            return name;
        }

        public String getIsFirstTimeCall() {
            return isFirstTimeCall;
        }

        public String getUserReferralCode() {
            return userReferralCode;
        }

        public String getGender() {
            return gender;
        }

        @SerializedName("profile_image")
        private String profileImage;

        @SerializedName("email")
        private String email;


        @SerializedName("mobile_number")
        private String mobileNumber;

        @SerializedName("referral_code")
        private String referralCode;

        @SerializedName("dob")
        private String dob;

        @SerializedName("name")
        private String name;
        @SerializedName("is_first_time_call")
        private String isFirstTimeCall;

        @SerializedName("user_referral_code")
        private String userReferralCode;

        @SerializedName("gender")
        private String gender;
    }

    /**
     * The "data" object: token and identity fields sit at this level, with the fuller profile
     * under userInfo, and any key absent from the reply leaves its field null.
     */
    public class ProfileUser {
        public String getApiToken() {
            return apiToken;
        }

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getDob() {
            return dob;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getIsRegistered() {
            return isRegistered;
        }

        public String getIsFirstTimeCall() {
            return isFirstTimeCall;
        }

        public String getGender() {
            return gender;
        }

        public String getReferralCode() {
            return referralCode;
        }

        public String getUserReferralCode() {
            return userReferralCode;
        }

        public String getProfileImage() {
            return profileImage;
        }

        public String getUserType() {
            return userType;
        }

        public ProfileInfo getUserInfo() {
            return userInfo;
        }

        public String getUserCode() {
            return userCode;
        }

        /** The OTP that mobile_verify and resend_otp return. */
        public String getOtp() {
            return otp;
        }

        /**
         * Filled only when the reply includes an "otp" key; otherwise it stays null.
         */
        @SerializedName("otp")
        private String otp;

        /**
         * Null when the reply has no "user_info" object.
         */
        @SerializedName("user_info")
        private ProfileInfo userInfo;

        @SerializedName("api_token")
        private String apiToken;

        @SerializedName("user_id")
        private String userId;

        @SerializedName("name")
        private String name;
        @SerializedName("email")
        private String email;
        @SerializedName("dob")
        private String dob;
        @SerializedName("mobile_number")
        private String mobileNumber;

        /**
         * Registration and first-time flags are strings holding the raw JSON value, not booleans.
         */
        @SerializedName("is_registered")
        private String isRegistered;

        @SerializedName("is_first_time_call")
        private String isFirstTimeCall;

        @SerializedName("user_code")
        private String userCode;


        @SerializedName("gender")
        private String gender;

        @SerializedName("referral_code")
        private String referralCode;

        /**
         * This key starts with a capital U, unlike the all-lowercase key in ProfileInfo; Gson
         * matches names case-sensitively, so only "User_referral_code" fills this field.
         */
        @SerializedName("User_referral_code")
        private String userReferralCode;

        @SerializedName("profile_image")
        private String profileImage;

        @SerializedName("user_type")
        private String userType;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Status is a primitive int, so a missing key reads as 0.
     */
    public int getStatus() {
        return status;
    }
}
