/*
 * Activity navigator adding next and login callbacks for its step.
 */
package com.galvofen.mvvm.views.base.navigators;

public interface IMasterStartNavigator extends IActivityNavigator {
    void onNext();
    void onLogin();
}
