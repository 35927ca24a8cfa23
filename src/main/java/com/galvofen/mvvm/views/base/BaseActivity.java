package com.galvofen.mvvm.views.base;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galvofen.app.PartnerApplication;
import com.galvofen.mvvm.viewmodels.base.BaseViewModel;

/**
 * Base of the data-bound activities. onCreate inflates getLayoutId() as the content view, creates
 * the view model through onCreateViewModel and sets it on the binding under the BR id that
 * getVariable() returns.
 */
public abstract class BaseActivity<B extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {

    protected B binding;
    protected VM viewModel;
    /**
     * True between onStop and the next onStart, while fragment transactions would lose state.
     */
    protected boolean isStopped;

    public abstract int getLayoutId();

    public abstract int getVariable();

    public abstract VM onCreateViewModel(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        viewModel = onCreateViewModel(savedInstanceState);
        // Subclasses check binding for null and close or skip their setup then.
        if (binding != null) {
            binding.setVariable(getVariable(), viewModel);
            binding.executePendingBindings();
        }
    }

    /**
     * The overlay shown while progress runs; screens without one return null.
     */
    @Nullable
    public FrameLayout getProgressLayout() {
        return null;
    }

    public void showProgress() {
        FrameLayout progressLayout = getProgressLayout();
        if (progressLayout != null) {
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        FrameLayout progressLayout = getProgressLayout();
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the fragment over the content, replacing what is there when isReplace is set; either
     * way back returns to the previous state.
     */
    public void startFragment(Fragment fragment, boolean isReplace) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (isReplace) {
            transaction.replace(android.R.id.content, fragment);
        } else {
            transaction.add(android.R.id.content, fragment);
        }
        transaction.addToBackStack(fragment.getClass().getSimpleName()).commitAllowingStateLoss();
    }

    public void hideKeyboard() {
        PartnerApplication.hideSoftKeyboard(this, 0);
    }

    /**
     * Lets the content draw under a translucent status bar, or restores the opaque bar.
     */
    public void setStatusBarTranslucent(boolean makeTranslucent) {
        if (makeTranslucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        isStopped = false;
    }

    @Override
    protected void onStop() {
        isStopped = true;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (viewModel != null) {
            viewModel.onDestroy();
        }
        super.onDestroy();
        binding = null;
    }
}
