/*
 * Extends the activity navigator with account settings callbacks: a confirm dialog that takes a
 * view-model task, switch rollback, popups, hidden-data setting and back.
 */
package com.galvofen.mvvm.views.base.navigators;

import com.galvofen.mvvm.viewmodels.profile.AccountSettingsViewModel;

public interface IAccountSettingsNavigator extends IActivityNavigator {
    void showHideConfirmDialog(AccountSettingsViewModel.IDialogRunnable task);
    void rollbackSwitch(boolean state);
    void startDeleteAccountActivity();

    void showProfileHiddenPopup();
    void showProfileVisiblePopup();
    void setHiddenDataAfterLoad(boolean data);

    void onBack();
}
