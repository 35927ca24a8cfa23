package com.galvofen.mvvm.views.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.galvofen.app.PartnerApplication;
import com.galvofen.mvvm.viewmodels.base.BaseViewModel;
import com.galvofen.ui.BaseFragment;
import com.galvofen.ui.UserHomeActivity;

/**
 * Data-bound fragment shown inside UserHomeActivity next to the older BaseFragment screens.
 * onCreateView inflates getLayoutId(), creates the view model through onCreateViewModel and sets
 * it on the binding under the BR id that getVariable() returns; subclasses then read binding.
 */
public abstract class BaseTemporaryFragment<B extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragment {

    protected B binding;
    protected VM viewModel;

    public abstract int getLayoutId();

    public abstract int getVariable();

    public abstract VM onCreateViewModel(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        viewModel = onCreateViewModel(savedInstanceState);
        // Subclasses check binding for null and keep their previous root then.
        if (binding == null) {
            return root;
        }
        binding.setVariable(getVariable(), viewModel);
        binding.executePendingBindings();
        return binding.getRoot();
    }

    public void showProgress() {
        if (UserHomeActivity.getInstance() != null) {
            UserHomeActivity.getInstance().setFragmentIsLoading(true);
        }
    }

    public void hideProgress() {
        if (UserHomeActivity.getInstance() != null) {
            UserHomeActivity.getInstance().setFragmentIsLoading(false);
        }
    }

    public void startRootFragment(Fragment fragment, boolean addToBackStack) {
        UserHomeActivity.addFragment(fragment, fragment.getClass().getSimpleName(), !addToBackStack);
    }

    public void hideKeyboard() {
        if (getActivity() != null) {
            PartnerApplication.hideSoftKeyboard(getActivity(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDestroy() {
        if (viewModel != null) {
            viewModel.onDestroy();
        }
        super.onDestroy();
    }
}
