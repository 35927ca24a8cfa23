/*
 * Fragment navigator adding one callback that shows the profile-visible popup.
 */
package com.galvofen.mvvm.views.base.navigators;

public interface IHiddenProfileNavigator extends IFragmentNavigator {
    void showProfileVisiblePopup();
}
