/*
 * Fragment-level progress contract plus a root-fragment start with a back-stack flag, and keyboard
 * hiding.
 */
package com.galvofen.mvvm.views.base.navigators;

import androidx.fragment.app.Fragment;

public interface IFragmentNavigator extends INavigator {
    void startRootFragment(Fragment fragment, boolean addToBackStack);

    void hideKeyboard();
}
