/*
 * Runs the app inside Robolectric as an interactive session: main starts the single test through
 * JUnit, which starts the local server, prepares the device, launches the launcher activity, then
 * reads standard input line by line. Each line is parsed by command and handed to the shared Host,
 * which moves the app's clock and reports the screen in front. The loop ends on quit or end of
 * input, and the server is stopped afterwards.
 */
package start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

/**
 * The start: runs the app with Robolectric as the host. Starts the stand-in server, then the manifest's
 * Application and launcher activity, and answers typed commands: screen, tap, longpress, swipe, type, back, location,
 * wait, shot, quit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {ShadowDeviceId.class, ShadowLocation.class, ShadowLocation.Settings.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    private static final PrintStream OUT = System.out;

    public static void main(String[] args) {
        // JUnitCore runs run() under RobolectricTestRunner, so it gets the Config qualifiers,
        // shadows and native graphics; the exit code is 0 only when the run passed.
        Result result = new JUnitCore().run(AppHost.class);
        result.getFailures().forEach(f -> OUT.println("host stopped: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Order matters: the server listens before the app's first requests, and device() sets up
        // the network, providers and phone apps before the launcher activity starts.
        Host.startServer();
        Host.device();
        Host host = new Host(OUT).launch();
        OUT.println("started: " + host.describe()
                + "\ncommands: screen | tap <id|text> | longpress <id|text> | swipe <id|text> left|right|up|down | type <id> <text> | back"
                + " | location <lat> <lng> | wait <ms> | shot <file.png> | quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        OUT.print("> ");
        OUT.flush();
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            try {
                // Blank lines are skipped; a command that throws prints its error and the prompt
                // returns, so one bad command does not end the session.
                if (!line.trim().isEmpty()) command(host, line.trim());
            } catch (Exception e) {
                OUT.println("error: " + e);
            }
            OUT.print("> ");
            OUT.flush();
        }
        server.Server.stop();
    }

    private void command(Host host, String line) throws Exception {
        // A limit of 3 keeps the rest of the line whole, e.g. "type email a b" gives parts type,
        // email and "a b".
        String[] parts = line.split("\\s+", 3);
        switch (parts[0]) {
            case "screen":
                OUT.println(host.describe());
                host.dump(OUT);
                return;
            case "tap":
                // The key is everything after the command word, so texts with spaces work: "tap
                // Sign in" taps "Sign in".
                OUT.println(host.tap(line.substring(3).trim()) ? "now: " + host.describe() : "no visible view with that id or text");
                return;
            case "longpress":
                OUT.println(host.longpress(line.substring(9).trim()) ? "now: " + host.describe() : "no visible view with that id or text");
                return;
            case "swipe":
                // Splits only at the last gap: "Next page left" becomes "Next page" and "left".
                String[] to = line.substring(5).trim().split("\\s+(?=\\S+$)");
                OUT.println(to.length == 2 && host.swipe(to[0], to[1]) ? "now: " + host.describe() : "usage: swipe <id|text> left|right|up|down (a visible view)");
                return;
            case "type":
                OUT.println(parts.length == 3 && host.type(parts[1], parts[2]) ? "typed" : "no visible text field with that id");
                return;
            case "back":
                host.back();
                OUT.println("now: " + host.describe());
                return;
            case "location":
                if (parts.length == 3) {
                    ShadowLocation.moveTo(Double.parseDouble(parts[1]), Double.parseDouble(parts[2]));
                    host.settle(800);
                }
                OUT.println(parts.length == 3 ? "the device is at " + parts[1] + ", " + parts[2] + "; now: " + host.describe() : "usage: location <lat> <lng>");
                return;
            case "wait":
                // With no argument the app gets 1000 ms.
                host.settle(parts.length > 1 ? Long.parseLong(parts[1]) : 1000);
                OUT.println("now: " + host.describe());
                return;
            case "shot":
                OUT.println(parts.length > 1 && shot(host, parts[1]) ? "wrote " + parts[1] : "usage: shot <file.png>");
                return;
            default:
                OUT.println("unknown command");
        }
    }

    private static boolean shot(Host host, String file) throws Exception {
        if (host.front() == null) return false;
        View root = host.front().getWindow().getDecorView();
        // Zero sizes are raised to 1 because createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        java.util.List<View> windows = host.shown();
        // shown() lists the topmost window first, so drawing runs backwards to paint the activity
        // first and dialogs over it.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View w = windows.get(i);
            android.view.WindowManager.LayoutParams lp = (android.view.WindowManager.LayoutParams) w.getLayoutParams();
            // Top-gravity windows go to their x, y offsets; others are centred, e.g. a 600x400
            // dialog over a 720x1280 root is moved by 60, 440.
            boolean placed = w != root && (lp.gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK) == android.view.Gravity.TOP;
            canvas.save();
            if (w != root) canvas.translate(placed ? lp.x : (root.getWidth() - w.getWidth()) / 2f, placed ? lp.y : (root.getHeight() - w.getHeight()) / 2f);
            w.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return true;
    }
}
