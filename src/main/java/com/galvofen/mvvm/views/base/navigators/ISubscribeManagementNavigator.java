package com.galvofen.mvvm.views.base.navigators;

/**
 * onClose is the only screen-specific action; progress and keyboard calls come inherited.
 */
public interface ISubscribeManagementNavigator extends IActivityNavigator {
    void onClose();  //define, what to do when screen closed by user
}
