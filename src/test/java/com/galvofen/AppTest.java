package com.galvofen;

import android.graphics.Bitmap;

import com.galvofen.app.PartnerApplication;
import com.galvofen.backend.AccountService;
import com.galvofen.ui.UserHomeActivity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

import start.Host;

import static com.galvofen.ProfileTest.until;
import static org.junit.Assert.assertTrue;

/** Base of the job tests: the stand-in server runs on the app's configured port; the app starts as Android would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")   // the start's phone
public abstract class AppTest {
    @Before
    public void startServer() {
        Host.startServer();
    }

    /**
     * A new EventBus for each test, as in a new process: Robolectric drops the main looper's messages after a test, and a
     * bus kept from a test that ended with a main-thread delivery pending never delivers to the main thread again.
     */
    @Before
    public void newEventBus() throws ReflectiveOperationException {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @AfterClass
    public static void stopServer() {
        server.Server.stop();
    }

    protected AccountService account() {
        return PartnerApplication.getInstance().getAccountService();
    }

    /** Signs this device up as a man named Tom with a photo through the app's own calls, then starts the app: it opens home. */
    protected Host home() throws Exception {
        account().authUser(null, null);
        ArrayList<NameValuePair> profile = new ArrayList<>();
        profile.add(new BasicNameValuePair("gender", "M"));
        profile.add(new BasicNameValuePair("name", "Tom"));
        profile.add(new BasicNameValuePair("age", "30"));
        account().updateUserProfile(profile);
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        account().getConstantDictionary();
        assertTrue(account().addPhoto(photo, 0, false).ok);
        Host host = new Host(System.out).launch();
        host.waitFor(UserHomeActivity.class, 20000);
        assertTrue(host.describe(), host.front() instanceof UserHomeActivity);
        until(host, () -> host.find("bottom_navigation") != null, 5000);   // home's first frame: a finger reaches its menu
        return host;
    }
}
