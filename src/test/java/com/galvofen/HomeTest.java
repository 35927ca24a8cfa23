/*
 * Walks home's bottom menu and then a stack of screens opened over the datings section, checking
 * UserHomeActivity.fragment at each step. From a card the test opens a profile and then a chat.
 * Back returns to the very same profile fragment, then to datings with the same top card, and a
 * last back from the section's root takes the app off home. The card helpers come from
 * DatingsTest.
 */
package com.galvofen;

import android.widget.TextView;

import com.galvofen.mvvm.views.feed.FeedNewFragment;
import com.galvofen.ui.ContactTabsFragment;
import com.galvofen.ui.CurrentChatFragment;
import com.galvofen.ui.DatingsFragment;
import com.galvofen.ui.OtherUserProfileFragment;
import com.galvofen.ui.UserHomeActivity;

import org.junit.Before;
import org.junit.Test;

import start.Host;

import static com.galvofen.DatingsTest.card;
import static com.galvofen.DatingsTest.swipe;
import static com.galvofen.DatingsTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The home screen's bottom menu and the screens stacked over a section by tag. */
public class HomeTest extends AppTest {
    @Before
    public void newAccount() {
        account().logoutUser();
    }

    @Test
    public void eachMenuItemShowsItsSectionAndBackUnwindsOpenedScreens() throws Exception {
        Host host = home();
        assertTrue(host.tap("action_feed"));
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof FeedNewFragment);
        assertTrue(host.tap("action_chats"));
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof ContactTabsFragment);
        assertTrue(host.tap("action_my_profile"));
        // The own-profile section is found by its label, the user's name and age.
        assertNotNull(host.view("Tom, 30"));
        ProfileTest.until(host, () -> host.find("action_datings") != null, 8000);   // the profile's reload holds a progress dialog over the screen
        assertTrue(host.tap("action_datings"));
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof DatingsFragment);
        String name = card(host);
        swipe(host, 0);                                  // a tap on the card opens that profile
        OtherUserProfileFragment profile = (OtherUserProfileFragment) UserHomeActivity.fragment;
        assertEquals(name, ((TextView) host.view("profile_user_name")).getText().toString());
        assertTrue(host.tap("chat_btn_full"));
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof CurrentChatFragment);
        host.back();
        // assertSame shows the profile fragment was kept under the chat, not rebuilt.
        assertSame(profile, UserHomeActivity.fragment);
        host.back();
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof DatingsFragment);
        // The card that was tapped is still on top after coming back.
        assertEquals(name, top(host));
        host.back();                                     // from a section's root, back leaves home
        assertFalse(host.describe(), host.front() instanceof UserHomeActivity);
    }
}
