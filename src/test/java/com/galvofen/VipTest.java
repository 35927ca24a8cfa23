package com.galvofen;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.billingclient.api.TestStore;
import com.galvofen.app.PartnerApplication;
import com.galvofen.mvvm.views.billing.BillingHelper;
import com.galvofen.mvvm.views.billing.BillingSettingsActivity;
import com.galvofen.mvvm.views.billing.TryVipActivity;
import com.galvofen.mvvm.views.billing.TryVipAfterCloseActivity;
import com.galvofen.mvvm.views.web.WebViewActivity;
import com.galvofen.ui.DevMenuFragment;
import com.galvofen.ui.OtherUserProfileFragment;
import com.galvofen.ui.SubscriptionsVIPFragmentNew;
import com.galvofen.ui.TrialSettingsFragment;
import com.galvofen.ui.TrialVIPFragmentBack;
import com.galvofen.ui.TrialVIPFragmentNew;
import com.galvofen.ui.TrialVIPMasterFragment;
import com.galvofen.ui.UserHomeActivity;
import com.galvofen.util.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** VIP offers and billing. The store stand-in sells nothing; the server approves no unknown purchase token. */
public class VipTest extends AppTest {
    /** Home, feed, a profile: the VIP-only distance opens the trial offer as the app's default remote config says. */
    private Host offer() throws Exception {
        Host host = home();
        host.tap("action_feed");
        ProfileTest.until(host, () -> host.find("Jonas") != null, 8000);   // the feed's first page from the server
        assertTrue(host.tap("Jonas"));
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof OtherUserProfileFragment);
        ready(host);
        host.tap("profile_user_current_location");
        ready(host);
        return host;
    }

    /** Lets 800 ms pass on the app's clock: a screen in home takes taps 700 ms after it opens. */
    static void ready(Host host) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        host.settle(100);
    }

    @Test
    public void unpaidUserSeesOfferAndStaysUnpaid() throws Exception {
        Host host = offer();
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof TrialVIPFragmentNew);
        host.tap("btn_continue"); // nothing is for sale: no purchase starts
        assertEquals(null, host.view("payment_process_progress"));
        host.tap("right_action_icon");
        assertTrue(host.describe(), host.front() instanceof BillingSettingsActivity);
        host.tap("iv_close");
        host.back();
        assertEquals("Show distance (VIP)", ((TextView) host.view("profile_user_current_location")).getText().toString());
        assertTrue(account().initUser(false).ok);
        assertFalse(account().getUser().checkIsVip());
    }

    /** The store reports an owned subscription whose token the server does not know: the user is told and stays unpaid. */
    @Test
    public void purchaseRefusedByServerLeavesUserUnpaid() throws Exception {
        Host host = offer();
        host.tap("btn_continue");
        TestStore.reportOwned(BillingHelper.getInstance()::onQueryPurchasesResponseSubs, BillingHelper.SUBS_MONTH, "not-from-play");
        String refused = host.front().getString(com.galvofen.app.R.string.err_market_token_error);
        ProfileTest.until(host, () -> refused.equals(ShadowToast.getTextOfLatestToast()), 8000);   // the server checks the token
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertTrue(UserHomeActivity.fragment instanceof TrialVIPFragmentNew);
        assertFalse(account().getUser().checkIsVip());
        assertEquals(BillingHelper.SUBS_MONTH, Settings.getLastPurchasedSku().getName());
    }

    /** The new offer screen: closing it while the trial is unused shows the trial offer, whose close leads back. */
    @Test
    public void closingTryVipOffersTheTrialFirst() throws Exception {
        Host host = home();
        UserHomeActivity.addFragment(new DevMenuFragment(), UserHomeActivity.DEV_MENU_TAG, false);
        ready(host);
        host.tap("popup_btn_1");
        assertTrue(host.describe(), host.front() instanceof TryVipActivity);
        host.tap("btn_continue");
        assertTrue(host.front() instanceof TryVipActivity);
        host.tap("iv_close");
        assertTrue(host.describe(), host.front() instanceof TryVipAfterCloseActivity);
        host.tap("iv_close");
        assertTrue(host.describe(), host.front() instanceof TryVipActivity);
        Settings.setTrialIsEnabled(false);
        host.tap("iv_close");
        assertTrue(host.describe(), host.front() instanceof UserHomeActivity);
        host.tap("popup_btn_2");
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof SubscriptionsVIPFragmentNew);
    }

    /** The slides trial offer (nothing in the app opens it yet) leads to its settings page and the terms there. */
    @Test
    public void trialSlidesSettingsOpenTerms() throws Exception {
        Host host = home();
        UserHomeActivity.addFragment(new TrialVIPMasterFragment(), UserHomeActivity.TRIAL_VIP_NEW_TAG, false);
        ready(host);
        assertTrue(host.view("buy_trial_button").isEnabled());
        host.tap("right_action_icon");

        assertTrue(host.describe(), UserHomeActivity.fragment instanceof TrialSettingsFragment);
        ready(host);
        host.tap("terms_of_use");
        assertEquals(PartnerApplication.constantDictionary.optString("terms_url"), ((WebView) host.view("txt_rules")).getUrl());
    }

    /** The trial offer shown on leaving (nothing in the app opens it yet): nothing to buy; its settings lead to support. */
    @Test
    public void trialBackOfferLeadsToSupport() throws Exception {
        Host host = home();
        UserHomeActivity.addFragment(new TrialVIPFragmentBack(), UserHomeActivity.TRIAL_BACK_TAG, false);
        ready(host);
        host.tap("btn_continue");
        assertEquals(null, host.view("payment_process_progress"));
        host.tap("right_action_icon");
        assertTrue(host.describe(), host.front() instanceof BillingSettingsActivity);
        host.tap("btn_support");
        assertTrue(host.describe(), host.front() instanceof WebViewActivity);
        assertEquals(PartnerApplication.constantDictionary.optString("support_url"), ((WebView) host.view("webView")).getUrl());
    }
}
