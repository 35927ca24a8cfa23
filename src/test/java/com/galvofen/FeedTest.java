/*
 * Opens the feed tab on home and checks where an item's buttons lead, which seed users the whole
 * list holds once scrolled, and that blocking from an item's menu drops that user. Before each
 * test the account is logged out. firstName is the shared wait: it returns the first item's user
 * as soon as a user_name view exists, and if none shows within 5 s the read fails with a
 * NullPointerException.
 */
package com.galvofen;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvofen.app.R;
import com.galvofen.mvvm.views.feed.FeedNewFragment;
import com.galvofen.ui.CurrentChatFragment;
import com.galvofen.ui.OtherUserProfileFragment;
import com.galvofen.ui.UserHomeActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feed (get-stories) and what its items open. */
public class FeedTest extends AppTest {
    @Before
    public void newAccount() {
        account().logoutUser();
    }

    /** The user of the first item shown, once the feed has loaded (up to 5 s). */
    private static String firstName(Host host) throws InterruptedException {
        // The wait is capped at 50 rounds of 100 ms and stops as soon as the view appears.
        for (int i = 0; i < 50 && host.view("user_name") == null; i++) host.settle(100);
        return ((TextView) host.view("user_name")).getText().toString();
    }

    @Test
    public void anItemOpensAChatAndAProfileOfItsUser() throws Exception {
        Host host = home();
        assertTrue(host.tap("action_feed"));
        String name = firstName(host);
        assertTrue(host.tap("chat_btn"));
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof CurrentChatFragment);
        // The chat opened from the item is titled with that item's user.
        assertEquals(name, ((TextView) host.view("center_title")).getText().toString());
        host.back();
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof FeedNewFragment);
        host.settle(1000);                               // the item takes one tap a second
        assertTrue(host.tap("event_picture"));
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof OtherUserProfileFragment);
        // Only the start is compared, so the profile may show more after the name.
        assertTrue(((TextView) host.view("profile_user_name")).getText().toString().startsWith(name));
    }

    /** Each seed user with a photo shows in the feed, scrolled to its end. */
    @Test
    public void theFeedListsEveryUsersPhotos() throws Exception {
        Host host = home();
        assertTrue(host.tap("action_feed"));
        firstName(host);
        RecyclerView list = (RecyclerView) host.view("lrv_feed");
        // A TreeSet drops names seen on more than one screenful and sorts them for a readable
        // failure message.
        Set<String> names = new TreeSet<>();
        // The loop is capped at 30 swipes and ends early once the list cannot scroll further down.
        for (int i = 0; i < 30; i++) {
            for (int c = 0; c < list.getChildCount(); c++) {
                // Rows without a user_name view are skipped.
                TextView name = list.getChildAt(c).findViewById(R.id.user_name);
                if (name != null) names.add(name.getText().toString());
            }
            if (!list.canScrollVertically(1)) break;
            host.swipe("lrv_feed", "up");
        }
        // containsAll lets the feed hold extra users beyond these seven.
        assertTrue(names.toString(), names.containsAll(Arrays.asList("Elias", "Felix", "Jonas", "Lukas", "Mateo", "Noah", "Samir")));
    }

    @Test
    public void blockingFromAnItemTakesItsUserOutOfTheFeed() throws Exception {
        Host host = home();
        assertTrue(host.tap("action_feed"));
        String name = firstName(host);
        assertTrue(host.tap("report_view"));
        ProfileTest.popupPick(host, R.id.profile_menu_block_user);
        host.settle(3000);   // the feed reloads; the "User blocked" snackbar over the menu goes
        // After the reload, the first item belongs to someone else.
        assertNotEquals(name, firstName(host));
        // Leaving for datings and coming back reloads the feed, and the blocked user is still
        // missing from it.
        assertTrue(host.tap("action_datings"));
        assertTrue(host.tap("action_feed"));
        assertNotEquals(name, firstName(host));
    }
}
