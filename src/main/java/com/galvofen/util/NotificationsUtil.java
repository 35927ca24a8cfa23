/*
 * Checks whether the app may post notifications and, when it may not, shows a custom dialog asking
 * the user to enable them, sending analytics events when the dialog is shown, accepted or
 * declined. checkNotifications is the entry point: it asks the application-wide notification
 * manager and only then calls openNotificationsDialog. Accepting either starts the runtime
 * permission request through the caller's String launcher or falls through to
 * openNotificationSettings, which opens the system notification settings screen. Results come back
 * through the two launchers the caller supplies.
 */
package com.galvofen.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

public final class NotificationsUtil {

    /**
     * POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), which is why the
     * dialog requests it only on that level or above.
     */
    public static final String POST_NOTIFICATION_PERMISSION = Manifest.permission.POST_NOTIFICATIONS;
    public static final String NOTIFICATIONS_TAG = "notificationsTag";
    public static final String KEY_FROM = "from";
    public static final String VALUE_REG_POPUP = "reg_popup";
    public static final String VALUE_COLD_START_FULLSCREEN = "cold_start_fullscreen";
    public static final String VALUE_REG_FULLSCREEN = "reg_fullscreen";

    public static boolean shouldRequestRationale(final Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, POST_NOTIFICATION_PERMISSION);
    }

    /**
     * Reports only the runtime grant; unlike isNotificationsEnabled it does not reflect the user
     * switching notifications off in system settings.
     */
    public static boolean isNotificationPermissionExists(final Activity activity) {
        return ActivityCompat.checkSelfPermission(activity, POST_NOTIFICATION_PERMISSION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Uses the application instance, so no activity is needed; false covers both a missing
     * permission and notifications turned off in settings.
     */
    public static boolean isNotificationsEnabled() {
        return NotificationManagerCompat.from(PartnerApplication.getInstance()).areNotificationsEnabled();
    }

    public static void checkNotifications(final Activity activity,
                                          final ActivityResultLauncher<String> notificationsResultLauncher,
                                          final ActivityResultLauncher<Intent> settingsResultLauncher) {
        // Does nothing when notifications are already enabled, so callers can invoke it on every
        // entry without prompting twice.
        if (!isNotificationsEnabled()) {
            LogUtil.d(NOTIFICATIONS_TAG, "checkNotifications -> notifications disabled, showing dialog...");
            openNotificationsDialog(activity, notificationsResultLauncher, settingsResultLauncher);
        }
    }

    public static void openNotificationsDialog(final Activity activity,
                                               final ActivityResultLauncher<String> notificationsResultLauncher,
                                               final ActivityResultLauncher<Intent> settingsResultLauncher) {
        // Showing a dialog on a finishing or destroyed activity would fail with a window token
        // error, so the prompt is silently skipped.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // One bundle is shared by all three analytics events, so show, accept and decline carry
        // the same source tag.
        final Bundle bundle = new Bundle();
        bundle.putString(KEY_FROM, VALUE_REG_POPUP);

        final LayoutInflater inflater = activity.getLayoutInflater();

        final View dialogView = inflater.inflate(R.layout.dialog_enable_notifications, null);
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(dialogView)
                .create();
        dialogView.findViewById(R.id.btn_allow).setOnClickListener(v -> {
            AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.PUSH_TRY_YES, bundle);
            // The native prompt exists only on 13+ and only while ungranted; on older releases, or
            // when granted but disabled in settings, the settings screen is the only route.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !isNotificationPermissionExists(activity)) {
                LogUtil.d(NOTIFICATIONS_TAG, "openNotificationsDialog -> launching native dialog");
                // The grant result arrives later in the caller's launcher callback; dismissing the
                // dialog right after does not cancel the request.
                notificationsResultLauncher.launch(POST_NOTIFICATION_PERMISSION);
                dialog.dismiss();
            } else {
                openNotificationSettings(activity, settingsResultLauncher);
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.PUSH_TRY_NO, bundle);
            dialog.dismiss();
        });
        LogUtil.d(NOTIFICATIONS_TAG, "Created update dialog");
        dialog.show();

        // Sent after show, and only once the finishing guard has passed, so SHOW_PUSH counts
        // dialogs actually displayed.
        AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.SHOW_PUSH, bundle);
    }

    public static void openNotificationSettings(final Activity activity, final ActivityResultLauncher<Intent> settingsResultLauncher) {
        final Intent intent = new Intent();
        // Both branches use the same action; API 26+ identifies the app with EXTRA_APP_PACKAGE,
        // older releases with the app_package and app_uid extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }
        LogUtil.d(NOTIFICATIONS_TAG, "openNotificationSettings -> go to settings");
        // A null launcher means the caller wants no result, so a plain startActivity is used; a
        // launcher lets the caller re-check the state on return.
        if (settingsResultLauncher == null) {
            activity.startActivity(intent);
        } else {
            settingsResultLauncher.launch(intent);
        }
    }
}
