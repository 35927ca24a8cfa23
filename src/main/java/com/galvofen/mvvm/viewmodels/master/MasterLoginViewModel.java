/*
 * Holds the name and password typed on the login screen. The login button is enabled only when
 * both fields are non-empty. Pressing it shows progress and hands the actual login to the
 * navigator.
 */
package com.galvofen.mvvm.viewmodels.master;

import androidx.databinding.Bindable;

import com.galvofen.app.BR;
import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.base.BaseViewModel;
import com.galvofen.mvvm.viewmodels.base.IBackViewModel;
import com.galvofen.mvvm.views.base.navigators.IMasterLoginNavigator;

public class MasterLoginViewModel extends BaseViewModel<IMasterLoginNavigator> implements IBackViewModel {
    /**
     * Both fields start as empty strings, so isButtonEnabled can be evaluated before any input.
     */
    private String name = "";
    private String password = "";

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
        // buttonEnabled is derived from both fields, so each setter re-notifies it.
        notifyPropertyChanged(BR.buttonEnabled);
    }

    @Bindable
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        notifyPropertyChanged(BR.password);
        notifyPropertyChanged(BR.buttonEnabled);
    }

    public void onLogin() {
        if (navigator != null) {
            // Progress is shown here but is not hidden anywhere in this class.
            showProgress();
            navigator.onLogin();
        }
    }

    @Override
    public String getTitle() {
        if (context == null) {
            // Returns null rather than a title until a context is set.
            return null;
        }
        return context.getString(R.string.master_login);
    }

    @Override
    public void onBack() {
        if (navigator != null) {
            navigator.onBack();
        }
    }

    @Bindable
    public boolean isButtonEnabled() {
        return !name.isEmpty() && !password.isEmpty();
    }
}
