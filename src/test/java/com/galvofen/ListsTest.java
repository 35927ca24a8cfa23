package com.galvofen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvofen.app.PartnerApplication;
import com.galvofen.mvvm.models.Meeting;
import com.galvofen.ui.CurrentChatFragment;
import com.galvofen.ui.OtherUserProfileFragment;
import com.galvofen.ui.SubscriptionsVIPFragmentNew;
import com.galvofen.ui.TrialVIPFragmentNew;
import com.galvofen.ui.UserHomeActivity;
import com.galvofen.ui.UserMatchActivity;
import com.google.gson.reflect.TypeToken;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

import start.Host;

import static com.galvofen.ProfileTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The online list and search settings, sympathy (matches), the views list and its VIP offer. */
public class ListsTest extends AppTest {
    /** Each test starts from the server's seed again (the device would otherwise keep its account, votes and views). */
    @After
    public void resetServer() {
        server.Server.stop();
    }

    /** A call to the server from another device; authorize (no cookie) answers that device's session cookie. */
    private static String server(String cookie, String call) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(PartnerApplication.BASE_SERVER_API_URL + call).openConnection();
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return cookie == null ? c.getHeaderField("Set-Cookie").split(";")[0] : body;
    }

    /** Taps the first row of the list with this id name. */
    private static void tapRow(Host host, String list) throws InterruptedException {
        ((RecyclerView) host.view(list)).getChildAt(0).performClick();
        host.settle(1500);
    }

    private Host chats() throws Exception {
        Host host = home();
        host.tap("action_chats");
        host.settle(2500);
        return host;
    }

    @Test
    public void onlineListShowsWhoIsOnlineAndOpensAChat() throws Exception {
        Host host = chats();
        RecyclerView online = (RecyclerView) host.view("online_list");
        until(host, () -> online.getAdapter().getItemCount() == 4, 8000);
        assertEquals(4, online.getAdapter().getItemCount());   // Elias, Jonas, Mateo, Felix: active in the last 15 minutes
        tapRow(host, "online_list");
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof CurrentChatFragment);
        assertEquals(1005L, (long) ((CurrentChatFragment) UserHomeActivity.fragment).getContact().getUserId());
    }

    @Test
    public void onlineListLoadsTheNextPageOnScroll() throws Exception {
        for (int i = 0; i < 31; i++) {
            String device = server(null, "authorize?android_id=online" + i);
            server(device, "update-profile?gender=M&age=25&name=Guest" + i);
            server(device, "set-avatar?avatar_id=a1");
        }
        Host host = chats();
        RecyclerView online = (RecyclerView) host.view("online_list");
        until(host, () -> online.getAdapter().getItemCount() >= 30, 8000);
        assertTrue(online.getAdapter().getItemCount() <= 31);   // the first page of 30 (and the loading row)
        online.scrollToPosition(29);
        until(host, () -> online.getAdapter().getItemCount() == 35, 8000);
        assertEquals(35, online.getAdapter().getItemCount());   // both pages, no loading row once has_more is false
    }

    @Test
    public void searchSettingsNarrowTheDatingCards() throws Exception {
        home();
        ArrayList<NameValuePair> search = new ArrayList<>();
        search.add(new BasicNameValuePair("age_from", "35"));
        search.add(new BasicNameValuePair("age_to", "45"));
        assertTrue(account().updateSearchSettings(search).ok);
        account().initUser(true);
        assertEquals(35, account().getUser().getUserSearch().getAgeFrom());
        ArrayList<Meeting> cards = account().loadMeetingsMixed(false, 0, 20).getParser()
                .parseInnerData(new TypeToken<ArrayList<Meeting>>() {}.getType(), "spotlight");
        Set<String> names = new TreeSet<>();
        for (Meeting m : cards) names.add(m.getUserData().getName());
        assertEquals("[Felix, Samir]", names.toString());
    }

    @Test
    public void matchesListShowsMutualLikes() throws Exception {
        Host host = chats();
        until(host, () -> host.view("tv_no_matches") != null, 8000);
        assertNotNull(host.view("tv_no_matches"));
        assertEquals(1, ((ViewPager) host.view("users_view_pager")).getCurrentItem());   // no matches: the online page
        assertTrue(account().setLike(1001, 1).ok);   // Jonas likes every newcomer: a match
        if (host.waitFor(UserMatchActivity.class, 8000) instanceof UserMatchActivity) host.back();
        host.tap("action_chats");
        until(host, () -> host.view("sympathy_list") instanceof RecyclerView && ((RecyclerView) host.view("sympathy_list")).getChildCount() > 0, 8000);
        assertNull(host.view("tv_no_matches"));
        assertEquals(0, ((ViewPager) host.view("users_view_pager")).getCurrentItem());
        tapRow(host, "sympathy_list");
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof OtherUserProfileFragment);
        assertNotNull(host.view("Jonas, 29"));
    }

    /** With the chats section open, a new match and a new viewer show in its lists as the poll brings them. */
    @Test
    public void openListsFollowPolledMatchAndView() throws Exception {
        Host host = chats();
        until(host, () -> host.view("tv_no_matches") != null, 8000);
        assertNotNull(host.view("tv_no_matches"));
        assertTrue(account().setLike(1001, 1).ok);   // Jonas likes every newcomer: a match
        if (host.waitFor(UserMatchActivity.class, 8000) instanceof UserMatchActivity) host.back();
        until(host, () -> host.view("tv_no_matches") == null, 8000);
        assertNull(host.view("tv_no_matches"));
        host.tap("Views");
        host.settle(1500);
        assertNull(host.view("icon_eye"));
        String jonas = server(null, "authorize?android_id=jonas&user_id=1001&secret=jonas-1001");
        server(jonas, "do-view?user_id_to=" + account().getUser().getUserData().getUid());
        until(host, () -> host.view("icon_eye") != null, 10000);   // the next poll brings the view
        assertNotNull(host.view("icon_eye"));
    }

    /** Home after Jonas viewed my profile (as a VIP user: through the last-chance offer), on the Views tab of the chats section. */
    private Host viewedByJonas(boolean vip) throws Exception {
        Host host = home();
        if (vip) {
            assertTrue(account().useLastChanceVIP().ok);
            account().initUser(true);
        }
        String jonas = server(null, "authorize?android_id=jonas&user_id=1001&secret=jonas-1001");
        server(jonas, "do-view?user_id_to=" + account().getUser().getUserData().getUid());
        host.tap("action_chats");
        host.tap("Views");
        host.settle(2000);
        return host;
    }

    @Test
    public void hiddenViewersOfferVip() throws Exception {
        Host host = viewedByJonas(false);
        until(host, () -> host.view("Today") != null, 8000);
        assertNotNull(host.view("Today"));
        assertNotNull(host.view("icon_eye"));
        assertNull(host.view("Jonas"));
        ((View) host.view("search_grid_section_row_photo").getParent()).performClick();   // no settling: the offer animates forever
        assertTrue(UserHomeActivity.fragment instanceof TrialVIPFragmentNew || UserHomeActivity.fragment instanceof SubscriptionsVIPFragmentNew);
    }

    @Test
    public void vipSeesViewersAndOpensTheirProfile() throws Exception {
        Host host = viewedByJonas(true);
        until(host, () -> host.view("Jonas") != null, 8000);
        assertNotNull(host.view("Jonas"));
        assertNull(host.view("icon_eye"));
        host.tap("search_grid_section_row_photo");
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof OtherUserProfileFragment);
        assertNotNull(host.view("Jonas, 29"));
    }
}
