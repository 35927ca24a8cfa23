/*
 * Shows a prompt asking the user to turn on notifications, and closes once that flow ends.
 * onEnable picks between the runtime POST_NOTIFICATIONS request and the system notification
 * settings screen. Both launchers' callbacks send a PUSH_SUCCESS or PUSH_CANCELED analytics event
 * and then finish through onNext. The one exception is a denial that should open settings instead,
 * which hands off to the settings launcher. Every analytics event carries a "from" value built by
 * getEventBundle, which depends on isFromMaster. That flag is read from the launching intent in
 * onCreate, before the first event is sent.
 */
package com.galvofen.mvvm.views.notifications;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.app.databinding.ActivityNotificationBinding;
import com.galvofen.mvvm.viewmodels.notifications.NotificationViewModel;
import com.galvofen.mvvm.views.base.BaseActivity;
import com.galvofen.mvvm.views.base.navigators.INotificationNavigator;
import com.galvofen.util.LogUtil;
import com.galvofen.util.NotificationsUtil;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

public class NotificationActivity extends BaseActivity<ActivityNotificationBinding, NotificationViewModel> implements INotificationNavigator {

    private static final String TAG = "notificationsTag";

    public static final String EXTRA_FROM_MASTER = "extra_from_master";

    /**
     * Set only by checkIntentFlags during onCreate, and read by getEventBundle for every analytics
     * event.
     */
    private boolean isFromMaster = false;

    /**
     * Both launchers are registered as field initializers, so registration happens before the
     * activity reaches STARTED, as AndroidX requires for registerForActivityResult.
     */
    private final ActivityResultLauncher<String> notificationsLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new ActivityResultCallback<>() {
                @Override
                public void onActivityResult(Boolean isEnabled) {
                    LogUtil.d(TAG, "notificationsLauncher -> permission enabled - " + isEnabled);
                    // Settings is opened only on API 33+, when the permission was denied and
                    // shouldRequestRationale returns false. For example, a grant sends
                    // PUSH_SUCCESS and finishes, and a denial where the rationale check returns
                    // true sends PUSH_CANCELED and finishes.
                    boolean shouldOpenSettings = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                            !isEnabled &&
                            // If we shouldn't show rationale - automatically open settings
                            !NotificationsUtil.shouldRequestRationale(NotificationActivity.this);
                    if (!shouldOpenSettings) {
                        AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(),
                                isEnabled ? AnalyticsEvent.PUSH_SUCCESS : AnalyticsEvent.PUSH_CANCELED,
                                getEventBundle());
                        onNext();
                    } else {
                        NotificationsUtil.openNotificationSettings(NotificationActivity.this, notificationSettingsLauncher);
                    }
                }
            });

    /**
     * The result code is ignored. Whether the event is PUSH_SUCCESS or PUSH_CANCELED comes from
     * isNotificationsEnabled when the user returns from settings.
     */
    private final ActivityResultLauncher<Intent> notificationSettingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    LogUtil.e(TAG, "onActivityResult notificationSettingsLauncher -> " + result);
                    AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(),
                            NotificationsUtil.isNotificationsEnabled() ? AnalyticsEvent.PUSH_SUCCESS : AnalyticsEvent.PUSH_CANCELED,
                            getEventBundle());
                    onNext();
                }
            });

    public static Intent intent(boolean isFromMaster) {
        Intent intent = new Intent(PartnerApplication.getInstance(), NotificationActivity.class);
        // checkIntentFlags tests only whether the key is present, not its value, so the extra is
        // written only when the flag is true.
        if (isFromMaster) {
            intent.putExtra(EXTRA_FROM_MASTER, true);
        }
        return intent;
    }

    @Override
    public NotificationViewModel onCreateViewModel(Bundle savedInstanceState) {
        NotificationViewModel viewModel = new ViewModelProvider(this).get(NotificationViewModel.class);
        viewModel.setData(this, this);
        return viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    public int getVariable() {
        return BR.viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The transition is overridden before super.onCreate, so it applies to this activity's
        // entrance.
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);
        super.onCreate(savedInstanceState);
        // Must run before the SHOW_PUSH event below, or that event's bundle would always report
        // the cold-start value.
        checkIntentFlags();
        AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.SHOW_PUSH, getEventBundle());
    }

    private void checkIntentFlags() {
        if (getIntent() != null) {
            if (getIntent().hasExtra(EXTRA_FROM_MASTER)) {
                isFromMaster = true;
            }
        }
    }

    @Override
    public void onClose() {
        // Closing ends the screen without sending PUSH_SUCCESS or PUSH_CANCELED; only the launcher
        // callbacks send those.
        onNext();
    }

    @Override
    public void onNext() {
        LogUtil.d(TAG, "onNext called");
        finish();
    }

    @Override
    public void onEnable() {
        // Below API 33, or when isNotificationPermissionExists returns true, no runtime request is
        // made and the settings screen is opened directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                !NotificationsUtil.isNotificationPermissionExists(this)) {
            LogUtil.d(TAG, "onEnable -> starting notificationsLauncher");
            notificationsLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS);
        } else {
            LogUtil.d(TAG, "onEnable -> go to settings");
            NotificationsUtil.openNotificationSettings(this, notificationSettingsLauncher);
        }
    }

    @Override
    public Bundle getEventBundle() {
        Bundle bundle = new Bundle();
        // The value is VALUE_REG_FULLSCREEN when opened with EXTRA_FROM_MASTER and
        // VALUE_COLD_START_FULLSCREEN otherwise.
        String paramFrom = NotificationsUtil.VALUE_COLD_START_FULLSCREEN;
        if (isFromMaster) {
            paramFrom = NotificationsUtil.VALUE_REG_FULLSCREEN;
        }
        bundle.putString(NotificationsUtil.KEY_FROM, paramFrom);
        return bundle;
    }

}
