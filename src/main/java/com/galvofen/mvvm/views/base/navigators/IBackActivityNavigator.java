/*
 * Activity navigator contract that adds a single back callback.
 */
package com.galvofen.mvvm.views.base.navigators;

public interface IBackActivityNavigator extends IActivityNavigator {
    void onBack();
}
