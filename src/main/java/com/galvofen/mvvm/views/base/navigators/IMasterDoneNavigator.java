/*
 * Activity navigator whose only added callback is onNext.
 */
package com.galvofen.mvvm.views.base.navigators;

public interface IMasterDoneNavigator extends IActivityNavigator {
    void onNext();
}
