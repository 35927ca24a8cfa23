/*
 * Activity navigator adding back and next callbacks for its step.
 */
package com.galvofen.mvvm.views.base.navigators;

public interface IMasterChooseAvatarNavigator extends IActivityNavigator {
    void onBack();
    void onNext();
}
