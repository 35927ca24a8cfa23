/*
 * Activity navigator adding continue and close callbacks plus a boolean input-error toggle.
 */
package com.galvofen.mvvm.views.base.navigators;

public interface IDeleteAccountOtherReasonNavigator extends IActivityNavigator {
    void onContinue();
    void onClose();
    void setInputError(boolean state);
}
