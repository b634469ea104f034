/*
 * Declares the backend endpoints for Retrofit, which generates an implementation in which each
 * method builds an unstarted Call<ResponseBody> for one path relative to the Retrofit base URL.
 * Apart from two GET calls, each request carries its payload as one string named data. It goes
 * either as a form-encoded field or, for uploads, as a multipart part beside file parts. Most
 * methods also take a caller-supplied Authorization value. ApiCaller.execute and ResponseCallback
 * accept these Calls and turn the raw body into a string for a ResponseListener. A Retrofit Call
 * can be executed only once, so it must be cloned or rebuilt to retry.
 */
package app.network.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {


    /**
     * This GET takes no arguments, so it sends neither a data payload nor an Authorization header,
     * unlike the POST diseaseList further down.
     */
    @GET("get_disease")
    Call<ResponseBody> getDisease();

    /**
     * Form posts without an auth parameter send only the data field. Retrofit leaves out a field
     * whose value is null, so a null data gives an empty form.
     */
    @FormUrlEncoded
    @POST("app_launch")
    Call<ResponseBody> launchApp(@Field("data") String data);



    /**
     * The sign-up OTP calls post without an Authorization header. The profile OTP calls further
     * down use separate paths and do carry one.
     */
    @FormUrlEncoded
    @POST("verify_otp")
    Call<ResponseBody> verifyOtp(@Field("data") String data);

    @FormUrlEncoded
    @POST("resend_otp")
    Call<ResponseBody> resendOtp(@Field("data") String data);


    @FormUrlEncoded
    @POST("createaccount")
    Call<ResponseBody> createAccount(@Field("data") String data);

    /**
     * Retrofit sends auth verbatim as the Authorization header and adds no scheme prefix, so
     * callers pass the full value. A null auth leaves the header out.
     */
    @FormUrlEncoded
    @POST("createallergy")
    Call<ResponseBody> createAllergy(@Header("Authorization") String auth, @Field("data") String data);


    @FormUrlEncoded
    @POST("delete_allergy")
    Call<ResponseBody> deleteAllergy(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("delete_disease")
    Call<ResponseBody> deleteDisease(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("new_pillreminder")
    Call<ResponseBody> newPillReminder(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("create_pillreminder")
    Call<ResponseBody> createPillReminder(@Header("Authorization") String auth, @Field("data") String data);

    /**
     * The path is spelled helthsummarytimelinedetail, which differs from the method name, so match
     * on the path string when tracing requests.
     */
    @FormUrlEncoded
    @POST("helthsummarytimelinedetail")
    Call<ResponseBody> healthSummaryTimelineDetail(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("edit_pillreminder")
    Call<ResponseBody> editPillReminder(@Header("Authorization") String auth, @Field("data") String data);

    /**
     * This post has no Authorization parameter, unlike getAddress, editAddress and addAddress.
     */
    @FormUrlEncoded
    @POST("delete_address")
    Call<ResponseBody> deleteAddress(@Field("data") String data);

    @FormUrlEncoded
    @POST("available_cities")
    Call<ResponseBody> availableCities(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("helthsummarytimeline")
    Call<ResponseBody> healthSummaryTimeline(@Header("Authorization") String auth, @Field("data") String data);

    /**
     * The cart list and cart detail calls post to paths with the suffixes _multiple_manual_1 and
     * _multiple_manual_4, which the method names do not show.
     */
    @FormUrlEncoded
    @POST("mycartlist_multiple_manual_1")
    Call<ResponseBody> getMyCartList(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("mycartdetail_multiple_manual_4")
    Call<ResponseBody> getMyCartDetail(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("list_of_lab")
    Call<ResponseBody> listOfLab(@Header("Authorization") String auth, @Field("data") String data);

    /**
     * In this multipart post, data is a part named data. Each element of the image array becomes
     * its own part, and audio adds one more. File parts keep the names they were built with, and
     * Retrofit skips null parts.
     */
    @Multipart
    @POST("place_order")
    Call<ResponseBody> placeOrder(@Header("Authorization") String auth, @Part("data") RequestBody data, @Part MultipartBody.Part[] image, @Part MultipartBody.Part audio);

    @FormUrlEncoded
    @POST("pillreminder")
    Call<ResponseBody> pillReminder(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("pillreminderdetail")
    Call<ResponseBody> pillReminderDetail(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("profile")
    Call<ResponseBody> getProfile(@Header("Authorization") String auth, @Field("data") String data);

    /**
     * Unlike the other uploads, editProfile takes one file part rather than an array.
     */
    @Multipart
    @POST("editprofile")
    Call<ResponseBody> editProfile(@Header("Authorization") String auth, @Part("data") RequestBody data, @Part MultipartBody.Part file);

    /**
     * The profile OTP pair carries an Authorization header, while verifyOtp and resendOtp do not.
     */
    @FormUrlEncoded
    @POST("profile_otp")
    Call<ResponseBody> profileOtp(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("profile_verify_otp")
    Call<ResponseBody> verifyProfileOtp(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("re_order_detail")
    Call<ResponseBody> reOrderDetail(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("lab_order_list")
    Call<ResponseBody> labOrderList(@Header("Authorization") String auth, @Field("data") String data);

    /**
     * getStartedSkip posts its data field without an Authorization header, like getStarted,
     * getStartedOne and getStartedTwo further down.
     */
    @FormUrlEncoded
    @POST("get_started_skip")
    Call<ResponseBody> getStartedSkip(@Field("data") String data);

    /**
     * Every element of the file array is sent as its own part after the data part.
     */
    @Multipart
    @POST("report")
    Call<ResponseBody> uploadReport(@Header("Authorization") String auth, @Part("data") RequestBody data, @Part MultipartBody.Part[] file);

    @FormUrlEncoded
    @POST("cancel_lab_order")
    Call<ResponseBody> cancelLabOrder(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("get_address")
    Call<ResponseBody> getAddress(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("edit_address")
    Call<ResponseBody> editAddress(@Header("Authorization") String auth, @Field("data") String data);

    /**
     * The order status lookup sends no Authorization header.
     */
    @FormUrlEncoded
    @POST("get_order_status")
    Call<ResponseBody> getOrderStatus(@Field("data") String data);

    @FormUrlEncoded
    @POST("lab_order")
    Call<ResponseBody> labOrder(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("lab_order_detail")
    Call<ResponseBody> labOrderDetail(@Header("Authorization") String auth, @Field("data") String data);

    /**
     * The pharmacy list posts to the path pharmacylist_newversion_2.
     */
    @FormUrlEncoded
    @POST("pharmacylist_newversion_2")
    Call<ResponseBody> pharmacyListNewVersion(@Header("Authorization") String auth, @Field("data") String data);

    /**
     * Delivery charges are requested without an Authorization header.
     */
    @FormUrlEncoded
    @POST("delivery_charges")
    Call<ResponseBody> deliveryCharges(@Field("data") String data);

    @FormUrlEncoded
    @POST("apply_wallet")
    Call<ResponseBody> applyWallet(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("apply_coupon")
    Call<ResponseBody> applyCoupon(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("removedose")
    Call<ResponseBody> removeDose(@Header("Authorization") String auth, @Field("data") String data);

    /**
     * This GET builds its URL from query parameters q and page, both strings that Retrofit
     * URL-encodes. A null value leaves that parameter out, and the path already ends in a question
     * mark.
     */
    @GET("medicines/search?")
    Call<ResponseBody> searchMedicines(@Query("q") String query, @Query("page") String page);

    @FormUrlEncoded
    @POST("add_address")
    Call<ResponseBody> addAddress(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("clearallnotification")
    Call<ResponseBody> clearAllNotifications(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("orderfeedback")
    Call<ResponseBody> orderFeedback(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("healthsummaryallergies")
    Call<ResponseBody> healthSummaryAllergies(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("coupon_list")
    Call<ResponseBody> couponList(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("remove_coupon")
    Call<ResponseBody> removeCoupon(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("logout")
    Call<ResponseBody> logout(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("lab_prescription_list")
    Call<ResponseBody> labPrescriptionList(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("announcement")
    Call<ResponseBody> announcements(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("lab_prescription_delete")
    Call<ResponseBody> deleteLabPrescription(@Header("Authorization") String auth, @Field("data") String data);

    /**
     * Lab prescription uploads send the data part followed by one part per image element.
     */
    @Multipart
    @POST("lab_prescription_upload")
    Call<ResponseBody> uploadLabPrescription(@Header("Authorization") String auth, @Part("data") RequestBody data, @Part MultipartBody.Part[] image);

    @FormUrlEncoded
    @POST("lab_prescription_edit")
    Call<ResponseBody> editLabPrescription(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("package_list_by_lab")
    Call<ResponseBody> packageListByLab(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("package_detail_by_lab_and_package")
    Call<ResponseBody> packageDetailByLabAndPackage(@Header("Authorization") String auth, @Field("data") String data);

    /**
     * The multiple-prescription save uses the same multipart shape: a data part plus an image
     * array.
     */
    @Multipart
    @POST("save_prescription_multiple")
    Call<ResponseBody> savePrescriptionMultiple(@Header("Authorization") String auth, @Part("data") RequestBody data, @Part MultipartBody.Part[] image);

    @FormUrlEncoded
    @POST("prescription_list_multiple")
    Call<ResponseBody> prescriptionListMultiple(@Header("Authorization") String auth, @Field("data") String data);

    /**
     * The contact report can carry images as an array of parts beside the data part.
     */
    @Multipart
    @POST("contact_report")
    Call<ResponseBody> sendContactReport(@Header("Authorization") String auth, @Part("data") RequestBody data, @Part MultipartBody.Part[] image);

    @FormUrlEncoded
    @POST("delete_prescription_multiple")
    Call<ResponseBody> deletePrescriptionMultiple(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("edit_prescription_name")
    Call<ResponseBody> editPrescriptionName(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("skip_orderfeedback")
    Call<ResponseBody> skipOrderFeedback(@Header("Authorization") String auth, @Field("data") String data);

    /**
     * cancelOrder posts to the path cancelorder_2, not cancelorder.
     */
    @FormUrlEncoded
    @POST("cancelorder_2")
    Call<ResponseBody> cancelOrder(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("reorder")
    Call<ResponseBody> reOrder(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("quote_accept_reject")
    Call<ResponseBody> acceptRejectQuote(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("lab_rpayment_store")
    Call<ResponseBody> labPaymentStore(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("rpayment_store")
    Call<ResponseBody> paymentStore(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("update_transaction")
    Call<ResponseBody> updateTransaction(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("wallet_transaction_history")
    Call<ResponseBody> walletTransactionHistory(@Header("Authorization") String auth, @Field("data") String data);

    /**
     * The path is spelled get_ongoing_and_complated_orders, so the path text and the method name
     * do not match.
     */
    @FormUrlEncoded
    @POST("get_ongoing_and_complated_orders")
    Call<ResponseBody> getOngoingAndCompletedOrders(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("get_order_price")
    Call<ResponseBody> getOrderPrice(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("get_address_for_lab_order")
    Call<ResponseBody> getAddressForLabOrder(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("disease_list")
    Call<ResponseBody> diseaseList(@Header("Authorization") String auth, @Field("data") String data);

    /**
     * New patient reports go as multipart: a data part plus image parts.
     */
    @Multipart
    @POST("patient_report_add")
    Call<ResponseBody> addPatientReport(@Header("Authorization") String auth, @Part("data") RequestBody data, @Part MultipartBody.Part[] image);

    @FormUrlEncoded
    @POST("patient_report_display")
    Call<ResponseBody> patientReportDisplay(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("my_report_display")
    Call<ResponseBody> myReportDisplay(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("patient_report_delete")
    Call<ResponseBody> deletePatientReport(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("patient_report_edit_name")
    Call<ResponseBody> editPatientReportName(@Header("Authorization") String auth, @Field("data") String data);

    /**
     * The get_started family and mobile_verify post without an Authorization header.
     */
    @FormUrlEncoded
    @POST("get_started")
    Call<ResponseBody> getStarted(@Field("data") String data);

    @FormUrlEncoded
    @POST("get_started_one")
    Call<ResponseBody> getStartedOne(@Field("data") String data);

    @FormUrlEncoded
    @POST("get_started_two")
    Call<ResponseBody> getStartedTwo(@Field("data") String data);

    @FormUrlEncoded
    @POST("mobile_verify")
    Call<ResponseBody> verifyMobile(@Field("data") String data);

    @FormUrlEncoded
    @POST("lab_orderfeedback")
    Call<ResponseBody> labOrderFeedback(@Header("Authorization") String auth, @Field("data") String data);

    /**
     * checkPrescriptionExists posts to check_prescription_exit, a path string that differs from
     * the method name.
     */
    @FormUrlEncoded
    @POST("check_prescription_exit")
    Call<ResponseBody> checkPrescriptionExists(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("get_family_members")
    Call<ResponseBody> getFamilyMembers(@Header("Authorization") String auth, @Field("data") String data);

    @FormUrlEncoded
    @POST("invited_user")
    Call<ResponseBody> invitedUser(@Header("Authorization") String auth, @Field("data") String data);


    /**
     * The parameter is named dataString, but it is still sent as the form field data. The field
     * name comes from the annotation.
     */
    @FormUrlEncoded
    @POST("verify_family_member_otp")
    Call<ResponseBody> verifyFamilyMemberOtp(@Header("Authorization") String auth, @Field("data") String dataString);

    @FormUrlEncoded
    @POST("set_default_city")
    Call<ResponseBody> setDefaultCity(@Header("Authorization") String auth, @Field("data") String dataString);

    /**
     * Both arrays are appended as parts after data, newImages first. Their part names come from
     * each Part, not from the parameter names.
     */
    @Multipart
    @POST("edit_disease")
    Call<ResponseBody> editDisease(@Header("Authorization") String auth, @Part("data") RequestBody data, @Part MultipartBody.Part[] newImages, @Part MultipartBody.Part[] oldImages);

    @FormUrlEncoded
    @POST("allow_module")
    Call<ResponseBody> allowModule(@Header("Authorization") String auth, @Field("data") String dataString);

    @FormUrlEncoded
    @POST("get_settings")
    Call<ResponseBody> getSettings(@Header("Authorization") String auth, @Field("data") String dataString);

    @FormUrlEncoded
    @POST("check_user_amount")
    Call<ResponseBody> checkUserAmount(@Header("Authorization") String auth, @Field("data") String dataString);

    /**
     * Here audio is an array of parts, while placeOrder takes a single audio part.
     */
    @Multipart
    @POST("add_disease")
    Call<ResponseBody> addDisease(@Header("Authorization") String auth, @Part("data") RequestBody data, @Part MultipartBody.Part[] images, @Part MultipartBody.Part[] audio);

    @FormUrlEncoded
    @POST("notification_user")
    Call<ResponseBody> notificationUser(@Header("Authorization") String auth, @Field("data") String dataString);

    /**
     * As in the other form posts, the user code goes inside the data string.
     */
    @FormUrlEncoded
    @POST("check_valid_user_code")
    Call<ResponseBody> checkValidUserCode(@Header("Authorization") String auth, @Field("data") String dataString);
}
