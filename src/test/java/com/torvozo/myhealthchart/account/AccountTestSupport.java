package com.torvozo.myhealthchart.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.firebase.FirebaseApp;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.support.AppPreferences;
import backend.Backend;
import backend.Json;
import backend.State;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the start-up and account tests: the backend stand-in, a network, waiting. */
public final class AccountTestSupport {

    private AccountTestSupport() {
    }

    /**
     * Fresh backend state and a phone with a device id, a working (validated) internet connection and
     * Firebase started (on a phone FirebaseInitProvider does that; Robolectric runs no content providers).
     */
    public static Backend start() {
        Backend backend = Backend.start();
        dropLateReplies();
        // AsyncTask's default executor is serial and shared by every test of the run: a task left
        // hanging by an earlier test would hold back later ones.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
        // the app's sounds (res/raw) play as on a phone: a media player for each, one second long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        try {
            // ButterKnife's click debounce is one static flag, re-set by a runnable posted to the main
            // looper; a test that ended right after a click leaves it off for the next test.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // FileProvider keeps the first test's data folder as its root; each test has its own.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty())
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        // a phone has a device id (Robolectric leaves it unset)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c9a2b7d4e31");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        return backend;
    }

    /**
     * Replies to an earlier test's calls that came in after it ended wait in the main looper, where they
     * would reach this test's screens and the app's static state: they are dropped.
     */
    private static void dropLateReplies() {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        List<Message> late = new ArrayList<>();
        try {
            Field head = MessageQueue.class.getDeclaredField("mMessages");
            Field next = Message.class.getDeclaredField("next");
            head.setAccessible(true);
            next.setAccessible(true);
            synchronized (queue) {
                for (Message m = (Message) head.get(queue); m != null; m = (Message) next.get(m)) {
                    if (m.getCallback() != null && m.getCallback().getClass().getName().startsWith("retrofit2.")) late.add(m);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        for (Message m : late) m.getTarget().removeCallbacks(m.getCallback());
    }

    /** Runs the main looper (and its clock) until the condition holds, e.g. a reply has arrived. */
    public static void waitFor(BooleanSupplier condition) {
        // at least 200 steps (20 s of looper time) and 20 s of real time: under load (a full build
        // beside others) replies can take a while
        long deadline = System.currentTimeMillis() + 20_000;
        for (int i = 0; i < 200 || System.currentTimeMillis() < deadline; i++) {
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        fail("timed out");
    }

    /** Lays the view out on a 1080x1920 screen, so that its lists bind their rows. */
    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** The text of the TextView with that id. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The next activity the given one started, after waiting for it. */
    public static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A registered user in the backend, signed in on the phone as the app stores a sign-in. */
    public static JsonObject signedInUser(Backend backend, String mobile, String name) {
        JsonObject user = backend.state.table(State.USERS).insert(Json.obj("mobile_number", mobile, "name", name,
                "email", "asha@example.com", "dob", "1990-04-12", "gender", "2", "profile_image", "",
                "referral_code", "", "user_code", "HR1001", "user_type", "normal"));
        String userId = Json.str(user, "user_id");
        AppPreferences session = new AppPreferences(RuntimeEnvironment.getApplication());
        session.saveUser(userId, name, "asha@example.com", mobile, "", "1990-04-12", "HR1001", "normal", "2");
        session.setApiToken(backend.state.issueToken(Integer.parseInt(userId)));
        return user;
    }
}
