/*
 * Gson fills this from an app-configuration reply. The reply holds a status code, a message and a
 * nested AppConfig block with flags, wallet text and document strings. Callers reach the block
 * through getData and then read its getters. Any key missing from the reply leaves its field at
 * the Java default: null for objects and 0 for ints.
 */
package app.pharmacy.order;

import com.google.gson.annotations.SerializedName;

public class AppConfigResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private AppConfig data;

    public AppConfig getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public class AppConfig {

        /**
         * Flags such as maintenance, version update and wallet credit arrive as ints, not
         * booleans, so callers compare them against numeric values themselves.
         */
        @SerializedName("is_under_maintence")
        private int maintenanceMode;

        @SerializedName("is_version_update")
        private int versionUpdate;

        @SerializedName("is_wallet_credited")
        private int walletCredited;

        @SerializedName("wallet_message")
        private String walletMessage;

        /**
         * The wallet amount is kept as the text exactly as sent; nothing here parses it into a
         * number.
         */
        @SerializedName("wallet_effected_amount")
        private String walletEffectedAmount;

        @SerializedName("privacy_policy")
        private String privacyPolicy;

        @SerializedName("terms_condition")
        private String termsCondition;

        @SerializedName("map_key")
        private String mapKey;

        @SerializedName("r_key")
        private String rKey;

        @SerializedName("r_secret_key")
        private String rSecretKey;

        public int getMaintenanceMode() {
            return maintenanceMode;
        }

        public int getVersionUpdate() {
            return versionUpdate;
        }

        public int getWalletCredited() {
            return walletCredited;
        }

        public String getMapKey() {
            return mapKey;
        }

        public String getPrivacyPolicy() {
            return privacyPolicy;
        }

        public String getTermsCondition() {
            return termsCondition;
        }

        public String getWalletEffectedAmount() {
            return walletEffectedAmount;
        }

        public String getWalletMessage() {
            return walletMessage;
        }
    }
}
