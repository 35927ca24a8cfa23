/*
 * Activity navigator adding onMoreAbout, onDeleteChosen and onClose callbacks.
 */
package com.galvofen.mvvm.views.base.navigators;

public interface IDeleteAccountFreePremiumNavigator extends IActivityNavigator {
    void onMoreAbout();
    void onDeleteChosen();
    void onClose();
}
