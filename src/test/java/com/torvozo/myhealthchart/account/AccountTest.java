/*
 * Robolectric tests for the account screens: profile, language choice, logout, profile editing,
 * number change, the guest sign-up prompt, terms and the payment web page. Each test gets a fake
 * backend from setUp, seeds a signed-in user through it when needed, drives the real activities by
 * clicking their views, and then checks what the screen launched. The checks cover the stored
 * session through AppPreferences and the backend's recorded state. Dialogs appear asynchronously,
 * so tests poll with waitFor before touching them.
 */
package com.torvozo.myhealthchart.account;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.torvozo.myhealthchart.AppLauncher;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityEditProfile;
import com.torvozo.myhealthchart.activities.ActivityHome;
import com.torvozo.myhealthchart.activities.ActivityProfile;
import com.torvozo.myhealthchart.activities.ActivityTermsCondition;
import com.torvozo.myhealthchart.activities.ActivityVerifyMobile;
import com.torvozo.myhealthchart.activities.ActivityVerifyOtp;
import com.torvozo.myhealthchart.activities.ActivityWebView;
import com.torvozo.myhealthchart.activities.ChangeNumberActivity;
import com.torvozo.myhealthchart.activities.EnterAsGuestActivity;
import com.torvozo.myhealthchart.dialogs.DialogChangeLanguage;
import com.torvozo.myhealthchart.dialogs.SignUpDialog;
import com.torvozo.myhealthchart.receiver.AlarmReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.database.ReminderDbHelper;
import app.support.AppPreferences;
import backend.Backend;
import backend.Json;

import static com.torvozo.myhealthchart.account.AccountTestSupport.signedInUser;
import static com.torvozo.myhealthchart.account.AccountTestSupport.started;
import static com.torvozo.myhealthchart.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7-14: profile, language, logout, edit profile, change of number, sign-up prompt, terms, web page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppLauncher.OneAlarmService.class) // one alarm service for all the app's contexts, as on a phone
public class AccountTest {

    /**
     * Replaced before every test; tests seed users into it and read back its state and issued
     * OTPs.
     */
    private Backend backend;
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Built on the application context, so the assertions read the values the screens stored.
     */
    private final AppPreferences session = new AppPreferences(app);

    @Before
    public void setUp() {
        backend = AccountTestSupport.start();
    }

    @Test
    public void profileShowsTheSignedInUser() {
        // Seeds the session and backend; with no such call a test runs as a guest.
        signedInUser(backend, "9876543210", "Asha Rao");
        ActivityProfile profile = Robolectric.buildActivity(ActivityProfile.class).setup().get();
        assertEquals("Asha Rao", ((TextView) profile.findViewById(R.id.txtProfileName)).getText().toString());
        assertEquals("9876543210", ((TextView) profile.findViewById(R.id.txtProfileMobile)).getText().toString());
        profile.findViewById(R.id.txtEditProfile).performClick();
        assertEquals(ActivityEditProfile.class.getName(), started(profile).getComponent().getClassName());
    }

    @Test
    public void aChosenLanguageIsStoredAndApplied() {
        ActivityProfile profile = Robolectric.buildActivity(ActivityProfile.class).setup().get();
        profile.findViewById(R.id.txtChangeLanguage).performClick();
        // The dialog fragment is added after the click returns, so the test polls for its tag
        // before casting.
        waitFor(() -> profile.getSupportFragmentManager().findFragmentByTag(DialogChangeLanguage.TAG) != null);
        DialogFragment dialog = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag(DialogChangeLanguage.TAG);
        ((RadioButton) dialog.requireView().findViewById(R.id.rbHindi)).setChecked(true);
        dialog.requireView().findViewById(R.id.btnLanguageOk).performClick();

        // Choosing a language sends the user to home rather than staying on the profile.
        Intent home = started(profile);
        assertEquals(ActivityHome.class.getName(), home.getComponent().getClassName());
        assertEquals("hi", session.getDefaultLanguage());
        // A freshly built screen resolving the Hindi title shows the locale was applied to
        // resources, not only saved as "hi".
        ActivityProfile again = Robolectric.buildActivity(ActivityProfile.class).setup().get();
        assertEquals("मेरी प्रोफ़ाइल", again.getString(R.string.sa_profile_title));
    }

    @Test
    public void logoutClearsTheSessionAndTheReminderAlarms() {
        signedInUser(backend, "9876543210", "Asha Rao");
        session.setFcmToken("push-token-1");
        ActivityProfile profile = Robolectric.buildActivity(ActivityProfile.class).setup().get();
        ReminderDbHelper db = new ReminderDbHelper(app);
        // Inserted straight into the table so the reminder has a row (serverId 41) for logout to
        // delete.
        db.getWritableDatabase().execSQL("insert into pill_reminder_list (serverId, reminderName, scheduleType, date, time, days, details)"
                + " values ('41', 'Vitamin D', 'daily', '2026-12-16', '08:00', '[]', '[]')");
        // set by another context than the profile screen's: the phone's alarm service is one
        AlarmReceiver.setReminderAlarm(app, db.getAllReminders().get(0));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // This precondition shows the alarm really exists before logout, so the later zero proves
        // it was cancelled.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        profile.findViewById(R.id.txtLogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent guest = started(profile);
        assertEquals(EnterAsGuestActivity.class.getName(), guest.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK keeps the back button from returning to signed-in screens.
        assertTrue((guest.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(session.isLogin());
        // The push token survives logout even though the login flag is cleared.
        assertEquals("push-token-1", session.getFcmToken());
        assertTrue(db.getAllReminders().isEmpty());
        // The alarm was set through the application context, but the cancel happened from the
        // profile screen; the shared alarm-service shadow from Config makes both contexts see one
        // schedule.
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void editProfileSendsTheNewNameAndStoresIt() {
        signedInUser(backend, "9876543210", "Asha Rao");
        ActivityEditProfile edit = Robolectric.buildActivity(ActivityEditProfile.class).setup().get();
        // The seeded full name "Asha Rao" is split, so the first-name field shows only "Asha"; the
        // birth date comes from the seeded user.
        assertEquals("Asha", edit.mEdtName.getText().toString());
        assertEquals("12-04-1990", edit.mEdtDob.getText().toString());
        // Only the last name changes, so the expected result is first name plus new last name:
        // "Asha Menon".
        edit.mEdtLName.setText("Menon");
        edit.findViewById(R.id.mBtnUpdate).performClick();

        // The update call is asynchronous, and the screen finishes once it succeeds, so the
        // assertions wait for that.
        waitFor(edit::isFinishing);
        assertEquals("Asha Menon", session.getName());
        // The new name must reach both the local session and the backend record.
        assertEquals("Asha Menon", Json.str(backend.state.userByMobile("9876543210"), "name"));
    }

    @Test
    public void aNewMobileNumberIsVerifiedByOtpAndStored() {
        signedInUser(backend, "9876543210", "Asha Rao");
        ChangeNumberActivity change = Robolectric.buildActivity(ChangeNumberActivity.class).setup().get();
        change.binding.mobileNumberInput.setText("9000011111");
        change.findViewById(R.id.btnSendOtp).performClick();
        // Sending the OTP hands this intent to the verify screen, which is then built from it so
        // it knows the new number.
        Intent verify = started(change);
        assertEquals(ActivityVerifyOtp.class.getName(), verify.getComponent().getClassName());

        ActivityVerifyOtp otpScreen = Robolectric.buildActivity(ActivityVerifyOtp.class, verify).setup().get();
        // The backend reports the code it issued for the new number, standing in for the SMS.
        otpScreen.binding.otpView.setOTP(backend.otp("9000011111"));
        otpScreen.binding.button.performClick();
        assertEquals(ActivityHome.class.getName(), started(otpScreen).getComponent().getClassName());
        assertEquals("9000011111", session.getMobileNo());
        // The backend record is now looked up by the new number, so the user was moved, not
        // duplicated.
        assertEquals("9000011111", Json.str(backend.state.userByMobile("9000011111"), "mobile_number"));
    }

    @Test
    public void aGuestIsOfferedSignUp() {
        // No signed-in user here, so edit profile shows the sign-up dialog instead of opening the
        // editor.
        ActivityProfile profile = Robolectric.buildActivity(ActivityProfile.class).setup().get();
        profile.findViewById(R.id.txtEditProfile).performClick();
        waitFor(() -> profile.getSupportFragmentManager().findFragmentByTag(SignUpDialog.TAG) != null);
        SignUpDialog dialog = (SignUpDialog) profile.getSupportFragmentManager().findFragmentByTag(SignUpDialog.TAG);
        dialog.requireView().findViewById(R.id.btn_ok).performClick();
        assertEquals(ActivityVerifyMobile.class.getName(), started(profile).getComponent().getClassName());
        // The profile screen closes itself after sending the guest to mobile verification.
        assertTrue(profile.isFinishing());
    }

    @Test
    public void acceptingTheTermsReturnsOk() {
        // Terms are read from preferences as HTML; the view shows the text without tags, and trim
        // drops surrounding whitespace.
        session.prefs.edit().putString("terms_condition", "<p>Medicines are sold on prescription only.</p>").apply();
        Activity terms = Robolectric.buildActivity(ActivityTermsCondition.class).setup().get();
        assertEquals("Medicines are sold on prescription only.", ((TextView) terms.findViewById(R.id.txtTerms)).getText().toString().trim());
        terms.findViewById(R.id.btnAccept).performClick();
        // RESULT_OK tells the caller the terms were accepted.
        assertEquals(Activity.RESULT_OK, shadowOf(terms).getResultCode());
        assertTrue(terms.isFinishing());
    }

    @Test
    public void thePaymentPageIsLoaded() {
        // The page URL is the backend base plus "pay/17", and the order id travels as a separate
        // extra.
        Intent intent = new Intent(app, ActivityWebView.class).putExtra("web_url", backend.baseUrl() + "pay/17").putExtra("order_id", "17");
        ActivityWebView web = Robolectric.buildActivity(ActivityWebView.class, intent).setup().get();
        assertEquals(backend.baseUrl() + "pay/17", shadowOf(web.webView).getLastLoadedUrl());
        // Just loading the page must not launch another screen.
        assertNull(shadowOf(web).getNextStartedActivity());
    }
}
