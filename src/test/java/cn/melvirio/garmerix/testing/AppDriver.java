package cn.melvirio.garmerix.testing;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeRix.baselibrary.base.AccountUtil;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Does Android's part for the tests: starts activities from the intents the app sends, runs its looper, reads screens. */
public final class AppDriver {

    private AppDriver() {
    }

    /** Starts the backend stand-in (once per sandbox) and empties it. */
    public static void startBackend() {
        try {
            Backend.start();  // this sandbox's copy: each graphics mode's tests run in a sandbox of their own
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // Screens of the last test may still await answers: they get them from its content, before it is emptied.
        for (int quiet = 0, round = 0; quiet < 5 && round < 150; quiet = Backend.busy() ? 0 : quiet + 1, round++) {
            try {
                idle();
                Thread.sleep(20);
            } catch (RuntimeException | InterruptedException e) {
                // what a screen of the last test does with its answer is no part of this test
            }
        }
        Backend.reset();
        try {
            // Screens of earlier tests are never destroyed: a new default bus keeps them from hearing this test's events.
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // nor from hearing them on the app's other bus (Otto's, zm.bus.event), whose subscribers are dropped
            for (String subscribers : new String[]{"handlersByType", "producersByType"}) {
                java.lang.reflect.Field f = com.squareup.otto.Bus.class.getDeclaredField(subscribers);
                f.setAccessible(true);
                ((Map<?, ?>) f.get(zm.bus.event.BusProvider.getInstance())).clear();
            }
            // Volley holds a request back while one to the same address awaits delivery: an answer that an earlier
            // test's looper dropped would hold this test's back for good, so each test's app gets a queue of its own,
            // and what is left in the last one (a retry, a held request) is cancelled: its screens hear no more.
            java.lang.reflect.Field queue = zm.http.volley.ZmVolley.class.getDeclaredField("queue");
            queue.setAccessible(true);
            com.android.volley.RequestQueue last = (com.android.volley.RequestQueue) queue.get(null);
            if (last != null) {
                last.cancelAll(request -> true);
                last.stop();
            }
            queue.set(null, null);
            zm.http.volley.ZmVolley.init(org.robolectric.RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A stand-in row from key, value pairs. */
    public static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The first text view under {@code v} that shows exactly {@code text}, or null. */
    public static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = withText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Signs a user in as the app's login keeps it: the stand-in's token in the app's account store. */
    public static String signIn(String phone, String password) {
        String userId = Backend.addUser(phone, password);
        AccountUtil.saveToken(Backend.login(userId));
        AccountUtil.saveUserID(userId);
        return userId;
    }

    /**
     * The requests that reached the stand-in while {@code step} ran, a line each as its log gives them: the method and
     * the address, which is whole ("http://host/path") for a plain request and the path alone for one through TLS.
     */
    public static String requestsDuring(Runnable step) {
        java.io.PrintStream out = System.out;
        String log = System.getProperty("backend.log");
        java.io.ByteArrayOutputStream seen = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(seen, true));
        System.setProperty("backend.log", "true");
        try {
            step.run();
        } finally {
            System.setOut(out);
            if (log == null) System.clearProperty("backend.log");
            else System.setProperty("backend.log", log);
        }
        return seen.toString();
    }

    /**
     * Starts the app as a user does from the launcher: the permissions the manifest asks for are
     * granted (the user allows them), the launcher activity named in the manifest starts, and the
     * activity it hands on to is started and returned.
     */
    public static Activity launch() {
        return launch(splash -> { });
    }

    /** As {@link #launch()}, handing the launcher activity to {@code atStart} first (e.g. a link service's scene). */
    public static Activity launch(java.util.function.Consumer<Activity> atStart) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.app.ActivityManager tasks = (android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        Shadows.shadowOf(tasks).setTasks(new ArrayList<>());
        try {
            String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
            Shadows.shadowOf(app).grantPermissions(asked);
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
            Activity splash = start(cls, launcher);
            atStart.accept(splash);
            for (int i = 0; i < 60; i++) {
                if (Shadows.shadowOf(splash).peekNextStartedActivity() != null
                        || Shadows.shadowOf(app).peekNextStartedActivity() != null) {
                    Activity main = follow(splash);
                    // As Android does, list the running task, so that the splash's later turn to the main screen
                    // (its 2 s timer, after an answered start-up ad) finds it in front and starts nothing more.
                    android.app.ActivityManager.RunningTaskInfo running = new android.app.ActivityManager.RunningTaskInfo();
                    running.baseActivity = running.topActivity = main.getComponentName();
                    Shadows.shadowOf(tasks).setTasks(java.util.Collections.singletonList(running));
                    return main;
                }
                Thread.sleep(50);
                idle(500);
            }
            throw new AssertionError("the launcher started no other activity");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Starts an activity as Android starts a registered one: created, started, resumed and shown. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        try {
            // ARouter starts once per JVM and keeps the Application of that test: point it at this test's.
            java.lang.reflect.Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
                    .getDeclaredField("mContext");
            routerContext.setAccessible(true);
            if (routerContext.get(null) != null) {
                routerContext.set(null, org.robolectric.RuntimeEnvironment.getApplication());
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * The next activity that {@code from} started, started as Android would start it; a start that waits on an answer
     * is waited for, as a user does, at most 10 s.
     */
    public static Activity follow(Activity from) {
        Intent next = null;
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; ) {
            idle();
            next = Shadows.shadowOf(from).getNextStartedActivity();
            if (next == null) {
                next = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next == null) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        if (next == null) {
            throw new AssertionError("no activity was started from " + from.getClass().getSimpleName());
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return start(cls, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what is due on the main looper, and lets the clock move by {@code millis}. */
    public static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until {@code done} holds (network answers come from other threads), at most 30 s. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        idle();
    }

    /**
     * Runs the main looper until the screens have what the backend answered, as a user waits for a screen to
     * settle: until no request has been answered for 150 ms (answers take a while to reach the app), at most 3 s.
     */
    public static void settle() {
        for (long end = System.currentTimeMillis() + 3000; Backend.busy(150) && System.currentTimeMillis() < end; ) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        idle();
    }

    /**
     * Clicks a view as a user's tap does: only a shown view of a finger's size (16 dp; a text's width is
     * Robolectric's, a pixel a character) with a word or picture takes it, once the screen shows it and has
     * settled (a user waits for what an answer fills in, at most 10 s); a disabled one does nothing with it.
     */
    public static void click(View view) {
        settle();
        for (long end = System.currentTimeMillis() + 10000; !tappable(view); ) {
            if (System.currentTimeMillis() > end) {
                android.graphics.Rect seen = new android.graphics.Rect();
                int[] at = new int[2];
                view.getLocationOnScreen(at);
                throw new AssertionError("a user can't tap " + view + " (" + view.getWidth() + "x" + view.getHeight() + " px at "
                        + at[0] + "," + at[1] + " on the screen; seen " + (view.getGlobalVisibleRect(seen) ? seen : "nothing") + ")");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            idle(20);  // the screen's time passes too: what moves (a page turning) moves on
        }
        if (view.isEnabled()) {
            view.performClick();
        }
        idle();
    }

    private static boolean tappable(View view) {
        idle();
        View root = view.getRootView();
        if (root.getWidth() > 0 && root.getHeight() > 0) {  // a frame drawn, as the screen draws them: scrolls run on
            root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                    android.graphics.Bitmap.Config.ARGB_8888)));
        }
        float dp = view.getResources().getDisplayMetrics().density;
        boolean text = view instanceof TextView && ((TextView) view).length() > 0;
        return view.isShown() && view.getHeight() >= 16 * dp && (view.getWidth() >= 16 * dp || text) && showsSomething(view)
                && onScreen(view, 16 * dp);
    }

    /** Scrolls to the view as a user does; then at least {@code least} px of it each way must lie within its window's screen. */
    private static boolean onScreen(View view, float least) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        android.graphics.Rect seen = new android.graphics.Rect();
        return view.getGlobalVisibleRect(seen) && seen.height() >= Math.min(least, view.getHeight())
                && seen.width() >= Math.min(least, view.getWidth());
    }

    /** A word or a picture on the view or a shown child: what tells a user that it is there. */
    private static boolean showsSomething(View v) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && (((TextView) v).length() > 0 || ((TextView) v).getHint() != null
                || v instanceof android.widget.CompoundButton)) return true;
        if (v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() != null) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (showsSomething(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    /** Turns a wheel down by {@code rows} as its arrow key does, letting each scroll run out (its listener hears it). */
    public static void turn(android.widget.NumberPicker wheel, int rows) {
        for (int i = 0; i < rows; i++) {
            int before = wheel.getValue();
            wheel.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_DOWN));
            wheel.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_DPAD_DOWN));
            for (int t = 0; t < 40 && wheel.getValue() == before; t++) {
                idle(50);
                wheel.computeScroll();
            }
            idle(500);
            wheel.computeScroll();
        }
    }

    /** The texts of the visible TextViews under {@code root}, in screen order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** True when some visible text under {@code root} contains {@code part}. */
    public static boolean shows(View root, String part) {
        for (String t : texts(root)) {
            if (t.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** The view with this id outside the pages of any ViewPager: the activity's own where a page's layout repeats the id. */
    public static View outsidePages(View root, int id) {
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup && !(root instanceof android.support.v4.view.ViewPager)) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = outsidePages(g.getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
