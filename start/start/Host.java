package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric: starts activities as Android would, follows each
 * startActivity and finish to the screen in front, runs the main looper and background work, and finds,
 * taps and fills views by id name or text. Used by the start ({@link AppHost}) and by the tests.
 */
public class Host {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final PrintStream log;

    public Host(PrintStream log) {
        this.log = log;
    }

    /** Starts the stand-in server on the port that the app's BASE_SERVER_API_URL setting names. */
    public static void startServer() {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier("BASE_SERVER_API_URL", "string", app.getPackageName());
        server.Server.start(android.net.Uri.parse(app.getString(id)).getPort());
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
            follow();
            Thread.sleep(step);
        }
    }

    /** Settles until the activity in front is of this class, or the time is up; returns it. */
    public Activity waitFor(Class<? extends Activity> cls, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!cls.isInstance(front()) && System.currentTimeMillis() < end) settle(100);
        return front();
    }

    private void follow() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            open(next);
        }
        Activity top;
        while ((top = front()) != null && (top.isFinishing() || top.isDestroyed())) {
            ActivityController<? extends Activity> c = stack.pop();
            if (!top.isDestroyed()) c.pause().stop().destroy();
            if (front() != null) stack.peek().restart().resume();
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (front() != null && !front().isFinishing()) stack.peek().pause().stop();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.push(c);
            c.setup();
        } catch (Exception e) {
            Throwable cause = e;
            while (cause.getCause() != null) cause = cause.getCause();
            log.println("could not open " + intent + ": " + e + "\n  cause: " + cause);
        }
    }

    public Activity front() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Taps the visible view with this id name or text (or its nearest clickable parent); false if none. */
    public boolean tap(String key) throws InterruptedException {
        View v = find(key);
        if (v == null) return false;
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle(800);
        return true;
    }

    /** Types into the visible text field with this id name; false if none. */
    public boolean type(String key, String text) throws InterruptedException {
        View v = find(key);
        if (!(v instanceof EditText)) return false;
        ((EditText) v).setText(text);
        settle(300);
        return true;
    }

    public void back() throws InterruptedException {
        // as the back key does: the activity's own onBackPressed
        if (front() != null) front().onBackPressed();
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

    /** Each visible view with an id or a text: class, id name and text, indented by depth. */
    public void dump(PrintStream out) {
        if (front() != null) dump(front().getWindow().getDecorView(), "  ", out);
    }

    private void dump(View v, String indent, PrintStream out) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = name(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        if (id != null || !text.isEmpty()) {
            out.println(indent + v.getClass().getSimpleName() + (id != null ? " #" + id : "") + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + " ", out);
        }
    }

    public View find(String key) {
        return front() == null ? null : find(front().getWindow().getDecorView(), key);
    }

    private View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (key.equals(name(v)) || (v instanceof TextView && key.equals(((TextView) v).getText().toString()))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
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
