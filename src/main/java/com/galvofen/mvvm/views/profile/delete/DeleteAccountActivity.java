/*
 * Runs the first step of the account removal flow. The user picks one option in a radio group and
 * the view model stores it. On continue, full deletion opens the next screen, and the other
 * options get a confirmation dialog that calls the view model's onUpdateProfile. A restart flag
 * read from the launch intent picks restartIntent over intent for the next screen. This screen and
 * the two others shown here stay on the default EventBus from onCreate to onDestroy, and posting
 * DeleteAccountCloseEvent makes each of them that is still open finish, so the whole flow closes
 * together.
 */
package com.galvofen.mvvm.views.profile.delete;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.app.databinding.ActivityDeleteAccountBinding;
import com.galvofen.data.events.DeleteAccountCloseEvent;
import com.galvofen.mvvm.models.user.OwnUser;
import com.galvofen.mvvm.models.user.data.UserData;
import com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountViewModel;
import com.galvofen.mvvm.views.base.BaseActivity;
import com.galvofen.mvvm.views.base.navigators.IDeleteAccountNavigator;
import com.galvofen.util.LogUtil;
import com.galvofen.util.Settings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeleteAccountActivity extends BaseActivity<ActivityDeleteAccountBinding, DeleteAccountViewModel> implements IDeleteAccountNavigator {

    /**
     * Log tag shared by the other delete screens, which reference it through this class.
     */
    public static final String DELETE_ACCOUNT_TAG = "deleteAccountTag";

    //need set this parameter from caller:
    private boolean restartApplication = false;
    /**
     * restartIntent sets this extra to true and intent leaves it out, so restartApplication stays
     * false for a plain launch.
     */
    private static final String KEY_RESTART_APPLICATION = "need_restart_application";

    /**
     * Plain launch intent built on the application context, with no extras.
     */
    public static Intent intent() {

        LogUtil.d(DELETE_ACCOUNT_TAG, "called intent() -> DeleteAccountActivity");

        Context context = PartnerApplication.getInstance().getApplicationContext();

        return new Intent(context, DeleteAccountActivity.class);
    }

    /**
     * Same target as intent(), plus the restart extra set to true; onCreate copies it into
     * restartApplication.
     */
    public static Intent restartIntent() {

        LogUtil.d(DELETE_ACCOUNT_TAG, "called restartIntent() -> DeleteAccountActivity");

        Context context = PartnerApplication.getInstance().getApplicationContext();
        return new Intent(context, DeleteAccountActivity.class)
                .putExtra(KEY_RESTART_APPLICATION, true);
    }

    @NonNull
    @Override
    public DeleteAccountViewModel onCreateViewModel(@Nullable Bundle savedInstanceState) {

        // The provider scoped to this activity returns the same view model across recreation;
        // setData gets this activity, which implements the navigator, in both positions.
        DeleteAccountViewModel viewModel = new ViewModelProvider(this).get(DeleteAccountViewModel.class);
        viewModel.setData(this, this);

        return viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delete_account;
    }

    @Override
    public int getVariable() {
        return BR.deleteAccountViewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 26 exactly the orientation is left unspecified; every other version is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Entry slide; finish() plays the mirrored exit.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);

        setStatusBarTranslucent(true);

        // Without a binding the screen closes at once, and the extras, listeners and EventBus
        // registration below are skipped.
        if (binding == null) {

            finish();

            return;
        }

        // The extra is read only when present; an absent key leaves the false default.
        if ((getIntent() != null) && (getIntent().getExtras() != null) && getIntent().getExtras().containsKey(KEY_RESTART_APPLICATION))
            restartApplication = getIntent().getExtras().getBoolean(KEY_RESTART_APPLICATION, false);

        initListeners();

        EventBus.getDefault().register(this);
    }

    private void initListeners() {

        if ((binding == null) || (viewModel == null))
            return;

        // Any checked id other than the three listed maps to DELETE_ACCOUNT, including -1 after
        // the group is cleared.
        binding.rgAccountOptions.setOnCheckedChangeListener((group, checkedId) -> {

            switch (checkedId) {

                case R.id.rb_hide_profile:
                    viewModel.setSelectedOption(AccountOptions.HIDE_PROFILE);
                    break;

                case R.id.rb_delete_activities:
                    viewModel.setSelectedOption(AccountOptions.DELETE_ACTIVITIES);
                    break;

                case R.id.rb_delete_messages:
                    viewModel.setSelectedOption(AccountOptions.DELETE_MESSAGES);
                    break;

                default:
                    viewModel.setSelectedOption(AccountOptions.DELETE_ACCOUNT);
                    break;
            }
        });
    }

    @Override
    public void onBackPressed() {

        // Back behaves exactly like the close action, so it also posts the close event.
        onClose();
    }

    @Override
    public void onClose() {

        // Posted before finishing, so every other registered screen of the flow also finishes in
        // its onCloseEvent.
        EventBus.getDefault().post(new DeleteAccountCloseEvent());

        finish();
    }

    @Override
    public FrameLayout getProgressLayout() {

        // Overlay the base class uses for progress; null when there is no binding.
        return (binding == null) ? null : binding.flProgress;
    }

    @Override
    public void finish() {

        super.finish();

        // The exit animation is set after super.finish(), mirroring the slide from onCreate.
        overridePendingTransition(R.anim.slide_in_right_low, R.anim.slide_in_right);
    }

    private void createConfirmDialog() {

        // Nothing is shown while finishing or when no option has been chosen yet.
        if (isFinishing() || (viewModel == null) || (viewModel.getSelectedOption() == null))
            return;

        AccountOptions optionToSelect = viewModel.getSelectedOption();

        // Inflated with no parent because the dialog supplies the container through setView.
        View view = getLayoutInflater().inflate(R.layout.dialog_account_action_confirm, null);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();

        ((TextView)view.findViewById(R.id.tv_text)).setText(optionToSelect.actionTextRes);

        // Confirm asks the view model to apply the chosen option, then closes the dialog; any
        // outcome is handled in the view model.
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> {

            if (viewModel != null) {

                viewModel.onUpdateProfile();
            }

            dialog.dismiss();
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {

            dialog.dismiss();
        });

        // An exception from show() is logged instead of crashing the screen.
        try {

            dialog.show();
        }
        catch (Exception e) {

            LogUtil.e(DELETE_ACCOUNT_TAG, "Error on show dialog: " + e);
        }
    }

    /**
     * Picks the next screen from the stored own user and forwards the restart flag.
     */
    private void startNewScreen() {

        LogUtil.e(DELETE_ACCOUNT_TAG, "startNewScreen for delete account...");

        OwnUser ownUser = Settings.getOwnUser();

        // With no stored user or user data, no screen opens.
        if ((ownUser == null) || (ownUser.getUserData() == null))
            return;

        UserData ownUserData = ownUser.getUserData();
        boolean usingVipFree = Settings.isUsingLastChanceVip();

        // Example: isMan true, isVip false, last-chance flag true leads to the free premium
        // screen; isVip true, or either other condition false, goes straight to the reason screen.
        if (ownUserData.isMan() && !ownUserData.isVip() && usingVipFree) {

            startActivity(restartApplication ? DeleteAccountFreePremiumActivity.restartIntent() : DeleteAccountFreePremiumActivity.intent());
        }
        else {

            startActivity(restartApplication ? DeleteAccountReasonActivity.restartIntent() : DeleteAccountReasonActivity.intent());
        }
    }

    @Override
    public void onContinue() {

        // Only DELETE_ACCOUNT leaves this screen; the other three options, or none, go through
        // createConfirmDialog, which returns early when none is set.
        if (viewModel.getSelectedOption() == AccountOptions.DELETE_ACCOUNT)
            startNewScreen();
        else
            createConfirmDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Balances the registration made in onCreate, so a destroyed screen gets no more close
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; the guard skips screens already closing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(DeleteAccountCloseEvent event) {

        if (!this.isDestroyed() && !this.isFinishing())
            finish();
    }

    /**
     * Each option carries the string resource shown as the confirmation dialog's text.
     */
    public enum AccountOptions {

        DELETE_MESSAGES(R.string.delete_acc_messages),
        DELETE_ACTIVITIES(R.string.delete_acc_activities),
        HIDE_PROFILE(R.string.delete_acc_hide),
        DELETE_ACCOUNT(R.string.str_account_delete_account_title)
        ;

        public final int actionTextRes;

        AccountOptions(final int actionTextRes) {

            this.actionTextRes = actionTextRes;
        }
    }
}
