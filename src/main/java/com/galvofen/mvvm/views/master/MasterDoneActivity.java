/*
 * Shows the final registration screen and then starts the main user flow. It reads an optional
 * avatar URL from its intent and passes it, or null if absent, to the view model's loadUserData.
 * When the view model calls onNext, the first-launch flag is cleared and CreateUserMasterActivity
 * starts in a new, cleared task, then this screen finishes. Both intent factories build from the
 * application context, so they add NEW_TASK, and they add CLEAR_TASK so earlier registration
 * screens do not remain behind this one.
 */
package com.galvofen.mvvm.views.master;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.app.databinding.ActivityMasterDoneBinding;
import com.galvofen.mvvm.viewmodels.master.MasterDoneViewModel;
import com.galvofen.mvvm.views.base.BaseActivity;
import com.galvofen.mvvm.views.base.navigators.IMasterDoneNavigator;
import com.galvofen.ui.CreateUserMasterActivity;
import com.galvofen.util.Settings;

public class MasterDoneActivity extends BaseActivity<ActivityMasterDoneBinding, MasterDoneViewModel> implements IMasterDoneNavigator {
    /**
     * Key under which the avatar URL travels in the intent.
     */
    public static final String EXTRA_AVATAR_URL = "extra";

    public static Intent intent(String avatarUrl) {
        return new Intent(PartnerApplication.getInstance(), MasterDoneActivity.class)
                .putExtra(EXTRA_AVATAR_URL, avatarUrl)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /**
     * Without the URL extra, onCreate passes null to loadUserData.
     */
    public static Intent intent() {
        return new Intent(PartnerApplication.getInstance(), MasterDoneActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_master_done;
    }

    @Override
    public int getVariable() {
        return BR.masterDoneViewModel;
    }

    @Override
    public MasterDoneViewModel onCreateViewModel(Bundle savedInstanceState) {
        MasterDoneViewModel vm = new ViewModelProvider(this).get(MasterDoneViewModel.class);
        vm.setData(this, this);
        return vm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);
        String avatarUrl = null;
        // The extras bundle can be null, so it is checked before the key lookup.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(EXTRA_AVATAR_URL)) {
            avatarUrl = getIntent().getStringExtra(EXTRA_AVATAR_URL);
        }
        viewModel.loadUserData(avatarUrl);
    }

    @Override
    public void onNext() {
        // Cleared before leaving, so later reads of the first-launch setting see false.
        Settings.setFirstLaunch(false);
        Intent in = new Intent(MasterDoneActivity.this, CreateUserMasterActivity.class);
        // NEW_TASK with CLEAR_TASK empties the task, so back from the next screen cannot return
        // here.
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
        finish();
    }

    @Nullable
    @Override
    public FrameLayout getProgressLayout() {
        // Returns null when there is no binding, so callers must handle a missing progress
        // overlay.
        if (binding == null) {
            return null;
        }
        return binding.progressLayout;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right_low, R.anim.slide_in_right);
    }
}
