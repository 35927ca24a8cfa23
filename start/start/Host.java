package start;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric: starts activities as Android would (with their
 * intent flags and results), follows each startActivity and finish to the screen in front, runs the main
 * looper and background work, and touches views as a finger does: a tap, a long press or a swipe is a touch
 * sent through the window at the view's place, so only the topmost view there gets it. Windows (the
 * activity's, dialogs, popups) are searched topmost first. Used by the start ({@link AppHost}) and by the tests.
 */
public class Host {
    /** Whether the phone's own apps answer the app ({@link #device()}): the gallery, the camera, the permission dialog. */
    private static boolean phoneApps;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final PrintStream log;
    private boolean keyboard;
    private int screenHeight;
    private int pictures;
    private Intent permissions;
    private Activity permissionsAsker;

    public Host(PrintStream log) {
        this.log = log;
        ShadowChoreographer.setPaused(true); // frames run as the host's clock moves, so endless animations end no settle
    }

    /** Starts the stand-in server on the port that the app's BASE_SERVER_API_URL setting names. */
    public static void startServer() {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier("BASE_SERVER_API_URL", "string", app.getPackageName());
        server.Server.start(Uri.parse(app.getString(id)).getPort());
    }

    /**
     * What a phone has and Robolectric's device lacks: the app runs in its default process on a validated
     * network, the manifest's content providers start with it (WorkManager's among them), the phone's
     * gallery, camera and permission dialog answer the app, and Play services has its maps renderer.
     */
    public static void device() throws Exception {
        phoneApps = true;
        MapsRenderer.install();
        Application app = network();
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        for (ProviderInfo p : providers == null ? new ProviderInfo[0] : providers) {
            @SuppressWarnings("unchecked")
            Class<? extends ContentProvider> cls = (Class<? extends ContentProvider>) Class.forName(p.name);
            Robolectric.buildContentProvider(cls).create(p);
        }
    }

    /** The app runs in its default process on a validated network (WorkManager waits for both); returns the app. */
    public static Application network() {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        return app;
    }

    /** Starts the manifest's launcher activity and lets it run for a while. */
    public Host launch() throws InterruptedException {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Starts the activity that the manifest resolves this intent to, as the system would. */
    public Host launch(Intent intent) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = app.getPackageManager().resolveActivity(intent.setPackage(app.getPackageName()), 0);
        open(intent.setClassName(app, info.activityInfo.name));
        settle(1500);
        return this;
    }

    /**
     * Lets this much time pass for the app: the main looper's clock moves on by exactly that much, in steps,
     * each with as much real time for background work, following started and finished activities.
     */
    public void settle(long millis) throws InterruptedException {
        long step = 50;
        for (long t = 0; t < Math.max(millis, step); t += step) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            for (View w : windows()) frame(w);
            follow();
            Thread.sleep(step);
        }
    }

    /** What a frame's drawing pass does besides drawing: each shown view moves its scrolling on (pagers, scroll views). */
    private static void frame(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) frame(((ViewGroup) v).getChildAt(i));
        }
    }

    /** Settles until the activity in front is of this class, or the time is up; returns it. */
    public Activity waitFor(Class<? extends Activity> cls, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!cls.isInstance(front()) && System.currentTimeMillis() < end) settle(100);
        return front();
    }

    private void follow() {
        List<Intent> started = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) started.add(next);
        Collections.reverse(started); // Robolectric hands the newest first
        for (Intent intent : started) open(intent);
        Activity top;
        while ((top = front()) != null && (top.isFinishing() || top.isDestroyed())) {
            ActivityController<? extends Activity> c = stack.pop();
            if (!top.isDestroyed()) c.pause().stop().destroy();
            if (((ShadowTaskActivity) org.robolectric.shadow.api.Shadow.extract(top)).affinityFinished) {
                while (!stack.isEmpty()) close(stack.pop());
            }
            hideKeyboard();
            if (front() != null) {
                result(top);
                stack.peek().restart().resume();
            }
        }
        keyboard(shadowOf(RuntimeEnvironment.getApplication().getSystemService(InputMethodManager.class)).isSoftInputVisible());
    }

    /** Hands a finished activity's result to the one below, when that one started it for a result. */
    private void result(Activity finished) {
        try {
            shadowOf(front()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        } catch (RuntimeException notForResult) {
            // started without a request code
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            if (intent.getComponent() == null && phoneApps) {
                phoneApp(intent);
                return;
            }
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            int flags = intent.getFlags();
            if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
                while (!stack.isEmpty()) close(stack.pop());
            } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && stack.stream().anyMatch(c -> cls.isInstance(c.get()))) {
                while (!cls.isInstance(front())) close(stack.pop());
                ActivityInfo info = front().getPackageManager().getActivityInfo(intent.getComponent(), 0);
                if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) {
                    stack.peek().newIntent(intent).resume();
                    return;
                }
                close(stack.pop());
            }
            if (front() != null && !front().isFinishing()) stack.peek().pause().stop();
            hideKeyboard();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.push(c);
            c.setup();
        } catch (Exception e) {
            Throwable cause = e;
            while (cause.getCause() != null) cause = cause.getCause();
            log.println("could not open " + intent + ": " + e + "\n  cause: " + cause);
        }
    }

    private static void close(ActivityController<? extends Activity> c) {
        if (!c.get().isDestroyed()) {
            c.get().finish();
            c.pause().stop().destroy();
        }
    }

    /**
     * The phone's own apps that the app asks for a result: the gallery hands back a picture of its own,
     * the camera writes one where it is asked to. Other outside intents are logged.
     */
    private void phoneApp(Intent asked) throws Exception {
        Intent intent = asked;
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        if (Intent.ACTION_CHOOSER.equals(intent.getAction()) && inner != null) intent = inner;
        Activity asker = front();
        Application app = RuntimeEnvironment.getApplication();
        if (asker != null && (Intent.ACTION_PICK.equals(intent.getAction()) || Intent.ACTION_GET_CONTENT.equals(intent.getAction()))) {
            Uri picture = Uri.parse("content://media/external/images/media/" + (1000 + ++pictures));
            shadowOf(app.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(picture()));
            log.println("gallery: picked " + picture);
            shadowOf(asker).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(picture));
        } else if (asker != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
            Uri out = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (out != null) {
                try (OutputStream o = app.getContentResolver().openOutputStream(out)) {
                    o.write(picture());
                }
            }
            log.println("camera: took a picture" + (out != null ? " into " + out : ""));
            shadowOf(asker).receiveResult(asked, Activity.RESULT_OK, null);
        } else if (asker != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            permissions = asked;
            permissionsAsker = asker;
            log.println("the system asks: allow " + String.join(", ", asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) + "? (tap Allow | tap Don't allow)");
        } else {
            log.println("no app on this device for " + intent);
        }
    }

    /** A picture as a phone's gallery or camera would have: 1280x720, a plain colour each. */
    private byte[] picture() {
        Bitmap b = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.HSVToColor(new float[]{(pictures * 67) % 360, 0.5f, 0.8f}));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    public Activity front() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** The windows of the screen in front that take touches, topmost first: dialogs and popups over the activity's. */
    public List<View> windows() {
        List<View> all = new ArrayList<>();
        for (View w : shown()) {
            all.add(w);
            ViewGroup.LayoutParams lp = w.getLayoutParams();
            if (!(lp instanceof WindowManager.LayoutParams) || (((WindowManager.LayoutParams) lp).flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0) {
                break; // a modal window takes every touch: nothing below it is reached
            }
        }
        return all;
    }

    /** Every window of the screen in front, topmost first, down to the activity's. */
    public List<View> shown() {
        List<View> all = new ArrayList<>();
        if (front() == null) return all;
        View decor = front().getWindow().getDecorView();
        List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = views.size() - 1; i > views.indexOf(decor); i--) {
            View w = views.get(i);
            if (w.getVisibility() == View.VISIBLE && w.isAttachedToWindow() && w.getWidth() > 0) all.add(w);
        }
        all.add(decor);
        return all;
    }

    /** Taps the visible view with this id name or text, or the action bar's menu item with this title; false if none. */
    public boolean tap(String key) throws InterruptedException {
        if (permissions != null) return answer(key);
        View v = find(key);
        if (v == null) return menu(key);
        press(v, 50);
        return true;
    }

    /** Holds a finger on the visible view with this id name or text past the long-press timeout, then lifts it; false if none. */
    public boolean longpress(String key) throws InterruptedException {
        if (permissions != null) return answer(key);
        View v = find(key);
        if (v == null) return false;
        press(v, ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100); // lists wait a tap's timeout before the long press's
        return true;
    }

    /** A finger down at the view's centre, held for this long while the app runs, then lifted. */
    private void press(View v, long millis) throws InterruptedException {
        int[] p = point(v);
        View root = v.getRootView();
        long down = SystemClock.uptimeMillis();
        touch(root, down, MotionEvent.ACTION_DOWN, p[0], p[1]);
        settle(millis);
        touch(root, down, MotionEvent.ACTION_UP, p[0], p[1]);
        settle(750);
    }

    /** The system's permission dialog, over the app while it asks: Allow grants what it asks, Don't allow denies it. */
    private boolean answer(String key) throws InterruptedException {
        boolean allow = key.equals("Allow");
        if (!allow && !key.equals("Don't allow")) return false;
        String[] names = permissions.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        Intent asked = permissions;
        permissions = null;
        shadowOf(permissionsAsker).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        settle(800);
        return true;
    }

    /** Drags a finger across the visible view with this id name or text: left, right, up or down. */
    public boolean swipe(String key, String direction) throws InterruptedException {
        View v = find(key);
        int dx = 0, dy = 0;
        switch (direction) {
            case "left": dx = -1; break;
            case "right": dx = 1; break;
            case "up": dy = -1; break;
            case "down": dy = 1; break;
            default: return false;
        }
        if (v == null) return false;
        int[] p = point(v);
        View root = v.getRootView();
        // a finger stays on the screen: the drag ends short of the window's edge
        float w = Math.max(root.getWidth() / 50f - p[0], Math.min(root.getWidth() * 49 / 50f - p[0], v.getWidth() * 0.8f * dx));
        float h = Math.max(root.getHeight() / 50f - p[1], Math.min(root.getHeight() * 49 / 50f - p[1], v.getHeight() * 0.6f * dy));
        long down = SystemClock.uptimeMillis();
        touch(root, down, MotionEvent.ACTION_DOWN, p[0], p[1]);
        int steps = 10;
        for (int i = 1; i <= steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            touch(root, down, MotionEvent.ACTION_MOVE, p[0] + w * i / steps, p[1] + h * i / steps);
        }
        touch(root, down, MotionEvent.ACTION_UP, p[0] + w, p[1] + h);
        settle(1000);
        return true;
    }

    private static void touch(View root, long down, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        root.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The items of the action bars in front (the app's toolbars, the window's own action bar). */
    private List<MenuItem> menuItems() {
        List<MenuItem> items = new ArrayList<>();
        if (front() == null) return items;
        List<View> bars = new ArrayList<>();
        collect(front().getWindow().getDecorView(), bars);
        for (View bar : bars) {
            Menu m = bar instanceof Toolbar ? ((Toolbar) bar).getMenu() : ((androidx.appcompat.widget.Toolbar) bar).getMenu();
            for (int i = 0; i < m.size(); i++) if (m.getItem(i).isVisible()) items.add(m.getItem(i));
        }
        return items;
    }

    private static void collect(View v, List<View> bars) {
        if (!v.isShown()) return;
        if (v instanceof Toolbar || v instanceof androidx.appcompat.widget.Toolbar) bars.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), bars);
        }
    }

    /** What a person sees of a menu item: its title, or for an icon without one the icon's name. */
    private static String label(MenuItem item) {
        if (item.getTitle() != null && item.getTitle().length() > 0) return item.getTitle().toString();
        try {
            java.lang.reflect.Field icon = item.getClass().getDeclaredField("mIconResId");
            icon.setAccessible(true);
            return "icon " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(icon.getInt(item));
        } catch (Exception e) {
            return "item " + item.getItemId();
        }
    }

    private boolean menu(String title) throws InterruptedException {
        if (windows().size() > 1) return false; // a dialog or popup is over the action bar
        for (MenuItem item : menuItems()) {
            if (title.equals(label(item)) && item.isEnabled()) {
                front().onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, item);
                settle(800);
                return true;
            }
        }
        return false;
    }

    /** Types into the visible text field with this id name, which takes the focus and opens the keyboard; false if none. */
    public boolean type(String key, String text) throws InterruptedException {
        View v = find(key);
        if (!(v instanceof EditText)) return false;
        v.requestFocus();
        v.getContext().getSystemService(InputMethodManager.class).showSoftInput(v, 0);
        ((EditText) v).setText(text);
        settle(300);
        return true;
    }

    /** A new screen in front takes the focus: the keyboard closes, as on a phone. */
    private void hideKeyboard() {
        if (front() != null) front().getSystemService(InputMethodManager.class).hideSoftInputFromWindow(front().getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * The soft keyboard covers the lower part of the screen while the input method shows it: the window's
     * visible frame shrinks, as the windows with adjustResize see on a phone.
     */
    private void keyboard(boolean shown) {
        if (shown == keyboard || front() == null) return;
        keyboard = shown;
        android.view.Display display = org.robolectric.shadows.ShadowDisplay.getDefaultDisplay();
        if (shown) screenHeight = display.getHeight();
        shadowOf(display).setHeight(shown ? screenHeight * 3 / 5 : screenHeight);
        front().getWindow().getDecorView().requestLayout();
    }

    public void back() throws InterruptedException {
        // as the back key does: the system's permission dialog denies what it asks, else the topmost
        // dialog or popup takes it, else the activity's own onBackPressed
        if (permissions != null) {
            answer("Don't allow");
            return;
        }
        List<View> windows = shown();
        if (windows.size() > 1) {
            long now = SystemClock.uptimeMillis();
            windows.get(0).dispatchKeyEvent(new android.view.KeyEvent(now, now, android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK, 0));
            windows.get(0).dispatchKeyEvent(new android.view.KeyEvent(now, now, android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK, 0));
        } else if (front() != null) {
            front().onBackPressed();
        }
        settle(800);
    }

    /** The activity in front and its visible fragments. */
    public String describe() {
        Activity a = front();
        if (a == null) return "(no activity)";
        StringBuilder s = new StringBuilder(a.getClass().getSimpleName());
        if (a instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) s.append(" / ").append(f.getClass().getSimpleName());
            }
        }
        return s.toString();
    }

    /**
     * Each view that can be seen, with an id or a text: class, id name and text, indented by depth; the
     * windows topmost first, then the action bar's menu items and the latest toast.
     */
    public void dump(PrintStream out) {
        if (permissions != null) {
            out.println(" the system asks: allow " + String.join(", ", permissions.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) + "?\n  \"Allow\"\n  \"Don't allow\"");
            return;
        }
        List<View> windows = shown();
        for (View w : windows) {
            if (windows.size() > 1) out.println(" window" + (windows().contains(w) ? "" : " (under a modal one: no touches)") + ":");
            dump(w, w, "  ", out);
        }
        List<String> titles = new ArrayList<>();
        for (MenuItem item : menuItems()) titles.add(label(item));
        if (!titles.isEmpty()) out.println(" menu: " + String.join(" | ", titles));
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) out.println(" toast: \"" + toast + "\"");
    }

    private void dump(View root, View v, String indent, PrintStream out) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = name(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        if ((id != null || !text.isEmpty()) && seen(root, v)) {
            out.println(indent + v.getClass().getSimpleName() + (id != null ? " #" + id : "") + (text.isEmpty() ? "" : " \"" + text + "\"")
                    + (v.isEnabled() ? "" : " (disabled)"));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(root, g.getChildAt(i), indent + " ", out);
        }
    }

    /** The view with this id name or text that can be seen, in the topmost window that has one. */
    public View find(String key) {
        return find(key, true);
    }

    /** For the tests to read a state: the shown view with this id name or text, on the screen or scrolled off it, covered or not. */
    public View view(String key) {
        return find(key, false);
    }

    private View find(String key, boolean seen) {
        for (View w : windows()) {
            View v = find(w, w, key, seen);
            if (v != null) return v;
        }
        return null;
    }

    private View find(View root, View v, String key, boolean seen) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if ((key.equals(name(v)) || (v instanceof TextView && key.equals(((TextView) v).getText().toString()))) && (!seen || seen(root, v))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(root, g.getChildAt(i), key, seen);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The part of the view inside its window and every parent, in the window's coordinates; empty when off-screen. */
    private static Rect visibleRect(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        Rect r = new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            View parent = (View) p;
            parent.getLocationInWindow(at);
            if (!r.intersect(at[0], at[1], at[0] + parent.getWidth(), at[1] + parent.getHeight())) return new Rect();
        }
        return r;
    }

    private static int[] point(View v) {
        Rect r = visibleRect(v);
        return new int[]{r.centerX(), r.centerY()};
    }

    /** On screen and not covered: the topmost view at its centre that a finger meets is the view, inside it, or around it. */
    private static boolean seen(View root, View v) {
        if (!v.isShown() || visibleRect(v).isEmpty()) return false;
        int[] p = point(v);
        View top = topAt(root, p[0], p[1]);
        if (top == null) return true;
        for (View a = top; a != null; a = a.getParent() instanceof View ? (View) a.getParent() : null) if (a == v) return true;
        for (View a = v; a != null; a = a.getParent() instanceof View ? (View) a.getParent() : null) if (a == top) return true;
        return false;
    }

    /** The topmost view at this point of the window that draws or takes touches, searching children last-drawn first. */
    private static View topAt(View v, int x, int y) {
        if (v.getVisibility() != View.VISIBLE || !visibleRect(v).contains(x, y)) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = topAt(g.getChildAt(i), x, y);
                if (found != null) return found;
            }
        }
        return solid(v) ? v : null;
    }

    /** A view that a finger meets: it takes touches or draws a background (the window's own background aside). */
    private static boolean solid(View v) {
        if (v.getAlpha() == 0) return false;
        if (v.isClickable() || v.isLongClickable()) return true;
        Drawable bg = v.getBackground();
        return bg != null && !(bg instanceof ColorDrawable && Color.alpha(((ColorDrawable) bg).getColor()) == 0) && v.getParent() instanceof View;
    }

    private static String name(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }
}
