/*
 * Activity navigator with the same two callbacks, onContinue and onClose, as
 * IDeleteAccountNavigator.
 */
package com.galvofen.mvvm.views.base.navigators;

public interface IDeleteAccountReasonNavigator extends IActivityNavigator {
    void onContinue();
    void onClose();
}
