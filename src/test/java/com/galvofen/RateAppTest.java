package com.galvofen;

import com.galvofen.app.PartnerApplication;
import com.galvofen.mvvm.views.rate.RateAppActivity;
import com.galvofen.ui.CurrentChatFragment;
import com.galvofen.ui.UserHomeActivity;
import com.galvofen.ui.UserMatchActivity;
import com.galvofen.util.RateUtil;
import com.galvofen.util.Settings;

import org.junit.Before;
import org.junit.Test;

import start.Host;

import static com.galvofen.ProfileTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rate prompt after the first message sent and after five likes, and what each answer leaves behind. */
public class RateAppTest extends AppTest {
    /** A new app process: the app keeps its rate counters in statics, which an earlier test's chat or likes leave set. */
    @Before
    public void freshProcess() {
        PartnerApplication.setIsFirstMessageAlreadySent(false);
        PartnerApplication.setLikesCountForRate(0);
    }

    private Host feed() throws Exception {
        Host host = home();
        host.tap("action_feed");
        until(host, () -> host.find("Jonas") != null, 8000);   // the feed's first page from the server
        return host;
    }

    @Test
    public void firstMessageAsksForRatingAndNoMeansNever() throws Exception {
        Host host = feed();
        host.tap("chat_btn");
        VipTest.ready(host);
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof CurrentChatFragment);
        host.type("chat_send_te_message_send", "Hi Jonas");
        host.tap("chat_send_btn_send");
        host.waitFor(RateAppActivity.class, 10000);
        assertTrue(host.describe(), host.view("Do you like the app?") != null);
        until(host, () -> host.find("btn_no") != null, 5000);   // the new screen's first frame
        host.tap("btn_no");
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof CurrentChatFragment);
        assertFalse(RateUtil.isScreenCanBeLaunched(host.front()));
    }

    /** The fifth like (four were counted before) asks; "not now" restarts the count and waits a day, the prompt staying on. */
    @Test
    public void fifthLikeAsksAndNotNowWaitsADay() throws Exception {
        PartnerApplication.setLikesCountForRate(4);
        Host host = feed();
        assertTrue(host.tap("Jonas"));
        VipTest.ready(host);
        host.tap("dating_game_yes_full");
        host.waitFor(RateAppActivity.class, 10000);
        assertTrue(host.describe(), host.front() instanceof RateAppActivity);
        until(host, () -> host.find("tv_not_now") != null, 5000);   // the new screen's first frame
        host.tap("tv_not_now");
        assertTrue(host.describe(), host.waitFor(UserMatchActivity.class, 8000) instanceof UserMatchActivity); // Jonas liked Tom before: the poll brings the match
        assertEquals(0, PartnerApplication.getLikesCountForRate());
        assertTrue(Settings.isShowRateEnabled());
        assertFalse(RateUtil.isNowDateFitsForLaunch());
    }
}
