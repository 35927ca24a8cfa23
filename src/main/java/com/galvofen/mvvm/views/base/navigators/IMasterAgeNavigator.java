/*
 * Activity navigator with onNext and an Integer lookup by adapter position.
 */
package com.galvofen.mvvm.views.base.navigators;

public interface IMasterAgeNavigator extends IActivityNavigator {
    void onNext();

    Integer getAdapterItem(int position);
}
