/*
 * Bindable contract for view models offering a back action and optional title.
 */
package com.galvofen.mvvm.viewmodels.base;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;

public interface IBackViewModel extends Observable {

    void onBack();

    @Bindable
    default String getTitle() {
        return null;
    }
}
