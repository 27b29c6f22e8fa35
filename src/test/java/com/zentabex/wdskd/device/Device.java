package com.zentabex.wdskd.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.base.net.BaseUrls;
import com.zentabex.backend.BackendServer;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A stand-in for the phone: under Robolectric it starts the app from its manifest's launcher
 * intent, follows the activities and services the app starts or finishes, and reads typed
 * commands on standard input, printing the screen after each one:
 * <pre>
 * screen                      print the screen again
 * tap &lt;id|text&gt;              click the view with that id name or text in the top window
 *                             (or a view of a posted notification)
 * link &lt;id&gt; &lt;text&gt;            click the link (ClickableSpan) covering text in that TextView
 * double &lt;id|text&gt;           two quick touches on the view
 * type &lt;id&gt; &lt;text&gt;            put text into that text field
 * back                        the back key: closes the top dialog or popup, else goes to the activity
 * home                        the home key: the app goes to the background (a notification or a
 *                             started activity brings it back)
 * wait &lt;ms&gt;                   let that much time pass on the main looper
 * start &lt;Activity&gt; [k=v...]   start an activity of the app with extras (whole numbers as int,
 *                             the rest as strings), as the game does
 * show &lt;DialogFragment&gt;       show a dialog fragment of the app, as the game does
 * shot &lt;file.png&gt;            save a picture of the screen
 * install &lt;package&gt;           put another app (e.g. a chat app) on the phone
 * quit                        stop
 * </pre>
 * The screen lists the top activity and the dialogs and popup windows above it (each view with
 * its id name, class, text and states; only visible views), then what happened since the last
 * screen: toasts, notifications, intents sent outside the app, and scripts sent to the game. At the end of the input the
 * device stops.
 */
public class Device {

    /** Runs the session inside Robolectric's environment, then ends the JVM. */
    public static void main(String[] args) throws java.io.IOException {
        String backend;
        try {
            backend = BackendServer.start(BackendServer.DEFAULT_PORT);
        } catch (java.net.BindException e) {
            // Another session holds the default port: any free one will do.
            backend = BackendServer.start(0);
        }
        // This is set before the session runs, so the app, once it is created, reads the local
        // backend's address.
        System.setProperty(BaseUrls.OVERRIDE_PROPERTY, backend);
        // Running Session through JUnitCore gives the session the Robolectric environment without
        // a build tool's test runner.
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status is 0 only when the session had no failure; System.exit also ends the JVM
        // while other threads are still running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The Robolectric-run holder of one device session. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Session {
        @Test
        public void run() throws Exception {
            new Device().session();
        }
    }

    /**
     * quote() cuts longer texts to this many characters, after newlines are escaped.
     */
    private static final int TEXT_LIMIT = 160;

    /**
     * This writes to the standard output descriptor with autoflush on, so each line reaches the
     * reader as soon as it is printed.
     */
    private final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true,
            StandardCharsets.UTF_8);
    private final Application app = RuntimeEnvironment.getApplication();
    private final String pkg = app.getPackageName();
    private final ShadowApplication shadowApp = shadowOf(app);
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    /** Live activities, oldest first; the last one is on top. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Identity sets compare activities and notifications as objects, not by equals.
     */
    private final Set<Activity> resumed = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Map<String, Service> services = new LinkedHashMap<>();
    /**
     * A notification posted again as a new object is printed again.
     */
    private final Set<Notification> seenNotifications = Collections.newSetFromMap(new IdentityHashMap<>());
    /** Views drawn from the posted notifications, the shade that {@code tap} also looks into. */
    private final List<View> shade = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    /**
     * This counts the toasts already printed; only toasts past this count are new.
     */
    private int toastsSeen;
    /**
     * Each service start gets the next id, starting at 1.
     */
    private int startId;
    /** The home key was pressed: the app's activities stay stopped until an activity is opened. */
    private boolean home;
    /** The app's one task, listed by the activity manager while an activity lives. */
    private final android.app.ActivityManager.AppTask task = org.robolectric.shadows.ShadowAppTask.newInstance();

    {
        // The activity manager reports this single task, with id 1, while the stack is not empty.
        android.app.ActivityManager.RecentTaskInfo info = new android.app.ActivityManager.RecentTaskInfo();
        info.taskId = 1;
        shadowOf(task).setTaskInfo(info);
    }
    /**
     * This counts the game scripts already printed.
     */
    private int scriptsSeen;

    private void session() throws Exception {
        // Providers are created before the launcher activity, as the system does when a process
        // starts.
        startProviders();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(pkg);
        if (launch == null) {
            throw new IllegalStateException("the manifest has no launcher activity");
        }
        open(launch);
        settle();
        printScreen();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        // readLine returns null at the end of the input, which ends the session just as "quit"
        // does.
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            out.println("> " + line);
            if (line.equals("quit")) {
                break;
            }
            try {
                // A command that throws is reported as a crash event, and the session goes on.
                command(line);
            } catch (Throwable t) {
                crash(t);
            }
            // Each command's effects settle before the screen is printed.
            settle();
            printScreen();
        }
    }

    // ---- commands ----

    private void command(String line) throws Exception {
        // The line is split into at most three parts, so the text in the third part keeps its
        // spaces.
        String[] parts = line.split("\\s+", 3);
        String name = parts[0];
        String arg = parts.length > 1 ? parts[1] : null;
        String rest = parts.length > 2 ? parts[2] : null;
        switch (name) {
            case "screen":
                break;
            case "tap":
                // arg only shows that a target was given; the target is everything after "tap", so
                // "tap Sign in" looks for "Sign in". The same holds for double (7 characters) and
                // shot (5).
                tap(need(arg, line.substring(4).trim()));
                break;
            case "link":
                link(need(arg, arg), need(rest, rest));
                break;
            case "double":
                doubleTouch(need(arg, line.substring(7).trim()));
                break;
            case "type":
                // "type" with no text clears the field.
                type(need(arg, arg), rest == null ? "" : rest);
                break;
            case "back":
                back();
                break;
            case "home":
                pressHome();
                break;
            case "wait":
                // A count that is not a number throws, and is reported as a crash.
                waitFor(Long.parseLong(need(arg, arg)));
                break;
            case "start":
                start(need(arg, arg), rest);
                break;
            case "shot":
                shot(need(arg, line.substring(5).trim()));
                break;
            case "install":
                install(need(arg, arg));
                break;
            case "show":
                show(need(arg, arg));
                break;
            default:
                out.println("commands: screen, tap <id|text>, link <id> <text>, double <id|text>, "
                        + "type <id> <text>, back, home, wait <ms>, start <Activity> [key=value...], "
                        + "show <DialogFragment>, shot <file.png>, install <package>, quit");
        }
    }

    /** Puts an app with that package name on the phone, as if the user had installed it. */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * This checks one part but returns another, so a caller can require an argument and still use
     * the whole rest of the line.
     */
    private static String need(String given, String value) {
        if (given == null) {
            throw new IllegalArgumentException("missing argument");
        }
        return value;
    }

    /**
     * The lookup order is: the top window as it is, then the same window scrolled, then the views
     * of the posted notifications.
     */
    private void tap(String target) {
        View view = find(topWindow(), target);
        if (view == null) {
            view = scrollTo(topWindow(), target);
        }
        if (view == null) {
            for (View note : shade) {
                view = find(note, target);
                if (view != null) {
                    break;
                }
            }
        }
        if (view == null) {
            out.println("not found: " + target);
            return;
        }
        View clicked = view;
        // The click goes to the nearest ancestor that handles clicks, since a matched text often
        // sits inside a clickable row.
        while (!clicked.isClickable() && !clicked.hasOnClickListeners()
                && clicked.getParent() instanceof View) {
            clicked = (View) clicked.getParent();
        }
        // When no ancestor is clickable, the matched view itself is clicked.
        if (!clicked.isClickable() && !clicked.hasOnClickListeners()) {
            clicked = view;
        }
        if (!clicked.isEnabled()) {
            out.println("disabled: " + target);
            return;
        }
        clicked.performClick();
    }

    private void link(String id, String text) {
        View view = find(topWindow(), id);
        if (!(view instanceof TextView) || !(((TextView) view).getText() instanceof Spanned)) {
            out.println("no text with links: " + id);
            return;
        }
        TextView textView = (TextView) view;
        Spanned spanned = (Spanned) textView.getText();
        // A span matches when it covers the whole first occurrence of text.
        int at = spanned.toString().indexOf(text);
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            int start = spanned.getSpanStart(span);
            int end = spanned.getSpanEnd(span);
            boolean covers = at >= 0 ? start <= at && end >= at + text.length()
                    : spanned.subSequence(start, end).toString().contains(text);
            if (covers) {
                span.onClick(textView);
                return;
            }
        }
        out.println("no link over \"" + text + "\" in " + id);
    }

    private void doubleTouch(String target) {
        View view = find(topWindow(), target);
        if (view == null) {
            out.println("not found: " + target);
            return;
        }
        // Touch coordinates are relative to the view, so the touches land at its centre.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        for (int i = 0; i < 2; i++) {
            long down = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
            // Each touch is followed by 100 ms on the looper, so the second down comes about 100
            // ms after the first, within the platform's double-tap timeout.
            looper.idleFor(Duration.ofMillis(100));
        }
    }

    private void type(String id, String text) {
        View view = find(topWindow(), id);
        if (!(view instanceof TextView)) {
            out.println("no text field: " + id);
            return;
        }
        // The field takes focus first, so focus listeners run as they would for a user.
        view.requestFocus();
        ((TextView) view).setText(text);
        if (view instanceof EditText) {
            ((EditText) view).setSelection(((EditText) view).length());
        }
    }

    /** The back key goes to the top window: a dialog or popup gets the key, an activity onBackPressed. */
    private void back() {
        List<View> windows = windows();
        Activity top = top();
        // A dialog or popup above the activity gets the raw key events; with no activity,
        // windows() is empty and nothing happens.
        if (windows.size() > 1 || top == null) {
            if (windows.isEmpty()) {
                out.println("nothing on the screen");
                return;
            }
            View root = windows.get(windows.size() - 1);
            long now = SystemClock.uptimeMillis();
            root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
            // The key up follows the down by 50 ms, as one key press.
            root.dispatchKeyEvent(new KeyEvent(now, now + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        } else {
            top.onBackPressed();
        }
    }

    /** The home key: the top activity pauses and stops; the app's process goes to the background. */
    private void pressHome() {
        Activity top = top();
        // Pressing home again, or with no activity, does nothing.
        if (top == null || home) {
            return;
        }
        ActivityController<? extends Activity> controller = stack.get(stack.size() - 1);
        // The activity is paused only if it was resumed, and then always stopped.
        if (resumed.remove(top)) {
            run(controller::pause);
        }
        run(controller::stop);
        // While home is set, follow() does not resume the top activity and taps find nothing.
        home = true;
    }

    /** Lets ms pass in steps of 100 ms, following the app and its background work between steps. */
    private void waitFor(long ms) throws InterruptedException {
        // The wait runs in steps of 100 ms: for example, 250 ms gives steps of 100, 100 and 50.
        for (long left = ms; left > 0; left -= 100) {
            looper.idleFor(Duration.ofMillis(Math.min(100, left)));
            follow();
            // The wall-clock sleep gives the app's background threads real time, which idling the
            // looper does not.
            Thread.sleep(Math.min(100, left));
        }
    }

    private void start(String activity, String extras) throws PackageManager.NameNotFoundException {
        String className = null;
        for (ActivityInfo info : app.getPackageManager()
                .getPackageInfo(pkg, PackageManager.GET_ACTIVITIES).activities) {
            // The full class name or its simple-name suffix matches; when several entries match,
            // the last one wins.
            if (info.name.equals(activity) || info.name.endsWith("." + activity)) {
                className = info.name;
            }
        }
        if (className == null) {
            out.println("no such activity in the manifest: " + activity);
            return;
        }
        Intent intent = new Intent().setClassName(pkg, className);
        if (extras != null) {
            // Pairs without "=", or with an empty key (eq == 0), are skipped.
            for (String pair : extras.split("\\s+")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    String value = pair.substring(eq + 1);
                    // At most 9 digits always fits an int (999999999 < 2^31-1); longer numbers
                    // stay strings.
                    if (value.matches("-?\\d{1,9}")) {
                        intent.putExtra(pair.substring(0, eq), Integer.parseInt(value));
                    } else {
                        intent.putExtra(pair.substring(0, eq), value);
                    }
                }
            }
        }
        Activity top = top();
        if (top != null) {
            top.startActivity(intent);
        } else {
            // Starting from the application context needs NEW_TASK.
            app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Shows a dialog fragment of the app (its companion's newInstance()) over the top activity, as
     * the game layer does; a simple name is looked up in the app's dialog package.
     */
    private void show(String dialog) throws Exception {
        // A simple name is looked up as pkg + ".dialog." + name.
        Class<?> type = Class.forName(dialog.contains(".") ? dialog : pkg + ".dialog." + dialog);
        // A Kotlin companion object is reachable through the static field "Companion".
        Object companion = type.getField("Companion").get(null);
        android.app.DialogFragment fragment = (android.app.DialogFragment)
                companion.getClass().getMethod("newInstance").invoke(companion);
        // This uses the framework fragment manager, so the cast above only accepts
        // android.app.DialogFragment. With no activity, top() is null and the crash is reported.
        fragment.show(top().getFragmentManager(), type.getSimpleName());
    }

    /** Draws the top activity and the windows above it, where the window manager places them. */
    private void shot(String file) throws Exception {
        // The session's qualifiers give 360x640 dp at xhdpi (2x), so 720x1280 px.
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        Rect screen = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
        for (View root : windows()) {
            WindowManager.LayoutParams params = root.getLayoutParams() instanceof WindowManager.LayoutParams
                    ? (WindowManager.LayoutParams) root.getLayoutParams() : new WindowManager.LayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // For example, a dimAmount of 0.6 gives alpha 153, darkening everything drawn
                // before.
                canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            }
            Rect place = new Rect();
            // A gravity of 0 is treated as top-start; params.x and params.y offset the window from
            // that edge.
            Gravity.apply(params.gravity == 0 ? Gravity.TOP | Gravity.START : params.gravity,
                    root.getWidth(), root.getHeight(), screen, params.x, params.y, place);
            // Each window's translation is undone before the next one is drawn.
            int saved = canvas.save();
            canvas.translate(place.left, place.top);
            root.draw(canvas);
            canvas.restoreToCount(saved);
        }
        try (OutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        out.println("saved " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    // ---- following the app ----

    /** The manifest's providers are created at start, as the system does for a process. */
    private void startProviders() throws Exception {
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(pkg,
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        if (providers == null) {
            return;
        }
        for (ProviderInfo info : providers) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends ContentProvider> type =
                        (Class<? extends ContentProvider>) Class.forName(info.name);
                Robolectric.buildContentProvider(type).create(info);
            } catch (Throwable t) {
                // A provider that fails is reported as an event, and the others are still created.
                events.add("provider " + info.name + " failed: " + t);
            }
        }
    }

    /** Runs what is due on the main thread and follows the app until nothing more happens. */
    private void settle() throws InterruptedException {
        int quiet = 0;
        // Settling stops after 3 quiet rounds in a row, or after 200 rounds if the app never goes
        // quiet.
        for (int round = 0; round < 200 && quiet < 3; round++) {
            try {
                looper.idle();
            } catch (Throwable t) {
                crash(t);
            }
            // Any change starts the count of quiet rounds again.
            if (follow()) {
                quiet = 0;
                continue;
            }
            // The short sleep lets background threads post their work before the looper is checked
            // again.
            Thread.sleep(20);
            quiet = looper.isIdle() ? quiet + 1 : 0;
        }
    }

    /** Starts what the app asked to start and drops what it finished; true if anything changed. */
    private boolean follow() {
        boolean changed = false;
        Intent intent;
        // Services are started before activities, in the order the app asked for them.
        while ((intent = shadowApp.getNextStartedService()) != null) {
            startService(intent);
            changed = true;
        }
        while ((intent = shadowApp.getNextStartedActivity()) != null) {
            open(intent);
            changed = true;
        }
        // The loop walks a copy, because close() removes from the stack.
        for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
            Activity activity = controller.get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                close(controller);
                changed = true;
            }
        }
        android.app.ActivityManager manager = (android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The task is listed only while an activity lives.
        shadowOf(manager).setAppTasks(stack.isEmpty() ? Collections.emptyList() : Collections.singletonList(task));
        Activity top = top();
        // An activity that is back on top after the one above it closed was stopped, so it is
        // restarted and resumed. This does not happen while the app is at home.
        if (top != null && !resumed.contains(top) && !home) {
            ActivityController<? extends Activity> controller = stack.get(stack.size() - 1);
            run(() -> controller.restart().resume().visible());
            resumed.add(top);
            changed = true;
        }
        return changed;
    }

    private void open(Intent intent) {
        // Opening an activity brings the app back from home; fromHome records that the activity
        // below was already stopped.
        boolean fromHome = home;
        home = false;
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
            // An implicit intent counts as the app's own only if it resolves to one of the app's
            // activities.
            if (resolved != null && pkg.equals(resolved.activityInfo.packageName)) {
                component = new ComponentName(pkg, resolved.activityInfo.name);
            }
        }
        // Intents for other apps are reported, not started.
        if (component == null || !pkg.equals(component.getPackageName())) {
            events.add("outside: " + describe(intent));
            return;
        }
        try {
            // An undeclared activity is reported the way the platform's crash would be, without
            // throwing here.
            app.getPackageManager().getActivityInfo(component, 0);
        } catch (PackageManager.NameNotFoundException e) {
            events.add("crash: android.content.ActivityNotFoundException: "
                    + component.getClassName() + " is not declared in the manifest");
            return;
        }
        int flags = intent.getFlags();
        // CLEAR_TASK takes effect only together with NEW_TASK.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
                controller.get().finish();
                close(controller);
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            int at = -1;
            for (int i = 0; i < stack.size(); i++) {
                // The search keeps the last match, the instance nearest the top.
                if (stack.get(i).get().getClass().getName().equals(component.getClassName())) {
                    at = i;
                }
            }
            if (at >= 0) {
                boolean keep = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
                // For example, with a stack A, B, C and CLEAR_TOP to B: SINGLE_TOP leaves A, B and
                // delivers the intent to B; without it, the stack becomes A and then a new B.
                while (stack.size() > at + (keep ? 1 : 0)) {
                    ActivityController<? extends Activity> controller = stack.get(stack.size() - 1);
                    controller.get().finish();
                    close(controller);
                }
                if (keep) {
                    ActivityController<? extends Activity> controller = stack.get(at);
                    run(() -> controller.newIntent(intent));
                    return;
                }
            }
        }
        Activity below = top();
        // The activity below pauses before the new one is created, as on the platform.
        if (below != null && resumed.remove(below)) {
            run(() -> stack.get(stack.size() - 1).pause());
        }
        try {
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.add(controller);
            // The activity is marked resumed before setup(), which resumes it, so follow() does
            // not resume it again.
            resumed.add(controller.get());
            try {
                controller.setup();
            } catch (Throwable t) {
                // An activity whose setup fails is taken off the stack, so it never becomes top().
                stack.remove(controller);
                resumed.remove(controller.get());
                throw t;
            }
        } catch (Throwable t) {
            crash(t);
        }
        // The activity below stops only after the new one is up. This is skipped if it is
        // finishing, since close() handles it, or if it was already stopped at home.
        if (below != null && !below.isFinishing() && !fromHome) {
            for (ActivityController<? extends Activity> controller : stack) {
                if (controller.get() == below) {
                    run(controller::stop);
                }
            }
        }
    }

    private void close(ActivityController<? extends Activity> controller) {
        stack.remove(controller);
        Activity activity = controller.get();
        // An activity that is already destroyed gets no further lifecycle calls, but it still
        // leaves the stack and the resumed set.
        if (!activity.isDestroyed()) {
            if (resumed.remove(activity)) {
                run(controller::pause);
            }
            run(() -> controller.stop().destroy());
        }
        resumed.remove(activity);
    }

    private void startService(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null || !pkg.equals(component.getPackageName())) {
            events.add("outside: service " + describe(intent));
            return;
        }
        try {
            // Each service class is created once; every later start only calls onStartCommand
            // again.
            Service service = services.get(component.getClassName());
            if (service == null) {
                Class<? extends Service> type = Class.forName(component.getClassName()).asSubclass(Service.class);
                service = Robolectric.buildService(type, intent).create().get();
                services.put(component.getClassName(), service);
            }
            service.onStartCommand(intent, 0, ++startId);
        } catch (Throwable t) {
            crash(t);
        }
    }

    private void run(Runnable step) {
        try {
            step.run();
        } catch (Throwable t) {
            crash(t);
        }
    }

    private void crash(Throwable t) {
        StringBuilder trace = new StringBuilder("crash: " + t);
        Throwable cause = t;
        // The self-cause check stops the walk at a throwable that is its own cause.
        while (cause.getCause() != null && cause.getCause() != cause) {
            cause = cause.getCause();
            trace.append("\n  caused by: ").append(cause);
        }
        // Only the innermost cause's first 12 frames are kept.
        StackTraceElement[] frames = cause.getStackTrace();
        for (int i = 0; i < Math.min(12, frames.length); i++) {
            trace.append("\n    at ").append(frames[i]);
        }
        events.add(trace.toString());
    }

    // ---- the screen ----

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * The top activity's window, then the shown windows it owns (its dialogs and popups) in the
     * order they were added, then windows without an activity added after it.
     */
    private List<View> windows() {
        List<View> result = new ArrayList<>();
        Activity top = top();
        if (top == null) {
            return result;
        }
        View decor = top.getWindow().peekDecorView();
        if (decor != null) {
            result.add(decor);
        }
        // WindowManagerGlobal's mViews holds every attached root view in the order it was added.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        boolean afterTop = false;
        for (View root : roots) {
            if (root == decor) {
                afterTop = true;
                continue;
            }
            if (root.getVisibility() != View.VISIBLE || !root.isAttachedToWindow()) {
                continue;
            }
            Activity owner = owner(root);
            // This keeps windows owned by the top activity, and windows with no activity that were
            // added after the top activity's decor.
            if (owner == top || (owner == null && afterTop)) {
                result.add(root);
            }
        }
        return result;
    }

    private static Activity owner(View root) {
        Context context = root.getContext();
        // A dialog's decor may hold a different context, so the dialog's own context decides the
        // owner.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.getWindow() != null && dialog.getWindow().peekDecorView() == root) {
                context = dialog.getContext();
            }
        }
        // Context wrappers are unwrapped until an Activity is found; null means the window has no
        // activity.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private View topWindow() {
        // While the app is at home nothing is on the screen, so tap and type find nothing.
        List<View> windows = home ? Collections.emptyList() : windows();
        return windows.isEmpty() ? null : windows.get(windows.size() - 1);
    }

    private void printScreen() {
        Activity top = top();
        if (top == null) {
            out.println("== no activity (the app has closed)");
        } else if (home) {
            out.println("== home screen (" + top.getClass().getName() + " in the background)");
        } else {
            List<View> windows = windows();
            for (int i = 0; i < windows.size(); i++) {
                View root = windows.get(i);
                out.println("== " + (i == 0 ? top.getClass().getName() : windowName(top, root)));
                // Under the content view only the app's own views are printed, not the decor
                // around them; windows without a content view, such as popups, are printed whole.
                View content = root.findViewById(android.R.id.content);
                if (content instanceof ViewGroup) {
                    for (int j = 0; j < ((ViewGroup) content).getChildCount(); j++) {
                        printTree(((ViewGroup) content).getChildAt(j), 1);
                    }
                } else {
                    printTree(root, 1);
                }
            }
        }
        List<Toast> toasts = shadowApp.getShownToasts();
        // When several toasts appear between two screens, only the latest is printed.
        if (toasts.size() > toastsSeen) {
            Toast toast = toasts.get(toasts.size() - 1);
            String text = ShadowToast.getTextOfLatestToast();
            out.println("toast: " + (toast.getView() != null ? texts(toast.getView()) : quote(String.valueOf(text))));
        }
        toastsSeen = toasts.size();
        NotificationManager manager = (NotificationManager) app.getSystemService(
                Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (seenNotifications.add(notification)) {
                out.println("notification: " + notificationText(notification));
            }
        }
        List<String> scripts = Cocos2dxJavascriptJavaBridge.evaluatedScripts();
        // Math.min keeps subList valid if the script list is shorter than the count already
        // printed.
        for (String script : scripts.subList(Math.min(scriptsSeen, scripts.size()), scripts.size())) {
            out.println("game: " + script);
        }
        scriptsSeen = scripts.size();
        for (String event : events) {
            out.println(event);
        }
        events.clear();
        out.println("--");
    }

    private String windowName(Activity top, View root) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.getWindow() != null && dialog.getWindow().peekDecorView() == root) {
                String owner = dialogOwner(top, dialog);
                return "dialog " + (owner != null ? owner + " (" + dialog.getClass().getSimpleName() + ")"
                        : dialog.getClass().getName());
            }
        }
        // A popup window's root view has a class name containing "Popup".
        if (root.getClass().getName().contains("Popup")) {
            return "popup window";
        }
        return "window " + root.getClass().getName();
    }

    /** The dialog fragment (of either fragment library) that shows this dialog, if any. */
    @SuppressWarnings("deprecation")
    private static String dialogOwner(Activity top, Dialog dialog) {
        if (top instanceof androidx.fragment.app.FragmentActivity) {
            for (androidx.fragment.app.Fragment fragment
                    : ((androidx.fragment.app.FragmentActivity) top).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof androidx.fragment.app.DialogFragment
                        && ((androidx.fragment.app.DialogFragment) fragment).getDialog() == dialog) {
                    return fragment.getClass().getName();
                }
            }
        }
        for (android.app.Fragment fragment : top.getFragmentManager().getFragments()) {
            if (fragment instanceof android.app.DialogFragment
                    && ((android.app.DialogFragment) fragment).getDialog() == dialog) {
                return fragment.getClass().getName();
            }
        }
        return null;
    }

    /** Views without id, text or click of their own are skipped; their children keep the depth. */
    private void printTree(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A group with no id that is not clickable only adds depth, so it is skipped; a WebView is
        // always printed, and its children never are.
        boolean plainGroup = view instanceof ViewGroup && view.getId() == View.NO_ID
                && !view.isClickable() && !(view instanceof WebView);
        if (!plainGroup) {
            out.println("  ".repeat(depth) + describe(view));
        }
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTree(group.getChildAt(i), plainGroup ? depth : depth + 1);
            }
        }
    }

    private String describe(View view) {
        StringBuilder line = new StringBuilder(view.getClass().getSimpleName().isEmpty()
                ? view.getClass().getName() : view.getClass().getSimpleName());
        String id = idName(view);
        if (id != null) {
            line.append(" #").append(id);
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            if (text.length() > 0) {
                line.append(' ').append(quote(text.toString()));
            } else if (textView.getHint() != null && view instanceof EditText) {
                line.append(" hint=").append(quote(textView.getHint().toString()));
            }
            if (text instanceof Spanned) {
                Spanned spanned = (Spanned) text;
                ClickableSpan[] spans = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
                if (spans.length > 0) {
                    List<String> links = new ArrayList<>();
                    for (ClickableSpan span : spans) {
                        links.add(quote(spanned.subSequence(spanned.getSpanStart(span),
                                spanned.getSpanEnd(span)).toString()));
                    }
                    line.append(" links=").append(links);
                }
            }
        } else if (view.getContentDescription() != null) {
            line.append(" desc=").append(quote(view.getContentDescription().toString()));
        }
        if (view instanceof ProgressBar && !((ProgressBar) view).isIndeterminate()) {
            ProgressBar bar = (ProgressBar) view;
            line.append(" progress=").append(bar.getProgress()).append('/').append(bar.getMax());
        }
        if (view instanceof WebView && ((WebView) view).getUrl() != null) {
            line.append(" url=").append(((WebView) view).getUrl());
        }
        if (!view.isEnabled()) {
            line.append(" [disabled]");
        }
        if (view instanceof Checkable) {
            line.append(((Checkable) view).isChecked() ? " [checked]" : " [unchecked]");
        }
        if (view.isSelected()) {
            line.append(" [selected]");
        }
        return line.toString();
    }

    private static String idName(View view) {
        // Views with no id, or ids not above 0, have no resource name.
        if (view.getId() == View.NO_ID || view.getId() <= 0) {
            return null;
        }
        try {
            String name = view.getResources().getResourceEntryName(view.getId());
            return "android".equals(view.getResources().getResourcePackageName(view.getId()))
                    ? "android:" + name : name;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Scrolls each list under root that can move down, a screen at a time, until the target shows. */
    private View scrollTo(View root, String target) {
        if (root == null) {
            return null;
        }
        List<View> pending = new ArrayList<>();
        pending.add(root);
        while (!pending.isEmpty()) {
            View view = pending.remove(0);
            if (view.getVisibility() != View.VISIBLE) {
                continue;
            }
            // Each step moves half the view's height: for example, 640 px on a 1280-px list. The
            // whole window is searched again after each step.
            while (view.getHeight() > 0 && view.canScrollVertically(1)) {
                view.scrollBy(0, view.getHeight() / 2);
                looper.idle();
                View found = find(root, target);
                if (found != null) {
                    return found;
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    pending.add(group.getChildAt(i));
                }
            }
        }
        return null;
    }

    /** A visible view in the tree under root whose id name, text or description is the target. */
    private static View find(View root, String target) {
        if (root == null) {
            return null;
        }
        View byText = null;
        View containing = null;
        List<View> pending = new ArrayList<>();
        pending.add(root);
        while (!pending.isEmpty()) {
            View view = pending.remove(0);
            if (view.getVisibility() != View.VISIBLE) {
                continue;
            }
            // A matching id name wins at once; otherwise the first exact text match in
            // breadth-first order wins, then the first view whose text contains the target.
            if (target.equals(idName(view))) {
                return view;
            }
            CharSequence text = view instanceof TextView ? ((TextView) view).getText()
                    : view.getContentDescription();
            if (text != null && byText == null && text.toString().trim().equals(target)) {
                byText = view;
            }
            if (text != null && containing == null && text.toString().contains(target)) {
                containing = view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    pending.add(group.getChildAt(i));
                }
            }
        }
        return byText != null ? byText : containing;
    }

    private String notificationText(Notification notification) {
        Bundle extras = notification.extras;
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        // A missing title or text shows as "null" on its side of the "/".
        String line = title != null || text != null ? quote(title + " / " + text) : "";
        if (notification.contentView != null) {
            try {
                // The custom view is added to the shade so tap can reach its views; each new
                // notification adds one more.
                View view = notification.contentView.apply(app, new FrameLayout(app));
                shade.add(view);
                line += (line.isEmpty() ? "" : " ") + texts(view);
            } catch (RuntimeException e) {
                line += " (custom view not shown: " + e + ")";
            }
        }
        return line;
    }

    private static String texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts.toString();
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(quote(((TextView) view).getText().toString()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static String describe(Intent intent) {
        // An intent without an action starts with "null".
        StringBuilder line = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) {
            line.append(' ').append(intent.getData());
        }
        if (intent.getType() != null) {
            line.append(" type=").append(intent.getType());
        }
        if (intent.getComponent() != null) {
            line.append(" to ").append(intent.getComponent().flattenToShortString());
        } else if (intent.getPackage() != null) {
            line.append(" to ").append(intent.getPackage());
        }
        Bundle extras = intent.getExtras();
        if (extras != null && !extras.isEmpty()) {
            List<String> pairs = new ArrayList<>();
            for (String key : extras.keySet()) {
                pairs.add(key + "=" + extras.get(key));
            }
            line.append(" extras=").append(pairs);
        }
        return line.toString();
    }

    private static String quote(String text) {
        String flat = text.replace("\n", "\\n");
        // For example, a 200-character text prints as its first 160 characters followed by "…".
        return "\"" + (flat.length() > TEXT_LIMIT ? flat.substring(0, TEXT_LIMIT) + "…" : flat) + "\"";
    }
}
