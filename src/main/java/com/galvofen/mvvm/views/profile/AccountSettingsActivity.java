/*
 * Runs the account settings screen, with two toggles whose check listeners belong to the view
 * model. setListeners first sets the hide-profile toggle from cached Settings data, or asks the
 * view model to load that data. Only after that does it attach the listeners, so the initial state
 * is applied before any listener is attached. The view model drives the screen back through the
 * navigator methods: reverting a toggle, applying loaded data, confirming a hide and showing
 * popups. The activity registers with the default EventBus in onCreate and unregisters in
 * onDestroy, and a DeleteAccountCloseEvent finishes it.
 */
package com.galvofen.mvvm.views.profile;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;

import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.app.databinding.ActivityAccountSettingsBinding;
import com.galvofen.data.events.DeleteAccountCloseEvent;
import com.galvofen.mvvm.models.settings.SettingsData;
import com.galvofen.mvvm.viewmodels.profile.AccountSettingsViewModel;
import com.galvofen.mvvm.views.base.BaseActivity;
import com.galvofen.mvvm.views.base.navigators.IAccountSettingsNavigator;
import com.galvofen.mvvm.views.profile.delete.DeleteAccountActivity;
import com.galvofen.ui.UserHomeActivity;
import com.galvofen.util.InternalPushUtil;
import com.galvofen.util.LogUtil;
import com.galvofen.util.Settings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountSettingsActivity extends BaseActivity<ActivityAccountSettingsBinding, AccountSettingsViewModel>
        implements IAccountSettingsNavigator {

    public static final String ACCOUNT_SETTINGS_TAG = "accSettingsTag";

    public static Intent intent() {
        return new Intent(PartnerApplication.getInstance(), AccountSettingsActivity.class);
    }

    @Override
    public AccountSettingsViewModel onCreateViewModel(Bundle savedInstanceState) {
        AccountSettingsViewModel viewModel = new ViewModelProvider(this).get(AccountSettingsViewModel.class);
        viewModel.setData(this, this);
        return viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_settings;
    }

    @Override
    public int getVariable() {
        return BR.accountViewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);
        PartnerApplication.hideSoftKeyboard(UserHomeActivity.getInstance(), 0);
        setListeners();
        // Registered after the view setup and paired with unregister in onDestroy; onCloseEvent is
        // the subscriber it receives.
        EventBus.getDefault().register(this);
    }

    private void setListeners() {
        // With no binding or view model, neither toggle gets a listener.
        if (binding == null || viewModel == null) {
            return;
        }
        SettingsData savedSettings = Settings.getSettingsData();
        if (savedSettings == null) {
            // With no cached settings, the view model is asked to load them, and the hide toggle
            // is not set here.
            viewModel.loadSettingsData(true);
        } else {
            // The rollback flag is raised only around this programmatic setChecked and lowered
            // right after.
            viewModel.setHideRollbackInProgress(true);
            binding.toggleHideProfile.setChecked(savedSettings.isHiddenFromAll());
            viewModel.setHideRollbackInProgress(false);
        }
        // The password toggle uses the view model itself as its listener, while the hide toggle
        // uses the view model's separate hideCheckedListener field.
        binding.toggleGetPassword.setOnCheckedChangeListener(viewModel);
        binding.toggleHideProfile.setOnCheckedChangeListener(viewModel.hideCheckedListener);
    }

    @Override
    public FrameLayout getProgressLayout() {
        if (binding == null) {
            return null;
        }
        return binding.processProgress;
    }

    @Override
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void rollbackSwitch(boolean lastValue) {
        if (binding == null) {
            return;
        }
        binding.toggleGetPassword.setChecked(lastValue);
    }

    @Override
    public void showProfileHiddenPopup() {
        // Posting to the main looper lets the view model call this from any thread.
        new Handler(Looper.getMainLooper()).post(() ->
                InternalPushUtil.getInstance().showSettingsNotification(InternalPushUtil.SettingsPopupType.HIDE_PROFILE));
    }

    @Override
    public void showProfileVisiblePopup() {
        new Handler(Looper.getMainLooper()).post(() ->
                InternalPushUtil.getInstance().showSettingsNotification(InternalPushUtil.SettingsPopupType.PROFILE_SHOWN));
    }

    @Override
    public void setHiddenDataAfterLoad(boolean value) {
        if (binding == null) {
            return;
        }
        // This runs after setListeners, so a state change here also reaches hideCheckedListener.
        binding.toggleHideProfile.setChecked(value);
    }

    @Override
    public void showHideConfirmDialog(AccountSettingsViewModel.IDialogRunnable task) {
        // Skips showing a dialog on a window that is finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        View alertLayout = getLayoutInflater().inflate(R.layout.dialog_settings_hide, null);
        AlertDialog alert = new AlertDialog.Builder(this)
                .setView(alertLayout)
                .setOnCancelListener(d -> task.cancel())
                .create();

        // Each button runs or cancels the task, then dismisses. Cancelling the dialog with back or
        // an outside tap cancels the task.
        alertLayout.findViewById(R.id.btn_hide).setOnClickListener(v -> {
            task.run();
            alert.dismiss();
        });
        alertLayout.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            task.cancel();
            alert.dismiss();
        });

        alert.show();
    }

    @Override
    public void startDeleteAccountActivity() {
        startActivity(DeleteAccountActivity.intent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(DeleteAccountCloseEvent event) {
        LogUtil.d("deleteAccountTag", "AccountSettingsActivity -> onCloseEvent");
        // Avoids calling finish again on an activity already going away.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
