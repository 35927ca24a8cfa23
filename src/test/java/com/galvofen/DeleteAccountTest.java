/*
 * Drives the delete-account screens through Host taps and checks what the user sees (the toast,
 * the popup, the screen in front) and what the account service answers afterwards. Every test
 * starts at home and opens account settings, then follows one branch: turn down the free VIP offer
 * and pick a reason, take the offer, type a free-text reason, or delete only the messages. The
 * session is forgotten before and after every test, so an account deleted or made VIP in one test
 * never reaches the next.
 */
package com.galvofen;

import com.galvofen.data.PartnerResponse;
import com.galvofen.mvvm.views.profile.delete.DeleteAccountFreePremiumActivity;
import com.galvofen.mvvm.views.profile.delete.DeleteAccountOtherReasonActivity;
import com.galvofen.mvvm.views.profile.delete.DeleteAccountReasonActivity;
import com.galvofen.ui.UserHomeActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import start.Host;

import static com.galvofen.SettingsSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Delete account, the last-chance VIP offer, the reasons, and the lighter options. */
public class DeleteAccountTest extends AppTest {
    /**
     * Toast text that marks a finished deletion; two tests poll the latest toast for it for up to
     * 5 s rather than checking it once.
     */
    private static final String DELETED = "This account was deleted";

    /**
     * Both annotations sit on one method, so the session is cleared on the way into each test and
     * again on the way out.
     */
    @Before
    @After
    public void freshSession() {
        forgetSession();
    }

    /** Account settings, Delete account, Delete my account, Continue. */
    private static void askToDelete(Host host) throws InterruptedException {
        // Each tap is asserted, so a missing view fails at that step rather than later at an
        // activity check.
        assertTrue(host.tap("delete_account_container"));
        assertTrue(host.tap("rb_delete_account"));
        assertTrue(host.tap("btn_continue"));
    }

    /** The offer of free VIP, turned down, then a reason: the account is deleted and the app says so. */
    @Test
    public void deleteThroughOfferAndReason() throws Exception {
        deviceId();
        Host host = home();
        openAccountSettings(host);
        askToDelete(host);
        // On a first delete request the free VIP offer comes before the reasons; tv_delete_account
        // turns it down.
        assertTrue(host.describe(), host.front() instanceof DeleteAccountFreePremiumActivity);
        assertTrue(host.tap("tv_delete_account"));
        assertTrue(host.describe(), host.front() instanceof DeleteAccountReasonActivity);
        assertTrue(host.tap("rb_met_someone"));
        assertTrue(host.tap("btn_continue"));
        assertTrue(waitUntil(host, () -> DELETED.equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("Your account was deleted", popup());
        // Authorizing again with no credentials answers the deleted error code, so the removal
        // happened on the server and not only in the UI.
        assertEquals(PartnerResponse.ERR_CODE_DELETED, account().authUser(null, null).errno);
    }

    /** Taking the free VIP makes the user VIP and closes the flow; asking again goes straight to the reasons. */
    @Test
    public void freeVipIsOfferedOnce() throws Exception {
        Host host = home();
        openAccountSettings(host);
        askToDelete(host);
        assertTrue(host.tap("btn_get_premium"));
        assertTrue(waitUntil(host, () -> "VIP is active".equals(popup()), 3000));
        assertTrue(account().getUser().checkIsVip());
        assertTrue(host.describe(), host.front() instanceof UserHomeActivity);
        // Home and then settings are left to settle before each tap, so the taps land on views
        // that are already laid out.
        settled(host);
        assertTrue(host.tap("account_button"));
        settled(host);
        askToDelete(host);
        // The second request skips the offer, since this user has already taken it.
        assertTrue(host.describe(), host.front() instanceof DeleteAccountReasonActivity);
    }

    /** Another reason must be at least 20 characters: a shorter one shows an error and deletes nothing; the server keeps the typed one. */
    @Test
    public void otherReasonNeedsTwentyCharacters() throws Exception {
        deviceId();
        Host host = home();
        // The uid is read while the account still exists, because the server record checked at the
        // end is looked up by it.
        long id = account().getUser().getUserData().getUid();
        openAccountSettings(host);
        askToDelete(host);
        assertTrue(host.tap("tv_delete_account"));
        assertTrue(host.tap("rb_other_reason"));
        assertTrue(host.tap("btn_continue"));
        assertTrue(host.describe(), host.front() instanceof DeleteAccountOtherReasonActivity);
        // "Bored now" has 9 characters, under the 20 needed, so Continue only sets the field's
        // error.
        assertTrue(host.type("tiet_input", "Bored now"));
        assertTrue(host.tap("btn_continue"));
        assertEquals("Please tell us the reason", String.valueOf(((TextInputLayout) host.view("til_reason_input")).getError()));
        // The account still authorizes, so the refused reason deleted nothing.
        assertTrue(account().initUser(false).ok);

        settled(host);
        settled(host);
        assertTrue(host.type("tiet_input", "I moved to another city"));
        assertTrue(host.tap("btn_continue"));
        assertTrue(waitUntil(host, () -> DELETED.equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("I moved to another city", server.Server.mediaSource(id).get("delete_reason_text").getAsString());
    }

    /** Delete my messages, confirmed: the chats are gone, the account stays. */
    @Test
    public void deleteMessagesKeepsAccount() throws Exception {
        Host host = home();
        // One contact is created first, so the count of 0 after confirming shows that something
        // was actually removed.
        assertTrue(account().createContact(1001).ok);
        assertEquals(1, account().loadContacts(0, 20).getParser().getData().getAsJsonArray().size());
        openAccountSettings(host);
        assertTrue(host.tap("delete_account_container"));
        assertTrue(host.tap("rb_delete_messages"));
        assertTrue(host.tap("btn_continue"));
        tapInDialog(host, "btn_confirm");
        assertTrue(waitUntil(host, () -> "Your messages were deleted".equals(popup()), 3000));
        assertTrue(host.describe(), host.front() instanceof UserHomeActivity);
        assertEquals(0, account().loadContacts(0, 20).getParser().getData().getAsJsonArray().size());
        // The account still loads after its messages are gone.
        assertTrue(account().initUser(false).ok);
    }
}
