/*
 * Drives the app's real network path end to end. call() runs a Retrofit call through ApiCaller,
 * waits until the listener has stored the reply, and parses it with Gson into the model the test
 * expects. Request payloads pass through data(), and so through AppUtils.decryptString, as the app
 * sends them. Every test gets a freshly started backend, and reads server-side values such as OTPs
 * and user codes straight from its state.
 */
package backend;

import static com.torvozo.myhealthchart.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import app.model.profile.ProfileResponse;
import app.network.api.ApiCaller;
import app.network.api.ResponseListener;
import app.pharmacy.order.ApiStatus;
import app.pharmacy.order.AppConfigResponse;
import app.support.AppPreferences;
import app.support.AppUtils;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.account.AccountTestSupport;

import image.picker.StringUtils;

import java.io.File;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;

/**
 * The app's own ApiCaller/ApiService against the backend stand-in, at the protocol level: sign-in by OTP
 * (a wrong code refused), then a profile edit with a photo, which is stored and served back by URL.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendAccountTest {

    private Backend backend;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // A new backend per test, so numbers, OTPs and users never carry over between tests.
        backend = AccountTestSupport.start();
    }

    @Test
    public void signInByOtpThenEditProfileWithPhoto() throws Exception {
        String mobile = "9876543210";
        ProfileResponse sent = call(StringUtils.getApiService().verifyMobile(data(new JSONObject().put("mobile_number", mobile))), ProfileResponse.class);
        assertEquals(200, sent.getStatus());

        // Chosen to differ from the issued code whatever it is: "1111" when the real one is
        // "0000", otherwise "0000".
        String wrong = backend.otp(mobile).equals("0000") ? "1111" : "0000";
        ApiStatus refused = call(StringUtils.getApiService().verifyOtp(data(new JSONObject().put("mobile_number", mobile).put("otp", wrong))), ApiStatus.class);
        // A refused OTP replies with status 404, parsed as a bare ApiStatus.
        assertEquals(404, refused.getStatus());

        ProfileResponse verified = call(StringUtils.getApiService().verifyOtp(data(new JSONObject().put("mobile_number", mobile).put("otp", backend.otp(mobile)))), ProfileResponse.class);
        assertEquals(200, verified.getStatus());
        ProfileResponse created = call(StringUtils.getApiService().createAccount(data(new JSONObject().put("mobile_number", mobile)
                .put("name", "Asha Rao").put("email", "asha@example.in").put("dob", "1990-04-12"))), ProfileResponse.class);
        assertEquals(200, created.getStatus());
        assertFalse(created.getData().getApiToken().isEmpty());
        AppPreferences session = new AppPreferences(context);
        // Stored in the session so the profile edit below reads the token from there, as the app
        // does.
        session.setApiToken(created.getData().getApiToken());

        File photo = File.createTempFile("face", ".jpg");
        // Four bytes, so the length check at the end shows the upload arrived whole.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0x11});
        String json = new JSONObject().put("user_id", created.getData().getUserId()).put("name", "Asha Mehta")
                .put("email", "asha@example.in").put("mobile_number", mobile).put("dob", "1990-04-12").put("referral_code", "").toString();
        MultipartBody.Part file = MultipartBody.Part.createFormData("profile_image", photo.getName(),
                RequestBody.create(photo, MediaType.parse("multipart/form-data")));
        ProfileResponse edited = call(StringUtils.getApiService().editProfile(session.getApiToken(),
                AppUtils.createRequestBody(AppUtils.decryptString(context, json)), file), ProfileResponse.class);
        assertEquals(200, edited.getStatus());
        assertEquals("Asha Mehta", edited.getData().getName());
        String url = edited.getData().getProfileImage();
        // The backend keys files by the part of the URL from "files/" on, e.g. ".../files/x.jpg"
        // becomes "files/x.jpg".
        assertEquals(4, backend.state.file(url.substring(url.indexOf("files/"))).bytes.length);
    }

    /** A new number signs up through the OTP routes, with a referral code when one is given. */
    private ProfileResponse join(String mobile, String name, String referral) throws Exception {
        // The replies of the first two calls are ignored; only account creation's reply is
        // returned.
        call(StringUtils.getApiService().verifyMobile(data(new JSONObject().put("mobile_number", mobile))), ApiStatus.class);
        call(StringUtils.getApiService().verifyOtp(data(new JSONObject().put("mobile_number", mobile).put("otp", backend.otp(mobile)))), ApiStatus.class);
        return call(StringUtils.getApiService().createAccount(data(new JSONObject().put("mobile_number", mobile)
                .put("name", name).put("referral_code", referral))), ProfileResponse.class);
    }

    /** Two friends join with the user's code before the app asks again: one notice of both credits. */
    @Test
    public void twoReferralCreditsAreAnnouncedAsTheirSum() throws Exception {
        ProfileResponse asha = join("9876543210", "Asha Rao", "");
        // The user's code is read from the backend's state by numeric user id, since the sign-up
        // reply is not relied on for it.
        String code = backend.state.user(Integer.parseInt(asha.getData().getUserId())).get("user_code").getAsString();
        join("9876543211", "Ravi", code);
        join("9876543212", "Meena", code);
        // Settings take the token with a "Bearer " prefix, while editProfile above passes it bare.
        AppConfigResponse settings = call(StringUtils.getApiService().getSettings("Bearer " + asha.getData().getApiToken(),
                data(new JSONObject().put("app_version", "5.0"))), AppConfigResponse.class);
        // Both referral credits are summed into one amount with two decimals.
        assertEquals("100.00", settings.getData().getWalletEffectedAmount());
        assertEquals("2 friends joined with your code. 100.00 added to your wallet.", settings.getData().getWalletMessage());
    }

    private String data(JSONObject json) {
        return AppUtils.decryptString(context, json.toString());
    }

    /** Runs the call through ApiCaller and parses what reaches the listener, as the app's callbacks do. */
    private <T> T call(Call<ResponseBody> call, Class<T> type) {
        // A one-element array lets the anonymous listener write a result that the captured local
        // can still see.
        String[] reply = new String[1];
        new ApiCaller().execute(context, false, call, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                reply[0] = response;
            }

            @Override
            public void onError(String errorMsg) {
                // Errors still fill the slot, so the wait ends instead of hanging.
                reply[0] = "error: " + errorMsg;
            }
        });
        // ApiCaller delivers its result asynchronously, so this polls until a listener method has
        // run.
        waitFor(() -> reply[0] != null);
        return new Gson().fromJson(reply[0], type);
    }
}
