/*
 * Drives the app's Firebase messaging service under Robolectric by handing it the same intents the
 * messaging library would, then checks the notifications posted to the shadow NotificationManager
 * and what their pending intents open. deliver routes an intent through the library's own starter
 * to whichever service the manifest declares, builds that service and runs one start command; push
 * wraps a server-style data message around it. waitForTitle and waitForChatWith poll by settling
 * the Host in 100 ms steps, so a test moves on only once the app's background work has posted its
 * result. The tests share the application and read the static UserHomeActivity.fragment.
 */
package com.galvofen;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galvofen.app.R;
import com.galvofen.mvvm.views.profile.AccountSettingsActivity;
import com.galvofen.ui.CurrentChatFragment;
import com.galvofen.ui.SettingsSystemFragment;
import com.galvofen.ui.UserHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.UUID;

import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** FCM messages become notifications that open the right screen; a new token reaches the server. */
public class PushTest extends AppTest {
    /**
     * The Robolectric application serves as the context for starting the service and as the source
     * of the notification manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Hands an FCM intent to the manifest's messaging service as the library's receiver does (its ServiceStarter). */
    @SuppressWarnings("unchecked")
    private void deliver(Intent fcm) throws Exception {
        Class<?> starterClass = Class.forName("com.google.firebase.messaging.ServiceStarter");
        // Both methods are found with getDeclaredMethod and opened with setAccessible, so their
        // visibility does not block the call from this package.
        Method get = starterClass.getDeclaredMethod("getInstance"), start = starterClass.getDeclaredMethod("startMessagingService", Context.class, Intent.class);
        get.setAccessible(true);
        start.setAccessible(true);
        // getInstance is static, so it is invoked on null. Under Robolectric, starting a service
        // only records the intent on the shadow application; nothing runs yet.
        start.invoke(get.invoke(null), app, fcm);
        Intent service = shadowOf(app).getNextStartedService();
        // The recorded intent names the service class the starter resolved. It is built, created,
        // and given one onStartCommand with flags 0 and start id 1, which is where the message is
        // handled. If the starter started nothing, service is null and this line throws.
        Robolectric.buildService((Class<? extends Service>) Class.forName(service.getComponent().getClassName()), service).create().startCommand(0, 1);
    }

    /** A data message as the server sends it: kind, sender's id, text. */
    private void push(String type, String sender, String msg) throws Exception {
        // Each call gets a fresh google.message_id, so repeated pushes with the same text never
        // share an id.
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", UUID.randomUUID().toString())
                .putExtra("type", type).putExtra("sender", sender).putExtra("msg", msg));
    }

    private List<Notification> shown() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Settles until a notification with this title is shown; returns it. */
    private Notification waitForTitle(Host host, String title) throws Exception {
        // Up to 50 rounds with a 100 ms settle after each miss, about 5 s of app time. The first
        // check comes before any settle. String.valueOf turns a missing title into "null", so a
        // notification without a title never throws.
        for (int i = 0; i < 50; i++, host.settle(100)) {
            for (Notification n : shown()) if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) return n;
        }
        // The count of notifications shown separates "nothing posted" from "posted under another
        // title".
        throw new AssertionError("no notification titled " + title + " among " + shown().size());
    }

    private void waitForChatWith(Host host, String name) throws Exception {
        // Up to 80 rounds of 100 ms. The loop stops only when both the chat fragment is current
        // and a view showing the name exists. The two assertions that follow report which of the
        // two failed.
        for (int i = 0; i < 80 && !(UserHomeActivity.fragment instanceof CurrentChatFragment && host.view(name) != null); i++) host.settle(100);
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof CurrentChatFragment);
        assertNotNull(host.view(name));
    }

    @Test
    public void messageWhileAwayShowsNotificationWhoseTapOpensTheChat() throws Exception {
        Host host = home();
        host.back();
        // back leaves home, so the message is not held. The chat with Jonas opened by the tap is
        // the one with sender 1001.
        push("1", "1001", "Hi Tom");
        Notification n = waitForTitle(host, "You have 1 new message");
        assertEquals("Hi Tom", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        n.contentIntent.send();
        waitForChatWith(host, "Jonas");
    }

    @Test
    public void tapWhileTheAppRunsOpensTheChatInTheOpenHome() throws Exception {
        Host host = home();
        host.back();
        push("1", "1001", "Hi Tom");
        Notification n = waitForTitle(host, "You have 1 new message");
        // Home is relaunched and in front before the tap. assertSame then checks that the tap
        // routed into that same home instead of creating a second one.
        host.launch();
        UserHomeActivity open = (UserHomeActivity) host.waitFor(UserHomeActivity.class, 15000);
        n.contentIntent.send();
        waitForChatWith(host, "Jonas");
        assertSame(open, UserHomeActivity.getInstance());
    }

    @Test
    public void newTokenIsRegisteredOnTheServer() throws Exception {
        Host host = home();
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"));
        int count = 0;
        // The count comes from the server's reply to this test's own registration of token-2.
        // Count 2 means token-1 from the app arrived as well. Repeating the call each round relies
        // on one token not being counted twice.
        for (int i = 0; i < 50 && count != 2; i++, host.settle(100)) {
            count = account().registerPushTokenOnServer("token-2").getParser().getData().getAsJsonObject().get("count").getAsInt();
        }
        assertEquals(2, count);
    }

    /** A token that came before home (as on an install) reaches the server once home opens. */
    @Test
    public void tokenFromBeforeHomeIsRegisteredWhenHomeOpens() throws Exception {
        // No home exists yet when the token arrives, so the app must keep it until home opens.
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"));
        Host host = home();
        int count = 0;
        for (int i = 0; i < 50 && count != 2; i++, host.settle(100)) {
            count = account().registerPushTokenOnServer("token-2").getParser().getData().getAsJsonObject().get("count").getAsInt();
        }
        assertEquals(2, count);
    }

    @Test
    public void whileHomeIsInFrontMessageAndMatchPushesAreHeldOthersShown() throws Exception {
        Host host = home();
        push("1", "1001", "Hi Tom");
        push("8", "1001", "It's a match");
        // A null sender is stored as a null extra, as with a like from an unnamed user.
        push("3", null, "Someone likes you");
        waitForTitle(host, "Galvofen");
        // The extra second gives the held message and match pushes time to appear if they were
        // going to, so a count of 1 shows they were held.
        host.settle(1000);
        assertEquals(1, shown().size());
    }

    @Test
    public void messagePushesStackUntilTheNotificationIsDismissed() throws Exception {
        Host host = home();
        host.back();
        push("1", "1001", "Hi");
        waitForTitle(host, "You have 1 new message");
        push("1", "1001", "Are you there?");
        Notification n = waitForTitle(host, "You have 2 new messages");
        // The second message updates the same notification instead of adding one.
        assertEquals(1, shown().size());
        // deleteIntent is what a swipe-away fires; after it, the next message counts from 1 again.
        n.deleteIntent.send();
        host.settle(300);
        push("1", "1001", "Bye");
        waitForTitle(host, "You have 1 new message");
    }

    /** The in-app banner of a settings change: a tap on it removes it, else it goes after five seconds. */
    @Test
    public void hidingTheProfileShowsABannerThatATapOrFiveSecondsRemove() throws Exception {
        Host host = home();
        // Puts system settings straight into home; settling 1000 ms passes the 700 ms before a
        // screen in home takes taps.
        UserHomeActivity.addFragment(new SettingsSystemFragment(), UserHomeActivity.SYSTEM_SETTINGS_TAG, false);
        host.settle(1000);
        host.tap("account_button");
        host.waitFor(AccountSettingsActivity.class, 5000);
        ProfileTest.until(host, () -> host.find("toggle_hide_profile") != null, 8000);   // a settings load from the server covers the screen
        host.tap("toggle_hide_profile");
        // The confirm dialog's Hide button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_hide).performClick();
        // The banner is a notification with a custom content view; apply inflates it so its views
        // can be read and clicked.
        View banner = waitForTitle(host, "Galvofen").contentView.apply(app, null);
        assertEquals("Your profile is hidden", ((TextView) banner.findViewById(R.id.tv_main)).getText().toString());
        banner.findViewById(R.id.push_container).performClick();
        host.settle(300);
        assertTrue(shown().isEmpty());
        // Switching back posts a new banner, which this time is left to expire.
        host.tap("toggle_hide_profile");
        waitForTitle(host, "Galvofen");
        Thread.sleep(5000);   // the app ages the banner by the wall clock, checked once the looper reaches the delay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(shown().isEmpty());
    }
}
