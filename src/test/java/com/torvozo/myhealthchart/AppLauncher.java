package com.torvozo.myhealthchart;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
 *   tap ID|TEXT        click a control (by view id or by its text; ID#N: the N-th one with that id),
 *                      a row of an open list (spinner drop-down, popup), or a button of a web page
 *   type ID TEXT       put TEXT into the field ID ($OTP stands for the code of the last SMS, which
 *                      the launcher prints when the backend stand-in sends one to a typed number)
 *   key ID             the keyboard's action key (search, done) in the field ID
 *   swipe ID|TEXT      swipe the list row holding that control away, or a pager to its next page
 *   scroll ID|TEXT [up]  drag the list or page at that control down (or up) by most of a screen; up at
 *                      the top of a list pulls its refresh layout down
 *   rate ID N          touch the star bar ID on its N-th star (N like 2.5: on the left half of the third)
 *   date dd-MM-yyyy    set the date of the open date picker, or touch that day on the month calendar
 *                      (time HH:mm: the time of the open time picker)
 *   allow | deny       answer the permission that the app asks for
 *   pick FILE...       take FILE as the photo of the open camera, or pick the files in the open file picker
 *   alarm              move the phone's clock to the next alarm that the app set; it goes off
 *   notification [N] [ACTION]  open the N-th posted notification (default 1), or tap its ACTION button
 *   offline | online   switch the phone's network
 *   location LAT LNG   move the phone to that position (its GPS reports it)
 *   pharmacy next ORDER [AMOUNT], lab quote ORDER [TESTS], lab report ORDER: the other side acts (backend stand-in)
 *   back               press back (closes the camera, picker or permission prompt unanswered)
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
 * starts another screen. Only the phone's part: the activity stack, permission prompts, camera, file
 * picker, alarms, notifications, network, input, printing, and the web view's engine (pages of the stand-in
 * shown as text and buttons); every decision is the app's own code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// the push-token host service (FCM) is a stand-in here: stubs/backend/hostservices
// the phone's alarm service is one for all contexts of the app (AppLauncher.OneAlarmService)
@Config(shadows = {ShadowFirebaseMessaging.class, AppLauncher.OneAlarmService.class}, instrumentedPackages = "com.google.firebase.messaging")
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
    /** What the app opened outside itself and waits on: a permission prompt, the camera, a file picker. */
    private record Outside(ActivityController<? extends Activity> from, Intent intent, int requestCode, boolean covers) {}
    private final List<Outside> outside = new ArrayList<>();
    /** Permission requests already shown (a screen below the top one may ask, e.g. while it opens another). */
    private final java.util.Set<ShadowActivity.PermissionsRequest> asked = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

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
        network(true);
        // the phone's clock shows the real date and time (Robolectric's starts at the epoch)
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // view animations run as the screen is drawn, and end with the view's onAnimationEnd (a pulled refresh layout's)
        ShadowView.setUseRealViewAnimations(true);
        // the phone's camera app and its files (what the document picker shows)
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Robolectric.setupContentProvider(PhoneFiles.class, PhoneFiles.AUTHORITY);
        // on a phone FirebaseInitProvider starts Firebase; Robolectric runs no content providers
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty())
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        // a phone has a device id (Robolectric leaves it unset)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c9a2b7d4e31");

        String launch = System.getProperty("launch.activity", "");
        if (launch.isEmpty()) launch = ActivitySplash.class.getName();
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
        if (!outside.isEmpty() && Arrays.asList("tap", "type", "key", "swipe", "date").contains(cmd)) {
            System.out.println("! the phone's prompt, camera or picker is over the app: allow, deny, pick or back first");
            return false;
        }
        switch (cmd) {
            case "tap": {
                String what = line.substring(4).trim();
                View v = find(what, false);
                if (v == null && tapWeb(what)) return true;
                if (v == null) {
                    System.out.println("! no control \"" + what + "\"");
                    return false;
                }
                View target = v;
                while (!target.isClickable() && target.getParent() instanceof View && !(target.getParent() instanceof AbsListView))
                    target = (View) target.getParent();
                if (!target.isClickable() && target.getParent() instanceof AbsListView) {
                    // a row of a list (a spinner's drop-down, a popup or dialog list)
                    AbsListView list = (AbsListView) target.getParent();
                    int at = list.getPositionForView(target);
                    list.performItemClick(target, at, list.getItemIdAtPosition(at));
                } else {
                    target.performClick();
                }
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
                // else a day on the month calendar of the screen, touched as a finger does
                CalendarView month = null;
                for (View root : roots()) month = month != null ? month : calendarView(root);
                if (month != null) return touchDay(month, parts[1].split("-"));
                System.out.println("! no date picker or month calendar open");
                return false;
            }
            case "time": {
                for (Dialog d : dialogs()) {
                    if (d instanceof TimePickerDialog) {
                        ((TimePickerDialog) d).updateTime(Integer.parseInt(parts[1].split(":")[0]), Integer.parseInt(parts[1].split(":")[1]));
                        settle(0.2);
                        return true;
                    }
                }
                System.out.println("! no time picker open");
                return false;
            }
            case "back": {
                List<Dialog> open = dialogs();
                if (!outside.isEmpty()) {
                    Outside o = outside.get(outside.size() - 1);
                    if (PERMISSIONS.equals(o.intent.getAction())) permit(o, false);
                    else answer(o, Activity.RESULT_CANCELED, null);
                } else if (!open.isEmpty()) {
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
            case "pharmacy":
            case "lab":
                // the pharmacy's or the lab's part, played by the backend stand-in
                System.out.println("  (" + backend.act(line) + ")");
                settle(0.5);
                return true;
            case "key": {
                View v = parts.length < 2 ? null : find(parts[1], true);
                EditText field = v == null ? null : firstEditText(v);
                if (field == null) {
                    System.out.println("! no field \"" + (parts.length < 2 ? "" : parts[1]) + "\"");
                    return false;
                }
                int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED || action == EditorInfo.IME_ACTION_NONE ? EditorInfo.IME_ACTION_DONE : action);
                settle(1);
                return true;
            }
            case "swipe":
                return swipe(line.substring(5).trim());
            case "scroll":
                return scroll(line.substring(6).trim());
            case "rate":
                return rate(parts.length < 3 ? "" : parts[1], parts.length < 3 ? 0 : Float.parseFloat(parts[2]));
            case "allow":
            case "deny": {
                Outside o = waiting(true);
                if (o == null) {
                    System.out.println("! no permission asked");
                    return false;
                }
                permit(o, cmd.equals("allow"));
                return true;
            }
            case "pick":
                return pick(line.substring(4).trim().split("\\s+"));
            case "alarm":
                return alarm();
            case "notification":
                return notification(line.substring(12).trim());
            case "offline":
            case "online":
                network(cmd.equals("online"));
                System.out.println("  (the phone is " + cmd + ")");
                settle(1);
                return true;
            case "location":
                if (parts.length < 3) {
                    System.out.println("! location LAT LNG");
                    return false;
                }
                location(Double.parseDouble(parts[1]), Double.parseDouble(parts[2]));
                System.out.println("  (the phone is at " + parts[1] + ", " + parts[2] + ")");
                settle(1);
                return true;
            case "screen":
                return true;
            default:
                System.out.println("! commands: tap ID|TEXT, type ID TEXT, key ID, swipe ID|TEXT, date dd-MM-yyyy, time HH:mm, allow, deny, pick FILE...,"
                        + " rate ID N, alarm, notification [N] [ACTION], pharmacy|lab ..., offline, online, location LAT LNG, back, wait [s], shot [file], screen, quit");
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
            focusTop();
            frame();
        }
        shadowOf(Looper.getMainLooper()).idle();
        manageActivities();
        focusTop();
    }

    /** The top screen's window has the input focus, as on a phone (a field's suggestion list opens only then). */
    private void focusTop() {
        if (!stack.isEmpty() && !top().hasWindowFocus()) stack.get(stack.size() - 1).windowFocusChanged(true);
    }

    private Bitmap frameBuffer;

    /** Draws the screen once, as the phone does every frame (scrolling views move on while drawn). */
    private void frame() {
        for (View root : roots()) {
            if (root.getWidth() <= 0 || root.getHeight() <= 0) continue;
            if (frameBuffer == null || frameBuffer.getWidth() < root.getWidth() || frameBuffer.getHeight() < root.getHeight())
                frameBuffer = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            frameTime(root);
            root.draw(new Canvas(frameBuffer));
        }
    }

    /** The frame's time, which view animations read while drawn (the phone's window sets it before each frame). */
    private static void frameTime(View root) {
        try {
            Field info = View.class.getDeclaredField("mAttachInfo");
            info.setAccessible(true);
            Object attach = info.get(root);
            if (attach == null) return;
            Field time = attach.getClass().getDeclaredField("mDrawingTime");
            time.setAccessible(true);
            time.setLong(attach, SystemClock.uptimeMillis());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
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
                    String action = String.valueOf(intent.getAction());
                    if (stack.isEmpty() || !(action.equals(PERMISSIONS) || action.equals(MediaStore.ACTION_IMAGE_CAPTURE)
                            || action.equals(Intent.ACTION_OPEN_DOCUMENT) || action.equals(Intent.ACTION_GET_CONTENT) || action.equals(Intent.ACTION_PICK))) {
                        System.out.println("(outside the app: " + intent.getAction() + " " + intent.getData() + ")");
                        continue;
                    }
                    // the phone's prompt, camera or picker comes over the app: it waits for the person's answer
                    ActivityController<? extends Activity> from = stack.get(stack.size() - 1);
                    for (int i = stack.size() - 1; i >= 0 && action.equals(PERMISSIONS); i--) {
                        ShadowActivity.PermissionsRequest asks = shadowOf(stack.get(i).get()).getLastRequestedPermission();
                        if (asks != null && asks.requestCode == r.requestCode && asked.add(asks)) {
                            from = stack.get(i);
                            break;
                        }
                    }
                    boolean covers = from == stack.get(stack.size() - 1);
                    outside.add(new Outside(from, intent, r.requestCode, covers));
                    if (covers) lifecycle(from, "onPause", from::pause);
                    if (covers && !action.equals(PERMISSIONS)) lifecycle(from, "onStop", from::stop);
                    continue;
                }
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    for (ActivityController<? extends Activity> c : stack) c.get().finish();
                    removeFinished();
                }
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                    // the screen is in the stack already: the ones above it close, and it takes the intent
                    // itself (single top) or starts again
                    int at = -1;
                    for (int i = 0; i < stack.size(); i++)
                        if (stack.get(i).get().getClass().getName().equals(intent.getComponent().getClassName())) at = i;
                    for (int i = at + 1; at >= 0 && i < stack.size(); i++) stack.get(i).get().finish();
                    if (at >= 0 && (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                        removeFinished();
                        ActivityController<? extends Activity> same = stack.get(at);
                        lifecycle(same, "onNewIntent", () -> same.newIntent(intent));
                        continue;
                    }
                    if (at >= 0) stack.get(at).get().finish();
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

    // ---- the rest of the phone: permission prompts, camera and files, alarms, notifications, network ----

    /** The newest waiting permission prompt (or camera/picker). */
    private Outside waiting(boolean permission) {
        for (int i = outside.size() - 1; i >= 0; i--)
            if (permission == PERMISSIONS.equals(outside.get(i).intent.getAction())) return outside.get(i);
        return null;
    }

    /** Hands the answer to the activity that asked, as the system does when the prompt, camera or picker closes. */
    private void answer(Outside o, int resultCode, Intent data) throws InterruptedException {
        outside.remove(o);
        boolean permission = PERMISSIONS.equals(o.intent.getAction());
        if (o.covers && !permission) lifecycle(o.from, "onRestart", o.from::restart);
        lifecycle(o.from, "result", () -> shadowOf(o.from.get()).internalCallDispatchActivityResult(
                permission ? "@android:requestPermissions:" : null, o.requestCode, resultCode, data));
        if (o.covers) lifecycle(o.from, "onResume", o.from::resume);
        settle(1);
    }

    private void permit(Outside o, boolean allow) throws InterruptedException {
        String[] names = o.intent.getStringArrayExtra(NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(names);
        answer(o, Activity.RESULT_OK, new Intent().putExtra(NAMES, names).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    /** The camera takes the file as its photo (written where the app said), or the picker returns the files. */
    private boolean pick(String[] files) throws Exception {
        Outside o = waiting(false);
        if (o == null) {
            System.out.println("! no camera or file picker open");
            return false;
        }
        String[] types = o.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES);
        for (String f : files) {
            String type = String.valueOf(URLConnection.guessContentTypeFromName(f));
            if (!new File(f).isFile()) {
                System.out.println("! no file " + f);
                return false;
            }
            // the picker offers only the types that the app asked for
            if (types != null && types.length > 0 && Arrays.stream(types).noneMatch(t -> t.equals(type) || t.endsWith("/*") && type.startsWith(t.replace("*", "")))) {
                System.out.println("! the picker doesn't offer " + f + " (" + type + ")");
                return false;
            }
        }
        Intent data = new Intent();
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(o.intent.getAction())) {
            Uri out = o.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (out == null) data.putExtra("data", BitmapFactory.decodeFile(files[0]));
            else try (OutputStream os = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(out)) {
                Files.copy(new File(files[0]).toPath(), os);
            }
            answer(o, Activity.RESULT_OK, out == null ? data : null);
            return true;
        }
        if (files.length > 1 && !o.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)) {
            System.out.println("! this picker takes one file");
            return false;
        }
        for (String f : files) {
            PhoneFiles.files.add(new File(f).getAbsoluteFile());
            Uri uri = Uri.parse("content://" + PhoneFiles.AUTHORITY + "/document/" + (PhoneFiles.files.size() - 1));
            if (files.length == 1) data.setData(uri);
            else if (data.getClipData() == null) data.setClipData(ClipData.newRawUri(null, uri));
            else data.getClipData().addItem(new ClipData.Item(uri));
        }
        answer(o, Activity.RESULT_OK, data.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        return true;
    }

    /** The files the person picks, as the phone's document storage serves them to the app (content uris). */
    public static class PhoneFiles extends ContentProvider {
        static final String AUTHORITY = "com.android.externalstorage.documents";
        static final List<File> files = new ArrayList<>();

        private static File file(Uri uri) {
            return files.get(Integer.parseInt(uri.getLastPathSegment()));
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return URLConnection.guessContentTypeFromName(file(uri).getName()); }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            c.addRow(new Object[]{file(uri).getName(), file(uri).length()});
            return c;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The phone sleeps until the next alarm that the app set, which then goes off. */
    private boolean alarm() throws InterruptedException {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        if (next == null) {
            System.out.println("! no alarm set");
            return false;
        }
        boolean wallClock = next.type == AlarmManager.RTC || next.type == AlarmManager.RTC_WAKEUP;
        long ahead = next.triggerAtTime - (wallClock ? System.currentTimeMillis() : SystemClock.elapsedRealtime());
        if (ahead > 0) ShadowSystemClock.simulateDeepSleep(Duration.ofMillis(ahead));
        System.out.println("  (alarm of " + new Date(System.currentTimeMillis() + Math.max(ahead, 0)) + " goes off)");
        alarms.fireAlarm(next);
        settle(1);
        return true;
    }

    /** The phone's one alarm service: every context of the app (a screen's own, wrapped for its language) has the application's AlarmManager. */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class OneAlarmService extends ShadowContextImpl {
        @RealObject private Context self;

        @Implementation
        @Override
        protected Object getSystemService(String name) {
            Context app = RuntimeEnvironment.getApplication();
            while (app instanceof ContextWrapper) app = ((ContextWrapper) app).getBaseContext();
            return Context.ALARM_SERVICE.equals(name) && app != null && app != self ? app.getSystemService(name) : super.getSystemService(name);
        }
    }

    /** Opens the N-th posted notification, or taps its ACTION button, as the notification shade does. */
    private boolean notification(String args) throws Exception {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification[] posted = nm.getActiveNotifications();
        int n = args.matches("\\d+.*") ? Integer.parseInt(args.split("\\s+")[0]) : 1;
        String action = args.replaceFirst("^\\d+\\s*", "");
        if (n < 1 || n > posted.length) {
            System.out.println("! no notification " + n);
            return false;
        }
        Notification note = posted[n - 1].getNotification();
        PendingIntent open = note.contentIntent;
        if (!action.isEmpty()) {
            open = null;
            for (Notification.Action a : note.actions == null ? new Notification.Action[0] : note.actions)
                if (action.equalsIgnoreCase(String.valueOf(a.title))) open = a.actionIntent;
        } else if ((note.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            nm.cancel(posted[n - 1].getTag(), posted[n - 1].getId());
        }
        if (open == null) {
            System.out.println("! notification " + n + " has no " + (action.isEmpty() ? "content intent" : "action \"" + action + "\""));
            return false;
        }
        open.send();
        settle(1);
        return true;
    }

    /** Swipes away the list row that holds the control, through the list's swipe helper (ItemTouchHelper). */
    private boolean swipe(String what) throws Exception {
        View row = find(what, false);
        while (row != null && !(row.getParent() instanceof RecyclerView)) row = row.getParent() instanceof View ? (View) row.getParent() : null;
        ItemTouchHelper.Callback swipes = null;
        RecyclerView list = row == null ? null : (RecyclerView) row.getParent();
        for (int i = 0; list != null && i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                callback.setAccessible(true);
                swipes = (ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i));
            }
        }
        RecyclerView.ViewHolder holder = swipes == null ? null : list.getChildViewHolder(row);
        int directions = holder == null ? 0 : swipes.getMovementFlags(list, holder) >> 8 & 0xff;
        if (directions == 0 && pager(find(what, false)) != null) return drag(pager(find(what, false)), 0.8f, 0.5f, 0.2f, 0.5f);
        if (directions == 0) {
            System.out.println("! no row to swipe at \"" + what + "\"");
            return false;
        }
        swipes.onSwiped(holder, (directions & ItemTouchHelper.LEFT) != 0 ? ItemTouchHelper.LEFT : Integer.lowestOneBit(directions));
        settle(1);
        return true;
    }

    /** A finger drags the list or page at that control (the control itself, a list inside it, or the one around it) by most of its height. */
    private boolean scroll(String what) throws InterruptedException {
        boolean up = what.endsWith(" up");
        int direction = up ? -1 : 1;
        View v = find(up ? what.substring(0, what.length() - 3).trim() : what, false);
        View target = v == null ? null : scrollable(v, direction);
        for (View p = v; target == null && p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
            if (p.canScrollVertically(direction)) target = p;
        // at the top of a list, a finger pulls its refresh layout down
        View pull = v == null || !up ? null : views(v, new ArrayList<>()).stream().filter(c -> c instanceof SwipeRefreshLayout && c.isShown()).findFirst().orElse(null);
        for (View p = v; up && target == null && pull == null && p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
            if (p instanceof SwipeRefreshLayout) pull = p;
        if (target == null && pull != null) return drag(pull, 0.5f, 0.1f, 0.5f, 0.9f);
        if (target == null) {
            System.out.println("! nothing to scroll " + (up ? "up" : "down") + " at \"" + what + "\"");
            return false;
        }
        if (target instanceof AbsListView) ((AbsListView) target).scrollListBy(direction * target.getHeight() * 4 / 5);
        else target.scrollBy(0, direction * target.getHeight() * 4 / 5);
        settle(1);
        return true;
    }

    /** The pager (ViewPager, ViewPager2) at or around that control. */
    private static View pager(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
            if (p instanceof ViewPager || p instanceof ViewPager2) return p;
        return null;
    }

    /** A finger drags across the view from one point to another (fractions of its size) in a third of a second, and lifts. */
    private boolean drag(View v, float fromX, float fromY, float toX, float toY) throws InterruptedException {
        long start = SystemClock.uptimeMillis();
        int steps = 16;
        for (int i = 0; i <= steps + 1; i++) {
            float f = Math.min(i, steps) / (float) steps;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i > steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent touch = MotionEvent.obtain(start, start + 20L * Math.min(i, steps), action,
                    v.getWidth() * (fromX + (toX - fromX) * f), v.getHeight() * (fromY + (toY - fromY) * f), 0);
            v.dispatchTouchEvent(touch);
            touch.recycle();
        }
        settle(1);
        return true;
    }

    private static View scrollable(View v, int direction) {
        if (v.isShown() && v.canScrollVertically(direction)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = scrollable(((ViewGroup) v).getChildAt(i), direction);
            if (found != null) return found;
        }
        return null;
    }

    private static CalendarView calendarView(View v) {
        if (v instanceof CalendarView && v.isShown()) return (CalendarView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            CalendarView found = calendarView(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The calendar turns to the day's month, and a finger touches the day there (the calendar's day-change listener runs). */
    private boolean touchDay(CalendarView month, String[] dmy) throws Exception {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(Integer.parseInt(dmy[2]), Integer.parseInt(dmy[1]) - 1, Integer.parseInt(dmy[0]), 12, 0, 0);
        month.setDate(day.getTimeInMillis(), false, true);
        settle(0.2);
        for (View page : views(month, new ArrayList<>())) {
            if (!page.getClass().getName().equals("android.widget.SimpleMonthView") || !page.isShown() || beside(page)) continue;
            Method bounds = page.getClass().getDeclaredMethod("getBoundsForDay", int.class, Rect.class);
            bounds.setAccessible(true);
            Rect at = new Rect();
            if (!(boolean) bounds.invoke(page, day.get(java.util.Calendar.DAY_OF_MONTH), at)) break;
            long now = SystemClock.uptimeMillis();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                MotionEvent touch = MotionEvent.obtain(now, now, action, at.exactCenterX(), at.exactCenterY(), 0);
                page.dispatchTouchEvent(touch);
                touch.recycle();
            }
            settle(1);
            return true;
        }
        System.out.println("! the calendar shows no day " + String.join("-", dmy));
        return false;
    }

    private static List<View> views(View v, List<View> found) {
        found.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), found);
        return found;
    }

    /** A finger touches the star bar in the middle of its N-th star and lifts; the bar fills the touched star. */
    private boolean rate(String what, float stars) throws InterruptedException {
        View v = find(what, false);
        if (!(v instanceof RatingBar) || stars <= 0 || stars > ((RatingBar) v).getNumStars()) {
            System.out.println("! rate ID N: no star bar \"" + what + "\" with that many stars");
            return false;
        }
        RatingBar bar = (RatingBar) v;
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (stars - 0.5f) / bar.getNumStars();
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent touch = MotionEvent.obtain(now, now, action, x, y, 0);
            bar.dispatchTouchEvent(touch);
            touch.recycle();
        }
        settle(1);
        return true;
    }

    /** Web pages as the web view shows them (the last loaded address and its html); only the stand-in's pages are fetched. */
    private final java.util.Map<WebView, String[]> pages = new java.util.WeakHashMap<>();

    private String[] page(WebView w) {
        String url = shadowOf(w).getLastLoadedUrl();
        if (url == null || !url.startsWith(backend.fileUrl(""))) return null;
        if (!pages.containsKey(w) || !pages.get(w)[0].equals(url)) pages.put(w, new String[]{url, http("GET", url)});
        return pages.get(w);
    }

    private static String http(String method, String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            if (method.equals("POST")) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                c.getOutputStream().close();
            }
            try (java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            return "<p>Web page not available: " + e.getMessage() + "</p>";
        }
    }

    private static String text(String html) {
        String t = html.replaceAll("(?s)<head>.*?</head>", "").replaceAll("(?i)<(br|/p|/h\\d|/div|/form)[^>]*>", "\n").replaceAll("<[^>]+>", "");
        Matcher m = Pattern.compile("&#(\\d+);").matcher(t);
        StringBuilder out = new StringBuilder();
        while (m.find()) m.appendReplacement(out, new String(Character.toChars(Integer.parseInt(m.group(1)))));
        return m.appendTail(out).toString().replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    /** A button of a shown web page: it submits its form (the answer is the page now), or calls the app's script interface. */
    private boolean tapWeb(String what) throws Exception {
        for (View root : roots()) for (WebView w : webViews(root, new ArrayList<>())) {
            String[] page = page(w);
            Matcher b = Pattern.compile("(?s)<button([^>]*)>(.*?)</button>").matcher(page == null ? "" : page[1]);
            while (b.find()) {
                if (!text(b.group(2)).trim().equalsIgnoreCase(what)) continue;
                Matcher call = Pattern.compile("onclick=\"(\\w+)\\.(\\w+)\\(\\)").matcher(b.group(1));
                if (call.find()) {
                    Object bridge = shadowOf(w).getJavascriptInterface(call.group(1));
                    Method m = bridge == null ? null : bridge.getClass().getMethod(call.group(2));
                    if (m == null || !m.isAnnotationPresent(JavascriptInterface.class)) {
                        System.out.println("! the page calls " + call.group(1) + "." + call.group(2) + "(), which the app doesn't offer");
                        return true;
                    }
                    m.setAccessible(true);
                    m.invoke(bridge);
                } else {
                    Matcher form = Pattern.compile("(?s).*<form([^>]*)>").matcher(page[1].substring(0, b.start()));
                    Matcher action = Pattern.compile("action=\"([^\"]*)\"").matcher(form.matches() ? form.group(1) : "");
                    String to = action.find() && !action.group(1).isEmpty() ? new URL(new URL(page[0]), action.group(1)).toString() : page[0];
                    page[1] = http(form.matches() && form.group(1).toLowerCase().contains("post") ? "POST" : "GET", to);
                }
                settle(1);
                return true;
            }
        }
        return false;
    }

    private List<WebView> webViews(View v, List<WebView> found) {
        if (v instanceof WebView && v.isShown()) found.add((WebView) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) webViews(((ViewGroup) v).getChildAt(i), found);
        return found;
    }

    /** The phone's GPS reports the position to the platform's location manager (and so to the fused location stand-in). */
    private static void location(double latitude, double longitude) {
        android.location.LocationManager lm = (android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(fix);
    }

    /** The phone's network: with internet (the app checks NET_CAPABILITY_VALIDATED) or without. */
    private static void network(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        for (ConnectivityManager.NetworkCallback cb : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            if (online) cb.onAvailable(cm.getActiveNetwork());
            else cb.onLost(cm.getActiveNetwork());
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
        // an open drop-down (a spinner's list) or popup of the screen lies over it
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && popup.getContentView() != null && activityOf(popup.getContentView().getContext()) == top())
            roots.add(0, popup.getContentView().getRootView());
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    /** A control on the screen by id name, or by text (or hint), in the top dialog first; ID#N is the N-th with that id. */
    private View find(String what, boolean fieldsOnly) {
        int n = what.matches(".+#\\d+") ? Integer.parseInt(what.substring(what.lastIndexOf('#') + 1)) : 1;
        if (what.matches(".+#\\d+")) what = what.substring(0, what.lastIndexOf('#'));
        List<View> found = new ArrayList<>();
        for (View root : roots()) find(root, what, fieldsOnly, found);
        return found.size() >= n && n > 0 ? found.get(n - 1) : null;
    }

    private void find(View v, String what, boolean fieldsOnly, List<View> found) {
        if (!v.isShown() || beside(v)) return;
        if (v.getId() != View.NO_ID && what.equals(idName(v)) && (!fieldsOnly || firstEditText(v) != null)
                || v instanceof TextView && !fieldsOnly && what.equalsIgnoreCase(((TextView) v).getText().toString().trim())
                || v instanceof EditText && ((EditText) v).getHint() != null && what.equalsIgnoreCase(((EditText) v).getHint().toString())) {
            found.add(v);
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) find(g.getChildAt(i), what, fieldsOnly, found);
        }
    }

    /** A view beside the screen (another page of a pager), not below it (scroll). */
    private static boolean beside(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return v.getWidth() > 0 && (at[0] >= v.getRootView().getWidth() || at[0] + v.getWidth() <= 0);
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
        int k = 0;
        for (StatusBarNotification posted : ((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications()) {
            Notification note = posted.getNotification();
            StringBuilder actions = new StringBuilder();
            for (Notification.Action a : note.actions == null ? new Notification.Action[0] : note.actions) actions.append(" [").append(a.title).append("]");
            System.out.println("  (notification " + (++k) + ": " + note.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
                    + note.extras.getCharSequence(Notification.EXTRA_TEXT) + actions + ")");
        }
        if (stack.isEmpty()) return;
        System.out.println("=== " + top().getClass().getSimpleName() + " ===");
        for (Outside o : outside) {
            Intent i = o.intent;
            if (PERMISSIONS.equals(i.getAction())) System.out.println("  (the phone asks: allow " + String.join(", ", i.getStringArrayExtra(NAMES)) + "? allow | deny)");
            else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(i.getAction())) System.out.println("  (the camera is open: pick FILE | back)");
            else System.out.println("  (the file picker is open" + (i.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false) ? ", several files" : "")
                        + (i.getStringArrayExtra(Intent.EXTRA_MIME_TYPES) != null ? ", types " + String.join(" ", i.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)) : "")
                        + ": pick FILE... | back)");
        }
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (i < roots.size() - 1 || roots.size() > 1 && i == 0) {
                View root = roots.get(i);
                if (root != top().getWindow().getDecorView())
                    System.out.println(dialogs().stream().anyMatch(d -> d.getWindow().getDecorView() == root) ? "  --- dialog ---" : "  --- list ---");
            }
            dump(roots.get(i), "  ");
        }
    }

    private void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        // views beside the screen (other pages of a pager) are left out, those below it (scroll) are kept
        if (!(v instanceof ViewGroup) && beside(v)) return;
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
        } else if (v instanceof RatingBar) {
            line = "[" + id + "] stars " + ((RatingBar) v).getRating() + " of " + ((RatingBar) v).getNumStars();
        } else if (v instanceof WebView) {
            line = "[" + id + "] web page " + shadowOf((WebView) v).getLastLoadedUrl();
            String[] page = page((WebView) v);
            for (String l : page == null ? new String[0] : text(page[1].replaceAll("(?s)<button[^>]*>(.*?)</button>", "\n[button \"$1\"]\n")).split("\n"))
                if (!l.isBlank()) line += "\n" + indent + "  " + l.trim();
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
}
