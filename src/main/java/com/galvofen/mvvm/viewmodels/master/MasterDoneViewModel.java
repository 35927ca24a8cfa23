/*
 * Shows the final setup summary, made of a main photo, a name and an age. loadUserData fills these
 * from the current account user. The name and the age also feed a combined userData text, and
 * onFind hands control to the navigator's next step.
 */
package com.galvofen.mvvm.viewmodels.master;

import androidx.databinding.Bindable;

import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.mvvm.models.user.OwnUser;
import com.galvofen.mvvm.models.user.data.UserData;
import com.galvofen.mvvm.viewmodels.base.BaseViewModel;
import com.galvofen.mvvm.views.base.navigators.IMasterDoneNavigator;

public class MasterDoneViewModel extends BaseViewModel<IMasterDoneNavigator> {
    private String userName;
    private String userAge;
    private String mainPhotoUrl;

    @Bindable
    public String getMainPhotoUrl() {
        return mainPhotoUrl;
    }

    public void setMainPhotoUrl(String mainPhotoUrl) {
        this.mainPhotoUrl = mainPhotoUrl;
        notifyPropertyChanged(BR.mainPhotoUrl);
    }

    @Bindable
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        notifyPropertyChanged(BR.userName);
        // userData is derived from the name and the age, so it is re-notified whenever either one
        // changes.
        notifyPropertyChanged(BR.userData);
    }

    @Bindable
    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
        notifyPropertyChanged(BR.userAge);
        notifyPropertyChanged(BR.userData);
    }

    /**
     * Returns an empty string without a name and the bare name without an age. With both, it
     * formats them through the user_data_pattern resource. For example, a name with an empty age
     * gives just the name.
     */
    @Bindable
    public String getUserData() {
        if (userName == null || userName.isEmpty()) {
            return "";
        }
        if (userAge == null || userAge.isEmpty()) {
            return this.userName;
        }
        return String.format(PartnerApplication.getInstance().getString(R.string.user_data_pattern),
                this.userName, this.userAge);
    }

    public void onFind() {
        if (navigator != null) {
            navigator.onNext();
        }
    }

    /**
     * Does nothing when there is no current user or no user data. A given URL wins over the user's
     * 1024 image. If both are missing, the earlier photo URL is kept.
     */
    public void loadUserData(String mainPhotoUrl) {
        OwnUser user = PartnerApplication.getInstance().getAccountService().getUser();
        if (user != null && user.getUserData() != null) {
            UserData userData = user.getUserData();
            if (mainPhotoUrl != null) {
                setMainPhotoUrl(mainPhotoUrl);
            } else if (userData.getPhoto() != null) {
                setMainPhotoUrl(userData.getPhoto().getImage1024());
            }
            setUserName(userData.getName());
            setUserAge(String.valueOf(userData.getAge()));
        }
    }
}
