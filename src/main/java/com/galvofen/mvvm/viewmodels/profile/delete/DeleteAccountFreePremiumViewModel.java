/*
 * Backs a delete-account screen with a free-premium action. A click sends an analytics event and
 * calls the account service's last-chance VIP request on an io thread. When the server answers ok,
 * a second request re-initialises the user; if that also succeeds, a settings close event is
 * posted and a VIP-activated popup is shown. Both requests reuse the inherited disposable field
 * and the progress indicator, so only the latest request stays subscribed. Back, more-about and
 * delete choices are forwarded to the navigator when one is attached.
 */
package com.galvofen.mvvm.viewmodels.profile.delete;

import android.os.SystemClock;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.data.events.DeleteAccountSettingsCloseEvent;
import com.galvofen.mvvm.viewmodels.base.BaseViewModel;
import com.galvofen.mvvm.viewmodels.base.IBackViewModel;
import com.galvofen.mvvm.views.base.navigators.IDeleteAccountFreePremiumNavigator;
import com.galvofen.util.InternalPushUtil;
import com.galvofen.util.LogUtil;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class DeleteAccountFreePremiumViewModel extends BaseViewModel<IDeleteAccountFreePremiumNavigator> implements IBackViewModel {

    /**
     * Time of the last accepted click from SystemClock.elapsedRealtime. It starts at 0, so the
     * first click passes once the device has been up for at least CLICK_THRESHOLD_TIME.
     */
    private long lastClickTime = 0;
    private static final long CLICK_THRESHOLD_TIME = 1000;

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

    public void onGetFreePremium() {
        // Clicks less than 1000 ms apart are dropped. After a click accepted at 5000, a click at
        // 5600 gives 600 and returns, while one at 6000 gives 1000 and goes through.
        if (SystemClock.elapsedRealtime() - lastClickTime < CLICK_THRESHOLD_TIME) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance().getApplicationContext(), AnalyticsEvent.DELETE_ACCOUNT_VIPFREE_GET);

        // Any earlier request is disposed before the field is reused, so its callbacks no longer
        // fire.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        disposable = Single.fromCallable(() -> {
            LogUtil.d("deleteAccountTag", "-> onGetFreePremium");
            return PartnerApplication.getInstance().getAccountService().useLastChanceVIP();
        })
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    LogUtil.e("deleteAccountTag", "-> loading useLastChanceVip response: " + response);
                    return response.ok;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    showProgress();
                })
                .doFinally(this::hideProgress)
                .subscribe(b -> {
                    // Only an ok response moves on; a false result leaves the screen open with
                    // nothing shown.
                    if (b) {
                        LogUtil.d("deleteAccountTag", "useLastChanceVip -> success");
                        AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance().getApplicationContext(), AnalyticsEvent.DELETE_ACCOUNT_VIPFREE_GET_SUCCESS);
                        updateUser();
                    }
                }, throwable -> {
                    LogUtil.e("deleteAccountTag", "Error during deleteMyData: " + throwable);
                });
    }

    /**
     * Refreshes the user from the server after the premium grant. The screen is closed whether the
     * refresh succeeds, fails or throws, while the close event and popup follow only an ok result.
     */
    private void updateUser() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        disposable = Single.fromCallable(() -> {
            LogUtil.d("deleteAccountTag", "-> update user");
            return PartnerApplication.getInstance().getAccountService().initUser(false);
        })
                .subscribeOn(Schedulers.io())
                .map(partnerResponse -> partnerResponse.ok)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(this::hideProgress)
                .subscribe(result -> {
                    if (result) {
                        LogUtil.d("deleteAccountTag", "user updated!");
                        EventBus.getDefault().post(new DeleteAccountSettingsCloseEvent());
                        showPopupMessage(InternalPushUtil.SettingsPopupType.VIP_ACTIVATED);
                    } else {
                        LogUtil.e("deleteAccountTag", "user update -> fail");
                    }
                    if (navigator != null) {
                        navigator.onClose();
                    }
                }, throwable -> {
                    LogUtil.e("chooseAvatarTag", "Error during loading avatars: " + throwable);
                    if (navigator != null) {
                        navigator.onClose();
                    }
                });
    }

    public void onMoreAbout() {
        if (navigator != null) {
            navigator.onMoreAbout();
        }
    }

    public void onDeleteChosen() {
        if (navigator != null) {
            navigator.onDeleteChosen();
        }
    }
}
