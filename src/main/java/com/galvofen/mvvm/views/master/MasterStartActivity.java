/*
 * Drives the first registration screen. It shows the privacy text with working links, logs the
 * screen view and starts a notification permission check. Two launchers report the result to
 * analytics. notificationsLauncher handles the permission answer. On Android 13 and later, when
 * permission was refused and no rationale is due, it opens the system notification settings
 * through notificationSettingsLauncher, which reports whether notifications are then enabled.
 * onNext moves on to the slides and finishes this screen, while onLogin opens the login screen on
 * top of it.
 */
package com.galvofen.mvvm.views.master;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.app.databinding.ActivityMasterStartBinding;
import com.galvofen.mvvm.viewmodels.master.MasterStartViewModel;
import com.galvofen.mvvm.views.base.BaseActivity;
import com.galvofen.mvvm.views.base.navigators.IMasterStartNavigator;
import com.galvofen.util.LogUtil;
import com.galvofen.util.NotificationsUtil;
import com.galvofen.util.SpanClickGenerator;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

public class MasterStartActivity extends BaseActivity<ActivityMasterStartBinding, MasterStartViewModel> implements IMasterStartNavigator {

    /**
     * Both launchers are fields so they are registered before the activity starts, as
     * registerForActivityResult requires.
     */
    private final ActivityResultLauncher<String> notificationsLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
                @Override
                public void onActivityResult(Boolean result) {
                    LogUtil.d("notificationsTag", "notificationsLauncher -> permission enabled - true");
                    Bundle params = new Bundle();
                    params.putString(NotificationsUtil.KEY_FROM, NotificationsUtil.VALUE_REG_POPUP);
                    // Example: a refusal on Android 13 with no rationale due sends no
                    // PUSH_CANCELED here. The event is sent from notificationSettingsLauncher
                    // instead, after the user comes back from settings. Every other answer,
                    // including a grant, is reported straight away.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !result && !NotificationsUtil.shouldRequestRationale(MasterStartActivity.this)) {
                        NotificationsUtil.openNotificationSettings(MasterStartActivity.this,
                                notificationSettingsLauncher);
                    } else {
                        AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(),
                                result ? AnalyticsEvent.PUSH_SUCCESS : AnalyticsEvent.PUSH_CANCELED, params);
                    }
                }
            });

    private final ActivityResultLauncher<Intent> notificationSettingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    LogUtil.e("notificationsTag", "onActivityResult notificationSettingsLauncher -> " + result);
                    Bundle params = new Bundle();
                    params.putString(NotificationsUtil.KEY_FROM, NotificationsUtil.VALUE_REG_POPUP);
                    // The event reflects the notification state read when control returns, not the
                    // activity result code.
                    AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(),
                            NotificationsUtil.isNotificationsEnabled() ? AnalyticsEvent.PUSH_SUCCESS :
                            AnalyticsEvent.PUSH_CANCELED, params);
                }
            });

    @Override
    public MasterStartViewModel onCreateViewModel(Bundle savedInstanceState) {
        final MasterStartViewModel viewModel = new ViewModelProvider(this).get(MasterStartViewModel.class);
        viewModel.setData(this, this);
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);

        setPolicyText();
        AnalyticsDataCollector.sendEventToAll(this, AnalyticsEvent.SHOW_FIRST_SCREEN);

        // Both launchers are handed to NotificationsUtil, and their callbacks above report what
        // the user chose.
        NotificationsUtil.checkNotifications(this, notificationsLauncher, notificationSettingsLauncher);
    }

    private void setPolicyText() {
        if (binding == null) return;
        binding.tvPolicy.setText(SpanClickGenerator.genPrivacyTextNoUnderline(this));
        // LinkMovementMethod is what makes the clickable spans in the policy text respond to taps.
        binding.tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onNext() {
        Intent intent = new Intent(this, MasterSlidesActivity.class);
        AnalyticsDataCollector.sendEventToAll(this, AnalyticsEvent.START_START);
        startActivity(intent);
        // Finishing here keeps back navigation from the slides from returning to this screen.
        finish();
    }

    @Override
    public void onLogin() {
        // This screen is not finished, so backing out of login returns here.
        startActivity(new Intent(this, MasterLoginActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_master_start;
    }

    @Override
    public int getVariable() {
        return BR.masterStartViewModel;
    }
}
