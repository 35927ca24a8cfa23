package com.galvofen;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.galvofen.ui.DevMenuFragment;
import com.galvofen.ui.MyProfileFragment;
import com.galvofen.ui.TrialVIPFragmentNew;
import com.galvofen.ui.UserHomeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import start.Host;

import static com.galvofen.ProfileTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Screens report analytics events to the server (client-event), the remote config's defaults pick the
 * VIP offer and are reported; eleven quick taps on my profile's version line open the developer menu.
 */
public class AnalyticsDevMenuTest extends AppTest {
    /** Each test starts from the server's seed again: the device would otherwise keep its account and its counts. */
    @After
    public void resetServer() {
        server.Server.stop();
    }

    /** How many events of this name the server now holds for the user, this one included. */
    private int sentBefore(String event) {
        return account().sendAnalyticsEventToServer(event, null).getParser().getData().getAsJsonObject().get("count").getAsInt();
    }

    /** How many events of this name the app has sent the server, once one has come (up to 8 s); each look here sends one more. */
    private int sentByApp(Host host, String event) throws InterruptedException {
        int looks = 1;
        for (long end = System.currentTimeMillis() + 8000; sentBefore(event) == looks && System.currentTimeMillis() < end; looks++) host.settle(200);
        return sentBefore(event) - looks - 1;
    }

    private Host myProfile() throws Exception {
        Host host = home();
        ProfileTest.editProfile(host);
        return host;
    }

    private static void touch(View v, int times) {
        for (int i = 0; i < times; i++) {
            long now = SystemClock.uptimeMillis();
            v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        }
    }

    @Test
    public void openingMyProfileIsReportedToTheServer() throws Exception {
        Host host = myProfile();
        assertEquals(1, sentByApp(host, "myprofile_show"));
    }

    @Test
    public void defaultRemoteConfigOpensTheOldOfferAndReportsTheSplit() throws Exception {
        Host host = home();
        host.tap("action_feed");
        until(host, () -> host.find("Jonas") != null, 8000);   // the feed's first page from the server
        assertTrue(host.tap("Jonas"));
        ShadowChoreographer.setPaused(true);   // the offer animates endlessly; frames then run only as the host's clock moves
        host.tap("profile_user_current_location");
        host.settle(1000);
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof TrialVIPFragmentNew);
        assertEquals(1, sentByApp(host, "subscriptions_screen_split_2591"));
    }

    @Test
    public void elevenQuickTapsOpenTheDevMenu() throws Exception {
        Host host = myProfile();
        touch(host.view("dm"), 11);
        host.settle(500);
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof DevMenuFragment);
        ShadowChoreographer.setPaused(true);
        host.tap("popup_btn_3");
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof TrialVIPFragmentNew);
    }

    @Test
    public void aPauseBetweenTapsStartsTheCountAgain() throws Exception {
        Host host = myProfile();
        touch(host.view("dm"), 6);
        host.settle(1500);
        touch(host.view("dm"), 5);
        host.settle(500);
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof MyProfileFragment);
    }
}
