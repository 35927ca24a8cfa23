package com.galvofen;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galvofen.app.PartnerApplication;
import com.galvofen.mvvm.views.profile.AccountSettingsActivity;
import com.galvofen.ui.MyProfileFragment;
import com.galvofen.ui.SettingsSystemFragment;
import com.galvofen.ui.UserHomeActivity;
import com.galvofen.util.CookieManager;
import com.galvofen.util.InternalPushUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import start.Host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the settings, delete-account and location tests: how a user reaches a screen, what a dialog or popup shows. */
final class SettingsSteps {
    private SettingsSteps() {
    }

    /** My profile tab, Edit profile, then the settings item of its menu: the system settings screen. */
    static void openSettings(Host host) throws InterruptedException {
        ProfileTest.editProfile(host);
        shadowOf(host.front()).clickMenuItem(MyProfileFragment.MENU_ID_SHOW_SETTINGS);
        settled(host);
        assertTrue(host.describe(), UserHomeActivity.fragment instanceof SettingsSystemFragment);
    }

    /** System settings, then its Account row: the account settings screen. */
    static void openAccountSettings(Host host) throws InterruptedException {
        openSettings(host);
        assertTrue(host.tap("account_button"));
        settled(host);
        assertTrue(host.describe(), host.waitFor(AccountSettingsActivity.class, 3000) instanceof AccountSettingsActivity);
        waitUntil(host, () -> host.view("process_progress") == null, 8000);   // a settings load from the server covers the screen
    }

    /** Lets the screen that just opened settle: it takes taps 700 ms after it opens (BaseFragment). */
    static void settled(Host host) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        host.settle(100);
    }

    /** Settles until the condition holds or the time is up; returns whether it holds. */
    static boolean waitUntil(Host host, BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) host.settle(100);
        return condition.getAsBoolean();
    }

    static String text(Host host, String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    /** Taps the view with this id name in the dialog on top. */
    static void tapInDialog(Host host, String id) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Application app = RuntimeEnvironment.getApplication();
        dialog.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName())).performClick();
        host.settle(800);
    }

    /** The text of the in-app settings popup (an internal notification), or null when none is shown. */
    static String popup() {
        Application app = RuntimeEnvironment.getApplication();
        Notification n = shadowOf(app.getSystemService(NotificationManager.class))
                .getNotification(InternalPushUtil.InternalPushType.SETTINGS.type, InternalPushUtil.SETTINGS_NOTIFICATION_ID);
        if (n == null) return null;
        FrameLayout parent = new FrameLayout(app);
        TextView main = n.contentView.apply(app, parent).findViewById(app.getResources().getIdentifier("tv_main", "id", app.getPackageName()));
        return main.getText().toString();
    }

    /** The app keeps its cookies in a static field that outlives a test: one test's account (or a deleted one) must not reach the next. */
    static void forgetSession() {
        CookieManager.getInstance().clearCookiesFromClientsAndPref();
    }

    /** A phone has an ANDROID_ID, which the app sends and the server binds to the account; Robolectric's device has none. */
    static void deviceId() {
        PartnerApplication.android_id = "device-" + UUID.randomUUID();
    }
}
