/*
 * Drives the mobile-number sign-in screen, ActivityVerifyMobile, through its view binding against
 * the in-process test backend. Each test starts from fresh backend state, builds the screen, and
 * asks for an OTP. It then reads the code the backend issued for that number and submits it.
 * Results are checked on the saved session, on the next activity the screen starts, and on the
 * backend's tables. A number the backend already has goes straight to home, a new number goes
 * through a profile form first, and an empty number or a wrong code leaves the user signed out.
 */
package com.torvozo.myhealthchart.account;

import android.view.View;

import com.torvozo.myhealthchart.activities.ActivityHome;
import com.torvozo.myhealthchart.activities.ActivityVerifyMobile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.support.AppPreferences;
import backend.Backend;
import backend.Json;
import backend.State;

import static com.torvozo.myhealthchart.account.AccountTestSupport.started;
import static com.torvozo.myhealthchart.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 4: sign in and sign up by mobile number and OTP, and the inputs that are refused. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private Backend backend;
    private ActivityVerifyMobile screen;
    /**
     * Reads the same application's preferences that the screen writes a sign-in to, so the asserts
     * see the session the app itself saved.
     */
    private final AppPreferences session = new AppPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        // Must run before the activity is built: setup() starts the screen at once, and its calls
        // need the reset backend, the network and Firebase that start() provides.
        backend = AccountTestSupport.start();
        screen = Robolectric.buildActivity(ActivityVerifyMobile.class).setup().get();
    }

    /**
     * Types the number and taps send, then runs the looper until the OTP layout shows, which
     * happens only once the send reply has been handled; txtMobile echoing the number confirms the
     * screen took this number.
     */
    private void requestOtp(String mobile) {
        screen.binding.edtMobile.setText(mobile);
        screen.binding.btnSendOtp.performClick();
        waitFor(() -> screen.binding.layoutOtp.getVisibility() == View.VISIBLE);
        assertEquals(mobile, screen.binding.txtMobile.getText().toString());
    }

    @Test
    public void aRegisteredUserSignsInWithTheOtp() {
        backend.state.table(State.USERS).insert(Json.obj("mobile_number", "9876543210", "name", "Asha Rao",
                "email", "asha@example.com", "user_code", "HR1001", "user_type", "normal"));
        requestOtp("9876543210");
        assertNull(screen.otp);   // the code comes by SMS only, not in the reply
        // backend.otp(mobile) returns the code the backend issued for that number, which takes the
        // place of reading the SMS.
        screen.binding.edtOtp.setText(backend.otp("9876543210"));
        screen.binding.btnVerifyOtp.performClick();

        // started() waits for the next activity, so the verify reply has been handled before the
        // session values are checked.
        assertEquals(ActivityHome.class.getName(), started(screen).getComponent().getClassName());
        assertTrue(session.isLogin());
        assertEquals("Asha Rao", session.getName());
        assertEquals("9876543210", session.getMobileNo());
        // "Bearer " is 7 characters, so a length above 7 means a token follows the prefix.
        assertTrue(session.getApiToken().startsWith("Bearer ") && session.getApiToken().length() > 7);
    }

    @Test
    public void aNewNumberRegistersAndIsSignedIn() {
        requestOtp("9123456780");
        screen.binding.edtOtp.setText(backend.otp("9123456780"));
        screen.binding.btnVerifyOtp.performClick();
        // For a number the backend does not know, the verify reply opens the profile form;
        // subtitleText turning visible is the sign that it did.
        waitFor(() -> screen.binding.subtitleText.getVisibility() == View.VISIBLE);

        screen.binding.edtName.setText("Ravi Kumar");
        screen.binding.edtEmail.setText("Ravi@Example.com");
        // Typed as day-month-year; the backend is expected to store "05-06-1985" as "1985-06-05",
        // so the screen reorders the date before sending.
        screen.binding.editDob.setText("05-06-1985");
        screen.binding.btnCreateAccount.performClick();

        assertEquals(ActivityHome.class.getName(), started(screen).getComponent().getClassName());
        assertTrue(session.isLogin());
        assertEquals("Ravi Kumar", session.getName());
        assertEquals("", session.getGender()); // asked once, at the first lab pick
        assertEquals("1985-06-05", Json.str(backend.state.userByMobile("9123456780"), "dob"));
    }

    @Test
    public void anEmptyNumberAndAWrongOtpAreRefused() {
        // An empty field is refused on the screen itself: edtMobile gets an error and no OTP is
        // issued for the empty number.
        screen.binding.btnSendOtp.performClick();
        assertNotNull(screen.binding.edtMobile.getError());
        assertNull(backend.otp(""));

        requestOtp("9876501234");
        String otp = backend.otp("9876501234");
        // Always sends a code that differs from the issued one: if the issued code is 1111 the
        // test types 2222, and otherwise it types 1111.
        screen.binding.edtOtp.setText(otp.equals("1111") ? "2222" : "1111");
        screen.binding.btnVerifyOtp.performClick();
        waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(session.isLogin());
        // The screen stays open so the user can try again.
        assertFalse(screen.isFinishing());
    }
}
