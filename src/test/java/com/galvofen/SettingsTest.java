/*
 * Exercises the settings screens against the test server. Each test reaches a screen through
 * SettingsSteps or by adding a fragment to home, acts on it through Host, then reads the outcome
 * back from the server through account() instead of trusting the screen alone. Waits are bounded
 * polls with waitUntil. The result is asserted where the wait is itself the check, and ignored
 * where a following assertion gives a clearer failure.
 */
package com.galvofen;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.galvofen.data.PartnerResponse;
import com.galvofen.mvvm.views.notifications.NotificationActivity;
import com.galvofen.mvvm.views.profile.delete.DeleteAccountActivity;
import com.galvofen.ui.LoadActivity;
import com.galvofen.ui.SettingsAccountFragment;
import com.galvofen.ui.UserHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import start.Host;

import static com.galvofen.SettingsSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** System settings, account settings (login and password, hiding), the in-home account screen, the notifications prompt. */
public class SettingsTest extends AppTest {
    /**
     * Clearing the session both before and after means neither a previous test's account nor this
     * one's, possibly deleted, reaches the next test.
     */
    @Before
    @After
    public void freshSession() {
        forgetSession();
    }

    /** Settings from My profile; Account shows the login and password, and they bind this account. */
    @Test
    public void accountSettingsShowLoginAndPassword() throws Exception {
        Host host = home();
        openAccountSettings(host);
        // The password view exists only while its toggle is on.
        assertNull(host.view("show_password"));
        assertTrue(host.tap("toggle_get_password"));
        // The view appears before the server fills its text, so the wait checks both.
        assertTrue(waitUntil(host, () -> host.view("show_password") != null && !text(host, "show_password").isEmpty(), 3000));
        String login = text(host, "show_login"), password = text(host, "show_password");
        assertEquals(String.valueOf(account().getUser().getUserData().getUid()), login);
        // Signing in with the shown login and password must succeed and return the same user id,
        // proving they belong to this account.
        PartnerResponse bound = account().authUser(login, password);
        assertTrue(bound.strErr.toString(), bound.ok);
        assertEquals(login, bound.getParser().getData().getAsJsonObject().get("user_id").getAsString());
        assertTrue(host.tap("toggle_get_password"));
        assertNull(host.view("show_password"));
    }

    /** The message-notification switch is saved on the server. */
    @Test
    public void notificationSwitchIsSaved() throws Exception {
        Host host = home();
        openSettings(host);
        // The switch starts in whatever state the server holds, so the test records it and expects
        // the opposite.
        boolean was = ((CompoundButton) host.view("toggle_notify")).isChecked();
        assertTrue(host.tap("toggle_notify"));
        // The switch is disabled while the save runs; enabled again means the request finished.
        assertTrue(waitUntil(host, () -> host.view("toggle_notify").isEnabled(), 3000));
        // Settings are reloaded so the saved value comes from the server, not from a cached copy.
        assertTrue(account().loadSettings().ok);
        assertEquals(!was, account().getSettingsData().getNotificationSettings().getMobilePushSettings().isForMessagesEnabled());
    }

    /** Hiding asks first: Cancel keeps the profile shown; Hide hides it, says so, and the delete screen stops offering it. */
    @Test
    public void hidingAsksFirst() throws Exception {
        Host host = home();
        openAccountSettings(host);
        assertTrue(host.tap("toggle_hide_profile"));
        // Cancel must leave both the switch and the server's hidden flag off.
        tapInDialog(host, "btn_cancel");
        assertFalse(((CompoundButton) host.view("toggle_hide_profile")).isChecked());
        assertTrue(account().loadSettings().ok);
        assertFalse(account().getSettingsData().isHiddenFromAll());

        assertTrue(host.tap("toggle_hide_profile"));
        tapInDialog(host, "btn_hide");
        // popup is null until the banner is posted. The wait's result is ignored because the next
        // line reports the actual text.
        waitUntil(host, () -> "Your profile is hidden".equals(popup()), 8000);   // once the server has it
        assertEquals("Your profile is hidden", popup());
        assertTrue(account().loadSettings().ok);
        assertTrue(account().getSettingsData().isHiddenFromAll());
        assertTrue(host.tap("delete_account_container"));
        assertTrue(host.describe(), host.front() instanceof DeleteAccountActivity);
        // Once hidden, the delete screen drops its hide option but still offers deleting messages.
        assertNull(host.view("rb_hide_profile"));
        assertTrue(host.view("rb_delete_messages") != null);
    }

    /** Deleting from the account screen in home: the app restarts to the deleted-account error, and so does the next launch. */
    @Test
    public void deleteFromAccountScreenBlocksNextLaunch() throws Exception {
        // A random device id lets the server bind the deleted account to this device, which the
        // next launch sends.
        deviceId();
        Host host = home();
        UserHomeActivity.addFragment(new SettingsAccountFragment(), UserHomeActivity.ACCOUNT_SETTINGS_TAG, false);
        settled(host);
        assertTrue(host.tap("delete_account_container"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitUntil(host, () -> "This account was deleted".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After the restart, no activity or the loading screen may be in front.
        assertTrue(host.describe(), host.front() == null || host.front() instanceof LoadActivity);

        // Without the reset, the second wait would match the first toast at once.
        ShadowToast.reset();
        // A new Host that launches the app stands for the next start of the app.
        Host next = new Host(System.out).launch();
        assertTrue(waitUntil(next, () -> "This account was deleted".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Even with no login or password, the server answers with the deleted-account error for
        // this device.
        assertEquals(PartnerResponse.ERR_CODE_DELETED, account().authUser(null, null).errno);
    }

    /** The notifications prompt (home opens it when notifications are off): Enable asks Android for the permission, and allowing it closes the prompt. */
    @Test
    public void notificationPromptAsksPermission() throws Exception {
        Host host = home();
        // Opens the prompt directly instead of waiting for home to decide notifications are off.
        host.front().startActivity(NotificationActivity.intent(false));
        assertTrue(host.describe(), host.waitFor(NotificationActivity.class, 3000) instanceof NotificationActivity);
        waitUntil(host, () -> host.find("btn_enable") != null, 5000);   // the new screen's first frame
        assertTrue(host.tap("btn_enable"));
        ShadowActivity.PermissionsRequest asked = shadowOf(host.front()).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
        // Robolectric records the permission request but shows no dialog, so the test grants the
        // permission and delivers the result itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        host.front().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        host.settle(500);
        assertTrue(host.describe(), host.front() instanceof UserHomeActivity);
    }
}
