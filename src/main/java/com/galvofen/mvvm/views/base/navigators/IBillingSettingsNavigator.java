package com.galvofen.mvvm.views.base.navigators;

/*
-   Billing settings Activity Navigator
-
 */
public interface IBillingSettingsNavigator extends IActivityNavigator {
    /**
     * BillingSettingsActivity implements these: one opens account settings, the other finishes.
     */
    void onAccountSettings(); //screen navigation
    void onClose(); //screen closing
}
