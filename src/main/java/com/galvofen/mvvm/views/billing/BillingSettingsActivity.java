/*
 * Shows the subscription settings screen; the view model gets this activity through setData, and
 * the navigator callbacks open account settings or finish. On creation it plays a slide-in
 * transition and hides the soft keyboard through UserHomeActivity's instance.
 */
package com.galvofen.mvvm.views.billing;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;

import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.app.databinding.ActivityBillingSettingsBinding;
import com.galvofen.mvvm.viewmodels.billing.BillingSettingsViewModel;
import com.galvofen.mvvm.views.base.BaseActivity;
import com.galvofen.mvvm.views.base.navigators.IBillingSettingsNavigator;
import com.galvofen.mvvm.views.profile.AccountSettingsActivity;
import com.galvofen.ui.UserHomeActivity;

/*

Screen with subs information.

 */

public class BillingSettingsActivity extends BaseActivity<ActivityBillingSettingsBinding, BillingSettingsViewModel> implements IBillingSettingsNavigator {
    /**
     * Built on the application context, so callers need no Context of their own.
     */
    public static Intent intent(){
        return new Intent(PartnerApplication.getInstance(), BillingSettingsActivity.class);
    }

    @Override
    public BillingSettingsViewModel onCreateViewModel(Bundle savedInstanceState) {
        //create viewModel
        BillingSettingsViewModel billingSettingsViewModel = new ViewModelProvider(this).get(BillingSettingsViewModel.class);
        // Passes this activity for both setData arguments; this runs on every creation, including
        // a recreation that reuses the same view model.
        billingSettingsViewModel.setData(this, this);
        return billingSettingsViewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_in_left_low);

        PartnerApplication.hideSoftKeyboard(UserHomeActivity.getInstance(), 0);
    }

    @Override
    public void onAccountSettings() {
        startActivity(AccountSettingsActivity.intent());
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public FrameLayout getProgressLayout() {
        // Returns null before the binding exists; otherwise it returns the payment progress frame.
        if(binding==null)
            return null;
        return binding.paymentProcessProgress;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_billing_settings;
    }

    @Override
    public int getVariable() {
        return BR.viewModel;
    }
}
