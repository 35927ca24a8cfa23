/*
 * Activity navigator adding a single onNext callback for its step.
 */
package com.galvofen.mvvm.views.base.navigators;

public interface IMasterDescribeNavigator extends IActivityNavigator {
    void onNext();
}
