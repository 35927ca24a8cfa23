/*
 * Moves to the next setup step when the slides report ready, if a navigator is attached.
 */
package com.galvofen.mvvm.viewmodels.master;

import com.galvofen.mvvm.viewmodels.base.BaseViewModel;
import com.galvofen.mvvm.views.base.navigators.IMasterSlidesNavigator;

public class MasterSlidesViewModel extends BaseViewModel<IMasterSlidesNavigator> {
    public void onReady() {
        if (navigator != null) {
            navigator.onNext();
        }
    }
}
