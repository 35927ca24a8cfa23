/*
 * Activity navigator for close, settings and three endings: finishOnBillingFail, finishOnLose and
 * finishOnSuccess.
 */
package com.galvofen.mvvm.views.base.navigators;

public interface ITryVipAfterCloseNavigator extends IActivityNavigator {
    void onClose();
    void onSettings();

    void finishOnBillingFail();

    void finishOnLose();

    void finishOnSuccess();
}
