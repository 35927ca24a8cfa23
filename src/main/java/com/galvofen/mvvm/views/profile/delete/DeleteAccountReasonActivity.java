/*
 * Shows the account-deletion reason screen and routes the user's choice. The radio group listener
 * stores a DeleteReason in the view model, and onContinue reads it back. OTHER opens the free-text
 * reason screen, and every other reason sends its analytics event and then asks the view model to
 * delete the account. The activity registers on the default EventBus, so any
 * DeleteAccountCloseEvent, including the one onClose posts, finishes it.
 */
package com.galvofen.mvvm.views.profile.delete;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.ViewModelProvider;

import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.app.databinding.ActivityDeleteAccountReasonBinding;
import com.galvofen.data.events.DeleteAccountCloseEvent;
import com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountReasonViewModel;
import com.galvofen.mvvm.views.base.BaseActivity;
import com.galvofen.mvvm.views.base.navigators.IDeleteAccountReasonNavigator;
import com.galvofen.util.LogUtil;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeleteAccountReasonActivity extends BaseActivity<ActivityDeleteAccountReasonBinding, DeleteAccountReasonViewModel>
        implements IDeleteAccountReasonNavigator {

    /**
     * Intent extra key that restartIntent sets to true and onCreate reads back into
     * restartApplication.
     */
    private static final String KEY_RESTART_APPLICATION = "need_restart_application";

    /**
     * Copied from the launching intent and passed on to the other-reason screen, choosing its
     * restartIntent or intent factory.
     */
    private boolean restartApplication = false;
    /**
     * While true, back presses are ignored instead of closing the flow.
     */
    private boolean isDeleted = false;

    /**
     * Built from the application context, so it can be created without an activity at hand.
     */
    public static Intent intent() {
        LogUtil.d("deleteAccountTag", "called intent() -> DeleteAccountReasonActivity");

        Context ctx = PartnerApplication.getInstance().getApplicationContext();
        return new Intent(ctx, DeleteAccountReasonActivity.class);
    }

    public static Intent restartIntent() {
        LogUtil.d("deleteAccountTag", "called restartIntent() -> DeleteAccountReasonActivity");

        Context ctx = PartnerApplication.getInstance().getApplicationContext();
        return new Intent(ctx, DeleteAccountReasonActivity.class)
                .putExtra(KEY_RESTART_APPLICATION, true);
    }

    @Override
    public DeleteAccountReasonViewModel onCreateViewModel(@Nullable Bundle savedInstanceState) {
        DeleteAccountReasonViewModel vm = new ViewModelProvider(this).get(DeleteAccountReasonViewModel.class);
        // The activity is passed twice, presumably as context and as the
        // IDeleteAccountReasonNavigator whose onClose and onContinue the view model calls.
        vm.setData(this, this);
        return vm;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 26 only, the orientation is left unspecified; every other level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);
        setStatusBarTranslucent(true);

        // Without a binding the screen finishes before the extras are read and before it registers
        // on the EventBus.
        if (binding == null) {
            finish();
            return;
        }

        if (getIntent() != null && getIntent().getExtras() != null) {
            // The flag is read only when the key is present; a plain intent() launch leaves it
            // false.
            if (getIntent().getExtras().containsKey(KEY_RESTART_APPLICATION)) {
                restartApplication = getIntent().getExtras().getBoolean(KEY_RESTART_APPLICATION, false);
            }
        }

        initListeners();

        EventBus.getDefault().register(this);
    }

    private void initListeners() {
        if (binding == null || viewModel == null) {
            return;
        }

        // A checked id of -1, which RadioGroup reports when the selection is cleared, or any
        // unlisted id falls to the default and maps to OTHER.
        binding.rgDeleteReasons.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rb_met_someone:
                    viewModel.setSelectedOption(DeleteReason.MET_SOMEONE);
                    break;
                case R.id.rb_many_notifications:
                    viewModel.setSelectedOption(DeleteReason.MANY_NOTIFICATIONS);
                    break;
                case R.id.rb_no_people:
                    viewModel.setSelectedOption(DeleteReason.NO_PEOPLE);
                    break;
                default:
                    viewModel.setSelectedOption(DeleteReason.OTHER);
                    break;
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (isDeleted) {
            LogUtil.d("deleteAccountTag", "attempt to return after success delete");
            return;
        }
        // Back behaves like the close action, so it also broadcasts the close event.
        onClose();
    }

    @Override
    public void onClose() {
        // The event reaches every subscriber on the default bus, this activity included, before it
        // finishes itself.
        EventBus.getDefault().post(new DeleteAccountCloseEvent());
        finish();
    }

    @Override
    public FrameLayout getProgressLayout() {
        if (binding == null) {
            return null;
        }
        return binding.flProgress;
    }

    /**
     * Every finish path, including onClose and onCloseEvent, plays the slide-out animation set
     * here.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_right_low, R.anim.slide_in_right);
    }

    private void startOtherReasonScreen() {
        startActivity(restartApplication ?
                DeleteAccountOtherReasonActivity.restartIntent() :
                DeleteAccountOtherReasonActivity.intent()
        );
    }

    @Override
    public void onContinue() {
        // Nothing happens until a reason is selected, because getSelectedOption() is null before
        // the first radio change.
        if (isFinishing() || isDestroyed() || viewModel == null ||
                viewModel.getSelectedOption() == null) {
            return;
        }

        LogUtil.d("deleteAccountTag", "reason to delete - " + viewModel.getSelectedOption());

        // OTHER returns early, so it sends no analytics and does not delete here; the switch below
        // never sees it.
        if (viewModel.getSelectedOption() == DeleteReason.OTHER) {
            startOtherReasonScreen();
            return;
        }

        switch (viewModel.getSelectedOption()) {
            case MET_SOMEONE:
                AnalyticsDataCollector.sendEventToAll(this, AnalyticsEvent.DELETE_MET_SOMEONE);
                break;
            case MANY_NOTIFICATIONS:
                AnalyticsDataCollector.sendEventToAll(this, AnalyticsEvent.DELETE_MANY_NOTIFICATIONS);
                break;
            case NO_PEOPLE:
                AnalyticsDataCollector.sendEventToAll(this, AnalyticsEvent.DELETE_NO_INTERESTING_PEOPLE);
                break;
        }

        // Deletion is started only after the analytics event for the chosen reason has been sent.
        viewModel.onDeleteAccount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, and the guard keeps an already finishing or destroyed screen
     * from being finished again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(DeleteAccountCloseEvent event) {
        if (!isDestroyed() && !isFinishing()) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delete_account_reason;
    }

    @Override
    public int getVariable() {
        return BR.deleteAccountReasonViewModel;
    }

    /**
     * Each reason carries the string resource for its label.
     */
    public enum DeleteReason {
        MET_SOMEONE(R.string.delete_acc_reason_met),
        MANY_NOTIFICATIONS(R.string.delete_acc_reason_notifications),
        NO_PEOPLE(R.string.delete_acc_reason_no_people),
        OTHER(R.string.delete_acc_reason_other);

        public final int actionTextRes;

        DeleteReason(@StringRes int actionTextRes) {
            this.actionTextRes = actionTextRes;
        }
    }
}
