/*
 * Moves either to the next setup step or to login, depending on which action the start screen
 * reports.
 */
package com.galvofen.mvvm.viewmodels.master;

import com.galvofen.mvvm.viewmodels.base.BaseViewModel;
import com.galvofen.mvvm.views.base.navigators.IMasterStartNavigator;

public class MasterStartViewModel extends BaseViewModel<IMasterStartNavigator> {
    public void onReady() {
        if (navigator != null) {
            navigator.onNext();
        }
    }

    public void onLogin() {
        if (navigator != null) {
            navigator.onLogin();
        }
    }
}
