package com.galvofen;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galvofen.app.R;
import com.galvofen.mvvm.models.Photo;
import com.galvofen.ui.CurrentChatFragment;
import com.galvofen.ui.OtherUserProfileFragment;
import com.galvofen.ui.UserHomeActivity;
import com.galvofen.ui.UserMatchActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import start.Host;

import static com.galvofen.ProfileTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The dating cards (get-spot-light, vote by swipe, the match screen and a sticker from it) and their error and empty cases, on a phone-sized screen, where the chat's list has room for its messages. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DatingsTest extends AppTest {
    /** Tests of a class share the server and the app's cookies: each deletes its account after, so the next has the seed's users alone to swipe. */
    @After
    public void dropAccount() {
        account().deleteAccount("test done");
        account().logoutUser();
    }

    /** Drags the top card by dx as a finger would; 0 is a tap. */
    static void swipe(Host host, float dx) throws InterruptedException {
        card(host);
        View card = ((SwipeFlingAdapterView) host.view("dating_fling_view_container")).getSelectedView();
        long t = SystemClock.uptimeMillis();
        float x = card.getWidth() / 2f, y = card.getHeight() / 2f;
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4 && dx != 0; i++) card.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 4, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
        host.settle(700);
    }

    /** The name on the top card, or null without cards. */
    static String top(Host host) {
        View card = ((SwipeFlingAdapterView) host.view("dating_fling_view_container")).getSelectedView();
        return card == null ? null : ((TextView) card.findViewById(R.id.sympathy_grid_section_row_name)).getText().toString();
    }

    /** The name on the top card once the cards have loaded (up to 5 s). */
    static String card(Host host) throws InterruptedException {
        for (int i = 0; i < 50 && top(host) == null; i++) host.settle(100);
        return top(host);
    }

    @Test
    public void likingOneWhoLikesMeOpensTheMatchAndAStickerStartsTheChat() throws Exception {
        Host host = home();
        assertEquals("Elias, 27", card(host));
        swipe(host, 600);                                            // Elias has not liked Tom: no match
        assertEquals("Jonas, 29", top(host));
        swipe(host, 600);                                            // Jonas likes every newcomer: the poll brings the match
        assertTrue(host.describe(), host.waitFor(UserMatchActivity.class, 8000) instanceof UserMatchActivity);
        assertNotNull(host.view("You and Jonas like each other"));
        until(host, () -> host.find("chat_send_sticker_btn") != null, 5000);   // the screen's first frame lays its input row out
        assertTrue(host.tap("chat_send_sticker_btn"));
        assertTrue(host.tap("sticker_image"));
        host.waitFor(UserHomeActivity.class, 5000);
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof CurrentChatFragment);
        for (int i = 0; i < 20 && host.view("message_bubble_container") == null; i++) host.settle(250);
        assertNotNull("the chat shows the sticker sent", host.view("message_bubble_container"));
        host.back();                                                 // the chat went over the cards
        assertEquals("Mateo, 34", top(host));
        // the poll's counters put Lukas's like and the match with Jonas on the Messages badge
        assertEquals(2, ((BottomNavigationView) host.view("bottom_navigation")).getBadge(R.id.action_chats).getNumber());
    }

    @Test
    public void aLikeWithoutAPhotoAsksForOneOnMyProfile() throws Exception {
        Host host = home();
        for (Photo p : account().getUser().getUserData().getPhotos()) assertTrue(account().deletePhoto(p).ok);
        swipe(host, 600);
        String need = host.front().getString(R.string.err_dating_need_profile_photo);
        // the server refuses the like; my profile opens, its reload's progress dialog over it for a while
        until(host, () -> need.equals(ShadowToast.getTextOfLatestToast()) && host.view("bottom_navigation") != null, 8000);
        assertEquals(need, ShadowToast.getTextOfLatestToast());
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof OtherUserProfileFragment);
        assertEquals(R.id.action_my_profile, ((BottomNavigationView) host.view("bottom_navigation")).getSelectedItemId());
    }

    @Test
    public void everyUserComesOnceThenTheStackStaysEmpty() throws Exception {
        Host host = home();
        List<String> shown = new ArrayList<>();
        for (String name; (name = card(host)) != null; swipe(host, -600)) shown.add(name);   // card() waits 5 s for more
        assertEquals("each of the seed's 7 visible users once: " + shown, 7, shown.size());
        assertEquals(shown.toString(), 7, new HashSet<>(shown).size());
        assertNull(host.view("dating_game_yes"));
        assertNotNull(host.view("photo_before_loading_stub"));
        host.settle(2000);                                           // past the deferred retry: no one is shown twice
        assertNull(top(host));
    }
}
