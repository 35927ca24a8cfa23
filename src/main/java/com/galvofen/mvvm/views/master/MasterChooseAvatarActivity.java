/*
 * Shows the avatar choice step of registration: a list of avatars backed by an adapter that holds
 * the view model itself, under a toolbar recoloured to the screen background with its shadow
 * removed. The view model drives navigation through this activity: onNext records that
 * registration was completed and opens the done screen with the selected avatar's URL, and onBack
 * routes to the same back handling as the system button. Both back paths play the slide-out
 * animation.
 */
package com.galvofen.mvvm.views.master;

import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.galvofen.adapter.ChooseAvatarAdapter;
import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.app.databinding.ActivityMasterChooseAvatarBinding;
import com.galvofen.mvvm.viewmodels.master.MasterChooseAvatarViewModel;
import com.galvofen.mvvm.views.base.BaseActivity;
import com.galvofen.mvvm.views.base.navigators.IMasterChooseAvatarNavigator;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

public class MasterChooseAvatarActivity extends BaseActivity<ActivityMasterChooseAvatarBinding, MasterChooseAvatarViewModel> implements IMasterChooseAvatarNavigator {

    public static final String CHOOSE_AVATAR_TAG = "chooseAvatarTag";

    @Override
    public int getLayoutId() {
        return R.layout.activity_master_choose_avatar;
    }

    @Override
    public int getVariable() {
        return BR.masterChooseAvatarViewModel;
    }

    @Override
    public MasterChooseAvatarViewModel onCreateViewModel(Bundle savedInstanceState) {
        MasterChooseAvatarViewModel vm = new ViewModelProvider(this).get(MasterChooseAvatarViewModel.class);
        vm.setData(this, this);
        return vm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);
        updateToolbar();
        initRecyclerView();
    }

    private void updateToolbar() {
        if (binding == null) return;
        // Each setup step is skipped when the binding is missing, so none of the views are
        // touched.
        binding.toolbar.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.upload_photo_back));
        // setElevation is only available from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.toolbar.toolbar.setElevation(0);
        }
    }

    private void initRecyclerView() {
        if (binding == null) return;
        // The adapter receives the view model rather than a data list, so items and selection come
        // from it.
        ChooseAvatarAdapter adapter = new ChooseAvatarAdapter(viewModel);
        binding.rvAvatars.setAdapter(adapter);
    }

    @Override
    public void onNext() {
        // The completion event is sent with the application context, not this activity.
        AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance().getApplicationContext(), AnalyticsEvent.REGISTRATION_WAS_COMPLETED);
        // The done screen's intent carries NEW_TASK and CLEAR_TASK, so the registration screens
        // behind it are cleared from the task.
        startActivity(MasterDoneActivity.intent(viewModel.getAvatarModel().getAvatarUrl()));
    }

    @Override
    public void onBack() {
        onBackPressed();
    }

    @Nullable
    @Override
    public FrameLayout getProgressLayout() {
        // Null tells callers there is no progress overlay to show when the binding is missing.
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
