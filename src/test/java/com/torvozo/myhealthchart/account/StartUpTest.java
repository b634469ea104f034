/*
 * Covers the way from launch to the first screen. This includes the splash's routing by what the
 * phone has stored (the SessionPreferences flag and the guest preference) and the push token it
 * saves. It also covers the intro pager and its verify button, guest entry, and the version and
 * maintenance checks the sign-in screen makes when it opens. Firebase messaging is replaced by
 * ShadowFirebaseMessaging, with its package instrumented so the shadow can take effect. Each test
 * gets fresh backend state, a network and Firebase from AccountTestSupport.start. Most tests build
 * one activity, wait for the activity it starts next, and then check preferences or the backend's
 * tables.
 */
package com.torvozo.myhealthchart.account;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.viewpager.widget.ViewPager;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityHome;
import com.torvozo.myhealthchart.activities.ActivitySplash;
import com.torvozo.myhealthchart.activities.ActivityUnderMaintenance;
import com.torvozo.myhealthchart.activities.ActivityVerifyMobile;
import com.torvozo.myhealthchart.activities.EnterAsGuestActivity;
import com.torvozo.myhealthchart.activities.IntroActivity;
import com.torvozo.myhealthchart.activities.UpdateAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.pharmacy.order.SessionPreferences;
import app.support.AppPreferences;
import backend.Backend;
import backend.Json;
import backend.State;
import image.picker.StringUtils;
import hostservices.ShadowFirebaseMessaging;

import static com.torvozo.myhealthchart.account.AccountTestSupport.started;
import static com.torvozo.myhealthchart.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1, 2, 3, 5, 6 and 15: the launcher's routing and push token, the intro, guest entry, forced update, maintenance. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseMessaging.class, instrumentedPackages = "com.google.firebase.messaging")
public class StartUpTest {

    private Backend backend;
    /**
     * The application context, used to read the app's preferences and to reach its package
     * manager.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        backend = AccountTestSupport.start();
    }

    @Test
    public void firstStartKeepsThePushTokenAndShowsTheIntroAfterTheSplash() {
        // setup() runs create, start and resume, so the splash's launch work begins right away;
        // started() then runs the looper until it moves on.
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        Intent next = started(splash);
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The token handed out by the Firebase messaging shadow must end up saved in
        // AppPreferences.
        assertEquals(ShadowFirebaseMessaging.TOKEN, new AppPreferences(app).getFcmToken());
    }

    @Test
    public void signedOutUserWhoSawTheIntroGetsGuestEntryAndAGuestGoesHome() {
        // With this SessionPreferences flag set to false, the splash sends the phone to guest
        // entry instead of the intro it shows on a first start.
        new SessionPreferences(app).setChecked(false);
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        assertEquals(EnterAsGuestActivity.class.getName(), started(splash).getComponent().getClassName());

        // Stores the guest marker under the same file, key and value that guest entry writes (see
        // guestEntryRemembersTheGuest); a new splash then goes straight to home.
        app.getSharedPreferences("Guest", Context.MODE_PRIVATE).edit().putString("Guest", "Guest").apply();
        splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        assertEquals(ActivityHome.class.getName(), started(splash).getComponent().getClassName());
    }

    @Test
    public void aLaunchRequestThatFailsStillLeavesTheSplash() {
        // Keeps the current base URL so it can be restored, then points the API at port 1 on the
        // local machine so the launch call fails.
        String url = System.getProperty("api.base.url");
        System.setProperty("api.base.url", "http://127.0.0.1:1/pharma_v7/user/api/");
        // Clearing the cached API service makes the app build it again from the changed property;
        // it is cleared again in the finally block so later tests rebuild it with the restored
        // URL.
        StringUtils.apiService = null;
        try {
            ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
            // Even with the launch call failed, the splash still moves on to the intro and
            // finishes.
            assertEquals(IntroActivity.class.getName(), started(splash).getComponent().getClassName());
            assertTrue(splash.isFinishing());
        } finally {
            System.setProperty("api.base.url", url);
            StringUtils.apiService = null;
        }
    }

    @Test
    public void introPagesThroughTheSlidesAndEndsAtHome() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.viewPager);
        // Two Next taps from the first page (index 0) land on index 2, as the next assert checks.
        intro.findViewById(R.id.btnNext).performClick();
        intro.findViewById(R.id.btnNext).performClick();
        assertEquals(2, pager.getCurrentItem());
        // The intro reports the page it reached to the backend, which is asynchronous, so the test
        // waits until the first DEVICES row holds that step.
        waitFor(() -> !backend.state.table(State.DEVICES).all().isEmpty()
                && "get_started_two".equals(Json.str(backend.state.table(State.DEVICES).all().get(0), "intro_step")));

        // Next on the last slide leaves the intro for home, finishes it and sets the
        // SessionPreferences flag to true.
        intro.findViewById(R.id.btnNext).performClick();
        assertEquals(ActivityHome.class.getName(), started(intro).getComponent().getClassName());
        assertTrue(intro.isFinishing());
        assertTrue(new SessionPreferences(app).isChecked());
    }

    @Test
    public void introVerifyLeavesTheIntroForGoodAndOpensSignIn() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // Verify opens sign-in with a "screen" extra that carries IntroActivity.TAG; unlike
        // finishing at home, this path leaves the SessionPreferences flag false.
        intro.findViewById(R.id.btnVerify).performClick();
        Intent next = started(intro);
        assertEquals(ActivityVerifyMobile.class.getName(), next.getComponent().getClassName());
        assertEquals(IntroActivity.TAG, next.getStringExtra("screen"));
        assertFalse(new SessionPreferences(app).isChecked());
    }

    @Test
    public void guestEntryRemembersTheGuest() {
        EnterAsGuestActivity guest = Robolectric.buildActivity(EnterAsGuestActivity.class).setup().get();
        // The guest button opens home and writes "Guest" under the key "Guest" in the "Guest"
        // preferences file, the marker that the splash routing test relies on.
        guest.findViewById(R.id.btnGuest).performClick();
        assertEquals(ActivityHome.class.getName(), started(guest).getComponent().getClassName());
        assertEquals("Guest", app.getSharedPreferences("Guest", Context.MODE_PRIVATE).getString("Guest", ""));
    }

    @Test
    public void anOutdatedAppIsSentToTheUpdateScreen() throws Exception {
        // Re-installs the app's own package with versionName 4.1, so the version the app reads
        // from the package manager is 4.1 when sign-in checks it against the service.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        info.versionName = "4.1";
        shadowOf(app.getPackageManager()).installPackage(info);
        ActivityVerifyMobile signIn = Robolectric.buildActivity(ActivityVerifyMobile.class).setup().get();
        assertEquals(UpdateAppActivity.class.getName(), started(signIn).getComponent().getClassName());
        assertTrue(signIn.isFinishing());
    }

    @Test
    public void maintenanceIsShownWhenTheServiceSaysSo() {
        // A value of 1 under this settings key in the test backend's settings makes sign-in send
        // the user to the maintenance screen.
        backend.state.settings.addProperty("is_under_maintence", 1);
        ActivityVerifyMobile signIn = Robolectric.buildActivity(ActivityVerifyMobile.class).setup().get();
        assertEquals(ActivityUnderMaintenance.class.getName(), started(signIn).getComponent().getClassName());
        // The maintenance screen is also built on its own, which checks that it sets up without
        // throwing.
        Robolectric.buildActivity(ActivityUnderMaintenance.class).setup();
    }
}
