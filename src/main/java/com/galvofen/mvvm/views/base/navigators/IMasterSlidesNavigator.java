/*
 * Activity navigator whose only added callback is onNext.
 */
package com.galvofen.mvvm.views.base.navigators;

public interface IMasterSlidesNavigator extends IActivityNavigator {
    void onNext();
}
