/*
 * Contract that TryVipActivity implements: close, settings, finish on billing failure or success,
 * and badge animation updates for the selected card.
 */
package com.galvofen.mvvm.views.base.navigators;

import com.galvofen.mvvm.viewmodels.billing.TryVipViewModel;

public interface ITryVipNavigator extends IActivityNavigator {
    void onClose();
    void onSettings();

    void finishOnBillingFail();

    void updateAnimations(TryVipViewModel.Card selectedCard);

    void finishOnSuccess();
}
