package com.torvozo.myhealthchart;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import hostservices.ShadowFirebaseMessaging;
import com.torvozo.myhealthchart.activities.ActivitySplash;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a person would on this machine (no emulator): the backend stand-in on a free
 * port, then ActivitySplash under Robolectric. It prints the screen (activity, visible texts, the ids
 * of the controls, toasts) and takes commands, one per line, printing the screen after each:
 *
 * <pre>
 *   tap ID|TEXT        click a control (by view id or by its text)
 *   type ID TEXT       put TEXT into the field ID ($OTP stands for the code of the last SMS, which
 *                      the launcher prints when the backend stand-in sends one to a typed number)
 *   date dd-MM-yyyy    set the date of the open date picker
 *   back               press back
 *   wait [SECONDS]     let the looper, timers and network calls run (default 3)
 *   shot [FILE]        write a PNG of the screen (default target-dir/screen-N.png)
 *   screen             print the screen again
 *   quit
 * </pre>
 *
 * Commands come from standard input (typed or piped) when run through `exec:exec@launch`; under
 * surefire (`mvn test -Dtest=AppLauncher`), whose standard input belongs to surefire, from
 * -Dlaunch.commands="tap Next; wait" or -Dlaunch.input=FILE. -Dlaunch.settings=key=value,... sets the
 * backend stand-in's service settings (is_under_maintence=1, min_app_version=9.0), -Dlaunch.activity
 * starts another screen. Only the host's part: the activity
 * stack, input and printing; every decision is the app's own code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// the push-token host service (FCM) is a stand-in here: stubs/backend/hostservices
@Config(shadows = ShadowFirebaseMessaging.class, instrumentedPackages = "com.google.firebase.messaging")
public class AppLauncher {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private int toastsShown = 0;
    private int shots = 0;
    private Backend backend;
    /** Mobile numbers typed so far and the last code each one received (the phone's SMS inbox). */
    private final java.util.Map<String, String> sms = new java.util.LinkedHashMap<>();
    /** The code of the last SMS; a command may say $OTP for it (scripts can't know it beforehand). */
    private String lastSms;

    @Test
    public void launch() throws Exception {
        // Retrofit and OkHttp pick their Android platform (callbacks on the main looper) on "Dalvik";
        // surefire sets this itself, a plain java launch (exec:exec@launch) does not.
        System.setProperty("java.vm.name", "Dalvik");
        backend = Backend.start();
        // the app's sounds (res/raw) play as on a phone: a media player for each, one second long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        System.out.println("backend stand-in: " + backend.baseUrl());
        // the service's settings, e.g. -Dlaunch.settings=is_under_maintence=1 or min_app_version=9.0
        for (String kv : System.getProperty("launch.settings", "").split(",")) {
            if (kv.contains("=")) backend.state.settings.addProperty(kv.substring(0, kv.indexOf('=')).trim(), kv.substring(kv.indexOf('=') + 1).trim());
        }
        // the app's own error output (stack traces it prints and catches) goes to a file, as a phone's log
        File log = new File(System.getProperty("launch.log", buildDir() + "/launcher-app-errors.txt")).getAbsoluteFile();
        log.getParentFile().mkdirs();
        System.setErr(new java.io.PrintStream(new FileOutputStream(log), true));
        System.out.println("the app's error output: " + log);
        validatedNetwork();
        // on a phone FirebaseInitProvider starts Firebase; Robolectric runs no content providers
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty())
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        // a phone has a device id (Robolectric leaves it unset)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c9a2b7d4e31");

        String launch = System.getProperty("launch.activity", ActivitySplash.class.getName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch);
        push(Robolectric.buildActivity(cls).setup(), -1);
        print();
        settle(3);
        print();

        try (BufferedReader in = new BufferedReader(commands())) {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                if (line.contains("$OTP")) line = line.replace("$OTP", lastSms == null ? "" : lastSms);
                if (line.equals("quit") || line.equals("exit")) break;
                try {
                    if (!run(line)) continue;
                } catch (RuntimeException e) {
                    System.out.println("! " + e);
                }
                print();
                if (stack.isEmpty()) {
                    System.out.println("(the app has closed)");
                    break;
                }
            }
        }
    }

    private Reader commands() throws Exception {
        String script = System.getProperty("launch.commands");
        if (script != null) return new StringReader(script.replace(';', '\n'));
        String file = System.getProperty("launch.input");
        if (file != null) return new FileReader(file);
        if (System.getProperty("surefire.test.class.path") != null) return new StringReader("");
        return new InputStreamReader(System.in);
    }

    /** Runs one command; false when nothing needs printing. */
    private boolean run(String line) throws Exception {
        String[] parts = line.split("\\s+", 3);
        String cmd = parts[0];
        switch (cmd) {
            case "tap": {
                String what = line.substring(4).trim();
                View v = find(what, false);
                if (v == null) {
                    System.out.println("! no control \"" + what + "\"");
                    return false;
                }
                View target = v;
                while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
                target.performClick();
                settle(1);
                return true;
            }
            case "type": {
                if (parts.length < 3) {
                    System.out.println("! type ID TEXT");
                    return false;
                }
                View v = find(parts[1], true);
                EditText field = v == null ? null : firstEditText(v);
                if (field == null) {
                    System.out.println("! no field \"" + parts[1] + "\"");
                    return false;
                }
                field.requestFocus();
                field.setText(parts[2]);
                if (parts[2].matches("\\d{10}")) sms.putIfAbsent(parts[2], null);
                settle(0.2);
                return true;
            }
            case "date": {
                for (Dialog d : dialogs()) {
                    if (d instanceof DatePickerDialog) {
                        String[] dmy = parts[1].split("-");
                        ((DatePickerDialog) d).updateDate(Integer.parseInt(dmy[2]), Integer.parseInt(dmy[1]) - 1, Integer.parseInt(dmy[0]));
                        settle(0.2);
                        return true;
                    }
                }
                System.out.println("! no date picker open");
                return false;
            }
            case "back": {
                List<Dialog> open = dialogs();
                if (!open.isEmpty()) {
                    open.get(open.size() - 1).onBackPressed();
                } else {
                    top().onBackPressed();
                }
                settle(1);
                return true;
            }
            case "wait":
                settle(parts.length > 1 ? Double.parseDouble(parts[1]) : 3);
                return true;
            case "shot":
                shot(parts.length > 1 ? parts[1] : null);
                return false;
            case "screen":
                return true;
            default:
                System.out.println("! commands: tap ID|TEXT, type ID TEXT, date dd-MM-yyyy, back, wait [s], shot [file], screen, quit");
                return false;
        }
    }

    /** Lets the main looper (and its clock), the network threads and activity starts run. */
    private void settle(double seconds) throws InterruptedException {
        int steps = Math.max(1, (int) Math.round(seconds * 10));
        for (int i = 0; i < steps; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            manageActivities();
            frame();
        }
        shadowOf(Looper.getMainLooper()).idle();
        manageActivities();
    }

    private Bitmap frameBuffer;

    /** Draws the screen once, as the phone does every frame (scrolling views move on while drawn). */
    private void frame() {
        for (View root : roots()) {
            if (root.getWidth() <= 0 || root.getHeight() <= 0) continue;
            if (frameBuffer == null || frameBuffer.getWidth() < root.getWidth() || frameBuffer.getHeight() < root.getHeight())
                frameBuffer = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(frameBuffer));
        }
    }

    // ---- the activity stack (what the system does on a phone) ----

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** The last activity created, finished or not. */
    private Activity lastActivity;

    private void push(ActivityController<? extends Activity> c, int requestCode) {
        lastActivity = c.get();
        stack.add(c);
        requestCodes.add(requestCode);
    }

    private void manageActivities() {
        boolean changed = true;
        while (changed) {
            changed = false;
            // activities started since the last look, oldest first
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            // (the started activities are one list for the whole app; any activity's shadow reads it)
            ShadowActivity any = shadowOf(lastActivity);
            ShadowActivity.IntentForResult next;
            while ((next = any.getNextStartedActivityForResult()) != null) started.add(0, next);
            while (any.getNextStartedActivity() != null) { }
            for (ShadowActivity.IntentForResult r : started) {
                changed = true;
                Intent intent = r.intent;
                if (intent.getComponent() == null) {
                    System.out.println("(outside the app: " + intent.getAction() + " " + intent.getData() + ")");
                    continue;
                }
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    for (ActivityController<? extends Activity> c : stack) c.get().finish();
                    removeFinished();
                }
                Class<? extends Activity> cls;
                try {
                    cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                } catch (ClassNotFoundException e) {
                    System.out.println("! no activity " + intent.getComponent().getClassName());
                    continue;
                }
                ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
                if (below != null && !below.get().isFinishing()) lifecycle(below, "onPause", below::pause);
                ActivityController<? extends Activity> launched = Robolectric.buildActivity(cls, intent);
                push(launched, r.requestCode);
                lifecycle(launched, "start", launched::setup);
                if (below != null && !below.get().isFinishing()) lifecycle(below, "onStop", below::stop);
            }
            if (removeFinished()) changed = true;
        }
    }

    /** Destroys finished activities, hands results back and resumes the new top one. */
    private boolean removeFinished() {
        boolean removed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            Activity a = c.get();
            if (!a.isFinishing()) continue;
            boolean wasTop = i == stack.size() - 1;
            int requestCode = requestCodes.get(i);
            if (wasTop) lifecycle(c, "onPause", c::pause);
            lifecycle(c, "onStop", c::stop);
            lifecycle(c, "onDestroy", c::destroy);
            stack.remove(i);
            requestCodes.remove(i);
            removed = true;
            if (wasTop && !stack.isEmpty()) {
                ActivityController<? extends Activity> back = stack.get(stack.size() - 1);
                if (requestCode >= 0) {
                    shadowOf(back.get()).callOnActivityResult(requestCode, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                }
                lifecycle(back, "onRestart", back::restart);
                lifecycle(back, "onResume", back::resume);
            }
        }
        return removed;
    }

    /** One lifecycle step; an exception in the app's code there is shown (a phone would crash). */
    private static void lifecycle(ActivityController<? extends Activity> c, String step, Runnable call) {
        try {
            call.run();
        } catch (RuntimeException e) {
            System.out.println("! " + c.get().getClass().getSimpleName() + " " + step + ": " + e);
        }
    }

    // ---- reading the screen ----

    private List<Dialog> dialogs() {
        List<Dialog> open = new ArrayList<>();
        if (stack.isEmpty()) return open;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && activityOf(d.getContext()) == top()) open.add(d);
        }
        return open;
    }

    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (stack.isEmpty()) return roots;
        for (Dialog d : dialogs()) roots.add(0, d.getWindow().getDecorView());
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    /** A visible view by id name, or by text (or hint), in the top dialog first. */
    private View find(String what, boolean fieldsOnly) {
        for (View root : roots()) {
            View v = find(root, what, fieldsOnly);
            if (v != null) return v;
        }
        return null;
    }

    private View find(View v, String what, boolean fieldsOnly) {
        if (!v.isShown()) return null;
        if (v.getId() != View.NO_ID && what.equals(idName(v)) && (!fieldsOnly || firstEditText(v) != null)) return v;
        if (v instanceof TextView && !fieldsOnly && what.equalsIgnoreCase(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof EditText && ((EditText) v).getHint() != null && what.equalsIgnoreCase(((EditText) v).getHint().toString())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), what, fieldsOnly);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static EditText firstEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = firstEditText(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void print() {
        for (java.util.Map.Entry<String, String> e : sms.entrySet()) {
            String code = backend.otp(e.getKey());
            if (code != null && !code.equals(e.getValue())) {
                e.setValue(code);
                lastSms = code;
                System.out.println("  (SMS to " + e.getKey() + ": your OTP is " + code + ")");
            }
        }
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("  (toast) \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        if (stack.isEmpty()) return;
        System.out.println("=== " + top().getClass().getSimpleName() + " ===");
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (i < roots.size() - 1 || roots.size() > 1 && i == 0) {
                if (roots.get(i) != top().getWindow().getDecorView()) System.out.println("  --- dialog ---");
            }
            dump(roots.get(i), "  ");
        }
    }

    private void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        // views beside the screen (other pages of a pager) are left out, those below it (scroll) are kept
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        if (!(v instanceof ViewGroup) && v.getWidth() > 0 && (at[0] >= v.getRootView().getWidth() || at[0] + v.getWidth() <= 0)) return;
        String id = v.getId() == View.NO_ID ? null : idName(v);
        String line = null;
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            // a field inside a compound control (the OTP view) goes by the control's id
            for (View p = v; id == null && p.getParent() instanceof View; p = (View) p.getParent())
                if (((View) p.getParent()).getId() != View.NO_ID) id = idName((View) p.getParent());
            line = "[" + id + "] field \"" + e.getText() + "\"" + (e.getHint() != null ? " (" + e.getHint() + ")" : "")
                    + (e.getError() != null ? " error: " + e.getError() : "");
        } else if (v instanceof CompoundButton) {
            line = "[" + id + "] " + (((CompoundButton) v).isChecked() ? "(x) " : "( ) ") + "\"" + ((TextView) v).getText() + "\"";
        } else if (v instanceof Button) {
            line = "[" + id + "] button \"" + ((Button) v).getText() + "\"" + (v.isEnabled() ? "" : " (disabled)");
        } else if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() > 0 || id != null && v.isClickable())
                line = (id != null && v.isClickable() ? "[" + id + "] " : "") + "\"" + t + "\"";
        } else if (id != null && (v.isClickable() || v instanceof ImageView) && !id.startsWith("action_bar")) {
            line = "[" + id + "] " + v.getClass().getSimpleName();
        }
        if (line != null) System.out.println(indent + line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent);
        }
    }

    private void shot(String name) throws Exception {
        View root = top().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        for (Dialog d : dialogs()) {
            View dv = d.getWindow().getDecorView();
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate(Math.max(0, (root.getWidth() - dv.getWidth()) / 2f), Math.max(0, (root.getHeight() - dv.getHeight()) / 2f));
            dv.draw(canvas);
            canvas.restore();
        }
        File out = new File(name != null ? name : System.getProperty("launch.shots", buildDir()) + "/screen-" + (++shots) + ".png").getAbsoluteFile();
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("(screen " + bmp.getWidth() + "x" + bmp.getHeight() + " written to " + out + ")");
    }

    /** The build folder (target or the -Dbuild.dir one): the parent of test-classes. */
    private static String buildDir() {
        for (String key : new String[]{"surefire.test.class.path", "java.class.path"}) {
            for (String entry : System.getProperty(key, "").split(File.pathSeparator)) {
                if (entry.endsWith("test-classes") || entry.endsWith("test-classes/")) return new File(entry).getParent();
            }
        }
        return "target";
    }

    /** A phone with a working internet connection (the app checks NET_CAPABILITY_VALIDATED). */
    private static void validatedNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }
}
