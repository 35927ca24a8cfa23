/*
 * Drives the reason-choice step of account deletion. The selected DeleteReason is bound to the
 * screen, and continue is forwarded to the navigator behind a one-second click guard.
 * onDeleteAccount needs both a context and a chosen reason; it cancels pending account-service
 * requests and sends the reason's action text to the server on an io thread. On an ok response,
 * app status, notifications and database are cleared on io. Then, on the main thread, the
 * database, user, preferences, cookies and home activity are cleared before LoadActivity opens. A
 * failed response or an error only shows a toast.
 */
package com.galvofen.mvvm.viewmodels.profile.delete;

import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

import androidx.databinding.Bindable;

import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.base.BaseViewModel;
import com.galvofen.mvvm.viewmodels.base.IBackViewModel;
import com.galvofen.mvvm.views.base.navigators.IDeleteAccountReasonNavigator;
import com.galvofen.mvvm.views.profile.delete.DeleteAccountReasonActivity;
import com.galvofen.ui.LoadActivity;
import com.galvofen.ui.UserHomeActivity;
import com.galvofen.util.CookieManager;
import com.galvofen.util.InternalPushUtil;
import com.galvofen.util.LogUtil;
import com.galvofen.util.Settings;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeleteAccountReasonViewModel extends BaseViewModel<IDeleteAccountReasonNavigator> implements IBackViewModel {

    /**
     * Null until the user picks a reason; onDeleteAccount makes no request while it is null.
     */
    private DeleteAccountReasonActivity.DeleteReason selectedOption;
    private long lastClickTime = 0;
    private static final long CLICK_THRESHOLD_TIME = 1000;


    @Bindable
    public DeleteAccountReasonActivity.DeleteReason getSelectedOption() {
        return selectedOption;
    }

    public void setSelectedOption(DeleteAccountReasonActivity.DeleteReason selectedOption) {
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

    public void onContinue() {
        // A second tap 400 ms after an accepted one gives 400, which is under 1000, so it is
        // ignored.
        if (SystemClock.elapsedRealtime() - lastClickTime < CLICK_THRESHOLD_TIME) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        LogUtil.d("deleteAccountTag", "-> onContinue");
        if (navigator != null) {
            navigator.onContinue();
        }
    }

    public void onDeleteAccount() {
        if (disposable != null) {
            disposable.dispose();
        }
        // Returns before any request when no context or no reason is set; the old request has
        // already been disposed by then.
        if (context == null || getSelectedOption() == null) {
            return;
        }

        PartnerApplication.getInstance().getAccountService().cancelAllHttpRequests();

        // Resolved on the calling thread, so the callable only carries the finished string; no
        // free-text reason is sent here.
        String deleteActionText = context.getString(getSelectedOption().actionTextRes);
        disposable = Single.fromCallable(() -> PartnerApplication.getInstance().getAccountService().deleteAccount(deleteActionText))
                .doOnSuccess(response -> {
                    // Runs on io. Local status, notifications and the database are cleared only
                    // after the server reports success.
                    if (!response.ok) {
                        return;
                    }
                    PartnerApplication.getInstance().setApplicationStatus(PartnerApplication.APP_STATUS_UNKNOWN);
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.cancelAll();

                    PartnerApplication.clearDBandMaps();
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showProgress())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideProgress)
                .subscribe(response -> {
                    // Runs on the main thread after the io cleanup, so clearDBandMaps and the
                    // status reset run a second time here. The rest of the wipe and the
                    // LoadActivity start happen only here.
                    if (response.ok) {
                        PartnerApplication.clearDBandMaps();
                        PartnerApplication.getInstance().getAccountService().clearUser();
                        Settings.clearPrefs();
                        Settings.setFirstLaunch(true);
                        PartnerApplication.getInstance().setApplicationStatus(PartnerApplication.APP_STATUS_UNKNOWN);
                        if (UserHomeActivity.getInstance() != null)
                            UserHomeActivity.getInstance().cleanUp();

                        CookieManager.getInstance().clearCookiesFromClientsAndPref();

                        context.startActivity(LoadActivity.intent());
                        showPopupMessage(InternalPushUtil.SettingsPopupType.ACCOUNT_DELETED);
                    } else {
                        // A failure to show the toast is logged rather than passed on.
                        try {
                            Toast.makeText(context, "Error delete account: " + response.strErr, Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            LogUtil.e("accSettingsTag", e.toString());
                        }
                    }
                }, throwable -> {
                    LogUtil.e("accSettingsTag", "Error during delete account: " + throwable);
                    try {
                        Toast.makeText(context, "Error delete account: " + throwable, Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        LogUtil.e("accSettingsTag", e.toString());
                    }
                });
    }
}
