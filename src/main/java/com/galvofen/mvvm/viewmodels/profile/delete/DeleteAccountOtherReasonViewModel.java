/*
 * Holds the free-text step of account deletion. The typed reason is bound two-way, enables the
 * continue button once non-empty, and must be at least MIN_INPUT_LENGTH characters before the
 * navigator is told to continue. The delete call cancels pending account-service requests and
 * sends the reason with the OTHER action text on an io thread. On an ok answer it wipes
 * notifications, database, user, preferences and cookies, resets the app status and opens
 * LoadActivity; otherwise it shows a toast with the error. Navigator and context come from the
 * base class, and each use checks them for null.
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
import com.galvofen.mvvm.views.base.navigators.IDeleteAccountOtherReasonNavigator;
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

public class DeleteAccountOtherReasonViewModel extends BaseViewModel<IDeleteAccountOtherReasonNavigator> implements IBackViewModel {

    private static final int MIN_INPUT_LENGTH = 20;

    private String inputReason;
    private long lastClickTime = 0;
    private static final long CLICK_THRESHOLD_TIME = 1000;


    @Bindable
    public String getInputReason() {
        return inputReason;
    }

    /**
     * Also notifies btnEnabled because isBtnEnabled reads this field. The error is cleared for
     * null, empty, or text of 20 or more characters; a 5-character text keeps any error that
     * onContinue has shown.
     */
    public void setInputReason(String inputReason) {
        this.inputReason = inputReason;
        notifyPropertyChanged(BR.inputReason);
        notifyPropertyChanged(BR.btnEnabled);

        if ((inputReason == null || inputReason.isEmpty() || inputReason.length() >= MIN_INPUT_LENGTH) && navigator != null) {
            navigator.setInputError(false);
        }
    }

    @Bindable
    public boolean isBtnEnabled() {
        // Enabled for any non-empty text, even text shorter than MIN_INPUT_LENGTH, so a short
        // reason reaches onContinue and shows the error there.
        return inputReason != null && !inputReason.isEmpty();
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
        if (SystemClock.elapsedRealtime() - lastClickTime < CLICK_THRESHOLD_TIME) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        LogUtil.d("deleteAccountTag", "-> onContinue");
        if (navigator != null) {
            // Null or under 20 characters shows the input error instead of moving on; 19
            // characters fails and 20 passes.
            if (inputReason == null || inputReason.length() < MIN_INPUT_LENGTH) {
                navigator.setInputError(true);
            } else {
                navigator.onContinue();
            }
        }
    }

    public void onDeleteAccount() {
        // The previous request is disposed before anything else is checked, so a missing context
        // still cancels it.
        if (disposable != null) {
            disposable.dispose();
        }
        if (context == null) {
            return;
        }

        PartnerApplication.getInstance().getAccountService().cancelAllHttpRequests();

        // Action text and reason are read here on the calling thread, so the io callable sends the
        // values present at the tap.
        String deleteActionText = context.getString(DeleteAccountReasonActivity.DeleteReason.OTHER.actionTextRes);
        String deleteReason = getInputReason();
        disposable = Single.fromCallable(() -> {
                    // Runs on io. Local status, notifications and the database are cleared only
                    // after the server confirms the deletion.
                    return PartnerApplication.getInstance().getAccountService().deleteAccount(deleteActionText, deleteReason);
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showProgress())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideProgress)
                .subscribe(response -> {
                    if (response.ok) {
                        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        manager.cancelAll();

                        PartnerApplication.clearDBandMaps();
                        PartnerApplication.getInstance().getAccountService().clearUser();
                        Settings.clearPrefs();
                        Settings.setFirstLaunch(true);
                        PartnerApplication.getInstance().setApplicationStatus(PartnerApplication.APP_STATUS_UNKNOWN);
                        if (UserHomeActivity.getInstance() != null)
                            UserHomeActivity.getInstance().cleanUp();

                        CookieManager.getInstance().clearCookiesFromClientsAndPref();

                        // LoadActivity is started from the view model's context only after all
                        // local data has been cleared.
                        context.startActivity(LoadActivity.intent());
                        showPopupMessage(InternalPushUtil.SettingsPopupType.ACCOUNT_DELETED);
                    } else {
                        // Toast creation is wrapped so that a failure to show it is only logged.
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
