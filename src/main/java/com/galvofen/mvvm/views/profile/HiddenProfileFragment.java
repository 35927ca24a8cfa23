/*
 * Shows the hidden-profile screen as a root fragment inside UserHomeActivity. Its inflated root is
 * published to the home activity through the static currentInflatedRoot. On resume and on a back
 * event it reconfigures the host's chrome: it hides the action bar, pads the frame by the status
 * bar height, switches the title bar off, shows the bottom menu and its shadow, and hides the
 * upper shadow. That happens only while the home activity's current fragment is a
 * HiddenProfileFragment. The view model reaches it through the navigator interface, which is used
 * here to post the profile-shown popup.
 */
package com.galvofen.mvvm.views.profile;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelProvider;

import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.app.databinding.FragmentHiddenProfileBinding;
import com.galvofen.mvvm.viewmodels.profile.HiddenProfileViewModel;
import com.galvofen.mvvm.views.base.BaseTemporaryFragment;
import com.galvofen.mvvm.views.base.navigators.IHiddenProfileNavigator;
import com.galvofen.ui.UserHomeActivity;
import com.galvofen.util.InternalPushUtil;

public class HiddenProfileFragment extends BaseTemporaryFragment<FragmentHiddenProfileBinding, HiddenProfileViewModel> implements IHiddenProfileNavigator {

    public static final String HIDDEN_PROFILE_TAG = "hiddenProfileTag";

    public HiddenProfileFragment() {
        isRootFragment = true;
    }

    @Override
    public HiddenProfileViewModel onCreateViewModel(Bundle savedInstanceState) {
        HiddenProfileViewModel viewModel = new ViewModelProvider(this).get(HiddenProfileViewModel.class);
        viewModel.setData(requireContext(), this);
        return viewModel;
    }

    @Override
    public void cleanUp() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hidden_profile;
    }

    @Override
    public int getVariable() {
        return BR.viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // When binding is null, root is returned as the base call left it, and the home activity's
        // reference is not updated.
        if (binding != null) {
            root = binding.getRoot();
            UserHomeActivity.currentInflatedRoot = root;
        }
        return root;
    }

    public View getRoot() {
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the host's chrome is reapplied after other screens have changed
        // it.
        setUpActionBar();
    }

    @Override
    public void onBackEvent() {
        setUpActionBar();
    }

    public void setUpActionBar() {
        // Nothing changes unless the home activity exists and its current fragment is this type,
        // for example when this fragment resumes while another one is current.
        if (UserHomeActivity.getInstance() != null && UserHomeActivity.fragment instanceof HiddenProfileFragment) {
            if (getActivity() == null) {
                return;
            }
            ActionBar actionBar = UserHomeActivity.getInstance().getSupportActionBar();
            if (actionBar == null) {
                return;
            }
            actionBar.hide();
            // With the action bar hidden, the frame's top padding is set to the status bar height,
            // and the other sides are set to zero.
            UserHomeActivity.getInstance().frame.
                    setPadding(0, PartnerApplication.getStatusBarHeight(UserHomeActivity.getInstance()), 0, 0);
            PartnerApplication.switchTitleBar(getActivity(), false);
            getActivity().supportInvalidateOptionsMenu();
            // The bottom shadow is shown only together with the bottom menu, while the upper
            // shadow is hidden unconditionally.
            if (UserHomeActivity.getInstance().bottomMenuView != null) {
                UserHomeActivity.getInstance().bottomMenuView.setVisibility(View.VISIBLE);
                UserHomeActivity.getInstance().bottomShadow.setVisibility(View.VISIBLE);
            }
            UserHomeActivity.getInstance().upperShadow.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProfileVisiblePopup() {
        // Posted to the main looper so the popup is shown on the UI thread whatever thread the
        // view model calls from.
        new Handler(Looper.getMainLooper()).post(() ->
                InternalPushUtil.getInstance().showSettingsNotification(InternalPushUtil.SettingsPopupType.PROFILE_SHOWN));
    }
}
