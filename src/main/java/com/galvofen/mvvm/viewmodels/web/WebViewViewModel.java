/*
 * Holds the web page screen's toolbar title for data binding and forwards back to the navigator
 * when one is attached. setTitle notifies BR.title so the bound title redraws; until then the
 * title is null.
 */
package com.galvofen.mvvm.viewmodels.web;

import com.galvofen.app.BR;
import com.galvofen.mvvm.viewmodels.base.BaseViewModel;
import com.galvofen.mvvm.viewmodels.base.IBackViewModel;
import com.galvofen.mvvm.views.base.navigators.IBackActivityNavigator;

/**
 * Toolbar model of the web page screen: the title shown and the back action.
 */
public class WebViewViewModel extends BaseViewModel<IBackActivityNavigator> implements IBackViewModel {
    private String title;

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    @Override
    public void onBack() {
        if (navigator != null) {
            navigator.onBack();
        }
    }
}
