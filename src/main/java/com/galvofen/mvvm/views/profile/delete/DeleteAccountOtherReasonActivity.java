/*
 * Screen where the user types a free-text reason and starts the deletion. Continue logs the
 * reason, sends an analytics event and asks the view model to delete the account, and the view
 * model reports validation back through setInputError. Lifting a finger outside the focused text
 * field hides the keyboard and clears focus. Like the other delete screens, it stays on the
 * default EventBus from onCreate to onDestroy and posts DeleteAccountCloseEvent on close, so the
 * whole flow finishes together.
 */
package com.galvofen.mvvm.views.profile.delete;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.app.databinding.ActivityDeleteAccountOtherReasonBinding;
import com.galvofen.data.events.DeleteAccountCloseEvent;
import com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountOtherReasonViewModel;
import com.galvofen.mvvm.views.base.BaseActivity;
import com.galvofen.mvvm.views.base.navigators.IDeleteAccountOtherReasonNavigator;
import com.galvofen.util.LogUtil;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeleteAccountOtherReasonActivity extends BaseActivity<ActivityDeleteAccountOtherReasonBinding, DeleteAccountOtherReasonViewModel> implements IDeleteAccountOtherReasonNavigator {

    //need set this parameter from caller:
    private boolean restartApplication = false;
    private boolean isDeleted = false;
    /**
     * Same extra key as the other delete screens; only restartIntent sets it.
     */
    private static final String KEY_RESTART_APPLICATION = "need_restart_application";

    public static Intent intent() {

        LogUtil.d(DeleteAccountActivity.DELETE_ACCOUNT_TAG, "called intent() -> DeleteAccountOtherReasonActivity");

        Context context = PartnerApplication.getInstance().getApplicationContext();

        return new Intent(context, DeleteAccountOtherReasonActivity.class);
    }

    public static Intent restartIntent() {

        LogUtil.d(DeleteAccountActivity.DELETE_ACCOUNT_TAG, "called restartIntent() -> DeleteAccountOtherReasonActivity");

        Context context = PartnerApplication.getInstance().getApplicationContext();
        // Restart variant; onCreate copies the extra into restartApplication.
        return new Intent(context, DeleteAccountOtherReasonActivity.class)
                .putExtra(KEY_RESTART_APPLICATION, true);
    }

    @NonNull
    @Override
    public DeleteAccountOtherReasonViewModel onCreateViewModel(@Nullable Bundle savedInstanceState) {

        // Activity-scoped view model; this activity receives onContinue and setInputError as the
        // navigator.
        DeleteAccountOtherReasonViewModel viewModel = new ViewModelProvider(this).get(DeleteAccountOtherReasonViewModel.class);
        viewModel.setData(this, this);

        return viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delete_account_other_reason;
    }

    @Override
    public int getVariable() {
        return BR.deleteAccountOtherReasonViewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait everywhere except API 26, where the orientation is left unspecified.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);

        setStatusBarTranslucent(true);

        // Without a binding the screen closes before reading extras or registering on EventBus.
        if (binding == null) {

            finish();

            return;
        }

        if ((getIntent() != null) && (getIntent().getExtras() != null) && getIntent().getExtras().containsKey(KEY_RESTART_APPLICATION))
            restartApplication = getIntent().getExtras().getBoolean(KEY_RESTART_APPLICATION, false);

        EventBus.getDefault().register(this);
    }

    @Override
    public void onBackPressed() {

        // if success delete -> can't leave screen:
        if (isDeleted)
            LogUtil.d(DeleteAccountActivity.DELETE_ACCOUNT_TAG, "attempt to return after success delete");
        else
            onClose();
    }

    @Override
    public void onClose() {

        // Closes every open screen of the flow, then this one.
        EventBus.getDefault().post(new DeleteAccountCloseEvent());

        finish();
    }

    @Override
    public FrameLayout getProgressLayout() {

        // Overlay the base class uses for progress; null without a binding.
        return (binding == null) ? null : binding.flProgress;
    }

    @Override
    public void finish() {

        super.finish();

        // Exit slide set after super.finish(), mirroring the entry animation from onCreate.
        overridePendingTransition(R.anim.slide_in_right_low, R.anim.slide_in_right);
    }

    /** IDeleteAccountOtherReasonNavigator **/
    @Override
    public void onContinue() {

        // A null reason stops here, but an empty string passes this check.
        if (isFinishing() || isDestroyed() || (viewModel == null) || (viewModel.getInputReason() == null))
            return;

        LogUtil.d(DeleteAccountActivity.DELETE_ACCOUNT_TAG, "reason to delete - " + viewModel.getInputReason());

        // The analytics event is sent before the delete request, whatever that request's outcome.
        AnalyticsDataCollector.sendEventToAll(this, AnalyticsEvent.DELETE_OTHER);

        // The delete request and its result handling belong to the view model.
        viewModel.onDeleteAccount();
    }

    @Override
    public void setInputError(boolean hasError) {

        // Ignored without a binding or while finishing.
        if ((binding == null) || isFinishing())
            return;

        // true shows the error string on the input layout; false passes null, which clears it.
        binding.tilReasonInput.setError(
                (hasError) ? getString(R.string.delete_acc_reason_other_error) : null
        );
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // super runs first, so the touch reaches the views normally before the keyboard check.
        boolean result = super.dispatchTouchEvent(ev);

        if (ev != null && ev.getAction() == MotionEvent.ACTION_UP && getCurrentFocus() != null) {

            View view = getCurrentFocus();

            if (view instanceof EditText) {

                // The raw screen position is turned into the coordinates of the view's parent by
                // subtracting the view's screen origin and adding its left and top.
                int[] scrcoords = new int[2];
                view.getLocationOnScreen(scrcoords);

                // Example: left 40, top 200, screen origin (40, 300), raw tap (50, 310) gives x 50
                // and y 210, which is inside the field, so the keyboard stays. A raw y of 290
                // gives y 190, which is above the top, so the keyboard hides.
                float x = ev.getRawX() + view.getLeft() - scrcoords[0];
                float y = ev.getRawY() + view.getTop() - scrcoords[1];

                // The right edge counts as outside and the bottom edge as inside.
                if (x < view.getLeft() || (x >= view.getRight()) || (y < view.getTop()) || (y > view.getBottom())) {

                    hideKeyboard();

                    // Focus is dropped along with the keyboard, so the field stops showing as
                    // active.
                    view.clearFocus();
                }
            }
        }

        // super's result is returned unchanged, so hiding the keyboard never consumes the touch.
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Balances the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(DeleteAccountCloseEvent event) {

        // Main-thread delivery; skipped for screens already destroyed or finishing.
        if (!this.isDestroyed() && !this.isFinishing())
            finish();
    }
}
