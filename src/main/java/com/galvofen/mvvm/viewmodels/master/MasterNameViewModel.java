package com.galvofen.mvvm.viewmodels.master;

import androidx.databinding.Bindable;

import com.galvofen.app.BR;
import com.galvofen.mvvm.viewmodels.base.BaseViewModel;
import com.galvofen.mvvm.views.base.navigators.IMasterNameNavigator;

/**
 * Registration name step: holds the typed name and hands the next step to the navigator.
 */
public class MasterNameViewModel extends BaseViewModel<IMasterNameNavigator> {
    private String name = "";

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    public void onNext() {
        if (navigator != null) {
            navigator.onNext();
        }
    }
}
