/*
 * Backs a delete-account screen where the user picks an AccountOptions value. onUpdateProfile maps
 * the choice to one action: deleting messages and chats or all activities through
 * deleteAccountData, or hiding the profile by saving settings with hiddenFromAll set. Each action
 * runs its server call on an io thread and shows progress meanwhile. On success it posts a
 * settings close event, shows the matching popup and closes the screen. Both click handlers share
 * one lastClickTime, so a tap on either blocks the other for a second.
 */
package com.galvofen.mvvm.viewmodels.profile.delete;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.databinding.Bindable;

import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.data.events.DeleteAccountSettingsCloseEvent;
import com.galvofen.mvvm.models.settings.DeleteData;
import com.galvofen.mvvm.models.settings.SettingsData;
import com.galvofen.mvvm.viewmodels.base.BaseViewModel;
import com.galvofen.mvvm.viewmodels.base.IBackViewModel;
import com.galvofen.mvvm.views.base.navigators.IDeleteAccountNavigator;
import com.galvofen.mvvm.views.profile.delete.DeleteAccountActivity;
import com.galvofen.util.InternalPushUtil;
import com.galvofen.util.LogUtil;
import com.galvofen.util.Settings;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class DeleteAccountViewModel extends BaseViewModel<IDeleteAccountNavigator> implements IBackViewModel {

    private DeleteAccountActivity.AccountOptions selectedOption;
    private long lastClickTime = 0;
    private static final long CLICK_THRESHOLD_TIME = 1000;


    @Bindable
    public DeleteAccountActivity.AccountOptions getSelectedOption() {
        return selectedOption;
    }

    public void setSelectedOption(DeleteAccountActivity.AccountOptions selectedOption) {
        this.selectedOption = selectedOption;
        notifyPropertyChanged(BR.selectedOption);
    }

    @Override
    public void onBack() {
        if (navigator != null) {
            navigator.onClose();
        }
    }

    @Override
    public String getTitle() {
        return PartnerApplication.getInstance().getString(R.string.str_account_delete_account_title);
    }

    /**
     * Only records the tap time. Because onContinue reads the same field, a continue within 1000
     * ms after this tap is ignored.
     */
    public void onDeleteAccountClick() {
        if (SystemClock.elapsedRealtime() - lastClickTime < CLICK_THRESHOLD_TIME) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
    }

    public void onContinue() {
        if (SystemClock.elapsedRealtime() - lastClickTime < CLICK_THRESHOLD_TIME) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        LogUtil.d("deleteAccountTag", "-> onContinue");
        if (navigator != null) {
            navigator.onContinue();
        }
    }

    public void onUpdateProfile() {
        // Null or any other option does nothing; each branch passes the popup type that matches
        // its DeleteData.
        if (selectedOption == DeleteAccountActivity.AccountOptions.DELETE_MESSAGES) {
            deleteProfileData(InternalPushUtil.SettingsPopupType.DELETE_CHAT, DeleteData.createDeleteMessagesAndChatsData());
        } else if (selectedOption == DeleteAccountActivity.AccountOptions.DELETE_ACTIVITIES) {
            deleteProfileData(InternalPushUtil.SettingsPopupType.DELETE_ACTIVITIES, DeleteData.createDeleteAllActivitiesData());
        } else if (selectedOption == DeleteAccountActivity.AccountOptions.HIDE_PROFILE) {
            hideProfile();
        }
    }

    @Bindable
    public boolean isHideOptionVisible() {
        SettingsData settingsData = Settings.getSettingsData();
        if (settingsData != null) {
            return !settingsData.isHiddenFromAll();
        }
        return true;
    }

    private void hideProfile() {
        LogUtil.d("deleteAccountTag", "hideProfile -> ");
        // Without stored settings, no request is made.
        SettingsData settingsData = Settings.getSettingsData();
        if (settingsData == null) {
            LogUtil.d("deleteAccountTag", "hideProfile with null data, stopped");
            return;
        }
        // The flag is set on the object before the server call, and the object is stored with
        // Settings.setSettingsData only after an ok response.
        settingsData.setHiddenFromAll(true);

        disposable = Single.fromCallable(() -> {
            return PartnerApplication.getInstance().getAccountService().updateSettings(settingsData);
        })
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    LogUtil.e("deleteAccountTag", "-> loading updateSettings response: " + response);
                    // map runs on the io thread, so the error toast is posted to the main looper.
                    // The false result then reaches subscribe, which only logs it.
                    if (!response.ok) {
                        new Handler(Looper.getMainLooper()).post(() -> PartnerApplication.getInstance().showToast("Error response: " + response.strErr));
                    }
                    return response.ok;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    showProgress();
                })
                .doFinally(this::hideProgress)
                .subscribe(b -> {
                    if (b) {
                        LogUtil.d("deleteAccountTag", "updateSettings -> success for hide");
                        Settings.setSettingsData(settingsData);
                        EventBus.getDefault().post(new DeleteAccountSettingsCloseEvent());
                        showPopupMessage(InternalPushUtil.SettingsPopupType.HIDE_PROFILE);
                        if (navigator != null) {
                            navigator.onClose();
                        }
                    } else {
                        LogUtil.e("deleteAccountTag", "Error during updateSettings: is not ok response");
                    }
                }, throwable -> {
                    LogUtil.e("deleteAccountTag", "Error during updateSettings: " + throwable);
                    // Unlike in deleteProfileData, an exception here is shown to the user as a
                    // toast.
                    PartnerApplication.getInstance().showToast(throwable.toString());
                });
    }

    private void deleteProfileData(InternalPushUtil.SettingsPopupType popupType, DeleteData deleteData) {
        // A null payload means there is nothing to delete, so no request is made and no progress
        // is shown.
        if (deleteData == null) {
            return;
        }

        LogUtil.d("deleteAccountTag", "deleteProfileData -> " + deleteData);

        disposable = Single.fromCallable(() -> {
            return PartnerApplication.getInstance().getAccountService().deleteAccountData(deleteData);
        })
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    LogUtil.e("deleteAccountTag", "-> loading deleteMyData response: " + response);
                    return response.ok;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    showProgress();
                })
                .doFinally(this::hideProgress)
                .subscribe(b -> {
                    // A false result or an error leaves the screen open and is only logged.
                    if (b) {
                        LogUtil.d("deleteAccountTag", "deleteMyData -> success for " + deleteData);
                        EventBus.getDefault().post(new DeleteAccountSettingsCloseEvent());
                        showPopupMessage(popupType);
                        if (navigator != null) {
                            navigator.onClose();
                        }
                    }
                }, throwable -> {
                    LogUtil.e("deleteAccountTag", "Error during deleteMyData: " + throwable);
                });
    }
}
