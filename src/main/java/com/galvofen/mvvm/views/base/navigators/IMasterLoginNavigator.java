/*
 * Activity navigator adding back and login callbacks for its step.
 */
package com.galvofen.mvvm.views.base.navigators;

public interface IMasterLoginNavigator extends IActivityNavigator {
    void onBack();
    void onLogin();
}
