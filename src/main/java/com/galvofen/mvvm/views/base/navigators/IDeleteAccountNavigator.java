/*
 * Activity navigator adding onContinue and onClose callbacks for its screen.
 */
package com.galvofen.mvvm.views.base.navigators;

public interface IDeleteAccountNavigator extends IActivityNavigator {
    void onContinue();
    void onClose();
}
