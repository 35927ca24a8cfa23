/*
 * Makes a hidden profile visible again by sending the cached settings with the hidden flag
 * cleared. On success it stores the settings and shows a popup. It also posts the settings object
 * on the default EventBus so other subscribers learn of the change. When no settings are cached,
 * it loads them first. If that load succeeds, it calls onShowProfile again, which reads the cache
 * anew.
 */
package com.galvofen.mvvm.viewmodels.profile;

import com.galvofen.app.PartnerApplication;
import com.galvofen.mvvm.models.settings.SettingsData;
import com.galvofen.mvvm.viewmodels.base.BaseViewModel;
import com.galvofen.mvvm.views.base.navigators.IHiddenProfileNavigator;
import com.galvofen.util.LogUtil;
import com.galvofen.util.Settings;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class HiddenProfileViewModel extends BaseViewModel<IHiddenProfileNavigator>
{
    public void onShowProfile()
    {
        final SettingsData settingsData = Settings.getSettingsData();
        // With no cache, nothing is sent now; the update waits for loadSettingsData to succeed.
        if (settingsData == null)
        {
            LogUtil.d("hiddenProfileTag", "updateSettings with null data -> started loading");
            loadSettingsData();
            return;
        }

        settingsData.setHiddenFromAll(false);

        LogUtil.d("hiddenProfileTag", "updateSettings started with -> " + settingsData);
        disposable = Single.fromCallable(() -> PartnerApplication.getInstance().getAccountService().updateSettings(settingsData))
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    LogUtil.e("hiddenProfileTag", "-> loading updateSettings response: " + response);
                    return response.ok;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((disposable) -> showProgress())
                .doFinally(this::hideProgress)
                .subscribe(isOk -> {

                            // A response that is not ok, or an error, is only logged, with no
                            // popup or event.
                            if (isOk)
                            {
                                LogUtil.d("hiddenProfileTag", "updateSettings -> success for show");
                                Settings.setSettingsData(settingsData);

                                if (navigator != null)
                                    navigator.showProfileVisiblePopup();

                                // The posted object is the same SettingsData instance that was
                                // just stored in the cache.
                                EventBus.getDefault().post(settingsData);
                            }
                            else
                                LogUtil.e("hiddenProfileTag", "-> response is not ok");

                        },
                        e -> {
                            LogUtil.e("hiddenProfileTag", "Error during updateSettings: " + e);
                        });
    }

    public void loadSettingsData()
    {
        // Unlike the other chains, this one hides progress through doOnEvent on success or error
        // and through doOnDispose on cancel, not through doFinally.
        disposable = Single.fromCallable(() -> PartnerApplication.getInstance().getAccountService().loadSettings())
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    LogUtil.e("hiddenProfileTag", "-> getSettings() response: " + response);
                    return response.ok;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((disposable) -> showProgress())
                .doOnEvent((isOk, e) -> hideProgress())
                .doOnDispose(this::hideProgress)
                .subscribe(isOk -> {

                            if (isOk)
                            {
                                LogUtil.d("hiddenProfileTag", "getSettings() -> success!");
                                // Re-entering onShowProfile reads the cache again. It sends the
                                // update only if the cache is now set; otherwise it starts another
                                // load.
                                onShowProfile();
                            }
                            else
                                LogUtil.d("hiddenProfileTag", "getSettings() -> fail!");

                        },
                        e -> {
                            LogUtil.e("hiddenProfileTag", "Error during getSettings: " + e);
                        });
    }
}
