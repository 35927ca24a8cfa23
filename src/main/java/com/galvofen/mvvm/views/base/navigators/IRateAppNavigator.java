/*
 * Activity navigator adding rate and close callbacks for its screen.
 */
package com.galvofen.mvvm.views.base.navigators;

public interface IRateAppNavigator extends IActivityNavigator {
    void onRate();
    void onClose();
}
