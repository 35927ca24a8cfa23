/*
 * Adds fragment starting with a replace flag, and keyboard hiding, to the base progress contract.
 */
package com.galvofen.mvvm.views.base.navigators;

import androidx.fragment.app.Fragment;

public interface IActivityNavigator extends INavigator {
    void startFragment(Fragment fragment, boolean isReplace);

    void hideKeyboard();
}
